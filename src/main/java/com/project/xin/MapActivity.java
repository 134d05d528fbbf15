/*
 * Shows a Baidu map with one blue pin for the user's fixed position and eight red pins for stores,
 * each at a hard-coded coordinate. onCreate builds a black-text, non-clickable button per pin as
 * bubble content. It then initialises the SDK, inflates the layout, adds the nine markers and
 * registers one click listener that finds the clicked marker by identity. All bubbles are toggled
 * through a single shared flag, so clicks on any pins alternate between showing a bubble and
 * hiding the one on screen. The lifecycle overrides forward resume, pause and destroy to the map
 * view.
 */
package com.project.xin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;

/**
 * shows the user's position and the stores as markers on a Baidu map
 */
public class MapActivity extends Activity{
		/**
		 * Set in onCreate from the layout; onResume, onPause and onDestroy call into it and so
		 * depend on onCreate having assigned it first.
		 */
		private MapView mMapView = null;
		/**
		 * Bubbles are built lazily on the first click of their marker and reused afterwards;
		 * mInfoWindow belongs to the user pin and mInfoWindowN to store N.
		 */
		protected InfoWindow 
			mInfoWindow,mInfoWindow1,mInfoWindow2,mInfoWindow3,
			mInfoWindow4,mInfoWindow5,mInfoWindow6,mInfoWindow7,
			mInfoWindow8;
		private BaiduMap map;
		/**
		 * These are bubble contents only: they are never added to the layout and are made
		 * non-clickable, so each acts as a text label inside its info window.
		 */
		private Button my,store1,store2,store3,store4,store5,store6,store7,store8;
		/**
		 * Shared by all nine markers: true means the next click shows a bubble, false means it
		 * hides the current one. Example: click store 1 (shown, flag becomes false), then click
		 * store 2; store 2's branch sees false and hides store 1's bubble instead of showing its
		 * own.
		 */
		private boolean flag = true;
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
			// Created before any layout exists; the text becomes the label of the user pin's
			// bubble.
			my = new Button(getApplicationContext());
			my.setTextColor(Color.BLACK);
			my.setClickable(false);
			my.setText("我的位置");
			
			store1 = new Button(getApplicationContext());
			store1.setTextColor(Color.BLACK);
			store1.setClickable(false);
			store1.setText("稻香村");
			
			store2 = new Button(getApplicationContext());
			store2.setTextColor(Color.BLACK);
			store2.setClickable(false);
			store2.setText("东来顺");
			
			store3 = new Button(getApplicationContext());
			store3.setTextColor(Color.BLACK);
			store3.setClickable(false);
			store3.setText("呷哺呷哺");
			
			store4 = new Button(getApplicationContext());
			store4.setTextColor(Color.BLACK);
			store4.setClickable(false);
			store4.setText("金手勺东北菜馆");
			
			store5 = new Button(getApplicationContext());
			store5.setTextColor(Color.BLACK);
			store5.setClickable(false);
			store5.setText("马玉涛麻辣烫");
			
			store6 = new Button(getApplicationContext());
			store6.setTextColor(Color.BLACK);
			store6.setClickable(false);
			store6.setText("全聚德烤鸭");
			
			store7 = new Button(getApplicationContext());
			store7.setTextColor(Color.BLACK);
			store7.setClickable(false);
			store7.setText("杨国福麻辣烫");
			
			store8 = new Button(getApplicationContext());
			store8.setTextColor(Color.BLACK);
			store8.setClickable(false);
			store8.setText("杨铭宇黄焖鸡米饭");
			
			// 在使用SDK各组件之前初始化context信息，传入ApplicationContext
			SDKInitializer.initialize(getApplicationContext());
			// 注意该方法要再setContentView方法之前实现
			setContentView(R.layout.act_map);
			// 获取地图控件引用	
			mMapView = (MapView) findViewById(R.id.bmapView);
			// This BaiduMap receives every overlay below and the marker click listener.
			map = mMapView.getMap();
			
			//marker的坐标
			final LatLng point = new LatLng(40.108335, 116.341298);
			// Each pointN is captured by the listener to anchor bubble N, so its index must match
			// storeN, overN and mInfoWindowN.
			final LatLng point1 = new LatLng(40.085171, 116.346723);
			final LatLng point2 = new LatLng(40.106862, 116.366632);
			final LatLng point3 = new LatLng(40.119994, 116.323439);
			final LatLng point4 = new LatLng(40.095824, 116.306910);
			final LatLng point5 = new LatLng(40.080203, 116.325308);
			final LatLng point6 = new LatLng(40.085695, 116.341944);
			final LatLng point7 = new LatLng(40.126532, 116.351646);
			final LatLng point8 = new LatLng(40.115911, 116.290058);
			
			//设置marker覆盖物
			BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.pin_blue);
			// Store pins use the red icon; only the user's pin, set just above, is blue.
			BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap3 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap4 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap5 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap6 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap7 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			BitmapDescriptor bitmap8 = BitmapDescriptorFactory.fromResource(R.drawable.pin_red);
			//设置 option 物件的属性
			OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
			OverlayOptions option1 = new MarkerOptions().position(point1).icon(bitmap1);
			OverlayOptions option2 = new MarkerOptions().position(point2).icon(bitmap2);
			OverlayOptions option3 = new MarkerOptions().position(point3).icon(bitmap3);
			OverlayOptions option4 = new MarkerOptions().position(point4).icon(bitmap4);
			OverlayOptions option5 = new MarkerOptions().position(point5).icon(bitmap5);
			OverlayOptions option6 = new MarkerOptions().position(point6).icon(bitmap6);
			OverlayOptions option7 = new MarkerOptions().position(point7).icon(bitmap7);
			OverlayOptions option8 = new MarkerOptions().position(point8).icon(bitmap8);
			//将 option 物件添加到地图上
			final Marker over = (Marker)map.addOverlay(option);
			// addOverlay returns the created overlay; each is kept in a final local so the
			// listener can compare the clicked marker against it by reference.
			final Marker over1 = (Marker)map.addOverlay(option1);
			final Marker over2 = (Marker)map.addOverlay(option2);
			final Marker over3 = (Marker)map.addOverlay(option3);
			final Marker over4 = (Marker)map.addOverlay(option4);
			final Marker over5 = (Marker)map.addOverlay(option5);
			final Marker over6 = (Marker)map.addOverlay(option6);
			final Marker over7 = (Marker)map.addOverlay(option7);
			final Marker over8 = (Marker)map.addOverlay(option8);
			
			//Marker事件监听
			map.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
				
				//Marker被点击后执行
				@Override
				public boolean onMarkerClick(Marker marker) {
					// Reference comparison works because each Marker here is the object addOverlay
					// returned. No branch returns early, so all nine checks run, but at most one
					// can match.
					if(over==marker){
						// 显示气泡
						if(mInfoWindow==null){
							// -40 is the bubble's vertical offset from point, in the InfoWindow
							// constructor.
							mInfoWindow = new InfoWindow(my,point,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							// showInfoWindow puts this bubble up; hideInfoWindow takes no
							// argument, so the else branch removes whichever bubble is showing.
							map.showInfoWindow(mInfoWindow);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					
					if(over1==marker){
						// 显示气泡
						if(mInfoWindow1==null){
							mInfoWindow1 = new InfoWindow(store1,point1,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow1);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over2==marker){
						// 显示气泡
						if(mInfoWindow2==null){
							mInfoWindow2 = new InfoWindow(store2,point2,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow2);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over3==marker){
						// 显示气泡
						if(mInfoWindow3==null){
							mInfoWindow3 = new InfoWindow(store3,point3,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow3);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over4==marker){
						// 显示气泡
						if(mInfoWindow4==null){
							mInfoWindow4 = new InfoWindow(store4,point4,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow4);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over5==marker){
						// 显示气泡
						if(mInfoWindow5==null){
							mInfoWindow5 = new InfoWindow(store5,point5,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow5);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over6==marker){
						// 显示气泡
						if(mInfoWindow6==null){
							mInfoWindow6 = new InfoWindow(store6,point6,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow6);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over7==marker){
						// 显示气泡
						if(mInfoWindow7==null){
							mInfoWindow7= new InfoWindow(store7,point7,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow7);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					if(over8==marker){
						// 显示气泡
						if(mInfoWindow8==null){
							mInfoWindow8 = new InfoWindow(store8,point8,-40);
						}
						//在气泡上显示点击Marker的信息
						if(flag){
							map.showInfoWindow(mInfoWindow8);
							flag = false;
						}else{
							map.hideInfoWindow();
							flag = true;
						}
					}
					// Returning true reports every marker click as handled by this listener,
					// including clicks that matched no branch.
					return true;
				}
			});
			
		}
		
		@Override
		protected void onDestroy() {
			// Each lifecycle override calls the superclass first and then forwards the same event
			// to the map view.
			super.onDestroy();
			// 在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
			mMapView.onDestroy();
		}
		
		@Override
		protected void onResume() {
			super.onResume();
			// 在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
			mMapView.onResume();
		}
		
		@Override
		protected void onPause() {
			super.onPause();
			// 在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
			mMapView.onPause();
		}
		
		/**
		 * Takes a View so it fits a layout onClick attribute; it just closes this screen.
		 */
		public void onBack(View v){
			finish();
		}
		
	}

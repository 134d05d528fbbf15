/*
 * Shows the logged-in user's name from the private "data" preferences and routes menu clicks to
 * the profile, mail, password, address and liked-store screens, passing the stored userId where
 * they need it. Login state is read from the label: any text other than the login prompt counts as
 * logged in. Results from the login and password screens write or clear the "user" and "userId"
 * keys and set the label accordingly.
 */
package com.project.xin;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.project.xin.base.BaseActivity;
import com.project.xin.base.BaseInterface;

/***
 * display my information
 */
public class MyInfoActivity extends BaseActivity implements BaseInterface {
	/**
	 * REQUESTCODE tags both login and person-info results; UPREQUESTCODE tags password results.
	 */
	private static final int 
					REQUESTCODE = 1991,UPREQUESTCODE = 1001;
	private TextView tv;
	private SharedPreferences sp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_myinfo);
		initViews();
	}
	
	/**
	 * init views
	 */
	@Override
	public void initViews() {
		tv = (TextView) findViewById(R.id.act_info_user);
		sp = getSharedPreferences("data", MODE_PRIVATE);
		// An empty string means no stored user, and the label then keeps whatever text the layout
		// gave it.
		String user = sp.getString("user", "");
		if(!"".equals(user)){
			tv.setText(user);
			// Once a user is shown, the label stops being clickable, so it no longer opens login.
			tv.setClickable(false);
		}	
	}

	@Override
	public void initDatas() {
		
	}
	
	@Override
	public void initViewOper() {
		
	}

	/**
	 * button click forward
	 */
	public void onPersonInfo(View v){
		// The guard compares against the exact prompt text that onActivityResult writes on logout,
		// so the two strings must stay identical.
		if(!tv.getText().toString().trim().equals("点击登录")){
			Intent intent = new Intent(MyInfoActivity.this, PersonInfoActivity.class);
			String userId = sp.getString("userId", "");
			intent.putExtra("userId", userId);
			startActivityForResult(intent, REQUESTCODE);
		}else{
			toastS("您还没登录 , 无法查看个人信息");
		}
	}
	
	/**
	 * button click forward
	 */
	public void onShowMail(View v){
		if(!tv.getText().toString().trim().equals("点击登录")){
			Intent intent = new Intent(MyInfoActivity.this, ShowMailActivity.class);
			String userId = sp.getString("userId", "");
			intent.putExtra("userId", userId);
			startActivity(intent);
		}else{
			toastS("您还没登录 , 无法查看邮箱");
		}
	}
	
	/**
	 * button click forward
	 */
	public void onPassWord(View v){
		if(!tv.getText().toString().trim().equals("点击登录")){
			Intent intent = new Intent(MyInfoActivity.this, PassWordActivity.class);
			// No userId is sent here; the outcome returns under UPREQUESTCODE.
			startActivityForResult(intent, UPREQUESTCODE);
		}else{
			toastS("您还没登录 , 无法修改密码");
		}
	}
	
	/**
	 * button click forward
	 */
	public void onAddress(View v){
		if(!tv.getText().toString().trim().equals("点击登录")){
			Intent intent = new Intent(MyInfoActivity.this, AddressActivity.class);
			String userId = sp.getString("userId", "");
			intent.putExtra("userId", userId);
			startActivity(intent);
		}else{
			toastS("您还没登录 , 无法查看收货地址");
		}
	}
	
	/**
	 * button click forward
	 */
	public void onLike(View v){
		if(!tv.getText().toString().trim().equals("点击登录")){
			Intent intent = new Intent(MyInfoActivity.this, MyLikeActivity.class);
			String userId = sp.getString("userId", "");
			intent.putExtra("userId", userId);
			startActivity(intent);
		}else{
			toastS("您还没登录 , 无法查看收藏夹");
		}
	}
	
	/**
	 * button click forward
	 */
	public void onLogin(View v){
		Intent intent = new Intent(MyInfoActivity.this,LoginActivity.class);
		startActivityForResult(intent, REQUESTCODE);
	}
	
	/**
	 * forward back , save the user info
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with data under REQUESTCODE is stored as the login, including one from
		// PersonInfoActivity, which shares that code; a missing "user" or "_id" extra is stored as
		// null.
		if(data!=null&&requestCode == REQUESTCODE){
			String user = data.getStringExtra("user");
			String uId = data.getStringExtra("_id");
			tv.setText(user);
			tv.setClickable(false);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString("user", user);
			editor.putString("userId",uId);
			editor.commit();
		}
		// A password result that carries data logs the user out locally.
		if(requestCode == UPREQUESTCODE&&data!=null){
			tv.setText("点击登录");
			tv.setClickable(true);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove("user");
			editor.remove("userId");
			editor.commit();
		}
		// This test uses resultCode, not requestCode: any screen that finishes with result 1001
		// and no data also logs the user out.
		if(resultCode == UPREQUESTCODE&&data==null){
			tv.setText("点击登录");
			tv.setClickable(true);
			SharedPreferences.Editor editor = sp.edit();
			editor.remove("user");
			editor.remove("userId");
			editor.commit();
		}
	}
	
	public void onBack(View v){
		finish();
	}
	
}

// Stand-in for the Baidu map SDK (not served here): the map of a MapView, with no tiles; each
// pin is an icon view, and a tap on it calls the marker click listener.
package com.baidu.mapapi.map;

import android.view.View;
import android.widget.ImageView;

public class BaiduMap {

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	private final MapView mapView;
	private OnMarkerClickListener markerClickListener;
	private View infoWindow;

	BaiduMap(MapView mapView) {
		this.mapView = mapView;
	}

	public Overlay addOverlay(OverlayOptions options) {
		MarkerOptions pin = (MarkerOptions) options;
		final Marker marker = new Marker();
		ImageView icon = new ImageView(mapView.getContext());
		icon.setImageResource(pin.icon.resourceId);
		icon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (markerClickListener != null) {
					markerClickListener.onMarkerClick(marker);
				}
			}
		});
		mapView.place(icon, pin.position, null);
		return marker;
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void showInfoWindow(InfoWindow window) {
		hideInfoWindow();
		infoWindow = window.view;
		mapView.place(window.view, window.position, window.yOffset);
	}

	public void hideInfoWindow() {
		if (infoWindow != null) {
			mapView.remove(infoWindow);
			infoWindow = null;
		}
	}
}

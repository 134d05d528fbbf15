// Stand-in for the Baidu map SDK (not served here): a plain view with no tiles. Each child sits
// at its point, scaled into the view from the bounds of all the points placed.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.LinkedHashMap;
import java.util.Map;

public class MapView extends FrameLayout {
	private final BaiduMap map = new BaiduMap(this);
	private final Map<View, LatLng> points = new LinkedHashMap<View, LatLng>();
	private final Map<View, Integer> yOffsets = new LinkedHashMap<View, Integer>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaiduMap getMap() {
		return map;
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	/** A pin is centred on its point; an info window's bottom edge stands yOffset below it. */
	void place(View child, LatLng point, Integer yOffset) {
		points.put(child, point);
		if (yOffset != null) {
			yOffsets.put(child, yOffset);
		}
		addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	void remove(View child) {
		points.remove(child);
		yOffsets.remove(child);
		removeView(child);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		double north = -90, south = 90, east = -180, west = 180;
		for (LatLng p : points.values()) {
			north = Math.max(north, p.latitude);
			south = Math.min(south, p.latitude);
			east = Math.max(east, p.longitude);
			west = Math.min(west, p.longitude);
		}
		for (Map.Entry<View, LatLng> entry : points.entrySet()) {
			View child = entry.getKey();
			int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
			int x = (int) (w / 2 + share(entry.getValue().longitude, west, east) * (getWidth() - w));
			int y = (int) (h / 2 + share(north - entry.getValue().latitude, 0, north - south) * (getHeight() - h));
			Integer offset = yOffsets.get(child);
			int childTop = offset == null ? y - h / 2 : y + offset - h;
			child.layout(x - w / 2, childTop, x + w / 2, childTop + h);
		}
	}

	private static double share(double value, double from, double to) {
		return to > from ? (value - from) / (to - from) : 0.5;
	}
}

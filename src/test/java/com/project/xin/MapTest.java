/*
 * Checks the map screen's pins. The map view holds nine pin images, the first blue and the last
 * red. Tapping a pin adds one child view showing its name, and the next tap on a pin removes that
 * view.
 */
package com.project.xin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;

public class MapTest extends AppTestBase {

	@Test
	public void pinsShowTheirNameOnATapAndHideItOnTheNext() {
		MapActivity map = start(MapActivity.class, null);
		ViewGroup pins = (ViewGroup) map.findViewById(R.id.bmapView);
		assertEquals(9, pins.getChildCount());
		assertEquals(R.drawable.pin_blue, shadowOf(((ImageView) pins.getChildAt(0)).getDrawable()).getCreatedFromResId());
		assertEquals(R.drawable.pin_red, shadowOf(((ImageView) pins.getChildAt(8)).getDrawable()).getCreatedFromResId());

		// Pin 6 is the one labelled 全聚德烤鸭.
		pins.getChildAt(6).performClick();
		idle();
		assertEquals(10, pins.getChildCount());
		assertNotNull(find(pins, "全聚德烤鸭"));
		pins.getChildAt(0).performClick();
		idle();
		assertEquals(9, pins.getChildCount());
		assertNull(find(pins, "全聚德烤鸭"));
		// Pin 0 is labelled 我的位置, and the label is there even though the main looper is not run
		// after this tap.
		pins.getChildAt(0).performClick();
		assertNotNull(find(pins, "我的位置"));
	}
}

/*
 * Asks the package manager for the app's launch intent, builds and sets up that activity, and runs
 * the main looper once. It then prints the application class and activity names, followed by a
 * walk of the screen's view tree. The walk prints each adapter view's rows one per line after a
 * dash, recurses into other view groups, and prints each leaf's non-empty text in brackets.
 */
package com.project.xin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (README): runs the activity that the packaged manifest marks MAIN/LAUNCHER in
 * Robolectric and prints what its screen shows, a list row a line. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// asSubclass throws if the launch component's class is not an Activity.
		Class<? extends Activity> type = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, launch).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + app.getClass().getSimpleName() + " started " + type.getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private static void print(View view) {
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			// Rows come from the adapter rather than from laid-out children, so every row the
			// adapter counts is printed.
			for (int i = 0; i < list.getAdapter().getCount(); i++) {
				System.out.println("- " + AppTestBase.texts(list.getAdapter().getView(i, null, list)));
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		} else {
			String text = AppTestBase.texts(view);
			if (text.length() > 0) {
				System.out.println("[" + text + "]");
			}
		}
	}
}

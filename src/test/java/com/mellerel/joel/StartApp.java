/*
 * Runs the app from its launcher intent instead of naming the splash class. The package manager
 * supplies the launch intent, and that intent's component class is loaded by name and built with
 * it. launch then waits up to about five seconds, fifty rounds of 100 ms with the main looper
 * idled each time, for the splash's next intent, and builds that activity the same way. start
 * prints each grid cell's name through the adapter.
 */
package com.mellerel.joel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: `mvn -q test -Dtest=StartApp`. Opens the launcher activity, lets the splash
 * hand over and prints the category names that the grid shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	/** Starts the launcher activity, waits for the splash and returns the activity it started. */
	static Activity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.mellerel.joel");
		Class<? extends Activity> splashClass = Class.forName(launcher.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(splashClass, launcher).setup().get();
		Intent next = null;
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		// If the splash never started anything, next is still null and this line throws
		// NullPointerException.
		Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(nextClass, next).setup().get();
	}

	@Test
	public void start() throws Exception {
		GridView grid = (GridView) launch().findViewById(R.id.gridViewCategory);
		for (int i = 0; i < grid.getCount(); i++) {
			TextView name = (TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtViewCatName);
			System.out.println(name.getText());
		}
	}
}

/*
 * Times the splash hand-over on the real clock. Right after the splash is set up no activity has
 * been started, and the grid's intent must then appear between 800 and 1200 ms after the clock
 * started, while the test polls every 20 ms and idles the main looper. The second test backs out
 * of the splash and destroys it before its wait ends, and requires that nothing was started.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void handsOverToCategoryGridAfterItsWaitAndFinishes() throws Exception {
		Robolectric.setupActivity(CategoryActivity.class); // loads the resources before the clock starts
		long start = System.currentTimeMillis();
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertNull(shadowOf(splash).getNextStartedActivity());
		Intent next = null;
		while (next == null && System.currentTimeMillis() - start < 5000) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		long waited = System.currentTimeMillis() - start;
		assertTrue("waited " + waited, waited >= 800 && waited < 1200);
		assertEquals(CategoryActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheWaitOpensNothing() throws Exception {
		ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		// Sleeping past the 1200 ms upper bound and then idling gives any pending hand-over its
		// chance to run.
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(controller.get()).getNextStartedActivity());
	}
}

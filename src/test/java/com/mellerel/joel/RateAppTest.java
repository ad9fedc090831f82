/*
 * Checks the rate menu item on three screens: the grid, an article list and ArticleView.
 * selectMenuItem fills a PopupMenu's Menu through the activity's own onCreateOptionsMenu, so the
 * items come from the activity's menu code without any action bar being shown. Online, each screen
 * must start a market details intent for the app's package. With the active network cleared, each
 * screen must start nothing and show the no-network alert instead.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.widget.PopupMenu;

import com.mellerel.joel.bean.ArticleBean;
import com.mellerel.joel.utils.Constants;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RateAppTest {

	/** Fills a menu through the activity's own onCreateOptionsMenu and selects one item of it. */
	static void selectMenuItem(Activity activity, int itemId) {
		Menu menu = new PopupMenu(activity, activity.getWindow().getDecorView()).getMenu();
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(itemId));
	}

	@Test
	public void rateOpensTheMarketOnlineAndAlertsOffline() {
		Intent list = new Intent().putExtra("CategoryID", 1).putExtra("CategoryTitle", "New Developer");
		Activity grid = Robolectric.setupActivity(CategoryActivity.class);
		Activity articleList = Robolectric.buildActivity(ArticleListActivity.class, list).setup().get();
		ArticleBean about = new ArticleBean();
		about.setArticleLocalURL("about_joel.html");
		Constants.articles = new ArrayList<Object>();
		Constants.articles.add(about);
		// ArticleView is built with no intent here, so these static fields are set first to a
		// single about page at position 0.
		Constants.curArticlePos = 0;
		Activity[] screens = { grid, articleList, Robolectric.setupActivity(ArticleView.class) };
		for (Activity screen : screens) {
			selectMenuItem(screen, R.id.rateApp);
			assertEquals("market://details?id=com.mellerel.joel",
					shadowOf(screen).getNextStartedActivity().getDataString());
		}
		ConnectivityManager cm = (ConnectivityManager) screens[0].getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
		for (Activity screen : screens) {
			// Resetting clears the last dialog, so each screen must show an alert of its own.
			ShadowAlertDialog.reset();
			selectMenuItem(screen, R.id.rateApp);
			// getNextStartedActivity removes the intents that it returns, so the online loop left
			// none behind and null here means no new start.
			assertNull(shadowOf(screen).getNextStartedActivity());
			assertEquals(screen.getString(R.string.networkNotAvailableTitle),
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
	}
}

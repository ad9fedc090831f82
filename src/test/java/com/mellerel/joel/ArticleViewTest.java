/*
 * Drives ArticleView under Robolectric and reaches it the way a user does. A category's article
 * list is built from an intent, one item is tapped, and the intent that the tap started builds the
 * article screen. The tests check the title and the asset page that the WebView loads, the First,
 * Last, Next and Prev buttons, the share chooser, and the dialog shown on a certificate error.
 * loadedUrl reads what the WebView shadow last loaded, so it sees the page without rendering it.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ArticleViewTest {

	/** Opens a category's list, taps one of its articles and returns the ArticleView it opens. */
	static ArticleView openArticle(int category, int position) {
		Intent intent = new Intent().putExtra("CategoryID", category).putExtra("CategoryTitle", "Title");
		ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, intent).setup().get();
		((ListView) list.findViewById(R.id.listViewCategoryArticles)).performItemClick(null, position, position);
		// getNextStartedActivity takes the intent that the tap started, so ArticleView gets
		// exactly the extras that the list sent.
		return Robolectric.buildActivity(ArticleView.class, shadowOf(list).getNextStartedActivity()).setup().get();
	}

	static String loadedUrl(ArticleView view) {
		return shadowOf((WebView) view.findViewById(R.id.webViewArticleView)).getLastLoadedUrl();
	}

	@Test
	public void tappingAnArticleOpensItsStoredPage() throws Exception {
		ArticleView view = openArticle(5, 1);
		assertEquals("A Schedule Is a Tool", ((TextView) view.findViewById(R.id.txtViewArticleTitle)).getText().toString());
		assertEquals("file:///android_asset/project_manager_2.html", loadedUrl(view));
		// Opening the asset proves that the loaded page exists among the app's assets; a missing
		// file makes this throw.
		view.getAssets().open("project_manager_2.html").close();
	}

	@Test
	public void buttonsMoveThroughTheListsArticles() {
		ArticleView view = openArticle(8, 0);
		int[] buttons = { R.id.btnLast, R.id.btnFirst, R.id.btnNext, R.id.btnPrev };
		// Category 8 is opened at its first article. Last goes to ceo_2, First back to ceo_1, Next
		// to ceo_2 and Prev to ceo_1, so each step changes the page and checks one button.
		String[] pages = { "ceo_2.html", "ceo_1.html", "ceo_2.html", "ceo_1.html" };
		for (int i = 0; i < buttons.length; i++) {
			view.findViewById(buttons[i]).performClick();
			assertEquals("file:///android_asset/" + pages[i], loadedUrl(view));
		}
	}

	@Test
	public void shareOffersTheArticlesWebAddress() {
		// Grid position 11 opens the about page directly in ArticleView, with no list in between.
		ArticleView view = Robolectric.buildActivity(ArticleView.class, CategoryActivityTest.tap(11)).setup().get();
		RateAppTest.selectMenuItem(view, R.id.shareArticle);
		Intent chooser = shadowOf(view).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals(view.getString(R.string.shareArticleDesc, view.getString(R.string.strAboutJoelWebURL)),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void certificateErrorAsksWhetherToContinue() {
		ArticleView view = openArticle(5, 1);
		WebView webView = (WebView) view.findViewById(R.id.webViewArticleView);
		final boolean[] cancelled = { false };
		// The handler overrides only cancel(), so the flag shows whether the dialog's choice
		// reached it.
		shadowOf(webView).getWebViewClient().onReceivedSslError(webView, new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(view.getString(R.string.notification_error_ssl_cert_invalid), shadowOf(dialog).getMessage().toString());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The button's click is delivered through the main looper, so the looper is idled before
		// the flag is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(cancelled[0]);
	}
}

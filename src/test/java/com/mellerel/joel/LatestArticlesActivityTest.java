/*
 * Exercises LatestArticlesActivity against the local feed server, which FeedServer.start points
 * https requests at. Because the list has no adapter until the download has ended,
 * openLatestArticles opens the screen from grid position 0 and then alternately sleeps 50 ms and
 * idles the main looper, up to 100 rounds or about five seconds. The tests check the rendered
 * rows, that opening offline shows an alert and sends no request, and the article page and share
 * text built from one feed item.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import feedserver.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LatestArticlesActivityTest {

	/** Opens Latest Articles from the grid and waits until its download has ended. */
	static ListView openLatestArticles() throws InterruptedException {
		LatestArticlesActivity latest = Robolectric.buildActivity(LatestArticlesActivity.class,
				CategoryActivityTest.tap(0)).setup().get();
		ListView list = (ListView) latest.findViewById(R.id.listViewCategoryArticles);
		// If no adapter arrives in time, the loop simply ends and the list comes back without one,
		// so the caller's next check fails.
		for (int i = 0; i < 100 && list.getAdapter() == null; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	static String rowText(ListView list, int position, int id) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listsTheFeedsItemsWithTitleAndDate() throws Exception {
		// The server is started before the screen opens, so the request reaches the sample feed
		// and its three items.
		FeedServer.start(FeedServer.SAMPLE_FEED);
		ListView list = openLatestArticles();
		assertEquals(3, list.getCount());
		assertEquals("Why Logs Need Timestamps", rowText(list, 0, R.id.textViewArticleTitle));
		// Row 2 shows the third item's pubDate unformatted, exactly as the feed wrote it.
		assertEquals("Wed, 09 Dec 2026 14:15:00 +0000", rowText(list, 2, R.id.textViewArticleDate));
	}

	@Test
	public void offlineShowsTheAlertAndSendsNoRequest() throws Exception {
		FeedServer server = FeedServer.start(FeedServer.SAMPLE_FEED);
		Context context = RuntimeEnvironment.getApplication();
		// Clearing the active network makes the screen see no connection before it opens.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		openLatestArticles();
		assertEquals(context.getString(R.string.networkNotAvailableTitle),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		// A zero count on this server shows that the screen never tried to fetch.
		assertEquals(0, server.requests.get());
	}

	@Test
	public void tappingAnItemShowsItsTextAndSharesItsLink() throws Exception {
		FeedServer.start(FeedServer.SAMPLE_FEED);
		ListView list = openLatestArticles();
		list.performItemClick(null, 1, 1);
		// The list's context is the LatestArticlesActivity, whose shadow holds the intent that the
		// tap started.
		Intent intent = shadowOf((Activity) list.getContext()).getNextStartedActivity();
		ArticleView view = Robolectric.buildActivity(ArticleView.class, intent).setup().get();
		// A feed item is shown as HTML built from its fields and passed to loadDataWithBaseURL,
		// not loaded from a URL.
		String page = shadowOf((WebView) view.findViewById(R.id.webViewArticleView)).getLastLoadDataWithBaseURL().data;
		// Item 1's title, author, date and description must all appear, with the description's
		// HTML kept as markup.
		assertTrue(page, page.contains("<h2>Measuring Before Tuning</h2>") && page.contains("by Ben Coder")
				&& page.contains("Tue, 08 Dec 2026 10:30:00 +0000")
				&& page.contains("<p>Profile first: the <b>slow part</b> is rarely where you expect it.</p>"));
		RateAppTest.selectMenuItem(view, R.id.shareArticle);
		Intent send = shadowOf(view).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		// Sharing a feed item uses that item's own link, not the app's about address.
		assertEquals(view.getString(R.string.shareArticleDesc, "https://www.essays-web.example/measuring-before-tuning/"),
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void feedArticleOpenedOfflineShowsTheAlert() throws Exception {
		FeedServer.start(FeedServer.SAMPLE_FEED);
		ListView list = openLatestArticles();
		list.performItemClick(null, 0, 0);
		Context context = RuntimeEnvironment.getApplication();
		// The network is cut after the tap but before ArticleView is built, so the alert comes
		// from the article screen as it opens.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Robolectric.buildActivity(ArticleView.class, shadowOf((Activity) list.getContext()).getNextStartedActivity()).setup();
		assertEquals("Connect to the Internet to read this article.",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}
}

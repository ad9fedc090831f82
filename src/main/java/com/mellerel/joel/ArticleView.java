/*
 * Displays one article from the shared Constants.articles list, the one at
 * Constants.curArticlePos, in a WebView. getData reads that item's fields. It first tries the item
 * as an ArticleBean, a bundled asset page, and falls back to an RssFeedItemBean, a feed entry
 * whose HTML description is wrapped in a page here. loadWebview then loads either the asset file
 * or the built HTML, and the client class shows a wait dialog until the page finishes. The first,
 * previous, next and last handlers move the shared position, reload through loadData and update
 * which buttons are enabled.
 */
package com.mellerel.joel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import com.mellerel.joel.bean.ArticleBean;
import com.mellerel.joel.bean.RssFeedItemBean;
import com.mellerel.joel.utils.Constants;
import com.mellerel.joel.utils.Utils;

/*
 * 	DETAILS - :  display article in the web view 
 * */

public class ArticleView extends DashboardActivity {

	/**
	 * Set by getData. A non-null local URL tells loadWebview the item is a bundled asset;
	 * otherwise the feed description is used.
	 */
	String strArticleTitle = null;
	String strArticleLocalURL = null;
	String strArticleWebURL = null;
	String strArticleDescription = null;
	String strArticleDate = null;
	String strArticleAuthor = null;
	
	private TextView txtViewArticleTitle;
	private WebView webviewArticleView;
	private Button btnFirst, btnLast, btnNext, btnPrev;
	private Activity activity = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.hideTitleBar(activity);
		setContentView(R.layout.article_view);
		// getData ignores its argument and reads Constants.curArticlePos itself.
		getData(Constants.curArticlePos);
		initialSetUpUI(this);
	}

	public void initialSetUpUI(Context context) {
		txtViewArticleTitle = (TextView) findViewById(R.id.txtViewArticleTitle);
		webviewArticleView = (WebView) findViewById(R.id.webViewArticleView);
		doWebViewSettings();
		loadWebview();
		btnFirst = (Button) findViewById(R.id.btnFirst);
		btnPrev = (Button) findViewById(R.id.btnPrev);
		btnNext = (Button) findViewById(R.id.btnNext);
		btnLast = (Button) findViewById(R.id.btnLast);
		// The navigation buttons start out GONE, so they take no space in the layout.
		invisibleControlButton();
		txtViewArticleTitle.setText(strArticleTitle);
	}

	public void doWebViewSettings() {
		// do webview settings
		webviewArticleView.setPadding(0, 0, 0, 0);
		webviewArticleView.getSettings().setJavaScriptEnabled(true);
		webviewArticleView.getSettings().setSupportZoom(true);
		webviewArticleView.getSettings().setBuiltInZoomControls(true);
		webviewArticleView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
	}

	public void loadWebview() {
		if (strArticleLocalURL != null) {
			// load local URL
			webviewArticleView.setWebViewClient(new client());
			webviewArticleView.loadUrl("file:///android_asset/" + strArticleLocalURL);
		} else {
			// load web URL
			Utils utils = new Utils();
			// Feed items need the network. With no connection an alert is shown and nothing is
			// loaded, and when the description is null nothing is loaded and no wait dialog
			// appears.
			if (utils.checkNetworkConnection(activity)) {
				if (strArticleDescription != null) {
					webviewArticleView.setWebViewClient(new client());
					// fix strange charset characters
					strArticleDescription = strArticleDescription.replace("â€™", "'");
					strArticleDescription = strArticleDescription.replace("\u00e2\u20ac\u201d", "-");
					strArticleDescription = strArticleDescription.replace("â€œ", "\"");
					strArticleDescription = strArticleDescription.replace("\u00e2\u20ac\ufffd", "\"");
					String strToLoad = "<?xml version='1.0' encoding='utf-8'?><!-- saved from url=(0050)http://www.joelonsoftware.com/articles/APIWar.html --><html><head></head><body>";
					if(strArticleTitle != null) {	// add Article Title
						// htmlEncode escapes characters such as < and & so the title, author and
						// date show as plain text. The description below is appended as markup.
						strToLoad += "<h2>"+TextUtils.htmlEncode(strArticleTitle)+"</h2>";
					}
					if(strArticleAuthor != null) {	// add Article author
						strToLoad += "<div>by "+TextUtils.htmlEncode(strArticleAuthor)+" </div>";
					}
					if(strArticleDate != null) {	// add Article Date
						strToLoad += "<div>"+TextUtils.htmlEncode(strArticleDate)+"</div>";
					}
					strToLoad += strArticleDescription+"</body></html>";
					// The page is passed as a string along with its MIME type and encoding, with
					// no base or history URL.
					webviewArticleView.loadDataWithBaseURL(null, strToLoad, "text/html", "UTF-8", null);
				}
			} else {
				utils.Show_Alert_box(activity, getString(R.string.networkNotAvailableTitle),
						getString(R.string.networkNotAvailableMsg, " read this article."));
			}
		}
	}

	public void getData(int position) {
		try {
			// get local xml articles
			ArticleBean bean = (ArticleBean) Constants.articles.get(Constants.curArticlePos);
			strArticleTitle = bean.getArticleTitle();
			strArticleLocalURL = bean.getArticleLocalURL();
			strArticleWebURL = bean.getArticleWebURL();
		} catch (Exception e) {
			// get RSS feed xml article
			RssFeedItemBean bean = (RssFeedItemBean) Constants.articles.get(Constants.curArticlePos);
			strArticleTitle = bean.getTitle();
			strArticleWebURL = bean.getLink();
			strArticleDescription = bean.getDescription();
			strArticleDate = bean.getPubDate();
			strArticleAuthor = bean.getAuthor();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.article_view_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean retVal = true;
		switch (item.getItemId()) {

		case R.id.shareArticle:
			try {
				// Shares the article's web URL; errors from building or starting the share are
				// ignored.
				shareArticle(strArticleWebURL);
			} catch (Exception e) {
			}
			break;

		case R.id.rateApp:
			try {
				Utils utils = new Utils();
				if (utils.checkNetworkConnection(activity)) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.mellerel.joel"));
					startActivity(goToMarket);
				} else {
					utils.Show_Alert_box(activity, getString(R.string.networkNotAvailableTitle),
							getString(R.string.networkNotAvailableMsg, " rate Joel on sotware Android app."));
				}
			} catch (Exception e) {
			}
			break;

		default:
			retVal = super.onOptionsItemSelected(item);
			break;
		}

		return retVal;
	}

	public void shareArticle(String string) {
		// Create intent to Share
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Article - Joel on Software Android App");
		// getString formats the URL into the placeholder of the shareArticleDesc resource.
		sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.shareArticleDesc, string));
		// createChooser shows the app picker, which also holds the intent when no default app is
		// set.
		startActivity(Intent.createChooser(sendIntent, "Share with"));
	}

	/**
	 * Each instance shows its own wait dialog as soon as it is constructed, because the field
	 * initializer calls ProgressDialog.show. loadWebview creates one client per load and
	 * onPageFinished dismisses that dialog.
	 */
	public class client extends WebViewClient {

		final AlertDialog alertDialog = new AlertDialog.Builder(activity).create();
		final ProgressDialog progressBar = ProgressDialog.show(activity, "", getString(R.string.strpleasewait));

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the link in this same view and returning true keeps navigation inside the
			// WebView instead of handing it to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// Dismisses only while the dialog is still showing, so a later call does nothing.
			if (progressBar.isShowing()) {
				progressBar.dismiss();
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			// One dialog per client instance is reused, so a later error replaces its title and
			// message.
			alertDialog.setTitle("Error");
			alertDialog.setMessage(description);
			alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			alertDialog.show();
		}

		@Override
		public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {
			System.out.println("ssl error " + error);
			AlertDialog.Builder builder = new AlertDialog.Builder(ArticleView.this);

			builder.setMessage(R.string.notification_error_ssl_cert_invalid);
			builder.setPositiveButton("Continue", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.proceed();
				}
			});
			builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					handler.cancel();
				}
			});
			builder.show();
		}
	}

	public void loadData() {
		// Re-reads the item at the shared position before loading, so the position must be updated
		// first.
		getData(Constants.curArticlePos);
		loadWebview();
	}

	public void btnFirstClick(View v) {
		// Example: with five articles at position 3, this sets 0 and loads it, then leaves only
		// Next and Last enabled.
		if (Constants.curArticlePos >= 0) {
			Constants.curArticlePos = 0;
			System.out.println("Current position => " + Constants.curArticlePos);
			loadData();
			disableControlButton();
			btnNext.setEnabled(true);
			btnLast.setEnabled(true);
		}
	}
	public void btnPreviousClick(View v) {
		if (Constants.curArticlePos >= 0) {
			// Example: from 1 the position moves to 0 and only Next and Last stay enabled. From 3
			// it moves to 2 and all four buttons are enabled.
			Constants.curArticlePos--;
			System.out.println("Current position => " + Constants.curArticlePos);
			loadData();
			if (Constants.curArticlePos == 0) {
				disableControlButton();
				btnNext.setEnabled(true);
				btnLast.setEnabled(true);
			} else {
				enableControlButton();
			}
		}
	}
	public void btnNextClick(View v) {
		// Example: with five articles at position 3, Next moves to 4, which equals size - 1, so
		// only First and Previous stay enabled. At 4 this guard stops any further move.
		if (Constants.curArticlePos < Constants.articles.size() - 1) {
			Constants.curArticlePos++;
			System.out.println("Current position => " + Constants.curArticlePos);
			loadData();
			if (Constants.curArticlePos == Constants.articles.size() - 1) {
				disableControlButton();
				btnFirst.setEnabled(true);
				btnPrev.setEnabled(true);
			} else {
				enableControlButton();
			}
		}
	}
	public void btnLastClick(View v) {
		if (Constants.curArticlePos < Constants.articles.size() - 1) {
			// Example: with five articles, the position jumps straight to index 4, the last,
			// whatever it was before.
			Constants.curArticlePos = Constants.articles.size() - 1;
			System.out.println("Current position => " + Constants.curArticlePos);
			loadData();
			disableControlButton();
			btnFirst.setEnabled(true);
			btnPrev.setEnabled(true);
		}
	}
	
	/**
	 * Callers disable all four and then re-enable the ones that still lead somewhere from the
	 * current end of the list.
	 */
	public void disableControlButton() {
		btnFirst.setEnabled(false);
		btnPrev.setEnabled(false);
		btnNext.setEnabled(false);
		btnLast.setEnabled(false);
	}
	public void enableControlButton() {
		btnFirst.setEnabled(true);
		btnPrev.setEnabled(true);
		btnNext.setEnabled(true);
		btnLast.setEnabled(true);
	}
	public void invisibleControlButton() {
		btnFirst.setVisibility(View.GONE);
		btnPrev.setVisibility(View.GONE);
		btnNext.setVisibility(View.GONE);
		btnLast.setVisibility(View.GONE);
	}
	public void visibleControlButton() {
		btnFirst.setVisibility(View.VISIBLE);
		btnPrev.setVisibility(View.VISIBLE);
		btnNext.setVisibility(View.VISIBLE);
		btnLast.setVisibility(View.VISIBLE);
	}
}

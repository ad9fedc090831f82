/*
 * Shows the newest articles read from an RSS feed. onCreate sets the title from the CategoryTitle
 * extra. When a network connection exists, it starts a background task that downloads the feed URL
 * and parses it with a SAX handler into a list of feed items. On the UI thread the task then binds
 * that list to the ListView. The list is shared through Constants.articles, and a tap stores its
 * position in Constants.curArticlePos for ArticleView, which reads these items as RssFeedItemBean.
 */
package com.mellerel.joel;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.joel.adapters.ArticleAdapter;
import com.mellerel.joel.http.HttpUtils;
import com.mellerel.joel.parsers.RssFeedItemHandler;
import com.mellerel.joel.utils.Constants;
import com.mellerel.joel.utils.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/*
 * 	DETAILS - :  latest articles list view
 * */

public class LatestArticlesActivity extends DashboardActivity implements
		AdapterView.OnItemClickListener {

	/**
	 * Starts empty and is replaced wholesale by the parser's list. If the download or parsing
	 * fails it stays empty, so the empty view is shown.
	 */
	ArrayList<Object> rssItemList = new ArrayList<Object>();
	ArticleAdapter adapter;
	private ListView listviewArticles;
	private TextView txtViewCategoryTitle;

	String strCategoryTitle = "";
	private Activity ACTIVITY_TAG = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.hideTitleBar(ACTIVITY_TAG);
		setContentView(R.layout.category_articles);
		getDataFromPrevActivity();

		// do initial setup
		initialSetUpUI(ACTIVITY_TAG);
		Utils utils = new Utils();
		if (utils.checkNetworkConnection(this)) {
			// Without a connection no task runs and no adapter is ever set on the list.
			new getLatestArticleTask().execute();
		} else {
			utils
					.Show_Alert_box(
							this,
							getString(R.string.networkNotAvailableTitle),
							getString(R.string.networkNotAvailableMsg,
									" read Latest Articles."));
		}
	}

	public void getDataFromPrevActivity() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Only the title is read. A missing extra leaves the title text null.
		strCategoryTitle = b.getString("CategoryTitle");
	}

	public void initialSetUpUI(Context context) {
		txtViewCategoryTitle = (TextView) findViewById(R.id.txtViewCategoryTitle);
		listviewArticles = (ListView) findViewById(R.id.listViewCategoryArticles);
		txtViewCategoryTitle.setText(strCategoryTitle);
	}

	public void setArticleAdapter() {
		Constants.articles = rssItemList; // set current page articles array
		adapter = new ArticleAdapter(this, rssItemList); // set adapter
		listviewArticles.setAdapter(adapter);
		listviewArticles.setEmptyView(findViewById(R.id.empty));
		listviewArticles.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent iArticleView = new Intent(ACTIVITY_TAG, ArticleView.class);
		// ArticleView is created after this handler returns, so the position set on the next line
		// is in place when it reads it.
		startActivity(iArticleView);
		Constants.curArticlePos = position;
	}

	private class getLatestArticleTask extends
			AsyncTask<Void, Void, Void> {
		/**
		 * Created together with the task and shown in onPreExecute on the UI thread before the
		 * download starts.
		 */
		private ProgressDialog Dialog = new ProgressDialog(LatestArticlesActivity.this);

		@Override
		protected void onPreExecute() {
			// Things to be done before execution of long running operation. For
			// example showing ProgressDialog
			Dialog.setMessage(getString(R.string.strpleasewait));
			Dialog.show();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// do communication with server
			try {
				String websiteUrl = getString(R.string.strRSSURL);
				HttpUtils utils = new HttpUtils();
				InputStream is = utils.GetData(websiteUrl);
				SAXParserFactory spf = SAXParserFactory.newInstance();
				spf.setNamespaceAware(true); // every parser then reports the localName that the handler reads
				SAXParser sp = spf.newSAXParser();
				XMLReader xr = sp.getXMLReader();
				// do not resolve external entities from the remote feed
				xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
				xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				RssFeedItemHandler rssItemHandler = new RssFeedItemHandler();
				xr.setContentHandler(rssItemHandler);
				xr.parse(new InputSource(is));
				// Assigned on the background thread. onPostExecute, which runs on the UI thread
				// after doInBackground finishes, is the first to read it.
				rssItemList = rssItemHandler.getFeedsList();
			} catch (IOException | ParserConfigurationException | SAXException e) {
				// Failures are only logged. The task still completes and onPostExecute binds
				// whatever list is held, at worst the empty initial one.
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if (Dialog.isShowing()) {
					Dialog.dismiss();
				}
				// Binding happens here on the UI thread. Exceptions from dismissing the dialog or
				// setting the adapter are swallowed.
				setArticleAdapter();
			} catch (Exception e) {

			}
		}
	}
}

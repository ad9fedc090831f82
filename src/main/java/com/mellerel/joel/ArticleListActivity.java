/*
 * Shows the articles of one category in a list, with the category picked by the CategoryID and
 * CategoryTitle extras. onCreate reads the extras, opens a DBConnect, loads that category's
 * articles and then binds them to the list. onDestroy closes the connection. The list is also
 * published through Constants.articles, and a tap stores the tapped position in
 * Constants.curArticlePos so that ArticleView can open that item from the shared list.
 */
package com.mellerel.joel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.joel.adapters.ArticleAdapter;
import com.mellerel.joel.database.DBConnect;
import com.mellerel.joel.utils.Constants;
import com.mellerel.joel.utils.Utils;

import java.util.ArrayList;

/*
 * 	DETAILS - :  category articles list view
 * */

public class ArticleListActivity extends DashboardActivity implements AdapterView.OnItemClickListener {

	/**
	 * Filled by fetchArticles before setArticleAdapter binds it, so onCreate must keep that order.
	 */
	ArrayList<Object> articles;
	ArticleAdapter adapter;
	private ListView listviewArticles;
	DBConnect db;
	private TextView txtViewCategoryTitle;

	int intCategoryID = 0;
	String strCategoryTitle = "";
	private Activity ACTIVITY_TAG = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.hideTitleBar(ACTIVITY_TAG);
		setContentView(R.layout.category_articles);
		getDataFromPrevActivity();

		// open database connection
		openDatabase();

		// fetch articles from database for selected category
		fetchArticles(intCategoryID);

		// do initial setup
		initialSetUpUI(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// close database connection
		closeDatabase();
	}

	public void initialSetUpUI(Context context) {
		txtViewCategoryTitle = (TextView) findViewById(R.id.txtViewCategoryTitle);
		listviewArticles = (ListView) findViewById(R.id.listViewCategoryArticles);
		txtViewCategoryTitle.setText(strCategoryTitle);
		setArticleAdapter();
	}

	public void setArticleAdapter() {
		// ArticleView reads its article from this shared list, so it must point at the list shown
		// here before any item is tapped.
		Constants.articles = articles; // set current page articles array
		adapter = new ArticleAdapter(this, articles); // set adapter
		listviewArticles.setAdapter(adapter);
		// When the query returns no rows, the view with id empty is shown in place of the list.
		listviewArticles.setEmptyView(findViewById(R.id.empty));
		listviewArticles.setOnItemClickListener(this);
	}

	public void getDataFromPrevActivity() {
		Intent intent = getIntent();
		Bundle b = intent.getExtras();
		// Expects both extras. A missing CategoryID reads as 0 and a missing title reads as null.
		intCategoryID = b.getInt("CategoryID");
		strCategoryTitle = b.getString("CategoryTitle");
	}

	public void fetchArticles(int categoryID) {
		// The query uses the field intCategoryID rather than the parameter. onCreate passes that
		// same field, so the two agree.
		articles = db.getArticles(String.valueOf(intCategoryID));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent iArticleView = new Intent(ACTIVITY_TAG, ArticleView.class);
		// startActivity returns before ArticleView is created, so the position stored on the next
		// line is already set when ArticleView reads it in its onCreate.
		startActivity(iArticleView);
		Constants.curArticlePos = position;
	}

	public void openDatabase() {
		db = new DBConnect(ACTIVITY_TAG);
	}

	public void closeDatabase() {
		// db is assigned in openDatabase, which onCreate calls, so this relies on onCreate having
		// run.
		db.close();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.only_rate_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		boolean retVal = true;
		switch (item.getItemId()) {

		case R.id.rateApp:
			try {
				Utils utils = new Utils();
				// Without a connection an alert is shown instead of the store link. Any exception
				// here is swallowed and the item still counts as handled.
				if (utils.checkNetworkConnection(ACTIVITY_TAG)) {
					Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("market://details?id=com.mellerel.joel"));
					startActivity(goToMarket);
				} else {
					utils.Show_Alert_box(ACTIVITY_TAG, getString(R.string.networkNotAvailableTitle),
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
}

/*
 * Shows the category grid, built from two parallel resource arrays of names and images, and routes
 * each tap by its grid position. Position 0 opens the latest feed articles. Position 11 opens the
 * bundled about page directly in ArticleView. Every other position opens ArticleListActivity, with
 * the position itself as the category ID. A DBConnect is opened in onCreate and closed in
 * onDestroy.
 */
package com.mellerel.joel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.mellerel.joel.adapters.GridViewCategoryAdapter;
import com.mellerel.joel.bean.ArticleBean;
import com.mellerel.joel.bean.CategoryBean;
import com.mellerel.joel.database.DBConnect;
import com.mellerel.joel.utils.Constants;
import com.mellerel.joel.utils.Utils;

import java.util.ArrayList;

/*
 * 	DETAILS - :  category grid view
 * */
public class CategoryActivity extends DashboardActivity {

	/**
	 * Parallel with CategoryImageID: index i of both arrays describes the same grid cell.
	 */
	String[] CategoryName;
	TypedArray CategoryImageID;
	private GridView gridViewCategory;
	private GridViewCategoryAdapter catAdapter;
	DBConnect db;
	private Activity activity = this;
	private ArrayList<Object> categoryList = new ArrayList<Object>();

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Utils.hideTitleBar(activity);
		setContentView(R.layout.main);

		// open database connection
		openDatabase();

		CategoryName = getResources().getStringArray(R.array.category);
		CategoryImageID = getResources().obtainTypedArray(R.array.categoryImage);
		initialSetUpUI(this);
		setupCategoryAdapter();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// close database connection
		closeDatabase();
	}

	public void initialSetUpUI(Context context) {
		gridViewCategory = (GridView) findViewById(R.id.gridViewCategory);
	}

	public void setupCategoryAdapter() {
		// One bean per name. The image array is read with the same index, so it needs at least as
		// many entries as the name array.
		for (int i = 0; i < CategoryName.length; i++) { // get all category from string array and set it in categoryBean
			CategoryBean bean = new CategoryBean();
			bean.setAppImageDrawable(CategoryImageID.getDrawable(i));
			bean.setAppName(CategoryName[i]);
			categoryList.add(bean);
		}
		catAdapter = new GridViewCategoryAdapter(this, categoryList);
		gridViewCategory.setAdapter(catAdapter);
		// setupCategoryAdapter runs once from onCreate, so categoryList holds each category once.
		gridViewCategory.setOnItemClickListener(new gridviewClickListener());
	}

	class gridviewClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// These checks depend on the order of the category resource array, where entries 0 and
			// 11 are handled specially.
			if (position == 0) {
				showLatestArticleActivity(getString(R.string.strLatestArticles));
			} else if (position == 11) {
				Intent iArticleView = new Intent(activity, ArticleView.class);
				// A one-item list is built and published through Constants before ArticleView
				// starts. ArticleView reads Constants.articles at Constants.curArticlePos, which
				// is set to 0 here.
				ArrayList<Object> articles = new ArrayList<Object>();
				ArticleBean bean = new ArticleBean();
				bean.setArticleTitle(getString(R.string.strAboutJoelTitle));
				bean.setArticleLocalURL(getString(R.string.strAboutJoelLocalURL));
				bean.setArticleWebURL(getString(R.string.strAboutJoelWebURL));
				articles.add(bean);
				Constants.articles = articles;
				Constants.curArticlePos = 0;
				startActivity(iArticleView);
			} else {
				// The adapter returns the bean at the same index, so its name is the title shown
				// at the top of the article list.
				CategoryBean bean = (CategoryBean) catAdapter.getItem(position);
				showArticleListActivity(bean.getAppName(), position);
			}
		}

	}

	public void openDatabase() {
		db = new DBConnect(activity);
	}

	public void closeDatabase() {
		db.close();
	}

	public void showArticleListActivity(String title, int position) {
		Intent intent = new Intent(activity, ArticleListActivity.class);
		// The grid position doubles as the category ID that ArticleListActivity queries with. For
		// example, tapping the third cell sends CategoryID 2.
		intent.putExtra("CategoryID", position);
		intent.putExtra("CategoryTitle", title);
		startActivity(intent);
	}

	public void showLatestArticleActivity(String title) {
		Intent intent = new Intent(activity, LatestArticlesActivity.class);
		// Only the title is sent, because the latest articles come from the feed and not from a
		// category ID.
		intent.putExtra("CategoryTitle", title);
		startActivity(intent);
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
				// Without a connection an alert is shown instead of the store link. Exceptions are
				// swallowed and the item still returns true.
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
}

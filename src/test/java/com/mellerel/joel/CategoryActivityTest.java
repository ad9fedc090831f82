/*
 * Checks the category grid of CategoryActivity and where its taps lead. The first test renders
 * each of the twelve cells through the adapter, compares its text with the category string array
 * position by position, and requires an icon in each. tap builds a fresh grid, clicks one position
 * and returns the intent that it started. The other tests here, and those in ArticleViewTest and
 * LatestArticlesActivityTest, feed that intent into the next activity.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mellerel.joel.bean.ArticleBean;
import com.mellerel.joel.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

	@Test
	public void gridShowsTwelveCategoriesWithNameAndIcon() {
		CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridViewCategory);
		assertEquals(12, grid.getCount());
		for (int i = 0; i < 12; i++) {
			// getView with a null convertView builds each cell afresh, so this checks the adapter
			// rather than what is on screen.
			View row = grid.getAdapter().getView(i, null, grid);
			assertEquals(activity.getResources().getStringArray(R.array.category)[i],
					((TextView) row.findViewById(R.id.txtViewCatName)).getText().toString());
			assertNotNull(((ImageView) row.findViewById(R.id.imgCatLogo)).getDrawable());
		}
		// Pins the array's ends: position 0 is Latest Articles and 11 is About Joel, and the tap
		// tests rely on both positions.
		assertEquals("Latest Articles", activity.getResources().getStringArray(R.array.category)[0]);
		assertEquals("About Joel", activity.getResources().getStringArray(R.array.category)[11]);
	}

	/** Taps a grid position and returns the intent of the activity that it starts. */
	static Intent tap(int position) {
		CategoryActivity activity = Robolectric.setupActivity(CategoryActivity.class);
		GridView grid = (GridView) activity.findViewById(R.id.gridViewCategory);
		grid.performItemClick(null, position, position);
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void tappingACategoryListsItsArticlesInOrder() {
		// Position 3 is Tech Lead, and its two articles must come in this order.
		ArticleListActivity list = Robolectric.buildActivity(ArticleListActivity.class, tap(3)).setup().get();
		assertEquals("Tech Lead", ((TextView) list.findViewById(R.id.txtViewCategoryTitle)).getText().toString());
		ListView articles = (ListView) list.findViewById(R.id.listViewCategoryArticles);
		assertEquals(2, articles.getCount());
		String[] titles = { "Making Reviews Useful", "Keeping the Build Green" };
		for (int i = 0; i < 2; i++) {
			View row = articles.getAdapter().getView(i, null, articles);
			assertEquals(titles[i], ((TextView) row.findViewById(R.id.textViewArticleTitle)).getText().toString());
		}
	}

	@Test
	public void aboutOpensItsPage() throws Exception {
		ArticleView view = Robolectric.buildActivity(ArticleView.class, tap(11)).setup().get();
		assertEquals("About Joel", ((TextView) view.findViewById(R.id.txtViewArticleTitle)).getText().toString());
		// The expected page is taken from Constants.articles at index 0 after the screen has
		// opened, and the asset must exist for the open below to succeed.
		String page = ((ArticleBean) Constants.articles.get(0)).getArticleLocalURL();
		assertEquals("file:///android_asset/" + page, ArticleViewTest.loadedUrl(view));
		view.getAssets().open(page).close();
	}
}

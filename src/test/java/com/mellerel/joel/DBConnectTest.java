/*
 * Checks getArticles against rows written straight into the same database file. The first call
 * creates the file from the asset and finds nothing for category "0". Two rows for category "99"
 * are then inserted with the higher ID first, and they must come back ordered by ID, 40 before 50,
 * with the IDs read as strings.
 */
package com.mellerel.joel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.mellerel.joel.bean.ArticleBean;
import com.mellerel.joel.database.DBConnect;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBConnectTest {

	@Test
	public void getArticlesGivesACategorysRowsInArticleIdOrder() {
		Context context = RuntimeEnvironment.getApplication();
		DBConnect db = new DBConnect(context);
		assertTrue(db.getArticles("0").isEmpty());
		// Opening the file by name reaches the one that the helper made, since the first
		// getArticles call has already run onCreate.
		SQLiteDatabase raw = context.openOrCreateDatabase("CoverCake.db", 0, null);
		raw.execSQL("insert into tbl_article values (?,?,?,?)", new Object[] { 50, "99", "Later", "b.html" });
		raw.execSQL("insert into tbl_article values (?,?,?,?)", new Object[] { 40, "99", "Earlier", "a.html" });
		raw.close();
		ArrayList<Object> articles = db.getArticles("99");
		assertEquals(2, articles.size());
		ArticleBean first = (ArticleBean) articles.get(0);
		assertEquals("40", first.getArticleID());
		assertEquals("99", first.getArticleCategoryID());
		assertEquals("Earlier", first.getArticleTitle());
		assertEquals("a.html", first.getArticleLocalURL());
		assertEquals("Later", ((ArticleBean) articles.get(1)).getArticleTitle());
		db.close();
	}
}

/*
 * Keeps the app's articles in a SQLite database that a SQLiteOpenHelper creates on first use and
 * fills from a bundled asset. The constructor only builds the helper and opens nothing. open() or
 * getArticles makes the helper create the file, run onCreate once and return a database that the
 * helper keeps, so later calls share that one connection. getArticles turns each row of one
 * category into an ArticleBean, and getRecordCount counts a table's rows through the database that
 * open() stored.
 */
package com.mellerel.joel.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.mellerel.joel.bean.ArticleBean;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Holds the category and article tables. Call open() before getRecordCount and close() when done.
 */
public class DBConnect {
	/**
	 * Raising this makes onUpgrade drop both tables and recreate them, so every stored row is lost
	 * and only the articles asset's rows come back.
	 */
	private static final int DATABASE_VERSION = 1;
	private static final String DATABASE_NAME = "CoverCake.db";
	private static final String DATABASE_TABLE_CATEGORY = "tbl_category";
	private static final String DATABASE_TABLE_ARTICLE = "tbl_article";
	private static final String TAG = "DBConnect";
	/**
	 * Asset with the stored articles, one a line: ArticleID, ArticleCategoryID, ArticleTitle and
	 * ArticleLocalURL, separated by tabs.
	 */
	private static final String ARTICLES_FILE = "articles.txt";
	public static final String CategoryID = "CategoryID";
	public static final String CategoryName = "CategoryName";
	public static final String ArticleID = "ArticleID";
	public static final String ArticleTitle = "ArticleTitle";
	public static final String ArticleLocalURL="ArticleLocalURL";
	public static final String ArticleCategoryID="ArticleCategoryID";
	/**
	 * LONG is not INTEGER, so this key is not a rowid alias. SQLite gives the column numeric
	 * affinity.
	 */
	private static final String DATABASE_CREATE_TABLE_CATEGORY =
		"create table " + DATABASE_TABLE_CATEGORY + " (" + CategoryID + " LONG primary key,"
		+ CategoryName + " TEXT);";
	
	 /**
	  * ArticleID gets numeric affinity, so asset text such as "10" is stored as a number and sorts
	  * after 9. ArticleCategoryID is TEXT, so a category is matched as a string: "5" matches but
	  * "05" does not.
	  */
	 private static final String DATABASE_CREATE_TABLE_ARTICLE =
		"create table " + DATABASE_TABLE_ARTICLE + " (" + ArticleID + " LONG primary key,"
		+ ArticleCategoryID + " TEXT,"+ArticleTitle+" TEXT,"+ArticleLocalURL+" TEXT"+");";
	
	 private final Context context;
	 private DatabaseHelper DBHelper;
	 private SQLiteDatabase db; 
	 
	 String[] CategoryColumns={CategoryID,CategoryName};
	 /**
	  * Fixes the cursor column order, 0 to 3, that getArticles reads by index.
	  */
	 String[] articleColumns={ArticleID,ArticleCategoryID,ArticleTitle,ArticleLocalURL};
	    
	 public DBConnect(Context ctx) 
	    {
	        this.context = ctx;
	        DBHelper = new DatabaseHelper(context);
	    }
	        
	    /**
	     * Keeps the context so that onCreate can read the asset. SQLiteOpenHelper calls onCreate
	     * when the file has no version yet, and onUpgrade when DATABASE_VERSION is above the
	     * stored version.
	     */
	    private static class DatabaseHelper extends SQLiteOpenHelper
	    {
	        private final Context context;

	        public DatabaseHelper(Context context)
	        {
	            super(context, DATABASE_NAME, null, DATABASE_VERSION);
	            this.context = context;
	        }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DATABASE_CREATE_TABLE_CATEGORY);

		db.execSQL(DATABASE_CREATE_TABLE_ARTICLE);
		
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(ARTICLES_FILE), "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null) {
				// The tab fields of each line are bound in order to the four columns. The category
				// table gets no rows here.
				db.execSQL("insert into " + DATABASE_TABLE_ARTICLE + " values (?,?,?,?)", line.split("\t"));
			}
			reader.close();
		} catch (IOException e) {
			// Rethrowing makes the open fail. The helper runs onCreate inside a transaction, so
			// half-filled tables are not kept and the next open runs onCreate again.
			throw new SQLException("Cannot read " + ARTICLES_FILE, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		 Log.w(TAG, "Upgrading database from version " + oldVersion + " to "
		            + newVersion + ",which will destroy\tall old data");
		 // The tables are dropped first because onCreate's plain create table fails on a table
		 // that still exists.
		 db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_CATEGORY.trim());
		 db.execSQL("DROP TABLE IF EXISTS " + DATABASE_TABLE_ARTICLE.trim());
		 onCreate(db);
		
	}
	    }
	 
	 public DBConnect open() throws SQLException 
	    {
	        // The first call creates the database file and runs onCreate. It throws if the file
	        // cannot be opened for writing.
	        db = DBHelper.getWritableDatabase();
	        return this;
	    }

	    public void close() 
	    {
	        // Closes the helper's database. The db field still points at it afterwards.
	        DBHelper.close();
	    }
	    
	    /**
	     * type is pasted into the SQL as a table name, such as tbl_article. open() must have run
	     * first, or db is null.
	     */
	    public int getRecordCount(String type)
	    {
	    	int tot_records = 0;
	    	Cursor cur = db.rawQuery("Select COUNT(*) from "+type, null);
	    	// COUNT(*) always returns exactly one row, even for an empty table, so an empty table
	    	// gives 0 here.
	    	if(cur.moveToFirst()){
	    		 tot_records = cur.getInt(0);
	    	}
	    	cur.close();
	    	return tot_records;
	    }

	    /**
	     * The articles of one category, in ArticleID order. Opens the database itself.
	     */
	    public ArrayList<Object> getArticles(String categoryID)
	    {
	    	ArrayList<Object> articles = new ArrayList<Object>();
	    	// The category is bound as a parameter, not pasted into the SQL. Rows come back in the
	    	// numeric order of ArticleID, so 40 comes before 50, and a category with no rows gives
	    	// an empty list.
	    	Cursor cur = DBHelper.getReadableDatabase().query(DATABASE_TABLE_ARTICLE, articleColumns,
	    			ArticleCategoryID + "=?", new String[] { categoryID }, null, null, ArticleID);
	    	while(cur.moveToNext()){
	    		ArticleBean bean = new ArticleBean();
	    		// getString turns a numeric ID such as 40 into "40".
	    		bean.setArticleID(cur.getString(0));
	    		bean.setArticleCategoryID(cur.getString(1));
	    		bean.setArticleTitle(cur.getString(2));
	    		bean.setArticleLocalURL(cur.getString(3));
	    		articles.add(bean);
	    	}
	    	cur.close();
	    	return articles;
	    }
}

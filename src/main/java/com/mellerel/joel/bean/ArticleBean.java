/*
 * Holds one article's ID, category ID, title, local and web URLs and date, all as strings, in
 * public fields that the getters and setters also read and write; it is Serializable so instances
 * can be stored with Java serialization.
 */
package com.mellerel.joel.bean;

import java.io.Serializable;

public class ArticleBean implements Serializable {

	/**
	 * A fixed version number keeps stored instances readable while the field set stays unchanged.
	 */
	private static final long serialVersionUID = 1L;
	public String ArticleID;
	public String ArticleCategoryID;
	public String ArticleTitle;
	public String ArticleLocalURL;
	/**
	 * The date is kept as raw text and is never parsed here.
	 */
	public String ArticleDate;
	public String ArticleWebURL;

	public String getArticleID() {
		return ArticleID;
	}

	public void setArticleID(String articleID) {
		ArticleID = articleID;
	}

	public String getArticleCategoryID() {
		return ArticleCategoryID;
	}

	public void setArticleCategoryID(String articleCategoryID) {
		ArticleCategoryID = articleCategoryID;
	}

	public String getArticleTitle() {
		return ArticleTitle;
	}

	public void setArticleTitle(String articleTitle) {
		ArticleTitle = articleTitle;
	}

	public String getArticleLocalURL() {
		return ArticleLocalURL;
	}

	public void setArticleLocalURL(String articleLocalURL) {
		ArticleLocalURL = articleLocalURL;
	}

	public String getArticleDate() {
		return ArticleDate;
	}

	public void setArticleDate(String articleDate) {
		ArticleDate = articleDate;
	}

	public String getArticleWebURL() {
		return ArticleWebURL;
	}

	public void setArticleWebURL(String articleWebURL) {
		ArticleWebURL = articleWebURL;
	}

}

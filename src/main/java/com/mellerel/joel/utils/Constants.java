/*
 * Shared static values: HTML strings that wrap article markup, the article list with a current
 * position, and a helper that builds a title and caption map.
 */
package com.mellerel.joel.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class Constants {
	
	public static final String strLatestArticleCoverStart = "<?xml version='1.0' encoding='utf-8'?><!-- saved from url=(0050)http://www.essays-web.example/articles/APIWar.html --><html><head></head><body>";
	public static final String strLatestArticleCoverEnd = "</body></html>";
	/**
	 * This is null until some other code assigns it.
	 */
	public static ArrayList<Object> articles;
	public static int curArticlePos = 0; 
	public static final String ITEM_TITLE = "title";
	public static final String ITEM_CAPTION = "caption";
	
	/**
	 * Each call returns a new map with exactly the two keys ITEM_TITLE and ITEM_CAPTION.
	 */
	public static Map<String, ?> createItem(String title, String caption) {
		Map<String, String> item = new HashMap<String, String>();
		item.put(ITEM_TITLE, title);
		item.put(ITEM_CAPTION, caption);
		return item;
	}
}

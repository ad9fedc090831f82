/*
 * Holds one grid cell's label and icon. The setters store what they are given, null included, and
 * the getters hand it back unchanged.
 */
package com.mellerel.joel.bean;

import android.graphics.drawable.Drawable;

/**
 * One grid category: its name and its icon.
 */
public class CategoryBean {

	private String AppName;
	private Drawable AppImageDrawable;

	public String getAppName() {
		return AppName;
	}

	public void setAppName(String appName) {
		AppName = appName;
	}

	public Drawable getAppImageDrawable() {
		return AppImageDrawable;
	}

	public void setAppImageDrawable(Drawable appImageDrawable) {
		AppImageDrawable = appImageDrawable;
	}

}

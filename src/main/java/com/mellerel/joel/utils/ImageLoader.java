/*
 * The constructor takes a context but keeps nothing, so an instance holds no state.
 */
package com.mellerel.joel.utils;

import android.content.Context;

/**
 * Loads category images for the grid. The grid's icons are drawables, so it loads nothing yet.
 */
public class ImageLoader {

	public ImageLoader(Context context) {
	}
}

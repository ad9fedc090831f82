/*
 * Small helpers for the screens: hiding the title bar, checking the network and showing a
 * one-button alert. Only hideTitleBar is static; the other two need an instance, which holds no
 * state.
 */
package com.mellerel.joel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Window;

public class Utils {

	/**
	 * Must be called before setContentView.
	 */
	public static void hideTitleBar(Activity activity) {
		activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
	}

	/**
	 * True when the active network is connected.
	 */
	public boolean checkNetworkConnection(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, and it counts as offline.
		return networkInfo != null && networkInfo.isConnected();
	}

	public void Show_Alert_box(Context context, String title, String message) {
		// The OK button has a null listener, so tapping it only dismisses the dialog.
		new AlertDialog.Builder(context).setTitle(title).setMessage(message).setPositiveButton("OK", null).show();
	}
}

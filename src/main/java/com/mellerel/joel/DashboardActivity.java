package com.mellerel.joel;

import android.app.Activity;

/*
 * 	DETAILS - :  base activity of the app's screens
 * */

public class DashboardActivity extends Activity {
}

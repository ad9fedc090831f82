package com.mellerel.joel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.mellerel.joel.utils.Utils;

public class SplashActivity extends Activity {

	ProgressBar myProgressBar;
	
	protected int _splashTime = 800; 
	
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        Utils.hideTitleBar(this);
        setContentView(R.layout.splash);
        // Waits on its own thread so onCreate returns and the splash layout can draw.
        Thread splashThread = new Thread() {
        	@Override
        	public void run() {
        		try {
        			int waited = 0;
        			// Each pass sleeps 100 ms, so the splash shows for _splashTime ms.
        			while(waited < _splashTime) {
        	
        				sleep(100);
        				waited += 100;
        			}
        		} catch(InterruptedException e) {
        			// Returning here still runs the finally block, so the main screen opens
        			// anyway.
        			return;
        		} finally {
        			// Move on to the main screen, even if the wait was interrupted, unless the user
        			// left the splash or it was destroyed first
        			if (!isFinishing() && !isDestroyed()) {
        				Intent intentMainScreen = new Intent(getBaseContext(), CategoryActivity.class);
        				
        				finish();
        				startActivity(intentMainScreen);
        				onTerminate();
        			}
        		}
        	}
        };
        
        splashThread.start();
    }
    
    @Override
	public void onDestroy(){
		super.onDestroy();
	}
    
    public void onTerminate(){
		finish();
	}
    
}

/*
 * Loads the megjb native library when the app process starts, logging the failure message instead
 * of crashing.
 */
package com.dorlevo.bvafree;

import android.app.Application;
import android.util.Log;

public class CmgameApplication extends Application {
	@Override
	public void onCreate() {
		try {
			System.loadLibrary("megjb");
		} catch (Exception | UnsatisfiedLinkError e) {
			Log.println(64,  "accessibility", e.getMessage());
		}
	}
}

/*
 * Stand-in for the Java side of the cocos2d-x engine's Cocos2dxActivity, which no registry serves.
 * It only keeps the created activity and hands it out through getContext(); there is no renderer
 * and no GL view.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
	private static Context sContext = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}
}

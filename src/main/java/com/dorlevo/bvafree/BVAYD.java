package com.dorlevo.bvafree;

import android.app.AlertDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. It hands JniTestHelper the handler that shows the native game's tip
 * dialogs and tells the native game its package name.
 */
public class BVAYD extends Cocos2dxActivity {
	private final Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				DialogMessage dia_msg = (DialogMessage) msg.obj;
				new AlertDialog.Builder(BVAYD.this)
						.setTitle(dia_msg.title)
						.setMessage(dia_msg.msg)
						.setPositiveButton(android.R.string.ok, null)
						.show();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		JniTestHelper.init(mHandler);
		JniTestHelper.setPackageName(getPackageName());
	}
}

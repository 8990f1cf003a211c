/*
 * Static bridge between native game code and Android plus the billing library, with no instance
 * state. The native methods declared here must be bound by a loaded native library; buyProduct
 * calls back into paySucceed once billing succeeds. init stores the one shared Handler that
 * showTipDialog posts to, so init must run first. Most other methods fetch a context from
 * BVAYD.getContext() to start exit, billing or more-games flows, open a URL, or copy an asset into
 * Pictures.
 */
package com.dorlevo.bvafree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.cmgame.billing.api.GameInterface.GameExitCallback;
import cn.cmgame.billing.api.GameInterface.IPayCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class JniTestHelper {
    
    
    /**
     * Set only by init and read by showTipDialog without a check, so init must have run or
     * obtainMessage throws NullPointerException.
     */
    private static Handler mHandler = null;
    
    public static void init(Handler handler) {
        mHandler = handler;
    }
    
    private static void showTipDialog(String title, String msg) {
        // obtainMessage returns a pooled Message already targeted at mHandler, so sendToTarget
        // delivers it there; the receiver must treat what == 1 as a tip dialog carrying a
        // DialogMessage.
        Message message = mHandler.obtainMessage();
        message.what = 1;
        DialogMessage dia_msg = new DialogMessage();
        dia_msg.title = title;
        dia_msg.msg = msg;
        message.obj = dia_msg;
        message.sendToTarget();
    }
    
    public native static void setPackageName(String pkgName);
    
    public native static void exitApp();
        
    /**
     * Called by buyProduct only for result code 1, with the alias passed to doBilling, not the
     * billing index the callback reports.
     */
    public native static void paySucceed(String payIndex);
    
    public static void openMoreGame()
    {  	
    	GameInterface.viewMoreGames(BVAYD.getContext());  
    }    

    public static boolean isMusicEnabled() {
		return GameInterface.isMusicEnabled();
	}

	public static void exitGame() {
		Context myActivity = BVAYD.getContext();  
 
		// exit() only hands the choice to the billing library; closing happens later in
		// onConfirmExit, so exitGame returns without closing anything.
		GameExitCallback gameExitCallback = new GameExitCallback() {   
			@Override  
			public void onConfirmExit() {  
				// The cast needs BVAYD.getContext() to be an Activity, or ClassCastException is
				// thrown; after finish(), System.exit(0) ends the whole process.
				Context myActivity = BVAYD.getContext();  
				((Activity) myActivity).finish();   
				System.exit(0);
			}   
			@Override  
			public void onCancelExit() {  
				Context myActivity = BVAYD.getContext();  
				// Cancelling only shows a short toast, so the game keeps running.
				Toast.makeText(myActivity,"\u0221\ufffd\ufffd\ufffd\u02f3\ufffd\ufffd\ufffd\u03f7", Toast.LENGTH_SHORT).show();  
			}  
		};  
		
		GameInterface.exit(myActivity, gameExitCallback);
	}
    	
	/**
	 * Copies the asset named fileName into the public Pictures directory under the same name, then
	 * asks the media scanner to index it.
	 */
	public static void insertImageToPhotoAlbum(String pPath, String fileName) {  
	    File path = Environment.getExternalStoragePublicDirectory(   
                Environment.DIRECTORY_PICTURES);// set path for pictures   
        Context context = BVAYD.getContext();// get Context Reference Object    
        
        final File targetFile = new File(path, fileName);   
        try {  
            path.mkdirs();   
            
            try (InputStream is = context.getResources().getAssets().open(fileName);
                    OutputStream os = new FileOutputStream(targetFile)) {
                byte[] data = new byte[is.available()];
            
                is.read(data);
                os.write(data);
            }
                   
            // Scanning starts only after the try block has closed both streams, so the scanner
            // gets the finished file.
            MediaScannerConnection.scanFile(context, new String[] { targetFile.toString() },   
                    null,   
                    new MediaScannerConnection.OnScanCompletedListener() {  
                        public void onScanCompleted(String path, Uri uri) {  
                            System.out.println("ExternalStorage Scanned " + path + ":");   
                            System.out.println("ExternalStorage -> uri=" + uri);  
                            Log.i("ExternalStorage", "Scanned " + path + ":");   
                            Log.i("ExternalStorage", "-> uri=" + uri);  
                        }  
                    }   
            );   
        } catch (IOException e) {  
            // Failures are logged with the target path and swallowed, so callers get no signal.
            Log.w("ExternalStorage", "Error writing " + targetFile, e);  
        }  
	}
 
	/**
	 * If no app handles ACTION_VIEW for this URL, startActivity throws ActivityNotFoundException,
	 * which is not caught here.
	 */
	public static void showOrInstallFromURL(String url) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(Uri.parse(url)); 
		Context myActivity = BVAYD.getContext();  
		myActivity.startActivity(intent);
	}

	public static void showPayDialog(String pPayAlias, String pPrice, int pPayIndex) {}

	public static void buyProduct(final String payAlias) {
		Context myActivity = BVAYD.getContext();  
		((Activity) myActivity).runOnUiThread(new Runnable() {  
            @Override  
            public void run() {  
                IPayCallback payCallback = new IPayCallback() {  
                    @Override   
                    public void onResult(int resultCode, String billingIndex, Object obj) { 
                    	System.out.println("payCallback: " + payAlias);
                        String result = "";   
                        // Code 1 is success, 2 is failure, any other value shows as a cancel; e.g.
                        // resultCode 1 with billingIndex "A" shows a toast containing "[A]" and
                        // calls paySucceed(payAlias).
                        switch (resultCode) {   
                        case 1:   
                            result = "\u8d2d\u4e70\u9053\u5177\uff1a[" + billingIndex + "] \u6210\u529f\uff01";
                            paySucceed(payAlias);               	
                            break;   
                        case 2:   
                            result = "\u8d2d\u4e70\u9053\u5177\uff1a[" + billingIndex + "] \u5931\u8d25\uff01";   
                            break;   
                        default:   
                            result = "\u8d2d\u4e70\u9053\u5177\uff1a[" + billingIndex + "] \u53d6\u6d88\uff01";   
                            break;   
                        }  
                        
                        Toast.makeText(BVAYD.getContext(), result, Toast.LENGTH_SHORT).show();   
                    }  
                };   
                GameInterface.doBilling (
						BVAYD.getContext(), 
						true, 
						true, 
						payAlias, 
						null, 
						payCallback);   
            } 
		});  
	}
}

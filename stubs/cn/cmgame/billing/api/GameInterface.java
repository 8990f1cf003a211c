/*
 * Stand-in for China Mobile's billing SDK (cn.cmgame.billing.api.GameInterface), which no registry
 * serves. It holds only the members that JniTestHelper calls, and two setters for tests. doBilling
 * answers unpaid (2, failed) unless a test's own call sets another result code.
 */
package cn.cmgame.billing.api;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class GameInterface {
	public interface GameExitCallback {
		void onConfirmExit();

		void onCancelExit();
	}

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	private static boolean musicEnabled = true;
	private static int billingResult = 2;

	public static void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
	}

	public static void setBillingResult(int resultCode) {
		billingResult = resultCode;
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void viewMoreGames(Context context) {
		Log.i("GameInterface", "viewMoreGames from " + context);
	}

	public static void exit(Context context, final GameExitCallback callback) {
		new AlertDialog.Builder(context)
				.setMessage("Leave the game?")
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}

	public static void doBilling(Context context, boolean useSms, boolean isRepeated, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}
}

/*
 * Calls JniTestHelper's static entry points from a started game and checks their effects through
 * Robolectric shadows: toasts, dialogs, logs, started intents, media scanner paths and written
 * files. The billing SDK keeps its music flag and billing result in static fields. The After
 * method therefore restores the defaults (result 2, music on), so that one test's settings cannot
 * leak into the next.
 */
package com.dorlevo.bvafree;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;

import cn.cmgame.billing.api.GameInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

/** The static methods that the native game calls through JNI, run from the started game. */
@RunWith(RobolectricTestRunner.class)
public class JniTestHelperTest {
	private Activity activity;

	@Before
	public void start() {
		// The helper hands this activity to the billing SDK, as the openMoreGame log check shows.
		activity = Robolectric.buildActivity(BVAYD.class).setup().get();
	}

	@After
	public void resetBillingSdk() {
		GameInterface.setBillingResult(2);
		GameInterface.setMusicEnabled(true);
	}

	@Test
	public void buyProductToastsEachBillingResult() {
		// Result codes 2 (the default), 1 and 3 each give a different toast text, and every one
		// embeds the product name in brackets.
		JniTestHelper.buyProduct("gold");
		assertEquals("\u8d2d\u4e70\u9053\u5177\uff1a[gold] \u5931\u8d25\uff01", ShadowToast.getTextOfLatestToast());

		GameInterface.setBillingResult(1);
		JniTestHelper.buyProduct("life");
		assertEquals("\u8d2d\u4e70\u9053\u5177\uff1a[life] \u6210\u529f\uff01", ShadowToast.getTextOfLatestToast());

		GameInterface.setBillingResult(3);
		JniTestHelper.buyProduct("gold");
		assertEquals("\u8d2d\u4e70\u9053\u5177\uff1a[gold] \u53d6\u6d88\uff01", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitGameCancelShowsToast() {
		JniTestHelper.exitGame();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button runs onCancelExit. After the main looper idles, a toast must appear
		// and the activity must not be finishing.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertEquals("\u0221\ufffd\ufffd\ufffd\u02f3\ufffd\ufffd\ufffd\u03f7", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void openMoreGameReachesBillingSdk() {
		JniTestHelper.openMoreGame();
		// The logged message contains the activity's toString, which shows that the activity
		// itself was passed as the context.
		assertEquals("viewMoreGames from " + activity, ShadowLog.getLogsForTag("GameInterface").get(0).msg);
	}

	@Test
	public void isMusicEnabledFollowsBillingSdk() {
		assertTrue(JniTestHelper.isMusicEnabled());
		GameInterface.setMusicEnabled(false);
		assertFalse(JniTestHelper.isMusicEnabled());
	}

	@Test
	public void insertImageToPhotoAlbumCopiesAsset() throws Exception {
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// With an empty first argument, the asset named by the second argument is copied into the
		// public Pictures directory. Its path is then handed to the media scanner.
		JniTestHelper.insertImageToPhotoAlbum("", "icon.png");
		File copy = new File(pictures, "icon.png");
		assertArrayEquals(Files.readAllBytes(new File("src/main/assets/icon.png").toPath()), Files.readAllBytes(copy.toPath()));
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.toString()));

		// For an asset that does not exist, no file is left behind, and one error naming the
		// target path is logged under ExternalStorage.
		JniTestHelper.insertImageToPhotoAlbum("", "missing.png");
		assertFalse(new File(pictures, "missing.png").exists());
		assertEquals("Error writing " + new File(pictures, "missing.png"), ShadowLog.getLogsForTag("ExternalStorage").get(0).msg);
	}

	@Test
	public void showOrInstallFromURLStartsView() {
		// The URL must come back as the data of a view intent started from the activity.
		JniTestHelper.showOrInstallFromURL("http://localhost/game");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://localhost/game", intent.getDataString());
	}
}

/*
 * These tests start the game under Robolectric and check two things. The application class from
 * the manifest must come up, and the launcher activity must register itself as the shared context.
 * A tip dialog requested through JniTestHelper must then reach the screen through the activity's
 * main-thread handler. The activity has to be set up first, because its onCreate is what passes
 * that handler to JniTestHelper.init.
 */
package com.dorlevo.bvafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import java.lang.reflect.Method;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the game as Android does: the application from the manifest, then the launcher activity. */
@RunWith(RobolectricTestRunner.class)
public class BVAYDTest {
	@Test
	public void startsFromManifest() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		// setup() runs onCreate, which stores the activity as the static context, so getContext
		// must return this very instance.
		Activity activity = Robolectric.buildActivity(BVAYD.class).setup().get();
		assertSame(activity, BVAYD.getContext());
	}

	@Test
	public void showsTipDialogFromNativeGame() throws Exception {
		Robolectric.buildActivity(BVAYD.class).setup();
		// showTipDialog is private and static, so it is reached by reflection and invoked with a
		// null target.
		Method showTipDialog = JniTestHelper.class.getDeclaredMethod("showTipDialog", String.class, String.class);
		showTipDialog.setAccessible(true);
		showTipDialog.invoke(null, "Tip", "Level cleared");
		// The handler shows the dialog only while handling a message on the main looper, so queued
		// work must run before the dialog is looked up.
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Tip", shadowOf(dialog).getTitle().toString());
		assertEquals("Level cleared", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
	}
}

/*
 * Checks that the manifest's application class still starts when the native library cannot be
 * loaded, and that exactly one entry is logged under the "accessibility" tag during that start.
 */
package com.dorlevo.bvafree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Runs in its own surefire execution, with no libmegjb on java.library.path. */
@RunWith(RobolectricTestRunner.class)
public class CmgameApplicationTest {
	@Test
	public void startsWithoutNativeLibrary() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertEquals(1, ShadowLog.getLogsForTag("accessibility").size());
	}
}

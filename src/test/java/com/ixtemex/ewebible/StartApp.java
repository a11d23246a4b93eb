package com.ixtemex.ewebible;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The start command (README): launches the app on Robolectric and prints its screen and log. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		AppHost.launch();
		System.out.println("=== screen ===\n" + AppHost.screen());
		System.out.println("=== log ===");
		// Only messages under the tag "B4A" are printed, which is the tag BA.LogInfo writes to.
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("B4A"))
			System.out.println(l.msg);
	}
}

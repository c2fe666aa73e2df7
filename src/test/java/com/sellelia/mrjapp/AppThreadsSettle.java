package com.sellelia.mrjapp;

import java.util.Map;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up a test, waits (at most 10 s) until no other thread runs the app's code or an AsyncTask, so
 * that what the previous test's worker threads post to the main looper lands before Robolectric clears it, not in the
 * next test's setup (where it ran while ActivityThread was null). Registered in META-INF/services.
 */
public final class AppThreadsSettle implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		long end = System.currentTimeMillis() + 10000;
		int idle = 0;
		while (idle < 2 && System.currentTimeMillis() < end) {
			idle = busy() ? 0 : idle + 1;
			try {
				Thread.sleep(idle < 2 ? 10 : 0);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	private static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			if (e.getKey() != Thread.currentThread()) {
				for (StackTraceElement frame : e.getValue()) {
					String c = frame.getClassName();
					if (c.startsWith("com.sellelia.") || c.startsWith("com.prilator.") || c.startsWith("com.solrinix.")
							|| c.startsWith("android.os.AsyncTask")) {
						return true;
					}
				}
			}
		}
		return false;
	}
}

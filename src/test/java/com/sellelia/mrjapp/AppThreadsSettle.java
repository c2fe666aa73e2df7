/*
 * Robolectric calls onSetupApplicationState once per test. The method first cancels leftover timer
 * tasks and then polls every thread's stack. It stops once two checks in a row find no thread in
 * the app's packages or in AsyncTask, or once ten seconds have passed.
 */
package com.sellelia.mrjapp;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TimerTask;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Before Robolectric sets up a test, waits (at most 10 s) until no other thread runs the app's code or an AsyncTask, so
 * that what the previous test's worker threads post to the main looper lands before Robolectric clears it, not in the
 * next test's setup (where it ran while ActivityThread was null). Registered in META-INF/services.
 * <p>
 * First it cancels the app's timer tasks that earlier tests' screens left running (the home tab's countdown, the
 * banners): Robolectric never destroys those screens, so their timers would go on posting to the main looper every
 * second, into later tests' setup as well.
 */
public final class AppThreadsSettle implements TestEnvironmentLifecyclePlugin {

	@Override
	public void onSetupApplicationState() {
		cancelAppTimerTasks();
		long end = System.currentTimeMillis() + 10000;
		int idle = 0;
		// Two idle polls in a row are required, 10 ms apart, so a thread caught between two pieces
		// of app code at one poll is still seen at the next; any busy poll resets the count.
		while (idle < 2 && System.currentTimeMillis() < end) {
			idle = busy() ? 0 : idle + 1;
			try {
				// Once idle reaches 2, the sleep is zero and the loop exits at its next check.
				Thread.sleep(idle < 2 ? 10 : 0);
			} catch (InterruptedException e) {
				// Restores the interrupt flag for the caller and gives up waiting.
				Thread.currentThread().interrupt();
				return;
			}
		}
	}

	/** TimerTask.cancel() on each app task that a java.util.Timer thread holds (its queue is read by reflection). */
	private static void cancelAppTimerTasks() {
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			// Compared by name because TimerThread is package-private in java.util.
			if (t.getClass().getName().equals("java.util.TimerThread")) {
				try {
					// Reads the private queue field of TimerThread and then that queue's own
					// array. If either field is missing, the lookup throws and setup fails with
					// IllegalStateException.
					Field queueField = t.getClass().getDeclaredField("queue");
					queueField.setAccessible(true);
					Object queue = queueField.get(t);
					Field tasksField = queue.getClass().getDeclaredField("queue");
					tasksField.setAccessible(true);
					// Holds the queue's monitor while walking the array, so the timer thread
					// cannot change the array meanwhile.
					synchronized (queue) {
						for (TimerTask task : (TimerTask[]) tasksField.get(queue)) {
							// The array has spare null slots, hence the null check. Only tasks
							// whose class is in an app package are cancelled; the timer threads
							// themselves keep running.
							if (task != null && appClass(task.getClass().getName())) {
								task.cancel();
							}
						}
					}
				} catch (ReflectiveOperationException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	private static boolean appClass(String c) {
		return c.startsWith("com.sellelia.") || c.startsWith("com.prilator.") || c.startsWith("com.solrinix.");
	}

	private static boolean busy() {
		for (Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
			// The current thread is skipped because its stack always contains this plugin's own
			// frames, which are in an app package.
			if (e.getKey() != Thread.currentThread()) {
				for (StackTraceElement frame : e.getValue()) {
					String c = frame.getClassName();
					// Any frame counts, so a thread running or blocked in library code that was
					// called from the app still counts as busy.
					if (appClass(c) || c.startsWith("android.os.AsyncTask")) {
						return true;
					}
				}
			}
		}
		return false;
	}
}

package com.sellelia.mrjapp;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sellelia.stub.backend.BackendServer;
import com.solrinix.sdk.core.AppLicenseReader;

import java.util.function.BooleanSupplier;

/** Test support: the backend stand-in on the ESBHost port, and waiting for the app's worker-thread requests. */
public final class AppTestSupport {

	private AppTestSupport() {
	}

	/** Starts the backend stand-in where license.properties points the app; stop it in @AfterClass. */
	public static BackendServer startBackend() throws Exception {
		String host = AppLicenseReader.getESBHost();
		return new BackendServer(Integer.parseInt(host.substring(host.indexOf(':') + 1)));
	}

	/** Runs the main looper until the condition holds (a request's answer has reached its screen). */
	public static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			if (done.getAsBoolean()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("timed out");
	}
}

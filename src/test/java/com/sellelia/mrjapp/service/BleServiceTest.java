/*
 * Checks that BleService ends a scan that finds nothing. With Bluetooth enabled, the service is
 * started as the system would start it, and ten seconds of main-looper time are run. The test then
 * reads the broadcasts sent by that point and the scan callbacks still registered, both from
 * Robolectric's shadows.
 */
package com.sellelia.mrjapp.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BleServiceTest {

	/** The tester's readings reaching SkinGaugeAct are tested in SkinGaugeActTest. */
	@Test
	public void scanWithoutTesterEndsAfterTenSeconds() {
		Application app = RuntimeEnvironment.getApplication();
		BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		shadowOf(adapter).setEnabled(true);
		// startCommand runs onStartCommand by hand, because Robolectric does not run it on
		// startService.
		Robolectric.buildService(BleService.class).create().startCommand(0, 1);

		// Moves the main looper clock ahead by ten seconds and runs every task posted within that
		// time, including the scan's timeout.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

		List<String> actions = new ArrayList<String>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			actions.add(intent.getAction());
		}
		// The first broadcast hides the scan button when the scan starts, and the second shows it
		// again when the scan ends; comparing the list as a string checks their order too.
		assertEquals("[com.mlzfg.bluetooth.le.HIDE_SCAN_BTN, com.mlzfg.bluetooth.le.SHOW_SCAN_BTN]", actions.toString());
		// No scan callback left means the scan was stopped.
		assertEquals(0, shadowOf(adapter).getLeScanCallbacks().size());
	}
}

/*
 * Runs a full reading from a simulated skin tester over Bluetooth LE. With the adapter enabled,
 * SkinGaugeAct is shown and BleService is started. A device is then reported through the LE scan,
 * and its GATT connection is given the service and data characteristic BleService looks for. Two
 * notifications follow. The main looper is drained after each step that posts work, so the screen
 * text can be checked in between.
 */
package com.sellelia.mrjapp.act.skin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Looper;
import android.widget.TextView;

import com.sellelia.mrjapp.R;
import com.sellelia.mrjapp.service.BleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
@SuppressWarnings("deprecation")
public class SkinGaugeActTest {

	/** The tester found by BleService sends "measuring" (2) and then 35420: the screen shows 35.42%. */
	@Test
	public void testerReadingIsShown() {
		BluetoothAdapter adapter = ((BluetoothManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		// The adapter must be enabled before the service starts, because getSingleLeScanCallback
		// below needs the scan the service registers on it.
		shadowOf(adapter).setEnabled(true);
		SkinGaugeAct act = Robolectric.buildActivity(SkinGaugeAct.class).setup().get();
		// Robolectric records startService; the service is run here as the system would.
		Robolectric.buildService(BleService.class).create().startCommand(0, 1);

		BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
		// The service takes the device from this callback alone: the RSSI is -40 and the scan
		// record is empty.
		shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -40, new byte[0]);
		// Drains posted work so the connection to the device is made before its GATT object is
		// taken.
		shadowOf(Looper.getMainLooper()).idle();
		// Index 0 is the single connection the service opened to this device.
		BluetoothGatt gatt = shadowOf(device).getBluetoothGatts().get(0);
		BluetoothGattService service = new BluetoothGattService(BleService.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		BluetoothGattCharacteristic data = new BluetoothGattCharacteristic(BleService.DATA_UUID,
				BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
		service.addCharacteristic(data);
		// Making the service discoverable lets a service discovery on this GATT find SERVICE_UUID
		// and its DATA_UUID characteristic.
		shadowOf(gatt).addDiscoverableService(service);
		BluetoothGattCallback callback = shadowOf(gatt).getGattCallback();

		// Calls the service's own callback directly, as the Bluetooth stack would when the
		// connection comes up.
		callback.onConnectionStateChange(gatt, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("发现服务", ((TextView) act.findViewById(R.id.SkinGauge_core1View)).getText().toString());
		// Both notifications reuse one characteristic object whose value is replaced between
		// calls, so each call must read the value before the next setValue.
		data.setValue(new byte[] { 2 });
		callback.onCharacteristicChanged(gatt, data);
		// Read low byte first, the bytes give 0x5c + 0x8a*256 = 92 + 35328 = 35420, which is shown
		// as 35.42%.
		data.setValue(new byte[] { 0x5c, (byte) 0x8a });
		callback.onCharacteristicChanged(gatt, data);
		shadowOf(Looper.getMainLooper()).idle();

		assertEquals("35.42%", ((TextView) act.findViewById(R.id.SkinGauge_core1View)).getText().toString());
	}
}

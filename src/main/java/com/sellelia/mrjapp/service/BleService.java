/*
 * Runs the skin tester's Bluetooth LE link as a started, unbound service. onStartCommand checks
 * the adapter, starts a scan filtered by SERVICE_UUID and arms a timeout. The first result, handed
 * to the main thread, stops the scan and opens a GATT connection; gattCallback then discovers
 * services, turns on notifications and forwards values. The fields gatt and scanning gate each
 * step and are changed only on the main thread, so a repeated start while scanning or connected
 * does nothing.
 */
package com.sellelia.mrjapp.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.UUID;

/**
 * 皮肤测试仪蓝牙服务. Each start scans for the tester, connects to the first one found and
 * subscribes to its data characteristic; every state change and every value the tester sends goes
 * out as a com.mlzfg.bluetooth.le.* broadcast, the value as an int under EXTRA_DATA. Stopping the
 * service drops the connection.
 */
@SuppressLint("MissingPermission")
@SuppressWarnings("deprecation")
public class BleService extends Service {

	public static final String ACTION_GATT_CONNECTED = "com.mlzfg.bluetooth.le.ACTION_GATT_CONNECTED";
	public static final String ACTION_GATT_DISCONNECTED = "com.mlzfg.bluetooth.le.ACTION_GATT_DISCONNECTED";
	public static final String ACTION_GATT_SERVICES_DISCOVERED = "com.mlzfg.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED";
	public static final String ACTION_DATA_AVAILABLE = "com.mlzfg.bluetooth.le.ACTION_DATA_AVAILABLE";
	public static final String SHOW_SCAN_BTN = "com.mlzfg.bluetooth.le.SHOW_SCAN_BTN";
	public static final String HIDE_SCAN_BTN = "com.mlzfg.bluetooth.le.HIDE_SCAN_BTN";
	public static final String EXTRA_DATA = "com.mlzfg.bluetooth.le.EXTRA_DATA";

	/** The tester's serial service and its notifying data characteristic. */
	public static final UUID SERVICE_UUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	public static final UUID DATA_UUID = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");
	private static final UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	/**
	 * Milliseconds: 10000 ms is ten seconds, after which scanTimeout stops the scan and sends
	 * SHOW_SCAN_BTN.
	 */
	private static final long SCAN_PERIOD = 10000;

	private BluetoothAdapter adapter;
	/**
	 * The open connection, or null. While it is non-null, onStartCommand starts no new scan.
	 */
	private BluetoothGatt gatt;
	/**
	 * True from startLeScan until stopScan. The scan callback checks it, so only the first result
	 * connects.
	 */
	private boolean scanning;
	/**
	 * Built during service construction on the main thread, so posted runnables run there.
	 */
	private final Handler handler = new Handler();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// initialize must run first so that adapter is set before startLeScan. With Bluetooth off,
		// nothing is scanned or broadcast.
		if (initialize() && gatt == null && !scanning) {
			scanning = true;
			adapter.startLeScan(new UUID[] { SERVICE_UUID }, scanCallback);
			// Hidden here and shown again only by scanTimeout. A scan that finds a device never
			// sends SHOW_SCAN_BTN.
			broadcast(HIDE_SCAN_BTN);
			handler.postDelayed(scanTimeout, SCAN_PERIOD);
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		// Stops the scan before close, so a result already posted finds scanning false and cannot
		// reopen a connection.
		stopScan();
		close();
		super.onDestroy();
	}

	private boolean initialize() {
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		adapter = manager == null ? null : manager.getAdapter();
		return adapter != null && adapter.isEnabled();
	}

	private void stopScan() {
		// Removes the pending timeout even when no scan runs, so a stopped scan never shows the
		// button later.
		handler.removeCallbacks(scanTimeout);
		if (scanning) {
			scanning = false;
			adapter.stopLeScan(scanCallback);
		}
	}

	private final Runnable scanTimeout = new Runnable() {
		@Override
		public void run() {
			stopScan();
			broadcast(SHOW_SCAN_BTN);
		}
	};

	private final BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(final BluetoothDevice device, int rssi, byte[] scanRecord) {
			// Scan results come on a binder thread; the service's state is kept on the main one.
			handler.post(new Runnable() {
				@Override
				public void run() {
					// Several results can be queued before the scan stops; only the first one
					// still sees scanning true.
					if (scanning) {
						stopScan();
						// autoConnect false makes one direct attempt. Its outcome reaches
						// gattCallback on a binder thread.
						gatt = device.connectGatt(BleService.this, false, gattCallback);
					}
				}
			});
		}
	};

	private void close() {
		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
			// Clearing gatt lets the next start scan again.
			gatt = null;
		}
	}

	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
			// Runs on a binder thread. close is posted to the main thread below to keep all
			// changes to gatt there.
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				broadcast(ACTION_GATT_CONNECTED);
				g.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				broadcast(ACTION_GATT_DISCONNECTED);
				// No reconnect is tried; the client is released and the user must start a scan
				// again.
				handler.post(new Runnable() {
					@Override
					public void run() {
						close();
					}
				});
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt g, int status) {
			BluetoothGattService service = g.getService(SERVICE_UUID);
			// A device lacking the service or characteristic stays connected but silent, and
			// nothing is broadcast.
			if (status != BluetoothGatt.GATT_SUCCESS || service == null || service.getCharacteristic(DATA_UUID) == null) {
				return;
			}
			broadcast(ACTION_GATT_SERVICES_DISCOVERED);
			BluetoothGattCharacteristic characteristic = service.getCharacteristic(DATA_UUID);
			// The local flag alone delivers nothing; the descriptor write tells the tester itself
			// to notify.
			g.setCharacteristicNotification(characteristic, true);
			BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CONFIG_UUID);
			if (descriptor != null) {
				descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
				g.writeDescriptor(descriptor);
			}
		}

		/**
		 * The tester sends one unsigned little-endian number per notification, one or two bytes:
		 * 2 when a measurement starts, 3 when it was too short, else the reading in thousandths of
		 * a percent.
		 */
		@Override
		public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
			byte[] value = characteristic.getValue();
			if (DATA_UUID.equals(characteristic.getUuid()) && value != null && value.length > 0) {
				// With two or more bytes, the first two are read as little-endian uint16, so 0x10
				// 0x27 gives 10000. Later bytes are ignored, and a single byte is read as uint8.
				int format = value.length > 1 ? BluetoothGattCharacteristic.FORMAT_UINT16 : BluetoothGattCharacteristic.FORMAT_UINT8;
				Intent intent = new Intent(ACTION_DATA_AVAILABLE);
				intent.putExtra(EXTRA_DATA, characteristic.getIntValue(format, 0).intValue());
				sendBroadcast(intent);
			}
		}
	};

	private void broadcast(String action) {
		sendBroadcast(new Intent(action));
	}
}

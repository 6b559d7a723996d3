/*
 * Finds supported scanners in BLE advertisements, connects to them over GATT, turns on
 * notifications for one service, and then runs credit-based flow control on the data that comes
 * back. start() builds a scan callback that filters advertisements and passes matches to
 * onDeviceFound. onDeviceFound posts message 0 to LEEventHandler, which connects. The GATT
 * callback then posts message 1 (connected), 3 (services discovered), 5 (connection request
 * written) or 2 (disconnected), and the handler moves the connection through discovery, descriptor
 * writes, the connection request and the hand-over to activeScanner. The reassembly fields,
 * localCredits, connectingDevice, sdkHandler and currentScanner are static, so every instance
 * shares them.
 */
package com.zebra.scannercontrol;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

class ConnectionCredits {
	
	//BLE specific variables
	private final BluetoothAdapter bluetoothAdapter;
	/**
	 * Used to check whether any GATT device is already connected before a new connection is
	 * requested.
	 */
	private android.bluetooth.BluetoothManager bluetoothManager;
	/**
	 * Set by connectGatt and used by the handler, the descriptor writes and the connection
	 * request; a later connectGatt call overwrites it.
	 */
	private BluetoothGatt gatt;
    /**
     * Assigned only on API 21 and above; older releases use bluetoothAdapter with leScanCallback
     * instead.
     */
    private BluetoothLeScanner leScanner;
	/**
	 * start() creates this callback or leScanCallback depending on the API level, so only one of
	 * the two is ever non-null.
	 */
	private ScanCallback scanCallback;
	private BluetoothAdapter.LeScanCallback leScanCallback;
	private Context context;
	/**
	 * Kept without colons and in upper case by setBtAddress, so it can be compared directly with
	 * the MAC taken from an advertisement.
	 */
	private String macAddress;
	/**
	 * Reassembly state for info-input notifications: firstPacket is true while a length header is
	 * awaited, expectedLength is the announced total, and bufferOffset is the number of bytes
	 * stored so far.
	 */
	private  static  boolean firstPacket= true;
	private static int expectedLength = 0;
	private static int bufferOffset = 0;
	/**
	 * Starts at 20 bytes and is replaced by a larger array when the first packet announces more
	 * than 20 bytes.
	 */
	private byte[] receiveBuffer = new byte[20];
	private static final String TAG = "BluetoothLEManager";

	//Characteristics	
    private static BluetoothDevice connectingDevice = null;
	/**
	 * The characteristics and descriptors below are filled in by
	 * enumerateServicesAndCharacteristics and stay null if the service does not offer them.
	 */
	private BluetoothGattCharacteristic connectionRequestCharacteristic;
	private BluetoothGattCharacteristic connectionResponseCharacteristic;
	private BluetoothGattCharacteristic creditOutputCharacteristic;
	private BluetoothGattCharacteristic creditInputCharacteristic;
	private BluetoothGattCharacteristic infoOutputCharacteristic;
	private BluetoothGattCharacteristic infoInputCharacteristic;
	private BluetoothGattDescriptor connectionResponseDescriptor;
	private BluetoothGattDescriptor creditInputDescriptor;
	private BluetoothGattDescriptor infoInputDescriptor;

	/**
	 * Created in start(); onDeviceFound and the GATT callback post to it, so start() must run
	 * before any connection happens.
	 */
	private LEEventHandler eventHandler;

	/**
	 * writeDescriptors waits on this monitor after each descriptor write, and onDescriptorWrite
	 * calls notify on it.
	 */
	private static final Object descriptorLock = new Object();
	/**
	 * Static, so the value set last by setSdkHandler is used by every instance and by the static
	 * handler class.
	 */
	private static SDKHandler sdkHandler;

	/**
	 * Set to 60 when the connection request is sent and reduced by one for each info-input
	 * notification; a top-up is requested once it falls to 30 or below.
	 */
	static int localCredits = 0;

	private CreditSender creditSender;


	/**
	 * Created when message 1 arrives and set to null when message 2 arrives; the credit,
	 * reassembly and write-completion paths all use it.
	 */
	BluetoothLEScanner activeScanner;
	/**
	 * Set by setScanner; the compact-marker path in onDeviceFound matches advertisements against
	 * this scanner's device.
	 */
	private static BluetoothLEScanner currentScanner;

    //Constructor
	ConnectionCredits(Context context)
	{

		// If the adapter is off, the constructor asks to enable it and then checks once per second
		// until it is on.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (!bluetoothAdapter.isEnabled())
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothLEManager: Bluetooth not enabled. Enable and wait until it enabled.");
			boolean enabling = bluetoothAdapter.enable();
			// If enable() returns false, the loop is skipped and construction continues with the
			// adapter still off.
			while(enabling && !bluetoothAdapter.isEnabled())
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothLEManager: Bluetooth not enabled. Wait until enable");
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					// Restores the interrupt flag and returns early. Context, bluetoothManager and
					// leScanner are then never assigned.
					Thread.currentThread().interrupt();
					return;
				}
			}
		}

		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothLEManager: Bluetooth Enabled. Continue.");

		this.context = context;

		if (this.context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE))
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothLEManager: Support BLUETOOTH_LE");
		else
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothLEManager: NOT Support BLUETOOTH_LE");

		// Stored for the connected-device checks in onDeviceFound.
		bluetoothManager = (android.bluetooth.BluetoothManager) this.context.getSystemService(Context.BLUETOOTH_SERVICE);

		// leScanner stays null below API 21, where startScan and stopScan use the adapter's older
		// scan calls instead.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			leScanner = bluetoothAdapter.getBluetoothLeScanner();

		}

	}

	/**
	 * Parses the advertisement into fields and accepts it only if the manufacturer-specific field
	 * (type 255) contains the two-byte pattern in either order. The pattern may appear anywhere in
	 * that field's hex text; an empty record produces no fields and is rejected.
	 */
	private boolean isSupportedScanRecord(byte[] scanRecord)
	{
		HashMap<Integer, String> fields = parseAdvertisementFields(scanRecord);

		// check for the manufacturer code in the manufacturer specific data
		if (fields.containsKey(255)) {
			String field = fields.get(255);

			if (field.contains("f1 01") || field.contains("01 f1")) {
				// it is a supported scanner
				return true;
			}
		}

		return false;
	}

	/**
	 * Formats each byte as two lower-case hex digits followed by a space; for example, {0x0a,
	 * 0xf1} becomes "0a f1 ", and an empty array gives "".
	 */
	private String bytesToHex(byte[] bytes) {
		String res = "";
		for (byte b : bytes) {
			res += String.format("%02x ", b);
		}
		return res;
	}

	/**
	 * Builds a map from each field's unsigned type to its data as hex text. For example, the bytes
	 * 02 01 06 make one field of length 2 and type 1, so key 1 maps to "06 ". If a type appears
	 * more than once, the last field of that type replaces the earlier one.
	 */
	private HashMap<Integer,String> parseAdvertisementFields(byte[] scanRecord) {
		HashMap<Integer,String> fields = new HashMap<Integer,String>();
		int offset = 0;

		// each field: length byte, type byte, then (length - 1) data bytes; stop at a zero length or type
		while (offset < scanRecord.length) {
			// The length byte counts the type byte and the data, so the data runs from offset+1 to
			// offset+length. Adding length then moves offset to the next field's length byte.
			int length = scanRecord[offset++] & 0xff;
			if (length == 0 || scanRecord[offset] == 0)
				break;

			int data_type = scanRecord[offset];
			// If a field claims more bytes than remain, Arrays.copyOfRange pads the copy with
			// zeros instead of failing.
			byte[] data = Arrays.copyOfRange(scanRecord, offset+1, offset+length);
			fields.put(data_type & 0xff, bytesToHex(data));

			offset += length;
		}
		return fields;
	}

	/**
	 * Always stops any earlier scan first, which includes stopScan's one-second pause, so the
	 * caller is blocked for about a second before scanning starts. Exceptions are only logged.
	 */
	@SuppressWarnings("deprecation")
	private void startScan()
	{
		try
		{
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "startLEScan: LOLLIPOP or above scanning starts. ");
                stopScan();
				leScanner.startScan(scanCallback);

            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "startLEScan: Below LOLLIPOP scanning starts. ");
                stopScan();
                bluetoothAdapter.startLeScan(leScanCallback);
			}
		}
		catch(Exception e)
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "startLEScan: Exception " + e.getMessage());
		}
	}

	/**
	 * Runs on the caller's thread, so stop() and startScan each hold their caller for the
	 * one-second pause. Exceptions, including a null scanner or callback, are only logged.
	 */
	@SuppressWarnings("deprecation")
	private void stopScan()
	{
		try
		{
			if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "stopLEScan: LOLLIPOP or above Scan stopping ");
				leScanner.stopScan(scanCallback);
			}
			else {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "stopLEScan: Below LOLLIPOP Scan stopping ");
				bluetoothAdapter.stopLeScan(leScanCallback);
			}
			sleep(1000); //wait for one second after stop scanning
		}
		catch(Exception e)
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "stopLEScan: Exception " + e.toString());
		}
	}

	/**
	 * Chooses between three outcomes. If the vendor marker is present and the advertised MAC
	 * equals macAddress, a connect is posted. If the compact marker is present and the device is
	 * currentScanner's device, a connect is posted too. Any other device is handed to sdkHandler.
	 * Records without the vendor marker are ignored.
	 */
	private void onDeviceFound(byte[] bytes, BluetoothDevice device)
	{
		if (hasVendorMarker(bytes) == true) {

			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult it is a Nordwind device " + DebugConfig.toHexString(bytes));
			// extractMacAddress returns upper-case text with colons, such as "06:05:04:03:02:01",
			// and removing the colons makes it match the stored macAddress form "060504030201". A
			// null macAddress never matches, so the else branch is taken.
			String advertisedMAC = extractMacAddress(bytes).replace(":", "");
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult My MAC = " + macAddress + " advertised MAC= " + advertisedMAC);
			Intent intent;
			Handler handler;

			if (advertisedMAC.equalsIgnoreCase(macAddress))
			{
				// Any connected GATT device blocks a new connection, not only the device that was
				// advertised.
				if(bluetoothManager.getConnectedDevices(BluetoothGatt.GATT).size()>0)
				{
					BluetoothDevice current = bluetoothManager.getConnectedDevices(BluetoothGatt.GATT).get(0);
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult  Device already connected " + current.getName());
					return;
				}
				if(connectingDevice == null)
				{
					intent = new Intent();
				}
				else
				{
					// A second advertisement from the device already being connected is dropped. A
					// different device replaces connectingDevice and gets its own connect request.
					if (connectingDevice.getAddress().equals(device.getAddress())) {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult  Device; Address = " + device.getAddress() + " is in connecting state.");
						return;
					} else {
						intent = new Intent();
					}
				}

				intent.putExtra("connected_or_disconnected_device", device);
				handler = eventHandler;
				// Message 0 makes LEEventHandler call connectGatt on the handler's thread.
				handler.sendMessage(handler.obtainMessage(0, intent));
				connectingDevice = device;
			}
			else
			{
				// Same duplicate checks as above, but the device is matched by address against the
				// scanner given to setScanner, not by the MAC carried in the advertisement.
				if (hasCompactMarker(bytes) == true && currentScanner != null && currentScanner.device.getAddress().equalsIgnoreCase(device.getAddress())) {
					if (bluetoothManager.getConnectedDevices(BluetoothGatt.GATT).size() > 0) {
						BluetoothDevice current = bluetoothManager.getConnectedDevices(BluetoothGatt.GATT).get(0);
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult  Device already connected " + current.getName());
						return;
					}
					if (connectingDevice == null) {
						intent = new Intent();
					} else {
						if (connectingDevice.getAddress().equals(device.getAddress())) {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult  Device; Address = " + device.getAddress() + " is in connecting state.");
							return;
						} else {
							intent = new Intent();
						}
					}

					intent.putExtra("connected_or_disconnected_device", device);
					handler = eventHandler;
					handler.sendMessage(handler.obtainMessage(0, intent));
					connectingDevice = device;
				}
				else {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult MAC address NOT found. Making it available for manual connection");
					//make it available for MAC connection
					//Add device to scanner list if it is a new device. if it is not just return.
					if(sdkHandler.containsDeviceWithName(device)== false){
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult Device is not available. Making it available.");
						sdkHandler.bluetoothLeDeviceAppeared(device);
					}else {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult Device is already available");
					}
				}
			}
		}
	}

	/**
	 * Requires at least 16 bytes and looks for the 03 19 header at index 3 or at index 0. It then
	 * looks for f1 01 at index 9 or 6. The header position and the marker position are tested
	 * separately, so either marker position is accepted with either header position.
	 */
	private boolean hasVendorMarker(byte[] bytes)
	{
		if (bytes.length >= 16 && ((bytes[3]&0xff) == 0x03 && (bytes[4]&0xff) == 0x19 || (bytes[0]&0xff) == 0x03 && (bytes[1]&0xff) == 0x19))
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "ScanCallback: onScanResult found a matching record");
			if ((bytes[9]&0xff) == 0xf1 && (bytes [10]&0xff)== 0x01 || (bytes[6]&0xff) == 0xf1 && (bytes [7]&0xff)== 0x01)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Uses the header position to choose which byte to test: index 17 must be 0x80 when the header
	 * is at index 3, and index 14 must be 0x20 when it is at index 0. Both offsets are three
	 * apart, like the header positions.
	 */
	private boolean hasCompactMarker(byte[] bytes)
	{
		if ((bytes[3]&0xff) == 0x03 && (bytes[4]&0xff) == 0x19) {
			if(bytes.length >= 17 && (bytes[17]&0xff) == 0x80) {
				return true;
			}
		}
		else if ((bytes[0]&0xff) == 0x03 && (bytes[1]&0xff) == 0x19) {
			if (bytes.length >= 14 && (bytes[14]&0xff) == 0x20) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads six bytes in reverse order: indexes 16 down to 11 when the header is at index 3, or 13
	 * down to 8 when it is at 0. For example, 01 02 03 04 05 06 at 11..16 becomes
	 * "06:05:04:03:02:01". If neither header is present, the result is "".
	 */
	private String extractMacAddress(byte[] bytes)
	{
		StringBuilder macAddress = new StringBuilder();

		if ((bytes[3]&0xff) == 0x03 && (bytes[4]&0xff) == 0x19)
		{
			if (bytes.length >= 16) {
				for (int i = 16; i > 10 ; i--) {
					macAddress.append(String.format("%02x", bytes[i]));
					macAddress.append(":");
				}
				// Removes the colon added after the last byte.
				if (macAddress.length() > 1) {
					macAddress.deleteCharAt(macAddress.length() - 1);
				}
			}
		}
		else if ((bytes[0]&0xff) == 0x03 && (bytes[1]&0xff) == 0x19)
		{
			if (bytes.length >= 13)
			{
				for(int  i = 13; i > 7 ; i--)
				{
					macAddress.append(String.format("%02x", bytes[i]));
					macAddress.append(":");
				}
				if (macAddress.length() > 1)
				{
					macAddress.deleteCharAt(macAddress.length() - 1);
				}
			}
		}

		return macAddress.toString().toUpperCase();
	}

	/**
	 * Looks up the four-argument connectGatt by reflection so it can request TRANSPORT_LE. If the
	 * lookup or the call fails, or the call returns null, it falls back to the three-argument
	 * connectGatt. connectGatt uses it only on API 21 and 22.
	 */
	private BluetoothGatt connectGattCompat(BluetoothDevice device, Context context, boolean autoConnect, BluetoothGattCallback gattCallback) {
		Method connectGatt = null;
		BluetoothGatt btgatt = null;
		try {
			connectGatt = device.getClass().getMethod("connectGatt", Context.class, boolean.class, BluetoothGattCallback.class, int.class);
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		if (connectGatt != null) {
			try {
				btgatt = (BluetoothGatt) connectGatt.invoke(device, context, autoConnect, gattCallback, BluetoothDevice.TRANSPORT_LE);
			} catch (IllegalAccessException | NullPointerException | InvocationTargetException | IllegalArgumentException e) {
				e.printStackTrace();
			}
		}

		if (btgatt == null) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "connectGattUsingReflection: Reflection method didn't work. Use the generic one.");
			btgatt = device.connectGatt(context, autoConnect, gattCallback);
		}

		return btgatt;
	}

	/**
	 * Only disconnects; the GATT object is closed later, when message 2 is handled.
	 */
	private void disconnectGatt() {
		if (gatt != null)
		gatt.disconnect();
	}

	/**
	 * Returns reassembly to waiting for a first packet, with a fresh 20-byte buffer.
	 */
	private void resetReceiveState() {
		receiveBuffer = new byte[20];
		bufferOffset = 0;
		expectedLength = 0;
		firstPacket = true;
	}

	/**
	 * Converts GATT events into handler messages: 1 for connected, 2 for disconnected, 3 for
	 * services discovered, and 5, posted two seconds late, when the connection request write
	 * completes. Info-input notifications are handled right here.
	 */
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {

			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onConnectionStateChange status = " + status +  " newState = " + newState);
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onConnectionStateChange STATE_CONNECTED");
				Intent intent = new Intent();
				intent.putExtra("connected_or_disconnected_device", gatt.getDevice());
				eventHandler.sendMessage(eventHandler.obtainMessage(1, intent));

			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onConnectionStateChange STATE_DISCONNECTED");
				// On disconnection the link is dropped and the bond removed before message 2
				// closes the GATT object and clears activeScanner.
				disconnectGatt();
				unpairDevice(gatt.getDevice());
				Intent intent = new Intent();
				intent.putExtra("connected_or_disconnected_device", gatt.getDevice());
				eventHandler.sendMessage(eventHandler.obtainMessage(2, intent));
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onServicesDiscovered");
			Intent intent = new Intent();
			eventHandler.sendMessage(eventHandler.obtainMessage(3, intent));

		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onCharacteristicRead");

		}

		// UUID_INFO_INPUT: the first two bytes of the first packet hold the total
		// length (low byte first); the result may be fragmented over several packets.
		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onCharacteristicChanged: UUID = " + characteristic.getUuid() + " Data = " + DebugConfig.toHexString(characteristic.getValue()));
			String characterUUID = characteristic.getUuid().toString();
			byte[] data = characteristic.getValue();


			// Only info-input notifications are processed; notifications from other
			// characteristics are only logged.
			if ("4b0e1f59-c0f4-4eee-91ad-da9a1532ea00".equalsIgnoreCase(characterUUID)) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "GATT_CHARACTERISTICS_CHANGED UUID_INFO_INPUT received");
				int offset = 0;
				if (data == null) {
					data = new byte[0];
				}
				if (firstPacket == true) {
					if (data.length >= 2) {
						expectedLength = 0;
						// Combines the two header bytes as LB | HB << 8, so 0x2C then 0x01 gives
						// 0x012C = 300, in the range 0 to 65535.
						char LB = (char) (0x00ff & data[offset++]);
						char HB = (char) (0x00ff & data[offset]);
						HB = (char) (HB << 8);
						expectedLength = (char) (LB | HB);

						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "UUID_INFO_INPUT: First packet. Length=" + expectedLength);

						firstPacket = false;


						// The announced length includes the two header bytes, because the whole
						// first packet, header included, is copied and counted in bufferOffset.
						if (expectedLength > 20) {
							receiveBuffer = new byte[expectedLength];
						}
						// A first packet that does not fit the buffer discards the message. The
						// buffer is at least 20 bytes, so this happens only for a packet longer
						// than both 20 and the announced length.
						if (data.length <= receiveBuffer.length) {
							System.arraycopy(data,0,receiveBuffer,0,data.length);
							bufferOffset += data.length;
						} else {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "UUID_INFO_INPUT: packet exceeds announced length. Discarding.");
							resetReceiveState();
						}
					} else {
						// firstPacket stays true, so the next packet is read as a new header.
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "UUID_INFO_INPUT: first packet too short. Discarding.");
					}
				} else {
					// Each continuation must fit in the space left. One that overflows discards
					// the whole partial message and resets to wait for a new header.
					if (data.length <= receiveBuffer.length - bufferOffset) {
						System.arraycopy(data,0,receiveBuffer,bufferOffset,data.length);
						bufferOffset += data.length;
					} else {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "UUID_INFO_INPUT: packet exceeds announced length. Discarding.");
						resetReceiveState();
					}
				}
					// Example: the header announces 50. Packets of 20, 20 and 10 bytes bring
					// bufferOffset to 20, 40 and then 50, and at 50 the buffer is passed to
					// readInt32 and the state reset. A first packet of 5 bytes announcing 5
					// completes at once.
					if(!firstPacket && bufferOffset >= expectedLength)
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,"tmpBuffer ",DebugConfig.toHexString(receiveBuffer));
						activeScanner.readInt32(receiveBuffer,bufferOffset);
						receiveBuffer = new byte[20];
						bufferOffset = 0;
						expectedLength = 0;
						firstPacket = true;
					}

				// Every info-input notification uses up one credit, including ones that were
				// discarded.
				localCredits--;
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onCharacteristicChanged: localCredits = " + localCredits);

				// Starting from 60, the thirtieth notification leaves 30 and triggers a request
				// for 30 more. Credits are not topped up while a firmware update is in progress.
				if(!activeScanner.isFirmwareUpdateInProgress()) {
					if (localCredits <= 30) {
						requestCredits();
					}
				}

			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onCharacteristicWrite");

			// Completion of the connection-request write schedules the hand-over in message 5 two
			// seconds later, with the UUID and the written value attached.
			if("21f9e2b9-e59c-4e49-84e9-8cf2be479d0b".equalsIgnoreCase(characteristic.getUuid().toString()))
			{
				Intent intent = new Intent();
				intent.putExtra("characteristics_uuid", characteristic.getUuid().toString());
				intent.putExtra("characteristics_data", characteristic.getValue());
				eventHandler.sendMessageDelayed(eventHandler.obtainMessage(5, intent),2000);
			}
			else
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onCharacteristicWrite  characteristic = " + characteristic.getUuid() + " data = " + DebugConfig.toHexString(characteristic.getValue()));
				// Copies activeScanner into a local so a disconnect that sets the field to null
				// between the check and the countDown call cannot cause a null dereference.
				BluetoothLEScanner currentScanner = activeScanner;
				if(currentScanner != null)
				    currentScanner.writeLatch.countDown();
			}

		}

		@Override
		public void onDescriptorRead(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onDescriptorRead");
		}

		@Override
		public void onDescriptorWrite(BluetoothGatt gatt,
				BluetoothGattDescriptor descriptor, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onDescriptorWrite. UUID = " + descriptor.getUuid().toString() + " status = " + status);
			// Wakes the thread in writeDescriptors that waits after each descriptor write, whether
			// the write succeeded or not.
			synchronized (descriptorLock) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onDescriptorWrite. notify WAIT_OBJECT_DESCRIPTOR_WRITE");
				descriptorLock.notify();
			}
		}

		@Override
		public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onMtuChanged");
		}

		@Override
		public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "BluetoothGattCallback: onReadRemoteRssi");
		}

	};

	/**
	 * Background task that asks the scanner for enough credits to bring localCredits back to 60;
	 * for example, 25 leads to a request for 35. The execute argument is ignored, and the manager
	 * given to the constructor is used instead.
	 */
	private class CreditSender extends AsyncTask<ConnectionCredits, Boolean, Boolean> {

		ConnectionCredits manager;

		CreditSender(ConnectionCredits manager)
		{
			this.manager = manager;
		}

		@Override
		protected Boolean doInBackground(ConnectionCredits... arg0) {

			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "AsyncTaskCreditSender: doInBackground requesting credit");
			int tmpChannel = localCredits;
			tmpChannel = 60 - tmpChannel;
			return manager.activeScanner.sendConnectionCredits(tmpChannel);
		}

	}

	/**
	 * Keeps at most one CreditSender running. A new task is started only when there is none or the
	 * previous one is no longer RUNNING, because an AsyncTask instance can execute only once.
	 */
	private void requestCredits()
	{
		if (creditSender != null)
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "requestCredits: asyncTaskCreditSender is not null status = " + creditSender.getStatus());
			if (creditSender.getStatus() != AsyncTask.Status.RUNNING)
			{
			   creditSender = new CreditSender(this);
			   creditSender.execute(new ConnectionCredits[] {this});
			}
		}
		else
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "requestCredits: asyncTaskCreditSender is null. Create a new one.");
			creditSender = new CreditSender(this);
			creditSender.execute(new ConnectionCredits[] {this});
		}
	}

	/**
	 * Calls the hidden removeBond method by reflection; any failure is only logged.
	 */
	private void unpairDevice(BluetoothDevice device) {
		try {
			if (device != null) {
				Method m = device.getClass()
						.getMethod("removeBond", (Class[]) null);
				m.invoke(device, (Object[]) null);
			}
		} catch (Exception e) {
			Log.e(TAG, "**************************************** unpairDevice Exception occurred");
		}
	}

	/**
	 * Looks only at the service with the given UUID, stores each known characteristic and enables
	 * local notifications for it. For the connection-response, credit-input and info-input
	 * characteristics, it also writes the enable value to each of their descriptors, pausing 2 s
	 * up to API 23 and 1 s after that. It runs in message 3 on the handler's thread, so these
	 * pauses delay other messages.
	 */
	private void enumerateServicesAndCharacteristics()
	{
		BluetoothGattCharacteristic	btGC;
		BluetoothGattService		btGS;

		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: Started");
		for (BluetoothGattService service : gatt.getServices() )
		{
			btGS = service;

			if (btGS.getUuid().toString().toLowerCase().equals("a2f0037b-4e26-4981-8a2d-eda9e1689868"))
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: LE_SERIAL_SERVICE found. Enumerating Characteristics");

				// ----------------------------------------------------------
				// Upon initial connection, for each characteristic listed,
				// set the Characteristic Notification for TRUE (enable).
				// ----------------------------------------------------------
				for (BluetoothGattCharacteristic characteristic : btGS.getCharacteristics())
				{
					btGC = characteristic;

                    if (btGC.getUuid().toString().toLowerCase().equals("21f9e2b9-e59c-4e49-84e9-8cf2be479d0b"))
                    {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: UUID_CONNECTION_REQUEST found.");
                        this.connectionRequestCharacteristic = btGC;
                        gatt.setCharacteristicNotification(btGC, true);
                    }

					if (btGC.getUuid().toString().toLowerCase().equals("256a0615-c232-4eec-8187-9afb38226a5a")) {
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: UUID_CONNECTION_RESPONSE found.");
						this.connectionResponseCharacteristic = btGC;
						gatt.setCharacteristicNotification(btGC, true);
						// When a characteristic has several descriptors, each is written and the
						// field keeps the last one, which writeDescriptors later writes again.
						for (BluetoothGattDescriptor descriptor : this.connectionResponseCharacteristic.getDescriptors()) {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: btGDConnectionResponse initiated.");
							this.connectionResponseDescriptor = descriptor;
							connectionResponseDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							boolean result = gatt.writeDescriptor(connectionResponseDescriptor);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics writeDescriptors:" + DebugConfig.toHexString(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) + " UUID = " + connectionResponseDescriptor.getUuid() + " returns " + result);
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
								sleep(2000); //longer pause up to Marshmallow
							} else {
								sleep(1000);
							}
						}


					}

					if (btGC.getUuid().toString().toLowerCase().equals("89ae8d0b-8905-45a7-a4b2-d61b94cb20de"))
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: UUID_CREDIT_OUTPUT found.");
						this.creditOutputCharacteristic = btGC;
						gatt.setCharacteristicNotification(btGC, true);
					}

					if (btGC.getUuid().toString().toLowerCase().equals("f3ae6f04-8407-44b6-85a3-59c6feb21924"))
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: UUID_CREDIT_INPUT found.");
						this.creditInputCharacteristic = btGC;
						gatt.setCharacteristicNotification(btGC, true);
						for (BluetoothGattDescriptor descriptor : this.creditInputCharacteristic.getDescriptors()) {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: btGDCreditInput initiated.");
							this.creditInputDescriptor = descriptor;
							creditInputDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							boolean result = gatt.writeDescriptor(creditInputDescriptor);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics writeDescriptors:" + DebugConfig.toHexString(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) + " UUID = " + creditInputDescriptor.getUuid() + " returns " + result);
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
								sleep(2000); //longer pause up to Marshmallow
							} else {
								sleep(1000);
							}
						}
					}

					if (btGC.getUuid().toString().toLowerCase().equals("91a765f5-ec8f-4882-a9eb-cc0e5b0915af"))
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: UUID_INFO_OUTPUT found.");
						this.infoOutputCharacteristic = btGC;
						gatt.setCharacteristicNotification(btGC, true);
					}

					if (btGC.getUuid().toString().toLowerCase().equals("4b0e1f59-c0f4-4eee-91ad-da9a1532ea00"))
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: UUID_INFO_INPUT found.");
						this.infoInputCharacteristic = btGC;
						gatt.setCharacteristicNotification(btGC, true);
						for (BluetoothGattDescriptor descriptor : this.infoInputCharacteristic.getDescriptors())
						{
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics: btGDInfoInput initiated.");
							this.infoInputDescriptor = descriptor;
							infoInputDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
							boolean result = gatt.writeDescriptor(infoInputDescriptor);
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "enumerateServicesAndCharacteristics writeDescriptors:" + DebugConfig.toHexString(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE) + " UUID = " + infoInputDescriptor.getUuid() + " returns " + result);
							if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
								sleep(2000); //longer pause up to Marshmallow
							} else {
								sleep(1000);
							}
						}
					}
				}
			}
		}
	}


	/**
	 * Swallows interruption. The interrupt flag stays cleared, and the caller continues as if the
	 * full time had passed.
	 */
	private void sleep(int time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Runs on the thread started by message 3. It writes the enable value to the
	 * connection-response, credit-input and info-input descriptors in that order and waits for
	 * each write to be confirmed before the next. A null descriptor is skipped with an error log.
	 */
	private synchronized void writeDescriptors()
	{
			// notification enable value, low byte first
			char [] value = { (char) 0x01, (char) 0x00, };

		try
		{
			boolean result;

			// ISO-8859-1 maps each char from 0 to 255 to one byte of the same value, so the chars
			// give exactly the bytes 01 00. Java requires this charset, so the catch below is not
			// expected to run.
			byte valueBytes [] =  String.valueOf(value, 0, 2).getBytes("ISO-8859-1");
			if (connectionResponseDescriptor != null)
			{
				boolean success = connectionResponseDescriptor.setValue(valueBytes);
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "btGDConnectionResponse.setValue returns:" + success);
				synchronized (descriptorLock)
				{
					// The write is started while this thread holds the lock. onDescriptorWrite
					// must get the same lock to notify, so it cannot signal before wait() releases
					// the lock, and the signal is not lost.
					result = gatt.writeDescriptor(connectionResponseDescriptor);
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "writeDescriptors:" + DebugConfig.toHexString(valueBytes) + " UUID = "+connectionResponseDescriptor.getUuid()+" returns " + result);
					try
					{
						// Returns when onDescriptorWrite notifies or after 30 s, whichever comes
						// first, and the next descriptor is written either way.
						descriptorLock.wait(30000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "writeDescriptors btGDConnectionResponse is null");

			}
			if (creditInputDescriptor != null)
			{
				creditInputDescriptor.setValue(valueBytes);
				synchronized (descriptorLock)
				{
					result = gatt.writeDescriptor(creditInputDescriptor);
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "writeDescriptors:" + DebugConfig.toHexString(valueBytes) + " UUID = "+creditInputDescriptor.getUuid()+" returns " + result);
					try
					{
						descriptorLock.wait(30000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "writeDescriptors btGDCreditInput is null");

			}
			if (infoInputDescriptor != null)
			{
				infoInputDescriptor.setValue(valueBytes);
				synchronized (descriptorLock)
				{
					result = gatt.writeDescriptor(infoInputDescriptor);
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "writeDescriptors:" + DebugConfig.toHexString(valueBytes) + " UUID = "+infoInputDescriptor.getUuid()+" returns " + result);
					try
					{
						descriptorLock.wait(30000);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
			else
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, TAG, "writeDescriptors btGDInfoInput is null");

			}

			// A final one-second pause before sendConnectionRequest runs next on the same thread.
			sleep(1000);
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}


	/**
	 * Writes six bytes, 4B 01 14 00 3C 00, to the connection-request characteristic. Its
	 * completion callback then schedules message 5. The fifth value, 60, equals the count stored
	 * in localCredits.
	 */
	private synchronized void sendConnectionRequest()
	{
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "sendConnectionRequest: Started.");
		if (this.connectionRequestCharacteristic != null)
		{
            char[] value = {'K', 1,
                    20, 0, 60, 0};
			boolean result;

			try
			{
				byte[] profile = String.valueOf(value, 0, 6).getBytes("ISO-8859-1");
				this.connectionRequestCharacteristic.setValue(profile);
				result = gatt.writeCharacteristic(this.connectionRequestCharacteristic);
				// localCredits is set to 60 whether or not writeCharacteristic returned true.
				localCredits = 60;
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "sendConnectionRequest: writeCharacteristic Data = " + DebugConfig.toHexString(profile) + " UUID = " + this.connectionRequestCharacteristic.getUuid() +  " returns " + result + ".");

			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Handles the messages posted by onDeviceFound and the GATT callback on the looper of the
	 * thread that called start(). Every message is expected to carry an Intent in obj.
	 */
	static class LEEventHandler extends Handler {

		private final ConnectionCredits manager;

		LEEventHandler(ConnectionCredits manager) {
			this.manager = manager;
		}

		@Override
		public void handleMessage(Message msg) {

			Intent intent = (Intent) msg.obj;

			switch (msg.what) {

			// After the connection request is written, gives activeScanner the info-output
			// characteristic for writes, the GATT object and the credit-output characteristic,
			// then reports the scanner connected to sdkHandler.
			case 5:
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_CHARACTERISTICS_WRITE received");
				if ("21f9e2b9-e59c-4e49-84e9-8cf2be479d0b".equalsIgnoreCase(intent.getStringExtra("characteristics_uuid"))) {
					if (manager.activeScanner != null) {
						manager.activeScanner.setWriteCharacteristic(manager.infoOutputCharacteristic);
						manager.activeScanner.setBluetoothGatt(manager.gatt);
						manager.activeScanner.setCreditCharacteristic(manager.creditOutputCharacteristic);
						sdkHandler.makeBleConnected(manager.activeScanner);
					}
				}
			break;


				case 6:
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_DESCRIPTOR_WRITE received");
				break;

			// Connect request from onDeviceFound; the device comes from the Intent extra.
			case 0:
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_DEV_FOUND received");
				BluetoothDevice device = intent.getParcelableExtra("connected_or_disconnected_device");
				if (device!=null) {
					manager.connectGatt(device);
				}
				break;

			// A scanner object is created and services discovered only when no scanner exists yet
			// and connectGatt has set gatt. A repeated connected event therefore does nothing
			// beyond clearing connectingDevice.
			case 1:
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_CONNECTED received");
				connectingDevice = null;
                BluetoothDevice newDevice = intent.getParcelableExtra("connected_or_disconnected_device");
				if(manager.activeScanner == null && manager.gatt != null) {
					manager.activeScanner = sdkHandler.bluetoothLeDeviceAppeared(newDevice);
					manager.gatt.discoverServices();
				}
				break;

			// Enumeration runs here, but the descriptor writes and the connection request run on a
			// new thread, because writeDescriptors can block up to 30 s per descriptor plus its
			// pauses.
			case 3:
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_SERVICES_DISCOVERED received");
				manager.enumerateServicesAndCharacteristics();

				Thread thr = new Thread() {
					@Override
					public void run() {
						manager.writeDescriptors();
						if(manager.connectionRequestCharacteristic!=null) {
							manager.sendConnectionRequest();
						}
					}
				};
				thr.start();
				break;

			// Does the same hand-over as message 5 when the UUID is the connection-response
			// characteristic; activeScanner must be non-null here.
			case 4:
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_CHARACTERISTICS_CHANGED received");
				String characterUUID = intent.getStringExtra("characteristics_uuid");
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "GATT_CHARACTERISTICS_CHANGED: UUID = " +characterUUID );
				if ("256a0615-c232-4eec-8187-9afb38226a5a".equalsIgnoreCase(characterUUID)) {
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "GATT_CHARACTERISTICS_CHANGED UUID_CONNECTION_RESPONSE received");
					manager.activeScanner.setWriteCharacteristic(manager.infoOutputCharacteristic);
					manager.activeScanner.setBluetoothGatt(manager.gatt);
					manager.activeScanner.setCreditCharacteristic(manager.creditOutputCharacteristic);
					sdkHandler.makeBleConnected(manager.activeScanner);
				}

				break;

			// Cleans up after a disconnection and sets activeScanner to null, so the next
			// connected message builds a fresh scanner.
			case 2:

				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "LEEventHandler GATT_DISCONNECTED received");
				connectingDevice = null;
				sdkHandler.removeBleScannerIfPresent();
				if(manager.gatt!=null)
					manager.gatt.close();
                manager.activeScanner = null;
				break;

			default:
				break;
			}
		}
	}


	/**
	 * Normalizes the address, so "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF". A null argument
	 * leaves the previous value unchanged.
	 */
	public void setBtAddress(String compactedAddress) {
		if (compactedAddress != null)
			this.macAddress = compactedAddress.replace(":","").toUpperCase();
	}

	/**
	 * Writes the static field, so the most recent call affects every instance.
	 */
	public void setSdkHandler(SDKHandler sdkHandler) {
		ConnectionCredits.sdkHandler = sdkHandler;
	}

	/**
	 * Returns without scanning unless fine location permission has been granted. It creates the
	 * event handler on the calling thread, so that thread needs a Looper. It then builds the
	 * callback for this API level and starts scanning, which blocks for about a second in
	 * stopScan.
	 */
	@SuppressLint("NewApi")
	@SuppressWarnings("deprecation")
	public void start()
	{
		if (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED)
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, TAG, "start: Cannot continue. ACCESS_COARSE_LOCATION Permission required. ");
			return;
		}

		eventHandler = new LEEventHandler(this);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			 this.scanCallback = new ScanCallback()
			 {
				 @Override
				 public void onScanResult(int callbackType, ScanResult result)
				 {
					 if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
						 super.onScanResult(callbackType, result);
						 byte[] bytes;
						 ScanRecord scanRecord = result.getScanRecord();
						 // A missing scan record becomes an empty array, which has no fields and
						 // so fails isSupportedScanRecord.
						 if(scanRecord != null)
						 {
							 bytes = scanRecord.getBytes();
						 }
						 else
						 {
							 bytes = new byte[0];
						 }

						 if(isSupportedScanRecord(bytes)){
							 onDeviceFound(bytes,result.getDevice());
						}
					}
				 }
			 };

		}
		else
		{
			 this.leScanCallback = new BluetoothAdapter.LeScanCallback()
			 {
			 	public void onLeScan(BluetoothDevice device, int rssi, byte [] scanRecord)
			 	{
					if(isSupportedScanRecord(scanRecord)){
						onDeviceFound(scanRecord,device);
					}
			 	}
			 };
		}

	 	startScan();
	}

	/**
	 * Stops scanning only; an existing GATT connection is left open.
	 */
	public void stop()
	{
    	DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "stop: BLE Scan stopping ");
    	stopScan();
	}

	/**
	 * Uses the public TRANSPORT_LE overload from API 23, the reflection path on API 21 and 22, and
	 * the plain overload below that, always with autoConnect false. It returns true for any
	 * non-null device, even if the connection object came back null.
	 */
	@SuppressWarnings("deprecation")
	public boolean connectGatt(BluetoothDevice device)
	{
		if (device != null)
		{
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "connectGATT: connecting to " + device.getName());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "connectGATT: Marshmallow or above. Use TRANSPORT_LE");
				this.gatt = device.connectGatt(context, false, gattCallback, BluetoothDevice.TRANSPORT_LE);
			}
			else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "connectGATT: Lollipop. Use TRANSPORT_LE using reflection");
				this.gatt = connectGattCompat(device,context,false,gattCallback);
			} else {
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG,TAG, "connectGATT: below Lollipop. Use connectGatt with no transport.");
				this.gatt = device.connectGatt(context, false, gattCallback);
			}
		}
		else
		{
			return false;
		}

		return true;
	}



    /**
     * Only disconnects. The STATE_DISCONNECTED callback that follows removes the bond, and message
     * 2 then closes the GATT object and clears activeScanner. The argument is not used.
     */
    public void onScannerReleased(BluetoothLEScanner bleScanner)
	{
		this.disconnectGatt();
	}

    /**
     * Stores the scanner in the static field used by the compact-marker check in onDeviceFound.
     */
    public void setScanner(BluetoothLEScanner activeScanner) {
		currentScanner = activeScanner;
	}
}

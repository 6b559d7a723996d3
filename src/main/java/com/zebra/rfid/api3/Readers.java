/*
 * Finds RFID readers reachable over Bluetooth, a serial service and USB, and tells registered
 * handlers when a reader appears or disappears. The handler list, the transport filter, the
 * context and the lock are static, so every Readers instance shares them. The two-argument
 * constructor stores the context and registers the receivers, and it must run before listing or
 * disposing. GetAvailableRFIDReaderList builds a snapshot by calling the three add methods in
 * turn. onReceive and the inner Bluetooth receiver turn broadcasts into appeared or disappeared
 * callbacks. Dispose clears the handlers, unregisters the receivers and drops the context.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.Set;
import java.util.logging.Level;

public class Readers extends BroadcastReceiver {

	/**
	 * Static, so a handler attached through any instance, or before any instance exists, gets
	 * events from every Readers instance. Only Dispose clears the whole list.
	 */
	private static ArrayList<RFIDReaderEventHandler> handlers = new ArrayList<RFIDReaderEventHandler>();
	private DataWedgeReceiver dataWedgeReceiver;
	/**
	 * Log tag used only for DataWedgeReceiver's error output.
	 */
	private String tag = "RFIDAPI3";
	/**
	 * Callbacks run synchronously inside the receivers' onReceive calls, once per attached handler
	 * for each event.
	 */
	public interface RFIDReaderEventHandler {
		public void RFIDReaderAppeared(ReaderDevice readerDevice);
		public void RFIDReaderDisappeared(ReaderDevice readerDevice);
	}
	public static void attach(RFIDReaderEventHandler eventHandler)
	{
		// The contains check keeps a handler from being added twice, so each handler gets one
		// callback per event. Matching uses the handler's equals.
		if (!handlers.contains(eventHandler))
			handlers.add(eventHandler);
	}
	public static void deattach(RFIDReaderEventHandler eventHandler)
	{
		// Removing a handler that was never attached leaves the list unchanged.
		handlers.remove(eventHandler);
	}
	private void onUsbAttached(String device)
	{
		LOGGER.log(Level.INFO, "DeviceAttached to "+device);
		// proceeds only for the NODEVICE placeholder; the reader name is read after connecting
		if(device != "NODEVICE") return;
		// The ReaderDevice is built before connecting. Its name, host name and serial are filled
		// in afterwards from the name that connect stores in RfidUsbMgr.readerName.
		ReaderDevice readerDevice = new ReaderDevice(device, "USB_PORT",new RFIDReader(device,0,0,"ASCII","SERVICE_USB"));
		try {
			// A failed connect is only logged. Execution then goes on with whatever readerName
			// RfidUsbMgr currently holds.
			RfidUsbMgr.getInstance().connect(device);
		} catch (RemoteException e) {
			LOGGER.log(Level.INFO, "Usb transport connect failed "+device);
		}
			String deviceName = RfidUsbMgr.getInstance().readerName;
			// "::EA" separates name and serial. For example, "READER::EA0042" gives the name
			// "READER" and the serial "0042". A string without the separator becomes the whole
			// name, and the serial is left unset.
			String[] splitName = deviceName.split("::EA");
			readerDevice.setName(splitName[0]);
			readerDevice.getRFIDReader().setHostName(splitName[0]);
			if(splitName.length>1){
				readerDevice.setSerialNumber(splitName[1]);
			}
			// One ReaderDevice object is passed to every handler. The COM and Bluetooth paths
			// instead build a new one per handler.
			for (RFIDReaderEventHandler eventHandler : handlers) {
				LOGGER.log(Level.INFO, "UsbDeviceattached: RFIDReaderAppeared "+deviceName);
				eventHandler.RFIDReaderAppeared(readerDevice);
			}

	}
	private void onUsbDetached(String device)
	{
		for (RFIDReaderEventHandler eventHandler : handlers) {
			LOGGER.log(Level.INFO, "UsbDeviceDeattached: RFIDReaderDisappeared "+device);
			// The reset runs once per handler inside the loop, so with no handlers attached the
			// device list is not reset at all.
			DeviceListMgr.reset();
			// The RFIDReader is null here. A disappearance event carries only the name, the
			// transport string and, when present, the serial.
			ReaderDevice readerDevice = new ReaderDevice(device, "USB_PORT", null);
			String[] splitName = device.split("::EA");
			readerDevice.setName(splitName[0]);
			if(splitName.length>1){
				readerDevice.setSerialNumber(splitName[1]);
			}
			eventHandler.RFIDReaderDisappeared(readerDevice);
		}
	}

	private void onComAttached(String device)
	{
		for (RFIDReaderEventHandler eventHandler : handlers) {
			LOGGER.log(Level.INFO, "DeviceAttached:RFIDReaderAppeared "+device);
			// A new ReaderDevice and RFIDReader are built for each handler, so handlers never
			// share the reader object.
			ReaderDevice readerDevice = new ReaderDevice(device, "COM_PORT",new RFIDReader(device,0,0,"ASCII","SERVICE_SERIAL"));
			readerDevice.getRFIDReader().setHostName(device);
			eventHandler.RFIDReaderAppeared(readerDevice);
		}

	}
	private void onComDetached(String device)
	{
		for (RFIDReaderEventHandler eventHandler : handlers) {
			LOGGER.log(Level.INFO, "DeviceDeattached :RFIDReaderDisappeared "+device);
			eventHandler.RFIDReaderDisappeared(new ReaderDevice(device, "COM_PORT", null));
		}
	}
	private void onBluetoothAttached(BluetoothDevice device)
	{
		// Bluetooth events are dropped unless the static transport filter includes Bluetooth. That
		// filter is whatever the latest constructor or setTransport call on any instance stored.
		if((transport == ENUM_TRANSPORT.BLUETOOTH) || (transport == ENUM_TRANSPORT.ALL)) {
			// Only names accepted by isSupportedReader produce callbacks. Devices without a name
			// are skipped.
			if (isSupportedReader(device)) {
				for (RFIDReaderEventHandler eventHandler : handlers) {
					LOGGER.log(Level.INFO, "RFIDReaderAppeared "+device.getName());
					ReaderDevice readerDevice = new ReaderDevice(device.getName(), device.getAddress(), new RFIDReader(device.getName(),0,0,"ASCII","BLUETOOTH"));
					readerDevice.getRFIDReader().setHostName(device.getName());
					eventHandler.RFIDReaderAppeared(readerDevice);
				}
			}
		}
	}
	private void onBluetoothDetached(BluetoothDevice device)
	{
		if((transport == ENUM_TRANSPORT.BLUETOOTH) || (transport == ENUM_TRANSPORT.ALL)) {
			if (isSupportedReader(device)) {
				for (RFIDReaderEventHandler eventHandler : handlers) {
					LOGGER.log(Level.INFO, "RFIDReaderDisappeared "+device.getName());
					eventHandler.RFIDReaderDisappeared(new ReaderDevice(device.getName(), device.getAddress(), null));
				}
			}
		}
	}
	private void addUsbDevices(ArrayList<ReaderDevice> usbDeviceList) throws InvalidUsageException{
		if((transport == ENUM_TRANSPORT.SERVICE_USB) || (transport == ENUM_TRANSPORT.ALL)) {
			// The lock serializes USB listing with serial listing and with Dispose, which nulls
			// the context.
			synchronized (lock) {
				if (context != null) {
						RfidUsbMgr.init(context);
					// This placeholder name and reader are kept only if the device list is empty.
					// Otherwise the first entry's name replaces them.
					String unknownReader = "NGRFDXX";
					ReaderDevice  readerDevice = new ReaderDevice(unknownReader,"USB_PORT",new RFIDReader(unknownReader,0,0,"ASCII","SERVICE_USB"));

					ArrayList<String> usbList = DeviceListMgr.getDeviceList();
					if(usbList!=null && usbList.size() != 0)
					{
						// Only the first list entry is considered. A "NODEVICE" entry adds nothing
						// to the result.
						String deviceName = usbList.get(0);
						if(!deviceName.equals("NODEVICE")) {
							String[] splitName = deviceName.split("::EA");
							readerDevice.setName(splitName[0]);
							readerDevice.getRFIDReader().setHostName(splitName[0]);
							if(splitName.length>1){
								readerDevice.setSerialNumber(splitName[1]);
							}
							readerDevice.setTransport("SERVICE_USB");
							usbDeviceList.add(readerDevice);
						}
					} else {
						// With an empty or null list, the placeholder reader is disposed and any
						// failure is logged. The result list stays untouched.
						try {
							readerDevice.getRFIDReader().Dispose();
						} catch (Exception e) {
							LOGGER.log(Level.INFO,e.getMessage());
						}
					}
				} else {
					// The context is null when the no-argument constructor was used or after
					// Dispose. GetAvailableRFIDReaderList rethrows this exception.
					throw new InvalidUsageException("RFID service context is null", "Application context is null");
				}
			}
		}
	}
	@SuppressLint("WrongConstant")
	private void addSerialServiceDevices(ArrayList<ReaderDevice> serialDeviceList) throws InvalidUsageException{
		if((transport == ENUM_TRANSPORT.SERVICE_SERIAL) || (transport == ENUM_TRANSPORT.ALL)) {
			synchronized (lock) {

				ComponentName symbolRfidService = new ComponentName("com.zebra.rfid.rfidmanager", "com.zebra.rfid.rfidmanager.RFIDService");
				if (context != null) {
					Object service = null;
					try {
						// Above API 28 the service handle comes from RfidServiceMgr, and an
						// IllegalStateException there leaves it null. On API 28 and below it is
						// the system service named "rfid".
						if (Build.VERSION.SDK_INT > 28) {
							try {
								service = RfidServiceMgr.getInstance();
							} catch (IllegalStateException e1) {
								LOGGER.log(Level.INFO, "rfid service null");
							}
						} else {
							service = context.getSystemService("rfid");
						}
						// Because || short-circuits, getServiceInfo is called only when no service
						// handle was found. It throws NameNotFoundException if the component is
						// not installed, which is caught below.
						if (service != null || context.getPackageManager().getServiceInfo(symbolRfidService, PackageManager.MATCH_DEFAULT_ONLY) != null) {
							ReaderDevice readerDevice = new ReaderDevice("Trapper", "COM_PORT", new RFIDReader("Trapper",0,0,"ASCII","SERVICE_SERIAL"));
							ArrayList<String> serialList = DeviceListMgr.getDeviceList();
							if(serialList!=null && serialList.size() != 0)
							{
								// The first list entry becomes both the display name and the host
								// name of the reader.
								String ip = serialList.get(0);
								readerDevice.setName(ip);
								readerDevice.getRFIDReader().setHostName(ip);
								readerDevice.setTransport("SERVICE_SERIAL");
								// The capabilities belong to the reader just built, so a serial
								// number is copied only if construction already filled them in.
								if(readerDevice.getRFIDReader().ReaderCapabilities !=null) {
									readerDevice.setSerialNumber(readerDevice.getRFIDReader().ReaderCapabilities.m_sSerialNumber);
								}
								serialDeviceList.add(readerDevice);
							}
						}
					} catch (PackageManager.NameNotFoundException e) {
						if ((transport == ENUM_TRANSPORT.SERVICE_SERIAL) || (transport == ENUM_TRANSPORT.ALL))
							throw new InvalidUsageException("RFID service is not installed or available","ERROR_PACKAGE_NOT_FOUND");
					}
				} else {
					if ((transport == ENUM_TRANSPORT.SERVICE_SERIAL) || (transport == ENUM_TRANSPORT.ALL))
						throw new InvalidUsageException("RFID service context is null", "Application context is null");
				}
			}
		}
	}
	private void addPairedDevices(ArrayList<ReaderDevice> bluetoothDeviceList)
	{
		if((transport == ENUM_TRANSPORT.BLUETOOTH) || (transport == ENUM_TRANSPORT.ALL)) {
			// Nothing is listed while the adapter is off. Otherwise every bonded device whose name
			// passes isSupportedReader is added.
			if (BluetoothAdapter.getDefaultAdapter().isEnabled()) {
				Set<BluetoothDevice> set = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
				for (BluetoothDevice device : set) {
					if (isSupportedReader(device)) {
						LOGGER.log(Level.INFO, "loadPairedDevices " + device.getName());
						ReaderDevice readerDevice = new ReaderDevice(device.getName(), device.getAddress(), new RFIDReader(device.getName(),0,0,"ASCII","BLUETOOTH"));
						readerDevice.getRFIDReader().setHostName(device.getName());
						readerDevice.setTransport("BLUETOOTH");
						// For Bluetooth readers the serial number field holds the device's
						// hardware address.
						readerDevice.setSerialNumber(device.getAddress());
						bluetoothDeviceList.add(readerDevice);
					}
				}
			}
		}
	}
	public static final RFIDLogger LOGGER = RFIDReader.LOGGER;
	/**
	 * Shared by USB listing, serial listing and Dispose across all instances.
	 */
	protected static final Object lock = new Object();
	protected static String defaultHost;
	/**
	 * This is an instance method that writes a static field, so it changes the filter for every
	 * Readers instance.
	 */
	public void setTransport(ENUM_TRANSPORT transport) {
		this.transport = transport;
	}

	protected  static ENUM_TRANSPORT transport;
	private boolean isSupportedReader(BluetoothDevice device)
	{
		// Matching is by name prefix only, so any suffix after an accepted prefix counts. A null
		// name is rejected before startsWith is called.
		if(device.getName() != null && (device.getName().startsWith("RFD8500") || device.getName().startsWith("RFD40") || device.getName().startsWith("RFD90")))
		{
			return true;
		}
		return false;
	}
	/**
	 * Sets Bluetooth as the default filter only when no transport was chosen yet. It stores no
	 * context and registers no receivers, so no broadcast events reach this instance.
	 */
	public Readers()
	{
		if(transport == null)
			transport = ENUM_TRANSPORT.BLUETOOTH;
	}
	protected static Context context;
	/**
	 * Registered only with the Bluetooth filter in registerReceivers. Its "available" and
	 * "disappeared" cases are therefore not reached through that registration.
	 */
	private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// ACTION_STATE_CHANGED is received but deliberately ignored.
			switch (intent.getAction()) {
				case BluetoothAdapter.ACTION_STATE_CHANGED: {
					break;
				}
				case BluetoothDevice.ACTION_BOND_STATE_CHANGED: {
					// BOND_BONDED reports an appearance and BOND_NONE a disappearance.
					// BOND_BONDING, or a missing state that reads as -1, is ignored.
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

					if (device != null) {
						if (state == BluetoothDevice.BOND_BONDED) {
							onBluetoothAttached(device);
						} else if (state == BluetoothDevice.BOND_NONE) {
							onBluetoothDetached(device);
						}
					}
					break;
				}
				case BluetoothDevice.ACTION_ACL_CONNECTED: {
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					// An ACL connection reports an appearance even for a reader that is already
					// bonded, so a handler can get repeated appeared events for the same device.
					onBluetoothAttached(device);
					break;
				}
				case "available": {
					String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
					onComAttached(device);
					break;
				}
				case "disappeared": {
					String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
					onComDetached(device);
					break;
				}
			}
		}
	};

	private void registerReceivers()
	{
		// These four actions go through LocalBroadcastManager, so only broadcasts sent inside this
		// process reach the outer onReceive.
		IntentFilter intentFilter = new IntentFilter("available");
		intentFilter.addAction("disappeared");
		intentFilter.addAction("attached");
		intentFilter.addAction("deattached");

		LocalBroadcastManager.getInstance(context).registerReceiver(this,intentFilter);

		dataWedgeReceiver = new DataWedgeReceiver();
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.symbol.datawedge.api.RESULT_ACTION");
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		// The result receiver and the Bluetooth receiver use the context directly. Dispose must
		// unregister all three registrations.
		context.registerReceiver(dataWedgeReceiver, filter);

		IntentFilter btIntentFilter = new IntentFilter();
		btIntentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		btIntentFilter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		btIntentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
		context.registerReceiver(bluetoothReceiver, btIntentFilter);
	}

	public Readers(Context context, ENUM_TRANSPORT transport) {
		// Writes the static context and transport, which replaces them for every instance,
		// including any created earlier.
		this.context = context;
		this.transport = transport;
		registerReceivers();
	}

	public void Dispose()	{
		// Handlers are cleared for all instances, because the list is static.
		synchronized (lock) {
			handlers.clear();
			DeviceListMgr.reset();
			try
			{
				if (context != null)
				{
					LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
					context.unregisterReceiver(dataWedgeReceiver);
					context.unregisterReceiver(bluetoothReceiver);
				}
			}catch (IllegalArgumentException e)
			{
				LOGGER.log(Level.INFO,"Invalid context : IllegalArgumentException");
			}
			
			// With the context null, a later listing that includes serial or USB transport throws
			// InvalidUsageException.
			context = null;
		}

	}
	
	/**
	 * This method will return list of eligible RFID Readers available
	 The list may be empty if no Reader is found
	 * */
	public ArrayList<ReaderDevice> GetAvailableRFIDReaderList() throws InvalidUsageException {
		ArrayList<ReaderDevice> availableReaders = new ArrayList<>();
		ArrayList<ReaderDevice> bluetoothDeviceList = new ArrayList<>();
		ArrayList<ReaderDevice> serialDeviceList = new ArrayList<>();
		ArrayList<ReaderDevice> usbDeviceList = new ArrayList<>();
		// The result order is Bluetooth, then serial, then USB readers.
		addPairedDevices(bluetoothDeviceList);
		try
		{
			addSerialServiceDevices(serialDeviceList);
		}catch (InvalidUsageException ex){
			LOGGER.log(Level.INFO," Serial devices not found");
		}
		try
		{
			addUsbDevices(usbDeviceList);
		}catch (InvalidUsageException ex){
			LOGGER.log(Level.INFO," USB devices not found");
			throw ex;
		}

		availableReaders.addAll(bluetoothDeviceList);
		availableReaders.addAll(serialDeviceList);
		availableReaders.addAll(usbDeviceList);
		return availableReaders;
	}


	/**
	 * Registered only through LocalBroadcastManager with the four custom actions. The Bluetooth
	 * cases below run only if such intents are sent locally.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// this will be called when a new USB device
		// has been attached or detached

		switch(intent.getAction()){
			case BluetoothAdapter.ACTION_STATE_CHANGED:
			{
				break;
			}
			case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
			{
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				int state = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, -1);

				if (device != null) {
					if (state == BluetoothDevice.BOND_BONDED) {
						onBluetoothAttached(device);
					} else if (state == BluetoothDevice.BOND_NONE) {
						onBluetoothDetached(device);
					}
				}
				break;
			}
			case "available": {
				String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
				onComAttached(device);
				break;
			}
			case "disappeared": {
				String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
				onComDetached(device);
				break;
			}
			// "attached" and "deattached" are the USB notifications. "available" and "disappeared"
			// are the serial (COM) ones.
			case "attached": {
				String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
				onUsbAttached(device);
				break;
			}
			case "deattached": {
				String device = intent.getStringExtra(Constants.EXTRA_DEVICE);
				onUsbDetached(device);
				break;
			}
		}
	}


	/**
	 *  Set once DataWedge answers a scanner enable or disable request
	 */
	protected static boolean scannerEnabled = false;
	class DataWedgeReceiver extends BroadcastReceiver
	{
		@Override
		public void onReceive(Context context, Intent intent) {
			String command = intent.getStringExtra("COMMAND");
			String commandIdentifier = intent.getStringExtra("COMMAND_IDENTIFIER");
			String result = intent.getStringExtra("RESULT");
			try {
				// Results for any other command, and results missing an identifier or result
				// string, are ignored and leave the flag unchanged.
				if (command == null || !command.equals("com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN")) {
					return;
				}

				if (commandIdentifier == null || result == null) {
					return;
				}

				if (commandIdentifier.equals("RFIDAPI3_ENABLE_SCANNER")) {
					Bundle resultInfo = new Bundle();
					String info = "";
					if (intent.hasExtra("RESULT_INFO")) {
						resultInfo = intent.getBundleExtra("RESULT_INFO");

						for (String key : resultInfo.keySet()) {
							// Each entry is appended as "key: value" followed by a newline. For
							// example, RESULT_CODE holding "X" adds "RESULT_CODE: X". getString
							// yields null for values that are not strings.
							info += key + ": " + resultInfo.getString(key) + "\n";
						}
					}

					if (result.equals("SUCCESS")) {
						LOGGER.log(Level.INFO, "Scanner Enabled...");
					}
					else {
						LOGGER.log(Level.INFO, "Failed to Enable scanner ..." + info);
					}
				}
				else if (commandIdentifier.equals("RFIDAPI3_DISABLE_SCANNER")) {
					Bundle resultInfo = new Bundle();
					String info = "";
					if (intent.hasExtra("RESULT_INFO")) {
						resultInfo = intent.getBundleExtra("RESULT_INFO");

						for (String key : resultInfo.keySet()) {
							info += key + ": " + resultInfo.getString(key) + "\n";
						}
					}

					if (result.equals("SUCCESS")) {
						LOGGER.log(Level.INFO, "Scanner Disabled...");
					}
					else {
						LOGGER.log(Level.INFO, "Failed to Disable scanner ..." + info);
					}
				}
				else {
					return;
				}
				// Reached after either identifier's result, whether or not it was SUCCESS. Unknown
				// identifiers have already returned above.
				scannerEnabled = true;
			}
			catch (NullPointerException e)
			{
				// A NullPointerException while parsing the result is logged under the tag, and the
				// flag is left as it was.
				Log.e(tag, "  DW API result not expected ");
			}
		}
	}
}

/*
 * Finds attached USB scanners by matching each device the system USB service lists against a fixed
 * vendor ID and one of two product IDs, one for the SNAPI path and one for the CDC path. Each scan
 * builds a scanner object for each match the app already has permission for and the handler does
 * not yet know, and adds it to the caller's set once it initializes. For a match without
 * permission it registers a broadcast receiver and asks the user. A later grant is reported to the
 * SDK handler by that receiver rather than through the set. setSdkHandler must be called before
 * any scan, because both scans and the receiver call into the handler.
 */
package com.zebra.scannercontrol;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Set;

/**
 * USB Scanner Discovery Mechanism
 */

class UsbScannerDiscovery
{
	/**
	 * These fields are static, so every instance shares them; each constructor call overwrites
	 * logTag and context for all instances.
	 */
	private static String logTag;
	private static Context context;
	/**
	 * Reassigned at the start of every scan, so the permission receiver always passes the manager
	 * from the latest scan to the handler.
	 */
	private static UsbManager usbManager;
	/**
	 * Dereferenced without a null check in both scans and in the receiver, so it must be set
	 * first.
	 */
	private static SDKHandler sdkHandler;
	/**
	 * One receiver instance is registered again for every device that lacks permission. The action
	 * check below filters out any other broadcast that reaches it.
	 */
	private final BroadcastReceiver usbPermissionReceiver = new BroadcastReceiver()
	{
		// The usbPermissionReceiver gets called when the user makes a decision on
		// whether to allow the app permission to the device.
		// Once this happens, a scanner appeared event is sent up
		// through the SDK handler.
		@Override
		public void onReceive(Context context, Intent intent)
		{
			if ("com.android.example.USB_PERMISSION".equals(intent.getAction()))
			{
				// Locks on the anonymous receiver itself, so replies handled by this receiver are
				// processed one at a time.
				synchronized (this)
				{
					UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
					// A missing extra defaults to false, so such a reply is treated as a denial
					// and only logged.
					if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false))
					{
						// A grant that carries no device is ignored without any log entry.
						if (device != null) {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mUsbPermissionReceiverInit() Permission received. Scanner appeared event sent");
							sdkHandler.usbDeviceAppeared2(device, usbManager);
						}
					}
					else
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "mUsbPermissionReceiverInit() Permission NOT received.");
					}
				}
			}
		}
	};
	/**
	 * Constructor
	 * @param context - Context of the application
	 */
	public UsbScannerDiscovery(Context context)
	{
		logTag = UsbScannerDiscovery.class.getSimpleName();
		UsbScannerDiscovery.context = context;
	}
	/**
	 * Getting available USB scanners supporting SNAPI protocol
	 *
	 * @param scannerList set that receives the available scanners
	 */
	public void getAvailableScanners(Set<UsbScanner> scannerList)
	{
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Started");
		// Fetched fresh on each call. If the service is unavailable, the scan returns without
		// touching the list and skips the completion log.
		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);

			if (usbManager != null)
			{
				HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() System has " + deviceList.size() + " USB devices");
				for (final UsbDevice device : deviceList.values())
				{
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Device " +  device.getDeviceName() + " vendorID is " + device.getVendorId() + " productID is " + device.getProductId());
					// vendor ID and SNAPI product ID of the supported scanners
					if (device.getVendorId() == 1504 && device.getProductId() == 6400)
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Matching device found");
						// A device with permission is handled right away. One without it takes the
						// request path and is not added during this call.
						if (usbManager.hasPermission(device))
						{
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() manager has permissions to communicate with the device");
							// Skips devices the handler already tracks, so repeated scans do not
							// build duplicate scanner objects for the same device.
							if (sdkHandler.isUsbDeviceAvailable(device))
								{
									DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Device is already available");
								} else {
									DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Creating a new USB device object");
									UsbScanner usbDevice = new UsbScanner(context);
									// The system device name is used both as the display name and
									// as the internal name on this path.
									usbDevice.setScannerName(device.getDeviceName());
									usbDevice.setInternalName(device.getDeviceName());
									usbDevice.setProductID(device.getProductId());
									usbDevice.setVendorID(device.getVendorId());
									usbDevice.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI);
									usbDevice.setUsbManager(usbManager);
									usbDevice.setUsbDevice(device);
									// The scanner is added only if initialization with the handler
									// succeeds. A device that fails here is logged and left out.
									if (usbDevice.initialize(sdkHandler))
									{
										scannerList.add(usbDevice);
										DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() " + usbDevice.getScannerName() + " has added in to the scannerList");
									} else {
										DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() " + usbDevice.getScannerName() + " Unable to initialize. Ignore that. ");
									}
								}
							}
						else
						{
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Matching device found and permission requested");
							final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
							PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
							IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
							// Registering before the request means the receiver is already
							// listening when the user's answer is broadcast.
							context.registerReceiver(usbPermissionReceiver, filter);
							// The answer arrives later and asynchronously. A grant reaches the
							// handler through usbDeviceAppeared2, not through scannerList.
							usbManager.requestPermission(device, permissionIntent);
						}
					}
				}
				// The count is the size of the whole set, so it includes any entries the caller
				// put in before this call.
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Completed and found " + scannerList.size() + " USB Scanners that has permissions");
			}
	}

	/**
	 * Getting available USB CDC scanners
	 *
	 * @param scannerList set that receives the available scanners
	 */
	public void getAvailableCdcScanners(Set<USBCDCScanner> scannerList)
	{
		// Follows the same flow as the SNAPI scan and reuses its log text, but matches a different
		// product ID and builds CDC scanner objects.
		DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Started");
		usbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
		if (usbManager != null)
		{
			HashMap<String, UsbDevice> deviceList = usbManager.getDeviceList();
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() System has " + deviceList.size() + " USB devices");
			for (final UsbDevice device : deviceList.values())
			{
				DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Device " + device.getDeviceName() + " vendorID is " + device.getVendorId() + " productID is " + device.getProductId());
				// vendor ID and CDC product ID of the supported scanners
				if (device.getVendorId() == 1504 && device.getProductId() == 5889)
				{
					DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Matching device found");
					if (usbManager.hasPermission(device))
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() manager has permissions to communicate with the device");
						if (sdkHandler.isUsbDeviceAvailable(device)) {
							DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Device is already available");
						} else
							{
								DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Creating a new USB device object");
								// Unlike the SNAPI path, the display name is set after the IDs and
								// may come from the product string rather than the device name.
								USBCDCScanner usbDevice = new USBCDCScanner(context);
								usbDevice.setInternalName(device.getDeviceName());
								usbDevice.setProductID(device.getProductId());
								usbDevice.setVendorID(device.getVendorId());
								// UsbDevice.getProductName exists only from API 21. Older releases
								// fall back to the system device name.
								if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
								{
									usbDevice.setScannerName(device.getProductName());
								}
								else
								{
									usbDevice.setScannerName(device.getDeviceName());
								}
								// Marks these objects with the CDC connection type, so the rest of
								// the SDK can tell them apart from SNAPI scanners found by the
								// other scan.
								usbDevice.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC);
								usbDevice.setUsbManager(usbManager);
								usbDevice.setUsbDevice(device);
								// As with SNAPI, only scanners that initialize successfully are
								// added to the set.
								if (usbDevice.initialize(sdkHandler))
								{
									scannerList.add(usbDevice);
									DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() " + usbDevice.getScannerName() + " has added in to the scannerList");

								} else {
									DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() " + usbDevice.getScannerName() + " Unable to initialize. Ignore that. ");
								}
							}
					}
					else
					{
						DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Matching device found and permission requested");
						final String ACTION_USB_PERMISSION = "com.android.example.USB_PERMISSION";
						PendingIntent permissionIntent = PendingIntent.getBroadcast(context, 0, new Intent(ACTION_USB_PERMISSION), 0);
						IntentFilter filter = new IntentFilter(ACTION_USB_PERMISSION);
						// Uses the same receiver and action as the SNAPI path, so a grant here
						// also goes to usbDeviceAppeared2.
						context.registerReceiver(usbPermissionReceiver, filter);
						usbManager.requestPermission(device, permissionIntent);
					}
				}
			}
			DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "getAvailableScannersList() Completed and found " + scannerList.size() + " USB Scanners that has permissions");
		}
	}

	/**
	 * Must be called before getAvailableScanners, getAvailableCdcScanners or any permission reply.
	 * Because the field is static, it replaces the handler for every instance.
	 */
	public void setSdkHandler(SDKHandler sdkHandler) {
		UsbScannerDiscovery.sdkHandler = sdkHandler;
	}
}

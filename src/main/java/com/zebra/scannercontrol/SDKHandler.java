/*
 * Keeps the registry of scanners reachable over classic Bluetooth, Bluetooth LE, USB SNAPI and USB
 * CDC, and implements IDcsSdkApi on it. Scanners enter availableScanners through discovery,
 * through broadcasts handled by bluetoothReceiver, or through the package-level appearance
 * callbacks. When removed, most of them move to backupScanners, so a returning scanner gets its
 * old ID back by name. operationalMode is a bit mask set by dcssdkSetOperationalMode, and it gates
 * discovery and most event handlers. Connects dispatch on connection type: a classic Bluetooth
 * connect may wait on bondLock for pairing, and a disconnect event with auto re-establishment set
 * starts a ConnectionListener that retries the connect.
 */
package com.zebra.scannercontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_BT_PROTOCOL;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_BT_SCANNER_CONFIG;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_COMMAND_OPCODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_CONN_TYPES;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_EVENT;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_MODE;
import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Building an instance resets the static nextScannerId to 1 and btDiscoveryEnabled to true. It
 * also registers a receiver on the given Context, so the static state and the receiver
 * registration affect any earlier instance as well. dcssdkClose is the counterpart that
 * unregisters the receiver and stops both Bluetooth managers. It does not clear availableScanners
 * or backupScanners.
 */
public class SDKHandler implements IDcsSdkApi {

    /**
     * The same object is kept for the handler's lifetime. dcssdkSetIDCConfig copies one flag into
     * it instead of replacing it.
     */
    private IDCConfig idcConfig;
    public static final int sleepDuration = 1000;
    /**
     * Static and assigned in initialize, so it is null until the first SDKHandler has been
     * constructed. Every instance writes the same simple class name into it.
     */
    private static String logTag;

    /**
     * Top-level scanners known to the SDK, active or not. Auxiliary scanners hang off their
     * parent's auxScanners map and are not members. Duplicates are kept out by checks made before
     * each add: by name for Bluetooth, and by internal name within the same connection type for
     * USB. The set itself does not enforce this.
     */
    private Set<AbstractScanner> availableScanners = new HashSet<AbstractScanner>();
    /**
     * Every use goes through tryLock with a 10-second limit, and the guarded add, remove or
     * replace is skipped when the wait times out. Readers such as the list getters,
     * findScannerById and usbDeviceAppeared2 touch availableScanners without taking it.
     */
    Lock devicesLock = new ReentrantLock();

    /**
     * Scanners that left availableScanners are kept here so the assignNextScannerId methods can
     * give a returning scanner, matched by name, its previous ID. The assign methods remove an
     * entry from this set when they reuse its ID.
     */
    private Set<AbstractScanner> backupScanners = new HashSet<AbstractScanner>();
    /**
     * Guards backupScanners with 10-second tryLock waits. If a wait times out during removal, the
     * scanner is not backed up and gets a fresh ID when it comes back.
     */
    Lock backupLock = new ReentrantLock();

    /**
     * Used by raiseScannerAppearanceDisappearanceNotification2 and copied into each scanner as it
     * is added. While it is null, that method raises no appearance or disappearance events.
     */
    private IDcsSdkApiDelegate delegate;
    /**
     * Bit mask of DCSSDK_MODE values. dcssdkSetOperationalMode ORs each requested mode in, and
     * only DCSSDK_OPMODE_DISABLED resets it to 0. Handlers test a mode with (operationalMode &
     * bit) == bit, so several transports can be on at once.
     */
    private int operationalMode;
    /**
     * Bit mask of subscribed DCSSDK_EVENT values. Each scanner gets a copy when it is added, and
     * all listed top-level scanners get the new value whenever it changes.
     */
    private int notificationEventsMask;
    /**
     * When true, dcssdkSetOperationalMode runs a discovery pass with notifications right after
     * enabling BT_NORMAL, SNAPI or USB CDC. The value is also passed to the Bluetooth manager's
     * detection setup.
     */
    private boolean availableScannerDetection;

    /**
     * Bluetooth devices from ACTION_FOUND broadcasts whose address matched no listed scanner at
     * the time. connectBluetoothDevice searches this set by address to find the device it pairs
     * with.
     */
    private Set<BluetoothDevice> foundDevices = new HashSet<BluetoothDevice>();

    /**
     * Used to register the receiver, send the service broadcasts, read settings and resources, and
     * construct every manager and scanner object.
     */
    private final Context context;
    /**
     * Created once in initialize, so unlike the Bluetooth managers it exists for the handler's
     * whole lifetime. Both USB modes list scanners through it.
     */
    private UsbScannerDiscovery usbScannerManager;
    /**
     * Created lazily when BT_NORMAL mode is set or the adapter reports STATE_ON.
     * dcssdkStartScanForAvailableDevices, dcssdkEnableBluetoothScannersDiscovery,
     * dcssdkSetSTCEnabledState and the classic Bluetooth branches call it without a null check, so
     * they depend on one of those two events having happened.
     */
    private BluetoothManager bluetoothManager;
    /**
     * Created lazily in the BT LE mode case and on adapter STATE_ON. The LE branches of connect
     * and disconnect, removeBleScanner and removeBleScannerIfPresent call it without a null check.
     */
    private com.zebra.scannercontrol.ConnectionCredits bleManager;

    /**
     * The timer thread of the current discovery run, replaced on each
     * dcssdkStartScanForAvailableDevices call. A non-null value tells connect and rescan code to
     * end the run by notifying discoveryLock rather than calling stopScan directly.
     */
    private DiscoveryThread discoveryThread;
    /**
     * The monitor the DiscoveryThread waits on. A notify ends that wait early, so the thread stops
     * the Bluetooth scan at once instead of after 10 s.
     */
    private final Object discoveryLock;
    /**
     * The monitor connectToAvailableScanner2 waits on for up to 25 s while a classic Bluetooth
     * scanner pairs. handleBondStateChanged notifies it when a bond completes while
     * waitingForConnection is set.
     */
    private final Object bondLock;
    /**
     * Set at the start of every connect attempt. handleBondStateChanged uses it to choose between
     * waking the waiting connect and adding the newly bonded device as a fresh scanner.
     */
    private boolean waitingForConnection = false;

    /**
     * Filled by the Bluetooth manager during discoverAvailableScanners. Each pass stops these
     * scanners' RSM event threads and empties the set before it is refilled.
     */
    private Set<BluetoothScanner> btScanners;

    /**
     * The next fresh scanner ID. It is static, reset to 1 by initialize, and post-incremented by
     * the assign methods, so fresh IDs start at 1. The assign methods and their callers use 0 to
     * mean that no ID was found or assigned.
     */
    static int nextScannerId;
    /**
     * While true, bluetoothReceiver ignores ACTION_FOUND and bond-state broadcasts. It is static,
     * and dcssdkStartScanForAvailableDevices is the only code that writes it, setting it to false.
     */
    private static boolean discoveryIdle = true;

    /**
     * Cleared just before a ConnectionListener thread starts, and set by every successful classic
     * Bluetooth or LE session setup. The listener checks it after each 5-second pause and stops
     * retrying once it is true.
     */
    private boolean connected;
    /**
     * The local adapter address used in pairing barcodes. The constructors fill it from
     * Settings.Secure and dcssdkSetBTAddress replaces it. After dcssdkClearBTAddress empties it,
     * the address-less barcode overload returns null for every protocol except SSI_BT_LE.
     */
    private String btAddress;
    /**
     * The latest random address made for an SSI_BT_LE pairing barcode. Enabling BT LE mode passes
     * this value to the LE manager, and it is still null if no LE barcode has been generated yet.
     */
    private String generatedBtAddress;

    /**
     * False only while bluetoothManager.connect2 runs. A ConnectionListener reads it once, after
     * its 6-second delay, and exits without retrying if it is false at that moment.
     */
    private boolean reconnectAllowed;
    /**
     * At most one listener is started at a time: every start site first checks isAlive and skips
     * the start while the current thread is still running.
     */
    Thread connectionListenerThread;

    /**
     * Scratch result for findScannerByIdInAux. It is static, so all instances share it, and
     * findScannerById clears it before each hierarchy search.
     */
    private static AbstractScanner foundScanner;

    /**
     * Static flag for accepting Bluetooth connections. initialize forces it to true and the
     * two-argument constructor may then override it. The enable and STC methods touch the manager
     * only when the flag actually changes.
     */
    static boolean btDiscoveryEnabled = true;

    /**
     * The last 12 characters of a UUID's 36-character string form are its final hexadecimal group,
     * so the slice taken in generateRandomBtAddress contains no hyphens.
     */
    public static final int BLUETOOTH_MAC_ADDRESS_CHARACTER_COUNT = 12;
    /**
     * Matches every two-character pair that is not at the end of the string. With
     * REPLACEMENT_DELIMITER, a colon follows every pair except the last, so "1A2B3C4D5E6F" becomes
     * "1A:2B:3C:4D:5E:6F".
     */
    public static final String MAC_ADDRESS_FORMATTING_REGULAR_EXPRESSION = "..(?!$)";
    /**
     * $0 stands for the whole match, so each pair is kept and only a colon is appended to it.
     */
    public static final String REPLACEMENT_DELIMITER = "$0:";

    // BroadcastReceiver implementation to handle Bluetooth events
    private final BroadcastReceiver bluetoothReceiver = new BroadcastReceiver() {
        // For a receiver registered without a Handler, onReceive runs on the main thread. Each
        // handler called here therefore blocks other broadcasts while it runs, including the
        // one-second sleeps in handleUsbAttached. ACTION_ACL_CONNECTED is in the filter but
        // matches no branch, so it is dropped.
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // An intent sent without an action has a null action. Returning here keeps the equals
            // calls below from throwing.
            if (action == null) {
                return;
            }
            if (action.equals(BluetoothDevice.ACTION_BOND_STATE_CHANGED)) {
                // Bond events are gated too, so the notify that wakes a pairing connect only
                // arrives after a scan has been started. Without a scan, that connect waits out
                // its full 25 s.
                if (!discoveryIdle) {
                    // A device has changed its pairing state (bond)
                    handleBondStateChanged(intent);
                }
            } else if (action.equals(BluetoothDevice.ACTION_FOUND)) {
                // Someone is advertising()
                if (!discoveryIdle)
                    handleScannerFound(intent);
            } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                // Disconnect, USB and adapter events are handled whether or not a scan has run.
                // Each handler checks operationalMode itself.
                handleAclDisconnected(intent);
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_ATTACHED)) {
                handleUsbAttached(intent);
            } else if (action.equals(UsbManager.ACTION_USB_DEVICE_DETACHED)) {
                handleUsbDetached(intent);
            } else if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
                handleAdapterStateChanged(intent);
            }
        }
    };

    /**
     * Bounds one Bluetooth discovery run. It waits on the shared lock for up to 10 s and then
     * stops the scan, whether the wait timed out or was ended early by a notify from a connect or
     * a new scan request.
     */
    class DiscoveryThread extends Thread {
        final Object lock;

        DiscoveryThread(Object lock) {
            this.lock = lock;
        }

        @Override
        public void run() {
            synchronized (lock) {
                try {
                    // Object.wait needs the monitor held, and the wait releases it so a notifier
                    // can enter its own synchronized block on the same lock.
                    lock.wait(10000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                bluetoothManager.stopScan();
            }
        }
    }

    /**
     * When the stored setting is null or ends in the zero suffix checked below, btAddress stays
     * null. It stays null until dcssdkSetBTAddress is called, so until then non-LE pairing
     * barcodes without an explicit address come back null.
     */
    public SDKHandler(Context context) {
        this.context = context;
        initialize();
        discoveryLock = new Object();
        bondLock = new Object();

        String address = Settings.Secure.getString(this.context.getContentResolver() , "bluetooth_address");
        if (address != null && ! address.endsWith("00:00:00:00:00"))
            btAddress = address;
        idcConfig = new IDCConfig();
        btScanners = new HashSet<BluetoothScanner>();
    }

    /**
     * Performs the same setup as the one-argument constructor and then applies discoveryState. It
     * must run after initialize, which forces btDiscoveryEnabled to true. Unlike
     * dcssdkSetSTCEnabledState, it restarts no manager, because none has been created by the
     * constructor.
     */
    public SDKHandler(Context context, boolean discoveryState) {
        this.context = context;
        initialize();
        discoveryLock = new Object();
        bondLock = new Object();

        String address = Settings.Secure.getString(this.context.getContentResolver() , "bluetooth_address");
        if (address != null && ! address.endsWith("00:00:00:00:00"))
            btAddress = address;
        idcConfig = new IDCConfig();
        btScanners = new HashSet<BluetoothScanner>();

        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Set dcssdkSetSTCEnabledState" );
        if (btDiscoveryEnabled != discoveryState)
            btDiscoveryEnabled = discoveryState;
    }

    /**
     * Setup shared by both constructors. nextScannerId is static, so constructing another handler
     * restarts ID numbering at 1 for every instance. The stop broadcast sent at the end is paired
     * with the start broadcast in dcssdkClose.
     */
    private void initialize() {

        usbScannerManager = new UsbScannerDiscovery(context);

        registerBluetoothReceiver();
        logTag = SDKHandler.class.getSimpleName();
        // Because connected starts true, a ConnectionListener only keeps retrying after a
        // disconnect path has cleared the flag.
        connected = true;
        reconnectAllowed = true;
        btDiscoveryEnabled = true;

        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Initialized");

        SDKHandler.nextScannerId = 1;
        Intent btScannerbroadcastIntent = new Intent("symbol.intent.BTScannerService.stop");
        this.context.sendBroadcast(btScannerbroadcastIntent);
    }

    /**
     * One filter covers Bluetooth device, bond and adapter events as well as USB attach and
     * detach. A single receiver then sorts all of them in onReceive.
     */
    private void registerBluetoothReceiver() {
        IntentFilter filter = new IntentFilter();

        filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
        filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothReceiver, filter);

    }

    /**
     * Raise notification for scanner appearance/disappearance
     * @param newScannerInfo - newly created scanner info object (added to/to be removed from list of available devices)
     * @param appearance - if true - scanner appeared, otherwise - disappeared
     */
    private void raiseScannerAppearanceDisappearanceNotification2(DCSScannerInfo newScannerInfo,
                                                                  boolean appearance) {
        // An event is sent only when every bit of its DCSSDK_EVENT value is set in
        // notificationEventsMask. The disappearance callback receives just the scanner ID, so on
        // that path the info object is used only for logging.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "raiseScannerAppearanceDisappearanceNotification() called");
        if (delegate == null)
            return;
        if (appearance) {
            if ((notificationEventsMask & DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value)
                    == DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_APPEARANCE.value) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "raiseScannerAppearanceDisappearanceNotification():" +
                                " DCSSDK_EVENT_SCANNER_APPEARANCE event sent for " +
                                newScannerInfo.getScannerName());
                delegate.dcssdkEventScannerAppeared(newScannerInfo);
            }
        } else {
            if ((notificationEventsMask & DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value)
                    == DCSSDK_EVENT.DCSSDK_EVENT_SCANNER_DISAPPEARANCE.value) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "raiseScannerAppearanceDisappearanceNotification()"
                                + ": DCSSDK_EVENT_SCANNER_DISAPPEARANCE event sent for"
                                + " " + newScannerInfo.getScannerName());
                delegate.dcssdkEventScannerDisappeared(newScannerInfo.getScannerID());
            }
        }
    }

    /**
     * Adds a classic Bluetooth scanner under devicesLock unless a scanner with the same name is
     * already listed. The ID comes from assignNextScannerIdForBt, so a name seen before gets its
     * old ID from backupScanners. The delegate and event mask are set before the scanner joins the
     * set. If the lock is not obtained within 10 s, or the thread is interrupted, the scanner is
     * not added.
     */
    private void addAvailableScannerWithNotification2(BluetoothScanner btScanner, boolean notifyClient) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "addAvailableScannerWithNotification() Started");
        try {
            if (devicesLock.tryLock(10, TimeUnit.SECONDS)) {
                // Check if the scanner is already added
                boolean contains = containsScannerWithName(btScanner);

                if (!contains) {
                    int scannerID = assignNextScannerIdForBt(btScanner);
                    // 0 is the assign methods' "no ID" value, and a scanner without an ID is left
                    // out of the set.
                    if (scannerID != 0) {
                        btScanner.setScannerID(scannerID);
                        btScanner.setDelegate(delegate);
                        btScanner.setNotificationEventsMask(notificationEventsMask);

                        // Debug print
                        for (DCSScannerInfo scannerInfo : availableScanners) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "addAvailableScannerWithNotification Available Scanners: ID = "
                                            + scannerInfo.getScannerID() + " Name " + scannerInfo.getScannerName() + " isActive" + scannerInfo.isActive());
                        }
                        availableScanners.add(btScanner);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "addAvailableScannerWithNotification()"
                                        + " New device added into the list. Name = "
                                        + btScanner.getScannerName() + " ID = " + btScanner.getScannerID());
                        if (notifyClient) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "addAvailableScannerWithNotification()"
                                            + " call raiseScannerAppearanceDisappearanceNotification");
                            // The delegate callback runs on this thread while devicesLock is still
                            // held. The unlock happens only after the notification returns.
                            raiseScannerAppearanceDisappearanceNotification2(btScanner, true);
                        }
                    } else {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "addAvailableScannerWithNotification: Failed to assign a scanner ID");
                    }
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "addAvailableScannerWithNotification() Device already available. Ignore this.");
                }
                devicesLock.unlock();
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "addAvailableScannerWithNotification()"
                                + " Unable to access devicesList");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Exact, case-sensitive name comparison against every listed scanner, whatever its connection
     * type.
     */
    private boolean containsScannerWithName(BluetoothScanner btScanner) {
        boolean contains = false;
        for (AbstractScanner scannerInfo : availableScanners) {
            if (scannerInfo.getScannerName().equals(btScanner.getScannerName())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * USB counterpart of addAvailableScannerWithNotification2, without the duplicate check and
     * without devicesLock, so callers match internal names first. After the parent is listed and
     * announced, its auxiliary scanners are given IDs and announced depth-first. When all IDs are
     * fresh, the parent's ID is lower than its children's.
     */
    private void addAvailableUsbSnapiScanner(UsbScanner usbSnapiScanner, boolean notifyClient) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "addAvailableUSBScannerWithNotification() called");

        int scannerID = assignNextScannerIdForUsbSnapi(usbSnapiScanner);
        if (scannerID != 0) {
            usbSnapiScanner.setScannerID(scannerID);
            usbSnapiScanner.setDelegate(delegate);
            usbSnapiScanner.setNotificationEventsMask(notificationEventsMask);
            availableScanners.add(usbSnapiScanner);
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "addAvailableScannerWithNotification()"
                            + " New device added into the list. Name = "
                            + usbSnapiScanner.getScannerName() + " ID = " + usbSnapiScanner.getScannerID());
            if (notifyClient) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "addAvailableScannerWithNotification()"
                                + " call raiseScannerAppearanceDisappearanceNotification");
                raiseScannerAppearanceDisappearanceNotification2(usbSnapiScanner, true);
            }
            addUsbSnapiAuxScanners(usbSnapiScanner, notifyClient);
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "addAvailableScannerWithNotification: Failed to assign a scanner ID");

        }
    }

    /**
     * Same flow as addAvailableUsbSnapiScanner, for USB CDC scanners. It uses the CDC ID
     * assignment, so only backed-up CDC entries can give their ID to this scanner.
     */
    private void addAvailableUsbCdcScanner(USBCDCScanner cdcScanner, boolean notifyClient) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "addAvailableUSBScannerWithNotification() called");

        int scannerID = assignNextScannerIdForUsbCdc(cdcScanner);
        if (scannerID != 0) {

            cdcScanner.setScannerID(scannerID);
            cdcScanner.setDelegate(delegate);
            cdcScanner.setNotificationEventsMask(notificationEventsMask);
            availableScanners.add(cdcScanner);
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "addAvailableScannerWithNotification()"
                            + " New device added into the list. Name = "
                            + cdcScanner.getScannerName() + " ID = " + cdcScanner.getScannerID());
            if (notifyClient) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "addAvailableScannerWithNotification()"
                                + " call raiseScannerAppearanceDisappearanceNotification");
                raiseScannerAppearanceDisappearanceNotification2(cdcScanner, true);
            }
            addUsbCdcAuxScanners(cdcScanner, notifyClient);
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "addAvailableScannerWithNotification: Failed to assign a scanner ID");

        }
    }

    /**
     * Aux scanners get an ID, the delegate and the mask, but are not added to availableScanners;
     * they are reached through the parent's auxScanners map. Each map is walked recursively even
     * when no ID could be assigned. The cast assumes every aux scanner of a SNAPI parent is a
     * UsbScanner.
     */
    private void addUsbSnapiAuxScanners(UsbScanner parentScanner, boolean notifyClient) {
        HashMap<Integer, AbstractScanner> map = parentScanner.auxScanners;
        if (map != null) {
            for (AbstractScanner auxScanner : map.values()) {
                if (auxScanner != null) {
                    UsbScanner auxInfo = (UsbScanner) auxScanner;
                    int scannerID = assignNextScannerIdForUsbSnapi(auxInfo);
                    if (scannerID != 0) {
                        auxScanner.setScannerID(scannerID);
                        auxScanner.setDelegate(delegate);
                        auxScanner.setNotificationEventsMask(notificationEventsMask);
                        // The auxiliary serial number is the parent's serial, then '-', then the
                        // last character of the aux scanner's tunnel address. For example, parent
                        // "S100" with a tunnel address ending in '2' gives "S100-2". The left
                        // operand is a String, so the char is appended as text and not added as a
                        // number.
                        auxScanner.setScannerHWSerialNumber(parentScanner.getScannerHWSerialNumber() + '-'
                                + auxScanner.getTunnelAddress().charAt
                                (auxScanner.getTunnelAddress().length() - 1));
                        if (notifyClient) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "addAvailableUSBAuxScannersWithNotification()"
                                            + " call raiseScannerAppearanceDisappearanceNotification");
                            raiseScannerAppearanceDisappearanceNotification2(auxScanner, true);
                        }
                    }
                    addUsbSnapiAuxScanners(auxInfo, notifyClient);
                }
            }
        }
    }

    /**
     * Mirror of addUsbSnapiAuxScanners for CDC parents. Every non-null aux entry is cast to
     * USBCDCScanner, and its serial number follows the same rule: parent serial plus the last
     * character of the tunnel address.
     */
    private void addUsbCdcAuxScanners(USBCDCScanner parentScanner, boolean notifyClient) {
        HashMap<Integer, AbstractScanner> map = parentScanner.auxScanners;
        if (map != null) {
            for (AbstractScanner auxScanner : map.values()) {
                if (auxScanner != null) {
                    USBCDCScanner auxInfo = (USBCDCScanner) auxScanner;
                    int scannerID = assignNextScannerIdForUsbCdc(auxInfo);
                    if (scannerID != 0) {
                        auxScanner.setScannerID(scannerID);
                        auxScanner.setDelegate(delegate);
                        auxScanner.setNotificationEventsMask(notificationEventsMask);
                        auxScanner.setScannerHWSerialNumber(parentScanner.getScannerHWSerialNumber() + '-'
                                + auxScanner.getTunnelAddress().charAt
                                (auxScanner.getTunnelAddress().length() - 1));
                        if (notifyClient) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "addAvailableUSBAuxScannersWithNotification()"
                                            + " call raiseScannerAppearanceDisappearanceNotification");
                            raiseScannerAppearanceDisappearanceNotification2(auxScanner, true);
                        }
                    }
                    addUsbCdcAuxScanners(auxInfo, notifyClient);
                }
            }
        }
    }

    /**
     * Stops all RSMEvent threads that are currently registered
     * @param prevScanners- {@link java.util.Set} of {@link BluetoothScanner}
     *                    objects holding a reference to the list of all the scanners
     *                    registered in DCSAPI
     */
    private void stopRsmEventThreads(Set<BluetoothScanner> prevScanners) {
        // Stop already running threads if present and clear the list
        if (prevScanners != null && !prevScanners.isEmpty()) {
            for (BluetoothScanner btScanner : prevScanners) {
                // stop the thread execution
                btScanner.stopRSMEventThread();
            }
            // Clearing the caller's set means btScanners holds only what the next
            // getAvailableScannersList2 call adds, so entries from the previous pass are not
            // merged again.
            prevScanners.clear();
        }
    }

    /**
     * Triggers device discovery. First, looks for available Bluetooth Scanners and
     * then for USB Scanners if it is necessary according to operationalMode flag
     *
     * @param notifyClient defines if clients should be notified about previously unknown
     *                     scanner appearance
     */
    private void discoverAvailableScanners(boolean notifyClient) {
        // Runs in three steps. It resets btScanners, asks each enabled transport for its current
        // scanners, and then merges only the ones that are not yet listed. Bluetooth scanners are
        // matched by name, and USB scanners by internal name within their own connection type.
        // Repeated passes therefore add nothing twice and raise no events for scanners already
        // present. Scanners that a manager no longer reports are not removed here.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "discoverAvailableScannersWithNotification() Started");

        stopRsmEventThreads(btScanners);

        //Temporary list of available usb Scanners
        Set<UsbScanner> usbSnapiScanners = new HashSet<UsbScanner>();
        Set<USBCDCScanner> usbCdcScanners = new HashSet<USBCDCScanner>();

        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value)
                == DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "discoverAvailableScannersWithNotification()"
                            + " Operational mode is DCSSDK_OPMODE_BT_NORMAL");
            bluetoothManager.setSdkHandler(this);
            // Only runs when the BT_NORMAL bit is set. In other modes btScanners stays empty after
            // the reset above, and the Bluetooth merge loop below does nothing.
            bluetoothManager.getAvailableScannersList2(btScanners);
        }

        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value)
                == DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "discoverAvailableScannersWithNotification() Operational mode is DCSSDK_OPMODE_SNAPI");
            usbScannerManager.setSdkHandler(this);
            usbScannerManager.getAvailableScanners(usbSnapiScanners);
        }

        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC.value)
                == DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC.value) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "discoverAvailableScannersWithNotification() Operational mode is DCSSDK_OPMODE_USB_CDC");
            usbScannerManager.setSdkHandler(this);
            usbScannerManager.getAvailableCdcScanners(usbCdcScanners);
        }

        // Searching for already available BT scanners in tmpavailable scanners list of SDK
        for (BluetoothScanner btScanner : btScanners) {
            boolean scannerDiscovered = false;
            // A scanner of any connection type that has the same name counts as already
            // discovered, so a listed LE or USB scanner with that name blocks this classic
            // Bluetooth scanner from being added.
            for (DCSScannerInfo scannerInfo : availableScanners) {
                if (btScanner.getScannerName().equals(scannerInfo.getScannerName())) {
                    scannerDiscovered = true;
                    break;
                }
            }
            if (!scannerDiscovered) {
                // First time Appearance of bluetooth scanner
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "Add newly discovered Bluetooth scanner "
                                + btScanner.getScannerName());
                addAvailableScannerWithNotification2(btScanner, notifyClient);
            }
        }

        //Searching for already available USB SNAPI scanners in tmpavailable scanners list of SDK
        for (UsbScanner usbSnapiScanner : usbSnapiScanners) {
            boolean scannerDiscovered = false;
            for (AbstractScanner scannerInfo : availableScanners) {
                if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
                    // Only entries whose connection type is USB SNAPI reach the cast, so a CDC or
                    // Bluetooth entry with the same internal name is never compared here.
                    if (usbSnapiScanner.getInternalName().equals(((UsbScanner) scannerInfo).getInternalName())) {
                        scannerDiscovered = true;
                        break;
                    }
                }
            }
            if (!scannerDiscovered) {
                // First time Appearance of USB scanner
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "Add new discovered USB scanner "
                                + usbSnapiScanner.getScannerName());
                addAvailableUsbSnapiScanner(usbSnapiScanner, notifyClient);
            }
        }

        //Searching for already available USB CDC scanners in tmpavailable scanners list of SDK
        for (USBCDCScanner cdcScanner : usbCdcScanners) {
            boolean scannerDiscovered = false;
            for (AbstractScanner scannerInfo : availableScanners) {
                if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
                    if (cdcScanner.getInternalName().equals(((USBCDCScanner) scannerInfo).getInternalName())) {
                        scannerDiscovered = true;
                        break;
                    }
                }
            }
            if (!scannerDiscovered) {
                // First time Appearance of USB CDC scanner
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "Add new discovered USB CDC scanner "
                                + cdcScanner.getScannerName());
                addAvailableUsbCdcScanner(cdcScanner, notifyClient);
            }
        }

    }

    /**
     * Actual implementation of (@link DCSSDKDefs.DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerID))
     * Disconnect given scanner
     *
     * @param scannerID scanner ID to disconnect
     */
    private DCSSDK_RESULT disconnectScanner2(int scannerID) {
        // Looks the ID up through findScannerById, so auxiliary scanners can be addressed too.
        // Returns SCANNER_NOT_AVAILABLE for an unknown ID and SCANNER_NOT_ACTIVE for an idle
        // scanner. Each known connection type clears the active flag and reports the terminated
        // session. The scanner stays in availableScanners, so it appears in the available list
        // again afterwards.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "disconnectScanner() started");
        AbstractScanner scanner = findScannerById(scannerID);

        if (scanner == null)
            return DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;
        if (!(scanner.isActive())) return DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_ACTIVE;
        if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL) {

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "disconnectScanner() scanner is a Bluetooth Scanner");
            BluetoothScanner btScanner = (BluetoothScanner) scanner;
            bluetoothManager.disconnect(btScanner);
            btScanner.setActive(false);
            btScanner.communicationSessionTerminated();

            // When enableRsmDecodeData returns 1, the scanner is also reported as disappeared
            // after its session ends. Any other value leaves only the session-terminated notice.
            // makeInactive and the LE branch below apply the same test.
            int connectionType = btScanner.enableRsmDecodeData();
            if (connectionType == 1) {
                btScanner.scannerDisAppeared();
            }
        }
        else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "disconnectScanner() scanner is a SNAPI Scanner");
            scanner.setActive(false);
            scanner.communicationSessionTerminated();
        }

        else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_LE) {

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "disconnectScanner() scanner is a BTLE Scanner");
            BluetoothLEScanner btScannerLE = (BluetoothLEScanner) scanner;
           // Clearing the flag first means that, if removeBleScanner later processes this scanner,
           // it passes null to bleManager.setScanner instead of handing this scanner over.
           btScannerLE.setAutoCommunicationSessionReestablishment(false);
           bleManager.onScannerReleased(btScannerLE);
            btScannerLE.setActive(false);
            btScannerLE.communicationSessionTerminated();

            int connectionType = btScannerLE.enableRsmDecodeData();
            if (connectionType == 1) {
                btScannerLE.scannerDisAppeared();
            }
        }

        else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "disconnectScanner() scanner is a USB CDC Scanner");
            USBCDCScanner cdcScanner = (USBCDCScanner) scanner;
            cdcScanner.disconnect();
            cdcScanner.setActive(false);
            cdcScanner.communicationSessionTerminated();

        }
        else {

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "disconnectScanner Error occurred");

            // Any connection type other than the four above returns FAILURE without changing the
            // scanner's flags.
            return DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        }

        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    private void setWaitingForConnection(boolean state) {
        waitingForConnection = state;
    }

    private boolean isWaitingForConnection() {
        return waitingForConnection;
    }

    /**
     * Actual implementation of (@link DCSSDKDefs.DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerId))
     * Connect to specified scanner
     *
     * @param scannerID scanner ID to connect
     */
    private synchronized DCSSDK_RESULT connectToAvailableScanner2(int scannerID) {
        // Synchronized on this, so connects from the API and from ConnectionListener threads run
        // one at a time, and the wait calls inside release the monitor while they wait. The flow
        // is: end any discovery run, look the scanner up, pair a classic Bluetooth scanner if
        // needed, refuse one that is already active, then set up the session for the connection
        // type. Success returns from inside a branch; every other path falls through to FAILURE.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "connectToAvailableScanner() scannerID = " + scannerID);
        // Set before pairing, so a bond that completes during the wait below wakes this call
        // instead of being added as a new scanner by handleBondStateChanged.
        setWaitingForConnection(true);
        // The notify ends the DiscoveryThread's 10-second wait, so it stops the Bluetooth scan
        // before the connect proceeds.
        if (bluetoothManager != null && discoveryThread != null && bluetoothManager.isDiscovering()) {
            synchronized (discoveryLock) {
                discoveryLock.notify();
            }
        }

        AbstractScanner scanner = findScannerById(scannerID);

        if (scanner == null)
            return DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;

        // Pairing applies only to classic Bluetooth scanners in BT_NORMAL mode that
        // bluetoothManager reports as unpaired. connectBluetoothDevice finds the device in
        // foundDevices by address. If the scanner was never seen in an ACTION_FOUND broadcast,
        // null is passed to pairDevice.
        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value)
                ==  DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value
                && scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL
                && !bluetoothManager.isPaired(scanner)) {
            synchronized (bondLock) {
                // For non-bonded scanners, start pairing process
                connectBluetoothDevice(scanner);
                try {
                    // bondLock will be notified through
                    // handleBondStateChanged() on bonding completion
                    bondLock.wait(25000);
                    // Reached whether the wait was notified or ran out its 25 s. The code goes on
                    // to the active check and the connect in both cases.
                    setWaitingForConnection(false);
                } catch (Exception e) {

                }
            }
        }

        // Checked after pairing, so an already active scanner returns SCANNER_ALREADY_ACTIVE
        // without being reconnected.
        if (scanner.isActive())
            return DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_ALREADY_ACTIVE;

        if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "connectToAvailableScanner() "
                            + "scanner is a Bluetooth Scanner");

            BluetoothScanner btScanner = (BluetoothScanner) scanner;
            reconnectAllowed = false;
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "connectToAvailableScanner() Before connecting"
                            + " Disable auto session reestablishment of other scanners");

            // Before connecting, every other listed scanner loses its auto re-establishment flag.
            // For example, after a connect to ID 3, only ID 3 can still carry the flag among
            // listed top-level scanners.
            disableOthersAutoSessionReestablishment2(scannerID);

            int i = 0;

            boolean isConnected = bluetoothManager.connect2(btScanner);
            reconnectAllowed = true;
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "connectToAvailableScanner() connMgr.connect returns " + isConnected);

            while(!isConnected && i < 4){
                try {
                    int maxSleepDuration = 250;
                    SDKHandler.this.wait(maxSleepDuration);
                    i++;

                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }

            // A successful connect sets connected, so any running ConnectionListener stops after
            // its next 5-second pause.
            if (isConnected) {
                connected = true;
                btScanner.ping();

                btScanner.enableTopologyChangeEvent();

                btScanner.updateAssetInfo();
                // A scanner with no model, or a model starting with "PL3300", skips host init and
                // gets no SSI plus support. For any other scanner, SSI plus is enabled only when
                // sendHostInit returns 1.
                if (btScanner.getScannerModel() == null || btScanner.getScannerModel().startsWith("PL3300")) {
                    btScanner.setSsiPlusSupport(false);
                } else {
                    btScanner.setSsiPlusSupport(false);
                    if (1 == btScanner.sendHostInit()) {
                        btScanner.setSsiPlusSupport(true);
                    } else {
                        btScanner.setSsiPlusSupport(false);
                    }
                }
                // Active and ready are set before communicationSessionEstablished, so the scanner
                // is already marked usable when the session is reported.
                btScanner.setActive(true);
                btScanner.setReady(true);
                setWaitingForConnection(false);
                // wait up to 2000 ms for the scanner to become ready
                waitUntilReady(scanner, 2000, 250);
                btScanner.communicationSessionEstablished();

                return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

            }
        }
        else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "connectToAvailableScanner() " +
                    "scanner is a SNAPI Scanner. Name = " + scanner.getScannerName());
            // USB SNAPI needs no link setup and no pairing here. The scanner is marked active and
            // ready before the session is reported.
            scanner.setActive(true);
            scanner.setReady(true);
            waitUntilReady(scanner, 2000, 250);
            scanner.communicationSessionEstablished();
            setWaitingForConnection(false);
            return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

        }
        else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_LE) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "connectToAvailableScanner() scanner is a Bluetooth LE Scanner");
            BluetoothLEScanner btScanner = (BluetoothLEScanner) scanner;

            //connect
            boolean isGattConnected = bleManager.connectGatt(btScanner.device);

            // Success here means only that connectGatt returned true. This branch does not mark
            // the scanner active or ready; makeBleConnected does that for LE scanners after host
            // init and ping.
            if(isGattConnected){

                return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

            }

        }
        else if (scanner.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "connectToAvailableScanner() scanner is a USB CDC Scanner");

            // UsbDevice.getSerialNumber exists only from API 21 (LOLLIPOP), so older versions log
            // the scanner's own serial number instead.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
                USBCDCScanner cdcScanner = (USBCDCScanner) scanner;
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "CDC ScannerName:" + scanner.getScannerName() + " SerialNumber: " + cdcScanner.getUsbDevice().getSerialNumber());
            }else
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "CDC ScannerName: "+ scanner.getScannerName() + " SerialNumber: "+ scanner.getSerialNumber());

            USBCDCScanner cdcScanner = (USBCDCScanner) scanner;

            //connect
            boolean isCdcConnected = cdcScanner.connect();

            // Auxiliary scanners are enumerated after asset info is read and before
            // initializeScanner. Host init follows only once the scanner is marked ready.
            if(isCdcConnected){

                // The order matters. Auxiliary scanners are enumerated only after ping and the
                // asset info update, and the active flag and session report come last, after host
                // init has decided SSI plus support.
                cdcScanner.ping();
                cdcScanner.updateAssetInfo();
                //USB CDC auxiliary scanner discovery
                cdcScanner.enumerateAuxScanners(cdcScanner);
                cdcScanner.initializeScanner();

                cdcScanner.setReady(true);
                // As in the classic Bluetooth branch, a sendHostInit result of 1 is the only value
                // that enables SSI plus support.
                if (1 == cdcScanner.sendHostInit())
                    cdcScanner.setSsiPlusSupport(true);
                else
                    cdcScanner.setSsiPlusSupport(false);
                cdcScanner.setActive(true);
                cdcScanner.setReady(true);
                cdcScanner.communicationSessionEstablished();
                return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
            }
        }

        // Any connection type other than the four handled above, or a failed Bluetooth, GATT or
        // USB CDC connect, ends here with FAILURE.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "connectToAvailableScanner Error occurred");

        return DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
    }

    /**
     * Polls isReady every timeToCheckScanner ms for at most timeout / timeToCheckScanner rounds,
     * using integer division: 2000 and 250 allow 8 waits, about 2 s. It calls this object's wait,
     * which throws IllegalMonitorStateException unless the monitor is held. Both calls come from
     * the synchronized connectToAvailableScanner2. An interrupt ends the polling early.
     */
    private void waitUntilReady(AbstractScanner scannerInfo,
                                int timeout, int timeToCheckScanner){
        int i = 0;

        try {
            while(!scannerInfo.isReady() && i < (timeout/timeToCheckScanner)){
                int sleepDuration = timeToCheckScanner;
                wait(sleepDuration);
                i++;
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Finds a scanner corresponding to specified scanner id if any
     * @param scannerID scanner ID to find
     * @return corresponding scanner is found otherwise null
     */
    private AbstractScanner findScannerById(int scannerID) {
        // Checks each top-level scanner and then its auxiliary hierarchy, in the set's iteration
        // order, and returns the first hit. foundScanner is reset before each hierarchy search
        // because findScannerByIdInAux only writes it on a match. For example, ID 7 on an aux
        // scanner of the second parent visited: the first hierarchy leaves foundScanner null, the
        // second sets it, and the loop stops.
        AbstractScanner scanner = null;
        for (AbstractScanner info : availableScanners) {
            // Checks for matching scannerId at parent level itself
            if (info != null && info.getScannerID() == scannerID) {
                scanner = info;
                break;
            }

            // Checks for a matching scannerId in the child scanner hierarchy
            if ((info != null ? info.auxScanners : null) != null) {
                foundScanner = null;
                findScannerByIdInAux(info, scannerID);
                if (foundScanner != null) {
                    scanner = foundScanner;
                    break;
                }
            }
        }
        return scanner;
    }

    /**
     * Recursive function to find a scanner object with specified scanner id in
     * {@link AbstractScanner#auxScanners} hierarchy. A match is stored in foundScanner.
     *
     * @param auxScanners - scanner whose auxiliary scanners are searched
     * @param scannerId   - ID of the scanner to be found
     * @return true if the scanner is found directly among the auxiliary scanners of the given scanner
     */
    private boolean findScannerByIdInAux(AbstractScanner auxScanners, int scannerId) {
        HashMap<Integer, AbstractScanner> map = auxScanners.auxScanners;
        if (map != null) {
            for (AbstractScanner auxScanner : map.values()) {
                if (auxScanner != null) {
                    // The recursive result is discarded, so after a nested match the loop keeps
                    // visiting siblings. A later sibling's subtree can only overwrite foundScanner
                    // with another scanner that has the same ID.
                    if (auxScanner.getScannerID() == scannerId) {
                        // Aux Scanner with the required scanner Id found
                        foundScanner = auxScanner;
                        return true;
                    } else
                        findScannerByIdInAux(auxScanner, scannerId);
                }
            }
        }
        return false;
    }

    /**
     * A UUID string always has 36 characters, so the length check passes, and the last 12 hex
     * digits are kept. The result is upper-cased and colon-separated, the form
     * BluetoothAdapter.checkBluetoothAddress accepts. For example, "a1b2c3d4e5f6" becomes
     * "A1:B2:C3:D4:E5:F6". A new value is produced on every call.
     */
    private String generateRandomBtAddress() {
        String randomBtAddress = null;
        // generate a random bluetooth address
        String btAddr = UUID.randomUUID().toString();
        if (btAddr != null && btAddr.length() >= BLUETOOTH_MAC_ADDRESS_CHARACTER_COUNT) {
            randomBtAddress = btAddr.substring(btAddr.length() -
                    BLUETOOTH_MAC_ADDRESS_CHARACTER_COUNT);
        }
        //Replace every two characters with the mentioned pattern to make it in the bluetooth address format
        return randomBtAddress.toUpperCase().replaceAll(MAC_ADDRESS_FORMATTING_REGULAR_EXPRESSION, REPLACEMENT_DELIMITER);
    }

    /**
     * FEATURE_BLUETOOTH_LE is reported by the package manager on devices with LE support. The BT
     * LE mode case returns FAILURE when it is missing.
     */
    private boolean hasBluetoothLeFeature(){
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    /**
     * Disables automatic communication session re-establishment of all the scanners except
     * for the given scanner Id. (Stop auto reconnection) of BT scanners.
     * @param scannerId scanner ID that is excluded from disabling automatic re-establishment.
     */
    private void disableOthersAutoSessionReestablishment2(int scannerId) {
        // Compares IDs of top-level scanners only, so auxiliary scanners keep their flag. It
        // applies to every listed scanner, whatever its connection type.
        for (AbstractScanner scannerInfo : availableScanners) {
            if (scannerInfo != null && scannerInfo.getScannerID() != scannerId) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "disableOthersAutoSessionReestablishment() set auto reconnection of "
                                + scannerInfo.getScannerName() + " to false");
                scannerInfo.setAutoCommunicationSessionReestablishment(false);
            }
        }
    }

    /**
     * Both USB bits lead to the same call. findAndRemoveUsbDevice matches SNAPI and CDC entries by
     * internal name, so a detach is handled for both kinds whenever at least one USB mode is on.
     */
    private void handleUsbDetached(Intent intent) {
        // A USB device is disappeared
        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value) ==
                DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value) {
            final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice != null) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "ACTION_USB_DEVICE_DETACHED received for "
                                + usbDevice.getDeviceName());
                findAndRemoveUsbDevice(usbDevice, true);
            }
        } else if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC.value) ==
                DCSSDK_MODE.DCSSDK_OPMODE_USB_CDC.value) {
            final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice != null) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "ACTION_USB_DEVICE_DETACHED received for "
                                + usbDevice.getDeviceName());
                findAndRemoveUsbDevice(usbDevice, true);
            }
        }
        else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "Received an un-interested event");
        }
    }

    /**
     * Only the SNAPI bit is tested; inside it, both product IDs are examined. 0x1900 enumerates
     * SNAPI scanners and 0x1701 enumerates CDC scanners, matching the labels in
     * usbDeviceAppeared2. Each path waits 1 s, takes the manager's full current list, and adds
     * with notifications every entry whose internal name is not yet listed. Other vendor or
     * product IDs are ignored.
     */
    private void handleUsbAttached(Intent intent) {
        // A USB device is appeared
        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value) ==
                DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value) {
            final UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);

            if (usbDevice != null) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "ACTION_USB_DEVICE_ATTACHED received for "
                                + usbDevice.getDeviceName() + " vendorID is " + usbDevice.getVendorId() + " productID is " + usbDevice.getProductId());
                // Match the vendor and product IDs of a USB SNAPI scanner
                if (usbDevice.getVendorId() == 0x05E0 && usbDevice.getProductId() == 0x1900) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "mPnPReceiver Matching device found");
                    Set<UsbScanner> tmpUSBScnrsListSNAPI = new HashSet<UsbScanner>();
                    try {
                        // Wait before enumerating the attached devices
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    usbScannerManager.getAvailableScanners(tmpUSBScnrsListSNAPI);

                    // The whole list is merged, not just the attached device, so any other
                    // unlisted SNAPI scanner the manager reports is added here as well.
                    for (UsbScanner usbSnapiScanner : tmpUSBScnrsListSNAPI) {
                        // Searching for already available SNAPI scanners in tmpavailable scanners list of SDK
                        boolean scannerDiscovered = false;
                        for (AbstractScanner scannerInfo : availableScanners) {
                            if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
                                if (usbSnapiScanner.getInternalName().equals(((UsbScanner) scannerInfo).getInternalName())) {
                                    scannerDiscovered = true;
                                    break;
                                }
                            }
                        }

                        if (!scannerDiscovered) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "Add new discovered USB scanner "
                                            + usbSnapiScanner.getScannerName());
                            addAvailableUsbSnapiScanner(usbSnapiScanner, true);
                        }
                    }
                }else if (usbDevice.getVendorId() == 0x05E0 && usbDevice.getProductId() == 0x1701) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "USB CDC device");
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "mPnPReceiver Matching device found");

                    // To store the list of available CDC scanners
                    Set<USBCDCScanner> tmpUSBScnrsListCDC = new HashSet<USBCDCScanner>();
                    try {
                        // Wait before enumerating the attached devices
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    usbScannerManager.getAvailableCdcScanners(tmpUSBScnrsListCDC);

                    for (USBCDCScanner cdcScanner : tmpUSBScnrsListCDC) {
                        // Searching for already available CDC scanners in tmpavailable scanners list of SDK
                        boolean scannerDiscovered = false;
                        for (AbstractScanner scannerInfo : availableScanners) {
                            if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
                                if (cdcScanner.getInternalName().equals(((USBCDCScanner) scannerInfo).getInternalName())) {
                                    scannerDiscovered = true;
                                    break;
                                }
                            }
                        }
                        if (!scannerDiscovered) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "Add new discovered USB scanner "
                                            + cdcScanner.getScannerName());
                            addAvailableUsbCdcScanner(cdcScanner, true);
                        }
                    }
                }

            }
        }
        else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "Received an un-interested event");
        }
    }

    /**
     * Only acts in BT_NORMAL mode. makeInactive finds the scanner by device name, so a device
     * whose name differs from the listed scanner's name, or is null, changes nothing.
     */
    private void handleAclDisconnected(Intent intent) {
        // Device is disconnected
        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) ==
                DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) {
            final BluetoothDevice device = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "ACTION_ACL_DISCONNECTED received for "
                            + device.getName());
            makeInactive(device, true);
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "Received an un-interested event");
        }
    }

    /**
     * Turns an ACTION_FOUND broadcast into a listed classic Bluetooth scanner when BT_NORMAL is
     * on. Devices without a class extra, or with a major class other than the five accepted ones,
     * are only logged. A device is treated as already known when its address equals a listed
     * scanner's hardware serial number.
     */
    private void handleScannerFound(Intent intent) {
        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value)
                ==  DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) {
            final BluetoothDevice dev = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);

            boolean isDeviceAlreadyAvailable = false;
            final BluetoothClass btClass = intent.getParcelableExtra(BluetoothDevice.EXTRA_CLASS);

            if (btClass != null) {

                // Only devices of these major classes are taken as possible scanners
                if ((btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.UNCATEGORIZED)
                        ||(btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.MISC)
                        ||(btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.WEARABLE)
                        ||(btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.PERIPHERAL)
                        ||(btClass.getMajorDeviceClass() == BluetoothClass.Device.Major.IMAGING)) {

                    String newDeviceAdress = dev.getAddress();

                    for (AbstractScanner scannerInfo : availableScanners) {
                        String address = scannerInfo.getScannerHWSerialNumber();
                        if (newDeviceAdress != null && address!=null) {
                            if (scannerInfo.getScannerHWSerialNumber().equals(newDeviceAdress)) {
                                isDeviceAlreadyAvailable = true;
                            }
                        }
                    }
                    if (!isDeviceAlreadyAvailable) {
                        // Recorded before the scanner is created, so connectBluetoothDevice can
                        // later find this device by address when pairing.
                        foundDevices.add(dev);

                        // Add new appeared scanner into the list of available scanners
                        String scannerNick = "";
                        String scannerName = dev.getName();
                        BluetoothScanner btScanner = new BluetoothScanner(context);
                        Log.d("JDOE", "Added new Scanner!");
                        // A name containing a space is cut at the first space, and only the prefix
                        // goes on as the nickname. For example, "ABC 1234" gives the nickname
                        // "ABC", while createBluetoothScanner still passes the full device name.
                        // For an unnamed device the nickname is null and the name becomes
                        // "Unknown".
                        if (dev.getName() != null)
                            if (dev.getName().indexOf(' ') != -1) {
                                scannerNick = dev.getName().substring(0, dev.getName().indexOf(' '));
                                scannerName = scannerNick;
                            }

                        BluetoothScanner scanner = createBluetoothScanner(dev, btScanner, scannerName);
                        // addAvailableScannerWithNotification2 then applies its own name-based
                        // duplicate check on top of the address check above, and notifies the
                        // delegate if appearance events are subscribed.
                        addAvailableScannerWithNotification2(scanner, true);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "SCANNER_FOUND Address = " + dev.getAddress()
                                        + ". Name = " + dev.getName()
                                        + " added into the scannersList");
                    }
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "SCANNER_FOUND " +
                                    "Name = " + dev.getName()
                                    + " class = " + btClass.getMajorDeviceClass() + ". Ignore it.");

                }
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "SCANNER_FOUND Class is null. Ignore it.");
            }
        }

    }

    /**
     * Reacts only in BT_NORMAL mode. TURNING_OFF removes every classic Bluetooth scanner, which
     * backs them up and may start a reconnect listener, and then stops both managers. STATE_ON
     * creates any missing manager, restarts both and runs discovery with notifications. OFF and
     * TURNING_ON are only logged; a missing state extra falls to the default case.
     */
    private void handleAdapterStateChanged(Intent intent){

        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) ==
                DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) {

            final int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "BluetoothAdapter ACTION_STATE_CHANGED received ");

            switch (state) {
                case BluetoothAdapter.STATE_OFF:
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "BluetoothAdapter ACTION_STATE_CHANGED received: STATE_OFF");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "BluetoothAdapter ACTION_STATE_CHANGED received: STATE_TURNING_OFF ");

                    disconnectAllBtScanners();
                    if(bluetoothManager!=null)
                        bluetoothManager.stop();
                   if(bleManager!=null)
                        bleManager.stop();
                    break;
                case BluetoothAdapter.STATE_ON:
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "BluetoothAdapter ACTION_STATE_CHANGED received: STATE_ON ");
                    if (bluetoothManager == null) {
                        bluetoothManager = new BluetoothManager(context);
                    }
                    // restart is called whether the manager was just created or already existed.
                    bluetoothManager.restart();

                    if(bleManager == null)
                        bleManager = new com.zebra.scannercontrol.ConnectionCredits(context);

                   bleManager.setSdkHandler(this);
                   bleManager.start();

                    discoverAvailableScanners(true);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "BluetoothAdapter ACTION_STATE_CHANGED received: STATE_TURNING_ON ");
                    break;

                default: break;
            }
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "Received an un-interested event (BT_ADAPTER_STATE_CHANGE)");
        }

    }

    /**
     * Two transitions matter. BONDING to BONDED either wakes a connect waiting on bondLock, or,
     * when no connect is waiting, adds the device as a new scanner if its address matches no
     * listed hardware serial number. BONDED to NONE removes the scanner by name, with
     * notifications, through findAndRemoveBtDevice. Every other transition is ignored.
     */
    private void handleBondStateChanged(Intent intent) {
        // A device has changed its pairing state
        // (paired/unpaired/pairing)
        final int state = intent.getIntExtra(
                BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);
        final int prevState = intent.getIntExtra(
                BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

        if (state == BluetoothDevice.BOND_BONDED
                && prevState == BluetoothDevice.BOND_BONDING) {
            if (isWaitingForConnection()) {
                synchronized (bondLock) {
                    // Wakes the waiter in connectToAvailableScanner2. If that wait has already
                    // timed out, nobody is waiting and the notify has no effect.
                    bondLock.notify();
                }
            } else {
                // With SNAPI on and BT_NORMAL off, a bond outside a pending connect is ignored.
                // Any other mode mix, including neither bit set, goes on to add the device.
                if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value)
                        != DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value
                        && (operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value) ==
                        DCSSDK_MODE.DCSSDK_OPMODE_SNAPI.value){
                    return;
                }
                final BluetoothDevice dev = intent.getParcelableExtra(
                        BluetoothDevice.EXTRA_DEVICE);
                String devAdress = dev.getAddress();
                boolean deviceExist = false;
                // An unnamed device is not added, because listed Bluetooth scanners are identified
                // by name elsewhere in this class.
                if (dev.getName() != null) {
                    // Iterate over a copy of availableScanners
                    AbstractScanner[] tmpArray = new AbstractScanner[availableScanners.size()];
                    availableScanners.toArray(tmpArray);
                    for (AbstractScanner tmpInfo : tmpArray) {
                        String address = tmpInfo.getScannerHWSerialNumber();
                        if (devAdress != null && address!=null) {
                            if (tmpInfo.getScannerHWSerialNumber().equals(devAdress)) {
                                deviceExist = true;
                            }
                        }
                    }
                    if (deviceExist == false) {
                        String scannerNick = "";
                        BluetoothScanner btScanner = new BluetoothScanner(context);
                        String scannerName = dev.getName();
                        if (dev.getName() != null)
                            if (dev.getName().indexOf(' ') != -1) {
                                scannerNick = dev.getName().substring(0, dev.getName().indexOf(' '));
                                scannerName = scannerNick;
                            }

                        // The object returned by initBluetooth is what gets added, so the
                        // reassignment must stay.
                        btScanner = createBluetoothScanner(dev, btScanner, scannerName);
                        addAvailableScannerWithNotification2(btScanner, true);
                    }
                }
            }

        } else if (state == BluetoothDevice.BOND_NONE
                && prevState == BluetoothDevice.BOND_BONDED) {
            final BluetoothDevice device = intent.getParcelableExtra(
                    BluetoothDevice.EXTRA_DEVICE);
            findAndRemoveBtDevice(device, true);
        }
    }

    /**
     * Called while bluetoothDeviceAppeared or bluetoothLeDeviceAppeared holds devicesLock. It
     * reports the first scanner with the device's name as gone and removes it, without adding it
     * to backupScanners, so that scanner's ID is not kept for reuse. Returning right after the
     * remove keeps the for-each iterator from stepping over the changed set, which would throw
     * ConcurrentModificationException.
     */
    private void removeScannerByName(BluetoothDevice device){

        // Searching for already available scanners in tmpavailable scanners list of SDK
        for (AbstractScanner scannerInfo : availableScanners) {

            if (scannerInfo.getScannerName().equals(device.getName())) {

                scannerInfo.scannerDisAppeared();
                availableScanners.remove(scannerInfo);

                // Debug print
                for (DCSScannerInfo scInf : availableScanners) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "findAndRemoveFromList Available Scanners: ID = "
                                    + scInf.getScannerID() + " Name " + scInf.getScannerName() + " isActive" + scInf.isActive());
                }

                return;
            }
        }
    }

    /**
     * Method to handle disconnection of BLE Gatt or BLE Scan devices.
     * If automatic session re-establishment is enabled for the scanner, it is handed to the BLE manager.
     * @param bleScanner - {@link BluetoothLEScanner} active scanners detected and registered in DCSAPI
     * @param notificationType - Whether a notification needs to be sent or not
     */
    private void removeBleScanner(BluetoothLEScanner bleScanner, boolean notificationType) {
        // Matches by name, not by object. With notifications on, it ends an active session,
        // reports the disappearance, and hands the argument to the LE manager only when the
        // matched entry's auto re-establishment flag is set; otherwise it passes null. The entry
        // is then added to backupScanners so assignNextScannerIdForBle can reuse its ID. Neither
        // devicesLock nor backupLock is taken.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "removeBTScanner started for " + bleScanner.getScannerName());

        for(AbstractScanner scannerInfo : availableScanners){
            if(scannerInfo.getScannerName().equals(bleScanner.getScannerName())){
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "removeBTScanner found the device and remove it");

                if(notificationType){
                    if (scannerInfo.isActive()) {
                        scannerInfo.setActive(false);
                        scannerInfo.communicationSessionTerminated();
                    }
                    scannerInfo.scannerDisAppeared();

                    if(scannerInfo.isAutoCommunicationSessionReestablishment()){
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "removeBTScanner device has automatic communication session establishment on");
                        bleManager.setScanner(bleScanner);
                    }else {
                        bleManager.setScanner(null);
                    }

                }
                backupScanners.add(scannerInfo);
                availableScanners.remove(scannerInfo);

                for (DCSScannerInfo scInf : availableScanners) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "removeBTScanner Available Scanners: ID = "
                                    + scInf.getScannerID() + " Name " + scInf.getScannerName() + " isActive" + scInf.isActive());
                }

                return;
            }
        }

    }

    /**
     * Method to handle disconnection of BT devices excluding BLE device(s)
     * @param btScanner - -- {@link BluetoothScanner} active scanners detected and registered in DCSAPI
     * @param notificationType - Whether a notification needs to be sent or not
     */
    private void removeBtScanner(BluetoothScanner btScanner, boolean notificationType) {
        // Removes by the given scanner's name. With notifications on, it ends an active session
        // and reports the scanner gone. For a classic Bluetooth scanner with auto
        // re-establishment, it starts a ConnectionListener for that ID unless one is still alive.
        // The entry is backed up before it is removed, and the break right after the remove keeps
        // the for-each loop from failing on the modified set.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "removeBTScanner started for " + btScanner.getScannerName());

        try {
            if (devicesLock.tryLock(10, TimeUnit.SECONDS)) {
                // Searching for already available scanners in tmpavailable scanners list of SDK
                for (AbstractScanner scannerInfo : availableScanners) {
                    if (scannerInfo.getScannerName().equals(btScanner.getScannerName())) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "removeBTScanner found the device and remove it");

                        // If we need to send notification for disconnected scanners, just stop monitoring it
                        if (notificationType) {
                            if (scannerInfo.isActive()) {
                                scannerInfo.setActive(false);
                                scannerInfo.communicationSessionTerminated();
                            }
                            scannerInfo.scannerDisAppeared();

                            if(scannerInfo.isAutoCommunicationSessionReestablishment()
                                    && scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL){

                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                        "removeBTScanner device has automatic communication session establishment on");
                                if(connectionListenerThread != null){
                                    if(connectionListenerThread.isAlive()){
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                                "removeBTScanner ConnectionListener is already alive. Skipping.." );
                                    } else {
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                                "removeBTScanner thConnectionListner is not live. Creating ConnectionListener thread" );
                                        // Without this reset, a connected value of true left by an
                                        // earlier success would make the new listener stop after
                                        // its first failed retry.
                                        connected = false;
                                        connectionListenerThread = new Thread(new ConnectionListener(scannerInfo.getScannerID()));
                                        connectionListenerThread.start();
                                    }
                                } else {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                            "removeBTScanner thConnectionListner is null. Creating ConnectionListener thread" );
                                    connected = false;
                                    connectionListenerThread = new Thread(new ConnectionListener(scannerInfo.getScannerID()));
                                    connectionListenerThread.start();
                                }

                            }

                        }

                        // If backupLock is not obtained within 10 s, the scanner is removed
                        // without a backup and gets a fresh ID when it returns.
                        if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                            // Add into the list of previously connected scanners
                            backupScanners.add(scannerInfo);
                            backupLock.unlock();
                        }
                        // remove it from the list off available scanners.
                        availableScanners.remove(scannerInfo);

                        // Debug print
                        for (DCSScannerInfo scInf : availableScanners) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "removeBTScanner Available Scanners: ID = "
                                            + scInf.getScannerID() + " Name " + scInf.getScannerName() + " isActive" + scInf.isActive());
                        }
                        break;
                    }
                }
                devicesLock.unlock();

            } else {
                // Unable to access devicesList, not removing device from the list
                return;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes the Bluetooth scanner matching the given device from the list of available scanners
     * @param device {@link BluetoothDevice} Device to be removed from the list of available devices
     * @param notifyAppLayer defines if Application layer needs to be notified
     */
    private void findAndRemoveBtDevice(BluetoothDevice device,
                                    boolean notifyAppLayer) {
        // Handles BONDED to NONE transitions. Finds the listed scanner whose name equals the
        // device name (a null name matches nothing) and ends its session. For classic Bluetooth
        // with auto re-establishment it starts a ConnectionListener. Unlike removeBtScanner, it
        // removes the entry first and backs it up afterwards, still under devicesLock.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "findAndRemoveBT started for " + device.getName());

        try {
            if (devicesLock.tryLock(10, TimeUnit.SECONDS)) {
                // Searching for already available scanners in tmpavailable scanners list of SDK
                for (AbstractScanner scannerInfo : availableScanners) {
                    if (scannerInfo.getScannerName().equals(device.getName())) {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "findAndRemoveBT found the device and remove it");

                        // If we need to send notification for disconnected scanners, just stop monitoring it
                        if (notifyAppLayer) {
                            if (scannerInfo.isActive()) {
                                scannerInfo.setActive(false);
                                scannerInfo.communicationSessionTerminated();
                            }
                            scannerInfo.scannerDisAppeared();

                            if(scannerInfo.isAutoCommunicationSessionReestablishment()
                                    && scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL){

                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                        "findAndRemoveBT device has automatic communication session establishment on");
                                if(connectionListenerThread != null){
                                    if(connectionListenerThread.isAlive()){
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                                "findAndRemoveBT ConnectionListener is already alive. Skipping.." );
                                    } else {
                                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                                "findAndRemoveBT thConnectionListner is not live. Creating ConnectionListener thread" );
                                        connected = false;
                                        connectionListenerThread = new Thread(new ConnectionListener(scannerInfo.getScannerID()));
                                        connectionListenerThread.start();
                                    }
                                } else {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                            "findAndRemoveBT thConnectionListner is null. Creating ConnectionListener thread" );
                                    connected = false;
                                    connectionListenerThread = new Thread(new ConnectionListener(scannerInfo.getScannerID()));
                                    connectionListenerThread.start();
                                }

                            }

                        }
                        // remove it from the list off available scanners.
                        availableScanners.remove(scannerInfo);

                        // Debug print
                        for (DCSScannerInfo scInf : availableScanners) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "findAndRemoveBT Available Scanners: ID = "
                                            + scInf.getScannerID() + " Name " + scInf.getScannerName() + " isActive" + scInf.isActive());
                        }
                        if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                            // Add into the list of previously connected scanners
                            backupScanners.add(scannerInfo);
                            backupLock.unlock();
                        }
                        break;
                    }
                }

                devicesLock.unlock();
            } else {
                // Unable to access devicesList, not removing device from the list
                return;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes the USB scanner matching the given device from the list of available scanners
     * @param device {@link UsbDevice} Device to be removed from the list of available devices
     * @param notifyAppLayer defines if Application layer needs to be notified
     */
    private void findAndRemoveUsbDevice(UsbDevice device,
                                                boolean notifyAppLayer) {
        // Matches the detached device against SNAPI and CDC entries by internal name. With
        // notifications on, an active scanner is deactivated, its session reported as ended and
        // cleanUp called, with a CDC scanner disconnected first; every match is reported as
        // disappeared. The backup comes before removal, so when the same device returns its
        // scanner name can recover the old ID.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "findAndRemoveUSB started for " + device.getDeviceName());

        try {
            if (devicesLock.tryLock(10, TimeUnit.SECONDS)) {
                // Searching for already available scanners in tmpavailable scanners list of SDK
                for (AbstractScanner scannerInfo : availableScanners) {

                    if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
                        if (((UsbScanner) scannerInfo).getInternalName().equals(device.getDeviceName())) {

                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "findAndRemoveUSB found the device and remove it");

                            if (notifyAppLayer) {
                                if (scannerInfo.isActive()) {
                                    scannerInfo.setActive(false);
                                    scannerInfo.communicationSessionTerminated();
                                    // cleanUp runs only for a scanner that was active. An inactive
                                    // one is just reported as gone.
                                    scannerInfo.cleanUp();
                                }
                                scannerInfo.scannerDisAppeared();
                            }
                            if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                                // Add into the list of previously connected scanners
                                backupScanners.add(scannerInfo);
                                backupLock.unlock();
                            }
                            // remove it from the list off SNAPI scanners.
                            availableScanners.remove(scannerInfo);
                            break;
                        }
                    } else if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
                        if (((USBCDCScanner) scannerInfo).getInternalName().equals(device.getDeviceName())) {

                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "findAndRemoveUSB found the device and remove it");

                            if (notifyAppLayer) {
                                if (scannerInfo.isActive()) {
                                    scannerInfo.setActive(false);
                                    ((USBCDCScanner)scannerInfo).disconnect();
                                    scannerInfo.communicationSessionTerminated();
                                    scannerInfo.cleanUp();
                                }
                                scannerInfo.scannerDisAppeared();
                            }
                            if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                                // Add into the list of previously connected scanners
                                backupScanners.add(scannerInfo);
                                backupLock.unlock();
                            }
                            // remove it from the list off CDC scanners.
                            availableScanners.remove(scannerInfo);
                            break;
                        }
                    }
                }

                devicesLock.unlock();
            } else {
                // Unable to access devicesList, not removing device from the list
                return;
            }

        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Substitutes "Unknown" for a missing device name and passes the nickname through unchanged,
     * so the nickname may be null. Call sites use the return value instead of the btScanner they
     * passed in.
     */
    private BluetoothScanner createBluetoothScanner(BluetoothDevice device, BluetoothScanner btScanner, String scannerNick) {
        if (device.getName() != null) {
            return btScanner.initBluetooth(device.getAddress(), device.getName(), scannerNick, this);
        } else {
            return btScanner.initBluetooth(device.getAddress(), "Unknown", scannerNick, this);
        }

    }

    /**
     * Calls {@link #removeBtScanner(BluetoothScanner, boolean)} for every available Bluetooth scanner
     */
    private void disconnectAllBtScanners() {
        // The classic Bluetooth scanners are collected into a separate list first because
        // removeBtScanner removes entries from availableScanners. Removing while iterating the set
        // directly would throw ConcurrentModificationException on the next step.
        AbstractScanner scanner;
        ArrayList<BluetoothScanner> scannerArray =  new ArrayList<BluetoothScanner>();
        for (AbstractScanner ai : availableScanners) {
            if (ai.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL) {
                scanner = ai;
                scannerArray.add((BluetoothScanner) scanner);

            }
        }
        for(BluetoothScanner ai : scannerArray)
                removeBtScanner(ai, true);
    }

    /**
     * Adds one attached USB device as a scanner unless an entry with the same internal name is
     * listed. Product ID 0x1900 builds a SNAPI scanner and 0x1701 a CDC scanner; other IDs are
     * ignored. The scanner is listed only if initialize(this) succeeds. Unlike
     * addAvailableUsbSnapiScanner, this path does not call
     * raiseScannerAppearanceDisappearanceNotification2, does not enumerate auxiliary scanners, and
     * does not take devicesLock.
     */
    void usbDeviceAppeared2(UsbDevice device, UsbManager usbManager) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "usbDeviceAppeared new discovered USB scanner "
                        + device.getDeviceName());
        if (!isUsbDeviceAvailable(device)) { // did not find any scanner having

            // this name
            if(device.getProductId() == 0x1900) { //USB SNAPI
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "usbDeviceAppeared Add new discovered USB scanner "
                                + device.getDeviceName());
                UsbScanner usbSnapiScanner = new UsbScanner(context);
                usbSnapiScanner.setDelegate(delegate);
                usbSnapiScanner.setScannerName(device.getDeviceName());
                usbSnapiScanner.setInternalName(device.getDeviceName());
                usbSnapiScanner.setProductID(device.getProductId());
                usbSnapiScanner.setVendorID(device.getVendorId());
                usbSnapiScanner.setConnectionType(DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI);
                usbSnapiScanner.setUsbDevice(device);
                usbSnapiScanner.setUsbManager(usbManager);

                if (usbSnapiScanner.initialize(this)
                ) {

                    // The ID is assigned only after initialize succeeds, so a device that fails to
                    // initialize uses up no fresh ID and leaves any backed-up ID in place.
                    int scannerID = assignNextScannerIdForUsbSnapi(usbSnapiScanner);

                    usbSnapiScanner.setScannerID(scannerID);
                    usbSnapiScanner.setNotificationEventsMask(notificationEventsMask);
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "usbDeviceAppeared Scanner ID " + usbSnapiScanner.getScannerID() +
                                    " assigned for " + device.getDeviceName());
                    availableScanners.add(usbSnapiScanner);
                    usbSnapiScanner.scannerAppeared();
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "usbDeviceAppeared() " + usbSnapiScanner.getScannerName() + " has added in to the scannerList");

                } else {

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "usbDeviceAppeared() " + usbSnapiScanner.getScannerName() + " Unable to initialize. Ignore that. ");
                }
            }
            else if(device.getProductId() == 0x1701) { //USB CDC
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "usbDeviceAppeared Add new discovered USB scanner "
                                + device.getDeviceName());
                USBCDCScanner cdcScanner = new USBCDCScanner(context);
                cdcScanner.setDelegate(delegate);

                // UsbDevice.getProductName exists from API 21. On earlier versions the CDC
                // scanner's name falls back to the device name, which is also its internal name.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                    cdcScanner.setScannerName(device.getProductName());
                else
                    cdcScanner.setScannerName(device.getDeviceName());

                cdcScanner.setInternalName(device.getDeviceName());
                cdcScanner.setProductID(device.getProductId());
                cdcScanner.setVendorID(device.getVendorId());
                cdcScanner.setConnectionType(DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC);
                cdcScanner.setUsbDevice(device);
                cdcScanner.setUsbManager(usbManager);

                if (cdcScanner.initialize(this)
                ) {

                    int scannerID = assignNextScannerIdForUsbCdc(cdcScanner);

                    cdcScanner.setScannerID(scannerID);
                    cdcScanner.setNotificationEventsMask(notificationEventsMask);
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "usbDeviceAppeared Scanner ID " + cdcScanner.getScannerID() +
                                    " assigned for " + device.getDeviceName());
                    availableScanners.add(cdcScanner);
                    cdcScanner.scannerAppeared();
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "usbDeviceAppeared() " + cdcScanner.getScannerName() + " has added in to the scannerList");

                } else {

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "usbDeviceAppeared() " + cdcScanner.getScannerName() + " Unable to initialize. Ignore that. ");
                }
            }
        } else {

            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "usbDeviceAppeared " + device.getDeviceName() + " is already available");
        }

    }

    /**
     * Checks only entries of the connection type selected by the product ID, comparing internal
     * names with the device name. Any other product ID returns false, and usbDeviceAppeared2 then
     * matches neither of its branches.
     */
    boolean isUsbDeviceAvailable(UsbDevice device) {
        boolean available = false;
        // Checking if we have already got this scanner
        if(device.getProductId() == 0x1900) { //USB SNAPI
            for (AbstractScanner scannerInfo : availableScanners) {
                if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {
                    if (((UsbScanner) scannerInfo).getInternalName().equals(device.getDeviceName())) {
                        available = true;
                        break;
                    }

                }
            }
        }
        else if(device.getProductId() == 0x1701) { //USB CDC

            for (AbstractScanner scannerInfo : availableScanners) {
                if (scannerInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {
                    if (((USBCDCScanner) scannerInfo).getInternalName().equals(device.getDeviceName())) {
                        available = true;
                        break;
                    }

                }
            }
        }
        return available;
    }

    /**
     * Reads the LE manager's activeScanner field directly and removes that scanner with
     * notifications. The manager must already exist.
     */
    void removeBleScannerIfPresent(){
        if(bleManager.activeScanner !=null){
            removeBleScanner(bleManager.activeScanner, true);
        }
    }

    /**
     * Adds specified scanner info obj into list of recent scanners
     * @param info {@link DCSScannerInfo} scanner info object to be added into the list of backup scanners
     */
    void removeScanner(AbstractScanner info) {
        // Only adds the scanner to backupScanners for ID reuse; it stays in availableScanners. If
        // the lock wait times out, nothing is recorded.
        try {
            if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                backupScanners.add(info);
                backupLock.unlock();
            }
        } catch(InterruptedException e){
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no LE manager has been created yet. startBleManager below follows the same
     * rule.
     */
    void stopBleManager(){
        if (bleManager!=null)
           bleManager.stop();
    }

    void startBleManager(){
        if (bleManager!=null)
           bleManager.start();
    }
    /**
     * Assigns a scanner ID, reusing the ID from the backup list if the scanner appeared before
     *
     * @param scannerInfo scanner to assign an ID to
     */
    int assignNextScannerIdForBle(BluetoothLEScanner scannerInfo) {
        // Searches a copy of backupScanners for an entry with exactly the same name, of any
        // connection type, takes its ID and removes that entry. Otherwise it hands out
        // nextScannerId and advances it. For example, a backup entry "X" with ID 4 gives 4, and no
        // match with nextScannerId at 9 gives 9 and leaves the counter at 10. Unlike the other
        // assign methods, it does not take backupLock.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() called for BTLE scanner named " + scannerInfo.getScannerName());
        // check if the device is already appeared in past
        // this information is located in backupScanners list
        int scannerId = 0;
        AbstractScanner tmpArray[] = new AbstractScanner[backupScanners.size()];
        backupScanners.toArray(tmpArray);
        for (AbstractScanner info : tmpArray) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "assignNextScannerID() ID backup name = "
                            + info.getScannerName() + " scanner name = " + scannerInfo.getScannerName());
            if (info.getScannerName().equals(
                    scannerInfo.getScannerName())) {
                scannerId = info.getScannerID();
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "assignNextScannerID() ID " + scannerId + " Assigned from the backup list");
                backupScanners.remove(info);
                break;
            }
        }

        if (scannerId == 0) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "assignNextScannerID() device not found in the backup list. Creating a new ID.");
            scannerId = SDKHandler.nextScannerId++;
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() returning " + scannerId);
        return scannerId;
    }

    /**
     * Assigns a scanner ID, reusing the ID from the backup list if the scanner appeared before
     *
     * @param scannerInfo scanner to assign an ID to
     */
    int assignNextScannerIdForBt(BluetoothScanner scannerInfo) {
        // Works like the LE variant, but under backupLock and with trimmed names, so a backed-up
        // "X " matches "X". If the lock is not obtained within 10 s, the backup is skipped and a
        // fresh ID is issued even for a returning scanner.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() called for BT scanner named " + scannerInfo.getScannerName());
        // check if the device is already appeared in past
        // this information is located in backupScanners list
        int scannerId = 0;
        try {
            if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                AbstractScanner tmpArray[] = new AbstractScanner[backupScanners.size()];
                backupScanners.toArray(tmpArray);
                for (AbstractScanner info : tmpArray) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "assignNextScannerID() ID backup name = "
                                    + info.getScannerName() + " scanner name = " + scannerInfo.getScannerName());
                    if (info.getScannerName().trim().equals(
                            scannerInfo.getScannerName().trim())){
                        scannerId = info.getScannerID();
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "assignNextScannerID() ID " +
                                        scannerId +
                                        " Assigned from the backup list");
                        backupScanners.remove(info);
                        break;
                    }
                }
                backupLock.unlock();
            }
        }catch(InterruptedException e){
            e.printStackTrace();
        }
        if (scannerId == 0) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "assignNextScannerID() device not found in the backup list. Creating a new ID.");
            scannerId = SDKHandler.nextScannerId++;
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() returning " + scannerId);
        return scannerId;
    }

    /**
     * Assigns a scanner ID, reusing the ID from the backup list if the scanner appeared before
     *
     * @param usbScanner scanner to assign an ID to
     */
    int assignNextScannerIdForUsbSnapi(UsbScanner usbScanner) {
        // Considers only backed-up USB SNAPI entries and compares untrimmed scanner names. The
        // loop has no break, so every matching entry is removed from the backup and the ID of the
        // last match visited is returned. Iterating the array copy lets entries be removed
        // mid-loop.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() called for USB scanner named " + usbScanner.getInternalName());
        // check if the device is already appeared in past
        // this information is located in backupScanners list
        int scannerId = 0;
        try {
            if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                AbstractScanner tmpArray[] = new AbstractScanner[backupScanners.size()];
                backupScanners.toArray(tmpArray);
                for (AbstractScanner uInfo : tmpArray) {
                    if (uInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_SNAPI) {

                        UsbScanner info = (UsbScanner) uInfo;
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "assignNextScannerID() ID backup name = "
                                        + info.getScannerName() + " scanner name = " + usbScanner.getScannerName());
                        if (info.getScannerName().equals(
                                usbScanner.getScannerName())) {
                            scannerId = info.getScannerID();
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "assignNextScannerID() ID " +
                                            scannerId +
                                            " Assigned from the backup list");
                            backupScanners.remove(info);
                        }
                    }
                }
                backupLock.unlock();
            }
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (scannerId == 0) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "assignNextScannerID() device not found in the backup list. Creating a new ID.");
            scannerId = SDKHandler.nextScannerId++;
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() returning " + scannerId);
        return scannerId;
    }

    /**
     * Assigns a scanner ID, reusing the ID from the backup list if the scanner appeared before
     *
     * @param cdcScanner scanner to assign an ID to
     */
    int assignNextScannerIdForUsbCdc(USBCDCScanner cdcScanner) {
        // Same as the SNAPI variant but limited to backed-up USB CDC entries, so a CDC scanner
        // never takes over a SNAPI scanner's old ID, even when the names match.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() called for USB scanner named " + cdcScanner.getInternalName());
        // check if the device is already appeared in past
        // this information is located in backupScanners list
        int scannerId = 0;
        try {
            if (backupLock.tryLock(10, TimeUnit.SECONDS)) {
                AbstractScanner tmpArray[] = new AbstractScanner[backupScanners.size()];
                backupScanners.toArray(tmpArray);
                for (AbstractScanner uInfo : tmpArray) {
                    if (uInfo.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_USB_CDC) {

                        USBCDCScanner info = (USBCDCScanner) uInfo;
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "assignNextScannerID() ID backup name = "
                                        + info.getScannerName() + " scanner name = " + cdcScanner.getScannerName());
                        if (info.getScannerName().equals(
                                cdcScanner.getScannerName())) {
                            scannerId = info.getScannerID();
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "assignNextScannerID() ID " +
                                            scannerId +
                                            " Assigned from the backup list");
                            backupScanners.remove(info);
                        }
                    }
                }
                backupLock.unlock();
            }
        }catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (scannerId == 0) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "assignNextScannerID() device not found in the backup list. Creating a new ID.");
            scannerId = SDKHandler.nextScannerId++;
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "assignNextScannerID() returning " + scannerId);
        return scannerId;
    }

//IDcsSdkApi interface metohds implementation

    @Override
    public DCSSDK_RESULT dcssdkSetDelegate(IDcsSdkApiDelegate iDcsSdkApiDelegate) {
        // Replaces the delegate for future appearance events and pushes it to every listed
        // top-level scanner. Scanners added later receive it when they are added. Passing null
        // stops the events raised by raiseScannerAppearanceDisappearanceNotification2.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkSetDelegate() called...");

        delegate = iDcsSdkApiDelegate;

        // Updating delegate for all the scanner objects
        for (AbstractScanner scanner : availableScanners) {
            scanner.setDelegate(delegate);
        }

        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkClose() {
        // Stops both managers, sends the start broadcast that pairs with the stop sent in
        // initialize, and unregisters the receiver. unregisterReceiver throws
        // IllegalArgumentException for a receiver that is not registered, so a second close is
        // absorbed by the catch. availableScanners, backupScanners and scanner sessions are left
        // as they are.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkClose() called");

        if(bluetoothManager!=null)
            bluetoothManager.stop();
        if(bleManager!=null)
            bleManager.stop();

        Intent btScannerbroadcastIntent = new Intent("symbol.intent.BTScannerService.start");
        this.context.sendBroadcast(btScannerbroadcastIntent);

        try {
                context.unregisterReceiver(bluetoothReceiver);
        } catch (Exception ignored) {
        }

        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public String dcssdkGetVersion() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetVersion() called");
        // The version comes from a string resource of another package's R class, read through this
        // handler's context.
        return context.getResources().getString(com.zebra.rfid.api3.R.string.app_version);
    }

    @Override
    public BarCodeView dcssdkGetPairingBarcode(DCSSDK_BT_PROTOCOL btProtocol, DCSSDK_BT_SCANNER_CONFIG scannerConfig, String btAddress) {

        // Builds the barcode text in order: a 0x03 start character; for any protocol except
        // LEGACY_B, 'P' plus an optional config code; a per-protocol code; then the address
        // without colons. For example, SSI_BT_CRADLE_HOST, FACTORY_TO_BATCH_MODE and
        // "AA:BB:CC:DD:EE:FF" give 0x03 followed by "PDRH16AAABBCCDDEEFF". A protocol missing from
        // the switch adds no code.
        StringBuilder strBarcode = new StringBuilder();

        // Set up start character
            strBarcode.append((char) 0x03);

        if (btProtocol == DCSSDK_BT_PROTOCOL.LEGACY_B) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "dcssdkGetPairingBarcode() Legacy protocol. Default options will ignore");
        } else { // new STC protocol
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "dcssdkGetPairingBarcode() STC protocol. Add P and Default option "
                            + scannerConfig);
            strBarcode.append('P');
            // scannerConfig is read only on the non-legacy path. A Java switch on a null enum
            // throws NullPointerException, so callers must pass a value for non-legacy protocols.
            switch (scannerConfig) {
                case FACTORY_TO_BATCH_MODE:
                    strBarcode.append("DR");
                    break;
                case FACTORY_TO_REALTIME_MODE:
                    strBarcode.append("DF");
                    break;
                default:
                    break;
            }
        }

        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetPairingBarcode() Selected protocol is  "
                        + btProtocol);

        // Append the pairing string as per the protocol selected
        switch (btProtocol) {
            case SSI_BT_CRADLE_HOST:
                strBarcode.append("H16A");
                break;
            case SSI_BT_SSI_SLAVE:
                strBarcode.append("H0DA");
                break;
            case SSI_BT_MFI:
                strBarcode.append("H13A");
                break;
            case HID_BT:
                strBarcode.append("H11A");
                break;
            case HID_BT_LE:
                strBarcode.append("H14A");
                break;
            case SPP_BT_MASTER:
                strBarcode.append("H0EA");
                break;
            case LEGACY_B:
                strBarcode.append('B');
                break;
            case SPP_BT_SLAVE:
                strBarcode.append("H0FA");
                break;
            case SSI_BT_LE:
                strBarcode.append("H17A");
                break;
            case CRD_BT:
                strBarcode.append("H0CA");
                break;
            case CRD_BT_LE:
                strBarcode.append("H15A");
                break;

            default:
                break;

        }

        // Append the actual scanner address
        strBarcode.append(btAddress.replace(":", ""));

        final BarcodeContent codeContent = new BarcodeContent(strBarcode.toString());
        final BarCodeView barView = new BarCodeView(context, codeContent);

        return barView;
    }

    //Mac address is not required for generating the pairing barcode with SSI_BT_LE protocol
    @Override
    public BarCodeView dcssdkGetPairingBarcode(DCSSDK_BT_PROTOCOL btProtocol, DCSSDK_BT_SCANNER_CONFIG scannerConfig) {
        // SSI_BT_LE gets a fresh random address on every call, and the LE manager is given it too.
        // Each LE barcode is therefore different, and only the latest matches what the manager
        // holds. Other protocols reuse btAddress and return null when it is null or empty.
        if(DCSSDK_BT_PROTOCOL.SSI_BT_LE == btProtocol){
            // generate a random bluetooth address
            generatedBtAddress = generateRandomBtAddress();
            if (generatedBtAddress != null && !generatedBtAddress.equals("")) {
                if(bleManager != null){
                    bleManager.setBtAddress(generatedBtAddress);
                }
                return dcssdkGetPairingBarcode(btProtocol, scannerConfig,generatedBtAddress);
            }
        }else if(btAddress != null && !btAddress.equals("") ){
            return dcssdkGetPairingBarcode(btProtocol, scannerConfig, btAddress);
        }
        return null;
    }

    @Override
    public DCSSDK_RESULT dcssdkSetBTAddress(String btAddress) {

        // Validation runs on the upper-cased string, because checkBluetoothAddress accepts only
        // upper-case hex, but the trimmed value is stored in its original case. For example, "
        // aa:bb:cc:dd:ee:ff " passes and is stored as "aa:bb:cc:dd:ee:ff". A null argument throws
        // at trim.
        btAddress = btAddress.trim();
        if(BluetoothAdapter.checkBluetoothAddress(btAddress.toUpperCase())) {
            this.btAddress = btAddress;
            if(bleManager != null){
                bleManager.setBtAddress(btAddress);
            }
            return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
        }

        return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
    }

    @Override
    public DCSSDK_RESULT dcssdkClearBTAddress()
    {
        // Unlike dcssdkSetBTAddress, this does not touch the copy held by the LE manager.
        btAddress = "";
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    /**
     * Returns a barcode with fixed content, start character 3 followed by a constant string,
     * independent of any handler state or address.
     */
    @Override
    public BarCodeView dcssdkGetUSBSNAPIWithImagingBarcode() {
        // Set up start character
        final String strBarcode = String.valueOf((char)3)+"SXUAH20009";

        final BarcodeContent codeContent = new BarcodeContent(strBarcode);

        // Initialize barcode view with the BarcodeContent object
        final BarCodeView barView = new BarCodeView(context, codeContent);

        return barView;

    }

    @Override
    public DCSSDK_RESULT dcssdkStartScanForTopologyChanges() {
        // Forwards the call to each listed top-level scanner, active or not. Auxiliary scanners
        // are not visited, and the result is always SUCCESS.
        for (AbstractScanner scannerInfo : availableScanners) {
            scannerInfo.startScanForTopologyChanges();
        }
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkSetOperationalMode(DCSSDK_MODE operationalMode) {

        // according to this mode we should check corresponding connection modules
        // (e.g. in "BT only" mode we should check Bluetooth only)

        // First of all we need to check what application wants us to work with
        if(operationalMode == DCSSDK_MODE.DCSSDK_OPMODE_DISABLED) {

            // DISABLED clears every mode bit and stops both managers, but leaves availableScanners
            // and backupScanners untouched.
            this.operationalMode = 0;
            if(bluetoothManager!=null)
                bluetoothManager.stop();

            if(bleManager!=null)
                bleManager.stop();

            return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
        }

        // Tested after DISABLED because a null mode simply fails that reference comparison and
        // ends up here.
        if (operationalMode == null) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "dcssdkSetOperationalMode() received operational mode is NULL."
                            + " Returning DCSSDK_RESULT_INVALID_PARAMS");
            return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }

        // Use predefined flags Bit or operation, so several modes can be active at once
        this.operationalMode = this.operationalMode | operationalMode.value;

        // Modes accumulate: setting BT_NORMAL and then SNAPI leaves both bits set. The bit is ORed
        // in before this switch, so it is already set when a case returns FAILURE or the default
        // returns INVALID_PARAMS.
        switch (operationalMode) {

            case DCSSDK_OPMODE_BT_NORMAL:
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkSetOperationalMode() Received operational mode is DCSSDK_OPMODE_BT_NORMAL ");
                if (bluetoothManager == null) {
                    bluetoothManager = new BluetoothManager(context);
                }

                if (bluetoothManager.getState() == 0) { // do this only if it is not done before
                    bluetoothManager.restart();
                    bluetoothManager.configureDeviceDetection(availableScannerDetection);
                    bluetoothManager.setAutoReconnect(true);

                }

                // With detection on, BT_NORMAL and both USB modes run a discovery pass with
                // notifications right away. BT LE instead starts the LE manager and runs no
                // discovery here.
                if (availableScannerDetection) {

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "Perform discovering according to [Auto Detection] option");
                    discoverAvailableScanners(true);
                    Iterator<AbstractScanner> it = availableScanners.iterator();
                    while (it.hasNext()) {
                        final AbstractScanner sInfo = it.next();

                        if (!sInfo.isActive()) {

                        } else {
                            // Stop at the first active scanner
                            break;
                        }
                    }
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkSetOperationalMode() availableScannerDetection is false ");
                }
                break;
            // No manager is created for the USB modes because usbScannerManager is built in
            // initialize. The handler reference is refreshed, and discovery runs if detection is
            // on.
            case DCSSDK_OPMODE_SNAPI:
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkSetOperationalMode() Received operational mode is DCSSDK_OPMODE_SNAPI ");
                if (usbScannerManager != null) {
                    usbScannerManager.setSdkHandler(this);
                }

                if (availableScannerDetection) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkSetOperationalMode() availableScannerDetection is true ");
                    discoverAvailableScanners(true);
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkSetOperationalMode() availableScannerDetection is false ");
                }
                break;

            case DCSSDK_OPMODE_USB_CDC:
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkSetOperationalMode() Received operational mode is DCSSDK_OPMODE_USB_CDC ");
                if (usbScannerManager != null) {
                    usbScannerManager.setSdkHandler(this);
                }

                if (availableScannerDetection) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkSetOperationalMode() availableScannerDetection is true ");
                    discoverAvailableScanners(true);
                } else {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag, "dcssdkSetOperationalMode() availableScannerDetection is false ");
                }
                break;

            case DCSSDK_OPMODE_BT_LE:
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkSetOperationalMode() Received operational mode is DCSSDK_OPMODE_BT_LE ");
                // Without the LE system feature, the call fails before any LE manager is created.
                if(!hasBluetoothLeFeature()) return DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;

                if(bleManager == null) {
                    bleManager = new com.zebra.scannercontrol.ConnectionCredits(context);

                }
                bleManager.setSdkHandler(this);
                // generatedBtAddress is null until an SSI_BT_LE barcode has been generated, so
                // enabling LE mode first passes null to the manager.
                bleManager.setBtAddress(generatedBtAddress);
                bleManager.start();
                break;


            default:
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkSetOperationalMode() received operational mode is not DCSSDK_OPMODE_SNAPI or DCSSDK_OPMODE_BT_NORMAL ");
                return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;

        }
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkSubsribeForEvents(int notificationsMask) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkSubsribeForEvents() called");
        // Adds bits to the mask and pushes the result to every listed top-level scanner. For
        // example, subscribing 0b0010 while 0b0100 is set leaves 0b0110.
        notificationEventsMask |= notificationsMask;
        // update events mask for all the scanners
        for(AbstractScanner scanner : availableScanners)
            scanner.setNotificationEventsMask(notificationEventsMask);
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkUnsubsribeForEvents(int notificationsMask) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkUnsubsribeForEvents() called");
        // ANDing with the complement clears only the given bits. Unsubscribing 0b0100 from 0b0110
        // leaves 0b0010, and clearing bits that were never set changes nothing.
        notificationEventsMask &= ~notificationsMask;
        // update events mask for all the scanners
        for(AbstractScanner scanner : availableScanners)
            scanner.setNotificationEventsMask(notificationEventsMask);
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkGetAvailableScannersList(List<DCSScannerInfo> availableScannersList) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetAvailableScannersList() called");
        // Runs a discovery pass without notifications first, so scanners found now are listed but
        // no appearance events fire for them. Only inactive scanners are returned; active ones
        // come from dcssdkGetActiveScannersList. The list receives the scanner objects themselves,
        // after copyAuxScanners has refreshed each one's auxiliaryScanners map.
        if (availableScannersList == null) {
            return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }

        discoverAvailableScanners(false);

        for (AbstractScanner scanner : availableScanners) {
            // we return only non data communication active scanners
            // (currently connected scanners are retrieved via dcssdkGetActiveScannersList
            if(!scanner.isActive()) {
                copyAuxScanners(scanner,scanner);
                availableScannersList.add(scanner);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetAvailableScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " added into the availableScannersList");
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetAvailableScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " is not active");
            }
        }
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public List<DCSScannerInfo> dcssdkGetAvailableScannersList() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetAvailableScannersList() called");
        // Makes the same selection as the list-filling overload, returned in a new ArrayList. It
        // needs no null check.
        List<DCSScannerInfo> availableScannersList = new ArrayList<DCSScannerInfo>();
        discoverAvailableScanners(false);

        for (AbstractScanner scanner : availableScanners) {
            // we return only non data communication active scanners
            // (currently connected scanners are retrieved via dcssdkGetActiveScannersList
            if(!scanner.isActive()) {
                copyAuxScanners(scanner,scanner);
                availableScannersList.add(scanner);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetAvailableScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " added into the availableScannersList");
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetAvailableScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " is not active");
            }
        }
        return availableScannersList;
    }

    // Copies the auxiliary scanner map into the scanner info, recursively for all aux scanners
    void copyAuxScanners(DCSScannerInfo scannerInfo, AbstractScanner info){
        // Gives scannerInfo a new HashMap holding the same aux scanner objects, a shallow copy,
        // and then repeats this for each aux scanner so every level exposes its children. The
        // recursion stops at scanners whose auxScanners map is null.
        if (info.auxScanners != null) {
            scannerInfo.auxiliaryScanners = new HashMap<>(info.auxScanners);
            for (AbstractScanner auxScanner : info.auxScanners.values()) {
                copyAuxScanners(auxScanner, auxScanner);
            }
        }
    }

    @Override
    public DCSSDK_RESULT dcssdkStartScanForAvailableDevices() {
        // Clearing discoveryIdle first lets ACTION_FOUND and bond broadcasts through before the
        // scan starts. A scan already running is ended, through the old DiscoveryThread's notify
        // if there is one, otherwise directly. In BT_NORMAL mode a new DiscoveryThread bounds the
        // fresh scan to about 10 s. Outside BT_NORMAL it still returns SUCCESS without scanning.
        discoveryIdle = false;
        // bluetoothManager is called without a null check, so BT_NORMAL mode or an adapter
        // STATE_ON must have created it before this call.
        if (bluetoothManager.isDiscovering()) {
            if (discoveryThread != null) {
                synchronized (discoveryLock) {
                    discoveryLock.notify();
                }
            } else {
                bluetoothManager.stopScan();
            }
        }
        if ((operationalMode & DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value)
                ==  DCSSDK_MODE.DCSSDK_OPMODE_BT_NORMAL.value) {
            if(discoveryThread != null) discoveryThread = null;
            discoveryThread = new DiscoveryThread(discoveryLock);


            bluetoothManager.startScan();
            discoveryThread.start();

        }
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkStopScanningDevices() {
        if (bluetoothManager != null) {
            // Stops the scan directly. A DiscoveryThread still waiting calls stopScan again when
            // its 10 s run out.
            bluetoothManager.stopScan();
            return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
        }
        return DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
    }

    @Override
    public DCSSDK_RESULT dcssdkGetActiveScannersList(List<DCSScannerInfo> activeScannersList) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetActiveScannersList() called");
        if (activeScannersList == null) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, logTag,
                    "dcssdkGetActiveScannersList() returning. activeScannersList is null.");
            return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
        }

        // The reverse of the available-list filter: only active top-level scanners are returned,
        // with no discovery pass and no refresh of the auxiliary maps.
        for (AbstractScanner scanner : availableScanners) {
            if (scanner.isActive())
            {
                activeScannersList.add(scanner);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetActiveScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " added into the activeScannersList");
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetActiveScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " is NOT active");
            }
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetActiveScannersList() returning DCSSDK_RESULT_SUCCESS");
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public List<DCSScannerInfo> dcssdkGetActiveScannersList() {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetActiveScannersList() called");
        List<DCSScannerInfo> activeScannersList = new ArrayList<DCSScannerInfo>();

        for (AbstractScanner scanner : availableScanners) {
            if (scanner.isActive())
            {
                activeScannersList.add(scanner);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetActiveScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " added into the activeScannersList");
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "dcssdkGetActiveScannersList: Device ID = "
                                + scanner.getScannerID()
                                + ". Name= " + scanner.getScannerName()
                                + " is NOT active");
            }
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkGetActiveScannersList() returning DCSSDK_RESULT_SUCCESS");
        return activeScannersList;
    }

    @Override
    public DCSSDK_RESULT dcssdkEstablishCommunicationSession(int scannerId) {

        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkEstablishCommunicationSession() called");

        // Stops a running scan before connecting. connectToAvailableScanner2 also notifies
        // discoveryLock, which ends the DiscoveryThread's wait so that thread calls stopScan as
        // well.
        if (bluetoothManager != null && bluetoothManager.isDiscovering()) {
            bluetoothManager.stopScan();
        }

        return connectToAvailableScanner2(scannerId);
    }

    @Override
    public DCSSDK_RESULT dcssdkTerminateCommunicationSession(int scannerId) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkTerminateCommunicationSession() called");
        return disconnectScanner2(scannerId);
    }

    @Override
    public DCSSDK_RESULT dcssdkEnableAvailableScannersDetection(boolean enable)
    {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkEnableAvailableScannersDetection() called");
        // Only a change of value triggers a discovery pass, and the pass runs whether detection
        // was switched on or off. The Bluetooth manager's detection setting is passed only from
        // dcssdkSetOperationalMode's first-time setup.
        if(availableScannerDetection != enable) {
            availableScannerDetection = enable;
            discoverAvailableScanners(true);
        }
        else
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                    "dcssdkEnableAvailableScannersDetection() No change in availableScannerDetection");

        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkEnableBluetoothScannersDiscovery(boolean enable) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkEnableBluetoothScannersDiscovery() called");
        // Only a change reaches the manager: true restarts accepting and false stops it.
        // bluetoothManager must already exist.
        if (btDiscoveryEnabled != enable) {
            btDiscoveryEnabled = enable;
            if (btDiscoveryEnabled) {
                bluetoothManager.restartAccepting();
            } else {
                bluetoothManager.stopAccepting();
            }
        }
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public DCSSDK_RESULT dcssdkSetSTCEnabledState(boolean discoveryState) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkSetSTCEnabledState() called");
        // Shares the flag with dcssdkEnableBluetoothScannersDiscovery, but a change triggers a
        // full manager restart instead of starting or stopping accepting.
        if (btDiscoveryEnabled != discoveryState) {
            btDiscoveryEnabled = discoveryState;
            bluetoothManager.restart();
        }
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }


    @Override
    public DCSSDK_RESULT dcssdkEnableAutomaticSessionReestablishment(boolean enable, int scannerID)
    {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "dcssdkEnableAutomaticSessionReestablishment() called");
        AbstractScanner info = findScannerById(scannerID);

        if (info != null) {

            // && binds tighter than ||, so the test reads as (classic Bluetooth and
            // enableRsmDecodeData() == 0) or BT LE. enableRsmDecodeData is called as part of the
            // test for classic scanners. USB scanners, and classic scanners returning non-zero,
            // get FAILURE.
            if ((info.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL)
                    && (((BluetoothScanner)info).enableRsmDecodeData() == 0)
                    || info.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_LE) {

                info.setAutoCommunicationSessionReestablishment(enable);
                // Enabling the flag for one scanner clears it on every other listed top-level
                // scanner. Disabling it leaves the others as they are.
                if (enable) {
                    disableOthersAutoSessionReestablishment2(scannerID);
                }
                return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

            } else {
                return DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
            }
        }

        return DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
    }

    @Override
    public DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE command_opcode, String inXML, StringBuilder outXML, int scannerId) {
        // The scanner, auxiliary ones included, is looked up before the arguments are checked, so
        // an unknown ID gives SCANNER_NOT_AVAILABLE even when the other arguments are null.
        AbstractScanner info = findScannerById(scannerId);

        if (info == null)
            return DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;

        if (command_opcode != null && inXML != null && outXML != null)
            return info.executeCommand(command_opcode, inXML, outXML, true,false);
        return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
    }

    @Override
    public DCSSDK_RESULT dcssdkExecuteCommandOpCodeInXMLForScanner(
            DCSSDK_COMMAND_OPCODE opCode, String inXML, StringBuilder outXML) {
        // Takes the scanner ID from the XML itself through XmlParser.getScannerId and delegates to
        // the four-argument form.
        int scannerID = XmlParser.getScannerId(inXML);
        return dcssdkExecuteCommandOpCodeInXMLForScanner(opCode, inXML, outXML, scannerID);
    }

    @Override
    public String dcssdkExecuteCommandOpCodeInXMLForScanner(
            DCSSDK_COMMAND_OPCODE opCode, String inXML) {
        // The result code is dropped. Callers get only the text written into the builder, which is
        // an empty string when nothing was written.
        StringBuilder strBuilder = new StringBuilder();
        int scannerID = XmlParser.getScannerId(inXML);
        dcssdkExecuteCommandOpCodeInXMLForScanner(opCode, inXML, strBuilder, scannerID);
        return strBuilder.toString();
    }

    @Override
    public DCSSDK_RESULT dcssdkExecuteSSICommandOpCodeInXMLForScanner(DCSSDK_COMMAND_OPCODE command_opcode, String inXML, StringBuilder outXML, int scannerId) {
        AbstractScanner info = findScannerById(scannerId);


        if (info == null)
            return DCSSDK_RESULT.DCSSDK_RESULT_SCANNER_NOT_AVAILABLE;

        // Passes true as the last executeCommand argument, where the XML variant passes false; the
        // lookup and argument checks are identical.
        if (command_opcode != null && inXML != null && outXML != null)
            return info.executeCommand(command_opcode, inXML, outXML, true, true);

        return DCSSDK_RESULT.DCSSDK_RESULT_INVALID_PARAMS;
    }

    // Completes the session setup of a connected Bluetooth scanner
    void makeBtConnected(BluetoothScanner btScanner) {

        // Repeats the classic Bluetooth session setup from connectToAvailableScanner2 for a link
        // made elsewhere: connected flag, ping, topology events, asset info, the SSI plus
        // decision, and the active and ready flags. Instead of polling isReady, it sleeps a fixed
        // 2 s on the calling thread before reporting the session.
        connected = true;
        btScanner.ping();

        btScanner.enableTopologyChangeEvent();

        btScanner.updateAssetInfo();

        if (btScanner.getScannerModel() == null || btScanner.getScannerModel().startsWith("PL3300")) {
            btScanner.setSsiPlusSupport(false);
        } else if (1 == btScanner.sendHostInit()) {
            btScanner.setSsiPlusSupport(true);
        } else {
            btScanner.setSsiPlusSupport(false);
        }
        btScanner.setActive(true);
        btScanner.setReady(true);
        try {
            Thread.sleep(2000);
        } catch (InterruptedException e) {
            e.printStackTrace();

        }
        btScanner.communicationSessionEstablished();
    }

    // Completes the session setup of a connected Bluetooth LE scanner
    void makeBleConnected(BluetoothLEScanner btScanner) {


        // Host init runs before ping here, the reverse of the Bluetooth order. The
        // scanner becomes active only when ping returns true; otherwise it stays
        // inactive and no session callback is made.
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "makeConnected BluetoothLEScanner  " + btScanner.getScannerName() );

        // connected is set before the handshake, so a running ConnectionListener stops at its next
        // check even when ping fails below.
        connected = true;

        int connectionType = btScanner.sendHostInit();

        if (1 == connectionType)
            btScanner.setSsiPlusSupport(true);
        else
            btScanner.setSsiPlusSupport(false);

        boolean scanner_active = btScanner.ping();

        if(scanner_active)
        {
            btScanner.enableTopologyChangeEvent();

            btScanner.updateAssetInfo();

            btScanner.setActive(true);
            btScanner.setReady(true);
            btScanner.communicationSessionEstablished();
        }

    }

    /**
     * Replaces any listed scanner that has this device's name with a fresh BluetoothScanner, all
     * under devicesLock. The old entry is reported gone and dropped without a backup. The new one
     * gets an ID (reused by trimmed name when backed up), delegate, nickname, classic Bluetooth
     * type and event mask, and is then listed and announced. It returns the new scanner even
     * without an ID, and returns null when the lock wait times out. device.getName() must be
     * non-null.
     */
    BluetoothScanner bluetoothDeviceAppeared(BluetoothDevice device) {


        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "bluetoothDeviceAppeared Appeared BT scanner "
                        + device.getName());

        try {
            if (devicesLock.tryLock(10, TimeUnit.SECONDS)) {

                boolean isDeviceAvailable = containsDeviceWithName(device);

                if(isDeviceAvailable){
                    // remove already available scanner
                    removeScannerByName(device);
                }

                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "bluetoothDeviceAppeared Add new discovered BT scanner "
                                    + device.getName());

                    BluetoothScanner btScanner = new BluetoothScanner(context);

                    btScanner.setScannerName(device.getName());
                    int scannerID = assignNextScannerIdForBt(btScanner);

                    if (scannerID != 0) {
                        btScanner.setScannerID(scannerID);
                        btScanner.setDelegate(delegate);

                        String nickname = "";
                        // The nickname is the text before the first space, or empty when the name
                        // has no space. For example, "ABC 1234" gives "ABC".
                        if (device.getName().indexOf(' ') != -1) {
                            nickname = device.getName().substring(0, device.getName().indexOf(' '));
                        }
                        btScanner = btScanner.initBluetooth(device.getAddress(), device.getName(),
                                nickname, this);
                        btScanner.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL);
                        btScanner.setNotificationEventsMask(notificationEventsMask);

                        AbstractScanner scannerToBeRemoved = null;
                        // Debug print
                        for (AbstractScanner scannerInfo : availableScanners) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "bluetoothDeviceAppeared Available Scanners: ID = "
                                            + scannerInfo.getScannerID() + " Name " + scannerInfo.getScannerName() + " isActive" + scannerInfo.isActive());

                            // This pass matches the name the new scanner carries after
                            // initBluetooth. That name need not equal the device.getName() used by
                            // removeScannerByName above, so an entry under the new name is swapped
                            // out here.
                            if (scannerInfo.getScannerName().equals(
                                    btScanner.getScannerName())) {
                                // if this scanner has matching name then it has been reappeared so update the handles
                                scannerToBeRemoved = scannerInfo;
                            }
                        }

                        if (scannerToBeRemoved != null) {
                            // show away the old scanner if present
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "bluetoothDeviceAppeared scannerToBeRemoved : ID = "
                                            + scannerToBeRemoved.getScannerID() + " Name " + scannerToBeRemoved.getScannerName() + " isActive " + scannerToBeRemoved.isActive());
                            availableScanners.remove(scannerToBeRemoved);
                        }

                        availableScanners.add(btScanner);
                        btScanner.scannerAppeared();

                    }



                devicesLock.unlock();
                return btScanner;
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        " Unable to access device list");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Same replace-by-name flow as bluetoothDeviceAppeared, for LE scanners, using
     * initialize and the untrimmed-name ID lookup. device.getName() must be non-null.
     */
    BluetoothLEScanner bluetoothLeDeviceAppeared(BluetoothDevice device) {


        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "bluetoothLEDeviceAppeared Appeared BT scanner "
                        + device.getName());

        try {
            if (devicesLock.tryLock(10, TimeUnit.SECONDS)) {

                boolean isDeviceAvailable = containsDeviceWithName(device);

                if(isDeviceAvailable){
                    // remove already available scanner
                    removeScannerByName(device);
                }

                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "bluetoothLEDeviceAppeared Add new discovered BT scanner "
                                + device.getName());

                BluetoothLEScanner btScanner = new BluetoothLEScanner(context, device);

                btScanner.setScannerName(device.getName());
                int scannerID = assignNextScannerIdForBle(btScanner);

                if (scannerID != 0) {
                    btScanner.setScannerID(scannerID);
                    btScanner.setDelegate(delegate);

                    String nickname = "";
                    if (device.getName().indexOf(' ') != -1) {
                        nickname = device.getName().substring(0, device.getName().indexOf(' '));
                    }
                    // initialize takes the name before the address, the reverse of initBluetooth's
                    // argument order, and its return value replaces btScanner.
                    btScanner = btScanner.initialize(device.getName(), device.getAddress(),
                            nickname, this);
                    btScanner.setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_LE);
                    btScanner.setNotificationEventsMask(notificationEventsMask);

                    // There is no second name pass here, unlike bluetoothDeviceAppeared; only
                    // removeScannerByName above clears an older entry.
                    availableScanners.add(btScanner);
                    btScanner.scannerAppeared();

                }


                devicesLock.unlock();
                return btScanner;
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        " Unable to access device list");
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Handles an ACL disconnect for the first scanner whose name equals the device name. For an
     * active classic scanner, an enableRsmDecodeData result of 1 removes it via removeBtScanner.
     * The manager's connected-scanner reference is cleared when it has that name. With
     * notifications on and the scanner still active, the session is ended and, if auto
     * re-establishment is set, a ConnectionListener starts. The return after handling matters
     * because removeBtScanner may have removed the entry from the set being iterated.
     */
    void makeInactive(BluetoothDevice device,
                      boolean noticationType) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                "makeInactive started for " + device.getName());

        // Searching for already available scanners in tmpavailable scanners list of SDK
        for (AbstractScanner ai : availableScanners) {
            if (ai.getScannerName().equals(device.getName())) {

                if (ai.isActive()) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                            "makeInactive scanner is active");
                    // if the scanner is BT type
                    if (ai.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL) {
                        BluetoothScanner btScanner = (BluetoothScanner) ai;
                        int connectionType = btScanner.enableRsmDecodeData();

                        if (connectionType == 1) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "makeInactive scanner ConnectionDirection is 1. So unpair it.");
                            removeBtScanner(btScanner, true);
                        }

                        DCSScannerInfo connectedScanner = bluetoothManager.scanner;
                        if (connectedScanner != null && connectedScanner.getScannerName().equals(device.getName())) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "makeInactive scanner matches with the connectedScanner. So make it null.");
                            bluetoothManager.scanner = null;
                        }

                    }


                }
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "makeInactive found the device and remove it");

                if (noticationType) {
                    // Checked again because removeBtScanner above already deactivates the scanner
                    // when notifying. In that case this block is skipped and no second terminated
                    // event is sent.
                    if (ai.isActive()) {

                        ai.setActive(false);
                        ai.communicationSessionTerminated();
                        if(ai.isAutoCommunicationSessionReestablishment()
                                && ai.getConnectionType() == DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL){

                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                    "makeInactive device has automatic communication session establishment on");
                            if(connectionListenerThread != null){
                                if(connectionListenerThread.isAlive()){
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                            "makeInactive ConnectionListener is already alive. Skipping.." );
                                } else {
                                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                            "makeInactive thConnectionListner is not live. Creating ConnectionListener thread" );
                                    connected = false;
                                    connectionListenerThread = new Thread(new ConnectionListener(ai.getScannerID()));
                                    connectionListenerThread.start();
                                }
                            } else {
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                        "makeInactive thConnectionListner is null. Creating ConnectionListener thread" );
                                connected = false;
                                connectionListenerThread = new Thread(new ConnectionListener(ai.getScannerID()));
                                connectionListenerThread.start();
                            }

                        }
                    }
                }

                return;
            }

        }
    }
    /**
     * Synchronized on this, like connectToAvailableScanner2, so it waits while a connect holds the
     * monitor, except during that method's waits. A null device name matches nothing, since
     * equals(null) is false.
     */
    synchronized boolean containsDeviceWithName(BluetoothDevice device) {
        boolean contains = false;
        for (AbstractScanner availableDevice : availableScanners) {
            if (availableDevice.getScannerName().equals(device.getName())) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    /**
     * Finds the device recorded by handleScannerFound whose address equals the scanner's hardware
     * serial number and asks the manager to pair it. When no recorded device matches, btDevice
     * stays null and null is passed to pairDevice.
     */
    void connectBluetoothDevice(AbstractScanner scannerInfo) {
        BluetoothDevice btDevice = null;

        Iterator<BluetoothDevice> iterDevices = foundDevices.iterator();
        BluetoothDevice device;

        while(iterDevices.hasNext()){
            device = iterDevices.next();

            if(device.getAddress().equals(scannerInfo.getScannerHWSerialNumber())){
                btDevice = device;
                break;
            }
        }

        bluetoothManager.pairDevice(btDevice);
    }

    /**
     * A reconnect loop for one scanner ID, run on its own thread. After a 6 s delay it exits at
     * once if reconnectAllowed is false. Otherwise it calls connectToAvailableScanner2 until
     * SUCCESS, pausing 5 s after each failure and stopping once connected is true.
     * SCANNER_NOT_AVAILABLE and SCANNER_ALREADY_ACTIVE are not SUCCESS, so those results also lead
     * to the pause and the connected check.
     */
    private class ConnectionListener implements Runnable{

        int scannerId = 0;

        public ConnectionListener(int scannerID){
            scannerId = scannerID;
        }

        @Override
        public void run() {

            try {
                Thread.sleep(6000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if(reconnectAllowed) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "ConnectionListener ID = " + Thread.currentThread().getId() + " thread started");

                while(true){
                    if(DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS
                            == connectToAvailableScanner2(scannerId)
                            ) break;
                    else {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                "ConnectionListener ID = " + Thread.currentThread().getId() +
                                        " thread: Connection is not successful. Retry in 5 seconds.");
                        try {
                            // Poll every 5 seconds
                            Thread.sleep(5000);

                            if(connected){
                                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                                        "ConnectionListener ID = " + Thread.currentThread().getId() +
                                                "thread: Stop required.");
                                break;
                            }
                        } catch (InterruptedException e) {
                            // An interrupt during the pause is only logged, and the loop then
                            // retries, so interrupting the thread does not end it.
                            e.printStackTrace();
                        }

                    }

                }
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "ConnectionListener ID = " + Thread.currentThread().getId() + " thread: Connection successful. Exiting");
            } else {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag,
                        "ConnectionListener ID = " + Thread.currentThread().getId() + " thread: Not started.");
            }
        }


    }

    @Override
    public DCSSDK_RESULT dcssdkSetIDCConfig(IDCConfig config) {
        // Copies only the binary-event flag from config into the handler's own IDCConfig, and a
        // null config throws. dcssdkGetIDCConfig returns that internal object, so a caller's later
        // changes to it take effect here.
        idcConfig.setSendIDCDataAsBinaryEventEnabledFlag(config.getSendIDCDataAsBinaryEventEnabledFlag());
        return DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
    }

    @Override
    public IDCConfig dcssdkGetIDCConfig() {
        return idcConfig;
    }
}

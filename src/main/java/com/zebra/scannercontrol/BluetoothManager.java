/*
 * Manages the Bluetooth SPP link between an Android device and one scanner at a time, through
 * three worker threads. AcceptThread listens for scanners that connect to the phone. ConnectThread
 * makes outgoing connections for connect2, which blocks on the shared lock until that thread
 * reports a result. Either path ends in connected(), which starts ConnectedThread; it reads the
 * socket, frames length-prefixed packets and passes each complete packet to the held scanner. The
 * scanner field, the three thread references and the state value are shared by these threads and
 * the manager's synchronized methods, and the field guards the order in which streams are
 * attached.
 */
package com.zebra.scannercontrol;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.zebra.scannercontrol.DebugConfig.DEBUG_TYPE;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Set;
import java.util.UUID;

class BluetoothManager {
    /**
     * Monitor shared with ConnectThread: connect2 waits on it and ConnectThread sets finished and
     * notifies under it. Only these two use it, apart from the manager monitor.
     */
    private final Object lock;
    /**
     * The scanner currently held. connect2 sets it on success and AcceptThread sets it for an
     * incoming connection; stop and disconnect clear it. ConnectedThread's constructor calls
     * setCommandStream on it, so it must be set before connected() runs.
     */
    BluetoothScanner scanner;
    /**
     * Service UUIDs. The constructor adds a single entry; AcceptThread opens one listening socket
     * per entry and connect2 uses index 0.
     */
    private ArrayList<UUID> uuids;
    private final BluetoothAdapter adapter;
    /**
     * Static, so the handler set through any instance is shared by every BluetoothManager;
     * AcceptThread skips the incoming-scanner setup while it is null.
     */
    private static SDKHandler sdkHandler;
    private Context context;
    /**
     * Filled by FasterFirmwareUpdateThread's constructor and connected in its run.
     */
    private BluetoothSocket insecureSocket = null;
    private FasterFirmwareUpdateThread firmwareThread = null;

    /**
     * Written through the synchronized setState2 and read through getState. ConnectedThread also
     * reads it directly when its read fails.
     */
    private int state;

    private AcceptThread acceptThread;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;


    /**
     * Blocks the calling thread until the adapter reports enabled, then sets up the UUID list and
     * context.
     */
    BluetoothManager(Context c) {
        lock = new Object();
        adapter = BluetoothAdapter.getDefaultAdapter();

        //Bluetooth need to enabled to continue otherwise code will not run properly.
        if (!adapter.isEnabled()) {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "BluetoothManager: Bluetooth not enabled. Enable and wait until it enabled.");
            // enable() only requests the change; if it returns false, the wait loop below is
            // skipped and setup continues with the adapter still off.
            boolean enabling = adapter.enable();
            // Polls once per second with no upper bound on the number of polls.
            while (enabling && !adapter.isEnabled()) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "BluetoothManager: Bluetooth not enabled. Wait until enable");
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    // Restores the interrupt flag and returns before state, uuids and context are
                    // assigned, so uuids stays null on this path.
                    Thread.currentThread().interrupt();
                    return;
                }
            }
        }

        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "BluetoothManager: Bluetooth Enabled. Continue.");

        state = STATE_NONE;
        uuids = new ArrayList<>();
        @SuppressWarnings("unused")
        ArrayList<Integer> rfcomms = new ArrayList<>();
        //For SPP
        uuids.add(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        // Kept so getAvailableScannersList2 can build BluetoothScanner objects.
        context = c;
    }

    /**
     * Set the current state of the connection
     *
     * @param state An integer defining the current connection state
     */
    private synchronized void setState2(int state) {
        // Synchronized on the manager. A worker thread calling this, through onConnectFailure or
        // onConnectionLost, waits while connect2 still holds the monitor.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "setState() " + this.state + " -> " + state);
        this.state = state;
    }

    /**
     * Looks up the held scanner among the bonded devices by matching its hardware serial number
     * against each device address; returns the first match, or null when there is no adapter, no
     * scanner or no match.
     */
    private BluetoothDevice getConnectedBluetoothDevice() {
        BluetoothDevice device = null;
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getConnectedBluetoothDevice starting");
        if (null != adapter && null != this.scanner) {
            for (BluetoothDevice BTDevice : adapter.getBondedDevices()) {
                if (scanner.getScannerHWSerialNumber().equals(BTDevice.getAddress())) {
                    device = BTDevice;
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getConnectedBluetoothDevice found " + device.getName());
                    break;
                }
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getConnectedBluetoothDevice completed");
        return device;
    }

    /**
     * Connection states. restart, restartAccepting, onConnectFailure and onConnectionLost set
     * LISTEN; connect2 sets CONNECTING; connected() sets CONNECTED; stop sets NONE.
     */
    static final int STATE_NONE = 0;       // we're doing nothing
    @SuppressWarnings("unused")
    static final int STATE_LISTEN = 1;     // now listening for incoming connections
    @SuppressWarnings("unused")
    static final int STATE_CONNECTING = 2; // now initiating an outgoing connection
    static final int STATE_CONNECTED = 3;  // now connected to a remote device
    private static final int STATE_DISCONNECTING = 4;

    /**
     * Indicate that the connection attempt failed.
     */
    private void onConnectFailure() {
        // Runs on ConnectThread after a failed connect. Because setState2 is synchronized, it
        // cannot run until connect2 has returned and released the monitor.
        setState2(STATE_LISTEN);
    }

    /**
     * Indicate that the connection was lost.
     */
    private void onConnectionLost() {
        // Called by ConnectedThread when a socket read throws; it moves to LISTEN but does not
        // restart listening itself.
        setState2(STATE_LISTEN) ;
    }

    public void setSdkHandler(SDKHandler sdkHandler) {
        // Assigns the static field, so it replaces the handler for all instances.
        BluetoothManager.sdkHandler = sdkHandler;
    }

    /**
     * Return the current connection state.
     */
    public synchronized int getState() {
        return state;
    }

    public void setAutoReconnect(boolean autoReconnect) {
    }

    /**
     * Start the Bluetooth SPP service. Specifically start AcceptThread to begin a
     * session in listening (server) mode.
     */
    public synchronized void restart() {
        // Drops any outgoing attempt and any running session. Unlike restartAccepting, this also
        // closes the current scanner session.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","start");
        // Cancel any thread attempting to make a connection
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        // Cancel any thread currently running a session
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }

        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null && SDKHandler.btDiscoveryEnabled) {
            // The accept thread is created only when SDKHandler.btDiscoveryEnabled is true and
            // none is running; an existing thread is left alone so a second listener is not
            // opened.
            acceptThread = new AcceptThread();
            acceptThread.start();
        } else if (acceptThread != null && !SDKHandler.btDiscoveryEnabled) {
            // When discovery has been turned off, the running listener is closed instead of
            // restarted.
            acceptThread.cancel();
            acceptThread = null;
        }
        setState2(STATE_LISTEN);

    }

    /**
     * Start the Bluetooth SPP service. Specifically start AcceptThread to begin a
     * session in listening (server) mode.
     */
    public synchronized void restartAccepting() {
        // Same as restart except that connectedThread is left running, so a live scanner session
        // survives while listening is toggled.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","start");
        // Cancel any thread attempting to make a connection
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }

        // Start the thread to listen on a BluetoothServerSocket
        if (acceptThread == null && SDKHandler.btDiscoveryEnabled) {
            acceptThread = new AcceptThread();
            acceptThread.start();
        } else if (acceptThread != null && !SDKHandler.btDiscoveryEnabled) {
            acceptThread.cancel();
            acceptThread = null;
        }
        setState2(STATE_LISTEN);

    }

    /**
     * Stop Accepting Connections from Devices. Specifically stop AcceptThread to stop a
     * session in listening (server) mode.
     */
    public synchronized void stopAccepting() {
        // Stop the thread listening on a BluetoothServerSocket
        if (acceptThread != null) {
            // The flag is cleared first so AcceptThread's while condition fails; cancel then
            // closes the server socket, which makes the blocked accept throw and ends run.
            SDKHandler.btDiscoveryEnabled = false;
            acceptThread.cancel();
            acceptThread = null;
        }
    }
    /**
     * Disconnect the current scanner and restart listening.
     */
    public synchronized boolean disconnect(BluetoothScanner scannerID) {
        // Tears down the outgoing attempt and the session, then runs stop followed by restart; the
        // scannerID argument is not used and the result is true in every case.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "disconnect starting");

        // The connect thread is cancelled only while in CONNECTING; in other states it is left for
        // stop to handle.
        if(state == STATE_CONNECTING){
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "disconnect state is STATE_CONNECTING. Cancel connect thread");

            if(connectThread != null){
                connectThread.cancel();
                connectThread = null;
            }
        }

        if(connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "disconnect Cancel connected thread");
        }
        // When enableRsmDecodeData returns 1, the bonded device of the held scanner is looked up
        // and only logged.
        if(scanner != null && 1 == scanner.enableRsmDecodeData()){
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "disconnect ConnectionDirection is 1");
            BluetoothDevice device = getConnectedBluetoothDevice();
            if (device != null) {
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "disconnect un-pair device; " + device.getName());
            }
        }
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "Restart Bluetooth Manager");

        // stop moves the state to NONE and clears the scanner; restart then cancels leftovers and
        // sets LISTEN, so the manager ends up listening again when discovery is enabled.
        this.stop();
        this.restart();
        scanner = null;
        return true;
    }

    public synchronized boolean connect2(BluetoothScanner scannerID) {
        // Connects to a bonded scanner and blocks until ConnectThread reports success or failure.
        // It returns false if the scanner is not bonded, if the wait is interrupted, if all
        // attempts fail or if the output stream cannot be obtained.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect to: " + scannerID.getScannerHWSerialNumber());
        // Get the BLuetoothDevice object
        BluetoothDevice device = null;
        if(null != adapter)
        {
            // There is no break, so if several bonded devices share the address, the last one
            // iterated is used.
            for (BluetoothDevice BTDevice : adapter.getBondedDevices()) {
                if (scannerID.getScannerHWSerialNumber().equals(BTDevice.getAddress())) {
                    device = BTDevice;
                }
            }
        }

        // An unbonded scanner returns false at once without touching any thread or state.
        if (device != null) {

            // Cancel any thread attempting to make a connection
            if (state == STATE_CONNECTING) {
                if (connectThread != null) {
                    connectThread.cancel();
                    connectThread = null;
                }
            }

            if(scanner != null){
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect "+scanner.getScannerName()+" is already connected");
                if(1 == scanner.enableRsmDecodeData()) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect ConnectionDirection is 1");
                    BluetoothDevice bDevice = getConnectedBluetoothDevice();
                    if (bDevice != null) {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "connect un-pair device; " + bDevice.getName());
                    }
                }
            }

            // Cancel any thread currently running a session
            if (connectedThread != null) {
                connectedThread.cancel();
                connectedThread = null;
            }

            // If the connected scanner is anything but current remove it from the connected state
            // and let the stale application that it is disconnected.
            if(this.scanner != null) {
                // Tells the handler that the previously held scanner is no longer active before
                // the new one is attempted.
                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","  Manually call makeInactive for currently connected Scanner : " + this.scanner.getScannerName());
                BluetoothDevice connectedDevice = getConnectedBluetoothDevice();
                sdkHandler.makeInactive(connectedDevice, true);
            }

            // Start the thread to connect with the given device
            try {
                // connectThread is the new thread's reference; ConnectThread itself clears it
                // later, under the manager monitor, after connect2 returns.
                connectThread = new ConnectThread(device, uuids.get(0), lock);
                connectThread.start();
                setState2(STATE_CONNECTING);
            }catch(Exception e){
                //ignore
            }

            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect:Enter synchronized");
            synchronized (lock) {
                try {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect:wait until mConnectThread notifies ");
                    // Blocks the caller, while holding the manager monitor, until ConnectThread
                    // has finished, after success or after all three attempts fail; a notify that
                    // came before this wait is seen through finished. If the constructor or start
                    // above threw, nothing will ever notify, and this wait never returns.
                    while (!connectThread.finished) lock.wait();
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect:wait completed ");
                } catch (InterruptedException e) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect:Exception during waiting ");
                    return false;
                }
                // connected is set by ConnectThread before finished, and both are read here after
                // the wait under the same lock, so the result is the final one.
                if (!connectThread.connected) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connect:Connection not successful");
                    return false;
                }
            }

            // The caller sends its first commands as soon as this returns, before ConnectThread's
            // session thread sets the command stream, so the stream is set here already.
            try {
                // The socket is used here after the notify. ConnectThread calls connected() only
                // after this method returns, so this.scanner is assigned first and
                // ConnectedThread's constructor finds it set.
                scannerID.setCommandStream(connectThread.socket.getOutputStream());
            } catch (IOException e) {
                return false;
            }
            // Direction 0 marks a connection made by the phone; AcceptThread sets 1 for
            // connections made by the scanner.
            scannerID.setConnectionDirection(0);
            this.scanner = scannerID;
            return true;
        }
        return false;
    }

    /**
     * Start the ConnectedThread to begin managing a Bluetooth connection
     *
     * @param socket The BluetoothSocket on which the connection was made
     * @param device The BluetoothDevice that has been connected
     */
    public synchronized void connected(BluetoothSocket socket, BluetoothDevice device) {

        // Called from ConnectThread after connect2 has returned, and from AcceptThread after it
        // sets scanner. The ConnectedThread constructor attaches the socket's output stream to
        // that scanner.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "connected");

        // Start the thread to manage the connection and perform transmissions
        connectedThread = new ConnectedThread(socket);
        // The reference is replaced without cancelling a previous ConnectedThread; callers cancel
        // the old session before a connection reaches here.
        connectedThread.start();

        setState2(STATE_CONNECTED);
    }


    /**
     * Stop all threads
     */
    public synchronized void stop() {
        // Which threads are cancelled depends on the state. In CONNECTED all three are closed; in
        // LISTEN only the listener is; in NONE or CONNECTING nothing is cancelled. The scanner and
        // state are reset in every case.
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "stop");

        if (getState() == STATE_CONNECTED) {
            if (connectThread != null) {
                connectThread.cancel();
                connectThread = null;
            }

            if (connectedThread != null) {
                connectedThread.cancel();
                connectedThread = null;
            }

            if (acceptThread != null) {
                acceptThread.cancel();
                acceptThread = null;
            }
        }

        // The state read here is the one from before this method changes it, so this branch runs
        // only when stop starts in LISTEN.
        if (getState() == STATE_LISTEN && acceptThread != null) {
            acceptThread.cancel();
            acceptThread = null;
        }

        // The held scanner is cleared, so a later ConnectedThread or a new incoming connection no
        // longer sees it.
        scanner = null;
        setState2(STATE_NONE);
    }

    /**
     * Request bonding with the given device through reflection.
     */
    void pairDevice(BluetoothDevice device) {
        try {
            // Calls the device's createBond through reflection; any failure, including a missing
            // method, is only logged and the caller is not told.
            Method m = device.getClass().getMethod("createBond", (Class[]) null);
            m.invoke(device, (Object[]) null);

        } catch (Exception e) {
            Log.e("BluetoothManager", "**************************************** pairDevice Exception occurred");
        }
    }

    public void configureDeviceDetection(boolean enable) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "configureDeviceDetection "+enable);

        return;
    }

    /**
     * This thread runs while listening for incoming connections. It runs
     * while the SDK accepts connections (or until cancelled).
     */
    private class AcceptThread extends Thread {
        // The local server socket
        BluetoothServerSocket mmServerSocket = null;
        BluetoothSocket socket = null;
        public AcceptThread() {
        }

        public void run() {
            // Loops while SDKHandler.btDiscoveryEnabled is true. Each pass opens a server socket
            // for every UUID, starts discovery and blocks in accept. An IOException, including the
            // one caused by cancel closing the socket, ends the thread.
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "AcceptThread BEGIN mAcceptThread" + this);
            setName("AcceptThread");

            // Listen to the server socket always
            try {
                while(SDKHandler.btDiscoveryEnabled) {
                    for(int i=0; i < uuids.size(); i++) {
                        // A new server socket is opened for each listening round; the previous one
                        // is closed at the end of the round after a connection has been handled.
                        mmServerSocket = adapter.listenUsingRfcommWithServiceRecord("ZebraScannerSDK",
                                uuids.get(i));


                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","AcceptThread waiting for connections");
                        // Discovery is started on each round so the phone keeps finding devices
                        // while it listens.
                        adapter.startDiscovery();
                        socket = mmServerSocket.accept();
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","AcceptThread connection is established" + this);
                        if (socket != null) {
                            BluetoothClass bc = socket.getRemoteDevice().getBluetoothClass();
                            if (bc != null) {
                                // Only the same five major device classes accepted by
                                // getAvailableScannersList2 are handled; others, and devices with
                                // no class, have their socket closed.
                                if (bc.getMajorDeviceClass() == 0 || bc.getMajorDeviceClass() == 0x1F00 ||
                                        bc.getMajorDeviceClass() == 0x0500 || bc.getMajorDeviceClass() == 0x0600 ||
                                        bc.getMajorDeviceClass() == 0x0700) {
                                    // While a scanner is held, every incoming connection is closed
                                    // at once and listening continues.
                                    if (scanner != null) {
                                        if (null != socket) {
                                            socket.close();
                                            socket= null;
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "Reject new connection. Other Scanner already connected!");
                                            continue;
                                        }
                                    }

                                    String newDeviceAddress = socket.getRemoteDevice().getAddress();
                                    if (scanner != null) {
                                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "AcceptThread there is a already connected scanner. Check it is same as new one.");
                                        if (newDeviceAddress.equals(scanner.getScannerHWSerialNumber())) {
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "AcceptThread Already connected scanner is same as new one. Ignore.");
                                            break;
                                        } else {
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "AcceptThread there is a already connected scanner set its auto session re-establishment to false");
                                            scanner.setAutoCommunicationSessionReestablishment(false);
                                        }
                                    }

                                    // Any running session is cancelled so the new socket gets the
                                    // only ConnectedThread.
                                    if (connectedThread != null) {
                                        connectedThread.cancel();
                                        connectedThread = null;
                                    }

                                    if(scanner != null && 1 == scanner.enableRsmDecodeData()) {
                                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "AcceptThread ConnectionDirection is 1");
                                        BluetoothDevice bDevice = getConnectedBluetoothDevice();
                                        if (bDevice != null) {
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "AcceptThread un-pair device; " + bDevice.getName());
                                        }
                                    }

                                    String connectDeviceAddress = socket.getRemoteDevice().getAddress();
                                    // Start the connected thread
                                    BluetoothDevice device = socket.getRemoteDevice();
                                    if (device != null && sdkHandler != null) {
                                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "Calling bluetoothDeviceAppeared for " + device.getName());
                                        // The handler builds the scanner object for the new
                                        // device. It must be assigned before connected() runs,
                                        // because ConnectedThread's constructor sets its command
                                        // stream.
                                        scanner = sdkHandler.bluetoothDeviceAppeared(device);
                                        // Direction 1 marks a connection started by the scanner;
                                        // then the session starts, the scanner is disabled and the
                                        // handler is told it is connected, in that order.
                                        scanner.setConnectionDirection(1);
                                        BluetoothManager.this.connected(socket, socket.getRemoteDevice());
                                        scanner.disable(); // make inactive
                                        sdkHandler.makeBtConnected(scanner);
                                    }
                                } else {
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "AcceptThread Device Name = " + socket.getRemoteDevice().getName() + " Class = " + bc.getMajorDeviceClass() + ". Ignore it.");
                                    socket.close();
                                    socket = null;
                                }
                            }
                            else{
                                    DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "AcceptThread Device class is null. Ignore it.");
                                    socket.close();
                                    socket = null;
                                }
                            //If a connection was accepted
                            mmServerSocket.close();
                        }
                    }

                }
            } catch (IOException e) {
                // Reached when accept or socket setup fails, including after cancel closes the
                // socket; the thread ends and only restart or restartAccepting creates a new one.
                DebugConfig.log(DEBUG_TYPE.TYPE_ERROR,"BluetoothManager","accept() failed"+e);
            }
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "END mAcceptThread");
        }

        public void cancel() {
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "cancel " + this);
            try {
                // Closing the server socket is what unblocks a pending accept, since the run loop
                // only checks the flag between rounds.
                if (mmServerSocket != null) {
                    mmServerSocket.close();
                }
            } catch (IOException e) {
                DebugConfig.log(DEBUG_TYPE.TYPE_ERROR, "BluetoothManager","close() of server failed"+e);
            }
        }
    }


    /**
     * This thread runs while attempting to make an outgoing connection
     * with a device. It runs straight through; the connection either
     * succeeds or fails.
     */
    private class ConnectThread extends Thread {
        /**
         * May be null if creating the RFCOMM socket failed; run then skips all attempts and
         * reports failure.
         */
        private final BluetoothSocket socket;
        private final BluetoothDevice device;
        /**
         * Set only by run and read by connect2 after finished is seen, under the shared lock.
         */
        public boolean connected;
        /**
         * Set under the lock before notify, so a notify that comes before connect2 starts waiting
         * is not lost.
         */
        boolean finished;
        private final Object lock;

        public ConnectThread(BluetoothDevice device, UUID uuid, Object lock) {
            this.device = device;
            BluetoothSocket tmp = null;
            connected = false;

            // Get a BluetoothSocket for a connection with the
            // given BluetoothDevice
            try {
                // Uses the secure RFCOMM socket for the given service UUID; on failure the socket
                // stays null.
                tmp = device.createRfcommSocketToServiceRecord(uuid);
            } catch (IOException e) {
                Log.e("BluetoothManager", "create() failed", e);
            }
            socket = tmp;
            this.lock = lock;
        }

        public void run() {
            // Tries to connect up to three times. On failure it notifies the waiter, then sets
            // LISTEN, closes the socket and restarts listening. On success it notifies, clears
            // connectThread and starts the session.
            Log.i("BluetoothManager", "BEGIN mConnectThread");
            setName("ConnectThread");

            // Always cancel discovery because it will slow down a connection
            adapter.cancelDiscovery();

            // Make a connection to the BluetoothSocket
            int attempt = 1;

            // attempt starts at 1 and is increased before each try, so tries run with attempt
            // equal to 1, 2 and 3, and the loop stops when a try succeeds.
            while (!connected && attempt < 4 && socket != null) {
                Log.i("BluetoothManager", "Trying to connect to socket. Attempt = " + attempt);
                attempt++;
                try {
                    // This is a blocking call and will only return on a
                    // successful connection or an exception
                    socket.connect();
                    // Set only after connect returns normally; a throw leaves it false and the
                    // loop tries again.
                    connected = true;
                    Log.i("BluetoothManager", "Connection successful ");
                } catch (IOException e1) {
                    Log.e("BluetoothManager", "Unable to connect() socket ", e1);
                }
            }
            if (!connected) {
                // The waiter is released before the failure handling below, and that handling then
                // waits on the manager monitor until connect2 has returned false.
                synchronized (lock) {
                    Log.e("BluetoothManager", "ConnectThread notify");
                    finished = true;
                    lock.notify();
                    Log.e("BluetoothManager", "ConnectThread notify completed");
                }
                onConnectFailure();

                // Close the socket
                try {
                    Log.i("BluetoothManager", "ConnectThread close()");
                    if (socket != null) {
                        socket.close();
                    }
                } catch (IOException e2) {
                    Log.i("BluetoothManager", "unable to close() socket during connection failure", e2);
                }

                // Restarts listening on this thread once connect2 has released the monitor; any
                // running session is also cancelled by restart.
                BluetoothManager.this.restart();
                Log.e("BluetoothManager", "ConnectThread return");
                return;
            }
            // connected is already true here, so connect2 wakes and returns success.
            synchronized (lock) {
                Log.i("BluetoothManager", "ConnectThread notify");
                finished = true;
                lock.notify();
                Log.i("BluetoothManager", "ConnectThread notify completed");
            }

            // Reset the ConnectThread because we're done
            synchronized (BluetoothManager.this) {
                // Synchronized on the manager, so this waits until connect2 has returned and set
                // the scanner before the session starts below.
                connectThread = null;
            }

            // Start the connected thread
            BluetoothManager.this.connected(socket, device);
        }

        /**
         * Closing the socket makes a connect that is still blocked throw, which counts as a failed
         * attempt.
         */
        public void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Log.e("BluetoothManager", "close() of connect socket failed", e);
            }
        }
    }


    /**
     * Owns one connected socket. It polls for input, joins partial reads into packets framed by a
     * leading length byte, and hands each complete packet to the held scanner.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        /**
         * Used only to log text lines that arrive while no scanner is held; packet bytes are read
         * from the socket's input stream directly.
         */
        private BufferedReader reader;

        public ConnectedThread(BluetoothSocket socket) {

            Log.d("BluetoothManager", "create ConnectedThread");
            this.socket = socket;
            InputStream tmpIn = null;
            OutputStream tmpOut = null;

            // Get the BluetoothSocket input and output streams
            try {
                tmpIn = socket.getInputStream();
                reader = new BufferedReader(new InputStreamReader(tmpIn));
                tmpOut = socket.getOutputStream();
            } catch (IOException e) {
                Log.e("BluetoothManager", "temp sockets not created", e);
            }

            // Attaches the socket's output stream to the held scanner, so scanner must already be
            // set; if the streams could not be obtained, null is passed.
            scanner.setCommandStream(tmpOut);
        }

        /**
         * Formats every byte as "0x" and two upper-case hex digits followed by a space, for
         * example {10, -1} gives "0x0A 0xFF ".
         */
        public String bytesToHex(byte[] message) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < message.length; i++){
                sb.append("0x");
                sb.append(String.format("%02X",message[i]));
                sb.append(" ");
            }
            return sb.toString();
        }

        /**
         * Like the overload above but formats only the first length bytes, so length must not
         * exceed message.length.
         */
        public String bytesToHex(byte[] message, int length) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < length; i++){
                sb.append("0x");
                sb.append(String.format("%02X",message[i]));
                sb.append(" ");
            }
            return sb.toString();
        }

        public void run() {
            Log.i("BluetoothManager", "BEGIN mConnectedThread" + this.getName());
            // Starts at 257 bytes; both the first read and later reads enlarge it when needed.
            byte[] tBuffer = new byte[257];
            // Packets are collected in a 257 byte buffer; a larger read grows the buffer to fit

            boolean firstPacket = true;
            // Number of bytes collected for the current packet; it is also the write offset for
            // the next read.
            int tBufferWritePosition = 0;
            // Taken from the first byte of the first read. A packet is complete once packetLength
            // + 2 bytes are held.
            int packetLength = 0;

            long t0=System.nanoTime();

            // Read packets from the device until the thread is interrupted
            while (this.interrupted() == false ) {
                try {
                    if (reader != null) {
                        // Polls with available() rather than blocking in read, so the loop can
                        // also check the one-second timeout when nothing arrives.
                        if (socket.getInputStream().available() > 0) {
                            // With no scanner held, incoming data is read as a text line and only
                            // logged.
                            if (scanner == null) { // if not connected and still data received check the data for further debugging.
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "DATA FROM BT", reader.readLine());
                            } else {
                                // Reads what is available now into a buffer of exactly that size;
                                // read may return fewer bytes than available.
                                int available = socket.getInputStream().available();
                                byte[] buffer = new byte[available];

                                int len = socket.getInputStream().read(buffer);
                                //If packet received first time then set the packet length and header first byte.
                                if (len > 0) {

                                    if (firstPacket) {
                                        // The first byte is read as unsigned, so lengths 0 to 255
                                        // are possible.
                                        packetLength = buffer[0] &0xFF;
                                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","First Packet Received. Packet Length = "+String.valueOf(packetLength) +". Buffer Length ="+available+". Set t0 to = "+t0);
                                        firstPacket = false;
                                        // A first read larger than 257 bytes replaces the buffer
                                        // with one of its size; smaller reads use the 257-byte
                                        // buffer.
                                        if(available > 257){
                                            tBuffer = new byte[available];
                                        }
                                        System.arraycopy(buffer, 0, tBuffer, 0, available);
                                        tBufferWritePosition += available;
                                        t0=System.nanoTime(); // keep track of time
                                    }else {
                                        long t1=System.nanoTime();
                                        long diff = t1-t0;
                                        // A gap of more than one second (1,000,000,000 ns) since
                                        // the last read discards the partial packet, and the bytes
                                        // just read are dropped too. The next read starts a new
                                        // packet.
                                        if(diff > 1000000000) { // time diff is more than 1 seconds then reset the buffer.
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","Time Elapse between two packets are greater than 1s. Reset buffers ");
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "tmpBuffer rcv'd:", bytesToHex(tBuffer));
                                            tBuffer = new byte[257];
                                            tBufferWritePosition = 0;
                                            packetLength = 0;
                                            firstPacket = true;
                                        }else {
                                            // Grows the buffer to exactly the needed size. For
                                            // example, 250 bytes held plus 20 arriving gives a
                                            // 270-byte buffer.
                                            if (tBufferWritePosition + available > tBuffer.length) {
                                                tBuffer = Arrays.copyOf(tBuffer, tBufferWritePosition + available);
                                            }
                                            System.arraycopy(buffer, 0, tBuffer, tBufferWritePosition, available);
                                            tBufferWritePosition += available;
                                            t0 = System.nanoTime();
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager","Current Length = "+String.valueOf(tBufferWritePosition) +" out of "+String.valueOf(packetLength+2) +" set t0 to = "+t0);
                                        }
                                    }
                                    // Example: first byte 5 means 7 bytes are needed. A read of 4
                                    // then a read of 3 reaches 7, and the 7 bytes are passed on.
                                    // Extra bytes in the same read are passed along inside the
                                    // packet.
                                    if(tBufferWritePosition >= packetLength+2){
                                        int finalBufferLen = tBufferWritePosition;
                                        tBufferWritePosition = 0;
                                        firstPacket = true;
                                        packetLength = 0;
                                        Log.i("BluetoothManager", ""+finalBufferLen + " SSI bytes rcv'd: "+bytesToHex(tBuffer,finalBufferLen));
                                        // The count is passed alongside the buffer because the
                                        // buffer is usually larger than the packet.
                                        BluetoothManager.this.scanner.readInt32(tBuffer, finalBufferLen);

                                        // The static flags limit the fast firmware thread to one
                                        // start per process, triggered by the first complete
                                        // packet while fast firmware is supported.
                                        if (AbstractScanner.FASTER_FIRMWARE_SUPPORTED && !AbstractScanner.FASTER_FIRMWARE_THREAD_STARTED) {
                                            BluetoothManager.this.startFirmwareUpdate(socket.getRemoteDevice());
                                            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "Faster Firmware Thread started");
                                            AbstractScanner.FASTER_FIRMWARE_THREAD_STARTED = true;
                                        }
                                        tBuffer = new byte[257];
                                    }
                                }
                            }
                        }else {
                            // With no input waiting, a partial packet older than one second is
                            // discarded so a lost fragment does not corrupt the next packet.
                            long t1=System.nanoTime();
                            long diff = t1-t0;
                            if(diff > 1000000000 && tBufferWritePosition > 0) { // time diff is more than 1 seconds then reset the buffer.
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "BluetoothManager", "Time Elapse between two packets are greater than 1s and scanner buffer doesn't contain an data. Reset buffers ");
                                DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG, "tmpBuffer rcv'd:", bytesToHex(tBuffer));
                                tBuffer = new byte[257];
                                tBufferWritePosition = 0;
                                packetLength = 0;
                                firstPacket = true;
                            }
                        }
                    }
                } catch (IOException e) {
                    DebugConfig.log(DEBUG_TYPE.TYPE_ERROR,"BluetoothManager","disconnected"+e);
                    e.printStackTrace();

                    // A read failure ends the loop; the state moves to LISTEN unless it is
                    // DISCONNECTING.
                    if (BluetoothManager.this.state != STATE_DISCONNECTING) {
                        onConnectionLost();
                    }
                    break;
                }

                // pause 50ms between reads on API levels above 19
                if(Build.VERSION.SDK_INT >19){
                    // On API levels above 19 the poll waits 50 ms between checks.
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        public void cancel() {
            try {
                // Sets the interrupt flag so the loop stops at its next check, waits 100 ms, then
                // closes the socket, which makes any pending stream call throw.
                interrupt();
                Thread.sleep(100);
                DebugConfig.log(DEBUG_TYPE.TYPE_ERROR,"BluetoothManager","Closing mmSocket");
                socket.close();
            } catch (IOException | InterruptedException e) {
                Log.e("BluetoothManager", "close() of connect socket failed", e);
            }
        }
    }

    /**
     * Starts device discovery on the adapter; does nothing without an adapter.
     */
    public void startScan() {
        if (adapter != null)
            adapter.startDiscovery();
    }


    public void stopScan() {
        if (adapter != null)
            adapter.cancelDiscovery();
    }

    /**
     * Unlike startScan and stopScan, this does not check the adapter for null.
     */
    public boolean isDiscovering(){
        return adapter.isDiscovering();
    }

    /**
     * True when any bonded device's address equals the scanner's hardware serial number; a null
     * scanner gives false.
     */
    public boolean isPaired(AbstractScanner scannerID) {
        if (scannerID == null)
            return false;

        for (BluetoothDevice BTDevice : adapter.getBondedDevices()) {
            if (BTDevice.getAddress().equals(scannerID.getScannerHWSerialNumber())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Adds a BluetoothScanner for each bonded device in the accepted classes to the caller's set
     * without clearing it first. The final log count therefore includes entries the set already
     * held. Devices with no class are skipped without logging.
     */
    public void getAvailableScannersList2(Set<BluetoothScanner> scannersList) {
        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getAvailableScannersList() Started");

        if (null != adapter) {
            Set<BluetoothDevice> pairedDevices = adapter.getBondedDevices();
            DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getAvailableScannersList() System has " + pairedDevices.size() + " paired devices");

            for (Iterator<BluetoothDevice> iterator = pairedDevices.iterator(); iterator.hasNext(); ) {
                BluetoothDevice pairedDevice = iterator.next();

                BluetoothClass bc = pairedDevice.getBluetoothClass();

                if (bc != null) {
                    if (bc.getMajorDeviceClass() == 0 || bc.getMajorDeviceClass() == 0x1F00 ||  // misc and uncategorized
                            bc.getMajorDeviceClass() == 0x0600 || bc.getMajorDeviceClass() == 0x0500  // imaging and peripheral
                            || bc.getMajorDeviceClass() == 0x0700) {  // wearable

                        String macID;
                        if (pairedDevice.getName() != null &&
                                pairedDevice.getName().contains(" ")) {
                            // The macID is the name up to its first space, so "ABC DEF" gives
                            // "ABC". A name with no space is used whole, and a null name gives a
                            // null macID.
                            macID = pairedDevice.getName().substring(0, pairedDevice.getName().indexOf(" "));
                        } else {
                            macID = pairedDevice.getName();
                        }

                        BluetoothScanner scannerID;
                        scannerID = new BluetoothScanner(context);
                        // A device without a name is registered as "Unknown".
                        if(pairedDevice.getName() != null) {
                            scannerID = scannerID.initBluetooth(pairedDevice.getAddress(), pairedDevice.getName(), macID, sdkHandler);
                        }else {
                            scannerID = scannerID.initBluetooth(pairedDevice.getAddress(), "Unknown", macID, sdkHandler);
                        }
                        // Duplicates depend on how BluetoothScanner defines equality, since a new
                        // object is built on every call.
                        scannersList.add(scannerID);
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "Paired devices" + " Address = " + pairedDevice.getAddress() + ". Name = " + pairedDevice.getName() + " added into the scannersList");
                    } else {
                        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getAvailableScannersList() Paired device Name = " + pairedDevice.getName() + " class = " + bc.getMajorDeviceClass() + ". Ignore that device");
                    }
                }
            }
        }

        DebugConfig.log(DEBUG_TYPE.TYPE_DEBUG,"BluetoothManager", "getAvailableScannersList() Completed and found " + scannersList.size() + " Bluetooth Scanners");
    }

    /**
     * Starts a separate bulk-data thread for the device; a null device is only logged.
     */
    public void startFirmwareUpdate(BluetoothDevice device) {
        if(device!=null){
            firmwareThread = new FasterFirmwareUpdateThread(device);
            firmwareThread.start();
        }else{
            Log.e("BluetoothManager", "Target bluetooth device is not initialized.");
        }
    }

    /**
     * Opens a second, insecure RFCOMM socket on channel 1 and gives its output stream to the held
     * scanner as the data stream. It then drains and discards whatever arrives on it.
     */
    public class FasterFirmwareUpdateThread extends Thread {

        private OutputStream outputStream = null;
        private InputStream inputStream = null;
        private boolean running = false;

        FasterFirmwareUpdateThread(BluetoothDevice device) {
            try {
                // createInsecureRfcommSocket is called through reflection with channel 1. running
                // becomes true only if the call succeeds; otherwise insecureSocket keeps its old
                // value and run does nothing but exit.
                Method m = device.getClass().getMethod("createInsecureRfcommSocket", new Class[]{int.class});
                insecureSocket = (BluetoothSocket) m.invoke(device, 1);
                running = true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void run() {
            try {
                // Connects on this thread. It needs scanner to be set when setDataStream is called
                // below, or an exception ends the thread.
                insecureSocket.connect();
                outputStream = insecureSocket.getOutputStream();
                inputStream = insecureSocket.getInputStream();
                scanner.setDataStream(outputStream);

                // running is set false only in the catch below, so the loop ends only when an
                // exception is thrown.
                while (running) {
                    if (inputStream != null) {
                        int len = inputStream.available();

                        // Waiting bytes are read and their count logged; when none are waiting the
                        // thread sleeps 5 ms before polling again.
                        if (len != 0) {
                            byte[] buf = new byte[len];
                            int read = inputStream.read(buf);
                            if (read != -1) {
                                Log.i("BluetoothManager", "BT bulk: read out " + read);
                            }
                        } else {
                            Thread.sleep(5);
                        }
                    }
                }

            } catch (Exception ex) {
                // Any failure, including connect, stream or interrupt errors, is printed and stops
                // the loop.
                ex.printStackTrace();
                running = false;
            }
        }
    }
}

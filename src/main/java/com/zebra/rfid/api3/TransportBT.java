/*
 * Connects to a paired Bluetooth reader found by name and exchanges text with it. Connect starts
 * BluetoothService connecting, then blocks until the handler thread records true or false in
 * connectResult and signals connectLock. The handler thread also passes connect, disconnect and
 * failure events to ReaderApi.sendNotification. Incoming text goes into the queue given to
 * SetQueue. WriteData sends bytes through the service until Disconnect is called. Several
 * Transport methods here do nothing or return null, false or 0.
 */
package com.zebra.rfid.api3;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Debug;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

class TransportBT extends Transport implements BluetoothService.BluetoothDataHandler {


    /**
     * Serves only as the monitor that waitForConnectResult and signalConnectResult use to hand off
     * the connect outcome.
     */
    class ConnectLock {

    }

    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    public interface TransportHandler {
        public void dataReceivedFromTransport(String data);

        public void NotificationFromTransport(String msg);
    }
    private boolean disconnectRequested = false;
    protected BluetoothService bluetoothService;
    private String connectedDeviceName = null;
    /**
     * Static, so ReConnect on any instance reuses the name from the most recent connect attempt.
     */
    private static String lastDeviceName;
    protected Handler handler;
    /**
     * SetQueue must supply this before any data arrives from Bluetooth.
     */
    private BlockingQueue<String> dataQueue;
    /**
     * Null means a connect attempt is still pending. The handler sets true on MESSAGE_DEVICE_NAME
     * and false on MESSAGE_CONNECT_FAILED.
     */
    private Boolean connectResult = null;
    private ConnectLock connectLock = new ConnectLock();

    public TransportBT() {
        // Messages are handled on this dedicated looper, not the caller's, so Connect can block in
        // waitForConnectResult while the result is still being delivered.
        HandlerThread handlerThread = new HandlerThread("HandlerThreadBT");
        handlerThread.start();
        this.handler = createHandler(handlerThread.getLooper());
    }

    private Handler createHandler(Looper looper2) {
        return new Handler(looper2) {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case BluetoothService.MESSAGE_STATE_CHANGE:
                        TransportBT.LOGGER.log(Level.INFO, "TransportBT: MESSAGE_STATE_CHANGE: " + msg.arg1);
                        // For a state change, only STATE_DISCONNECTED gets the extra log line.
                        // Other states are logged and ignored.
                        if (msg.arg1 != BluetoothService.STATE_DISCONNECTED) {
                            break;
                        }
                        TransportBT.LOGGER.log(Level.INFO, "TransportBT: STATE_DISCONNECTED " + connectedDeviceName);
                        break;
                    case BluetoothService.MESSAGE_DEVICE_NAME:
                        // save the connected device's name
                        connectedDeviceName = msg.getData().getString(BluetoothService.DEVICE_NAME);

                        // Set before signalling, so the woken waiter sees a non-null result and
                        // leaves its loop.
                        connectResult = true;
                        notifyTransport("connected",  connectedDeviceName);
                        TransportBT.LOGGER.log(Level.INFO, "TransportBT: Connected to " + connectedDeviceName);
                        signalConnectResult();

                        break;
                    case BluetoothService.MESSAGE_CONNECTION_LOST:
                    case BluetoothService.MESSAGE_DISCONNECTED:
                        BluetoothDevice device = msg.getData()
                                .getParcelable(BluetoothService.DEVICE);
                        // Uses the name from the message's device when there is one. Otherwise it
                        // falls back to the last connected name.
                        if (device != null) {
                            notifyTransport("disconnected",  device.getName());
                        }else{
                            notifyTransport("disconnected",  connectedDeviceName);
                        }
                        TransportBT.LOGGER.log(Level.INFO, "TransportBT: Disconnected from " + connectedDeviceName);
                        break;
                    case BluetoothService.MESSAGE_CONNECT_FAILED:
                        BluetoothDevice deviceToConnect = msg.getData()
                                .getParcelable(BluetoothService.DEVICE);
                        notifyTransport("connection.failed",  deviceToConnect.getName());
                        connectResult = false;
                        signalConnectResult();
                        TransportBT.LOGGER.log(Level.INFO, "TransportBT: ACTION_READER_CONN_FAILED, " + deviceToConnect.getName());
                        break;
                }
            }
        };
    }

    private void notifyTransport(String rfidApiNotification, String connectedDeviceName) {
        ReaderApi.sendNotification(rfidApiNotification, connectedDeviceName);
    }

    @Override
    public void dataReceivedFromBluetooth(String data) {
        if (Debug.isDebuggerConnected())
            System.out.println("Data from Reader : " + data);
        try {
            LOGGER.log(Level.INFO, "APP-Data:  <<<<<<<< " + data);
            // BlockingQueue.put waits for space if the queue is bounded and full. An interrupt
            // drops that chunk of data.
            dataQueue.put(data);
        } catch (InterruptedException e) {
            LOGGER.log(Level.INFO, e.getMessage());
        }
    }

    public void waitForConnectResult() {
        synchronized (connectLock) {
            // Waiting in a loop means a spurious wakeup does not end the wait. Because the result
            // is rechecked, a result set before the wait began is not missed.
            while (connectResult == null) {
                try {
                    // An interrupt is ignored and the wait continues until a result exists.
                    connectLock.wait();
                } catch (InterruptedException e) {

                }
            }
        }
    }

    public void signalConnectResult() {
        synchronized (connectLock) {
            connectLock.notify();
        }
    }

    @Override
    public boolean Connect(String deviceName) {
        // Goes ahead when the device has no Bluetooth adapter at all or the adapter is enabled. It
        // returns false only when an existing adapter is off.
        if (BluetoothAdapter.getDefaultAdapter() == null || BluetoothAdapter.getDefaultAdapter().isEnabled()) {
            // The service is created once and reused by later Connect and ReConnect calls.
            if (bluetoothService == null) {
                bluetoothService = new BluetoothService(null, handler);
                bluetoothService.setDataHandler(this);
            }
            BluetoothDevice pairedDevice = null;
            if (bluetoothService != null) {
                Set<BluetoothDevice> pairedDevices = new HashSet<BluetoothDevice>();
                bluetoothService.getPairedDevices(pairedDevices);
                Iterator<BluetoothDevice> iterator = pairedDevices.iterator();
                while (iterator.hasNext()) {
                    BluetoothDevice candidate = iterator.next();
                    // Takes the first paired device whose name matches exactly.
                    if (candidate.getName().equals(deviceName)) {
                        pairedDevice = candidate;
                        break;
                    }
                }
                if (pairedDevice != null && pairedDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
                    // Cleared before connecting, so a result signalled before the wait begins is kept.
                    connectResult = null;
                    bluetoothService.connect(pairedDevice);
                    lastDeviceName = deviceName;
                    disconnectRequested = false;
                    waitForConnectResult();
                    // Unboxes the result of this attempt: true after MESSAGE_DEVICE_NAME, false
                    // after MESSAGE_CONNECT_FAILED.
                    return connectResult;
                }
            }
        }
        return false;
    }

    @Override
    public void Disconnect() {
        // Stops the service only on the first call. The flag remains set until the next Connect,
        // so WriteData throws in the meantime.
        if (!disconnectRequested) {
            if (bluetoothService != null) {
                bluetoothService.stop();
            }
        }
        disconnectRequested = true;
    }

    @Override
    public String ReadData() {
        return null;
    }

    @Override
    public void WriteData(String data) throws IOException {
        if (Debug.isDebuggerConnected())
            System.out.println("data sending to reader :  " + data);
        if (!disconnectRequested) {
            LOGGER.log(Level.INFO, "APP-Data:  >>>>>>>>> " + data);
            bluetoothService.write(data.getBytes());
        } else {
            throw new IOException("disconnected");
        }
    }

    @Override
    public void SetQueue(BlockingQueue<String> queue) {
        dataQueue = queue;
    }

    @Override
    public boolean ReConnect() {
        // lastDeviceName is null until a Connect call reaches the connect step. A null name
        // matches no paired device, so ReConnect then returns false.
        return Connect(lastDeviceName);
    }

    @Override
    public ArrayList<String> GetAvailableReaders() {
        return null;
    }

    @Override
    public void DeInit() {

    }

    @Override
    public void SetLedBlinkEnable(boolean enable) {

    }

    @Override
    public void LedBlink() {

    }

    @Override
    public boolean doFirmwareUpdate(String filePath, boolean force) {
        return false;
    }

    @Override
    public void setRfidPowerEnable(int enableStatus) {

    }

    @Override
    public int getRfidPowerEnable() {
        return 0;
    }

    @Override
    public String getServiceConfig(String key) {
        return null;
    }

    @Override
    public boolean setServiceConfig(String key, String value) {
        return false;
    }

    @Override
    public void switchMode() {

    }

}

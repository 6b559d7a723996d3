package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Set;
import java.util.UUID;

/**
 * Owns the RFCOMM (SPP) socket to a paired reader. The socket is connected on its own thread, and a
 * second thread reads the reader's reply stream and hands every line, empty lines included, to the
 * data handler. Connection changes reach the caller's handler as messages.
 */
@SuppressLint("MissingPermission")
class BluetoothService {

    interface BluetoothDataHandler {
        void dataReceivedFromBluetooth(String data);
    }

    private static final String TAG = "BluetoothService";
    /**
     * The standard Serial Port Profile UUID; the reader's SPP service has to be published under
     * it.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    // Handler messages; 14 and 16 carry the device under DEVICE, 15 always does.
    static final int MESSAGE_STATE_CHANGE = 11;
    static final int MESSAGE_DEVICE_NAME = 12;
    static final int MESSAGE_CONNECTION_LOST = 14;
    static final int MESSAGE_CONNECT_FAILED = 15;
    static final int MESSAGE_DISCONNECTED = 16;
    static final String DEVICE_NAME = "device_name";
    static final String DEVICE = "com.rfid.data.bluetooth.device";

    // States sent as arg1 of MESSAGE_STATE_CHANGE
    static final int STATE_NONE = 0;
    static final int STATE_CONNECTING = 2;
    static final int STATE_CONNECTED = 3;
    static final int STATE_DISCONNECTED = 4;

    private final BluetoothAdapter adapter;
    private final Handler handler;
    private final Context context;
    /**
     * Called on ConnectedThread, not on the handler's thread. Reading waits until each call
     * returns, so a slow handler holds up the next line.
     */
    private BluetoothDataHandler dataHandler;
    private ConnectThread connectThread;
    private ConnectedThread connectedThread;
    /**
     * Guarded by this; write() reads it under the same lock.
     */
    private int state;

    BluetoothService(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        // getDefaultAdapter returns null on a device without Bluetooth; getPairedDevices and
        // ConnectThread check for that.
        adapter = BluetoothAdapter.getDefaultAdapter();
        state = STATE_NONE;
    }

    void setDataHandler(BluetoothDataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }

    /**
     * Adds the adapter's bonded devices to the given set; nothing is added without an adapter.
     */
    void getPairedDevices(Set<BluetoothDevice> pairedDevices) {
        if (adapter != null) {
            pairedDevices.addAll(adapter.getBondedDevices());
        }
    }

    private synchronized void setState(int state) {
        Log.d(TAG, "setState() " + this.state + " -> " + state);
        this.state = state;
        // arg2 is not used and is sent as -1.
        handler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }

    private void sendDeviceMessage(int what, BluetoothDevice device) {
        Message msg = handler.obtainMessage(what);
        Bundle bundle = new Bundle();
        bundle.putParcelable(DEVICE, device);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Starts connecting to the device and returns at once; the result arrives as
     * MESSAGE_DEVICE_NAME or MESSAGE_CONNECT_FAILED. Any earlier connection is dropped first.
     */
    synchronized void connect(BluetoothDevice device) {
        Log.d(TAG, "connect to: " + device.getName());
        // An attempt still connecting is closed here. Its later connected() or connectionFailed()
        // call then finds connectThread changed and is ignored.
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            connectedThread.cancel();
            connectedThread = null;
        }
        connectThread = new ConnectThread(device);
        connectThread.start();
        // The state is set after start(), but connected() also locks this, so STATE_CONNECTED
        // cannot be sent before STATE_CONNECTING.
        setState(STATE_CONNECTING);
    }

    private synchronized void connected(ConnectThread thread, BluetoothSocket socket, BluetoothDevice device) {
        // An attempt cancelled by stop() or a newer connect() is dropped.
        if (connectThread != thread) {
            thread.cancel();
            return;
        }
        connectThread = null;
        connectedThread = new ConnectedThread(socket, device);
        connectedThread.start();
        setState(STATE_CONNECTED);

        Message msg = handler.obtainMessage(MESSAGE_DEVICE_NAME);
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, device.getName());
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    private synchronized void connectionFailed(ConnectThread thread, BluetoothDevice device) {
        // A cancelled attempt fails quietly, since stop() or connect() has already set the state.
        if (connectThread != thread) {
            return;
        }
        connectThread = null;
        setState(STATE_NONE);
        sendDeviceMessage(MESSAGE_CONNECT_FAILED, device);
    }

    /**
     * Reported only when the link drops without a stop() call.
     */
    private synchronized void connectionLost(ConnectedThread thread) {
        // A thread already replaced or dropped by connect() or stop() is ignored.
        if (connectedThread != thread) {
            return;
        }
        connectedThread = null;
        setState(STATE_DISCONNECTED);
        sendDeviceMessage(MESSAGE_CONNECTION_LOST, thread.device);
    }

    /**
     * Closes the connection, or an attempt in progress. MESSAGE_DISCONNECTED follows only when a
     * connection was open.
     */
    synchronized void stop() {
        Log.d(TAG, "stop");
        if (connectThread != null) {
            connectThread.cancel();
            connectThread = null;
        }
        if (connectedThread != null) {
            // The device is captured before the thread is dropped so the message can name it.
            BluetoothDevice device = connectedThread.device;
            connectedThread.cancel();
            connectedThread = null;
            setState(STATE_DISCONNECTED);
            sendDeviceMessage(MESSAGE_DISCONNECTED, device);
        } else {
            // Without an open connection only STATE_NONE is sent, even when an attempt was
            // cancelled.
            setState(STATE_NONE);
        }
    }

    /**
     * Writes to the reader; throws IOException when no connection is open or the write fails.
     */
    void write(byte[] out) throws IOException {
        ConnectedThread thread;
        // The thread is taken under the lock but written outside it, so a slow write does not
        // block connect(), stop() or the callbacks.
        synchronized (this) {
            if (state != STATE_CONNECTED || connectedThread == null) {
                throw new IOException("not connected");
            }
            thread = connectedThread;
        }
        // If stop() runs meanwhile, the write meets a closed stream and throws IOException.
        thread.write(out);
    }

    /**
     * Runs one connect attempt; socket.connect blocks until it succeeds or fails.
     */
    private class ConnectThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;

        ConnectThread(BluetoothDevice device) {
            this.device = device;
            BluetoothSocket tmp = null;
            try {
                // On failure the socket stays null, and run() reports a failed connect without
                // trying.
                tmp = device.createRfcommSocketToServiceRecord(SPP_UUID);
            } catch (IOException e) {
                Log.e(TAG, "create() failed", e);
            }
            socket = tmp;
        }

        public void run() {
            setName("ConnectThread");
            if (socket == null) {
                connectionFailed(this, device);
                return;
            }
            // Discovery slows a connection down
            if (adapter != null) {
                adapter.cancelDiscovery();
            }
            try {
                // Closing the socket from cancel() makes this throw; the connectionFailed call
                // that follows is then ignored because connectThread has already changed.
                socket.connect();
            } catch (IOException e) {
                Log.e(TAG, "Unable to connect() socket", e);
                try {
                    socket.close();
                } catch (IOException e2) {
                    Log.e(TAG, "unable to close() socket during connection failure", e2);
                }
                connectionFailed(this, device);
                return;
            }
            connected(this, socket, device);
        }

        void cancel() {
            try {
                if (socket != null) {
                    socket.close();
                }
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }

    /**
     * Reads the reader's stream line by line until it ends or the socket closes.
     */
    private class ConnectedThread extends Thread {
        private final BluetoothSocket socket;
        private final BluetoothDevice device;
        private BufferedReader reader;
        private OutputStream outputStream;
        /**
         * volatile, because cancel() sets it on a different thread from the one that reads it in
         * run().
         */
        private volatile boolean stopping = false;

        ConnectedThread(BluetoothSocket socket, BluetoothDevice device) {
            this.socket = socket;
            this.device = device;
            try {
                reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                outputStream = socket.getOutputStream();
            } catch (IOException e) {
                // On failure reader or outputStream stays null: run() then ends at once and
                // reports the link as lost, and write() throws.
                Log.e(TAG, "temp sockets not created", e);
            }
        }

        public void run() {
            setName("ConnectedThread");
            try {
                String line;
                // readLine splits on \n, \r or \r\n and returns "" for an empty line, which ends
                // a multi-line reply, so it is passed on like any other line.
                while (reader != null && (line = reader.readLine()) != null) {
                    if (dataHandler != null) {
                        dataHandler.dataReceivedFromBluetooth(line);
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, "disconnected", e);
            }
            // Closing the socket in cancel() also ends the loop; stopping keeps that from being
            // reported as a lost connection.
            if (!stopping) {
                connectionLost(this);
            }
        }

        void write(byte[] buffer) throws IOException {
            if (outputStream == null) {
                throw new IOException("no output stream");
            }
            // Writes from different threads are serialised so their bytes do not interleave.
            synchronized (this) {
                outputStream.write(buffer);
                outputStream.flush();
            }
        }

        void cancel() {
            // Set before anything is closed, so run() sees it when the close ends its read.
            stopping = true;
            try {
                // The output stream is closed before the socket, so the reader sees the end of
                // the app's stream.
                if (outputStream != null) {
                    outputStream.close();
                }
                socket.close();
            } catch (IOException e) {
                Log.e(TAG, "close() of connect socket failed", e);
            }
        }
    }
}

package com.zebra.rfid;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Stand-in for the client of the device's RFID service, an outside library that no registry
 * serves. The service relays the lines of the device's built-in serial reader. No such service
 * runs on this host, so getInstance reports it unavailable with IllegalStateException, as the
 * client does when its service is not there, until setReader names a reader and the two streams it
 * is reached over (the stand-in's own entry, in place of the device's service); removeReader takes
 * it away again.
 */
public final class RfidServiceMgr {

    /** Receives the reader's lines (line ends cut, empty lines included) and the end of its stream. */
    public interface Listener {
        void onData(String line);

        void onDisconnected(String device);
    }

    private static RfidServiceMgr instance;

    private final String device;
    private final InputStream fromReader;
    private final OutputStream toReader;
    private volatile Listener listener;
    private Thread readThread;

    private RfidServiceMgr(String device, InputStream fromReader, OutputStream toReader) {
        this.device = device;
        this.fromReader = fromReader;
        this.toReader = toReader;
    }

    public static synchronized void setReader(String device, InputStream fromReader, OutputStream toReader) {
        instance = new RfidServiceMgr(device, fromReader, toReader);
    }

    public static synchronized void removeReader() {
        instance = null;
    }

    public static synchronized RfidServiceMgr getInstance() {
        if (instance == null) {
            throw new IllegalStateException("RFID service is not available");
        }
        return instance;
    }

    /** Names of the readers the service serves. */
    public ArrayList<String> getDeviceList() {
        ArrayList<String> devices = new ArrayList<String>();
        devices.add(device);
        return devices;
    }

    /** Relays the named reader's lines to the listener from now on; false for a reader not served. */
    public synchronized boolean connect(String device, Listener listener) {
        if (!this.device.equals(device)) {
            return false;
        }
        this.listener = listener;
        if (readThread == null) {
            readThread = new Thread(this::readLines, "RfidServiceMgr");
            readThread.setDaemon(true);
            readThread.start();
        }
        return true;
    }

    public synchronized void disconnect() {
        listener = null;
    }

    public void write(String data) throws IOException {
        if (listener == null) {
            throw new IOException("not connected to " + device);
        }
        synchronized (toReader) {
            toReader.write(data.getBytes(StandardCharsets.US_ASCII));
            toReader.flush();
        }
    }

    private void readLines() {
        BufferedReader in = new BufferedReader(new InputStreamReader(fromReader, StandardCharsets.US_ASCII));
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                Listener current = listener;
                if (current != null) {
                    current.onData(line);
                }
            }
        } catch (IOException e) {
            // the reader's stream broke: as its end
        }
        Listener current = listener;
        if (current != null) {
            current.onDisconnected(device);
        }
    }
}

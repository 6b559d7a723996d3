package com.zebra.rfid.api3;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Build;
import android.os.RemoteException;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.logging.Level;

/**
 * Manager of the USB-serial reader link (the sled reader on USB). It finds the reader among the
 * host's USB devices (the first with a CDC data interface), opens its UsbSerialPort and runs a
 * SerialInputOutputManager on it. The reader's bytes are cut into lines for RFIDCommMgr, whose data
 * thread hands them back to dispatchData: to the reply of the command being executed (the commands
 * RfidUsbCoreService queues to learn the reader's name), else to the transport of the connected
 * reader. USB attach and detach become the local broadcasts "attached" and "deattached" that
 * Readers receives. The reader is listed as "readerName::EA" followed by its USB serial number.
 */
class RfidUsbMgr implements SerialInputOutputManager.Listener {

    /**
     * Shares the logger of RFIDReader, so both log to one place.
     */
    private static final RFIDLogger LOGGER = RFIDReader.LOGGER;
    /** Device of the "attached" broadcast: the reader's name is only known once connected. */
    static final String NODEVICE = "NODEVICE";
    /**
     * Only this app receives it: the answer intent names this package and the receiver is not
     * exported.
     */
    private static final String ACTION_USB_PERMISSION = "com.zebra.rfid.api3.USB_PERMISSION";
    /** Bulk read timeout, so that a stop is seen while the reader is silent. */
    private static final int READ_TIMEOUT_MS = 100;
    /** Longest wait for the reply of one queued command. */
    private static final long REPLY_TIMEOUT_MS = 3000;

    /** Learnt from the reader by RfidUsbCoreService.getReaderInformation; null while none is open. */
    static String readerName;
    static String version;
    static String supportedRegions;
    /**
     * One manager per process, created by init and read by getInstance under the class lock.
     */
    private static RfidUsbMgr instance;
    /**
     * Ids start at 1, so 0 stays the "closed" value of connectionId.
     */
    private static int lastConnectionId;

    /** Modes and logging switches of the link; this library leaves them off. */
    boolean passThroughMode;
    boolean writeSuspended;
    boolean verboseLogging;
    boolean debugLogEnabled;
    /** Between the reader's StartOperation and StopOperation notifications. */
    volatile boolean operationRunning;
    /** Nonzero while the serial port of an attached reader is open. */
    volatile int connectionId;

    private Context context;
    private volatile UsbSerialPort port;
    private volatile SerialInputOutputManager ioManager;
    private Thread ioThread;
    /**
     * Holds the bytes after the last '\n'. Only the I/O thread appends to it, and start clears it.
     */
    private final StringBuilder partialLine = new StringBuilder();
    private volatile TransportBT.TransportHandler dataHandler;
    /**
     * Guards reply and replyComplete. reply is non-null only while execute waits for an answer.
     */
    private final Object replyLock = new Object();
    private StringBuilder reply;
    private boolean replyComplete;

    private final BroadcastReceiver usbReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            switch (intent.getAction()) {
                case UsbManager.ACTION_USB_DEVICE_ATTACHED:
                    // Devices without a CDC data interface are not readers and are ignored.
                    if (UsbSerialPort.dataInterface(device) != null) {
                        if (usbManager(context).hasPermission(device)) {
                            announceAttached();
                        } else {
                            requestPermission(device);
                        }
                    }
                    break;
                case ACTION_USB_PERMISSION:
                    // A refusal is dropped, and the reader stays unlisted until it is attached
                    // again.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        announceAttached();
                    }
                    break;
                case UsbManager.ACTION_USB_DEVICE_DETACHED:
                    onDetached(device);
                    break;
            }
        }
    };

    private RfidUsbMgr() {
    }

    /**
     * Creates the manager on first use, listens for USB attach and detach through the given
     * context, and connects to a reader already attached, so that it is listed.
     */
    static void init(Context context) {
        RfidUsbMgr manager;
        synchronized (RfidUsbMgr.class) {
            if (instance == null) {
                instance = new RfidUsbMgr();
            }
            manager = instance;
        }
        // Called outside the class lock, so a slow connect never blocks getInstance.
        manager.listen(context);
        try {
            // With no reader attached this throws. It is only logged, so init still succeeds.
            manager.connect(NODEVICE);
        } catch (RemoteException e) {
            LOGGER.log(Level.INFO, "RfidUsbMgr: " + e.getMessage());
        }
    }

    static synchronized RfidUsbMgr getInstance() {
        return instance;
    }

    private static UsbManager usbManager(Context context) {
        return context == null ? null : (UsbManager) context.getSystemService(Context.USB_SERVICE);
    }

    private synchronized void listen(Context context) {
        // Keeps the application context, so a second init from the same app registers nothing
        // twice.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext == this.context) {
            return;
        }
        if (this.context != null) {
            try {
                this.context.unregisterReceiver(usbReceiver);
            } catch (IllegalArgumentException e) {
                LOGGER.log(Level.INFO, "RfidUsbMgr: " + e.getMessage());
            }
        }
        this.context = appContext;
        IntentFilter filter = new IntentFilter(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        filter.addAction(ACTION_USB_PERMISSION);
        // From API 33 the exported flag can be given; NOT_EXPORTED keeps other apps' broadcasts
        // out.
        if (Build.VERSION.SDK_INT >= 33) {
            appContext.registerReceiver(usbReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(usbReceiver, filter);
        }
    }

    /**
     * Opens the attached reader's serial port and its data path, learns the reader's name once and
     * lists the reader.
     */
    synchronized void connect(String device) throws RemoteException {
        if (!openSerialPort(context)) {
            throw new RemoteException("no USB reader attached: " + device);
        }
        // A running data path is reused, so repeated connect calls start no second I/O thread.
        if (ioManager == null) {
            start();
        }
        // The command thread must already run, because the reader's name is learnt through queued
        // commands. close clears the name, so each new port asks again.
        if (readerName == null) {
            RfidUsbCoreService.getRfidUsbCoreService(this).getReaderInformation();
        }
        if (readerName == null) {
            throw new RemoteException("USB reader did not tell its name");
        }
        // E.g. name "R1" with USB serial "42" is listed as "R1::EA42".
        DeviceListMgr.add(deviceEntry());
    }

    /** Lines from the reader go to this handler while no queued command awaits its reply. */
    void setDataHandler(TransportBT.TransportHandler handler) {
        dataHandler = handler;
    }

    boolean isSerialPortReady() {
        // Reads the volatile once, so the null check and isOpen see the same port.
        UsbSerialPort open = port;
        return open != null && open.isOpen();
    }

    /** Opens the serial port of the attached reader; false while none is attached or permitted. */
    synchronized boolean openSerialPort(Context context) {
        if (isSerialPortReady()) {
            return true;
        }
        UsbManager usbManager = usbManager(context);
        UsbDevice device = null;
        if (usbManager != null) {
            // Only the first matching device is used; a second reader stays unopened.
            for (UsbDevice candidate : usbManager.getDeviceList().values()) {
                if (UsbSerialPort.dataInterface(candidate) != null) {
                    device = candidate;
                    break;
                }
            }
        }
        if (device == null) {
            return false;
        }
        if (!usbManager.hasPermission(device)) {
            // The answer arrives as ACTION_USB_PERMISSION, which announces the reader; until then
            // this returns false.
            requestPermission(device);
            return false;
        }
        UsbSerialPort candidate = new UsbSerialPort(device);
        try {
            candidate.open(usbManager);
        } catch (IOException e) {
            LOGGER.log(Level.INFO, "RfidUsbMgr: " + e.getMessage());
            return false;
        }
        // Set only after open succeeds, so isSerialPortReady never sees an unopened port.
        port = candidate;
        return true;
    }

    private void start() {
        connectionId = ++lastConnectionId;
        partialLine.setLength(0);
        RFIDCommMgr.getInstance();
        ioManager = new SerialInputOutputManager(context, port, this);
        ioManager.setReadTimeout(READ_TIMEOUT_MS);
        ioThread = new Thread(ioManager, "RfidUsbIO");
        ioThread.start();
        final int id = connectionId;
        Thread commands = new Thread(new Runnable() {
            @Override
            public void run() {
                RFIDCommMgr commMgr = RFIDCommMgr.getInstance();
                // The loop ends once close sets 0 or a later start takes a new id.
                while (connectionId == id) {
                    RFIDCommMgr.CommandData command = commMgr.getNextCommand();
                    if (command != null) {
                        execute(command);
                    }
                }
            }
        }, "RfidUsbCommands");
        // Daemon, so a leftover command thread never keeps the process alive.
        commands.setDaemon(true);
        commands.start();
    }

    /** Sends a queued command and hands its reply lines, joined by '|', to the waiting writer. */
    private void execute(RFIDCommMgr.CommandData command) {
        String result;
        // The lock is held from write to the end of the wait. So only one command is in flight,
        // and wait releases the lock for dispatchData.
        synchronized (replyLock) {
            reply = new StringBuilder();
            replyComplete = false;
            write(command.getCommand());
            long end = System.currentTimeMillis() + REPLY_TIMEOUT_MS;
            try {
                // Wakes without completion wait again for the time left. E.g. woken at 1200 ms, it
                // waits 1800 ms more; at the limit the partial reply is returned.
                for (long left = REPLY_TIMEOUT_MS; !replyComplete && left > 0; left = end - System.currentTimeMillis()) {
                    replyLock.wait(left);
                }
            } catch (InterruptedException e) {
                LOGGER.log(Level.INFO, "RfidUsbMgr: " + e.getMessage());
            }
            result = reply.toString();
            // From here lines go to the data handler again, including late lines of this reply.
            reply = null;
        }
        // The tag is set before notifyAll under the same monitor, so the woken writer sees the
        // result.
        synchronized (command.getCommand()) {
            command.setTag(result);
            command.getCommand().notifyAll();
        }
    }

    /** A line from the reader: part of the reply being awaited, else for the connected reader. */
    void dispatchData(String line) {
        synchronized (replyLock) {
            if (reply != null) {
                // Empty lines are not stored, but one can still end a table reply.
                if (!line.isEmpty()) {
                    reply.append(reply.length() > 0 ? "|" : "").append(line);
                }
                // A status line ends the reply, unless it heads a table, which an empty line ends.
                if (line.startsWith("Command:") ? line.split(",").length <= 2 : line.isEmpty() && reply.length() > 0) {
                    // E.g. "Command:x,Status:OK" has 2 parts and ends the reply; "Command:x,a,b"
                    // has 3, so a table follows.
                    replyComplete = true;
                    replyLock.notifyAll();
                }
                return;
            }
        }
        // Lines that arrive before any handler is set are dropped.
        TransportBT.TransportHandler handler = dataHandler;
        if (handler != null) {
            handler.dataReceivedFromTransport(line);
        }
    }

    /** True while a queued command awaits its reply: then every line goes to it unfiltered. */
    boolean isRawMode() {
        synchronized (replyLock) {
            return reply != null;
        }
    }

    boolean isWritable() {
        return isSerialPortReady() && ioManager != null;
    }

    void write(String data) {
        SerialInputOutputManager io = ioManager;
        if (io != null) {
            // Characters outside ASCII are sent as '?'.
            io.writeAsync(data.getBytes(StandardCharsets.US_ASCII));
        }
    }

    @Override
    public void onNewData(byte[] data) {
        for (byte b : data) {
            // Each byte becomes the char 0-255 without multibyte decoding; the mask keeps bytes
            // above 127 from turning negative.
            char c = (char) (b & 0xFF);
            if (c == '\n') {
                int end = partialLine.length();
                // Both "\r\n" and "\n" end a line: "ab\r\n" gives "ab".
                if (end > 0 && partialLine.charAt(end - 1) == '\r') {
                    end--;
                }
                // RFIDCommMgr's data thread takes the line from here and calls dispatchData. A
                // last line without '\n' stays buffered.
                RFIDCommMgr.getInstance().appDataQueue.add(partialLine.substring(0, end));
                partialLine.setLength(0);
            } else {
                partialLine.append(c);
            }
        }
    }

    @Override
    public void onRunError(Exception e) {
        LOGGER.log(Level.INFO, "RfidUsbMgr: serial port error: " + e.getMessage());
    }

    @Override
    public Boolean isConnected() {
        return isSerialPortReady();
    }

    private String deviceEntry() {
        // Valid only while the port is open; callers use it before close.
        String serial = port.getDevice().getSerialNumber();
        return serial == null ? readerName : readerName + "::EA" + serial;
    }

    private void announceAttached() {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("attached").putExtra(Constants.EXTRA_DEVICE, NODEVICE));
    }

    private void requestPermission(UsbDevice device) {
        // From API 31 a PendingIntent must state mutability; FLAG_MUTABLE lets the system add the
        // device and grant extras.
        int flags = Build.VERSION.SDK_INT >= 31 ? PendingIntent.FLAG_MUTABLE : 0;
        Intent answer = new Intent(ACTION_USB_PERMISSION).setPackage(context.getPackageName());
        usbManager(context).requestPermission(device, PendingIntent.getBroadcast(context, 0, answer, flags));
    }

    /** The open reader was unplugged: close its port, tell its session and Readers. */
    private void onDetached(UsbDevice device) {
        String entry;
        synchronized (this) {
            UsbSerialPort open = port;
            // Other USB devices being unplugged are ignored; the match uses the device name.
            if (device == null || open == null || !device.getDeviceName().equals(open.getDevice().getDeviceName())) {
                return;
            }
            // Built before close, because close clears both port and readerName.
            entry = deviceEntry();
            close();
        }
        // The handler and the broadcasts run after the manager lock is released.
        TransportBT.TransportHandler handler = dataHandler;
        if (handler != null) {
            handler.NotificationFromTransport("disconnected");
        }
        DeviceListMgr.reset();
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("deattached").putExtra(Constants.EXTRA_DEVICE, entry));
    }

    private synchronized void close() {
        // Set first, so the command thread's loop exits.
        connectionId = 0;
        SerialInputOutputManager io = ioManager;
        // Cleared before stop, so write and isWritable drop it at once.
        ioManager = null;
        if (io != null) {
            io.stop();
        }
        if (port != null) {
            port.close();
            port = null;
        }
        readerName = null;
        if (ioThread != null) {
            try {
                // the next port's manager may only start once this one has stopped
                ioThread.join(2000);
            } catch (InterruptedException e) {
                LOGGER.log(Level.INFO, "RfidUsbMgr: " + e.getMessage());
            }
            ioThread = null;
        }
    }
}

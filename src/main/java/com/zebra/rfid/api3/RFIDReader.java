package com.zebra.rfid.api3;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.SimpleFormatter;

/**
 * One reader as the application sees it: connect and disconnect, and once connected its
 * capabilities, configuration, actions and events. Readers builds these for the readers it finds.
 */
public class RFIDReader {

    /** The library's logger; its records are also kept in logBuffer (Config.GetLogBuffer). */
    public static final RFIDLogger LOGGER = RFIDLogger.getLogger("API3");
    /**
     * Every record LOGGER publishes is also appended here; nothing here ever clears it, so it
     * grows with each record.
     */
    static final StringWriter logBuffer = new StringWriter();
    static final PrintWriter logWriter = new PrintWriter(logBuffer);
    static final Handler logHandler = new Handler() {
        private final SimpleFormatter formatter = new SimpleFormatter();

        @Override
        public void publish(LogRecord record) {
            if (isLoggable(record)) {
                // Locks on logBuffer so records from different threads are written whole, not
                // interleaved.
                synchronized (logBuffer) {
                    logWriter.print(formatter.format(record));
                }
            }
        }

        @Override
        public void flush() {
            logWriter.flush();
        }

        @Override
        public void close() {
            logWriter.close();
        }
    };

    static {
        // Runs once, when the class loads, so the handler is attached a single time.
        LOGGER.addHandler(logHandler);
    }

    private String hostName;
    private final int port;
    private final int timeout;
    private final String protocol;
    private final String transport;
    private String password;
    private int readerHandle;
    private final ReaderStateHolder readerState = new ReaderStateHolder();

    /** Filled when connect reads the reader's capabilities. */
    public ReaderCapabilities ReaderCapabilities;
    public Config Config;
    public Actions Actions;
    public Events Events;

    public RFIDReader(String hostName, int port, int timeout, String protocol, String transport) {
        this.hostName = hostName;
        this.port = port;
        this.timeout = timeout;
        this.protocol = protocol;
        this.transport = transport;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String hostName) {
        this.hostName = hostName;
    }

    /** Password sent with the next connect; null sends none. */
    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isConnected() {
        // 0 means connect never succeeded; after disconnect the handle stays set, but ReaderApi no
        // longer knows it.
        return readerHandle != 0 && ReaderApi.isConnected(readerHandle);
    }

    /**
     * Opens the link and the session, reads the capabilities and sets up Config, Actions and Events.
     * A reader still running a batch inventory is connected, but the call then throws with
     * RFID_BATCHMODE_IN_PROGRESS without reading the capabilities.
     */
    public void connect() throws InvalidUsageException, OperationFailureException {
        int[] handle = new int[1];
        RFIDResults result = ReaderApi.connect(handle, hostName, port, timeout, protocol, transport, password);
        if (result != RFIDResults.RFID_API_SUCCESS && result != RFIDResults.RFID_BATCHMODE_IN_PROGRESS) {
            ErrorReporter.throwError(handle[0], "Connect", result, false);
        }
        readerHandle = handle[0];
        ReaderCapabilities = ReaderApi.getCapabilities(readerHandle);
        TagAccessInit tagAccessInit = new TagAccessInit();
        tagAccessInit.accessParams = ReaderApi.allocateTag(readerHandle);
        Actions = new Actions(readerHandle, tagAccessInit);
        // Events takes the Actions built just above, so this order must stay.
        Events = new Events(Actions);
        Events.readerId = readerHandle;
        Events.hostName = hostName;
        Events.init(tagAccessInit);
        Config = new Config();
        Config.readerHandle = readerHandle;
        Config.readerCapabilities = ReaderCapabilities;
        // Thrown only after Actions, Events and Config exist, so the still-connected reader can be
        // used after catching it; setCapsHandle and Config.initialize are then skipped.
        if (result == RFIDResults.RFID_BATCHMODE_IN_PROGRESS) {
            ErrorReporter.throwError(readerHandle, "Connect", result, true);
        }
        readerState.setCapsHandle(0);
        Config.initialize(readerState);
    }

    /** Resumes the session after the link was lost. */
    public void reconnect() throws InvalidUsageException, OperationFailureException {
        RFIDResults result = ReaderApi.reconnect(readerHandle, password);
        if (result != RFIDResults.RFID_API_SUCCESS) {
            ErrorReporter.throwError(readerHandle, "Reconnect", result, true);
        }
        Events.verifyEventsRegistered();
    }

    public void disconnect() throws InvalidUsageException, OperationFailureException {
        if (!isConnected()) {
            return;
        }
        // Events and Config are reset while the handle is still registered; ReaderApi.disconnect
        // then forgets it.
        Events.reset();
        Config.resetSubsystems();
        RFIDResults result = ReaderApi.disconnect(readerHandle);
        if (result != RFIDResults.RFID_API_SUCCESS) {
            ErrorReporter.throwError(readerHandle, "Disconnect", result, false);
        }
    }

    /** Disconnects the reader if it is connected. */
    public void Dispose() throws InvalidUsageException, OperationFailureException {
        // A second call finds the reader not connected and returns at once.
        disconnect();
    }
}

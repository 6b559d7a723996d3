package com.zebra.rfid.api3;

import java.util.logging.LogManager;
import java.util.logging.Logger;

/**
 * The library's logger: a java.util.logging Logger, so on Android its records go to the platform's
 * log through the root handlers.
 */
public class RFIDLogger extends Logger {

    /**
     * A null resource bundle means messages are logged as written, not looked up.
     */
    protected RFIDLogger(String name) {
        super(name, null);
    }

    /**
     * Returns the logger registered under this name, creating and registering it on first use, so
     * every caller that asks for the same name shares one logger and its level.
     */
    public static synchronized RFIDLogger getLogger(String name) {
        LogManager manager = LogManager.getLogManager();
        Logger existing = manager.getLogger(name);
        // Reused only when the registered logger is an RFIDLogger, because the cast needs that.
        if (existing instanceof RFIDLogger) {
            return (RFIDLogger) existing;
        }
        RFIDLogger logger = new RFIDLogger(name);
        manager.addLogger(logger);
        return logger;
    }
}

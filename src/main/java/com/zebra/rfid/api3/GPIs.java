package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Holds one Port per general purpose input of a reader. Callers number ports from 1, and getPort
 * converts that to a list index.
 */
public class GPIs {

    int readerId;
    private ArrayList ports;

    GPIs(int readerId, int n) {
        this.readerId = readerId;
        ports = new ArrayList();
        // Builds ports numbered 1 to n. When n is zero or negative the list stays empty and every
        // port lookup throws.
        for (int i = 0; i < n; i++) {
            Port port = new Port(this.readerId, (i + 1));
            ports.add(port);
        }
    }

    private Port getPort(int portNumber) throws InvalidUsageException {
        // Accepts 1 to size only. For example, with 4 ports, port 4 reads list index 3, and 0 or 5
        // throws ERROR_INDEXOUTOFRANGE.
        if (portNumber > 0 && portNumber <= ports.size())
            return (Port) ports.get(portNumber - 1);
        throw new InvalidUsageException("GPI_PORT[] : ", "ERROR_INDEXOUTOFRANGE");
    }

    /**
     * Check if the input port is enabled OR not.
     *
     * @param portNumber The port number of GPI port. The port numbers start with '1'.
     * @return Boolean value
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public boolean isPortEnabled(int portNumber) throws InvalidUsageException, OperationFailureException {
        return getPort(portNumber).isEnabled();
    }

    /**
     * Enables or disables the input port for monitoring.
     *
     * @param portNumber The port number of GPI port. The port numbers start with 1.
     * @param isEnabled Boolean value
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void enablePort(int portNumber, boolean isEnabled) throws InvalidUsageException, OperationFailureException {
        getPort(portNumber).setEnabled(isEnabled);
    }

    /**
     * Returns the current state for the input port.
     *
     * @param portNumber The port number of GPI port. The port numbers start with 1.
     * @return GPI_PORT_STATE
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public GPI_PORT_STATE getPortState(int portNumber) throws InvalidUsageException, OperationFailureException {
        return getPort(portNumber).getState();
    }

    /**
     * Returns number of ports available for this connected device.
     *
     * @return Length
     */
    public int getLength() {
        return ports.size();
    }

    /**
     * Caches the last enabled flag and state read from the reader, so a failed query that does not
     * throw still returns the previous value.
     */
    public class Port {
        private int portNumber;
        private boolean enabled = false;
        private GPI_PORT_STATE state = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
        int readerId;

        Port(int readerId, int portNumber) {
            this.portNumber = portNumber;
            this.readerId = readerId;
        }

        boolean isEnabled() throws InvalidUsageException, OperationFailureException {
            boolean[] isEnabled = new boolean[1];
            isEnabled[0] = false;
            GPI_PORT_STATE[] state = new GPI_PORT_STATE[1];
            state[0] = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
            // The reader returns the enabled flag and the state in one call, and this method uses
            // only the flag.
            RFIDResults results = ReaderApi.getGpiPortStatus(readerId, portNumber, isEnabled, state);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                enabled = isEnabled[0];
            } else {
                // The cached value is returned unchanged if the report does not throw.
                ErrorReporter.throwError(readerId, "GPI-Port IsEnabled", results, true);
            }
            return enabled;
        }

        void setEnabled(boolean isEnabled) throws InvalidUsageException, OperationFailureException {
            // The cache is updated before the reader call, so it holds the requested value even
            // when the call fails.
            enabled = isEnabled;
            RFIDResults results = ReaderApi.enableGpiPort(readerId, portNumber, isEnabled);
            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorReporter.throwError(readerId, "GPI-Port Enabled", results, true);
            }
        }

        GPI_PORT_STATE getState() throws InvalidUsageException, OperationFailureException {
            boolean[] isEnabled = new boolean[1];
            isEnabled[0] = false;
            GPI_PORT_STATE[] portState = new GPI_PORT_STATE[1];
            portState[0] = GPI_PORT_STATE.GPI_PORT_STATE_LOW;
            RFIDResults results = ReaderApi.getGpiPortStatus(readerId, portNumber, isEnabled, portState);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                // Any value other than HIGH or LOW from the reader is stored as UNKNOWN.
                if (GPI_PORT_STATE.GPI_PORT_STATE_HIGH == portState[0] || GPI_PORT_STATE.GPI_PORT_STATE_LOW == portState[0]) {
                    state = portState[0];
                } else {
                    state = GPI_PORT_STATE.GPI_PORT_STATE_UNKNOWN;
                }
            } else {
                ErrorReporter.throwError(readerId, "GPI-Port State", results, true);
            }
            return state;
        }
    }
}

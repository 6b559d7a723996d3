/*
 * Represents the general-purpose output ports of one reader as a list of Port objects numbered
 * from 1, built once in the constructor. Public calls take a 1-based port number, which getPort
 * turns into a list slot or rejects with InvalidUsageException. The chosen Port then reads or
 * writes its level through ReaderApi using the shared readerId, and any non-success result goes to
 * ErrorReporter.throwError.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

public class GPOs {

    int readerId;
    private ArrayList ports;

    /**
     * Creates ports numbered 1 to nGPO; with nGPO of 0 or less the loop never runs, the list stays
     * empty and every port lookup throws.
     */
    GPOs(int readerId, int nGPO) {
        this.readerId = readerId;
        ports = new ArrayList();
        for (int i = 0; i < nGPO; i++) {
            Port port = new Port(this.readerId, (i + 1));
            ports.add(port);
        }
    }

    /**
     * Returns the current state for the output port
     *
     * @param portNumber The port number of GPO port. The port numbers start with 1.
     * @return GPO_PORT_STATE
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public GPO_PORT_STATE getPortState(int portNumber) throws InvalidUsageException, OperationFailureException {
        return getPort(portNumber).getState();
    }

    /**
     * Sets the current state for the output port
     *
     * @param portNumber      The port number of GPO port. The port numbers start with 1.
     * @param gpoPortstate    GPO_PORT_STATE
     * @throws InvalidUsageException
     * @throws OperationFailureException
     */
    public void setPortState(int portNumber, GPO_PORT_STATE gpoPortstate) throws InvalidUsageException, OperationFailureException {
        getPort(portNumber).setState(gpoPortstate);
    }

    /**
     * The count is fixed at construction, since nothing in this class adds to or removes from the
     * list.
     */
    public int getLength() {
        return ports.size();
    }

    /**
     * Port numbers are 1-based, so with three ports index 3 returns list slot 2, while 0,
     * negatives and 4 throw ERROR_INDEXOUTOFRANGE.
     */
    Port getPort(int index) throws InvalidUsageException {
        if (index > 0 && index <= ports.size()) {
            return (Port) ports.get(index - 1);
        }
        throw new InvalidUsageException("GPO_PORT[] : ", "ERROR_INDEXOUTOFRANGE");
    }

    public class Port {
        private int portNumber;
        /**
         * Last level read from or sent to the reader; it starts as FALSE.
         */
        private GPO_PORT_STATE state;
        int readerId;

        Port(int readerId, int port) {
            portNumber = port;
            this.readerId = readerId;
            state = GPO_PORT_STATE.FALSE;
        }

        GPO_PORT_STATE getState() throws InvalidUsageException, OperationFailureException {
            // One-element array used as an out parameter that ReaderApi fills with the port level.
            boolean[] portState = new boolean[1];
            portState[0] = false;
            RFIDResults results = ReaderApi.getGpoPortState(readerId, portNumber, portState);
            // On success the reported boolean maps to TRUE or FALSE, which is cached in state and
            // returned.
            if (RFIDResults.RFID_API_SUCCESS == results) {
                if (!portState[0]) {
                    state = GPO_PORT_STATE.FALSE;
                } else {
                    state = GPO_PORT_STATE.TRUE;
                }
                return state;
            } else {
                ErrorReporter.throwError(readerId, "GPO Get PortState", results, true);
            }
            return null;
        }

        void setState(GPO_PORT_STATE gpoPortstate) throws InvalidUsageException, OperationFailureException {
            state = gpoPortstate;
            boolean set = false;
            // Only FALSE sends false to the reader; TRUE and any other value, null included, send
            // true.
            if (gpoPortstate == GPO_PORT_STATE.FALSE)
                set = false;
            else
                set = true;
            RFIDResults results = ReaderApi.setGpoPortState(readerId, portNumber, set);
            if (RFIDResults.RFID_API_SUCCESS != results) {
                ErrorReporter.throwError(readerId, "GPO Set PortState", results, true);
            }
        }
    }
}

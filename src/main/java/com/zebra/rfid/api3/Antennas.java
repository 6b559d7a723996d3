/*
 * Reads and writes per-antenna settings of one reader through ReaderApi, using the reader handle
 * given at construction. Each getter builds an empty settings object and passes it to
 * ReaderApi.getAntennaConfig in one of three parameter slots, with the other two null, so only
 * that object gets filled. Each setter first rejects a null argument, then does the same with
 * setAntennaConfig. Singulation uses its own pair of ReaderApi calls. Every result goes through
 * check, so a failed call reaches the caller as an exception rather than as a returned status.
 */
package com.zebra.rfid.api3;

/**
 * Antenna settings of one reader: power, receive sensitivity and frequency (Config), the RF
 * settings with link profile and tari (AntennaRfConfig), the link profile alone (RFMode) and
 * singulation (SingulationControl). Antennas are numbered from 1.
 */
public class Antennas {

    /**
     * Passed as the first argument of every ReaderApi call here, and to ErrorReporter when a call
     * fails.
     */
    int readerHandle;
    /**
     * Fixed when the object is built; getLength reports it, and nothing here compares antenna IDs
     * against it.
     */
    int numAntennas;

    Antennas(int readerHandle, int numAntennas) {
        this.readerHandle = readerHandle;
        this.numAntennas = numAntennas;
    }

    public int getLength() {
        return numAntennas;
    }

    /**
     * The int ID is narrowed to short with no range check, so 65537 reaches the reader as 1 and
     * 32768 as -32768; the same cast is used in every method below.
     */
    public Config getAntennaConfig(int antennaID) throws InvalidUsageException, OperationFailureException {
        Config config = new Config();
        // Config goes in the first of the three slots, and the object is returned only after check
        // finds no error.
        check(ReaderApi.getAntennaConfig(readerHandle, (short) antennaID, config, null, null), "GetAntennaConfig");
        return config;
    }

    public void setAntennaConfig(int antennaID, Config config) throws InvalidUsageException, OperationFailureException {
        // The null test comes before any reader call, so a null argument never reaches ReaderApi.
        if (config == null) throw new InvalidUsageException("SetAntennaConfig - config", "ERROR_PARAMETER_NULL");
        check(ReaderApi.setAntennaConfig(readerHandle, (short) antennaID, config, null, null), "SetAntennaConfig");
    }

    public AntennaRfConfig getAntennaRfConfig(int antennaID) throws InvalidUsageException, OperationFailureException {
        AntennaRfConfig rfConfig = new AntennaRfConfig();
        // Same call as getAntennaConfig, with the object in the second slot instead of the first.
        check(ReaderApi.getAntennaConfig(readerHandle, (short) antennaID, null, rfConfig, null), "GetAntennaRfConfig");
        return rfConfig;
    }

    public void setAntennaRfConfig(int antennaID, AntennaRfConfig rfConfig) throws InvalidUsageException, OperationFailureException {
        if (rfConfig == null) throw new InvalidUsageException("SetAntennaRfConfig - antennaRfConfig", "ERROR_PARAMETER_NULL");
        check(ReaderApi.setAntennaConfig(readerHandle, (short) antennaID, null, rfConfig, null), "SetAntennaRfConfig");
    }

    public RFMode getRFMode(int antennaID) throws InvalidUsageException, OperationFailureException {
        RFMode rfMode = new RFMode();
        // Third slot: only the link profile index and tari are filled.
        check(ReaderApi.getAntennaConfig(readerHandle, (short) antennaID, null, null, rfMode), "GetRFMode");
        return rfMode;
    }

    public void setRFMode(int antennaID, RFMode rfMode) throws InvalidUsageException, OperationFailureException {
        if (rfMode == null) throw new InvalidUsageException("SetRFMode - rfMode", "ERROR_PARAMETER_NULL");
        check(ReaderApi.setAntennaConfig(readerHandle, (short) antennaID, null, null, rfMode), "SetRFMode");
    }

    public SingulationControl getSingulationControl(int antennaID) throws InvalidUsageException, OperationFailureException {
        SingulationControl singulationControl = new SingulationControl();
        // Singulation has its own ReaderApi call that takes the object directly, not one slot
        // among three.
        check(ReaderApi.getSingulationControl(readerHandle, (short) antennaID, singulationControl), "GetSingulationControl");
        return singulationControl;
    }

    public void setSingulationControl(int antennaID, SingulationControl singulationControl) throws InvalidUsageException, OperationFailureException {
        if (singulationControl == null) throw new InvalidUsageException("SetSingulationControl - singulationControl", "ERROR_PARAMETER_NULL");
        check(ReaderApi.setSingulationControl(readerHandle, (short) antennaID, singulationControl), "SetSingulationControl");
    }

    /**
     * Any result other than RFID_API_SUCCESS goes to ErrorReporter.throwError, with the reader
     * handle and the operation name; on success this returns without doing anything.
     */
    private void check(RFIDResults result, String operation) throws InvalidUsageException, OperationFailureException {
        if (result != RFIDResults.RFID_API_SUCCESS) {
            ErrorReporter.throwError(readerHandle, operation, result, true);
        }
    }

    /** Receive sensitivity, transmit power and transmit frequency, each as an index into the reader's tables. */
    public static class Config {
        /**
         * Each index points into a table held by the reader; the class stores the value as given,
         * checks no range, and starts at 0.
         */
        private short receiveSensitivityIndex;
        private short transmitPowerIndex;
        private short transmitFrequencyIndex;

        public short getReceiveSensitivityIndex() { return receiveSensitivityIndex; }
        public void setReceiveSensitivityIndex(short index) { receiveSensitivityIndex = index; }
        public short getTransmitPowerIndex() { return transmitPowerIndex; }
        public void setTransmitPowerIndex(short index) { transmitPowerIndex = index; }
        public short getTransmitFrequencyIndex() { return transmitFrequencyIndex; }
        public void setTransmitFrequencyIndex(short index) { transmitFrequencyIndex = index; }
    }

    /** The RF settings of an antenna, with the condition that ends its turn in an inventory. */
    public static class AntennaRfConfig {
        private short receiveSensitivityIndex;
        private short transmitPowerIndex;
        private short transmitFrequencyIndex;
        /**
         * rfModeTableIndex and tari are long here, while RFMode keeps the same two values as int.
         */
        private long rfModeTableIndex;
        private long tari;
        private short transmitPort;
        private short receivePort;
        /**
         * Starts as an empty trigger, so getAntennaStopTriggerConfig returns an object that can be
         * filled in until a setter replaces it.
         */
        private AntennaStopTrigger antennaStopTrigger = new AntennaStopTrigger();

        public short getReceiveSensitivityIndex() { return receiveSensitivityIndex; }
        public void setReceiveSensitivityIndex(short index) { receiveSensitivityIndex = index; }
        public short getTransmitPowerIndex() { return transmitPowerIndex; }
        public void setTransmitPowerIndex(short index) { transmitPowerIndex = index; }
        public short getTransmitFrequencyIndex() { return transmitFrequencyIndex; }
        public void setTransmitFrequencyIndex(short index) { transmitFrequencyIndex = index; }
        public long getrfModeTableIndex() { return rfModeTableIndex; }
        public void setrfModeTableIndex(long index) { rfModeTableIndex = index; }
        public long getTari() { return tari; }
        public void setTari(long tari) { this.tari = tari; }
        public short getTransmitPort() { return transmitPort; }
        public void setTransmitPort(short port) { transmitPort = port; }
        public short getReceivePort() { return receivePort; }
        public void setReceivePort(short port) { receivePort = port; }
        public AntennaStopTrigger getAntennaStopTriggerConfig() { return antennaStopTrigger; }
        public void setAntennaStopTriggerConfig(AntennaStopTrigger trigger) { antennaStopTrigger = trigger; }

        /**
         * Not static, so a new instance needs an enclosing object, as in rfConfig.new
         * AntennaStopTrigger(); the trigger type stays null until it is set.
         */
        public class AntennaStopTrigger {
            private ANTENNA_STOP_TRIGGER_TYPE stopTriggerType;
            private int stopConditionValue;

            public ANTENNA_STOP_TRIGGER_TYPE getStopTriggerType() { return stopTriggerType; }
            public void setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE type) { stopTriggerType = type; }
            public int getAntennaStopConditionValue() { return stopConditionValue; }
            public void setAntennaStopConditionValue(int value) { stopConditionValue = value; }
        }
    }

    /** Link profile (an index into the reader's RF mode table) and tari. */
    public static class RFMode {
        /**
         * Both start at 0 in a new RFMode, and setRFMode sends them as they are.
         */
        private int tableIndex;
        private int tari;

        public int getTableIndex() { return tableIndex; }
        public void setTableIndex(int index) { tableIndex = index; }
        public int getTari() { return tari; }
        public void setTari(int tari) { this.tari = tari; }
    }

    /** Session, expected tag population and transit time, and the state-aware action. */
    public static class SingulationControl {
        /**
         * The session starts null, as do the action's two enums, until they are set.
         */
        private SESSION session;
        private short tagPopulation;
        private short tagTransitTime;
        /**
         * Public and not final, so it can be replaced; since the class is inner, a replacement is
         * built as singulationControl.new StateAwareSingulationAction().
         */
        public StateAwareSingulationAction Action = new StateAwareSingulationAction();

        public SESSION getSession() { return session; }
        public void setSession(SESSION session) { this.session = session; }
        public short getTagPopulation() { return tagPopulation; }
        public void setTagPopulation(short population) { tagPopulation = population; }
        public short getTagTransitTime() { return tagTransitTime; }
        public void setTagTransitTime(short milliseconds) { tagTransitTime = milliseconds; }

        /**
         * The perform flag starts false, with inventoryState and slFlag null.
         */
        public class StateAwareSingulationAction {
            private boolean perform;
            private INVENTORY_STATE inventoryState;
            private SL_FLAG slFlag;

            public boolean isPerformStateAwareSingulationActionSet() { return perform; }
            public void setPerformStateAwareSingulationAction(boolean perform) { this.perform = perform; }
            public INVENTORY_STATE getInventoryState() { return inventoryState; }
            public void setInventoryState(INVENTORY_STATE state) { inventoryState = state; }
            public SL_FLAG getSLFlag() { return slFlag; }
            public void setSLFlag(SL_FLAG flag) { slFlag = flag; }
        }
    }
}

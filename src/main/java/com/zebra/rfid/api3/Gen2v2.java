/*
 * Builds and sends four Gen2v2 tag operations (authenticate, read buffer, untraceable and crypto)
 * through ReaderApi for the reader identified by readerId. Each public method checks that its
 * params object is non-null, places it into a fresh Operation whose other three fields hold
 * default params, and hands that Operation to the matching ReaderApi call. The nested params
 * classes are plain value holders; as non-static inner classes they are created through an
 * instance of this class, for example gen2v2.new CryptoParams(password, keyId).
 */
package com.zebra.rfid.api3;

/**
 * Sends the Gen2v2 tag commands for one reader. Each method wraps its parameters in
 * Operation and reports any non-success result. A null filter or antenna info is
 * passed through unchanged.
 */
public class Gen2v2 {

    /**
     * Identifies the reader for every ReaderApi and ErrorReporter call; it is package-visible and
     * this class never assigns it, so it stays 0 unless set from within the package.
     */
    int readerId;


    /**
     * A null authenticateParams throws InvalidUsageException with ERROR_PARAMETER_NULL before
     * anything is sent to the reader.
     */
    public void authenticate (AuthenticateParams authenticateParams, AccessFilter tagAccessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {

        if(authenticateParams  != null) {

            // The Operation constructor fills all four params fields with defaults, and only
            // AuthenticateParams is then replaced with the caller's object.
            Operation authParams = new Operation();

            GEN2V2_OPERATION_CODE operationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_AUTHENTICATE;
            authParams.AuthenticateParams = authenticateParams;

            // The fourth argument is always null here, as in the other three operations.
            RFIDResults result = ReaderApi.gen2v2Authenticate(readerId, authParams, tagAccessFilter,null,antennaInfo);
            // Any result other than RFID_API_SUCCESS is handed to ErrorReporter.throwError with
            // the operation's label and the flag true, as each operation in this class does.
            if(RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.throwError(readerId, "authenticate", result, true);
            }
        } else {
            throw new InvalidUsageException("authenticate - authenticateParams is null", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Same flow as authenticate, with readBufferParams placed in the Operation's ReadBufferParams
     * field and ReaderApi.gen2v2ReadBuffer doing the send.
     */
    public void readBuffer (ReadBufferParams readBufferParams, AccessFilter tagAccessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {

        if(readBufferParams  != null) {

            Operation readBufferParam = new Operation();

            GEN2V2_OPERATION_CODE operationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_READBUFFER;
            readBufferParam.ReadBufferParams = readBufferParams;

            RFIDResults result = ReaderApi.gen2v2ReadBuffer(readerId, readBufferParam, tagAccessFilter,null,antennaInfo);
            if(RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.throwError(readerId, "readbuffer", result, true);
            }
        } else {
            throw new InvalidUsageException("readbuffer - readBufferParams is null", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Same flow as authenticate; untraceableReadParams fills the Operation's UntraceableParams
     * field before ReaderApi.gen2v2Untraceable is called.
     */
    public void untraceable (UntraceableParams untraceableReadParams, AccessFilter tagAccessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {

        if(untraceableReadParams  != null) {

            Operation untraceableParam = new Operation();

            GEN2V2_OPERATION_CODE operationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
            untraceableParam.UntraceableParams = untraceableReadParams;

            RFIDResults result = ReaderApi.gen2v2Untraceable(readerId, untraceableParam, tagAccessFilter,null,antennaInfo);
            if(RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.throwError(readerId, "untraceable", result, true);
            }
        } else {
            throw new InvalidUsageException("untraceable - untraceableParams is null", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Same flow as authenticate; cryptoParams fills the Operation's CryptoParams field and is sent
     * by ReaderApi.gen2v2Crypto.
     */
    public void crypto (CryptoParams cryptoParams, AccessFilter tagAccessFilter, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {

        if(cryptoParams  != null) {

            Operation crpytoParam = new Operation();

            GEN2V2_OPERATION_CODE operationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_CRYPTO;
            crpytoParam.CryptoParams = cryptoParams;

            RFIDResults result = ReaderApi.gen2v2Crypto(readerId, crpytoParam, tagAccessFilter,null,antennaInfo);
            if(RFIDResults.RFID_API_SUCCESS != result) {
                ErrorReporter.throwError(readerId, "crypto", result, true);
            }
        } else {
            throw new InvalidUsageException("crpyto - crpytoParams is null", "ERROR_PARAMETER_NULL");
        }
    }

    /**
     * Carrier passed to ReaderApi that holds one params object per operation kind; each public
     * method sets only the field for its own operation.
     */
    public class Operation {

        public AuthenticateParams AuthenticateParams;
        public ReadBufferParams ReadBufferParams;
        public UntraceableParams UntraceableParams;
        public CryptoParams CryptoParams;

        /**
         * Every field starts as a default params instance, so none of them is null when a public
         * method of this class passes the Operation to ReaderApi.
         */
        public Operation() {
            AuthenticateParams = new  AuthenticateParams();
            ReadBufferParams = new ReadBufferParams();
            UntraceableParams = new UntraceableParams();
            CryptoParams = new CryptoParams();
        }
    }

    //GENv2_OPERATION

    public class AuthenticateParams
    {
        /**
         * Fields left unset by the constructors keep Java defaults: 0 for the numbers, false for
         * the flags, and null for msgData when the no-arg constructor is used.
         */
        private String msgData;
        private int msgLen;
        private int respLen;
        private short cs;
        private boolean sentResp;
        private boolean storeResp;
        private boolean increspLen;
        private boolean excrespLen;

        /**
         * Sets only msgData and msgLen; respLen, cs and the four flags keep their defaults until
         * set through the setters.
         */
        public AuthenticateParams(String msgData, int msgLen) {
            this.msgData = msgData;
            this.msgLen = msgLen;
        }

        public AuthenticateParams() {

        }

        public String getMsgData() {
            return msgData;
        }

        public void setMsgData(String msgData) {
            this.msgData = msgData;
        }

        public int getMsgLen() {
            return msgLen;
        }

        public void setMsgLen(int msgLen) {
            this.msgLen = msgLen;
        }

        public int getRespLen() {
            return respLen;
        }

        public void setRespLen(int respLen) {
            this.respLen = respLen;
        }

        public short getCS() {
            return cs;
        }

        public void setCS(short cs) {
            this.cs = cs;
        }

        public boolean getSentResp() {
            return sentResp;
        }

        public void setSentResp(boolean sentResp) {
            this.sentResp = sentResp;
        }

        public boolean getStoreResp() {
            return storeResp;
        }

        public void setStoreResp(boolean storeResp) {
            this.storeResp = storeResp;
        }

        public boolean getIncrespLen() {
            return increspLen;
        }

        public void setIncrespLen(boolean increspLen) {
            this.increspLen = increspLen;
        }

        public boolean getExcrespLen() {
            return excrespLen;
        }

        public void setExcrespLen(boolean excrespLen) {
            this.excrespLen = excrespLen;
        }
    }

    /**
     * Holds password, wordPtr and bitCount for the read-buffer operation, all zero when built with
     * the no-arg constructor.
     */
    public class ReadBufferParams
    {
        private long password;
        private int wordPtr;
        private int bitCount;

        /**
         * The password arrives as a Long and is unboxed into the long field, so passing null
         * throws NullPointerException.
         */
        public ReadBufferParams(Long password, int wordPtr, int bitCount) {
            this.password = password;
            this.wordPtr = wordPtr;
            this.bitCount = bitCount;
        }

        public ReadBufferParams() {

        }

        public long getPassword() {
            return password;
        }

        public void setPassword(long password) {
            this.password = password;
        }

        public int getWordPtr() {
            return wordPtr;
        }

        public void setWordPtr(int wordPtr) {
            this.wordPtr = wordPtr;
        }

        public int getBitCount() {
            return bitCount;
        }

        public void setBitCount(int bitCount) {
            this.bitCount = bitCount;
        }
    }

    /**
     * Holds the untraceable settings; with the no-arg constructor range and tid are null, epcLen
     * and password are 0, and all five flags are false.
     */
    public class UntraceableParams
    {
        private long password;
        private UNTRACEABLE_RANGE range;
        private UNTRACEABLE_TID tid;
        private int epcLen;
        private boolean assertu;
        private boolean showEpc;
        private boolean hideEpc;
        private boolean showUser;
        private boolean hideUser;

        /**
         * Sets only password and range; tid stays null and the flags stay false until their
         * setters are called.
         */
        public UntraceableParams(long password, UNTRACEABLE_RANGE range) {
            this.password = password;
            this.range = range;
        }

        public UntraceableParams() {

        }

        public long getPassword() {
            return password;
        }

        public void setPassword(long password) {
            this.password = password;
        }

        public UNTRACEABLE_RANGE getRange() {
            return range;
        }

        public void setRange(UNTRACEABLE_RANGE range) {
            this.range = range;
        }

        public UNTRACEABLE_TID getTid() {
            return tid;
        }

        public void setTid(UNTRACEABLE_TID tid) {
            this.tid = tid;
        }

        public boolean getAssertu() {
            return assertu;
        }

        public void setAssertu(boolean assertu) {
            this.assertu = assertu;
        }

        public int getEpcLen() {
            return epcLen;
        }

        public void setEpcLen(int epcLen) {
            this.epcLen = epcLen;
        }

        public boolean getShowUser() {
            return showUser;
        }

        public void setShowUser(boolean showUser) {
            this.showUser = showUser;
        }

        public boolean getHideUser() {
            return hideUser;
        }

        public void setHideUser(boolean hideUser) {
            this.hideUser = hideUser;
        }

        public boolean getShowEpc() {
            return showEpc;
        }

        public void setShowEpc(boolean showEpc) {
            this.showEpc = showEpc;
        }

        public boolean getHideEpc() {
            return hideEpc;
        }

        public void setHideEpc(boolean hideEpc) {
            this.hideEpc = hideEpc;
        }
    }

    /**
     * Holds the crypto settings: password and keyId from the two-arg constructor, the rest through
     * setters.
     */
    public class CryptoParams
    {
        private long password;
        private int keyId;
        private boolean incCustom;
        private boolean excCustom;
        private String challenge;
        private int profile;
        private int blockCount;
        private int protMode;
        private int offset;

        public CryptoParams(long password, int keyId) {
            this.password = password;
            this.keyId = keyId;
        }

        /**
         * Only this constructor sets challenge, to an empty string; the two-arg constructor leaves
         * it null, with every numeric field 0 and both flags false.
         */
        public CryptoParams() {
            challenge = "";
        }

        public long getPassword() {
            return password;
        }

        public void setPassword(long password) {
            this.password = password;
        }

        public int getKeyId() {
            return keyId;
        }

        public void setKeyId(int keyId) {
            this.keyId = keyId;
        }

        public boolean getIncCustom() {
            return incCustom;
        }

        public void setIncCustom(boolean incCustom) {
            this.incCustom = incCustom;
        }

        public boolean getExcCustom() {
            return excCustom;
        }

        public void setExcCustom(boolean excCustom) {
            this.excCustom = excCustom;
        }

        public String getChallenge() {
            return challenge;
        }

        public void setChallenge(String challenge) {
            this.challenge = challenge;
        }

        public int getProfile() {
            return profile;
        }

        public void setProfile(int profile) {
            this.profile = profile;
        }

        public int getBlockCount() {
            return blockCount;
        }

        public void setBlockCount(int blockCount) {
            this.blockCount = blockCount;
        }

        public int getProtMode() {
            return protMode;
        }

        public void setProtMode(int protMode) {
            this.protMode = protMode;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }
    }


}

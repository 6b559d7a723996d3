package com.zebra.rfid.api3;

/**
 * LLRP connection class for interactions with the reader such as initiate connect and disconnect. 
 * Use this class to enable the reader to either connect out to a HOST server or 
 * listen for a connection request from a HOST server.
 */

public class LLRPConnection {
	int handle;
	private LLRPConnectionConfig config;

	/**
	 * config is always null here, so every instance starts with a default configuration that is
	 * refreshed from the reader on get.
	 */
	LLRPConnection(){
		if(config == null)
			config = new LLRPConnectionConfig();
	}

	/**
	 * Return the LLRPConnectionConfig which contains client mode[listener or initiator], Port no where RFID is listening
	 * @see #setLLRPConnectionConfig
	 */
	public LLRPConnectionConfig getLLRPConnectionConfig() throws InvalidUsageException, OperationFailureException{
		// The reader fills the cached config in place, so callers receive the same object on each
		// call.
		RFIDResults results = ReaderApi.getLLRPConnectionConfig(handle, config);
		if (RFIDResults.RFID_API_SUCCESS == results) 
			return config;
		else
			ErrorReporter.throwError(handle, "Config", results, true);
		// Reached only if throwError returns without throwing.
		return null;
	}

	/**
	 * Sets the LLRPConnectionConfig which sets client mode[listener or initiator], Port no where RFID listens for new connection or 
	 * connect to the HOST application if Client initiated.
	 * @see #getLLRPConnectionConfig
	 * @param config LLRP Configuration
	 */
	public void setLLRPConnectionConfig(LLRPConnectionConfig config) throws InvalidUsageException, OperationFailureException {
		RFIDResults results = ReaderApi.setLLRPConnectionConfig(handle, config);
		if (RFIDResults.RFID_API_SUCCESS == results) {
			// The cache is replaced only after the reader accepts the new config, so a failed set
			// leaves the old one.
			this.config = config;
		}else{
			ErrorReporter.throwError(handle, "Config", results, true);
		}
	}

	/**
	 * Open the configured LLRP connection from the reader.
	 */
	public void initiateFromReader() throws InvalidUsageException, OperationFailureException{
		// Null asks the reader to use the connection settings it already holds.
		RFIDResults results = ReaderApi.initiateLLRPConnection(handle, null);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ErrorReporter.throwError(handle, "LLRPConnection.InitiateFromReader", results, true);
		}
	}

	/**
	 * Closes the LLRP connection.
	 */
	public void disconnectFromReader() throws InvalidUsageException, OperationFailureException{
		RFIDResults results = ReaderApi.disconnectLLRPConnection(handle);
		if (RFIDResults.RFID_API_SUCCESS != results) {
			ErrorReporter.throwError(handle, "LLRPConnection.InitiateFromReader", results, true);
		}
	}

}

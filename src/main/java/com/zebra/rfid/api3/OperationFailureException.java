package com.zebra.rfid.api3;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class provides information when an operation on the reader fails.
 */
public class OperationFailureException extends Exception{
	private RFIDResults results;
	private String statusDescription;
	private String vendorMessage;


	/**
	 * Set during field initialisation, so the time is when the exception was built.
	 */
	private String timeStamp = formatTimeStamp();
	
		
	/**
	 * When isErrorRegistered is true the reader's own description and vendor message are used;
	 * otherwise, or if that lookup fails, the generic text for results is used and vendorMessage
	 * stays null.
	 */
	OperationFailureException(int oemErrorCode, String commandMsgId, RFIDResults results, boolean isErrorRegistered){
		this.results = results;
		
		if(isErrorRegistered) {
		ERROR_INFO oemDetails = new ERROR_INFO();
		oemDetails.errorTimeStamp = new SYSTEMTIME();
		RFIDResults res=  ReaderApi.getErrorDetails(oemErrorCode, oemDetails);
		if(RFIDResults.RFID_API_SUCCESS == res) {
			this.statusDescription = "";
			this.vendorMessage = "";
			this.statusDescription = oemDetails.statusDesc;
			this.vendorMessage = oemDetails.vendorMessage;
				return;
			}
		}
		this.statusDescription = ReaderApi.getResultDescription(results);
	}

	
	private String formatTimeStamp() {
		  SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
		  return dateFormat.format(new Date());
	}
	
	
	/**
	 * Get the results which indicate type of exception.
	 * @return results of the failed operation.
	 */
	public RFIDResults getResults() {
		return results;
	}

	/**
	 * Return the exceptions status string. This string may be general text describing the error or information the reader returned related to the
	 * specific problem encountered.
	 * @return exception information string.
	 */
	public String getStatusDescription() {
		return statusDescription;
	}

	/**
	 * Return the TimeStamp of when the exception was generated.
	 * @return TimeStamp string
	 */
	public String getTimeStamp() {
		return timeStamp;
	}
	
	/**
	 * Gets the vendor message.
	 * @return Vendor message
	 */
	public String getVendorMessage() {
		return vendorMessage;
	}
}

package com.zebra.rfid.api3;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * This class provides information when an error occurs from invalid usage by the calling application. This exception may be thrown from any class or methods within the API
 * when a developer makes an error such as passing an invalid parameter to a function.
 */
public class InvalidUsageException extends Exception {
    /**
     * This string describes the exception.
     */
    private String info;

    /**
     * This string contains the TimeStamp generated at exception time.
     */
    private String timeStamp;

    /**
     * Vendor message.
     */
    private String vendorMessage = "";

    /**
     * The Constructor : User thrown exception
     * @param failedMethod name of method
     * @param commandMessageId Command message id
     */
    public InvalidUsageException(String failedMethod, String commandMessageId) {
        // The text is looked up by message id; the method name is prefixed so the info string
        // reads "failedMethod message".
        String message = ErrorText.getMessage(commandMessageId);
        timeStamp = formatTimeStamp();
        info = failedMethod + " " + message;
    }

    /**
     * The Constructor
     * @param errorCode Error code
     * @param failedMethod name of method
     * @param results Error results
     */
    protected InvalidUsageException(int errorCode, String failedMethod,
            RFIDResults results) {
        // The timestamp is taken before the native lookup, so it records when the exception was
        // built.
        timeStamp = formatTimeStamp();

        ERROR_INFO errorDetails = new ERROR_INFO();
        errorDetails.errorTimeStamp = new SYSTEMTIME();
        // The reader is asked to describe the given error code; the details object is filled in
        // place.
        RFIDResults res = ReaderApi.getErrorDetails(errorCode, errorDetails);

        // If the lookup fails, info stays null and vendorMessage stays empty.
        if (RFIDResults.RFID_API_SUCCESS == res) {
            info = failedMethod + " " + errorDetails.statusDesc;
            vendorMessage = errorDetails.vendorMessage;
        }
    }

    /** Internal Utility to get a timestamp string.
     * @return TimeStamp
     */
    private String formatTimeStamp() {
        // A new formatter is made on each call because SimpleDateFormat is not thread safe.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss yyyy/MM/dd");
        return format.format(new Date());
    }

    /**
     * Return the exceptions information string. This string may be general text describing the error or information the reader returned related to the
     * specific problem encountered.
     * @return exception information string.
     */
    public String getInfo() {
        return info;
    }

    /**
     * Return the timestamp of when the exception was generated.
     * @return TimeStamp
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

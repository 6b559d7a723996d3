package com.zebra.rfid.api3;

/**
 * Turns a failed reader call into the exception the public API throws. A parameter error becomes
 * an InvalidUsageException; any other result an OperationFailureException. Both look up the
 * reader's description of its last error through the reader handle.
 */
class ErrorReporter {

    /**
     * Always throws. errorRegistered tells OperationFailureException to use the reader's own
     * description of the error.
     */
    static void throwError(int handle, String operation, RFIDResults results, boolean errorRegistered)
            throws InvalidUsageException, OperationFailureException {
        // Only these two results count as caller misuse; every other failure, including results
        // this code does not list, becomes an OperationFailureException below.
        if (results == RFIDResults.RFID_API_PARAM_ERROR || results == RFIDResults.RFID_API_PARAM_OUT_OF_RANGE) {
            throw new InvalidUsageException(handle, operation, results);
        }
        throw new OperationFailureException(handle, operation, results, errorRegistered);
    }
}

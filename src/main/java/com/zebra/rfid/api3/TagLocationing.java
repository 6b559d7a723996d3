package com.zebra.rfid.api3;

/**
 * Reader Tag Locationing helpers
 */
public class TagLocationing {

    int handle;

    TagLocationing()
    {

    }

    /** Locate tag of specified tag ID
     * @param tagID  TagID parameter
     * @param bankName  bank parameter
     * @param antennaInfo  AntennaInfo parameter
     * @throws InvalidUsageException configuration exception
     * @throws OperationFailureException  operation exceptions
     * */
    public void Perform(String tagID, String bankName, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
        if (tagID != null) {
            if (tagID.length() != 0) {
                // A tag ID is taken as hex text, so it needs an even number of characters, two per
                // byte; "ABC" is refused.
                if (tagID.length() % 2 == 0) {
                    RFIDResults results = ReaderApi.performTagLocationing(this.handle, tagID, bankName, antennaInfo);
                    if (RFIDResults.RFID_API_SUCCESS == results) {
                        return;
                    } else {
                        ErrorReporter.throwError(this.handle, "PerformTagLocationing", results, true);
                    }
                } else {
                    throw new InvalidUsageException("PerformTagLocationing - tagID is Invalid", "ERROR_PARAMETER_LENGTH_INVALID");
                }
            } else {
                throw new InvalidUsageException("PerformTagLocationing - tagID is empty", "ERROR_PARAMETER_EMPTY");
            }
        } else {
            throw new InvalidUsageException("PerformTagLocationing - tagID is null", "ERROR_PARAMETER_NULL");
        }
    }

    /** stop Tag Locationing process
     * @throws InvalidUsageException configuration exception
     * @throws OperationFailureException  operation exceptions
     * */
    public void Stop() throws InvalidUsageException, OperationFailureException {
        // Locationing is stopped by the inventory stop call; having no inventory running counts as
        // success.
        RFIDResults results = ReaderApi.stopInventory(this.handle);
        if (RFIDResults.RFID_API_SUCCESS == results || RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS == results) {

            return;
        }

        ErrorReporter.throwError(this.handle, "StopInventory", results, true);
    }

}

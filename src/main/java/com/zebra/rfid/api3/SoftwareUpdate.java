package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import java.util.List;

/*
  Reader Software Firmware update helpers
*/
public class SoftwareUpdate {
    int handle;
    UpdateStatus cachedStatus = new UpdateStatus();
    SoftwareUpdate()
    {

    }

    /** updates availability, and upto date status
     * @throws InvalidUsageException exceptions
     * @throws OperationFailureException exceptions
     * @return the current update status*/
    public UpdateStatus getUpdateStatus() throws InvalidUsageException, OperationFailureException {
        UpdateStatus updateStatus = new UpdateStatus();
        // The cached status is replaced only on success; a failed query leaves the previous one.
        RFIDResults results = ReaderApi.getUpdateStatus(this.handle, updateStatus);
        if (RFIDResults.RFID_API_SUCCESS == results) {
            this.cachedStatus = updateStatus;
            return updateStatus;
        }
        // throwError is asked to throw here, so returning null is reached only if it does not.
        ErrorReporter.throwError(this.handle, "UpdateStatus", results, true);
        return null;
    }

    /**download update & install
     * @param softwareUpdateInfo  softwareUpdateInfo parameter
     * @throws InvalidUsageException exceptions
     * @throws OperationFailureException exceptions */
    public void Update(SoftwareUpdateInfo softwareUpdateInfo) throws InvalidUsageException, OperationFailureException {
        // A null info is rejected locally before anything is sent to the reader.
        if (softwareUpdateInfo != null) {
            RFIDResults results = ReaderApi.updateSoftware(this.handle, softwareUpdateInfo);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return;
            } else {
                ErrorReporter.throwError(this.handle, "UpdateSoftware", results, true);
            }
        } else {
            throw new InvalidUsageException("SoftwareUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAMETER_NULL");
        }
    }

    /** download update with Uri and install
     * @param softwareUpdateInfo  softwareUpdateInfo parameter
     * @param context  context parameter
     * @param downloadPaths  locations of the update files
     * @throws InvalidUsageException exceptions
     * @throws OperationFailureException exceptions */
    public void Update(SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> downloadPaths) throws InvalidUsageException, OperationFailureException {

        if (softwareUpdateInfo != null) {
            // Same path as the single-argument Update, but the files come from the given Uris.
            RFIDResults results = ReaderApi.updateSoftware(this.handle, softwareUpdateInfo, context, downloadPaths);
            if (RFIDResults.RFID_API_SUCCESS == results) {
                return;
            } else {
                ErrorReporter.throwError(this.handle, "UpdateSoftware", results, true);
            }
        } else {
            throw new InvalidUsageException("SoftwareUpdate.Update - SoftwareUpdateInfo parameter", "ERROR_PARAMETER_NULL");
        }
    }


}

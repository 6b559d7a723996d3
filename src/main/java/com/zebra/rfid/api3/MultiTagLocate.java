package com.zebra.rfid.api3;

/**
 * Multi-tag locate of one reader: locates every tag that one of the given patterns matches, each
 * reported by read events carrying its proximity. Events consults it before it hands read events on.
 */
public class MultiTagLocate {

    int handle;
    Events events;

    void setEvents(Events events) {
        this.events = events;
    }

    /** Read events are always handed on to the listeners. */
    boolean shouldNotifyRead(boolean locateEvent) {
        // Ignores locateEvent, so locate events and ordinary read events both reach the listeners.
        return true;
    }

    /**
     * Starts locating the tags the patterns match; params (lock-on, lock-off and lock-off time, and
     * attribute profiles) may be null.
     * @throws InvalidUsageException configuration exception
     * @throws OperationFailureException operation exceptions
     */
    public void Perform(TagPatternBase[] tagPatterns, MultiLocateParams params, AntennaInfo antennaInfo) throws InvalidUsageException, OperationFailureException {
        // Checked before the reader call, so an empty request fails as InvalidUsageException
        // rather than as a reader error.
        if (tagPatterns == null || tagPatterns.length == 0) {
            throw new InvalidUsageException("PerformMultiTagLocationing - tagPatterns is empty", "ERROR_PARAMETER_EMPTY");
        }
        RFIDResults results = ReaderApi.performMultiTagLocationing(handle, tagPatterns, params, antennaInfo);
        if (RFIDResults.RFID_API_SUCCESS != results) {
            // true makes the exception use the reader's own description of the error.
            ErrorReporter.throwError(handle, "PerformMultiTagLocationing", results, true);
        }
    }

    /**
     * Stops locating and clears the patterns from the reader; having no locate running counts as
     * success.
     * @throws InvalidUsageException configuration exception
     * @throws OperationFailureException operation exceptions
     */
    public void Stop() throws InvalidUsageException, OperationFailureException {
        RFIDResults results = ReaderApi.stopTagLocationing(handle);
        // Accepting RFID_NO_INVENTORY_IN_PROGRESS lets Stop run when nothing is locating, or run
        // twice, without throwing.
        if (RFIDResults.RFID_API_SUCCESS != results && RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS != results) {
            ErrorReporter.throwError(handle, "StopTagLocationing", results, true);
        }
    }
}

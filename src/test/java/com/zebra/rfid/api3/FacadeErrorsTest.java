/*
 * Checks what API objects built directly, with no connected reader, refuse or report. Bad
 * arguments raise InvalidUsageException, and other failures raise OperationFailureException
 * carrying an RFIDResults code and its description.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/** What the public API refuses or reports without a reader behind it. */
public class FacadeErrorsTest {

    @Test
    public void facadeRefusesBadTagIdBeforeCallingDown() {
        // "ABC" is refused for its length before any reader is needed; the info text names the
        // operation and the reason.
        InvalidUsageException e = assertThrows(InvalidUsageException.class,
                () -> new TagLocationing().Perform("ABC", null, null));
        assertEquals("PerformTagLocationing - tagID is Invalid Parameter length is invalid", e.getInfo());
    }

    @Test
    public void parameterErrorsAreInvalidUsageAndOtherResultsOperationFailures() {
        assertThrows(InvalidUsageException.class, () -> new Events().addEventsListener(null));

        OperationFailureException e = assertThrows(OperationFailureException.class,
                () -> new Inventory().perform());
        // An Inventory with no reader reports RFID_READER_FUNCTION_UNSUPPORTED, and the
        // description is the enum constant's name.
        assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
        assertEquals("RFID_READER_FUNCTION_UNSUPPORTED", e.getStatusDescription());
    }
}

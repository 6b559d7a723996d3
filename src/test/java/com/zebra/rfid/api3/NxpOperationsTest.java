package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * NXP operations in TagAccess sequences, on a reader the native library serves (the Bluetooth
 * reader's ASCII protocol has no NXP command). The stand-in's first tag answers access password 0,
 * its second another password.
 */
@RunWith(RobolectricTestRunner.class)
public class NxpOperationsTest {

    private RFIDReader reader;
    private TagAccess.Sequence sequence;

    @Before
    public void connect() throws Exception {
        ShadowAPI3Natives.reset();
        reader = new RFIDReader("reader.local", 5084, 0, "LLRP", null);
        reader.connect();
        sequence = reader.Actions.TagAccess.OperationSequence;
    }

    @After
    public void disconnect() throws Exception {
        reader.disconnect();
    }

    private TagAccess.Sequence.Operation add(ACCESS_OPERATION_CODE code) throws Exception {
        TagAccess.Sequence.Operation operation = sequence.new Operation();
        operation.setAccessOperationCode(code);
        operation.SetEASParams.setEAS(true);
        operation.ChangeConfigParams.setNXPChangeConfigWord((short) 0x0012);
        sequence.add(operation);
        return operation;
    }

    private TagData[] perform() throws Exception {
        sequence.performSequence();
        return reader.Actions.getReadTags(10);
    }

    @Test
    public void nxpOperationsActOnTheTagsThatTheirPasswordOpens() throws Exception {
        add(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS);
        add(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG);
        TagData[] reports = perform();
        assertEquals(4, reports.length);
        assertEquals(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS, reports[0].getOpCode());
        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS, reports[0].getOpStatus());
        assertEquals(0x0012, reports[1].AccessOperationResult.NXPChangeConfigResult.getConfigWord());
        assertEquals(ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR, reports[2].getOpStatus());
        assertEquals(0, reports[3].AccessOperationResult.NXPChangeConfigResult.getConfigWord());
        // the same word toggles the config bits back
        assertEquals(0, perform()[1].AccessOperationResult.NXPChangeConfigResult.getConfigWord());

        sequence.deleteAll();
        add(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT);
        String epc = perform()[0].getTagID();
        assertEquals("000000000000000000000000", perform()[0].getTagID());
        sequence.deleteAll();
        add(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT);
        perform();
        assertEquals(epc, perform()[0].getTagID());
    }

    @Test
    public void deleteRemovesTheOperationTheReaderNumberedAndOneWithoutCodeIsRefused() throws Exception {
        add(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS);
        TagAccess.Sequence.Operation config = add(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG);
        sequence.delete(config);
        TagData[] reports = perform();
        assertEquals(2, reports.length);
        assertEquals(ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS, reports[0].getOpCode());

        OperationFailureException noCode = assertThrows(OperationFailureException.class, () -> sequence.add(sequence.new Operation()));
        assertEquals(RFIDResults.RFID_API_UNKNOWN_ERROR, noCode.getResults());
        assertEquals(1, sequence.getLength());
    }
}

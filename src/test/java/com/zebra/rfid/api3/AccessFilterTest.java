package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/** Tag access through an access filter an app fills, on a connected reader (the stand-in) with three tags. */
@RunWith(RobolectricTestRunner.class)
public class AccessFilterTest {

    private static final String NAME = "RFD40+_211533";
    private static final String[] EPCS = {"E28011700000020A1B2C3D01", "E28011700000020A1B2C3D02", "E28011700000020A1B2C3D03"};

    private final RfidReaderStandIn device = new RfidReaderStandIn("RFD40+", "S21ABC0043");
    private RFIDReader reader;

    @After
    public void disconnect() throws Exception {
        if (reader != null) {
            reader.disconnect();
        }
        device.close();
    }

    @Test
    public void aSequenceChangesOnlyTheTagsTheFilterSelects() throws Exception {
        for (String epc : EPCS) {
            device.addTag(epc, -50, "E2801170200012345678", "0000000000000000");
        }
        StandInBluetooth.pair(NAME, "00:11:22:33:44:66", device);
        reader = StandInBluetooth.connect(NAME);
        AccessFilter filter = new AccessFilter();
        // pattern A: the last EPC word of the second tag (EPC bank bits 112-127), under a full mask
        filter.TagPatternA.setBitOffset(112);
        // 0x3D02 is the last four hex digits of the second EPC only. The offset skips the 32 bits
        // of CRC and PC, then five EPC words: 32 + 5 * 16 = 112.
        filter.TagPatternA.setTagPattern(new byte[] {0x3D, 0x02});
        filter.TagPatternA.setTagPatternBitCount(16);
        filter.TagPatternA.setTagMask(new byte[] {(byte) 0xFF, (byte) 0xFF});
        filter.TagPatternA.setTagMaskBitCount(16);

        writeUser(filter, "CAFE");
        assertEquals("0000 CAFE 0000", userWords());

        // not A and B, where pattern B (the first EPC word) is on every tag: the other two
        filter.TagPatternB.setBitOffset(32);
        // Pattern A is left set, so "not A" keeps the second tag, which already holds CAFE, out of
        // this write.
        filter.TagPatternB.setTagPattern(new byte[] {(byte) 0xE2, (byte) 0x80});
        filter.TagPatternB.setTagPatternBitCount(16);
        filter.TagPatternB.setTagMask(new byte[] {(byte) 0xFF, (byte) 0xFF});
        filter.TagPatternB.setTagMaskBitCount(16);
        filter.setAccessFilterMatchPattern(FILTER_MATCH_PATTERN.NOTA_AND_B);
        writeUser(filter, "BEEF");
        assertEquals("BEEF CAFE BEEF", userWords());
    }

    private void writeUser(AccessFilter filter, String hex) throws Exception {
        TagAccess.Sequence sequence = reader.Actions.TagAccess.OperationSequence;
        TagAccess.Sequence.Operation write = sequence.new Operation();
        write.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        write.WriteAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        write.WriteAccessParams.setWriteData(hex);
        sequence.add(write);
        sequence.performSequence(filter, null, null);
        // Clears the reader's shared sequence, so the next call runs only its own write and not
        // this one again.
        sequence.deleteAll();
    }

    /** The first user word of each tag, read back through the API. */
    private String userWords() throws Exception {
        TagAccess access = reader.Actions.TagAccess;
        StringBuilder words = new StringBuilder();
        // Two bytes read from offset 0 give one word, four hex digits per tag, in EPCS order.
        for (String epc : EPCS) {
            words.append(words.length() > 0 ? " " : "")
                    .append(access.readWait(epc, access.new ReadAccessParams(MEMORY_BANK.MEMORY_BANK_USER, 0, 2, 0), null).getMemoryBankData());
        }
        return words.toString();
    }
}

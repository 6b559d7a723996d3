/*
 * Exercises the Gen2v2 commands and TagAccess operation sequences against one tag on a device
 * connected once per class. The commands return nothing useful; the one listener added at connect
 * puts each read event's TagData into the static answers queue. answer() takes the next entry from
 * that queue, waiting at most 30 s. The queue is cleared before each test, so an answer left over
 * from an earlier test is never taken as the current one. Changes made to the tag, such as
 * user-bank writes, stay for the tests that follow.
 */
package com.zebra.rfid.api3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.RfidReaderStandIn;

/**
 * Gen2v2 commands and access sequences on the tag of a connected reader (the stand-in); the tag's
 * answers arrive as read events.
 */
@RunWith(RobolectricTestRunner.class)
public class Gen2v2Test {

    private static final String NAME = "RFD8500-G2V2";
    /**
     * Tests compare answers with this EPC or its prefixes; 24 hex digits are 6 words of 4 digits.
     */
    private static final String EPC = "E28068940000501EC0B8A2F1";
    private static final String USER = "0123456789ABCDEF1111222233334444";
    private static RfidReaderStandIn device;
    private static RfidReaderStandIn.Tag tag;
    private static RFIDReader reader;
    private static final BlockingQueue<TagData> answers = new LinkedBlockingQueue<>();
    private Gen2v2 gen2v2;
    private TagAccess tagAccess;

    @Before
    public void connectOnce() throws Exception {
        if (reader == null) {
            device = new RfidReaderStandIn("RFD8500", "G2V20001");
            // The returned Tag handle lets tests read or change the tag's banks and EPC directly.
            tag = device.addTag(EPC, -50, "E2806894200050001234", USER);
            // The reserved bank ends in 12345678, the access password the untraceable test uses.
            tag.setBank("reserved", "0000000012345678");
            // Key 0 is A5A5, the value readBuffer later returns; key 1 is 0F0F, which the crypto
            // test XORs with.
            device.setCryptoKey(tag, 0, "A5A5");
            device.setCryptoKey(tag, 1, "0F0F");
            StandInBluetooth.pair(NAME, "00:11:22:33:44:88", device);
            reader = StandInBluetooth.connect(NAME);
            // Added only once, together with the connection, so every test shares one listener
            // feeding answers.
            reader.Events.addEventsListener(new RfidEventsListener() {
                @Override
                public void eventReadNotify(RfidReadEvents e) {
                    answers.add(e.getReadEventData().tagData);
                }

                @Override
                public void eventStatusNotify(RfidStatusEvents e) {
                }
            });
            reader.Events.setTagReadEvent(true);
            // Without attached tag data, getReadEventData().tagData would not carry the answer
            // fields the tests read.
            reader.Events.setAttachTagDataWithReadEvent(true);
        }
        gen2v2 = reader.Actions.gen2v2;
        tagAccess = reader.Actions.TagAccess;
        answers.clear();
    }

    @AfterClass
    public static void disconnect() throws Exception {
        reader.disconnect();
        device.close();
        reader = null;
    }

    private static TagData answer() throws InterruptedException {
        // poll returns null on timeout, which makes the assert fail with "tag answer".
        TagData answer = answers.poll(30, TimeUnit.SECONDS);
        assertNotNull("tag answer", answer);
        return answer;
    }

    @Test
    public void authenticateAnswersWithTheTagsKeyAndReadBufferReadsAStoredAnswer() throws Exception {
        gen2v2.authenticate(gen2v2.new AuthenticateParams("00FF00FF", 32), null, null);
        TagData answer = answer();
        assertEquals(EPC, answer.getTagID());
        assertEquals("A55AA55A", answer.getResponseData());

        // With storeResp set, the tag keeps the answer, so the immediate answer has empty response
        // data.
        Gen2v2.AuthenticateParams stored = gen2v2.new AuthenticateParams("FFFF0000", 32);
        stored.setStoreResp(true);
        gen2v2.authenticate(stored, null, null);
        assertEquals("", answer().getResponseData());
        // readBuffer then returns the stored response, A5A5.
        gen2v2.readBuffer(gen2v2.new ReadBufferParams(0L, 1, 16), null, null);
        assertEquals("A5A5", answer().getResponseData());
    }

    @Test
    public void untraceableShortensTheEpcTheTagShowsOnlyWithItsAccessPassword() throws Exception {
        // 0x12345678 matches the access password in the reserved bank, so the tag accepts hiding
        // its EPC.
        Gen2v2.UntraceableParams hide = gen2v2.new UntraceableParams(0x12345678L, UNTRACEABLE_RANGE.REDUCE_RANGE);
        hide.setHideEpc(true);
        // EPC length is in words: 2 words are 8 hex digits, so the tag now shows EPC.substring(0,
        // 8).
        hide.setEpcLen(2);
        gen2v2.untraceable(hide, null, null);
        assertEquals(EPC.substring(0, 8), answer().getTagID());
        assertEquals(EPC.substring(0, 8), tag.epc());

        // A password of 0 is wrong, so asking to show 6 words (24 digits) leaves the short EPC in
        // place.
        Gen2v2.UntraceableParams show = gen2v2.new UntraceableParams(0L, UNTRACEABLE_RANGE.TOGGLE_RANGE);
        show.setShowEpc(true);
        show.setEpcLen(6);
        gen2v2.untraceable(show, null, null);
        assertEquals(EPC.substring(0, 8), answer().getTagID());

        // With the right password, the same request restores the full 24-digit EPC.
        show.setPassword(0x12345678L);
        gen2v2.untraceable(show, null, null);
        assertEquals(EPC, answer().getTagID());
    }

    @Test
    public void cryptoAnswersTheChallengeAndTheUserBlocksAskedFor() throws Exception {
        // The second argument 1 selects key 1 (0F0F), as the XOR in the later assert shows.
        Gen2v2.CryptoParams crypto = gen2v2.new CryptoParams(0L, 1);
        crypto.setChallenge("1234");
        crypto.setBlockCount(1);
        gen2v2.crypto(crypto, null, null);
        // Without protection, the user data after the 1D3B prefix comes back in clear; one block
        // here is 16 hex digits, user words 0-3.
        assertEquals("1D3B" + tag.bank("user").substring(0, 16), answer().getResponseData());

        // protMode 1 makes the data come back XORed with the key, and offset 4 moves the block to
        // words 4-7.
        crypto.setProtMode(1);
        crypto.setOffset(4);
        gen2v2.crypto(crypto, null, null);
        // USER words 4-7 (1111222233334444) XOR the key 0F0F
        assertEquals("1D3B" + "1E1E2D2D3C3C4B4B", answer().getResponseData());
    }

    @Test
    public void accessSequenceRunsItsOperationsInOrderOnTheTag() throws Exception {
        // OperationSequence is the one sequence object TagAccess owns, so deleteAll after each run
        // keeps its operations out of later tests.
        TagAccess.Sequence sequence = tagAccess.OperationSequence;
        TagAccess.Sequence.Operation read = sequence.new Operation();
        read.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
        read.ReadAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        // A count of 2 words gives the 8 hex digits compared below.
        read.ReadAccessParams.setCount(2);
        TagAccess.Sequence.Operation write = sequence.new Operation();
        write.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE);
        write.WriteAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        // No offset is set, so CAFE replaces the first 4 hex digits of the user bank.
        write.WriteAccessParams.setWriteData("CAFE");
        sequence.add(read);
        sequence.add(write);
        // Captured before the run so both the read answer and the written bank can be checked
        // against it.
        String before = tag.bank("user");
        sequence.performSequence();
        sequence.deleteAll();

        // Only the read produces a read answer here; the write is checked on the tag itself.
        TagData answer = answer();
        assertEquals(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ, answer.getOpCode());
        assertEquals(before.substring(0, 8), answer.getMemoryBankData());
        assertEquals("CAFE" + before.substring(4), tag.bank("user"));
    }

    @Test
    public void sequenceLimitsOfTheLibraryAndTheReader() throws Exception {
        TagAccess.Sequence sequence = tagAccess.OperationSequence;
        // The library accepts these ten operations, and the eleventh add is refused before
        // reaching the reader.
        for (int i = 0; i < 10; i++) {
            TagAccess.Sequence.Operation read = sequence.new Operation();
            read.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ);
            read.ReadAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
            sequence.add(read);
        }
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> sequence.add(sequence.new Operation()));
        assertEquals(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, e.getResults());

        // The reader takes 8 operations: those run, and the library reports the ones refused.
        e = assertThrows(OperationFailureException.class, () -> sequence.performSequence());
        assertEquals(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, e.getResults());
        assertEquals(tag.bank("tid"), answer().getMemoryBankData());
        // The remaining TID answers stay in the queue until the next @Before clears it.
        sequence.deleteAll();

        // an operation the reader does not take in a sequence fails the sequence
        TagAccess.Sequence.Operation erase = sequence.new Operation();
        erase.setAccessOperationCode(ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE);
        erase.BlockEraseAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
        erase.BlockEraseAccessParams.setCount(1);
        sequence.add(erase);
        try {
            e = assertThrows(OperationFailureException.class, () -> sequence.performSequence());
            assertEquals(RFIDResults.RFID_API_UNKNOWN_ERROR, e.getResults());
        } finally {
            // In finally so the refused erase never stays in the shared sequence, even if an
            // assert fails.
            sequence.deleteAll();
        }
    }

    @Test
    public void facadeRefusesMissingParametersAndSequenceSetupIsNotOffered() throws Exception {
        // The library refuses each null parameter object before anything is sent to the reader.
        assertThrows(InvalidUsageException.class, () -> gen2v2.authenticate(null, null, null));
        assertThrows(InvalidUsageException.class, () -> gen2v2.readBuffer(null, null, null));
        assertThrows(InvalidUsageException.class, () -> gen2v2.untraceable(null, null, null));
        assertThrows(InvalidUsageException.class, () -> gen2v2.crypto(null, null, null));
        // The reader behind this connection does not offer initSequence, and the library reports
        // it as RFID_READER_FUNCTION_UNSUPPORTED.
        OperationFailureException e = assertThrows(OperationFailureException.class, () -> tagAccess.OperationSequence.initSequence());
        assertEquals(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, e.getResults());
    }
}

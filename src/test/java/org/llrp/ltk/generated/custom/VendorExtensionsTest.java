/*
 * Checks that vendor parameters and messages come back with the same values after encoding and
 * decoding, in binary form and as JDOM XML, under JUnit 4. Each test builds an object with
 * setters, encodes it, and rebuilds it through a constructor that takes an LLRPBitList, a JDOM
 * Element or Document, or a generic Custom. It then compares fields one by one, or compares whole
 * bit strings through assertSameAfterDecoding. The MOTO namespace constant is the only shared
 * state, and no test depends on another. Two tests check failure paths: an XML child element the
 * schema does not declare, and required fields that are missing.
 */
package org.llrp.ltk.generated.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.function.Function;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.junit.Test;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.LLRPMessageFactory;
import org.llrp.ltk.generated.enumerations.StatusCode;
import org.llrp.ltk.generated.messages.CUSTOM_MESSAGE;
import org.llrp.ltk.generated.messages.SET_READER_CONFIG;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.generated.parameters.EPCData;
import org.llrp.ltk.generated.parameters.LLRPStatus;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitArray_HEX;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.UTF8String;
import org.llrp.ltk.types.UTF8String_UTF_8;
import org.llrp.ltk.types.UnsignedByte;
import org.llrp.ltk.types.BytesToEnd_HEX;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedLong_DATETIME;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray_HEX;
import org.llrp.ltk.generated.custom.enumerations.MotoBatteryStatus;
import org.llrp.ltk.generated.custom.enumerations.MotoFilterTimeRangeMatch;
import org.llrp.ltk.generated.custom.enumerations.MotoFilterTimeRangeTimeFormat;
import org.llrp.ltk.generated.custom.enumerations.MotoFujitsuOpSpecResultType;
import org.llrp.ltk.generated.custom.enumerations.MotoOpSpecResultType;
import org.llrp.ltk.generated.custom.enumerations.MotoTransmitDelayType;
import org.llrp.ltk.generated.custom.messages.MOTO_C2_COMMAND;
import org.llrp.ltk.generated.custom.messages.MOTO_C2_COMMAND_RESPONSE;
import org.llrp.ltk.generated.custom.messages.MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE;
import org.llrp.ltk.generated.custom.messages.MOTO_PURGE_TAGS;
import org.llrp.ltk.generated.custom.parameters.AntennaVSWRTableEntry;
import org.llrp.ltk.generated.custom.parameters.MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT;
import org.llrp.ltk.generated.custom.parameters.MotoC1G2ReadBuffer;
import org.llrp.ltk.generated.custom.parameters.MotoFilterTimeOfDay;
import org.llrp.ltk.generated.custom.parameters.MotoFilterTimeRange;
import org.llrp.ltk.generated.custom.parameters.MotoFujitsuAreaReadLock;
import org.llrp.ltk.generated.custom.parameters.MotoFujitsuAreaWriteLockWOPassword;
import org.llrp.ltk.generated.custom.parameters.MotoFujitsuReadBlockLockOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.MotoGenericCustomOpSpecResult;
import org.llrp.ltk.generated.custom.parameters.MotoUTCTimestamp;
import org.llrp.ltk.generated.custom.parameters.MotoRadioTransmitDelay;
import org.llrp.ltk.generated.custom.parameters.MotoRadioUpdateStatusInfo;
import org.llrp.ltk.generated.custom.parameters.MotoSmartReaderDiagnosticsEvent;
import org.llrp.ltk.generated.custom.parameters.MotoTimeLimitParams;
import org.llrp.ltk.generated.custom.parameters.QTData;
import org.llrp.ltk.generated.custom.parameters.ZebraDistance;
import org.llrp.ltk.generated.custom.parameters.ZebraROSpecStartTrigger;
import org.llrp.ltk.generated.custom.parameters.ZebraROSpecStopTrigger;
import org.llrp.ltk.generated.custom.parameters.ZebraROTriggerSpec;
import org.llrp.ltk.generated.custom.parameters.ZebraTimelapseStart;
import org.llrp.ltk.generated.custom.parameters.ZebraTimelapseStop;

/** Job: encode and decode the vendor parameters and messages, on the LLRP toolkit. */
public class VendorExtensionsTest {

    /**
     * Shared by every XML test: it is passed to encodeXML for parameters and used to build the
     * bare elements fed to decoders, so encoded and hand-made elements carry the same namespace.
     */
    private static final Namespace MOTO = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");

    /**
     * Nests optional vendor parameters two levels deep, then sends a vendor message through the
     * generic message factory and checks each field after decoding.
     */
    @Test
    public void vendorParameterAndMessageRoundTripInBinary() throws Exception {
        ZebraTimelapseStart start = new ZebraTimelapseStart();
        // The start time has no seconds and the stop time has them; both strings are asserted to
        // come back unchanged.
        start.setTimeOfDay(new UTF8String_UTF_8("08:30"));
        start.setPeriod(new UnsignedInteger(60));
        ZebraTimelapseStop stop = new ZebraTimelapseStop();
        stop.setTimeOfDay(new UTF8String_UTF_8("17:00:00"));
        stop.setPeriod(new UnsignedInteger(3600));
        ZebraROSpecStartTrigger startTrigger = new ZebraROSpecStartTrigger();
        startTrigger.setZebraTimelapseStart(start);
        ZebraROSpecStopTrigger stopTrigger = new ZebraROSpecStopTrigger();
        stopTrigger.setZebraTimelapseStop(stop);
        ZebraROTriggerSpec spec = new ZebraROTriggerSpec();
        spec.setZebraROSpecStartTrigger(startTrigger);
        spec.setZebraROSpecStopTrigger(stopTrigger);

        // Decoding goes through the constructor that takes the encoded bit list, which rebuilds
        // the nested start and stop triggers, so the getters below reach them without casts.
        ZebraROTriggerSpec decoded = new ZebraROTriggerSpec(spec.encodeBinary());
        ZebraTimelapseStart decodedStart = decoded.getZebraROSpecStartTrigger().getZebraTimelapseStart();
        ZebraTimelapseStop decodedStop = decoded.getZebraROSpecStopTrigger().getZebraTimelapseStop();
        assertEquals("08:30", decodedStart.getTimeOfDay().toString());
        assertEquals(60, decodedStart.getPeriod().intValue());
        assertEquals("17:00:00", decodedStop.getTimeOfDay().toString());
        assertEquals(3600, decodedStop.getPeriod().intValue());

        LLRPStatus status = new LLRPStatus();
        status.setStatusCode(new StatusCode(StatusCode.M_Success));
        status.setErrorDescription(new UTF8String_UTF_8(""));
        MotoRadioUpdateStatusInfo info = new MotoRadioUpdateStatusInfo();
        info.setPercentageComplete(new UnsignedByte(42));
        info.setRadioUpdateStatusCode(new UnsignedByte(1));
        info.setStatusDescription(new UTF8String_UTF_8("flashing"));
        MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE response = new MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE();
        // Version and message ID fill the message header; the ID 7 is asserted after the message
        // has passed through the factory and been decoded again.
        response.setVersion(new BitList(0, 0, 1));
        response.setMessageID(new UnsignedInteger(7));
        response.setLLRPStatus(status);
        response.setMotoRadioUpdateStatusInfo(info);

        // the toolkit hands a received vendor message on as CUSTOM_MESSAGE; the caller re-reads its bytes
        CUSTOM_MESSAGE received = (CUSTOM_MESSAGE) LLRPMessageFactory.createLLRPMessage(response.encodeBinary());
        // Feeding the CUSTOM_MESSAGE's bytes back into the specific constructor shows that the
        // bytes survive the factory step well enough to read ID 7, success, 42, 1 and "flashing".
        MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE back = new MOTO_GET_RADIO_UPDATE_STATUS_RESPONSE(received.encodeBinary());
        assertEquals(7, back.getMessageID().intValue());
        assertEquals(StatusCode.M_Success, back.getLLRPStatus().getStatusCode().intValue());
        assertEquals(42, back.getMotoRadioUpdateStatusInfo().getPercentageComplete().intValue());
        assertEquals(1, back.getMotoRadioUpdateStatusInfo().getRadioUpdateStatusCode().intValue());
        assertEquals("flashing", back.getMotoRadioUpdateStatusInfo().getStatusDescription().toString());
    }

    /**
     * Each block covers one kind of field: arrays of 16-bit words, a trailing byte field, a list
     * of sub-parameters, a list of mixed choice parameters, absent optional parameters, and a lone
     * enumeration.
     */
    @Test
    public void arraysListsAndOptionalParametersSurviveTheBinaryForm() {
        QTData qt = new QTData();
        // assertSameAfterDecoding compares whole bit strings, so both the element count and the
        // element order of this array must survive.
        qt.setQT_Control(new UnsignedShortArray_HEX(new short[] {1, 2}));
        assertSameAfterDecoding(qt, QTData::new);

        MotoC1G2ReadBuffer buffer = new MotoC1G2ReadBuffer();
        buffer.setOpSpecID(new UnsignedShort(3));
        buffer.setAccessPassword(new UnsignedInteger(0));
        buffer.setWordPtr(new UnsignedShortArray_HEX(new short[] {0, 4}));
        buffer.setBitCount(new UnsignedShortArray_HEX(new short[] {16, 32}));
        assertSameAfterDecoding(buffer, MotoC1G2ReadBuffer::new);

        MotoFujitsuAreaReadLock readLock = new MotoFujitsuAreaReadLock();
        readLock.setOpSpecID(new UnsignedShort(4));
        readLock.setAreaGroupPointer(new UnsignedByte(1));
        readLock.setAreaReadLockMask(new UnsignedShortArray_HEX(new short[] {0x00FF, 0x0F0F}));
        readLock.setAreaReadLockAction(new UnsignedShortArray_HEX(new short[] {0x00F0, 0x0101}));
        readLock.setAreaGroupPassword(new UnsignedInteger(0x1234));
        assertSameAfterDecoding(readLock, MotoFujitsuAreaReadLock::new);

        MotoFujitsuAreaWriteLockWOPassword writeLock = new MotoFujitsuAreaWriteLockWOPassword();
        writeLock.setOpSpecID(new UnsignedShort(5));
        writeLock.setAreaGroupPointer(new UnsignedByte(2));
        // A three-element array, unlike the two-element arrays above, so an odd element count is
        // covered too.
        writeLock.setAreaWriteLockWOPasswordAction(new UnsignedShortArray_HEX(new short[] {1, 2, 3}));
        assertSameAfterDecoding(writeLock, MotoFujitsuAreaWriteLockWOPassword::new);

        MotoFujitsuReadBlockLockOpSpecResult blockLock = new MotoFujitsuReadBlockLockOpSpecResult();
        blockLock.setResult(new MotoFujitsuOpSpecResultType(MotoFujitsuOpSpecResultType.Success));
        blockLock.setOpSpecID(new UnsignedShort(6));
        blockLock.setBlockLockStatus(new UnsignedShortArray_HEX(new short[] {0x0801}));
        assertSameAfterDecoding(blockLock, MotoFujitsuReadBlockLockOpSpecResult::new);

        MotoGenericCustomOpSpecResult generic = new MotoGenericCustomOpSpecResult();
        generic.setResult(new MotoOpSpecResultType(MotoOpSpecResultType.Success));
        generic.setOpSpecID(new UnsignedShort(7));
        // The data field holds three raw bytes and is the last field set here; all three must come
        // back for the re-encoded bits to match.
        generic.setData(new BytesToEnd_HEX(new LLRPBitList(new byte[] {0x11, 0x22, 0x33})));
        assertSameAfterDecoding(generic, MotoGenericCustomOpSpecResult::new);

        AntennaVSWRTableEntry antenna = new AntennaVSWRTableEntry();
        antenna.setAntennaID(new UnsignedShort(1));
        // The antenna entry gets an empty channel list rather than none, and only the count of
        // entries is checked after decoding.
        antenna.setChannelVSWRTableEntryList(new java.util.LinkedList<>());
        LLRPStatus status = new LLRPStatus();
        status.setStatusCode(new StatusCode(StatusCode.M_Success));
        status.setErrorDescription(new UTF8String_UTF_8(""));
        MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT vswr = new MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT();
        // The result holds exactly one entry, so a decoded list size of 1 shows the entry was
        // neither dropped nor duplicated.
        vswr.addToAntennaVSWRTableEntryList(antenna);
        vswr.setLLRPStatus(status);
        MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT vswrBack = new MOTO_PERFORM_VSWR_CHARACTERIZATION_RESULT(vswr.encodeBinary());
        assertEquals(1, vswrBack.getAntennaVSWRTableEntryList().size());
        assertEquals(StatusCode.M_Success, vswrBack.getLLRPStatus().getStatusCode().intValue());

        MotoFilterTimeOfDay window = new MotoFilterTimeOfDay();
        window.setLowerLimit(new UTF8String_UTF_8("09:00"));
        window.setUpperLimit(new UTF8String_UTF_8("18:00"));
        MotoUTCTimestamp stamp = new MotoUTCTimestamp();
        stamp.setLowerLimit(new UnsignedLong_DATETIME(1000));
        stamp.setUpperLimit(new UnsignedLong_DATETIME(2000));
        MotoFilterTimeRange range = new MotoFilterTimeRange();
        range.setTimeFormat(new MotoFilterTimeRangeTimeFormat(MotoFilterTimeRangeTimeFormat.Time_Of_Day));
        range.setMatch(new MotoFilterTimeRangeMatch(MotoFilterTimeRangeMatch.Outside_Range));
        // Two different choice types go into one list in this order: the time-of-day window at
        // index 0 and the timestamp at index 1. The assert after decoding depends on that order,
        // since it casts index 1 to MotoUTCTimestamp and reads its upper limit 2000 through
        // toLong.
        range.addToMotoFilterTimeFormatChoiceList(window);
        range.addToMotoFilterTimeFormatChoiceList(stamp);
        MotoFilterTimeRange rangeBack = new MotoFilterTimeRange(range.encodeBinary());
        assertEquals(2, rangeBack.getMotoFilterTimeFormatChoiceList().size());
        assertEquals(2000, ((MotoUTCTimestamp) rangeBack.getMotoFilterTimeFormatChoiceList().get(1)).getUpperLimit().toLong());

        // a trigger spec with only its stop trigger, and a start trigger with only its distance
        ZebraTimelapseStop stop = new ZebraTimelapseStop();
        stop.setTimeOfDay(new UTF8String_UTF_8("17:00:00"));
        stop.setPeriod(new UnsignedInteger(3600));
        ZebraROSpecStopTrigger stopTrigger = new ZebraROSpecStopTrigger();
        stopTrigger.setZebraTimelapseStop(stop);
        ZebraROTriggerSpec spec = new ZebraROTriggerSpec();
        spec.setZebraROSpecStopTrigger(stopTrigger);
        // Only the stop trigger is set, so after decoding the start trigger getter returns null.
        ZebraROTriggerSpec specBack = new ZebraROTriggerSpec(spec.encodeBinary());
        assertNull(specBack.getZebraROSpecStartTrigger());
        assertEquals(3600, specBack.getZebraROSpecStopTrigger().getZebraTimelapseStop().getPeriod().intValue());
        ZebraDistance distance = new ZebraDistance();
        distance.setValue(new UnsignedInteger(25));
        ZebraROSpecStartTrigger startTrigger = new ZebraROSpecStartTrigger();
        // Only the distance choice is set; after decoding, the timelapse start is null and the
        // distance reads 25.
        startTrigger.setZebraDistance(distance);
        ZebraROSpecStartTrigger startBack = new ZebraROSpecStartTrigger(startTrigger.encodeBinary());
        assertNull(startBack.getZebraTimelapseStart());
        assertEquals(25, startBack.getZebraDistance().getValue().intValue());

        MotoBatteryStatus unknown = new MotoBatteryStatus(MotoBatteryStatus.STATUS_UNKNOWN);
        // An enumeration also encodes on its own: its bit form fed to the constructor gives back
        // the same int value.
        assertEquals(MotoBatteryStatus.STATUS_UNKNOWN, new MotoBatteryStatus(unknown.encodeBinary()).intValue());
    }

    /** The parameter decoded from its own binary form encodes to the same bits. */
    private static <T extends Custom> void assertSameAfterDecoding(T parameter, Function<LLRPBitList, T> decode) {
        // Encodes the parameter twice, once for the expected value and once as input to the
        // decoder, then encodes the decoded copy and compares the two bit lists by their string
        // forms. A field the decoder drops or misreads therefore shows up as a different string.
        assertEquals(parameter.encodeBinary().toString(), decode.apply(parameter.encodeBinary()).encodeBinary().toString());
    }

    /**
     * The same kind of time range, this time with only the time-of-day choice, goes through XML
     * and then through binary form.
     */
    @Test
    public void vendorParameterRoundTripsThroughXml() throws Exception {
        MotoFilterTimeOfDay window = new MotoFilterTimeOfDay();
        window.setLowerLimit(new UTF8String_UTF_8("09:00"));
        window.setUpperLimit(new UTF8String_UTF_8("18:00"));
        MotoFilterTimeRange range = new MotoFilterTimeRange();
        range.setTimeFormat(new MotoFilterTimeRangeTimeFormat(MotoFilterTimeRangeTimeFormat.Time_Of_Day));
        range.setMatch(new MotoFilterTimeRangeMatch(MotoFilterTimeRangeMatch.Outside_Range));
        range.addToMotoFilterTimeFormatChoiceList(window);

        // encodeXML takes the element name and the MOTO namespace; its result is cast to Element
        // because the decoding constructor takes one.
        MotoFilterTimeRange back = new MotoFilterTimeRange((Element) range.encodeXML("MotoFilterTimeRange", MOTO));
        // Enumerations come back as int values compared with the class constants; the choice list
        // entry is cast back to its concrete type before its limits are read.
        assertEquals(MotoFilterTimeRangeTimeFormat.Time_Of_Day, back.getTimeFormat().intValue());
        assertEquals(MotoFilterTimeRangeMatch.Outside_Range, back.getMatch().intValue());
        assertEquals(1, back.getMotoFilterTimeFormatChoiceList().size());
        MotoFilterTimeOfDay backWindow = (MotoFilterTimeOfDay) back.getMotoFilterTimeFormatChoiceList().get(0);
        assertEquals("09:00", backWindow.getLowerLimit().toString());
        assertEquals("18:00", backWindow.getUpperLimit().toString());

        // the time-of-day choice survives the binary form too
        MotoFilterTimeRange binary = new MotoFilterTimeRange(range.encodeBinary());
        assertEquals("18:00", ((MotoFilterTimeOfDay) binary.getMotoFilterTimeFormatChoiceList().get(0)).getUpperLimit().toString());
    }

    /**
     * Encodes a vendor message as a whole JDOM Document and decodes it, then shows that the same
     * Document with one extra child is refused.
     */
    @Test
    public void vendorMessageRoundTripsThroughXmlAndItsSchemaRefusesWhatItDoesNotDeclare() throws Exception {
        EPCData epc = new EPCData();
        // The EPC is given in upper-case hex, while the decoded value prints in lower case, so the
        // expected string below differs only in case.
        epc.setEPC(new BitArray_HEX("300833B2DDD9014000000000"));
        MOTO_PURGE_TAGS purge = new MOTO_PURGE_TAGS();
        purge.setVersion(new BitList(0, 0, 1));
        purge.setMessageID(new UnsignedInteger(9));
        // Bit 1 reads back as true through toBoolean.
        purge.setPurgeTagEventStateOnly(new Bit(1));
        purge.addToEPCDataList(epc);

        Document doc = purge.encodeXML();
        MOTO_PURGE_TAGS back = new MOTO_PURGE_TAGS(doc);
        assertEquals(9, back.getMessageID().intValue());
        assertTrue(back.getPurgeTagEventStateOnly().toBoolean());
        assertEquals(1, back.getEPCDataList().size());
        assertEquals("300833b2ddd9014000000000", back.getEPCDataList().get(0).getEPC().toString());

        // Appends a PurgeAll element in the MOTO namespace to the root, which makes decoding throw
        // InvalidLLRPMessageException. The document is changed in place, so this step must come
        // after the successful decode above.
        doc.getRootElement().addContent(new Element("PurgeAll", MOTO));
        assertThrows(InvalidLLRPMessageException.class, () -> new MOTO_PURGE_TAGS(doc));
    }

    /**
     * Encodes the command and its response each to a Document and decodes them from it; the
     * response also carries an LLRPStatus.
     */
    @Test
    public void c2CommandAndItsResponseRoundTripThroughXml() throws Exception {
        MOTO_C2_COMMAND command = new MOTO_C2_COMMAND();
        command.setVersion(new BitList(0, 0, 1));
        command.setMessageID(new UnsignedInteger(11));
        // These text fields take UTF8String, not the UTF8String_UTF_8 used by the parameters
        // above; the matching getters are getc2Command and getc2Response.
        command.setC2Command(new UTF8String("get status"));
        MOTO_C2_COMMAND commandBack = new MOTO_C2_COMMAND(command.encodeXML());
        assertEquals(11, commandBack.getMessageID().intValue());
        assertEquals("get status", commandBack.getc2Command().toString());

        LLRPStatus status = new LLRPStatus();
        status.setStatusCode(new StatusCode(StatusCode.M_Success));
        status.setErrorDescription(new UTF8String_UTF_8(""));
        MOTO_C2_COMMAND_RESPONSE response = new MOTO_C2_COMMAND_RESPONSE();
        response.setVersion(new BitList(0, 0, 1));
        response.setMessageID(new UnsignedInteger(12));
        response.setC2Response(new UTF8String("status ok"));
        response.setLLRPStatus(status);
        MOTO_C2_COMMAND_RESPONSE responseBack = new MOTO_C2_COMMAND_RESPONSE(response.encodeXML());
        assertEquals(12, responseBack.getMessageID().intValue());
        assertEquals("status ok", responseBack.getc2Response().toString());
        assertEquals(StatusCode.M_Success, responseBack.getLLRPStatus().getStatusCode().intValue());
    }

    /**
     * Puts a vendor parameter in the custom list of a standard message, decodes the message
     * through the factory, and rebuilds the specific parameter from the generic one.
     */
    @Test
    public void genericCustomFromAStandardMessageDecodesToTheSpecificType() throws Exception {
        MotoTimeLimitParams limits = new MotoTimeLimitParams();
        limits.setMotionDelay(new UnsignedInteger(250));
        limits.setLostEventDelay(new UnsignedInteger(1500));
        SET_READER_CONFIG config = new SET_READER_CONFIG();
        config.setResetToFactoryDefault(new Bit(0));
        config.setMessageID(new UnsignedInteger(1));
        config.addToCustomList(limits);

        SET_READER_CONFIG received = (SET_READER_CONFIG) LLRPMessageFactory.createLLRPMessage(config.encodeBinary());
        Custom generic = received.getCustomList().get(0);
        // An exact class check: the factory leaves the list element as the base Custom class, not
        // MotoTimeLimitParams.
        assertEquals(Custom.class, generic.getClass());
        // The constructor that takes a Custom rebuilds the specific parameter. Its subtype must
        // equal the class constant, and the delays must come back as 250 and 1500.
        MotoTimeLimitParams back = new MotoTimeLimitParams(generic);
        assertEquals(MotoTimeLimitParams.PARAMETER_SUBTYPE, back.getParameterSubtype().intValue());
        assertEquals(250, back.getMotionDelay().intValue());
        assertEquals(1500, back.getLostEventDelay().intValue());
    }

    /**
     * Covers three ways a required field can be absent: never set before XML encoding, and two
     * bare elements with no children handed to decoders.
     */
    @Test
    public void missingRequiredFieldFails() {
        MotoRadioTransmitDelay delay = new MotoRadioTransmitDelay();
        delay.setType(new MotoTransmitDelayType(MotoTransmitDelayType.Enable));
        // The type is set but the time is not, so encodeXML throws MissingParameterException, and
        // its message must contain "time not set".
        MissingParameterException unset = assertThrows(MissingParameterException.class,
                () -> delay.encodeXML("MotoRadioTransmitDelay", MOTO));
        assertTrue(unset.getMessage().contains("time not set"));

        // Each element has only a name and a namespace and no child elements, so each decoding
        // constructor below throws MissingParameterException.
        assertThrows(MissingParameterException.class,
                () -> new MotoSmartReaderDiagnosticsEvent(new Element("MotoSmartReaderDiagnosticsEvent", MOTO)));
        assertThrows(MissingParameterException.class,
                () -> new MotoFilterTimeRange(new Element("MotoFilterTimeRange", MOTO)));
    }
}

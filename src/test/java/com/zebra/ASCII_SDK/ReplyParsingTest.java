/*
 * Each test feeds single reply lines to ASCIIProcessor.getReplyMsg, which returns a message object
 * or null. A header line whose labels have empty values yields a MetaData. That MetaData must be
 * passed back in to decode the comma-separated data lines that follow, and passing null for a data
 * line throws. Status, notification and command-echo lines decode on their own with null. No state
 * is shared between tests; each builds its own metadata.
 */
package com.zebra.ASCII_SDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.zebra.rfid.api3.ENUM_WIFI_PROTOCOL_TYPE;

import java.util.Collections;

import org.junit.Test;

/** Job: parse reply lines into messages. */
public class ReplyParsingTest {

    @Test
    public void parsesStatusMetadataDataNotificationAndSettingsLines() {
        // A line with only Command and Status pairs gives a Response_Status whose command field
        // holds the Command value.
        Response_Status status = (Response_Status) ASCIIProcessor.getReplyMsg("Command:inventory,Status:OK", null);
        assertEquals("inventory", status.command);
        assertEquals("OK", status.Status);

        // Empty label values such as EPCId: and RSSI: make the line a column header instead of a
        // status, and the test expects the TAGDATA response type.
        IMsg meta = ASCIIProcessor.getReplyMsg("Command:inventory,Status:OK,EPCId:,RSSI:,PC:,TagSeenCount:", null);
        assertSame(MSG_TYPE.METADATA, meta.getMsgType());
        assertSame(RESPONSE_TYPE.TAGDATA, ((MetaData) meta).getResponseType());
        // Data columns line up with the header's labels, so the two leading empty columns match
        // Command and Status and EPCId is third. Here RSSI becomes "-52", PC "3000" and
        // TagSeenCount "4", all kept as strings.
        Response_TagData tag = (Response_TagData) ASCIIProcessor.getReplyMsg(
                ",,E28011606000020D6A7AF3C1,-52,3000,4", (MetaData) meta);
        assertEquals("E28011606000020D6A7AF3C1", tag.EPCId);
        assertEquals("-52", tag.RSSI);
        assertEquals("3000", tag.PC);
        assertEquals("4", tag.TagSeenCount);

        // Notification fields are typed: Level becomes the int 15 and Charging "1" becomes true.
        Notification_BatteryEvent battery = (Notification_BatteryEvent) ASCIIProcessor.getReplyMsg(
                "Notification:BatteryEvent,Cause:Low,Level:15,Charging:1", null);
        assertSame(MSG_TYPE.NOTIFICATION, battery.getMsgType());
        assertEquals("Low", battery.Cause);
        assertEquals(15, battery.Level);
        assertTrue(battery.Charging);

        // Dot-prefixed options echoed after the command name fill a command object, so power 270
        // and link profile index 1 come back as ints.
        Command_SetAntennaConfiguration settings = (Command_SetAntennaConfiguration) ASCIIProcessor.getReplyMsg(
                "Command:setantennaconfiguration .noexec .power 270 .linkprofileindex 1 .tari 0", null);
        assertEquals(270, settings.getPower());
        assertEquals(1, settings.getLinkProfileIndex());
    }

    @Test
    public void malformedLinesFail() {
        // A blank line throws IllegalArgumentException, while text with no label separator throws
        // a RuntimeException carrying "Error in parsing".
        assertThrows(IllegalArgumentException.class, () -> ASCIIProcessor.getReplyMsg(" ", null));
        RuntimeException e = assertThrows(RuntimeException.class, () -> ASCIIProcessor.getReplyMsg("garbage", null));
        assertEquals("Error in parsing", e.getMessage());
        // A data line needs the metadata that came before it.
        assertThrows(RuntimeException.class, () -> ASCIIProcessor.getReplyMsg(",,E280,-52", null));
        // Unknown labels are not errors: they give no message.
        assertNull(ASCIIProcessor.getReplyMsg("Notification:SomethingNew,Cause:x", null));
        // An unknown command name gives null, just as an unknown notification does.
        assertNull(ASCIIProcessor.getReplyMsg("Command:nosuchcommand .noexec .x 1", null));
    }

    @Test
    public void accessResultsFollowTheirStatusColumn() {
        // The read header ends with the bare column USER, which the test expects as the memoryBank
        // of the access operation named "read".
        MetaData read = (MetaData) ASCIIProcessor.getReplyMsg("Command:read,Status:OK,EPCId:,readStatus:,USER", null);
        // The readStatus column is empty here, yet operationStatus reads "ok", and the next column
        // "0123ABCD" becomes the bank data.
        AcessOperation ok = ((Response_TagData) ASCIIProcessor.getReplyMsg(
                ",,E28011606000020D6A7AF3C1,,0123ABCD", read)).tagAcessOprations[0];
        assertEquals("read", ok.opration);
        assertEquals("USER", ok.memoryBank);
        assertEquals("ok", ok.operationStatus);
        assertEquals("0123ABCD", ok.memoryBankData);

        MetaData write = (MetaData) ASCIIProcessor.getReplyMsg("Command:write,Status:OK,EPCId:,writeStatus:", null);
        // For write, a non-empty status is kept verbatim, and the column after it is parsed as the
        // count of words written, here 0.
        AcessOperation failed = ((Response_TagData) ASCIIProcessor.getReplyMsg(
                ",,E28011606000020D6A7AF3C1,Tag Not Found,0", write)).tagAcessOprations[0];
        assertEquals("Tag Not Found", failed.operationStatus);
        assertEquals(0, failed.wordsOperationSucceeded);

        // the status as the line's last column, with no count after it
        assertEquals("ok", ((Response_TagData) ASCIIProcessor.getReplyMsg(
                ",,E28011606000020D6A7AF3C1,", write)).tagAcessOprations[0].operationStatus);
        // Without a count after it, an empty status still reads "ok" and a non-empty one is kept
        // as given.
        assertEquals("Tag Not Found", ((Response_TagData) ASCIIProcessor.getReplyMsg(
                ",,E28011606000020D6A7AF3C1,Tag Not Found", write)).tagAcessOprations[0].operationStatus);
    }

    @Test
    public void wpaconfigRepliesNameTheOption() {
        // For wpaconfig, the Option value "scan" is reported as the command instead of
        // "wpaconfig".
        Response_Status status = (Response_Status) ASCIIProcessor.getReplyMsg("Command:wpaconfig,Status:OK,Option:scan", null);
        assertEquals("scan", status.command);
        assertEquals("OK", status.Status);

        MetaData scan = (MetaData) ASCIIProcessor.getReplyMsg(
                "Command:wpaconfig,Status:OK,Option:scan,ssid:,macaddress:,Protocol:,Level:", null);
        // Three leading empty columns match Command, Status and Option. The Protocol text maps to
        // a one-element list holding that enum constant, and Level becomes the int 185.
        Response_WPAScan network = (Response_WPAScan) ASCIIProcessor.getReplyMsg(
                ",,,MyNet,aa:bb:cc:dd:ee:ff,WPA2_Personal_CCMP,185", scan);
        assertEquals("MyNet", network.ssid);
        assertEquals(Collections.singletonList(ENUM_WIFI_PROTOCOL_TYPE.WPA2_Personal_CCMP), network.Protocol);
        assertEquals(185, network.Level);

        Response_WPAScan enterprise = (Response_WPAScan) ASCIIProcessor.getReplyMsg(
                ",,,Corp,aa:bb:cc:dd:ee:00,WPA3_Enterprise_CCMP_256,170", scan);
        assertEquals(Collections.singletonList(ENUM_WIFI_PROTOCOL_TYPE.WPA3_Enterprise_CCMP_256), enterprise.Protocol);

        // An empty Level column yields 0 instead of failing.
        Response_WPAScan unmeasured = (Response_WPAScan) ASCIIProcessor.getReplyMsg(
                ",,,Guest,aa:bb:cc:dd:ee:01,No_Encryption,", scan);
        assertEquals("Guest", unmeasured.ssid);
        assertEquals(0, unmeasured.Level);
    }
}

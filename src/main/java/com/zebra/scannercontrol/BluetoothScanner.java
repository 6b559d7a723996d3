package com.zebra.scannercontrol;

import android.content.Context;
import android.util.Log;

import com.zebra.scannercontrol.fipssupport.Crypto;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;

class BluetoothScanner extends AbstractScanner {

    private static class PayloadExtractor {
        /**
         * Method is used to extract actual payload data from the packet (legacy SSI)
         */
        public static byte[] extractPayload(SsiPacket packet, int payloadLength, int packetNumber) {
            // extract payload data from packet,
            byte[] payload = new byte[payloadLength];
            char[] packetData = packet.getData();
            for (int index = 0; index < payloadLength; index++) {
                if (packetNumber == 0) {
                    payload[index] = (byte) packetData[index + 7]; // first packet
                } else {
                    payload[index] = (byte) packetData[index + 1]; // rest of them
                }
            }
            return payload;
        }
    }

    private static class PlusPayloadExtractor {
        /**
         * Method is used to extract actual payload data from the packet (SSI Plus)
         */
        public static byte[] extractPlusPayload(SsiPacket packet, int payloadLength, int packetNumber) {
            // extract payload data from packet,
            if (packetNumber == 0) {
                //if it's 0th packet, include source,status and dest bytes from the head of a packet
                payloadLength = payloadLength + 3;
            }
            byte[] payload = new byte[payloadLength];
            char[] packetData = packet.getData();
            for (int index = 0; index < payloadLength; index++) {
                if (packetNumber == 0) {
                    payload[index] = (byte) packetData[index + 7]; // first packet
                } else {
                    payload[index] = (byte) packetData[index + 1]; // rest of them
                }
            }
            return payload;
        }
    }

    public static class SSIDecodeDataPlus {
        public static byte[] getRawDecodeData(SsiPacket packet) {
            if (packet.getLength() > 8) {
                byte[] translated = new byte[packet.getLength() - 4 - 1];
                char[] packetData = packet.getData();
                for (int index = 1, i = 0; i < translated.length; i++, index++) {
                    translated[i] = (byte) packetData[index];
                }
                return translated;
            } else {
                return null;
            }
        }

        //get ASCII data from list of sub packets
        public static ByteArrayOutputStream getASCIIDataFromRawData(ByteArrayOutputStream rawDataStream) {

            ByteArrayOutputStream decodeDataStream = new ByteArrayOutputStream();
            try {
                //Iterate through all sub packets and get ASCII data
                byte[] rawData = rawDataStream.toByteArray();
                for (int index = 0; index < rawData.length; ) {
                    switch (rawData[index]) {
                        case 0x01:
                            final int decodeDataLength = BluetoothScanner.bytesToShort(rawData[index + 1], rawData[index + 2]);
                            byte[] decodedata = Arrays.copyOfRange(rawData, index + 3, index + 3 + decodeDataLength);
                            decodeDataStream.write(decodedata);
                            index += 3 + decodeDataLength;
                            break;
                        case (byte) 0xC0:
                            index += 2;
                            break;
                        default:
                            index += 3 + BluetoothScanner.bytesToShort(rawData[index + 1], rawData[index + 2]);
                            break;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return decodeDataStream;
        }
    }

    private static class DecodePayloadExtractor {
        /**
         * Method is used to extract actual payload data from the packet
         */
        public static byte[] extractDecodeBytes(SsiPacket packet) {
            // extract payload data from packet,
            int dataLength = Math.max(packet.getLength() - 4 - 1, 0);
            byte[] bytes = new byte[dataLength];
            char[] packetData = packet.getData();
            for (int index = 0; index < dataLength; index++) {
                bytes[index] = (byte) packetData[index + 1];
            }
            return bytes;
        }

        public static int readPayloadType(SsiPacket packet) {
            return packet.getData()[0];
        }
    }

    private static class SymbolTypeReader {
        public static char readSymbolType(SsiPacket packet) {
            return packet.getData()[14];
        }
    }

    private static class RawPayloadExtractor {
        /**
         * Extract the actual payload, read offsets from the packet and copy
         * only the payload
         *
         * @return payload
         */
        public static byte[] extractRawPayload(SsiPacket packet, int payloadLength, int packetNumber) {
            byte[] payload = new byte[payloadLength];
            char[] packetData = packet.getData();
            for (int index = 0; index < payloadLength; index++) {
                if (packetNumber == 0) {
                    payload[index] = (byte) packetData[index + 16]; // first packet
                } else {
                    payload[index] = (byte) packetData[index + 1]; // rest of them
                }
            }
            return payload;
        }
    }

    private static OutputStream commandOut;
    private static OutputStream dataOut;
    private static final Object cmdAckLock = new Object();
    private static final Object mgmtRspLock = new Object();

    private static int lastResult;

    private static String logTag4;
    private int barcodeType = 0;
    private int connDirection;
    private int parseState;
    private static ByteArrayOutputStream tempBuffer;
    private static ByteArrayOutputStream decodeBuffer;
    private static ByteArrayOutputStream mgmtBuffer;
    private static byte[] prevDecodeData;
    private int chunkCount = 0;
    private byte[] accumBuffer;
    private int accumLength = 0;
    private static ByteArrayOutputStream imageBuffer;
    private int lastPacketNo;
    private int receivedLength;
    private int totalLength;
    private int payloadType;
    private boolean ssiPlusSupport;
    static boolean bulkPaused = false;
    private int bulkPauseOffset = 0;
    private int bulkPauseLimit = 0;
    private int remainingBytes = 0;
    private int sentBytes = 0;
    private Crypto crypto = new Crypto(256);

    /*
     * Handles the delta commands that arrive outside the normal SSI packet framing
     */
    private void readUInt32(byte[] value, int size) {
        SsiPacket packet = new SsiPacket();
        switch ((char) ((value[1]) & 0xFF)) {
            case 0x70: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processDeltaCommand SESSION_LOCK_REQ");
                processSessionLockReq(packet);
                break;
            }
            case 0x72: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processDeltaCommand SESSION_LOCK_END");
                processSessionLockEnd(packet);
                break;
            }
            case 0x93: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processDeltaCommand SSI_PARAM_BARCODE");
                handleParamBarcode(packet);
                break;
            }
        }
    }

    private void handleParamBarcode(SsiPacket packet) {
        isContextAddressExists();
    }

    private boolean isDeltaCommand(char opCode) {
        switch (opCode) {
            case 0x72:
            case 0x70:
            case 0x93:
                return true;
            default:
                return false;
        }
    }

    private void processData(SsiPacket packet) {
        switch (packet.getOpcode()) {
            case 208: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData CMD_ACK");
                tunnelBreakdown();
                break;
            }
            case 209: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData CMD_NAK");
                zeroScale();
                break;
            }
            case 247: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData IMAGER_MODE");
                processImagerMode(packet);
                break;
            }
            case 243: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData DECODE_DATA");
                processDecodeData(packet);
                break;
            }
            case 128: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData SSI_MGMT_COMMAND");
                processMgmtData(packet);
                break;
            }
            case 101: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData crypto packet data");
                boolean result = processCryptoPacket(packet);
                if ((byte) packet.getData()[0] == 0x01) {
                    if (result)  //tunnel ack
                    {
                        tunnelBreakdown();
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData Crypto Ack");
                    } else {
                        zeroScale();
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData Crypto Nak");
                    }
                }
                break;
            }
            case 145: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData SSI_SCANNER_INIT");
                tunnelBreakdown();
                processFasterFirmwareInit(packet);
                break;
            }
            case 115: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData SSI_MULTIPACKET");
                processMultipacketData(packet);
                break;
            }
            case 121: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processData SSI_BT_BULK_PAUSE");
                bulkPauseOffset = readBulkPauseOffset(packet);
                bulkPauseLimit = readBulkPauseLimit(packet);
                bulkPaused = true;
                break;
            }
            default: {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "Error: processData default case reached.");
                break;
            }
        }
    }

    private int readBulkPauseOffset(SsiPacket packet) {
        byte[] asciiOffset = new byte[4];
        byte[] data = charsToBytes(packet.getData());
        System.arraycopy(data, 0, asciiOffset, 0, 4);
        int offset = bytesToInt(asciiOffset);
        return offset;
    }


    private int readBulkPauseLimit(SsiPacket packet) {
        byte[] asciiLimit = new byte[4];
        byte[] data = charsToBytes(packet.getData());
        System.arraycopy(data, 4, asciiLimit, 0, 4);
        int limit = bytesToInt(asciiLimit);
        return limit;
    }

    private byte[] charsToBytes(char[] data) {
        byte[] byteStream = new byte[data.length];
        for (int idx = 0; idx < data.length; idx++) {
            byteStream[idx] = (byte) (data[idx] & 0xFF);
        }
        return byteStream;
    }


    private int bytesToInt(byte[] data) {
        int value = 0;

        value += (int) (data[0] & 0xFF) << 24;

        value += (int) (data[1] & 0xFF) << 16;

        value += (int) (data[2] & 0xFF) << 8;

        value += (int) (data[3] & 0xFF);

        return value;
    }


    private void processFasterFirmwareInit(SsiPacket rxPacket) {
        int firmwareCmdDataSize, firmwareUpdateQueueSize = 0;
        /* The firmware update queue size follows the SCANNER_INIT data; a non-zero
         * queue size means faster firmware update is supported
         */
        firmwareCmdDataSize = 36;
        if (rxPacket.getData().length > firmwareCmdDataSize) {
            char data = Array.getChar(rxPacket.getData(), firmwareCmdDataSize);
            firmwareUpdateQueueSize = Integer.parseInt(String.format("%04x", (int) data), 16);
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "Faster Firmware Update queue size: " + firmwareUpdateQueueSize);
        }

        if (firmwareUpdateQueueSize != 0) {
            AbstractScanner.FASTER_FIRMWARE_SUPPORTED = true;
        } else {
            AbstractScanner.FASTER_FIRMWARE_SUPPORTED = false;
        }
        AbstractScanner.FASTER_FIRMWARE_THREAD_STARTED = false;
    }

    private void processImagerMode(SsiPacket packet) {
        char readerMode = packet.getData()[0];
        resetScale();
    }

    private void processSessionLockEnd(SsiPacket packet) {
        resetScale();
    }

    private void processSessionLockReq(SsiPacket packet) {
        char[] buffer = new char[257];
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0x71;
        buffer[2] = (char) 0x00;

        // Compute length
        buffer[0] = (char) 3;
        int bytesToChecksum = buffer[0];
        int checksum = 0;

        for (int x = 0; x < bytesToChecksum; x++) {
            checksum += buffer[x];
        }

        checksum = 0 - checksum;
        buffer[3 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[3 + 1] = (char) ((checksum) & 0xFF);

        try {
            String data = String.valueOf(buffer, 0, 5);
            writeCommandBytes(data.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
    }

    private void processMultipacketData(SsiPacket packet) {
        int currentPacketNumber = packet.getData()[0];
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processMultipacketData: Packet Number =  " + currentPacketNumber + " last packet number = " + lastPacketNo);

        if (lastPacketNo >= 255) {
            currentPacketNumber = lastPacketNo + 1;
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processMultipacketData: WORKAROUND required. More than 255 packets. Making currentPacketNumber = " + currentPacketNumber);
        }

        int payloadLength = 0;
        if (currentPacketNumber == 0) {
            if (lastPacketNo != -1) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "New processMultipacketData session while previous is not terminated");
                readWeight();
            }
            lastPacketNo = 0;
            payloadType = packet.getData()[1];
            totalLength = 0;
            receivedLength = 0;
            totalLength = packet.getData()[2] << 24;
            totalLength |= packet.getData()[3] << 16;
            totalLength |= packet.getData()[4] << 8;
            totalLength |= packet.getData()[5];
            if (payloadType == 243 && isSsiPlusSupport()) {
                payloadLength = packet.getLength() - 4 /* Header */ - 1 /* Pkt No */- 1 /* PayloadType */ - 4 /* Pkt Length for 1st pkt */ - 3 /* Source, Status, Dest for SSIPlus */;
            } else {
                payloadLength = packet.getLength() - 4 /* Header */ - 1 /* Pkt No */ - 1 /* PayloadType */ - 4 /* Pkt Length for 1st pkt */;
            }
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processMultipacketData: First Packet Payload Type =  " + String.format("%02x", payloadType) + " Size =  " + totalLength);
        } else if (currentPacketNumber == (lastPacketNo + 1)) {
            payloadLength = packet.getLength() - 4 /* Header */- 1 /* Pkt No */;
            lastPacketNo = currentPacketNumber;
        } else {
            sendParamCommand((byte) 0x01);
            return;
        }
        switch (payloadType) {
            case 243: {
                try {
                    if (currentPacketNumber == 0) {
                        barcodeType = packet.getData()[6];
                        payloadLength -= 1 /* Barcode Type */;
                    }
                    if (payloadLength < 0) {
                        sendParamCommand((byte) 0x01);
                        return;
                    }
                    if (isSsiPlusSupport()) {
                        decodeBuffer.write(PlusPayloadExtractor.extractPlusPayload(packet, payloadLength, currentPacketNumber));
                    } else {
                        decodeBuffer.write(PayloadExtractor.extractPayload(packet, payloadLength, currentPacketNumber));
                    }
                    if (isSsiPlusSupport() && currentPacketNumber == 0) {
                        receivedLength += (payloadLength + 3); /* For the source, status and dest byte from SSI Plus*/
                        combineChars(packet.getData()[8], packet.getData()[9]);

                    } else {
                        /*For SSI / SSI Plus > First packet*/
                        receivedLength += payloadLength;
                    }

                    cmdMPAck(lastPacketNo);
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "Total Received = " + receivedLength + " Current Packet Data Length =  " + payloadLength + " Total Length = " + totalLength);
                    if (receivedLength >= totalLength) {
                        sendCommandWithFlags((byte) 0x01, false, false);
                        boolean isSSIPlus = isSsiPlusSupport();
                        byte[] barcodeData = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeBuffer, isSSIPlus, getRawAdfMode());
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.toHexString(barcodeData) + " Type = " + barcodeType);
                        barcodeEvent(barcodeData, barcodeType);
                        readWeight();
                        lastPacketNo = -1;
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
            }
            case 177: {
                try {
                    receivedLength += payloadLength;
                    if (currentPacketNumber == 0) {
                        payloadLength -= 10;
                        SymbolTypeReader.readSymbolType(packet);
                    }
                    if (payloadLength < 0) {
                        sendParamCommand((byte) 0x01);
                        return;
                    }
                    imageBuffer.write(RawPayloadExtractor.extractRawPayload(packet, payloadLength, currentPacketNumber));
                    cmdMPAck(lastPacketNo);
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "Total Received = " + receivedLength + " Current Packet Data Length =  " + payloadLength + " Total Length = " + totalLength);
                    if (receivedLength >= totalLength) {
                        sendCommandWithFlags((byte) 0x01, false, false);
                        imageEvent(imageBuffer.toByteArray());
                        imageBuffer.reset();
                        lastPacketNo = -1;
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

    private int combineChars(char ms, char ls) {
        int ret = (((int) ms << 8) | ((int) ls));
        return ret;
    }

    private static int bytesToShort(byte b1, byte b2) {
        return ((b1 & 0xff) << 8) | (b2 & 0xff);
    }

    private void processMgmtData(SsiPacket packet) {
        synchronized (mgmtRspLock) {
            try {
                byte[] mgmtData = new byte[packet.getLength() - 4];
                char[] data = packet.getData();
                for (int idx = 0; idx < mgmtData.length; idx++) {
                    mgmtData[idx] = (byte)data[idx];
                }
                mgmtBuffer.write(mgmtData);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, "processMgmtData mgmtData.write ", DebugConfig.toHexString(mgmtData));
            } catch (IOException exception) {
                exception.printStackTrace();
            }
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processMgmtData notify WAIT_OBJECT_SSI_MGMT_RSP");
            lastResult = 1;
            mgmtRspLock.notify();
        }
    }

    private boolean processCryptoPacket(SsiPacket packet) {
        byte[] data = new byte[packet.getLength() - 4];
        char[] packetData = packet.getData();
        for (int idx = 0; idx < data.length; idx++) {
            data[idx] = (byte)packetData[idx];
        }
        if (data.length < 2) {
            return false;
        }
        if (data[0] ==	0x01 && 0x02 == data[1])
        {
            try
            {
                byte[] wrappedKey = new byte[40];
                System.arraycopy(data,20,wrappedKey,0,40);
                byte[] iv = new byte[16];
                System.arraycopy(data,2,iv,0,16);
                return crypto.setKeyInfo(wrappedKey, iv);
            }catch (Exception e)
            {
                e.printStackTrace();
                return false;
            }
        } else if (data[0] == 0 && data[1] == 0)
        {
          return true;
        } else
        {
            return false;
        }
    }

    private void processDecodeData(SsiPacket suppliedPkt) {
        boolean abort = false;
        if ((suppliedPkt.getStatus() & 2) > 0) {
            try {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA decode data Continuation enqueue into buffer");
                if (isSsiPlusSupport()) {
                    byte[] data = SSIDecodeDataPlus.getRawDecodeData(suppliedPkt);
                    if (data != null) {
                        decodeBuffer.write(data);
                    }
                } else {
                    decodeBuffer.write(DecodePayloadExtractor.extractDecodeBytes(suppliedPkt));
                }
            } catch (IOException exception) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA Exception occurred. " + exception.getMessage());
                exception.printStackTrace();
            }
        } else {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA Final packet received");
            try {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA decode data enqueue into buffer");
                if (isSsiPlusSupport()) {
                    byte[] data = SSIDecodeDataPlus.getRawDecodeData(suppliedPkt);
                    if (data != null) {
                        decodeBuffer.write(data);
                    }
                } else {
                    decodeBuffer.write(DecodePayloadExtractor.extractDecodeBytes(suppliedPkt));
                }
            } catch (IOException exception) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA Exception occurred. " + exception.getMessage());
                exception.printStackTrace();
            }

            if ((suppliedPkt.getStatus() & 1) > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA retransmit");
                if (Arrays.equals(prevDecodeData, decodeBuffer.toByteArray())) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA retransmit and same as previous barcode. Ignore this.");
                    abort = true;
                }
            }

            if (!abort) {
                boolean isSSIPlus = isSsiPlusSupport();
                byte[] codedata = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeBuffer, isSSIPlus, getRawAdfMode());
                final int barcodeDataType = DecodePayloadExtractor.readPayloadType(suppliedPkt);
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.toHexString(codedata) + " Type = " + barcodeDataType);
                barcodeEvent(codedata, barcodeDataType);
            }
            prevDecodeData = decodeBuffer.toByteArray();
            readWeight();

            if (isSsiPlusSupport()) {
                sendCommandWithFlags((byte) 0x01, false, false);
            }
        }

        if (false == isSsiPlusSupport()) {
            resetScale();
        }
    }

    private void readWeight() {
        tempBuffer.reset();
        decodeBuffer.reset();
    }

    private void zeroScale() {
        synchronized (cmdAckLock) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4,"processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_FAILED.");
            lastResult = 0;
            cmdAckLock.notify();
        }
    }

    private void tunnelBreakdown() {
        synchronized (cmdAckLock) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4,"processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_SUCCESS.");
            lastResult = 1; //ACK
            cmdAckLock.notify();
        }
    }

    public BluetoothScanner(Context context) {
        super(context);
        logTag4 = BluetoothScanner.class.getSimpleName();
        setContextAddress();
        mgmtBuffer = new ByteArrayOutputStream();
        imageBuffer = new ByteArrayOutputStream();
        lastPacketNo = -1;
        receivedLength = 0;
        totalLength = 0;
        payloadType = 0;
        this.accumBuffer = new byte[2640];
    }

    private void setContextAddress() {
        tempBuffer = new ByteArrayOutputStream();
        decodeBuffer = new ByteArrayOutputStream();
    }

    private int sendCommandByte(byte data) {
        int packetLength = 9;
        byte[] intel_cua = {
                (byte) 0x00, (byte) (packetLength & 0xFF), (byte) (0x05), (byte) (0x00),
                (byte) 0x17, (byte) 0x70, (byte) 0x58, data, (byte) 0x00
        };
        return sendMgmtCommand(intel_cua, true, false);
    }

    private int sendFlagCommand() {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];

        // SSI header <length, opcode, source ID, status>
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0xCA;    // opcode 202
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Data section
        buffer[4] = (char) 0x00;

        // Compute length
        buffer[0] = (char) (5);     // packet length

        int checksum = 0;
        for (i = 0; i < buffer[0]; i++) {
            checksum += buffer[i];
        }

        checksum = 0 - checksum;
        buffer[5] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, 7);  // only sending data we've set!
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int sendCommandWithFlags(byte defaultFlag, boolean doNotWait, boolean sleepAfterTwoSeconds) {
        int i = 0;
        char[] buffer = new char[257];

        // SSI header <length, opcode, source ID, status>
        buffer[0] = (char) 0x06;    // packet length
        buffer[1] = (char) 0x96;    // opcode 150
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Data section
        buffer[4] = (char) defaultFlag;
        buffer[5] = (char) 0x00;

        // Set the control flag
        if (doNotWait)
        {
            buffer[5] |= 0x02;
        }

        if (sleepAfterTwoSeconds) {
            buffer[5] |= 0x04;
        }

        // Checksum
        int checksum = 0;
        for (i = 0; i < buffer[0]; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[6] = (char) ((checksum >> 8) & 0xFF);
        buffer[7] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, 8);  // only sending data we've set!
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private void resetScale() {
        int i = 0;
        char[] buffer = new char[257];
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0xD0;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        buffer[0] = (char) 0x04;


        int checksum = 0;
        for (i = 0; i < buffer[0]; i++) {
            checksum += buffer[i];
        }

        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            writeCommandBytes(cmd.getBytes("ISO-8859-1"));
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
    }

    private int sendParamCommand(byte data) {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0xD1;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;
        buffer[4] = (char) data;
        buffer[0] = (char) 5; // Length



        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, 7);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    /**
     * Wraps the payload in an SSI management packet, sends it and optionally
     * waits for the status and for the management response
     *
     * @param command data to be sent in the packet payload
     * @param waitForResponse wait for the management response
     * @param waitForStatus wait for the ACK/NAK
     */
    private int sendMgmtCommand(byte[] command, boolean waitForResponse, boolean waitForStatus){
        int wrote = -1;
        lastResult = -1;
        byte[] header = new byte[4];
        int packetLength = header.length + command.length;
        byte[] packet = new byte[packetLength + 2];

        // Header
        header[0] = (byte) packetLength;
        header[1] = (byte) 0x80;
        header[2] = 0x04; // ssi source
        header[3] = 0x00; // control flag
        // Layout header and payload
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(command, 0, packet, header.length, command.length);
        // Compute checksum and prep for send
        int checksum = 0;
        for (int idx = 0; idx < packetLength; idx++) {
            checksum += (packet[idx] & 0xFF);
        }
        checksum = 0 - checksum;
        packet[packetLength] = (byte)((checksum >> 8) & 0xFF);
        packet[packetLength + 1] = (byte)((checksum) & 0xFF);

        // Send request
        try {
            wrote = writeCommandBytes(packet);
            if (wrote > 0) {
                if (waitForStatus) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand command write successful. Wait for Status.");
                    synchronized (cmdAckLock) {
                        try {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                            cmdAckLock.wait(1000 * 8);
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand Waiting completed");
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                if (waitForResponse) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand command write successful. Wait for Results.");
                    synchronized (mgmtRspLock) {
                        try {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand wait until WAIT_OBJECT_SSI_MGMT_RSP notify");
                            mgmtRspLock.wait(1000 * 5);
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand Waiting completed");
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    lastResult = 1;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand returning " + lastResult);
        return lastResult;
    }

    /*
     * Same as sendMgmtCommand, but waits the given time for the management response
     */
    private int sendMgmtCommandWithTimeout(byte[] command, boolean waitForResponse, boolean waitForStatus, int timeout) {
        lastResult = -1;
        int wrote = -1;
        byte[] header = new byte[4];
        int packetLength = header.length + command.length;
        byte[] packet = new byte[packetLength + 2];

        // Header
        header[0] = (byte) packetLength;
        header[1] = (byte) 0x80;
        header[2] = 0x04; // ssi source
        header[3] = 0x00; // control flag
        // Layout header and payload
        System.arraycopy(header, 0, packet, 0, header.length);
        System.arraycopy(command, 0, packet, header.length, command.length);
        // Compute checksum and prep for send
        int checksum = 0;
        for (int idx = 0; idx < packetLength; idx++) {
            checksum += (packet[idx] & 0xFF);
        }
        checksum = 0 - checksum;
        packet[packetLength] = (byte)((checksum >> 8) & 0xFF);
        packet[packetLength + 1] = (byte)((checksum) & 0xFF);

        // Send request
        try {
            wrote = writeCommandBytes(packet);
            if (wrote > 0) {
                if (waitForStatus) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand command write successful. Wait for Status.");
                    synchronized (cmdAckLock) {
                        try {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                            cmdAckLock.wait(1000 * 8);
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand Waiting completed");
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                if (waitForResponse) {
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand command write successful. Wait for Results.");
                    synchronized (mgmtRspLock) {
                        try {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand wait " + timeout + " or until WAIT_OBJECT_SSI_MGMT_RSP notify");
                            mgmtRspLock.wait(timeout);
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand Waiting completed");
                        } catch (InterruptedException exception) {
                            exception.printStackTrace();
                        }
                    }
                } else {
                    lastResult = 1;
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "mgmtCommand returning " + lastResult);
        return lastResult;
    }

    private int sendParamCharE7(char data) {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xE7;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Payload
        buffer[4] = data;

        // Compute length
        buffer[0] = (char) 5;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int sendParamCharE8(char data) {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xE8;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Payload
        buffer[4] = data;

        // Compute length
        buffer[0] = (char) 5;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int isContextAddressExists() {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xE6;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Payload
        buffer[4] = (char) 0x01;

        // Compute length
        buffer[0] = (char) 5;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "ackParamBarcode command write successful");
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int soundBeeper(char data) {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xE6;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Payload, beep code
        buffer[4] = data;

        // Compute length
        buffer[0] = (char) 5;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "soundBeeper command write successful. Wait for Status.");
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int scanEnable() {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xE9;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x08;

        // Compute length
        buffer[0] = (char) 4;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "scanEnable command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "scanEnable wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "scanEnable Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int scanDisable() {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xEA;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x08;

        // Compute length
        buffer[0] = (char) 4;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "scanDisable command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "scanDisable wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "scanDisable Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int buildXmlHeader() {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xC4;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Compute length
        buffer[0] = (char) 4;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "aimOff command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "aimOff wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "aimOff Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int buildModelXml() {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0xC5;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;
        // Compute length
        buffer[0] = (char) 4;
        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);
        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "aimOn command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "aimOn wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "aimOn Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int buildSerialXml() {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0xF7;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;
        // Payload
        buffer[4] = (char) 0x01;
        // Compute length
        buffer[0] = (char) 5;
        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);
        try {
            String cmd = String.valueOf(buffer, 0,
                    buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "captureImage command write successful");
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int buildScannerIdXml() {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xF7;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;
        // Payload
        buffer[4] = (char) 0x00;

        // Compute length
        buffer[0] = (char) 5;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[5 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[5 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "captureImage command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "captureImage wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "captureImage Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    private int pullTrigger() {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];

        // SSI header <length, opcode, source ID, status>
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0xE4;    // opcode 228, pulls trigger
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Compute length
        buffer[0] = (char) (4);     // packet length

        int checksum = 0;
        for (i = 0; i < buffer[0]; i++) {
            checksum += buffer[i];
        }

        checksum = 0 - checksum;
        buffer[4] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, 6);  // only sending data we've set!
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "pullTrigger command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "pullTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "pullTrigger Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        return lastResult;
    }

    private int releaseTrigger() {
        int i = 0;
        lastResult = -1;

        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x00;

        buffer[1] = (char) 0xE5;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;

        // Compute length
        buffer[0] = (char) 4;

        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "releaseTrigger command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "releaseTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);

                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "releaseTrigger Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }

        return lastResult;
    }

    public boolean isSsiPlusSupport() {
        return this.ssiPlusSupport;
    }

    int enableRsmDecodeData() {
        return connDirection;
    }

    void setConnectionDirection(int direction) {
        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "setConnectionDirection to " + direction);
        connDirection = direction;
    }

    /*
     * Parses the received bytes into SSI packets; size is the number of valid bytes in value
     */
    protected void readInt32(byte[] value, int size) {
        char cnt;
        SsiPacket newPacket = null;
        if (size >= 2 && isDeltaCommand((char) ((value[1]) & 0xFF))) {
            readUInt32(value, size);
        } else {
            parseState = 0;
            for (int index = 0; index < size; index++) {
                cnt = (char) ((value[index]) & 0xFF);
                switch (parseState) {
                    case 0: { // out of packet, reading the length
                        newPacket = new SsiPacket();
                        newPacket.setLength(cnt);
                        if ((newPacket.getLength() >= 4)
                                && (newPacket.getLength() <= 255)) {
                            newPacket.setChecksum(65536);
                            newPacket.setChecksum(newPacket.getChecksum() - cnt);
                            parseState = 1;
                        } else if ((newPacket.getLength() >= 2) && (size > index + 1)
                                && (isDeltaCommand((char) ((value[index + 1]) & 0xFF)))) {
                            final byte[] deltaData = Arrays.copyOfRange(value, index, Math.min(index + newPacket.getLength() + 2, size));
                            readUInt32(deltaData, deltaData.length);
                            index += newPacket.getLength() + 1;
                            parseState = 0;
                        } else {
                            parseState = 7;
                            index--;
                        }
                        break;
                    }

                    case 1: { // opcode
                        newPacket.setOpcode(cnt);
                        newPacket.setChecksum(newPacket.getChecksum() - cnt);
                        parseState = 2;
                        break;
                    }

                    case 2: { // source
                        newPacket.setSource(cnt);
                        parseState = 3;
                        newPacket.setChecksum(newPacket.getChecksum() - cnt);
                        break;
                    }

                    case 3: { // status
                        newPacket.setStatus(cnt);
                        newPacket.setChecksum(newPacket.getChecksum() - cnt);
                        if (newPacket.getLength() == 4) {
                            parseState = 5;
                        } else {
                            parseState = 4;
                        }

                        newPacket.setIndex(4);
                        break;
                    }

                    case 4: { // payload
                        newPacket.getData()[newPacket.getIndex() - 4] = cnt;
                        newPacket.setIndex(newPacket.getIndex() + 1);
                        newPacket.setChecksum(newPacket.getChecksum() - cnt);
                        if (newPacket.getIndex() == newPacket.getLength()) {
                            parseState = 5;
                        }
                        break;
                    }

                    case 5: { // checksum high byte
                        newPacket.getData()[newPacket.getIndex() - 4] = 0;
                        newPacket.setReceivedChecksum(cnt << 8);
                        parseState = 6;
                        break;
                    }

                    case 6: { // checksum low byte
                        // Verify checksum
                        newPacket.setReceivedChecksum(newPacket.getReceivedChecksum() | cnt);
                        if (newPacket.getReceivedChecksum() == newPacket.getChecksum()) {
                            // Process data
                            processData(newPacket);
                        }
                        if (size > index + 1) {
                            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "RECEIVED DATA CONTAINS MORE THAN ONE SSI PACKET");
                            parseState = 0;
                        }
                        break;
                    }

                    case 7: { // invalid packet, stop parsing
                        size = 0;
                        break;
                    }
                    default: {
                        break;
                    }
                }
            }
        }
    }

    public int sleep(int accumulator) {
        return bulkPauseLimit - (accumulator - bulkPauseOffset);
    }

    protected int writeCommandBytes(byte[] data) {
        int wrote = 0;

        try {
            Log.i(logTag4, data.length + " SSI bytes sent: " + DebugConfig.toHexString(data));
            if (AbstractScanner.FASTER_FIRMWARE_SUPPORTED) {
                while (this.remainingBytes != this.responseTimeout) {
                    while (!bulkPaused) {
                        Thread.sleep(10);
                        if (bulkPaused) {
                            break;
                        }
                    }
                    this.remainingBytes = sleep(sentBytes);
                }
            }
            commandOut.write(data);
            wrote = 1;
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return wrote;
    }


    protected int writeDataBytes(byte[] data) {
        int wrote = 0;
        boolean send=true;
        try {
            Log.i(logTag4, data.length + " SSI bytes sent: " + DebugConfig.toHexString(data));
            while(send) {
                if (data.length < this.remainingBytes) {
                    dataOut.write(data);
                    this.remainingBytes = remainingBytes - data.length;
                    this.sentBytes += data.length;
                    send = false;
                }else{
                    while (!bulkPaused) {
                        Thread.sleep(10);
                        if(bulkPaused){
                            break;
                        }
                    }
                    this.remainingBytes = sleep(sentBytes);
                    bulkPaused = false;
                }
            }
            wrote = 1;
        } catch (IOException exception) {
            exception.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        return wrote;
    }

    @Override
    public void cleanUp() {
    }

    public BluetoothScanner initBluetooth(String tunnelAddress, String bt_mac, String bt_btle, SDKHandler handler) {
        super.setScannerName(bt_mac);
        super.setScannerHWSerialNumber(tunnelAddress);
        setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_NORMAL);
        setTunnelAddress("1");
        AbstractScanner.setSdkHandler(handler);
        accumBuffer = new byte[2640];
        return this;
    }

    @Override
    DCSSDKDefs.DCSSDK_RESULT transmit(DCSSDKCommand in, CommandResponse out, boolean isSync) {
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        switch (in.getOpcode()) {
            case 1: {
                int wrote = sendMgmtCommand(in.getPayload(), true, false);
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    out.setOpcode((short) 1);
                }
                break;
            }

            case 2: {
                byte[] responseData = in.getPayload();
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processInterfaceCommand ATTRIBUTE_GET payload " + DebugConfig.toHexString(responseData));
                int wrote = sendMgmtCommand(in.getPayload(), true, false);
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    out.setOpcode((short) 2);
                }
                break;
            }

            case 4: {
                int wrote = sendMgmtCommand(in.getPayload(), true, false);
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    out.setOpcode((short) 4);
                }
                break;
            }

            case 5:
            case 6: {
                int wrote = sendMgmtCommand(in.getPayload(), true, false);
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    out.setOpcode(in.getOpcode());
                }
                break;
            }

            case 32: {
                int wrote = sendMgmtCommand(in.getPayload(), true, false);
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    out.setOpcode((short) 32);
                }
                break;
            }

            case 100: {
                byte[] responseData = in.getPayload();
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processInterfaceCommand FLASH_RECORD payload " + DebugConfig.toHexString(responseData));
                int wrote = sendMgmtCommandWithTimeout(in.getPayload(), in.isWaitForResponse(), false, in.getTimeout());
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "processInterfaceCommand FLASH_RECORD response " + DebugConfig.toHexString(out.getData()));
                    mgmtBuffer.reset();
                    out.setOpcode((short) 100);
                }
                break;
            }

            case 101: {
                int wrote = sendMgmtCommand(in.getPayload(), true, false);
                if (1 == wrote) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                    out.setData(mgmtBuffer.toByteArray());
                    mgmtBuffer.reset();
                    out.setOpcode((short) 101);
                }
                break;
            }

            case 2002: {
                if (1 == buildXmlHeader()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2003: {
                if (1 == buildModelXml()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2011: {
                if (1 == pullTrigger()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2012: {
                if (1 == releaseTrigger()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2013: {
                if (1 == scanDisable()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2014: {
                if (1 == scanEnable()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 2020: {
                if (1 == sendFlagCommand()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 3000: {
                if (1 == buildSerialXml()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }
            case 3500: {
                if (1 == buildScannerIdXml()) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                }
                break;
            }

            case 6000: {
                int i = Integer.parseInt((String) ((AttributeEntry) in.getAttributes().get(0)).getValue());
                if ((i >= 42) && (48 >= i) && isSync) {
                    int j;
                    switch (i) {
                        case 43: {
                            j = sendParamCharE7('\u0001');
                            if (1 == j) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                            }
                            break;
                        }
                        case 45: {
                            j = sendParamCharE7('\u0004');
                            if (1 == j) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                            }

                            break;
                        }
                        case 47: {
                            j = sendParamCharE7('\u0002');

                            if (1 == j) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                            }
                            break;
                        }
                        case 42: {
                            j = sendParamCharE8('\u0001');
                            if (1 == j) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                            }

                            break;
                        }
                        case 46: {
                            j = sendParamCharE8('\u0004');
                            if (1 == j) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                            }
                            break;
                        }
                        case 48: {
                            j = sendParamCharE8('\u0002');
                            if (1 == j) {
                                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                } else if ((i >= 0) && (26 >= i) && isSync) {
                    int j = soundBeeper((char) i);
                    if (1 == j) {
                        result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;

                    }
                } else {

                    int wrote = sendCommandByte((byte) i);
                    if (1 == wrote) {
                        result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                        mgmtBuffer.reset();
                    }
                }
                break;
            }
            default: {
                break;
            }
        }
        return result;
    }

    /*
     * Collects raw chunks and sends them on the data stream once a synchronous chunk
     * arrives or ten chunks have been collected
     */
    @Override
    DCSSDKDefs.DCSSDK_RESULT transmitRaw(byte[] in, boolean isSync) {
        DCSSDKDefs.DCSSDK_RESULT result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
        try {
            if (this.chunkCount < 10) {
                accumLength += in.length;
                System.arraycopy(in, 0, accumBuffer, (0 + accumLength - in.length), in.length);
                result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                chunkCount++;
                if (!isSync) {
                    // keep the collected chunks for the next call
                    return result;
                }
                byte[] fullRawCommand = new byte[accumLength];
                System.arraycopy(accumBuffer, 0, fullRawCommand, 0, accumLength);
                int wrote = writeDataBytes(fullRawCommand);
                if (wrote > 0) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                } else {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
                }
            } else {
                byte[] fullRawCommand = new byte[accumLength + in.length];
                System.arraycopy(in, 0, accumBuffer, (0 + accumLength), in.length);
                System.arraycopy(accumBuffer, 0, fullRawCommand, 0, accumLength + in.length);
                int wrote = writeDataBytes(fullRawCommand);
                if (wrote > 0) {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
                } else {
                    result = DCSSDKDefs.DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return result;
        }

        try {
            this.accumBuffer = new byte[2640];
            this.accumLength = 0;
            this.chunkCount = 0;
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    @Override
    boolean isSessionReady() {
        return isSsiPlusSupport();
    }

    public int cmdMPAck(final int lastPacketNo2) {
        char[] buffer = new char[257];
        // Header
        buffer[0] = (char) 0x04;
        buffer[1] = (char) 0x74;
        buffer[2] = (char) 0x00;
        if (lastPacketNo2 > 255) {
            buffer[3] = (char) (lastPacketNo2 % 256);
        } else {
            buffer[3] = (char) lastPacketNo2;
        }
        // Compute checksum
        int checksum = 0;
        int bytesToChecksum = buffer[0];
        for (int i = 0; i < bytesToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[4 + 0] = (char) ((checksum >> 8) & 0xFF);
        buffer[4 + 1] = (char) ((checksum) & 0xFF);
        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                lastResult = 1;
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    public void setCommandStream(OutputStream outputStream) {
        commandOut = outputStream;

    }

    public void setDataStream(OutputStream outputStream) {
        dataOut = outputStream;

    }

    public void enableTopologyChangeEvent() {
        ArrayList<AttributeEntry> attributes = new ArrayList<AttributeEntry>();
        AttributeEntry entry = new AttributeEntry(1698, 'W', 8000, (byte) 0);
        attributes.add(entry);

        DCSSDKCommand command = new DCSSDKCommand((short) 5, attributes);
        setStoreAttributes(command);
    }

    public int sendHostInit() {
        int i = 0;
        lastResult = -1;
        char[] buffer = new char[257];
        buffer[0] = (char) 0x00;
        buffer[1] = (char) 0x90;
        buffer[2] = (char) 0x04;
        buffer[3] = (char) 0x00;
        buffer[4] = (char) 0x00;
        buffer[5] = (char) 0x02;
        buffer[6] = (char) 0x00;
        buffer[7] = (char) 0x05;
        buffer[8] = (char) 0x00;
        buffer[9] = (char) 0x09;
        buffer[10] = (char) 0x02;
        buffer[11] = (char) 0x28;

        // Compute length
        buffer[0] = (char) 12;

        // Compute checksum
        int checksum = 0;
        int lengthToChecksum = buffer[0];
        for (i = 0; i < lengthToChecksum; i++) {
            checksum += buffer[i];
        }
        checksum = 0 - checksum;
        buffer[12] = (char) ((checksum >> 8) & 0xFF);
        buffer[13] = (char) ((checksum) & 0xFF);

        try {
            String cmd = String.valueOf(buffer, 0, buffer[0] + 2);
            int wrote = writeCommandBytes(cmd.getBytes("ISO-8859-1"));
            if (wrote > 0) {
                DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "sendHostInit command write successful. Wait for Status.");
                synchronized (cmdAckLock) {
                    try {
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "sendHostInit wait until WAIT_OBJECT_CMD_ACK_NACK notify");
                        cmdAckLock.wait(1000 * 8);
                        DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag4, "sendHostInit Waiting completed");
                    } catch (InterruptedException exception) {
                        exception.printStackTrace();
                    }
                }
            }
        } catch (UnsupportedEncodingException exception) {
            exception.printStackTrace();
        }
        return lastResult;
    }

    public void setSsiPlusSupport(boolean ssiPlusSupport) {
        this.ssiPlusSupport = ssiPlusSupport;
    }

}

/*
 * Drives a barcode scanner over a Bluetooth LE link. Commands are framed as small checksummed
 * packets, written in chunks of up to 20 bytes to a GATT characteristic, and the scanner's replies
 * are parsed back into packets. Some commands return once the write is confirmed; others block on
 * one of two static monitors until the receive path notifies them, with cmdResult carrying the
 * outcome between threads. Incoming bytes enter through readInt32, which either answers a short
 * delta message directly or validates framed packets and dispatches them by type. Barcode data is
 * collected in decodeStream and raised as a barcode event, and follow-up packets are scheduled on
 * ScannerHandler after fixed delays.
 */
package com.zebra.scannercontrol;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zebra.scannercontrol.DCSSDKDefs.DCSSDK_RESULT;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Commands from the SDK enter through transmit. It maps each opcode to one of the private senders
 * below and reports success only when that sender returns 1. Most buffers, both monitors and
 * cmdResult are static, so every instance shares them.
 */
class BluetoothLEScanner extends AbstractScanner {

	/**
	 * Shared by all instances, reassigned by every constructor call, and used as the log tag
	 * throughout.
	 */
	private static String logTag2;

	/**
	 * Monitor for commands that wait for a status reply: setContextAddress notifies it with
	 * cmdResult 1 and resetScale with 0. Waiters use wait(8000), so when no status packet arrives
	 * cmdResult is still -1 after 8 seconds.
	 */
	private static final Object WAIT_OBJECT_CMD_ACK_NACK = new Object();
	/**
	 * Monitor for management replies, notified by processMgmtData after the reply is appended to
	 * mgmtStream. A notify that comes before the waiter enters wait wakes nobody, which is why
	 * sendMgmtCommandWithTimeout checks mgmtStream before waiting.
	 */
	private static final Object WAIT_OBJECT_SSI_MGMT_RSP = new Object();
	/**
	 * Static buffers shared by every instance: decodeStream gathers barcode data across packets
	 * until it is raised, and resetBuffers clears it together with commandStream. The constructor
	 * replaces both, so creating another scanner drops any partial barcode still being gathered.
	 */
	private static ByteArrayOutputStream commandStream;
	private static ByteArrayOutputStream decodeStream;
	/**
	 * Collects management reply payloads; a reply that spans several type-128 packets is appended
	 * in order, and transmit copies and resets it after each successful management command.
	 */
	private static ByteArrayOutputStream mgmtStream;
	/**
	 * Outcome of the last command: -1 while pending, 1 on success, 0 when a failure status packet
	 * arrives. Every sender except cmdMPAck sets it to -1 before writing.
	 */
	private static int cmdResult;
	private ScannerHandler handler;
	/**
	 * Bytes of the last completed single-packet barcode, kept so that a retransmitted copy of the
	 * same data is not raised twice.
	 */
	private static byte[] lastDecodeData;

	BluetoothDevice device;
	private BluetoothGatt bluetoothGatt;
	/**
	 * Replaced with a new latch by each writeCharacteristicValue call; a write counts as done only
	 * when that latch is counted down within 5 seconds.
	 */
	CountDownLatch writeLatch;

	/**
	 * Both characteristics and bluetoothGatt must be set through the setters before any write.
	 * writeData reads writeCharacteristic outside any try block, so a null one throws
	 * NullPointerException.
	 */
	private BluetoothGattCharacteristic writeCharacteristic;
	private BluetoothGattCharacteristic creditCharacteristic;

	/**
	 * Multi-packet transfer state: payloadType and totalLength come from packet 0, receivedLength
	 * counts the data bytes gathered so far, and lastPacketNumber is -1 while no transfer is open.
	 */
	private int payloadType;
	private int receivedLength;
	private int totalLength;
	private int lastPacketNumber;
	/**
	 * Symbol type read from byte 6 of the first multi-packet packet and passed along with the
	 * finished barcode.
	 */
	private int barcodeType = 0;
	/**
	 * Returned by enableRsmDecodeData; nothing in this class assigns it, so it reads 0.
	 */
	private int status;
	/**
	 * Selects the SSI plus layouts: PlusPayloadExtractor and SSIDecodeDataPlus instead of
	 * PayloadExtractor and DecodeDataReader, plus three extra bytes in the first multi-packet
	 * packet. It is set by setSsiPlusSupport and reported by isSessionReady.
	 */
	private boolean ssiPlusSupported;
	private boolean isSsiPlusSupport() { return ssiPlusSupported; }

	/**
	 * Recreates the shared decode buffers and mgmtStream, so replies still being collected for
	 * another instance are lost. ScannerHandler is built with Handler's no-argument constructor,
	 * which binds it to the calling thread's Looper, so the constructor must run on a thread that
	 * has one.
	 */
	BluetoothLEScanner(Context context, BluetoothDevice device) {

		super(context);
		logTag2 = BluetoothLEScanner.class.getSimpleName();
		initStreams();

		mgmtStream = new ByteArrayOutputStream();

		lastPacketNumber = -1; // set default value as -1
		receivedLength = 0;
		totalLength = 0;
		payloadType = 0;

		this.device = device;
		this.handler = new ScannerHandler(this);
		writeLatch = new CountDownLatch(1);
	}

	/**
	 * Recreates both static streams instead of resetting them, so any instance holding the old
	 * objects stops sharing them.
	 */
	private void initStreams() {
		commandStream = new ByteArrayOutputStream();
		decodeStream = new ByteArrayOutputStream();
	}


	/**
	 * Answers a short unframed message by its second byte, which isDeltaCommandByte has already
	 * matched: 'p', 'r' or 0x93. Each of these is answered by writing a reply packet; any other
	 * byte is ignored.
	 */
	private void processDeltaCommand(byte[] response, int responseLength) {

		SsiPacket packet = new SsiPacket();

		switch ((char) (response[1] & 0xFF)) {

			case 'p':
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processDeltaCommand SESSION_LOCK_REQ");

				handleSessionLockRequest(packet);
				break;

			case 'r':
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processDeltaCommand SESSION_LOCK_END");

				handleSessionLockEnd(packet);
				break;

			case '\u0093':
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processDeltaCommand SSI_PARAM_BARCODE");

				handleSsiParamBarcode(packet);
				break;

			default:
				break;
		}

	}

	/**
	 * Answers 0x93 by sending the 0xE6 packet with payload byte 0x01 through
	 * isContextAddressExists; the result is not checked.
	 */
	private void handleSsiParamBarcode(SsiPacket packet) {

		isContextAddressExists();
	}

	/**
	 * Answers 'r' with the four-byte 0xD0 packet that buildSerialXml writes.
	 */
	private void handleSessionLockEnd(SsiPacket packet) {

		buildSerialXml();
	}


	/**
	 * Answers 'p' with a three-byte 'q' frame followed by its checksum. Worked example: bytes 3,
	 * 0x71 and 0x00 sum to 116, and ~116 + 1 is -116, whose low 16 bits are 0xFF8C, so the frame
	 * written is 03 71 00 FF 8C.
	 */
	private void handleSessionLockRequest(SsiPacket packet) {

		char msg[] = new char[257];

		msg[1] = 'q';
		msg[2] = 0x00;
		msg[0] = 3;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		// The checksum is the two's complement of the byte sum, high byte first. Adding it as a
		// 16-bit value to the frame's byte sum gives zero modulo 65536.
		sum = ~sum + 1;
		msg[3] = (char) ((sum >> 8) & 0xff);
		msg[4] = (char) (sum & 0xff);

		try {
			// Only the first five chars are sent. ISO-8859-1 maps each char below 256 to one byte
			// of the same value, which every char-array sender in this class relies on.
			writeData(String.valueOf(msg, 0, 5).getBytes("ISO-8859-1"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

	}


	/**
	 * readInt32 tests these three values against the second byte of a buffer before trying to
	 * parse it as framed packets.
	 */
	private boolean isDeltaCommandByte(char val) {

		// candidate to be ssi delta-command.
		if (val == 'p' || val == 'r' || val == '\u0093') {
			return true;
		}
		return false;
	}


	/**
	 * Routes a packet whose checksum matched, by its type byte. Types 145 and 208 report success
	 * and 209 reports failure to a thread waiting on WAIT_OBJECT_CMD_ACK_NACK. Any type not listed
	 * is dropped silently.
	 */
	private void dispatchPacket(SsiPacket packet) {

		switch (packet.getType()) {

			case 115:
				processMultiPacketData(packet);
				break;

			case 128:
				processMgmtData(packet);
				break;

			case 145:
			case 208:
				setContextAddress();
				break;

			case 209:
				resetScale();
				break;

			case 243:
				processDecodeData(packet);
				break;

			default:
				break;
		}
	}

	/**
	 * Reads two bytes as an unsigned big-endian value from 0 to 65535. Masking keeps negative
	 * bytes from sign-extending, so 0x01 followed by 0xFF gives 511.
	 */
	private static int bytesToShort(byte high, byte low) {
		return ((high & 0xFF) << 8) | (low & 0xFF);
	}

	/**
	 * Reassembles a numbered transfer of type 115. Packet 0 opens it and carries the payload type
	 * and a four-byte big-endian total length. Later packets must follow in order, or a byte 1 is
	 * sent through sendParamByte and the packet is dropped. Only payload type 243 is collected and
	 * acknowledged; when receivedLength reaches totalLength the barcode is raised and the transfer
	 * is closed.
	 */
	private void processMultiPacketData(SsiPacket packet) {
		// The packet number is the first payload byte, and payload chars hold 0 to 255.
		int currentPacketNumber = (int) packet.getBuffer()[0];
		int currentPacketDataLength;
		DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processMultiPacketData: Packet Number =  " + currentPacketNumber + " last packet number = " + lastPacketNumber);

		// One byte cannot count past 255, so once packet 255 has been taken the number is inferred
		// as the next in sequence and the byte itself is ignored. With lastPacketNumber at 255
		// this gives 256.
		if (lastPacketNumber >= 255) {
			currentPacketNumber = lastPacketNumber + 1;
			DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
					logTag2, "processMultiPacketData: WORKAROUND required. More than 255 packets. Making currentPacketNumber = " + currentPacketNumber);
		}
		// A packet 0 that arrives while a transfer is open discards the old data and starts over.
		if (currentPacketNumber == 0) {
			if (lastPacketNumber != -1) {
				DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
						logTag2, "New processMultiPacketData session while previous is not terminated");
				resetBuffers();
			}

			lastPacketNumber = 0;

			payloadType = packet.getBuffer()[1];

			totalLength = 0;
			receivedLength = 0;

			// byte[2] - byte[5] tells about total data length.
			totalLength = packet.getBuffer()[2] << 24;
			// Payload chars range 0 to 255, so the shifted bytes combine without sign extension;
			// bytes 00 00 01 2C give a total of 300.
			totalLength |= packet.getBuffer()[3] << 16;
			totalLength |= packet.getBuffer()[4] << 8;
			totalLength |= packet.getBuffer()[5];

			// Data length in packet 0 is the packet length minus 4 header bytes, 1 packet number,
			// 1 payload type and 4 total-length bytes, and minus 3 more for type 243 under SSI
			// plus. For a non-plus packet of length 100 this gives 90, which drops to 89 once the
			// symbol type byte is removed below.
			if ( (243 == payloadType) && isSsiPlusSupport() )
				currentPacketDataLength = packet.getLength() - 4 - 1 - 1 - 4 - 3;
			else
				currentPacketDataLength = packet.getLength() - 4 - 1 - 1 - 4;

			DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2,
					"processMultiPacketData: First Packet Payload Type =  " + String.format("%02x", payloadType) + " Size =  " + totalLength);
		} else if (currentPacketNumber != lastPacketNumber + 1) {
			sendParamByte((byte) 1); // send nak
			return;
		} else { // body of multi packet data.
			// Later packets carry only the number byte before their data, so their data length is
			// the packet length minus 4 header bytes and that byte.
			currentPacketDataLength = packet.getLength() - 4 - 1;
			lastPacketNumber = currentPacketNumber;
		}

		if (243 == payloadType) {
			try {

				// Byte 6 of packet 0 holds the symbol type. This is why the extractors start
				// packet 0 at offset 7: the number, the payload type, four length bytes and this
				// byte come first.
				if (currentPacketNumber == 0) {
					barcodeType = packet.getBuffer()[6];
					currentPacketDataLength = currentPacketDataLength - 1;
				}

				// For packet 0 under SSI plus the extractor adds the three extra bytes back. A
				// plus packet of length 100 gets 100 - 13 - 1 = 86 here, the extractor copies 89
				// bytes from offset 7, and receivedLength grows by 86 + 3.
				if (isSsiPlusSupport())
					decodeStream.write(PlusPayloadExtractor.extractPayload(packet, currentPacketDataLength, currentPacketNumber));
				else
					decodeStream.write(PayloadExtractor.extractPayload(packet, currentPacketDataLength, currentPacketNumber));

				if (isSsiPlusSupport() && currentPacketNumber == 0){
					receivedLength += currentPacketDataLength + 3;
				} else {
					receivedLength += currentPacketDataLength;
				}

				// acknowledge the received packet shortly
				Intent intent = new Intent();
				// Message 3 carries the current lastPacketNumber, which is 0 for the first packet.
				// ScannerHandler answers it through cmdMPAck 100 ms later.
				Message message = handler.obtainMessage(3, intent);
				message.arg1 = lastPacketNumber;
				handler.sendMessageDelayed(message, 100);

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "Total Received = " + receivedLength + " Current Packet Data Length =  " + currentPacketDataLength + " Total Length = " + totalLength);

				// The transfer is complete once the received bytes reach the total. Message 2 is
				// queued for 4 seconds later, and because lastPacketNumber returns to -1, the next
				// packet must be numbered 0.
				if (receivedLength >= totalLength) {
					byte[] barcodeData = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeStream, isSsiPlusSupport(), super.getRawAdfMode());
					DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2,
							"ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.convertBytesToHex(barcodeData) + " Type = " + barcodeType);
					barcodeEvent(barcodeData, barcodeType);

					message = handler.obtainMessage(2, new Intent());
					handler.sendMessageDelayed(message, 4000);
					resetBuffers();
					lastPacketNumber = -1;
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Copies the packet payload, the packet length minus 4 header bytes, into mgmtStream, then
	 * sets cmdResult to 1 and wakes one waiter. The append happens while the monitor is held, so a
	 * waiter that wakes sees the whole payload.
	 */
	private void processMgmtData(SsiPacket packet) {
		synchronized (WAIT_OBJECT_SSI_MGMT_RSP) {
			try {

				byte[] mgmtData = new byte[packet.getLength() - 4];
				char[] data = packet.getBuffer();

				for (int i = 0; i < mgmtData.length; i++) {
					mgmtData[i] = (byte) (data[i]);
				}

				mgmtStream.write(mgmtData);

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, "processMgmtData" + " mgmtData.write ", DebugConfig.convertBytesToHex(mgmtData));

			} catch (IOException e) {
				e.printStackTrace();
			}
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processMgmtData notify WAIT_OBJECT_SSI_MGMT_RSP");
			cmdResult = 1;
			WAIT_OBJECT_SSI_MGMT_RSP.notify();
		}

	}

	/**
	 * Handles a single decode packet of type 243. Flag bit 2 marks more data to come, so the
	 * payload is only appended. Without that bit this is the last piece, and the whole of
	 * decodeStream is raised as one barcode. Every call, whether it continues data or ends it,
	 * queues message 1 for 500 ms later.
	 */
	private void processDecodeData(SsiPacket packet) {

		boolean isRetransmit = false;

		// continuation flag
		if ((packet.getFlags() & 2) > 0) {

			try { //IOException
				
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA decode data Continuation enqueue into buffer");
				// The plus reader returns null for packets of length 8 or less, and those are
				// skipped; the non-plus reader has no minimum length check.
				if(isSsiPlusSupport()) {
					byte [] decodeData = SSIDecodeDataPlus.getDecodeData(packet);
					if ( decodeData != null )
						decodeStream.write(decodeData);
				}
				else{
					decodeStream.write(DecodeDataReader.getPayload(packet));
				}

			} catch (IOException e) {
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA Exception occurred. " + e.getMessage());
				e.printStackTrace();
			}

		} else {

			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA Final packet received");

			try {
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA decode data enqueue into buffer");
				if(isSsiPlusSupport()) {
					byte [] decodeData = SSIDecodeDataPlus.getDecodeData(packet);
					if ( decodeData != null )
						decodeStream.write(decodeData);
				}
				else{
					decodeStream.write(DecodeDataReader.getPayload(packet));
				}

			} catch (IOException e) {
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA Exception occurred. " + e.getMessage());
				e.printStackTrace();
			}

			// retransmit flag
			if ((packet.getFlags() & 1) > 0) {
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA retransmit");
				// With the retransmit bit set, the data is dropped only if it matches the previous
				// barcode byte for byte, so a retransmit that carries new data is still raised.
				if (Arrays.equals(lastDecodeData, decodeStream.toByteArray())) {
					isRetransmit = true;
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA retransmit and same as previous barcode. Ignore this.");
				}
			}

			if (isRetransmit == false) {

				byte[] decodeData = DecodeDataProcessor.getDecodeDataForBarcodeEvent(decodeStream, isSsiPlusSupport(), super.getRawAdfMode());
				// The symbol type comes from the final packet's first payload byte and is read
				// with DecodeDataReader in both modes.
				int codetype = DecodeDataReader.getDecodeType(packet);

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ProtocolDefs.DECODE_DATA Barcode Data = " + DebugConfig.convertBytesToHex(decodeData) + " Type = " + codetype);
				barcodeEvent(decodeData, codetype);

			}
			// Recorded even when the event was skipped, so a further identical retransmit is
			// dropped as well.
			lastDecodeData = decodeStream.toByteArray();
			resetBuffers();
		}
		// After 500 ms ScannerHandler sends the 0xD0 packet and then the 0x96 command 1, with
		// retries.
		Message message = handler.obtainMessage(1, new Intent());
		handler.sendMessageDelayed(message, 500);
	}

	/**
	 * Clears the streams without replacing them, so every instance keeps sharing the same objects.
	 */
	private void resetBuffers() {
		commandStream.reset();
		decodeStream.reset();
	}

	/**
	 * Records a failure status from a type-209 packet: cmdResult becomes 0 and one thread waiting
	 * on WAIT_OBJECT_CMD_ACK_NACK wakes.
	 */
	private void resetScale() {
		synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_FAILED.");
			cmdResult = 0;
			WAIT_OBJECT_CMD_ACK_NACK.notify();
		}
	}

	/**
	 * Records a success status from a type 145 or 208 packet. If no thread is waiting, the notify
	 * wakes nobody, but cmdResult still holds 1 until the next sender resets it.
	 */
	private void setContextAddress() {
		synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processData notify WAIT_OBJECT_CMD_ACK_NACK: Status SSI_STATUS_SUCCESS.");
			cmdResult = 1;
			WAIT_OBJECT_CMD_ACK_NACK.notify();
		}
	}

	/**
	 * Sends one framed command. It first tops up credits when 30 or fewer remain, then prefixes a
	 * two-byte little-endian length that counts itself, and writes the result in chunks of at most
	 * 20 bytes. Each chunk is awaited by writeCharacteristicValue. Returns 1 when every chunk is
	 * written and 0 at the first chunk that fails or times out, leaving the rest unsent.
	 */
	private int writeData(byte[] data) {

		if (ConnectionCredits.localCredits <= 30) { // getting less credits , send some credits back to scanner
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData need some credits. Current credits =  " + ConnectionCredits.localCredits);
			// With 25 credits left this asks for 35, and a successful send sets the count back to
			// 60.
			sendConnectionCredits(60 - ConnectionCredits.localCredits);
		}

		// A 7-byte frame becomes 9 bytes: 09 00 followed by the frame.
		int length = data.length + 2;
		int startPosition = 0;
		byte[] ungattedData = new byte[length];

		ungattedData[1] = (byte) (((data.length + 2) >> 8) & 0xff);
		ungattedData[0] = (byte) ((data.length + 2) & 0xff);
		System.arraycopy(data, 0, ungattedData, 2, data.length);
		forloop:
		if (length > 20) {
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData length is " + length);
			int chunks = length / 20;
			if (length % 20 != 0)
				chunks = chunks + 1;
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData num of packets required is " + chunks);
			int cnt = 0;
			while (cnt < chunks) {
				int bytesLeftToWrite = 0;
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData packet # " + ++cnt + " started");
				if (cnt == 1) {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData Sending First Packet");
					bytesLeftToWrite = 20;
					byte[] copyChunk = Arrays.copyOfRange(ungattedData, startPosition, startPosition + bytesLeftToWrite);
					Log.i(logTag2, "writeData: Set characteristics UUID = " + writeCharacteristic.getUuid() + " Buffer = " + DebugConfig.convertBytesToHex(copyChunk));
					if (!writeCharacteristicValue(writeCharacteristic, copyChunk))
						return 0;
					startPosition += bytesLeftToWrite;
				} else if (cnt == chunks) {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData Sending Last Packet");
					// For the last chunk bytesLeftToWrite holds the end index of the buffer, not a
					// count.
					bytesLeftToWrite = length;
					byte[] copyChunk = Arrays.copyOfRange(ungattedData, startPosition, bytesLeftToWrite);
					Log.i(logTag2, "writeData: Set characteristics UUID = " + writeCharacteristic.getUuid() + " Buffer = " + DebugConfig.convertBytesToHex(copyChunk));
					if (!writeCharacteristicValue(writeCharacteristic, copyChunk))
						return 0;
					startPosition = bytesLeftToWrite;
				} else {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData Sending Intermediate Packet");
					bytesLeftToWrite = 20;
					byte[] copyChunk = Arrays.copyOfRange(ungattedData, startPosition, startPosition + bytesLeftToWrite);
					Log.i(logTag2, "writeData: Set characteristics UUID = " + writeCharacteristic.getUuid() + " Buffer = " + DebugConfig.convertBytesToHex(copyChunk));
					if (!writeCharacteristicValue(writeCharacteristic, copyChunk))
						return 0;
					startPosition += bytesLeftToWrite;
				}
				if (startPosition >= length) {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "writeData startPosition is " + startPosition + " breaking loop");
					// startPosition reaches length only after the last chunk, and this break
					// leaves the labelled if block, which ends the loop as well.
					break forloop;
				}
			}
		} else {
			// Frames of 18 bytes or fewer fit, with their prefix, in one 20-byte write.
			Log.i(logTag2, "writeData: Set characteristics UUID = " + writeCharacteristic.getUuid() + " Buffer = " + DebugConfig.convertBytesToHex(ungattedData));
			if (!writeCharacteristicValue(writeCharacteristic, ungattedData))
				return 0;
		}

		return 1;
	}

	/**
	 * Writes count to creditCharacteristic as two little-endian bytes.
	 * ConnectionCredits.localCredits is set back to 60 only after a confirmed write, so after a
	 * failure it stays at or below 30 and the next writeData asks again.
	 */
	boolean sendConnectionCredits(int count) {

		char[] msg = new char[2];
		boolean isSuccess = false;
		msg[0] = (char) ((count) & 0xff);
		msg[1] = (char) ((count) >> 8);

		try {
			DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "sendConnectionCredits: writeCharacteristic Data = "+ DebugConfig.convertBytesToHex(String.valueOf(msg, 0, 2).getBytes("ISO-8859-1")));
			isSuccess = writeCharacteristicValue(creditCharacteristic, String.valueOf(msg, 0, 2).getBytes("ISO-8859-1"));
			if (isSuccess) {
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "sendConnectionCredits:successful ");
				ConnectionCredits.localCredits = 60;
			} else
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "sendConnectionCredits:failed ");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return isSuccess;
	}

	/**
	 * Queues one GATT write, calling writeCharacteristic up to four times in all while it returns
	 * false, then waits up to 5 seconds on a fresh writeLatch. Returns true only when the write
	 * was queued and the latch was counted down in time. Any exception, such as one from a null
	 * bluetoothGatt or an interrupted wait, gives false.
	 */
	boolean writeCharacteristicValue(BluetoothGattCharacteristic characteristic, byte[] value) {
		try {
			Log.i(logTag2, "writeCharacteristic: started.");
			writeLatch = new CountDownLatch(1);
			boolean isSuccess = false;
			characteristic.setValue(value);
			int count = 0;
			while (count <= 3) {
				isSuccess = bluetoothGatt.writeCharacteristic(characteristic);
				count++;
				if(!isSuccess){
				} else{
					break;
				}
			}
			if (isSuccess) {
				Log.i(logTag2, "writeCharacteristic: Write success. waiting.");
				isSuccess = writeLatch.await(5, TimeUnit.SECONDS);
				if(isSuccess){
					Log.i(logTag2, "writeCharacteristic: waiting completed. Write successful. ");
				} else{
					Log.i(logTag2, "writeCharacteristic: Timeout occurred");
					return isSuccess;
				}
			} else {
				Log.i(logTag2, "writeCharacteristic: Write Failed.");
				return isSuccess;
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	public void setWriteCharacteristic(BluetoothGattCharacteristic writeCharacteristic) {
		this.writeCharacteristic = writeCharacteristic;
	}

	public void setCreditCharacteristic(BluetoothGattCharacteristic creditCharacteristic){
		this.creditCharacteristic = creditCharacteristic;
	}


	public void setBluetoothGatt(BluetoothGatt bluetoothGatt){this.bluetoothGatt = bluetoothGatt;}

	/**
	 * Fills in identity and connection details on the base class and returns this for chaining.
	 * The scanner address is used as the hardware serial number, and the tunnel address is fixed
	 * at "1".
	 */
	public BluetoothLEScanner initialize(String scannerName, String scannerAddress, String scannerInfo, SDKHandler sdkHandler) {
		super.setScannerHWSerialNumber(scannerAddress);
		super.setScannerName(scannerName);
		setConnectionType(DCSSDKDefs.DCSSDK_CONN_TYPES.DCSSDK_CONNTYPE_BT_LE);
		setTunnelAddress("1");
		AbstractScanner.setSdkHandler(sdkHandler);
		return this;
	}

	/* APP TO SCANNER COMMANDS COME HERE */

	private int sendConfigByte(byte value) {
		// Wraps value in a fixed management payload and sends it through sendMgmtCommand. That
		// call waits up to 5 seconds for the reply that sets cmdResult to 1.
		byte response[] = new byte[] { 0x00, 0x09, 0x05, 0x00, 0x17, 0x70, 0x58, value, 0x00 };
		return sendMgmtCommand(response, true, false);
	}

	/**
	 * Writes the 0xCA packet and returns 1 as soon as the write succeeds, without waiting for any
	 * reply; a failed write returns -1.
	 */
	private int sendStatusQuery() {
		cmdResult = -1;
		char msg[] = new char[257];

		msg[1] = 0xCA;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = 0x00;
		msg[0] = 5;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];

		sum = ~sum + 1;
		msg[5] = (char) ((sum >> 8) & 0xff);
		msg[6] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 7).getBytes("ISO-8859-1")) > 0) {
				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return cmdResult;
	}

	/**
	 * Sends a 0x96 command whose flag byte gets 0x02 for enableScanner and 0x04 for waitForScan,
	 * then waits up to 8 seconds for a status packet. Example: command 1 with no flags sums 6 +
	 * 150 + 4 + 0 + 1 + 0 = 161, which gives checksum bytes FF 5F. Returns 1 or 0 from the status
	 * packet, or -1 after a timeout or a failed write.
	 */
	private int sendCommandAndWait(byte command, boolean enableScanner, boolean waitForScan) {
		cmdResult = -1;

		char msg[] = new char[257];
		msg[1] = 0x96;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = (char) command;
		msg[5] = 0x00;
		msg[0] = 6;
		if (enableScanner)
			msg[5] |= (char) 0x02;
		if (waitForScan)
			msg[5] |= (char) 0x04;
		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];

		sum = ~sum + 1;
		msg[6] = (char) ((sum >> 8) & 0xff);
		msg[7] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 8).getBytes("ISO-8859-1")) > 0) {
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "cmdHostResult wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "cmdHostResult Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return cmdResult;
	}

	/**
	 * Writes a four-byte 0xD0 packet and does not report whether the write succeeded. It answers
	 * 'r' and also runs after every decode packet.
	 */
	private void buildSerialXml() {

		char msg[] = new char[257];

		msg[1] = 0xD0;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Acknowledges a multi-packet number with a 't' frame. Numbers above 255 are sent modulo 256,
	 * so packet 256 is acknowledged as 0 and packet 300 as 44. It does not set cmdResult to -1
	 * first, so a failed write returns whatever value cmdResult already held.
	 */
	private int cmdMPAck(int packetNumber) {

		char msg[] = new char[257];

		msg[1] = 't';
		msg[2] = 0x00;
		msg[0] = 4;

		if (packetNumber > 255)
			msg[3] = (char) ((packetNumber) % 256);
		else
			msg[3] = (char) (packetNumber);

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {
				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return cmdResult;
	}

	/**
	 * Writes a 0xD1 packet with one value byte; processMultiPacketData sends value 1 to reject an
	 * out-of-sequence packet. Returns 1 once written, or -1 if the write fails.
	 */
	private int sendParamByte(byte value) {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xD1;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = (char) value;
		msg[0] = 5;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[5] = (char) ((sum >> 8) & 0xff);
		msg[6] = (char) (sum & 0xff);
		try {
			if (writeData(String.valueOf(msg, 0, 7).getBytes("ISO-8859-1")) > 0) {

				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Frames data as a type 0x80 packet: a length byte holding data.length + 4, three header
	 * bytes, the data and the checksum. data must be at most 251 bytes for that length to fit in
	 * one byte. With waitForStatus it first waits up to 8 seconds for a status packet. With
	 * needMessageData it then waits up to 5 seconds for processMgmtData to set cmdResult to 1, so
	 * a missing reply returns -1.
	 */
	private int sendMgmtCommand(byte data[], boolean needMessageData, boolean waitForStatus) {
		cmdResult = -1;
		int length = data.length + 4;
		byte msg[] = new byte[length + 2];
		msg[0] = (byte) length;
		msg[1] = (byte) 0x80;
		msg[2] = 0x04;
		msg[3] = 0x00;

		System.arraycopy(data, 0, msg, 4, data.length);

		int sum = 0;
		for (int i = 0; i < length; i++)
			sum += msg[i] & 0xff;
		sum = ~sum + 1;
		msg[length] = (byte) ((sum >> 8) & 0xff);
		msg[length + 1] = (byte) (sum & 0xff);

		try {

			if (writeData(msg) > 0) {

				if (waitForStatus) {
					DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
							logTag2, "mgmtCommand command write successful. Wait for Status.");
					synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
						try {
							DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify");
							WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
							DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand Waiting completed");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if (needMessageData) {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand command write successful. Wait for Results.");
					synchronized (WAIT_OBJECT_SSI_MGMT_RSP) {
						try {
							DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
									logTag2, "mgmtCommand wait until WAIT_OBJECT_SSI_MGMT_RSP notify");
							WAIT_OBJECT_SSI_MGMT_RSP.wait(5000);
							DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand Waiting completed");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					// When no reply is expected, a successful write alone counts as success.
					cmdResult = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand returning " + cmdResult);

		return cmdResult;
	}

	/**
	 * Frames data the same way as sendMgmtCommand, but the reply wait uses the caller's timeout.
	 * The wait is skipped when mgmtStream already holds data, so a reply that arrived before the
	 * wait does not cost the full timeout.
	 */
	private int sendMgmtCommandWithTimeout(byte data[], boolean needMessageData, boolean waitForStatus, int timeout) {
		cmdResult = -1;
		int length = data.length + 4;
		byte msg[] = new byte[length + 2];
		msg[0] = (byte) length;
		msg[1] = (byte) 0x80;
		msg[2] = 0x04;
		msg[3] = 0x00;

		System.arraycopy(data, 0, msg, 4, data.length);

		int sum = 0;
		for (int i = 0; i < length; i++)
			sum += msg[i] & 0xff;
		sum = ~sum + 1;
		msg[length] = (byte) ((sum >> 8) & 0xff);
		msg[length + 1] = (byte) (sum & 0xff);

		try {

			if (writeData(msg) > 0) {

				if (waitForStatus) {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand command write successful. Wait for Status.");
					synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
						try {
							DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
									logTag2, "mgmtCommand wait until WAIT_OBJECT_CMD_ACK_NACK notify");
							WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
							DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand Waiting completed");
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
				if (needMessageData) {
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand command write successful. Wait for Results.");
					synchronized (WAIT_OBJECT_SSI_MGMT_RSP) {
						try {
							DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand wait " + timeout + " or until WAIT_OBJECT_SSI_MGMT_RSP notify");
							if (mgmtStream.size() > 0){
								cmdResult = 1;
								DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand no need to wait. We already got data.");
							} else {
								WAIT_OBJECT_SSI_MGMT_RSP.wait(timeout);
								DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand Waiting completed");
							}
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				} else {
					cmdResult = 1;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "mgmtCommand returning " + cmdResult);

		return cmdResult;
	}

	/**
	 * Writes a 0xE7 packet with one command byte and returns 1 once written; transmit sends values
	 * 1, 4 and 2 here for host commands 43, 45 and 47.
	 */
	private int sendCharCommandE7(char command) {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE7;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = command;
		msg[0] = 5;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[5] = (char) ((sum >> 8) & 0xff);
		msg[6] = (char) (sum & 0xff);
		try {
			if (writeData(String.valueOf(msg, 0, 7).getBytes("ISO-8859-1")) > 0) {

				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Same as sendCharCommandE7 but with type 0xE8, used for host commands 42, 46 and 48.
	 */
	private int sendCharCommandE8(char command) {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE8;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = command;
		msg[0] = 5;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[5] = (char) ((sum >> 8) & 0xff);
		msg[6] = (char) (sum & 0xff);
		try {
			if (writeData(String.valueOf(msg, 0, 7).getBytes("ISO-8859-1")) > 0) {

				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Writes the 0xE6 packet with the fixed byte 0x01 and returns 1 once written; sendSoundBeeper
	 * builds the same packet with a byte chosen by the caller.
	 */
	private int isContextAddressExists() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE6;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = 0x01;
		msg[0] = 5;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[5] = (char) ((sum >> 8) & 0xff);
		msg[6] = (char) (sum & 0xff);
		try {
			if (writeData(String.valueOf(msg, 0, 7).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "ackParamBarcode command write successful");
				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Writes a 0xE6 packet carrying beepbeep, which transmit limits to 0 through 26, and returns
	 * without waiting for a status packet.
	 */
	private int sendSoundBeeper(char beepbeep) {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE6;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = beepbeep;
		msg[0] = 5;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[5] = (char) ((sum >> 8) & 0xff);
		msg[6] = (char) (sum & 0xff);
		try {
			if (writeData(String.valueOf(msg, 0, 7).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "soundBeeper command write successful. Wait for Status.");
				cmdResult = 1;
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Writes a 0xE9 packet with 0x08 in the flags position and waits up to 8 seconds for a status
	 * packet. Returns 1, 0 or -1 as that packet, or its absence, decides.
	 */
	private int sendScanEnable() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE9;
		msg[2] = 0x04;
		msg[3] = 0x08;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "scanEnable command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "scanEnable wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "scanEnable Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Same as sendScanEnable but with type 0xEA; transmit reaches it through opcode 2013.
	 */
	private int sendScanDisable() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xEA;
		msg[2] = 0x04;
		msg[3] = 0x08;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "scanDisable command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "scanDisable wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "scanDisable Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Writes a four-byte 0xC4 packet and waits up to 8 seconds for a status packet; transmit
	 * reaches it through opcode 2002.
	 */
	private int buildXmlHeader() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xC4;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "aimOff command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "aimOff wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "aimOff Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Writes a 0xC5 packet with the same 8-second status wait as buildXmlHeader; transmit reaches
	 * it through opcode 2003.
	 */
	private int buildModelXml() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xC5;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "aimOn command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "aimOn wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "aimOn Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Writes a 0xE4 packet with the same 8-second status wait; transmit reaches it through opcode
	 * 2011.
	 */
	private int tunnelBreakdown() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE4;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "pullTrigger command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "pullTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "pullTrigger Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;

	}

	/**
	 * Writes a 0xE5 packet with the same 8-second status wait; transmit reaches it through opcode
	 * 2012.
	 */
	private int zeroScale() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0xE5;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[0] = 4;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[4] = (char) ((sum >> 8) & 0xff);
		msg[5] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 6).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "releaseTrigger command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "releaseTrigger wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "releaseTrigger Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Prints and swallows an interruption, so a sleeping handler thread simply carries on.
	 */
	private void sleep(int millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cleanUp() {

	}

	int enableRsmDecodeData() {

		return status;
	}

	/**
	 * Runs one SDK command synchronously and returns SUCCESS only when the chosen sender returns
	 * 1. Management opcodes copy mgmtStream into responseObj and then reset it. Opcodes that map
	 * to single packets leave responseObj untouched, and unknown opcodes give FAILURE.
	 */
	@Override
	DCSSDK_RESULT transmit(DCSSDKCommand cmdObj, CommandResponse responseObj, boolean isBeep) {

		DCSSDK_RESULT result = DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
		byte[] cmdPayload;
		switch (cmdObj.getOpcode()) {

			case 100:
				cmdPayload = cmdObj.getPayload();
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processInterfaceCommand FLASH_RECORD payload " + DebugConfig.convertBytesToHex(cmdPayload));
				// Opcode 100 waits for a reply only when the command asks for an acknowledgement,
				// and then uses the command's own timeout.
				int tmpval = sendMgmtCommandWithTimeout(cmdObj.getPayload(), cmdObj.isAckRequired(), false,cmdObj.getTimeout());
				if (1 == tmpval) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processInterfaceCommand FLASH_RECORD response " + DebugConfig.convertBytesToHex(responseObj.getPayload()));
					mgmtStream.reset();
					responseObj.setOpcode((short) 100);
				}
				break;
			case 1:
				if (1 == sendMgmtCommand(cmdObj.getPayload(), true, false)) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					mgmtStream.reset();
					responseObj.setOpcode((short) 1);
				}
				break;
			case 4:
				if (1 == sendMgmtCommand(cmdObj.getPayload(), true, false)) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					mgmtStream.reset();
					responseObj.setOpcode((short) 4);
				}
				break;
			case 32:
				if (1 == sendMgmtCommand(cmdObj.getPayload(), true, false)) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					mgmtStream.reset();
					responseObj.setOpcode((short) 32);
				}
				break;
			case 5:
			case 6:
				if (1 == sendMgmtCommand(cmdObj.getPayload(), true, false)) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					mgmtStream.reset();
					// Opcodes 5 and 6 share this branch and echo the incoming opcode back.
					responseObj.setOpcode(cmdObj.getOpcode());
				}
				break;
			case 101:
				if (1 == sendMgmtCommand(cmdObj.getPayload(), true, false)) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					mgmtStream.reset();
					responseObj.setOpcode((short) 101);
				}
				break;
			case 2:
				cmdPayload = cmdObj.getPayload();
				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "processInterfaceCommand ATTRIBUTE_GET payload " + DebugConfig.convertBytesToHex(cmdPayload));
				if (1 == sendMgmtCommand(cmdObj.getPayload(), true, false)) {

					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					responseObj.setPayload(mgmtStream.toByteArray());
					mgmtStream.reset();
					responseObj.setOpcode((short) 2);
				}
				break;
			case 2003:
				if (1 == buildModelXml())
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2002:
				if (1 == buildXmlHeader())
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2011:
				if (1 == tunnelBreakdown())
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 2012:
				if (1 == zeroScale()) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				}
				break;
			case 2013:
				if (1 == sendScanDisable()) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				}
				break;
			case 2014:
				if (1 == sendScanEnable()) {
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				}
				break;
			case 2020:
				if (1 == sendStatusQuery())
					result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
				break;
			case 6000:
				AttributeEntry tmpAttrib = cmdObj.getParams().get(0);
				// The host command is the first parameter's value, parsed as a decimal string; a
				// non-numeric value makes Integer.parseInt throw NumberFormatException.
				int hostCommand = Integer.parseInt((String) tmpAttrib.getValue());
				// With isBeep, values 42 to 48 choose an E7 or E8 packet, and 44 matches no case,
				// so it returns FAILURE. Values 0 to 26 with isBeep go to sendSoundBeeper.
				// Everything else, and any value without isBeep, goes to sendConfigByte.
				if (hostCommand >= 42 && 48 >= hostCommand && isBeep) {
					switch (hostCommand) {
						case 42:
							if (1 == sendCharCommandE8((char) 0x01))
								result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
							break;
						case 43:
							if (1 == sendCharCommandE7((char) 0x01))
								result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
							break;
						case 45:
							if (1 == sendCharCommandE7((char) 0x04))
								result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
							break;
						case 46:
							if (1 == sendCharCommandE8((char) 0x04))
								result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
							break;
						case 47:
							if (1 == sendCharCommandE7((char) 0x02))
								result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
							break;
						case 48:
							if (1 == sendCharCommandE8((char) 0x02))
								result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
							break;
						default:
							break;
					}

				} else if (hostCommand >= 0 && 26 >= hostCommand && isBeep) {
					if (1 == sendSoundBeeper((char) hostCommand)) {
						result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
					}
				} else {
					// sendConfigByte has waited for a management reply, and that reply is
					// discarded here on success.
					if (1 == sendConfigByte((byte) hostCommand)) {
						result = DCSSDK_RESULT.DCSSDK_RESULT_SUCCESS;
						mgmtStream.reset();
					}
				}
				break;
			default:
				break;
		}

		return result;
	}

	/**
	 * Returns FAILURE every time and sends nothing.
	 */
	@Override
	DCSSDK_RESULT transmitRaw(byte[] value, boolean isAckRequired) {
		DCSSDK_RESULT result = DCSSDK_RESULT.DCSSDK_RESULT_FAILURE;
		Log.e(logTag2, "Try to perform faster firmware update with BLE connection. This is not supported yet");
		return result;

	}

	/**
	 * A session counts as ready exactly when SSI plus support has been set.
	 */
	@Override
	boolean isSessionReady() {
		return isSsiPlusSupport();
	}

	/**
	 * Builds a store-attributes command with opcode 5 and one entry for attribute 1698, then hands
	 * it to setStoreAttributes.
	 */
	public void enableTopologyChangeEvent() {
		ArrayList<AttributeEntry> params = new ArrayList<>();
		params.add(new AttributeEntry(1698, 'W',8000, (byte)0x00));
		DCSSDKCommand storeAttribs = new DCSSDKCommand((short) 5, params);
		setStoreAttributes(storeAttribs);
	}

	/**
	 * Writes a 0x90 packet with payload bytes 00 02 00 05 and waits up to 8 seconds for a status
	 * packet, returning 1, 0 or -1.
	 */
	public int sendHostInit() {
		cmdResult = -1;
		char msg[] = new char[257];
		msg[1] = 0x90;
		msg[2] = 0x04;
		msg[3] = 0x00;
		msg[4] = 0x00;
		msg[5] = 0x02;
		msg[6] = 0x00;
		msg[7] = 0x05;
		msg[0] = 8;

		int sum = 0;
		for (int i = 0; i < msg[0]; i++)
			sum += msg[i];
		sum = ~sum + 1;
		msg[8] = (char) ((sum >> 8) & 0xff);
		msg[9] = (char) (sum & 0xff);

		try {
			if (writeData(String.valueOf(msg, 0, 10).getBytes("ISO-8859-1")) > 0) {

				DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "sendHostInit command write successful. Wait for Status.");
				synchronized (WAIT_OBJECT_CMD_ACK_NACK) {
					try {
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "sendHostInit wait until WAIT_OBJECT_CMD_ACK_NACK notify");
						WAIT_OBJECT_CMD_ACK_NACK.wait(8000);
						DebugConfig.logAsMessage(DebugConfig.DEBUG_TYPE.TYPE_DEBUG, logTag2, "sendHostInit Waiting completed");
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return cmdResult;
	}

	/**
	 * Takes a buffer of size bytes, drops its first two bytes and parses the rest. If the second
	 * remaining byte is a delta command byte, processDeltaCommand handles the whole buffer.
	 * Otherwise a state machine reads the length, type, subtype and flags, then length - 4 payload
	 * bytes, then a big-endian checksum, and dispatches each packet whose checksum matches.
	 * Several packets in one buffer are handled in turn.
	 */
	protected void readInt32(byte[] buffer, int size) {
		byte[] responseBuffer = new byte[size - 2];
		System.arraycopy(buffer, 2, responseBuffer, 0, responseBuffer.length);

		int length = responseBuffer.length;
		int i;
		char byteRead;
		char[] payloadBuf;


		DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
				"readDataFromScanner processing buffer ", DebugConfig.convertBytesToHex(responseBuffer));
		// The length check keeps the delta test from reading past a one-byte buffer.
		if (length >= 2 && isDeltaCommandByte((char) (responseBuffer[1] & 0xff)) )
			processDeltaCommand(responseBuffer, length);
		else {
			SsiPacket packet = null;
			int state = 0;

			for (i = 0; i < length; i++) {
				byteRead = (char) (responseBuffer[i] & 0xff);
				switch (state) {

					case 0:
						packet = new SsiPacket();
						packet.setLength(byteRead);
						// Valid lengths run from 4, a bare header, to 255. The running checksum
						// starts at 0x10000 and has each header and payload byte subtracted. This
						// equals the sender's 16-bit two's complement, since up to 255 bytes of at
						// most 255 sum below 0x10000.
						if (packet.getLength() >= 4 && packet.getLength() <= 255) {
							packet.setChecksum(0x10000);
							packet.setChecksum(packet.getChecksum() - byteRead);
							state = 1;
							break;
						}
						// invalid length: reprocess this byte in the stop state
						state = 7;
						i--;
						break;

					case 1:
						packet.setType(byteRead);
						packet.setChecksum(packet.getChecksum() - byteRead);
						state = 2;
						break;

					case 2:
						packet.setSubtype(byteRead);
						state = 3;
						packet.setChecksum(packet.getChecksum() - byteRead);
						break;

					case 3:
						packet.setFlags(byteRead);
						packet.setChecksum(packet.getChecksum() - byteRead);
						// A length of 4 means no payload, so the checksum comes next. index starts
						// at 4 to count the header, and each payload byte is stored at
						// buffer[index - 4].
						if (packet.getLength() == 4) {
							state = 5;
						} else {
							state = 4;
						}
						packet.setIndex(4);
						break;

					case 4:
						payloadBuf = packet.getBuffer();
						payloadBuf[packet.getIndex() - 4] = byteRead;
						packet.setIndex(packet.getIndex() + 1);
						packet.setChecksum(packet.getChecksum() - byteRead);
						if (packet.getIndex() == packet.getLength()) {
							state = 5;
						}
						break;

					case 5:
						payloadBuf = packet.getBuffer();
						// Terminates the payload with a zero at buffer[length - 4].
						payloadBuf[packet.getIndex() - 4] = 0;
						packet.setCrc(byteRead << 8);
						state = 6;
						break;

					case 6:
						packet.setCrc(packet.getCrc() | byteRead);
						// Verify the checksum
						if (packet.getCrc() == packet.getChecksum()) {
							dispatchPacket(packet);
						}
						// A packet with a bad checksum is dropped without any reply. Remaining
						// bytes start a new packet; when the checksum ends the buffer, the state
						// stays 6 and the loop simply ends.
						if (length > i + 1) {
							DebugConfig.logAsMessage( DebugConfig.DEBUG_TYPE.TYPE_DEBUG,
									logTag2, "RECEIVED DATA CONTAINS MORE THAN ONE SSI PACKET");
							state = 0;
						}
						break;

					// Setting length to 0 ends the for loop, which discards the rest of the buffer
					// after an invalid length byte.
					case 7:
						length = 0;
						break;

					default:
						break;
				}
			}
		}
	}

	public void setSsiPlusSupport(boolean ssiPlusSupport) {

		this.ssiPlusSupported = ssiPlusSupport;
	}

	/**
	 * Static helpers for SSI plus decode data. The two raw-data walkers read the buffer as
	 * records: a type byte, a two-byte big-endian length, then that many data bytes. A type byte
	 * of -64 (0xC0) is different: it is skipped together with the one byte after it.
	 */
	public static class SSIDecodeDataPlus {

		/**
		 * Keeps only the data of type-1 records and skips every other record. Example: 01 00 03 41
		 * 42 43 produces 41 42 43. A record whose header or data would run past the end stops the
		 * walk, and that record is dropped.
		 */
		public static ByteArrayOutputStream getASCIIDataFromRawData(ByteArrayOutputStream decodeRawData){

			ByteArrayOutputStream decodePackets = new ByteArrayOutputStream();
			byte[] barcodeData = decodeRawData.toByteArray();
			//CHECKSTYLE:OFF MagicNumber
			for(int i = 0; i<barcodeData.length; ){
				switch(barcodeData[i])
				{
					case -64:
						i = i + 2;
						break;
					case 1:
						if (i + 3 > barcodeData.length) {
							i = barcodeData.length;
							break;
						}
						try {
							int packetLen = bytesToShort(barcodeData[i+1],barcodeData[i+2]);
							if (i + packetLen + 3 > barcodeData.length) {
								i = barcodeData.length;
								break;
							}
							decodePackets.write(Arrays.copyOfRange(barcodeData,i+3,i+packetLen+3));
							i = i+packetLen+3; // type byte and two length bytes precede the data
						} catch (IOException e) {
							e.printStackTrace();
						}
						break;
					default:
						if (i + 3 > barcodeData.length) {
							i = barcodeData.length;
							break;
						}
						i = i + 3 + bytesToShort(barcodeData[i+1],barcodeData[i+2]); //packet type plus two bytes length
				}
			}
			//CHECKSTYLE:ON

			return decodePackets;
		}


		/**
		 * Keeps the data of every record except the -64 entries, with the same end-of-buffer
		 * checks as getASCIIDataFromRawData.
		 */
		public static ByteArrayOutputStream getADFDataFromRawData(ByteArrayOutputStream decodeRawData){

			ByteArrayOutputStream decodePackets = new ByteArrayOutputStream();
			byte[] barcodeData = decodeRawData.toByteArray();
			for(int i = 0; i<barcodeData.length; ){
				switch(barcodeData[i])
				{
					case -64:
						i = i + 2;
						break;
					default:
						if (i + 3 > barcodeData.length) {
							i = barcodeData.length;
							break;
						}
						try {
							int packetlen = bytesToShort(barcodeData[i+1],barcodeData[i+2]);
							if (i + packetlen + 3 > barcodeData.length) {
								i = barcodeData.length;
								break;
							}
							decodePackets.write(Arrays.copyOfRange(barcodeData,i+3,i+packetlen+3));
							i = i+packetlen+3; // type byte and two length bytes precede the data
						} catch (IOException e) {
							e.printStackTrace();
						}
				}
			}
			return decodePackets;

		}

		/**
		 * Returns the payload after its first byte, length - 5 bytes, or null for packets of
		 * length 8 or less; a packet of length 9 yields 4 bytes.
		 */
		static byte[] getDecodeData(SsiPacket packet) {
			if (packet.getLength() > 8){
				char[] decodeByteArray = packet.getBuffer();
				byte[] out = new byte[packet.getLength() - 4 - 1]; // skips the first byte, the symbol type
				for (int i = 0; i < out.length; i++) {
					out[i] = (byte) (decodeByteArray[i + 1]);
				}
				return out;
			}
			return null;
		}

		public static int getDecodeDataType(SsiPacket packet) {

			char[] decodeByteArray = packet.getBuffer();
			return decodeByteArray[0]; // the first byte is what the symbol type is
		}
	}

	/**
	 * Reads decode packets outside SSI plus: the symbol type is the first payload byte and the
	 * barcode data is everything after it.
	 */
	private static class DecodeDataReader {

		static int getDecodeType(SsiPacket packet) {

			char[] decodeByteArray = packet.getBuffer();
			return decodeByteArray[0]; // the first byte is what the symbol type is.
		}

		/**
		 * Copies length - 5 bytes, starting just after the type byte, with no minimum length
		 * check.
		 */
		static byte[] getPayload(SsiPacket packet) {
			byte[] decodeData = new byte[packet.getLength() - 4 - 1];
			char[] decodeByteArray = packet.getBuffer();
			for (int i = 1; i <= decodeData.length; i++) {
				decodeData[i - 1] = (byte) (decodeByteArray[i]);
			}
			return decodeData;
		}
	}

	/**
	 * Copies currentDataLength bytes of a multi-packet payload. Packet 0 is read from offset 7,
	 * after adding back the 3 bytes the caller subtracted. Later packets are read from offset 1,
	 * just past the packet number.
	 */
	private static class PlusPayloadExtractor {
		static byte[] extractPayload(SsiPacket packet, int currentDataLength, int packetNum) {
			int offset = 7;

			if (packetNum == 0) {
				currentDataLength = currentDataLength + 3;
			} else {
				offset = 1;
			}

			byte[] decodeData = new byte[currentDataLength];
			char[] decodeByteArray = packet.getBuffer();
			for (int i = 0; i < decodeData.length; i++) {
				if (packetNum == 0) {
					decodeData[i] = (byte) (decodeByteArray[i + offset]);
				} else
					decodeData[i] = (byte)(decodeByteArray[i + offset]);
			}
			return decodeData;
		}
	}

	/**
	 * Works like PlusPayloadExtractor without the 3 extra bytes: packet 0 data starts at offset 7
	 * and later packets at offset 1.
	 */
	private static class PayloadExtractor {
		static byte[] extractPayload(SsiPacket packet, int currentDataLength, int packetNum) {
			int offset = 7;

			if (packetNum != 0)
				offset = 1;

			byte[] decodeData = new byte[currentDataLength];
			char[] decodeByteArray = packet.getBuffer();
			for (int i = 0; i < decodeData.length; i++) {
				if (packetNum == 0) {
					decodeData[i] = (byte) (decodeByteArray[i + offset]);
				} else
					decodeData[i] = (byte)(decodeByteArray[i + offset]);
			}
			return decodeData;
		}
	}

	/**
	 * Runs deferred follow-ups on the Looper thread it was created on. Message 3 acknowledges a
	 * multi-packet number. Message 1, queued after each decode packet, sends the 0xD0 packet,
	 * pauses 500 ms, then sends the 0x96 command 1. Message 2, queued after a completed
	 * multi-packet barcode, sends only the command. The sleeps and 8-second waits block that
	 * thread and delay any other message queued on it.
	 */
	private static class ScannerHandler extends Handler {

		BluetoothLEScanner scanner;

		ScannerHandler(BluetoothLEScanner bluetoothLeScanner) {
			this.scanner = bluetoothLeScanner;
		}

		@Override
		public void handleMessage(Message msg) {
			int count = 0;
			switch (msg.what) {
				case 3:
					scanner.cmdMPAck(msg.arg1);
					break;
				case 1:
					scanner.buildSerialXml();
					scanner.sleep(500);
					// The command is sent once and retried up to three more times, 1 second apart,
					// until it returns 1.
					while (scanner.sendCommandAndWait((byte) 1, false, false) != 1) {
						// give up after three retries.
						if (++count > 3) {
							break;
						}
						scanner.sleep(1000);
					}
					break;
				case 2:
					// Uses the same retry count as message 1, with 2 seconds between attempts.
					while (scanner.sendCommandAndWait((byte) 1, false, false) != 1) {
						// give up after three retries.
						if (++count > 3) {
							break;
						}
						scanner.sleep(2000);
					}
					break;
			}
		}
	}

}

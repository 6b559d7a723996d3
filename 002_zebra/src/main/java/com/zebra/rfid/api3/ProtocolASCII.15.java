package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {

	/**
	 * Both queues are static, so every instance shares them, and each holds at most 10 messages.
	 * Each access method clears its queue before sending so that responses from an earlier
	 * operation are not matched to this one.
	 */
	protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(10);
    protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<ResponseMsg>(10);
    /**
     * Bounds waitForStopEvent in milliseconds, so a single-tag read waits at most about 500 ms for
     * the stop event before looking at the tag data queue.
     */
    private int SINGLE_ACCESS_TIMEOUT = 500;									// timeout for single read in Ms
    private int accessTimeout = 5000;											// for single access operations and Events

    protected static boolean syncReadWait = false;
	protected static boolean syncFastWriteWait = false;

	private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
	private static Boolean restoreTriggers = false;
	private static boolean prefilterCheck = false;

	private boolean internalAccessOperation = false;
	private Boolean stopEventAccessWait = null;
	private Object stopEventAccess = new Object();

	/**
	 * Only fields present in the response overwrite tagData, so values from an earlier response
	 * stay in place. The antenna ID is always set to 1. Numeric fields other than PC are parsed as
	 * decimal and throw NumberFormatException on other text.
	 */
	private void ConvertTagDataToAPIType(ResponseMsg response_tagData, TagData tagData,int accessOpIndex, boolean isUTCClockSupported) {
		if(response_tagData instanceof Response_TagData){
			Response_TagData tagDataStruct = (Response_TagData)response_tagData;
			tagData.m_sTagID = tagDataStruct.EPCId;
			if (tagDataStruct.response != null) {
				tagData.m_ResponseData = tagDataStruct.response;
			}
			if (tagDataStruct.result != null) {
				tagData.m_eG2v2Status = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.result);
			}
			if (tagDataStruct.PC != null) {
				// PC arrives as hex: "3000" gives 12288.
				tagData.m_PC = Integer.parseInt(tagDataStruct.PC, 16);
			}
			tagData.m_AntennaID = 1;

			// Seen times are taken from the response only when the reader has no UTC clock.
			if (!isUTCClockSupported) {
				if (tagDataStruct.Firstseentime != null) {
					tagData.SeenTime.getUpTime().m_FirstSeenTimeStamp = Long.parseLong(tagDataStruct.Firstseentime);
				}
				if (tagDataStruct.Lastseentime != null) {
					tagData.SeenTime.getUpTime().m_LastSeenTimeStamp = Long.parseLong(tagDataStruct.Lastseentime);
				}
			}
			if (tagDataStruct.RSSI != null) {
				tagData.m_PeakRSSI = Short.parseShort(tagDataStruct.RSSI);
			}
			if (tagDataStruct.Phase != null) {
				tagData.m_PhaseInfo = Short.parseShort(tagDataStruct.Phase);
			}
			if (tagDataStruct.ChannelIndex != null) {
				tagData.m_ChannelIndex = Short.parseShort(tagDataStruct.ChannelIndex);
			}
			if (tagDataStruct.TagSeenCount != null) {
				tagData.m_TagSeenCount = Integer.parseInt(tagDataStruct.TagSeenCount);
			}
			if (tagDataStruct.BrandIdStatus != null) {
				tagData.m_brandIDStatus = tagDataStruct.BrandIdStatus.equalsIgnoreCase("true");
			}
			if ("untraceable".equals(tagDataStruct.g2v2Accessoperation)) {
				tagData.m_eG2v2OpCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE;
			}
			if (tagDataStruct.tagAcessOprations != null) {
				// accessOpIndex must be a valid index into tagAcessOprations; the callers here
				// pass 0.
				tagData.m_eOpCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagDataStruct.tagAcessOprations[accessOpIndex].opration);
				if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
					tagData.m_PermaLockData = tagDataStruct.tagAcessOprations[accessOpIndex].BlockPermaLocakResult;
				}
				if (tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE || tagData.m_eOpCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
					tagData.m_nNumWordsWritten = tagDataStruct.tagAcessOprations[accessOpIndex].wordsOperationSucceeded;
				}
				if (tagDataStruct.tagAcessOprations[accessOpIndex].operationStatus != null) {
					tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagDataStruct.tagAcessOprations[accessOpIndex].operationStatus);
				} else {
					// A missing status is reported as an unknown error rather than success.
					tagData.m_eOpStatus = ACCESS_OPERATION_STATUS.ACCESS_CAUSE_UNKNOWN_ERROR;
				}
				if (tagDataStruct.tagAcessOprations[accessOpIndex].memoryBank != null) {
					tagData.m_eMemoryBank = MEMORY_BANK.GetMemoryBankValue(tagDataStruct.tagAcessOprations[accessOpIndex].memoryBank);
				}
				if (tagDataStruct.tagAcessOprations[accessOpIndex].memoryBankData != null) {
					tagData.m_MemoryBankData = tagDataStruct.tagAcessOprations[accessOpIndex].memoryBankData;
				}
			}
		}else if (response_tagData instanceof Response_TagProximityPercent){
			tagData.m_bContainsLocationInfo=true;
			tagData.LocationInfo= new LocationInfo();
			// A proximity percent becomes the relative distance, with location info marked
			// present.
			tagData.LocationInfo.m_RelativeDistance = Short.parseShort(((Response_TagProximityPercent) response_tagData).Proximitypercent);
		}
	}

	/**
	 * The handle is ignored. The new value becomes the stop-trigger timeout for later non-internal
	 * reads and for RestoreTriggers.
	 */
	public RFIDResults SetAccessOperationWaitTimeout(int m_hReaderHandle,int accessWaitTimeout) {
		accessTimeout = accessWaitTimeout;
		return RFIDResults.RFID_API_SUCCESS;
	}

	public RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerType) {  return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;}
	public RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex){ return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }
	public RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex) {  return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;}
	public RFIDResults SetActiveProfile(int readerHandleManagementHandle, String profileName){ return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED; }
	public RFIDResults DeleteProfile(int readerHandleManagementHandle, String profileName) {  return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;	}
	public RFIDResults ExportProfileToReader(int readerHandleManagementHandle, String profileName, String profilePath, boolean activation) {  return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;}
	public RFIDResults ImportProfileFromReader(int readerHandleManagementHandle,String profileName, String profilePath) {  return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;}

	/**
	 * tagID must not be null because isEmpty is called on it. The accessOperationResult passed in
	 * is the starting result, so a failure passed in skips the read entirely.
	 */
	private RFIDResults C1G2AccessRead(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, com.zebra.rfid.api3.TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported,RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter) {

		if(null==accessFilter && !tagID.isEmpty()) {
			accessOperationResult = sendAccessFilter(tagID, false);
			if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
				// set access prefilter
				if (bPrefilter) {
					accessOperationResult = setAccessPrefilter(tagID, true, false);
				}
				if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
					if (!internalAccessOperation) {
						accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
					} else {
						// internal access operations use a fixed 1000 ms stop timeout
						accessOperationResult = sendStartStopTriggerCommand(false, 1000);
					}
					// The flag is set only on the single-tag path, and each later branch of that
					// path clears it.
					syncReadWait = true;
				}
			}
		}
		if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
			Command_Read readCommand = new Command_Read();

			if (null != accessOperationParams.m_ReadAccessParams) {

				ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_ReadAccessParams.getMemoryBank().toString());
				if (memory_bank != null) {
					readCommand.setBank(memory_bank);
				}
				// Count and offset are narrowed to short, so values above 32767 wrap: 40000
				// becomes -25536.
				readCommand.setLength((short) accessOperationParams.m_ReadAccessParams.getCount());
				readCommand.setOffset((short) accessOperationParams.m_ReadAccessParams.getOffset());

				// Read Password
				readCommand.setPassword(accessOperationParams.m_ReadAccessParams.getAccessPassword());
				if(accessFilter!=null || !tagID.isEmpty()){
					// CriteriaIndex
					readCommand.setCriteriaIndex((short) 1);//To use Prefilter
				}

				singleAccesstagdataQ.clear();
				try {
					Param_AccessConfig accessConfig = new Param_AccessConfig();
					if(prefilterCheck){
						accessConfig.setDoSelect(true);
					}
					else{
						accessConfig.setDoSelect(false);
					}
					readCommand.AccessConfig = accessConfig;
					sendCommand(readCommand);
				} catch (IOException e) {
					syncReadWait = false;
					ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending read command", e);
					if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				}

				accessOperationResult = GetStatus("Read",null);
				if(accessOperationResult != RFIDResults.RFID_API_SUCCESS){
					syncReadWait = false;
				}

				if ((accessOperationResult == RFIDResults.RFID_API_SUCCESS) ) {
					if(null==accessFilter && !tagID.isEmpty()){
						long accessStartTime = System.currentTimeMillis();
						// Only responses queued by the time the stop event arrives, or 500 ms
						// pass, are examined. The loop drains the queue and does not wait for
						// later arrivals.
						waitForStopEvent();
						boolean readResponseReceived = false;
						while (!singleAccesstagdataQ.isEmpty()) {
							try {
							ConvertTagDataToAPIType(singleAccesstagdataQ.take(), tagData, 0, isUTCClockSupported);
							tagData.m_nMemoryBankDataOffset = accessOperationParams.m_ReadAccessParams.getOffset();
							} catch (InterruptedException e) {
								ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", e);
								if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
							}

							// IDs match when they are equal or one starts with the other, ignoring
							// case: a requested "E200" matches a reported "E2001234", and a
							// reported "E200" matches a requested "E2001234".
							if (tagData.getTagID().length() > tagID.length()){
								readResponseReceived = (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().substring(0,tagID.length()).equalsIgnoreCase(tagID) );
							}
							else{
								readResponseReceived = (tagData.getTagID().equalsIgnoreCase(tagID) || tagID.substring(0,tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()) );
							}
							if (readResponseReceived) {
								break;
							}
						}
						// With no matching tag data, the result is READ_FAILED and the running
						// inventory is aborted. The abort status is only logged, and an
						// IOException from the abort is ignored.
						if (!readResponseReceived) {
							accessOperationResult = RFIDResults.RFID_ACCESS_TAG_READ_FAILED;
							logError(RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
							syncReadWait = false;
							//Abort the scanning if not received tag data
							try {
								sendCommand(new Command_abort());
								RFIDResults abortResult = GetStatus("abort",null);
								ASCIIProcessor.LOGGER.log(Level.INFO, "Abort Error - " + abortResult.toString());
							} catch (IOException e) {  }
						} else {
							syncReadWait = false;
							accessOperationResult = RFIDResults.RFID_API_SUCCESS;
						}
					}
				}
				// This runs after every read attempt, successful or not, so triggers changed for
				// the access are put back.
				RestoreTriggers();

				// Sending the prefilter again with it turned off clears the SL-flag select that
				// was set for this read.
				if(bPrefilter){
					//to reset SL
					setAccessPrefilter(tagID, false, false);
				}
			}
		}
		ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessRead result : " + accessOperationResult);
		return accessOperationResult;
	}

	/**
	 * Triggers are restored only once per change, and never for internal access operations, which
	 * manage their own stop timeout.
	 */
	private void RestoreTriggers() {
		if(restoreTriggers == true && !internalAccessOperation){
			sendStartStopTriggerCommand(true, accessTimeout);
			restoreTriggers = false;
		}
	}



	/**
	 * Resets the flag and then waits on stopEventAccess until another thread sets
	 * stopEventAccessWait and notifies, or until SINGLE_ACCESS_TIMEOUT passes. The loop absorbs
	 * spurious wakeups, and an interrupt is only logged, so waiting continues.
	 */
	private void waitForStopEvent(){
		stopEventAccessWait = null;
		long startTime = System.currentTimeMillis();
		synchronized (stopEventAccess) {
			while (stopEventAccessWait == null && (System.currentTimeMillis() - startTime) < SINGLE_ACCESS_TIMEOUT) {
				try {
					stopEventAccess.wait(SINGLE_ACCESS_TIMEOUT);
				} catch (InterruptedException e) {
					if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				}
			}
		}
	}

	private void waitSleep(int time){
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
		}
	}

	private RFIDResults setPrefilter(String tagId, boolean storeRestore){
		ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilter");
		RFIDResults results= RFIDResults.RFID_API_SUCCESS;
		RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;
		try {
			if(results == RFIDResults.RFID_API_SUCCESS) {
				if(results == RFIDResults.RFID_API_SUCCESS && results == RFIDResults.RFID_API_SUCCESS && results == RFIDResults.RFID_API_SUCCESS) {
					Param_SelectRecord paramSelectRecord = new Param_SelectRecord();
					// The tag ID is read as hex, and each hex character gives 4 match bits: 24
					// characters give 96 bits. Bit 32 of the EPC bank is where the EPC starts,
					// after the Gen2 CRC and PC words.
					paramSelectRecord.setMatchPattern((byte[])ASCIIUtil.ParseArrayFromString(tagId,"byteArray","HEX"));
					paramSelectRecord.setMatchLength((short)(tagId.length()*4));
					paramSelectRecord.setMaskStartPos((short)32);
					paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
					paramSelectRecord.setTarget(ENUM_TARGET.SL_FLAG);
					paramSelectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);

					Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
					commandSetSelectRecords.SelectRecord = new Param_SelectRecord[1];
					commandSetSelectRecords.SelectRecord[0] = paramSelectRecord;

					// This is set before sending, so it stays true even if sending fails. Later
					// reads then ask the reader to run this select first.
					prefilterCheck = true;
					sendCommand(commandSetSelectRecords);
					results = GetStatus("SetSelectRecords", null);
					// Only the first failing status is kept. An IOException is only logged, and
					// the method still returns success.
					if(results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS)
						resultsError = results;
				}
			}
		} catch (IOException e) {
			if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
		}
		return resultsError;
	}

	private RFIDResults C1G2AccessWrite(int readerHandle, AccessFilter accessFilter, AccessOperationParams accessOperationParams, AntennaInfo antennaInfo, TagData tagData, com.zebra.rfid.api3.TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout, boolean blockWriteEnable) {
		RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;

		// The stop trigger is set before the write, and the method returns at once if the reader
		// rejects it.
		setStopTrigger(timeout);
		accessOperationResult = GetStatus("SetStopTrigger",null);
		if (accessOperationResult != RFIDResults.RFID_API_SUCCESS) return accessOperationResult;
		boolean writeResponseReceived=false;
		int offset = 0, index = 0;

		if(accessFilter != null) {
			setAccessfilter(accessFilter);
		}

		Command_Write writeCommand = new Command_Write();
		ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
		if (memory_bank != null){
			writeCommand.setBank(memory_bank);
		}

		if (null != accessOperationParams.m_WriteAccessParams) {

			offset = accessOperationParams.m_WriteAccessParams.getOffset();
			String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
			int datalength = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
			writeResponseReceived = false;
			accessOperationResult =  RFIDResults.RFID_API_UNKNOWN_ERROR ;

			// The whole data string is sent as hex bytes, since index stays 0.
			writeCommand.setData((byte[])ASCIIUtil.ParseArrayFromString(data.substring(index),"byteArray","HEX"));
			writeCommand.setOffset((short)offset);

			// Access password
			writeCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());
			if(blockWriteEnable){
				writeCommand.setDoBlockWrite(true);
			}

			singleAccessResponseMsg.clear();
			try {
				Param_AccessConfig accessConfig = new Param_AccessConfig();
				if(bPrefilter){
					accessConfig.setDoSelect(true);
					writeCommand.AccessConfig = accessConfig;
				}
				else{
					accessConfig.setDoSelect(false);
					writeCommand.AccessConfig = accessConfig;
				}
				if(accessFilter!=null){
					// CriteriaIndex
					writeCommand.setCriteriaIndex((short) 1);
				}
				sendCommand(writeCommand);
				syncFastWriteWait = true;
			} catch (IOException e) {
				syncFastWriteWait = false;
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending write command", e);
				if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}

			accessOperationResult = GetStatus("Write",null);
			if (accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
				syncFastWriteWait = false;
			}

			if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
				writeResponseReceived = false;
				ResponseMsg rMsg= null;
				try {
					// The extra 100 ms gives the reader's stop trigger time to end the operation:
					// a timeout of 500 waits 600 ms.
					rMsg = singleAccessResponseMsg.poll(timeout+100, TimeUnit.MILLISECONDS);
				} catch (InterruptedException e) {
					ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
					if (e != null) ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				}
				if (rMsg == null) {
					accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
					logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
				}
				// Responses are drained until the queue stays empty for timeout + 100 ms. A "NOT
				// FOUND" response ends the loop without changing tagData.
				while (rMsg != null){
					if(rMsg instanceof Response_TagData) {
						if ("NOT FOUND".equals(((Response_TagData) rMsg).response)) {
							rMsg = null;
							continue;
						}else {
							ConvertTagDataToAPIType(rMsg, tagData, 0, isUTCClockSupported);
							try {
								rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
							}catch(InterruptedException e){

							}
						}
					}
				}

			}

		}
		ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessWrite result : " + accessOperationResult);
		// The flag is cleared on every exit after the write command.
		syncFastWriteWait = false;
		return accessOperationResult;
	}

	/**
	 * A timeout of 0 means no stop trigger command is sent.
	 */
	private void setStopTrigger(int timeout){
		if(timeout == 0)
			return;

		sendStopTriggerCommand(false, timeout);

	}
	private RFIDResults setAccessfilter(AccessFilter accessFilter){

		return sendAccessFilter(accessFilter);
	}

}

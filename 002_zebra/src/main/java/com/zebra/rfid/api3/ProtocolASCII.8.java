package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * Reader calls for the ASCII protocol. Calls that send commands run between lockApi and unLockApi,
 * and tag reads are served from an in-memory queue rather than by querying the reader.
 */
class ProtocolASCII extends ProtocolAbstract {
	
	private ASCIIHelper AsciiHelper;
	/**
	 * Static, so this flag is shared by every instance. It is cleared before triggers are
	 * restarted, so one set of the flag restarts them at most once.
	 */
	private static Boolean restoreTriggers;
	private int accessTimeout = 5000;

	static {
	    restoreTriggers = false;
	}

	/**
	 * Tag responses waiting to be handed out, bounded at 120000 entries. Every reader below takes
	 * them oldest first.
	 */
	private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(120000);
	private TAG_DATA tag_data;
	/**
	 * 1 means normal inventory; values above 1 make GetReadTags expand each response into one
	 * entry per access operation.
	 */
	private int accessSeqInProgress = 1;

	protected RFIDResults GetReaderCaps(int readerHandle, ReaderCapabilities readerCaps){
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetReaderCaps");
		if (lockApi()) {
			results = RFIDResults.RFID_API_SUCCESS;
			logError(results, "");
			try {
				// Each collection is cleared before its command goes out, so stale entries from an
				// earlier call are not read below.
				AsciiHelper.supportedRegions.clear();
				sendCommand(new Command_GetAllSupportedRegions());
				AsciiHelper.capabilities.clear();
				sendCommand(new Command_GetCapabilities());
				AsciiHelper.linkedProfiles.clear();
				sendCommand(new Command_GetSupportedLinkprofiles());
				// Only this status is checked. Its result gates the region list, the link profiles
				// and the version query below.
				results = GetStatus("GetAllSupportedRegions", null);
				ASCIIProcessor.LOGGER.log(Level.INFO, "GetAllSupportedRegions results : " + results);

				if (results == RFIDResults.RFID_API_SUCCESS) {
					readerCaps.SupportedRegions.m_SupportedRegions = new ArrayList<RegionInfo>();
					RegionInfo regionInfo = null;
					// Copied into a TreeMap so regions are listed in ascending order of region
					// code.
					Map<String, String> sortedTreemap = new TreeMap<String, String>(AsciiHelper.supportedRegions);
					for(Map.Entry<String, String> regionDetail : sortedTreemap.entrySet()) {
						regionInfo = new RegionInfo();
						regionInfo.m_sRegionCode = regionDetail.getKey();
						regionInfo.m_sName = regionDetail.getValue();
						readerCaps.SupportedRegions.m_SupportedRegions.add(regionInfo);
					}
				}
				// These capability values are set whether or not the region query succeeded.
				readerCaps.m_nNumAntennaSupported = 1;
				readerCaps.m_bIsBlockEraseSupported = true;
				readerCaps.m_bIsBlockPermalockSupported = true;
				readerCaps.m_bIsBlockWriteSupported =true;
				readerCaps.m_bIsTagLocationingSupported = true;

				if (results == RFIDResults.RFID_API_SUCCESS) {
					results = getLinkProfilesCaps(readerCaps,true);
					ASCIIProcessor.LOGGER.log(Level.INFO, "getLinkProfilesCaps results : " + results);
				}

				if(results == RFIDResults.RFID_API_SUCCESS){
					try {
						Command_GetVersion getVersion = new Command_GetVersion();
						AsciiHelper.deviceVersionResponse.clear();
						sendCommand(getVersion);
						results = GetStatus("GetVersion",  null);
						if ((results == RFIDResults.RFID_API_SUCCESS)) {
							// The TreeMap walks keys in ascending order, so if several device keys
							// are present the last one wins: RFID_DEVICE over GENX_DEVICE over
							// CRIMAN_DEVICE.
							Map<String, String> deviceVersionmap = new TreeMap<String, String>(AsciiHelper.deviceVersionResponse);
							for(Map.Entry<String,  String> versionInfo : deviceVersionmap.entrySet()) {
		                        if (versionInfo.getKey().equals("CRIMAN_DEVICE")) {
		                        	readerCaps.m_sFirwareVersion = versionInfo.getValue();
		                        } else if (versionInfo.getKey().equals("GENX_DEVICE")) {
		                        	readerCaps.m_sFirwareVersion = versionInfo.getValue();
		                        } else if (versionInfo.getKey().equals("RFID_DEVICE")) {
		                        	readerCaps.m_sFirwareVersion = versionInfo.getValue();
		                        }
							}
						}
					}
					catch (IOException e) {
						// An early return here still runs the outer finally, so the lock is
						// released.
						logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
						return RFIDResults.RFID_COMM_SEND_ERROR;
					}
					ASCIIProcessor.LOGGER.log(Level.INFO, "Command_GetVersion results : " + results);
				}
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetAllSupportedRegions command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetAllSupportedRegions command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				// Runs on every path, including the early returns on send errors.
				unLockApi();
			}
		} else {
			results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
			logError(results, "LOCK_ACQUIRE_FAILURE in GetReaderCaps");
		}

		return results;
	}

	
	/**
	 * Always hands back 1 as the handle. Each call replaces the single TAG_DATA this instance
	 * holds.
	 */
	protected int AllocateTag(int readerHandle) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "AllocateTag");
		this.tag_data = new TAG_DATA();

		return 1;
	}

	
	protected RFIDResults DeallocateTag(int readerHandle, int tagDataHandle) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "DeallocateTag");
		this.tag_data = null;
		
		return null;
	}
	
	public RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle, boolean isUTCClockSupported){
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTag");
		if(!responseTagDataMessages.isEmpty()){
			// Take the oldest queued response first (FIFO)
			try {
				ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData, 0, isUTCClockSupported);
			} catch (InterruptedException e) {
				if(e != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				
			}
			return RFIDResults.RFID_API_SUCCESS;
		}else{
			return RFIDResults.RFID_NO_READ_TAGS;
		}
		
	}

	
	public int  GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported, TagData[] tagData){
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTags");
		int numberOfTagsReturned = 0;
		
		// Returns min(queued, numberOfTags). With 7 queued and numberOfTags 5, five are returned
		// and two stay queued.
		if(responseTagDataMessages.size() > numberOfTags){
			numberOfTagsReturned = numberOfTags;
		} else {
			numberOfTagsReturned = responseTagDataMessages.size();
		}
		
		if (numberOfTagsReturned == 0)
			return 0;

		// The array must have room for numberOfTags, not just for the count returned. For example,
		// asking for 10 with an 8-slot array returns 0 even when only 3 are queued, and nothing is
		// dequeued.
		if (tagData.length < numberOfTags)
			return 0;

		for (int nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
			try {
				ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0, isUTCClockSupported);
			} catch (InterruptedException e) {
				if (e != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		}

		return numberOfTagsReturned;

	}
	

	/**
	 * Returns null when the queue is empty or when accessSeqInProgress is below 1.
	 */
	protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberOfTags, boolean isUTCClockSupported) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetReadTags");
		TagData[] tagData = null;

		if (!responseTagDataMessages.isEmpty()) {
			int nIndex = 0;
			ResponseMsg msg = null;
			int tAccessSeqInProgress = accessSeqInProgress;
			int numberOfTagsReturned = responseTagDataMessages.size();

			if (numberOfTagsReturned > numberOfTags) {
				numberOfTagsReturned = numberOfTags;
			}
			// Normal inventory has access sequence in progress = 1
			if (tAccessSeqInProgress == 1) {
				tagData = new TagData[numberOfTagsReturned];

				for (nIndex = 0; nIndex < numberOfTagsReturned; nIndex++) {
					tagData[nIndex] = new TagData();
					try {
					ConvertTagDataToAPIType(responseTagDataMessages.take(), tagData[nIndex], 0,	isUTCClockSupported);
					} catch (InterruptedException e) {
						if (e != null)
							ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
				}
			} else if (tAccessSeqInProgress > 1) {
				// This mode ignores numberOfTags and drains the queue until it is empty. Two
				// responses with 3 access operations each give 6 entries.
				ArrayList<TagData> tagDatas = new ArrayList<TagData>(1);
				do {
					// the tagData is a dummy one.
					// we need to call convertTagData api to get the actual
					// tagData
					// corresponding to this tag read.
					try {
						if (!responseTagDataMessages.isEmpty()) {
							msg = responseTagDataMessages.take();
						} else {
							msg = null;
						}
					} catch (InterruptedException e) {
						if (e != null)
							ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
					if (msg == null)
						break;
					// Every message queued in this mode must be a Response_TagData; any other type
					// throws ClassCastException.
					Response_TagData test=(Response_TagData) msg;

					// A response without access operations adds no entry.
					if (test!= null && test.tagAcessOprations != null) {
						for (int accessOpIndex = 0; accessOpIndex < test.tagAcessOprations.length;
								accessOpIndex++) {
							TagData newData = new TagData();
							tagDatas.add(newData);
							// nIndex counts across all responses, so it always points at the
							// element just added.
							ConvertTagDataToAPIType(msg, tagDatas.get(nIndex),
									accessOpIndex, isUTCClockSupported);
							nIndex++;
						}
					}
				} while (msg != null);
				tagData = new TagData[tagDatas.size()];
				tagData = tagDatas.toArray(tagData);
			}
		}
		if (tagData != null)
			ASCIIProcessor.LOGGER.log(Level.INFO,
					"GetReadTags tagData : " + tagData.length);
		return tagData;
	}
	
	protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature){
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetDeviceStatus");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				// Only the request is sent. Success here means the command went out, not that
				// status values came back.
				Command_GetDeviceInfo deviceInfo = new Command_GetDeviceInfo();
				// Flags that are false leave their setter uncalled.
				if (battery) {
					deviceInfo.setbattery(battery);
				}
				if (power) {
					deviceInfo.setpower(power);
				}
				if (temperature) {
					deviceInfo.settemperature(temperature);
				}
				sendCommand(deviceInfo);
				return RFIDResults.RFID_API_SUCCESS;
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	protected RFIDResults GetDeviceStatus(DeviceStatus deviceStatus) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
		
	protected String GetDefaultProfile() {
		return null;
	}
	
	protected String GetRfidProfile() {
		return null;
	}
	
	protected boolean SetRfidProfile(String profileName) {
		return false;
	}
	
	protected RFIDResults GetDeviceStatus(int readerHandle, boolean battery, boolean power, boolean temperature, boolean onCradle){

		ASCIIProcessor.LOGGER.log(Level.INFO, "GetDeviceStatus");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_GetDeviceInfo deviceInfo = new Command_GetDeviceInfo();
				if (battery) {
					deviceInfo.setbattery(battery);
				}
				if (power) {
					deviceInfo.setpower(power);
				}
				if (temperature) {
					deviceInfo.settemperature(temperature);
				}
				if (onCradle) {
					deviceInfo.setCradleStatus(onCradle);
				}
				sendCommand(deviceInfo);
				return RFIDResults.RFID_API_SUCCESS;
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetDeviceInfo command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetDeviceInfo command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
	
	protected RFIDResults C1G2AccessOperation(
			int readerHandle,
			AccessFilter accessFilter,
			AccessOperationParams accessOperationParams,
			AntennaInfo antennaInfo,
			TagData tagData,
			TAG_DATA tagDataStruct,
			int tagDataHandle,
			boolean isUTCClockSupported,
			boolean bPrefilter,
			int timeout,
			boolean blockWriteEnable) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessOperation");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
				logError(RFIDResults.RFID_API_SUCCESS, "");

				// Only write and kill are dispatched here. Any other code sends nothing and
				// returns RFID_API_SUCCESS.
				if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
					accessOperationResult = C1G2AccessWrite(readerHandle, accessFilter, accessOperationParams, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout, blockWriteEnable);

				} else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
					C1G2AccessKill(readerHandle, accessOperationParams, accessFilter, antennaInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, bPrefilter, timeout);
				}
				return accessOperationResult;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
	
	protected RFIDResults C1G2AccessOperation(int readerHandle, String tagID, AccessOperationParams accessOperationParams,
			AccessFilter accessFilter, AntennaInfo antennaInfo,TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle,
			boolean isUTCClockSupported, boolean bPrefilter, boolean bTIDPrefilter) {
				
		ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessOperation");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
				logError(RFIDResults.RFID_API_SUCCESS, "");
				// Each access operation starts in normal-inventory mode.
				accessSeqInProgress = 1;
				
				// The filter goes out before the operation. If it fails, no operation is
				// dispatched and its error becomes the result.
				if (accessFilter != null) {
					accessOperationResult = sendAccessFilter(accessFilter);
				}
				
				if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
					if(accessOperationParams != null)
					{
						// Each check stands alone, but only one code can match. The previous
						// result is passed into the operation.
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
							accessOperationResult = C1G2AccessRead(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
						}
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
							accessOperationResult = C1G2AccessWrite(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo,tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
						}
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
							accessOperationResult = C1G2AccessLock(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);						
						}
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) {
							accessOperationResult = C1G2AccessKill(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo,tagData, tagDataStruct, tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
						}
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE) {
							accessOperationResult = C1G2AccessBlockErase(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct,  tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
						}
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
							accessOperationResult = C1G2AccessBlockWrite(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct,  tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
						}
						if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) {
							accessOperationResult = C1G2AccessBlockPermalock(readerHandle, tagID, accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct,  tagDataHandle, isUTCClockSupported, accessOperationResult, bPrefilter, bTIDPrefilter);
						}
					}
				}
					
					
					// The sequence runs after any single operation, and its result replaces the
					// earlier one.
					if(accessOperationParams.isPerformingAccessSequence){
						accessOperationResult = C1G2AccessSequence(readerHandle, tagID,	accessOperationParams, accessFilter, antennaInfo, triggerInfo, tagData, tagDataStruct, tagDataHandle,	isUTCClockSupported, accessOperationResult);
					}
					
					// Only these two results restart the triggers, and only when the shared flag
					// is set.
					if (accessOperationResult == RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR
							|| accessOperationResult == RFIDResults.RFID_API_UNKNOWN_ERROR) {
						if (restoreTriggers) {
							restoreTriggers = false;
							sendStartStopTriggerCommand(true, accessTimeout);
						}
					}
					ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessOperation accessOperationResult : "+ accessOperationResult);
					return accessOperationResult;
				
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in C1G2AccessOperation");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
	

}

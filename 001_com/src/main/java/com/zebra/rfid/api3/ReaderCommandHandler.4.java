/*
 * Runs single-tag read, write and lock operations on a reader and turns the replies into a TagData
 * result. When the caller gives no AccessFilter but a tag ID, each operation first sends a filter
 * for that ID, may set a prefilter, and applies trigger settings. It then builds a command with
 * the doSelect setting, sends it, and checks its status. Next it waits on inventoryStopMonitor
 * until a signal arrives or the response timeout ends. Last, it drains a static response queue,
 * matching replies to the tag ID by prefix. Static flags mark an operation in progress and are
 * cleared before returning; afterwards any pending trigger is restored and the prefilter removed.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase{

	/**
	 * Static, with capacity 10, so it is shared by all instances. The write and lock paths clear
	 * it before sending and drain it after waitForResponse; it is filled outside these methods.
	 */
	protected static BlockingQueue<ResponseMsg> pendingResponses = new ArrayBlockingQueue<ResponseMsg>(10);
	/**
	 * Reply queue for the read path, cleared just before each read command is sent.
	 */
	protected static BlockingQueue<ResponseMsg> errorResponses = new ArrayBlockingQueue<ResponseMsg>(10);
	/**
	 * Set true once the read path has its filter and trigger in place. Cleared when the read send
	 * or status fails, and after response matching.
	 */
	protected static  boolean batchModeActive = false;
	/**
	 * Set true after the write path sends its filter; only then may a write retry. Cleared when
	 * writeTagMemory returns.
	 */
	protected static boolean accessSequenceFlag=false;
	/**
	 * Set true while a filtered lock is in progress and cleared when lockTagMemory returns.
	 */
	protected static  boolean abortRequested=false;
	/**
	 * When true and events are not being filtered, restoreTriggerIfPending reapplies trigger
	 * settings with true and then resets this to false.
	 */
	private static Boolean lastInventoryResult = false;
	/**
	 * Copied into the Param_AccessConfig of every read, write and lock command.
	 */
	private static boolean doSelect=false;

	public static final RFIDLogger logger = RFIDReader.LOGGER;
	/**
	 * Milliseconds, since waitForResponse compares it with System.currentTimeMillis() and passes
	 * it to Object.wait.
	 */
	private int responseTimeout = 6000;
	private int accessTimeout = 5000;
	private ReaderProperties connection;
	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> eventQueue =  new LinkedBlockingQueue<Object>();
	private BlockingQueue<Object> responseQueue =  new LinkedBlockingQueue<Object>();
	private BlockingQueue<ResponseMsg> responseQueue2 =  new ArrayBlockingQueue<ResponseMsg>(120000);
	private Integer cachedSession = null;
	private BATCH_MODE_EVENT batchModeEvent = null;

	private ErrorDetails errorLog;
	private BatchState batchState = null;

	private int accessState = 1;
	/**
	 * While true, the read path applies trigger settings with 1000 instead of accessTimeout, and
	 * the write path sends a stop trigger instead. restoreTriggerIfPending also does nothing.
	 */
	private boolean filterInventoryEvents=false;

	/**
	 * waitForResponse resets this to null; the wait ends early once another thread sets it
	 * non-null and notifies inventoryStopMonitor.
	 */
	private Boolean inventoryStopSignal = null;
	private Object inventoryStopMonitor = new Object();

	private boolean aborted = false;

	enum LoggerState {
		REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE,
		INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
	}

	/**
	 * Only non-null string fields overwrite TagData, so fields the reply leaves out keep their
	 * earlier values. index picks the entry in tagAcessOprations and must be in range; the callers
	 * here pass 0. Responses of other types are ignored.
	 */
	private void parseResponse(ResponseMsg event, TagData tagData, int index,boolean timeUpdate) {

		if(event instanceof Response_TagData) {
			String str =null;

			Response_TagData tagdata_response = (Response_TagData) event;
			tagData.tagId = tagdata_response.EPCId;
			if( (str = tagdata_response.response)!=null) {
				tagData.response= str;
			}

			if( (str = tagdata_response.result)!=null) {
				tagData.g2v2OperationStatus = GEN2V2_OPERATION_STATUS.GetAccessOperationStatusValue(str);
			}
			if( (str = tagdata_response.PC)!=null) {
				// PC arrives as hex, e.g. "3000" becomes 12288. RSSI, phase, channel index and
				// seen count below are decimal, and a malformed string throws
				// NumberFormatException.
				tagData.pc= Integer.parseInt(str,16);
			}

			tagData.tagDataCount = 1;

			// Callers pass triggerExists here, so the first and last seen times are copied only
			// when no trigger exists.
			if(!timeUpdate){
				if(tagdata_response.Firstseentime!= null)
					tagData.SeenTime.getUpTime().firstSeenTime= Long.parseLong(tagdata_response.Firstseentime);

				if(tagdata_response.Lastseentime!=null)
					tagData.SeenTime.getUpTime().lastSeenTime=Long.parseLong(tagdata_response.Lastseentime);
			}
			if( (str =tagdata_response.RSSI)!=null)
				tagData.peakRssi= Short.parseShort(str);

			if( (str =tagdata_response.Phase)!=null)
				tagData.phase= Short.parseShort(str);

			if( (str =tagdata_response.ChannelIndex)!=null)
				tagData.channelIndex= Short.parseShort(str);

			if( (str =tagdata_response.TagSeenCount)!=null)
				tagData.tagSeenCount= Integer.parseInt(str);

			if( (str =tagdata_response.BrandIdStatus)!=null)
				tagData.brandIdStatus= str.equalsIgnoreCase("true") ?  true: false;


			if( "untraceable".equals(tagdata_response.g2v2Accessoperation)){
				tagData.g2v2OperationCode = GEN2V2_OPERATION_CODE.G2V2_OPERATION_UNTRACEABLE ;
			}
			if(tagdata_response.tagAcessOprations!=null){
				tagData.opCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(tagdata_response.tagAcessOprations[index].opration);

				if(tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK){
					tagData.blockPermalockResult =tagdata_response.tagAcessOprations[index].BlockPermaLocakResult;
				}
				// Copied only for write, block write and block erase. For other operations
				// wordsOperationSucceeded keeps its previous value in this TagData.
				if(tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE || tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE ||
						tagData.opCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE){
					tagData.wordsOperationSucceeded = tagdata_response.tagAcessOprations[index].wordsOperationSucceeded;
				}
				if(tagdata_response.tagAcessOprations[index].operationStatus!=null)
					tagData.opStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(tagdata_response.tagAcessOprations[index].operationStatus);


				if(tagdata_response.tagAcessOprations[index].memoryBank!=null)
					tagData.memoryBank = MEMORY_BANK.GetMemoryBankValue(tagdata_response.tagAcessOprations[index].memoryBank);


				if(tagdata_response.tagAcessOprations[index].memoryBankData!=null)
					tagData.memoryBankData = tagdata_response.tagAcessOprations[index].memoryBankData;

			}


		}else if (event instanceof Response_TagProximityPercent){
			tagData.locationInfoPresent = true;
			// A new LocationInfo replaces any earlier one on each proximity reply.
			tagData.LocationInfo= new LocationInfo();
			tagData.LocationInfo.proximityPercent= Short.parseShort(((Response_TagProximityPercent) event).Proximitypercent);
		}


	}


	/**
	 * The incoming results value is the status used when the filter step is skipped, that is when
	 * an AccessFilter is given or tagID is empty. In those cases the command is sent, only its
	 * status is checked, and no reply is matched. tagID must not be null.
	 */
	private RFIDResults readTagMemory(int antennaID, String tagID, AccessParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationContext opContext, int trigger, boolean triggerExists, RFIDResults results, boolean accessPrefilterSet,boolean reWriteEpcTag) {
		Command_Read readCommand = null;
		boolean res=false;
		if (accessFilter == null) {
			if ((!tagID.isEmpty()) ) {
				if ((results = sendAccessFilter(tagID, false)) == RFIDResults.RFID_API_SUCCESS) {
					if(accessPrefilterSet)
						results = setAccessPrefilter(tagID,true,false);
					if (results == RFIDResults.RFID_API_SUCCESS){
						if(filterInventoryEvents==false)
							results = applyTriggerSettings(false, accessTimeout);
						else
							results = applyTriggerSettings(false, 1000);
						batchModeActive=true;
					}
				}
			}
		}

		if (results == RFIDResults.RFID_API_SUCCESS) {
			readCommand = new Command_Read();
			// When readAccessParams is null nothing is sent, results is returned unchanged, and
			// the trigger and prefilter are not restored.
			TagAccess.ReadAccessParams p_oReadAccessParams = accessParams.readAccessParams;
			if (null != p_oReadAccessParams) {
				ENUM_MEMORY_BANK memoryBank;

				if ((memoryBank = parseMemoryBank(p_oReadAccessParams.getMemoryBank().toString())) != null)
					readCommand.setBank(memoryBank);
				// Count and offset are narrowed to short, so values over 32767 wrap, e.g. 40000
				// becomes -25536.
				readCommand.setLength((short) accessParams.readAccessParams.getCount());
				readCommand.setOffset((short) accessParams.readAccessParams.getOffset());
				readCommand.setPassword(accessParams.readAccessParams.getAccessPassword());
				if ((accessFilter != null || !tagID.isEmpty())) {
					readCommand.setCriteriaIndex((short) 1);
				}

				// Cleared before sending so that replies left from an earlier read cannot be
				// matched to this one.
				errorResponses.clear();

				try {
					Param_AccessConfig accessConfig =new Param_AccessConfig();
					if(doSelect){
						accessConfig.setDoSelect(true);
					}
					else{
						accessConfig.setDoSelect(false);
					}

					readCommand.AccessConfig=accessConfig;
					// A send IOException is only logged; getStatus below still decides results.
					sendCommand(readCommand);
				} catch (IOException e) {
					batchModeActive=false;
					logger.log(Level.WARNING, "IO Exception occurred in sending read command", e);
					logger.log(Level.INFO,e.getMessage());
				}

				if ((results = getStatus("Read", (Command) null)) != RFIDResults.RFID_API_SUCCESS)
					batchModeActive=false;
				if (results == RFIDResults.RFID_API_SUCCESS && accessFilter == null && (!tagID.isEmpty())) {
					System.currentTimeMillis();
					waitForResponse();

					// Takes replies one at a time until one matches, discarding those that do not.
					// An empty queue ends the loop with res false.
					while (true) {
						if (!errorResponses.isEmpty()) {
							try {
								parseResponse(errorResponses.take(), tagData,0,triggerExists);
								tagData.memoryBankDataOffset = accessParams.readAccessParams.getOffset();
							} catch (InterruptedException e) {
								logger.log(Level.WARNING, "Interrupted Exception occurred in fetching read response data", e);
								logger.log(Level.INFO,e.getMessage());

							}
							// The tag matches when either ID is a prefix of the other
							if (tagData.getTagID().length()>tagID.length()?
									(tagData.getTagID().equalsIgnoreCase(tagID) ||
											(tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID))):
												tagData.getTagID().equalsIgnoreCase(tagID)||tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID())) {
								// Example: tagID "E200" and reply ID "E2001234" match, because the
								// first four characters of the longer ID equal the shorter one.
								res=true;
							}
							else
								res=false;
							if (res == true)
								break;
						}
						else
							break;
					}

					// With no matching reply after the wait, the read fails with "TIME OUT", even
					// if replies for other tags arrived.
					if(res==false){
						logError(results = RFIDResults.RFID_ACCESS_TAG_READ_FAILED, "TIME OUT");
						batchModeActive=false;
					}
					else
					{
						batchModeActive=false;
						results = RFIDResults.RFID_API_SUCCESS;
					}
				}
				restoreTriggerIfPending();
				if(accessPrefilterSet)
					setAccessPrefilter(tagID,false,false);
			}

		}
		logger.log(Level.INFO,"C1G2AccessRead result : "+results);
		return results;
	}

	/**
	 * The result of applyTriggerSettings is ignored here, so a failed restore does not change the
	 * caller's result.
	 */
	private void restoreTriggerIfPending() {
		if (lastInventoryResult && !filterInventoryEvents){
			applyTriggerSettings(true, accessTimeout);
			lastInventoryResult = false;
		}
	}

	// Waits until a response signal is set or the response timeout elapses.
	private void waitForResponse() {

		inventoryStopSignal = null;
		long l = System.currentTimeMillis();
		synchronized (inventoryStopMonitor) {
			// An interrupt is only logged and the loop goes on waiting, so this method returns
			// only on a signal or a timeout.
			while (inventoryStopSignal == null && (System.currentTimeMillis() - l) < responseTimeout) {
				try {
					inventoryStopMonitor.wait(responseTimeout);
				} catch (InterruptedException e) {
					logger.log(Level.INFO, e.getMessage() );
				}
			}
		}
	}



	/**
	 * Retries are allowed only on the internal filter path: writeAttempt starts from
	 * getWriteRetries and is forced to 1 otherwise. After a partial write, the next attempt
	 * resumes after the words already written. For EPC writes with a prefilter, the filter ID is
	 * also rewritten to the partly written EPC so the tag can still be selected.
	 */
	private RFIDResults writeTagMemory(int trigger, String tagId, AccessParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOperationContext, int condition, boolean triggerExists, RFIDResults results, boolean accessPrefilterSet,boolean reWriteEpcTag) {
		Command_Write writeCommand = null;
		boolean res=false;
		boolean epcWriteCondition = false;

		if (accessFilter == null) {
			if((!tagId.isEmpty())){
				accessSequenceFlag=false;
				String _copyOfCwrEpc=tagId;
				boolean epcBranch=false;
				// When rewriting an EPC with reWriteEpcTag, the filter uses the value from
				// readTidData instead of the tag ID, marked with epcBranch=true. If readTidData
				// returns null, the tag ID is kept.
				if(accessParams.writeAccessParams.getMemoryBank()==MEMORY_BANK.MEMORY_BANK_EPC&&accessPrefilterSet && reWriteEpcTag){
					String _copyOfEpc=readTidData(tagId);
					if(_copyOfEpc!=null) {
						epcBranch=true;
						_copyOfCwrEpc=_copyOfEpc;
					}
				}
				if ((results = sendAccessFilter(_copyOfCwrEpc, epcBranch)) == RFIDResults.RFID_API_SUCCESS) {

					if(accessPrefilterSet)
						results = setAccessPrefilter(_copyOfCwrEpc,true,epcBranch);

					if (results == RFIDResults.RFID_API_SUCCESS) {
						if (filterInventoryEvents == false)
							results = applyTriggerSettings(false, accessTimeout);
						else{
							sendStopTrigger(false, accessTimeout);
							results = getStatus("SetStopTrigger",(Command) null);
						}
					}
					// Set even when the prefilter or trigger step failed, so the retry count
					// depends only on the filter having been sent.
					accessSequenceFlag = true;
					filterInventoryEvents = false;
				}
			}
		}

		if (results == RFIDResults.RFID_API_SUCCESS) {
			writeCommand = new Command_Write();
			ENUM_MEMORY_BANK memoryBank;

			if ((memoryBank = parseMemoryBank(accessParams.writeAccessParams.getMemoryBank().toString())) != null)
				writeCommand.setBank(memoryBank);


			TagAccess.WriteAccessParams p_oWriteAccessParams = accessParams.writeAccessParams;


			if (p_oWriteAccessParams != null) {


				int offset = p_oWriteAccessParams.getOffset();
				String dataStr = accessParams.writeAccessParams.getStringWriteData();
				int hexStartPosition = 0;
				int requestedBytes = accessParams.writeAccessParams.getWriteDataLength();
				// Forced to a non-success value so the retry loop runs at least once.
				results = RFIDResults.RFID_API_UNKNOWN_ERROR;
				int writeAttempt = accessParams.writeAccessParams.getWriteRetries();
				byte[] dataArr=null;
				if(accessSequenceFlag==false)
					writeAttempt=1;

				// For more than one attempt, inventory events are filtered for the whole retry
				// sequence; both flags are reset in the cleanup below.
				if (writeAttempt > 1) {
					filterInventoryEvents = true;
					aborted = true;
				}
				boolean epcWriteRetry=false;
				boolean epcBranchExecuted=false;
				// A plain EPC write behind a prefilter: after a partial write, the filter ID must
				// follow the new EPC prefix.
				if(accessParams.writeAccessParams.getMemoryBank()==MEMORY_BANK.MEMORY_BANK_EPC&&accessPrefilterSet && !reWriteEpcTag){
					epcWriteCondition=true;
				}

				// The loop ends on success or when attempts run out; writeAttempt can grow inside
				// the loop for the EPC cases.
				for (int attempt = 0; attempt < writeAttempt && results != RFIDResults.RFID_API_SUCCESS; attempt++) {
					String gen2ErrorStr="";
					logger.log(Level.INFO,"C1G2AccessWrite retry "+attempt+", tagId = "+tagId+", accessTimeout = "+accessTimeout);
					// The data is re-parsed from hexStartPosition on each attempt, so only the
					// words not yet written are sent. Each 16-bit word is four hex characters.
					dataArr = (byte []) ASCIIUtil.ParseArrayFromString(dataStr.substring(hexStartPosition), "byteArray", "HEX");
					writeCommand.setData(dataArr);
					writeCommand.setOffset((short)offset);
					writeCommand.setPassword(accessParams.writeAccessParams.getAccessPassword());
					if ((accessFilter != null || (!tagId.isEmpty()))) {
						writeCommand.setCriteriaIndex((short) 1);
					}

					pendingResponses.clear();

					try {
						Param_AccessConfig accessConfig =new Param_AccessConfig();
						if(doSelect)
							accessConfig.setDoSelect(true);
						else
							accessConfig.setDoSelect(false);
						writeCommand.AccessConfig=accessConfig;
						sendCommand(writeCommand);
					} catch (IOException e) {
						accessSequenceFlag=false;
						logger.log(Level.WARNING, "IO Exception occurred in sending write command", e);
						logger.log(Level.INFO,e.getMessage());

					}

					if ((results = getStatus("Write", (Command) null)) != RFIDResults.RFID_API_SUCCESS)
						accessSequenceFlag=false;

					if (results == RFIDResults.RFID_API_SUCCESS && accessFilter == null && (!tagId.isEmpty())) {
						System.currentTimeMillis();
						waitForResponse();

						res=false;
						// No reply at all after the wait counts as a "TIME OUT" failure for this
						// attempt.
						if(pendingResponses.isEmpty()){
							logError(results=RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED,"TIME OUT");
						}

						if(results == RFIDResults.RFID_API_SUCCESS) {
							while (true){
								if(!pendingResponses.isEmpty())
								{
									try {
										parseResponse(pendingResponses.take(), tagData, 0,triggerExists);
										tagData.memoryBankDataOffset = accessParams.writeAccessParams.getOffset();

									} catch (InterruptedException e) {
										logger.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
										logger.log(Level.INFO,e.getMessage());

									}

									if(tagData.getTagID().length()>tagId.length()?
											(tagData.getTagID().equalsIgnoreCase(tagId) || (tagData.getTagID().substring(0, tagId.length()).equalsIgnoreCase(tagId))):
												tagData.getTagID().equalsIgnoreCase(tagId)||tagId.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()))
										res=true;

									else
										res=false;

									if (res == true) {

										gen2ErrorStr=tagData.opStatus.toString();
										// Success needs three things: wordsOperationSucceeded
										// equals the remaining requestedBytes, the IDs match by
										// prefix, and the status is ACCESS_SUCCESS.
										if (tagData.wordsOperationSucceeded == requestedBytes
												&& (tagData.tagId.equalsIgnoreCase(tagId) || (tagId.length()>=tagData.getTagID().length()?(tagId.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID())):(tagData.getTagID().substring(0, tagId.length()).equalsIgnoreCase(tagId))))
												&& tagData.opStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
											results = RFIDResults.RFID_API_SUCCESS;
										} else {
											// Turns the status name into readable text, e.g. a
											// name like X_Y becomes "x y".
											gen2ErrorStr=gen2ErrorStr.replaceAll("_", " ").toLowerCase();
											logError(results = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, gen2ErrorStr);
										}

									}
									else{
										logger.log(Level.INFO,"C1G2AccessWrite tag ID mismatch : "+tagData.getTagID()+" "+tagId);
										logError(results = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");

									}
								}
								else
								{
									break;
								}

								if(results == RFIDResults.RFID_API_SUCCESS) {
									break;
								}
							}

							// Continue after the words already written; an EPC write also moves the filter to the new EPC
							if((results != RFIDResults.RFID_API_SUCCESS) && (writeAttempt >= 1)) {
								// Example: offset 2 with 3 words written moves offset to 5 and
								// hexStartPosition forward by 12 characters (3<<2).
								offset+=tagData.wordsOperationSucceeded;
								hexStartPosition += (tagData.wordsOperationSucceeded<<2);
								logger.log(Level.INFO,"C1G2AccessWrite EPC update, isEpcTag = "+epcWriteCondition+", tagId = "+tagData.getTagID());
								if(epcWriteCondition){
									if(!epcBranchExecuted){
										writeAttempt++;
										epcBranchExecuted=true;
										}
									// The first hexStartPosition characters come from the new data
									// and the rest from the old ID. With data "AAAABBBB", ID
									// "11112222" and position 4, the new ID is "AAAA2222".
									tagId = dataStr.substring(0, hexStartPosition).concat(tagId.substring(hexStartPosition, tagId.length()));
									sendAccessFilter(tagId, false);
									setAccessPrefilterWithRetry(tagId,false);
								}

							}
							// requestedBytes becomes the word count still to write, which the next
							// attempt's success check compares with.
							if(writeAttempt>=1)
								requestedBytes -= tagData.wordsOperationSucceeded;
						}
						else if(results == RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED){

							// Reached after a timeout with no reply. Once the extra EPC attempt
							// has been granted, this skips one word (4 hex characters) and
							// re-targets the filter. It adds one more attempt, only once, marked
							// by epcWriteRetry.
							logger.log(Level.INFO,"C1G2AccessWrite +1 Mode , p1RetriesEnable = "+epcBranchExecuted+", tagID = "+tagId+", p1RetriesExecuted = "+epcWriteRetry);
							if(epcBranchExecuted && epcWriteCondition && !epcWriteRetry){
								offset++;
								hexStartPosition +=4;
								tagId = dataStr.substring(0, hexStartPosition).concat(tagId.substring(hexStartPosition, tagId.length()));
								sendAccessFilter(tagId, false);
								setAccessPrefilterWithRetry(tagId, false);
								epcWriteRetry=true;
								writeAttempt++;
								if(writeAttempt>=1)
									requestedBytes -=1;
							}
						}
					}

				}

				// Cleanup runs only on the internal filter path and uses tagId, which may have
				// been rewritten during the EPC retries. eventQueue is unbounded, so put does not
				// block here.
				if (accessFilter == null && (!tagId.isEmpty())) {
					if (filterInventoryEvents == true) {
						filterInventoryEvents = false;
						aborted = false;
						try {
							eventQueue.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
						} catch (InterruptedException e) {
							logger.log(Level.INFO,e.getMessage());
						}
					}
					restoreTriggerIfPending();
					if(accessPrefilterSet)
						setAccessPrefilter(tagId, false,false);
					// res shows whether the last reply processed matched the tag; if none did, the
					// write fails even when status checks passed.
					if (res == false) {

						logger.log(Level.INFO,"C1G2AccessWrite !writeResponseReceived : "+results);
						results = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
					}
				}
			}
		}
		accessSequenceFlag=false;
		logger.log(Level.INFO,"C1G2AccessWrite result : "+results);
		return results;

	}

	/**
	 * Follows the read path, but sends no stop-trigger alternative and has no retries.
	 * abortRequested is set when the filter path is entered, even if the filter fails, and is
	 * cleared on return.
	 */
	private RFIDResults lockTagMemory(int trigger, String tagId, AccessParams accessParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TagOperationContext tagOperationContext, int condition, boolean triggerExists, RFIDResults results, boolean accessPrefilterSet,boolean reWriteEpcTag) {
		Command_Lock lockCommand = null;

		if (accessFilter == null) {
			if ((!tagId.isEmpty()) ) {
				if ((results = sendAccessFilter(tagId, false)) == RFIDResults.RFID_API_SUCCESS && accessPrefilterSet)
					results = setAccessPrefilter(tagId,true,false);

				if(results == RFIDResults.RFID_API_SUCCESS)
					results = applyTriggerSettings(false, accessTimeout);
				abortRequested=true;

			}
		}

		if (results == RFIDResults.RFID_API_SUCCESS) {

			lockCommand = new Command_Lock();

			TagAccess.LockAccessParams p_oLockAccessParams = accessParams.lockAccessParams;
			if (null != p_oLockAccessParams) {

				lockCommand.setPassword(accessParams.lockAccessParams.getAccessPassword());
				if(accessFilter != null || !tagId.isEmpty())
				{
					lockCommand.setCriteriaIndex((short) 1);
				}

				// Fills the command's lock fields from lockAccessParams before it is sent.
				applyLockPrivileges(lockCommand, accessParams.lockAccessParams);
				pendingResponses.clear();

				try {
					Param_AccessConfig accessConfig =new Param_AccessConfig();
					if(doSelect)
						accessConfig.setDoSelect(true);
					else
						accessConfig.setDoSelect(false);
					lockCommand.AccessConfig=accessConfig;
					sendCommand(lockCommand);
				} catch (IOException e) {
					abortRequested=false;
					logger.log(Level.WARNING, "IO Exception occurred in sending lock command", e);
					logger.log(Level.INFO,e.getMessage());
				}

				if ((results = getStatus("Lock", (Command) null)) != RFIDResults.RFID_API_SUCCESS)
					abortRequested=false;

				if (results == RFIDResults.RFID_API_SUCCESS && accessFilter == null && (!tagId.isEmpty())) {

					System.currentTimeMillis();

					waitForResponse();

					if(pendingResponses.isEmpty()){
						logError(results=RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED,"TIME OUT");
					}

					Response_TagData tempLockResponse=null;
					// Each reply is read as a Response_TagData, and its first access operation
					// entry decides the outcome. The loop stops at the first success; otherwise
					// the last reply sets results.
					while(!pendingResponses.isEmpty()){
						try {
							tempLockResponse=(Response_TagData) pendingResponses.take();
						} catch (InterruptedException e) {
							logger.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", e);
							logger.log(Level.INFO,e.getMessage());
						}

						// Matching here is one-way: the reply ID must start with tagId, ignoring
						// case. So "E2001234" matches "E200", but "E2" does not.
						if(tempLockResponse.EPCId.equalsIgnoreCase(tagId) || (tempLockResponse.EPCId.regionMatches(true, 0, tagId, 0, tagId.length()))){

							// Success only when the status text is "ok" (case ignored); any other
							// status is logged as the failure reason.
							if (tempLockResponse.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
								results = RFIDResults.RFID_API_SUCCESS;
							} else {
								logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tempLockResponse.tagAcessOprations[0].operationStatus);
								results = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
							}

						}else{
							logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tempLockResponse.tagAcessOprations[0].operationStatus);
							results = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
						}
						if(results==RFIDResults.RFID_API_SUCCESS){
							break;
						}
					}
				}
				// Runs whenever lockAccessParams is present, whether the lock succeeded or not.
				restoreTriggerIfPending();
				if(accessPrefilterSet)
					setAccessPrefilter(tagId,false,false);
			}

		}
		abortRequested=false;
		logger.log(Level.INFO,"C1G2AccessLock result : "+results);

		return results;
	}
}

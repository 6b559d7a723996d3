package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.logging.Level;

/**
 * Sends C1G2 access operations to the reader as ASCII protocol commands and maps each reply to an
 * RFIDResults value.
 */
class ProtocolASCII extends ProtocolAbstract {
    /**
     * Static, so every instance shares it. It holds up to 10 single-access replies, and the block
     * permalock wait loop drains it.
     */
    protected static BlockingQueue<ResponseMsg>  singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(10);
    private int accessTimeout = 5000;
	/**
	 * Static. Raised only on the tag-ID path of block permalock. It is lowered on a send failure,
	 * on a failed status, and always when that method returns.
	 */
	protected static boolean syncBlockPermaLockWait = false;

    private static boolean   prefilterCheck = false;
	
    private   ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<TagAccess.Sequence.Operation>();

    /**
     * Set to the operation count just before the list is cleared, so it holds the size of the last
     * sequence that ran.
     */
    private int accessSeqInProgress = 1;


 //*******************************Access Operations***********************************************************************************************************//
    
    /**
     * C1G2AccessBlockPermalock: Performs C1G2 block permalock operation on a tag selected by tag ID or by the access filter
     * @return result of the operation
     */
    private RFIDResults C1G2AccessBlockPermalock(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter){
    
		// The tag-ID path runs only when there is no access filter and tagID is non-empty. tagID
		// must not be null, because isEmpty is called on it directly. The steps run in order: send
		// the access filter, then the optional prefilter, then the start/stop trigger. Each step
		// runs only if the one before succeeded.
		if(null == accessFilter && !tagID.isEmpty()){
			accessOperationResult = sendAccessFilter(tagID,false);	
			
			if(accessOperationResult == RFIDResults.RFID_API_SUCCESS && bPrefilter){
				accessOperationResult = setAccessPrefilter(tagID,true,false);
			}
					
			if(accessOperationResult == RFIDResults.RFID_API_SUCCESS)	
				accessOperationResult = sendStartStopTriggerCommand(false,accessTimeout);
			
			// Raised even when one of the setup steps above failed.
			syncBlockPermaLockWait = true;
		}
		// With a filter or an empty tagID, no setup runs here. The caller's accessOperationResult
		// must already be RFID_API_SUCCESS or nothing is sent.
		if(accessOperationResult == RFIDResults.RFID_API_SUCCESS){
			Command_BlockPermaLock blockPermaLockCommand =  new Command_BlockPermaLock();
			
	        // With null permalock params nothing is sent, and trigger restore and prefilter
	        // removal are skipped. The result passes through unchanged.
	        if(null != accessOperationParams.m_BlockPermalockAccessParams) {
				blockPermaLockCommand.setDoLock(accessOperationParams.m_BlockPermalockAccessParams.getReadLock());
				ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_BlockPermalockAccessParams.getMemoryBank().toString());
				if (memory_bank != null)
					blockPermaLockCommand.setBank(memory_bank);
				blockPermaLockCommand.setBlockMask( (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessOperationParams.m_BlockPermalockAccessParams.getMask()) );
				// Offset and count are cast to short, so values must stay at or below 32767. For
				// example, 40000 wraps to -25536.
				blockPermaLockCommand.setBlockPtr((short)accessOperationParams.m_BlockPermalockAccessParams.getOffset());
				blockPermaLockCommand.setBlockRange((short)accessOperationParams.m_BlockPermalockAccessParams.getCount());
				blockPermaLockCommand.setPassword(accessOperationParams.m_BlockPermalockAccessParams.getAccessPassword());
				
				// Criteria index 1 is used whenever either a filter or a tag ID selects the tag.
				if(accessFilter != null || !tagID.isEmpty())
					blockPermaLockCommand.setCriteriaIndex((short)1);
				
				try {
					
					Param_AccessConfig accessConfig = new Param_AccessConfig();
					if (prefilterCheck)
						accessConfig.setDoSelect(true);
					else
						accessConfig.setDoSelect(false);
					
					blockPermaLockCommand.AccessConfig = accessConfig;
					sendCommand(blockPermaLockCommand);
					
				} catch (IOException e) {
					syncBlockPermaLockWait = false;
					ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending blockpermalock command", e);
					if(e != null) {
						ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
				}
				
				// The status is read even when the send threw, so an IO failure shows up as this
				// status result.
				accessOperationResult = GetStatus("BlockPermaLock", null);
				
				if(accessOperationResult != RFIDResults.RFID_API_SUCCESS){
					syncBlockPermaLockWait = false;
				}

				// Replies are matched only on the tag-ID path. With a filter, the result is the
				// GetStatus result alone.
				if(accessOperationResult == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()){
					long startTime = System.currentTimeMillis();
					waitForStopEvent();

					boolean blockPermaLockResponseReceived = false;

					// An empty queue after the stop event counts as a timeout. The loop below then
					// exits at once, and the not-received check repeats the same failure.
					if(singleAccessResponseMsg.isEmpty()) {
						accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;	
						logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED,"TIME OUT");
					}	
					do { 
						ResponseMsg gen2msg;

						if(singleAccessResponseMsg.isEmpty())
							break;
						try {
							gen2msg = singleAccessResponseMsg.take();
							ConvertTagDataToAPIType(gen2msg,tagData, 0,isUTCClockSupported);
							tagData.m_nMemoryBankDataOffset = accessOperationParams.m_BlockPermalockAccessParams.getOffset();
							
						} catch (InterruptedException e) {
							ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching blockpermalock response data", e);
							if(e != null) {
								ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
							}
						} 

						// Matching ignores case and accepts a reply whose tag ID begins with
						// tagID. For example, tagID "3000" matches "3000ABCD". Non-matching
						// replies are discarded.
						if(!(tagData.getTagID().equalsIgnoreCase(tagID)) && !(tagData.getTagID().substring(0,tagID.length()).equalsIgnoreCase(tagID))){

							continue;

						}
						else{
							blockPermaLockResponseReceived = true;

							if(tagData.m_sTagID.equalsIgnoreCase(tagID) || tagData.m_sTagID.substring(0,tagID.length()).equalsIgnoreCase(tagID)){
								if(tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)){
									accessOperationResult = RFIDResults.RFID_API_SUCCESS;
								} else {
									accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;		
									if(tagData.m_eOpStatus != null)										
										logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED,tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
								}
							}
							else{
								accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
								if(tagData.m_eOpStatus != null)
									logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED,tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
							}
							// Stops at the first matching reply that succeeded. A failed match
							// keeps draining, so a later successful match can still set success.
							if(accessOperationResult == RFIDResults.RFID_API_SUCCESS)
								break;
						}	
					}	while(!singleAccessResponseMsg.isEmpty());

					if(!blockPermaLockResponseReceived) {
							accessOperationResult = RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED;
							logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_PERMALOCK_FAILED,"TIME OUT");
					}
				}
				// Triggers are restored and the prefilter removed whatever the permalock outcome
				// was. The removal's own result does not change the returned value.
				RestoreTriggers();
				
				if(bPrefilter)
					setAccessPrefilter(tagID,false,false);
			}
		}
		// Lowered on every return path so a later call starts without the wait flag.
		syncBlockPermaLockWait = false;	
		ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessBlockPermalock result : "  + accessOperationResult );
		return accessOperationResult;
		
    }
    
    /**
     * C1G2AccessSequence: Sends the queued operations as one access sequence and executes it
     * @return result of the operation
     */
    private RFIDResults C1G2AccessSequence(int readerHandle, String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter,
			AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult){
    	int index = 0; 

    	// The reader expects this order: BeginAccessSequence, each operation, EndAccessSequence,
    	// then ExecAccessSequence.
    	Command_BeginAccessSequence beginAccessSequence = new Command_BeginAccessSequence();
   	
		
		try {
			
			sendCommand(beginAccessSequence);
			
		} catch (IOException e) {

			if(e != null) {
				ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			}
		}
		
		// If Begin fails, neither End nor Exec is sent, but the operation list is still cleared
		// below.
		accessOperationResult = GetStatus("BeginAccessSequence", null);
		
		if(accessOperationResult == RFIDResults.RFID_API_SUCCESS){

			// Stops at the first operation whose status is not success. Operations with null
			// params or an unhandled code send nothing and leave the previous result in place.
			for(index = 0; index < operationList.size() && accessOperationResult == RFIDResults.RFID_API_SUCCESS; index++) {
				
				try {
				
					if(!operationList.isEmpty()) {
						
						TagAccess.Sequence.Operation operation = operationList.get(index);
						OP_CODE_PARAMS opCodeParamsStruct = new OP_CODE_PARAMS();
						opCodeParamsStruct.opCode = operation.getAccessOperationCode();
						
						
						if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) {
							
							if(null != operation.ReadAccessParams) {
					        	
					        	Command_Read readCommand =  new Command_Read();
					        	
					        	ENUM_MEMORY_BANK memory_bank = MemoryMatch(operation.ReadAccessParams.getMemoryBank().toString()); //Converting the Membank to ENUM format


								if (memory_bank != null)
									readCommand.setBank(memory_bank);
								readCommand.setLength( (short)operation.ReadAccessParams.getCount() );
								readCommand.setOffset((short)operation.ReadAccessParams.getOffset());
								readCommand.setPassword( operation.ReadAccessParams.getAccessPassword() );
								
								sendCommand(readCommand);

								accessOperationResult = GetStatus("Read", null);
				        	}
							
				        }
						
						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) {
							
							if(null != operation.WriteAccessParams) {
					        	
					        	Command_Write writeCommand =  new Command_Write();

								ENUM_MEMORY_BANK memory_bank = MemoryMatch(operation.WriteAccessParams.getMemoryBank().toString()); //Converting the Membank to ENUM format

								if (memory_bank != null)
									writeCommand.setBank(memory_bank);
								writeCommand.setData( (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(operation.WriteAccessParams.getWriteData()) );
								writeCommand.setOffset((short)operation.WriteAccessParams.getOffset());
								writeCommand.setPassword(operation.WriteAccessParams.getAccessPassword());
					        	  
								sendCommand(writeCommand);

								accessOperationResult = GetStatus("Write", null);
							}
					        
					    }
						
						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) {
							
			                Command_Lock lockCommand = new Command_Lock();
							
			                if(null != operation.LockAccessParams) {
			                	
								lockCommand.setPassword(operation.LockAccessParams.getAccessPassword());
								
								TagAccess.LockAccessParams lockAccessParams = operation.LockAccessParams;
								LockMatch(lockCommand,lockAccessParams);
								
								sendCommand(lockCommand);

								accessOperationResult = GetStatus("Lock", null);
			                }
					        
							
					    }

						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL){
							
							if(null != operation.KillAccessParams) {
								
								Command_Kill killCommand = new Command_Kill();
								
								killCommand.setPassword(operation.KillAccessParams.getKillPassword());
								
								sendCommand(killCommand);

								accessOperationResult = GetStatus("Kill", null);
							}
						}
						
						// This starts a separate if-chain. Because an operation carries one code,
						// at most one branch sends a command.
						if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE) {
							
							if(null != operation.BlockWriteAccessParams) {

					        	Command_Write writeCommand = new Command_Write();
								int offset=operation.BlockWriteAccessParams.getOffset();

								ENUM_MEMORY_BANK memory_bank = MemoryMatch(operation.BlockWriteAccessParams.getMemoryBank().toString()); //Converting the Membank to ENUM format

								if (memory_bank != null)
									writeCommand.setBank(memory_bank);
								writeCommand.setData((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(operation.BlockWriteAccessParams.getWriteData()));
								writeCommand.setOffset((short) offset);
								writeCommand.setPassword(operation.BlockWriteAccessParams.getAccessPassword());
								writeCommand.setDoBlockWrite(true);

								// In a sequence, criteria index 1 depends only on accessFilter;
								// tagID is not considered.
								if(accessFilter != null)
									writeCommand.setCriteriaIndex((short)1);

								sendCommand(writeCommand);

								accessOperationResult = GetStatus("Write", null);


							}
						}

						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE){
		
							
							if(null != operation.BlockEraseAccessParams) {
								
								Command_BlockErase blockErase = new Command_BlockErase();

								if(accessFilter != null)
									blockErase.setCriteriaIndex((short)1);

								ENUM_MEMORY_BANK memory_bank = MemoryMatch(operation.BlockEraseAccessParams.getMemoryBank().toString()); //Converting the Membank to ENUM format

								if (memory_bank != null)
									blockErase.setBank(memory_bank);

								blockErase.setPassword(operation.BlockEraseAccessParams.getAccessPassword());
								blockErase.setOffset((short)operation.BlockEraseAccessParams.getOffset());
								blockErase.setLength((short)operation.BlockEraseAccessParams.getCount());

								sendCommand(blockErase);

								accessOperationResult= GetStatus("BlockErase", null);

							}
						}

						else if (operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK){
							
							
							if(null != operation.BlockPermaLockAccessParams) {

								Command_BlockPermaLock blockPermaLock = new Command_BlockPermaLock();

								blockPermaLock.setDoLock(operation.BlockPermaLockAccessParams.getReadLock());

								if(accessFilter != null)
									blockPermaLock.setCriteriaIndex((short)1);

								ENUM_MEMORY_BANK memory_bank = MemoryMatch(operation.BlockPermaLockAccessParams.getMemoryBank().toString()); //Converting the Membank to ENUM format

								if (memory_bank != null)
									blockPermaLock.setBank(memory_bank);

								blockPermaLock.setBlockMask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(operation.BlockPermaLockAccessParams.getMask()));
								blockPermaLock.setBlockPtr((short)operation.BlockPermaLockAccessParams.getOffset());
								blockPermaLock.setBlockRange((short)operation.BlockPermaLockAccessParams.getCount());
								blockPermaLock.setPassword(operation.BlockPermaLockAccessParams.getAccessPassword());

								sendCommand(blockPermaLock);

								accessOperationResult= GetStatus("BlockPermaLock", null);

							}
						}
					}
				} catch (IOException e) {				
					// An IO or null-pointer failure while adding an operation ends the loop with
					// RFID_ACCESS_SEQUENCE_ADDITION_FAILED.
					accessOperationResult = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in access sequence addition command", e);
					if(e != null) {
						ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
			
				} catch(NullPointerException e){
					accessOperationResult = RFIDResults.RFID_ACCESS_SEQUENCE_ADDITION_FAILED;
					ASCIIProcessor.LOGGER.log(Level.WARNING, "Null Pointer Exception occurred in access sequence addition command", e);
					if(e != null) {
						ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
				}
			}
			// After a failure, End is still sent to close the sequence on the reader. The returned
			// value becomes End's status rather than the failing operation's result.
			if(accessOperationResult != RFIDResults.RFID_API_SUCCESS && accessOperationResult != RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
				Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();

				try {
					sendCommand(endAccessSequence);
				} catch (IOException e) {

					if(e != null) {
						ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
				}

				accessOperationResult = GetStatus("EndAccessSequence", null);
			}
			else {
				// RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED still goes through End and Exec. It is
				// returned only if both succeed; otherwise their failing status is returned.
				RFIDResults tempResults = RFIDResults.RFID_API_SUCCESS;
				if(accessOperationResult == RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
					tempResults = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
				}
				Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();

				try {
					sendCommand(endAccessSequence);
				} catch (IOException e) {

					if(e != null) {
						ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
				}

				accessOperationResult = GetStatus("EndAccessSequence", null);

				if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
					Command_ExecAccessSequence execAccessSequence = new Command_ExecAccessSequence();

					if(accessFilter != null)
						execAccessSequence.setCriteriaIndex((short)1);

					try {
						// Select behaviour follows the static prefilterCheck, which all instances
						// share.
						if (prefilterCheck)
							execAccessSequence.setDoSelect(true);
						else
							execAccessSequence.setDoSelect(false);

						sendCommand(execAccessSequence);
					} catch (IOException e) {
						ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending execute sequence command", e);
						if(e != null) {
							ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
						}
					}

					// Read even when sending Exec threw, so a send failure surfaces here.
					accessOperationResult = GetStatus("ExecAccessSequence", null);
				}
				if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
					accessOperationResult = tempResults;
				}
			}
		}
		// Recorded before clearing, since clearSequenceOpList empties the list this reads.
		accessSeqInProgress = operationList.size();
		
		// Runs on every path, so each call needs operations queued again before it runs.
		clearSequenceOpList();
		
		ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessSequence result : "  + accessOperationResult );
		return accessOperationResult;
    }

}

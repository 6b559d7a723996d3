package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_TagData;
import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract
{
	/**
	 * Shared by every instance and cleared before each access command, so it holds only the tag
	 * responses that arrive for the command in flight. It can hold at most 10 responses.
	 */
	protected static 	BlockingQueue<ResponseMsg>  	singleAccessResponseMsg			   = new ArrayBlockingQueue<ResponseMsg>(10);
	private int 									accessTimeout 	  			= 5000;
	protected static boolean syncKillWait=false;
	protected static boolean syncBlockWriteWait=false;
	protected static boolean syncBlockEraseWait=false;
	private static  boolean prefilterCheck = false;
	private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
	private boolean  internalAccessOperation=false;
	private boolean  firstStartEvent =false;
	
	private RFIDResults C1G2AccessKill(int nHandle,
			String tagID, 
			AccessOperationParams accessOperationParams,
			AccessFilter objAccessFilter, 
			AntennaInfo mAntennaInfo, 
			TriggerInfo mTriggerInfo, 
			TagData objTagData,
			TAG_DATA objTagDataStruct, 
			int tagDataHandle, 
			boolean isUTCClockSupported, 
			RFIDResults result, 
			boolean bPrefilter, 
			boolean bIsTidAvailable)
	{
		// Only when the caller gives no filter but does give a tag ID does this method set up its
		// own access filter and start/stop trigger. Only then does it wait for the stop event and
		// check the tag responses below.
		if(null == objAccessFilter && !(tagID.isEmpty()))
		{
			//Send Access Filter
			result = sendAccessFilter(tagID,false);
			if (result == RFIDResults.RFID_API_SUCCESS)
			{
				if(bPrefilter)
				{
				// SetPrefilter
				result = setAccessPrefilter(tagID,true,false);
				}
			}
			if(result == RFIDResults.RFID_API_SUCCESS)
			{
				//Send Start Trigger
				result = sendStartStopTriggerCommand(false,accessTimeout);
			}
			syncKillWait = true;
		}
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
			Command_Kill oAccessKillCommand = new Command_Kill();
			 if(null != accessOperationParams.m_KillAccessParams)
			 {

				 oAccessKillCommand.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
			    if (objAccessFilter != null  ||!(tagID.isEmpty()))
			    {
			    	// Criteria index 1 ties the command to the access filter. It is set whenever a
			    	// filter is given or a tag ID is given.
			    	oAccessKillCommand.setCriteriaIndex((short) 1);
			    }
		        try
		        {
		        	singleAccessResponseMsg.clear();
		        	 Param_AccessConfig paramAccessConfig = new Param_AccessConfig();
					 // The select flag follows the static prefilterCheck, not the bPrefilter
					 // argument.
					 if(prefilterCheck)
					 {
						 paramAccessConfig.setDoSelect(true);
					 }
					 else
					 {
						 paramAccessConfig.setDoSelect(false);
					 }
					 oAccessKillCommand.AccessConfig=paramAccessConfig;
		        	sendCommand(oAccessKillCommand);
		        }
		        catch (IOException e)
		        {
		        	syncKillWait=false;
		            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending kill command", e);
		            if(e != null)
		            	ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
		        }
				// The status is read even when sending threw. The IOException only clears the wait
				// flag.
				result=GetStatus("Kill",null);
				if(result!=RFIDResults.RFID_API_SUCCESS)
				{
					syncKillWait = false;
				}

				if (result == RFIDResults.RFID_API_SUCCESS && null == objAccessFilter && !(tagID.isEmpty()))
				{
					System.currentTimeMillis();
					waitForStopEvent();
					// An empty queue after the stop event is reported as a timeout.
					if(singleAccessResponseMsg.isEmpty())
					{
						result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
						logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
					}
					Response_TagData tagDataStructAccess = null;
					// Takes responses until one matches the tag with status "ok". The loop also
					// ends on a response from another tag, a non-"ok" status, or an empty queue. A
					// tag matches on the whole EPC or on its first tagID.length() characters.
					// Example: tag ID "3000AB" matches EPC "3000AB1234".
					do
					{
						if(singleAccessResponseMsg.isEmpty())
						{
							break;
						}
						try 
						{
							tagDataStructAccess = (Response_TagData)singleAccessResponseMsg.take();
						} 
						catch (InterruptedException e)
						{
							ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching killwait response data", e);
							if(e != null)
				            	ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
						}
				        // A response with no EPC marks failure, and the loop moves on to the next
				        // queued response.
				        if(tagDataStructAccess.EPCId == null)
				        {
				             result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
				        }
				        else
				        {
				        	// A response from another tag or a failed status ends the wait
				        	if((!tagDataStructAccess.EPCId.equalsIgnoreCase(tagID) && !tagDataStructAccess.EPCId.substring(0, tagID.length()).equalsIgnoreCase(tagID))
				        			|| !tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok"))
				        	{
				        		logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
				        		result = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
				        		break;
				        	}
				        	result = RFIDResults.RFID_API_SUCCESS;
				        }
					}while(result != RFIDResults.RFID_API_SUCCESS);
				}
			    // Runs whether the kill succeeded or not, so triggers and the prefilter are put
			    // back after every attempt.
			    RestoreTriggers();
			    if(bPrefilter)
				{
					setAccessPrefilter(tagID,false,false);
				}
			 }
		 }
		 // Cleared on every exit path, including failures before the command was sent.
		 syncKillWait = false;
		 ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessKill result : " + result);
		 return result;
	}

	private RFIDResults C1G2AccessBlockErase(int nHandle,
							 String tagID, 
							 AccessOperationParams accessOperationParams,  
							 AccessFilter objAccessFilter, 
							 AntennaInfo mAntennaInfo, 
							 TriggerInfo mTriggerInfo, 
							 TagData objTagData,  
							 TAG_DATA objTagDataStruct,
							 int tagDataHandle, 
							 boolean isUTCClockSupported, 
							 RFIDResults result, 
							 boolean bPrefilter, 
							 boolean bIsTidAvailable)
	{
		if(null == objAccessFilter  && !(tagID.isEmpty()))
		{
			//Send Access Filter
			result = sendAccessFilter(tagID,false);
			if (result == RFIDResults.RFID_API_SUCCESS)
			{
				if(bPrefilter)
				{
				// SetPrefilter
				result = setAccessPrefilter(tagID,true,false);
				}
			}
			if(result == RFIDResults.RFID_API_SUCCESS)
			{
				//Send Start Trigger
				result = sendStartStopTriggerCommand(false,accessTimeout);
			}
			syncBlockEraseWait = true;
		}
		 if (result == RFIDResults.RFID_API_SUCCESS)
		 {
			 Command_BlockErase  oAccessBlockEraseCommand = new Command_BlockErase ();
			 if(null != accessOperationParams.m_BlockEraseAccessParams)
			 {
		        // When the memory bank has no ASCII equivalent, the bank is left unset on the
		        // command.
		        ENUM_MEMORY_BANK eAccessBank = MemoryMatch(accessOperationParams.m_BlockEraseAccessParams.getMemoryBank().toString());
		        if(eAccessBank != null)
		        {
		        	oAccessBlockEraseCommand.setBank(eAccessBank);
		        }
		        
		    
		        oAccessBlockEraseCommand.setPassword(accessOperationParams.m_BlockEraseAccessParams.getAccessPassword());
		        // Offset and count are cast to short. Values above 32767 wrap to negative.
		        oAccessBlockEraseCommand.setOffset((short)accessOperationParams.m_BlockEraseAccessParams.getOffset());
		        oAccessBlockEraseCommand.setLength((short)accessOperationParams.m_BlockEraseAccessParams.getCount());
		        
		        if (objAccessFilter != null ||!(tagID.isEmpty()))
		        {
		        	oAccessBlockEraseCommand.setCriteriaIndex((short) 1);
		        }
		        try
		        {
		        	singleAccessResponseMsg.clear();
		        	Param_AccessConfig paramAccessConfig = new Param_AccessConfig();
					 if(prefilterCheck)
					 {
						 paramAccessConfig.setDoSelect(true);
					 }
					 else
					 {
						 paramAccessConfig.setDoSelect(false);
					 }
					 
					 oAccessBlockEraseCommand.AccessConfig=paramAccessConfig;
		        	sendCommand(oAccessBlockEraseCommand);
		        }
		        catch (IOException e)
		        {
		        	syncBlockEraseWait = false;
		            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending blockerase command", e);
		            if(e != null)
		            	ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
		        }
				result=GetStatus("BlockErase",null);
				if(result!=RFIDResults.RFID_API_SUCCESS)
				{
					syncBlockEraseWait = false;
				}
				if (result == RFIDResults.RFID_API_SUCCESS && null == objAccessFilter && !(tagID.isEmpty()))
				{
					System.currentTimeMillis();
					waitForStopEvent();
					boolean  bData = false;
					if(singleAccessResponseMsg.isEmpty())
					{
						result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
						logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
					}
					if (result == RFIDResults.RFID_API_SUCCESS)
				    {
						// Drains every queued response and skips other tags. The loop stops at the
						// first match whose word count equals the requested count and whose status
						// is success. Otherwise the last matching response decides the result.
						while(!singleAccessResponseMsg.isEmpty())
						{
							try 
							{
								ConvertTagDataToAPIType(singleAccessResponseMsg.take(),objTagData,0,isUTCClockSupported);
								// The offset comes from the request, not from the tag response.
								objTagData.m_nMemoryBankDataOffset =  accessOperationParams.m_BlockEraseAccessParams.getOffset();
							} catch (InterruptedException e)
							{
								ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching block erase response data", e);
								if(e != null)
					            	ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
							}

							// Skip responses from other tags
							if(!objTagData.getTagID().equalsIgnoreCase(tagID) &&  !objTagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID))
							{
								continue;
							}
							bData = true;
							
							if (objTagData.m_nNumWordsWritten == accessOperationParams.m_BlockEraseAccessParams.getCount() )
							{
								if( (objTagData.m_sTagID.equalsIgnoreCase(tagID) ||  objTagData.m_sTagID.substring(0, tagID.length()).equalsIgnoreCase(tagID) ) && 
										objTagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))
								{
									result = RFIDResults.RFID_API_SUCCESS;
								}
								else
								{
									result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
									if(objTagData.m_eOpStatus != null)
									{

										logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, objTagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
									}
								}
							}
							else
							{
								result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
								if(objTagData.m_eOpStatus != null)
								{
									logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, objTagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
								}
							}

							if(result == RFIDResults.RFID_API_SUCCESS)
							{
								break;
							}
						}
				        // No response for the requested tag counts as a timeout, even when
				        // responses from other tags arrived.
				        if(!bData)
						{
				        	result = RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED;
				        	logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_ERASE_FAILED, "TIME OUT");
						}
				    }
				    RestoreTriggers();
			        if(bPrefilter)
					{
						setAccessPrefilter(tagID,false,false);
					}
				}
		    }
		}
		syncBlockEraseWait = false;
		ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessBlockErase result : " + result);
		 return result;
	}

	private RFIDResults C1G2AccessBlockWrite(int nHandle,
			String tagID,
			AccessOperationParams accessOperationParams,
			AccessFilter objAccessFilter,
			AntennaInfo ant,
			TriggerInfo triggerInfo, TagData objTagData, TAG_DATA objTagDataStruct,
			int tagDataHandle, boolean isUTCClockSupported,
			RFIDResults result,
			boolean bPrefilterPresent,
			boolean bIsTidAvailable)
	{
		if(null == objAccessFilter && !(tagID.isEmpty()))
		{
			String moreTagData=tagID;
			boolean isTidAvailable = false;
			// Cleared first and set only after the access filter is accepted. While it stays
			// false, the write gets a single attempt and no retries.
			syncBlockWriteWait = false;
			// For an EPC-bank write with a prefilter and TID support, the filter matches on the
			// TID instead of the EPC. The EPC write does not change the TID, so the filter still
			// selects the tag.
			if( (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC) && bPrefilterPresent && bIsTidAvailable)
			{
				String tidTag = ReadAccessTID(tagID);
				if(tidTag != null)
				{
					isTidAvailable=true;
					moreTagData=tidTag;
				}
			}
			
			//Send Access Filter
			result = sendAccessFilter(moreTagData,isTidAvailable);
			if (result == RFIDResults.RFID_API_SUCCESS)
			{
				if(bPrefilterPresent)
				{
				// SetPrefilter
				result = setAccessPrefilter(moreTagData,true,isTidAvailable);
				}
				if(result == RFIDResults.RFID_API_SUCCESS)
				{
					//Send Start/Stop Trigger
					if(!internalAccessOperation)
					{
						result = sendStartStopTriggerCommand(false,accessTimeout);
					}
					else
					{
						sendStopTriggerCommand(false,accessTimeout);
						result=GetStatus("SetStopTrigger",null);
					}
				}
				// Set even if the prefilter or trigger step failed, and cleared again on every
				// exit.
				syncBlockWriteWait = true;
				internalAccessOperation=false;
			}
		}
		if (result == RFIDResults.RFID_API_SUCCESS)
		{
			Command_Write oAccessWriteCommand = new Command_Write();
			
			ENUM_MEMORY_BANK eAccessBank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
	        if(eAccessBank != null)
	        {
	        	oAccessWriteCommand.setBank(eAccessBank);
	        }

			if(null != accessOperationParams.m_WriteAccessParams)
			{
				boolean dataObtained = false;
				
				int nOffsetLocal = accessOperationParams.m_WriteAccessParams.getOffset();
				String stringWriteData =  accessOperationParams.m_WriteAccessParams.getStringWriteData();
				int numberofCharfromStart = 0;
				int buflen=accessOperationParams.m_WriteAccessParams.getWriteDataLength();
			    // Forced to a non-success value so the retry loop below runs at least once.
			    result = RFIDResults.RFID_API_UNKNOWN_ERROR;
			    
				int writeRetries = accessOperationParams.m_WriteAccessParams.getWriteRetries();
				
				// Without this method's own filter and trigger setup, exactly one attempt is made.
				if(!syncBlockWriteWait)
				{
					writeRetries = 1;
				}
				
				// With several retries, the operation is marked internal. It is ended below by
				// posting an inventory stop event.
				if(writeRetries > 1)
				{
					internalAccessOperation=true;
					firstStartEvent=true;
				}
				for(int max_retrycount = 0; max_retrycount < writeRetries && result != RFIDResults.RFID_API_SUCCESS; max_retrycount++)
				{
					ASCIIProcessor.LOGGER.log(Level.INFO, "ProtocolASCII: C1G2AccessBlockWrite " + max_retrycount);
					// The data is sliced from numberofCharfromStart, so a retry sends only the
					// unwritten tail.
					oAccessWriteCommand.setData((byte[])ASCIIUtil.ParseArrayFromString(stringWriteData.substring(numberofCharfromStart), "byteArray","HEX"));
					oAccessWriteCommand.setOffset((short)nOffsetLocal);
					oAccessWriteCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());
					oAccessWriteCommand.setDoBlockWrite(true);
				    if (objAccessFilter != null  ||!(tagID.isEmpty()))
				    {
				    	oAccessWriteCommand.setCriteriaIndex((short) 1);
				    }
				    try
				    {
				    	singleAccessResponseMsg.clear();
				    	 Param_AccessConfig paramAccessConfig = new Param_AccessConfig();
						 if(prefilterCheck)
						 {
							 paramAccessConfig.setDoSelect(true);
						 }
						 else
						 {
							 paramAccessConfig.setDoSelect(false);
						 }
						 oAccessWriteCommand.AccessConfig=paramAccessConfig;
				    	sendCommand(oAccessWriteCommand);
				    }
				    catch (IOException e)
			        {
				    	syncBlockWriteWait=false;
			            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in sending blockwrite command", e);
			            if(e != null)
			            	ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
			        }
					
					result=GetStatus("Write",null);
					if(result!=RFIDResults.RFID_API_SUCCESS)
					{
						syncBlockWriteWait = false;
					}
					if (result == RFIDResults.RFID_API_SUCCESS && null == objAccessFilter && !(tagID.isEmpty()))
					{
						System.currentTimeMillis();
						waitForStopEvent();
						dataObtained = false;
						if(singleAccessResponseMsg.isEmpty())
						{
							result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
							logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
						}
					
						if (result == RFIDResults.RFID_API_SUCCESS)
					    {
							while(!singleAccessResponseMsg.isEmpty())
							{
								try {
									ConvertTagDataToAPIType(singleAccessResponseMsg.take(),objTagData,0,isUTCClockSupported);
									objTagData.m_nMemoryBankDataOffset =  accessOperationParams.m_WriteAccessParams.getOffset();
								} catch (InterruptedException e) {
									 ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching blockwrite response data", e);
							         if(e != null)
							        	 ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
								}

								// Skip responses from other tags
								if(!objTagData.getTagID().equalsIgnoreCase(tagID) &&  !objTagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID))
								{
									continue;
								}
								dataObtained = true;
								// Success needs the tag to report exactly buflen words. buflen
								// shrinks across retries, so each retry is judged on the remaining
								// words only.
								if (objTagData.m_nNumWordsWritten == buflen)
								{
									if( (objTagData.m_sTagID.equalsIgnoreCase(tagID) ||  objTagData.m_sTagID.substring(0, tagID.length()).equalsIgnoreCase(tagID) ) && 
											objTagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS))
									{
										result = RFIDResults.RFID_API_SUCCESS;
									}
									else
									{
										result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
											if(objTagData.m_eOpStatus != null)
											{	
												logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, objTagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
											}
									}
								}
								else
								{
									result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
									if(objTagData.m_eOpStatus != null)
									{
										logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, objTagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
									}
								}

								 if(result == RFIDResults.RFID_API_SUCCESS)
									{
										break;
									}
						    }
					        
							// On retry, continue after the words already written
					        if(result != RFIDResults.RFID_API_SUCCESS && writeRetries > 1 )
							{
								// On retry, the next attempt resumes after the words already
								// written. Each 16-bit word is 4 hex characters. Example: offset
								// 2, six words requested, four written: the next attempt writes at
								// offset 6 and skips the first 16 characters of the data.
								nOffsetLocal = nOffsetLocal+objTagData.m_nNumWordsWritten;
								numberofCharfromStart = numberofCharfromStart+(objTagData.m_nNumWordsWritten*4);
							}
							
							if(writeRetries > 1)
							{
								// Runs after every pass when retries are on, including a
								// successful one. Example with six words: four written leaves
								// buflen 2 and reports 4. A later pass that writes 2 matches
								// buflen, succeeds, and reports 6.
								buflen=buflen-objTagData.m_nNumWordsWritten;
								objTagData.m_nNumWordsWritten=accessOperationParams.m_WriteAccessParams.getWriteDataLength()-buflen;
							}
					    }
					}
				}
				if(null == objAccessFilter && !(tagID.isEmpty()))
			     {
	        		if(internalAccessOperation)
					{
	        			internalAccessOperation=false;
	        			firstStartEvent=false;
	        			try
	        			{
	        				// Ends the internal access operation started for multi-retry writes.
	        				responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
	        			}
	        			catch (InterruptedException e)
	        			{
	        				if(e != null)
				            	ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
	        			}
					}
				    RestoreTriggers();
			        if(bPrefilterPresent)
					{
			        	setAccessPrefilter(tagID,false,false);
					}
					// Applies only when the method ran its own filter setup. If no attempt got a
					// response for the tag, the result is overridden with a timeout failure.
					if(!dataObtained)
				    {
				    	result = RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED;
				    	logError(RFIDResults.RFID_ACCESS_TAG_BLOCK_WRITE_FAILED, "TIME OUT");
				    }
			     }
			}
		}
		syncBlockWriteWait = false;
		ASCIIProcessor.LOGGER.log(Level.INFO, "C1G2AccessBlockWrite result : " + result);
		return result;
	}
}

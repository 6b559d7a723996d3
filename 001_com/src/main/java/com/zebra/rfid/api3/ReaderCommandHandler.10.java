/*
 * Edits the reader's list of prefilters (select records), reads a stored error record, and sends
 * tag-buffer commands, each as a command followed by a status read. Most public methods follow the
 * same sequence. They try the lock and reset the recorded error to success. Then they send one or
 * more commands, read the status of each in send order, and release the lock in a finally block.
 * Adding or deleting a single filter is a read-modify-write: the current record list is fetched
 * first, then a whole replacement list is sent. The static doSelect flag is shared by every
 * instance; it is set when a filter list is sent and cleared only after an empty list is accepted.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase
{
	//==================================================================
	//	Private Members
	//==================================================================
	private SystemInfo connection;
	/**
	 * Static, so one value covers all handler instances. It is set before the status of a filter
	 * send is known, but cleared only after a clearing command returns success.
	 */
	private static boolean doSelect = false;
		
	public static final RFIDLogger logger = RFIDReader.LOGGER;
		
	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
			
	private BlockingQueue<Object>	responseQueue = new LinkedBlockingQueue<Object>();
	/**
	 * Bounded to 120000 entries. purgeTags empties it before sending its purge command.
	 */
	private BlockingQueue<ResponseMsg>	responseQueue2 = new ArrayBlockingQueue<ResponseMsg>(120000);

	/**
	 * Source for getReaderTime; while null, that method reports RFID_API_UNKNOWN_ERROR and leaves
	 * the caller's object untouched.
	 */
	private ErrorDetails errorLog;

	//==================================================================
	//	Event and state Logger Types
	//==================================================================
	enum LoggerState {
		REALTIMELOGGER_STATE,
		DEBUGLOGGER_STATE,
		BUFFEREDLOGS_STATE,
		NGEERRORLOGSTATE,
		NGEEVENTLOGSTATE,
		NGEPACKETLOGSTATE,
		INTERNALRAMLOGSTATE,
		INTERNALFLASHLOGSTATE
	};

	//==================================================================
	@Override
	public int addPreFilter(int handle, short antenna, FilterParams filterParams, int[] index)
	{
        // Appends one filter to the reader's existing list and reports its slot through index[0].
        // When the lock is busy, nothing is sent and the lock-failure code is returned.
        logger.log(Level.INFO, "AddPreFilter");
		if ( tryAcquireLock() )
		{
            logError(RFIDResults.RFID_API_SUCCESS, "");
			int iResult;
		    try
            {
                // Asks for the current select records; after a successful status read, params is
                // read as the reader's present list.
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
				Command_SetSelectRecords params = new Command_SetSelectRecords();
				RFIDResults result;
                if((result = getStatus("SetSelectRecords",params))==RFIDResults.RFID_API_SUCCESS)
				{
					// Only state-aware filters are appended; every other action takes the branch
					// below and returns RFID_API_PARAM_ERROR.
					if(filterParams.filterAction==FILTER_ACTION.FILTER_ACTION_STATE_AWARE)
					{
						Param_SelectRecord selectRecord = buildSelectRecord(filterParams);
						Command_SetSelectRecords params1 = new Command_SetSelectRecords();
						int len = 0;
						if((params.SelectRecord)!=null)
							len=(params.SelectRecord.length);
						// A list that already holds four records is refused. This return is inside
						// the try, so the finally block still releases the lock.
						if (len == 4)
                        {
                            logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
							return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                        }
						// The new array is one longer than the fetched list. With two existing
						// records, slots 0 and 1 are copied, the new record goes in slot 2, and
						// index[0] becomes 2.
						params1.SelectRecord = new Param_SelectRecord[len+1];
						int i;
						for(i = 0 ; i < len ; i++)
							params1.SelectRecord[i]=params.SelectRecord[i];
						params1.SelectRecord[i] = selectRecord;
						index[0] = len;
						doSelect = true;
						sendCommand(params1);
						// A null target reads only the result of the SetSelectRecords just sent;
						// that result is what the caller gets.
						iResult = (getStatus("SetSelectRecords", (Command) null)).getValue();
				   }
				    else if(filterParams.filterAction!=FILTER_ACTION.FILTER_ACTION_STATE_AWARE)
                    {
                        logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                        iResult = RFIDResults.RFID_API_PARAM_ERROR.getValue();
                    }
                    else if(filterParams.filterAction==FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE)
                    {
                        logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                        iResult = RFIDResults.RFID_API_PARAM_ERROR.getValue();
                    }
                    else
                        iResult = RFIDResults.RFID_API_PARAM_ERROR.getValue();
                }
				else
                {
                    logger.log(Level.INFO, "AddPreFilter results value: " + result.getValue());
                    // A failed fetch returns its code as is, and nothing is sent to the reader.
                    iResult = result.getValue();
                }
			}
			catch (IOException eIO)
            {
                // Send or read failures are mapped to RFID_COMM_SEND_ERROR, both in the log and in
                // the returned value.
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", eIO);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                iResult = RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            }
			finally
			{
			    releaseLock();
			}
			return iResult;
		} else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
		}
	}

	//==================================================================
	@Override
	public int addPreFilters(int handle, FilterParams[] filterParams, Antennas.SingulationControl inventoryControl)
	{
        // Replaces the reader's whole filter list with the given filters instead of adding to it.
        // It can also send singulation settings in the same locked session.
        logger.log(Level.INFO, "AddPreFilter Array");
		int iResult;
		if ( tryAcquireLock() )
		{
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
				Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
				// The array is one longer than the input, so the last slot stays null. For
				// example, three filters fill slots 0 to 2, and slot 3 is null.
				setSelectRecords.SelectRecord = new Param_SelectRecord[filterParams.length + 1];
                for(int i = 0; i < filterParams.length; ++i)
					setSelectRecords.SelectRecord[i] = buildSelectRecord(filterParams[i]);
				doSelect = true;
				sendCommand(setSelectRecords);
				// SetQueryParams is sent only when inventoryControl is given; without it, only one
				// status is read below.
				if(inventoryControl != null)
                    sendCommand(buildQueryParams(inventoryControl));
				RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;
                // Both commands are sent before either status is read, so the statuses are read in
                // send order. When inventoryControl is given and this one succeeded, the
                // SetQueryParams status replaces this one as the returned value.
                if((rfidResult = getStatus("SetSelectRecords", (Command) null))==RFIDResults.RFID_API_SUCCESS)
				{
				}
				if(inventoryControl != null)
				{
                    RFIDResults queryResult = (getStatus("SetQueryParams", (Command) null));
                    if(rfidResult == RFIDResults.RFID_API_SUCCESS)
                        rfidResult = queryResult;
				}
				iResult = rfidResult.getValue();
			}
			catch (IOException eIO)
            {
                logger.log(Level.WARNING, "IO Error occurred in fetching setselectrecords settings", eIO);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                iResult = RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            }
			finally
            {
                releaseLock();
            }
		}
		else
        {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
            iResult =  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
        }
		return iResult;
	}

	//==================================================================
	@Override
	public RFIDResults deleteAllPreFilters(int antenna)
	{
        // Clears every filter by sending a SetSelectRecords whose single slot is null. The antenna
        // argument is not used in the command.
        logger.log(Level.INFO, "DeleteAllPreFilters");
        RFIDResults rfidResult;
		if ( tryAcquireLock() )
		{
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
				Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
				setSelectRecords.SelectRecord = new Param_SelectRecord[1];
				sendCommand(setSelectRecords);
                // doSelect is cleared only when the reader reports success; on any other status it
                // keeps its value.
                if((rfidResult = getStatus("SetSelectRecords", (Command) null))==RFIDResults.RFID_API_SUCCESS)
                    doSelect = false;
			}
			catch (IOException eIO)
            {
                logger.log(Level.WARNING, "IO Error occurred in sending commands", eIO);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                rfidResult = RFIDResults.RFID_COMM_SEND_ERROR;
            }
			finally
            {
                releaseLock();
            }
		} 
		else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
            rfidResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		
		return rfidResult;
	}

	//==================================================================
	@Override
	public int deletePreFilter(int handle, short antenna, int index)
	{
        // Removes one filter by its position in the reader's current list, fetched first just as
        // in addPreFilter.
        logger.log(Level.INFO, "DeletePreFilter");
		int iResult;
		if ( tryAcquireLock() )
		{
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try
            {
                sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
				Command_SetSelectRecords params = new Command_SetSelectRecords();
				RFIDResults result;
                if((result = getStatus("SetSelectRecords",params))==RFIDResults.RFID_API_SUCCESS)
				{
					// A missing list or an index outside 0 to length-1 returns
					// RFID_FILTER_INVALID_INDEX. This happens inside the try, so the lock is still
					// released.
					if (params.SelectRecord == null || index < 0 || index >= params.SelectRecord.length)
                    {
                        logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                        return RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
                    }
                    else
					{
						// Removing the only record sends the same one-null-slot clearing command
						// as deleteAllPreFilters and clears doSelect on success.
						if (params.SelectRecord.length == 1)
						{
							Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
							setSelectRecords.SelectRecord = new Param_SelectRecord[1];

							sendCommand(setSelectRecords);
                            if((result=getStatus("SetSelectRecords",(Command) null))==RFIDResults.RFID_API_SUCCESS)
                                doSelect = false;
							iResult = result.getValue();
						}
						else
						{
							Command_SetSelectRecords setSelectRecord = new Command_SetSelectRecords();

							ArrayList<Param_SelectRecord> tempList = new ArrayList<Param_SelectRecord>();
							Collections.addAll(tempList, params.SelectRecord);

							// remove(int) deletes by position and shifts later records down. With
							// [A,B,C] and index 1, the list sent is [A,C], and C's index changes
							// from 2 to 1.
							tempList.remove(index); 
							tempList.trimToSize();
							// The target array has exactly the remaining count, so toArray fills
							// it in place rather than allocating a new one.
							setSelectRecord.SelectRecord = new Param_SelectRecord[params.SelectRecord.length-1];
							tempList.toArray(setSelectRecord.SelectRecord);
							sendCommand(setSelectRecord);
                            iResult = getStatus("SetSelectRecords",(Command) null).getValue();
                        }
					}
				}
				else
                {
                    // A failed fetch is only logged and returned; the reader's list is not
                    // changed.
                    logger.log(Level.INFO, "DeletePreFilter results value: " + result.getValue());
                    iResult = result.getValue();
                }
			}
			catch (IOException eIO)
            {
                logger.log(Level.WARNING, "IO Error occurred in sending commands", eIO);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                iResult = RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            }
			finally
			{
			    releaseLock();
			}
		}
		else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
            iResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
		}
		return iResult;
	}

	//==================================================================
	@Override
	public String describeResult(RFIDResults iResult)
	{
		// Returns the enum constant's string form; no reader call or lock is involved.
		String szResult = iResult.toString();
		return szResult;
	}

    @Override
    public RFIDResults getReaderTime(int handle, ErrorDetails errorDetails)
    {
        // Copies the stored error record into the caller's object field by field, without taking
        // the lock or contacting the reader. Year through Milliseconds are copied into the
        // caller's existing systemTime, so that object must already exist.
        if(this.errorLog == null)
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        else
        {
            errorDetails.responseFlag = this.errorLog.responseFlag;
            errorDetails.additionalFlag = this.errorLog.additionalFlag;
            errorDetails.ngeAdditionalInfo = this.errorLog.ngeAdditionalInfo;
            errorDetails.ngePacketSequenceInfo = this.errorLog.ngePacketSequenceInfo;

            errorDetails.systemTime.Year = this.errorLog.systemTime.Year;
            errorDetails.systemTime.Month = this.errorLog.systemTime.Month;
            errorDetails.systemTime.Day = this.errorLog.systemTime.Day;
            errorDetails.systemTime.DayOfWeek = this.errorLog.systemTime.DayOfWeek;
            errorDetails.systemTime.Hour = this.errorLog.systemTime.Hour;
            errorDetails.systemTime.Minute = this.errorLog.systemTime.Minute;
            errorDetails.systemTime.Second = this.errorLog.systemTime.Second;
            errorDetails.systemTime.Milliseconds = this.errorLog.systemTime.Milliseconds;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    //==================================================================
    @Override
    public RFIDResults purgeTags(int antenna)
    {
        // Discards queued tag responses and asks the reader to purge its tags, under the same lock
        // pattern. The antenna argument is not sent.
        logger.log(Level.INFO, "PurgeTags");
		RFIDResults rfidResult;
		if ( tryAcquireLock() )
		{
		    try
            {
                // The clear runs before the purge command is sent, so responses queued from
                // earlier reads are dropped first.
                responseQueue2.clear();
				Command_PurgeTags setPurgeTag = new Command_PurgeTags();
				sendCommand(setPurgeTag);
				rfidResult = getStatus("PurgeTags", (Command) null);
                logger.log(Level.INFO, "PurgeTags results value: " + rfidResult.getValue());
            }
			catch (IOException eIO)
            {
                logger.log(Level.WARNING, "IO Error occurred in sending purgetag command", eIO);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                rfidResult = RFIDResults.RFID_COMM_SEND_ERROR;
            }
			finally
			{
			    releaseLock();
			}
		}
		else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
			rfidResult = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		return rfidResult;
	}

    @Override
    public RFIDResults getBatchedTags(int arg0) {
	    // Unlike the other commands here, this takes no lock and does not reset the recorded
	    // error; it sends GetTags and returns that command's status.
	    try {
			Command_GetTags setGetTag = new Command_GetTags();
			sendCommand(setGetTag);
			
			RFIDResults rfidResult = getStatus("GetTags", (Command) null);
            logger.log(Level.INFO, "GetBatchedTags results : " +rfidResult );
            return rfidResult;
		} catch (IOException eIO) {
            logger.log(Level.WARNING, "IO Error occurred in sending getbatchedtag command", eIO);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
		}
	}
}

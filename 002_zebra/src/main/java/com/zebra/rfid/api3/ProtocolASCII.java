package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BrandCheck;
import com.zebra.ASCII_SDK.Command_Inventory;
import com.zebra.ASCII_SDK.Command_LocateTag;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.Command_abort;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_AccessConfig;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_ReaderPowerState;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * ASCII protocol implementation. Each reader operation follows the same pattern: take lockApi,
 * send, read the status through GetStatus, and release the lock in finally. If the lock is not
 * taken, RFID_API_LOCK_ACQUIRE_FAILURE is returned and nothing is sent.
 */
class ProtocolASCII extends ProtocolAbstract {

	// Status from reader
	private static final String CONNECTION_SUCCESS = "Connection Successful";
	private static final String BATCH_MODE_STATUS = "Inventory Started in Batch Mode";
	private static final String CONNECT_PW_ERROR = "Password mismatch error";

	/**
	 * Bounded tag data queue. The single-access queues hold only 10 responses each.
	 */
	private static final int TAG_DATA_CAPACITY = 120000;
	private static final int TAG_DATA_CAPCITY_SINGLEQ = 10;
	private static final String TAG = "RFIDAPI3";
	

	// For single tag read access, responses will be handled here
	protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPCITY_SINGLEQ);
	/**
	 * These queues are static, so all instances share them.
	 */
	protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPCITY_SINGLEQ);
	private int SINGLE_ACCESS_TIMEOUT=500;
	private int accessTimeout =5000;//5 seconds
	// Sync variables for access operations
	protected static boolean syncReadWait = false, syncWriteWait = false,
			syncFastWriteWait = false, syncLockWait = false,
			syncKillWait = false, syncBlockWriteWait = false,
			syncBlockEraseWait = false, syncBlockPermaLockWait = false;

	private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
	private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
	// To hold whether start, stop triggers need to be restored after access op

	private static Boolean restoreTriggers = false;
	/**
	 * Static flag that decides whether inventory applies select records. It is shared across
	 * instances.
	 */
	private static boolean prefilterCheck=false;

	private ASCIIHelper AsciiHelper;
	private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
	private BlockingQueue<Object> wifiResponseMsgQueue=new LinkedBlockingQueue<Object>();

	private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPACITY);

	private TAG_DATA tag_data;
	private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<TagAccess.Sequence.Operation>();
	private Integer HHeventData = null;
	private Integer HHeventType = null;

	private BATCH_MODE_EVENT BMeventData = null;
	private ERROR_INFO errorInfo;
	private OPERATION_END_SUMMARY operation_end_summary = null;

	private POWER_EVENT power_event = null;
	private BATTERY_EVENT battery_event = null;
	private CRADLE_EVENT cradle_event = null;
	private DISCONNECTION_EVENT_DATA disconnect_event = null;
	private WPA_EVENT wpa_event = null;
	private TEMPERATURE_ALARM_DATA temperature_event = null;

	/**
	 * Reset to 1 at the start of inventory, brand check and locate calls.
	 */
	private int accessSeqInProgress = 1;// access events are the events generated after stop events , a counter to
	// identify access sequence.
	private AtomicBoolean APILock=new AtomicBoolean(false);
	private Object lockEventData = new Object(); 

	private Command_SetSelectRecords setAccessSelectRecords;
	private Command_SetQueryParams setAccessQueryParams;
	private boolean internalAccessOperation = false;// variable used to identify tagdata to raise tag event
	private Boolean stopEventAccessWait=null;
	private Object stopEventAccess=new Object();
	private boolean firstStartEvent=false;
	private boolean multiLocate;
	private boolean fingerRestMode;
	private int fingerRestTime = 0;

	private INFO_EVENT info_event = null; 
	static Response_ReaderPowerState responseReaderPowerState;

	private final int MAX_EP_CONFIG_SET_LENGTH =1024;
	private boolean lock=false;
	
	private long lastEventTime = 0;
	private long lastEventTimeUnlcok = 0;
	
	// Internal reader logs
		private enum Logstates {
			REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE,
			NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE 
		};
	ProtocolASCII(BlockingQueue<String> btData) {

		AsciiHelper = new ASCIIHelper(btData, responseStatusMessages,
				responseEvent, responseTagDataMessages,wifiResponseMsgQueue);
	}
	 /**
	  * This constructor leaves AsciiHelper null until initProtocol is called.
	  */
	 ProtocolASCII() {
	    	
		}
	@Override
	public RFIDResults initProtocol(BlockingQueue<String> btData) {
		// Any helper already set is replaced, along with its binding to btData.
		AsciiHelper = new ASCIIHelper(btData, responseStatusMessages,
				responseEvent, responseTagDataMessages,wifiResponseMsgQueue);
		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults Connect(String hostName, int port, String password) {
		// Host and port connections are not offered by this protocol.
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	@Override
	public JSONObject getMode() {
		return null;
	}
	
	@Override
	public void setOperatingMode(ENUM_OPERATING_MODE operatingMode) {
		//Not Supported
	}

	@Override
	public void setInventoryModeSettings(String unit, int value) {

	}
	@Override	
	public void setportalModeSettings(int port,String signal,int stopInterval){

	}
	@Override
	public RFIDResults UpdateFirmware(String path,String ip)
	{
		//Not Supported
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;

	}

	@Override
	public RFIDResults setNGEErrorLogs(boolean nGEErrorLogEnabler) {
		//Not Supported
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	@Override
	public RFIDResults setNGELogs(boolean nGEErrorLogEnabler) {
		//Not Supported
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}
	
	@Override
	public void LogErrorFromTransport(String errorMsg)
	{
	}
	
	@Override
	protected RFIDResults PerformInventory(int readerHandle,
			PostFilter postFilter, AntennaInfo param_antennaInfo,
			TriggerInfo param_triggerInfo) {
		if(lockApi())
		{
			try
			{
				// An empty success entry is logged first, so a later error entry replaces it.
				logError(RFIDResults.RFID_API_SUCCESS,"");
				RFIDResults result;
				accessSeqInProgress=1;

				Command_Inventory inventoryCommand = new Command_Inventory();
				Param_AccessConfig accessConfig = new Param_AccessConfig();

				// DoSelect follows the static prefilterCheck set by other calls.
				if(prefilterCheck)
				{
					accessConfig.setDoSelect(true);
				}
				else
				{
					accessConfig.setDoSelect(false);
				}

				inventoryCommand.AccessConfig = accessConfig;

				// Clearing before sending, not after, keeps this command's reply in the status
				// queue.
				responseStatusMessages.clear();
				sendCommand(inventoryCommand);
				result = GetStatus("Inventory", null);
				if(result == RFIDResults.RFID_API_SUCCESS)
				{
					// The reader action runs only after a successful status. No reader action runs
					// on failure or on an IO error.
					API3TransportWrapper.performReaderAction(5);
				}
				return result;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending inventory command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in PerformInventory");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	protected RFIDResults StopInventory(int readerHandle) {
		if(lockApi())
		{
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				RFIDResults result;
				sendCommand(new Command_abort());
				// Batch mode is marked stopped as soon as the abort is sent, whatever status
				// follows. If the send throws, the flag is left unchanged.
				ASCIIHelper.BatchModeRunning = false;
				result = GetStatus("abort", null);
				if(result == RFIDResults.RFID_API_SUCCESS)
				{
					// Reached only when the abort status is a success.
					API3TransportWrapper.performReaderAction(6);
				}
				return result;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending stop command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in StopInventory");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	protected RFIDResults PerformBrandCheck(int readerHandle, String brandID,
			int epcLength) {
		if(lockApi())
		{
			try
			{
				logError(RFIDResults.RFID_API_SUCCESS,"");
				// Resetting the access sequence counter here matches the other start operations.
				accessSeqInProgress=1;
				// brandID is read as hex, so "1A2B" becomes 6699. A null, non-hex or over-int
				// value ends in RFID_API_PARAM_ERROR. epcLength is cast to short, so values above
				// 32767 wrap.
				int iBrandID = Integer.parseInt(brandID, 16);

				Command_BrandCheck brandCheckCommand = new Command_BrandCheck();
				brandCheckCommand.setbrandid(iBrandID);
				brandCheckCommand
				.setepclength((short) epcLength);

				sendCommand(brandCheckCommand);

				return GetStatus("BrandCheck", null);
			} catch (NumberFormatException nfExcep) {
				logError(RFIDResults.RFID_API_PARAM_ERROR,"Number format exception occurred in sending brandcheck command");
				return RFIDResults.RFID_API_PARAM_ERROR;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending brandcheck command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in PerformBrandCheck");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}

	}

	@Override
	protected RFIDResults StopAccess(int readerHandle) {
		if(lockApi())
		{
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				sendCommand(new Command_abort());
				// Same abort command as StopInventory, but the batch-mode flag and the reader
				// action are left alone.
				return GetStatus("abort", null);
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending abort/stopAccess command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in StopAccess");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults PerformTagLocationing(int readerHandle, String tagID,
			String epm, AntennaInfo antennaInfo) {
		if(lockApi())
		{
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				accessSeqInProgress=1;
				Command_LocateTag locateTag = new Command_LocateTag();
				locateTag.setepc((byte[])ASCIIUtil.ParseArrayFromString(tagID, "byteArray", "HEX"));
				// The EPC mask is optional. When it is null, only the EPC is sent.
				if (epm != null) {
					locateTag.setepm((byte[])ASCIIUtil.ParseArrayFromString(epm, "byteArray", "HEX"));
				}
				sendCommand(locateTag);
				return GetStatus("LocateTag", null);
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending locateTag command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in PerformTagLocationing");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults PerformMultiTagLocationing(int readerHandle,TagPatternBase[] tagPatternFilters,
			MultiLocateParams multiLocateParams, AntennaInfo antennaInfo) {


		// This value is returned only if the locate step is never reached, which the code never
		// does. The attribute block either returns or overwrites it.
		RFIDResults result=RFIDResults.RFID_API_UNKNOWN_ERROR;

		// In case of multitag locate if parameters are sent need to use SetAttribute to send those parameters

		if(multiLocateParams!=null)
		{

			// One SetAttribute object is reused for all three writes, so type "B" carries over to
			// 1953 and 1954.
			SetAttribute setattrib =new SetAttribute();
			setattrib.setAttnum(1952);
			setattrib.setAtttype("B");
			// Lock values are sent as decimal strings.
			setattrib.setAttvalue(new Integer(multiLocateParams.lock_on).toString());
			SetAttribute(readerHandle, setattrib);

			setattrib.setAttnum(1953);
			setattrib.setAttvalue(new Integer(multiLocateParams.lock_off).toString());
			SetAttribute(readerHandle, setattrib);

			setattrib.setAttnum(1954);
			setattrib.setAttvalue(new Integer(multiLocateParams.lock_off_time).toString());
			// Only the third attribute's result is checked. The results of the first two writes
			// and of every profile attribute are not.
			result= SetAttribute(readerHandle, setattrib);
			if(result!= RFIDResults.RFID_API_SUCCESS)
			{
				return result;
			}
			for (MultiLocateParams.Profile profile:  multiLocateParams.getProfiles()){

				for (SetAttribute attr :profile.getAttribute()){
					SetAttribute(readerHandle,attr);
				}
			}


			//end attribute settings
		}

		//call add prefilter with tagpatternfilter and make set select record

		PRE_FILTER[] array = new PRE_FILTER[tagPatternFilters.length];
		int idx = 0;
		for (TagPatternBase tagPatternBase : tagPatternFilters) {
			array[idx] = new PRE_FILTER();
			array[idx].bitOffset=(short) tagPatternBase.getBitOffset();
			array[idx].tagPattern=tagPatternBase.getTagPattern();
			// The bit count covers the whole pattern. For example, a 12-byte pattern gives 96
			// bits.
			array[idx].tagPatternBitCount=(short) (tagPatternBase.getTagPattern().length*8);
			array[idx].memoryBank=tagPatternBase.getMemoryBank();
			array[idx].bitOffset=(short) tagPatternBase.getBitOffset();
			// Every pattern uses the same state-aware action on inventoried state S0.
			array[idx].filterAction=FILTER_ACTION.FILTER_ACTION_STATE_AWARE;
			array[idx].filterActionParams=new FILTER_ACTION_PARAMS();
			array[idx].filterActionParams.stateAwareParams=new STATE_AWARE_ACTION_PARAMS();
			array[idx].filterActionParams.stateAwareParams.stateAwareAction=STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B;
			array[idx].filterActionParams.stateAwareParams.target=TARGET.TARGET_INVENTORIED_STATE_S0;
			array[idx].truncateAction = TRUNCATE_ACTION.TRUNCATE_ACTION_UNSPECIFIED;
			idx++;
		}

		// The attribute writes and the prefilter run before lockApi, so only the locate command
		// itself is sent under the API lock. A prefilter failure returns its mapped status before
		// any locate command goes out.
		int ret= AddPreFilter(readerHandle, array,null);
		if (ret != RFIDResults.RFID_API_SUCCESS.getValue())
		{
			return  RFIDResults.GetRfidStatusValue(ret);
		}
		
		// Both flags are set before the lock is tried, so they change even when the lock fails.
		// prefilterCheck is static, so every instance's next PerformInventory sends DoSelect
		// false.
		multiLocate=true;
		prefilterCheck=false;
		if(lockApi())
		{
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				accessSeqInProgress=1;
				Command_LocateTag locateTag = new Command_LocateTag();
				locateTag.setMultiEnable(true);
				sendCommand(locateTag);
				return GetStatus("LocateTag", null);
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending locateTag command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in PerformMultiTagLocationing");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
	@Override
	public RFIDResults StopTagLocationing(int readerHandle) {
		if(lockApi())
		{
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				sendCommand(new Command_abort());
				RFIDResults results= GetStatus("abort", null);
				// After a multi-tag locate, a select-records command with one unset record is
				// sent. Its status is ignored, and the abort status is what gets returned.
				// multiLocate is reset only if that send does not throw.
				if(multiLocate)
				{
					Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
					// The array holds one null element.
					Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
					setSelectRecords.SelectRecord = selectRecord;
					sendCommand(setSelectRecords);
					GetStatus("SetSelectRecords", null);
					multiLocate=false;
				}
				return results;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending abort/stoptagLocate command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in StopTagLocationing");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults GetTagStorageSettings(TagStorageSettings tagStorageSettings)
	{
		if(lockApi())
		{
			logError(RFIDResults.RFID_API_SUCCESS,"");
			try {
				// GetStatus is given reportConfig, and its ReportConfig is read only on success.
				// On failure the caller's settings stay as they were.
				sendCommand(COMMAND_TYPE.COMMAND_SETREPORTCONFIG, CONFIG_TYPE.CURRENT);
				Command_SetReportConfig reportConfig = new Command_SetReportConfig();
				RFIDResults results = GetStatus("SetReportConfig",reportConfig);
				if(results == RFIDResults.RFID_API_SUCCESS)
				{
					// Fields are added in this fixed order. If none are enabled, an empty array is
					// set.
					ArrayList<TAG_FIELD> tag_fields = new ArrayList<TAG_FIELD>();
					if(reportConfig.ReportConfig.getIncTagSeenCount())
						tag_fields.add(TAG_FIELD.TAG_SEEN_COUNT);
					if(reportConfig.ReportConfig.getIncFirstSeenTime())
						tag_fields.add(TAG_FIELD.FIRST_SEEN_TIME_STAMP);
					if(reportConfig.ReportConfig.getIncLastSeenTime())
						tag_fields.add(TAG_FIELD.LAST_SEEN_TIME_STAMP);
					if(reportConfig.ReportConfig.getIncPC())
						tag_fields.add(TAG_FIELD.PC);
					if(reportConfig.ReportConfig.getIncPhase())
						tag_fields.add(TAG_FIELD.PHASE_INFO);
					if(reportConfig.ReportConfig.getIncRSSI())
						tag_fields.add(TAG_FIELD.PEAK_RSSI);
					if(reportConfig.ReportConfig.getIncChannelIndex())
						tag_fields.add(TAG_FIELD.CHANNEL_INDEX);

					// This overwrites any tag fields previously set on tagStorageSettings.
					tagStorageSettings.setTagFields(tag_fields.toArray(new TAG_FIELD[tag_fields.size()]));
				}
				return results;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching reportconfig");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally
			{
				unLockApi();
			}
		}
		else
		{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetTagStorageSettings");
			return  RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
}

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
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.Command_GetRegion;
import com.zebra.ASCII_SDK.Command_SetAntennaConfiguration;
import com.zebra.ASCII_SDK.Command_SetRegulatory;
import com.zebra.ASCII_SDK.Response_RegulatoryConfig;
import com.zebra.ASCII_SDK.Command_GetTags;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import java.util.Arrays;
import java.util.Collections;
import java.util.logging.Level;
import com.zebra.ASCII_SDK.Command_ProtocolConfig;
import com.zebra.ASCII_SDK.Command_GetBatteryHealth;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetPowerState;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_SetPowerState;
import com.zebra.ASCII_SDK.Command_UserFeedback;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;
import com.zebra.ASCII_SDK.Command_GetAllSupportedRegions;
import com.zebra.ASCII_SDK.Response_TagData;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_Log;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.Command_authenticate;
import com.zebra.ASCII_SDK.Command_crypto;
import com.zebra.ASCII_SDK.Command_readbuffer;
import com.zebra.ASCII_SDK.Command_untraceable;
import com.zebra.ASCII_SDK.Param_UntraceableConfig;
import com.zebra.ASCII_SDK.Command_CertificateConfig;
import com.zebra.ASCII_SDK.Param_WifiConfig;
import com.zebra.ASCII_SDK.Response_WPAScan;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import com.zebra.ASCII_SDK.Command_FriendlyName;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_getCradlestatus;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Command_Lock;
import com.zebra.ASCII_SDK.ENUM_ACCESS_PERMISSIONS;
import android.os.SystemClock;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_TYPE;
import android.os.Build;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_Connect;
import com.zebra.ASCII_SDK.Command_Reset;
import com.zebra.ASCII_SDK.Response_Status;
import java.util.Calendar;
import java.util.concurrent.TimeUnit;
import com.zebra.ASCII_SDK.Command_Read;
import com.zebra.ASCII_SDK.Command_Write;
import com.zebra.ASCII_SDK.Response_TagProximityPercent;
import com.zebra.ASCII_SDK.Command_Kill;
import com.zebra.ASCII_SDK.Command_BlockErase;
import com.zebra.ASCII_SDK.Command_BeginAccessSequence;
import com.zebra.ASCII_SDK.Command_BlockPermaLock;
import com.zebra.ASCII_SDK.Command_EndAccessSequence;
import com.zebra.ASCII_SDK.Command_ExecAccessSequence;
import com.zebra.ASCII_SDK.Command_EndpointConfig;
import com.zebra.ASCII_SDK.Command_GetEndpointNames;
import com.zebra.ASCII_SDK.Command_IotConfig;
import java.util.Locale;
import android.content.Context;
import android.net.Uri;
import com.zebra.ASCII_SDK.Command_BatteryStats;
import com.zebra.ASCII_SDK.Command_ChargeTerminal;
import java.util.Objects;

/**
 * Implements the reader calls over the ASCII command set. Each public method takes lockApi() first
 * and returns RFID_API_LOCK_ACQUIRE_FAILURE without sending anything if it cannot get the lock.
 */
/**
 * Carries out reader requests by sending ASCII protocol commands and turning the reader's replies
 * into API results.
 */
/**
 * Reader calls for the ASCII protocol. Calls that send commands run between lockApi and unLockApi,
 * and tag reads are served from an in-memory queue rather than by querying the reader.
 */
/**
 * ASCII protocol handler. Each reader operation takes the API lock, sends one command, maps the
 * reader status to an RFIDResults value and releases the lock.
 */
/**
 * Wi-Fi and certificate commands for the reader. Each call builds an ASCII command object, sends
 * it and reads the status under the response name tied to that command. Most calls do this while
 * holding the API lock.
 */
/**
 * ASCII-protocol implementation. Each public command takes the API lock, sends one command and
 * turns the reader's reply into an RFIDResults. The lock is always released in finally. If the
 * lock cannot be taken, RFID_API_LOCK_ACQUIRE_FAILURE is returned and nothing is sent.
 */
/**
 * ProtocolASCII
 * This class is used to send RFID commands to ASCII readers and check the reader response.
 */
/**
 * Sends C1G2 access operations to the reader as ASCII protocol commands and maps each reply to an
 * RFIDResults value.
 */
/**
 * ASCII-protocol implementation of the endpoint and IoT configuration calls. Each request is sent,
 * and then GetStatus is called with the command's name. Values read back are taken from the
 * matching response on AsciiHelper.
 */
/**
 * ASCII-protocol implementation of the reader API. Most overrides return
 * RFID_READER_FUNCTION_UNSUPPORTED without sending anything. Charge-terminal control and battery
 * statistics are the calls that talk to the reader, and only one of them may run at a time.
 */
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
	

	/**
	 * Both queues are static, so every instance shares them, and each holds at most 10 messages.
	 * Each access method clears its queue before sending so that responses from an earlier
	 * operation are not matched to this one.
	 */
    // Single Access respond from module
	/**
	 * Shared by every instance and cleared before each access command, so it holds only the tag
	 * responses that arrive for the command in flight. It can hold at most 10 responses.
	 */
    /**
     * Static, so every instance shares it. It holds up to 10 single-access replies, and the block
     * permalock wait loop drains it.
     */
	// For single tag read access, responses will be handled here
	protected static BlockingQueue<ResponseMsg> singleAccessResponseMsg = new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPCITY_SINGLEQ);
	/**
	 * These queues are static, so all instances share them.
	 */
	protected static BlockingQueue<ResponseMsg> singleAccesstagdataQ = new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPCITY_SINGLEQ);
    /**
     * Bounds waitForStopEvent in milliseconds, so a single-tag read waits at most about 500 ms for
     * the stop event before looking at the tag data queue.
     */
	private int SINGLE_ACCESS_TIMEOUT=500;
    // Stop trigger timeout used for access operations
	private int accessTimeout =5000;//5 seconds
	// Sync variables for access operations
    // Set while a write, lock or kill operation waits for its tag response
	/**
	 * Static. Raised only on the tag-ID path of block permalock. It is lowered on a send failure,
	 * on a failed status, and always when that method returns.
	 */
	protected static boolean syncReadWait = false, syncWriteWait = false,
			syncFastWriteWait = false, syncLockWait = false,
			syncKillWait = false, syncBlockWriteWait = false,
			syncBlockEraseWait = false, syncBlockPermaLockWait = false;

    // Indicates the stop trigger
	private static Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
	private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
	/**
	 * Static, so this flag is shared by every instance. It is cleared before triggers are
	 * restarted, so one set of the flag restarts them at most once.
	 */
	// To hold whether start, stop triggers need to be restored after access op

	private static Boolean restoreTriggers = false;
    /**
     * This flag is static, so every instance of this class shares it. It is set before each
     * select-record send, whatever the reader answers, and is cleared only after a successful
     * clear.
     */
    /**
     * Static, so it is shared by every instance. It is set once any pre-filter read returns select
     * records, and nothing here sets it back to false.
     */
    /**
     * Static, so the flag is shared by every instance. It is set once a tag prefilter has been
     * sent, and cleared only on restore when no saved select records exist.
     */
    //prefilter, access operation and inventory
	/**
	 * Static flag that decides whether inventory applies select records. It is shared across
	 * instances.
	 */
	private static boolean prefilterCheck=false;

	private ASCIIHelper AsciiHelper;
    /**
     * Replies arrive here as Response_Status or Command objects and GetStatus takes them in
     * arrival order. A reply left unconsumed is read by the next command's wait.
     */
	private BlockingQueue<IMsg> responseStatusMessages = new LinkedBlockingQueue<IMsg>();
    /**
     * Holds an event type followed by its message text.
     */
    //Event for stop
	private BlockingQueue<Object> responseEvent = new LinkedBlockingQueue<Object>();
    /** Wifi asccii command responsce messages queue */
	private BlockingQueue<Object> wifiResponseMsgQueue=new LinkedBlockingQueue<Object>();

    /**
     * The queue is bounded at 120000 messages. PurgeTags empties it before asking the reader to
     * purge.
     */
	/**
	 * Tag responses waiting to be handed out, bounded at 120000 entries. Every reader below takes
	 * them oldest first.
	 */
    /**
     * Bounded to 120000 tag responses; every other queue here is unbounded.
     */
	private BlockingQueue<ResponseMsg> responseTagDataMessages = new ArrayBlockingQueue<ResponseMsg>(TAG_DATA_CAPACITY);

	private TAG_DATA tag_data;
	/**
	 * Pending access-sequence operations, capped at 10 by AddOperationToAccessSequence.
	 */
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
	 * 1 means normal inventory; values above 1 make GetReadTags expand each response into one
	 * entry per access operation.
	 */
    /**
     * Set to the operation count just before the list is cleared, so it holds the size of the last
     * sequence that ran.
     */
	/**
	 * Reset to 1 at the start of inventory, brand check and locate calls.
	 */
	private int accessSeqInProgress = 1;// access events are the events generated after stop events , a counter to
	// identify access sequence.
	/**
	 * Busy flag shared by the lock-guarded reader calls in this class. A second call made while
	 * one is in flight is not queued. It fails at once with RFID_API_LOCK_ACQUIRE_FAILURE.
	 */
	private AtomicBoolean APILock=new AtomicBoolean(false);
	private Object lockEventData = new Object(); 

    /**
     * Filled from the reader when setAccessPrefilter runs with storeRestore true. The restore path
     * sends these back and reads them without a null check, so a store must come first.
     */
	private Command_SetSelectRecords setAccessSelectRecords;
	private Command_SetQueryParams setAccessQueryParams;
    // If the access operation intenally calls for inventory start and trigger
	private boolean internalAccessOperation = false;// variable used to identify tagdata to raise tag event
	private Boolean stopEventAccessWait=null;
	private Object stopEventAccess=new Object();
    /**
     * Set and cleared together with internalAccessOperation around write retries.
     */
	private boolean firstStartEvent=false;
	private boolean multiLocate;
    /**
     * Written together by setFingerRestMode; the time is kept as given.
     */
    /**
     * Protection with finger rest
     */
	private boolean fingerRestMode;
	private int fingerRestTime = 0;

	private INFO_EVENT info_event = null; 
	static Response_ReaderPowerState responseReaderPowerState;

	private final int MAX_EP_CONFIG_SET_LENGTH =1024;
	private boolean lock=false;
	
	private long lastEventTime = 0;
	private long lastEventTimeUnlcok = 0;
	
    /**
     * Names accepted by SetReaderLog and GetReaderLog through Logstates.valueOf; the caller's
     * string must spell a constant exactly.
     */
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

	/**
	 * Every field starts excluded; each listed field then flips to included. An empty array
	 * reports no optional fields, duplicates are harmless, other TAG_FIELD values are ignored, and
	 * a null array throws NullPointerException.
	 */
	private Command_SetReportConfig GetCommandTagStorageSettings(TagStorageSettings tagStorageSettings) {
		Command_SetReportConfig setReportConfig = new Command_SetReportConfig();
		setReportConfig.ReportConfig = new Param_ReportConfig();
		setReportConfig.ReportConfig.setExcChannelIndex(true);
		setReportConfig.ReportConfig.setExcFirstSeenTime(true);
		setReportConfig.ReportConfig.setExcLastseenTime(true);
		setReportConfig.ReportConfig.setExcPC(true);
		setReportConfig.ReportConfig.setExcPhase(true);
		setReportConfig.ReportConfig.setExcRSSI(true);
		setReportConfig.ReportConfig.setExcTagSeenCount(true);

		TAG_FIELD[] tagFields = tagStorageSettings.getTagFields();
		for (int i = 0; i < tagFields.length; i++) {
			if (tagFields[i] == TAG_FIELD.TAG_SEEN_COUNT) {
				setReportConfig.ReportConfig.setIncTagSeenCount(true);
				setReportConfig.ReportConfig.setExcTagSeenCount(false);
			} else if (tagFields[i] == TAG_FIELD.FIRST_SEEN_TIME_STAMP) {
				setReportConfig.ReportConfig.setIncFirstSeenTime(true);
				setReportConfig.ReportConfig.setExcFirstSeenTime(false);
			} else if (tagFields[i] == TAG_FIELD.LAST_SEEN_TIME_STAMP) {
				setReportConfig.ReportConfig.setIncLastSeenTime(true);
				setReportConfig.ReportConfig.setExcLastseenTime(false);
			} else if (tagFields[i] == TAG_FIELD.PEAK_RSSI) {
				setReportConfig.ReportConfig.setIncRSSI(true);
				setReportConfig.ReportConfig.setExcRSSI(false);
			} else if (tagFields[i] == TAG_FIELD.PC) {
				setReportConfig.ReportConfig.setIncPC(true);
				setReportConfig.ReportConfig.setExcPC(false);
			} else if (tagFields[i] == TAG_FIELD.PHASE_INFO) {
				setReportConfig.ReportConfig.setIncPhase(true);
				setReportConfig.ReportConfig.setExcPhase(false);
			} else if (tagFields[i] == TAG_FIELD.CHANNEL_INDEX) {
				setReportConfig.ReportConfig.setIncChannelIndex(true);
				setReportConfig.ReportConfig.setExcChannelIndex(false);
			} else if (tagFields[i] == TAG_FIELD.ALL_TAG_FIELDS) {
				setReportConfig.ReportConfig.setIncTagSeenCount(true);
				setReportConfig.ReportConfig.setExcTagSeenCount(false);
				setReportConfig.ReportConfig.setIncFirstSeenTime(true);
				setReportConfig.ReportConfig.setExcFirstSeenTime(false);
				setReportConfig.ReportConfig.setIncLastSeenTime(true);
				setReportConfig.ReportConfig.setExcLastseenTime(false);
				setReportConfig.ReportConfig.setIncRSSI(true);
				setReportConfig.ReportConfig.setExcRSSI(false);
				setReportConfig.ReportConfig.setIncPC(true);
				setReportConfig.ReportConfig.setExcPC(false);
				setReportConfig.ReportConfig.setIncPhase(true);
				setReportConfig.ReportConfig.setExcPhase(false);
				setReportConfig.ReportConfig.setIncChannelIndex(true);
				setReportConfig.ReportConfig.setExcChannelIndex(false);
			}
		}

		return setReportConfig;
	}

	public RFIDResults SetTagStorageSettings(int readerHandle, TagStorageSettings tagStorageSettings) {
		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetTagStorageSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		// This clears the last error before the command, so a later failure is the only one
		// recorded.
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			sendCommand(GetCommandTagStorageSettings(tagStorageSettings));
			return GetStatus("SetReportConfig",null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending reportconfig command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			// This runs after every return in the try block, including the IO failure path, so the
			// lock is never held after the call.
			unLockApi();
		}
	}

	public RFIDResults GetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetSingulationControl");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}		
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			try {
				// The CURRENT config type asks the reader for its active settings. GetStatus then
				// fills the object passed to it, which is read only on success.
				sendCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
				Command_SetQueryParams setQueryParams = new Command_SetQueryParams();
				// On failure the caller's singulationControl is left untouched.
				RFIDResults result = GetStatus("SetQueryParams",setQueryParams);
				if(result==RFIDResults.RFID_API_SUCCESS)
				{
					singulationControl.setTagPopulation((short)setQueryParams.getPopulation());
					singulationControl.setSession(SESSION.GetSession(setQueryParams.getQuerySession().getEnumValue()));
					singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(setQueryParams.getQueryTarget().getEnumValue()));
					// The reader's codes map differently from the write side: 3 is asserted, 2 is
					// deasserted, and 0 or 1 are both read as all. Any other code leaves the
					// caller's flag unchanged.
					switch(setQueryParams.getQuerySelect().getEnumValue())
					{

						case 2:
							singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_DEASSERTED);
							break;
						case 3:
							singulationControl.Action.setSLFlag(SL_FLAG.SL_FLAG_ASSERTED);
							break;
						case 0:
						case 1:
							singulationControl.Action.setSLFlag(SL_FLAG.SL_ALL);
							break;
					}
				}
				return result;

			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching queryparams settings");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
		} finally {
			unLockApi();
		}
	}

	private Command_SetQueryParams GetCommandSingulationControl(Antennas.SingulationControl singulationControl) {
		Command_SetQueryParams setQueryParams = new Command_SetQueryParams();
		setQueryParams.setPopulation(singulationControl.getTagPopulation());
		// The SDK flag values map as 0 to asserted, 1 to deasserted and 2 to all. Any other value
		// leaves the query select unset in the command.
		switch (singulationControl.Action.getSLFlag().getValue()) {
			case 0:
				setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_ASSERTED);
				break;
			case 1:
				setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_FLAG_DEASSERTED);
				break;
			case 2:
				setQueryParams.setQuerySelect(ENUM_SL_FLAG.SL_ALL);
				break;
		}
		// Session and target are matched by the text of their numeric value, for example session 1
		// becomes "1", so the numbers on both sides must agree.
		setQueryParams.setQuerySession(ENUM_SESSION.getEnum(singulationControl.getSession().getValue() + ""));
		setQueryParams.setQueryTarget(ENUM_STATE.getEnum(singulationControl.Action.getInventoryState().getValue() + ""));

		return setQueryParams;
	}

	public RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl) {
		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetSingulationControl");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}		
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			sendCommand(GetCommandSingulationControl(singulationControl));
			// Passing null means only the result code is checked and no response fields are
			// parsed.
			return GetStatus("SetQueryParams",null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending queryparams");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	}

	public RFIDResults GetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {
		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStartTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}		
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			try {
				sendCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
				Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
				// On failure the caller's startTrigger keeps its previous values.
				RFIDResults result = GetStatus("SetStartTrigger",setStartTrigger);
				if(result==RFIDResults.RFID_API_SUCCESS)
				{
					// Handheld takes precedence. If neither handheld flag is set, the caller's
					// trigger type is left unchanged.
					if (setStartTrigger.getStartOnHandHeldTrigger()) {
						startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD);
						if (setStartTrigger.getTriggerType().getEnumValue()==0)
							startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
						else if (setStartTrigger.getTriggerType().getEnumValue()==1)
							startTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
						// Casting to int truncates any delay beyond the int range.
						startTrigger.Handheld.setHandheldTriggerTimeout((int) setStartTrigger.getStartDelay());
					} else if (setStartTrigger.getIgnoreHandHeldTrigger()) {
						// Repeat is checked before no-repeat, so a response with both set reads as
						// periodic.
						if (setStartTrigger.getRepeat()) {
							startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC);
							startTrigger.Periodic.setPeriod((int) setStartTrigger.getStartDelay());
						} else if (setStartTrigger.getNoRepeat()) {
							startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
						}
					}
				}
				return result;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching starttrigger settings");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
		} finally {
			unLockApi();
		}
	}


	/**
	 * Trigger types other than handheld, periodic and immediate produce a command with no fields
	 * set.
	 */
	private Command_SetStartTrigger GetCommandStartTrigger(final StartTrigger startTrigger) {
		Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
		if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD) {
			setStartTrigger.setNoRepeat(false);
			setStartTrigger.setRepeat(true);
			setStartTrigger.setIgnoreHandHeldTrigger(false);
			setStartTrigger.setStartOnHandHeldTrigger(true);
			// The caller's handheld timeout is not sent. This fixed delay is sent instead, and a
			// later read reports it as the handheld timeout.
			setStartTrigger.setStartDelay(0x1388);
			if (startTrigger.Handheld.getHandheldTriggerEvent() ==HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
				setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
			} else if (startTrigger.Handheld.getHandheldTriggerEvent() ==HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED) {
				setStartTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
			}
		} else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC) {
			setStartTrigger.setNoRepeat(false);
			setStartTrigger.setIgnoreHandHeldTrigger(true);
			setStartTrigger.setStartOnHandHeldTrigger(false);
			setStartTrigger.setRepeat(true);
			// A periodic trigger stores its period in the start delay field; the read side
			// reverses this when repeat is set.
			setStartTrigger.setStartDelay(startTrigger.Periodic.getPeriod());
		} else if (startTrigger.getTriggerType() == START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE) {
			setStartTrigger.setStartDelay(0);
			setStartTrigger.setNoRepeat(true);
			setStartTrigger.setRepeat(false);
			setStartTrigger.setIgnoreHandHeldTrigger(true);
			setStartTrigger.setStartOnHandHeldTrigger(false);
		}
		return setStartTrigger;
	}

	public RFIDResults SetStartTriggerSettings(int m_hReaderHandle, StartTrigger startTrigger) {

		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			sendCommand(GetCommandStartTrigger(startTrigger));
			return GetStatus("SetStartTrigger",null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending starttrigger command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	}

	public RFIDResults SetKeyLayoutType(int m_hReaderHandle, ENUM_NEW_KEYLAYOUT_TYPE upperTriggerval, ENUM_NEW_KEYLAYOUT_TYPE lowerTriggerval) {
		// This is computed before the lock is taken, so it needs no lock.
		int keymapval = getKeymapval(upperTriggerval.getEnumValue(), lowerTriggerval.getEnumValue());
		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStartTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		try {
			Command_SetAttr keyProperty = new Command_SetAttr();
			keyProperty.setattnum(2269);
			keyProperty.setattvalue(keymapval + "");
			keyProperty.setatttype("B");
			keyProperty.setoffset(0);
			sendCommand(keyProperty);
			return GetStatus("SetAttr",null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending keymap command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}

	}

	//generate keymap value using both the button's values to accomodate the numerical value
	private int getKeymapval(int upperTriggerval, int lowerTriggerval) {
		// With the lower value in 0 to 4, each pair gives a distinct result, for example upper 1
		// and lower 2 give 4 + 5 + 2 = 11.
		int newValue = 0x04 + ((upperTriggerval * 5) + lowerTriggerval);
		return newValue;
	}


	/**
	 * This returns unsupported without taking the lock or contacting the reader.
	 */
	public RFIDResults SetUserDutyCycle(int m_hReaderHandle, ENUM_DUTY_CYCLE duty_cycle) {
		//not supported
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	/**
	 * Callers get null here and must check for it.
	 */
	public ENUM_DUTY_CYCLE GetUserDutyCycle(int m_hReaderHandle) {
		//not supported
		return null;
	}

	public RFIDResults GetStopTriggerSettings(int m_hReaderHandle, StopTrigger stopTrigger) {

		if (!lockApi()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}		
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			try {
				sendCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
				Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
				// On failure the caller's stopTrigger keeps its previous values.
				RFIDResults result = GetStatus("SetStopTrigger",setStopTrigger);
				if(result==RFIDResults.RFID_API_SUCCESS){
					// If neither handheld nor ignore-handheld is set, the caller's trigger type is
					// left unchanged.
					if (setStopTrigger.getStopOnHandHeldTrigger()) {

						stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
						if (setStopTrigger.getTriggerType().getEnumValue()==0)
							stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
						else if (setStopTrigger.getTriggerType().getEnumValue()==1)
							stopTrigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
						stopTrigger.Handheld.setHandheldTriggerTimeout((int)setStopTrigger.getStopTimeout());
						
					} else if (setStopTrigger.getIgnoreHandHeldTrigger()) {

						// Precedence is inventory count, then tag count, then access count, then
						// timeout, and immediate when none is enabled.
						if (setStopTrigger.getEnableStopOnInventoryCount()) {
							stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
							// The (short) cast wraps counts above 32767, for example 40000 becomes
							// -25536.
							stopTrigger.NumAttempts.setN((short)(int)setStopTrigger.getStopInventoryCount());
							stopTrigger.NumAttempts.setTimeout((int)setStopTrigger.getStopTimeout());
						} else if (setStopTrigger.getEnableStopOntagcount()) {
							stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
							stopTrigger.TagObservation.setN((short)(int)setStopTrigger.getStopTagCount());
							stopTrigger.TagObservation.setTimeout((int)setStopTrigger.getStopTimeout());
						} else if (setStopTrigger.getenableStopOnAccessCount()) {
							stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
							stopTrigger.AccessCount.setN((short)setStopTrigger.getStopAccessCount());
							stopTrigger.AccessCount.setTimeout((int)setStopTrigger.getStopTimeout());
						} else if (setStopTrigger.getEnableStopOnTimeout()) {
							stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
							stopTrigger.setDurationMilliSeconds((int)setStopTrigger.getStopTimeout());
						} else {
							stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
						}

					}
				}
				return result;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching stoptrigger settings");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
		} finally {
			unLockApi();
		}
	}


	/**
	 * Builds a stop-trigger command from the API trigger. Each branch sets every enable flag
	 * together with its matching disable flag, so the two flags of a pair always hold opposite
	 * values. A trigger type not matched by any branch yields a command on which no setter was
	 * called.
	 */
	private Command_SetStopTrigger GetCommandStopTrigger(
			StopTrigger stopTrigger) {
		Command_SetStopTrigger setStopTrigger = new Command_SetStopTrigger();
		if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT) {
			setStopTrigger.setStopOnHandHeldTrigger(true);
			setStopTrigger.setIgnoreHandHeldTrigger(false);
			// When the event is neither pressed nor released, the trigger type is left unset, but
			// the timeout settings below still apply.
			if (stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED) {
				setStopTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_PRESS);
			} else if(stopTrigger.Handheld.getHandheldTriggerEvent() == HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED){
				setStopTrigger.setTriggerType(ENUM_TRIGGER_ID.TRIGGER_RELEASE);
			}
			setStopTrigger.setEnableStopOntagcount(false);
			setStopTrigger.setDisableStopOntagcount(true);
			setStopTrigger.setStopTagCount(0);
			setStopTrigger.setEnableStopOnTimeout(true);
			setStopTrigger.setDisableStopOnTimeout(false);
			// The handheld timeout is the only enabled stop condition besides the trigger itself;
			// tag, inventory and access counts stay off.
			setStopTrigger.setStopTimeout(stopTrigger.Handheld.getHandheldTriggerTimeout());

			setStopTrigger.setEnableStopOnInventoryCount(false);
			setStopTrigger.setDisableStoponInventoryCount(true);
			setStopTrigger.setStopInventoryCount(0);
			setStopTrigger.setDisableStopOnAccessCount(true);
			setStopTrigger.setenableStopOnAccessCount(false);
			setStopTrigger.setStopAccessCount(0);
		} else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION){
			setStopTrigger.setStopOnHandHeldTrigger(false);
			setStopTrigger.setIgnoreHandHeldTrigger(true);
			setStopTrigger.setEnableStopOntagcount(false);
			setStopTrigger.setDisableStopOntagcount(true);
			setStopTrigger.setStopTagCount(0);
			setStopTrigger.setEnableStopOnTimeout(true);
			setStopTrigger.setDisableStopOnTimeout(false);
			setStopTrigger.setStopTimeout(stopTrigger.getDurationMilliSeconds());
			setStopTrigger.setEnableStopOnInventoryCount(false);
			setStopTrigger.setDisableStoponInventoryCount(true);
			setStopTrigger.setStopInventoryCount(0);
			setStopTrigger.setDisableStopOnAccessCount(true);
			setStopTrigger.setenableStopOnAccessCount(false);
			setStopTrigger.setStopAccessCount(0);
		} else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT) {
			setStopTrigger.setStopOnHandHeldTrigger(false);
			setStopTrigger.setIgnoreHandHeldTrigger(true);
			setStopTrigger.setEnableStopOntagcount(false);
			setStopTrigger.setDisableStopOntagcount(true);
			setStopTrigger.setStopTagCount(0);
			setStopTrigger.setEnableStopOnTimeout(true);
			setStopTrigger.setDisableStopOnTimeout(false);
			setStopTrigger.setStopTimeout(stopTrigger.NumAttempts.getTimeout());
			// Both the inventory count and the timeout are enabled in this branch.
			setStopTrigger.setEnableStopOnInventoryCount(true);
			setStopTrigger.setDisableStoponInventoryCount(false);
			setStopTrigger.setStopInventoryCount(stopTrigger.NumAttempts
					.getN());
			setStopTrigger.setDisableStopOnAccessCount(true);
			setStopTrigger.setenableStopOnAccessCount(false);
			setStopTrigger.setStopAccessCount(0);
		} else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT) {
			setStopTrigger.setStopOnHandHeldTrigger(false);
			setStopTrigger.setIgnoreHandHeldTrigger(true);
			// This branch sets only the flags for tag and inventory counts, not their count
			// values.
			setStopTrigger.setenableStopOnAccessCount(true);
			setStopTrigger.setDisableStopOnAccessCount(false);
			setStopTrigger.setStopAccessCount(stopTrigger.AccessCount.getN());
			setStopTrigger.setEnableStopOnTimeout(true);
			setStopTrigger.setDisableStopOnTimeout(false);
			setStopTrigger.setStopTimeout(stopTrigger.AccessCount.getTimeout());
			setStopTrigger.setEnableStopOnInventoryCount(false);
			setStopTrigger.setDisableStoponInventoryCount(true);
			setStopTrigger.setEnableStopOntagcount(false);
			setStopTrigger.setDisableStopOntagcount(true);
		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT) {
			setStopTrigger.setStopOnHandHeldTrigger(false);
			setStopTrigger.setIgnoreHandHeldTrigger(true);
			setStopTrigger.setEnableStopOntagcount(true);
			setStopTrigger.setDisableStopOntagcount(false);
			setStopTrigger.setStopTagCount((stopTrigger.TagObservation.getN()));
			setStopTrigger.setEnableStopOnTimeout(true);
			setStopTrigger.setDisableStopOnTimeout(false);
			setStopTrigger.setStopTimeout(stopTrigger.TagObservation.getTimeout());
			setStopTrigger.setEnableStopOnInventoryCount(false);
			setStopTrigger.setDisableStoponInventoryCount(true);
			setStopTrigger.setDisableStopOnAccessCount(true);
			setStopTrigger.setenableStopOnAccessCount(false);
			setStopTrigger.setStopAccessCount(0);
		}
		else if (stopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE) {
			// Every stop condition is turned off, including the timeout, and all counts are zero.
			setStopTrigger.setIgnoreHandHeldTrigger(true);
			setStopTrigger.setDisableStoponInventoryCount(true);
			setStopTrigger.setDisableStopOntagcount(true);
			setStopTrigger.setEnableStopOnInventoryCount(false);
			setStopTrigger.setEnableStopOntagcount(false);
			setStopTrigger.setEnableStopOnTimeout(false);
			setStopTrigger.setDisableStopOnTimeout(true);
			setStopTrigger.setStopInventoryCount(0);
			setStopTrigger.setStopOnHandHeldTrigger(false);
			setStopTrigger.setStopTagCount(0);
			setStopTrigger.setStopTimeout(0);
			setStopTrigger.setDisableStopOnAccessCount(true);
			setStopTrigger.setenableStopOnAccessCount(false);
			setStopTrigger.setStopAccessCount(0);
		}
		return setStopTrigger;
	}

	@Override
	public RFIDResults SetStopTriggerSettings(int readerID ,
			StopTrigger stopTrigger) {
		// Each method that takes the lock releases it in finally, so every return after a
		// successful lockApi unlocks. A failed lockApi returns without unlocking.
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_SetStopTrigger command = GetCommandStopTrigger(stopTrigger);
			sendCommand(command);
			return GetStatus("SetStopTrigger", null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stoptrigger command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} else {
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	}

	@Override
	public RFIDResults GetTriggerStatus() {
		if (lockApi()) {
			try {
				Command_GetDeviceInfo getDeviceInfo = new Command_GetDeviceInfo();
				getDeviceInfo.setTrigger(true);
				sendCommand(getDeviceInfo);
				// Success here means only that the request was sent; no status is read back.
				return RFIDResults.RFID_API_SUCCESS;
			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending command GetTriggerStatus");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetTriggerStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}


	 @Override
	 public RFIDResults SetDPOState(int readerID , DYNAMIC_POWER_OPTIMIZATION
	 dpoState) {
		 if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		 try {
		 Command_SetDynamicPower SetDynamicpower = new Command_SetDynamicPower();
		 // A state other than ENABLE or DISABLE sends the command with neither setter called. A
		 // null state throws before sending, and finally still unlocks.
		 if (dpoState.equals(DYNAMIC_POWER_OPTIMIZATION.ENABLE))
				{
					SetDynamicpower.setEnable();
				}
				else if (dpoState
						.equals(DYNAMIC_POWER_OPTIMIZATION.DISABLE))
				{
					SetDynamicpower.setDisable();
				}
		 sendCommand(SetDynamicpower);
		 return GetStatus("setdynamicpower", null); 
		 	} catch (IOException e) { 
		 		// This send failure is returned without being logged, unlike in the other methods.
		 		return RFIDResults.RFID_COMM_SEND_ERROR;
		 	} finally {
		 		unLockApi(); 
		 	}
		 }
		 else{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE; 
		}
		 
	 }
	 

	@Override
	public RFIDResults GetDPOState(int readerID ,
			DYNAMIC_POWER_OPTIMIZATION[] dpoState) {
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			// Requests the current setting; GetStatus parses the reply into dynamicpowerobj.
			sendCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
			Command_SetDynamicPower dynamicpowerobj = new Command_SetDynamicPower();
			RFIDResults result = GetStatus("setdynamicpower", dynamicpowerobj);
			// dpoState[0] is written only on success with status 1 or 0. Any other status leaves
			// it as the caller set it. The caller must pass an array with at least one element.
			if (result == RFIDResults.RFID_API_SUCCESS) {
				if (dynamicpowerobj.getStatus() == 1) {
					dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
				}
				else if (dynamicpowerobj.getStatus() == 0)
				{
					dpoState[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
				}
			}
			return result;
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching dynamic power settings");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} 
	else{
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDPOState");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	}

	@Override
	public RFIDResults GetDeviceVersionInfo(int readerID ,
			HashMap<String, String> deviceVersion) {
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_GetVersion versionObj = new Command_GetVersion();
			// The response map is shared across calls; clearing it before sending keeps entries
			// from an earlier call out of this result.
			AsciiHelper.deviceVersionResponse.clear();
			sendCommand(versionObj);
			RFIDResults result = GetStatus("GetVersion", null);
			if (result == RFIDResults.RFID_API_SUCCESS) {
				// The TreeMap copy walks the entries in key order. Keys already in deviceVersion
				// but absent from the reply are kept.
				Map<String, String> map = new TreeMap<String, String>(
						AsciiHelper.deviceVersionResponse);

				for (Map.Entry<String, String> entry : map.entrySet()) {
					if (deviceVersion.containsKey(entry.getKey())) {
						deviceVersion.remove(entry.getKey());
					}
					deviceVersion.put(entry.getKey(), entry.getValue());
				}
			}
			return result;
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} 
	else{
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	}

	@Override
	public RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo) {

		// Takes no lock and does no device I/O; it only reports the library's own version.
		versionInfo.dllVersion = SdkVersion.sdk_version;

		return RFIDResults.RFID_API_SUCCESS;
	}

	@Override
	public RFIDResults GetAttribute(int readerID , int attrNum,
			AttributeInfo attributeInfo) {
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			// Service setting "6" pre-fills the value only when it is "ON" (value 0) or "OFF"
			// (value 3). Any other setting leaves attributeInfo unchanged at this point.
			String autoMode = String.valueOf(API3TransportWrapper.getServiceConfig(String.valueOf(6)));
					
			if (autoMode.equals("ON") || autoMode.equals("OFF")) {
				if (autoMode.equals("ON")) {
					attributeInfo.setValue(String.valueOf(0));
				}
				else {
					attributeInfo.setValue(String.valueOf(3));
				}			
			}
			Command_GetAttrInfo Command = new Command_GetAttrInfo();
			Command.setattnum(attrNum);
			sendCommand(Command);
			RFIDResults result = GetStatus("GetAttrInfo", null);
			// On success the device reply overwrites the pre-filled value, so the pre-filled value
			// survives only when the status is not success.
			if (result == RFIDResults.RFID_API_SUCCESS) {
				Response_AttributeInfo resp = AsciiHelper.attrInfo;
				attributeInfo.setAttNum(resp.AttNum);
				attributeInfo.setLength(resp.Length);
				attributeInfo.setOffset(resp.Offset);
				attributeInfo.setPropertyVal(resp.propertyVal);
				attributeInfo.setType(resp.Type);
				attributeInfo.setValue(resp.Value);
			}
			return result;
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getAttrInfo command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} else{
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in GetAttribute");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	}

	@Override
	public RFIDResults SetAttribute(int readerID , SetAttribute setAttribute) {
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			// A non-numeric value throws NumberFormatException, which the IOException catch does
			// not handle; finally still unlocks. Zero maps to "ON" and any other number to "OFF",
			// the reverse of the mapping in GetAttribute.
			int value = Integer.parseInt(setAttribute.getAttvalue());
			if (value == 0) {
				// The service setting is written before the command is sent, so it stays changed
				// even if the send or the status check fails.
				API3TransportWrapper.setServiceConfig(String.valueOf(6), "ON");
			}
			else {
				API3TransportWrapper.setServiceConfig(String.valueOf(6), "OFF");
			}
			Command_SetAttr Command = new Command_SetAttr();
			Command.setattnum(setAttribute.getAttnum());
			Command.setattvalue(setAttribute.getAttvalue());
			Command.setatttype(setAttribute.getAtttype());
			Command.setoffset(setAttribute.getOffset());
			sendCommand(Command);
			return GetStatus("SetAttr", null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending setAttrInfo command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} else
	{
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetAttribute");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	}
	
	@Override
	public RFIDResults SaveConfig(int readerID , CONFIG_MODE configMode) {
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_ChangeConfig ChangeConfig = new Command_ChangeConfig();
			// Any mode other than these two sends the command with no mode set.
			switch (configMode) {
			case SAVE_CONFIG:
				ChangeConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
				break;
			case FACTORY_RESET:
				ChangeConfig
						.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
				break;
			default:
				break;
			}
			sendCommand(ChangeConfig);
			return GetStatus("ChangeConfig", null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} else {
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SaveConfig");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	}

	@Override
	public RFIDResults ResetConfigToFactoryDefaults(int readerID ) {
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_ChangeConfig ChangeConfig = new Command_ChangeConfig();
			ChangeConfig
					.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
			sendCommand(ChangeConfig);
			return GetStatus("ChangeConfig", null);
		} catch (IOException e) {
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
			return RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			unLockApi();
		}
	} 		
	else{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}	
	}


    /**
     * Sends every requested command first and only then reads the statuses back. The GetStatus
     * calls below must follow the same order and the same conditions as the sends. The first
     * failing status is returned, and later failures are ignored.
     */
    public RFIDResults SetDefaultConfigurations(int m_hReaderHandle, Antennas.AntennaRfConfig antennaRfConfig,
                                                Antennas.SingulationControl singulationControl, TagStorageSettings tagStorageSettings, boolean deleteAllPrefilters, boolean dpoEnable, SetAttribute[] setAttributes) {
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;

        if (!lockApi())
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

        Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
        if (antennaRfConfig != null) {
            // The caller passes a power index, which is turned into the reader's power value
            // before sending.
            readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaRfConfig.getTransmitPowerIndex()));
            readerAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
            readerAntennaConfiguration.setLinkProfileIndex((short) antennaRfConfig.getrfModeTableIndex());
        }

        Command_SetSelectRecords setSelectRecords = new Command_SetSelectRecords();
        // The one slot is left unfilled. This command is only sent when deleteAllPrefilters is
        // true.
        Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
        setSelectRecords.SelectRecord = selectRecord;

        Command_SetDynamicPower setDynamicPower = new Command_SetDynamicPower();
        if (dpoEnable)
            setDynamicPower.setEnable();
        else
            setDynamicPower.setDisable();

        // The start and stop triggers are always reset to immediate, whatever the other arguments
        // are.
        StartTrigger startTrigger = new StartTrigger();
        startTrigger.setTriggerType(START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE);
        StopTrigger stopTrigger = new StopTrigger();
        stopTrigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);

        StringBuilder sb = new StringBuilder();
        try {
            if (antennaRfConfig != null) {
                sendCommand(readerAntennaConfiguration);
                sb.append(ASCIIProcessor.getCommandString(readerAntennaConfiguration));
            }

            if (singulationControl != null) {
                sendCommand(GetCommandSingulationControl(singulationControl));
                sb.append(ASCIIProcessor.getCommandString(GetCommandSingulationControl(singulationControl)));
            }

            if (tagStorageSettings != null) {
                sendCommand(GetCommandTagStorageSettings(tagStorageSettings));
                sb.append(ASCIIProcessor.getCommandString(GetCommandTagStorageSettings(tagStorageSettings)));
            }

            if (deleteAllPrefilters) {
                sendCommand(setSelectRecords);
                sb.append(ASCIIProcessor.getCommandString(setSelectRecords));
            }
            sendCommand(setDynamicPower);
            sb.append(ASCIIProcessor.getCommandString(setDynamicPower));

            sendCommand(GetCommandStartTrigger(startTrigger));
            sb.append(ASCIIProcessor.getCommandString(GetCommandStartTrigger(startTrigger)));
            sendCommand(GetCommandStopTrigger(stopTrigger));
            sb.append(ASCIIProcessor.getCommandString(GetCommandStopTrigger(stopTrigger)));

            // Each attribute is sent as its own command, so one status is read back for each one
            // in the status loop below.
            if (setAttributes != null) {
                for (SetAttribute attribute : setAttributes) {
                    Command_SetAttr setAttrLow = new Command_SetAttr();
                    setAttrLow.setattnum(attribute.getAttnum());
                    setAttrLow.setattvalue(attribute.getAttvalue());
                    setAttrLow.setatttype(attribute.getAtttype());
                    setAttrLow.setoffset(attribute.getOffset());
                    sendCommand(setAttrLow);
                    sb.append(ASCIIProcessor.getCommandString(setAttrLow));
                }
            }

            if (antennaRfConfig != null)
                results = GetStatus("SetAntennaConfiguration", null);
            // When a step is skipped, results still holds the previous status. Because
            // resultsError only takes the first failure, checking it again changes nothing.
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }
            if (singulationControl != null)
                results = GetStatus("SetQueryParams", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }
            if (tagStorageSettings != null)
                results = GetStatus("SetReportConfig", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            if (deleteAllPrefilters)
                results = GetStatus("SetSelectRecords", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            results = GetStatus("setdynamicpower", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            results = GetStatus("SetStartTrigger", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            results = GetStatus("SetStopTrigger", null);
            if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                resultsError = results;
            }

            if (setAttributes != null) {
                for (SetAttribute attribute : setAttributes) {
                    results = GetStatus("SetAttr", null);
                    if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
                        resultsError = results;
                    }
                }
            }
        } catch (IOException ex) {
            unLockApi();
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        unLockApi();
        return resultsError;
    }

    public RFIDResults GetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            // CONFIG_TYPE.CURRENT asks the reader for its current regulatory settings, and
            // GetStatus fills setRegulatory with the reply.
            sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
            Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
            RFIDResults results = GetStatus("SetRegulatory", setRegulatory);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                regulatoryConfig.setRegion(setRegulatory.getregion());
                // For region "NA", only the region is copied, and the hopping and channel fields
                // of regulatoryConfig are left untouched.
                if (!setRegulatory.getregion().equalsIgnoreCase("NA")) {
                    regulatoryConfig.setIsHoppingOn(setRegulatory.gethoppingon());
                    // The channel list arrives separated by single spaces, for example " 1 5 9 "
                    // becomes {"1","5","9"}.
                    regulatoryConfig.setEnabledChannels(setRegulatory.getenabledchannels().trim().split(" "));
                }
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching regulatory settings");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    public RFIDResults SetRegulatoryConfig(int m_hReaderHandle, RegulatoryConfig regulatoryConfig) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetRegulatoryConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
            setRegulatory.setregion(regulatoryConfig.getRegion());

            // The target region is queried first to learn whether hopping and channels may be set
            // for it. The answer is read from ASCIIHelper.regulatoryConfigResponse once this
            // status succeeds.
            Command_GetRegion getRegion = new Command_GetRegion();
            getRegion.setregion(regulatoryConfig.getRegion());
            sendCommand(getRegion);
            RFIDResults results = GetStatus("GetRegion", null);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                Response_RegulatoryConfig regulatoryConfigAscii = ASCIIHelper.regulatoryConfigResponse;
                // If hopping is not configurable, only the region is sent.
                if (regulatoryConfigAscii.HoppingConfigurable) {
                    // Hopping on and hopping off are both set explicitly so that exactly one of
                    // them is true.
                    if (regulatoryConfig.isHoppingon()) {
                        setRegulatory.sethoppingon(true);
                        setRegulatory.sethoppingoff(false);
                    } else {
                        setRegulatory.sethoppingon(false);
                        setRegulatory.sethoppingoff(true);
                    }
                    String enabledChannels = "";
                    for (int i = 0; i < regulatoryConfig.getEnabledchannels().length; i++) {
                        enabledChannels += regulatoryConfig.getEnabledchannels()[i] + " ";
                    }
                    // The channels are joined with commas, for example {"1","5","9"} becomes "1 5
                    // 9 ", then "1 5 9", then "1,5,9".
                    setRegulatory.setenabledchannels(enabledChannels.trim().replaceAll(" ", ","));
                }

                sendCommand(setRegulatory);
                results = GetStatus("SetRegulatory", null);
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    public RFIDResults GetRegionInfo(int m_hReaderHandle, RegionInfo regionInfo) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetRegionInfo");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            RFIDResults results = RFIDResults.RFID_API_SUCCESS;
            Command_GetRegion getRegion = new Command_GetRegion();
            getRegion.setregion(regionInfo.m_sRegionCode);
            sendCommand(getRegion);
            results = GetStatus("GetRegion", null);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                Response_RegulatoryConfig regulatoryConfig = ASCIIHelper.regulatoryConfigResponse;
                regionInfo.m_bHoppingConfigurable = regulatoryConfig.HoppingConfigurable;
                // Supported channels are split on single spaces, the same way as the enabled
                // channels in GetRegulatoryConfig.
                regionInfo.m_SupportedChannels = regulatoryConfig.SupportedChannels.trim().split(" ");
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetRegion command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    public RFIDResults GetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        try {
            sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
            Command_SetAntennaConfiguration setAntennaConfiguration = new Command_SetAntennaConfiguration();
            RFIDResults results = GetStatus("SetAntennaConfiguration", setAntennaConfiguration);
            if (results == RFIDResults.RFID_API_SUCCESS) {
                short powerLevelIndex = 0;
                int min_power = 0;
                int max_power = 0;
                int power_steps = 0;
                // A missing capability key leaves its value at 0.
                if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
                    min_power = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
                if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
                    max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
                if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
                    power_steps = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));

                // Find the index of the reader's current power level
                int power_level = min_power;
                for (int i = 0; i < max_power - min_power + 1; i++) {
                    if (power_level == setAntennaConfiguration.getPower()) {
                        powerLevelIndex = (short) (i);
                        break;
                    }
                    power_level = power_level + power_steps;
                }
                // Only the first non-null target is filled, in the order antennaConfig,
                // antennaRfConfig, rfMode.
                if (antennaConfig != null)
                    antennaConfig.setTransmitPowerIndex(powerLevelIndex);
                else if (antennaRfConfig != null) {
                    antennaRfConfig.setTransmitPowerIndex(powerLevelIndex);
                    antennaRfConfig.setTari(setAntennaConfiguration.getTari());
                    antennaRfConfig.setrfModeTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                } else if (rfMode != null) {
                    rfMode.setTableIndex(setAntennaConfiguration.getLinkProfileIndex());
                    rfMode.setTari(setAntennaConfiguration.getTari());
                }
            }
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }

    // Maps a transmit power index to the reader's power level value
    private synchronized short GetAntennaConfigurationPowerIndex(int index) {
        int min_power = 0;
        int max_power = 0;
        int power_steps = 0;
        if (ASCIIHelper.capabilities.containsKey("MIN_POWER"))
            min_power = Integer.parseInt(ASCIIHelper.capabilities.get("MIN_POWER"));
        if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
            max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
        if (ASCIIHelper.capabilities.containsKey("POWER_STEPS"))
            power_steps = Integer.parseInt(ASCIIHelper.capabilities.get("POWER_STEPS"));

        int size = (max_power - min_power) / (power_steps > 0 ? power_steps : 1) + 1;
        int[] m_TransmitPowerLevelValues = new int[size];
        int power_level = min_power;
        for (int i = 0; i < size; i++) {
            m_TransmitPowerLevelValues[i] = power_level;
            power_level = power_level + power_steps;
        }
        if (index >= size)
            index = size - 1;
        return (short) m_TransmitPowerLevelValues[index];
    }

    public RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig, Antennas.AntennaRfConfig antennaRfConfig, Antennas.RFMode rfMode) {
        if (!lockApi()) {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAntennaConfig");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
        logError(RFIDResults.RFID_API_SUCCESS, "");
        int max_power = 0;
        if (ASCIIHelper.capabilities.containsKey("MAX_POWER"))
            max_power = Integer.parseInt(ASCIIHelper.capabilities.get("MAX_POWER"));
        try {
            // The current configuration is read first, so any fields the caller does not set are
            // sent back with their present values.
            sendCommand(COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION, CONFIG_TYPE.CURRENT);
            Command_SetAntennaConfiguration readerAntennaConfiguration = new Command_SetAntennaConfiguration();
            RFIDResults results = GetStatus("SetAntennaConfiguration", readerAntennaConfiguration);
            if (results != RFIDResults.RFID_API_SUCCESS) {
                return results;
            }
            // Only the first non-null argument is applied, in the order antennaConfig,
            // antennaRfConfig, rfMode. If all three are null, the current configuration is resent
            // unchanged.
            if (antennaConfig != null) {
                // An index above MAX_POWER is rejected before anything is sent, and the finally
                // block still releases the lock.
                if (antennaConfig.getTransmitPowerIndex() > max_power)
                    return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaConfig.getTransmitPowerIndex()));
            } else if (antennaRfConfig != null) {
                if (antennaRfConfig.getTransmitPowerIndex() > max_power)
                    return RFIDResults.RFID_API_PARAM_OUT_OF_RANGE;
                else {
                    readerAntennaConfiguration.setPower(GetAntennaConfigurationPowerIndex(antennaRfConfig.getTransmitPowerIndex()));
                    readerAntennaConfiguration.setTari((int) antennaRfConfig.getTari());
                    readerAntennaConfiguration.setLinkProfileIndex((short) antennaRfConfig.getrfModeTableIndex());
                }
            } else if (rfMode != null) {
                readerAntennaConfiguration.setLinkProfileIndex((short) rfMode.getTableIndex());
                readerAntennaConfiguration.setTari(rfMode.getTari());
            }
            sendCommand(readerAntennaConfiguration);
            results = GetStatus("SetAntennaConfiguration", null);
            return results;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending antennaconfiguration command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        } finally {
            unLockApi();
        }
    }


    /**
     * Create Param_SelectRecord object from PRE_FILTER
     */
    private Param_SelectRecord createSelectRecord(PRE_FILTER preFilter) {

        Param_SelectRecord paramSelectRecord = new Param_SelectRecord();

        // The tag pattern is sent as a nibble array, while the match length below stays in bits,
        // taken from tagPatternBitCount.
        byte[] tempTagPAttern = (byte[]) ASCIIUtil.ConvertArrayToNibbleArray(preFilter.tagPattern);

        paramSelectRecord.setMatchPattern(tempTagPAttern);


        int iMatchLength = preFilter.tagPatternBitCount;
        paramSelectRecord.setMatchLength((short) iMatchLength);

        // A memory bank outside these four leaves the record's mask bank unset.
        if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_EPC) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.EPC);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_USER) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.USER);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_TID) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.TID);
        } else if (preFilter.memoryBank == MEMORY_BANK.MEMORY_BANK_RESERVED) {
            paramSelectRecord.setMaskBank(ENUM_MEMORY_BANK.RESV);
        }

        paramSelectRecord.setMaskStartPos(preFilter.bitOffset);

        // map the state-aware action ordinal to the ASCII select action
        switch (preFilter.filterActionParams.stateAwareParams.stateAwareAction.ordinal) {
            case 0:
                paramSelectRecord.setAction(ENUM_ACTION.INV_A_NOT_INV_B_OR_ASRT_SL_NOT_DSRT_SL);
                break;
            case 1:
                paramSelectRecord.setAction(ENUM_ACTION.INV_A_OR_ASRT_SL);
                break;
            case 2:
                paramSelectRecord.setAction(ENUM_ACTION.NOT_INV_B_OR_NOT_DSRT_SL);
                break;
            case 3:
                paramSelectRecord.setAction(ENUM_ACTION.INV_A2BB2A_NOT_INV_A_OR_NEG_SL_NOT_ASRT_SL);
                break;
            case 4:
                paramSelectRecord.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                break;
            case 5:
                paramSelectRecord.setAction(ENUM_ACTION.INV_B_OR_DSRT_SL);
                break;
            case 6:
                paramSelectRecord.setAction(ENUM_ACTION.NOT_INV_A_OR_NOT_ASRT_SL);
                break;
            case 7:
                paramSelectRecord.setAction(ENUM_ACTION.NOT_INV_A2BB2A_OR_NOT_NEG_SL);
                break;
            default:
                break;
        }

        // map the state-aware target ordinal to the ASCII target
        switch (preFilter.filterActionParams.stateAwareParams.target.ordinal) {
            case 0:
                paramSelectRecord.setTarget(ENUM_TARGET.SL_FLAG);
                break;
            case 1:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S0);
                break;
            case 2:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S1);
                break;
            case 3:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S2);
                break;
            case 4:
                paramSelectRecord.setTarget(ENUM_TARGET.SESSION_S3);
                break;
            default:
                break;
        }

        // Ordinal 1 sends no truncation and ordinal 2 requests truncation. Any other ordinal
        // leaves both flags unset.
        switch (preFilter.truncateAction.ordinal) {
            case 1:
                paramSelectRecord.setNoTruncate(true);
                paramSelectRecord.setDoTruncate(false);
                break;
            case 2:
                paramSelectRecord.setNoTruncate(false);
                paramSelectRecord.setDoTruncate(true);
                break;
            default:
                break;
        }


        return paramSelectRecord;
    }

    @Override
    public int AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                // This reads the reader's current select records so the new filter is appended to
                // them rather than replacing them.
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                // selectRecords receives the records returned by the query above. A failed query
                // is returned as is, and nothing is sent.
                RFIDResults status = GetStatus("SetSelectRecords", selectRecords);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    Param_SelectRecord paramSelectRecord = null;
                    // Only state-aware filters are turned into select records. Every other action
                    // returns a parameter error.
                    if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                        paramSelectRecord = createSelectRecord(preFilter);
                        Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                        int numberOfElements = 0;
                        int preFilterIndex = -1;
                        if (selectRecords.SelectRecord != null) {
                            numberOfElements = selectRecords.SelectRecord.length;
                        }
                        // The reader holds at most four records, so a fifth is refused before
                        // anything is sent.
                        if (numberOfElements == 4) {
                            logError(RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED, "Exceeded maximum number of filters");
                            return RFIDResults.RFID_FILTER_MAX_FILTERS_EXCEEDED.getValue();
                        } else if (preFilterIndex > -1) {
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[numberOfElements];
                            commandSetSelectRecords.SelectRecord = (Param_SelectRecord[]) selectRecords.SelectRecord.clone();
                            commandSetSelectRecords.SelectRecord[preFilterIndex] = paramSelectRecord;
                            // filterIndex[0] receives the slot of the new record. The caller must
                            // pass an array of at least one element.
                            filterIndex[0] = numberOfElements - 1;
                        } else {
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[numberOfElements + 1];
                            int i = 0;
                            for (i = 0; i < numberOfElements; i++)
                                commandSetSelectRecords.SelectRecord[i] = selectRecords.SelectRecord[i];
                            commandSetSelectRecords.SelectRecord[i] = paramSelectRecord;
                            // The new record goes after the existing ones, so with two existing
                            // records its index is 2.
                            filterIndex[0] = numberOfElements;
                        }
                        prefilterCheck = true;
                        sendCommand(commandSetSelectRecords);
                        status = GetStatus("SetSelectRecords", null);
                        return status.getValue();
                    } else {
                        if (preFilter.filterAction != FILTER_ACTION.FILTER_ACTION_STATE_AWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateAware filter action not set");
                        } else if (preFilter.filterAction == FILTER_ACTION.FILTER_ACTION_STATE_UNAWARE) {
                            logError(RFIDResults.RFID_API_PARAM_ERROR, "StateUnAware filter action not supported");
                        }
                        return RFIDResults.RFID_API_PARAM_ERROR.getValue();
                    }
                } else {
                    return status.getValue();
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
    }

    @Override
    public int AddPreFilter(int readerHandle, PRE_FILTER[] preFilter, Antennas.SingulationControl singulationControl) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "AddPreFilter Array");
        RFIDResults status = RFIDResults.RFID_API_UNKNOWN_ERROR;
        boolean supportsLargePrefilter = false;
        // Large prefilter support is taken from the MODEL_NAME capability containing either of two
        // model substrings. A missing MODEL_NAME means no support.
        if(ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD40") || (ASCIIHelper.capabilities.containsKey("MODEL_NAME") && ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD90"))){
            supportsLargePrefilter = true;
        }
        // Without that support, more than four filters are refused before the API lock is taken.
        if (!supportsLargePrefilter && preFilter.length > 4){
            logError(RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED, "Device does not support 32 prefilters ");
            return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.ordinal;
        }
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                RFIDResults rfidResults = status;
                int numOfPreFilters = preFilter.length;
                // Up to four filters go in one command. More are split into groups of four, one
                // command per group.
                if(numOfPreFilters > 4) {
                    // send the filters in groups of four, one group per command
                    int noofFilters = 4;
                    for (int i = 0; i < numOfPreFilters; i += noofFilters) {
                        // The slice stops at the array end, so the last group may hold fewer than
                        // four filters.
                        PRE_FILTER[] customArray = Arrays.copyOfRange(preFilter, i, Math.min(numOfPreFilters, i + noofFilters));
                        // Group IDs follow the index of each group's first filter divided by four,
                        // so 10 filters go out as groups 0, 1 and 2, starting at filters 0, 4 and
                        // 8. The ceil has no effect because the division is already integer
                        // division.
                        commandSetSelectRecords.setGroupID((short) (int) Math.ceil(i / noofFilters));
                        // Each group's array always has four slots. With 10 filters, the last
                        // group fills slots 0 and 1, and slots 2 and 3 stay null.
                        commandSetSelectRecords.SelectRecord = new Param_SelectRecord[noofFilters];
                        for (int j = 0; j < customArray.length; j++) {
                            commandSetSelectRecords.SelectRecord[j] = createSelectRecord(customArray[j]);
                        }
                        prefilterCheck = true;
                        sendCommand(commandSetSelectRecords);
                        // Only the last group's status is kept. Statuses of earlier groups are
                        // logged and then overwritten.
                        rfidResults = GetStatus("SetSelectRecords", null);
                        ASCIIProcessor.LOGGER.log(Level.INFO, rfidResults.toString());
                    }
                }else{
                    // The array has one more slot than there are filters, so its last slot stays
                    // null. DeleteAllPreFilters sends a single null slot to clear the records.
                    commandSetSelectRecords.SelectRecord = new Param_SelectRecord[numOfPreFilters + 1];
                    for (int i = 0; i < numOfPreFilters; i++) {
                        commandSetSelectRecords.SelectRecord[i] = createSelectRecord(preFilter[i]);
                    }
                    prefilterCheck = true;
                    sendCommand(commandSetSelectRecords);
                    rfidResults = GetStatus("SetSelectRecords", null);
                    ASCIIProcessor.LOGGER.log(Level.INFO, rfidResults.toString());
                }
                // The singulation command is sent here, but its status is read only after the
                // select-record status has been folded in.
                if(singulationControl != null){
                    sendCommand(GetCommandSingulationControl(singulationControl));
                }
                status = RFIDResults.RFID_API_SUCCESS;
                if((rfidResults != RFIDResults.RFID_API_SUCCESS)){
                    status = rfidResults;
                }
                // When singulation control was sent, its status replaces a successful
                // select-record result.
                if(singulationControl != null){
                    RFIDResults queryStatus = GetStatus("SetQueryParams", null);
                    if (status == RFIDResults.RFID_API_SUCCESS)
                        status = queryStatus;
                }

                return status.getValue();
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in fetching setselectrecords settings",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching setselectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddPreFilter");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();

    }

    @Override
    public RFIDResults DeleteAllPreFilters(int readerHandle) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                // A single null slot tells the reader to clear all select records.
                commandSetSelectRecords.SelectRecord = new Param_SelectRecord[1];

                sendCommand(commandSetSelectRecords);
                RFIDResults rfidResults = GetStatus("SetSelectRecords", null);
                // The prefilter flag is cleared only when the reader confirms the clear.
                if (rfidResults == RFIDResults.RFID_API_SUCCESS)
                    prefilterCheck = false;
                return rfidResults;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteAllPreFilters");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
    }

    @Override
    public int DeletePreFilter(int readerHandle, short antennaID, int filterIndex) {
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords selectRecords = new Command_SetSelectRecords();
                RFIDResults status = GetStatus("SetSelectRecords", selectRecords);
                if (status == RFIDResults.RFID_API_SUCCESS) {
                    // Only the upper bound of the index is checked against the reader's current
                    // record count.
                    if ((selectRecords.SelectRecord != null) && (filterIndex < selectRecords.SelectRecord.length)) {
                        // Removing the only record sends the same single null slot as
                        // DeleteAllPreFilters, so the prefilter flag is cleared too.
                        if (selectRecords.SelectRecord.length == 1) {
                            Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[1];

                            sendCommand(commandSetSelectRecords);
                            RFIDResults rfidResults = GetStatus("SetSelectRecords", null);
                            if (rfidResults == RFIDResults.RFID_API_SUCCESS)
                                prefilterCheck = false;
                            return rfidResults.getValue();
                        } else {
                            Command_SetSelectRecords commandSetSelectRecords = new Command_SetSelectRecords();
                            //remove selectrecord from setselectrecord param
                            ArrayList<Param_SelectRecord> preFilters = new ArrayList<Param_SelectRecord>();
                            Collections.addAll(preFilters, selectRecords.SelectRecord);
                            // Later records shift down by one. Deleting index 1 from [a, b, c]
                            // leaves [a, c], so c's index becomes 1.
                            preFilters.remove(filterIndex);
                            preFilters.trimToSize();
                            commandSetSelectRecords.SelectRecord = new Param_SelectRecord[selectRecords.SelectRecord.length - 1];
                            preFilters.toArray(commandSetSelectRecords.SelectRecord);
                            // The flag stays set here because at least one record remains.
                            sendCommand(commandSetSelectRecords);
                            status = GetStatus("SetSelectRecords", null);
                            return status.getValue();
                        }
                    } else {
                        logError(RFIDResults.RFID_FILTER_INVALID_INDEX, "");
                        return RFIDResults.RFID_FILTER_INVALID_INDEX.getValue();
                    }
                } else {
                    return status.getValue();
                }
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending commands");
                return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
            } finally {
                unLockApi();
            }
        }
        logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeletePreFilter");
        return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE.getValue();
    }

    @Override
    public String GetErrorDescription(RFIDResults errorCode) {

        String error = errorCode.toString();
        return error;
    }

    @Override
    public RFIDResults GetLastErrorInfo(int readerHandle, ERROR_INFO errorInfo) {
        // With no stored error info, the caller's object is left untouched.
        if (this.errorInfo == null) {
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        }
        // Fields are copied one by one into the caller's object, which must already have a
        // non-null errorTimeStamp.
        errorInfo.vendorMessage = this.errorInfo.vendorMessage;
        errorInfo.statusDesc = this.errorInfo.statusDesc;
        errorInfo.rfidStatusCode = this.errorInfo.rfidStatusCode;
        errorInfo.enumRfidStatusCode = this.errorInfo.enumRfidStatusCode;
        errorInfo.errorTimeStamp.Year = this.errorInfo.errorTimeStamp.Year;
        errorInfo.errorTimeStamp.Month = this.errorInfo.errorTimeStamp.Month;
        errorInfo.errorTimeStamp.Day = this.errorInfo.errorTimeStamp.Day;
        errorInfo.errorTimeStamp.DayOfWeek = this.errorInfo.errorTimeStamp.DayOfWeek;
        errorInfo.errorTimeStamp.Hour = this.errorInfo.errorTimeStamp.Hour;
        errorInfo.errorTimeStamp.Minute = this.errorInfo.errorTimeStamp.Minute;
        errorInfo.errorTimeStamp.Second = this.errorInfo.errorTimeStamp.Second;
        errorInfo.errorTimeStamp.Milliseconds = this.errorInfo.errorTimeStamp.Milliseconds;

        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults PurgeTags(int readerHandle) {
        RFIDResults status;
        if (lockApi()) {
            try {
                // Queued tag messages are dropped before the purge, so none from before it are
                // handed out afterwards.
                responseTagDataMessages.clear();
                sendCommand(new Command_PurgeTags());
                status = GetStatus("PurgeTags", null);
                return status;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending purgetag command");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                unLockApi();
            }
        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in PurgeTags");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    @Override
    public RFIDResults GetBatchedTags(int readerHandle) {
        RFIDResults status;
        try {
            sendCommand(new Command_GetTags());
            status = GetStatus("GetTags", null);
            return status;
        } catch (IOException e) {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getbatchedtag command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }


    /**
     * Appends the reader's current select records to the caller's list without clearing it first.
     * The list is left untouched when the status is not a success or the reply has no records.
     */
    public RFIDResults getPreFilterList(ArrayList m_preFilters) {
        // If the lock is not acquired, no command is sent and a lock failure is returned.
        if (lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                Command_SetSelectRecords retCmd = new Command_SetSelectRecords();
                RFIDResults rf = GetStatus("SetSelectRecords", retCmd);
                if (rf == RFIDResults.RFID_API_SUCCESS) {
                    PreFilters.PreFilter pf = null;


                    // A reply with no record array still returns success, with nothing added to
                    // the list.
                    if (retCmd.SelectRecord != null) {
                        prefilterCheck = true;
                        for (int i = 0; i < retCmd.SelectRecord.length; i++) {

                            pf = new PreFilters().new PreFilter();
                            pf.setTagPattern(ASCIIUtil.ConvertArrayToString(retCmd.SelectRecord[i].getMatchPattern(), "byteArray", "HEX").toString());
                            pf.setBitOffset(retCmd.SelectRecord[i].getMaskStartPos());
                            pf.setTagPatternBitCount(retCmd.SelectRecord[i].getMatchLength());


                            // This is a switch on a String, so a null bank value throws
                            // NullPointerException. An unlisted value keeps whatever memory bank
                            // the new PreFilter already had.
                            switch (retCmd.SelectRecord[i].getMaskBank().getEnumValue()) {
                                case "epc":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_EPC);
                                    break;

                                case "tid":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
                                    break;

                                case "user":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_USER);
                                    break;

                                case "reserved":
                                    pf.setMemoryBank(MEMORY_BANK.MEMORY_BANK_RESERVED);
                                    break;
                            }

                            // Only codes 0 to 4 are mapped; any other code leaves the target as
                            // constructed.
                            switch (retCmd.SelectRecord[i].getTarget().getEnumValue()) {
                                case 0:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S0);
                                    break;
                                case 1:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S1);
                                    break;
                                case 2:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S2);
                                    break;
                                case 3:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_INVENTORIED_STATE_S3);
                                    break;
                                case 4:
                                    pf.StateAwareAction.setTarget(TARGET.TARGET_SL);
                                    break;
                            }

                            // Only codes 0 to 7 are mapped; any other code leaves the action as
                            // constructed.
                            switch (retCmd.SelectRecord[i].getAction().getEnumValue()) {

                                case 0:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A_NOT_INV_B);
                                    break;

                                case 1:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A);
                                    break;

                                case 2:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_B);
                                    break;

                                case 3:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_A2BB2A_NOT_INV_A);
                                    break;

                                case 4:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B_NOT_INV_A);
                                    break;

                                case 5:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_INV_B);
                                    break;

                                case 6:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A);
                                    break;

                                case 7:
                                    pf.StateAwareAction.setStateAwareAction(STATE_AWARE_ACTION.STATE_AWARE_ACTION_NOT_INV_A2BB2A);
                                    break;
                            }


                            if (retCmd.SelectRecord[i].getDoTruncate())
                                pf.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_TRUNCATE);
                            else
                                pf.setTruncateAction(TRUNCATE_ACTION.TRUNCATE_ACTION_DO_NOT_TRUNCATE);

                            // The index is the record's position in the reply, so the third record
                            // gets index 2.
                            pf.setFilterIndex(i);
                            m_preFilters.add(pf);
                        }
                    }
                }
                // The reply status is returned as is, even when it is not a success.
                return rf;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching selectrecords settings");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every exit from the try, including the returns, so the lock is always
                // released once it was taken.
                unLockApi();
            }

        } else {
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getPreFilterList");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    protected String SetAccess(Object readersInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.toString();
    }

    /**
     * Event codes 1, 4, 5, 8, 16, 18, 20, 21 and 22 return success without sending anything. Codes
     * 9, 11, 12, 14, 15, 17 and 19 send one ProtocolConfig command. Any other code returns a
     * parameter error and sends nothing.
     */
    protected int RegisterEventNotification(int ReaderID, RFID_EVENT_TYPE eventType, int hEvent) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "RegisterEventNotification");
        Command_ProtocolConfig config = new Command_ProtocolConfig();
        // Echo is switched off only when registering; deregistration leaves it unset.
        config.setEchoOff(true);
        switch (eventType.getValue()) {
            case 1:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 4:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 5:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 8:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 16:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 18:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 20:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 21:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 22:
                return RFIDResults.RFID_API_SUCCESS.getValue();


            case 9:
                config.setIncDatabaseEventNotify(true);
                break;
            case 11:
                config.setIncRadioerrorEventNotify(true);
                break;
            case 12:
                // These reader models report trigger events; all others, and an unknown model, exclude them
                if (AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("RFD8500") || AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("RFD40") || AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("TC22") || AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("TC27") || (AsciiHelper.capabilities.containsKey("MODEL_NAME") && AsciiHelper.capabilities.get("MODEL_NAME").contains("RFD90"))) {
                    // Both flags are set explicitly. On models that are not listed, registering
                    // trigger events turns them off instead.
                    config.setInctriggereventnotify(true);
                    config.setExctriggereventnotify(false);
                } else {
                    config.setInctriggereventnotify(false);
                    config.setExctriggereventnotify(true);
                }
                break;
            case 14:
                config.setIncTemperatureEventNotify(true);
                break;
            case 15:
                config.setIncOperEndSummaryNotify(true);
                break;
            case 17:
                config.setIncPowerEventNotify(true);
                break;
            case 19:
                config.setIncWpaEventNotify(true);
                break;
            default:
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();

        }
        try {
            // The reply status is read only after the send succeeds. A send failure returns
            // straight away.
            sendCommand(config);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }
        // A null command means only the status of the ProtocolConfig reply is used.
        return (GetStatus("ProtocolConfig", null)).getValue();
    }

    /**
     * Mirrors RegisterEventNotification by setting the matching exclude flag; the codes that
     * registration accepts without sending anything are accepted here the same way.
     */
    protected int DeregisterEventNotification(int ReaderID, RFID_EVENT_TYPE eventType) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "DeregisterEventNotification");
        Command_ProtocolConfig config = new Command_ProtocolConfig();
        switch (eventType.getValue()) {
            case 1:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 4:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 5:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 8:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 16:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 18:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 20:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 21:
                return RFIDResults.RFID_API_SUCCESS.getValue();
            case 22:
                return RFIDResults.RFID_API_SUCCESS.getValue();


            case 9:
                config.setExcDatabaseEventNotify(true);
                break;
            case 11:
                config.setExcRadioerrorEventNotify(true);
                break;
            case 12:
                // Trigger events are excluded on every model, whatever the model check in
                // registration chose.
                config.setExctriggereventnotify(true);
                break;

            case 14:
                config.setExcTemperatureEventNotify(true);
                break;
            case 15:
                config.setExcOperEndSummaryNotify(true);
                break;
            case 17:
                config.setExcPowerEventNotify(true);
                break;
            case 19:
                config.setExcWpaEventNotify(true);
                break;
            default:
                return RFIDResults.RFID_API_PARAM_ERROR.getValue();

        }
        try {
            // Same handling as registration: a send failure is logged and returned before any
            // status is read.
            sendCommand(config);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in protocolconfig command", e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in protocolconfig command");
            return RFIDResults.RFID_COMM_SEND_ERROR.getValue();
        }
        return (GetStatus("ProtocolConfig", null)).getValue();
    }



	
	private RFIDResults getLinkProfilesCaps(ReaderCapabilities readerCaps,
			boolean waitForAsyncResponse) {
		RFIDResults rfidResults;
		ASCIIProcessor.LOGGER.log(Level.INFO,"getLinkProfilesCaps");
		
		
		try {
			if (waitForAsyncResponse == false) {
				AsciiHelper.capabilities.clear();
				sendCommand(new Command_GetCapabilities());
			}

		} catch (IOException e) {
			ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetCapabilities command", e);
			return RFIDResults.RFID_COMM_SEND_ERROR;
		}
		rfidResults = GetStatus("GetCapabilities", null);
		if (rfidResults == RFIDResults.RFID_API_SUCCESS) {

			readerCaps.m_sSerialNumber = AsciiHelper.capabilities.containsKey("SERIAL_NUMBER")?AsciiHelper.capabilities.get("SERIAL_NUMBER"):readerCaps.m_sSerialNumber;
			readerCaps.m_sModelName = AsciiHelper.capabilities.containsKey("MODEL_NAME")?AsciiHelper.capabilities.get("MODEL_NAME"):readerCaps.m_sModelName;
			readerCaps.m_sManufacturerName = AsciiHelper.capabilities.containsKey("MANUFACTURER_NAME")?AsciiHelper.capabilities.get("MANUFACTURER_NAME"):readerCaps.m_sManufacturerName;
			readerCaps.m_sManufacturingDate = AsciiHelper.capabilities.containsKey("MANUFACTURING_DATE")?AsciiHelper.capabilities.get("MANUFACTURING_DATE"):readerCaps.m_sManufacturingDate;
			readerCaps.m_sScannerName = AsciiHelper.capabilities.containsKey("SCANNER_NAME")?AsciiHelper.capabilities.get("SCANNER_NAME"):readerCaps.m_sScannerName;
			readerCaps.m_sAsciiVersion = AsciiHelper.capabilities.containsKey("ASCII_VERSION")?AsciiHelper.capabilities.get("ASCII_VERSION"):readerCaps.m_sAsciiVersion;
			readerCaps.m_nMaxNumPreFilters = AsciiHelper.capabilities.containsKey("SELECT_FILTERS")?Integer.parseInt(AsciiHelper.capabilities.get("SELECT_FILTERS")):readerCaps.m_nMaxNumPreFilters;

			int min_power = AsciiHelper.capabilities.containsKey("MIN_POWER")?Integer.parseInt(AsciiHelper.capabilities.get("MIN_POWER")):0;
			int max_power = AsciiHelper.capabilities.containsKey("MAX_POWER")?Integer.parseInt(AsciiHelper.capabilities.get("MAX_POWER")):0;
			int power_steps = AsciiHelper.capabilities.containsKey("POWER_STEPS")?Integer.parseInt(AsciiHelper.capabilities.get("POWER_STEPS")):0;
			// Transmit power levels start at min_power and grow by power_steps
			long power_level_count = ((long) max_power - min_power) / (power_steps > 0 ? power_steps : 1) + 1;
			readerCaps.m_TransmitPowerLevelValues = new int[(power_level_count > 0 && power_level_count <= Integer.MAX_VALUE) ? (int) power_level_count : 0];
			int power_level = min_power;
			for (int i=0; i< readerCaps.m_TransmitPowerLevelValues.length; i++)
			{
				readerCaps.m_TransmitPowerLevelValues[i] = power_level;
				power_level += power_steps;
			}
			readerCaps.m_sAirProtocolVersion = AsciiHelper.capabilities.containsKey("AIR_PROTOCOL_VERSION")?AsciiHelper.capabilities.get("AIR_PROTOCOL_VERSION"):readerCaps.m_sAirProtocolVersion;
			readerCaps.m_nMaxNumOperationsInAccessSequence = AsciiHelper.capabilities.containsKey("MAX_ACCESS_SEQUENCE")?Integer.parseInt(AsciiHelper.capabilities.get("MAX_ACCESS_SEQUENCE")):readerCaps.m_nMaxNumOperationsInAccessSequence;
			readerCaps.m_sBDAddress = AsciiHelper.capabilities.containsKey("BD_ADDRESS")?AsciiHelper.capabilities.get("BD_ADDRESS"):readerCaps.m_sBDAddress;

			try {
				if (waitForAsyncResponse == false) {
					AsciiHelper.linkedProfiles.clear();
					sendCommand(new Command_GetSupportedLinkprofiles());
				}
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetSupportedLinkprofiles command", e);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			rfidResults = GetStatus("GetSupportedLinkprofiles", null);
			if (rfidResults == RFIDResults.RFID_API_SUCCESS) {
				// Filling rfModes table
				readerCaps.RFModes.m_RFModeTables.clear();
				RFModeTable rfModeTable = new RFModeTable();
				for (Response_SupportedLinkProfiles supportedLinkProfile: AsciiHelper.linkedProfiles) {
					com.zebra.rfid.api3.RFModeTableEntry rfModeTableEntry= new com.zebra.rfid.api3.RFModeTableEntry();
					rfModeTableEntry.bdrValue=supportedLinkProfile.BDR; 
					rfModeTableEntry.epcHAGTCConformance=supportedLinkProfile.EPCHAGTCConformance;
					rfModeTableEntry.minTariValue=supportedLinkProfile.MinTari;
					rfModeTableEntry.maxTariValue =supportedLinkProfile.MaxTari;
					rfModeTableEntry.stepTariValue=supportedLinkProfile.StepTari;
					rfModeTableEntry.pieValue =supportedLinkProfile.PIE;
					rfModeTableEntry.modeIdentifer = supportedLinkProfile.RFModeIndex; 
					
					if(supportedLinkProfile.M==ENUM_MODULATION.MV_2) {
						rfModeTableEntry.modulation = MODULATION.MV_2;
					}else if(supportedLinkProfile.M==ENUM_MODULATION.MV_4) {
						rfModeTableEntry.modulation = MODULATION.MV_4;
					}else if(supportedLinkProfile.M==ENUM_MODULATION.MV_8) {
						rfModeTableEntry.modulation = MODULATION.MV_8;
					}else if(supportedLinkProfile.M==ENUM_MODULATION.MV_FM0) {
						rfModeTableEntry.modulation = MODULATION.MV_FM0;
					}


					if(supportedLinkProfile.DivideRatio==ENUM_DEVIDE_RATIO.DR_8) {
						rfModeTableEntry.divideRatio = DIVIDE_RATIO.DR_8;
					}else if(supportedLinkProfile.DivideRatio==ENUM_DEVIDE_RATIO.DR_64_3) {
						rfModeTableEntry.divideRatio = DIVIDE_RATIO.DR_64_3;
					}

					if(supportedLinkProfile.FLM==ENUM_FORWARD_LINK_MODULATION.DSB_ASK) {
						rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
					}else if(supportedLinkProfile.FLM==ENUM_FORWARD_LINK_MODULATION.PR_ASK) {
						rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
					}else if(supportedLinkProfile.FLM==ENUM_FORWARD_LINK_MODULATION.SSB_ASK) {
						rfModeTableEntry.forwardLinkModulationType = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;

					}


					if(supportedLinkProfile.SpectralMaskIndicator==ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI) {
						rfModeTableEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
					}else if(supportedLinkProfile.SpectralMaskIndicator==ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI) {
						rfModeTableEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
					}else if(supportedLinkProfile.SpectralMaskIndicator==ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI) {
						rfModeTableEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
					}else if(supportedLinkProfile.SpectralMaskIndicator==ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN) {
						rfModeTableEntry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
					}
					rfModeTable.m_RFModeTableEntries.add(rfModeTableEntry);
				}
				readerCaps.RFModes.m_RFModeTables.add(rfModeTable);
			}
		}

        ASCIIProcessor.LOGGER.log(Level.INFO,"getLinkProfilesCaps results : " + rfidResults);
		return rfidResults;
	} 

	
	public RFIDResults GetReaderPowerState(int readerHandle,READER_POWER_STATE[] powerState) 
	{
		ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			
			RFIDResults rfidResults;
			try {
			
				Command_GetPowerState okapiCmd = new Command_GetPowerState();
				sendCommand(okapiCmd);
				rfidResults = GetStatus("GetPowerState",okapiCmd);
				if(rfidResults == RFIDResults.RFID_API_SUCCESS) {
				if(AsciiHelper.responseReaderPowerState!=null) {
				switch (AsciiHelper.responseReaderPowerState.Power_State) { 
				case 0:
					powerState[0] = READER_POWER_STATE.POWER_STATE_OFF;
					break;
				case 1:
					powerState[0] = READER_POWER_STATE.POWER_STATE_STANDBY;
					break;
				case 2:
					powerState[0] = READER_POWER_STATE.POWER_STATE_ACTIVE;
					break;
				case 3:
					powerState[0] = READER_POWER_STATE.POWER_STATE_RF_ACTIVE;
					break;
				case 4:
					powerState[0] = READER_POWER_STATE.POWER_STATE_BT_OFF;
					break;
				default:
					powerState[0] = READER_POWER_STATE.POWER_STATE_UNKNOWN;
					break;
				}
				
				}
				}
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending GetReaderPowerState command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending GetReaderPowerState command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				unLockApi();
			}
			
			ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState results : " + rfidResults);
			
			return rfidResults;
		}

		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetReaderPowerState");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;	
		
	}
	
	
	public RFIDResults SetReaderPowerState(int readerHandle,READER_POWER_STATE powerState) 
	{

		ASCIIProcessor.LOGGER.log(Level.INFO,"SetReaderPowerState");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			RFIDResults rfidResults;
			try {
				Command_SetPowerState okapiCmd = new Command_SetPowerState();
				okapiCmd.setstate(powerState.ordinal());
				sendCommand(okapiCmd);
				rfidResults = GetStatus("SetPowerState", null);
				
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending SetReaderPowerState command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetReaderPowerState command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				unLockApi();
			}
			
			ASCIIProcessor.LOGGER.log(Level.INFO,"SetReaderPowerState results : " + rfidResults);
			return rfidResults;
		}

		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetReaderPowerState");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	
	
	public RFIDResults GetBatteryHealth(int readerHandle,Integer[] state) 
	{
		ASCIIProcessor.LOGGER.log(Level.INFO,"GetBatteryHealth");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			
			RFIDResults rfidResults;
			try {
			
				Command_GetBatteryHealth okapiCmd = new Command_GetBatteryHealth();
				sendCommand(okapiCmd);
				rfidResults = GetStatus("GetBatteryHealth",okapiCmd);
				if(rfidResults == RFIDResults.RFID_API_SUCCESS) {
				if(AsciiHelper.response_readerBatteryHealth!=null) {
				state[0]= AsciiHelper.response_readerBatteryHealth.BatteryHealth;
				}
				}
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending  command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending  command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				unLockApi();
			}
			
			ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderPowerState results : " + rfidResults);
			
			return rfidResults;
		}

		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetBatteryHealth");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;

	}

	
	public RFIDResults SetUserFeedback(int readerHandle,int profile) {
		ASCIIProcessor.LOGGER.log(Level.INFO,"SetUserFeedback " + readerHandle);
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			RFIDResults rfidResults;
			try {
				Command_UserFeedback okapiCmd = new Command_UserFeedback();
				okapiCmd.setprofile(profile);
				sendCommand(okapiCmd);
				rfidResults = GetStatus("UserFeedback", null);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending Reset command", e);
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in sending SetUserFeedback command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				unLockApi();
			}
			
			ASCIIProcessor.LOGGER.log(Level.INFO,"SetUserFeedback result : " + rfidResults);
			return rfidResults;
		}
		
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUserFeedback");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}
	
	
	protected RFIDResults UpdateReaderCaps(int readerHandle,ReaderCapabilities readerCaps) {
		ASCIIProcessor.LOGGER.log(Level.INFO,"UpdateReaderCaps");
		return getLinkProfilesCaps(readerCaps, false);
	}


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
	


    /*
       This operation can be used to authenticate specified tag(s).

     */
    protected RFIDResults G2V2AuthenticateOperation(int readerHandle, Gen2v2.Operation gen2V2Params,
                                         AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2AuthenticateOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // Everything after a successful lockApi runs inside try, so finally releases the lock on
        // every path, including the early return from catch.
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                results = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // The filter is sent before the command; if that fails, its result is returned and
                // authenticate is never sent.
                if(accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Command_authenticate authenticate = new Command_authenticate();
                    authenticate.setMsgData(gen2V2Params.AuthenticateParams.getMsgData());
                    authenticate.setMsgLen(gen2V2Params.AuthenticateParams.getMsgLen());
                    authenticate.setcsi(gen2V2Params.AuthenticateParams.getCS());
                    authenticate.setExcrespLen(gen2V2Params.AuthenticateParams.getExcrespLen());
                    authenticate.setIncrespLen(gen2V2Params.AuthenticateParams.getIncrespLen());
                    authenticate.setRespLength(gen2V2Params.AuthenticateParams.getRespLen());
                    authenticate.setSentResp(gen2V2Params.AuthenticateParams.getSentResp());
                    authenticate.setStoreResp(gen2V2Params.AuthenticateParams.getStoreResp());
                    // Criteria index 1 is set only when a filter was sent first; without a filter
                    // the command carries no criteria index.
                    if(accessFilter !=null){
                        authenticate.setCriteriaIndex((short) 1);
                    }
                    sendCommand(authenticate);
                    results = GetStatus("authenticate", null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2AuthenticateOperation Result " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending authenticate command",e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending authenticate command");
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2AuthenticateOperation");
        }
        return results;
    }


    /*
       This operation can be used to read the authentication records stored in tag(s).

       accessFilter		Specifies criteria that must be used to perform the read buffer
       operation.
     */
    protected RFIDResults G2V2ReadBufferOperation(int readerHandle, Gen2v2.Operation gen2V2Params,
                                        AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2ReadBufferOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                results =RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // As with authenticate, a filter failure skips the readbuffer command and returns
                // the filter result.
                if(accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Command_readbuffer readbuffer = new Command_readbuffer();
                    readbuffer.setPassword(gen2V2Params.ReadBufferParams.getPassword());
                    // Password, bit count and word pointer are passed through unchanged; no range
                    // is checked here.
                    readbuffer.setbitcount(gen2V2Params.ReadBufferParams.getBitCount());
                    readbuffer.setwordptr(gen2V2Params.ReadBufferParams.getWordPtr());

                    if(accessFilter !=null){
                        readbuffer.setCriteriaIndex((short) 1);
                    }

                    sendCommand(readbuffer);
                    results = GetStatus("readbuffer",null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2ReadBufferOperation result : " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending readbuffer command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2ReadBufferOperation");
        }
        return results;
    }


    /*
       This operation can be used to update the UNTRACEABLE_CONFIG of specified tag(s).
       accessFilter		Specifies criteria that must be used to perform the untraceable operation
     */
    protected RFIDResults G2V2UntraceableOperation(int readerHandle,	Gen2v2.Operation gen2V2Params,
                                        AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2UntraceableOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                results = RFIDResults.RFID_API_SUCCESS ;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                if (accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS){
                    Param_UntraceableConfig paramUntraceableConfig = new Param_UntraceableConfig();
                    // TID and range are matched against single values, so at most one flag of each
                    // group is set; a value matching none leaves that group all false.
                    if (gen2V2Params.UntraceableParams.getTid() == UNTRACEABLE_TID.SHOW_TID)      paramUntraceableConfig.setshowtid(true);
                    if (gen2V2Params.UntraceableParams.getTid() == UNTRACEABLE_TID.HIDE_SOME_TID) paramUntraceableConfig.sethidesometid(true);
                    if (gen2V2Params.UntraceableParams.getTid() == UNTRACEABLE_TID.HIDE_ALL_TID)  paramUntraceableConfig.sethidealltid(true);
                    if (gen2V2Params.UntraceableParams.getRange() == UNTRACEABLE_RANGE.TOGGLE_RANGE) paramUntraceableConfig.settogglerange(true);
                    if (gen2V2Params.UntraceableParams.getRange() == UNTRACEABLE_RANGE.REDUCE_RANGE) paramUntraceableConfig.setreducerange(true);

                    // The remaining memory bank flags and the EPC length are copied as given, with
                    // no check that show and hide exclude each other.
                    paramUntraceableConfig.setassertu(gen2V2Params.UntraceableParams.getAssertu());
                    paramUntraceableConfig.setshowepc(gen2V2Params.UntraceableParams.getShowEpc());
                    paramUntraceableConfig.sethideepc(gen2V2Params.UntraceableParams.getHideEpc());
                    paramUntraceableConfig.setshowuser(gen2V2Params.UntraceableParams.getShowUser());
                    paramUntraceableConfig.sethideuser(gen2V2Params.UntraceableParams.getHideUser());
                    paramUntraceableConfig.setepcLen(gen2V2Params.UntraceableParams.getEpcLen());

                    Command_untraceable untraceable = new Command_untraceable();
                    untraceable.setPassword(gen2V2Params.UntraceableParams.getPassword());
                    // The config object is attached before the filter index is set and the command
                    // sent, so it must be complete by this point.
                    untraceable.UntraceableConfig = paramUntraceableConfig;

                    if(accessFilter !=null){
                        untraceable.setCriteriaIndex((short) 1);
                    }
                    sendCommand(untraceable);
                    results = GetStatus("untraceable",null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2UntraceableOperation result : " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending untraceable command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2UntraceableOperation");
        }
        return results;
    }


    /*
       This operation can be used to send a crypto command to specified tag(s).

       accessFilter		Specifies criteria that must be used to perform the crypto operation
     */
    protected RFIDResults G2V2CryptoOperation(int readerHandle, Gen2v2.Operation gen2V2Params,
                                AccessFilter accessFilter, TagData tagData, AntennaInfo antennaInfo){
        ASCIIProcessor.LOGGER.log(Level.INFO,"G2V2CryptoOperation");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;

        if(lockApi()) {
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                results = RFIDResults.RFID_API_SUCCESS;
                logError(RFIDResults.RFID_API_SUCCESS, "");
                // A filter failure skips the crypto command and returns the filter result.
                if(accessFilter != null) {
                    results = sendAccessFilter(accessFilter);
                }
                if (results == RFIDResults.RFID_API_SUCCESS) {
                    Command_crypto crypto = new Command_crypto();
                    crypto.setPassword(gen2V2Params.CryptoParams.getPassword());
                    // All crypto fields are copied from the params unchanged; none are defaulted
                    // or validated here.
                    crypto.setbc(gen2V2Params.CryptoParams.getBlockCount());
                    crypto.setChallenge(gen2V2Params.CryptoParams.getChallenge());
                    crypto.setKeyId(gen2V2Params.CryptoParams.getKeyId());
                    crypto.setProfile(gen2V2Params.CryptoParams.getProfile());
                    crypto.setProtMode(gen2V2Params.CryptoParams.getProtMode());
                    crypto.setOffset(gen2V2Params.CryptoParams.getOffset());
                    crypto.setExcCustom(gen2V2Params.CryptoParams.getExcCustom());
                    crypto.setIncCustom(gen2V2Params.CryptoParams.getIncCustom());

                    if(accessFilter !=null){
                        crypto.setCriteriaIndex((short) 1);
                    }
                    sendCommand(crypto);
                    results = GetStatus("crypto",null);
                }
                ASCIIProcessor.LOGGER.log(Level.INFO, "G2V2CryptoOperation result : " + results);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending crypto command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in G2V2CryptoOperation");
        }
        return results;
    }

    /*
        All Access Sequence Operations
    */

    //Access sequences are not supported over this protocol.
    protected RFIDResults InitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    //Clears the pending access sequence operations and aborts the running operation on the reader.
    protected RFIDResults StopAccessSequence(int readerHandle) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"StopAccessSequence");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if(lockApi()){
            logError(RFIDResults.RFID_API_SUCCESS,"");
            try {
                // Pending sequence operations are dropped before the abort is sent, so they are
                // gone even if sending the abort fails.
                clearSequenceOpList();
                Command_abort abort = new Command_abort();
                sendCommand(abort);
                results = GetStatus("abort",null);
            }catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending abort(stopaccess) command",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            results = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in StopAccessSequence");
        }
        return results;
    }

    //Access sequences are not supported over this protocol.
    protected RFIDResults DeinitializeAccessSequence(int readerHandle) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    //Leaves the counters untouched and reports success.
    protected RFIDResults GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount) {
        return RFIDResults.RFID_API_SUCCESS;
    }

    //Accepts the trace level without applying it.
    public RFIDResults SetTraceLevel(int m_hReaderHandle, int traceLevel){
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * Switches a reader log on or off by building a Log command, or a raw text command for the
     * packet log, and returns the reader status for it.
     */
    public RFIDResults SetReaderLog(String logtype,boolean state) {
        // The name must match a Logstates constant exactly; an unknown or null name throws from
        // valueOf before the try block, so it is not turned into a result code.
        Logstates logstate = Logstates.valueOf(logtype);
        String ZetiCommand=null;
        try {
            Command_Log command_log = new Command_Log();

            switch (logstate) {
                case REALTIMELOGGER_STATE:
                    command_log.setOption((short) 1);
                    command_log.setChoice((short) 2);
                    // Turning the log off always sends target 0; turning it on sends 2 here and
                    // for the error log, but 3 for the event log.
                    command_log.setTarget(state ? (short)2 : (short)0);
                    break;
                case NGEERRORLOGSTATE:
                    command_log.setOption((short) 3);
                    command_log.setChoice((short) 2);
                    command_log.setTarget(state ? (short)2 : (short)0);
                    break;
                case NGEEVENTLOGSTATE:
                    command_log.setOption((short) 3);
                    command_log.setChoice((short) 2);
                    command_log.setTarget(state ? (short)3 : (short)0);
                    break;
                case NGEPACKETLOGSTATE:
                    if(state)
                        ZetiCommand = "tm .w <PASSWORD> .df 3\n";
                    else
                        ZetiCommand = "tm .w <PASSWORD> .df 1\n";
                    break;
                // Other states leave the Log command with no option, choice or target set and
                // still send it.
                default:
                    break;
            }

            // For the packet log a raw text line goes out in place of Command_Log; every other
            // state sends the Log command built above.
            if(ZetiCommand != null)
                sendCommand(ZetiCommand);
            else
                sendCommand(command_log);

            RFIDResults SetReaderLogResult = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderLog result : "+ SetReaderLogResult);
            return SetReaderLogResult;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred while trying to set reader log",e);
            if (e != null)
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    /**
     * Requests a stored reader log; the state argument is not used in choosing the command.
     */
    public RFIDResults GetReaderLog(String logtype,boolean state) {
        Logstates logstate = Logstates.valueOf(logtype);
        try {
            Command_Log command_log = new Command_Log();

            // Only the RAM and flash log states set option and choice; the other states send the
            // Log command unset.
            switch (logstate) {
                case INTERNALRAMLOGSTATE:

                    command_log.setOption((short) 2);
                    command_log.setChoice((short) 3); break;
                case INTERNALFLASHLOGSTATE:
                    command_log.setOption((short) 2);
                    command_log.setChoice((short) 5); break;
                default:break;
            }

            sendCommand(command_log);
            RFIDResults GetReaderLogResult = GetStatus("Log",null);
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetReaderLog result : "+ GetReaderLogResult);
            return GetReaderLogResult;
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in get reader log",e);
            if (e != null)
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    public RFIDResults SetBluetoothMode( ENUM_BLUETOOTH_MODE mode){
        return null;

    }

    public RFIDResults SetBluetoothMode( com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE mode){
        ASCIIProcessor.LOGGER.log(Level.INFO,"SetBluetoothMode");
        if(lockApi()) {
            try {
                Command_BluetoothConfig bluetoothconfig = new Command_BluetoothConfig();
                // Only CDC and HID modes set a mode string; any other value sends btconfig with no
                // mode set.
                switch (mode){
                    case BLUETOOTH_CDCMODE: bluetoothconfig.setmode("spp_server") ;break;
                    case BLUETOOTH_HIDMODE: bluetoothconfig.setmode("hid_server"); break;
                    default:break;
                }

                sendCommand(bluetoothconfig);
                // The status is returned while still inside try, so finally unlocks after
                // GetStatus completes.
                return GetStatus("btconfig",null);
            } catch (IOException e) {
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in setting the bluetooth mode ");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    /**
     * Stores both values as given, with no range check on time, and always reports success without
     * contacting the reader.
     */
    public RFIDResults setFingerRestMode(boolean mode , int time){
        fingerRestMode = mode;
        fingerRestTime = time;
        return RFIDResults.RFID_API_SUCCESS;
    }
    public RFIDResults getwifi_config(String state){
        if(lockApi()) {
            try {
                // The current configuration is requested by type instead of by a built command
                // object.
                sendCommand(COMMAND_TYPE.COMMAND_WIFICONFIG ,CONFIG_TYPE.CURRENT);
                RFIDResults results = GetStatus("wificonfig",null);
                // The module status is read from the shared wifi config response only when the
                // status call succeeds.
                if (results == RFIDResults.RFID_API_SUCCESS){
                    state = ASCIIHelper.wifiConfigResponse.NxpModuleStatus;
                }
                return results;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching antennaconfiguration");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Turns the wifi module on or off with one wificonfig command under the API lock.
     */
    public RFIDResults wifi_power(boolean poweron) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"wifi_power");
        if(lockApi()) {
            try {
                Command_WifiConfig  wificonfig= new Command_WifiConfig();
                // The power flag picks one of two setters; the same wificonfig status key is
                // checked either way.
                if(poweron)
                    wificonfig.setwifion();
                else
                    wificonfig.setwifioff();

                sendCommand(wificonfig);
                return GetStatus("wificonfig",null);
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in wifi_power",e);
                if (e != null)
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{

            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in wifi_power");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }


    /**
     * Sends a list BSS request and copies the profiles parsed from the reply into the caller's
     * list.
     */
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE command,ArrayList<WifiProfile> wpaProfileList) {
        if(lockApi()) {
            try {
                // The shared response list is emptied before sending so that entries from an
                // earlier call are not handed back again.
                ASCIIHelper.wpaListProfileResponse.clear();
                Command_Wpaconfig command_wpaconfig=new Command_Wpaconfig();
                command_wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(command_wpaconfig);
                RFIDResults results = GetStatus(command_wpaconfig.wifi_cmdmap.get(command),null);
                if (results == RFIDResults.RFID_API_SUCCESS){
                    // Entries are appended to the caller's list, which is not cleared first, and
                    // only on success.
                    wpaProfileList.addAll(ASCIIHelper.wpaListProfileResponse);
                }
                return results;
            } catch (IOException e) {
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching WpaGetListBss");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }
        }else{
            logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in WpaGetListBss");
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }

    /**
     * This method retrieves wpa status
     *
     * @param statusValue, current status value
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmdtype, HashMap<String, String> statusValue) {
        String ChannelListMask = "";
        if (lockApi()) {
            try {
                // The shared map is cleared before sending, so keys read below are not left over
                // from an earlier request.
                ASCIIHelper.wifistatusmap.clear();
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(wpaconfig);
                // The command sent is always WIFI_GETSTATUS; cmdtype only picks the response name
                // from wifi_cmdmap that GetStatus waits for.
                RFIDResults Result = GetStatus(wpaconfig.wifi_cmdmap.get(cmdtype), null);

                if (Result == RFIDResults.RFID_API_SUCCESS) {
                    statusValue.putAll(ASCIIHelper.wifistatusmap);
                    // Get Enum value of ChannelListMask
                    List<String> keys = new ArrayList<>(ASCIIHelper.wifistatusmap.keySet());
                    for (String key : keys) {
                        // These four keys hold non-mask values and are never parsed as channel
                        // lists.
                        if (!key.equals("PreferredSSID") && !key.equals("wifi") && !key.equals("WifiRegion") && !key.equals("STATE")) {
                            if (key.equals("ChannelListMask")) {
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                // Drops the first two characters and keeps the rest for
                                // Get_channelListMaskEnum. A value shorter than two characters
                                // throws StringIndexOutOfBoundsException, which is not caught
                                // here, but finally still releases the lock.
                                ChannelListMask = channelListValues.substring(2);
                            } else if (key.equals("2_4GHzAllowedChannelListMask")) { //2_4GzChannelListMask
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                // The 2.4 GHz mask keeps everything from index 14 on. For a
                                // 20-character value that is the last 6 characters.
                                wpaconfig.set_channelMask2_4Gz(channelListValues.substring(14));
                            } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) { //5GzChannelListMaskNoDFS
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                // The 5 GHz masks take indices 2 to 13, exactly 12 characters, so
                                // the value must be at least 14 characters long.
                                wpaconfig.set_channelMask5GzNoDFS(channelListValues.substring(2, 14));
                            } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                                String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                                wpaconfig.set_channelMask5GzDFS(channelListValues.substring(2, 14));
                            }
                        }
                    }

                    // ChannelListMask stays empty when the response has no ChannelListMask key.
                    int channellistEnum = wpaconfig.Get_channelListMaskEnum(ChannelListMask);
                    // This is put after putAll, so it replaces any "ChannelListEnum" key that came
                    // from the reader.
                    statusValue.put("ChannelListEnum", String.valueOf(channellistEnum));
                    return Result;
                } else {
                    // Build.MODEL is the model of the Android device running this code. On MC33 or
                    // RFD8500 a failed status is reported as unsupported. Other devices get the
                    // reader's result unchanged.
                    if (android.os.Build.MODEL.contains("MC33") || android.os.Build.MODEL.contains("RFD8500"))
                        Result = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    return Result;
                }
            } catch (IOException io) {
                RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetStatus";
                logError(Result, s);
                return Result;
            } finally {
                unLockApi();
            }
        } else {
            RFIDResults Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetStatus";
            logError(Result, s);
            return Result;
        }
    }

    /**
     * Selects Wi-Fi channel bands by number. Values outside 1 to 7 return RFID_API_PARAM_ERROR
     * before anything is sent.
     */
    public RFIDResults EnableWpaChannelBand(int enable) {
        ENUM_WIFI_CHANNELBAND_TYPE mode = null;
        // The numbers add up band by band: 1 is 2.4 GHz, 2 is 5 GHz non-DFS, 4 is 5 GHz DFS. For
        // example, 5 = 1 + 4 gives 2.4 GHz plus 5 GHz DFS, and 7 gives all three.
        switch (enable) {
            case 1:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ;
                break;
            case 2:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_NODFS;
                break;
            case 3:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_NODFS;
                break;
            case 4:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS;
                break;
            case 5:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS;
                break;
            case 6:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA5GZ_DFS_NODFS;
                break;
            case 7:
                mode = ENUM_WIFI_CHANNELBAND_TYPE.WIFI_WPA2_4GZ_5GZ_DFS_NODFS;
                break;
            default:
                RFIDResults Result = RFIDResults.RFID_API_PARAM_ERROR;
                return Result;
        }
        Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
        // Preserve other available channelmask values
        List<String> keys = new ArrayList<>(ASCIIHelper.wifistatusmap.keySet());
        // The masks come from the map last filled by WpaGetStatus. If that map is empty, no mask
        // is set on the command. ChannelListMask itself is not copied, because the chosen band
        // takes its place.
        for (String key : keys) {
            if (!key.equals("PreferredSSID") && !key.equals("wifi") && !key.equals("WifiRegion") && !key.equals("STATE")) {
                if (key.equals("2_4GHzAllowedChannelListMask")) {
                    String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                    wpaconfig.set_channelMask2_4Gz(channelListValues.substring(14));
                } else if (key.equals("5GHzNonDFSAllowedChannelListMask")) {
                    String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                    wpaconfig.set_channelMask5GzNoDFS(channelListValues.substring(2, 14));
                } else if (key.equals("5GHzDFSAllowedChannelListMask")) {
                    String channelListValues = ASCIIHelper.wifistatusmap.get(key);
                    wpaconfig.set_channelMask5GzDFS(channelListValues.substring(2, 14));
                }
            }
        }
        try {
            wpaconfig.set_wpachannelband(mode);
            sendCommand(wpaconfig);
            // Waits on the fixed response name "wpaconfig" instead of a wifi_cmdmap entry.
            RFIDResults result = GetStatus("wpaconfig", null);
            if (result == RFIDResults.RFID_API_SUCCESS)
                return result;
            if (android.os.Build.MODEL.contains("MC33") || android.os.Build.MODEL.contains("RFD8500"))
                result = RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
            return result;
        } catch (IOException io) {
            String s = "IO Error occurred in fetching EnableWpaChannelBand";
            RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
            logError(Result, s);
            return Result;
        }
    }

    /**
     * This method are used to get wifi certificates
     *
     * @param cmdtype, wifi command type
     * @param wpaCertificates, wifi certificates
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetCertificates(ENUM_WIFI_COMMAND_TYPE cmdtype, ArrayList<String> wpaCertificates) {
        if (lockApi()) {
            try {
                ASCIIHelper.wpaCertificates.clear();
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES);
                sendCommand(wpaconfig);
                // Certificate listing answers under the response name "upload".
                RFIDResults Result = GetStatus("upload", null);
                if (Result == RFIDResults.RFID_API_SUCCESS) {
                    // The caller's list is appended to, not cleared, and only on success.
                    wpaCertificates.addAll(ASCIIHelper.wpaCertificates);
                    return Result;
                } else {
                    return Result;
                }
            } catch (IOException io) {
                RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetCertificates";
                logError(Result, s);
                return Result;
            } finally {
                unLockApi();
            }
        } else {
            RFIDResults Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetCertificates";
            logError(Result, s);
            return Result;
        }
    }

    /**
     * This method are used to set wifi commands
     *
     * @param cmdtype, wifi command type
     * @param wifiInputProfile, wifi input profile
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaSet(ENUM_WIFI_COMMAND_TYPE cmdtype, WifiProfile wifiInputProfile) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "WpaSet");
        Command_Wpaconfig cmdobj = new Command_Wpaconfig();
        Param_WifiConfig param_config = new Param_WifiConfig();
        if (wifiInputProfile != null) {  // updating wifi parameters

            if (wifiInputProfile.getssid() != null) {
                // The SSID is sent wrapped in double quotes. The String in the middle makes the
                // char + String + char expression a string concatenation.
                cmdobj.set_wifissid('"' + wifiInputProfile.getssid() + '"');
            }

            // A plain password is set only for profiles without an enterprise config.
            // WIFI_PREFERRED sends nothing but the SSID, so it skips this and the next two steps.
            if (wifiInputProfile.getpassword() != null && wifiInputProfile.getconfig() == null && cmdtype != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                cmdobj.set_wifipassword(wifiInputProfile.getpassword());
            }

            if (wifiInputProfile.getHiddenProfile() && cmdtype != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                cmdobj.enableWifiHiddenProfileStatus();
            }

            if (wifiInputProfile.getprotocol() != null && cmdtype != ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED) {
                switch (wifiInputProfile.getprotocol()) {
                    case WPA_Personal_TKIP:
                    case WPA2_Personal_CCMP:
                    case WPA3_Personal_SAE:
                        param_config.setProtocol(wifiInputProfile.getprotocol());
                        // Personal protocols always set the password here, even when a config
                        // object is present.
                        cmdobj.set_wifipassword(wifiInputProfile.getpassword());
                        cmdobj.set_paramwificonfig(param_config);
                        break;
                    case WPA2_Enterprise_CCMP:
                    case WPA3_Enterprise_CCMP:
                    case WPA3_Enterprise_CCMP_256:
                    case WPA3_Enterprise_GCMP_128:
                    case WPA3_Enterprise_GCMP_256_SHA256:
                    case WPA3_Enterprise_GCMP_256_SUITEB_192:
                    // UNSUPPORTED goes the enterprise way. Without a config, only SSID, password
                    // and hidden flag go out.
                    case UNSUPPORTED:
                        if (wifiInputProfile.getconfig() != null) {
                            param_config.setProtocol(wifiInputProfile.getprotocol());
                            param_config.setEap(wifiInputProfile.getconfig().geteap());
                            param_config.setCaCert(wifiInputProfile.getconfig().getcacert());
                            param_config.setIdentity(wifiInputProfile.getconfig().getidentity());
                            // The EAP value must not be null. Only the exact, case-sensitive "TLS"
                            // takes client certificate, private key and key password. Every other
                            // value takes anonymous identity and password.
                            if (wifiInputProfile.getconfig().geteap().equals("TLS")) {
                                param_config.setClientCert(wifiInputProfile.getconfig().getclientcert());
                                param_config.setPrivateKey(wifiInputProfile.getconfig().getPrivateKey());
                                param_config.setPrivatePassword(wifiInputProfile.getconfig().getPrivatePassword());
                            } else {
                                param_config.setAnonymousIdentity(wifiInputProfile.getconfig().getAnonymousIdentity());
                                param_config.setPassword(wifiInputProfile.getconfig().getPassword());
                            }
                            cmdobj.set_paramwificonfig(param_config);
                        }
                }
            }
        }
        // Parameters are built before taking the lock, so the lock covers only sending and waiting
        // for the response.
        if (lockApi()) {
            try {
                switch (cmdtype) {
                    case WIFI_SETCONFIG:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
                        break;
                    case WIFI_ADDBSS:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
                        break;
                    case WIFI_DELETEBSS:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
                        break;
                    case WIFI_SAVEBSS:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
                        break;
                    case WIFI_CONNECT:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
                        break;
                    case WIFI_DISCONNECT:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
                        break;
                    case WIFI_SCAN:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
                        break;
                    case WIFI_ENABLE:
                    // Enable and disable return before anything is sent. finally still releases
                    // the lock.
                    case WIFI_DISABLE:
                        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
                    case WIFI_PREFERRED:
                        cmdobj.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_PREFERRED);
                        break;
                }
                sendCommand(cmdobj);
                // The response name comes from wifi_cmdmap by cmdtype, which must have an entry
                // for the command sent.
                RFIDResults Result = GetStatus(cmdobj.wifi_cmdmap.get(cmdtype), null);
                return Result;
            } catch (IOException io) {
                ASCIIProcessor.LOGGER.log(Level.INFO, io.getMessage());
                RFIDResults Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in WpaSet";
                logError(Result, s);
                return Result;
            } finally {
                unLockApi();
            }
        } else {
            RFIDResults Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaSet";
            logError(Result, s);
            return Result;
        }
    }

    /**
     * This method used to get list of ssids
     *
     * @param cmdtype, wifi command type
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetListBss(ENUM_WIFI_COMMAND_TYPE cmdtype) {
        RFIDResults Result;
        if (lockApi()) {
            try {
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
                sendCommand(wpaconfig);
                Result = GetStatus(wpaconfig.wifi_cmdmap.get(cmdtype), null);
                return (Result == RFIDResults.RFID_API_SUCCESS) ? Result : Result;
            } catch (IOException io) {
                Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetListBss";
                logError(Result, s);
            } finally {
                unLockApi();
            }
        } else {
            Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetListBss";
            logError(Result, s);
        }
        // Reached only after an IO error or a failed lock, since success returns from inside the
        // try block.
        return Result;
    }

    /**
     * This method are used to get wifi status
     *
     * @param cmdtype, wifi command type
     * @return RFIDResults, API response result
     */
    public RFIDResults WpaGetStatus(ENUM_WIFI_COMMAND_TYPE cmdtype) {
        RFIDResults Result;
        if (lockApi()) {
            try {
                Command_Wpaconfig wpaconfig = new Command_Wpaconfig();
                wpaconfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
                sendCommand(wpaconfig);
                Result = GetStatus(wpaconfig.wifi_cmdmap.get(cmdtype), null);
                return (Result == RFIDResults.RFID_API_SUCCESS) ? Result : Result;
            } catch (IOException io) {
                Result = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in fetching WpaGetStatus";
                logError(Result, s);
            } finally {
                unLockApi();
            }
        } else {
            Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String s = "LOCK_ACQUIRE_FAILURE in " + "WpaGetStatus";
            logError(Result, s);
        }
        return Result;
    }

    /**
     * This method used to get wifi scan data
     *
     * @param getcurrentreading
     * @param scandata
     * @return RFIDResults, API response result
     */
    public RFIDResults GetWifiScanData(int getcurrentreading, WifiScanData scandata) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetWifiScanData");
        // Never waits for scan data. An empty queue returns RFID_API_UNKNOWN_ERROR at once.
        if (!wifiResponseMsgQueue.isEmpty()) {
            ResponseMsg response_scandata = null;
            try {
                // Takes one scan entry per call, so callers repeat the call to read further
                // networks. On interrupt, scandata is left unchanged and success is still
                // returned.
                response_scandata = (ResponseMsg) (wifiResponseMsgQueue.take());
            } catch (InterruptedException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
            if (response_scandata != null) {
                // Every queued entry is expected to be a Response_WPAScan. Any other type throws
                // ClassCastException.
                Response_WPAScan ScanDataStruct = (Response_WPAScan) response_scandata;
                scandata.setssid(ScanDataStruct.ssid);
                scandata.setMacaddress(ScanDataStruct.macaddress);
                scandata.setProtocol(ScanDataStruct.Protocol);
                scandata.setLevel(ScanDataStruct.Level);
            }
        } else
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
        return RFIDResults.RFID_API_SUCCESS;
    }

    /**
     * This method are used for certificate management
     *
     * @param action,        command types
     * @param certificateId, certificate id
     * @return RFIDResults, API response result
     */
    public RFIDResults CertificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE action, String certificateId) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "CertificateManagement" + action);
        RFIDResults Result = RFIDResults.RFID_API_SUCCESS;
        Command_CertificateConfig certcmdobj = new Command_CertificateConfig();

        if (lockApi()) {
            try {
                switch (action) {
                    case CERTIFICATE_LIST:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_LIST);
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        break;
                    case CERTIFICATE_ADD:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_ADD);
                        // For ADD, certificateId is a local file path. Only its file name goes
                        // into the command. For REMOVE it is passed on as given.
                        File certFile = new File(certificateId);
                        certcmdobj.set_paramCertConfig(certFile.getName());
                        // The file is read before sending, so a missing file ends in
                        // RFID_COMM_SEND_ERROR before the reader sees anything.
                        byte[] fileContent = Files.readAllBytes(Paths.get(certificateId));
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        // File content is sent only when the first status read times out.
                        // Afterwards the same response name is read again.
                        if (Result == RFIDResults.RFID_API_COMMAND_TIMEOUT) {
                            // Chunks of 480 bytes with a 200 ms pause. A 1000-byte file goes out
                            // as 480, 480 and 40 bytes, with about 600 ms of sleep.
                            int chunkSize = 480;
                            for (int i = 0; i < fileContent.length; i += chunkSize) {
                                int endIndex = Math.min(i + chunkSize, fileContent.length);
                                // Each chunk is decoded as UTF-8 on its own. A multi-byte
                                // character split at a 480-byte boundary, or non-UTF-8 bytes, come
                                // out as replacement characters.
                                String str = new String(Arrays.copyOfRange(fileContent, i, endIndex), StandardCharsets.UTF_8);
                                // Written straight to the transport, without a command wrapper.
                                API3TransportWrapper.WriteData(str);
                                Thread.sleep(200);
                            }

                            Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        }
                        // SAVE is sent only after ADD succeeds. Its own status becomes the result.
                        if (Result == RFIDResults.RFID_API_SUCCESS) {
                            // A fresh command object, so nothing set for ADD goes out with SAVE.
                            certcmdobj = new Command_CertificateConfig();
                            certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(certcmdobj);
                            Result = GetStatus(certcmdobj.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE);
                        certcmdobj.set_paramCertConfig(certificateId);
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        if (Result == RFIDResults.RFID_API_SUCCESS) {
                            certcmdobj = new Command_CertificateConfig();
                            certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(certcmdobj);
                            Result = GetStatus(certcmdobj.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                    case CERTIFICATE_REMOVE_ALL:
                        certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_REMOVE_ALL);
                        sendCommand(certcmdobj);
                        Result = GetStatus(certcmdobj.cert_cmdmap.get(action), null);
                        if (Result == RFIDResults.RFID_API_SUCCESS) {
                            certcmdobj = new Command_CertificateConfig();
                            certcmdobj.set_certConfigCommand(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE);
                            sendCommand(certcmdobj);
                            Result = GetStatus(certcmdobj.cert_cmdmap.get(ENUM_CERTIFICATE_COMMAND_TYPE.CERTIFICATE_SAVE), null);
                        }
                        break;
                }
            } catch (IOException io) {
                ASCIIProcessor.LOGGER.log(Level.INFO, io.getMessage());
                RFIDResults Result_temp = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "IO Error occurred in CertificateManagement";
                logError(Result_temp, s);
                return Result_temp;
            } catch (InterruptedException e) {
                // An interrupt during the chunk pauses is reported as a send error.
                RFIDResults Result_temp = RFIDResults.RFID_COMM_SEND_ERROR;
                String s = "Interrupted Error occurred in CertificateManagement";
                logError(Result_temp, s);
                return Result_temp;
            } finally {
                unLockApi();
            }
            // Reached when the switch completes. The result is either from the last status read or
            // SUCCESS if no case ran.
            return Result;
        } else {
            Result = RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            String ss = "LOCK_ACQUIRE_FAILURE in " + "CertificateManagement";
            logError(Result, ss);
        }
        return Result;
    }

	public RFIDResults SetDHCPEnable() {
		ASCIIProcessor.LOGGER.log(Level.INFO, "setDHCPEnable");
		if (lockApi()) {
			try {
				Command_NetworkConfig networkconfig = new Command_NetworkConfig();
				networkconfig.setipaddress("0.0.0.0");
				this.sendCommand(networkconfig);
				return this.GetStatus("network", null);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in setDHCPEnables", e);
				if (e != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setDHCPEnable");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults SetStaticIP(Network_IPConfig networkconfig) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "setstaticIP");
		if (networkconfig == null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		if (lockApi()) {
			try {
				Command_NetworkConfig config = new Command_NetworkConfig();
				// Null fields are not set on the command, so only the fields supplied are sent.
				if (networkconfig.getipaddress() != null)
					config.setipaddress(networkconfig.getipaddress());
				if (networkconfig.getdns() != null)
					config.setdns(networkconfig.getdns());
				if (networkconfig.getgateway() != null)
					config.setgateway(networkconfig.getgateway());
				if (networkconfig.getnetmask() != null)
					config.setnetmask(networkconfig.getnetmask());
				this.sendCommand(config);
				return this.GetStatus("network", null);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in setstaticIP", e);
				if (e != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setstaticIP");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults GetNetworkStatus(Network_IPConfig networkconfig) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "getNetworkStatus");
		if (networkconfig == null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		if (lockApi()) {
			try {
				// Cleared before the query so keys from an earlier reply cannot fill
				// networkconfig. Fields missing from this reply leave networkconfig unchanged.
				ASCIIHelper.NetworkStatusResponse.clear();
				Command_NetworkConfig config = new Command_NetworkConfig();
				config.setstatus(true);
				this.sendCommand(config);
				RFIDResults results = this.GetStatus("network", null);
				if (results == RFIDResults.RFID_API_SUCCESS) {
					// Copied so later writes to the shared response map do not affect the values
					// read below.
					HashMap<String, String> networkstatusmap = new HashMap<>(ASCIIHelper.NetworkStatusResponse);
					if (networkstatusmap != null) {
						if (networkstatusmap.containsKey("ipaddr"))
							networkconfig.setipaddress(networkstatusmap.get("ipaddr"));
						if (networkstatusmap.containsKey("gateway"))
							networkconfig.setgateway(networkstatusmap.get("gateway"));
						if (networkstatusmap.containsKey("dns"))
							networkconfig.setdns(networkstatusmap.get("dns"));
						if (networkstatusmap.containsKey("netmask"))
							networkconfig.setnetmask(networkstatusmap.get("netmask"));

					}
				}
				return results;

			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in getNetworkStatus", e);
				if (e != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in getNetworkStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults GetDhcpStatus(DhcpStatus dhcpobj) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetDhcpStatus");
		if (lockApi()) {

			try {
				Command_NetworkConfig config = new Command_NetworkConfig();
				config.setstatus(true);
				this.sendCommand(config);
				RFIDResults results = this.GetStatus("network", null);
				if (results == RFIDResults.RFID_API_SUCCESS) {

					// Reads the shared map as filled by GetStatus; it is not cleared first here.
					// dhcpstatus changes only when the value is exactly "enable" or "disable".
					// dhcpobj must be non-null when "dhcp" is present.
					HashMap<String, String> networkstatusmap = new HashMap<>(ASCIIHelper.NetworkStatusResponse);
					if (networkstatusmap != null && networkstatusmap.containsKey("dhcp")) {
						if (networkstatusmap.get("dhcp").equals("enable"))
							dhcpobj.dhcpstatus = true;
						if (networkstatusmap.get("dhcp").equals("disable"))
							dhcpobj.dhcpstatus = false;
					}

				}
				return results;

			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in GetDhcpStatus", e);
				if (e != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDhcpStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults SetLogLevel(int m_hReaderHandle, Level pushLevel) {
		// Does nothing and always reports success.
		return RFIDResults.RFID_API_SUCCESS;
	}

	public RFIDResults SetFriendlyName(String name) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "SetFriendlyName");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				Command_FriendlyName setFriendlyName = new Command_FriendlyName();
				setFriendlyName.setFriendlyName(name);
				this.sendCommand(setFriendlyName);
				RFIDResults results = this.GetStatus("cmfriendlyname", null);
				ASCIIProcessor.LOGGER.log(Level.INFO, "SetFriendlyName results : " + results);
				return results;

			} catch (IOException ex) {
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetFriendlyName command",
							ex);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending SetFriendlyName command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}

		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetFriendlyNname");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults GetFriendlyName(String[] name) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "");
		if (lockApi()) {
			try {
				Command_FriendlyName command_getFriendlyName = new Command_FriendlyName();
				this.sendCommand(command_getFriendlyName);
				RFIDResults results = this.GetStatus("cmfriendlyname", null);
				if (results == RFIDResults.RFID_API_SUCCESS) {
					if (ASCIIHelper.response_readerFriendlyName != null) {
						// name must have at least one element. It stays unchanged if no
						// friendly-name response was parsed.
						name[0] = ASCIIHelper.response_readerFriendlyName.FriendlyName;
					}
				}
				return results;

			} catch (IOException ex) {
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetFriendlyName command",
							ex);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetFriendlyName command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}

		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetFriendlyname");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults GetCradleStatus(String cradleState) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "");
		if (lockApi()) {
			try {
				Command_getCradlestatus command_getCradlestatus = new Command_getCradlestatus();
				this.sendCommand(command_getCradlestatus);
				RFIDResults results = this.GetStatus("getcradlestatus", null);
				if (results == RFIDResults.RFID_API_SUCCESS) {
					cradleState = ASCIIHelper.response_cradleStatus.cradleStatus;
				}
				return results;

			} catch (IOException ex) {
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending GetCradleStatus command",
							ex);
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending GetCradleStatus command");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetCradleStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults GetUniqueTagReport(int m_hReaderHandle, UNIQUE_TAG_REPORT_SETTING[] getUniqueTagReport) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "GetUniqueTagReport");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				// Queries the current setting, then parses the reply into uniqueReportCommand. If
				// the reply has neither enable nor disable set, getUniqueTagReport[0] is left
				// unchanged. The array must have at least one element.
				this.sendCommand(COMMAND_TYPE.COMMAND_SETUNIQUEREPORT, CONFIG_TYPE.CURRENT);

				Command_setuniquereport uniqueReportCommand = new Command_setuniquereport();
				RFIDResults results = this.GetStatus("setuniquereport", uniqueReportCommand);
				if (results == RFIDResults.RFID_API_SUCCESS) {
					if (uniqueReportCommand.getenable()) {
						getUniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.ENABLE;
					} else if (uniqueReportCommand.getdisable()) {
						getUniqueTagReport[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;
					}
				}
				ASCIIProcessor.LOGGER.log(Level.INFO, "GetUniqueTagReport result : " + results);
				return results;
			} catch (IOException ex) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in fetching uniqueReport settings", ex);
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetUniqueTagReport");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults SetTriggerMode(int m_hReaderHandle, ENUM_TRIGGER_MODE trigger_mode) {
		// attribute 0x680: 1 for barcode trigger mode, 0 otherwise
		if (ASCIIHelper.capabilities.containsKey("MODEL_NAME"))
			if (ASCIIHelper.capabilities.get("MODEL_NAME").contains("RFD8500")) {
				SetAttribute setAttribute = new SetAttribute();
				setAttribute.setAttnum(0x680);
				setAttribute.setAtttype("B");
				if (trigger_mode == ENUM_TRIGGER_MODE.BARCODE_MODE)
					setAttribute.setAttvalue("1");
				else
					setAttribute.setAttvalue("0");
				setAttribute.setOffset(0);
				// Delegates to SetAttribute; this method takes no lock itself.
				return this.SetAttribute(m_hReaderHandle, setAttribute);
			} else
				return RFIDResults.RFID_API_SUCCESS;
		else
			return RFIDResults.RFID_API_SUCCESS;
	}

	public RFIDResults SetUniqueTagReport(int m_hReaderHandle, boolean setUniqueTagReport) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "SetUniqueTagReport");
		if (lockApi()) {
			RFIDResults setUniqueTagOpsResult;
			logError(RFIDResults.RFID_API_SUCCESS, "");
			try {
				if (setUniqueTagReport) {
					Command_setuniquereport uniqueReportCommand = new Command_setuniquereport();
					uniqueReportCommand.setenable(true);
					this.sendCommand(uniqueReportCommand);
					setUniqueTagOpsResult = this.GetStatus("setuniquereport", null);
				} else {
					Command_setuniquereport uniqueReportCommand = new Command_setuniquereport();
					uniqueReportCommand.setdisable(true);
					this.sendCommand(uniqueReportCommand);
					setUniqueTagOpsResult = this.GetStatus("setuniquereport", null);
					// Disabling also sends PurgeTags, but only if the disable succeeded. The
					// returned result is then the purge status, not the disable status. Enabling
					// never purges.
					if (setUniqueTagOpsResult == RFIDResults.RFID_API_SUCCESS) {
						Command_PurgeTags purgecmd = new Command_PurgeTags();
						this.sendCommand(purgecmd);
						setUniqueTagOpsResult = this.GetStatus("PurgeTags", null);

					}

				}
				ASCIIProcessor.LOGGER.log(Level.INFO, "SetUniqueTagReport result : " + setUniqueTagOpsResult);
				return setUniqueTagOpsResult;
			} catch (IOException ex) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending command", ex);
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetUniqueTagReport");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	/**
	 * Add access sequence operation to operation list.
	 *
	 * @return RFIDResults
	 */
	protected RFIDResults AddOperationToAccessSequence(int readerHandle, TagAccess.Sequence.Operation operation) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "AddOperationToAccessSequence");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			RFIDResults addOperationToAccessSequenceResult = RFIDResults.RFID_API_SUCCESS;
			try {
				// The list holds at most 10 operations. The eleventh add returns
				// RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED and the list is unchanged.
				if (operationList.size() < 10)
					operationList.add(operation);
				else {
					addOperationToAccessSequenceResult = RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
				}
				ASCIIProcessor.LOGGER.log(Level.INFO, "AddOperationToAccessSequence result : " + addOperationToAccessSequenceResult);
				return addOperationToAccessSequenceResult;
			} catch (Exception ex) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in adding operation to access sequence operationlist", ex);
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in AddOperationToAccessSequence");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	/**
	 * Delete operation from access sequence; index -1 clears the whole list.
	 *
	 * @return RFIDResults
	 */
	protected RFIDResults DeleteOperationFromAccessSequence(int readerHandle, int opCodeIndex) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence");
		if (lockApi()) {
			logError(RFIDResults.RFID_API_SUCCESS, "");
			RFIDResults deleteOperationToAccessSequenceResult = RFIDResults.RFID_API_SUCCESS;
			try {
				// Negative indexes other than -1 do nothing and report success. An index past the
				// end throws inside remove, and the catch below turns that into
				// RFID_COMM_SEND_ERROR.
				if (opCodeIndex == -1)
					clearSequenceOpList();
				else if (opCodeIndex >= 0) {
					operationList.remove(opCodeIndex);
				}
				ASCIIProcessor.LOGGER.log(Level.INFO, "DeleteOperationFromAccessSequence result : " + deleteOperationToAccessSequenceResult);
				return deleteOperationToAccessSequenceResult;
			} catch (Exception ex) {
				ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in deleting operation from access sequence operationlist", ex);
				if (ex != null)
					ASCIIProcessor.LOGGER.log(Level.INFO, ex.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in DeleteOperationFromAccessSequence");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	private void clearSequenceOpList() {
		if (!operationList.isEmpty()) {
			// Removing from the last index down means no element shifts during the loop; the end
			// result is an empty list.
			for (int opIndex = operationList.size() - 1; opIndex >= 0; opIndex--
			) {
				operationList.remove(opIndex);
			}
		}
	}

	private RFIDResults sendAccessFilter(String tagID, boolean isTID_MEM) {
		ASCIIProcessor.LOGGER.log(Level.INFO, "sendAccessFilter");
		Param_Accesscriteria[] param_accesscriterias = new Param_Accesscriteria[4];
		Param_Accesscriteria param_accessFilterRecord = new Param_Accesscriteria();
		param_accessFilterRecord.setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(tagID, "byteArray", "Hex"));
		// The mask gets one byte per hex character of tagID, each byte holding 15. For a
		// 24-character ID that is 24 bytes, and the match length on line 427 is 24 / 4 = 6.
		byte[] tagMask = new byte[tagID.length()];

		param_accessFilterRecord.setfilter1domatch(true);
		param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
		Arrays.fill(tagMask, (byte) Character.digit('F', 16));

		param_accessFilterRecord.setfilter1mask(tagMask);
		param_accessFilterRecord.setfilter1maskstartpos((short) 2);
		// EPC matching starts at position 2. A TID filter moves to the TID bank and starts at 0.
		// Both use the same mask and match length.
		if (isTID_MEM) {
			param_accessFilterRecord.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
			param_accessFilterRecord.setfilter1maskstartpos((short) 0);
		}
		param_accessFilterRecord.setfilter1matchlength((short) (tagMask.length / 4));

		Command_SetAccessCriteria Command_SetAccessCriteria1 = new Command_SetAccessCriteria();

		// Only the first of the four filter slots is filled; slots 1 to 3 stay null.
		param_accesscriterias[0] = param_accessFilterRecord;

		Command_SetAccessCriteria1.AccessFilterRecord = param_accesscriterias;
		// An IOException on send is only logged. The result always comes from GetStatus, so a
		// failed send still reports whatever status is read back.
		try {
			this.sendCommand(Command_SetAccessCriteria1);

		} catch (IOException ex) {
			ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", ex);
			if(ex != null)
				ASCIIProcessor.LOGGER.log(Level.INFO,ex.getMessage());
		}
		return this.GetStatus("SetAccessCriteria", null);
	}

	private String ReadAccessTID(String tagId){
		TagData tagData = new TagData();
		TagAccess.ReadAccessParams readAccessParams = new TagAccess().new ReadAccessParams();
		AccessOperationParams accessOperationParams = new AccessOperationParams();
		accessOperationParams.m_AccessOperationCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
		accessOperationParams.m_ReadAccessParams = readAccessParams;
		// Reads the TID bank from offset 0 with count 0; the TID comes back through tagData.
		readAccessParams.setCount(0);
		readAccessParams.setOffset(0);
		readAccessParams.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
		// Set before C1G2AccessRead runs, so the read sees it as true; this method never clears
		// it.
		internalAccessOperation = true;
		C1G2AccessRead(1, tagId,
				accessOperationParams, null,
				null, null, tagData,
				null,
				0, false,
				null, true, false);
		return tagData.getMemoryBankData();
	}

    /**
     * Replaces the reader's select records with a single record matching TagUID. Query params are
     * not saved or changed here. Returns the first failing status, or success; an IOException is
     * only logged.
     */
    private RFIDResults setAccessPrefilterRetry(String TagUID, boolean isTID_MEM) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilterRetry");
        RFIDResults resultA = RFIDResults.RFID_API_SUCCESS;
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        try {
            if (resultA == RFIDResults.RFID_API_SUCCESS) {
                Command_SetSelectRecords prefilterRestoreSelectRecords = new Command_SetSelectRecords();
                // A one-slot array left empty. Sending it is what clears the existing records
                // before the new one goes out.
                Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                prefilterRestoreSelectRecords.SelectRecord = selectRecord;
                if (resultA == RFIDResults.RFID_API_SUCCESS) {
                    Param_SelectRecord selectRecord1 = new Param_SelectRecord();
                    selectRecord1.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(TagUID, "byteArray", "HEX"));
                    // Each hex digit is 4 bits, so "3000ABCD" (8 digits) gives a 32-bit match
                    // length.
                    selectRecord1.setMatchLength((short) (TagUID.length() * 4));
                    // In the EPC bank, the EPC starts after the 16-bit CRC and 16-bit PC words, at
                    // bit 32. TID is matched from bit 0.
                    selectRecord1.setMaskStartPos((short) 32);
                    selectRecord1.setMaskBank(ENUM_MEMORY_BANK.EPC);
                    if (isTID_MEM) {
                        selectRecord1.setMaskStartPos((short) 0);
                        selectRecord1.setMaskBank(ENUM_MEMORY_BANK.TID);
                    }
                    selectRecord1.setTarget(ENUM_TARGET.SESSION_S0);
                    selectRecord1.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                    Command_SetSelectRecords command_setSelectRecords = new Command_SetSelectRecords();
                    command_setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                    command_setSelectRecords.SelectRecord[0] = selectRecord1;
                    //Clear the existing select records first
                    sendCommand(prefilterRestoreSelectRecords);
                    prefilterCheck = true;
                    resultA = GetStatus("SetSelectRecords", null);
                    // resultA holds the latest status; result keeps only the first failure.
                    if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = resultA;
                    }
                    sendCommand(command_setSelectRecords);
                    resultA = GetStatus("SetSelectRecords", null);
                    if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = resultA;
                    }
                }
            }
        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilterRetry, results = " + resultA + ", resultsError = " + result);
        return result;
    }

    /**
     * storeRestore true saves the current select records and query params, then applies a one-tag
     * prefilter. false sends the saved settings back. A restore requires an earlier store, or
     * setAccessSelectRecords is null.
     */
    private RFIDResults setAccessPrefilter(String TagUID, boolean storeRestore, boolean isTID_MEM) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "setAccessPrefilter");
        RFIDResults resultA = RFIDResults.RFID_API_SUCCESS;
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        try {
            if (storeRestore == true) {
                // Both current-config requests go out before either reply is read. The replies are
                // then read in the same order into the fresh objects, which become the saved copy.
                sendCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
                setAccessSelectRecords = new Command_SetSelectRecords();
                sendCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
                setAccessQueryParams = new Command_SetQueryParams();
                resultA = GetStatus("SetSelectRecords", setAccessSelectRecords);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
                resultA = GetStatus("SetQueryParams", setAccessQueryParams);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
                if (resultA == RFIDResults.RFID_API_SUCCESS && resultA == RFIDResults.RFID_API_SUCCESS) {
                    Command_SetSelectRecords prefilterRestoreSelectRecords = new Command_SetSelectRecords();
                    Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                    prefilterRestoreSelectRecords.SelectRecord = selectRecord;
                    if (resultA == RFIDResults.RFID_API_SUCCESS && resultA == RFIDResults.RFID_API_SUCCESS) {
                        Param_SelectRecord selectRecord1 = new Param_SelectRecord();
                        // Same encoding as setAccessPrefilterRetry: 4 bits per hex digit, EPC from
                        // bit 32, TID from bit 0.
                        selectRecord1.setMatchPattern((byte[]) ASCIIUtil.ParseArrayFromString(TagUID, "byteArray", "HEX"));
                        selectRecord1.setMatchLength((short) (TagUID.length() * 4));
                        selectRecord1.setMaskStartPos((short) 32);
                        selectRecord1.setMaskBank(ENUM_MEMORY_BANK.EPC);
                        if (isTID_MEM) {
                            selectRecord1.setMaskStartPos((short) 0);
                            selectRecord1.setMaskBank(ENUM_MEMORY_BANK.TID);
                        }
                        selectRecord1.setTarget(ENUM_TARGET.SESSION_S0);
                        selectRecord1.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);
                        Command_SetSelectRecords command_setSelectRecords = new Command_SetSelectRecords();
                        command_setSelectRecords.SelectRecord = new Param_SelectRecord[1];
                        command_setSelectRecords.SelectRecord[0] = selectRecord1;
                        //Clear the existing select records first
                        sendCommand(prefilterRestoreSelectRecords);
                        prefilterCheck = true;
                        sendCommand(command_setSelectRecords);
                        Command_SetQueryParams command_setQueryParams = new Command_SetQueryParams();
                        // The query uses session S0 and target STATE_B, the same session the
                        // select record's action works on. Changing one without the other breaks
                        // the pairing.
                        command_setQueryParams.setQuerySession(ENUM_SESSION.SESSION_S0);
                        command_setQueryParams.setQueryTarget(ENUM_STATE.STATE_B);
                        sendCommand(command_setQueryParams);
                        // Three commands were sent above, so three statuses are read here in the
                        // same order: clear, select, query.
                        resultA = GetStatus("SetSelectRecords", null);
                        if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = resultA;
                        }
                        resultA = GetStatus("SetSelectRecords", null);
                        if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = resultA;
                        }
                        resultA = GetStatus("SetQueryParams", null);
                        if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                            result = resultA;
                        }
                    }
                }
            } else {
                Command_SetSelectRecords prefilterRestoreSelectRecords = new Command_SetSelectRecords();
                Param_SelectRecord[] selectRecord = new Param_SelectRecord[1];
                prefilterRestoreSelectRecords.SelectRecord = selectRecord;
                sendCommand(prefilterRestoreSelectRecords);
                // If nothing was saved, only the clear is sent. The prefilter flag then drops back
                // to false.
                if (setAccessSelectRecords.SelectRecord != null) {
                    sendCommand(setAccessSelectRecords);
                } else {
                    prefilterCheck = false;
                }
                sendCommand(setAccessQueryParams);
                resultA = GetStatus("SetSelectRecords", null);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
                // The second select status is read only when the saved records were actually sent.
                // This keeps the reads aligned with the commands.
                if (setAccessSelectRecords.SelectRecord != null) {
                    resultA = GetStatus("SetSelectRecords", null);
                    if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                        result = resultA;
                    }

                }
                resultA = GetStatus("SetQueryParams", null);
                if (resultA != RFIDResults.RFID_API_SUCCESS && result == RFIDResults.RFID_API_SUCCESS) {
                    result = resultA;
                }
            }
        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return result;
    }

    /**
     * Builds one access-criteria record from TagPatternA/B; slots 1 to 3 of the array stay null.
     * The status is read even when sending threw an IOException.
     */
    private RFIDResults sendAccessFilter(AccessFilter accessFilter) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "sendAccessFilter");
        Param_Accesscriteria filterrecord = new Param_Accesscriteria();
        Param_Accesscriteria[] filterrecords = new Param_Accesscriteria[4];
        if (accessFilter.TagPatternA.getTagPattern() != null) {
            filterrecord.setfilter1data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagPattern()));
            ENUM_MEMORY_BANK bank = MemoryMatch(accessFilter.TagPatternA.getMemoryBank().toString());
            filterrecord.setfilter1maskbank(bank);
            filterrecord.setfilter1mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternA.getTagMask()));
            // Bit offsets and lengths become 16-bit word counts; any remainder is dropped. Offset
            // 32 gives 2, and a 96-bit pattern gives 6.
            filterrecord.setfilter1maskstartpos((short) (accessFilter.TagPatternA.getBitOffset() / 16));
            filterrecord.setfilter1matchlength((short) (accessFilter.TagPatternA.getTagPatternBitCount() / 16));
        }

        if (accessFilter.TagPatternB.getTagPattern() != null) {
            filterrecord.setfilter2data((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagPattern()));
            ENUM_MEMORY_BANK bank = MemoryMatch(accessFilter.TagPatternB.getMemoryBank().toString());
            filterrecord.setfilter2maskbank(bank);
            filterrecord.setfilter2mask((byte[]) ASCIIUtil.ConvertArrayToNibbleArray(accessFilter.TagPatternB.getTagMask()));
            filterrecord.setfilter2maskstartpos((short) (accessFilter.TagPatternB.getBitOffset() / 16));
            filterrecord.setfilter2matchlength((short) (accessFilter.TagPatternB.getTagPatternBitCount() / 16));
            // Match-pattern values map as follows: 0 is A and B; 1 is not A and B; 2 is neither; 3
            // is A and not B; 4 is A only, with the filter2 flags left unset. Any other value sets
            // no flags.
            if ((accessFilter.getAccessFilterMatchPattern()).equals(0)) {
                filterrecord.setfilter1domatch(true);
                filterrecord.setfilter1nomatch(false);
                filterrecord.setfilter2domatch(true);
                filterrecord.setfilter2nomatch(false);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(1)) {
                filterrecord.setfilter1domatch(false);
                filterrecord.setfilter1nomatch(true);
                filterrecord.setfilter2domatch(true);
                filterrecord.setfilter2nomatch(false);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(2)) {
                filterrecord.setfilter1domatch(false);
                filterrecord.setfilter1nomatch(true);
                filterrecord.setfilter2domatch(false);
                filterrecord.setfilter2nomatch(true);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(3)) {
                filterrecord.setfilter1domatch(true);
                filterrecord.setfilter1nomatch(false);
                filterrecord.setfilter2domatch(false);
                filterrecord.setfilter2nomatch(true);
            } else if ((accessFilter.getAccessFilterMatchPattern()).equals(4)) {
                filterrecord.setfilter1domatch(true);
                filterrecord.setfilter1nomatch(false);
            }
        } else if (accessFilter.TagPatternA.getTagPattern() != null) {
            filterrecord.setfilter1domatch(true);
        }
        Command_SetAccessCriteria command_setAccessCriteria = new Command_SetAccessCriteria();
        filterrecords[0] = filterrecord;
        command_setAccessCriteria.AccessFilterRecord = filterrecords;
        try {
            sendCommand(command_setAccessCriteria);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (async op's)", e);
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
        }
        return GetStatus("SetAccessCriteria", null);
    }

    /**
     * Maps a memory-bank name to the reader enum. An unlisted name returns null. A null name
     * throws NullPointerException from the String switch.
     */
    private ENUM_MEMORY_BANK MemoryMatch(String str) {
        ENUM_MEMORY_BANK memoryBank = null;
        switch (str) {
            case "MEMORY_BANK_EPC":
                memoryBank = ENUM_MEMORY_BANK.EPC;
                break;
            case "MEMORY_BANK_TID":
                memoryBank = ENUM_MEMORY_BANK.TID;
                break;
            case "MEMORY_BANK_USER":
                memoryBank = ENUM_MEMORY_BANK.USER;
                break;
            case "MEMORY_BANK_RESERVED":
                memoryBank = ENUM_MEMORY_BANK.RESV;
                break;


        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "MemoryMatch result : " + memoryBank);
        return memoryBank;
    }

    /**
     * Privilege slots 0 to 4 are kill password, access password, EPC, TID and User. The array must
     * hold at least five entries. A null slot, or a privilege not listed, leaves that field of
     * lockCommand unchanged.
     */
    private void LockMatch(Command_Lock lockCommand, TagAccess.LockAccessParams lockAccessParams) {
        int NUM_LOCK_DATA_FIELDS = 5;
        for (int iterator = 0; iterator < NUM_LOCK_DATA_FIELDS; iterator++) {
            if (lockAccessParams.getLockPrivilege()[iterator] != null) {
                if (iterator == 0) {
                    //set kill password
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    // READ_WRITE maps to SECURED_ACCESSIBLE, PERMA_LOCK to ALWAYS_NOT_ACCESSIBLE,
                    // PERMA_UNLOCK to PERM_ACCESSIBLE, and UNLOCK to ACCESSIBLE. The same mapping
                    // is repeated for each slot below.
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setKillPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 1) {
                    //set access password
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setAccessPwd(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 2) {
                    //set EPC Mem
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setEpcMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 3) {
                    //set TID Mem
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setTidMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                } else if (iterator == 4) {
                    //set User Mem
                    LOCK_PRIVILEGE ls = lockAccessParams.getLockPrivilege()[iterator];
                    if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_READ_WRITE) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.SECURED_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_LOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ALWAYS_NOT_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_PERMA_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.PERM_ACCESSIBLE);
                    } else if (ls == LOCK_PRIVILEGE.LOCK_PRIVILEGE_UNLOCK) {
                        lockCommand.setUserMem(ENUM_ACCESS_PERMISSIONS.ACCESSIBLE);
                    }
                }
            }
        }
    }

    /**
     * With RestoreStartStopTriggers false, the current trigger settings are stored before new ones
     * are sent. Each step runs only if the previous one succeeded, so a failed store or start
     * trigger means no stop trigger is sent. The first failure is returned.
     */
    private RFIDResults sendStartStopTriggerCommand(boolean RestoreStartStopTriggers, int stoptimeout) {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
        if (!RestoreStartStopTriggers) {
            result = storeOrignalTriggerSettings();
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            sendStartTriggerCommand(RestoreStartStopTriggers);
            result = GetStatus("SetStartTrigger", null);
        }
        if (result == RFIDResults.RFID_API_SUCCESS) {
            sendStopTriggerCommand(RestoreStartStopTriggers, stoptimeout);
            result = GetStatus("SetStopTrigger", null);
        }
        return result;
    }


    /**
     * Both query commands are sent before either response is read, so both responses must be
     * consumed to keep the status stream in step. GetStatus fills the static setStartTrigger and
     * setStopTrigger, which the restore paths send back later.
     */
    private RFIDResults storeOrignalTriggerSettings() {
        RFIDResults results;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_SETSTARTTRIGGER, CONFIG_TYPE.CURRENT);
            sendCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
        } catch (IOException e) {
            ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in fetching starttrigger settings", e);
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        results = GetStatus("SetStartTrigger", setStartTrigger);

        if (results == RFIDResults.RFID_API_SUCCESS) {
            results = GetStatus("SetStopTrigger", setStopTrigger);
        } else {
            // now making sure you are getting stopTrigger command response for saving it
            GetStatus("SetStopTrigger", setStopTrigger);
        }

        return results;
    }

    private void sendStartTriggerCommand(boolean restore) {
        // The temporary start trigger starts at once and ignores the handheld trigger;
        // restoreTriggers is set only when the send did not throw.
        if (!restore) {
            Command_SetStartTrigger startTrigger = new Command_SetStartTrigger();
            startTrigger.setStartDelay(0L);
            startTrigger.setNoRepeat(true);
            startTrigger.setRepeat(false);
            startTrigger.setIgnoreHandHeldTrigger(true);
            startTrigger.setStartOnHandHeldTrigger(false);
            try {
                sendCommand(startTrigger);
                restoreTriggers = true;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending starttrigger command", e);
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        } else {
            try {
                sendCommand(setStartTrigger);
            } catch (IOException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }


    }

    /**
     * The temporary stop trigger ends the operation after one access or on timeout, with tag count
     * and inventory count stopping turned off.
     */
    private void sendStopTriggerCommand(boolean restore, int timeout) {
        if (!restore) {
            Command_SetStopTrigger stopTrigger = new Command_SetStopTrigger();
            stopTrigger.setStopOnHandHeldTrigger(false);
            stopTrigger.setEnableStopOntagcount(false);
            stopTrigger.setDisableStopOntagcount(true);
            stopTrigger.setStopTagCount(0L);
            stopTrigger.setEnableStopOnTimeout(true);
            stopTrigger.setDisableStopOnTimeout(false);
            stopTrigger.setEnableStopOnInventoryCount(false);
            stopTrigger.setDisableStoponInventoryCount(true);
            stopTrigger.setStopTimeout(timeout);
            stopTrigger.setStopInventoryCount(0L);
            // FORCING ONE ACCESS
            stopTrigger.setenableStopOnAccessCount(true);
            stopTrigger.setStopAccessCount(1);

            try {
                sendCommand(stopTrigger);
                restoreTriggers = true;
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        } else {
            try {
                sendCommand(setStopTrigger);
            } catch (IOException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
            }
        }


    }

    /**
     * The wait flags and trigger state are static and shared by every instance, so they are reset
     * here together with the queues, so that a stale event or flag from an earlier session is not
     * read in this one.
     */
    public RFIDResults Connect(String password, int timeOut) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
        responseEvent.clear();
        responseStatusMessages.clear();
        responseTagDataMessages.clear();
        wifiResponseMsgQueue.clear();
        ASCIIHelper.BatchModeRunning = false;
        ASCIIHelper.capabilities.clear();
        syncReadWait = false;
        syncWriteWait = false;
        syncLockWait = false;
        syncKillWait = false;
        syncBlockWriteWait = false;
        syncBlockEraseWait = false;
        syncBlockPermaLockWait = false;
        restoreTriggers = false;
        prefilterCheck = false;
        // Released here in case an earlier session left the API lock held.
        unLockApi();

        return ReaderConnected(password);

    }

    /**
     * Same reset as Connect.
     */
    public RFIDResults ConnectForCSP(String password, int timeOut) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "Connect");
        responseEvent.clear();
        responseStatusMessages.clear();
        responseTagDataMessages.clear();
        wifiResponseMsgQueue.clear();
        ASCIIHelper.BatchModeRunning = false;
        ASCIIHelper.capabilities.clear();
        syncReadWait = false;
        syncWriteWait = false;
        syncLockWait = false;
        syncKillWait = false;
        syncBlockWriteWait = false;
        syncBlockEraseWait = false;
        syncBlockPermaLockWait = false;
        restoreTriggers = false;
        prefilterCheck = false;
        unLockApi();

        return ReaderConnected(password);

    }

    public void Disconnect() {
        unLockApi();
    }

    /**
     * Unlike Connect, this keeps the capabilities and the static wait and trigger flags.
     */
    public RFIDResults ReConnect(String password) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect");
        responseEvent.clear();
        responseStatusMessages.clear();
        responseTagDataMessages.clear();
        wifiResponseMsgQueue.clear();
        ASCIIHelper.BatchModeRunning = false;
        RFIDResults results = ReaderConnected(password);

        if (results == RFIDResults.RFID_API_SUCCESS) {

            // When the lock cannot be taken, this returns without calling unLockApi.
            if (!lockApi()) {
                logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ReConnect");
                return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
            }

            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                sendCommand(COMMAND_TYPE.COMMAND_SETREGULATORY, CONFIG_TYPE.CURRENT);
                Command_SetRegulatory setRegulatory = new Command_SetRegulatory();
                results = GetStatus("SetRegulatory", setRegulatory);
                // A region of "NA", in any case, is reported as RFID_READER_REGION_NOT_CONFIGURED
                // even though the connection succeeded.
                if ((results == RFIDResults.RFID_API_SUCCESS) && setRegulatory.getregion().equalsIgnoreCase("NA")) {
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                }
            } catch (IOException e) {
                ASCIIProcessor.LOGGER.log(Level.WARNING, "Exception occurred to reconnect", e);
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "Exception occurred to reconnect");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            } finally {
                // Runs on every return from the try, including the region check, so the lock taken
                // above is always released.
                unLockApi();
            }

        }
        ASCIIProcessor.LOGGER.log(Level.INFO, "ReConnect result : " + results);
        return results;
    }

    protected int WaitForEventNotification() throws InterruptedException {
        RFID_EVENT_TYPE eventType;
        ASCIIProcessor.LOGGER.log(Level.INFO, "WaitForEventNotification");
        try {
            // Each event arrives as its type followed by its payload items in a fixed order on the
            // same queue, so every branch below must take exactly as many items, in the same order
            // and types, as the producer puts; one take too many or too few shifts every later
            // event and breaks the casts.
            eventType = (RFID_EVENT_TYPE) responseEvent.take();
            // The payload is read while holding lockEventData, so a GetEventData call for any
            // event type waits until the whole payload of this event has arrived.
            synchronized (lockEventData) {

                if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {

                    // In finger rest mode fingerRest decides HHeventData, which can then also be 2
                    // or 3 instead of only 1 for press and 0 for release.
                    if (fingerRestMode) {
                        if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
                            fingerRest(true);
                        } else
                            fingerRest(false);
                    } else {
                        if (responseEvent.take() == ENUM_TRIGGER_ID.TRIGGER_PRESS) {
                            HHeventData = 1;
                        } else
                            HHeventData = 0;
                    }
                    // If the trigger type matches none of the three values, HHeventType keeps the
                    // value from the previous trigger event.
                    ENUM_TRIGGER_TYPE entt = (ENUM_TRIGGER_TYPE) responseEvent.take();
                    if (entt == ENUM_TRIGGER_TYPE.TRIGGER_RFID)
                        HHeventType = 0;
                    else if (entt == ENUM_TRIGGER_TYPE.TRIGGER_SCAN)
                        HHeventType = 1;
                    else if (entt == ENUM_TRIGGER_TYPE.TRIGGER_DUAL)
                        HHeventType = 2;

                } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                    BMeventData = new BATCH_MODE_EVENT();
                    // The batch mode code is always 0 here; only the repeat flag comes from the
                    // payload, and it is true only when that item equals 1.
                    BMeventData.setBATCH_MODE(0);
                    if ((Integer) responseEvent.take() == 1)
                        BMeventData.setRepeatTrigger(true);
                    else
                        BMeventData.setRepeatTrigger(false);

                } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {

                    operation_end_summary = new OPERATION_END_SUMMARY();
                    // Payload order is rounds, tags, then time as a Long, while
                    // setOperationEndSummaryData in GetEventData takes them as time, tags, rounds.
                    operation_end_summary.setTotalRounds((Integer) responseEvent.take());
                    operation_end_summary.setTotalTags((Integer) responseEvent.take());
                    operation_end_summary.setTotalTimeuS((Long) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                    power_event = new POWER_EVENT();
                    power_event.setCause((String) responseEvent.take());
                    power_event.setVoltage((Float) responseEvent.take());
                    power_event.setCurrent((Float) responseEvent.take());
                    power_event.setPower((Float) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                    battery_event = new BATTERY_EVENT();
                    battery_event.setCause((String) responseEvent.take());
                    battery_event.setLevel((Integer) responseEvent.take());
                    battery_event.setCharging((Boolean) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {

                    cradle_event = new CRADLE_EVENT();
                    cradle_event.setCause((String) responseEvent.take());
                    cradle_event.setOnCradle((Boolean) responseEvent.take());

                } else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                    wpa_event = new WPA_EVENT();
                    // Type and SSID always follow; "" stands for an absent one.
                    String type = (String) responseEvent.take(), ssid = (String) responseEvent.take();
                    wpa_event.setType(type.isEmpty() ? null : type);
                    wpa_event.setssid(ssid.isEmpty() ? null : ssid);
                } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                    temperature_event = new TEMPERATURE_ALARM_DATA();
                    temperature_event.setCause((String) responseEvent.take());
                    temperature_event.setAmbientTemp((Integer) responseEvent.take());
                    temperature_event.setPATemp((Integer) responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) {
                    // If an access operation is in process(APIs used asynchronous) and temporary
                    // changes to triggers are made need to restore them with current values received from reader
                    if (restoreTriggers) {
                        synchronized (stopEventAccess) {
                            // The flag is set before notify so a waiter that checks
                            // stopEventAccessWait after the notify still sees the stop.
                            stopEventAccessWait = true;
                            stopEventAccess.notify();
                        }
                    }

                } else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {

                    info_event = new INFO_EVENT();
                    info_event.setCause((String) responseEvent.take());
                } else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                    disconnect_event = new DISCONNECTION_EVENT_DATA();
                    disconnect_event.setreadername((String) responseEvent.take());
                }

                // During an internal access operation inventory start and stop events are
                // swallowed and reported as INVALID_NO_EVENT, except one start event that passes
                // through while firstStartEvent is set; that start event clears the flag.
                if (internalAccessOperation && ((eventType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT) || (eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT))) {
                    if (firstStartEvent && eventType == RFID_EVENT_TYPE.INVENTORY_START_EVENT)
                        firstStartEvent = false;
                    else {
                        return RFID_EVENT_TYPE.INVALID_NO_EVENT.getValue();
                    }
                }

            }
            ASCIIProcessor.LOGGER.log(Level.INFO, "eventType value : " + eventType.getValue());
            return (eventType.getValue());

        } catch (InterruptedException e) {
            // The interrupt is logged and rethrown so the caller's loop can stop.
            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching eventtype");
            throw e;
        }

    }


    /**
     * Press and release report 1 and 0 as usual until a release comes more than fingerRestTime
     * seconds after its press; that locks and reports 3 on every later event. While locked, a
     * press held longer than the same threshold unlocks and reports 2 for that release. Example:
     * fingerRestTime 5 gives a threshold of 5000 ms; press at 10000 ms and release at 16000 ms
     * gives 6000 > 5000, so lock becomes true.
     */
    private void fingerRest(boolean on) {

        long passedTime = SystemClock.elapsedRealtime();

        boolean unLock = false;
        if (!lock) {
            if (on) {
                lastEventTime = passedTime;
            } else {
                passedTime -= lastEventTime;

                // fingerRestTime * 1000 is computed in int before the comparison with the long
                // elapsed time.
                if ((passedTime) > fingerRestTime * 1000) {
                    lock = true;
                }
            }
        } else {
            if (on) {
                lastEventTimeUnlcok = passedTime;
            } else {
                passedTime -= lastEventTimeUnlcok;

                // The unlock release is measured from the press seen while locked, kept apart from
                // lastEventTime.
                if ((passedTime) > fingerRestTime * 1000) {
                    unLock = true;
                    lock = false;
                }
            }
        }

        if (on && !lock) {
            HHeventData = 1;
        } else if (!on && !lock && !unLock) {
            HHeventData = 0;
        }

        if (lock) {
            HHeventData = 3;
        } else if (unLock) {
            HHeventData = 2;
        }

    }

    /**
     * Each event kind keeps only one pending value; a second event of the same kind before this
     * call overwrites the first, and a value is handed out once and then set to null. With nothing
     * pending, or an unlisted kind, the result stays RFID_API_UNKNOWN_ERROR.
     */
    protected RFIDResults GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData) {
        RFIDResults result = RFIDResults.RFID_API_UNKNOWN_ERROR;
        synchronized (lockEventData) {
            if (eventType == RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT) {
                if (HHeventData != null) {
                    Events.HandheldTriggerEventData handheldTriggerEvent = (Events.HandheldTriggerEventData) eventData;
                    handheldTriggerEvent.setHandheldEvent(HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(HHeventData));
                    handheldTriggerEvent.setHandheldTriggerType(HANDHELD_TRIGGER_TYPE.GetHandleTriggerTypeValue(HHeventType));

                    HHeventData = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.BATCH_MODE_EVENT) {
                if (BMeventData != null) {
                    Events.BatchModeEventData batchModeEvent = (Events.BatchModeEventData) eventData;
                    batchModeEvent.set((BATCH_MODE) BATCH_MODE.GetBatchModeCodeValue(BMeventData.getBATCH_MODE()), BMeventData.getRepeatTrigger());

                    BMeventData = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.OPERATION_END_SUMMARY_EVENT) {
                if (operation_end_summary != null) {
                    Events.OperationEndSummaryData operationEndSummaryData = (Events.OperationEndSummaryData) eventData;
                    operationEndSummaryData.setTotals(operation_end_summary.getTotalTimeuS(), operation_end_summary.getTotalTags(), operation_end_summary.getTotalRounds());

                    operation_end_summary = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.POWER_EVENT) {
                if (power_event != null) {
                    Events.PowerData powerData = (Events.PowerData) eventData;
                    powerData.set(power_event.getCause(), power_event.getVoltage(), power_event.getCurrent(), power_event.getPower());

                    power_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.BATTERY_EVENT) {
                if (battery_event != null) {
                    Events.BatteryData batteryData = (Events.BatteryData) eventData;
                    batteryData.set(battery_event.getCause(), battery_event.getLevel(), battery_event.getCharging());

                    battery_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT) {
                if (temperature_event != null) {
                    Events.TemperatureAlarmData temperatureAlarmData = (Events.TemperatureAlarmData) eventData;
                    temperatureAlarmData.setDetails(temperature_event.getCause(), temperature_event.getAmbientTemp(), temperature_event.getPATemp());

                    temperature_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.DISCONNECTION_EVENT) {
                if (disconnect_event != null) {
                    Events.DisconnectionEventData data = (Events.DisconnectionEventData) eventData;

                    // Send specific reason for disconnection
                    disconnect_event.eventInfo = DISCONNECTION_EVENT_TYPE.READER_INITIATED_DISCONNECTION;
                    data.set(disconnect_event);
                    disconnect_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.INFO_EVENT) {
                if (info_event != null) {
                    Events.InfoData infoData = (Events.InfoData) eventData;
                    infoData.setInfoData(info_event.getCause());
                    info_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.CRADLE_EVENT) {
                if (cradle_event != null) {
                    Events.CradleData cradleData = (Events.CradleData) eventData;
                    cradleData.setCradleData(cradle_event.getCause(), cradle_event.isOnCradle());
                    cradle_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            } else if (eventType == RFID_EVENT_TYPE.WPA_EVENT) {
                if (wpa_event != null) {
                    Events.WPAEventData wpaeventdata = (Events.WPAEventData) eventData;
                    wpaeventdata.set(wpa_event.getType(), wpa_event.getssid());
                    wpa_event = null;
                    result = RFIDResults.RFID_API_SUCCESS;
                }
            }
        }

        ASCIIProcessor.LOGGER.log(Level.INFO, "GetEventData result : " + result + " eventType " + eventType);
        return result;
    }


    
    /**
     * Waits for the reply to commandName and maps it to an RFIDResults value. A null poll result
     * means timeout. A Command reply of the same type is copied into retCommand.
     */
    protected RFIDResults GetStatus (String commandName, Command retCommand)
    { ASCIIProcessor.LOGGER.log(Level.INFO,"RFIDPROTOAscii: GetStatus "+commandName +" "+ retCommand );
        Object resp=null;
        resp = GetResponseDataReceived(commandName);
        if(resp == null)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING,"RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT"+commandName +" size "+responseStatusMessages.size() );
            logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
            return RFIDResults.RFID_API_COMMAND_TIMEOUT;
        }
        if(resp instanceof Response_Status) {
            ASCIIProcessor.LOGGER.log(Level.INFO,"RFIDPROTOAscii: GetStatus:"+commandName+" status " +((Response_Status) resp).Status);
            // A reply naming another command is not thrown away silently: exactly one more reply
            // is polled, with the same timeout. If that one also names another command, the checks
            // below treat it as an unknown error. A READER_DISCONNECTION status is the exception
            // and is reported as a lost connection.
            if (!commandName.equalsIgnoreCase(((Response_Status) resp).command.trim())) {
                // the status belongs to another command, wait once more for the expected one
                ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: Command mismatch " + commandName + " size " + responseStatusMessages.size() + " status command " +((Response_Status) resp).command.trim());
                resp = GetResponseDataReceived(commandName);
                if(resp == null)
                {
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"RFIDPROTOAscii: GetStatus: RFID_API_COMMAND_TIMEOUT "+commandName +" size "+responseStatusMessages.size() );
                    logError(RFIDResults.RFID_API_COMMAND_TIMEOUT, "Response timeout");
                    return RFIDResults.RFID_API_COMMAND_TIMEOUT;
                }
                if(resp instanceof Response_Status) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:" + commandName + " status 2nd attempt " + ((Response_Status) resp).Status + " status command " + ((Response_Status) resp).command.trim());
                } else if(resp instanceof Command){
                    ASCIIProcessor.LOGGER.log(Level.INFO, "RFIDPROTOAscii: GetStatus 2nd attempt:" + commandName + " status 2nd attempt " + ((Command) resp).toString());

                }
           }
        }
        // Status text is compared case-insensitively, but the command-name guards for abort,
        // Inventory and Connect use equals, so they are case-sensitive. "OK" is tested first, so
        // it wins for every command.
        if(resp instanceof Response_Status) {
            if(commandName.equalsIgnoreCase(((Response_Status) resp).command.trim())) {//CHECK THE COMMAND
                if (((Response_Status) resp).Status.equalsIgnoreCase("OK")) {//SUCCESS STATUS
                    return RFIDResults.RFID_API_SUCCESS;
                } else if (commandName.equals("abort") && ((Response_Status) resp).Status.equalsIgnoreCase("No Radio Operation in Progress")) {//NO INVENTORY IN PROGRESS WHEN TRYING TO STOP
                    logError(RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Command Not Allowed- Region Not Set")) {//REGION NOT SET
                    logError(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_READER_REGION_NOT_CONFIGURED;
                } else if (commandName.equals("Inventory") && ((Response_Status) resp).Status.equalsIgnoreCase("Inventory Started in Batch Mode")) {//INVENTORY ALREADY IN PROGRESS
                    logError(RFIDResults.RFID_BATCHMODE_IN_PROGRESS, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                } else if (commandName.equals("Connect") && ((Response_Status) resp).Status.equalsIgnoreCase("Connection Successful")) {//CONNECTION SUCCESSFUL
                    return RFIDResults.RFID_API_SUCCESS;
                }
                else if (commandName.equals("Connect") && ((Response_Status) resp).Status.equalsIgnoreCase("Password mismatch error")) {//CONNECTION PASSWORD MISMATCH
                    logError(RFIDResults.RFID_CONNECTION_PASSWORD_ERROR, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_CONNECTION_PASSWORD_ERROR;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Command Not Allowed if Dynamic Power is Enabled")) {//ACCESS COMMANDS NOT ALLOWED WHEN DPO IS ENABLED
                    logError(RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_ACCESS_DPO_ENABLED_ERROR;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Operation in progress-command not allowed")) {//OPERATION IN PROGRESS & COMMND NOT ALLOWED
                    logError(RFIDResults.RFID_OPERATION_IN_PROGRESS, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_OPERATION_IN_PROGRESS;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Max Limit reached for Access Sequence")) {//ACCESS SEQUENCE MAX OP EXCEEDED
                    logError(RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Charging in Progress-Command Not allowed")) {//CHARGING COMMAND NOT ALLOWED
                    logError(RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_CHARGING_COMMAND_NOT_ALLOWED;
                } else if (((Response_Status) resp).Status.equalsIgnoreCase("Option Not Allowed for this Command")) {//OPTION NOT ALLOWED FOR THIS COMMAND
                    logError(RFIDResults.RFID_API_OPTION_NOT_ALLOWED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_API_OPTION_NOT_ALLOWED;
                }
                else if (((Response_Status) resp).Status.contains("Max Allowed Size Excceded Max characters")) {//MAX ALLOWED SIZE EXCEEDED
                    logError(RFIDResults.RFID_MAX_CHARS_EXCEEDED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_MAX_CHARS_EXCEEDED;
                }
                else if (((Response_Status) resp).Status.contains("WIFI Error - SSID count overflow")) {//WPA MAX SAVED PROFILE EXCEEDED
                    logError(RFIDResults.RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_WPA_MAX_SAVED_PROFILE_EXCEEDED;
                }
                else//UNKNOW ERROR
                {
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_API_UNKNOWN_ERROR " + ((Response_Status) resp).Status);
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Response_Status) resp).Status);
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            }else if (((Response_Status) resp).Status.equalsIgnoreCase("READER_DISCONNECTION"))//DISCONNECTED
            {
                ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_COMM_NO_CONNECTION ");
                logError(RFIDResults.RFID_COMM_NO_CONNECTION, "Reader disconnected");
                return RFIDResults.RFID_COMM_NO_CONNECTION;
            }
        }
        else if(resp instanceof Command)
        {
            // With no retCommand, any Command reply counts as success and its content is dropped.
            if (retCommand!= null) {
                if (retCommand.getCommandType() == ((Command)resp).getCommandType()) {
                    // An empty SetSelectRecords reply leaves retCommand untouched but still
                    // returns success.
                    if (commandName.equals("SetSelectRecords")) {
                        if (((Command_SetSelectRecords) resp).SelectRecord != null) {
                            retCommand.FromString(((Command)resp).ToString());
                        }
                    } else {
                        retCommand.FromString(((Command) resp).ToString());
                    }
                    return RFIDResults.RFID_API_SUCCESS;
                }
                else
                {
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_API_UNKNOWN_ERROR " + ((Command) resp).ToString());
                    logError(RFIDResults.RFID_API_UNKNOWN_ERROR, ((Command) resp).ToString());
                    // The queue is cleared so stale replies are not taken as the answer to the
                    // next command.
                    responseStatusMessages.clear();
                    return RFIDResults.RFID_API_UNKNOWN_ERROR;
                }
            }

            return RFIDResults.RFID_API_SUCCESS;
        }
        // Reached when a status names another command and is not a disconnection, or when the
        // reply is neither a status nor a command.
        if(resp instanceof Response_Status)
        {
            ASCIIProcessor.LOGGER.log(Level.INFO,"RFID_API_UNKNOWN_ERROR " + commandName+" res "+ ((Response_Status) resp).Status+" size "+responseStatusMessages.size() );
        }
        logError(RFIDResults.RFID_API_UNKNOWN_ERROR, "Unknown error");
        ASCIIProcessor.LOGGER.log(Level.WARNING,"GetStatus "+commandName + " RFID_API_UNKNOWN_ERROR "+retCommand);
        responseStatusMessages.clear();
        return RFIDResults.RFID_API_UNKNOWN_ERROR;
    }




    /**
     * Only the write is checked, with no wait for a reader status. Success means the command was
     * sent.
     */
    public RFIDResults Reset(int readerHandle){
        ASCIIProcessor.LOGGER.log(Level.INFO,"Reset " +readerHandle);
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        try
        {
            this.sendCommand(new Command_Reset());
        }
        catch (IOException e)
        {
            ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in sending Reset command" ,e);
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending Reset command");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        ASCIIProcessor.LOGGER.log(Level.INFO,"Reset result : " +results);
        return results;

    }

    /**
     * Each call replaces errorInfo, so only the most recent error is kept.
     */
    private void logError(RFIDResults result, String vendorMsg)
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"logError "+ result+" "+vendorMsg);
        errorInfo = new ERROR_INFO();
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(System.currentTimeMillis());
        errorInfo.errorTimeStamp =
                new SYSTEMTIME(   (short)1, (short)2, (short)5, (short)7,
                                  (short)10, (short)12, (short)13, (short)14);
        errorInfo.enumRfidStatusCode = result.getValue();
        errorInfo.rfidStatusCode = result;
        errorInfo.statusDesc = result.toString();
        errorInfo.vendorMessage = vendorMsg;
    }
    
    protected JSONObject SerializeData (Object ObjectToSend){
        return null;
    }

    public Object ParseData(String message){
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    protected RFIDResults GetStatus (String commandName, Object retCommand){
        return null;
    }

    public void DataFromTransport(String data){
        if (!(null == data || data.isEmpty()))
        {
        }
    }

    public void NotificationsFromTransport(String notifyType, String message){
        ASCIIProcessor.LOGGER.log(Level.INFO,"NotificationsFromTransport: ", notifyType+" "+message);
        switch (notifyType)
        {
            case "connected":
                break;
            // Both notifications push two items, the event type first and then the message, so
            // consumers read them as a pair in that order. put does not block on this unbounded
            // queue.
            case "disconnected":
            case "connection.failed":
                try
                {
                    if(responseEvent != null) {
                        responseEvent.put(RFID_EVENT_TYPE.DISCONNECTION_EVENT);
                        responseEvent.put(message);
                    }
                }
                catch (InterruptedException e)
                {
                    if (e != null)
                        ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                }
                catch (NullPointerException e)
                {
                    ;
                }
                break;
            default:
                break;
        }
    }
    
    //SERIALIZE & PARSE
    private String SerializeData(Command cmd)
    {
        String cmdOut = ASCIIProcessor.getCommandString(cmd);
        ASCIIProcessor.LOGGER.log(Level.INFO,"SerializeData result : " +cmdOut);
        return cmdOut;
    }
    
    private String SerializeData(COMMAND_TYPE command_type, CONFIG_TYPE config_type)
    {
        String CmdOutBuffer  = ASCIIProcessor.getCommandConfig(command_type, config_type);
        ASCIIProcessor.LOGGER.log(Level.INFO,"SerializeData result : " +CmdOutBuffer);
        return CmdOutBuffer;
    }
    
    //SEND
    private synchronized void sendCommand(Command cmd) throws IOException
    {

        ASCIIProcessor.LOGGER.log(Level.INFO,"sendCommand");
        try
        {

                API3TransportWrapper.WriteData(SerializeData(cmd));

        }
        catch (IOException e)
        {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }
    
    private synchronized void sendCommand(String cmd)  throws IOException
    {
        try
        {

                API3TransportWrapper.WriteData(cmd);

        }
        catch (IOException e)
        {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }
    
    /**
     * Builds the text from the type pair before the try, so a failure in building it is not
     * recorded as a send error.
     */
    private synchronized void sendCommand(COMMAND_TYPE command_type, CONFIG_TYPE config_type) throws IOException
    {
        ASCIIProcessor.LOGGER.log(Level.INFO,"sendCommand command_type= "+ command_type + " config_type" +config_type);
        String CmdOutBuffer  = SerializeData(command_type,config_type);
        try
        {

                API3TransportWrapper.WriteData(CmdOutBuffer);

        }
        catch (IOException e)
        {
            logError(RFIDResults.RFID_COMM_SEND_ERROR, e.getMessage());
            throw e;
        }
    }


    /**
     * The connect sequence is Connect, then an optional 200 ms pause, then abort, then
     * ProtocolConfig. Each step runs only if the previous one passed, and the first failing result
     * is returned. The lock is released in finally on every path after lockApi succeeded.
     */
    private RFIDResults ReaderConnected(String password) {
        ASCIIProcessor.LOGGER.log(Level.INFO,"ReaderConnected");
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        if (lockApi())
        {
            // This clears errorInfo to success, so a later read shows only errors from this
            // connect.
            logError(RFIDResults.RFID_API_SUCCESS, "");
            try {
                Command_Connect command_connect = new Command_Connect();
                // A null password sends Connect without setting one.
                if(password != null) {
                    command_connect.setpassword(password);
                }
                this.sendCommand(command_connect);
                results = GetStatus("Connect", null);
                ASCIIProcessor.LOGGER.log(Level.INFO, "ProtocolASCII: ReaderConnected result = " + results);
                if(results != RFIDResults.RFID_API_SUCCESS)
                {
                    return results;
                }
                // The pause is skipped only when the device model string is exactly "MC33".
                if (!Build.MODEL.equals("MC33")) {
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in connect", e);
                        if (e != null)
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                }
                // While batch mode runs, abort would stop the batch inventory, so the connection
                // stops here with RFID_BATCHMODE_IN_PROGRESS instead.
                if (!ASCIIHelper.BatchModeRunning) {
                    this.sendCommand(new Command_abort());

                    results = GetStatus("abort", null);
                    // A reader with nothing running answers abort with "No Radio Operation in
                    // Progress". That is treated as fine, so configuration still proceeds.
                    if(results == RFIDResults.RFID_API_SUCCESS || results == RFIDResults.RFID_NO_INVENTORY_IN_PROGRESS ) {

                        Command_ProtocolConfig command_protocolConfig = new Command_ProtocolConfig();
                        command_protocolConfig.setEchoOff(true);
                        command_protocolConfig.setIncBatchmodeEventNotify(true);
                        command_protocolConfig.setIncStartOperationNotify(true);
                        command_protocolConfig.setIncStopOperationNotify(true);
                        command_protocolConfig.setIncBatteryEventNotify(true);
                        command_protocolConfig.setExcOperEndSummaryNotify(true);
                        this.sendCommand(command_protocolConfig);
                        // The ProtocolConfig status becomes the result of the whole connect.
                        results = GetStatus("ProtocolConfig", null);
                    }
                    return results;
                }else
                {
                    unLockApi();
                    return RFIDResults.RFID_BATCHMODE_IN_PROGRESS;
                }
            } catch (IOException e) {
                unLockApi();
                ASCIIProcessor.LOGGER.log(Level.WARNING, "IO Exception occurred in processing reader connect", e);
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }finally {
                unLockApi();
            }


        }
        else
        {
            return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
        }
    }
    
    //Common method to wait for response and collect response
    private Object GetResponseDataReceived(String commandname)
    {
        int timeOut=2000;
        try
        {
            switch (commandname)
            {
                case ".operation new":
                    timeOut = 4000;
                    break;
                case "ChangeConfig":
                    timeOut = 15000;
                    break;
                default:
                    break;
            }
            ASCIIProcessor.LOGGER.log(Level.INFO,"GetResponseDataReceived "+ commandname+" tm "+timeOut);
            return  responseStatusMessages.poll(timeOut, TimeUnit.MILLISECONDS);
        }
        catch (InterruptedException e)
        {
            if (e != null)
                ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
        }
        return null;
    }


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


    /***********************************************************
     C1G2AccessWrite
     ***********************************************************/
    private RFIDResults C1G2AccessWrite(int readerHandle,String tagID, AccessOperationParams accessOperationParams, AccessFilter accessFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter) {
        // Tag-ID path: filter, optional prefilter and triggers are set up here. They are restored
        // after the write.
        if(null == accessFilter && !tagID.isEmpty()){
            boolean isTID_MEM = false;
            String tagID_TID = tagID;
            syncWriteWait = false;
            // on epc bank with tid prefilter - read tid to perform access operations on matching epc tags
            if(accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC &&
                    bPrefilter && bTIDPrefilter) {
                // A null result keeps the EPC-based filter on tagID.
                String result = ReadAccessTID(tagID);
                if(result != null){
                    isTID_MEM = true;
                    tagID_TID = result;
                }
            }
            // Send the access filter for the tag specifed in the tag ID variable
            accessOperationResult = sendAccessFilter(tagID_TID, isTID_MEM);
            if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                if(bPrefilter){
                    // Set access prefilters to the tag specifed
                    accessOperationResult = setAccessPrefilter(tagID_TID, true, isTID_MEM);
                }
                if(accessOperationResult == RFIDResults.RFID_API_SUCCESS){
                    // change the inventory start trigger and access operation trigger when writing/locking epcs repetitively
                    if(!internalAccessOperation)
                        accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
                        // Internal operation: only send the stop trigger command
                    else {
                        sendStopTriggerCommand(false, accessTimeout);
                        accessOperationResult = GetStatus("SetStopTrigger",null);
                    }
                }
                // Set even if the prefilter or trigger step failed. The check below still blocks
                // the write in that case. Retries depend on this flag staying true.
                syncWriteWait = true;
                internalAccessOperation = false;
            }
        }

        if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Write writeCommand = new Command_Write();
            ENUM_MEMORY_BANK memory_bank = MemoryMatch(accessOperationParams.m_WriteAccessParams.getMemoryBank().toString());
            if (memory_bank != null)
                writeCommand.setBank(memory_bank);
            if (null != accessOperationParams.m_WriteAccessParams) {
                int offset = accessOperationParams.m_WriteAccessParams.getOffset();
                String data = accessOperationParams.m_WriteAccessParams.getStringWriteData();
                int index = 0 ;
                int dataLength = accessOperationParams.m_WriteAccessParams.getWriteDataLength();
                boolean writeResponseReceived = false;
                // Preset to a failure so the retry loop body runs at least once.
                accessOperationResult = RFIDResults.RFID_API_UNKNOWN_ERROR;
                int numRetries = accessOperationParams.m_WriteAccessParams.getWriteRetries();
                // Without a tag ID filter there are no retries
                if (!syncWriteWait)
                    numRetries = 1;
                // change the inventory start trigger and access operation trigger while retrying  repetitively
                if(numRetries > 1) {
                    internalAccessOperation = true;
                    firstStartEvent = true;
                }
                boolean p1RetriesEnable = false;
                boolean p1RetriesExecuted = false;
                // True only for an EPC write filtered by EPC, not by TID. Only then can a partial
                // write change the ID the filter matches on, so only then is the filter rebuilt.
                boolean isEpcTag = (accessOperationParams.m_WriteAccessParams.getMemoryBank() == MEMORY_BANK.MEMORY_BANK_EPC) && bPrefilter && !bTIDPrefilter;
                // numRetries can grow inside the loop, by at most one per partial-write branch and
                // one for the +1 step.
                for(int retry = 0; (retry < numRetries) && (accessOperationResult != RFIDResults.RFID_API_SUCCESS); retry++) {
                    ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite retry " + retry + ", tagId = " + tagID + ", accessTimeout = " + accessTimeout);
                    // index counts hex characters, and each 16-bit word is 4 of them. For example,
                    // data "AAAABBBBCCCC" with 1 word already written gives index 4, so "BBBBCCCC"
                    // is sent at offset+1.
                    writeCommand.setData((byte[]) ASCIIUtil.ParseArrayFromString(data.substring(index),"byteArray","HEX"));
                    writeCommand.setOffset((short)offset);
                    writeCommand.setPassword(accessOperationParams.m_WriteAccessParams.getAccessPassword());
                    // Index 1 selects the filter sent during setup.
                    if(accessFilter != null || !tagID.isEmpty())
                        writeCommand.setCriteriaIndex((short) 1);
                    singleAccessResponseMsg.clear();
                    try {
                        Param_AccessConfig accessConfig = new Param_AccessConfig();
                        if(prefilterCheck)
                            accessConfig.setDoSelect(true);
                        else
                            accessConfig.setDoSelect(false);
                        writeCommand.AccessConfig = accessConfig;
                        sendCommand(writeCommand);
                    } catch (IOException e) {
                        // The status is still read below, so a send failure surfaces as a failed
                        // status.
                        syncWriteWait = false;
                        ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Exception occurred in sending write command", e);
                        if (e != null)
                            ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                    }
                    accessOperationResult = GetStatus("Write",null);
                    if (accessOperationResult != RFIDResults.RFID_API_SUCCESS)
                        syncWriteWait = false;
                    // Only the tag-ID path waits for the stop event and checks tag replies. The
                    // access-filter path relies on the command status alone.
                    if(accessOperationResult == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()) {
                        System.currentTimeMillis();
                        waitForStopEvent();
                        writeResponseReceived = false;
                        if (singleAccessResponseMsg.isEmpty()) {
                            accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                            logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                        }
                        if (accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                            while (!singleAccessResponseMsg.isEmpty()) {
                                try {
                                    // COnvert write response data to API format
                                    ConvertTagDataToAPIType(singleAccessResponseMsg.take(), tagData, 0, isUTCClockSupported);
                                    tagData.m_nMemoryBankDataOffset = accessOperationParams.m_WriteAccessParams.getOffset();
                                } catch (InterruptedException e) {
                                    ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
                                    if (e != null)
                                        ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                                }
                                // Compare tag ID and EPC ID
                                if (tagData.getTagID().length() > tagID.length())
                                    writeResponseReceived = (tagData.getTagID().equalsIgnoreCase(tagID) || tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID));
                                else
                                    writeResponseReceived = (tagData.getTagID().equalsIgnoreCase(tagID) || tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID()));
                                if (!writeResponseReceived) {
                                    ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite tag ID mismatch : " + tagData.getTagID() + " " + tagID);
                                    accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                    logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, "TIME OUT");
                                    // A reply from another tag is skipped, and the next queued
                                    // reply is tried.
                                    continue;
                                }
                                // Check for the write status
                                Boolean bWriteSuccess = true;
                                if(tagID.length() >= tagData.getTagID().length())
                                    bWriteSuccess = tagID.substring(0, tagData.getTagID().length()).equalsIgnoreCase(tagData.getTagID());
                                else
                                    bWriteSuccess = tagData.getTagID().substring(0, tagID.length()).equalsIgnoreCase(tagID);
                                // Success needs the full remaining word count, a matching ID and
                                // ACCESS_SUCCESS. Any shortfall counts as a partial write.
                                if (tagData.m_nNumWordsWritten != dataLength || !(tagData.m_sTagID.equalsIgnoreCase(tagID) || bWriteSuccess )  || !tagData.m_eOpStatus.equals(ACCESS_OPERATION_STATUS.ACCESS_SUCCESS)) {
                                    if (tagData.m_eOpStatus != null)
                                        logError(RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED, tagData.m_eOpStatus.toString().replaceAll("_", " ").toLowerCase());
                                    accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                                } else {
                                    accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                                    break;
                                }
                            }
                            // Write failed again. Update the prefilters to write the remaining data.
                            if ((accessOperationResult != RFIDResults.RFID_API_SUCCESS) && numRetries >= 1) {
                                offset += tagData.m_nNumWordsWritten;
                                index += (tagData.m_nNumWordsWritten) * 4;
                                ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite EPC update, isEpcTag = " + isEpcTag + ", tagId = " + tagData.getTagID());
                                if(isEpcTag) {
                                    // Grants one extra retry, only on the first partial write.
                                    if(!p1RetriesEnable) {
                                        numRetries++;
                                        p1RetriesEnable = true;
                                    }
                                    String dataSubString = data.substring(0, index);
                                    if(index < tagID.length())
                                        tagID = dataSubString.concat(tagID.substring(index, tagID.length()));
                                    else
                                        tagID = dataSubString;
                                    sendAccessFilter(tagID, false);
                                    setAccessPrefilterRetry(tagID, false);
                                }
                            }
                            // Keeps the expected word count for the next reply equal to the data
                            // still unsent.
                            if ((numRetries >= 1))
                                dataLength -= tagData.m_nNumWordsWritten;
                        }
                        else if(accessOperationResult == RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED) {
                            ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite +1 Mode , p1RetriesEnable = " + p1RetriesEnable + ", tagID = " + tagID + ", p1RetriesExecuted = " + p1RetriesExecuted);
                            if(p1RetriesEnable && isEpcTag && !p1RetriesExecuted) {
                                offset++;
                                index += 4;
                                String dataSubString = data.substring(0, index);
                                if(index < tagID.length())
                                    tagID = dataSubString.concat(tagID.substring(index, tagID.length()));
                                else
                                    tagID = dataSubString;
                                sendAccessFilter(tagID, false);
                                setAccessPrefilterRetry(tagID, false);
                                numRetries++;
                                p1RetriesExecuted = true;
                                if ((numRetries >= 1))
                                    dataLength -= 1;
                            }
                        }
                    }
                }
                // Teardown runs after the loop, whatever the result. It ends any internal
                // inventory, restores triggers and clears the prefilter.
                if (null == accessFilter && !tagID.isEmpty()) {
                    if (internalAccessOperation) {
                        internalAccessOperation = false;
                        firstStartEvent = false;
                        try {
                            responseEvent.put(RFID_EVENT_TYPE.INVENTORY_STOP_EVENT);
                        } catch (InterruptedException e) {
                            if (e != null)
                                ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                        }
                    }
                    RestoreTriggers();
                    if(bPrefilter) {
                        // Restore the access prefilters
                        setAccessPrefilter(tagID, false, false);
                    }
                    // False when no reply matched, or on the last mismatch. In that case the write
                    // is reported failed even if a status said success.
                    if(!writeResponseReceived){
                        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite !writeResponseReceived : " + accessOperationResult);
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_WRITE_FAILED;
                    }
                }

            }
        }
        syncWriteWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessWrite result : " + accessOperationResult);
        return accessOperationResult;
    }

    /***********************************************************
     C1G2AccessLock
     ***********************************************************/
    private RFIDResults C1G2AccessLock(int readerHandle,String tagID,AccessOperationParams accessOperationParams,AccessFilter accessFilter,AntennaInfo antennaInfo,TriggerInfo triggerInfo,TagData tagData,TAG_DATA tagDataStruct,int tagDataHandle, boolean isUTCClockSupported, RFIDResults accessOperationResult, boolean bPrefilter, boolean bTIDPrefilter)
    {
        if(null == accessFilter && !tagID.isEmpty()){
            accessOperationResult = sendAccessFilter(tagID, false);
            if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                if(bPrefilter)
                    accessOperationResult = setAccessPrefilter(tagID, true, false);
            }
            if(accessOperationResult == RFIDResults.RFID_API_SUCCESS)
                accessOperationResult = sendStartStopTriggerCommand(false, accessTimeout);
            // Set whenever a tag ID is given, even if setup failed. The result check below then
            // skips the lock.
            syncLockWait = true;
        }

        if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Lock lockCommand = new Command_Lock();
            if (null != accessOperationParams.m_LockAccessParams) {
                lockCommand.setPassword(accessOperationParams.m_LockAccessParams.getAccessPassword());
                if(accessFilter != null || !tagID.isEmpty())
                    lockCommand.setCriteriaIndex((short)1);
                // Match the lock params to ASCII constants
                TagAccess.LockAccessParams lockAccessParams = accessOperationParams.m_LockAccessParams;
                LockMatch(lockCommand, lockAccessParams);
                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(prefilterCheck)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    lockCommand.AccessConfig = accessConfig;
                    sendCommand(lockCommand);
                } catch (IOException e) {
                    syncLockWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Exception occurred in sending lock command", e);
                    if (e != null)
                        ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                }
                accessOperationResult = GetStatus("Lock",null);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS)
                    syncLockWait = false;
                if(accessOperationResult == RFIDResults.RFID_API_SUCCESS && null == accessFilter && !tagID.isEmpty()) {
                    System.currentTimeMillis();
                    waitForStopEvent();
                    if (singleAccessResponseMsg.isEmpty()) {
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, "TIME OUT");
                    }
                    Response_TagData tagDataStructAccess = null;
                    while (!singleAccessResponseMsg.isEmpty()) {
                        try {
                            // Replies on this queue are expected to be tag data replies.
                            tagDataStructAccess = (Response_TagData) singleAccessResponseMsg.take();
                        } catch (InterruptedException e) {
                            ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching lock response data", e);
                            if (e != null)
                                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                        }
                        // Unlike write, only the case where tagID is a prefix of the reported EPC
                        // is accepted.
                        if ((tagDataStructAccess.EPCId.equalsIgnoreCase(tagID)) || (tagDataStructAccess.EPCId.regionMatches(true, 0, tagID, 0, tagID.length()))) {
                            // Only the first access operation's status is checked. "ok" in any
                            // case means success.
                            if (!tagDataStructAccess.tagAcessOprations[0].operationStatus.equalsIgnoreCase("ok")) {
                                // Log the error
                                logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                                accessOperationResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                            } else {
                                // Lock successful
                                accessOperationResult = RFIDResults.RFID_API_SUCCESS;
                                break;
                            }
                        } else {
                            // Lock failed.Log the error
                            logError(RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED, tagDataStructAccess.tagAcessOprations[0].operationStatus);
                            accessOperationResult = RFIDResults.RFID_ACCESS_TAG_LOCK_FAILED;
                        }
                    }
                }
                // On any failure, a running operation is aborted. The abort status is read but
                // does not change the lock result.
                if(accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
                    // Stop operation
                    try {
                        sendCommand(new Command_abort());
                    } catch (IOException e) {
                    }
                    GetStatus("abort",null);
                }
                // TRIGGERs
                RestoreTriggers();
                if(bPrefilter)
                    // PREFILTERs
                    setAccessPrefilter(tagID, false, false);
            }
        }
        syncLockWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessLock result : " + accessOperationResult);
        return accessOperationResult;
    }

    /***********************************************************
     C1G2AccessKill
     ***********************************************************/
    private RFIDResults C1G2AccessKill(int readerHandle,AccessOperationParams accessOperationParams,AccessFilter accessFilter,AntennaInfo antennaInfo,TagData tagData,TAG_DATA tagDataStruct,int tagDataHandle, boolean isUTCClockSupported, boolean bPrefilter, int timeout)
    {
        RFIDResults accessOperationResult = RFIDResults.RFID_API_SUCCESS;
        // TRIGGER
        setStopTrigger(timeout);
        // Trigger sync
        accessOperationResult = GetStatus("SetStopTrigger",null);
        // Returns before any filter or kill command is sent.
        if(accessOperationResult != RFIDResults.RFID_API_SUCCESS) {
            return accessOperationResult;
        }

        if(accessFilter != null) {
            setAccessfilter(accessFilter);
        }

        if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
            Command_Kill killCommand = new Command_Kill();
            if (null != accessOperationParams.m_KillAccessParams) {
                killCommand.setPassword(accessOperationParams.m_KillAccessParams.getKillPassword());
                // Kill takes no tag ID, so the criteria index is used only with an access filter.
                if(accessFilter != null)
                    killCommand.setCriteriaIndex((short)1);
                boolean killResponseReceived = false;
                singleAccessResponseMsg.clear();
                try {
                    Param_AccessConfig accessConfig = new Param_AccessConfig();
                    if(prefilterCheck)
                        accessConfig.setDoSelect(true);
                    else
                        accessConfig.setDoSelect(false);
                    killCommand.AccessConfig = accessConfig;
                    // Unlike write and lock, the flag is set just before sending, not during
                    // setup.
                    syncKillWait = true;
                    sendCommand(killCommand);
                } catch (IOException e) {
                    syncKillWait = false;
                    ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Exception occurred in sending kill command", e);
                    if (e != null)
                        ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
                }
                accessOperationResult = GetStatus("Kill",null);
                if (accessOperationResult != RFIDResults.RFID_API_SUCCESS)
                    syncKillWait = false;
                if(accessOperationResult == RFIDResults.RFID_API_SUCCESS) {
                    ResponseMsg rMsg = null;
                    killResponseReceived = false;
                    try {
                        // Waits up to timeout + 100 ms, for example 5100 ms for a 5000 ms timeout.
                        rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                    } catch (InterruptedException e) {
                        ASCIIProcessor.LOGGER.log(Level.WARNING, "Interrupted Exception occurred in fetching write response data", e);
                        if (e != null)
                            ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                    }
                    if (rMsg == null) {
                        accessOperationResult = RFIDResults.RFID_ACCESS_TAG_KILL_FAILED;
                        logError(RFIDResults.RFID_ACCESS_TAG_KILL_FAILED, "TIME OUT");
                    }
                    // Drains replies into tagData, so the last converted reply wins. A "NOT FOUND"
                    // reply or a poll timeout ends the loop, and each further poll can wait
                    // timeout + 100 ms.
                    while (rMsg != null) {
                        if (rMsg instanceof Response_TagData) {
                            if ("NOT FOUND".equals(((Response_TagData) rMsg).response)) {
                                rMsg = null;
                            } else {
                                ConvertTagDataToAPIType(rMsg, tagData, 0, isUTCClockSupported);
                                try {
                                    rMsg = singleAccessResponseMsg.poll(timeout + 100, TimeUnit.MILLISECONDS);
                                } catch (InterruptedException e) {
                                }
                            }
                        }
                    }
                }
            }
        }
        syncKillWait = false;
        ASCIIProcessor.LOGGER.log(Level.INFO,"C1G2AccessKill result : " + accessOperationResult);
        return accessOperationResult;
    }

    /*
        End of access operations
     */
	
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
				        	if((!tagDataStructAccess.EPCId.equalsIgnoreCase(tagID) && !tagDataStructAccess.EPCId.regionMatches(true, 0, tagID, 0, tagID.length()))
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
							if(!objTagData.getTagID().equalsIgnoreCase(tagID) &&  !objTagData.getTagID().regionMatches(true, 0, tagID, 0, tagID.length()))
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
				}
			    RestoreTriggers();
		        if(bPrefilter)
				{
					setAccessPrefilter(tagID,false,false);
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
								if(!objTagData.getTagID().equalsIgnoreCase(tagID) &&  !objTagData.getTagID().regionMatches(true, 0, tagID, 0, tagID.length()))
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
					singleAccessResponseMsg.clear();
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
						if(!(tagData.getTagID().equalsIgnoreCase(tagID)) && !(tagData.getTagID().regionMatches(true, 0, tagID, 0, tagID.length()))){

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
			// After a failure, End is still sent to close the sequence on the reader. The failing
			// operation's result is returned.
			if(accessOperationResult != RFIDResults.RFID_API_SUCCESS && accessOperationResult != RFIDResults.RFID_ACCESS_SEQUENCE_MAX_OP_EXCEEDED) {
				Command_EndAccessSequence endAccessSequence = new Command_EndAccessSequence();

				try {
					sendCommand(endAccessSequence);
				} catch (IOException e) {

					if(e != null) {
						ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
					}
				}

				GetStatus("EndAccessSequence", null);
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

    /**
     * Upper bound, in characters, for one endpointconfig chunk, not counting the line terminator.
     */
    private final int MaxEndpointCommandLength = 1024;

    @Override
    public RFIDResults SetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "SetEndpointConfiguration");

        boolean activate = false;
        if (endPointConfigurationInfo != null) {
            Command_EndpointConfig epConfigcommand = new Command_EndpointConfig();

            // A name is copied for any non-null type other than SOTI. The operation check below
            // can still add it, so a SOTI endpoint is named only for DELETE, UPDATE or NEW.
            if ((endPointConfigurationInfo.getType() != null) && (!(endPointConfigurationInfo.getType().equals(ENUM_EP_TYPE.SOTI)))) {
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            if ((endPointConfigurationInfo.getOperation() != null) &&
                    (endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.DELETE) ||
                            endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.UPDATE) ||
                            endPointConfigurationInfo.getOperation().equals(ENUM_EP_OPERATION.NEW))) {
                epConfigcommand.setEpname(endPointConfigurationInfo.getEpname());
            }
            // This flag only affects how continuation chunks are built in splitCommandIfNeeded.
            // The operation itself is passed through unchanged below.
            if (ENUM_EP_OPERATION.ACTIVATE.equals(endPointConfigurationInfo.getOperation())){
                activate = true;
            }
            epConfigcommand.setOperation(endPointConfigurationInfo.getOperation());

            epConfigcommand.setType(endPointConfigurationInfo.getType());
            epConfigcommand.setProtocol(endPointConfigurationInfo.getProtocol());
            epConfigcommand.setUrl(endPointConfigurationInfo.getUrl());

            // Port, keepalive, the reconnect delays and hbinterval are set only when non-null, so
            // an absent value leaves the command's own default. Every other field is copied as-is,
            // nulls included.
            if (endPointConfigurationInfo.getPort() != null) {
                epConfigcommand.setPort(endPointConfigurationInfo.getPort());
            }
            if (endPointConfigurationInfo.getKeepalive() != null) {
                epConfigcommand.setKeepalive(endPointConfigurationInfo.getKeepalive());
            }
            epConfigcommand.setTenantid(endPointConfigurationInfo.getTenantid());
            epConfigcommand.setEncleanss(endPointConfigurationInfo.getEncleanss());
            epConfigcommand.setDscleanss(endPointConfigurationInfo.getDscleanss());
            if (endPointConfigurationInfo.getRcdelaymin() != null) {
                epConfigcommand.setRcdelaymin(endPointConfigurationInfo.getRcdelaymin());
            }
            if (endPointConfigurationInfo.getRcdelaymax() != null) {
                epConfigcommand.setRcdelaymax(endPointConfigurationInfo.getRcdelaymax());
            }
            epConfigcommand.setHostvfy(endPointConfigurationInfo.getHostvfy());
            epConfigcommand.setUsername(endPointConfigurationInfo.getUsername());
            epConfigcommand.setPassword(endPointConfigurationInfo.getPassword());
            epConfigcommand.setClientid(endPointConfigurationInfo.getClientid());
            epConfigcommand.setQossub(endPointConfigurationInfo.getQossub());
            epConfigcommand.setEnretsub(endPointConfigurationInfo.getEnretsub());
            epConfigcommand.setDsretsub(endPointConfigurationInfo.getDsretsub());
            epConfigcommand.setSubname(endPointConfigurationInfo.getSubname());
            epConfigcommand.setQospub1(endPointConfigurationInfo.getQospub1());
            epConfigcommand.setEnretpub1(endPointConfigurationInfo.getEnretpub1());
            epConfigcommand.setDsretpub1(endPointConfigurationInfo.getDsretpub1());
            epConfigcommand.setPub1name(endPointConfigurationInfo.getPub1name());
            epConfigcommand.setQospub2(endPointConfigurationInfo.getQospub2());
            epConfigcommand.setEnretpub2(endPointConfigurationInfo.getEnretpub2());
            epConfigcommand.setDsretpub2(endPointConfigurationInfo.getDsretpub2());
            epConfigcommand.setPub2name(endPointConfigurationInfo.getPub2name());
            epConfigcommand.setQoslw(endPointConfigurationInfo.getQoslw());
            epConfigcommand.setEnretlw(endPointConfigurationInfo.getEnretlw());
            epConfigcommand.setDsretlw(endPointConfigurationInfo.getDsretlw());
            epConfigcommand.setLwname(endPointConfigurationInfo.getLwname());
            epConfigcommand.setEntermstevt(endPointConfigurationInfo.getEntermstevt());
            epConfigcommand.setDstermstevt(endPointConfigurationInfo.getDstermstevt());
            epConfigcommand.setEnfwupevt(endPointConfigurationInfo.getEnfwupevt());
            epConfigcommand.setDsfwupevt(endPointConfigurationInfo.getDsfwupevt());
            epConfigcommand.setEnntwevt(endPointConfigurationInfo.getEnntwevt());
            epConfigcommand.setDsntwevt(endPointConfigurationInfo.getDsntwevt());
            epConfigcommand.setEnexceptevt(endPointConfigurationInfo.getEnexceptevt());
            epConfigcommand.setDsexceptevt(endPointConfigurationInfo.getDsexceptevt());
            epConfigcommand.setEnntpevt(endPointConfigurationInfo.getEnntpevt());
            epConfigcommand.setDsntpevt(endPointConfigurationInfo.getDsntpevt());
            epConfigcommand.setEnpwrevt(endPointConfigurationInfo.getEnpwrevt());
            epConfigcommand.setDspwrevt(endPointConfigurationInfo.getDspwrevt());
            epConfigcommand.setEnbatstevt(endPointConfigurationInfo.getEnbatstevt());
            epConfigcommand.setDsbatstevt(endPointConfigurationInfo.getDsbatstevt());
            epConfigcommand.setEntmpevt(endPointConfigurationInfo.getEntmpevt());
            epConfigcommand.setDstmpevt(endPointConfigurationInfo.getDstmpevt());
            epConfigcommand.setEnfiledlevt(endPointConfigurationInfo.getEnfiledlevt());
            epConfigcommand.setDsfiledlevt(endPointConfigurationInfo.getDsfiledlevt());
            epConfigcommand.setEnhrtbtevt(endPointConfigurationInfo.getEnhrtbtevt());
            epConfigcommand.setDshrtbtevt(endPointConfigurationInfo.getDshrtbtevt());

            if (endPointConfigurationInfo.getHbinterval() != null) {
                epConfigcommand.setHbinterval(endPointConfigurationInfo.getHbinterval());
            }
            epConfigcommand.setEnhbbtstatevt(endPointConfigurationInfo.getEnhbbtstatevt());
            epConfigcommand.setDshbbtstatevt(endPointConfigurationInfo.getDshbbtstatevt());
            epConfigcommand.setKeyalg(endPointConfigurationInfo.getKeyalg());
            epConfigcommand.setCertname(endPointConfigurationInfo.getCertname());
            epConfigcommand.setKeyname(endPointConfigurationInfo.getKeyname());
            epConfigcommand.setCacertname(endPointConfigurationInfo.getCacertname());

            // The whole configuration is serialised once and then split, so the field order above
            // is the order the parameters appear in the chunks.
            String cmd = SerializeData(epConfigcommand);
            RFIDResults results = splitCommandIfNeeded(cmd,activate, endPointConfigurationInfo.getEpname());
            return results;
        }

        // A null configuration sends nothing and is reported as a send error.
        return RFIDResults.RFID_COMM_SEND_ERROR;
    }


    // Sends the command in chunks of at most 1024 characters; every follow-up chunk
    // starts with its own "endpointconfig .operation update" header.
    private RFIDResults splitCommandIfNeeded(String command, boolean activate, String epname){
        StringBuilder currentCommand = new StringBuilder();
        RFIDResults results = RFIDResults.RFID_API_SUCCESS;
        // Splitting only at a space that precedes a '.' keeps each ".name value" pair in one
        // piece, so a parameter is never cut across two chunks. A single piece longer than the
        // limit is still sent whole.
        String[] parameters = command.split(" (?=\\.)");


        try {
            for (String param : parameters) {
                // The +1 is the space that joins the piece to the chunk. The trailing "\n" is not
                // counted. For example, with a 1000-character chunk and a 24-character piece, 1000
                // + 24 + 1 = 1025 > 1024, so the chunk is sent first and the piece opens the next
                // one.
                if (currentCommand.length() + param.length() + 1 > MaxEndpointCommandLength) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, "Endpoint configuration command length more than 1024");
                    sendCommand(currentCommand.toString() +"\n");
                    // Each flushed chunk overwrites results, so only the status of the most recent
                    // chunk is kept.
                    results = GetStatus("endpointconfig", null);
                    currentCommand.setLength(0);
                    currentCommand.append("endpointconfig");
                    // Locale.ENGLISH fixes the lower-casing, so the keyword does not change under
                    // a default locale with different case rules, such as Turkish dotted and
                    // dotless i.
                    currentCommand.append(" " + ".operation".toLowerCase(Locale.ENGLISH) + " ");
                    currentCommand.append("update");
                    // For an ACTIVATE request, each follow-up chunk also repeats the endpoint name
                    // so that it targets the same endpoint. When no name was given, "SOTI_ACTIVE"
                    // is used.
                    if (activate){
                        currentCommand.append(" " + ".epname".toLowerCase(Locale.ENGLISH) + " ");
                        if(epname != null){
                            currentCommand.append(epname);
                        }else {
                            currentCommand.append("SOTI_ACTIVE");
                        }

                    }


                }
                if (currentCommand.length() > 0) {
                    currentCommand.append(" ");
                }
                currentCommand.append(param);
            }
            // The last chunk is sent only if the previous status was success. Otherwise that
            // failing status is returned and the rest is never sent.
            if (results == RFIDResults.RFID_API_SUCCESS) {
                sendCommand(currentCommand.toString() +"\n");
                results = GetStatus("endpointconfig", null);
            }
            return results;
        }catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in SetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
    }

    @Override
    public RFIDResults GetEndpointConfiguration(EndpointConfigurationInfo endPointConfigurationInfo, String epName) {
        RFIDResults results  = RFIDResults.RFID_API_SUCCESS;
        try {
            // Without a name, the current endpoint configuration is requested. With a name, a
            // noexec endpointconfig carrying only that name is sent to query it.
            if(epName == null) {
                sendCommand(COMMAND_TYPE.COMMAND_ENDPOINTCONFIG, CONFIG_TYPE.CURRENT);
                results = GetStatus("endpointconfig", null);
            }
            else{
                Command_EndpointConfig commandEndpointConfig = new Command_EndpointConfig();
                commandEndpointConfig.setNoexec(true);
                commandEndpointConfig.setEpname(epName);
                sendCommand(commandEndpointConfig);
                results = GetStatus("endpointconfig", null);
            }
            // The caller's object is filled only when the status is success and a response is
            // present. It is then required to be non-null. Every field is overwritten, including
            // with nulls from the response.
            if (results == RFIDResults.RFID_API_SUCCESS  && AsciiHelper.endpointConfigResponse != null) {

                Command_EndpointConfig endpointConfigAscii = AsciiHelper.endpointConfigResponse;

                endPointConfigurationInfo.setOperation(endpointConfigAscii.getOperation());
                endPointConfigurationInfo.setEpname(endpointConfigAscii.getEpname());
                endPointConfigurationInfo.setType(endpointConfigAscii.getType());
                endPointConfigurationInfo.setProtocol(endpointConfigAscii.getProtocol());
                endPointConfigurationInfo.setUrl(endpointConfigAscii.getUrl());
                endPointConfigurationInfo.setPort(endpointConfigAscii.getPort());
                endPointConfigurationInfo.setKeepalive(endpointConfigAscii.getKeepalive());
                endPointConfigurationInfo.setClientid(endpointConfigAscii.getClientid());
                endPointConfigurationInfo.setTenantid(endpointConfigAscii.getTenantid());
                endPointConfigurationInfo.setEncleanss(endpointConfigAscii.getEncleanss());
                endPointConfigurationInfo.setDscleanss(endpointConfigAscii.getDscleanss());
                endPointConfigurationInfo.setRcdelaymin(endpointConfigAscii.getRcdelaymin());
                endPointConfigurationInfo.setRcdelaymax(endpointConfigAscii.getRcdelaymax());
                endPointConfigurationInfo.setHostvfy(endpointConfigAscii.getHostvfy());
                endPointConfigurationInfo.setUsername(endpointConfigAscii.getUsername());
                endPointConfigurationInfo.setPassword(endpointConfigAscii.getPassword());
                endPointConfigurationInfo.setQossub(endpointConfigAscii.getQossub());
                endPointConfigurationInfo.setEnretsub(endpointConfigAscii.getEnretsub());
                endPointConfigurationInfo.setDsretsub(endpointConfigAscii.getDsretsub());
                endPointConfigurationInfo.setSubname(endpointConfigAscii.getSubname());
                endPointConfigurationInfo.setQospub1(endpointConfigAscii.getQospub1());
                endPointConfigurationInfo.setEnretpub1(endpointConfigAscii.getEnretpub1());
                endPointConfigurationInfo.setDsretpub1(endpointConfigAscii.getDsretpub1());
                endPointConfigurationInfo.setPub1name(endpointConfigAscii.getPub1name());
                endPointConfigurationInfo.setQospub2(endpointConfigAscii.getQospub2());
                endPointConfigurationInfo.setEnretpub2(endpointConfigAscii.getEnretpub2());
                endPointConfigurationInfo.setDsretpub2(endpointConfigAscii.getDsretpub2());
                endPointConfigurationInfo.setPub2name(endpointConfigAscii.getPub2name());
                endPointConfigurationInfo.setQoslw(endpointConfigAscii.getQoslw());
                endPointConfigurationInfo.setEnretlw(endpointConfigAscii.getEnretlw());
                endPointConfigurationInfo.setDsretlw(endpointConfigAscii.getDsretlw());
                endPointConfigurationInfo.setLwname(endpointConfigAscii.getLwname());
                endPointConfigurationInfo.setEntermstevt(endpointConfigAscii.getEntermstevt());
                endPointConfigurationInfo.setDstermstevt(endpointConfigAscii.getDstermstevt());
                endPointConfigurationInfo.setEnfwupevt(endpointConfigAscii.getEnfwupevt());
                endPointConfigurationInfo.setDsfwupevt(endpointConfigAscii.getDsfwupevt());
                endPointConfigurationInfo.setEnntwevt(endpointConfigAscii.getEnntwevt());
                endPointConfigurationInfo.setDsntwevt(endpointConfigAscii.getDsntwevt());
                endPointConfigurationInfo.setEnexceptevt(endpointConfigAscii.getEnexceptevt());
                endPointConfigurationInfo.setDsexceptevt(endpointConfigAscii.getDsexceptevt());
                endPointConfigurationInfo.setEnntpevt(endpointConfigAscii.getEnntpevt());
                endPointConfigurationInfo.setDsntpevt(endpointConfigAscii.getDsntpevt());
                endPointConfigurationInfo.setEnpwrevt(endpointConfigAscii.getEnpwrevt());
                endPointConfigurationInfo.setDspwrevt(endpointConfigAscii.getDspwrevt());
                endPointConfigurationInfo.setEnbatstevt(endpointConfigAscii.getEnbatstevt());
                endPointConfigurationInfo.setDsbatstevt(endpointConfigAscii.getDsbatstevt());
                endPointConfigurationInfo.setEntmpevt(endpointConfigAscii.getEntmpevt());
                endPointConfigurationInfo.setDstmpevt(endpointConfigAscii.getDstmpevt());
                endPointConfigurationInfo.setEnfiledlevt(endpointConfigAscii.getEnfiledlevt());
                endPointConfigurationInfo.setDsfiledlevt(endpointConfigAscii.getDsfiledlevt());
                endPointConfigurationInfo.setEnhrtbtevt(endpointConfigAscii.getEnhrtbtevt());
                endPointConfigurationInfo.setDshrtbtevt(endpointConfigAscii.getDshrtbtevt());
                endPointConfigurationInfo.setHbinterval(endpointConfigAscii.getHbinterval());
                endPointConfigurationInfo.setEnhbbtstatevt(endpointConfigAscii.getEnhbbtstatevt());
                endPointConfigurationInfo.setDshbbtstatevt(endpointConfigAscii.getDshbbtstatevt());
                endPointConfigurationInfo.setKeyalg(endpointConfigAscii.getKeyalg());
                endPointConfigurationInfo.setCertname(endpointConfigAscii.getCertname());
                endPointConfigurationInfo.setKeyname(endpointConfigAscii.getKeyname());
                endPointConfigurationInfo.setCacertname(endpointConfigAscii.getCacertname());

            }

        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointConfiguration");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }
        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults GetEndpointNames(ArrayList<String> endpointNames) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "GetEndpointNames");

        try{
            // The shared list is cleared before the request so that names from an earlier call are
            // not returned again.
            AsciiHelper.endpointNames.clear();
            Command_GetEndpointNames getEndpointNames = new Command_GetEndpointNames();
            sendCommand(getEndpointNames);
            RFIDResults results = GetStatus("getendpointnames", null);
            if (results == RFIDResults.RFID_API_SUCCESS ){
                // Names are appended to the caller's list, which is not cleared first, and only on
                // a success status.
                endpointNames.addAll(AsciiHelper.endpointNames);
                return RFIDResults.RFID_API_SUCCESS;
            }
        }catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetEndpointNames");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return RFIDResults.RFID_API_SUCCESS;
    }

    @Override
    public RFIDResults ActivateEndpoint(IotConfigInfo iotConfigInfo) {
        ASCIIProcessor.LOGGER.log(Level.INFO, "ActivateEndpoint");

        RFIDResults results  = RFIDResults.RFID_API_SUCCESS;

        // With a null argument, no command is sent and the initial RFID_API_SUCCESS is returned.
        if (iotConfigInfo != null) {
            try{
                Command_IotConfig iotConfigCommand = new Command_IotConfig();
                // All ten active and backup endpoint slots are copied as given, nulls included, so
                // one command sets the full assignment.
                iotConfigCommand.setActivemgmtep(iotConfigInfo.getActivemgmtep());
                iotConfigCommand.setActivemgmtevtep(iotConfigInfo.getActivemgmtevtep());
                iotConfigCommand.setActivectrlep(iotConfigInfo.getActivectrlep());
                iotConfigCommand.setActivedat1ep(iotConfigInfo.getActivedat1ep());
                iotConfigCommand.setActivedat2ep(iotConfigInfo.getActivedat2ep());
                iotConfigCommand.setBackupmgmtep(iotConfigInfo.getBackupmgmtep());
                iotConfigCommand.setBackupmgmtevtep(iotConfigInfo.getBackupmgmtevtep());
                iotConfigCommand.setBackupctrlep(iotConfigInfo.getBackupctrlep());
                iotConfigCommand.setBackupdat1ep(iotConfigInfo.getBackupdat1ep());
                iotConfigCommand.setBackupdat2ep(iotConfigInfo.getBackupdat2ep());

                sendCommand(iotConfigCommand);
                results = GetStatus("iotconfig", null);

            } catch (IOException e) {
                if (e != null) {
                    ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
                }
                logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in ActivateEndpoint");
                return RFIDResults.RFID_COMM_SEND_ERROR;
            }
        }
        return results;
    }

    @Override
    public RFIDResults GetActiveEndpoints(IotConfigInfo iotConfigInfo) {
        RFIDResults results  = RFIDResults.RFID_API_SUCCESS;
        try {
            sendCommand(COMMAND_TYPE.COMMAND_IOTCONFIG, CONFIG_TYPE.CURRENT);
            Command_IotConfig iotConfig = new Command_IotConfig();

            // The fields below are read from AsciiHelper.iotConfigResponse, not from the iotConfig
            // object passed here.
            results = GetStatus("iotconfig", iotConfig);
            if (results == RFIDResults.RFID_API_SUCCESS && AsciiHelper.iotConfigResponse != null){

                Command_IotConfig iotConfigAscii = AsciiHelper.iotConfigResponse;

                // The caller's object is filled only on success with a response present. All ten
                // slots are overwritten together.
                iotConfigInfo.setActivemgmtep(iotConfigAscii.getActivemgmtep());
                iotConfigInfo.setActivemgmtevtep(iotConfigAscii.getActivemgmtevtep());
                iotConfigInfo.setActivectrlep(iotConfigAscii.getActivectrlep());
                iotConfigInfo.setActivedat1ep(iotConfigAscii.getActivedat1ep());
                iotConfigInfo.setActivedat2ep(iotConfigAscii.getActivedat2ep());
                iotConfigInfo.setBackupmgmtep(iotConfigAscii.getBackupmgmtep());
                iotConfigInfo.setBackupmgmtevtep(iotConfigAscii.getBackupmgmtevtep());
                iotConfigInfo.setBackupctrlep(iotConfigAscii.getBackupctrlep());
                iotConfigInfo.setBackupdat1ep(iotConfigAscii.getBackupdat1ep());
                iotConfigInfo.setBackupdat2ep(iotConfigAscii.getBackupdat2ep());
            }

        } catch (IOException e) {
            if (e != null) {
                ASCIIProcessor.LOGGER.log(Level.INFO, e.getMessage());
            }
            logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in GetActiveEndpoints");
            return RFIDResults.RFID_COMM_SEND_ERROR;
        }

        return results;
    }

    @Override
    public RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex) {
        // This protocol returns RFID_READER_FUNCTION_UNSUPPORTED here and below without sending
        // anything or touching the output arguments.
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

    @Override
    public RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
        return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
    }

	@Override
	public RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults Logout(int readerHandleManagementHandle) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetRegionStandardList(int readerHandleManagementHandle, String regionName, ArrayList<CommunicationStandardInfo> standardList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetSupportedRegionList(int readerHandleManagementHandle, ArrayList<String> regionArrayList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetActiveRegion(String regionName, String standardName) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetNtpServer(int readerHandleManagementHandle, ArrayList<String> ntpList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetNtpServer(int readerHandleManagementHandle, String hostName) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetActiveRegionStandardInfo(int readerHandleManagementHandle, CommunicationStandardInfo commStdInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle,  int[] debounceTime, int[] rsvd){
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle,  int debounceTime, int[] rsvd){
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetUserLED(int readerHandleManagementHandle, LedInfo ledInfo){
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation[] cableLossCompensationInfo){
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetCableLossCompensation(int readerHandleManagementHandle, CableLossCompensation cableLossCompensationInfo){
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults Restart(int readerHandleManagementHandle) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetHealthStatus(int readerHandleManagementHandle, SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo){
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig llrpConnectionConfig) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults SetFrequencySetting(int readerHandleManagementHandle, boolean enableFrequencyHopping, int[] channelIndexList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandle, String tagID, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, GPI_PORT_STATE[] state) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults GetGPOState(int readerHandle, int portNumber, boolean[] gpoState) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SetGPOState(int readerHandle, int portNumber, boolean gpoState) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SaveLlrpConfig(int readerHandle) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults SaveLlrpConfigStatus(boolean pSaveStatus) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	/**
	 * The user-app methods return int rather than RFIDResults, so they report the same unsupported
	 * result through getValue().
	 */
	@Override
	protected int InstallUserApp(int readerHandleManagementHandle, String LocalPath) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
	}

	@Override
	protected int UninstallUserApp(int readerHandleManagementHandle, String appName) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
	}

	@Override
	protected int StartUserApp(int readerHandleManagementHandle, String appName) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
	}

	@Override
	protected int StopUserApp(int readerHandleManagementHandle, String appName) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
	}

	@Override
	protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle, String appName, RUN_STATUS runStatus) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
	}

	@Override
	protected int SetAutoStartUserApp(int readerHandleManagementHandle, String appName, boolean enable) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED.getValue();
	}

	@Override
	protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS readpointStatus) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	/**
	 * Try-lock that never waits. Only the caller whose compareAndSet flips false to true gets
	 * true, so at most one guarded call runs at a time.
	 */
	private synchronized Boolean lockApi() {
		if (APILock.compareAndSet(false, true)) {
			return true;
		}else {
			return false;
		}
	}

	/**
	 * Called only from finally blocks, so the flag is cleared on every exit path. If a release
	 * were skipped, every later guarded call would fail to acquire the lock.
	 */
	private synchronized void unLockApi(){
		APILock.set(false);
	}

	/**
	 * Static and not guarded by the API lock, so it can be called while another guarded call is
	 * running.
	 */
	public static void statusLedBlink() {
		API3TransportWrapper.LedBlink();
	}

	@Override
	public RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	public RFIDResults ExportProfileToReaderUri(int readerHandleManagementHandle, Uri uri, Context context, String profileName, boolean activation) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults importProfileFromUri(int readerHandleManagementHandle, Context context, String profileName) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	@Override
	protected RFIDResults UpdateSoftware(int readerHandleManagementHandle, SoftwareUpdateInfo softwareUpdateInfo, Context context, List<Uri> uriList) {
		return RFIDResults.RFID_READER_FUNCTION_UNSUPPORTED;
	}

	public RFIDResults  setChargeTerminalEnable(boolean enable){
		ASCIIProcessor.LOGGER.log(Level.INFO,"setChargeTerminalEnable");
		if(lockApi()) {
			try {
				Command_ChargeTerminal command_ChargeTerminal = new Command_ChargeTerminal();
				if(enable){
					command_ChargeTerminal.setEnable();
				}else {
					command_ChargeTerminal.setDisable();
				}
				// The same "chargeterminal" status is checked whether the terminal is being
				// enabled or disabled.
				sendCommand(command_ChargeTerminal);
				return GetStatus("chargeterminal", null);
			} catch (IOException e) {
				ASCIIProcessor.LOGGER.log(Level.WARNING,"IO Error occurred in setChargeTerminal",e);
				ASCIIProcessor.LOGGER.log(Level.INFO,e.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}finally {
				unLockApi();
			}
		}else{
			// The lock was never taken on this path, so nothing is released here.
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in setChargeTerminal");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults getChargeTerminalState(String strStatus[]) {
		if(lockApi()) {
			try {
				sendCommand(COMMAND_TYPE.COMMAND_CHARGETERMINAL, CONFIG_TYPE.CURRENT);
				RFIDResults results =  GetStatus("chargeterminal", null);
				// Any non-success status is passed straight back to the caller, and the finally
				// block still releases the lock.
				if(results != RFIDResults.RFID_API_SUCCESS)
					return results;

				// The caller must pass an array of at least one element. It is written only when
				// GetStatus reports success, so on any failure strStatus keeps its prior contents.
				strStatus[0] = ASCIIHelper.chargerTerminalResponse.ChargeTerminalStatus;
				return results;

			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching ChargeTerminalState");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}finally {
				unLockApi();
			}

		}else{
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ChargeTerminalState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	public RFIDResults GetBatteryStats(BatteryStatistics batteryStatistics){
		if(lockApi()) {
			try {
				Command_BatteryStats command_batteryStats = new Command_BatteryStats();
				sendCommand(command_batteryStats);
				// The command is sent first, and its outcome is taken from GetStatus. An
				// IOException from the send skips GetStatus and yields RFID_COMM_SEND_ERROR.
				RFIDResults results = GetStatus("getgiftedbattattributes", null);
				if(results != RFIDResults.RFID_API_SUCCESS)
					return results;

				// No parsed response leaves batteryStatistics untouched but still returns the
				// success result.
				if (ASCIIHelper.batteryStatsResponse == null) {
					return results;
				}

				// Objects.requireNonNull turns any missing key into a NullPointerException, which
				// is reported as RFID_API_UNKNOWN_ERROR. Setters before the missing key have
				// already run, so batteryStatistics may be left partly updated.
				try {
					batteryStatistics.setStatus(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_STATUS"))));
					batteryStatistics.setVoltage(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_VOLTAGE"))));
					batteryStatistics.setCurrent(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CURRENT"))));
					batteryStatistics.setPercentage(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_PERCENTAGE"))));
					batteryStatistics.setHealth(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_STATE_OF_HEALTH"))));
					batteryStatistics.setTemperature(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_PACK_TEMPERATURE"))));
					batteryStatistics.setModelNumber(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_MODEL_NUMBER")));
					batteryStatistics.setManufactureDate(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_MANUFACTURE_DATE")));
					batteryStatistics.setFullChargeCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_FULL_CHARGE_CAPACITY"))));
					batteryStatistics.setCycleCount(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CYCLE_COUNT"))));
					batteryStatistics.setSerialNumber(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_SERIAL_NUMBER"))));
					batteryStatistics.setTimeToFullCharge(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_TIME_TO_FULL_CHARGE"))));
					batteryStatistics.setCharging(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CHARGING_Y_N"))));
					batteryStatistics.setRemainingCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_REMAINING_CAPACITY"))));
					batteryStatistics.setChargeStatus(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_CHARGE_STATUS"))));
					batteryStatistics.setDesignCapacity(Integer.parseInt(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_DESIGN_CAPACITY"))));
					// The model number, manufacture date and battery ID are stored as strings.
					// Every other field must parse as a decimal integer.
					batteryStatistics.setBatteryId(Objects.requireNonNull(ASCIIHelper.batteryStatsResponse.get("GIFTED_BATTERY_ID")));

				}catch (NullPointerException nullPointerException){
					return RFIDResults.RFID_API_UNKNOWN_ERROR;
				}
				return results;

			} catch (IOException e) {
				logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching Battery Stats");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			} finally {
				unLockApi();
			}
		}else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in Battery Stats");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
}

package com.zebra.rfid.api3;

import android.content.Intent;

import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.logging.Level;

/**
 * 
 * <p> {@link Config} class aggregates methods for configuring the device operation and its environment.
 *
 */
public class Config 
{
    public static final RFIDLogger LOGGER = RFIDReader.LOGGER;

    /**
     * These cached states are written only after a reader call succeeds. Until then they stay
     * null.
     */
    private DYNAMIC_POWER_OPTIMIZATION dpoState;  
    private RADIO_POWER_STATE radioPowerState;
    private UNIQUE_TAG_REPORT_SETTING uniqueTagReport ;
    private BATCH_MODE batchMode;
    private USB_BATCH_MODE usbBatchMode;
    private Vector traceLevels;
    /**
     * This handle is passed to every reader command and to ErrorReporter. It must be assigned
     * before any command is issued.
     */
    int readerHandle;
    ReaderStateHolder readerState;
    ReaderCapabilities readerCapabilities;
    short dutyCycleIndex;
    private BEEPER_VOLUME beeperVolume;
    
    public Antennas Antennas;
    public GPIs GPI;
    public GPOs GPO;
    
    Config()
    {
        // Trace levels start as TRACE_LEVEL_OFF until a successful setTraceLevel call replaces
        // them.
        traceLevels = new Vector();
        traceLevels.add(TRACE_LEVEL.TRACE_LEVEL_OFF);
        // The duty cycle index cache starts at 0 until a get or set succeeds.
        dutyCycleIndex = (short)0;
        Antennas = null;
        GPI = null;
        GPO = null;
    }
    
    /**
     * initializes the config object
     * @param readerState holder of the reader capabilities handle
     * @throws InvalidUsageException Exception if invalid usage
     */
    void initialize(ReaderStateHolder readerState) throws InvalidUsageException
    {
        // readerState must be assigned before syncState, which reads and writes its caps handle.
        // readerCapabilities must be non-null here because it is dereferenced below.
        this.readerState = readerState;
        this.syncState();

        // Each subsystem is built only when its field is null. Once built, it is reused across
        // calls to initialize until resetSubsystems clears it.
        if (GPI == null) {GPI = new GPIs(readerHandle, readerCapabilities.m_nNumGPIPorts);}
        if (GPO == null) {GPO = new GPOs(readerHandle, readerCapabilities.m_nNumGPOPorts);}
        if (Antennas == null) {Antennas = new Antennas(readerHandle, readerCapabilities.m_nNumAntennaSupported);}
    }
    
	/**
	 * Get duty cycle index of the RFID module.
	 * 
	 * @return Duty cycle index value
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * @see #setDutyCycleIndex(short)
	 */
    public short getDutyCycleIndex() throws InvalidUsageException, OperationFailureException
    {
        // The command writes the value into value[0]. The cached index is changed only on success.
        // If the error handler returns, the last known index is returned instead.
        short[] value = new short[1];
        RFIDResults result = ReaderApi.getDutyCycle(readerHandle, value);

        if (RFIDResults.RFID_API_SUCCESS == result)
            dutyCycleIndex = value[0];
        else
            ErrorReporter.throwError(readerHandle, "GetDutyCycle", result, true);

        return dutyCycleIndex;
    }
    
	/**
	 * Set duty cycle index of the RFID module.
	 * 
	 * @param DutyCycleIndex Duty cycle value
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * @see #getDutyCycleIndex()
	 */
    public void setDutyCycleIndex(short DutyCycleIndex) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result = ReaderApi.setDutyCycle(readerHandle, DutyCycleIndex);

        // The cache is updated only after the reader accepts the value, so it never holds a value
        // the reader rejected.
        if (RFIDResults.RFID_API_SUCCESS == result)
            dutyCycleIndex = DutyCycleIndex;
        else
            ErrorReporter.throwError(readerHandle, "SetDutyCycle", result, true);
    }

	/**
	 * Get the state of the RFID module power.
	 * 
	 * @return State of the RFID module power
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * @see #setRadioPowerState(RADIO_POWER_STATE)
	 *            
	 */
    public RADIO_POWER_STATE getRadioPowerState() throws InvalidUsageException, OperationFailureException
    {
        // state[0] is preset to OFF before the command fills it. The cached state is changed only
        // on success, so on a failure that the handler does not throw, the previous cached state
        // is returned.
        RADIO_POWER_STATE[] state = new RADIO_POWER_STATE[1];
        state[0] = RADIO_POWER_STATE.OFF;

        RFIDResults result = ReaderApi.getRadioPowerState(readerHandle, state);

        if (RFIDResults.RFID_API_SUCCESS == result)
            radioPowerState = state[0];
        else
            ErrorReporter.throwError(readerHandle, "GetRadioPowerState", result, true);

        return radioPowerState;
    }
    
	/**
	 * Power up or down the RFID module.
	 * 
	 * @param powerState State of the RFID module power
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * @see #getRadioPowerState()
	 */
    public void setRadioPowerState(RADIO_POWER_STATE powerState) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result = ReaderApi.setRadioPowerState(readerHandle, powerState);

        if (RFIDResults.RFID_API_SUCCESS == result)
        {
            radioPowerState = powerState;
            this.radioPowerState = powerState;
        }    
        else
            ErrorReporter.throwError(readerHandle, "SetRadioPowerState", result, true);
    }

	/**
	 * Get trace levels which determine the way the data sent and received is
	 * logged.
	 * 
	 * @return Current value of trace level
	 */
    public TRACE_LEVEL[] getTraceLevel()
    { 
		// A new array is returned each time, so changing it does not affect the cached levels.
		TRACE_LEVEL[] traceLevel = new TRACE_LEVEL[traceLevels.size()];
        
		for (int i = 0; i < traceLevels.size(); i++)
		{ 
			traceLevel[i] = (TRACE_LEVEL) traceLevels.get(i); 
		}
    
		return traceLevel;
    }
    
	/**
	 * Set trace levels which determine the way the data sent and received is
	 * logged.
	 * 
	 * @param traceLevel Value to set for trace level
	 */
    public void setTraceLevel(TRACE_LEVEL[] traceLevel)
    { 
		// The levels are combined by adding their ordinals. For example, ordinals 1 and 4 send 5.
		// An empty array sends 0, a null array throws NullPointerException, and a level listed
		// twice is added twice.
		int traceLevelNumber=0;
    	
			for (int i = 0; i < traceLevel.length; i++) 
		 	{ 
				traceLevelNumber= traceLevelNumber + ( traceLevel[i].ordinal);
		 	}
			
        RFIDResults result = ReaderApi.setTraceLevel(readerHandle, traceLevelNumber);
        
		// A failed command is not reported. The cached list keeps its old contents, so
		// getTraceLevel still returns the previous levels.
		if (RFIDResults.RFID_API_SUCCESS == result)
		{
			traceLevels.clear();
		 	
			for (int i = 0; i < traceLevel.length; i++)
			{ 
				traceLevels.add(traceLevel[i]); 
			}
		}

					
    }
    
    /**
	 * Set log level of the RFID API library.
	 * 
	 * @param level Log level value
	 */
    public void setLogLevel(Level level)
    {
        ReaderApi.setLogLevel(readerHandle, level);
    }
    
    public void setreaderlog(String id, boolean on) throws InvalidUsageException, OperationFailureException
    {
    	RFIDResults result;
    	
    	result = ReaderApi.setReaderLog(id, on);    	
    	
        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "setreaderlog", result, true);       
    }

    public void getreaderlog(String id, boolean on) throws InvalidUsageException, OperationFailureException
    {
    	RFIDResults result;
    	
    	result = ReaderApi.getReaderLog(id, on);    	
    	
        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "getreaderlog", result, true);       
    }
    
    public String GetLogBuffer() throws InvalidUsageException
    {
    	String s_log = null;
    	
    	// Both the handler and the writer are flushed before the buffer is read. Otherwise log
    	// records still pending in either would be missing from the returned text.
    	RFIDReader.logHandler.flush();
    	RFIDReader.logWriter.flush();
    	
        s_log = RFIDReader.logBuffer.toString();
    
     	return s_log ;
    }
    /**
	 * Get the device version info.
	 * 
	 * @param dvi Map filled with the device version info
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 */
    public void getDeviceVersionInfo(HashMap<String,String> dvi) throws InvalidUsageException, OperationFailureException  
    {
        RFIDResults result;

        result = ReaderApi.getDeviceVersionInfo(readerHandle, dvi);

        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "GetDeviceVersionInfo", result, true);
    }
    
	/**
	 * Get the device status according to the request type indicated with the
	 * arguments.
	 * 
	 * @param isStorageThresholdImminent True to request the storage threshold imminent status
	 * @param isStorageThresholdExceeded True to request the storage threshold exceeded status
	 * @param isStorageFull True to request the storage full status
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 */
    public void getDeviceStatus(boolean isStorageThresholdImminent, boolean isStorageThresholdExceeded, boolean isStorageFull) throws InvalidUsageException, OperationFailureException  
    {
        RFIDResults result;
        result = ReaderApi.getDeviceStatus(readerHandle, isStorageThresholdImminent, isStorageThresholdExceeded, isStorageFull);

        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "GetDeviceStatus", result, true);
    }
    
	/**
	 * Set trace levels which determine the way the data sent and received is
	 * logged.
	 * 
	 * @param traceLevel Value to set for trace level
	 */
    public void setTraceLevel(TRACE_LEVEL traceLevel)
    { 
        RFIDResults result = ReaderApi.setTraceLevel(readerHandle, traceLevel.getValue());

        // The cache is replaced with this single level only on success. A failure is not reported.
        if (RFIDResults.RFID_API_SUCCESS == result)
        {
			traceLevels.clear();
			traceLevels.add(traceLevel);
        }
    }

    /**
	 * Get information relating to the current settings of various categories of
	 * tags.
	 * 
	 * @return Information for various categories of tags
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * 
	 * @see #setTagStorageSettings(TagStorageSettings)
	 */
    public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;


		// A fresh object is filled on each call. If the error handler returns, the caller gets a
		// default-constructed TagStorageSettings, not null.
		TagStorageSettings tagStorageSettings = new TagStorageSettings();
        
        result = ReaderApi.getTagStorageSettings(readerHandle, tagStorageSettings);
        
        if (RFIDResults.RFID_API_SUCCESS == result)
            return tagStorageSettings;
        else
            ErrorReporter.throwError(readerHandle, "TagStorageSettings", result, true);

        return new TagStorageSettings();
    }
    
	/**
	 * Set information relating to the current settings of various categories
	 * of tags.
	 * 
	 * @param tagStorageSettings Value to set for information for various categories of tags
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * 
	 * @see #getTagStorageSettings()
	 */
    public void setTagStorageSettings(TagStorageSettings tagStorageSettings) throws InvalidUsageException, OperationFailureException
    {
        // A null argument throws before anything is sent to the reader.
        if (null != tagStorageSettings)
        {
			RFIDResults result;
            // After a successful change the capabilities are re-synced, so the cached caps handle
            // reflects the new storage settings.
            if (RFIDResults.RFID_API_SUCCESS == (result = ReaderApi.setTagStorageSettings(readerHandle, tagStorageSettings)))
                this.syncState();
            else
                ErrorReporter.throwError(readerHandle, "TagStorageSettings", result, true);
        }
        else
            throw new InvalidUsageException("SetTagStorageSettings - tagStorageSettings", "ERROR_PARAMETER_NULL");
    }

	/**
	 * Reset the reader's configuration to the factory default values (i.e.
	 * factory default setting).
	 * 
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * 
	 */
    public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;
        result = ReaderApi.resetFactoryDefaults(readerHandle);
        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "ResetConfigToFactoryDefaults", result, true);
    }
    
	/**
	 * Save the current reader's configuration to persistence memory.
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 */
    public void SaveLlrpConfig() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;
        result = ReaderApi.saveLlrpConfig(readerHandle);
        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "SaveLlrpConfig", result, true);
    }

	/**
	 * Get the status of persistence memory file exists and is saved or MFG
	 * settings exist.
	 * 
	 * @param check true to query the status; false does nothing
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 */
    public void GetSaveLlrpConfigStatus(boolean check) throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result = RFIDResults.RFID_API_SUCCESS;
		// With check set to false the reader is not contacted, and the call succeeds without doing
		// anything.
		if (check) result = ReaderApi.getSaveLlrpConfigStatus(check);
        if (RFIDResults.RFID_API_SUCCESS == result)
            return;
        else
            ErrorReporter.throwError(readerHandle, "SaveLlrpConfigStatus", result, true);
    }
    
    /**
     * A caps handle of 0 means no capabilities have been fetched yet. Otherwise the existing
     * handle is refreshed and capabilities are fetched again. In both cases the newest handle is
     * stored back into readerState.
     */
    void syncState() throws InvalidUsageException
    {
        int readerCapsHandle = 0;

        if (0 == (readerCapsHandle = readerState.getCapsHandle()))
            readerCapsHandle =  ReaderApi.fetchCapabilities(readerHandle);
        else
        {
            ReaderApi.refreshCapabilities(readerHandle, readerCapsHandle);
            readerCapsHandle =  ReaderApi.fetchCapabilities(readerHandle);
        }
        
        readerState.setCapsHandle(readerCapsHandle);
    }
    
    /**
     * Clearing the subsystems makes the next initialize call rebuild them from the current handle
     * and capabilities.
     */
    void resetSubsystems()
	{
	    Antennas = null;
	    GPI = null;
	    GPO = null;
	}
    
    // Trigger Configuration
	/**
	 * Get the trigger status of the RFID reader.
	 * 
	 * @return Trigger status of the RFID reader
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * 
	 * @see #setStartTrigger(StartTrigger)
	 */
	 public StartTrigger getStartTrigger() throws InvalidUsageException, OperationFailureException
	 {
        RFIDResults result;

	  	// If the error handler returns, a default StartTrigger is returned in place of null.
	  	StartTrigger startTrigger = new StartTrigger();
        
        result = ReaderApi.getStartTrigger(readerHandle, startTrigger);
        
        if (RFIDResults.RFID_API_SUCCESS == result)
            return startTrigger;
        else
            ErrorReporter.throwError(readerHandle, "StartTriggerSettings", result, true);

        return new StartTrigger();
	 }
	
	 /**
		 * Set the trigger event(s)  and control the triggering of the reader.
		 * 
		 * @param StartTrigger Value to set for trigger event(s)
		 * @throws InvalidUsageException Exception if invalid usage
		 * @throws OperationFailureException Operation Failure Exception
		 * @see #getStartTrigger()
		 * @see #setStartTrigger(StartTrigger)
		 */
	 public void setStartTrigger(StartTrigger StartTrigger) throws InvalidUsageException, OperationFailureException
	 {
		 // A null trigger throws InvalidUsageException before anything is sent to the reader.
		 if (null != StartTrigger)
	        {
	        	RFIDResults result;
	            
	            if (RFIDResults.RFID_API_SUCCESS == (result = 	            
	            		ReaderApi.setStartTrigger(readerHandle, StartTrigger)))
	                return;
	            else
	                ErrorReporter.throwError(readerHandle, "StartTriggerSettings", result, true);
	        }
	        else
	            throw new InvalidUsageException("SetstartTriggerSettings - startTriggerSettings", "ERROR_PARAMETER_NULL");

	 }
	 
	  /**
		  * Set trigger key press event for reading and scanning tags. 
		  * 
		  * @param keylayout_type Value to set for trigger key press events
		  * @throws InvalidUsageException Exception if invalid usage
		  * @throws OperationFailureException Operation Failure Exception
		  * @see #getKeylayoutType()
		  * @see #setKeylayoutType(ENUM_KEYLAYOUT_TYPE)
		  */
	  public RFIDResults setKeylayoutType(ENUM_KEYLAYOUT_TYPE keylayout_type ) throws InvalidUsageException, OperationFailureException
	  {
		  RFIDResults result=null;
		  
		  // Only enum values 0 to 3 send a command. Each value is turned into a fixed pair of
		  // upper and lower trigger layouts. Any other value sends nothing and returns null. A
		  // null argument throws NullPointerException at this call.
		  if(keylayout_type.getEnumValue() == 0)
   		   {	   
			   result = ReaderApi.setKeylayoutType(readerHandle,ENUM_NEW_KEYLAYOUT_TYPE.RFID,ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN );
		               
		       if (RFIDResults.RFID_API_SUCCESS != result )  
		           ErrorReporter.throwError(readerHandle, "keylayoutType", result, true); 
   		   }
	      
		  // This is a separate if, not an else. The branches cannot both match because
		  // getEnumValue returns one value per call.
		  if(keylayout_type.getEnumValue() == 1)
   		  {
				   result = ReaderApi.setKeylayoutType(readerHandle,ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN,ENUM_NEW_KEYLAYOUT_TYPE.RFID);
		               
				   if (RFIDResults.RFID_API_SUCCESS != result )  
				       ErrorReporter.throwError(readerHandle, "keylayoutType", result, true); 
				   
   		  }
		  if(keylayout_type.getEnumValue() == 2)
   		  {
			   result = ReaderApi.setKeylayoutType(readerHandle,ENUM_NEW_KEYLAYOUT_TYPE.RFID,ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN );
	               
			   if (RFIDResults.RFID_API_SUCCESS != result )  
			       ErrorReporter.throwError(readerHandle, "keylayoutType", result, true); 
    	  }
		  if(keylayout_type.getEnumValue() ==3 )
   		  {
			   result = ReaderApi.setKeylayoutType(readerHandle,ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN,ENUM_NEW_KEYLAYOUT_TYPE.RFID );
	               
			   if (RFIDResults.RFID_API_SUCCESS != result )  
			       ErrorReporter.throwError(readerHandle, "keylayoutType", result, true); 
    	  }

		  // Returns null when the value matched none of the four codes.
		  return result;
			   
	  }
	  
	  /**
	   * Set trigger key press event for reading and scanning tags. 
	   * 
	   * @param keylayout_type_upperTrigger    Value to set for trigger key press events for upper trigger
	   * @param keylayout_type_lowerTrigger    Value to set for trigger key press events for lower trigger
	   * @throws InvalidUsageException Exception if invalid usage
	   * @throws OperationFailureException Operation Failure Exception
	   * @see #getKeylayoutType()
	   * @see #setKeylayoutType(ENUM_KEYLAYOUT_TYPE)
	   */       
	  public RFIDResults setKeylayoutType(ENUM_NEW_KEYLAYOUT_TYPE keylayout_type_upperTrigger,ENUM_NEW_KEYLAYOUT_TYPE keylayout_type_lowerTrigger ) throws InvalidUsageException,
	              OperationFailureException
	  {		  		  
	  		  	RFIDResults result =
		    		   ReaderApi.setKeylayoutType(readerHandle,keylayout_type_upperTrigger,keylayout_type_lowerTrigger );

	  		  	if (RFIDResults.RFID_API_SUCCESS != result )
	  		  		ErrorReporter.throwError(readerHandle, "keylayoutType", result, true);

	  		  	return result;
        		   
	  }
	  
	  /**
	   * Get trigger key press event for reading and scanning tags. 
	   * 
	   * @return Current value of trigger key press event
	   * @throws InvalidUsageException Exception if invalid usage
	   * @throws OperationFailureException Operation Failure Exception
	   * @see #getKeylayoutType()
	   * @see #setKeylayoutType(ENUM_KEYLAYOUT_TYPE)
	   */
	    public String getKeylayoutType() throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result;

	        AttributeInfo attributeInfo = new AttributeInfo();
	        
	        // The raw text of attribute 2269 is returned unparsed. getUpperTriggerValue and
	        // getLowerTriggerValue decode the same attribute.
	        result = ReaderApi.getAttribute(readerHandle, 2269,attributeInfo);
	        
	        if (RFIDResults.RFID_API_SUCCESS == result)
	        {
	        	if(attributeInfo.getValue() != null)
		            return attributeInfo.getValue();
	        	else
	        	{
	        		// A successful read with no value is treated as a parameter error.
	        		result = RFIDResults.RFID_API_PARAM_ERROR;
	                ErrorReporter.throwError(readerHandle, "getkeylayouttype", result, true);
	              	
				} 	
	        	
	        }
	            
	        else
	        {
	            ErrorReporter.throwError(readerHandle, "getkeylayouttype", result, true);
	        }
			return "";

	    }
	    
	    /**
	     * Get the key layout assigned to the upper trigger, decoded from the
	     * reader's key layout attribute.
	     * 
	     * @return Key layout of the upper trigger
	     * @throws InvalidUsageException Exception if invalid usage
	     * @throws OperationFailureException Operation Failure Exception
	     */
	    public ENUM_NEW_KEYLAYOUT_TYPE getUpperTriggerValue() throws InvalidUsageException, OperationFailureException
	    {
	    	ENUM_NEW_KEYLAYOUT_TYPE type ;
	    	int i1;
	        RFIDResults result;

	        AttributeInfo attributeInfo = new AttributeInfo();
	        
	        result = ReaderApi.getAttribute(readerHandle, 2269,attributeInfo);
	        
	        if (RFIDResults.RFID_API_SUCCESS == result)
	        {
	        	if(attributeInfo.getValue() != null)
	        	{
	        	   // Integer.parseInt throws an unchecked NumberFormatException if the attribute
	        	   // text is not a decimal integer. That exception is not caught here.
	        	   i1 = Integer.parseInt(attributeInfo.getValue()) ;
	        	   
	        	   // Codes 0 to 3 are the four fixed layouts that
	        	   // setKeylayoutType(ENUM_KEYLAYOUT_TYPE) writes. Here they are read back as the
	        	   // upper trigger: 0 and 2 give RFID, 1 gives TERMINAL_SCAN and 3 gives
	        	   // SLED_SCAN. These branches must stay in step with the setter's table.
	        	   if(i1 == 0)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
	        	   else if(i1 == 1)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
	        	   else if(i1 == 2)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
	        	   else if(i1 == 3)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
	        	   else
	        	   {
	        		   // Codes above 3 pack both triggers into one number: after subtracting 4,
	        		   // the quotient by 5 is the upper trigger and the remainder is the lower
	        		   // trigger. For example, 11 gives (11-4)/5 = 1 for the upper trigger, and
	        		   // getLowerTriggerValue gives (11-4)%5 = 2. Both digits go to
	        		   // ENUM_NEW_KEYLAYOUT_TYPE.getEnum as decimal strings.
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(String.valueOf((i1-4)/5));
	        	   }	   
	        	}
	            else
	            {
	            	result = RFIDResults.RFID_API_PARAM_ERROR;
	            	ErrorReporter.throwError(readerHandle, "getkeylayouttype", result, true);
		            type = ENUM_NEW_KEYLAYOUT_TYPE.RFID ;
	            }

			   
	        	
	        }
	            
	        else
	        {
	            ErrorReporter.throwError(readerHandle, "getkeylayouttype", result, true);
	            type = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
	        }
		    return type;

	    }
	    
	    /**
	     * Get the key layout assigned to the lower trigger, decoded from the
	     * reader's key layout attribute.
	     * 
	     * @return Key layout of the lower trigger
	     * @throws InvalidUsageException Exception if invalid usage
	     * @throws OperationFailureException Operation Failure Exception
	     */
	    public ENUM_NEW_KEYLAYOUT_TYPE getLowerTriggerValue() throws InvalidUsageException, OperationFailureException
	    {
	    	
	    	ENUM_NEW_KEYLAYOUT_TYPE type ;
	        RFIDResults result;
	        int i1;
	        AttributeInfo attributeInfo = new AttributeInfo();
	        
	        result = ReaderApi.getAttribute(readerHandle, 2269,attributeInfo);
	        
	        if (RFIDResults.RFID_API_SUCCESS == result)
	        {
	        	if(attributeInfo.getValue() != null)
	        	{
	        	   i1 = Integer.parseInt(attributeInfo.getValue()) ;
	        	   
	        	   // Codes 0 to 3 are read as the lower trigger: 0 gives TERMINAL_SCAN, 1 and 3
	        	   // give RFID, and 2 gives SLED_SCAN. This mirrors the second argument the legacy
	        	   // setter passes for each code.
	        	   if(i1 == 0)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
	        	   else if(i1 == 1)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
	        	   else if(i1 == 2)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
	        	   else if(i1 == 3)
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
	        	   else
	        	   {
	        		   // This is the remainder half of the packing that getUpperTriggerValue
	        		   // decodes with division. For a code of 11, (11-4)%5 = 2, so the lower
	        		   // trigger is getEnum("2"). The two getters must keep the same offset of 4
	        		   // and base of 5, or they will disagree on the same attribute value.
	        		   type = ENUM_NEW_KEYLAYOUT_TYPE.getEnum(String.valueOf((i1-4)%5));	        		   
	        	   }	   
	        	}
	            else
	            {
	            	result = RFIDResults.RFID_API_PARAM_ERROR;
	            	ErrorReporter.throwError(readerHandle, "getkeylayouttype", result, true);
		            type = ENUM_NEW_KEYLAYOUT_TYPE.RFID ;
	            }

			 	
	        	
	        }
	            
	        else
	        {
	            ErrorReporter.throwError(readerHandle, "getkeylayouttype", result, true);
	            type = ENUM_NEW_KEYLAYOUT_TYPE.RFID ;		            
	        }
		    return type;

	    }
	    
	    
	/**
	 * Get the trigger event(s) and control the halting of the reader
	 * 
	 * @return Trigger event(s) for halting the reader
	 * @throws InvalidUsageException Exception if Invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * 
	 * @see #setStopTrigger(StopTrigger)
	 */
	    public StopTrigger getStopTrigger() throws InvalidUsageException, OperationFailureException
		{
	        RFIDResults result;

	    	// If the error handler returns, a default StopTrigger is returned in place of null.
	    	StopTrigger stopTrigger = new StopTrigger();

	        result = ReaderApi.getStopTrigger(readerHandle, stopTrigger);
	        
	        if (RFIDResults.RFID_API_SUCCESS == result)
	            return stopTrigger;
	        else
	            ErrorReporter.throwError(readerHandle, "StartTriggerSettings", result, true);
	
	        return new StopTrigger();
		}
		
	    
		/**
		 * Set the trigger event(s) and control the halting of the reader.
		 * 
		 * @param stopTrigger Value to set for trigger event(s)
		 * @throws InvalidUsageException Exception if invalid usage
		 * @throws OperationFailureException Operation Failure Exception
		 * @see #setStopTrigger(StopTrigger)
		 */
		public void setStopTrigger(StopTrigger stopTrigger) throws InvalidUsageException, OperationFailureException
		{
			  // A null trigger throws InvalidUsageException before anything is sent to the reader.
			  if (null != stopTrigger)
		        {
		        	RFIDResults result;
		            
		            if (RFIDResults.RFID_API_SUCCESS == (result = 	            
		            		ReaderApi.setStopTrigger(readerHandle, stopTrigger)))
		                return;
		            else
		                ErrorReporter.throwError(readerHandle, "StopTriggerSettings", result, true);
		        }
		        else
		            throw new InvalidUsageException("SetstopTriggerSettings - stopTriggerSettings", "ERROR_PARAMETER_NULL");
	
		}
	/**
	 * Set the wait timeout for access operations. 
	 * 
	 * @param timeout Value to set for timeout for access operation wait; must be at least 500
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 */
	public void setAccessOperationWaitTimeout(int timeout) throws InvalidUsageException, OperationFailureException
	{
		// Timeouts below 500 are rejected before any command is sent to the reader. 500 itself is
		// accepted.
		if (timeout >= 500)
		{
	        RFIDResults result = ReaderApi.setAccessOperationWaitTimeout(readerHandle, timeout);
	        
	        if (RFIDResults.RFID_API_SUCCESS == result)
	            return;
	        else
	            ErrorReporter.throwError(readerHandle, "setAccessOperationWaitTimeout", result, true);
		}
		else
		{
			throw new InvalidUsageException("setAccessOperationWaitTimeout - timeout", "ERROR_PARAMS_OUT_OF_RANGE");
		}		
	}

	/**
	 * Get the Dynamic power optimization state of the RFID module.
	 * 
	 * @return Dynamic power optimization state of the RFID module
	 *            
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * @see #setDPOState(DYNAMIC_POWER_OPTIMIZATION)
	 */
    public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException
    {
        // state[0] is preset to DISABLE before the command fills it. The cached state is kept
        // unless the command succeeds.
        DYNAMIC_POWER_OPTIMIZATION[] state = new DYNAMIC_POWER_OPTIMIZATION[1];

        state[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE ;

        RFIDResults result = ReaderApi.getDPOState(readerHandle, state);

        if (RFIDResults.RFID_API_SUCCESS == result)
            dpoState = state[0] ;
        else
            ErrorReporter.throwError(readerHandle, "GetDPOState", result, true);

        return dpoState;
    }
    
	/**
	 * Set the Dynamic power optimization state of the RFID module.
	 * 
	 * @param state Dynamic power optimization state value
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
     * @see #getDPOState()
     * 
	 */
    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION state) throws InvalidUsageException, OperationFailureException
    {
    	// A null state throws InvalidUsageException before anything is sent to the reader. On
    	// success the cached DPO state is updated.
    	if(null != state){
    		
	        RFIDResults result = ReaderApi.setDPOState(readerHandle, state);
	
	        if (RFIDResults.RFID_API_SUCCESS == result)
	        {
	            this.dpoState = state ;
	            this.dpoState = state;
	        }    
	        else
	            ErrorReporter.throwError(readerHandle, "SetDPOState", result, true);
    	}else{
            throw new InvalidUsageException("setDPOState - dpoState", "ERROR_PARAMETER_NULL");    		
    	}
    }
    
	/**
	 * Get batch mode.
	 * 
	 *@return Batch mode value
	 *@throws InvalidUsageException
	 *@throws OperationFailureException
	 *@see #setBatchMode(BATCH_MODE)
	 */
    public BATCH_MODE getBatchModeConfig() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;

        AttributeInfo attributeInfo = new AttributeInfo();
        
        result = ReaderApi.getAttribute(readerHandle, 1500, attributeInfo);
        
        if (RFIDResults.RFID_API_SUCCESS == result)
        {
        	// A null or non-numeric attribute value makes Integer.valueOf throw
        	// NumberFormatException. Codes 0, 1 and 2 map to DISABLE, AUTO and ENABLE, and any
        	// other code falls back to DISABLE.
        	int a = Integer.valueOf(attributeInfo.getValue());
    		
        	if ( a == 0)
        	{
        		batchMode = BATCH_MODE.DISABLE;
             }
        	else if (a == 1)
        	{
        		batchMode = BATCH_MODE.AUTO;
             	
        	}
        	else if (a == 2)
        	{
        		batchMode = BATCH_MODE.ENABLE;
        	}
        	else
			{
        		batchMode = BATCH_MODE.DISABLE;
			}  
        	
        	return batchMode;
            
        }
        else
            ErrorReporter.throwError(readerHandle, "getBatchModeConfig", result, true);


		return null;
    }
    
	/**
	 * Set batch mode.
	 * 
	 *@param mode
	 *@throws InvalidUsageException
	 *@throws OperationFailureException
	 *@see #getBatchModeConfig()
	 */
    public void setBatchMode(BATCH_MODE mode) throws InvalidUsageException, OperationFailureException
    {
        if (null != mode)
        {
            RFIDResults result;
			String batchModeValue= "";
			// The mode is sent as its ordinal written in decimal, with format "B" and offset 0.
			// For example, ordinal 2 is sent as "2".
			int a = mode.ordinal;
         		
			batchModeValue = batchModeValue + a;
			
	        SetAttribute attr = new SetAttribute(1500, "B",  batchModeValue, 0);
	        
            if (RFIDResults.RFID_API_SUCCESS == (result = ReaderApi.setAttribute(readerHandle, attr)))
            {
                return;
            }
            else
            {
                ErrorReporter.throwError(readerHandle, "setBatchMode", result, true);
				return  ;
            }
			
        }
        else
        {
            throw new InvalidUsageException("setBatchMode - batchMode", "ERROR_PARAMETER_NULL");
        }
			
    }
    
    /**
	 * Get USB batch mode.
	 * 
	 *@return usbBatch mode value
	 *@throws InvalidUsageException
	 *@throws OperationFailureException
	 *@see #setUsbBatchMode(USB_BATCH_MODE)
	 */
    public USB_BATCH_MODE getUsbBatchModeConfig() throws InvalidUsageException, OperationFailureException
    {
        RFIDResults result;

        AttributeInfo attributeInfo = new AttributeInfo();
        
        result = ReaderApi.getAttribute(readerHandle, 2325, attributeInfo);
        
        if (RFIDResults.RFID_API_SUCCESS == result)
        {
        	// A null or non-numeric attribute value makes Integer.valueOf throw
        	// NumberFormatException.
        	int a = Integer.valueOf(attributeInfo.getValue());
    		
        	// Codes 1 and 2 both mean ENABLE, to match setUsbBatchMode, which writes 2 in place of
        	// 1. Codes 0 and unknown codes fall back to DISABLE.
        	if ( a == 0)
        	{
        		usbBatchMode = USB_BATCH_MODE.DISABLE;
             }
        	else if (a == 1)
        	{
        		usbBatchMode = USB_BATCH_MODE.ENABLE;
             	
        	}
        	else if (a == 2)
        	{
        		usbBatchMode = USB_BATCH_MODE.ENABLE;
        	}
        	else
			{
        		usbBatchMode = USB_BATCH_MODE.DISABLE;
			}  
        	
        	return usbBatchMode;
            
        }
        else
            ErrorReporter.throwError(readerHandle, "getBatchModeConfig", result, true);


		return null;
    }
    
	/**
	 * Set USB batch mode.
	 * 
	 *@param mode USB batch mode
	 *@throws InvalidUsageException
	 *@throws OperationFailureException
	 *@see #getUsbBatchModeConfig()
	 */
    public void setUsbBatchMode(USB_BATCH_MODE mode) throws InvalidUsageException, OperationFailureException
    {
        if (null != mode)
        {
            RFIDResults result;
			String batchModeValue= "";
			int a = mode.ordinal;
         		
			batchModeValue = batchModeValue + a;
						
			// An ordinal of 1 is written to the reader as "2". getUsbBatchModeConfig reads both 1
			// and 2 back as ENABLE, so the value survives a set and get round trip.
			if (batchModeValue.equals("1"))
			{
				batchModeValue = "2";
			}
			
	        SetAttribute attr = new SetAttribute(2325, "B",  batchModeValue, 0);
	        
            if (RFIDResults.RFID_API_SUCCESS == (result = ReaderApi.setAttribute(readerHandle, attr)))
            {
                return;
            }
            else
            {
                ErrorReporter.throwError(readerHandle, "setUsbBatchMode", result, true);
				return  ;
            }
			
        }
        else
        {
            throw new InvalidUsageException("setUsbBatchMode - usbBatchMode", "ERROR_PARAMETER_NULL");
        }
			
    }
    
	/**
	 * This method is used to get the current beep volume state of the system
	 * 
	 * @return current state of the system
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * 
	 * @see #setBeeperVolume(BEEPER_VOLUME)
	 */
	public BEEPER_VOLUME getBeeperVolume() throws InvalidUsageException, OperationFailureException
	{
            RFIDResults result;
            
            AttributeInfo attributeInfo = new AttributeInfo();
            
            result = ReaderApi.getAttribute(readerHandle,	140, attributeInfo);
            
            if (RFIDResults.RFID_API_SUCCESS == result)
            {
            	// A successful read with no value is reported as a parameter error and returns
            	// null.
            	if(attributeInfo.getValue() != null)
            	{
            		int a = Integer.valueOf(attributeInfo.getValue());
            		// Codes 0 to 2 map to HIGH, MEDIUM and LOW. Every other code is reported as
            		// QUIET_BEEP.
            		switch(a)
            		{
             		case 0:
             			beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
             			break;
             		case 1:
             			beeperVolume = BEEPER_VOLUME.MEDIUM_BEEP;
             			break;
             		case 2:
             			beeperVolume = BEEPER_VOLUME.LOW_BEEP;
             			break;
             		default:
             			beeperVolume = BEEPER_VOLUME.QUIET_BEEP;
             			break;
            		}
            	return beeperVolume;	
            	}
            	else{
            		result = RFIDResults.RFID_API_PARAM_ERROR;
                    ErrorReporter.throwError(readerHandle, "getBeeperVolume", result, true);
                  	return null;
            	}	
            }
            else
            {
                ErrorReporter.throwError(readerHandle, "getBeeperVolume", result, true);
                return null;
            }

    }
	
		/**
		 * This method is used to set the beeper volume of system
		 * 
		 * @param beeper_Volume
		 *            to set the system
		 * @throws InvalidUsageException Exception if invalid usage
		 * @throws OperationFailureException Operation Failure Exception
		 *             
		 * @see #getBeeperVolume()
		 */
		public void setBeeperVolume(BEEPER_VOLUME beeper_Volume) throws InvalidUsageException, OperationFailureException
		{
	        if (null != beeper_Volume)
	        {
	        	 RFIDResults result;
			 	 String beepVol= "";
	        	 // The volume is written as its ordinal in decimal, to the same attribute that
	        	 // getBeeperVolume reads.
	        	 int a = beeper_Volume.ordinal;
	          		
	        	 beepVol = beepVol + a;
	        	 		
	 	         SetAttribute attr = new SetAttribute(140, "B",  beepVol, 0);

	 	         if (RFIDResults.RFID_API_SUCCESS == (result = ReaderApi.setAttribute(readerHandle, attr)))
	             {
	                 return;
	             }
			 	 else
	         	 {
	         		 ErrorReporter.throwError(readerHandle, "setBeeperVolume", result, true);
	         		 return  ;
	         	 }			
			 	        }
			 	        else
			 	        {
			 	            throw new InvalidUsageException("setBeeperVolume - beeperVolume", "ERROR_PARAMETER_NULL");
			 	        }
	        		
		}
		
			/**
		     * This method is used to get different Attributes which user wanted to get.
		     * 
		     * @param Byte 
		     *            Attribute number to query.
		     * @param attribute
		     *            AttributeInfo to fill with the attribute value.
		     * @return AttributeInfo
		     *         The given AttributeInfo filled with the attribute value.
		     *
		     * @throws InvalidUsageException   Invalid usage
		     * @throws OperationFailureException    Operation failed    
		     */
			public AttributeInfo getAttribute(int Byte, AttributeInfo attribute) throws InvalidUsageException, OperationFailureException
			{
			 	   	   // The caller's object is filled and returned as the same instance. A
			 	   	   // failure that the error handler does not throw returns null.
			 	   	   if(null != attribute)
			 	   	   {
			 	   		   RFIDResults result;
					       result = ReaderApi.getAttribute(readerHandle, Byte, attribute);
					        if (RFIDResults.RFID_API_SUCCESS == result)
					        {
					        	return attribute;
					        }
							else
							{
								ErrorReporter.throwError(readerHandle, "getAttribute", result, true);
								return null;
							}
			        }else
			        {
			        	throw new InvalidUsageException("getAttribute - attributeInfo", "ERROR_PARAMETER_NULL");
			        }

			}
			
			/**
		     * This method is used to set different Attributes which user wanted to set.
		     * 
		     * @param setAttributeInfo - Attribute_Byte, Attribute_Format, Attribute_Value, Attribute_Offset
		     * @return 
		     *         void
		     * @throws InvalidUsageException   Invalid usage
		     * @throws OperationFailureException    Operation failed    
		     */
			public void setAttribute(SetAttribute setAttributeInfo) throws InvalidUsageException, OperationFailureException
			{
				// The command result is not returned. A failure is passed to
				// ErrorReporter.throwError.
				if(null != setAttributeInfo){
					
					 RFIDResults result = ReaderApi.setAttribute(readerHandle, setAttributeInfo);
				        
				     if (RFIDResults.RFID_API_SUCCESS != result)
				         ErrorReporter.throwError(readerHandle, "setAttribute", result, true);
				}
				else{
					 throw new InvalidUsageException("setAttribute - setAttributeInfo", "ERROR_PARAMETER_NULL");					
				}
				 
					  
			}
			
			/**
		     * This method is used to save the config to persistence memory. 
		     * @return 
		     *         void
		     * @throws InvalidUsageException   Invalid operation
		     * @throws OperationFailureException    failed to save the config to persistence memory
		     */
			public void saveConfig() throws InvalidUsageException, OperationFailureException
			{
				 RFIDResults result;
		   
		         result = ReaderApi.executeConfigCommand(readerHandle, CONFIG_MODE.SAVE_CONFIG);
		        
		         if (RFIDResults.RFID_API_SUCCESS == result)
		              return;
		         else
		             ErrorReporter.throwError(readerHandle, "SaveConfig", result, true); 
		         
			}
			
			/**
		     * This method is used to get different RegulatoryCongfig like RegionCode,SubRegionCode
		     * 
		     * @return RegulatoryConfig 
		     *         Region code and Sub Region Code
		     * @throws InvalidUsageException   Invalid usage
		     * @throws OperationFailureException    Operation failed    
		     */
			    
			public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException,OperationFailureException
			{
		 		 
		 			RegulatoryConfig regulatoryConfig =new RegulatoryConfig();
		 	        
			    	RFIDResults result;
		        
		        	result = ReaderApi.getRegulatoryConfig(readerHandle, regulatoryConfig);
		        
		            if (RFIDResults.RFID_API_SUCCESS == result)
		        		return regulatoryConfig;
		             else
		                ErrorReporter.throwError(readerHandle, "getRegulatoryConfig", result, true);	 
		         
						return null;
			}
			
			/**
		     * This method is used to set different RegulatoryCongfig like RegionCode,SubRegionCode
		     * 
		     * @param regulatoryConfig - Region Code and Sub Region Code
		     *         
		     * @return void
		     * @throws InvalidUsageException   Invalid usage
		     * @throws OperationFailureException    Operation failed    
		     */
			
			public void setRegulatoryConfig(RegulatoryConfig regulatoryConfig) throws InvalidUsageException,OperationFailureException
			{
			   	RFIDResults result;
			   	 
			   	 	if(null != regulatoryConfig){
			   		   
			   		    result = ReaderApi.setRegulatoryConfig(readerHandle, regulatoryConfig);
			   		    
				   		 // Regulatory changes can change what the reader supports, so the cached
				   		 // capabilities are updated after success. This step is skipped when
				   		 // readerCapabilities has not been set.
				   		 if(RFIDResults.RFID_API_SUCCESS == result)
			   		     { 
				   		    // Update reader capabilities after the regulatory change
				   			 if(readerCapabilities != null)
				   				ReaderApi.refreshCapabilities(readerHandle, readerState.getCapsHandle());
				   		 }
				          else
					          ErrorReporter.throwError(readerHandle, "setRegulatoryConfig", result, true);
			   	 	}
		           
			   	 	else{
			                throw new InvalidUsageException("setRegulatoryConfig - regulatoryConfig", "ERROR_PARAMETER_NULL");    		
			    	}
			 }
			
			/**
		     * This method is used to get different different values for supporting regulatory configuration like: TagScanning Supported, Start 
		     * Frequency. RegionCode, SubRegionCode
		     * 
		     * @param regionInfo - object to fill with
		     *          RegulatoryConfig   - Region code and Sub Region Code
		     *          tagScanningSupported - delcare the property of the region
		     *          startFrequency - start fequency
		     *          endFrequency -  end frequency
		     *          stepSize -  to get step size
		     *          dwellSize - to get dwell time
		     *          userConfigurableLoBTRM - to get default radio profile of LBT region
		     *          maxEirp - to get Maximum EIRP SupportedmaxEirp 
		     *          
		     * @return the given RegionInfo filled with the values
		     * @throws InvalidUsageException   Invalid usage
		     * @throws OperationFailureException    Operation failed    
		     */
			
		 	public RegionInfo getRegionInfo(RegionInfo regionInfo) throws InvalidUsageException,OperationFailureException
		 	{
			 	
			   	RFIDResults result;
		        
			   	if(null != regionInfo)
			   	{ 
			   		
		        result = ReaderApi.getRegionInfo(readerHandle, regionInfo);
	        
		            if (RFIDResults.RFID_API_SUCCESS == result)
		        		return regionInfo;
		             else
		                ErrorReporter.throwError(readerHandle, "getRegulatoryConfig", result, true);	
		            
			   	}
		    	else{
		                throw new InvalidUsageException("getRegionInfo - regionInfo", "ERROR_PARAMETER_NULL");  		                
		    		}
		         
						return null;
			}
			
		 	
	/**
	 * Enable or disable the tag field in TagReportData by setting the flag.
	 * 
	 * @param value Boolean to set for enable/disable Unique Tag Report
	* @throws InvalidUsageException Exception if invalid usage
	* @throws OperationFailureException Operation Failure Exception
	* @return true if the call is successful
	* @see #getUniqueTagReport()
	*/
		public boolean setUniqueTagReport(boolean value) throws InvalidUsageException, OperationFailureException
		{
			RFIDResults result;
			result = ReaderApi.setUniqueTagReport(readerHandle, value);
		    // Returns true only when the reader accepts the setting.
		    if (RFIDResults.RFID_API_SUCCESS == result)
		    	return result==RFIDResults.RFID_API_SUCCESS;
	        else
	                ErrorReporter.throwError(readerHandle, "setUniqueTagReport", result, true);	
		    return false;
		}
				
	/**
	 * Get flag, which determines enable or disable the tag field in TagReportData
	 * 
	* @throws InvalidUsageException Exception if invalid usage
	* @throws OperationFailureException Operation Failure Exception
	* @return UNIQUE_TAG_REPORT_SETTING current value of the Unique Tag Report
	* @see #setUniqueTagReport(boolean)
	*/
			
		public UNIQUE_TAG_REPORT_SETTING getUniqueTagReport() throws InvalidUsageException, OperationFailureException
		{
			// state[0] is preset to DISABLE. If the command fails and the handler returns, the
			// last cached value is returned, which is null if no read has ever succeeded.
			UNIQUE_TAG_REPORT_SETTING[] state = new UNIQUE_TAG_REPORT_SETTING[1];

	        state[0] = UNIQUE_TAG_REPORT_SETTING.DISABLE;

	        RFIDResults result1 = ReaderApi.getUniqueTagReport(readerHandle, state);

	        if (RFIDResults.RFID_API_SUCCESS == result1)
	        	uniqueTagReport = state[0] ;
	        else
	            ErrorReporter.throwError(readerHandle, "getUniqueTagReport", result1, true);

	        return uniqueTagReport;
		}
		
	/**
	 * Set the bicolor blinking of the LED.
	 * 
	 * @param enable, Value to set for LED
	 * @throws InvalidUsageException Exception if invalid usage
	 * @throws OperationFailureException Operation Failure Exception
	 * @see #setTagStorageSettings(TagStorageSettings)
	 * @see #getTagStorageSettings()
	 */
		public void setLedBlinkEnable(boolean enable) throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result;
	        result = ReaderApi.setLedBlinkEnable(enable);
	        if (RFIDResults.RFID_API_SUCCESS == result)
	            return;
	        else
	            ErrorReporter.throwError(readerHandle, "setLedBlinkEnable", result, true);
	    }

		/**
		 * Set the trigger mode and, if requested, enable or disable the DataWedge
		 * scanner plugin to match it.
		 * @param mode trigger mode to set
		 * @param send true to broadcast the DataWedge scanner plugin command and wait for it
		 * @return true if the call is successful
		 * @throws InvalidUsageException Exception if invalid usage
		 * @throws OperationFailureException Operation Failure Exception
		 */
		public boolean setTriggerMode(ENUM_TRIGGER_MODE mode, boolean send)
				throws InvalidUsageException, OperationFailureException {
			RFIDResults result;
			result = ReaderApi.setTriggerMode(readerHandle, mode);
			if (RFIDResults.RFID_API_SUCCESS == result)
			{
				// Readers.scannerEnabled is cleared before the broadcast so that the wait loop
				// below only ends on a fresh acknowledgement. If it were not cleared, a stale true
				// from an earlier call would skip the wait.
				if (send) {
					Readers.scannerEnabled = false;
					// Unless BARCODE_MODE is requested, the same action and key are sent with
					// DISABLE_PLUGIN. Every other trigger mode turns the scanner plugin off.
					String action = "com.symbol.datawedge.api.ACTION", key = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN", value = "DISABLE_PLUGIN";
					if (mode == ENUM_TRIGGER_MODE.BARCODE_MODE) {
						Intent intent = new Intent();
						intent.setAction(action);
						key = "com.symbol.datawedge.api.SCANNER_INPUT_PLUGIN";
						value = "ENABLE_PLUGIN";
						intent.putExtra(key, value);
						// SEND_RESULT asks DataWedge to reply to the broadcast. COMMAND_IDENTIFIER
						// tags the reply so it can be matched to the enable request.
						intent.putExtra("SEND_RESULT", "true");
						intent.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_ENABLE_SCANNER");
						Readers.context.sendBroadcast(intent);
						LOGGER.log(Level.INFO, "setTriggerMode" + mode + " " + Readers.defaultHost);
					} else {
						Intent intent = new Intent();
						intent.setAction(action);
						intent.putExtra(key, value);
						intent.putExtra("SEND_RESULT", "true");
						// The disable request uses its own COMMAND_IDENTIFIER, so the reply can be
						// told apart from an enable request.
						intent.putExtra("COMMAND_IDENTIFIER", "RFIDAPI3_DISABLE_SCANNER");
						Readers.context.sendBroadcast(intent);
						LOGGER.log(Level.INFO, "setTriggerMode" + mode + " " + Readers.defaultHost);
					}
					// The loop polls every 100 ms for at most 10 rounds, about 1 second in all. On
					// timeout it falls through without an error, and the method still returns true
					// because the reader command itself succeeded.
					for(int i=0;i<10 && !Readers.scannerEnabled;i++)
					{ 	
					    try {
					        Thread.sleep(100);
					    } catch (InterruptedException e) {
					        LOGGER.log(Level.INFO, e.getMessage());
					    }
					}
					LOGGER.log(Level.INFO, "setTriggerMode synchronization done");   
				}
				return result == RFIDResults.RFID_API_SUCCESS;
			}
			else
				ErrorReporter.throwError(readerHandle, "setUniqueTagReport", result, true);
			return false;
		}
	/**
	 * Set the default settings back to the reader
	 * 
	* @param config antenna RF configuration
	* @param sc singulation control
	* @param tso tag storage settings
	* @param enable enable flag passed to the reader
	* @param tlogging logging flag passed to the reader
	* @param attrFilter attributes to set
	* @throws InvalidUsageException Exception if invalid usage
	* @throws OperationFailureException Operation Failure Exception
	* @return boolean true if the call is successful
	*/
		
	public boolean setDefaultConfigurations(Antennas.AntennaRfConfig config , Antennas.SingulationControl sc, TagStorageSettings tso,
			 boolean enable, boolean tlogging, SetAttribute[] attrFilter )  throws InvalidUsageException, OperationFailureException{
		
		// All default settings go to the reader in one command. The method returns true only if
		// that command succeeds.
		RFIDResults result = ReaderApi.setDefaultConfigurations(readerHandle, config , sc, tso, enable, tlogging, attrFilter);
		if (RFIDResults.RFID_API_SUCCESS == result)
	        return result==RFIDResults.RFID_API_SUCCESS;
		ErrorReporter.throwError(readerHandle, "SetDefaultConfigurations", result, true);
	    return false;
	}

	 /**
	 * Queries the battery statistics of the reader.
	 * @return the statistics the reader reported
	 * @throws InvalidUsageException Invalid Usage
	 * @throws OperationFailureException Invalid Operation performed.
	 */
	

	    public BatteryStatistics getBatteryStats() throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result;

	        BatteryStatistics batteryStatistics = new BatteryStatistics();
	        
	        result = ReaderApi.getBatteryStats(readerHandle, batteryStatistics);
	        
	        if (RFIDResults.RFID_API_SUCCESS == result)
	        {
	                return batteryStatistics;
	        }
	        else
	        {
	            ErrorReporter.throwError(readerHandle, "batteryModelNo", result, true);
	        }
	        				
				return null;
	
   }

	    // Device management

	    /**
	     * Sets the friendly name the reader reports for itself.
	     * @param name Friendly name
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public void setFriendlyName(String name) throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result = ReaderApi.setFriendlyName(name);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "setFriendlyName", result, true);
	    }

	    /**
	     * Gets the friendly name of the reader.
	     * @return Friendly name
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public String getFriendlyName() throws InvalidUsageException, OperationFailureException
	    {
	        String[] name = new String[1];
	        RFIDResults result = ReaderApi.getFriendlyName(name);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "getFriendlyName", result, true);
	        return name[0];
	    }

	    /**
	     * Gets the power state of the reader.
	     * @return READER_POWER_STATE
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public READER_POWER_STATE getReaderPowerState() throws InvalidUsageException, OperationFailureException
	    {
	        READER_POWER_STATE[] state = new READER_POWER_STATE[1];
	        RFIDResults result = ReaderApi.getReaderPowerState(readerHandle, state);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "getReaderPowerState", result, true);
	        return state[0];
	    }

	    /**
	     * Sets the power state of the reader.
	     * @param state READER_POWER_STATE
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public void setReaderPowerState(READER_POWER_STATE state) throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result = ReaderApi.setReaderPowerState(readerHandle, state);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "setReaderPowerState", result, true);
	    }

	    /**
	     * Gets the battery health the reader reports, in percent.
	     * @return Battery health
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public int getBatteryHealth() throws InvalidUsageException, OperationFailureException
	    {
	        Integer[] health = {0};
	        RFIDResults result = ReaderApi.getBatteryHealth(readerHandle, health);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "getBatteryHealth", result, true);
	        return health[0];
	    }

	    /**
	     * Adds, removes or saves the certificates the reader holds. For CERTIFICATE_ADD the
	     * certificate is the path of a local file, whose content is sent to the reader.
	     * @param command Certificate operation
	     * @param certificate Certificate file path or name
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public void certificateManagement(ENUM_CERTIFICATE_COMMAND_TYPE command, String certificate) throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result = ReaderApi.certificateCommand(command, certificate);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "certificateManagement", result, true);
	    }

	    /**
	     * Sets the configuration of one endpoint (new, update, delete, activate).
	     * @param config Endpoint configuration
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public void setEndpointConfiguration(EndpointConfigurationInfo config) throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result = ReaderApi.setEndpointConfiguration(config);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "setEndpointConfiguration", result, true);
	    }

	    /**
	     * Gets the configuration of the named endpoint, or the current one when name is null.
	     * @param name Endpoint name
	     * @return Endpoint configuration
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public EndpointConfigurationInfo getEndpointConfiguration(String name) throws InvalidUsageException, OperationFailureException
	    {
	        EndpointConfigurationInfo config = new EndpointConfigurationInfo();
	        RFIDResults result = ReaderApi.getEndpointConfiguration(config, name);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "getEndpointConfiguration", result, true);
	        return config;
	    }

	    /**
	     * Gets the names of the endpoints configured on the reader.
	     * @return Endpoint names
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public ArrayList<String> getEndpointNames() throws InvalidUsageException, OperationFailureException
	    {
	        ArrayList<String> names = new ArrayList<String>();
	        RFIDResults result = ReaderApi.getEndpointNames(names);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "getEndpointNames", result, true);
	        return names;
	    }

	    /**
	     * Assigns the active and backup endpoints of the reader's IoT connection.
	     * @param config IoT configuration
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public void setIotConfiguration(IotConfigInfo config) throws InvalidUsageException, OperationFailureException
	    {
	        RFIDResults result = ReaderApi.activateEndpoint(config);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "setIotConfiguration", result, true);
	    }

	    /**
	     * Gets the active and backup endpoints of the reader's IoT connection.
	     * @return IoT configuration
	     * @throws InvalidUsageException Invalid Usage
	     * @throws OperationFailureException Invalid Operation performed.
	     */
	    public IotConfigInfo getIotConfiguration() throws InvalidUsageException, OperationFailureException
	    {
	        IotConfigInfo config = new IotConfigInfo();
	        RFIDResults result = ReaderApi.getActiveEndpoints(config);
	        if (RFIDResults.RFID_API_SUCCESS != result)
	            ErrorReporter.throwError(readerHandle, "getIotConfiguration", result, true);
	        return config;
	    }
	    
	/**
	    * This method is used to on/off or discoverable the bluetooth
	    * @param bluetooth_mode
	    * @return
	    * @throws InvalidUsageException Invalid Usage
	    * @throws OperationFailureException Invalid Operation performed.
	    */
	    public RFIDResults setBluetoothMode(ENUM_BLUETOOTH_MODE bluetooth_mode) throws InvalidUsageException,
				OperationFailureException {
			// Only enum values 0 and 1 are sent to the reader. Any other value throws before a
			// command is issued. A null mode throws NullPointerException.
			if(bluetooth_mode.getEnumValue() >= 0 && bluetooth_mode.getEnumValue() <=1)
			{
				RFIDResults result = ReaderApi.setBluetoothMode(bluetooth_mode);
		        
				if(RFIDResults.RFID_API_SUCCESS == result)
		           return result;
				else
		            ErrorReporter.throwError(readerHandle, "setBluetoothMode", result, true);
			}
			else{
				
				throw new InvalidUsageException("setBluetoothMode - bluetoothmode", "ERROR_PARAMETER_INVALID");
			}
			return null;
		}
		
	/**
	* This method is used to get the Bluetooth Mode
	 * The different mode available in Bluetooth are  discoverable and on/off
	    * @return ENUM_BLUETOOTH_MODE
	    *         Bluetooth mode
	    * @throws InvalidUsageException Invalid Usage
	    * @throws OperationFailureException Invalid Operation performed.
	    */
	    public ENUM_BLUETOOTH_MODE getBluetoothMode() throws InvalidUsageException,
				OperationFailureException {

			RFIDResults result;

		    AttributeInfo attributeInfo = new AttributeInfo();
		        
		    result = ReaderApi.getAttribute(readerHandle, 1587,attributeInfo);
		        
		    if(RFIDResults.RFID_API_SUCCESS == result)
		    {
		        // The attribute text is handed to ENUM_BLUETOOTH_MODE.getEnum as it is.
		        if(attributeInfo.getValue() != null)
		        	return ENUM_BLUETOOTH_MODE.getEnum(attributeInfo.getValue());
		        else
		        {
		   	    	result = RFIDResults.RFID_API_PARAM_ERROR;
		    	    ErrorReporter.throwError(readerHandle, "getBluetoothMode", result, true);
				} 	
			}
		    else
		    {
			     ErrorReporter.throwError(readerHandle, "getBluetoothMode", result, true);
			}
		    
			return null;

		}
		
        // WIFI functions
		/**
		 * This method is used to turn on/off the WIFI antenna.
		 * @param source
		 *         true to power the WIFI module on
		 *         
		 * @throws InvalidUsageException Invalid Usage
		 * @throws OperationFailureException Invalid Operation performed.
		 */
        public RFIDResults wifi_poweron(boolean source) throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.setWifiPower(source);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_poweron", result, true);
			return null;
        }
        
        /**
		 * This method is used to get the status WIFI antenna.
		 *@param source value passed to the status request
		 *@return STATE_ON if the WIFI module is on, otherwise STATE_OFF
		 */
        public ENUM_WIFI_STATE getWifiState(String source)
        {
    		// After the status request there is a 50 ms pause before ASCIIHelper.wifiConfigResponse is read.
    		// Only the exact strings "On" and "Off" are recognised. A failed request or any other
    		// value reports STATE_OFF. A null status string throws NullPointerException in the
    		// switch.
    		RFIDResults res =ReaderApi.requestStatus(source);

    		try
    		{			
    			// An interrupted pause is ignored, and the status is read at once.
    			Thread.sleep(50);
    		}
    		catch(InterruptedException e)
    		{
    					
    		}
    		
    		if (res == RFIDResults.RFID_API_SUCCESS)
    		{
 
    			switch(ASCIIHelper.wifiConfigResponse.NxpModuleStatus)
    		   	{
    		   	case "On":
    		   	    return ENUM_WIFI_STATE.STATE_ON; 
    		   	case "Off":
    		   	    return ENUM_WIFI_STATE.STATE_OFF;       	
    		   	}
    			
    		}
    		
    		return ENUM_WIFI_STATE.STATE_OFF; 	
        }
        
        /**
		 * This method is used to turn on  the WIFI antenna.
		 * 
		 * @throws InvalidUsageException Invalid Usage
		 * @throws OperationFailureException Invalid Operation performed.
		 */
        public RFIDResults wifi_enable() throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE, null);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_enable", result, true);
			return null;
        }
        
        /**
		 * This method is used to turn off  the WIFI antenna.
		 * 
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_disable() throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE, null);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_disable", result, true);
			return null;
        }
        
		/**
		 * This method is used to add SSID/Profile of the wireless connync user wanted to connect.
		 * @param profile  
		 *  The following are the values of profile object which must be set before this method is called:
		 *  SSId, AuthType, security, username, password, isStatic, IPaddress, Mask, Gateway, Domain
		 *  
		 * 
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_addProfile(WifiProfile profile) throws InvalidUsageException, OperationFailureException
        {
        	// A null profile throws before any WIFI command is sent.
        	if(null != profile)
            {
        		
    			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, profile);
    	        
    			if(RFIDResults.RFID_API_SUCCESS == result)
    			   return result;
    			else
    		        ErrorReporter.throwError(readerHandle, "wifi_addprofile", result, true);
    		
            }
			else
			{	
				throw new InvalidUsageException("wifi_addprofile", "ERROR_PARAMETER_NULL"); 	  
		    }
        	return null;
        }
        
        /**
		 * This method is used to delete SSID/Profile of the wireless connync user wanted to connect.
		 * @param ssid   
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_deleteProfile(String ssid) throws InvalidUsageException, OperationFailureException
        {
        	WifiProfile profile = new WifiProfile();
        	
        	// With a null ssid, the delete command is still sent, using a profile with no ssid
        	// set.
        	if(ssid!= null)
        		profile.setssid(ssid);
        	
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS, profile);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_deleteprofile", result, true);
			return null;
        }
        
        /**
		 * This method is used to save SSID/Profile of the wireless connync user wanted to connect.
		 *         saveProfile added earlier      
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_saveProfile() throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS, null);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_saveprofile", result, true);
			return null;
        }
        
       /**
 		 * This method is used to connect to the wireless connyncs with SSID/Profile which is given by user.
 		 * @param ssid  
 		 * @throws InvalidUsageException    Invalid usage
 		 * @throws OperationFailureException    Operation failed    
 		 */
        public RFIDResults wifi_connectNonroaming(String ssid) throws InvalidUsageException, OperationFailureException
        {
        	// A null ssid is rejected here, before any profile is built.
        	if(ssid != null)
            {			
        		WifiProfile profile = new WifiProfile();
            	
            	if(ssid!= null)
            		profile.setssid(ssid);
            	
    			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, profile);
    	        
    			if(RFIDResults.RFID_API_SUCCESS == result)
    			   return result;
    			else
    		        ErrorReporter.throwError(readerHandle, "wifi_connectnonroaming", result, true);
    		
            }
			else
			{
					throw new InvalidUsageException("wifi_connectnonroaming", "ERROR_PARAMETER_NULL");  		                
		    }
        	return null;
        }
        
        /**
		 * This method is used to connect to the wireless connyncs with best profile
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_connectRoaming() throws InvalidUsageException, OperationFailureException
        {
			// Sending a null profile with WIFI_CONNECT requests a roaming connect.
			// wifi_connectNonroaming sends a profile that names the ssid.
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, null);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_connectroaming", result, true);
			return null;
        }
        
        /**
		 * This method is used to disconnect current wireless connyncs 
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_disconnect() throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT, null);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_disconnect", result, true);
			return null;
        }
        
        /**
		 * This method is used to scan the wireless connyncs 
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_scan() throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.wifiProfileCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN, null);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_scan", result, true);
			return null;
        }
        
        /**
		 * This method is used to list all the added profile/ SSID added earlier.
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_listProfile(ArrayList<WifiProfile> Profilelist) throws InvalidUsageException, OperationFailureException
        {
			// A null list throws InvalidUsageException before anything is sent to the reader.
			if(null != Profilelist)
           {	
					// On success the reader's profiles are added to the caller's list.
					RFIDResults result = ReaderApi.wifiListProfiles(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS, Profilelist);
				       
						if(RFIDResults.RFID_API_SUCCESS == result)
						{
							return result;
						}
						else
							ErrorReporter.throwError(readerHandle, "wifi_listprofile", result, true);
						return null;
					   
         
			}
           else
				throw new InvalidUsageException("wifi_listprofile", "ERROR_PARAMETER_NULL"); 
        }
        
        /**
		 * This method is used to get the status and info of the interface.
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_getStatus(RFIDWifi interfaceInfo) throws InvalidUsageException, OperationFailureException
        {
			// A null interfaceInfo throws InvalidUsageException before anything is sent to the
			// reader.
			if(null != interfaceInfo){

					// On success the status is written into the caller's interfaceInfo object.
					RFIDResults result = ReaderApi.wifiGetStatus(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS, interfaceInfo);
				       
				        if(RFIDResults.RFID_API_SUCCESS == result)
				               return result;
						else
					       ErrorReporter.throwError(readerHandle, "wifi_getStatus", result, true);
				
				}
				else{
					
					throw new InvalidUsageException("wifi_getStatus", "ERROR_PARAMETER_NULL"); 	
			}

        	return null;
        }
        
        /**
		 * This method is used to list the certificates the reader holds for wireless connections.
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults wifi_getCertificates(ArrayList<String> certificates) throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.wifiGetCertificates(ENUM_WIFI_COMMAND_TYPE.WIFI_GET_CERTIFICATES, certificates);
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "wifi_getCertificates", result, true);
			return null;
        }
        
        // Ethernet functions
        
        /**
		 * This method is used to enable DHCP
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults Nw_setDhcpEnable() throws InvalidUsageException, OperationFailureException
        {
			RFIDResults result = ReaderApi.setDhcpEnable();
	        
			if(RFIDResults.RFID_API_SUCCESS == result)
			   return result;
			else
		        ErrorReporter.throwError(readerHandle, "Nw_setDhcpEnable", result, true);
			return null;
        }

        /**
		 * This method is used to set static IP
		*        
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults Nw_setStaticIP(Network_IPConfig config) throws InvalidUsageException, OperationFailureException
        {
        	// A null config throws before the static IP command is sent.
        	if(null != config)
            {
        		
    			RFIDResults result = ReaderApi.setStaticIP(config);
    	        
    			if(RFIDResults.RFID_API_SUCCESS == result)
    			   return result;
    			else
    		        ErrorReporter.throwError(readerHandle, "Nw_setStaticIP", result, true);
        	
            }
			else
			{
  		            throw new InvalidUsageException("Nw_setStaticIP", "ERROR_PARAMETER_NULL");  		                
		    }

        	return null;
        }
        
        /**
		 * This method is used to get network status
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public RFIDResults Nw_getNetworkStatus(Network_IPConfig config) throws InvalidUsageException, OperationFailureException
        {
			// A null config throws before the status query is sent.
			if(null != config)
           {    	     
				RFIDResults result = ReaderApi.getNetworkStatus(config);
		        
				if(RFIDResults.RFID_API_SUCCESS == result)
				   return result;
				else
			        ErrorReporter.throwError(readerHandle, "Nw_getNetworkStatus", result, true);
        	 }
        else
			{  throw new InvalidUsageException("Nw_getNetworkStatus", "ERROR_PARAMETER_NULL");  		                
    		    }

        	return null;
        }
        
        /**
		 * This method is used to get the status of the DHCP
		 *       
		 * @throws InvalidUsageException    Invalid usage
		 * @throws OperationFailureException    Operation failed    
		 */
        public boolean Nw_getDhcpStatus() throws InvalidUsageException, OperationFailureException
        {
        	// The command writes the result into res.dhcpstatus.
        	DhcpStatus res = new DhcpStatus();
			RFIDResults result = ReaderApi.getDhcpStatus(res);
	        
			// A failed query returns false, the same as DHCP being off, if
			// ErrorReporter.throwError returns instead of throwing.
			if(RFIDResults.RFID_API_SUCCESS == result)
				return res.dhcpstatus;
			else
		        ErrorReporter.throwError(readerHandle, "Nw_getDhcpStatus", result, true);

			return false;
		}
		
}

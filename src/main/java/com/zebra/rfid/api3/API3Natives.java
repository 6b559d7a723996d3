/*
 * Bridges managed RFID reader calls to a native library through JNI. A static block loads a
 * platform-specific library, static native methods mirror the library's functions, and protected
 * wrappers convert between caller objects and the flat struct classes those methods take. Most
 * wrappers copy inputs into fresh structs, make one native call, decode its int status with
 * RFIDResults.GetRfidStatusValue and, on success, copy output structs back. Callers pass reader
 * handles in, and only AcceptConnection keeps one. Registered event handles live in a list guarded
 * by this object's monitor, and a cancel-and-rewait event makes WaitForEventNotification rebuild
 * its wait set after each registration change.
 */
package com.zebra.rfid.api3;

import java.util.ArrayList;

/**
 * Wraps the JNI calls to the native RFID API library.
 * 
 */

class API3Natives extends API3Abstract
{	
	
	/**
	 * Number of lock privilege slots sent in every LOCK_ACCESS_PARAMS. Both the single lock
	 * operation and the sequence path read exactly this many entries from getLockPrivilege(), so
	 * the caller's privilege array must hold at least five elements or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private static final int NUM_LOCK_DATA_FIELDS = 5;
	
	/**
	 * Written only by AcceptConnection, and only on success. Every other wrapper takes the reader
	 * handle as an argument instead of reading this field.
	 */
	private int  readerHandle ;
	
	
	/**
	 * Handles of the events registered for notification, in registration order. Every read and
	 * write happens inside synchronized(this), because one thread may be rebuilding its wait array
	 * in initNotificationWaitHandles while another registers or deregisters.
	 */
	private ArrayList<Integer> RegisteredEvents = new ArrayList<Integer>();
	/**
	 * Created in the constructor. RegisterEventNotification and DeregisterEventNotification signal
	 * it after changing RegisteredEvents, so a thread blocked in WaitForEventNotification wakes,
	 * resets it and waits again on the updated handle list.
	 */
	private int m_hCancelAndReWaitEvent;
	/**
	 * Created in the constructor and always placed in slot 0 of the wait array. When the wait
	 * returns this handle, WaitForEventNotification returns it to its caller instead of looping
	 * again.
	 */
	private int m_hAbortWaitEvent;
	
	private short antennaID;
	
	private PRE_FILTER preFilter;
	private int[] filterIndex;
	/**
	 * Runs once when the class is initialized, before any native method can be called. The library
	 * is chosen by an exact, case-sensitive match on the os.name property: "Windows CE" selects
	 * the device library, "Linux" the Linux library, and any other value, such as "Windows 10" or
	 * "Mac OS X", falls through to the host library. If the library cannot be found,
	 * System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialize.
	 */
	static
	{
		// Loading the rfid api dll
		String OS = System.getProperty("os.name");
		if(OS.compareTo("Windows CE") == 0)
		{
			System.loadLibrary("RFIDAPI3_JNI_DEVICE");
		}
		else if(OS.compareTo("Linux") == 0) 
		{
			System.loadLibrary("rfidapi32jni");
		}
		else
		{
			System.loadLibrary("RFIDAPI3_JNI_HOST");
		}
		
	}
	/**
	 * Creates the two control events that every wait array starts with. By the native parameter
	 * names, each is a manual-reset event created unsignaled. Once set, it stays set until
	 * rfidUtils_ResetEvent is called, which is why WaitForEventNotification resets the cancel
	 * event itself.
	 */
	API3Natives()
	{
		m_hAbortWaitEvent = rfidUtils_CreateEvent(0, 1, 0, 0);
		m_hCancelAndReWaitEvent = rfidUtils_CreateEvent(0, 1, 0, 0);
	}
	
	// Private helper methods
	private static void ConvertPostFilterToStruct(PostFilter srcValue, POST_FILTER dstValue, TAG_PATTERN tag_pattern_a, TAG_PATTERN tag_pattern_b)
	{
		// Fills dstValue in place from srcValue and does nothing at all for a null filter. The two
		// TAG_PATTERN objects come from the caller and become the struct's pattern A and B when
		// those patterns carry data. A pattern whose bit count is 0, or whose bytes are null, is
		// sent as null instead.
		if(null != srcValue)
		{
			// Replaces whatever STRUCT_INFO the caller put on dstValue with a new one.
			dstValue.structInfo = new STRUCT_INFO();
			tag_pattern_a.memoryBank = srcValue.TagPatternA.getMemoryBank();
			// The casts keep only the low 16 bits, so an offset or bit count above 32767 arrives
			// as a negative short; for example, 40000 becomes -25536.
			tag_pattern_a.bitOffset  = (short)srcValue.TagPatternA.getBitOffset();
			tag_pattern_a.tagPatternBitCount = (short)srcValue.TagPatternA.getTagPatternBitCount();
			if((srcValue.TagPatternA.getTagPatternBitCount() != 0) && (srcValue.TagPatternA.getTagPattern() != null))
			{
				// Pattern bytes are copied element by element into a new array, so later changes
				// to the array returned by getTagPattern() do not reach the struct.
				tag_pattern_a.tagPattern = new byte[srcValue.TagPatternA.getTagPattern().length];
				for(int nIndex = 0; nIndex < srcValue.TagPatternA.getTagPattern().length; nIndex++)
				   tag_pattern_a.tagPattern[nIndex] = (srcValue.TagPatternA.getTagPattern())[nIndex];
			
                // For pattern A, the mask bit count and mask bytes are set only when a pattern
                // exists and the mask is non-empty. Otherwise tagMaskBitCount and tagMask keep
                // whatever the TAG_PATTERN held when the caller created it.
                if((srcValue.TagPatternA.getTagMaskBitCount() != 0) && (srcValue.TagPatternA.getTagMask() != null))
                {
                    tag_pattern_a.tagMaskBitCount = (short)srcValue.TagPatternA.getTagMaskBitCount();
                    tag_pattern_a.tagMask  = new byte[srcValue.TagPatternA.getTagMask().length];
				            for(int nIndex = 0; nIndex < srcValue.TagPatternA.getTagMask().length; nIndex++)
                        tag_pattern_a.tagMask[nIndex] = (srcValue.TagPatternA.getTagMask())[nIndex];
                }
				dstValue.tagPatternA = tag_pattern_a;
			}
			else
			{
				dstValue.tagPatternA = null;
			}
            // Pattern B is filled only when the match pattern is anything other than A. With A
            // alone, tagPatternB is not touched here and keeps whatever the caller's POST_FILTER
            // held.
            if(srcValue.getPostFilterMatchPattern() != FILTER_MATCH_PATTERN.A)
            {
                tag_pattern_b.memoryBank = srcValue.TagPatternB.getMemoryBank();
                tag_pattern_b.bitOffset  = (short)srcValue.TagPatternB.getBitOffset();
                tag_pattern_b.tagPatternBitCount = (short)srcValue.TagPatternB.getTagPatternBitCount();
                if((srcValue.TagPatternB.getTagPatternBitCount() != 0) && (srcValue.TagPatternB.getTagPattern() != null))
                {
                    tag_pattern_b.tagPattern = new byte[srcValue.TagPatternB.getTagPattern().length];
                    for(int nIndex = 0; nIndex < srcValue.TagPatternB.getTagPattern().length; nIndex++)
                        tag_pattern_b.tagPattern[nIndex] = (srcValue.TagPatternB.getTagPattern())[nIndex];

                    // Unlike pattern A, pattern B copies its mask bit count as soon as pattern
                    // bytes exist, even when the mask bytes are then skipped for a zero count or a
                    // null mask.
                    tag_pattern_b.tagMaskBitCount = (short)srcValue.TagPatternB.getTagMaskBitCount();
                    if((srcValue.TagPatternB.getTagMaskBitCount() != 0) && (srcValue.TagPatternB.getTagMask() != null))
                    {
                        tag_pattern_b.tagMask = new byte[srcValue.TagPatternB.getTagMask().length];
                        for(int nIndex = 0; nIndex < srcValue.TagPatternB.getTagMask().length; nIndex++)
                                tag_pattern_b.tagMask[nIndex] = (srcValue.TagPatternB.getTagMask())[nIndex];
                    }
                    dstValue.tagPatternB = tag_pattern_b;
                }
                else
                {
                    dstValue.tagPatternB = null;
                }

            }
            // The match pattern is copied unchanged. ConvertAccessFilterToStruct, by contrast,
            // rewrites A into A_AND_NOTB.
            dstValue.matchPattern = srcValue.getPostFilterMatchPattern();
			// The RSSI range filter is attached only when the caller marked it as used. Otherwise
			// the field is set to null, replacing the empty RSSI_RANGE_FILTER that
			// PerformInventory put there.
			if(srcValue.isRSSIRangeFilterUsed())
            {
                RSSI_RANGE_FILTER rssi_range_filter = new RSSI_RANGE_FILTER();
                rssi_range_filter.matchRange = srcValue.RssiRangeFilter.getMatchRange();
                rssi_range_filter.peakRSSILowerLimit = srcValue.RssiRangeFilter.getPeakRSSILowerLimit();
                rssi_range_filter.peakRSSIUpperLimit = srcValue.RssiRangeFilter.getPeakRSSIUpperLimit();
                dstValue.rssiRangeFilter = rssi_range_filter;
            }
            else
            {
                dstValue.rssiRangeFilter = null;
            }
		}
	}
	
	/**
	 * Copies the antenna ID list and the per-antenna operation qualifiers into dstValue. A null
	 * srcValue or a null ID array leaves dstValue exactly as allocated, and the qualifiers are
	 * considered only when IDs are present. A null qualifier array sends antennaOpList as null.
	 * For IDs {1, 2}, the struct gets length 2 and antennaList {1, 2}.
	 */
	private static void ConvertAntennaInfoToStruct(AntennaInfo srcValue, ANTENNA_INFO dstValue)
	{
		if(null != srcValue)
		{
			if(null != srcValue.getAntennaID())
			{
				dstValue.length = srcValue.getAntennaID().length;
				dstValue.antennaList = new short[dstValue.length];
				for(int nIndex=0 ; nIndex<srcValue.getAntennaID().length ; nIndex++)
					dstValue.antennaList[nIndex] = srcValue.getAntennaID()[nIndex];
				
				if(null != srcValue.getAntennaOperationQualifier())
				{
					// The qualifier array is sized from its own length, not from the ID count, so
					// the struct's two lists take whatever lengths the caller gave.
					dstValue.antennaOpList = new OPERATION_QUALIFIER[srcValue.getAntennaOperationQualifier().length];
					for(int nIndex=0 ; nIndex<srcValue.getAntennaOperationQualifier().length ; nIndex++)
						dstValue.antennaOpList[nIndex] = srcValue.getAntennaOperationQualifier()[nIndex];
				}
				else
				{
					dstValue.antennaOpList = null;
				}
			}
		}
	}
	
	/**
	 * Translates the managed trigger settings into TRIGGER_INFO. Start and stop triggers each get
	 * a fresh struct and value holder, and only the value member that matches the trigger type is
	 * populated. An unrecognized type is rewritten to the immediate type with an empty value. The
	 * tag report trigger and periodic report duration are always copied, while tag event reporting
	 * is copied only when enabled. A null srcValue leaves dstValue untouched, so the caller then
	 * sends a TRIGGER_INFO without start or stop triggers.
	 */
	private static void ConvertTriggerInfoToStruct(TriggerInfo srcValue, TRIGGER_INFO dstValue)
	{
		if(null != srcValue)
		{
			dstValue.startTrigger = new START_TRIGGER();
			dstValue.stopTrigger = new STOP_TRIGGER();
			
			dstValue.tagReportTrigger = srcValue.getTagReportTrigger();
			dstValue.startTrigger.type = srcValue.StartTrigger.getTriggerType();
			dstValue.startTrigger.value = new START_TRIGGER_VALUE();
			// A GPI start trigger reads only GPI[0], so any further GPI entries on the source are
			// not sent. The port number is narrowed to short.
			if(dstValue.startTrigger.type == START_TRIGGER_TYPE.START_TRIGGER_TYPE_GPI)
			{
				dstValue.startTrigger.value.gpi = new GPI_TRIGGER();
				dstValue.startTrigger.value.gpi.eventInfo = srcValue.StartTrigger.GPI[0].isGPIEvent();
				dstValue.startTrigger.value.gpi.portNumber = (short)srcValue.StartTrigger.GPI[0].getPortNumber();
				dstValue.startTrigger.value.gpi.timeoutMilliseconds = srcValue.StartTrigger.GPI[0].getTimeout();
			}
			else if(dstValue.startTrigger.type == START_TRIGGER_TYPE.START_TRIGGER_TYPE_PERIODIC)
			{
				dstValue.startTrigger.value.periodic = new PERIODIC_TRIGGER();
				dstValue.startTrigger.value.periodic.periodMilliseconds = srcValue.StartTrigger.Periodic.getPeriod();
				if(srcValue.StartTrigger.Periodic.StartTime != null)
				{
					dstValue.startTrigger.value.periodic.startTime = new SYSTEMTIME();
					// The struct now refers to the caller's StartTime object itself, not a copy,
					// so changing that object before the native call changes what is sent.
					dstValue.startTrigger.value.periodic.startTime = srcValue.StartTrigger.Periodic.StartTime;
				}
				else
				{
					dstValue.startTrigger.value.periodic.startTime = null;
				}
			}
			else if(dstValue.startTrigger.type == START_TRIGGER_TYPE.START_TRIGGER_TYPE_HANDHELD)
			{
				dstValue.startTrigger.value.handheld  = new HANDHELD_TRIGGER();
				dstValue.startTrigger.value.handheld.handheldEvent  = srcValue.StartTrigger.Handheld.getHandheldTriggerEvent();
				dstValue.startTrigger.value.handheld.timeoutMilliseconds  = srcValue.StartTrigger.Handheld.getHandheldTriggerTimeout();
			}
			else
			{
				// Any start type other than GPI, periodic or handheld is sent as immediate,
				// carrying the empty START_TRIGGER_VALUE allocated above.
				dstValue.startTrigger.type = START_TRIGGER_TYPE.START_TRIGGER_TYPE_IMMEDIATE;
			}
		
			// The stop trigger follows the same scheme as the start trigger: the type is copied
			// first, then only the matching value member is filled.
			dstValue.stopTrigger.type = srcValue.StopTrigger.getTriggerType();
			dstValue.stopTrigger.value = new STOP_TRIGGER_VALUE();
			if(srcValue.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION)
			{
				// A duration stop trigger stores a plain millisecond count in the value holder
				// rather than a nested struct.
				dstValue.stopTrigger.value.duration = srcValue.StopTrigger.getDurationMilliSeconds(); 
			}
			else if(srcValue.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_GPI_WITH_TIMEOUT)
			{
				dstValue.stopTrigger.value.gpi = new GPI_TRIGGER();
				// As with the start trigger, only GPI[0] of the stop trigger is read.
				dstValue.stopTrigger.value.gpi.eventInfo = srcValue.StopTrigger.GPI[0].isGPIEvent();
				dstValue.stopTrigger.value.gpi.portNumber = (short)srcValue.StopTrigger.GPI[0].getPortNumber();
				dstValue.stopTrigger.value.gpi.timeoutMilliseconds = srcValue.StopTrigger.GPI[0].getTimeout();
			}
			else if(srcValue.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT)
			{
				dstValue.stopTrigger.value.numAttempts = new TRIGGER_WITH_TIMEOUT();
				dstValue.stopTrigger.value.numAttempts.n = srcValue.StopTrigger.NumAttempts.getN();
				dstValue.stopTrigger.value.numAttempts.timeoutMilliseconds = srcValue.StopTrigger.NumAttempts.getTimeout();
			}
			else if(srcValue.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT)
			{
				dstValue.stopTrigger.value.tagObservation = new TRIGGER_WITH_TIMEOUT();
				dstValue.stopTrigger.value.tagObservation.n = srcValue.StopTrigger.TagObservation.getN();
				dstValue.stopTrigger.value.tagObservation.timeoutMilliseconds = srcValue.StopTrigger.TagObservation.getTimeout();
			}
			else if(srcValue.StopTrigger.getTriggerType() == STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT)
			{
				dstValue.stopTrigger.value.handheld = new HANDHELD_TRIGGER();
				dstValue.stopTrigger.value.handheld.handheldEvent = srcValue.StopTrigger.Handheld.getHandheldTriggerEvent();
				dstValue.stopTrigger.value.handheld.timeoutMilliseconds = srcValue.StopTrigger.Handheld.getHandheldTriggerTimeout();
			}
			else
			{
				// Any stop type not handled above is sent as immediate, with an empty
				// STOP_TRIGGER_VALUE.
				dstValue.stopTrigger.type =STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE;
			}
			// Tag event reporting data is copied only when it is enabled; otherwise
			// tagEventReportInfo is not set here.
			if(srcValue.isEnableTagEventReport())
			{
				dstValue.tagEventReportInfo = new TAG_EVENT_REPORT_INFO();
				dstValue.tagEventReportInfo.reportNewTagEvent = srcValue.TagEventReportInfo.getReportNewTagEvent();
				dstValue.tagEventReportInfo.reportTagInvisibleEvent = srcValue.TagEventReportInfo.getReportTagInvisibleEvent();
				dstValue.tagEventReportInfo.reportTagBackToVisibilityEvent = srcValue.TagEventReportInfo.getReportTagBackToVisibilityEvent();
				dstValue.tagEventReportInfo.newTagEventModeratedTimeoutMilliseconds = srcValue.TagEventReportInfo.getNewTagEventModeratedTimeoutMilliseconds();
				dstValue.tagEventReportInfo.tagInvisibleEventModeratedTimeoutMilliseconds = srcValue.TagEventReportInfo.getTagInvisibleEventModeratedTimeoutMilliseconds();
				dstValue.tagEventReportInfo.tagBackToVisibilityModeratedTimeoutMilliseconds = srcValue.TagEventReportInfo.getTagBackToVisibilityModeratedTimeoutMilliseconds();
			}
			// Report triggers are allocated and filled unconditionally, so srcValue.ReportTriggers
			// must be non-null whenever a TriggerInfo is passed in.
			dstValue.reportTriggers = new REPORT_TRIGGERS();
			dstValue.reportTriggers.periodicReportDuration = srcValue.ReportTriggers.getPeriodicReportTrigger();		
		}
	}

	/**
	 * Copies one native TAG_DATA record into the caller's TagData. Enumerated values arrive as raw
	 * ints (enumOPCode, enumOPStatus, enumMemoryBank and enumTagEvent), are decoded to enum
	 * objects and are also written back into srcValue. Seen times come from upTime or utcTime
	 * depending on isUTCClockSupported, so the matching sub-struct must exist before this runs.
	 * GetReadTag, both GetReadTags overloads and the read-type branches of C1G2AccessOperation
	 * call this method.
	 */
	private static void ConvertTagDataToManagedType(TAG_DATA srcValue, TagData dstValue, boolean isUTCClockSupported)
	{
		// The tag ID and the PC, XPC and CRC words are copied as they are; m_sTagID refers to the
		// same object as srcValue.tagID.
		dstValue.m_sTagID = srcValue.tagID;
        dstValue.m_nTagIDAllocated = srcValue.tagIDAllocated;
        dstValue.m_PC = srcValue.PC;
        dstValue.m_XPC = srcValue.XPC;
        dstValue.m_CRC = srcValue.CRC;
        dstValue.m_AntennaID = srcValue.antennaID;
        // Without a UTC clock, the raw up-time stamps are copied straight into the UpTime holder
        // that already exists on SeenTime.
        if(!isUTCClockSupported)
        {
        	dstValue.SeenTime.getUpTime().m_FirstSeenTimeStamp = srcValue.seenTime.upTime.firstSeenTimeStamp;
        	dstValue.SeenTime.getUpTime().m_LastSeenTimeStamp = srcValue.seenTime.upTime.lastSeenTimeStamp;
        }
        else
        {
			// A UTC stamp whose year, month or day is 0 is treated as absent and not set, so
			// TagData keeps whatever first-seen value it already had. A stamp left all zero by the
			// native side is therefore skipped.
			if(srcValue.seenTime.utcTime.firstSeenTimeStamp.Year != 0 && srcValue.seenTime.utcTime.firstSeenTimeStamp.Month != 0 && srcValue.seenTime.utcTime.firstSeenTimeStamp.Day != 0)
			{
				dstValue.SeenTime.getUTCTime().setFirstSeenTimeStamp(srcValue.seenTime.utcTime.firstSeenTimeStamp.Year,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.Month,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.Day,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.DayOfWeek,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.Hour,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.Minute,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.Second,
						srcValue.seenTime.utcTime.firstSeenTimeStamp.Milliseconds);
			}
			// The same rule applies to the last-seen stamp. The two checks are independent, so one
			// stamp can be set while the other is skipped.
			if(srcValue.seenTime.utcTime.lastSeenTimeStamp.Year != 0 && srcValue.seenTime.utcTime.lastSeenTimeStamp.Month != 0 && srcValue.seenTime.utcTime.lastSeenTimeStamp.Day != 0)
			{
				dstValue.SeenTime.getUTCTime().setLastSeenTimeStamp(srcValue.seenTime.utcTime.lastSeenTimeStamp.Year,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.Month,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.Day,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.DayOfWeek,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.Hour,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.Minute,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.Second,
						srcValue.seenTime.utcTime.lastSeenTimeStamp.Milliseconds);
			}
        }
        dstValue.m_PeakRSSI = srcValue.peakRSSI;
        dstValue.m_PhaseInfo = srcValue.phaseInfo;
        dstValue.m_ChannelIndex = srcValue.channelIndex;
        dstValue.m_TagSeenCount = srcValue.tagSeenCount;
        // Each decoded enum is stored in srcValue first and then copied, so after this call the
        // TAG_DATA carries both the raw int and the enum form.
        srcValue.opCode = ACCESS_OPERATION_CODE.GetAccessOperationCodeValue(srcValue.enumOPCode);
        dstValue.m_eOpCode = srcValue.opCode;
        srcValue.opStatus = ACCESS_OPERATION_STATUS.GetAccessOperationStatusValue(srcValue.enumOPStatus);
        dstValue.m_eOpStatus =srcValue.opStatus;
        srcValue.memoryBank = MEMORY_BANK.GetMemoryBankValue(srcValue.enumMemoryBank);
        dstValue.m_eMemoryBank = srcValue.memoryBank;
        dstValue.m_nMemoryBankDataOffset = srcValue.memoryBankDataByteOffset;
        dstValue.m_nMemoryBankDataAllocated = srcValue.memoryBankDataAllocated;
        // The memory bank bytes are assigned by reference, so TagData and the TAG_DATA point at
        // the same array.
        dstValue.m_MemoryBankData = srcValue.memoryBankData;
        srcValue.tagEvent = TAG_EVENT.GetTagEventValue(srcValue.enumTagEvent);
        dstValue.m_tagEvent = srcValue.tagEvent;
        // The tag event time stamp is built into a new SYSTEMTIME only when day, month and year
        // are all non-zero; otherwise m_tagEventTimeStamp keeps its previous value.
        if(srcValue.tagEventTimeStamp.Day != 0 && srcValue.tagEventTimeStamp.Month != 0 && srcValue.tagEventTimeStamp.Year != 0)
        {
            SYSTEMTIME tagEventSeenTime = new SYSTEMTIME(srcValue.tagEventTimeStamp.Year,
            		srcValue.tagEventTimeStamp.Month,
            		srcValue.tagEventTimeStamp.Day,
            		srcValue.tagEventTimeStamp.DayOfWeek,
            		srcValue.tagEventTimeStamp.Hour,
            		srcValue.tagEventTimeStamp.Minute,
            		srcValue.tagEventTimeStamp.Second,
            		srcValue.tagEventTimeStamp.Milliseconds);
        	dstValue.m_tagEventTimeStamp = tagEventSeenTime;
        }
        dstValue.m_bContainsLocationInfo = srcValue.isContainLocationInfo;
        
        // An access-operation result is attached only for these two operation codes, compared on
        // the raw int code. A QT read carries its control data and an NXP change-config carries
        // its config word. Every other code leaves AccessOperationResult untouched.
        if(srcValue.enumOPCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ.getValue())
        {
            dstValue.AccessOperationResult = new AccessOperationResult();
            dstValue.AccessOperationResult.ImpinjQTData = new ImpinjQTData();
            dstValue.AccessOperationResult.ImpinjQTData.m_QTControlData = srcValue.AccessOperationResult.value.qtData.qtControlData;
    
        }
        else if(srcValue.enumOPCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG.getValue())
        {
            dstValue.AccessOperationResult = new AccessOperationResult();
            dstValue.AccessOperationResult.NXPChangeConfigResult = new NXPChangeConfigResult();
            dstValue.AccessOperationResult.NXPChangeConfigResult.m_ConfigWord = srcValue.AccessOperationResult.value.nxpChangeConfigWordResult.ChangeConfigWord;
        }
        // Location info is created only when the native record says it contains some, and only the
        // relative distance is copied into it.
        if(dstValue.m_bContainsLocationInfo == true)
        {
        	dstValue.LocationInfo = new LocationInfo();
        	dstValue.LocationInfo.m_RelativeDistance = srcValue.location.relativeDistance;
        }
	}

	/**
	 * Counterpart of ConvertPostFilterToStruct for access filters, with three differences in what
	 * is sent: pattern A's mask bit count is copied before pattern bytes are checked, a match
	 * pattern of A is sent as A_AND_NOTB, and the patterns are attached to dstValue only after
	 * both have been filled. A null srcValue leaves dstValue as the caller allocated it.
	 */
	private static void ConvertAccessFilterToStruct(AccessFilter srcValue, ACCESS_FILTER dstValue, TAG_PATTERN tag_pattern_a, TAG_PATTERN tag_pattern_b)
	{
		if(null != srcValue)
		{
			tag_pattern_a.memoryBank = srcValue.TagPatternA.getMemoryBank();
			tag_pattern_a.bitOffset  = (short)srcValue.TagPatternA.getBitOffset();
			tag_pattern_a.tagPatternBitCount = (short)srcValue.TagPatternA.getTagPatternBitCount();
			tag_pattern_a.tagMaskBitCount = (short)srcValue.TagPatternA.getTagMaskBitCount();
			if((srcValue.TagPatternA.getTagPatternBitCount() != 0) && (srcValue.TagPatternA.getTagPattern() != null))
			{
				tag_pattern_a.tagPattern = new byte[srcValue.TagPatternA.getTagPattern().length];
				for(int nIndex = 0; nIndex < srcValue.TagPatternA.getTagPattern().length; nIndex++)
				 tag_pattern_a.tagPattern[nIndex] = (srcValue.TagPatternA.getTagPattern())[nIndex];


                // Mask bytes are copied only when a pattern exists and the mask is non-empty; the
                // mask bit count was already set above either way.
                if((srcValue.TagPatternA.getTagMaskBitCount() != 0) && srcValue.TagPatternA.getTagMask() != null)
                {
                    tag_pattern_a.tagMask  = new byte[srcValue.TagPatternA.getTagMask().length];
                    for(int nIndex = 0; nIndex < srcValue.TagPatternA.getTagMask().length; nIndex++)
                        tag_pattern_a.tagMask[nIndex] = (srcValue.TagPatternA.getTagMask())[nIndex];
                }
				
			}
			else
			{
				dstValue.tagPatternA = null;
			}

            // For any match pattern other than A, the pattern is passed through unchanged and
            // pattern B is filled from TagPatternB.
            if(srcValue.getAccessFilterMatchPattern() != FILTER_MATCH_PATTERN.A)
            {
                dstValue.matchPattern = srcValue.getAccessFilterMatchPattern();

                tag_pattern_b.memoryBank = srcValue.TagPatternB.getMemoryBank();
                tag_pattern_b.bitOffset  = (short)srcValue.TagPatternB.getBitOffset();
                tag_pattern_b.tagPatternBitCount = (short)srcValue.TagPatternB.getTagPatternBitCount();
                if((srcValue.TagPatternB.getTagPatternBitCount() != 0) && (srcValue.TagPatternB.getTagPattern() != null))
                {
                    tag_pattern_b.tagPattern = new byte[srcValue.TagPatternB.getTagPattern().length];
                    for(int nIndex = 0; nIndex < srcValue.TagPatternB.getTagPattern().length; nIndex++)
                        tag_pattern_b.tagPattern[nIndex] = (srcValue.TagPatternB.getTagPattern())[nIndex];

                    // As in the post-filter converter, B's mask bit count is set once pattern
                    // bytes exist, whether or not mask bytes follow.
                    tag_pattern_b.tagMaskBitCount = (short)srcValue.TagPatternB.getTagMaskBitCount();
                    if((srcValue.TagPatternB.getTagMaskBitCount() != 0) && (srcValue.TagPatternB.getTagMask() != null))
                    {
                        tag_pattern_b.tagMask = new byte[srcValue.TagPatternB.getTagMask().length];
                        for(int nIndex = 0; nIndex < srcValue.TagPatternB.getTagMask().length; nIndex++)
                                tag_pattern_b.tagMask[nIndex] = (srcValue.TagPatternB.getTagMask())[nIndex];
                    }
                }
                else
                {
                    dstValue.tagPatternB = null;
                }

            }
            else
            {
                // A match pattern of A is not passed through. It is rewritten to A_AND_NOTB, and
                // pattern B is left unfilled.
                dstValue.matchPattern = FILTER_MATCH_PATTERN.A_AND_NOTB;
            }

			// Pattern A is attached here after the branches above, whatever they set, and pattern
			// B only when the match pattern is not A.
			dstValue.tagPatternA = tag_pattern_a;
            if(srcValue.getAccessFilterMatchPattern() != FILTER_MATCH_PATTERN.A)
			dstValue.tagPatternB = tag_pattern_b;

            // The RSSI range filter is attached only when marked as used. Otherwise null replaces
            // the empty filter that C1G2AccessOperation allocated.
            if(srcValue.isRSSIRangeFilterUsed())
            {
                RSSI_RANGE_FILTER rssi_range_filter = new RSSI_RANGE_FILTER();
                rssi_range_filter.matchRange = srcValue.RssiRangeFilter.getMatchRange();
                rssi_range_filter.peakRSSILowerLimit = srcValue.RssiRangeFilter.getPeakRSSILowerLimit();
                rssi_range_filter.peakRSSIUpperLimit = srcValue.RssiRangeFilter.getPeakRSSIUpperLimit();
                dstValue.rssiRangeFilter = rssi_range_filter;
            }
            else
            {
                dstValue.rssiRangeFilter = null;
            }

		}
	}

	// JNI calls
	
	protected static native int RFID_Connect(int[] readerHandle, String hostname, int port, int timeOut, CONNECTION_INFO secConnInfo);
	
	protected static native int RFID_DisConnect(int readerHandle);

	/**
	 * Accepts a connection on a socket given as a long. The new handle comes back through the
	 * one-element readerHandle array; AcceptConnection is the only caller here.
	 */
	protected static native int RFID_AcceptConnection(int[] readerHandle, long readerSocket, SERVER_INFO serverInfo, int[] rsvd);

	protected static native int RFID_Reconnect(int readerHandle);

	/**
	 * Takes no reader handle, so GetDllVersionInfo can run before any connection exists.
	 */
	protected static native int RFID_GetDllVersionInfo(VERSION_INFO versionInfo);

	protected static native int RFID_GetReaderCaps(int readerHandle, READER_CAPS readerCaps);

	protected static native int RFID_GetReaderStats(int readerHandle, short antennaID , READER_STATS readerStats);

	protected static native int RFID_ClearReaderStats(int readerHandle);

	/**
	 * Out values come back through one-element arrays, the usual JNI way for native code to return
	 * several primitives. GetAntennaConfig reads index 0 of each.
	 */
	protected static native int RFID_GetAntennaConfig(int readerHandle, int antennaID, short[] receiveSensitivityIndex, short[] transmitPowerIndex, short[] transmitFrequencyIndex);

	protected static native int RFID_SetAntennaConfig(int readerHandle, int antennaID, short receiveSensitivityIndex, short transmitPowerIndex, short transmitFrequencyIndex);

	protected static native int RFID_SetAntennaRfConfig(int readerHandle, int antennaID, ANTENNA_RF_CONFIG antennaRfConfig);

	protected static native int RFID_GetAntennaRfConfig(int readerHandle, int antennaID, ANTENNA_RF_CONFIG antennaRfConfig);
	
	/**
	 * enable[0] and antennaGain[0] are the out slots; GetPhysicalAntennaProperties passes the
	 * caller's arrays straight through.
	 */
	protected static native int RFID_GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain);

	protected static native int RFID_ResetConfigToFactoryDefaults(int readerHandle);

	protected static native int RFID_SetGPOState(int readerHandle, int portNumber, boolean gpoState);

	protected static native int RFID_GetGPOState(int readerHandle, int portNumber, boolean[] gpoState);

	/**
	 * The port state comes back as an int in gpiPortState[0], which GetGPIState then decodes into
	 * a GPI_PORT_STATE.
	 */
	protected static native int RFID_GetGPIState(int readerHandle, int portNumber, boolean[] gpiState, int[] gpiPortState);

	protected static native int RFID_EnableGPIPort(int readerHandle, int portNumber, boolean gpiEnable);

	protected static native int RFID_GetSingulationControl(int readerHandle, short antennaID , SINGULATION_CONTROL singulationControl);

	protected static native int RFID_SetSingulationControl(int readerHandle, short antennaID , SINGULATION_CONTROL singulationControl);
	
	/**
	 * The table index and tari come back through one-element arrays that GetRFMode copies into the
	 * managed RFMode.
	 */
	protected static native int RFID_GetRFMode(int readerHandle, short antennaID , int[] rfModeTableIndex, int[] tari);
	
	protected static native int RFID_SetRFMode(int readerHandle, short antennaID , int rfModeTableIndex, int tari);
	
	protected static native int RFID_GetRadioPowerState(int readerHandle, boolean[] state);
	
	protected static native int RFID_SetRadioPowerState(int readerHandle, boolean state);
	
	/**
	 * Ties an event type to an event handle made by rfidUtils_CreateEvent.
	 * RegisterEventNotification records the handle only when this call returns success.
	 */
	protected static native int RFID_RegisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType, int eventHandle);

	protected static native int RFID_DeregisterEventNotification(int readerHandle, RFID_EVENT_TYPE eventType);

	/**
	 * eventData is filled in place, and its runtime class must suit eventType. GetEventData
	 * arranges this by allocating the matching *_EVENT_DATA struct in each branch.
	 */
	protected static native int RFID_GetEventData(int readerHandle, RFID_EVENT_TYPE eventType, Object eventData);
	
	/**
	 * filterIndex is a one-element out array, and the result goes back as a raw int through
	 * AddPreFilter.
	 */
	protected static native int RFID_AddPreFilter(int readerHandle, short antennaID, PRE_FILTER preFilter, int[] filterIndex);

	protected static native int RFID_DeletePreFilter(int readerHandle, short antennaID, int filterIndex);
	
	protected static native int RFID_SetTagStorageSettings(int readerHandle, TAG_STORAGE_SETTINGS tagStorageSettings);
	
	protected static native int RFID_GetTagStorageSettings(int readerHandle, TAG_STORAGE_SETTINGS tagStorageSettings);
	
	/**
	 * The result is handed back by AllocateTag as a raw int, without conversion to RFIDResults.
	 */
	protected static native int RFID_AllocateTag(int readerHandle);
	
	protected static native int RFID_DeallocateTag(int readerHandle, int tagDataHandle);

	protected static native int RFID_PerformInventory(int readerHandle, POST_FILTER postFilter, ANTENNA_INFO antennaInfo, TRIGGER_INFO triggerInfo);

	protected static native int RFID_StopInventory(int readerHandle);

	/**
	 * The lower-case name is part of the JNI binding and must match the native symbol exactly. The
	 * count comes back in numberOfTagsReturned[0], and GetReadTags converts only that many leading
	 * entries of tagData.
	 */
	protected static native int rfid_GetReadTags(int readerHandle, int numberOfTags, TAG_DATA[] tagData, int[] numberOfTagsReturned, boolean isUTCClockSupported);

	protected static native int RFID_GetReadTag(int readerHandle, TAG_DATA tagData, int tagDataHandle, boolean isUTCClockSupported);

	/**
	 * The single-tag access calls share one shape: the target EPC string, arrayLength set by the
	 * wrappers to half its character count, operation-specific params, an optional access filter
	 * and antenna list, and a reserved int array. Read-type calls also take a TAG_DATA to fill, a
	 * tag data handle and the UTC flag.
	 */
	protected static native int RFID_Read(int readerHandle, String epc, int arrayLength, READ_ACCESS_PARAMS readAccessParams, ACCESS_FILTER accessFilter,
								   ANTENNA_INFO antennaInfo, TAG_DATA tagData, int[] rsvd, int tagDataHandle, boolean isUTCClockSupported);

	protected static native int RFID_Write(int readerHandle, String epc, int arrayLength, WRITE_ACCESS_PARAMS writeAccessParams, ACCESS_FILTER accessFilter,
									ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_Kill(int readerHandle, String epc, int arrayLength, KILL_ACCESS_PARAMS killAccessParams, ACCESS_FILTER accessFilter,
								   ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_Lock(int readerHandle, String epc, int arrayLength, LOCK_ACCESS_PARAMS lockAccessParams, ACCESS_FILTER accessFilter,
								   ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_BlockWrite(int readerHandle, String epc, int arrayLength, WRITE_ACCESS_PARAMS writeAccessParams, ACCESS_FILTER accessFilter,
									ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_BlockErase(int readerHandle, String epc, int arrayLength, BLOCK_ERASE_ACCESS_PARAMS blockEraseAccessParams, ACCESS_FILTER accessFilter,
			ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_Recommission(int readerHandle, String epc, int arrayLength, RECOMMISSION_ACCESS_PARAMS recommissionAccessParams, ACCESS_FILTER accessFilter,
			ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_BlockPermalock(int readerHandle, String epc, int arrayLength, BLOCK_PERMALOCK_ACCESS_PARAMS blockPermalockAccessParams, ACCESS_FILTER accessFilter,
			ANTENNA_INFO antennaInfo, TAG_DATA tagData, int[] rsvd, int tagDataHandle, boolean isUTCClockSupported);

	protected static native int RFID_NXPSetEAS(int readerHandle, String epc, int arrayLength, NXP_SET_EAS_PARAMS setEASParams, ACCESS_FILTER accessFilter,
			ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_NXPReadProtect(int readerHandle, String epc, int arrayLength, NXP_READ_PROTECT_PARAMS readProtectParams, ACCESS_FILTER accessFilter,
			ANTENNA_INFO antennaInfo, int[] rsvd);

	/**
	 * Unlike the other NXP calls, this one takes no EPC or access filter.
	 */
	protected static native int RFID_NXPResetReadProtect(int readerHandle, NXP_RESET_READ_PROTECT_PARAMS resetReadProtectParams,
			ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_NXPChangeConfig(int readerHandle, String epc, int arrayLength, NXP_CHANGE_CONFIG_PARAMS changeConfigParams, ACCESS_FILTER accessFilter, 
			ANTENNA_INFO antennaInfo, TAG_DATA tagData, int[] rsvd, int tagDataHandle, boolean isUTCClockSupported);

	protected static native int RFID_ImpinjQTRead(int readerHandle, String epc, int arrayLength, IMPINJ_QT_READ_PARAMS qtReadParams, ACCESS_FILTER accessFilter, 
			ANTENNA_INFO antennaInfo, TAG_DATA tagData, int[] rsvd, int tagDataHandle, boolean isUTCClockSupported);

	protected static native int RFID_ImpinjQTWrite(int readerHandle, String epc, int arrayLength, IMPINJ_QT_WRITE_PARAMS qtWriteParams, ACCESS_FILTER accessFilter, 
			ANTENNA_INFO antennaInfo, int[] rsvd);

	protected static native int RFID_InitializeAccessSequence(int readerHandle);

	/**
	 * indexOpCode[0] carries a value back out; AddOperationToAccessSequence stores it in
	 * operation.operationIndex on success.
	 */
	protected static native int RFID_AddOperationToAccessSequence(int readerHandle, OP_CODE_PARAMS opCodeParams, int[] indexOpCode);

	protected static native int RFID_DeleteOperationFromAccessSequence(int readerHandle, int indexOpCode);

	protected static native int RFID_DeinitializeAccessSequence(int readerHandle);

	protected static native int RFID_PerformAccessSequence(int readerHandle, ACCESS_FILTER accessFilter, ANTENNA_INFO antennaInfo, TRIGGER_INFO triggerInfo, int[] rsvd);

	protected static native int RFID_StopAccessSequence(int readerHandle);

	protected static native int RFID_GetLastAccessResult(int readerHandle, int[] successCount, int[] failureCount);

	protected static native int RFID_Login(int[] readerHandle, LOGIN_INFO loginInfo, READER_TYPE readerType, boolean secureMode, int[] rsvd);

	protected static native int RFID_Logout(int readerHandle);

	protected static native int RFID_EnableReadPoint(int readerHandle, short antennaID, boolean enable);

	protected static native int RFID_GetReadPointStatus(int readerHandle, short antennaID, boolean[] enable);

	protected static native int RFID_SetAntennaMode(int readerHandle, ANTENNA_MODE antennaMode);
	
	protected static native int RFID_GetAntennaMode(int readerHandle, int[] antennaMode);
	
	protected static native int RFID_ExportProfileToReader(int readerHandle, String name, String metaData, boolean isActive);

	protected static native int RFID_ImportProfileFromReader(int readerHandle,String pszFileName, String pszPath);

	/**
	 * The list comes back as one delimited string plus a count, which GetProfileList splits.
	 */
	protected static native int RFID_GetProfileList(int readerHandle, PROFILE_LIST_PRIVATE profileList);

	protected static native int RFID_SetActiveProfile(int readerHandle, String name);

	protected static native int RFID_DeleteProfile(int readerHandle, String name);

	protected static native int RFID_UpdateSoftware(int readerHandle, FTPSERVER_INFO ftpserverInfo);

	protected static native int RFID_UpdateRadioFirmware(int readerHandle, String fileName);
	
	protected static native int RFID_UpdateRadioConfig(int readerHandle, String fileName);
	
	protected static native int RFID_GetUpdateStatus(int readerHandle, UPDATE_STATUS updateStatus );

	protected static native int RFID_Restart(int readerHandle);
	
	protected static native int RFID_GetSystemInfo(int readerHandle, READER_SYSTEM_INFO readerSystemInfo);
	
	/**
	 * The health state comes back as a short in healthstatus[0], which GetHealthStatus decodes.
	 */
	protected static native int RFID_GetHealthStatus(int readerHandle, SERVICE_ID serviceID, short[] healthstatus, int[] reservedStatus);

	protected static native int RFID_SetUserLED(int readerHandle, LED_INFO ledDetails);

	protected static native int RFID_GetGPIDebounceTime(int readerHandle,int[] debounceTime, int[] reservedStatus);

	protected static native int RFID_SetGPIDebounceTime(int readerHandle, int debounceTime, int[] reservedStatus);
	
	protected static native int RFID_GetLocalTime(int readerHandle,SYSTEMTIME localTime);
	
	protected static native int RFID_SetLocalTime(int readerHandle, SYSTEMTIME localTime);

    protected static native int RFID_GetUSBOperationMode(int readerHandle,USB_OPERATION_INFO usbOperationInfo);

    protected static native int RFID_SetUSBOperationMode( int readerHandle, USB_OPERATION_INFO usbOperationInfo);
	
	protected static native int RFID_GetReaderInfo(int readerHandle, READER_INFO readerInfo);
	
	protected static native int RFID_SetReaderInfo(int readerHandle, READER_INFO readerInfo);
	
	protected static native int RFID_TurnOffRadioWhenIdle(int readerHandle,int timeOut);
	
	protected static native int RFID_GetRadioIdleTimeout(int readerHandle, int[] timeOut);
	
	protected static native int RFID_InstallUserApp(int readerHandle, String localPath);

	protected static native int RFID_UninstallUserApp(int readerHandle, String appName);

	protected static native int RFID_StartUserApp(int readerHandle, String appName);

	protected static native int RFID_StopUserApp(int readerHandle, String appName);

	protected static native int RFID_GetCurrentUserAppRunStatus(int readerHandle, String appName, RUN_STATUS runStatus);

	protected static native int RFID_SetAutoStartUserApp(int readerHandle, String appName, boolean autoStart);

	/**
	 * userAppList must already hold an element in every slot; ListUserApps creates one
	 * USER_APP_LIST per slot before calling.
	 */
	protected static native int RFID_ListUserApps(int readerHandle, USER_APP_LIST[] userAppList);

	protected static native int RFID_NumInstalledApps(int readerHandle);
	
	/**
	 * The entry count is passed explicitly as a short alongside the array.
	 */
	protected static native int RFID_SetCableLossCompensation(int readerHandle,short cableLossCompensationInfoCount, CABLE_LOSS_COMPENSATION[] cableLossCompensationInfo);
	
	protected static native int RFID_GetCableLossCompensation(int readerHandle,CABLE_LOSS_COMPENSATION cableLossCompensationInfo);
	
	protected static native int RFID_SetTraceLevel(int readerHandle,int traceLevel);
	
    /**
     * Returns a String directly rather than a status code, so GetErrorDescription performs no
     * decoding.
     */
    protected static native String RFID_GetErrorDescription(RFIDResults errorCode);

    protected static native int RFID_GetLastErrorInfo( int readerHandle, ERROR_INFO error_info );
    
    protected static native int RFID_InitiateLLRPConnectionFromReader(int readerHandle, int[] rsvd);

    protected static native int RFID_DisconnectLLRPConnectionFromReader(int readerHandle);

    protected static native int RFID_GetLLRPConnectionConfig(int readerHandle, LLRP_CONNECTION_CONFIG connectionConfig);

    protected static native int RFID_SetLLRPConnectionConfig(int readerHandle, LLRP_CONNECTION_CONFIG connectionConfig);

    /**
     * Like the profile list, the time zones come back as one delimited string plus a count, split
     * by GetTimeZoneList.
     */
    protected static native int RFID_GetTimeZoneList(int readerHandle, TIME_ZONE_LIST_PRIVATE timeZoneList);

    protected static native int RFID_SetTimeZone(int readerHandle, short m_nTimeZoneIndex);

    protected static native int RFID_StopNXPEASScan(int readerHandle);
    
    protected static native int RFID_PerformNXPEASScan(int readerHandle, ANTENNA_INFO antennaInfo, TRIGGER_INFO triggerInfo, int[] rsvd);
    
    /**
     * bufferSize receives half the EPC string's length from PerformTagLocationing.
     */
    protected static native int RFID_PerformTagLocationing( int readerHandle, String EPC, int bufferSize, ANTENNA_INFO antennaInfo, int[] pLocationStatus, int[] pLocationValue );

    protected static native int RFID_StopTagLocationing(int readerHandle);
    
    protected static native int RFID_PurgeTags(int readerHandle, int[] rsvd);
    
    /**
     * In C1G2SpecificFieldWriteAccessOperation, the accessPassword argument receives the EPC
     * string and newTagIDLength receives half its length.
     */
    protected static native int RFID_WriteTagID( int readerHandle, String accessPassword, int newTagIDLength, WRITE_SPECIFIC_FIELD_ACCESS_PARAMS writeSpecificFieldAccessParams, ANTENNA_INFO antennaInfo, int[] rsvd);
    
    protected static native int RFID_WriteKillPassword(int readerHandle, String accessPassword, int newTagIDLength, WRITE_SPECIFIC_FIELD_ACCESS_PARAMS writeSpecificFieldAccessParams, ANTENNA_INFO antennaInfo, int[] rsvd);
    
    protected static native int RFID_WriteAccessPassword(int readerHandle, String accessPassword, int newTagIDLength, WRITE_SPECIFIC_FIELD_ACCESS_PARAMS writeSpecificFieldAccessParams, ANTENNA_INFO antennaInfo, int[] rsvd);
    
    protected static native int RFID_SetDutyCycle(int readerHandle, short dutyCycleValue, int[] rsvd);
    
    protected static native int RFID_GetDutyCycle(int readerHandle, short[] dutyCycleValue, int[] rsvd);
    
    /**
     * Event handles are plain ints, created by rfidUtils_CreateEvent and released with
     * rfidUtils_CloseHandle. WaitForEventNotification relies on rfidUtils_WaitForMultipleObjects
     * returning the signaled handle itself, since it compares the result against handle values.
     */
    protected static native int rfidUtils_CreateEvent(int eventAttributes, int isManualReset, int initialState, int eventName);
    protected static native int rfidUtils_SetEvent(int eventHandle);
    protected static native int rfidUtils_ResetEvent(int eventHandle);
    protected static native int rfidUtils_WaitForSingleObject(int eventHandle, int utimeout);
    /**
     * With waitAllEvents false, as its name says, the call returns as soon as any one handle in
     * lpEvents is signaled.
     */
    protected static native int rfidUtils_WaitForMultipleObjects(int numberofEvents, int[] lpEvents, boolean waitAllEvents, int dwMilliseconds);
    protected static native int rfidUtils_CloseHandle(int hObject);
	// Wrapper methods
	
	protected RFIDResults PerformInventory(int readerHandleManagementHandle, PostFilter postFilter, AntennaInfo antennaInfo, TriggerInfo triggerInfo)
	{
		// Each managed argument may be null and is then sent to the native call as null. A
		// non-null argument is converted into a freshly allocated struct, so nothing is shared
		// between calls. The result is the native status decoded into RFIDResults.
		RFIDResults ret;
		POST_FILTER native_postFilter = null;
		ANTENNA_INFO native_antennaInfo  = null;
		TRIGGER_INFO native_triggerInfo = null;
		if(postFilter == null)
		{
			native_postFilter = null;
		}
		else
		{
			// rssiRangeFilter and structInfo are preset here, and ConvertPostFilterToStruct then
			// overwrites both: structInfo with a new one, rssiRangeFilter with a copy or null.
			native_postFilter = new POST_FILTER();
            // The two TAG_PATTERN objects are handed in for the converter to fill and link into
            // the filter.
            TAG_PATTERN tag_pattern_a = new TAG_PATTERN();
            TAG_PATTERN tag_pattern_b = new TAG_PATTERN();
            native_postFilter.rssiRangeFilter = new RSSI_RANGE_FILTER();
            native_postFilter.structInfo = new STRUCT_INFO();
            ConvertPostFilterToStruct(postFilter,native_postFilter, tag_pattern_a, tag_pattern_b );
		}
		if(antennaInfo == null)
		{
			native_antennaInfo = null;
		}
		else
		{
			native_antennaInfo = new ANTENNA_INFO();
			ConvertAntennaInfoToStruct(antennaInfo, native_antennaInfo);
		}
		if(triggerInfo == null)
		{
			native_triggerInfo = null;
		}
		else
		{
			native_triggerInfo = new TRIGGER_INFO();
			ConvertTriggerInfoToStruct(triggerInfo, native_triggerInfo);
		}
		ret = RFIDResults.GetRfidStatusValue(RFID_PerformInventory(readerHandleManagementHandle, native_postFilter, native_antennaInfo, native_triggerInfo));
		return ret;
	}

	/**
	 * Runs either one access operation on a tag or a previously built access sequence. When
	 * isPerformingAccessSequence is set, only the converted filter, antenna and trigger structs go
	 * to RFID_PerformAccessSequence. Otherwise the operation code selects one native call with its
	 * own params struct, and triggerInfo is converted but not sent. Read, block permalock, NXP
	 * change-config and QT read fill tagDataStruct natively. It is copied into tagData only on
	 * success with a non-blank EPC. An unrecognized code returns RFID_API_PARAM_ERROR before any
	 * native call.
	 */
	protected RFIDResults C1G2AccessOperation(int readerHandleManagementHandle, String epc, AccessOperationParams accessOperationParams, AccessFilter accessFilter,
        AntennaInfo antennaInfo, TriggerInfo triggerInfo, TagData tagData, TAG_DATA tagDataStruct, int tagDataHandle, boolean isUTCClockSupported, boolean accessOperationSequence, boolean tidMemoryOperationInTagFilter)
	{
		RFIDResults ret = RFIDResults.RFID_API_SUCCESS;
		ACCESS_FILTER native_accessFilter = null;
		ANTENNA_INFO native_antennaInfo  = null;
		TRIGGER_INFO native_triggerInfo = null;
		if(accessFilter == null)
		{
			native_accessFilter = null;
		}
		else
		{
			native_accessFilter = new ACCESS_FILTER();
            TAG_PATTERN tag_pattern_a = new TAG_PATTERN();
            TAG_PATTERN tag_pattern_b = new TAG_PATTERN();
            native_accessFilter.rssiRangeFilter = new RSSI_RANGE_FILTER();
            native_accessFilter.structInfo = new STRUCT_INFO();
            ConvertAccessFilterToStruct(accessFilter,native_accessFilter, tag_pattern_a, tag_pattern_b);
		}
		if(antennaInfo == null)
		{
			native_antennaInfo = null;
		}
		else
		{
			native_antennaInfo = new ANTENNA_INFO();
			ConvertAntennaInfoToStruct(antennaInfo, native_antennaInfo);
		}
		if(triggerInfo == null)
		{
			native_triggerInfo = null;
		}
		else
		{
			native_triggerInfo = new TRIGGER_INFO();
			ConvertTriggerInfoToStruct(triggerInfo, native_triggerInfo);
		}
		// Ten reserved ints handed to every native access call here; nothing reads them
		// afterwards.
		int[] rsvd = new int[10];
		// The EPC string is counted as two characters per byte, so a 24-character EPC gives 12 and
		// an empty EPC gives 0. epc must be non-null, since length() runs before any branch.
		int length = epc.length() / 2; 
		if(accessOperationParams.isPerformingAccessSequence  == false)
		{
			if(accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
	        {
	            // Byte count and offset are narrowed to short, so values above 32767 wrap
	            // negative.
	            BLOCK_ERASE_ACCESS_PARAMS blockEraseAccessParams = new BLOCK_ERASE_ACCESS_PARAMS();
	            blockEraseAccessParams.memoryBank = accessOperationParams.m_BlockEraseAccessParams.getMemoryBank();
	            blockEraseAccessParams.byteCount = (short) accessOperationParams.m_BlockEraseAccessParams.getByteCount();
	            blockEraseAccessParams.byteOffset = (short) accessOperationParams.m_BlockEraseAccessParams.getByteOffset();
	            blockEraseAccessParams.accessPassword = accessOperationParams.m_BlockEraseAccessParams.getAccessPassword() ;

			    ret = RFIDResults.GetRfidStatusValue(RFID_BlockErase(readerHandleManagementHandle, epc, length, blockEraseAccessParams, native_accessFilter, native_antennaInfo, rsvd));
	        }
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE ||
					 accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE) 
			{
				// Write and block write share one WRITE_ACCESS_PARAMS, and the operation code then
				// picks RFID_BlockWrite or RFID_Write. writeDataLength bytes are copied from
				// getWriteData(), so that array must be at least that long.
				WRITE_ACCESS_PARAMS writeAccessParams = new WRITE_ACCESS_PARAMS();
				writeAccessParams.memoryBank = accessOperationParams.m_WriteAccessParams.getMemoryBank();
				writeAccessParams.writeDataLength =  (short) accessOperationParams.m_WriteAccessParams.getWriteDataLength();
				writeAccessParams.writeData = new byte[writeAccessParams.writeDataLength];
				writeAccessParams.byteOffset = (short) accessOperationParams.m_WriteAccessParams.getByteOffset();
				writeAccessParams.accessPassword = accessOperationParams.m_WriteAccessParams.getAccessPassword();
				for(int nIndex=0 ; nIndex<writeAccessParams.writeDataLength ; nIndex++)
					writeAccessParams.writeData[nIndex] = (accessOperationParams.m_WriteAccessParams.getWriteData())[nIndex];
				if(accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
					ret = RFIDResults.GetRfidStatusValue(RFID_BlockWrite(readerHandleManagementHandle, epc, length, writeAccessParams, native_accessFilter, native_antennaInfo, rsvd));
				else
					ret = RFIDResults.GetRfidStatusValue(RFID_Write(readerHandleManagementHandle, epc, length, writeAccessParams, native_accessFilter, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL) 
			{
				KILL_ACCESS_PARAMS killAccessParams = new KILL_ACCESS_PARAMS();
				killAccessParams.killPassword = accessOperationParams.m_KillAccessParams.getKillPassword();
				ret = RFIDResults.GetRfidStatusValue(RFID_Kill(readerHandleManagementHandle, epc, length, killAccessParams, native_accessFilter, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK) 
			{
				LOCK_ACCESS_PARAMS lockAccessParams = new LOCK_ACCESS_PARAMS();
				lockAccessParams.accessPassword = accessOperationParams.m_LockAccessParams.getAccessPassword();
				// All five privilege slots are always sent. A null slot becomes 0 and any other
				// slot takes the privilege object's ordinal field, so for {null, X, null, null, Y}
				// the array is {0, X.ordinal, 0, 0, Y.ordinal}.
				lockAccessParams.enumPrivilege = new short[NUM_LOCK_DATA_FIELDS];
				for(int nIndex=0 ; nIndex<NUM_LOCK_DATA_FIELDS ; nIndex++) 
				{
					if(accessOperationParams.m_LockAccessParams.getLockPrivilege()[nIndex] == null) 
					{
						lockAccessParams.enumPrivilege[nIndex] = 0;
					}
					else
					{
						lockAccessParams.enumPrivilege[nIndex] = (short)accessOperationParams.m_LockAccessParams.getLockPrivilege()[nIndex].ordinal;
					}
				}
				ret = RFIDResults.GetRfidStatusValue(RFID_Lock(readerHandleManagementHandle, epc, length, lockAccessParams, native_accessFilter, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ) 
			{
				// If m_ReadAccessParams is null, the read still goes out, with a default
				// READ_ACCESS_PARAMS rather than an error.
				READ_ACCESS_PARAMS readAccessParams = new READ_ACCESS_PARAMS();
				if(null != accessOperationParams.m_ReadAccessParams)
	            {
					readAccessParams.memoryBank = accessOperationParams.m_ReadAccessParams.getMemoryBank();
					readAccessParams.byteCount = (short) accessOperationParams.m_ReadAccessParams.getByteCount();
					readAccessParams.byteOffset = (short) accessOperationParams.m_ReadAccessParams.getByteOffset();
					readAccessParams.accessPassword = accessOperationParams.m_ReadAccessParams.getAccessPassword();
	            } 
				ret = RFIDResults.GetRfidStatusValue(RFID_Read(readerHandleManagementHandle, epc, length, readAccessParams, native_accessFilter, native_antennaInfo, tagDataStruct, rsvd, tagDataHandle, isUTCClockSupported));
				// Conversion into tagData happens only when the EPC is non-blank and the read
				// succeeded. With a blank EPC, the caller's TagData stays unchanged even on
				// success.
				if(!epc.trim().equals(""))
				{
					if(RFIDResults.RFID_API_SUCCESS == ret)
					{
						ConvertTagDataToManagedType(tagDataStruct, tagData,isUTCClockSupported);
					}
				}
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION) 
			{
				RECOMMISSION_ACCESS_PARAMS recommisionAccessParams = new RECOMMISSION_ACCESS_PARAMS();
				// A null m_RecommisionAccessParams sends default recommission params; the native
				// call is made either way.
				if(null != accessOperationParams.m_RecommisionAccessParams)
				{
					recommisionAccessParams.killPassword = accessOperationParams.m_RecommisionAccessParams.getKillPassword();
					recommisionAccessParams.opCode = accessOperationParams.m_RecommisionAccessParams.getOpCode();
				}
				ret = RFIDResults.GetRfidStatusValue(RFID_Recommission(readerHandleManagementHandle, epc, length, recommisionAccessParams, native_accessFilter, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK) 
			{
				BLOCK_PERMALOCK_ACCESS_PARAMS blkPrmLkAccessParams = new BLOCK_PERMALOCK_ACCESS_PARAMS();
				if(null != accessOperationParams.m_BlockPermalockAccessParams)
	            {
					blkPrmLkAccessParams.accessPassword = accessOperationParams.m_BlockPermalockAccessParams.getAccessPassword();
					blkPrmLkAccessParams.byteCount = (short) accessOperationParams.m_BlockPermalockAccessParams.getByteCount();
					blkPrmLkAccessParams.maskLength = (short) accessOperationParams.m_BlockPermalockAccessParams.getMaskLength();
					blkPrmLkAccessParams.memoryBank = accessOperationParams.m_BlockPermalockAccessParams.getMemoryBank();
					blkPrmLkAccessParams.byteOffset = (short) accessOperationParams.m_BlockPermalockAccessParams.getByteOffset();
					blkPrmLkAccessParams.readLock = accessOperationParams.m_BlockPermalockAccessParams.getReadLock();
					// The mask is copied only for a non-zero length, reading maskLength bytes from
					// getMask(). With length 0 the mask field stays unset.
					if(blkPrmLkAccessParams.maskLength != 0)
					{
						blkPrmLkAccessParams.mask = new byte[blkPrmLkAccessParams.maskLength];
						for(int nIndex=0 ; nIndex<blkPrmLkAccessParams.maskLength ; nIndex++)
							blkPrmLkAccessParams.mask[nIndex] = (accessOperationParams.m_BlockPermalockAccessParams.getMask())[nIndex];
					}
	            }
				ret = RFIDResults.GetRfidStatusValue(RFID_BlockPermalock(readerHandleManagementHandle, epc, length, blkPrmLkAccessParams, native_accessFilter, native_antennaInfo, tagDataStruct, rsvd, tagDataHandle, isUTCClockSupported));
				// Same rule as the read branch: the tag data is converted only for a non-blank EPC
				// and a successful call.
				if(!epc.trim().equals(""))
				{
					if(RFIDResults.RFID_API_SUCCESS == ret)
					{
						ConvertTagDataToManagedType(tagDataStruct, tagData, isUTCClockSupported);
					}
				}
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS) 
			{
				NXP_SET_EAS_PARAMS setEASParam = new NXP_SET_EAS_PARAMS();
				// A null m_SetEASParams sends default EAS params rather than failing.
				if(null != accessOperationParams.m_SetEASParams)
	            {
					setEASParam.accessPassword = accessOperationParams.m_SetEASParams.getAccessPassword();
					setEASParam.EASState = accessOperationParams.m_SetEASParams.isEASSet();
	            } 
				ret = RFIDResults.GetRfidStatusValue(RFID_NXPSetEAS(readerHandleManagementHandle, epc, length, setEASParam, native_accessFilter, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT) 
			{
				NXP_READ_PROTECT_PARAMS readProtectPrm = new NXP_READ_PROTECT_PARAMS();
				if(null != accessOperationParams.m_ReadProtectParams)
	            {
					readProtectPrm.accessPassword = accessOperationParams.m_ReadProtectParams.getAccessPassword();
	            } 
				ret = RFIDResults.GetRfidStatusValue(RFID_NXPReadProtect(readerHandleManagementHandle, epc, length, readProtectPrm, native_accessFilter, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT) 
			{
				NXP_RESET_READ_PROTECT_PARAMS resetReadProtectPrm = new NXP_RESET_READ_PROTECT_PARAMS();
				if(null != accessOperationParams.m_ResetReadProtectParams)
	            {
					resetReadProtectPrm.accessPassword = accessOperationParams.m_ResetReadProtectParams.getAccessPassword();
	            }
				// Reset read protect sends neither the EPC nor the access filter; only the
				// password struct and the antenna list go out.
				ret = RFIDResults.GetRfidStatusValue(RFID_NXPResetReadProtect(readerHandleManagementHandle, resetReadProtectPrm, native_antennaInfo, rsvd));
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG) 
			{
				NXP_CHANGE_CONFIG_PARAMS ChangeConfigParams = new NXP_CHANGE_CONFIG_PARAMS();
				if(null != accessOperationParams.m_NXPChangeConfigParams)
	            {
					ChangeConfigParams.accessPassword = accessOperationParams.m_NXPChangeConfigParams.getAccessword();
					ChangeConfigParams.ChangeConfigWord = accessOperationParams.m_NXPChangeConfigParams.getNXPChangeConfigWord();
	            } 
				ret = RFIDResults.GetRfidStatusValue(RFID_NXPChangeConfig(readerHandleManagementHandle, epc, length, ChangeConfigParams, native_accessFilter, native_antennaInfo, tagDataStruct, rsvd , tagDataHandle, isUTCClockSupported) );
				// As with read, the tag data is converted only for a non-blank EPC and a
				// successful call.
				if(!epc.trim().equals(""))
				{
					if(RFIDResults.RFID_API_SUCCESS == ret)
					{
						ConvertTagDataToManagedType(tagDataStruct, tagData, isUTCClockSupported);
					}
				}
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ) 
			{
				IMPINJ_QT_READ_PARAMS QTReadParams = new IMPINJ_QT_READ_PARAMS();
				if(null != accessOperationParams.m_QTReadParams)
	            {
					QTReadParams.accessPassword = accessOperationParams.m_QTReadParams.getAccessPassword();
	            } 
				ret = RFIDResults.GetRfidStatusValue(RFID_ImpinjQTRead(readerHandleManagementHandle, epc, length, QTReadParams, native_accessFilter, native_antennaInfo, tagDataStruct, rsvd, tagDataHandle, isUTCClockSupported) );
				// As with read, the tag data is converted only for a non-blank EPC and a
				// successful call.
				if(!epc.trim().equals(""))
				{
					if(RFIDResults.RFID_API_SUCCESS == ret)
					{
						ConvertTagDataToManagedType(tagDataStruct, tagData, isUTCClockSupported);
					}
				}
			}
			else if (accessOperationParams.m_AccessOperationCode == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE) 
			{
				IMPINJ_QT_WRITE_PARAMS QTWriteParams = new IMPINJ_QT_WRITE_PARAMS();
				// qtData is allocated before the null check, so the native call always receives a
				// QT data holder, which stays empty when m_QTWriteParams is null.
				QTWriteParams.qtData = new IMPINJ_QT_DATA();
				if(null != accessOperationParams.m_QTWriteParams)
	            {
					QTWriteParams.accessPassword = accessOperationParams.m_QTWriteParams.getAccessPassword();
					QTWriteParams.qtPersist = accessOperationParams.m_QTWriteParams.isQTPersist();
					QTWriteParams.qtData.qtControlData = accessOperationParams.m_QTWriteParams.m_QTControlData;
	            } 
				ret = RFIDResults.GetRfidStatusValue(RFID_ImpinjQTWrite(readerHandleManagementHandle, epc, length, QTWriteParams, native_accessFilter, native_antennaInfo, rsvd) );
			}
			else
			{
				// Returning here skips the native call entirely, so no reader state changes for an
				// unsupported code.
				return RFIDResults.RFID_API_PARAM_ERROR;
			}
		}
		else
		{
			// In sequence mode the operation code and per-operation params are not consulted; the
			// operations run are those added earlier through AddOperationToAccessSequence.
			ret = RFIDResults.GetRfidStatusValue(RFID_PerformAccessSequence(readerHandleManagementHandle, native_accessFilter, native_antennaInfo, native_triggerInfo, rsvd));
		}
		return ret;
	}

	/**
	 * Writes one specific field, the tag ID, kill password or access password, chosen by
	 * writeFieldCode. writeDataLength bytes are copied from the managed params into a
	 * WRITE_SPECIFIC_FIELD_ACCESS_PARAMS. No access filter is involved. Any other field code
	 * yields RFID_API_PARAM_ERROR without a native call, but the params are built first, so a
	 * write-data array shorter than writeDataLength throws even for an unsupported code.
	 */
	protected RFIDResults C1G2SpecificFieldWriteAccessOperation(int readerHandleManagementHandle, String epc, TagAccess.WriteSpecificFieldAccessParams writeSpecificFieldAccessOperationParams, WRITE_FIELD_CODE writeFieldCode, AntennaInfo antennaInfo)
	{
		RFIDResults ret = RFIDResults.RFID_API_SUCCESS;
		ANTENNA_INFO native_antennaInfo  = null;
		if(antennaInfo == null)
		{
			native_antennaInfo = null;
		}
		else
		{
			native_antennaInfo = new ANTENNA_INFO();
			ConvertAntennaInfoToStruct(antennaInfo, native_antennaInfo);
		}
		// Same two-characters-per-byte count as C1G2AccessOperation: a 24-character EPC gives 12.
		int length = epc.length() / 2; 
		int[] rsvd = new int[10];
        WRITE_SPECIFIC_FIELD_ACCESS_PARAMS WriteSpecificFieldAccessParams = new WRITE_SPECIFIC_FIELD_ACCESS_PARAMS();
        WriteSpecificFieldAccessParams.writeDataLength = (short) writeSpecificFieldAccessOperationParams.getWriteDataLength();
        WriteSpecificFieldAccessParams.accessPassword = writeSpecificFieldAccessOperationParams.getAccessPassword();
        WriteSpecificFieldAccessParams.writeData = new byte[WriteSpecificFieldAccessParams.writeDataLength];
        // Copies exactly writeDataLength bytes, so getWriteData() must return at least that many.
        for(int nIndex=0 ; nIndex<WriteSpecificFieldAccessParams.writeDataLength ; nIndex++)
        	WriteSpecificFieldAccessParams.writeData[nIndex] = (writeSpecificFieldAccessOperationParams.getWriteData())[nIndex];
        if(writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_TAGID)
        {
        	ret = RFIDResults.GetRfidStatusValue(RFID_WriteTagID(readerHandleManagementHandle, epc, length, WriteSpecificFieldAccessParams, native_antennaInfo, rsvd));
        }
        else if(writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_KILLPASSWORD)
        {
        	ret = RFIDResults.GetRfidStatusValue(RFID_WriteKillPassword(readerHandleManagementHandle, epc, length, WriteSpecificFieldAccessParams, native_antennaInfo, rsvd));
        }
        else if(writeFieldCode == WRITE_FIELD_CODE.WRITE_FIELD_ACCESSPASSWORD)
        {
        	ret = RFIDResults.GetRfidStatusValue(RFID_WriteAccessPassword(readerHandleManagementHandle, epc, length, WriteSpecificFieldAccessParams, native_antennaInfo, rsvd));
        }
        else
        {
        	ret = RFIDResults.RFID_API_PARAM_ERROR;
        }
        return ret;
	}

	/**
	 * Converts one managed sequence operation into an OP_CODE_PARAMS that holds only the params
	 * struct for its code, then adds it to the reader's access sequence. Write and block write
	 * both fill writeAccessParamsStruct but read from different managed members, WriteAccessParams
	 * and BlockWriteAccessParams. An unrecognized code returns RFID_API_UNKNOWN_ERROR without a
	 * native call, unlike C1G2AccessOperation, which answers RFID_API_PARAM_ERROR.
	 */
	protected RFIDResults AddOperationToAccessSequence(int readerHandleManagementHandle, TagAccess.Sequence.Operation operation)
	{
		OP_CODE_PARAMS opCodeParams = new OP_CODE_PARAMS();
		// opCode is set from the operation up front, and each branch below sets it again to the
		// same code.
		opCodeParams.opCode = operation.getAccessOperationCode();
		if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ)
		{
			opCodeParams.readAccessParamsStruct = new READ_ACCESS_PARAMS();
			opCodeParams.readAccessParamsStruct.memoryBank = operation.ReadAccessParams.getMemoryBank();
			opCodeParams.readAccessParamsStruct.byteCount = (short) operation.ReadAccessParams.getByteCount();
			opCodeParams.readAccessParamsStruct.byteOffset = (short) operation.ReadAccessParams.getByteOffset();
			opCodeParams.readAccessParamsStruct.accessPassword = operation.ReadAccessParams.getAccessPassword();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK)
		{
			opCodeParams.lockAccessParamsStruct = new LOCK_ACCESS_PARAMS();
			opCodeParams.lockAccessParamsStruct.accessPassword = operation.LockAccessParams.getAccessPassword();
			// Same five-slot rule as the single lock operation: null privileges become 0, others
			// take their ordinal field.
			opCodeParams.lockAccessParamsStruct.enumPrivilege = new short[NUM_LOCK_DATA_FIELDS];
			for(int nIndex=0 ; nIndex<NUM_LOCK_DATA_FIELDS ; nIndex++)
			{
				if(operation.LockAccessParams.getLockPrivilege()[nIndex] == null)
				{
					opCodeParams.lockAccessParamsStruct.enumPrivilege[nIndex] = 0;
				}
				else
				{
					opCodeParams.lockAccessParamsStruct.enumPrivilege[nIndex] = (short)operation.LockAccessParams.getLockPrivilege()[nIndex].ordinal;
				}
			}
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_LOCK;
		}
		else if(operation.getAccessOperationCode()== ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL)
		{
			opCodeParams.killAccessParamsStruct = new KILL_ACCESS_PARAMS();
			opCodeParams.killAccessParamsStruct.killPassword = operation.KillAccessParams.getKillPassword();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_KILL;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_WRITE)
		{
			opCodeParams.writeAccessParamsStruct = new WRITE_ACCESS_PARAMS();
			opCodeParams.writeAccessParamsStruct.memoryBank = operation.WriteAccessParams.getMemoryBank();
			opCodeParams.writeAccessParamsStruct.writeDataLength = (short) operation.WriteAccessParams.getWriteDataLength();
			opCodeParams.writeAccessParamsStruct.byteOffset = (short) operation.WriteAccessParams.getByteOffset();
			opCodeParams.writeAccessParamsStruct.accessPassword = operation.WriteAccessParams.getAccessPassword();
			// writeDataLength bytes are copied, so the managed write data must be at least that
			// long.
			opCodeParams.writeAccessParamsStruct.writeData =  new byte[opCodeParams.writeAccessParamsStruct.writeDataLength];
			for(int nIndex=0 ; nIndex<opCodeParams.writeAccessParamsStruct.writeDataLength ; nIndex++)
				opCodeParams.writeAccessParamsStruct.writeData[nIndex] = (operation.WriteAccessParams.getWriteData())[nIndex];
			opCodeParams.opCode = operation.getAccessOperationCode();
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_WRITE)
		{
			opCodeParams.writeAccessParamsStruct = new WRITE_ACCESS_PARAMS();
			opCodeParams.writeAccessParamsStruct.memoryBank = operation.BlockWriteAccessParams.getMemoryBank();
			opCodeParams.writeAccessParamsStruct.writeDataLength = (short)operation.BlockWriteAccessParams.getWriteDataLength();
			opCodeParams.writeAccessParamsStruct.byteOffset = (short) operation.BlockWriteAccessParams.getByteOffset();
			opCodeParams.writeAccessParamsStruct.accessPassword = operation.BlockWriteAccessParams.getAccessPassword();
			// Block write copies from BlockWriteAccessParams, not WriteAccessParams, into the same
			// struct field the write branch uses.
			opCodeParams.writeAccessParamsStruct.writeData = new byte[opCodeParams.writeAccessParamsStruct.writeDataLength];
			for(int nIndex=0 ; nIndex<opCodeParams.writeAccessParamsStruct.writeDataLength ; nIndex++)
				opCodeParams.writeAccessParamsStruct.writeData[nIndex] = (operation.BlockWriteAccessParams.getWriteData())[nIndex];
			opCodeParams.opCode = operation.getAccessOperationCode();
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE)
		{
			opCodeParams.blockEraseAccessParamsStruct = new BLOCK_ERASE_ACCESS_PARAMS();
			opCodeParams.blockEraseAccessParamsStruct.memoryBank = operation.BlockEraseAccessParams.getMemoryBank();
			opCodeParams.blockEraseAccessParamsStruct.byteCount = (short) operation.BlockEraseAccessParams.getByteCount();
			opCodeParams.blockEraseAccessParamsStruct.byteOffset = (short) operation.BlockEraseAccessParams.getByteOffset();
			opCodeParams.blockEraseAccessParamsStruct.accessPassword = operation.BlockEraseAccessParams.getAccessPassword();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_ERASE;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK)
		{
			opCodeParams.blockPermalockAccessParamsStruct  =  new BLOCK_PERMALOCK_ACCESS_PARAMS();
			opCodeParams.blockPermalockAccessParamsStruct.memoryBank = operation.BlockPermaLockAccessParams.getMemoryBank();
			opCodeParams.blockPermalockAccessParamsStruct.byteCount = (short)operation.BlockPermaLockAccessParams.getByteCount();
			opCodeParams.blockPermalockAccessParamsStruct.byteOffset = (short)operation.BlockPermaLockAccessParams.getByteOffset();
			opCodeParams.blockPermalockAccessParamsStruct.accessPassword = operation.BlockPermaLockAccessParams.getAccessPassword();
			opCodeParams.blockPermalockAccessParamsStruct.readLock = operation.BlockPermaLockAccessParams.getReadLock();
			opCodeParams.blockPermalockAccessParamsStruct.maskLength = (short)operation.BlockPermaLockAccessParams.getMaskLength();
			// The mask is copied only for a non-zero length, reading maskLength bytes from
			// getMask().
			if(opCodeParams.blockPermalockAccessParamsStruct.maskLength != 0)
			{
				opCodeParams.blockPermalockAccessParamsStruct.mask = new byte[opCodeParams.blockPermalockAccessParamsStruct.maskLength];
				for(int nIndex=0 ; nIndex<opCodeParams.blockPermalockAccessParamsStruct.maskLength ; nIndex++)
					opCodeParams.blockPermalockAccessParamsStruct.mask[nIndex] = (operation.BlockPermaLockAccessParams.getMask())[nIndex];
			}
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_BLOCK_PERMALOCK;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS)
		{
			opCodeParams.setEASParamsStruct   = new NXP_SET_EAS_PARAMS();
			opCodeParams.setEASParamsStruct.accessPassword = operation.SetEASParams.getAccessPassword();
			opCodeParams.setEASParamsStruct.EASState = operation.SetEASParams.isEASSet();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_SET_EAS;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT)
		{
			opCodeParams.readProtectParamsStruct = new NXP_READ_PROTECT_PARAMS();
			opCodeParams.readProtectParamsStruct.accessPassword = operation.ReadProtectParams.getAccessPassword();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_READ_PROTECT;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT)
		{
			opCodeParams.resetReadProtectParamsStruct = new NXP_RESET_READ_PROTECT_PARAMS();
			opCodeParams.resetReadProtectParamsStruct.accessPassword = operation.ResetReadProtectParams.getAccessPassword();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_RESET_READ_PROTECT;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG)
		{
			opCodeParams.nxpChangeConfigParamsStruct = new NXP_CHANGE_CONFIG_PARAMS();
			opCodeParams.nxpChangeConfigParamsStruct.accessPassword = operation.ChangeConfigParams.getAccessword();
			opCodeParams.nxpChangeConfigParamsStruct.ChangeConfigWord = operation.ChangeConfigParams.getNXPChangeConfigWord();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_NXP_CHANGE_CONFIG;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ)
		{
			opCodeParams.QTReadParamsStruct   = new IMPINJ_QT_READ_PARAMS();
			opCodeParams.QTReadParamsStruct.accessPassword = operation.QTReadAccessParams.getAccessPassword();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_READ;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE)
		{
			opCodeParams.QTWriteParamsStruct   = new IMPINJ_QT_WRITE_PARAMS();
			// The QT data holder must exist before its control data is assigned on the lines
			// below.
			opCodeParams.QTWriteParamsStruct.qtData = new IMPINJ_QT_DATA();
			opCodeParams.QTWriteParamsStruct.accessPassword = operation.QTWriteAccessParams.getAccessPassword();
			opCodeParams.QTWriteParamsStruct.qtPersist = operation.QTWriteAccessParams.isQTPersist();
			opCodeParams.QTWriteParamsStruct.qtData.qtControlData = operation.QTWriteAccessParams.getQTControlData();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_IMPINJ_QT_WRITE;
		}
		else if(operation.getAccessOperationCode() == ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION)
		{
			opCodeParams.recommissionAccessParamsStruct   = new RECOMMISSION_ACCESS_PARAMS();
			opCodeParams.recommissionAccessParamsStruct.killPassword = operation.RecommisionAccessParams.getKillPassword();
			opCodeParams.recommissionAccessParamsStruct.opCode = operation.RecommisionAccessParams.getOpCode();
			opCodeParams.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_RECOMMISSION;
		}
		else
		{
            return RFIDResults.RFID_API_UNKNOWN_ERROR;
		}
		// One-element array for the native call to hand back the new operation's index, starting
		// at 0.
		int indexOpCode[] = new int[1];
		indexOpCode[0] = 0;
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_AddOperationToAccessSequence(readerHandleManagementHandle,opCodeParams,indexOpCode) );
		// operationIndex is updated only on success. A failed add leaves the operation's
		// previous index in place, and that index is what DeleteOperationFromAccessSequence takes
		// later.
		if(ret == RFIDResults.RFID_API_SUCCESS)
			operation.operationIndex = indexOpCode[0];
		return ret;
	}

	/**
	 * indexOpCode is the value AddOperationToAccessSequence stored in operation.operationIndex.
	 */
	protected RFIDResults DeleteOperationFromAccessSequence(int readerHandleManagementHandle, int indexOpCode)
	{
		return RFIDResults.GetRfidStatusValue(RFID_DeleteOperationFromAccessSequence(readerHandleManagementHandle, indexOpCode));
	}

    /**
     * Opens a connection to the reader named by pRequest at port. The version field is fixed to
     * RFID_API3_5_5. Secure connection info is sent only when secConnInfoObj is non-null with
     * secure mode enabled; otherwise secConnInfo stays null. Each credential string that is
     * present (root certificate, client key, client certificate, phrase) is converted with
     * String.getBytes, which uses the platform default charset, and its size field takes the
     * string's character count. Absent strings leave their fields unset.
     */
    protected RFIDResults Connect(int[] readerHandleManagementHandle, String pRequest, int port, int timeout,SecureConnectionInfo secConnInfoObj, String privilege, String pRspData, String password)
    {
        CONNECTION_INFO connInfo = new CONNECTION_INFO();
        connInfo.version  = RFID_VERSION.RFID_API3_5_5 ;
        connInfo.secConnInfo = null;
        if((null != secConnInfoObj) && (secConnInfoObj.isSecureModeEnabled()))
        {
            connInfo.secConnInfo = new SEC_CONNECTION_INFO();
            connInfo.secConnInfo.secureMode = true;
            connInfo.secConnInfo.validatePeerCert = secConnInfoObj.isValidatePeerCertificateEnabled();
            
            if(null != secConnInfoObj.getRootCertificate())
            {
                connInfo.secConnInfo.sizeRootCertBuff = (int)secConnInfoObj.getRootCertificate().length();
                connInfo.secConnInfo.rootCertBuff = new byte[connInfo.secConnInfo.sizeRootCertBuff];
                connInfo.secConnInfo.rootCertBuff = secConnInfoObj.getRootCertificate().getBytes();
            }
            if(null != secConnInfoObj.getClientPrivateKey())
            {
                connInfo.secConnInfo.sizeKeyBuff = (int)secConnInfoObj.getClientPrivateKey().length();
                connInfo.secConnInfo.clientKeyBuff = new byte[connInfo.secConnInfo.sizeKeyBuff];
                connInfo.secConnInfo.clientKeyBuff = secConnInfoObj.getClientPrivateKey().getBytes();
            }
            if(null != secConnInfoObj.getClientCertificate())
            {
                connInfo.secConnInfo.sizeCertBuff = (int)secConnInfoObj.getClientCertificate().length();
                connInfo.secConnInfo.clientCertBuff = new byte[connInfo.secConnInfo.sizeCertBuff];
                connInfo.secConnInfo.clientCertBuff = secConnInfoObj.getClientCertificate().getBytes();
            }
            if(null != secConnInfoObj.getPhraseInfo())
            {
                connInfo.secConnInfo.sizePhraseBuff = (int)secConnInfoObj.getPhraseInfo().length();
                connInfo.secConnInfo.phraseBuff = new byte[connInfo.secConnInfo.sizePhraseBuff];
                connInfo.secConnInfo.phraseBuff = secConnInfoObj.getPhraseInfo().getBytes();
            }
        }
        // readerHandleManagementHandle is the array handed to RFID_Connect to receive the handle.
        RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_Connect(readerHandleManagementHandle, pRequest, port, timeout, connInfo));
        return ret;
    }
	
    protected RFIDResults Reconnect(int readerHandleManagementHandle, String reconnectTime)
    {
        RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_Reconnect(readerHandleManagementHandle));
        return ret;
    }

    /**
     * Accepts an incoming connection on socket. This is the only wrapper that stores the resulting
     * handle, in the readerHandle field, and only on success. timeout and the fixed version go
     * into SERVER_INFO. With secure mode enabled, all four credential strings are copied
     * unconditionally, so each getter must return non-null there.
     */
    protected RFIDResults AcceptConnection(int readerHandle, long socket, int timeout, SecureConnectionInfo secConnInfoObj)
    {
        SERVER_INFO serverInfo = new SERVER_INFO();
        int lnReaderHandle[] = new int[1];
        // Four reserved ints; nothing reads them after the call.
        int rsvd[] = new int[4];
        serverInfo.rfidVersion = RFID_VERSION.RFID_API3_5_5 ;
        serverInfo.timeoutMilliseconds = timeout;
        serverInfo.secureConnectionInfo = null;
        if((null != secConnInfoObj) && (secConnInfoObj.isSecureModeEnabled()))
        {
            serverInfo.secureConnectionInfo = new SEC_CONNECTION_INFO();
            serverInfo.secureConnectionInfo.secureMode = true;
            serverInfo.secureConnectionInfo.validatePeerCert = secConnInfoObj.isValidatePeerCertificateEnabled();
            
            serverInfo.secureConnectionInfo.sizeRootCertBuff = (int)secConnInfoObj.getRootCertificate().length();
            serverInfo.secureConnectionInfo.rootCertBuff = new byte[serverInfo.secureConnectionInfo.sizeRootCertBuff];
            serverInfo.secureConnectionInfo.rootCertBuff = secConnInfoObj.getRootCertificate().getBytes();
            
            serverInfo.secureConnectionInfo.sizeKeyBuff = (int)secConnInfoObj.getClientPrivateKey().length();
            serverInfo.secureConnectionInfo.clientKeyBuff = new byte[serverInfo.secureConnectionInfo.sizeKeyBuff];
            serverInfo.secureConnectionInfo.clientKeyBuff = secConnInfoObj.getClientPrivateKey().getBytes();
            
            serverInfo.secureConnectionInfo.sizeCertBuff = (int)secConnInfoObj.getClientCertificate().length();
            serverInfo.secureConnectionInfo.clientCertBuff = new byte[serverInfo.secureConnectionInfo.sizeCertBuff];
            serverInfo.secureConnectionInfo.clientCertBuff = secConnInfoObj.getClientCertificate().getBytes();
            
            serverInfo.secureConnectionInfo.sizePhraseBuff = (int)secConnInfoObj.getPhraseInfo().length();
            serverInfo.secureConnectionInfo.phraseBuff = new byte[serverInfo.secureConnectionInfo.sizePhraseBuff];
            serverInfo.secureConnectionInfo.phraseBuff = secConnInfoObj.getPhraseInfo().getBytes();
        }
        RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_AcceptConnection(lnReaderHandle, socket, serverInfo, rsvd));
        if(ret == RFIDResults.RFID_API_SUCCESS)
        {
            this.readerHandle = lnReaderHandle[0];
        }
        return ret;
    }

	protected RFIDResults Disconnect(int readerHandleManagementHandle)
	{
		return RFIDResults.GetRfidStatusValue(RFID_DisConnect(readerHandleManagementHandle));
	}

	/**
	 * antennaMode[0] receives the mode as a raw int; no enum decoding happens here, unlike
	 * SetAntennaMode, which takes an ANTENNA_MODE.
	 */
	protected RFIDResults GetAntennaMode(int readerHandleManagementHandle, int[] antennaMode)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetAntennaMode(readerHandleManagementHandle, antennaMode)); 
	}

    protected RFIDResults SetAntennaMode(int readerHandleManagementHandle, ANTENNA_MODE antennaMode)
    {
        return RFIDResults.GetRfidStatusValue(RFID_SetAntennaMode(readerHandleManagementHandle, antennaMode));
    }
    
    /**
     * Only READPOINT_STATUS.ENABLE maps to true. DISABLE, any other value and null all disable the
     * read point.
     */
    protected RFIDResults EnableReadPoint(int readerHandleManagementHandle, short antennaID , READPOINT_STATUS readpointStatus)
    {
    	boolean status;
    	if(READPOINT_STATUS.ENABLE == readpointStatus)
    	{
    		status = true;
    	}
    	else
    	{
    		status = false;
    	}
    	return RFIDResults.GetRfidStatusValue(RFID_EnableReadPoint(readerHandleManagementHandle, antennaID, status));
    }

    /**
     * readpointStatus[0] is written only on success; on failure the caller's slot keeps its
     * previous value.
     */
    protected RFIDResults GetReadPointStatus(int readerHandleManagementHandle, short antennaID, READPOINT_STATUS[] readpointStatus)
    {
    	boolean[] status = new boolean[1];
    	status[0] = false;
    	RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_GetReadPointStatus(readerHandleManagementHandle, antennaID, status));
    	if(RFIDResults.RFID_API_SUCCESS == ret)
    	{
    		if(true == status[0])
    			readpointStatus[0] = READPOINT_STATUS.ENABLE;
    		else
    			readpointStatus[0] = READPOINT_STATUS.DISABLE;
    	}
    	return ret;
    }
    
	/**
	 * Fetches the payload for one event type into the native struct for that type and copies it
	 * into pObj. Types with no payload handled here (access and inventory start or stop,
	 * buffer-full warning) return RFID_API_UNKNOWN_ERROR without calling the native side, and so
	 * does any type not listed. Enumerated fields arrive as ints and are decoded before being
	 * handed on, and pObj is cast and written only on success.
	 */
	protected RFIDResults GetEventData(int readerHandleManagementHandle, RFID_EVENT_TYPE rfidEvtType, Object pObj)
	{
		RFIDResults ret = RFIDResults.RFID_API_UNKNOWN_ERROR;
		if(rfidEvtType == RFID_EVENT_TYPE.ACCESS_START_EVENT || rfidEvtType == RFID_EVENT_TYPE.ACCESS_STOP_EVENT ) 
		{

		}
		else if(rfidEvtType == RFID_EVENT_TYPE.ANTENNA_EVENT)
		{
			ANTENNA_EVENT_DATA antennaEventData = new ANTENNA_EVENT_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, antennaEventData));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				// pObj must be the Events type matching rfidEvtType. Any other object throws
				// ClassCastException here.
				Events.AntennaEventData antennaEvent = (Events.AntennaEventData)pObj;
				// The antenna event type arrives as an int and is decoded before the antenna ID
				// and event go to the managed object.
				antennaEventData.antennaEvent = ANTENNA_EVENT_TYPE.GetAntennaEventTypeValue(antennaEventData.enumAntennaEvent);
				antennaEvent.setAntennaInfo(antennaEventData.antennaID,antennaEventData.antennaEvent);
			}
		}
		else if(rfidEvtType == RFID_EVENT_TYPE.BUFFER_FULL_WARNING_EVENT) {
		}
		else if(rfidEvtType == RFID_EVENT_TYPE.GPI_EVENT) 
		{
			GPI_EVENT_DATA pEventData = new GPI_EVENT_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, pEventData));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				Events.GPIEventData gpi = (Events.GPIEventData)pObj;
				// GPI data needs no decoding: port and event info are passed on as delivered.
				gpi.set(pEventData.port,pEventData.eventInfo);	
			}
		}
		else if( rfidEvtType ==  RFID_EVENT_TYPE.HANDHELD_TRIGGER_EVENT ){
			HANDHELD_TRIGGER_EVENT_DATA HandheldTriggerEventData = new HANDHELD_TRIGGER_EVENT_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, HandheldTriggerEventData));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				Events.HandheldTriggerEventData pHandheldTriggerEventData = (Events.HandheldTriggerEventData)pObj;
				// The handheld trigger event arrives as an int and is decoded first.
				HandheldTriggerEventData.eventInfo = HANDHELD_TRIGGER_EVENT_TYPE.GetHandleTriggerEventTypeValue(HandheldTriggerEventData.enumEventInfo);
				pHandheldTriggerEventData.setHandheldEvent(HandheldTriggerEventData.eventInfo);	
			}
		}
		else if(rfidEvtType == RFID_EVENT_TYPE.INVENTORY_START_EVENT || rfidEvtType == RFID_EVENT_TYPE.INVENTORY_STOP_EVENT)
		{
			
		}
		else if(rfidEvtType == RFID_EVENT_TYPE.READER_EXCEPTION_EVENT)
		{
			READER_EXCEPTION_EVENT_DATA readerExceptionEventData = new READER_EXCEPTION_EVENT_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, readerExceptionEventData));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				Events.ReaderExceptionEventData readerExceptionEvent = (Events.ReaderExceptionEventData)pObj;
				readerExceptionEventData.exceptionType = READER_EXCEPTION_EVENT_TYPE.GetReaderExceptionEventTypeValue(readerExceptionEventData.enumExceptionType);
				// The exception type is passed on after it has been decoded from the integer.
				readerExceptionEvent.exceptionInfo.eventType = readerExceptionEventData.exceptionType;	
			}
		}
		else if( rfidEvtType == RFID_EVENT_TYPE.DISCONNECTION_EVENT)
		{
			DISCONNECTION_EVENT_DATA disconnectionEventData = new DISCONNECTION_EVENT_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, disconnectionEventData));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				Events.DisconnectionEventData disconnectionEvent = (Events.DisconnectionEventData)pObj;
				// The whole decoded struct is handed to the managed object, not just the event
				// type.
				disconnectionEventData.eventInfo = DISCONNECTION_EVENT_TYPE.GetDisconnectionEventTypeValue(disconnectionEventData.enumEventInfo);
				disconnectionEvent.set(disconnectionEventData);
			}
		}
		else if(rfidEvtType == RFID_EVENT_TYPE.NXP_EAS_ALARM_EVENT)
		{
			NXP_EAS_ALARM_DATA EASAlarmData = new NXP_EAS_ALARM_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, EASAlarmData));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				Events.NxpEasAlarmData easAlarmDataObj = (Events.NxpEasAlarmData)pObj;
				// The alarm code is handed on as its decimal string, so a code of 7 becomes "7".
				easAlarmDataObj.setAlarmInfo(Long.toString(EASAlarmData.alarmCode), EASAlarmData.antennaID);
			}
			
		}
		else if(rfidEvtType == RFID_EVENT_TYPE.TEMPERATURE_ALARM_EVENT)
		{
			TEMPERATURE_ALARM_DATA temperatureAlarmData = new TEMPERATURE_ALARM_DATA();
			ret = RFIDResults.GetRfidStatusValue(RFID_GetEventData(readerHandleManagementHandle, rfidEvtType, temperatureAlarmData));

			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				Events.TemperatureAlarmData temperatureAlarmDataObj = (Events.TemperatureAlarmData)pObj;
				// Both the temperature source and the alarm level are decoded before the current
				// temperature is passed on.
				temperatureAlarmData.sourceName = TEMPERATURE_SOURCE.GetTemperatureSourceEventTypeValue(temperatureAlarmData.enumSourceName);
				temperatureAlarmData.alarmLevel = ALARM_LEVEL.GetAlarmLevelTypeValue(temperatureAlarmData.enumAlarmLevel);
				temperatureAlarmDataObj.set(temperatureAlarmData.sourceName, temperatureAlarmData.alarmLevel, temperatureAlarmData.currentTemperature);
			}
		}
		return ret;
	}

    /**
     * Returns the native status as a raw int without RFIDResults conversion; filterIndex is the
     * one-element array handed to the native call.
     */
    protected int AddPreFilter(int readerHandleManagementHandle, short antennaID, final PRE_FILTER preFilter, int[] filterIndex)
    {
    	return RFID_AddPreFilter(readerHandleManagementHandle, antennaID, preFilter, filterIndex);
    }
    
    /**
     * Also returns the raw native int without conversion.
     */
    protected int DeletePreFilter(int readerHandleManagementHandle, short antennaID, int preFilterIndex)
    {
    	return RFID_DeletePreFilter(readerHandleManagementHandle, antennaID, preFilterIndex);
    }
    
	/**
	 * Preallocates every array the native call writes into, then on success copies the populated
	 * part into the managed ReaderCapabilities. The native struct carries count fields (numValues,
	 * numTables, numEntries, numFreq) beside fixed-size buffers, and only the first count entries
	 * of each buffer are copied. A zero count leaves the matching managed array as it was, except
	 * duty cycles. The RF mode and hop table lists are cleared first, so their contents are
	 * replaced rather than appended.
	 */
	protected RFIDResults GetReaderCaps(int readerHandleManagementHandle, ReaderCapabilities readerCaps)
	{
		RFIDResults ret;
		READER_CAPS pReaderCaps = new READER_CAPS();
		pReaderCaps.readerID = new READER_ID();
		pReaderCaps.receiveSensitivtyTable = new RECEIVE_SENSITIVITY_TABLE();
		// The native call fills these buffers in place, so each must exist with room before the
		// call; the number of populated entries comes back separately in the count fields.
		pReaderCaps.receiveSensitivtyTable.receiveSensitivityValueList = new int[256];
		pReaderCaps.transmitPowerLevelTable = new TRANSMIT_POWER_LEVEL_TABLE();
		pReaderCaps.transmitPowerLevelTable.powerValueList  = new short[256];
		pReaderCaps.rfModes = new RF_MODES();
		pReaderCaps.rfModes.uhfTables = new UHF_RF_MODE_TABLE[1]; 
		for(int nIndex=0 ; nIndex<pReaderCaps.rfModes.uhfTables.length ; nIndex++)
		{
			pReaderCaps.rfModes.uhfTables[nIndex] = new UHF_RF_MODE_TABLE();
			// Every table entry object is created up front so the native side has an object to
			// fill at each index.
			pReaderCaps.rfModes.uhfTables[nIndex].tablesEntries = new RF_MODE_TABLE_ENTRY[48];
			for(int nIndex1=0 ; nIndex1<pReaderCaps.rfModes.uhfTables[nIndex].tablesEntries.length ; nIndex1++)
			{
				pReaderCaps.rfModes.uhfTables[nIndex].tablesEntries[nIndex1] = new RF_MODE_TABLE_ENTRY();
			}
		}
		pReaderCaps.freqHopInfo = new FREQ_HOP_INFO();
		pReaderCaps.freqHopInfo.freqTables = new FREQ_HOP_TABLE[1];
		for(int nIndex=0 ; nIndex< pReaderCaps.freqHopInfo.freqTables.length; nIndex++)
		{
			pReaderCaps.freqHopInfo.freqTables[nIndex] = new FREQ_HOP_TABLE();
			pReaderCaps.freqHopInfo.freqTables[nIndex].freqList = new int[256];
		}
		pReaderCaps.fixedFreqInfo = new FIXED_FREQ_INFO();
		pReaderCaps.fixedFreqInfo.freqList = new int[32];
		pReaderCaps.dutyCycleTable = new DUTY_CYCLE_TABLE();
		pReaderCaps.dutyCycleTable.dutyCycleValueList = new short[256];
		ret = RFIDResults.GetRfidStatusValue(RFID_GetReaderCaps(readerHandleManagementHandle, pReaderCaps));
		if(RFIDResults.RFID_API_SUCCESS == ret)
		{
			readerCaps.m_sFirwareVersion = pReaderCaps.firmWareVersion;
			readerCaps.m_sModelName = pReaderCaps.modelName ;
			readerCaps.m_nNumAntennaSupported = pReaderCaps.numAntennas;
			readerCaps.m_nNumGPIPorts  = pReaderCaps.numGPIs;
			readerCaps.m_nNumGPOPorts  = pReaderCaps.numGPOs ;
			
			readerCaps.m_bIsUTCClockSupported = pReaderCaps.utcClockSupported;
			readerCaps.m_bIsBlockEraseSupported = pReaderCaps.blockEraseSupported;
			readerCaps.m_bIsBlockWriteSupported = pReaderCaps.blockWriteSupported;
			readerCaps.m_bIsTagInventoryStateAwareSingulationSupported = pReaderCaps.stateAwareSingulationSupported;
			readerCaps.m_bIsRSSIFilterSupported = pReaderCaps.rssiFilterSupported;
			readerCaps.m_bIsTagEventReportingSupported = pReaderCaps.tagEventReportingSupported;
			readerCaps.m_bIsBlockPermalockSupported = pReaderCaps.blockPermalockSupported;
			readerCaps.m_bIsRecommisionSupported = pReaderCaps.recommissionSupported;
			readerCaps.m_bIsWriteUMISupported = pReaderCaps.writeUMISupported;
			readerCaps.m_bIsRadioPowerControlSupported = pReaderCaps.radioPowerControlSupported;
			readerCaps.m_bIsNXPCommandSupported = pReaderCaps.NXPCommandsSupported;
			readerCaps.m_bIsTagLocationingSupported = pReaderCaps.tagLocationingSupported;

	        // The reader ID type arrives as an int and is decoded, stored back on the native
	        // struct, then copied.
	        pReaderCaps.readerID.type = READER_ID_TYPE.GetReaderIDType( pReaderCaps.readerID.enumType );
	        readerCaps.ReaderID.m_eType = pReaderCaps.readerID.type;
	        readerCaps.ReaderID.m_sID = pReaderCaps.readerID.value;
	        // With numValues of 3, the first three of the preallocated sensitivity slots are
	        // copied; a count of 0 leaves m_ReceiveSensitivityValues unchanged.
	        int nCount = pReaderCaps.receiveSensitivtyTable.numValues ;
	        if(nCount > 0)
			{
	        	readerCaps.m_ReceiveSensitivityValues = new int[nCount];
	            for(int nIndex =0;  nIndex < nCount; nIndex ++)
	            	readerCaps.m_ReceiveSensitivityValues[nIndex] = pReaderCaps.receiveSensitivtyTable.receiveSensitivityValueList[nIndex];
	        	
	        }
	        readerCaps.m_nMaxNumOperationsInAccessSequence = pReaderCaps.maxNumOperationsInAccessSequence;
	        readerCaps.m_nMaxNumPreFilters = pReaderCaps.maxNumPreFilters;
	        readerCaps.m_nCountryCode = pReaderCaps.countryCode;
	        
	        pReaderCaps.communicationStandard = COMMUNICATION_STANDARD.GetCommunicationStandard(pReaderCaps.enumCommunicationStandard);
	        readerCaps.m_eCommunicationStandard = pReaderCaps.communicationStandard;
	        
	        nCount = pReaderCaps.transmitPowerLevelTable.numValues;
	        if(nCount > 0)
	        {
	        	readerCaps.m_TransmitPowerLevelValues = new int[nCount];
	            for(int nIndex =0;  nIndex < nCount; nIndex ++)
	            	readerCaps.m_TransmitPowerLevelValues[nIndex] = pReaderCaps.transmitPowerLevelTable.powerValueList[nIndex];
	        	
	        }
	        readerCaps.m_bIsHoppingEnabled = pReaderCaps.hoppingEnabled;
	        
	        // Cleared before refilling, so calling this twice does not duplicate RF mode tables.
	        readerCaps.RFModes.m_RFModeTables.clear();
	        nCount = pReaderCaps.rfModes.numTables;
	        if(nCount > 0)
	        {
	        	for(int nIndex=0 ; nIndex<nCount ; nIndex ++)
	        	{
	        		UHF_RF_MODE_TABLE uhfRFModeTables = pReaderCaps.rfModes.uhfTables[nIndex];
	        		RFModeTable rfModeTable = new RFModeTable();
	        		rfModeTable.protocolID = uhfRFModeTables.protocolID;
	        		int nCountUHF = uhfRFModeTables.numEntries;
	        		if(nCountUHF > 0)
	        		{
	        			for(int nIndexUHF=0 ; nIndexUHF<nCountUHF ; nIndexUHF ++)
	        			{
	        				RF_MODE_TABLE_ENTRY  rfModeEntryTables = uhfRFModeTables.tablesEntries[nIndexUHF];
			        		RFModeTableEntry rfModeTableEntry = new RFModeTableEntry();
			        		rfModeTableEntry.modeIdentifer = rfModeEntryTables.modeIdentifer;
			        		// Modulation, divide ratio, forward-link modulation and spectral mask
			        		// arrive as ints; each is decoded onto the native entry and then
			        		// copied.
			        		rfModeEntryTables.modulation = MODULATION.GetModulationValue(rfModeEntryTables.enumModulation);
			        		rfModeTableEntry.modulation = rfModeEntryTables.modulation;
			        		rfModeEntryTables.divideRatio = DIVIDE_RATIO.GetDivideRatioValue(rfModeEntryTables.enumDivideRatio);
			        		rfModeTableEntry.divideRatio = rfModeEntryTables.divideRatio;
			        		rfModeEntryTables.forwardLinkModulationType = FORWARD_LINK_MODULATION.GetForwardLinkModulationMapValue(rfModeEntryTables.enumForwardLinkModulationType);
			        		rfModeTableEntry.forwardLinkModulationType = rfModeEntryTables.forwardLinkModulationType;
			        		rfModeTableEntry.pieValue = rfModeEntryTables.pieValue;
			        		rfModeTableEntry.minTariValue = rfModeEntryTables.minTariValue;
			        		rfModeTableEntry.maxTariValue = rfModeEntryTables.maxTariValue;
			        		rfModeTableEntry.stepTariValue = rfModeEntryTables.stepTariValue;
			        		rfModeTableEntry.bdrValue = rfModeEntryTables.bdrValue;
			        		rfModeTableEntry.epcHAGTCConformance = rfModeEntryTables.epcHAGTCConformance;
			        		rfModeEntryTables.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.GetSpectralMaskIndicatorValue(rfModeEntryTables.enumSpectralMaskIndicator);
			        		rfModeTableEntry.spectralMaskIndicator = rfModeEntryTables.spectralMaskIndicator;
			        		rfModeTable.m_RFModeTableEntries.add(rfModeTableEntry);
	        			}
	            		
	        		}
	        		readerCaps.RFModes.m_RFModeTables.add(rfModeTable);
	        	}
	        }
	        // Cleared before refilling, for the same reason as the RF mode tables.
	        readerCaps.FrequencyHopInfo.m_FrepuencyHopTables.clear();
	        nCount = pReaderCaps.freqHopInfo.numTables;
	        if(nCount > 0)
	        {
	        	for(int nIndex=0 ; nIndex<nCount ; nIndex++)
	        	{
	        		FREQ_HOP_TABLE freqHopTables = pReaderCaps.freqHopInfo.freqTables[nIndex];
	        		FrequencyHopTable frepuencyHopTable = new FrequencyHopTable();
	        		frepuencyHopTable.hopTableID = freqHopTables.hopTableID;
	        		
	        		int nCountUHF = freqHopTables.numFreq;
	        		if(nCountUHF > 0)
	        		{
	        			frepuencyHopTable.m_FrequencyHopValues = new int[nCountUHF];
	        			for(int nIndexUHF=0 ; nIndexUHF<nCountUHF ; nIndexUHF++)
	        			{
	        				frepuencyHopTable.m_FrequencyHopValues[nIndexUHF] = freqHopTables.freqList[nIndexUHF]; 
	        			}
	        		}
	        		readerCaps.FrequencyHopInfo.m_FrepuencyHopTables.add(frepuencyHopTable);
	        	}
	        }
	        nCount = pReaderCaps.fixedFreqInfo.numFreq;
	        if(nCount > 0)
	        {
	        	readerCaps.m_FixedFreqValues = new int[nCount];
		        for(int nIndex=0 ; nIndex<nCount; nIndex++)
		        {
		        	readerCaps.m_FixedFreqValues[nIndex] = pReaderCaps.fixedFreqInfo.freqList[nIndex];
		        }
	        }
	        // Duty cycle values are copied for numValues entries. A count of 0 yields an empty,
	        // non-null array, unlike the other lists, which are left unchanged on zero.
	        if(null != pReaderCaps.dutyCycleTable)
	        {
	        	DUTY_CYCLE_TABLE pDutyCycleTable = pReaderCaps.dutyCycleTable;
	        	readerCaps.m_DutyCycleValues = new short[pDutyCycleTable.numValues] ;
	        	for(int nIndex =0; nIndex < pDutyCycleTable.numValues; nIndex++)
	        	{
	        		readerCaps.m_DutyCycleValues[nIndex] = pDutyCycleTable.dutyCycleValueList[nIndex];
	        	}
	        }
		}
		return ret;
	}
    
	/**
	 * Starts locating the tag whose EPC is given, passing the EPC string and half its length, and
	 * an optional antenna list converted as elsewhere. The two ten-int arrays go in the location
	 * status and value positions and are not read afterwards.
	 */
	protected RFIDResults PerformTagLocationing(int readerHandleManagementHandle, String epc, String pTargetEPC, AntennaInfo antennaInfo) 
	{
	
		ANTENNA_INFO native_antennaInfo  = null;
		if(antennaInfo == null)
		{
			native_antennaInfo = null;
		}
		else
		{
			native_antennaInfo = new ANTENNA_INFO();
			ConvertAntennaInfoToStruct(antennaInfo, native_antennaInfo);
		}
		int rsvd[] = new int[10];
		int rsvd1[] = new int[10];
	
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_PerformTagLocationing(readerHandleManagementHandle,epc,epc.length()/2, native_antennaInfo,rsvd,rsvd1) );
		return ret;
	}	
	
	/**
	 * Converts the optional antenna and trigger info the same way PerformInventory does and starts
	 * an NXP EAS scan; null inputs are sent as null.
	 */
	protected RFIDResults PerformNXPEASScan(int readerHandleManagementHandle , AntennaInfo antennaInfo, TriggerInfo triggerInfo)
	{
		int rsvd[] = new int[10];
		ANTENNA_INFO native_antennaInfo  = null;
		TRIGGER_INFO native_triggerInfo = null;
		if(antennaInfo == null)
		{
			native_antennaInfo = null;
		}
		else
		{
			native_antennaInfo = new ANTENNA_INFO();
			ConvertAntennaInfoToStruct(antennaInfo, native_antennaInfo);
		}
		if(triggerInfo == null)
		{
			native_triggerInfo = null;
		}
		else
		{
			native_triggerInfo = new TRIGGER_INFO();
			ConvertTriggerInfoToStruct(triggerInfo, native_triggerInfo);
		}
		
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_PerformNXPEASScan(readerHandleManagementHandle, native_antennaInfo, native_triggerInfo, rsvd ));
		return ret;
	}
	
	protected RFIDResults StopNXPEASScan(int readerHandleManagementHandle)
	{
		return RFIDResults.GetRfidStatusValue(RFID_StopNXPEASScan(readerHandleManagementHandle));
	}
	
	protected RFIDResults StopTagLocationing(int readerHandleManagementHandle) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_StopTagLocationing(readerHandleManagementHandle) );
	}
	
	protected RFIDResults StopInventory(int readerHandleManagementHandle) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_StopInventory(readerHandleManagementHandle));
	}
	
	/**
	 * successCount and failureCount are one-element arrays passed straight to the native call.
	 */
	protected RFIDResults GetLastAccessResult(int readerHandleManagementHandle, int[] successCount, int[] failureCount) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetLastAccessResult(readerHandleManagementHandle,successCount,failureCount));
	}
	
	/**
	 * The access sequence calls in this class are InitializeAccessSequence,
	 * AddOperationToAccessSequence, DeleteOperationFromAccessSequence, the sequence branch of
	 * C1G2AccessOperation, StopAccessSequence and DeinitializeAccessSequence. These wrappers only
	 * decode the native status.
	 */
	protected RFIDResults InitializeAccessSequence(int readerHandleManagementHandle) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_InitializeAccessSequence(readerHandleManagementHandle));
	}
	
	protected RFIDResults StopAccessSequence(int readerHandleManagementHandle) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_StopAccessSequence(readerHandleManagementHandle));
	}
	
	protected RFIDResults DeinitializeAccessSequence(int readerHandleManagementHandle) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_DeinitializeAccessSequence(readerHandleManagementHandle));
	}
	
	/**
	 * pTimeToConnect is passed in the native call's reserved-array position.
	 */
	protected RFIDResults InitiateLLRPConnectionFromReader(int readerHandleManagementHandle, int[] pTimeToConnect)
	{
	  return RFIDResults.GetRfidStatusValue(RFID_InitiateLLRPConnectionFromReader(readerHandleManagementHandle, pTimeToConnect));	
	}

	protected RFIDResults DisconnectLLRPConnectionFromReader(int readerHandleManagementHandle)
	{
	  return RFIDResults.GetRfidStatusValue(RFID_DisconnectLLRPConnectionFromReader(readerHandleManagementHandle));	
	}

	protected RFIDResults GetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetLocalTime(readerHandleManagementHandle, localTime));
	}
	
	protected RFIDResults SetLocalTime(int readerHandleManagementHandle, SYSTEMTIME localTime)
	{
		return RFIDResults.GetRfidStatusValue(RFID_SetLocalTime(readerHandleManagementHandle, localTime));
	}

	/**
	 * The port state is decoded from its int form into pGpiPortState[0] whether or not the call
	 * succeeded, so on failure the slot holds the state decoded from the initial 0.
	 */
	protected RFIDResults GetGPIState(int readerHandleManagementHandle, int port, boolean[] gpiState, GPI_PORT_STATE[] pGpiPortState )
	{
		int[] pIntGpiPortState = new int[1]; 
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_GetGPIState(readerHandleManagementHandle, port, gpiState,pIntGpiPortState));
		pGpiPortState[0] = GPI_PORT_STATE.GetGpiPortState(pIntGpiPortState[0]);
		return ret;
	}

	/**
	 * Returns the native string directly; there is no status to decode.
	 */
	protected String GetErrorDescription(RFIDResults errorCode) 
	{
		return RFID_GetErrorDescription(errorCode);
	}
	
	protected RFIDResults GetGPOState(int readerHandleManagementHandle, int port, boolean[] gpoState) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetGPOState(readerHandleManagementHandle, port, gpoState));
	}
	
	protected RFIDResults SetGPOState(int readerHandleManagementHandle, int port, boolean gpoState) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_SetGPOState(readerHandleManagementHandle, port, gpoState));
	}

	protected RFIDResults EnableGPIPort(int readerHandleManagementHandle, int portNumber, boolean gpiEnable)
	{
		return RFIDResults.GetRfidStatusValue(RFID_EnableGPIPort(readerHandleManagementHandle, portNumber, gpiEnable));
	}

	protected RFIDResults GetPhysicalAntennaProperties(int readerHandle, short antennaID, boolean[] enable, int[] antennaGain)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetPhysicalAntennaProperties(readerHandle, antennaID, enable, antennaGain));
	}
	
	protected RFIDResults SetAntennaConfig(int readerHandle, short antennaID, Antennas.Config antennaConfig)
	{
		// The three indexes are read from antennaConfig and sent as separate short arguments.
		return RFIDResults.GetRfidStatusValue(RFID_SetAntennaConfig(readerHandle, antennaID, antennaConfig.getReceiveSensitivityIndex(), antennaConfig.getTransmitPowerIndex(), antennaConfig.getTransmitFrequencyIndex()));
	}

	/**
	 * Flattens the managed RF config and its stop trigger into a new ANTENNA_RF_CONFIG and sends
	 * it. The stop trigger sent is whatever getAntennaStopTriggerConfig returns.
	 */
	protected RFIDResults SetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig )
	{
		ANTENNA_RF_CONFIG tmpantennaRfConfig  = new ANTENNA_RF_CONFIG();
		tmpantennaRfConfig.antennaStopTrigger = new ANTENNA_STOP_TRIGGER();
		Antennas.AntennaRfConfig.AntennaStopTrigger AntennaStopTrigger = antennaRfConfig.new AntennaStopTrigger();

		AntennaStopTrigger = antennaRfConfig.getAntennaStopTriggerConfig();
		tmpantennaRfConfig.antennaStopTrigger.stopTriggerType = AntennaStopTrigger.getStopTriggerType();
		tmpantennaRfConfig.antennaStopTrigger.stopTriggerValue = AntennaStopTrigger.getAntennaStopConditionValue();
		
		tmpantennaRfConfig.receivePort = antennaRfConfig.getReceivePort();
		tmpantennaRfConfig.receiveSensitivityIndex = antennaRfConfig.getReceiveSensitivityIndex();
		tmpantennaRfConfig.rfModeTableIndex = antennaRfConfig.getrfModeTableIndex();		
		tmpantennaRfConfig.tari = antennaRfConfig.getTari();		
		tmpantennaRfConfig.transmitFrequencyIndex = antennaRfConfig.getTransmitFrequencyIndex();		
		tmpantennaRfConfig.transmitPort	= antennaRfConfig.getTransmitPort();		
		tmpantennaRfConfig.transmitPowerIndex	= antennaRfConfig.getTransmitPowerIndex();	

		return RFIDResults.GetRfidStatusValue(RFID_SetAntennaRfConfig(readerHandle, antennaID, tmpantennaRfConfig));
	}

	/**
	 * On success, copies the native RF config back into antennaRfConfig and gives it a new stop
	 * trigger object. The stop trigger type arrives as an int: the two duration values map to
	 * their types, and any other value is treated as N_ATTEMPTS. On failure antennaRfConfig is
	 * left unchanged.
	 */
	protected RFIDResults GetAntennaRfConfig(int readerHandle, short antennaID, Antennas.AntennaRfConfig antennaRfConfig )
	{
		ANTENNA_RF_CONFIG tmpantennaRfConfig  = new ANTENNA_RF_CONFIG();
		tmpantennaRfConfig.antennaStopTrigger = new ANTENNA_STOP_TRIGGER();
		Antennas.AntennaRfConfig.AntennaStopTrigger AntennaStopTrigger = antennaRfConfig.new AntennaStopTrigger();
		RFIDResults result = null;
		result= RFIDResults.GetRfidStatusValue(RFID_GetAntennaRfConfig(readerHandle, antennaID, tmpantennaRfConfig));
		if(RFIDResults.RFID_API_SUCCESS == result )
		{
			if(tmpantennaRfConfig.antennaStopTrigger.enumstopTriggerType == ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS.getValue())
			{
				AntennaStopTrigger.setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_MILLISECS);
			}
			else if(tmpantennaRfConfig.antennaStopTrigger.enumstopTriggerType == ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS.getValue())
			{
				AntennaStopTrigger.setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_DURATION_SECS);
			}
			else
			{
				AntennaStopTrigger.setStopTriggerType(ANTENNA_STOP_TRIGGER_TYPE.ANTENNA_STOP_TRIGGER_TYPE_N_ATTEMPTS);
			}
			
			AntennaStopTrigger.setAntennaStopConditionValue(tmpantennaRfConfig.antennaStopTrigger.stopTriggerValue);			
			antennaRfConfig.setAntennaStopTriggerConfig(AntennaStopTrigger);
			
			antennaRfConfig.setReceivePort(tmpantennaRfConfig.receivePort);
			antennaRfConfig.setReceiveSensitivityIndex(tmpantennaRfConfig.receiveSensitivityIndex);
			antennaRfConfig.setrfModeTableIndex(tmpantennaRfConfig.rfModeTableIndex);			
			antennaRfConfig.setTari(tmpantennaRfConfig.tari);			
			antennaRfConfig.setTransmitFrequencyIndex(tmpantennaRfConfig.transmitFrequencyIndex);			
			antennaRfConfig.setTransmitPort(tmpantennaRfConfig.transmitPort);			
			antennaRfConfig.setTransmitPowerIndex(tmpantennaRfConfig.transmitPowerIndex);	
		}
		return result;
	}

	
	protected RFIDResults SetDutyCycle(int readerHandleManagementHandle,short ldutyCycleIndex)
	{
		// Four reserved ints handed to the native call and not read back.
		int[] rsvd = new int[4];
		return RFIDResults.GetRfidStatusValue(RFID_SetDutyCycle(readerHandleManagementHandle, ldutyCycleIndex, rsvd));
	}
	
	protected RFIDResults GetDutyCycle(int readerHandleManagementHandle,short[] ldutyCycleIndex)
	{
		int[] rsvd = new int[4];
		return RFIDResults.GetRfidStatusValue(RFID_GetDutyCycle(readerHandleManagementHandle, ldutyCycleIndex, rsvd));
	}
    
	protected RFIDResults SetTraceLevel(int readerHandleManagementHandle, int traceLevel) 
    {
        return RFIDResults.GetRfidStatusValue(RFID_SetTraceLevel(readerHandleManagementHandle, traceLevel));
    }
	
	/**
	 * Takes no reader handle, so it can run before any connection exists.
	 */
	protected RFIDResults GetDllVersionInfo(VERSION_INFO versionInfo)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetDllVersionInfo(versionInfo));
	}
	
	protected RFIDResults DeallocateTag(int readerHandleManagementHandle, int tagDataHandle)
	{
		return RFIDResults.GetRfidStatusValue(RFID_DeallocateTag(readerHandleManagementHandle, tagDataHandle));
	}

	/**
	 * Builds LOGIN_INFO only when loginInfo is non-null, with the version fixed to RFID_API3_5_5.
	 * Secure mode is off for SECURE_MODE.HTTP and on for every other value. A null loginInfo sends
	 * a null LOGIN_INFO with secure mode off. readerHandleManagementHandle is the array handed to
	 * RFID_Login.
	 */
	protected RFIDResults Login(int[] readerHandleManagementHandle, LoginInfo loginInfo, READER_TYPE readerTypeEnum)
	{
		boolean secureMode = false;
		int[] Handle = new int[1];
		int rsvd[] = new int[10];
		Handle[0] = 0;
		LOGIN_INFO nativeLoginInfo = null;
		
		if(null != loginInfo)
		{
			nativeLoginInfo = new LOGIN_INFO();
			nativeLoginInfo.hostName = loginInfo.getHostName();
			nativeLoginInfo.userName = loginInfo.getUserName();
			nativeLoginInfo.password = loginInfo.getPassword();
			nativeLoginInfo.rfidVersion = RFID_VERSION.RFID_API3_5_5;
			nativeLoginInfo.forceLogin = loginInfo.getForceLogin();

			if(SECURE_MODE.HTTP == loginInfo.getSecureMode())
			{
				secureMode = false;
			}
			else
			{
				secureMode = true;
			}
		}
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_Login(readerHandleManagementHandle, nativeLoginInfo, readerTypeEnum, secureMode, rsvd ));
		return result;
	}

	protected RFIDResults Logout(int readerHandleManagementHandle)
	{
		return RFIDResults.GetRfidStatusValue(RFID_Logout(readerHandleManagementHandle));
	}

	protected RFIDResults Restart(int readerHandleManagementHandle)
	{
		return RFIDResults.GetRfidStatusValue(RFID_Restart(readerHandleManagementHandle));
	}

	protected RFIDResults GetReaderStats(int readerHandleManagementHandle, short antennaId, ReaderStatistics readerStatistics)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetReaderStats(readerHandleManagementHandle, antennaId, new READER_STATS()));
	}
	
	protected RFIDResults GetGPIDebounceTime(int readerHandleManagementHandle, int[] debounceTime,int[] rsvd)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetGPIDebounceTime(readerHandleManagementHandle, debounceTime, rsvd));
	}
	
	protected RFIDResults SetGPIDebounceTime(int readerHandleManagementHandle, int debounceTime ,int[] rsvd)
	{
		return RFIDResults.GetRfidStatusValue(RFID_SetGPIDebounceTime(readerHandleManagementHandle, debounceTime, rsvd));
	}

	protected RFIDResults UpdateRadioFirmware(int readerHandleManagementHandle,String fileName)
	{
		return RFIDResults.GetRfidStatusValue(RFID_UpdateRadioFirmware(readerHandleManagementHandle, fileName));
	}
	
	protected RFIDResults UpdateRadioConfig(int readerHandleManagementHandle, String fileName) 
	{
		return RFIDResults.GetRfidStatusValue(RFID_UpdateRadioConfig(readerHandleManagementHandle, fileName));
	}

	/**
	 * updateStatus is filled only on success, with the update info text and the percentage.
	 */
	protected RFIDResults GetUpdateStatus(int readerHandleManagementHandle, UpdateStatus updateStatus)
	{
		UPDATE_STATUS firmwareUpgradeStatus = new UPDATE_STATUS();
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetUpdateStatus(readerHandleManagementHandle, firmwareUpgradeStatus));
		if(RFIDResults.RFID_API_SUCCESS == result)
		{
			updateStatus.m_sUpdateInfo = firmwareUpgradeStatus.updateInfo;
			updateStatus.m_nPercentage = firmwareUpgradeStatus.percentage;
		}
		return result;
	}

    /**
     * allowLLRPConnectionOverride is copied as delivered, while the mode arrives as an int and is
     * decoded first. Nothing is copied on failure.
     */
    protected RFIDResults GetUSBOperationMode( int readerHandleManagementHandle, USBOperationMode usbOperationMode )
    {
        USB_OPERATION_INFO usbOperationModeInfo = new USB_OPERATION_INFO();
        RFIDResults result = RFIDResults.GetRfidStatusValue( RFID_GetUSBOperationMode( readerHandleManagementHandle, usbOperationModeInfo ) );

        if( RFIDResults.RFID_API_SUCCESS == result )
        {
            usbOperationMode.setAllowLLRPConnectionOverride(usbOperationModeInfo.allowLLRPConnectionOverride);
            usbOperationModeInfo.mode =  USB_OPERATION_MODE.GetUsbOperationModeValue(usbOperationModeInfo.enumMode);
            usbOperationMode.setMode( usbOperationModeInfo.mode );
        }
        return result;
    }

    protected RFIDResults SetUSBOperationMode( int readerHandleManagementHandle, USBOperationMode usbOperationMode )
    {
        USB_OPERATION_INFO usbOperationModeInfo = new USB_OPERATION_INFO();
        usbOperationModeInfo.allowLLRPConnectionOverride = usbOperationMode.getAllowLLRPConnectionOverride();
        // The mode enum object goes into the struct directly; no int encoding happens on this
        // side.
        usbOperationModeInfo.mode = usbOperationMode.getMode();
        return RFIDResults.GetRfidStatusValue(RFID_SetUSBOperationMode(readerHandleManagementHandle, usbOperationModeInfo));
    }

	/**
	 * The health state arrives as a short and is decoded only on success; on failure
	 * healthStatus[0] keeps its previous value.
	 */
	protected RFIDResults GetHealthStatus(int readerHandleManagementHandle,SERVICE_ID serviceID, HEALTH_STATUS[] healthStatus, int[] rsvd)
	{
		short[] nHealthStatus = new short[1];
		nHealthStatus[0] = 0;
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetHealthStatus(readerHandleManagementHandle, serviceID, nHealthStatus, rsvd));
		if(RFIDResults.RFID_API_SUCCESS == result)
		{
			healthStatus[0] = HEALTH_STATUS.GetHealthStatusState(nHealthStatus[0]);
		}
		return result;
	}
	
	protected RFIDResults SetActiveProfile(int readerHandleManagementHandle,String profileName)
	{
		return RFIDResults.GetRfidStatusValue(RFID_SetActiveProfile(readerHandleManagementHandle, profileName));
	}
	
	/**
	 * A null ledInfo still reaches the native side, with an LED_INFO left at its defaults.
	 */
	protected RFIDResults SetUserLED(int readerHandleManagementHandle,LedInfo ledInfo)
	{
		LED_INFO ledInfoStruct = new LED_INFO();
		if(null != ledInfo)
		{
			ledInfoStruct.ledColor = ledInfo.getLEDColor();
			ledInfoStruct.duration = ledInfo.getDurationSeconds();
			ledInfoStruct.blink = ledInfo.getBlink();
		}
		return RFIDResults.GetRfidStatusValue(RFID_SetUserLED(readerHandleManagementHandle, ledInfoStruct));   
	}
	
	/**
	 * Returns the native int as is, with no RFIDResults conversion.
	 */
	protected int AllocateTag(int readerHandleManagementHandle) 
	{
		return  RFID_AllocateTag(readerHandleManagementHandle);
	}
	
	/**
	 * The native side returns every time zone name in one string separated by '#'. The string is
	 * split, and the first numTimeZones parts are copied into timeZoneList, which must have at
	 * least that many slots. For "A#B#C" with numTimeZones 3, timeZoneList gets A, B and C.
	 * activeTimeZoneIndex[0] is set on any success, even with no zones.
	 */
	protected RFIDResults GetTimeZoneList(int readerHandleManagementHandle, String[] timeZoneList, int[] activeTimeZoneIndex)
	{
		TIME_ZONE_LIST_PRIVATE objTimeZone = new TIME_ZONE_LIST_PRIVATE();
		
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetTimeZoneList(readerHandleManagementHandle, objTimeZone));
		
		if(RFIDResults.RFID_API_SUCCESS == result)
		{
			if(objTimeZone.numTimeZones>0)
			{
				String[] temp = GenericUtil.split(objTimeZone.TimeZoneList, "#");
				for(int nIndex=0 ; nIndex<objTimeZone.numTimeZones ; nIndex++)
					timeZoneList[nIndex] = temp[nIndex];
			}

			activeTimeZoneIndex[0] = objTimeZone.activeTimeZoneIndex;
		}
		return result;
	}
    
	protected RFIDResults SetTimeZone(int readerHandleManagementHandle, short timeZoneIndex)
    {
        return  RFIDResults.GetRfidStatusValue(RFID_SetTimeZone(readerHandleManagementHandle, timeZoneIndex));
    }
	
    /**
     * The four text fields are copied only on success; on failure readerInfo keeps its values.
     */
    protected RFIDResults GetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo )
	{
		READER_INFO readerInfoStruct = new READER_INFO();
		 
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetReaderInfo(readerHandleManagementHandle, readerInfoStruct));
		
		if(RFIDResults.RFID_API_SUCCESS == result)
		{
			readerInfo.m_sName = readerInfoStruct.name;
			readerInfo.m_sDescription = readerInfoStruct.description;
			readerInfo.m_sLocation = readerInfoStruct.location;
			readerInfo.m_sContact = readerInfoStruct.contact;
		}
		return result;
	}

    /**
     * A null readerInfo still calls the native side, with a READER_INFO left at its defaults.
     */
    protected RFIDResults SetReaderInfo(int readerHandleManagementHandle, ReaderInfo readerInfo)
    {
        READER_INFO readerInfoStruct = new READER_INFO();
        if(null != readerInfo)
        {
            readerInfoStruct.name = readerInfo.m_sName;
            readerInfoStruct.description = readerInfo.m_sDescription;
            readerInfoStruct.location = readerInfo.m_sLocation;
            readerInfoStruct.contact = readerInfo.m_sContact;
        }
        return RFIDResults.GetRfidStatusValue(RFID_SetReaderInfo(readerHandleManagementHandle, readerInfoStruct));
    }

	 /**
	  * pSecureModeConfig is always allocated, so the native call receives a secure-mode holder
	  * even when LLRPConnectionConfig is null and nothing is copied.
	  */
	 protected RFIDResults SetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig LLRPConnectionConfig)
	 {
	        LLRP_CONNECTION_CONFIG llrpConnectionConfig = new LLRP_CONNECTION_CONFIG();
	        llrpConnectionConfig.pSecureModeConfig = new SEC_LLRP_CONFIG();
	        if(null != LLRPConnectionConfig)
	        {
	        	llrpConnectionConfig.isClient = LLRPConnectionConfig.isClient();
	        	llrpConnectionConfig.port = LLRPConnectionConfig.getPort();
	        	llrpConnectionConfig.hostServerIP = LLRPConnectionConfig.getHostServerIP();
	        	llrpConnectionConfig.pSecureModeConfig.secureMode = LLRPConnectionConfig.SecureModeConfig.isSecureModeEnabled();
	        	llrpConnectionConfig.pSecureModeConfig.validatePeerCert = LLRPConnectionConfig.SecureModeConfig.isValidatePeerCertificateEnabled();
	        }

	        return RFIDResults.GetRfidStatusValue(RFID_SetLLRPConnectionConfig(readerHandleManagementHandle, llrpConnectionConfig));
	 }
	
	 /**
	  * The secure-mode holder must exist before the call for the native side to fill it; all
	  * values go back to the managed config only on success.
	  */
	 protected RFIDResults GetLLRPConnectionConfig(int readerHandleManagementHandle, LLRPConnectionConfig LLRPConnectionConfig)
	 {
		 LLRP_CONNECTION_CONFIG llrpConnectionConfig = new LLRP_CONNECTION_CONFIG();
		 llrpConnectionConfig.pSecureModeConfig = new SEC_LLRP_CONFIG();

		 RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetLLRPConnectionConfig(readerHandleManagementHandle, llrpConnectionConfig));

		 if(RFIDResults.RFID_API_SUCCESS == result)
		 {
			 LLRPConnectionConfig.setClient(llrpConnectionConfig.isClient);
			 LLRPConnectionConfig.setPort(llrpConnectionConfig.port);
			 LLRPConnectionConfig.setHostServerIP(llrpConnectionConfig.hostServerIP);
			 LLRPConnectionConfig.SecureModeConfig.setSecureMode( llrpConnectionConfig.pSecureModeConfig.secureMode );
			 LLRPConnectionConfig.SecureModeConfig.setValidatePeerCerticate( llrpConnectionConfig.pSecureModeConfig.validatePeerCert );
		 }
		 return result;
	 }

    protected RFIDResults DeleteProfile(int readerHandleManagementHandle,String profileName)
    {
        return RFIDResults.GetRfidStatusValue(RFID_DeleteProfile(readerHandleManagementHandle, profileName));
    }

    /**
     * Profile names come back as one string separated by ':'. The string is split, and the first
     * numProfiles parts go into profileList, which must have at least that many slots. For "P1:P2"
     * with numProfiles 2, profileList gets P1 and P2. activeProfileIndex[0] is set on any success.
     */
    protected RFIDResults GetProfileList(int readerHandleManagementHandle, String[] profileList, int[] activeProfileIndex)
    {
		PROFILE_LIST_PRIVATE objProfileList = new PROFILE_LIST_PRIVATE();
		
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_GetProfileList(readerHandleManagementHandle, objProfileList));
		
		if(RFIDResults.RFID_API_SUCCESS == ret)
		{
			if(objProfileList.numProfiles>0)
			{
				String[] temp = GenericUtil.split(objProfileList.ProfileNamesList, ":");
				for(int nIndex=0 ; nIndex<objProfileList.numProfiles ; nIndex++)
					profileList[nIndex] = temp[nIndex];
			}

			activeProfileIndex[0] = objProfileList.activeProfileIndex;
		}
		return ret;
    }

	/**
	 * structInfo is allocated before the call; the seven system values are copied only on success.
	 */
	protected RFIDResults GetSystemInfo(int readerHandleManagementHandle, SystemInfo systemInfo )
	{
		READER_SYSTEM_INFO readerSystemInfo = new READER_SYSTEM_INFO();
		readerSystemInfo.structInfo = new STRUCT_INFO();
	    RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetSystemInfo(readerHandleManagementHandle, readerSystemInfo));
	    
		if(RFIDResults.RFID_API_SUCCESS == result)
		{
			systemInfo.m_sRadioFirmwareVersion = readerSystemInfo.radioFirmwareVersion;
			systemInfo.m_sFPGAVersion = readerSystemInfo.fPGAVersion;
			systemInfo.m_sUpTime = readerSystemInfo.upTime;
			systemInfo.m_sReaderName = readerSystemInfo.readerName;
			systemInfo.m_sReaderLocation = readerSystemInfo.readerLocation;
			systemInfo.m_nRAMAvailable = readerSystemInfo.ramAvailable;
			systemInfo.m_nFlashAvailable = readerSystemInfo.flashAvailable;
		}
		return result;
	}
    
	/**
	 * A null softwareUpdateInfo still calls the native side, with FTPSERVER_INFO fields left at
	 * their defaults.
	 */
	protected RFIDResults UpdateSoftware(int readerHandleManagementHandle,SoftwareUpdateInfo softwareUpdateInfo)
	{
		FTPSERVER_INFO ftpServerInfo =  new FTPSERVER_INFO();
		if(null != softwareUpdateInfo)
		{
			ftpServerInfo.hostName  = softwareUpdateInfo.getHostName();
			ftpServerInfo.userName = softwareUpdateInfo.getUserName();
			ftpServerInfo.password = softwareUpdateInfo.getPassword();
		}
		return RFIDResults.GetRfidStatusValue(RFID_UpdateSoftware(readerHandleManagementHandle, ftpServerInfo));
	}
	
	protected RFIDResults TurnOffRadioWhenIdle(int readerHandleManagementHandle,int timeout)
	{
		return RFIDResults.GetRfidStatusValue(RFID_TurnOffRadioWhenIdle(readerHandleManagementHandle,timeout));
	}

	protected RFIDResults GetRadioIdleTimeout(int readerHandleManagementHandle,int[] timeOut)
	{
		return RFIDResults.GetRfidStatusValue(RFID_GetRadioIdleTimeout(readerHandleManagementHandle,timeOut));
	}

	/**
	 * From here to SetAutoStartUserApp, and in NumInstalledApps, the user app wrappers return raw
	 * native ints rather than RFIDResults.
	 */
	protected int InstallUserApp(int readerHandleManagementHandle,String localPath)
    {
		return RFID_InstallUserApp(readerHandleManagementHandle, localPath);
    }
	
	protected int UninstallUserApp(int readerHandleManagementHandle,String appName)
    {
		return RFID_UninstallUserApp(readerHandleManagementHandle, appName);
    }
	
	protected int StartUserApp(int readerHandleManagementHandle,String appName)
    {
		return RFID_StartUserApp(readerHandleManagementHandle, appName);
    }
	
	protected int StopUserApp(int readerHandleManagementHandle,String appName)
    {
		return RFID_StopUserApp(readerHandleManagementHandle, appName);
    }
	
	protected int GetCurrentUserAppRunStatus(int readerHandleManagementHandle,String appName, RUN_STATUS runStatus)
    {
		return RFID_GetCurrentUserAppRunStatus(readerHandleManagementHandle, appName, runStatus);
    }
	
	protected int SetAutoStartUserApp(int readerHandleManagementHandle,String appName, boolean autoStart)
    {
		return RFID_SetAutoStartUserApp(readerHandleManagementHandle, appName, autoStart);
    }
	
	/**
	 * Allocates one native USER_APP_LIST per slot of list and copies every slot back on success,
	 * so each element of list must be non-null. The number of entries copied is list.length, not
	 * an installed-app count.
	 */
	protected RFIDResults ListUserApps(int readerHandleManagementHandle,UserAppInfo[] list)
    {
		USER_APP_LIST[] userAppListStruct = new USER_APP_LIST[list.length];
		for(int nIndex=0 ; nIndex<list.length ; nIndex++)
		{
			userAppListStruct[nIndex] = new USER_APP_LIST();
		}
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_ListUserApps(readerHandleManagementHandle, userAppListStruct));
		if(RFIDResults.RFID_API_SUCCESS == result)
		{
			for(int nIndex=0 ; nIndex<list.length ; nIndex++)
			{
				list[nIndex].m_appName = userAppListStruct[nIndex].appName;
				list[nIndex].m_metaData = userAppListStruct[nIndex].Metadata;
				list[nIndex].m_runStatus = userAppListStruct[nIndex].runStatus;
				list[nIndex].m_autoStart = userAppListStruct[nIndex].autoStart;
			}
		}
    	return result;
    }
	
	protected int NumInstalledApps(int readerHandleManagementHandle)
    {
		return RFID_NumInstalledApps(readerHandleManagementHandle);
    }
	
	/**
	 * Builds one native entry per managed entry and sends the count narrowed to short; an empty
	 * array sends a count of 0.
	 */
	protected RFIDResults SetCableLossCompensation(int readerHandleManagementHandle,CableLossCompensation[] cableLossCompensationInfo)
	{
		CABLE_LOSS_COMPENSATION[] cableLossInfoStructArray = new CABLE_LOSS_COMPENSATION[cableLossCompensationInfo.length];
		for(int nIndex=0 ; nIndex<cableLossCompensationInfo.length ; nIndex++)
		{
			cableLossInfoStructArray[nIndex] = new CABLE_LOSS_COMPENSATION();
			cableLossInfoStructArray[nIndex].antennaID	= (short) cableLossCompensationInfo[nIndex].getAntennaID();		
			cableLossInfoStructArray[nIndex].cableLengthInFt = cableLossCompensationInfo[nIndex].getCableLengthInFeet();
			cableLossInfoStructArray[nIndex].cableLossPer100Ft  = cableLossCompensationInfo[nIndex].getCableLossPer100Feet();
		}
    	RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_SetCableLossCompensation(readerHandleManagementHandle, (short)cableLossInfoStructArray.length, cableLossInfoStructArray));
		return ret;
	}
	
	/**
	 * antennaID selects which antenna's compensation is read; cable length and loss are written
	 * back only on success.
	 */
	protected RFIDResults GetCableLossCompensation(int readerHandleManagementHandle,CableLossCompensation cableLossCompensationInfo)
	{
		CABLE_LOSS_COMPENSATION cableLossInfoStruct = new CABLE_LOSS_COMPENSATION();
		cableLossInfoStruct.antennaID = (short) cableLossCompensationInfo.getAntennaID();
		
    	RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetCableLossCompensation(readerHandleManagementHandle, cableLossInfoStruct));
    	if(RFIDResults.RFID_API_SUCCESS == result)
    	{
			cableLossCompensationInfo.setCableLengthInFeet( cableLossInfoStruct.cableLengthInFt );
			cableLossCompensationInfo.setCableLossPer100Feet( cableLossInfoStruct.cableLossPer100Ft );
    	}
    	return result;
	}

    /**
     * error_info is filled by the native call, and its raw status int is decoded into
     * rfidStatusCode even when the call itself fails.
     */
    protected RFIDResults GetLastErrorInfo( int readerHandleManagementHandle, ERROR_INFO error_info )
    {
        RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_GetLastErrorInfo(readerHandleManagementHandle, error_info));
        error_info.rfidStatusCode = RFIDResults.GetRfidStatusValue(error_info.enumRfidStatusCode);
        return ret;
    }
    
    /**
     * pPowerState[0] is written even when the call fails; since bPowerState starts false, a failed
     * call reports OFF.
     */
    protected RFIDResults GetRadioPowerState(int readerHandleManagementHandle, RADIO_POWER_STATE[] pPowerState)
    {
    	boolean[] bPowerState = new boolean[1];
    	bPowerState[0] = false;
    	RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetRadioPowerState(readerHandleManagementHandle, bPowerState));
    	if(true == bPowerState[0])
    		pPowerState[0] = RADIO_POWER_STATE.ON;
    	else
    		pPowerState[0] = RADIO_POWER_STATE.OFF;
    	return result;
    }

    /**
     * Only RADIO_POWER_STATE.OFF turns the radio off; ON, any other value and null all send true.
     */
    protected RFIDResults SetRadioPowerState(int readerHandleManagementHandle, RADIO_POWER_STATE powerState)
    {
		boolean bPowerState = true;
		if( RADIO_POWER_STATE.OFF == powerState)
			bPowerState = false;
		return RFIDResults.GetRfidStatusValue(RFID_SetRadioPowerState(readerHandleManagementHandle, bPowerState));
    }

	protected RFIDResults ExportProfileToReader(int readerHandleManagementHandle,String name, String metaData, boolean isActiveProfile)
    {
		return  RFIDResults.GetRfidStatusValue(RFID_ExportProfileToReader(readerHandleManagementHandle,name,metaData,isActiveProfile));
    }

	protected RFIDResults ImportProfileFromReader(int readerHandleManagementHandle,String pszFileName, String pszPath)
    {
       return RFIDResults.GetRfidStatusValue(RFID_ImportProfileFromReader(readerHandleManagementHandle, pszFileName, pszPath));
    }

    /**
     * All six settings are copied into tagStorageSettings even when the native call fails, in
     * which case they come from an unfilled struct. The tag field value is expanded back into
     * TAG_FIELD values by TAG_FIELD.getTagField.
     */
    protected RFIDResults GetTagStorageSettings(int readerHandleManagementHandle,TagStorageSettings tagStorageSettings)
    {
        RFIDResults rfidResult = RFIDResults.RFID_API_SUCCESS;
        TAG_STORAGE_SETTINGS tagStorageSettingsStruct = new TAG_STORAGE_SETTINGS();
        rfidResult = RFIDResults.GetRfidStatusValue(RFID_GetTagStorageSettings(readerHandleManagementHandle, tagStorageSettingsStruct));
        tagStorageSettings.setMaxMemoryBankByteCount(tagStorageSettingsStruct.maxMemoryBankByteCount);
        tagStorageSettings.setMaxTagCount(tagStorageSettingsStruct.maxTagCount);
        tagStorageSettings.setMaxTagIDLength(tagStorageSettingsStruct.maxTagIDByteCount);
        tagStorageSettings.setTagFields(TAG_FIELD.getTagField(tagStorageSettingsStruct.tagFields));
        tagStorageSettings.enableAccessReports(tagStorageSettingsStruct.enableAccessReports);
        tagStorageSettings.discardTagsOnInventoryStop(tagStorageSettingsStruct.discardTagsOnInventoryStop);
        return rfidResult;
    }

    /**
     * Tag fields are combined by summing each TAG_FIELD's ordinal field into one short, so
     * distinct single-bit values add up like a bitwise OR: values 1, 2 and 8 give 11. A field
     * listed twice is added twice, and an empty array sends 0.
     */
    protected RFIDResults SetTagStorageSettings(int readerHandleManagementHandle,TagStorageSettings tagStorageSettings)
    {
        short tagfield = 0;
        TAG_STORAGE_SETTINGS tagStorageSettingsStruct = new TAG_STORAGE_SETTINGS();
        tagStorageSettingsStruct.maxMemoryBankByteCount = tagStorageSettings.getMaxMemoryBankByteCount();
        tagStorageSettingsStruct.maxTagCount = tagStorageSettings.getMaxTagCount();
        tagStorageSettingsStruct.maxTagIDByteCount = tagStorageSettings.getMaxTagIDLength();
        TAG_FIELD[] TagFields = tagStorageSettings.getTagFields();
        for(int nIndex=0 ; nIndex<TagFields.length ; nIndex++)
        {
        	tagfield += TagFields[nIndex].ordinal;
        }
        tagStorageSettingsStruct.tagFields = tagfield;
        tagStorageSettingsStruct.enableAccessReports = tagStorageSettings.isAccessReportsEnabled();
        tagStorageSettingsStruct.discardTagsOnInventoryStop = tagStorageSettings.isTagsOnInventoryStopDiscarded();
       
        return RFIDResults.GetRfidStatusValue(RFID_SetTagStorageSettings(readerHandleManagementHandle, tagStorageSettingsStruct));
    }
    
	/**
	 * The index arrays start at 0, and all three values are copied into antennaConfig whatever the
	 * result, so a failed call can leave antennaConfig with zero indexes.
	 */
	protected RFIDResults GetAntennaConfig(int readerHandle, short antennaID,Antennas.Config antennaConfig)
	{
		short[] rxIndex = new short[1];
		short[] txIndex = new short[1];
		short[] txChannelIndex = new short[1];
		rxIndex[0] = 0;
		txIndex[0] = 0;
		txChannelIndex[0] = 0;
		RFIDResults getAntennaConfigResult = RFIDResults.GetRfidStatusValue(RFID_GetAntennaConfig(readerHandle, antennaID, rxIndex, txIndex, txChannelIndex));
		antennaConfig.setReceiveSensitivityIndex(rxIndex[0]);
		antennaConfig.setTransmitFrequencyIndex(txChannelIndex[0]);
		antennaConfig.setTransmitPowerIndex(txIndex[0]);
		return getAntennaConfigResult;
	}
	
	/**
	 * Session, inventory state and SL flag arrive as ints and are decoded, while tag population,
	 * transit time and the perform flag are copied as delivered. All fields are written into
	 * singulationControl even on failure.
	 */
	protected RFIDResults GetSingulationControl(int readerHandle, short antennaID,Antennas.SingulationControl singulationControl)
	{
		SINGULATION_CONTROL singationControlStruct = new SINGULATION_CONTROL();
		singationControlStruct.stateAwareSingulationAction = new STATE_AWARE_SINGULATION_ACTION();
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetSingulationControl(readerHandle, antennaID, singationControlStruct));
        singulationControl.setSession( SESSION.GetSession( singationControlStruct.enumSession ) );
		singulationControl.setTagPopulation(singationControlStruct.tagPopulation);
		singulationControl.setTagTransitTime(singationControlStruct.tagTransitTimeMilliseconds);
		singulationControl.Action.setInventoryState(INVENTORY_STATE.GetInventoryState(singationControlStruct.stateAwareSingulationAction.enumInventoryState ));
		singulationControl.Action.setPerformStateAwareSingulationAction(singationControlStruct.stateAwareSingulationAction.perform);
        singulationControl.Action.setSLFlag( SL_FLAG.GetSLFlag( singationControlStruct.stateAwareSingulationAction.enumSLFlag ) );
        return result;
	}

	/**
	 * Session, inventory state and SL flag go into the struct as enum objects; the nested action
	 * struct must exist before they are set.
	 */
	protected RFIDResults SetSingulationControl(int readerHandle, short antennaID, Antennas.SingulationControl singulationControl)
	{
		SINGULATION_CONTROL singulationControlStruct = new SINGULATION_CONTROL();
		singulationControlStruct.stateAwareSingulationAction = new STATE_AWARE_SINGULATION_ACTION();
		singulationControlStruct.session = singulationControl.getSession();
		singulationControlStruct.tagPopulation = singulationControl.getTagPopulation();
		singulationControlStruct.tagTransitTimeMilliseconds = singulationControl.getTagTransitTime();
		singulationControlStruct.stateAwareSingulationAction.inventoryState = singulationControl.Action.getInventoryState();
		singulationControlStruct.stateAwareSingulationAction.perform = singulationControl.Action.isPerformStateAwareSingulationActionSet() ;
        singulationControlStruct.stateAwareSingulationAction.slFlag = singulationControl.Action.getSLFlag();

		return RFIDResults.GetRfidStatusValue(RFID_SetSingulationControl(readerHandle, antennaID, singulationControlStruct));
	}

	/**
	 * Like GetAntennaConfig, both out values start at 0 and are copied into rfMode whatever the
	 * result.
	 */
	protected RFIDResults GetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode)
	{
		int[] rfModeTableIndex = new int[1];
		int[] tari = new int[1];
		rfModeTableIndex[0] = 0;
		tari[0] = 0;
		RFIDResults result = RFIDResults.GetRfidStatusValue(RFID_GetRFMode(readerHandle, antennaID, rfModeTableIndex, tari));
		rfMode.setTableIndex(rfModeTableIndex[0]);
		rfMode.setTari(tari[0]);
		return result;
	}

	protected RFIDResults SetRFMode(int readerHandle, short antennaID, Antennas.RFMode rfMode)
	{
		return RFIDResults.GetRfidStatusValue(RFID_SetRFMode(readerHandle, antennaID, rfMode.getTableIndex(), rfMode.getTari()));
	}
		
	/**
	 * Prepares a TAG_DATA with every nested struct ConvertTagDataToManagedType reads, then reads
	 * one tag through tagDataHandle. Only the seen-time holder that matches isUTCClockSupported is
	 * created, and that is the one the converter reads, so the same flag value drives both steps.
	 * tagData is filled only on success.
	 */
	protected RFIDResults GetReadTag(int readerHandle, TagData tagData, int tagDataHandle,boolean isUTCClockSupported)
	{
		TAG_DATA tagDataInst = new TAG_DATA();
		tagDataInst.structInfo =  new STRUCT_INFO();
		tagDataInst.seenTime = new SEEN_TIME();
		if(isUTCClockSupported)
		{
			tagDataInst.seenTime.utcTime = new UTC_TIME();
			tagDataInst.seenTime.utcTime.firstSeenTimeStamp = new SYSTEMTIME();
			tagDataInst.seenTime.utcTime.lastSeenTimeStamp = new SYSTEMTIME();
		}
		else
		{
			tagDataInst.seenTime.upTime = new UP_TIME();
		}
		tagDataInst.tagEventTimeStamp = new SYSTEMTIME();
		tagDataInst.location = new LOCATION_INFO();
		tagDataInst.AccessOperationResult = new ACCESS_OPERATION_RESULT();
		tagDataInst.AccessOperationResult.value = new ACCESS_OPERATION_RESULT_VALUE();
		tagDataInst.AccessOperationResult.value.qtData = new IMPINJ_QT_DATA();
		tagDataInst.AccessOperationResult.value.nxpChangeConfigWordResult = new NXP_CHANGE_CONFIG_WORD_RESULT();
		
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_GetReadTag(readerHandle, tagDataInst, tagDataHandle, isUTCClockSupported));
		if(RFIDResults.RFID_API_SUCCESS == ret)
		{
		    ConvertTagDataToManagedType(tagDataInst, tagData, isUTCClockSupported);
		}
		
		return ret;
	}
	
	/**
	 * Fills the caller's tagData array and returns the number of tags the native call reported,
	 * not a status. If tagData has fewer slots than numberofTags, the native call is skipped and 0
	 * is returned. Only the reported number of leading entries is converted, and only on success,
	 * so the matching tagData elements must be non-null.
	 */
	protected int GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberofTags,boolean isUTCClockSupported, TagData[] tagData )
	{
		RFIDResults ret = RFIDResults.RFID_API_BUFFER_TOO_SMALL;
		int[] returnReadTags = new int[1];
		returnReadTags[0] = 0;
		
		if(tagData.length  >= numberofTags)
		{
			ret = RFIDResults.GetRfidStatusValue(rfid_GetReadTags(readerHandle, numberofTags, tagDataStruct, returnReadTags,isUTCClockSupported));
			if(RFIDResults.RFID_API_SUCCESS == ret)
			{
				if(returnReadTags[0]!= 0 )
				{
					for(int nIndex=0 ; nIndex<returnReadTags[0] ; nIndex++)
					{
						 ConvertTagDataToManagedType(tagDataStruct[nIndex], tagData[nIndex], isUTCClockSupported);
					}
				}
			}
		}

		return returnReadTags[0];
	}

	/**
	 * Allocating variant: returns a new TagData array sized to the count actually returned, or
	 * null when the call fails or returns no tags.
	 */
	protected TagData[] GetReadTags(int readerHandle, TAG_DATA[] tagDataStruct, int numberofTags,boolean isUTCClockSupported)
	{
		TagData[] tagData = null;
		int[] returnReadTags = new int[1];
		RFIDResults ret = RFIDResults.GetRfidStatusValue(rfid_GetReadTags(readerHandle, numberofTags, tagDataStruct, returnReadTags,isUTCClockSupported));
		if(RFIDResults.RFID_API_SUCCESS == ret)
		{
			if(returnReadTags[0]!= 0 )
			{
				tagData = new TagData[returnReadTags[0]];
				for(int nIndex=0 ; nIndex<returnReadTags[0] ; nIndex++)
				{
					tagData[nIndex] = new TagData();
					ConvertTagDataToManagedType(tagDataStruct[nIndex], tagData[nIndex], isUTCClockSupported);
				}
			}
		}

		return tagData;
	}
	
	protected RFIDResults PurgeTags(int readerHandle)
	{
		int[] rsvd = new int[4];
		RFIDResults ret = RFIDResults.GetRfidStatusValue(RFID_PurgeTags(readerHandle, rsvd ));
		return ret;
	}
	
	protected RFIDResults ResetConfigToFactoryDefaults(int readerHandle)
	{
		return RFIDResults.GetRfidStatusValue(RFID_ResetConfigToFactoryDefaults(readerHandle));
	}
	
	/**
	 * Adds hEvent to RegisteredEvents only after the native registration succeeds, then signals
	 * the cancel-and-rewait event so that a thread waiting in WaitForEventNotification rebuilds
	 * its wait array with the new handle. Returns the raw native status.
	 */
	protected int RegisterEventNotification(int readerHandleManagementHandle, RFID_EVENT_TYPE eventType, int hEvent)
	{
		int retRFID = RFID_RegisterEventNotification(readerHandleManagementHandle, eventType, hEvent);
		if(retRFID == RFIDResults.RFID_API_SUCCESS.getValue())
		{
			synchronized(this)
			{
				RegisteredEvents.add(hEvent);
			}
			// Signaled outside the lock, after the list change is visible, so the waiter's rebuild
			// sees the new handle.
			rfidUtils_SetEvent(m_hCancelAndReWaitEvent);
		}
		return retRFID;
	}
	
	/**
	 * Deregisters by event type and, on success, removes notificationHandle from the list and
	 * wakes the waiter to rebuild its array. Because notificationHandle is an Integer,
	 * List.remove(Object) removes that handle value rather than the element at that index, and
	 * only its first occurrence is removed.
	 */
	protected int DeregisterEventNotification(int readerHandleManagementHandle, RFID_EVENT_TYPE eventType, Integer notificationHandle)
	{
		int retRFID = RFID_DeregisterEventNotification(readerHandleManagementHandle, eventType);
		if(retRFID == RFIDResults.RFID_API_SUCCESS.getValue())
		{
			synchronized(this)
			{
				RegisteredEvents.remove(notificationHandle);
			}
			rfidUtils_SetEvent(m_hCancelAndReWaitEvent);
		}
		return retRFID;
	}

	/**
	 * Uses the same arguments as the constructor's control events, so callers get a manual-reset
	 * event that starts unsignaled.
	 */
	protected int CreateEventHandle()
	{
		return rfidUtils_CreateEvent(0, 1, 0, 0);
	}
	
	protected void CloseEventHandle(int hHandle)
	{
		rfidUtils_CloseHandle(hHandle);
	}
	
	/**
	 * Builds a snapshot array under the lock that guards RegisteredEvents, so the array stays
	 * consistent while another thread registers. Registered handles follow the two control slots
	 * in registration order, so three registrations give five entries.
	 */
	int[] initNotificationWaitHandles()
	{
		int[] pWaitForObjects; 
		
		synchronized(this)
		{
			// The first two slots hold the abort and cancel-and-rewait events
			pWaitForObjects = new int[2 + RegisteredEvents.size()];
			pWaitForObjects[0] = m_hAbortWaitEvent;
			pWaitForObjects[1] = m_hCancelAndReWaitEvent;
			for(int idx = 0; idx < RegisteredEvents.size(); idx++)
			{
				pWaitForObjects[2 + idx] = RegisteredEvents.get(idx);
			}
		}	
		return pWaitForObjects;
	}
	
	// Block till any one of the events are set. 
	protected int WaitForEventNotification()
	{
		// Returns the handle of whichever event ended the wait: the abort event, a registered
		// handle, or whatever rfidUtils_WaitForMultipleObjects returns when its 500000 ms timeout
		// passes. A wake by the cancel-and-rewait event is absorbed instead. The event is reset,
		// because as a manual-reset event it would otherwise end every later wait at once, and the
		// wait set is rebuilt to include registrations made meanwhile.
		int eventhandle = 0;
		int pWaitForObjects[] = initNotificationWaitHandles();
		while(true)
		{
			// The result is compared with handle values, not array indexes, so each registered
			// event can be identified by the handle the caller created.
			eventhandle = rfidUtils_WaitForMultipleObjects(pWaitForObjects.length, pWaitForObjects, false, 500000);
			if(eventhandle == m_hCancelAndReWaitEvent)
			{
				rfidUtils_ResetEvent(m_hCancelAndReWaitEvent);
				pWaitForObjects = initNotificationWaitHandles();				
				continue;
			}
			break;
		}
		return eventhandle;
	}
}

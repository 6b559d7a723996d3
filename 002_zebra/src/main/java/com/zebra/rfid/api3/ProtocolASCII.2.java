package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetReportConfig;
import com.zebra.ASCII_SDK.Command_SetStartTrigger;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SL_FLAG;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Param_ReportConfig;
import java.io.IOException;

class ProtocolASCII extends ProtocolAbstract {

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


	

	private static Command_SetStopTrigger setStopTrigger = new
			Command_SetStopTrigger();
	private static Command_SetStartTrigger setStartTrigger = new Command_SetStartTrigger();
}

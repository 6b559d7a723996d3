package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetDeviceInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.ENUM_TRIGGER_ID;
import com.zebra.ASCII_SDK.Response_AttributeInfo;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

class ProtocolASCII extends ProtocolAbstract {
	private ASCIIHelper AsciiHelper;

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
			// Returns success as soon as the command is sent; unlike SaveConfig, no status is read
			// back.
			return RFIDResults.RFID_API_SUCCESS;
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

}

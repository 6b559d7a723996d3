/*
 * Runs reader configuration requests over a command-and-reply exchange: each operation builds an
 * ASCII_SDK command, sends it, then calls getStatus to wait for and judge the reader's reply.
 * Every locked operation takes the handler lock with tryAcquireLock, logs a success entry, does
 * its exchange, turns an IOException into RFID_COMM_SEND_ERROR and releases the lock in finally.
 * Read operations first send a config request for the CURRENT settings, then hand getStatus a
 * fresh command object whose fields are read as the reply. Other replies are read from static
 * fields on ResponseHandler while the lock is still held.
 */
package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command;
import com.zebra.ASCII_SDK.Command_ChangeConfig;
import com.zebra.ASCII_SDK.Command_GetAttrInfo;
import com.zebra.ASCII_SDK.Command_GetVersion;
import com.zebra.ASCII_SDK.Command_SetAttr;
import com.zebra.ASCII_SDK.Command_SetDynamicPower;
import com.zebra.ASCII_SDK.Command_SetStopTrigger;
import com.zebra.ASCII_SDK.ENUM_CHANGE_CONFIG_MODE;
import com.zebra.ASCII_SDK.Response_AttributeInfo;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase {

	public static final RFIDLogger logger = RFIDReader.LOGGER;
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
	private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<Object>();
	private Integer pendingId = null;

	enum LoggerState {
		REALTIMELOGGER_STATE,
		DEBUGLOGGER_STATE,
		BUFFEREDLOGS_STATE,
		NGEERRORLOGSTATE,
		NGEEVENTLOGSTATE,
		NGEPACKETLOGSTATE,
		INTERNALRAMLOGSTATE,
		INTERNALFLASHLOGSTATE
	}

	/**
	 * Reads the reader's current stop trigger and writes it into the caller's trigger object. The
	 * handheld flag is checked first, then, only when the ignore-handheld flag is set, inventory
	 * count, tag count, access count and timeout in that order; the first match wins and IMMEDIATE
	 * is the fallback. If neither handheld flag is set, or the exchange fails, the trigger is left
	 * as passed. Counts are narrowed to short, so only values up to 32767 carry over unchanged.
	 */
	@Override
	public RFIDResults getStopTriggerSettings(int power, StopTrigger trigger) {
		logger.log(Level.INFO,"GetStopTriggerSettings");
		// A failed lock returns at once, before any traffic, and skips the finally block, so
		// releaseLock is never called for a lock that was not taken.
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		// Logs a success entry up front; each failure path below logs its own error after it.
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			// The config request must go out before getStatus, which then reads the reply into the
			// command object created next.
			sendConfigCommand(COMMAND_TYPE.COMMAND_SETSTOPTRIGGER, CONFIG_TYPE.CURRENT);
			Command_SetStopTrigger stopTrigger = new Command_SetStopTrigger();
			results = getStatus("SetStopTrigger", stopTrigger);
			// Trigger fields are only read when the reply status is success, so a failed reply
			// never overwrites the caller's settings.
			if (results == RFIDResults.RFID_API_SUCCESS) {
				if (stopTrigger.getStopOnHandHeldTrigger()) {
					trigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_HANDHELD_WITH_TIMEOUT);
					// Enum value 0 maps to pressed and 1 to released; any other value leaves the
					// handheld event as it was, while the type and timeout are still set.
					if (stopTrigger.getTriggerType().getEnumValue() == 0) {
						trigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_PRESSED);
					} else if (stopTrigger.getTriggerType().getEnumValue() == 1) {
						trigger.Handheld.setHandheldTriggerEvent(HANDHELD_TRIGGER_EVENT_TYPE.HANDHELD_TRIGGER_RELEASED);
					}
					// One stop timeout value is shared by every trigger kind, so it is copied into
					// whichever sub-object matches the chosen type.
					trigger.Handheld.setHandheldTriggerTimeout((int) stopTrigger.getStopTimeout());
				} else if (stopTrigger.getIgnoreHandHeldTrigger()) {
					if (stopTrigger.getEnableStopOnInventoryCount()) {
						trigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_N_ATTEMPTS_WITH_TIMEOUT);
						trigger.NumAttempts.setN((short) stopTrigger.getStopInventoryCount());
						trigger.NumAttempts.setTimeout((int) stopTrigger.getStopTimeout());
					} else if (stopTrigger.getEnableStopOntagcount()) {
						trigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_TAG_OBSERVATION_WITH_TIMEOUT);
						trigger.TagObservation.setN((short) stopTrigger.getStopTagCount());
						trigger.TagObservation.setTimeout((int) stopTrigger.getStopTimeout());
					} else if (stopTrigger.getenableStopOnAccessCount()) {
						trigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_ACCESS_N_ATTEMPTS_WITH_TIMEOUT);
						trigger.AccessCount.setN((short) stopTrigger.getStopAccessCount());
						trigger.AccessCount.setTimeout((int) stopTrigger.getStopTimeout());
					} else if (stopTrigger.getEnableStopOnTimeout()) {
						trigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_DURATION);
						trigger.setDurationMilliSeconds((int) stopTrigger.getStopTimeout());
					} else {
						trigger.setTriggerType(STOP_TRIGGER_TYPE.STOP_TRIGGER_TYPE_IMMEDIATE);
					}
				}
			}
			logger.log(Level.INFO,"GetStopTriggerSettings results :" + results);
		} catch (IOException e) {

			// Only an IOException is caught here; any other exception leaves the method, but the
			// finally block still releases the lock.
			logger.log(Level.WARNING, "IO Error occurred in fetching stoptrigger settings", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching stoptrigger settings");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	/**
	 * Sends a stop trigger command built from the caller's trigger by buildStopTrigger and reports
	 * the reply status. getStatus gets a null command because only the status is needed, not any
	 * reply fields.
	 */
	@Override
	public RFIDResults setStopTriggerSettings(int power, StopTrigger trigger) {
		logger.log(Level.INFO,"SetStopTriggerSettings");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetStopTriggerSettings");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			sendCommand(buildStopTrigger(trigger));
			results = getStatus("SetStopTrigger", (Command) null);
		} catch (IOException e) {

			logger.log(Level.WARNING, "IO Error occurred in sending stoptrigger command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending stoptrigger command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	/**
	 * Changes dynamic power optimization with a read-modify-write: the current settings are read
	 * into a command object, the enable and disable flags are changed, and the same object is sent
	 * back. Whatever else the reply filled in goes back unchanged. The result of the second
	 * exchange replaces the first, so a failed write is reported even when the read worked.
	 */
	@Override
	public RFIDResults setDpoState(int power, DYNAMIC_POWER_OPTIMIZATION setDpo) {
		logger.log(Level.INFO, "SetDPOState");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
			Command_SetDynamicPower dpo = new Command_SetDynamicPower();
			results = getStatus("SetDynamicPower", dpo);
			if (results == RFIDResults.RFID_API_SUCCESS) {
				// Both flags are set on each branch so they never disagree; for any other setDpo
				// value the object is resent as it was read.
				if (setDpo == DYNAMIC_POWER_OPTIMIZATION.DISABLE) {
					dpo.setEnable(false);
					dpo.setDisable(true);
				} else if (setDpo == DYNAMIC_POWER_OPTIMIZATION.ENABLE) {
					dpo.setDisable(false);
					dpo.setEnable(true);
				}
				sendCommand(dpo);
				results = getStatus("SetDynamicPower", (Command) null);
			}
			logger.log(Level.INFO, "SetDPOState results : " + results);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending dynamic power command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending dynamic power command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	/**
	 * Reads the current dynamic power setting into getDpo[0], so the caller must pass an array
	 * with at least one slot. If the reply status fails, or neither flag is set, the slot is left
	 * untouched.
	 */
	@Override
	public RFIDResults getDpoState(int power, DYNAMIC_POWER_OPTIMIZATION[] getDpo) {
		logger.log(Level.INFO, "GetDPOState");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDPOState");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			sendConfigCommand(COMMAND_TYPE.COMMAND_SETDYNAMICPOWER, CONFIG_TYPE.CURRENT);
			Command_SetDynamicPower dpo = new Command_SetDynamicPower();
			results = getStatus("SetDynamicPower", dpo);
			if (results == RFIDResults.RFID_API_SUCCESS) {
				if (dpo.getEnable()) {
					 getDpo[0] = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
				} else if (dpo.getDisable()) {
					 getDpo[0] = DYNAMIC_POWER_OPTIMIZATION.DISABLE;
				}
			}
			logger.log(Level.INFO, "GetDPOState results : " + results);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in fetching dynamic power settings", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in fetching dynamic power settings");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	/**
	 * Fetches the reader's version entries and merges them into the caller's map. Entries already
	 * in the map whose keys are not in the reply are kept; matching keys get the reply's value.
	 * Example: a caller map of {A=1} and a reply of {B=2} gives {A=1, B=2}.
	 */
	@Override
	public RFIDResults getDeviceVersionInfo(int port, HashMap<String, String> DAPversionInfo) {
		logger.log(Level.INFO,"GetDeviceVersionInfo");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetDeviceVersionInfo");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_GetVersion cmd = new Command_GetVersion();
			// The shared version map is cleared before sending, so only entries from this reply
			// are copied below.
			ResponseHandler.versionInfo.clear();
			sendCommand(cmd);
			results = getStatus("GetVersion", (Command) null);
			if (results == RFIDResults.RFID_API_SUCCESS) {
				// Copying through a TreeMap visits the entries in sorted key order rather than the
				// shared map's order.
				Map<String, String> sortedMap = new TreeMap<String, String>(ResponseHandler.versionInfo);
				for(Map.Entry<String, String> entry : sortedMap.entrySet()){
					if (DAPversionInfo.containsKey(entry.getKey())) {
						DAPversionInfo.remove(entry.getKey());
					}
					DAPversionInfo.put(entry.getKey(), entry.getValue());
				}

			}
			logger.log(Level.INFO, "GetDeviceVersionInfo results : " + results);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending getVersion command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getVersion command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	/**
	 * Fills in the library's own version from ApiVersion.version without taking the lock or
	 * talking to the reader, so it always returns success.
	 */
	@Override
	public RFIDResults getDllVersionInfo(ReaderOption RDERVersionInfo) {
		logger.log(Level.INFO,"GetDllVersionInfo " + RDERVersionInfo);
		RDERVersionInfo.dllVersion = ApiVersion.version;
		return RFIDResults.RFID_API_SUCCESS;
	}

	/**
	 * Asks the reader for the attribute numbered attNO and, on a successful status, copies six
	 * fields of the parsed reply into the caller's object. The reply is read from the static
	 * ResponseHandler.attributeInfo while the lock is held, so no other locked call here can start
	 * a new exchange in between.
	 */
	@Override
	public RFIDResults getAttribute(int port, int attNO, AttributeInfo objAttributeInfo) {
		logger.log(Level.INFO,"GetAttribute");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in GetAttribute");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_GetAttrInfo objCommand_getattrinfo = new Command_GetAttrInfo();
			objCommand_getattrinfo.setattnum(attNO);
			sendCommand(objCommand_getattrinfo);
			results = getStatus("GetAttrInfo", (Command) null);
			if (results == RFIDResults.RFID_API_SUCCESS) {
				Response_AttributeInfo attrInfo = ResponseHandler.attributeInfo;
				objAttributeInfo.setAttNum(attrInfo.AttNum);
				objAttributeInfo.setLength(attrInfo.Length);
				objAttributeInfo.setOffset(attrInfo.Offset);
				objAttributeInfo.setPropertyVal(attrInfo.propertyVal);
				objAttributeInfo.setType(attrInfo.Type);
				objAttributeInfo.setValue(attrInfo.Value);
			}
			logger.log(Level.INFO,"GetAttribute results : " + results);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending getAttrInfo command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending getAttrInfo command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	@Override
	public RFIDResults setAttribute(int port, SetAttribute objSetAttribute) {
		logger.log(Level.INFO,"SetAttribute");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SetAttribute");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_SetAttr objCommand_setattr = new Command_SetAttr();
			objCommand_setattr.setattnum(objSetAttribute.getAttnum());
			objCommand_setattr.setattvalue(objSetAttribute.getAttvalue());
			objCommand_setattr.setatttype(objSetAttribute.getAtttype());
			objCommand_setattr.setoffset(objSetAttribute.getOffset());
			sendCommand(objCommand_setattr);
			results = getStatus("SetAttr", (Command) null);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending setAttrInfo command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending setAttrInfo command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	@Override
	public RFIDResults saveConfig(int port, ConfigCommand mode) {
		logger.log(Level.INFO,"SaveConfig");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in SaveConfig");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_ChangeConfig objConfig = new Command_ChangeConfig();
			switch (mode) {
				case SAVE_CONFIG:
					objConfig.setMode(ENUM_CHANGE_CONFIG_MODE.SAVE_CONFIG);
					break;
				case RESTORE_FACTORY_DEFAULTS:
					objConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
					break;
			}
			sendCommand(objConfig);
			results = getStatus("ChangeConfig", (Command) null);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending changeConfig command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

	@Override
	public RFIDResults resetConfigToFactoryDefaults(int port) {
		logger.log(Level.INFO,"ResetConfigToFactoryDefaults");
		if (!tryAcquireLock()) {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE, "LOCK_ACQUIRE_FAILURE in ResetConfigToFactoryDefaults");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		RFIDResults results = RFIDResults.RFID_API_SUCCESS;
		logError(RFIDResults.RFID_API_SUCCESS, "");
		try {
			Command_ChangeConfig objConfig = new Command_ChangeConfig();
			objConfig.setMode(ENUM_CHANGE_CONFIG_MODE.RESTORE_FACTORY_DEFAULTS);
			// The status of the reply is read after the send, as in saveConfig.
			sendCommand(objConfig);
			results = getStatus("ChangeConfig", (Command) null);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command", e);
			logError(RFIDResults.RFID_COMM_SEND_ERROR, "IO Error occurred in sending changeConfig RESTORE_FACTORY_DEFAULTS command");
			results = RFIDResults.RFID_COMM_SEND_ERROR;
		} finally {
			releaseLock();
		}
		return results;
	}

}

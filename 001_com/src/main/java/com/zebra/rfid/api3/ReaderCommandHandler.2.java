/*
 * Part of a reader command handler that drives an RFID reader through ASCII_SDK command objects.
 * Most methods build one or more commands, send them with sendCommand, and then read one status
 * per command through getStatus in the order the commands were sent. getLinkProfileCapabilities
 * fills a ReaderCapabilities object from the shared static SystemInfo maps that the capability and
 * link profile replies populate. The prefilter methods narrow tag operations to a single tag by
 * writing a select record. setAccessPrefilter keeps the reader's prior select records and query
 * parameters in fields so that a later call can restore them.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_GetCapabilities;
import com.zebra.ASCII_SDK.Command_GetSupportedLinkprofiles;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_SetQueryParams;
import com.zebra.ASCII_SDK.Command_SetSelectRecords;
import com.zebra.ASCII_SDK.ENUM_ACTION;
import com.zebra.ASCII_SDK.ENUM_DEVIDE_RATIO;
import com.zebra.ASCII_SDK.ENUM_FORWARD_LINK_MODULATION;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.ENUM_MODULATION;
import com.zebra.ASCII_SDK.ENUM_SESSION;
import com.zebra.ASCII_SDK.ENUM_SPECTRAL_MASK_INDICATOR;
import com.zebra.ASCII_SDK.ENUM_STATE;
import com.zebra.ASCII_SDK.ENUM_TARGET;
import com.zebra.ASCII_SDK.IMsg;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import com.zebra.ASCII_SDK.Param_SelectRecord;
import com.zebra.ASCII_SDK.Response_SupportedLinkProfiles;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase {
	/**
	 * Shares the reader-wide logger, so messages from this handler go to the same log as
	 * RFIDReader.
	 */
	public static final RFIDLogger logger = RFIDReader.LOGGER;

	private BlockingQueue<IMsg> messageQueue = new LinkedBlockingQueue<IMsg>();
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue<Object>();
	private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue<Object>();

	/**
	 * Pending access operations, emptied by clearAccessOperations.
	 */
	private ArrayList<TagAccess.Sequence.Operation> accessOperations = new ArrayList<TagAccess.Sequence.Operation>();

	private Integer pendingId = null;
	private BatchState batchState = null;

	/**
	 * Select records and query parameters captured from the reader by setAccessPrefilter when a
	 * filter is applied, and resent when the filter is removed.
	 */
	private Command_SetSelectRecords selectRecords;
	private Command_SetQueryParams queryParams;
	/**
	 * Static, so the flag is shared by every handler instance. It is set true whenever a prefilter
	 * method sends a select record, and false when a restore finds no saved records.
	 */
	private static boolean doSelect = false;
	/**
	 * Set by readTidData before its read.
	 */
	private boolean filterInventoryEvents = false;

	private SystemInfo connection;

	enum LoggerState {
		REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
	};

	/**
	 * Sends GetCapabilities unless alreadyRequested is true, then reads its status. Only on
	 * success does it copy the capability keys and go on to request the link profiles. A key
	 * missing from the map leaves the matching capabilities field as it was, and a numeric key
	 * whose value is not an integer makes Integer.parseInt throw NumberFormatException. A send
	 * failure returns RFID_COMM_SEND_ERROR at once; otherwise the last status read is returned.
	 */
	private RFIDResults getLinkProfileCapabilities(ReaderCapabilities capabilities, boolean alreadyRequested) {
		RFIDResults results;
		int minPower = 0;
		int maxPower = 0;
		int powerStep = 0;
		logger.log(Level.INFO, "getLinkProfilesCaps");
		try {
			if (!alreadyRequested) {
				// Cleared before the send so the reply fills an empty map instead of mixing with
				// keys left from an earlier request. When alreadyRequested is true, the existing
				// map is read as it stands.
				SystemInfo.capabilityMap.clear();
				sendCommand(new Command_GetCapabilities());
			}
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending GetCapabilities command", e);
			return RFIDResults.RFID_COMM_SEND_ERROR;
		}
		// The status is read whether or not this call sent the command.
		results = getStatus("GetCapabilities", null);

		if (results == RFIDResults.RFID_API_SUCCESS) {
			if (SystemInfo.capabilityMap.containsKey("SERIAL_NUMBER")) {
				capabilities.serialNumber = SystemInfo.capabilityMap.get("SERIAL_NUMBER");
			}

			if (SystemInfo.capabilityMap.containsKey("MODEL_NAME")) {
				capabilities.modelName = SystemInfo.capabilityMap.get("MODEL_NAME");
			}

			if (SystemInfo.capabilityMap.containsKey("MANUFACTURER_NAME")) {
				capabilities.manufacturerName = SystemInfo.capabilityMap.get("MANUFACTURER_NAME");
			}

			if (SystemInfo.capabilityMap.containsKey("MANUFACTURING_DATE")) {
				capabilities.manufacturingDate = SystemInfo.capabilityMap.get("MANUFACTURING_DATE");
			}

			if (SystemInfo.capabilityMap.containsKey("SCANNER_NAME")) {
				capabilities.scannerName = SystemInfo.capabilityMap.get("SCANNER_NAME");
			}

			if (SystemInfo.capabilityMap.containsKey("ASCII_VERSION")) {
				capabilities.asciiVersion = SystemInfo.capabilityMap.get("ASCII_VERSION");
			}

			if (SystemInfo.capabilityMap.containsKey("SELECT_FILTERS")) {
				capabilities.selectFilterCount = Integer.parseInt(SystemInfo.capabilityMap.get("SELECT_FILTERS"));
			}

			// Power limits default to 0 when absent. For example, min 100, max 300 and step 10
			// size the array below to (300 - 100) / 10 + 1 = 21 levels.
			if (SystemInfo.capabilityMap.containsKey("MIN_POWER")) {
				minPower = Integer.parseInt(SystemInfo.capabilityMap.get("MIN_POWER"));
			}

			if (SystemInfo.capabilityMap.containsKey("MAX_POWER")) {
				maxPower = Integer.parseInt(SystemInfo.capabilityMap.get("MAX_POWER"));
			}

			if (SystemInfo.capabilityMap.containsKey("POWER_STEPS")) {
				powerStep = Integer.parseInt(SystemInfo.capabilityMap.get("POWER_STEPS"));
			}

			// one entry per power level from the minimum to the maximum
			capabilities.transmitPowerLevels = new int[powerStep > 0 ? (maxPower - minPower) / powerStep + 1 : (maxPower - minPower) + 1];
			// Fills one slot per power step between the limits, stepping by powerStep: min 0, max
			// 3, step 1 gives 0, 1, 2, 3. With none of the three keys present, the array holds a
			// single 0.
			for (int index = 0; index < capabilities.transmitPowerLevels.length; index++) {
				capabilities.transmitPowerLevels[index] = minPower;
				// minPower is reused as the running level, so after the loop it no longer holds
				// the reported minimum.
				minPower = minPower + powerStep;
			}

			if (SystemInfo.capabilityMap.containsKey("AIR_PROTOCOL_VERSION")) {
				capabilities.airProtocolVersion = SystemInfo.capabilityMap.get("AIR_PROTOCOL_VERSION");
			}

			if (SystemInfo.capabilityMap.containsKey("MAX_ACCESS_SEQUENCE")) {
				capabilities.maxAccessSequence = Integer.parseInt(SystemInfo.capabilityMap.get("MAX_ACCESS_SEQUENCE"));
			}

			if (SystemInfo.capabilityMap.containsKey("BD_ADDRESS")) {
				capabilities.bdAddress = SystemInfo.capabilityMap.get("BD_ADDRESS");
			}

			try {
				if (!alreadyRequested) {
					// Cleared before the send so the profile list holds only this reply; the loop
					// below turns each profile into one row of a single mode table.
					SystemInfo.supportedLinkProfiles.clear();
					sendCommand(new Command_GetSupportedLinkprofiles());
				}
			} catch (IOException e) {
				logger.log(Level.WARNING, "IO Error occurred in sending GetSupportedLinkprofiles command", e);
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			results = getStatus("GetSupportedLinkprofiles", null);

			if (results == RFIDResults.RFID_API_SUCCESS) {
				// Existing mode tables are dropped. After this, modeTables holds exactly one
				// table, which has no entries if no profiles were reported.
				capabilities.RFModes.modeTables.clear();
				RFModeTable modeTable = new RFModeTable();

				for (Response_SupportedLinkProfiles profile : SystemInfo.supportedLinkProfiles) {
					RFModeTableEntry entry = new RFModeTableEntry();
					entry.bdrValue = profile.BDR;
					entry.epcHagTcConformance = profile.EPCHAGTCConformance;

					entry.minTariValue = profile.MinTari;
					entry.maxTariValue = profile.MaxTari;
					entry.stepTariValue = profile.StepTari;
					entry.pieValue = profile.PIE;
					entry.modeIndex = profile.RFModeIndex;
					// Each SDK enum is mapped by hand to the API enum. A value with no matching
					// branch leaves that entry field as RFModeTableEntry initialises it.
					if (profile.M == ENUM_MODULATION.MV_2) {
						entry.modulation = MODULATION.MV_2;
					} else if (profile.M == ENUM_MODULATION.MV_4) {
						entry.modulation = MODULATION.MV_4;
					} else if (profile.M == ENUM_MODULATION.MV_8) {
						entry.modulation = MODULATION.MV_8;
					} else if (profile.M == ENUM_MODULATION.MV_FM0) {
						entry.modulation = MODULATION.MV_FM0;
					}

					if (profile.DivideRatio == ENUM_DEVIDE_RATIO.DR_8) {
						entry.divideRatio = DIVIDE_RATIO.DR_8;
					} else if (profile.DivideRatio == ENUM_DEVIDE_RATIO.DR_64_3) {
						entry.divideRatio = DIVIDE_RATIO.DR_64_3;
					}

					if (profile.FLM == ENUM_FORWARD_LINK_MODULATION.DSB_ASK) {
						entry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_DSB_ASK;
					} else if (profile.FLM == ENUM_FORWARD_LINK_MODULATION.PR_ASK) {
						entry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_PR_ASK;
					} else if (profile.FLM == ENUM_FORWARD_LINK_MODULATION.SSB_ASK) {
						entry.forwardLinkModulation = FORWARD_LINK_MODULATION.FORWARD_LINK_MODULATION_SSB_ASK;
					}

					if (profile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_DI) {
						entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_DI;
					} else if (profile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_MI) {
						entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_MI;
					} else if (profile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_SI) {
						entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_SI;
					} else if (profile.SpectralMaskIndicator == ENUM_SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN) {
						entry.spectralMaskIndicator = SPECTRAL_MASK_INDICATOR.SMI_UNKNOWN;
					}

					modeTable.entries.add(entry);
				}

				capabilities.RFModes.modeTables.add(modeTable);
			}
		}

		logger.log(Level.INFO, "getLinkProfilesCaps results : " + results);
		return results;
	}

	/**
	 * Removes entries from the last index down, which leaves accessOperations empty. Removing from
	 * the end of an ArrayList avoids shifting the remaining elements on each removal.
	 */
	private void clearAccessOperations() {
		if (!accessOperations.isEmpty()){
			for(int i = accessOperations.size() - 1; i >= 0; i--){
				accessOperations.remove(i);
			}
		}
	}
	
	/**
	 * Sets a single access filter from a hex string; only slot 0 of the four-slot criteria array
	 * is filled and the other three stay null. The mask holds one byte per hex character, each set
	 * to 15, and the match length is that count divided by 4: a 24-character value gives a 24-byte
	 * mask and a match length of 6. A send failure is only logged, and the status is still read
	 * and returned.
	 */
	private RFIDResults sendAccessFilter(String filterValue, boolean fromTidData) {
		logger.log(Level.INFO, "sendAccessFilter");
		Param_Accesscriteria[] accessCriteria = new Param_Accesscriteria[4];
		Param_Accesscriteria filter = new Param_Accesscriteria();

		filter.setfilter1data((byte[]) ASCIIUtil.ParseArrayFromString(filterValue, "byteArray", "Hex"));
		
		byte[] m = new byte[filterValue.length()];

		filter.setfilter1domatch(true); // inclusion/WITH
		filter.setfilter1maskbank(ENUM_MEMORY_BANK.EPC);
		Arrays.fill(m, (byte) Character.digit('F', 16));
		filter.setfilter1mask(m);
		filter.setfilter1maskstartpos((short) 2);

		// On the EPC bank the match starts at position 2; for TID data it moves to the TID bank at
		// position 0.
		if (fromTidData) {
			filter.setfilter1maskbank(ENUM_MEMORY_BANK.TID);
			filter.setfilter1maskstartpos((short) 0);
		}
		filter.setfilter1matchlength((short)(m.length / 4));
		
		Command_SetAccessCriteria msg = new Command_SetAccessCriteria();
		accessCriteria[0] = filter;
		msg.AccessFilterRecord = accessCriteria;
		
		try {
			sendCommand(msg);
		} catch (IOException e) {
			logger.log(Level.WARNING, "IO Error occurred in sending SetAccessCriteria command (synchronous op's)", e);
			logger.log(Level.INFO, e.getMessage());
		}
		RFIDResults results = getStatus("SetAccessCriteria", null);
		return results;
	}

	/**
	 * Reads the TID bank from offset 0 with count 0 through readTagMemory for the tag given by
	 * filterValue, and returns the bank data collected into tag.
	 */
	private String readTidData(String filterValue) {
		TagData tag = new TagData();
		TagAccess.ReadAccessParams params = new TagAccess().new ReadAccessParams();
		params.setCount(0);
		params.setOffset(0);
		params.setMemoryBank(MEMORY_BANK.MEMORY_BANK_TID);
		AccessParams aParam = new AccessParams();
		aParam.opCode = ACCESS_OPERATION_CODE.ACCESS_OPERATION_READ;
		aParam.params = params;

		// Set before the read and not reset here, so the flag is still set when this method
		// returns.
		filterInventoryEvents = true;
		readTagMemory(1, filterValue, aParam, null, null, null, tag, null, 0, false, null, true, false);
		return tag.getMemoryBankData();
	}

	/**
	 * Writes a select record matching m without saving the reader's previous records and without
	 * changing the query parameters. resultsError starts as success, so every block guarded by it
	 * runs, and the first failing status is kept in it and returned. If a send throws IOException
	 * it is only logged, and success is returned unless a status had already failed.
	 */
	private RFIDResults setAccessPrefilterWithRetry(String m, boolean fromTidData) {
		logger.log(Level.INFO, "setAccessPrefilterRetry");

		RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;
		RFIDResults results = resultsError;

		if (results == RFIDResults.RFID_API_SUCCESS) {
			try {
				// empty select records command, sent first to clear the current records
				Command_SetSelectRecords clearRecords = new Command_SetSelectRecords();
				clearRecords.SelectRecord = new Param_SelectRecord[1];

				if (resultsError == RFIDResults.RFID_API_SUCCESS) {
					Param_SelectRecord record = new Param_SelectRecord();
					byte[] arr = (byte[]) ASCIIUtil.ParseArrayFromString(m, "byteArray", "HEX");
					record.setMatchPattern(arr);
					// Match length is in bits, four per hex character, so a 24-character m gives
					// 96. The pattern is compared from bit 32 of the EPC bank, past its CRC and PC
					// words, or from bit 0 of the TID bank when fromTidData is set.
					record.setMatchLength((short) (m.length() * 4));
					record.setMaskStartPos((short) 32);

					record.setMaskBank(ENUM_MEMORY_BANK.EPC);
					if (fromTidData) {
						record.setMaskStartPos((short) 0);
						record.setMaskBank(ENUM_MEMORY_BANK.TID);
					}
					record.setTarget(ENUM_TARGET.SESSION_S0);
					// Targets session S0 with the Gen2 select action that sets matching tags'
					// inventoried flag to B and non-matching tags' to A.
					record.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);

					Command_SetSelectRecords selectCommand = new Command_SetSelectRecords();
					selectCommand.SelectRecord = new Param_SelectRecord[1];
					selectCommand.SelectRecord[0] = record;

					sendCommand(clearRecords);
					// Set after the clear is sent and before the new record is sent, and it stays
					// true whether or not the reader accepts the record.
					doSelect = true;
					sendCommand(selectCommand);

					// Two statuses are read because two commands were sent, the clear and the
					// select; only the first failure is kept.
					results = getStatus("SetSelectRecords", null);
					if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
						resultsError = results;
					}

					// second try
					results = getStatus("SetSelectRecords", null);
					if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
						resultsError = results;
					}
				}
			} catch (IOException e) {
				logger.log(Level.INFO, e.getMessage());
			}
		}

		logger.log(Level.INFO, "setAccessPrefilterRetry, results = " + results + ", resultsError = " + resultsError);
		return resultsError;
	}

	/**
	 * With applyFilter true, it saves the reader's current select records and query parameters,
	 * then selects only tags matching m. With false, it restores what was saved. The false branch
	 * needs an earlier true call, because selectRecords and queryParams are only assigned there
	 * and are otherwise null. The first failing status is returned, and an IOException is logged
	 * and returns the failure collected so far.
	 */
	private RFIDResults setAccessPrefilter(String m, boolean applyFilter, boolean fromTidData) {
		logger.log(Level.INFO, "setAccessPrefilter");
		RFIDResults resultsError = RFIDResults.RFID_API_SUCCESS;
		RFIDResults results = resultsError;

		if (applyFilter) {
			// keep the current select records and query parameters, then select only the filtered tag
			try {
				// Both CURRENT configurations are requested before either status is read. The
				// empty command objects are handed to getStatus with the matching status, and the
				// restore branch later resends these same objects.
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETSELECTRECORDS, CONFIG_TYPE.CURRENT);
				selectRecords = new Command_SetSelectRecords();
				sendConfigCommand(COMMAND_TYPE.COMMAND_SETQUERYPARAMS, CONFIG_TYPE.CURRENT);
				queryParams = new Command_SetQueryParams();
				results = getStatus("SetSelectRecords", selectRecords);
				resultsError = results;
			} catch (IOException e) {
				logger.log(Level.INFO, e.getMessage());
				return resultsError;
			}
			// Only a failing SetQueryParams status returns below. A failed SetSelectRecords status
			// is kept in resultsError, but the filter is still applied.
			results = getStatus("SetQueryParams", queryParams);
			if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
				resultsError = results;
			}
			if (results != RFIDResults.RFID_API_SUCCESS) {
				return resultsError;
			}
			if (results != RFIDResults.RFID_API_SUCCESS) {
				return resultsError;
			}
			try {
				if (results == RFIDResults.RFID_API_SUCCESS) {
					// empty select records command, sent first to clear the current records
					Command_SetSelectRecords clearRecords = new Command_SetSelectRecords();
					clearRecords.SelectRecord = new Param_SelectRecord[1];
					if (results != RFIDResults.RFID_API_SUCCESS) {
						return resultsError;
					}
					if (results != RFIDResults.RFID_API_SUCCESS) {
						return resultsError;
					}
					Param_SelectRecord record = new Param_SelectRecord();
					byte[] arr = (byte[]) ASCIIUtil.ParseArrayFromString(m, "byteArray", "HEX");
					record.setMatchPattern(arr);
					// Same record as in setAccessPrefilterWithRetry: the bit length is four times
					// the hex length, and matching starts at EPC bit 32 or TID bit 0.
					record.setMatchLength((short) (m.length() * 4));
					record.setMaskStartPos((short) 32);

					record.setMaskBank(ENUM_MEMORY_BANK.EPC);
					if (fromTidData) {
						record.setMaskStartPos((short) 0);
						record.setMaskBank(ENUM_MEMORY_BANK.TID);
					}
					record.setTarget(ENUM_TARGET.SESSION_S0);
					record.setAction(ENUM_ACTION.INV_B_NOT_INV_A_OR_DSRT_SL_NOT_ASRT_SL);

					Command_SetSelectRecords selectCommand = new Command_SetSelectRecords();
					selectCommand.SelectRecord = new Param_SelectRecord[1];
					selectCommand.SelectRecord[0] = record;

					sendCommand(clearRecords);
					doSelect = true;
					sendCommand(selectCommand);

					// Querying session S0 for target B matches the select action above, so
					// inventory rounds are answered only by tags the select moved to B.
					Command_SetQueryParams queryCommand = new Command_SetQueryParams();
					queryCommand.setQuerySession(ENUM_SESSION.SESSION_S0);
					queryCommand.setQueryTarget(ENUM_STATE.STATE_B);
					sendCommand(queryCommand);
				}
				// Three commands were sent (clear, select, query), so three statuses are read in
				// that order. The first failure collected in resultsError is returned.
				results = getStatus("SetSelectRecords", null);
				if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
					resultsError = results;
				}
				results = getStatus("SetQueryParams", null);
				if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
					resultsError = results;
				}
				results = getStatus("SetQueryParams", null);
				if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
					resultsError = results;
				}
				return resultsError;
			} catch (IOException e) {
				logger.log(Level.INFO, e.getMessage());
				return resultsError;
			}
		} else {
			// restore the select records and query parameters kept when the filter was applied
			try {
				// The restore always clears first. The saved records are resent only if the save
				// captured any; otherwise doSelect is cleared because no select records remain.
				Command_SetSelectRecords clearRecords = new Command_SetSelectRecords();
				clearRecords.SelectRecord = new Param_SelectRecord[1];
				sendCommand(clearRecords);
				if (selectRecords.SelectRecord != null) {
					sendCommand(selectRecords);
				} else {
					doSelect = false;
				}
				sendCommand(queryParams);
				// Statuses are read in send order, one per command sent: two when no records were
				// saved, three otherwise.
				results = getStatus("SetSelectRecords", null);
				if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
					resultsError = results;
				}
				if (selectRecords.SelectRecord != null) {
					results = getStatus("SetSelectRecords", null);
					if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
						resultsError = results;
					}
				}
				results = getStatus("SetQueryParams", null);
				if (results != RFIDResults.RFID_API_SUCCESS && resultsError == RFIDResults.RFID_API_SUCCESS) {
					resultsError = results;
				}
				return resultsError;
			} catch (IOException e) {
				logger.log(Level.INFO, e.getMessage());
			}
		}
		// Reached only when the restore branch catches an IOException.
		return resultsError;
	}

}

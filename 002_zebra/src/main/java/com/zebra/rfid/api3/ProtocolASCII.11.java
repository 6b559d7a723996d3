package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.ASCIIUtil;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_FriendlyName;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_PurgeTags;
import com.zebra.ASCII_SDK.Command_SetAccessCriteria;
import com.zebra.ASCII_SDK.Command_getCradlestatus;
import com.zebra.ASCII_SDK.Command_setuniquereport;
import com.zebra.ASCII_SDK.ENUM_MEMORY_BANK;
import com.zebra.ASCII_SDK.Param_Accesscriteria;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.logging.Level;

/**
 * ASCII-protocol implementation. Each public command takes the API lock, sends one command and
 * turns the reader's reply into an RFIDResults. The lock is always released in finally. If the
 * lock cannot be taken, RFID_API_LOCK_ACQUIRE_FAILURE is returned and nothing is sent.
 */
class ProtocolASCII extends ProtocolAbstract {
	private ASCIIHelper AsciiHelper;
	/**
	 * Pending access-sequence operations, capped at 10 by AddOperationToAccessSequence.
	 */
	private ArrayList<TagAccess.Sequence.Operation> operationList = new ArrayList<>();
	private boolean internalAccessOperation = false;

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
		TagAccess.ReadAccessParams readAccessParams = new TagAccess.ReadAccessParams(new TagAccess());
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
}

package com.zebra.rfid.api3;

import android.content.Context;
import android.net.Uri;

import com.zebra.ASCII_SDK.ASCIIProcessor;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BatteryStats;
import com.zebra.ASCII_SDK.Command_ChargeTerminal;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;

/**
 * ASCII-protocol implementation of the reader API. Most overrides return
 * RFID_READER_FUNCTION_UNSUPPORTED without sending anything. Charge-terminal control and battery
 * statistics are the calls that talk to the reader, and only one of them may run at a time.
 */
class ProtocolASCII extends ProtocolAbstract{

	/**
	 * Busy flag shared by the lock-guarded reader calls in this class. A second call made while
	 * one is in flight is not queued. It fails at once with RFID_API_LOCK_ACQUIRE_FAILURE.
	 */
	private AtomicBoolean APILock = new AtomicBoolean(false);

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

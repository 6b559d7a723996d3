package com.zebra.rfid.api3;

import com.zebra.ASCII_SDK.ASCIIProcessor;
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
import java.io.IOException;
import java.util.logging.Level;

class ProtocolASCII extends ProtocolAbstract {



	private ASCIIHelper AsciiHelper;

	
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
			long power_level_count = (long) max_power - min_power + 1;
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

}

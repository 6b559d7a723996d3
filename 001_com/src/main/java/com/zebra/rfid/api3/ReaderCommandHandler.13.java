/*
 * Sends Bluetooth, Wi-Fi and network configuration commands to the reader and turns the replies
 * into RFIDResults codes and fields on objects the caller passes in. Every method except
 * getWifiScanData takes the shared lock with tryAcquireLock, builds an ASCII_SDK command, sends
 * it, waits in getStatus for the reply of a named type, and releases the lock in a finally block.
 * The query methods first clear a static collection on SystemInfo and read it only after getStatus
 * reports success. An IOException becomes RFID_COMM_SEND_ERROR and a failed lock becomes
 * RFID_API_LOCK_ACQUIRE_FAILURE, so callers get a code rather than an exception.
 */
package com.zebra.rfid.api3;
import com.zebra.ASCII_SDK.COMMAND_TYPE;
import com.zebra.ASCII_SDK.CONFIG_TYPE;
import com.zebra.ASCII_SDK.Command_BluetoothConfig;
import com.zebra.ASCII_SDK.Command_NetworkConfig;
import com.zebra.ASCII_SDK.Command_WifiConfig;
import com.zebra.ASCII_SDK.Command_Wpaconfig;
import com.zebra.ASCII_SDK.ENUM_BLUETOOTH_MODE;
import com.zebra.ASCII_SDK.ENUM_WIFI_COMMAND_TYPE;
import com.zebra.ASCII_SDK.ENUM_WIFI_PROTOCOL_TYPE;
import com.zebra.ASCII_SDK.ResponseMsg;
import com.zebra.ASCII_SDK.Response_WPAListBSS;
import com.zebra.ASCII_SDK.Response_WPAScan;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Level;

class ReaderCommandHandler extends ReaderBase {

	public static final RFIDLogger logger = RFIDReader.LOGGER;
	private SystemInfo connection;
	private BlockingQueue<Object> eventQueue = new LinkedBlockingQueue();
	/**
	 * getWifiScanData removes one entry from this queue per call and casts it to a scan response.
	 */
	private BlockingQueue<Object> responseQueue = new LinkedBlockingQueue();
	
	private Integer pendingId = null;
	
	private int accessState = 1;

	enum LoggerState {
		REALTIMELOGGER_STATE, DEBUGLOGGER_STATE, BUFFEREDLOGS_STATE, NGEERRORLOGSTATE, NGEEVENTLOGSTATE, NGEPACKETLOGSTATE, INTERNALRAMLOGSTATE, INTERNALFLASHLOGSTATE
	}

	/**
	 * The lock is released in finally, so it is freed on the success return and on the IOException
	 * path alike.
	 */
	@Override
	public RFIDResults setBluetoothMode(ENUM_BLUETOOTH_MODE mode) {
		logger.log(Level.INFO, "SetBluetoothMode");
		if (tryAcquireLock()){
			try{
				Command_BluetoothConfig oCmdBluetooth = new Command_BluetoothConfig();
				// Only HID_SERVER and SPP_SERVER set a mode string; any other value still sends a
				// btconfig command, just with no mode set.
				switch(mode){
				case HID_SERVER:
					oCmdBluetooth.setmode("hid_server");
					break;
				case SPP_SERVER:
					oCmdBluetooth.setmode("spp_server");
					break;
				default:
					break;
				}
				sendCommand(oCmdBluetooth);
				// getStatus waits for the "btconfig" reply, and its code is returned unchanged.
				return getStatus("btconfig", null);
				

			}
			catch(IOException ie){
				logger.log(Level.INFO, ie.getMessage());
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in setting the bluetooth mode ");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally{
				releaseLock();
			}
		}
		logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
		return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
	}

	@Override
	public RFIDResults getWifiConfig(String jsonMessage) {
		if (tryAcquireLock()){
			try{
				// The CURRENT config type asks the reader for its present Wi-Fi settings rather
				// than changing them; the reply is awaited under the "wificonfig" name.
				sendConfigCommand(COMMAND_TYPE.COMMAND_WIFICONFIG,CONFIG_TYPE.CURRENT);
				RFIDResults retVal = getStatus("wificonfig", null);
				// A failure code from getStatus goes straight back to the caller; on success the
				// same code is returned.
				if (retVal != RFIDResults.RFID_API_SUCCESS)
					return retVal;
				String wifiSetStatus = SystemInfo.nxpModuleConfig.NxpModuleStatus;
				return retVal;
			}catch (IOException e){
				this.logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in fetching antennaconfiguration");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally{
				releaseLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in SetBluetoothMode");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
	 

	@Override
	public RFIDResults setWifiPower(boolean enabled) {
		logger.log(Level.INFO, "wifi_power");
		if (tryAcquireLock()){
			try{
				Command_WifiConfig oCmdWifiConfig = new Command_WifiConfig();
				// Exactly one of the two setters is called, so the command always carries either
				// an on or an off request.
				if(enabled)
				{ 
					oCmdWifiConfig.setwifion();
				}			
				else
				{
					oCmdWifiConfig.setwifioff();
				}
				
				sendCommand(oCmdWifiConfig);
				return getStatus("wificonfig", null);
			}
			catch(IOException ie){
				// Unlike most methods here, this IOException path logs through the logger only and
				// does not call logError before returning the send-error code.
				logger.log(Level.WARNING, "IO Error occurred in wifi_power", ie);
				logger.log(Level.INFO, ie.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in wifi_power");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	
	/**
	 * cmdtype decides both the command put into the Command_Wpaconfig and, through wifi_cmdmap,
	 * the reply name getStatus waits for.
	 */
	@Override
	public RFIDResults setWpaConfig(ENUM_WIFI_COMMAND_TYPE cmdtype,
			WifiProfile profile) {
		logger.log(Level.INFO, "WpaSet");
		// The profile is copied into the command before the lock is taken. A null profile sends
		// only the command type. The password is set when the protocol is null or WPAPSK;
		// IEEE8021X adds nothing beyond the ssid.
		Command_Wpaconfig oCmdWpaConfig = new Command_Wpaconfig();
		if(profile!=null)
		{	
			String ssid = profile.getssid();
			if(ssid != null )
			{	
				oCmdWpaConfig.set_wifissid(ssid);
			}
			
			if(profile.getprotocol()==null)
			{
				String password = profile.getpassword();
				if(password != null )
				{	
					oCmdWpaConfig.set_wifipassword(password);
				}
			}
			else if(profile.getprotocol()==ENUM_WIFI_PROTOCOL_TYPE.WPAPSK)
			{
				String password = profile.getpassword();
				if(password != null )
				{	
					oCmdWpaConfig.set_wifipassword(password);
				}
				
			}
			else
			{
				ENUM_WIFI_PROTOCOL_TYPE wpaprotocol = profile.getprotocol();
				if (wpaprotocol == ENUM_WIFI_PROTOCOL_TYPE.IEEE8021X) {

				}
			}
			
		}	
		if (tryAcquireLock()){
			try{
				// Each case sets the same enum value it matched; values with no case, such as
				// WIFI_lISTBSS or WIFI_GETSTATUS, send the command with no command type set.
				switch (cmdtype) {
					case WIFI_ADDBSS: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS);
						break;

					}
	
					case WIFI_CONNECT: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT);
						break;
					}
					case WIFI_DELETEBSS: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS);
						break;

					}
					case WIFI_DISABLE: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE);
						break;
					}
					case WIFI_DISCONNECT: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT);
						break;
					}
					case WIFI_ENABLE: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE);
						break;
					}
					case WIFI_SAVEBSS: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS);
						break;
					}
					case WIFI_SCAN: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN);
						break;
					}
					case WIFI_SETCONFIG: {
						oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG);
						break;
					}
					default:
						break;
				}
				sendCommand(oCmdWpaConfig);
				// The reply name is looked up by cmdtype, so for a WIFI_CONNECT request getStatus
				// waits on whatever name wifi_cmdmap stores for WIFI_CONNECT.
				return getStatus(oCmdWpaConfig.wifi_cmdmap.get(cmdtype), null);
	
			}
			catch(IOException ie){
				logger.log(Level.INFO, ie.getMessage());
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in WpaSet");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}

		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaSet");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}


	@Override
	public RFIDResults getWpaListBss(ENUM_WIFI_COMMAND_TYPE cmdtype,ArrayList<WifiProfile> arrwifiprofile) {
		logger.log(Level.INFO, "WpaGetListBss");
		// A null list is rejected before the lock is taken, so nothing is sent.
		if(arrwifiprofile==null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		if (tryAcquireLock()){
			try{
				// The list is cleared while the lock is held, so entries from an earlier call
				// cannot show up in this result.
				SystemInfo.wpaBssList.clear();
				Command_Wpaconfig oCmdWpaConfig = new Command_Wpaconfig();
				oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS);
				sendCommand(oCmdWpaConfig);
				// The command is always WIFI_lISTBSS, while the reply name comes from the caller's
				// cmdtype.
				RFIDResults retVal = getStatus(oCmdWpaConfig.wifi_cmdmap.get(cmdtype), null);
				if (retVal == RFIDResults.RFID_API_SUCCESS) {
					// Each network becomes a new WifiProfile appended to the caller's list;
					// anything already in that list stays. For example, an entry with ssid "lab"
					// and state "connect" yields a profile with ssid "lab" and STATE_CONNECTED.
					for (Response_WPAListBSS network : SystemInfo.wpaBssList){
						WifiProfile objwifiprofile = new WifiProfile();
						if(network.ssid!=null)
							objwifiprofile.setssid(network.ssid);
						if(network.password!=null)
							objwifiprofile.setpassword(network.password);
						if(network.state!=null)
						{
							// Matching is exact and case-sensitive; a state other than "connect"
							// or "disconnect" leaves the profile's state unset.
							if(network.state.equals("connect"))
							{	
								objwifiprofile.setstate(ENUM_WIFI_STATE.STATE_CONNECTED);
							}	
							if(network.state.equals("disconnect"))
							{
								objwifiprofile.setstate(ENUM_WIFI_STATE.STATE_DISCONNECTED);
							}	
						}	
						arrwifiprofile.add(objwifiprofile);
					}
				}
				return retVal;
			}
			catch(IOException ie){
				logger.log(Level.INFO, ie.getMessage());
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in  WpaGetListBss");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}
		}
		else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaGetListBss");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}


	@Override
	public RFIDResults getWpaStatus(ENUM_WIFI_COMMAND_TYPE cmdtype,RFIDWifi objRfidWifi) {
		logger.log(Level.INFO, "WpaGetStatus");
		// A null target is rejected before any command is sent or any lock is taken.
		if(objRfidWifi==null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		if (tryAcquireLock()){
			try{
				// Clearing under the lock keeps values from an earlier status query out of this
				// one.
				SystemInfo.wpaStatusMap.clear();
				Command_Wpaconfig oCmdWpaConfig = new Command_Wpaconfig();
				oCmdWpaConfig.set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS);
				sendCommand(oCmdWpaConfig);
				RFIDResults retVal = getStatus(oCmdWpaConfig.wifi_cmdmap.get(cmdtype), null);
				if (retVal == RFIDResults.RFID_API_SUCCESS) {
					// The copy lets the lookups below read a fixed snapshot of the status map.
					Map<String,String> map  = new HashMap<String, String>(SystemInfo.wpaStatusMap);
					if(map.containsKey("wifi"))
					{	
						// Only the exact strings "ENABLE" and "DISABLE" set a status; other values
						// leave the caller's object unchanged.
						if(map.get("wifi").equals("ENABLE"))
							objRfidWifi.setWifiStatus(ENUM_WIFI_STATUS.STATUS_ENABLED);
						if(map.get("wifi").equals("DISABLE"))
							objRfidWifi.setWifiStatus(ENUM_WIFI_STATUS.STATUS_DISABLED);
					}	
					if(map.containsKey("state"))
					{
						if(map.get("state").equals("CONNECTED"))
							objRfidWifi.setWifiState(ENUM_WIFI_STATE.STATE_CONNECTED);
						if(map.get("state").equals("DISCONNECTED"))
							objRfidWifi.setWifiState(ENUM_WIFI_STATE.STATE_DISCONNECTED);
					}	
					// mac, ssid and key are copied as plain strings; a missing key leaves that
					// field of objRfidWifi as it was.
					if(map.containsKey("mac"))
						objRfidWifi.setWifimac(map.get("mac"));
					if(map.containsKey("ssid"))
						objRfidWifi.setssid(map.get("ssid"));
					if(map.containsKey("key"))
						objRfidWifi.setKeyMgmt(map.get("key"));
					
				}
				return retVal;
			}
			catch(IOException ie){
				logger.log(Level.INFO, ie.getMessage());
				logError(RFIDResults.RFID_COMM_SEND_ERROR,"IO Error occurred in  WpaGetStatus");
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}
		}
		else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in WpaGetStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}
	

	/**
	 * No lock is taken and no command is sent; this only hands back a scan result already waiting
	 * in responseQueue.
	 */
	@Override
	public RFIDResults getWifiScanData(int index, WifiScanData objWifiScanData) {
		logger.log(Level.INFO, "GetWifiScanData");
		// An empty queue returns RFID_API_UNKNOWN_ERROR right away instead of blocking in take.
		if (!responseQueue.isEmpty()) { 				
			Object responseMsg;	
			ResponseMsg rsMsg;
			try {
				// take waits if another thread drained the queue after the isEmpty check; on
				// interruption the exception is logged and RFID_API_SUCCESS is still returned with
				// objWifiScanData untouched.
				responseMsg = responseQueue.take();
				rsMsg = (ResponseMsg)responseMsg;
				if (responseMsg != null) {
					Response_WPAScan wpaScan = (Response_WPAScan)rsMsg;	
					objWifiScanData.setssid(wpaScan.ssid);
					objWifiScanData.setMacaddress(wpaScan.macaddress);
					objWifiScanData.setkey(wpaScan.key);
				}
			} catch (InterruptedException e) {
				logger.log(Level.INFO, e.getMessage());
			}

		} else { 		
			return RFIDResults.RFID_API_UNKNOWN_ERROR;
		}
		return RFIDResults.RFID_API_SUCCESS;

	}

	@Override
	public RFIDResults setDhcpEnable() {
		logger.log(Level.INFO, "setDHCPEnable");
		if (tryAcquireLock()){
			try{
				Command_NetworkConfig oCmdNetworkConfig = new Command_NetworkConfig();
				// an all-zero address asks the reader to use DHCP
				oCmdNetworkConfig.setipaddress("0.0.0.0");
				sendCommand(oCmdNetworkConfig);
				// The reply to a network command is awaited under the "network" name, here and in
				// the two methods below.
				return getStatus("network", null);
			}
			catch(IOException ie){
				logger.log(Level.WARNING, "IO Error occurred in setDHCPEnables", ie);
				logger.log(Level.INFO, ie.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in setDHCPEnable");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}

	@Override
	public RFIDResults setStaticIp(Network_IPConfig objNetwork_IPConfig) {
		logger.log(Level.INFO, "setstaticIP");
		// A null config is rejected before the lock is taken.
		if(objNetwork_IPConfig==null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		if (tryAcquireLock()){
			try{
				Command_NetworkConfig oCmdNetworkConfig = new Command_NetworkConfig();
				// Only non-null fields are put into the command, so a config with just an address
				// and netmask sends only those two values.
				if (objNetwork_IPConfig.getipaddress() != null) {
					oCmdNetworkConfig.setipaddress(objNetwork_IPConfig
							.getipaddress());
				}
				if (objNetwork_IPConfig.getdns() != null) {
					oCmdNetworkConfig.setdns(objNetwork_IPConfig
							.getdns());
				}
				if (objNetwork_IPConfig.getgateway() != null) {
					oCmdNetworkConfig.setgateway(objNetwork_IPConfig
							.getgateway());
				}
				if (objNetwork_IPConfig.getnetmask() != null) {
					oCmdNetworkConfig.setnetmask(objNetwork_IPConfig
							.getnetmask());
				}
				sendCommand(oCmdNetworkConfig);
				return getStatus("network", null);
			}
			catch(IOException ie){
				logger.log(Level.WARNING, "IO Error occurred in setstaticIP", ie);
				logger.log(Level.INFO, ie.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in setstaticIP");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
		
	}
	
	 
	@Override
	public RFIDResults getNetworkStatus(Network_IPConfig objNetwork_IPConfig) {
		logger.log(Level.INFO, "getNetworkStatus");
		if(objNetwork_IPConfig==null)
			return RFIDResults.RFID_API_PARAM_ERROR;
		if (tryAcquireLock()){
			try{
				// The map is cleared under the lock so only values from this query are copied out.
				SystemInfo.networkStatusMap.clear();
				Command_NetworkConfig oCmdNetworkConfig = new Command_NetworkConfig();
				// Setting the status flag makes this command a query of the current settings
				// rather than a change.
				oCmdNetworkConfig.setstatus(true);
				sendCommand(oCmdNetworkConfig);
				RFIDResults retVal =  getStatus("network", null);
				if (retVal == RFIDResults.RFID_API_SUCCESS) {
					// Keys are read from a copy of the shared map; any of ipaddr, gateway, dns or
					// netmask missing from the reply leaves that field of the caller's object
					// unchanged.
					Map<String,String> map  = new HashMap<String, String>(SystemInfo.networkStatusMap);
					if(map.containsKey("ipaddr"))
						objNetwork_IPConfig.setipaddress(map.get("ipaddr"));
					if(map.containsKey("gateway"))
						objNetwork_IPConfig.setgateway(map.get("gateway"));
					if(map.containsKey("dns"))
						objNetwork_IPConfig.setdns(map.get("dns"));
					if(map.containsKey("netmask"))
						objNetwork_IPConfig.setnetmask(map.get("netmask"));
				}  
				return retVal;
			}
			catch(IOException ie){
				logger.log(Level.WARNING, "IO Error occurred in getNetworkStatus", ie);
				logger.log(Level.INFO, ie.getMessage());
				return RFIDResults.RFID_COMM_SEND_ERROR;
			}
			finally {
				releaseLock();
			}
			
		} else {
			logError(RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE,"LOCK_ACQUIRE_FAILURE in getNetworkStatus");
			return RFIDResults.RFID_API_LOCK_ACQUIRE_FAILURE;
		}
	}


}

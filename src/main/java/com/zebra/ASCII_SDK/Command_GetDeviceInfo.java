package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 
 * Command: GetDeviceInfo
 * 
 * Returns a reader’s device info like battery, power, trigger or cradle status
 *
 */
public class Command_GetDeviceInfo extends Command {
	/** This command's name */
	public static final String commandName = "GetDeviceInfo";
	
	 public COMMAND_TYPE getCommandType()
		{
			return COMMAND_TYPE.COMMAND_GETDEVICEINFO;
		}

	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

	/**  
	 * The on cradle status. When true, the reader is on the cradle.
	 */
	private boolean cradleStatus;
		/**  
	 * The battery flag
	 */
	private boolean battery;
			/**  
	 * The temperature flag
	 */
	private boolean temperature;
			/**  
	 * The power flag
	 */
	private boolean power;
			/**  
	 * The trigger flag
	 */
	private boolean trigger;
	//Defaults
	public Command_GetDeviceInfo()
	{
		// All five keys must be seeded here. ToString unboxes each lookup, so a missing key would
		// throw a NullPointerException.
		_paramPresentDict.put("battery", false);
		_paramPresentDict.put("temperature", false);
		_paramPresentDict.put("power", false);
		// The cradle key is "cradle". setCradleStatus, ToString and FromString all use this key.
		_paramPresentDict.put("cradle", false);
		_paramPresentDict.put("trigger", false);
	}
	
	public boolean getOnCradleStatus() {
		return this.cradleStatus;
	}
		
	public void setCradleStatus(boolean cradleStatus) {
		_paramPresentDict.put("cradle", true);
		this.cradleStatus = cradleStatus;
	}	
	
	/**
	 * Gets the battery flag
	 * @return A flag indicating battery is enabled
	 */
	public boolean getbattery() {
		return this.battery;
	}
		
	/**
	 * Sets the battery flag
	 * @param value
	 */
	public void setbattery(boolean value) {
		_paramPresentDict.put("battery", true);
		this.battery = value;
	}	
	
		/**
	 * Gets the temperature flag
	 * @return A flag indicating temperature is enabled
	 */
	public boolean gettemperature() {
		return this.temperature;
	}
		
	/**
	 * Sets the temperature flag
	 * @param value
	 */
	public void settemperature(boolean value) {
		_paramPresentDict.put("temperature", true);
		this.temperature = value;
	}	
			/**
	 * Gets the power flag
	 * @return A flag indicating power is enabled
	 */
	public boolean getpower() {
		return this.power;
	}
		
	/**
	 * Sets the power flag
	 * @param value
	 */
	public void setpower(boolean value) {
		_paramPresentDict.put("power", true);
		this.power = value;
	}	
				/** 
	 * Gets the trigger flag
	 * @return A flag indicating trigger is enabled
	 */
	public boolean getTrigger() {
		return this.trigger;
	}
	
	/**
	 * Sets the trigger flag
	 * @param value
	
	 */
	public void setTrigger(boolean value) {
		_paramPresentDict.put("trigger", true);
		this.trigger = value;
	}	
	    @Override
		public String ToString() {
			StringBuilder sb = new StringBuilder();
			sb.append(commandName.toLowerCase(Locale.ENGLISH));
			
			// A node is written only when its flag is marked and its value is true, so setting
			// false emits nothing. The order is fixed as battery, temperature, power, cradle,
			// trigger. With battery and trigger true, the output is "getdeviceinfo .battery
			// .trigger".
			if (_paramPresentDict.get("battery")) {
				if(this.battery)
					sb.append(" " + ".battery".toLowerCase(Locale.ENGLISH));				
			}
			
			if (_paramPresentDict.get("temperature")) {
				if(this.temperature)
					sb.append(" " + ".temperature".toLowerCase(Locale.ENGLISH));				
			}
			
			if (_paramPresentDict.get("power")) {
				if(this.power)
					sb.append(" " + ".power".toLowerCase(Locale.ENGLISH));				
			}
			
			if (_paramPresentDict.get("cradle")) {
				if(this.cradleStatus)
					sb.append(" " + ".cradle".toLowerCase(Locale.ENGLISH));				
			}
			
			if (_paramPresentDict.get("trigger")) {
				if(this.trigger)
					sb.append(" " + ".trigger".toLowerCase(Locale.ENGLISH));				
			}
			
						
			return sb.toString();
		}		
		
		@Override
		public void FromString(String str) {
			String cmd_part = str.split(",")[0];
			String[] cmd_parts = cmd_part.split("\\.");	
			
			String val = null;							
			
		
			// An absent node forces its value to false but keeps whatever present flag was already
			// stored.
			boolean hasNode = ASCIIUtil.IsNodePresent(cmd_parts, "battery");
			if (hasNode) {
				_paramPresentDict.put("battery", true);
				this.battery = true;
			}else
				this.battery = false;
			
			hasNode = ASCIIUtil.IsNodePresent(cmd_parts, "temperature");
			if (hasNode) {
				_paramPresentDict.put("temperature", true);
				this.temperature = true;
			}else
				this.temperature = false;
			
			hasNode = ASCIIUtil.IsNodePresent(cmd_parts, "power");
			if (hasNode) {
				_paramPresentDict.put("power", true);
				this.power = true;
			}else
				this.power = false;
			
			// Incoming text uses "onCradle", while ToString writes ".cradle".
			hasNode = ASCIIUtil.IsNodePresent(cmd_parts, "onCradle");
			if (hasNode) {
				_paramPresentDict.put("cradle", true);
				this.cradleStatus = true;
			}else
				this.cradleStatus = false;
			
			hasNode = ASCIIUtil.IsNodePresent(cmd_parts, "trigger");
			if (hasNode) {
				_paramPresentDict.put("trigger", true);
				this.trigger = true;
			}else
				this.trigger = false;
			
			
			
		}

}

/*
 * Builds and parses the text form of the wpaconfig command. Each setter stores a value and marks
 * its key in presentFlags. ToString writes the lowercased command name, then one dotted node for
 * each marked key, in a fixed order. FromString fills the fields and marks from the first
 * comma-separated part of a string. The command option is passed in as an enum and turned into its
 * word through wifi_cmdmap, which the constructor fills before any setter can run.
 */
package com.zebra.ASCII_SDK;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Wpaconfig extends Command 
{
	/**
	 * Records which optional parts have been set. Each key ends in a space and must match
	 * character for character in the constructor, the setters and ToString, because ToString
	 * unboxes the value it looks up.
	 */
	private Map<String, Boolean> presentFlags = null;
	
	
	public static final String commandName = "wpaconfig"; 
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_WPACONFIG;
	}
	
	private String wpaCommand;
	public String get_wpaconfigCommand()
	{
		return wpaCommand;
	}
	/**
	 * Turns the enum into its wire word through wifi_cmdmap. For example, WIFI_SCAN gives "scan",
	 * and ToString then writes "wpaconfig .option scan".
	 */
	public void set_wpaconfigCommand(ENUM_WIFI_COMMAND_TYPE cmd)
	{
		presentFlags.put("Command ", true);
		if(wifi_cmdmap.size() > 0 && wifi_cmdmap != null)
			wpaCommand  = wifi_cmdmap.get(cmd);
			
	}
	/**
	 * Public, so callers can replace or add entries; the constructor puts in one word for each
	 * command type it lists.
	 */
	public EnumMap<ENUM_WIFI_COMMAND_TYPE, String> wifi_cmdmap;
	
	
	
	private String wifiSsid;
	public String get_wifissid()
	{
		return wifiSsid;
	}
	public void set_wifissid(String value)
	{
		presentFlags.put("ssid ", true);
		this.wifiSsid = value;
	}
	
	private String wifiPassword;
	public String get_wifipassword()
	{
		return wifiPassword;
	} 
	public void set_wifipassword(String value)
	{
		presentFlags.put("password ", true);
		this.wifiPassword = value;
	}
	
	private EnumMap<ENUM_WIFI_PROTOCOL_TYPE, String> protocolMap;
	
	public Param_WifiConfig Paramwificonfig = null;
	
	public Param_WifiConfig get_paramwificonfig()
	{
		return Paramwificonfig;
	}
	/**
	 * ToString writes the config only when this flag is set and the reference is non-null.
	 */
	public void set_paramwificonfig(Param_WifiConfig config)
	{
		presentFlags.put("config ", true);
		this.Paramwificonfig = config;
	}
	
	
	
	/**
	 * Every key starts as false, so each lookup in ToString finds an entry.
	 */
	public Command_Wpaconfig()
	{
		presentFlags = new HashMap<String, Boolean>();
		presentFlags.put("Command ", false);
		presentFlags.put("ssid ", false);
		presentFlags.put("password ", false);
		presentFlags.put("config ", false);
		wifi_cmdmap = new EnumMap<ENUM_WIFI_COMMAND_TYPE, String>(ENUM_WIFI_COMMAND_TYPE.class);
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SETCONFIG, "set" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_GETSTATUS, "status" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ENABLE, "enable" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISABLE, "disable" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_ADDBSS, "add" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DELETEBSS, "delete" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_lISTBSS, "list" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SAVEBSS, "save" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_SCAN, "scan" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_CONNECT, "connect" );
		wifi_cmdmap.put(ENUM_WIFI_COMMAND_TYPE.WIFI_DISCONNECT, "disconnect" );
		protocolMap = new EnumMap<ENUM_WIFI_PROTOCOL_TYPE, String>(ENUM_WIFI_PROTOCOL_TYPE.class);
		protocolMap.put(ENUM_WIFI_PROTOCOL_TYPE.WPAPSK, "WPA-PSK" );
		protocolMap.put(ENUM_WIFI_PROTOCOL_TYPE.IEEE8021X, "IEE8021X" );
	}
	
	@Override
	public String ToString()
	{
		StringBuilder sbd = new StringBuilder();
		sbd.append(commandName.toLowerCase(Locale.ENGLISH));
		// Parts are appended in this fixed order: option, ssid, password, then config.
		if(presentFlags.get("Command ").booleanValue() == true)
		{
			String tempCmdName = ".option "; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH));
			sbd.append(wpaCommand);
		
		}
		if(presentFlags.get("ssid ").booleanValue() == true)
		{
			String tempCmdName = ".ssid "; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH));
			sbd.append(wifiSsid);
		
		}
		if(presentFlags.get("password ").booleanValue() == true)
		{
			String tempCmdName = ".password "; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(wifiPassword);
		
		}
		// The config text is appended directly, with no separator added here.
		if(presentFlags.get("config ").booleanValue() == true && Paramwificonfig != null)
		{
			
			sbd.append(Paramwificonfig.ToString());
		
		}
		
		
		
		
		return sbd.toString();		
	}
	
	@Override
	public void FromString(String cmdStr) 
	{
		// Only the text before the first comma is split into dot-separated nodes; a string with no
		// comma is used whole.
		String[]cmdParts = cmdStr.split(",");		
		String[] nodes = cmdParts[0].split("\\.");
		String value = null;
		value = ASCIIUtil.GetNodeValue(nodes, "Command");
		// A node that is missing or blank leaves its field and flag as they were, so an object
		// that is reused keeps its earlier values.
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.wpaCommand = value;
			presentFlags.put("Command ", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "ssid");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.wifiSsid = value;
			presentFlags.put("ssid ", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "password");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.wifiPassword = value;
			presentFlags.put("password ", true);
		}
	
		
	}
	
}

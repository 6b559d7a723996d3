package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
///  This command is used to change various network parameters such as IP address, DNS info and also to disable networking
///       
///       // IP address of the radio.
///      .ipaddr
/// 
///        // Name server address.
///      .dns
/// 
///        // Gateway address for the radio.
///      .gateway
/// 
///        // Subnet mask for the radio.
///       .netmask
/// 
///        // Whether networking is enabled for reader
///       .status
///        // Disable the execution of network command
///       .noexec
/// 
/// </summary>
public class Command_NetworkConfig extends Command
{
	/**
	 * Already lower case, so the lowering in ToString leaves "network" as is.
	 */
	public static final String commandName = "network";
	/**
	 * Flags the fields given by a setter or by FromString. Only flagged keys are written.
	 */
	private Map<String, Boolean> setKeys;	
	private String ipAddress, netmask, dns, gateway;
	private boolean status,noexec;
			
	public Command_NetworkConfig()
	{
		setKeys = new HashMap<String, Boolean>();
		// The flag and the parsed node use "ipaddress", but ToString writes the key as ".ipaddr".
		setKeys.put("ipaddress", false);
		setKeys.put("netmask", false);
		setKeys.put("dns", false);
		setKeys.put("gateway", false);
		setKeys.put("status", false);
		setKeys.put("noexec", false);
	}
	
		
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_NETWORK;
	}
 
	public String getipaddress() { return ipAddress; }
	public void setipaddress(String value) { 
		setKeys.put("ipaddress", true);
		ipAddress = value; 
	}
	
	public String getnetmask() { return netmask; }
	public void setnetmask(String value) 
	{ 
		setKeys.put("netmask", true);
		netmask = value; 
	}

	public String getdns() { return dns; }
	public void setdns(String value) 
	{ 
		setKeys.put("dns", true);
		dns = value; 
	}
	
	public String getgateway() { return gateway; }
	public void setgateway(String value) 
	{ 
		setKeys.put("gateway", true);
		gateway = value; 
	}

	public boolean getStatus() { return status; }
	public void setstatus(boolean value) 
	{ 
		setKeys.put("status", true);
		status = value; 
	}
	
	public boolean getnoexec() { return noexec; }
	public void setnoexec(boolean value) 
	{ 
		setKeys.put("noexec", true);
		noexec = value; 
	}	

    @Override
	public String ToString()
	{		
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
		//Level 1 key
		if(setKeys.get("ipaddress"))
		{
			cmdString.append(" " + ".ipaddr".toLowerCase(Locale.ENGLISH) + " ");	
			// A field flagged by a setter call with null is written as the text "null".
			cmdString.append(ipAddress);
		}
		//Level 1 key
		if(setKeys.get("netmask"))
		{
			cmdString.append(" " + ".netmask".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(netmask);
		}
		//Level 1 key
		if(setKeys.get("dns"))
		{
			cmdString.append(" " + ".dns".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(dns);
		}
		//Level 1 key
		if(setKeys.get("gateway"))
		{
			cmdString.append(" " + ".gateway".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(gateway);
		}		
		//Level 1 key
		if(setKeys.get("status"))
		{
			// Booleans are bare switches: true adds the key with no value. False adds nothing, so
			// on output setting false looks the same as never setting it.
			if(status)
			{
			   cmdString.append(" " + ".status".toLowerCase(Locale.ENGLISH)); 
			}	
		}
		//Level 1 key
		if(setKeys.get("noexec"))
		{
			if(noexec)
			{
			   cmdString.append(" " + ".noexec".toLowerCase(Locale.ENGLISH)); 
			}	
		}		
		return cmdString.toString();
	}

    @Override
	public void FromString(String inputString) 
	{		
		// Only the text before the first comma is searched. Absent string keys keep their earlier
		// values and flags.
		String[] nodes = inputString.split(",")[0].split("\\.");
	    String value;
	    //Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "ipaddress");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    ipAddress = value;
		    setKeys.put("ipaddress", true);
		}
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "netmask");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
			netmask= value;
		    setKeys.put("netmask", true);
		}		
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "dns");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		     dns = value;
		    setKeys.put("dns", true);
		}
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "gateway");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		     gateway = value;
		    setKeys.put("gateway", true);
		}		

		//Level 1 key
		if(ASCIIUtil.IsNodePresent(nodes, "status"))
		{
		  setKeys.put("status", true);
		  status= true;
		}
		else
		{
			status= false;
		}
		
		//Level 1 key
		if(ASCIIUtil.IsNodePresent(nodes, "noexec"))
		{
		  setKeys.put("noexec", true);
		  noexec= true;
		}
		else
		{
			noexec= false;
		}			
	}

}

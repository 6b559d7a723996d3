/*
 * Models the network command: four string settings are written as name-value pairs and two
 * switches as bare names. Setters and FromString flag fields as present in a shared map. ToString
 * emits "network" plus each flagged pair in a fixed order, then ".status" and ".noexec" only when
 * each is both flagged and true. FromString reads the text before the first comma, copies string
 * values as given and sets each switch from whether its name appears.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_NetworkConfig extends Command
{
	@Override
	public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_NETWORK; }

	public static final String commandName = "network";
								
	private String ipaddress;

	private String netmask;

	private String dns;

	private String gateway;

	private boolean status;

	private boolean noexec;

	/**
	 * Every key is seeded false in the constructor; ToString unboxes each lookup, so a key must
	 * exist before it is read.
	 */
	private Map<String, java.lang.Boolean> _paramPresentDict = new HashMap<String, java.lang.Boolean>();
	
	public Command_NetworkConfig() 
	{
		_paramPresentDict.put("ipaddress",false);
		_paramPresentDict.put("netmask",false);
		_paramPresentDict.put("dns",false);
		_paramPresentDict.put("gateway",false);
		_paramPresentDict.put("status",false);
		_paramPresentDict.put("noexec",false);
	}

	
	public String getipaddress(){ return ipaddress; } 
	/**
	 * The value is stored as given with no format check; a null value is flagged and written as
	 * "null" by the StringBuilder.
	 */
	public void setipaddress(String value) { _paramPresentDict.put("ipaddress",true); this.ipaddress = value; } 
	
	
	public String getnetmask(){ return netmask; } 
	public void setnetmask(String value) { _paramPresentDict.put("netmask",true); this.netmask = value; } 
	
	
	public String getdns(){ return dns; } 
	public void setdns(String value) { _paramPresentDict.put("dns",true); this.dns = value; } 
	
	
	public String getgateway(){ return gateway; } 
	public void setgateway(String value) { _paramPresentDict.put("gateway",true); this.gateway = value; } 
	
	
	public boolean getStatus(){ return status; } 
	public void setstatus(boolean value) { _paramPresentDict.put("status",true); this.status = value; } 
	
	
	public boolean getnoexec(){ return noexec; } 
	public void setnoexec(boolean value) { _paramPresentDict.put("noexec",true); this.noexec = value; } 
	
	
	@Override
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		
		sb.append(commandName.toLowerCase(Locale.ENGLISH));

		if (_paramPresentDict.get("ipaddress"))
		{
			// The IP address is written under the key "ipaddr", not the field name.
			sb.append(" " + "." + ("ipaddr").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(ipaddress);
		}

		if (_paramPresentDict.get("netmask"))
		{
			sb.append(" " + "." + ("netmask").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(netmask);
		}

		if (_paramPresentDict.get("dns"))
		{
			sb.append(" " + "." + ("dns").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(dns);
		}

		if (_paramPresentDict.get("gateway"))
		{
			sb.append(" " + "." + ("gateway").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(gateway);
		}

		// A switch needs both its flag and a true value. setstatus(false) alone flags the switch
		// but adds nothing, so the line reads just "network".
		if (_paramPresentDict.get("status") && status)
			sb.append(" " + "." + ("status").toLowerCase(Locale.ENGLISH));

		if (_paramPresentDict.get("noexec") && noexec)
			sb.append(" " + "." + ("noexec").toLowerCase(Locale.ENGLISH));
		return sb.toString();
		
	}
	
	@Override
	public void FromString(String str)
	{
		String val = null;
		// Only the part before the first comma is searched, split on '.'.
		String[] parameters = str.split(",")[0].split("\\.");
	
		val = ASCIIUtil.GetNodeValue(parameters,"ipaddress");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			ipaddress = val;
			_paramPresentDict.put("ipaddress",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"netmask");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			netmask = val;
			_paramPresentDict.put("netmask",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"dns");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			dns = val;
			_paramPresentDict.put("dns",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"gateway");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			gateway = val;
			_paramPresentDict.put("gateway",true);
		}
		// A switch is true exactly when its name is present. When the name is absent the switch is
		// set false but its flag is left as it was, which ToString treats the same as absent.
		if (ASCIIUtil.IsNodePresent(parameters, "status"))
		{
			_paramPresentDict.put("status",true);
			status = true;
		}
		else
			status = false;
		if (ASCIIUtil.IsNodePresent(parameters, "noexec"))
		{
			_paramPresentDict.put("noexec",true);
			noexec = true;
		}
		else
			noexec = false;
		
	}
	
}

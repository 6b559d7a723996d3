/*
 * Represents the connect command with two flags that carry no value and an optional password,
 * converting them to and from ASCII text. Setters and parsing mark parameters present in a shared
 * map. ToString writes a flag only when it is marked and true, and writes the password when it is
 * marked; for example, override true with password "abc" gives "connect .override .password abc".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_Connect
/// List of parameters in the structure and their get / set function
/// (1) boolean override 
/// (2) boolean disableLowPower 
/// (3) string password 
public class Command_Connect extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.COMMAND_CONNECT;
    }

    /**
     * Keys are seeded in the constructor because ToString unboxes each lookup directly.
     */
    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "Connect";

    private boolean override;
	private boolean disableLowPower;
	private String password;
	
	
    public Command_Connect()
	{
		_paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("override", false);
        _paramPresentDict.put("disableLowPower", false);
        _paramPresentDict.put("password", false);
	}

    /// Get/Set function for the parameter - override
    public boolean getoverride()
	{
        return override;
    }

    public void setoverride(boolean value)
	{
		_paramPresentDict.put("override", true);
        override = value;
    }

    /// Get/Set function for the parameter - disableLowPower
    public boolean getdisableLowPower()
	{
        return disableLowPower;
    }

    public void setdisableLowPower(boolean value)
	{
		_paramPresentDict.put("disableLowPower", true);
        disableLowPower = value;
    }

    /// Get/Set function for the parameter - password
    public String getpassword()
	{
        return password;
    }

    public void setpassword(String value)
	{
		_paramPresentDict.put("password", true);
        password = value;
    }

    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		if (_paramPresentDict.get("override") && override == true)
        {
			sb.append(" "+ ".override".toLowerCase(java.util.Locale.ENGLISH));
        }
		// The node name is lowercased too, so it is written as ".disablelowpower".
		if (_paramPresentDict.get("disableLowPower") && disableLowPower == true)
        {
			sb.append(" "+ ".disableLowPower".toLowerCase(java.util.Locale.ENGLISH));
        }
		if (_paramPresentDict.get("password"))
        {
				sb.append(" "+ ".password".toLowerCase(java.util.Locale.ENGLISH)+" ");
				// The password text is appended as given, with no case change or encoding.
				sb.append(password);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        // The nodes are the period-separated pieces of the text before the first comma.
        String[] parameters = str.split(",")[0].split("\\.");

        //override param
       if (ASCIIUtil.IsNodePresent(parameters, "override"))
        {
            _paramPresentDict.put("override", true);
            override = true;
        }
        else{
            // A missing flag resets the field to false but keeps any earlier presence mark;
            // ToString still skips it because the value is false.
            override = false;
        }
        //disableLowPower param
       if (ASCIIUtil.IsNodePresent(parameters, "disableLowPower"))
        {
            _paramPresentDict.put("disableLowPower", true);
            disableLowPower = true;
        }
        else{
            disableLowPower = false;
        }
        //password param
       val = ASCIIUtil.GetNodeValue(parameters, "password");
       // A blank or missing password keeps the previous one and its mark.
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          password = val;
          _paramPresentDict.put("password", true);
       }
    }
		
}

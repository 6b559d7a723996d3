/*
 * Models the untraceable command with up to three nested config objects and two optional values,
 * Password and CriteriaIndex. Setters and FromString record in _paramPresentDict which values were
 * given. ToString writes the command name, then ReportConfig, AccessConfig and UntraceableConfig
 * when they are non-null, then only the recorded values.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_untraceable extends Command {
	public static final String commandName = "untraceable";
	public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.COMMAND_UNTRACEABLE;}

    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;

    public Param_UntraceableConfig UntraceableConfig;


	/**
	 * Keys are seeded false in the constructor so that the unboxing checks in ToString never meet
	 * a null.
	 */
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>(); 
	
	private long Password;
	private short CriteriaIndex;
	
	

	/**
	 * Constructor
	 */
	public Command_untraceable() {
    	_paramPresentDict.put("Password", false);
    	_paramPresentDict.put("CriteriaIndex", false);
	}	


    public long getPassword() {
    	return Password;
    }
    public void setPassword(long value) {
    	_paramPresentDict.put("Password", true);
    	Password=value;
    }
    
    public short getCriteriaIndex() {
    	return CriteriaIndex;
    }
    public void setCriteriaIndex(short value) {
    	_paramPresentDict.put("CriteriaIndex", true);
    	CriteriaIndex=value;
    }
    


    /// <returns>The String of Command</returns>
    public String ToString() {
        StringBuilder sb = new StringBuilder();

        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        if (null != ReportConfig)
        {
            sb.append(ReportConfig.ToString());
        }
        if (null != AccessConfig)
        {
            sb.append(AccessConfig.ToString());
        }
        if (null != UntraceableConfig)
        {
            sb.append(UntraceableConfig.ToString());
        }
    	if(_paramPresentDict.get("Password")){
        	sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
        	// Uppercase hex with at least two digits: 10 becomes "0A" and 255 becomes "FF".
        	sb.append(String.format("%02X", Password));
        }
    	if(_paramPresentDict.get("CriteriaIndex")){
        	sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
        	sb.append(CriteriaIndex);
        }
        return sb.toString();
    }

    /// <summary>
    /// Set the class for the configuration parameters
    /// </summary>
    /// <param name="str">String of Command</param>
    public void FromString(String str) {
        String val = null;

        // Only the part before the first comma is split into dot-separated nodes for the two
        // values, while the config objects receive the whole string.
        String[] parameters = str.split(",")[0].split("\\.");


        // All three configs are rebuilt on each call and replace any that were set before, so
        // ToString afterwards appends each of them.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        UntraceableConfig = new Param_UntraceableConfig();
        UntraceableConfig.FromString(str);

        // A blank or missing node leaves the field and its flag unchanged. Password is parsed as
        // hex, the inverse of the format ToString uses.
        val = ASCIIUtil.GetNodeValue(parameters, "Password");
        if (! ASCIIUtil.isNullOrBlank(val)) {
            Password = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "Hex");
        	_paramPresentDict.put("Password", true);
        }
        val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
        if (! ASCIIUtil.isNullOrBlank(val)) {
            CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
        	_paramPresentDict.put("CriteriaIndex", true);
        }
        
        
    }
	
	
	
}

/*
 * Builds and parses the text form of a tag kill command. Setters store a value and mark its key in
 * setKeys. ToString emits only the marked keys, after the lowercased command name and any attached
 * report and access configuration text. FromString fills the fields and flags back from text.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
/// 
/// Kill tag.
  ///     .Password HEX       Password of tag to be terminated.
  /// 	.CriteriaIndex INT  Criteria index to be used.
/// 
/// </summary>
public class Command_Kill extends Command
{
	public static final String commandName = "Kill";
	/**
	 * The constructor seeds every key with false because ToString unboxes each lookup, and a
	 * missing entry would throw NullPointerException.
	 */
	private Map<String, Boolean> setKeys;	
	private long password;
	private short criteriaIndex;
	
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;
	
	public Command_Kill()
	{
		setKeys = new HashMap<String, Boolean>();
		setKeys.put("Password", false);
		setKeys.put("CriteriaIndex", false);		
	}
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_KILL;
	}
	
	
	public long getPassword() { return password; }
	public void setPassword(long value) { 
		setKeys.put("Password", true);
		password = value; 
	}
	
	public short getCriteriaIndex() { return criteriaIndex; }
	public void setCriteriaIndex(short value) 
	{ 
		setKeys.put("CriteriaIndex", true);
		criteriaIndex = value; 
	}

    @Override
	public String ToString()
	{		
		StringBuilder cmdString = new StringBuilder();
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
	    if(ReportConfig != null)
	    {
	    	//Level 1 key
	        cmdString.append(ReportConfig.ToString());
	    }
	    if(AccessConfig != null)
	    {
	    	cmdString.append(AccessConfig.ToString());
	    }
        //Level 1 key
		if(setKeys.get("Password"))
		{
			cmdString.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");	
			// The password is written as uppercase hex of at least two digits: 0xAB gives "AB" and
			// 5 gives "05". A negative long prints sixteen two's-complement digits.
			cmdString.append(String.format("%02X", password));
		}
		//Level 1 key
		if(setKeys.get("CriteriaIndex"))
		{
			cmdString.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(criteriaIndex);
		}			
		
		return cmdString.toString();
	}

    @Override
	public void FromString(String inputString) 
	{
	    // Only the text before the first comma is split at dots, so "kill .password AB
	    // .criteriaindex 1" yields "kill ", "password AB " and "criteriaindex 1".
	    String[] nodes = inputString.split(",")[0].split("\\.");
	    String value;
	    // Each call replaces both configurations and hands them the whole input, including
	    // anything after the first comma.
	    ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(inputString);
        AccessConfig = new Param_AccessConfig();
	    AccessConfig.FromString(inputString);
	    //Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "Password");
		// An absent or blank key keeps its earlier value and flag, because flags are never cleared
		// here.
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    password = (Long)ASCIIUtil.ParseValueTypeFromString(value, "long", "Hex");
		    setKeys.put("Password", true);
		}
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short","");
		    setKeys.put("CriteriaIndex", true);
		}		
	}

}

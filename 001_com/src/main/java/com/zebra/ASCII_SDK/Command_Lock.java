/*
 * Builds and parses the text form of a tag lock command. It carries a hex password, a criteria
 * index and five access permission values, for the kill password, access password, EPC, TID and
 * user memory. Setters store a value and mark its key in setKeys. ToString writes the lowercased
 * command name, any attached report and access configuration text, and then each marked key in a
 * fixed order. FromString rebuilds both configurations from the whole input and reads the level 1
 * keys from the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
/// 
  /// Lock tag.
  /// 
  ///     .Password HEX   Password of tag to be locked.
  ///     .KillPwd ENUM   Kill password tag memory access permission (ENUM_ACCESS_PERMISSIONS).
  ///     .AccessPwd ENUM Access password tag memory access permission (ENUM_ACCESS_PERMISSIONS).
  ///     .EpcMem ENUM    EPC bank tag memory access permission (ENUM_ACCESS_PERMISSIONS)
  ///     .TidMem ENUM    TID bank tag memory access permission (ENUM_ACCESS_PERMISSIONS)
  ///     .UserMem ENUM   User bank tag memory access permission (ENUM_ACCESS_PERMISSIONS)
  /// 
  /// 	.CriteriaIndex INT  Criteria index to be used.
/// 
/// </summary>
public class Command_Lock extends Command
{
	public static final String commandName = "Lock";
	/**
	 * The constructor seeds these key flags with false. ToString unboxes each entry, so any key
	 * used there must be seeded or the lookup yields null and throws NullPointerException.
	 */
	private Map<String, Boolean> setKeys;	
	private long password;
	/**
	 * Each permission stays null until it is set. ToString dereferences a permission only when its
	 * flag is true, and only the setters and FromString set that flag.
	 */
	private ENUM_ACCESS_PERMISSIONS killPwd, accessPwd, epcMem,tidMem, userMem;
	private short criteriaIndex;
	
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;
	
	public Command_Lock()
	{
		setKeys = new HashMap<String, Boolean>();
		setKeys.put("Password", false);
		setKeys.put("KillPwd", false);
		setKeys.put("AccessPwd", false);
		setKeys.put("EpcMem", false);
		setKeys.put("TidMem", false);
		setKeys.put("UserMem", false);
		setKeys.put("CriteriaIndex", false);		
	}
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_LOCK;
	}
	
	
	public long getPassword() { return password; }
	public void setPassword(long value) { 
		setKeys.put("Password", true);
		password = value; 
	}
	
	public ENUM_ACCESS_PERMISSIONS getKillPwd() { return killPwd; }
	public void setKillPwd(ENUM_ACCESS_PERMISSIONS value) 
	{
	    // UNKNOWN is rejected with IllegalArgumentException before any state changes, so a failed
	    // call leaves the previous value and flag as they were. The other four permission setters
	    // follow the same rule.
	    if(value != ENUM_ACCESS_PERMISSIONS.UNKNOWN)
	    {
    		setKeys.put("KillPwd", true);
    		killPwd = value; 
    		
    		setKeys.put("KillPwd", true);
    		killPwd = value; 	    	
	    }
	    else
	    {
	        throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid"); 
	    }
	}
	
	public ENUM_ACCESS_PERMISSIONS getAccessPwd() { return accessPwd; }
	public void setAccessPwd(ENUM_ACCESS_PERMISSIONS value) 
	{ 
        if(value != ENUM_ACCESS_PERMISSIONS.UNKNOWN)
        {
    		setKeys.put("AccessPwd", true);
    		accessPwd = value; 
    		
    		setKeys.put("AccessPwd", true);
    		accessPwd = value; 
        }
        else
        {
            throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid"); 
        }
	}
	
	
	public ENUM_ACCESS_PERMISSIONS getEpcMem() { return epcMem; }
	public void setEpcMem(ENUM_ACCESS_PERMISSIONS value) 
	{ 
        if(value != ENUM_ACCESS_PERMISSIONS.UNKNOWN)
        {		
    		setKeys.put("EpcMem", true);
    		epcMem = value; 
    		
    		setKeys.put("EpcMem", true);
    		epcMem = value; 
        }
        else
        {
            throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid"); 
        }
	}

	
	public ENUM_ACCESS_PERMISSIONS getTidMem() { return tidMem; }
	public void setTidMem(ENUM_ACCESS_PERMISSIONS value) 
	{ 
        if(value != ENUM_ACCESS_PERMISSIONS.UNKNOWN)
        {
    		setKeys.put("TidMem", true);
    		tidMem = value; 
    		
    		setKeys.put("TidMem", true);
    		tidMem = value; 
        }
        else
        {
            throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid"); 
        }
	}
	
	public ENUM_ACCESS_PERMISSIONS getUserMem() { return userMem; }
	public void setUserMem(ENUM_ACCESS_PERMISSIONS value) 
	{ 
        if(value != ENUM_ACCESS_PERMISSIONS.UNKNOWN)
        {
    		setKeys.put("UserMem", true);
    		userMem = value; 
    		
    		setKeys.put("UserMem", true);
    		userMem = value; 
        }
        else
        {
            throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid"); 
        }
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
		
	    // The configuration text comes straight after the command name and before every level 1
	    // key.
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
			// %02X gives uppercase hex of at least two digits: 0x1234 becomes "1234" and 0xF
			// becomes "0F". A negative long prints sixteen two's-complement digits.
			cmdString.append(String.format("%02X", password));
		}
		//Level 1 key
		if(setKeys.get("KillPwd"))
		{
			cmdString.append(" " + ".KillPwd".toLowerCase(Locale.ENGLISH) + " ");	
			// Each permission is written as its getEnumValue() result, not its Java name. The
			// permission keys always appear in the order killpwd, accesspwd, epcmem, tidmem,
			// usermem, whatever order the setters ran in.
			cmdString.append(killPwd.getEnumValue());
		}
		//Level 1 key
		if(setKeys.get("AccessPwd"))
		{
			cmdString.append(" " + ".AccessPwd".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(accessPwd.getEnumValue());
		}
		//Level 1 key
		if(setKeys.get("EpcMem"))
		{
			cmdString.append(" " + ".EpcMem".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(epcMem.getEnumValue());
		}
		//Level 1 key
		if(setKeys.get("TidMem"))
		{
			cmdString.append(" " + ".TidMem".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(tidMem.getEnumValue());
		}
		//Level 1 key
		if(setKeys.get("UserMem"))
		{
			cmdString.append(" " + ".UserMem".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(userMem.getEnumValue());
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
	    // For example, "lock .password 1234 .epcmem 2, extra" keeps "lock .password 1234 .epcmem
	    // 2" and splits it at dots into "lock ", "password 1234 " and "epcmem 2".
	    String[] nodes = inputString.split(",")[0].split("\\.");
	    String value;
		
	    // Both configurations are replaced on each call and given the full input, including
	    // anything after the first comma, so configurations attached earlier are discarded.
	    ReportConfig = new Param_ReportConfig();
	    ReportConfig.FromString(inputString);
	    
	    AccessConfig = new Param_AccessConfig();
	    AccessConfig.FromString(inputString);	    
	    
	    //Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "Password");
		// A key that is missing or blank in the input keeps its earlier value and flag, because
		// FromString never clears a flag.
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    password = (Long)ASCIIUtil.ParseValueTypeFromString(value, "long", "Hex");
		    setKeys.put("Password", true);
		}
		//Level 1 key
		value = ASCIIUtil.GetNodeValue(nodes, "KillPwd");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    // The text goes straight through getEnum into the field, without the setter's UNKNOWN
		    // check.
		    killPwd = ENUM_ACCESS_PERMISSIONS.getEnum(value);
		    setKeys.put("KillPwd", true);
		}		
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "AccessPwd");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    accessPwd = ENUM_ACCESS_PERMISSIONS.getEnum(value);
		    setKeys.put("AccessPwd", true);
		}
		//Level 1 key
		value = ASCIIUtil.GetNodeValue(nodes, "EpcMem");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    epcMem = ENUM_ACCESS_PERMISSIONS.getEnum(value);
		    setKeys.put("EpcMem", true);
		}		
		//Level 1 key
		value = ASCIIUtil.GetNodeValue(nodes, "TidMem");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    tidMem = ENUM_ACCESS_PERMISSIONS.getEnum(value);
		    setKeys.put("TidMem", true);
		}
		//Level 1 key
		value = ASCIIUtil.GetNodeValue(nodes, "UserMem");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    userMem = ENUM_ACCESS_PERMISSIONS.getEnum(value);
		    setKeys.put("UserMem", true);
		}		
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    // The criteria index is parsed with no "Hex" format, unlike the password above, which
		    // is parsed as hex.
		    criteriaIndex = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short","");
		    setKeys.put("CriteriaIndex", true);
		}		
	}
}

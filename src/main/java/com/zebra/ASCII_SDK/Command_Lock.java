/*
 * Models a lock request as an ASCII command line. Setters and FromString record each field
 * together with a presence flag in a shared map, and ToString rebuilds the line from the flagged
 * fields only. The line starts with the lower-cased name "lock", then the ReportConfig and
 * AccessConfig text when those are set, then one " .name value" pair per present field in a fixed
 * order. FromString reads the fields from the text before the first comma and fills the two config
 * parts from the whole string.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Lock extends Command
{
	@Override
	public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_LOCK; }

	public static final String commandName = "Lock";
								
	/**
	 * Stored as a long and written in upper-case hex with at least two digits: 0x1A2B gives "1A2B"
	 * and 5 gives "05".
	 */
	private long Password;

	private ENUM_ACCESS_PERMISSIONS KillPwd;

	private ENUM_ACCESS_PERMISSIONS AccessPwd;

	private ENUM_ACCESS_PERMISSIONS EpcMem;

	private ENUM_ACCESS_PERMISSIONS TidMem;

	private ENUM_ACCESS_PERMISSIONS UserMem;

	private short CriteriaIndex;

	/**
	 * Holds one flag per optional field, and ToString writes only flagged fields. Every key must
	 * be seeded in the constructor, because ToString unboxes each get result and a missing key
	 * would throw NullPointerException.
	 */
	private Map<String, java.lang.Boolean> _paramPresentDict = new HashMap<String, java.lang.Boolean>();
	
	public Command_Lock() 
	{
		_paramPresentDict.put("Password",false);
		_paramPresentDict.put("KillPwd",false);
		_paramPresentDict.put("AccessPwd",false);
		_paramPresentDict.put("EpcMem",false);
		_paramPresentDict.put("TidMem",false);
		_paramPresentDict.put("UserMem",false);
		_paramPresentDict.put("CriteriaIndex",false);
	}

	
	public long getPassword(){ return Password; } 
	public void setPassword(long value) { _paramPresentDict.put("Password",true); this.Password = value; } 
	
	
	public ENUM_ACCESS_PERMISSIONS getKillPwd(){ return KillPwd; } 
	/**
	 * UNKNOWN is rejected before the flag is touched, so a failed call leaves the field unflagged
	 * and absent from the output.
	 */
	public void setKillPwd(ENUM_ACCESS_PERMISSIONS value) 			
	{
	    if(value == ENUM_ACCESS_PERMISSIONS.UNKNOWN)
		{
	    	throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}
		_paramPresentDict.put("KillPwd",true); 
		KillPwd = value; 
		_paramPresentDict.put("KillPwd",true); 
		KillPwd = value;
		
	} 
	
	

	public ENUM_ACCESS_PERMISSIONS getAccessPwd(){ return AccessPwd; } 
	public void setAccessPwd(ENUM_ACCESS_PERMISSIONS value) 			
	{
	    if(value == ENUM_ACCESS_PERMISSIONS.UNKNOWN)
		{
	    	throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}
		_paramPresentDict.put("AccessPwd",true); 
		AccessPwd = value; 
		_paramPresentDict.put("AccessPwd",true); 
		AccessPwd = value;
		
	} 
	
	

	public ENUM_ACCESS_PERMISSIONS getEpcMem(){ return EpcMem; } 
	public void setEpcMem(ENUM_ACCESS_PERMISSIONS value) 			
	{
	    if(value == ENUM_ACCESS_PERMISSIONS.UNKNOWN)
		{
	    	throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}
		_paramPresentDict.put("EpcMem",true); 
		EpcMem = value; 
		_paramPresentDict.put("EpcMem",true); 
		EpcMem = value;
		
	} 
	
	

	public ENUM_ACCESS_PERMISSIONS getTidMem(){ return TidMem; } 
	public void setTidMem(ENUM_ACCESS_PERMISSIONS value) 			
	{
	    if(value == ENUM_ACCESS_PERMISSIONS.UNKNOWN)
		{
	    	throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}
		_paramPresentDict.put("TidMem",true); 
		TidMem = value; 
		_paramPresentDict.put("TidMem",true); 
		TidMem = value;
		
	} 
	
	

	public ENUM_ACCESS_PERMISSIONS getUserMem(){ return UserMem; } 
	public void setUserMem(ENUM_ACCESS_PERMISSIONS value) 			
	{
	    if(value == ENUM_ACCESS_PERMISSIONS.UNKNOWN)
		{
	    	throw new IllegalArgumentException("The argument ENUM_ACCESS_PERMISSIONS.UNKNOWN is not a valid");
		}
		_paramPresentDict.put("UserMem",true); 
		UserMem = value; 
		_paramPresentDict.put("UserMem",true); 
		UserMem = value;
		
	} 
	
	

	public short getCriteriaIndex(){ return CriteriaIndex; } 
	public void setCriteriaIndex(short value) { _paramPresentDict.put("CriteriaIndex",true); this.CriteriaIndex = value; } 
	
	
	/**
	 * Public and optional: ToString skips it when null, and each FromString call replaces it.
	 */
	public Param_ReportConfig ReportConfig;
    
	public Param_AccessConfig AccessConfig;
    
	@Override
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		
		// The output starts with "lock"; the ENGLISH locale keeps the lower-casing independent of
		// the device locale.
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		

		// Null config parts are skipped, and their text goes straight after the name with no
		// separator added here.
		if (null != ReportConfig)
		{
			sb.append(ReportConfig.ToString());
		}

		if (null != AccessConfig)
		{
			sb.append(AccessConfig.ToString());
		}

		// Fields are written in this fixed order whatever order the setters were called in. With
		// no config parts set, setCriteriaIndex(2) then setPassword(0x1F) gives "lock .password 1F
		// .criteriaindex 2".
		if (_paramPresentDict.get("Password"))
		{
			sb.append(" " + "." + ("Password").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(String.format("%02X", Password));
		}

		if (_paramPresentDict.get("KillPwd"))
		{
			sb.append(" " + "." + ("KillPwd").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(KillPwd.getEnumValue());
		}

		if (_paramPresentDict.get("AccessPwd"))
		{
			sb.append(" " + "." + ("AccessPwd").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(AccessPwd.getEnumValue());
		}

		if (_paramPresentDict.get("EpcMem"))
		{
			sb.append(" " + "." + ("EpcMem").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(EpcMem.getEnumValue());
		}

		if (_paramPresentDict.get("TidMem"))
		{
			sb.append(" " + "." + ("TidMem").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(TidMem.getEnumValue());
		}

		if (_paramPresentDict.get("UserMem"))
		{
			sb.append(" " + "." + ("UserMem").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(UserMem.getEnumValue());
		}

		if (_paramPresentDict.get("CriteriaIndex"))
		{
			sb.append(" " + "." + ("CriteriaIndex").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(CriteriaIndex);
		}
		return sb.toString();
		
	}
	
	@Override
	public void FromString(String str)
	{
		String val = null;
		// Only the text before the first comma is searched, split on '.'. For example, "lock
		// .password 1A .criteriaindex 3, x" yields the pieces "lock ", "password 1A " and
		// "criteriaindex 3".
		String[] parameters = str.split(",")[0].split("\\.");

		// The config parts are rebuilt on every call and receive the whole string, commas
		// included, unlike the fields below.
		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(str);
	
		AccessConfig = new Param_AccessConfig();
		AccessConfig.FromString(str);
	
		// A field that is missing or blank in the text keeps its earlier value and flag; nothing
		// here clears a flag.
		val = ASCIIUtil.GetNodeValue(parameters,"Password");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			// The "Hex" format argument matches the hex form that ToString writes for the
			// password.
			Password = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "Hex");
			_paramPresentDict.put("Password",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"KillPwd");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			KillPwd = ENUM_ACCESS_PERMISSIONS.getEnum(val);
			_paramPresentDict.put("KillPwd",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"AccessPwd");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			AccessPwd = ENUM_ACCESS_PERMISSIONS.getEnum(val);
			_paramPresentDict.put("AccessPwd",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"EpcMem");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			EpcMem = ENUM_ACCESS_PERMISSIONS.getEnum(val);
			_paramPresentDict.put("EpcMem",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"TidMem");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			TidMem = ENUM_ACCESS_PERMISSIONS.getEnum(val);
			_paramPresentDict.put("TidMem",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"UserMem");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			UserMem = ENUM_ACCESS_PERMISSIONS.getEnum(val);
			_paramPresentDict.put("UserMem",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"CriteriaIndex");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("CriteriaIndex",true);
		}
		
	}
	
}

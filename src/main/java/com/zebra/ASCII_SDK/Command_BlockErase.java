/*
 * Builds the blockerase command line from typed fields and reads one back. Each setter records in
 * a presence map that its parameter was given, and ToString writes only the recorded parameters,
 * after any report and access option text. FromString fills fields and marks them present as it
 * finds them.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds and parses the "blockerase" command, which erases a memory bank region; only parameters
 * marked present are written.
 */
public class Command_BlockErase extends Command
{
	@Override
	public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_BLOCKERASE; }

	/**
	 * Lower-cased when written, so the line starts with "blockerase".
	 */
	public static final String commandName = "BlockErase";
								
	private long Password;

	private ENUM_MEMORY_BANK Bank;

	private short Offset;

	private short Length;

	private short CriteriaIndex;

	/**
	 * Presence flags keyed by parameter name. The constructor seeds every key with false, so the
	 * unboxing get() calls in ToString always find an entry.
	 */
	private Map<String, java.lang.Boolean> _paramPresentDict = new HashMap<String, java.lang.Boolean>();
	
	public Command_BlockErase() 
	{
		_paramPresentDict.put("Password",false);
		_paramPresentDict.put("Bank",false);
		_paramPresentDict.put("Offset",false);
		_paramPresentDict.put("Length",false);
		_paramPresentDict.put("CriteriaIndex",false);
	}

	
	/**
	 * A getter returns 0 or null for a parameter never set, the same as a value actually given;
	 * only the presence map records the difference.
	 */
	public long getPassword(){ return Password; } 
	public void setPassword(long value) { _paramPresentDict.put("Password",true); this.Password = value; } 
	
	
	public ENUM_MEMORY_BANK getBank(){ return Bank; } 
	public void setBank(ENUM_MEMORY_BANK value) 			
	{
		_paramPresentDict.put("Bank",true); 
		Bank = value; 
	} 
	
	

	public short getOffset(){ return Offset; } 
	public void setOffset(short value) { _paramPresentDict.put("Offset",true); this.Offset = value; } 
	
	
	public short getLength(){ return Length; } 
	public void setLength(short value) { _paramPresentDict.put("Length",true); this.Length = value; } 
	
	
	public short getCriteriaIndex(){ return CriteriaIndex; } 
	public void setCriteriaIndex(short value) { _paramPresentDict.put("CriteriaIndex",true); this.CriteriaIndex = value; } 
	
	
	public Param_ReportConfig ReportConfig;
    
	public Param_AccessConfig AccessConfig;
    
	@Override
	public String ToString()
	{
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

		// Each present parameter is written as " .name value". For example, setPassword(0x1A2B)
		// then setOffset(2) gives "blockerase .password 1A2B .offset 2" when neither config is
		// set.
		if (_paramPresentDict.get("Password"))
		{
			sb.append(" " + "." + ("Password").toLowerCase(Locale.ENGLISH)  + " ");
			// Upper-case hex, padded to at least two digits, so a password of 5 becomes "05".
			sb.append(String.format("%02X", Password));
		}

		if (_paramPresentDict.get("Bank"))
		{
			sb.append(" " + "." + ("Bank").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Bank.getEnumValue());
		}

		if (_paramPresentDict.get("Offset"))
		{
			sb.append(" " + "." + ("Offset").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Offset);
		}

		if (_paramPresentDict.get("Length"))
		{
			sb.append(" " + "." + ("Length").toLowerCase(Locale.ENGLISH)  + " ");
			sb.append(Length);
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
		// Only the text before the first comma is split into dot-separated nodes for the single
		// parameters, while both config parsers receive the whole line.
		String[] parameters = str.split(",")[0].split("\\.");

		// Both configs are replaced with newly parsed objects, discarding any set before the call.
		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(str);
	
		AccessConfig = new Param_AccessConfig();
		AccessConfig.FromString(str);
	
		val = ASCIIUtil.GetNodeValue(parameters,"Password");
		// Flags are only set here, never cleared, so parameters from an earlier parse or setter
		// stay present when a line omits them.
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			// Read as hex, matching how ToString writes the password.
			Password = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "Hex");
			_paramPresentDict.put("Password",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"Bank");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			Bank = ENUM_MEMORY_BANK.getEnum(val);
			_paramPresentDict.put("Bank",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"Offset");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			Offset = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("Offset",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"Length");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			Length = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("Length",true);
		}
		val = ASCIIUtil.GetNodeValue(parameters,"CriteriaIndex");
		if (!ASCIIUtil.isNullOrBlank(val))
		{
			CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
			_paramPresentDict.put("CriteriaIndex",true);
		}
		
	}
}

/*
 * Holds the options of the write command and converts them to and from its text form. Each setter
 * stores a value and marks its key in presentFlags. ToString writes "write", then the report and
 * access configuration text when those objects exist, then one dotted node for each marked option
 * in a fixed order. FromString rebuilds both configuration objects from the whole string and reads
 * the options from the part before the first comma. The fields and presentFlags therefore stay in
 * step whether the object was filled by setters or by parsing.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Write extends Command
{
	/**
	 * Keys must match exactly across the constructor, the setters and ToString, because ToString
	 * unboxes whatever the lookup returns.
	 */
	private Map<String, Boolean> presentFlags;
	
	public static final String commandName = "Write";
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_WRITE;
	}
	
	private long password;
	public long getPassword()
	{
		return password;
	}
	public void setPassword(long value)
	{
		presentFlags.put("Password", true);
		this.password = value;
	}
	private ENUM_MEMORY_BANK bank;
	public ENUM_MEMORY_BANK getBank()
	{
		return bank;
	}
	public void setBank(ENUM_MEMORY_BANK value)
	{
		presentFlags.put("Bank", true);
		this.bank = value;
	}
	private short offset;
	public short getOffset()
	{
		return offset;
	}
	public void setOffset(short value)
	{
		presentFlags.put("Offset", true);
		this.offset = value;
	}
	private byte[] data;
	public byte[] getData()
	{
		return data;
	}
	public void setData(byte[] value)
	{
		presentFlags.put("Data", true);
		this.data = value;
	}
	private boolean doBlockWrite;
	public boolean getDoBlockWrite()
	{
		return doBlockWrite;
	}
	public void setDoBlockWrite(boolean value)
	{
		presentFlags.put("DoBlockWrite", true);
		this.doBlockWrite = value;
	}
	private short criteriaIndex;
	public short getCriteriaIndex()
	{
		return criteriaIndex;
	}
	public void setCriteriaIndex(short value)
	{
		presentFlags.put("CriteriaIndex", true);
		this.criteriaIndex = value;
	}
	
	
	/**
	 * Public fields that ToString writes as they are when non-null; every FromString call replaces
	 * both with new objects.
	 */
	public Param_ReportConfig ReportConfig;
	public Param_AccessConfig AccessConfig;
	
	/**
	 * Seeding every key with false gives ToString an entry to read for each option.
	 */
	public Command_Write()
	{
		presentFlags = new HashMap<String, Boolean>();
		presentFlags.put("Password", false);
		presentFlags.put("Bank", false);
		presentFlags.put("Offset", false);
		presentFlags.put("Data", false);
		presentFlags.put("DoBlockWrite", false);
		presentFlags.put("CriteriaIndex", false);
	}
	
	@Override
	public String ToString()
	{
		StringBuilder sbd = new StringBuilder();
		sbd.append(commandName.toLowerCase(Locale.ENGLISH));
		if(ReportConfig != null)
		{
			sbd.append(ReportConfig.ToString());
		}
		if(AccessConfig != null)
		{
			sbd.append(AccessConfig.ToString());
		}
		
		if(presentFlags.get("Password").booleanValue() == true)
		{
			String tempCmdName = ".Password"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			// Written as upper-case hex of at least two digits: 255 gives "FF" and 5 gives "05".
			// This matches the hex parse in FromString.
			sbd.append(String.format("%02X", password));
		}
		if(presentFlags.get("Bank").booleanValue() == true)
		{
			String tempCmdName = ".Bank"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			// The bank is written as its enum value, which FromString turns back into the enum
			// with ENUM_MEMORY_BANK.getEnum.
			sbd.append(bank.getEnumValue());
		}
		if(presentFlags.get("Offset").booleanValue() == true)
		{
			String tempCmdName = ".Offset"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(offset);
		}
		if(presentFlags.get("Data").booleanValue() == true)
		{
			String tempCmdName = ".Data"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			// The byte array goes through ASCIIUtil in the same "byteArray" and "Hex" form that
			// FromString parses back.
			sbd.append(ASCIIUtil.ConvertArrayToString(data, "byteArray", "Hex"));
		}
		// A flag option: it is written as a bare node with no value, and only when it was both set
		// and true.
		if(presentFlags.get("DoBlockWrite").booleanValue() == true && doBlockWrite == true)
		{
			String tempCmdName = ".DoBlockWrite"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("CriteriaIndex").booleanValue() == true)
		{
			String tempCmdName = ".CriteriaIndex"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(criteriaIndex);
		}
		return sbd.toString();
	}
	
	@Override
	public void FromString(String cmdStr) 
	{
		String[]cmdParts = cmdStr.split(",");		
		String[] nodes = cmdParts[0].split("\\.");
		String value = null;
		
		// Both configuration objects read the whole string, not just the part before the first
		// comma.
		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(cmdStr);
		
		AccessConfig = new Param_AccessConfig();
		AccessConfig.FromString(cmdStr);
		
		value = ASCIIUtil.GetNodeValue(nodes, "Password");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.password = (long) ASCIIUtil.ParseValueTypeFromString(value, "long", "Hex");
			presentFlags.put("Password", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "Bank");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.bank = ENUM_MEMORY_BANK.getEnum(value);
			presentFlags.put("Bank", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "Offset");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.offset = (short) ASCIIUtil.ParseValueTypeFromString(value, "short", "");
			presentFlags.put("Offset", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "Data");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.data = (byte[]) ASCIIUtil.ParseArrayFromString(value, "byteArray", "Hex");
			presentFlags.put("Data", true);
		}
		// DoBlockWrite has no value, so its presence alone means true. When it is absent the field
		// is reset to false, but a flag set earlier stays set.
		boolean isPresent = ASCIIUtil.IsNodePresent(nodes, "DoBlockWrite");
		if(isPresent == true)
		{
			presentFlags.put("DoBlockWrite", true);
			this.doBlockWrite = true;
		}
		else
			this.doBlockWrite = false;
		
		value = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(value, "short", "");
			presentFlags.put("CriteriaIndex", true);
		}
	}
	
}

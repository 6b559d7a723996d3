/*
 * Holds the options of the authenticate command and converts them to and from its text form. Each
 * setter stores a value and marks its key in presentFlags. ToString writes "authenticate", then
 * the report and access configuration text when those objects exist. It then writes the valued
 * options (message data, the two lengths, csi), the bare flag nodes, and last the criteria index.
 * FromString recreates both configuration objects from the whole string and reads its own options
 * from the part before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_authenticate extends Command
{
	/**
	 * Keys must match exactly in the constructor, the setters and ToString. ToString unboxes the
	 * lookup result, so a key missing here would fail there.
	 */
	private Map<String, Boolean> presentFlags;
	
	public static final String commandName = "authenticate";
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_AUTHENTICATE;
	}
	
	private String msgData;
	public String getMsgData()
	{
		return msgData;
	}
	public void setMsgData(String value)
	{
		presentFlags.put("MsgData", true);
		this.msgData = value;
	}
	
	/**
	 * msgLen and respLength are written by StringBuilder in plain decimal and parsed back as int.
	 */
	private int msgLen;
	public int getMsgLen()
	{
		return msgLen;
	}
	public void setMsgLen(int value)
	{
		presentFlags.put("MsgLen", true);
		this.msgLen = value;
	}
	
	private int respLength;
	public int getRespLength()
	{
		return respLength;
	}
	public void setRespLength(int value)
	{
		presentFlags.put("RespLength", true);
		this.respLength = value;
	}
	
	private short csi;
	public short getcsi()
	{
		return csi;
	}
	public void setcsi(short value)
	{
		presentFlags.put("csi", true);
		this.csi = value;
	}
	/**
	 * The four booleans are flag options. A set flag with a true value writes a bare node, and a
	 * false value writes nothing even when the flag is set.
	 */
	private boolean sentResp;
	public boolean getSentResp()
	{
		return sentResp;
	}
	public void setSentResp(boolean value)
	{
		presentFlags.put("SentResp", true);
		this.sentResp = value;
	}
	private boolean storeResp;
	public boolean getStoreResp()
	{
		return storeResp;
	}
	public void setStoreResp(boolean value)
	{
		presentFlags.put("StoreResp", true);
		this.storeResp = value;
	}
	private boolean increspLen;
	public boolean getIncrespLen()
	{
		return increspLen;
	}
	public void setIncrespLen(boolean value)
	{
		presentFlags.put("IncrespLen", true);
		this.increspLen = value;
	}
	private boolean excrespLen;
	public boolean getExcrespLen()
	{
		return excrespLen;
	}
	public void setExcrespLen(boolean value)
	{
		presentFlags.put("ExcrespLen", true);
		this.excrespLen = value;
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
	 * Public fields written before the options when non-null; FromString replaces both on every
	 * call.
	 */
	public Param_ReportConfig ReportConfig;
	public Param_AccessConfig AccessConfig;
	
	
	/**
	 * Each key starts as false, so every lookup in ToString finds an entry.
	 */
	public Command_authenticate()
	{
		presentFlags = new HashMap<String, Boolean>();
		presentFlags.put("MsgData", false);
		presentFlags.put("MsgLen", false);
		presentFlags.put("RespLength", false);
		presentFlags.put("csi", false);
		presentFlags.put("SentResp", false);
		presentFlags.put("StoreResp", false);
		presentFlags.put("IncrespLen", false);
		presentFlags.put("ExcrespLen", false);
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
		
		
		// Example: with only MsgData "A1B2" and MsgLen 16 set, the result is "authenticate
		// .msgdata A1B2 .msglen 16".
		if(presentFlags.get("MsgData").booleanValue() == true)
		{
			String tempCmdName = ".MsgData"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(msgData);
		}
		if(presentFlags.get("MsgLen").booleanValue() == true)
		{
			String tempCmdName = ".MsgLen"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(msgLen);
		}
		if(presentFlags.get("RespLength").booleanValue() == true)
		{
			String tempCmdName = ".RespLength"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(respLength);
		}
		if(presentFlags.get("csi").booleanValue() == true)
		{
			String tempCmdName = ".csi"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH) + " " );
			sbd.append(csi);
		}
		// Only a true value produces this node, and the node carries no value.
		if(presentFlags.get("SentResp").booleanValue() == true && sentResp == true)
		{
			String tempCmdName = ".SentResp"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("StoreResp").booleanValue() == true && storeResp == true)
		{
			String tempCmdName = ".StoreResp"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("IncrespLen").booleanValue() == true && increspLen == true)
		{
			String tempCmdName = ".IncrespLen"; 
			sbd.append(" " + tempCmdName.toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("ExcrespLen").booleanValue() == true && excrespLen == true)
		{
			String tempCmdName = ".ExcrespLen"; 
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
		
		// The configuration objects parse the full string, including any text after the first
		// comma.
		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(cmdStr);
		
		AccessConfig = new Param_AccessConfig();
		AccessConfig.FromString(cmdStr);
		
		value = ASCIIUtil.GetNodeValue(nodes, "MsgData");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.msgData = value;
			presentFlags.put("MsgData", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "MsgLen");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.msgLen = (int) ASCIIUtil.ParseValueTypeFromString(value, "int", "");
			presentFlags.put("MsgLen", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "RespLength");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.respLength = (int) ASCIIUtil.ParseValueTypeFromString(value, "int", "");
			presentFlags.put("RespLength", true);
		}
		value = ASCIIUtil.GetNodeValue(nodes, "csi");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.csi = (short) ASCIIUtil.ParseValueTypeFromString(value, "short", "");
			presentFlags.put("csi", true);
		}
		// Presence alone means true. When the node is absent the field is reset to false, but a
		// flag set earlier stays set, so ToString then skips the node because the value is false.
		boolean isPresent = ASCIIUtil.IsNodePresent(nodes, "SentResp");
		if(isPresent == true)
		{
			presentFlags.put("SentResp", true);
			this.sentResp = true;
		}
		else
			this.sentResp = false;
		
		isPresent = ASCIIUtil.IsNodePresent(nodes, "StoreResp");
		if(isPresent == true)
		{
			presentFlags.put("StoreResp", true);
			this.storeResp = true;
		}
		else
			this.storeResp = false;
		
		isPresent = ASCIIUtil.IsNodePresent(nodes, "IncrespLen");
		if(isPresent == true)
		{
			presentFlags.put("IncrespLen", true);
			this.increspLen = true;
		}
		else
			this.increspLen = false;
		
		isPresent = ASCIIUtil.IsNodePresent(nodes, "ExcrespLen");
		if(isPresent == true)
		{
			presentFlags.put("ExcrespLen", true);
			this.excrespLen = true;
		}
		else
			this.excrespLen = false;
		
		// As with the other valued options, a blank or missing value leaves the field and its flag
		// as they were.
		value = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
		if(ASCIIUtil.isNullOrBlank(value) == false)
		{
			this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(value, "short", "");
			presentFlags.put("CriteriaIndex", true);
		}
	}
	
	
	
}

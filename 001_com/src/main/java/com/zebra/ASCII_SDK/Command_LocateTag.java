/*
 * Builds and parses the text form of a tag locate request that carries an engine version and
 * optional EPC and EPC mask byte arrays. Each setter marks its key. ToString appends only the
 * marked keys, in the fixed order version, epc, epm, and FromString parses the same keys back and
 * marks them.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/// <summary>
/// 
/// The locate command sends a locate request to the RFID reader.
  ///     .version INT   Locate engine version.
  ///     .epc HEX       EPC of tag to search.
  ///     .epm HEX       EPC mask of the tag.
/// 
/// </summary>
public class Command_LocateTag extends Command
{
	public static final String commandName = "LocateTag";
	private Map<String, Boolean> setKeys;	
	private short version;
	/**
	 * The setters keep the caller's array itself rather than a copy, so changes made to it later
	 * show up in the next ToString output.
	 */
	private byte[] epc;
	private byte[] epm;
	
	public Command_LocateTag()
	{
		setKeys = new HashMap<String, Boolean>();
		setKeys.put("version", false);
		setKeys.put("epc", false);
		setKeys.put("epm", false);
	}
		
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.NON_CONFIG;
	}
 
	public short getversion() { return version; }
	public void setversion(short value) { 
		setKeys.put("version", true);
		version = value; 
	}
	
	public byte[] getepc() { return epc; }
	public void setepc(byte[] value) 
	{ 
		setKeys.put("epc", true);
		epc = value; 
	}
	
	public byte[] getepm() { return epm; }
	public void setepm(byte[] value) 
	{ 
		setKeys.put("epm", true);
		epm = value; 
	}

    @Override
	public String ToString()
	{		
		StringBuilder cmdString = new StringBuilder();
		// For example, with only version 2 set the result is "locatetag .version 2". Whatever
		// order the setters ran in, version always comes before epc and epm.
		cmdString.append(commandName.toLowerCase(Locale.ENGLISH));
		
		//Level 1 key
		if(setKeys.get("version"))
		{
			cmdString.append(" " + ".version".toLowerCase(Locale.ENGLISH) + " ");	
			cmdString.append(version);
		}
		//Level 1 key
		if(setKeys.get("epc"))
		{
			cmdString.append(" " + ".epc".toLowerCase(Locale.ENGLISH) + " ");		
			cmdString.append(ASCIIUtil.ConvertArrayToString(epc, "byteArray", "Hex"));
		}		
		//Level 1 key
		if(setKeys.get("epm"))
		{
			cmdString.append(" " + ".epm".toLowerCase(Locale.ENGLISH) + " ");
			cmdString.append(ASCIIUtil.ConvertArrayToString(epm, "byteArray", "Hex"));
		}		
		
		return cmdString.toString();
	}


    @Override
	public void FromString(String inputString) 
	{
	    // Text after the first comma is ignored, and the rest is cut at each dot, so each key name
	    // leads its node and its value follows.
	    String[] nodes = inputString.split(",")[0].split("\\.");
	    String value;
	    //Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "version");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    version = (Short)ASCIIUtil.ParseValueTypeFromString(value, "short","");
		    setKeys.put("version", true);
		}
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "epc");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    // An absent or blank node leaves the previous array and its flag in place, since
		    // nothing here resets a flag.
		    epc = (byte[])ASCIIUtil.ParseArrayFromString(value, "byteArray", "Hex");
		    setKeys.put("epc", true);
		}		
		//Level 1 key
	    value = ASCIIUtil.GetNodeValue(nodes, "epm");
		if(!ASCIIUtil.isNullOrBlank(value))
		{
		    epm = (byte[])ASCIIUtil.ParseArrayFromString(value, "byteArray", "Hex");
		    setKeys.put("epm", true);
		}		
	}

}

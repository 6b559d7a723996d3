/*
 * Builds and parses the ASCII text of a block permalock command. Setters store each parameter and
 * mark its name in a presence map. ToString writes the lowercased command name, then any
 * ReportConfig and AccessConfig text, then only the parameters marked present, in a fixed order.
 * FromString works the other way: it rebuilds ReportConfig and AccessConfig from the whole string,
 * and it sets fields and presence marks from the period-separated nodes before the first comma.
 * Setters and parsing share the presence map, so a parameter set before a parse stays marked after
 * it.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_BlockPermaLock
/// List of parameters in the structure and their get / set function
/// (1) long Password 
/// (2) boolean DoLock 
/// (3) ENUM_MEMORY_BANK Bank 
/// (4) short BlockPtr 
/// (5) short BlockRange 
/// (6) byte[] BlockMask 
/// (7) short CriteriaIndex 
public class Command_BlockPermaLock extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.COMMAND_BLOCKPERMALOCK;
    }

    /**
     * Maps each parameter name to whether it has been set or parsed. ToString unboxes these
     * lookups directly, so every key it reads must be seeded in the constructor, and the key text
     * must match the literals used there exactly.
     */
    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "BlockPermaLock";

    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;
    private long Password;
	private boolean DoLock;
    private ENUM_MEMORY_BANK Bank;
	private short BlockPtr;
	private short BlockRange;
	private byte[] BlockMask;
	private short CriteriaIndex;
	
	
    /**
     * Seeds all seven parameter keys as absent, so a fresh command serializes to the bare name
     * plus whatever config objects are assigned later.
     */
    public Command_BlockPermaLock()
	{
		_paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("Password", false);
        _paramPresentDict.put("DoLock", false);
        _paramPresentDict.put("Bank", false);
        _paramPresentDict.put("BlockPtr", false);
        _paramPresentDict.put("BlockRange", false);
        _paramPresentDict.put("BlockMask", false);
        _paramPresentDict.put("CriteriaIndex", false);
	}

    /// Get/Set function for the parameter - Password
    public long getPassword()
	{
        return Password;
    }

    /**
     * Each setter marks its key present even for zero or default values, so setPassword(0) still
     * emits the password node as "00".
     */
    public void setPassword(long value)
	{
		_paramPresentDict.put("Password", true);
        Password = value;
    }

    /// Get/Set function for the parameter - DoLock
    public boolean getDoLock()
	{
        return DoLock;
    }

    public void setDoLock(boolean value)
	{
		_paramPresentDict.put("DoLock", true);
        DoLock = value;
    }

    /// Get/Set function for the parameter - Bank
    public ENUM_MEMORY_BANK getBank()
	{
        return Bank;
    }

    public void setBank(ENUM_MEMORY_BANK value)
	{
		_paramPresentDict.put("Bank", true);
        Bank = value;
    }

    /// Get/Set function for the parameter - BlockPtr
    public short getBlockPtr()
	{
        return BlockPtr;
    }

    public void setBlockPtr(short value)
	{
		_paramPresentDict.put("BlockPtr", true);
        BlockPtr = value;
    }

    /// Get/Set function for the parameter - BlockRange
    public short getBlockRange()
	{
        return BlockRange;
    }

    public void setBlockRange(short value)
	{
		_paramPresentDict.put("BlockRange", true);
        BlockRange = value;
    }

    /// Get/Set function for the parameter - BlockMask
    public byte[] getBlockMask()
	{
        return BlockMask;
    }

    public void setBlockMask(byte[] value)
	{
		_paramPresentDict.put("BlockMask", true);
        BlockMask = value;
    }

    /// Get/Set function for the parameter - CriteriaIndex
    public short getCriteriaIndex()
	{
        return CriteriaIndex;
    }

    public void setCriteriaIndex(short value)
	{
		_paramPresentDict.put("CriteriaIndex", true);
        CriteriaIndex = value;
    }

    /**
     * Node names are lowercased with the English locale, so the output does not depend on the
     * default locale; for example ".BlockPtr" is written as ".blockptr".
     */
    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		if(null!=ReportConfig){
			sb.append(ReportConfig.ToString());
		}
		if(null!=AccessConfig){
			sb.append(AccessConfig.ToString());
		}
		if (_paramPresentDict.get("Password"))
        {
				sb.append(" "+ ".Password".toLowerCase(java.util.Locale.ENGLISH)+" ");
				// Written as hex with at least two uppercase digits: a password of 5 gives "05",
				// and 0x1234ABCD gives "1234ABCD".
				sb.append(String.format("%02X", Password));
        }
		// Flags carry no value text: the node is written only when it is marked present and true,
		// so a DoLock set to false produces nothing.
		if (_paramPresentDict.get("DoLock") && DoLock == true)
        {
			sb.append(" "+ ".DoLock".toLowerCase(java.util.Locale.ENGLISH));
        }
		if (_paramPresentDict.get("Bank"))
        {
				sb.append(" "+ ".Bank".toLowerCase(java.util.Locale.ENGLISH)+" ");
				// The bank is written as its enum's own value text, which FromString reads back
				// through ENUM_MEMORY_BANK.getEnum.
				sb.append( Bank.getEnumValue());
        }
		if (_paramPresentDict.get("BlockPtr"))
        {
				sb.append(" "+ ".BlockPtr".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append(BlockPtr);
        }
		if (_paramPresentDict.get("BlockRange"))
        {
				sb.append(" "+ ".BlockRange".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append(BlockRange);
        }
		if (_paramPresentDict.get("BlockMask"))
        {
				sb.append(" "+ ".BlockMask".toLowerCase(java.util.Locale.ENGLISH)+" ");
				// ASCIIUtil turns the mask bytes into hex text, matching the hex parse in
				// FromString.
				sb.append( ASCIIUtil.ConvertArrayToString(BlockMask, "byteArray","Hex"));
        }
		if (_paramPresentDict.get("CriteriaIndex"))
        {
				sb.append(" "+ ".CriteriaIndex".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append(CriteriaIndex);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        // Only the text before the first comma is split at each period into the nodes looked up
        // below; the config objects instead receive the whole string.
        String[] parameters = str.split(",")[0].split("\\.");

        //ReportConfig param
        ReportConfig = new Param_ReportConfig();
        // Fresh config objects replace any assigned earlier, so after a parse both are non-null
        // and ToString includes their text.
        ReportConfig.FromString(str);

        //AccessConfig param
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        //Password param
       val = ASCIIUtil.GetNodeValue(parameters, "Password");
       // A missing or blank value leaves the field and its mark untouched, so parsing merges into
       // values set before it rather than resetting them.
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          // The password is parsed as hex, the same base ToString writes, so the value
          // round-trips.
          Password = (long)ASCIIUtil.ParseValueTypeFromString(val,"long","Hex");
          _paramPresentDict.put("Password", true);
       }
        //DoLock param
       if (ASCIIUtil.IsNodePresent(parameters, "DoLock"))
        {
            _paramPresentDict.put("DoLock", true);
            DoLock = true;
        }
        else{
            // An absent flag clears the field but leaves its presence mark as it was; ToString
            // still omits it because it also requires the value to be true.
            DoLock = false;
        }
        //Bank param
       val = ASCIIUtil.GetNodeValue(parameters, "Bank");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          Bank = ENUM_MEMORY_BANK.getEnum(val);
          _paramPresentDict.put("Bank", true);
       }
        //BlockPtr param
       val = ASCIIUtil.GetNodeValue(parameters, "BlockPtr");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          // The pointer and range are parsed as shorts with an empty format argument, unlike the
          // hex password and mask.
          BlockPtr = (short)ASCIIUtil.ParseValueTypeFromString(val,"short","");
          _paramPresentDict.put("BlockPtr", true);
       }
        //BlockRange param
       val = ASCIIUtil.GetNodeValue(parameters, "BlockRange");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          BlockRange = (short)ASCIIUtil.ParseValueTypeFromString(val,"short","");
          _paramPresentDict.put("BlockRange", true);
       }
        //BlockMask param
       val = ASCIIUtil.GetNodeValue(parameters, "BlockMask");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          BlockMask = (byte[])ASCIIUtil.ParseArrayFromString(val,"byteArray","Hex");
          _paramPresentDict.put("BlockMask", true);
       }
        //CriteriaIndex param
       val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val,"short","");
          _paramPresentDict.put("CriteriaIndex", true);
       }
    }
		
}

/*
 * Represents an attribute-setting command with a number, a type text, a value text and an offset,
 * and converts it to and from the dotted text form. Its flag map uses lowercase keys. ToString
 * writes ".attnum", ".atttype", ".attvalue" and ".offset" pairs only for fields that were set,
 * always in that order. FromString fills fields only from nonblank nodes before the first comma
 * and leaves the rest as they were.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetAttr extends Command
{
	public static final String commandName = "SetAttr";
	private int attNum;
	private String attType;
	private String attValue;
	private int offset;
	private Map<String, Boolean> paramsSet;
	public Command_SetAttr()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("attnum", false);
		paramsSet.put("atttype", false);
		paramsSet.put("attvalue", false);
		paramsSet.put("offset", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETATTR;
	}

    public int getattnum()
    {
        return attNum;
    }

    public void setattnum(int _attNum)
    {
	    paramsSet.put("attnum", true);
        attNum = _attNum;
    }
    public String getatttype()
    {
        return attType;
    }

    /**
     * Type and value are kept as plain text; nothing here checks that the value fits the type.
     */
    public void setatttype(String _attType)
    {
	    paramsSet.put("atttype", true);
        attType = _attType;
    }
    public String getattvalue()
    {
        return attValue;
    }

    public void setattvalue(String _attValue)
    {
	    paramsSet.put("attvalue", true);
        attValue = _attValue;
    }
    public int getoffset()
    {
        return offset;
    }

    public void setoffset(int _offset)
    {
	    paramsSet.put("offset", true);
        offset = _offset;
    }


	/**
	 * Example: attnum 5, atttype "T" and attvalue "7" give "setattr .attnum 5 .atttype T .attvalue
	 * 7". A string field set to null is appended as "null", because StringBuilder does that.
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));

		if (paramsSet.get("attnum"))
		{
			result.append(" " + ".attnum".toLowerCase(Locale.ENGLISH) + " ");
			result.append(attNum);
		}
		if (paramsSet.get("atttype"))
		{
			result.append(" " + ".atttype".toLowerCase(Locale.ENGLISH) + " ");
			result.append(attType);
		}
		if (paramsSet.get("attvalue"))
		{
			result.append(" " + ".attvalue".toLowerCase(Locale.ENGLISH) + " ");
			result.append(attValue);
		}
		if (paramsSet.get("offset"))
		{
			result.append(" " + ".offset".toLowerCase(Locale.ENGLISH) + " ");
			result.append(offset);
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		String temp;
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "attnum");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			// Number nodes are parsed as int, while the type and value nodes below are copied
			// verbatim.
			attNum = (Integer) ASCIIUtil.ParseValueTypeFromString(temp, "int", "");
			paramsSet.put("attnum", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "atttype");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			attType = temp;
			paramsSet.put("atttype", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "attvalue");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			attValue = temp;
			paramsSet.put("attvalue", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "offset");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			// An absent offset node leaves any earlier offset and flag in place.
			offset = (Integer) ASCIIUtil.ParseValueTypeFromString(temp, "int", "");
			paramsSet.put("offset", true);
		}
	}
}

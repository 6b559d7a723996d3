/*
 * Carries an attribute write (number, type, value and offset) as optional parameters and converts
 * it to and from the dotted command text. The setters and FromString mark each parameter in
 * _paramPresentDict, and ToString writes just the marked ones, so unset parameters are left out
 * rather than sent as zero or null.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetAttr extends Command
{
    public static final String commandName = "SetAttr";
    
    /**
     * The constructor seeds all four keys, and ToString relies on that when it unboxes each
     * lookup.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    private int attnum;
    private String atttype;
    private String attvalue;
    private int offset;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETATTR;
    }

    public Command_SetAttr()
    {
        _paramPresentDict.put("attnum", false);
        _paramPresentDict.put("atttype", false);
        _paramPresentDict.put("attvalue", false);
        _paramPresentDict.put("offset", false);

    }


	public int getattnum() {
        return attnum;
    }

    public void setattnum(int value) {
        _paramPresentDict.put("attnum", true);
        attnum = value;
    }
public String getatttype() {
        return atttype;
    }

    public void setatttype(String value) {
        _paramPresentDict.put("atttype", true);
        atttype = value;
    }
public String getattvalue() {
        return attvalue;
    }

    public void setattvalue(String value) {
        _paramPresentDict.put("attvalue", true);
        attvalue = value;
    }
public int getoffset() {
        return offset;
    }

    public void setoffset(int value) {
        _paramPresentDict.put("offset", true);
        offset = value;
    }


	public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            // For attnum 3, atttype "a", attvalue "b" and offset 2 the result is "setattr .attnum
            // 3 .atttype a .attvalue b .offset 2".
            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if(_paramPresentDict.get("attnum"))
            {
                sb.append(" " + ".attnum".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(attnum);
            }
            if(_paramPresentDict.get("atttype"))
            {
                sb.append(" " + ".atttype".toLowerCase(Locale.ENGLISH) + " ");
                // String values are appended as they are, so a string that is marked but null is
                // written as the text "null".
                sb.append(atttype);
            }
            if(_paramPresentDict.get("attvalue"))
            {
                sb.append(" " + ".attvalue".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(attvalue);
            }
            if(_paramPresentDict.get("offset"))
            {
                sb.append(" " + ".offset".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(offset);
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        // A string value that contains a dot or a comma does not survive the round trip, because
        // the input is cut at the first comma and then split at every dot before any lookup.
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

		val = ASCIIUtil.GetNodeValue(parameters, "attnum");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            attnum = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            _paramPresentDict.put("attnum", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "atttype");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // Text values are stored exactly as found. Integers go through
            // ParseValueTypeFromString and are narrowed with a cast.
            atttype = val;
            _paramPresentDict.put("atttype", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "attvalue");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            attvalue = val;
            _paramPresentDict.put("attvalue", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "offset");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            offset = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            _paramPresentDict.put("offset", true);
        }
    }
}

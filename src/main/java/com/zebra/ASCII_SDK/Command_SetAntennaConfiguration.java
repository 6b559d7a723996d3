/*
 * Holds optional antenna settings (power, link profile index, tari and two select switches) and
 * converts them to and from the reader's dotted text form. Each setter records in
 * _paramPresentDict that its value was given, ToString writes only recorded values in a fixed
 * order, and FromString parses the text back and marks what it found. The map is the only link
 * between the setters and ToString, so a value is written only after its flag has been set.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetAntennaConfiguration extends Command
{
    public static final String commandName = "SetAntennaConfiguration";
    
    /**
     * The constructor seeds every key as false. ToString unboxes each lookup, so a key missing
     * from the map would throw.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    private short Power;
    private short LinkProfileIndex;
    private int Tari;
    private boolean DoSelect;
    private boolean NoSelect;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
    }

    public Command_SetAntennaConfiguration()
    {
        _paramPresentDict.put("Power", false);
        _paramPresentDict.put("LinkProfileIndex", false);
        _paramPresentDict.put("Tari", false);
        _paramPresentDict.put("DoSelect", false);
        _paramPresentDict.put("NoSelect", false);

    }


	public short getPower() {
        return Power;
    }

    public void setPower(short value) {
        _paramPresentDict.put("Power", true);
        Power = value;
    }
public short getLinkProfileIndex() {
        return LinkProfileIndex;
    }

    public void setLinkProfileIndex(short value) {
        _paramPresentDict.put("LinkProfileIndex", true);
        LinkProfileIndex = value;
    }
public int getTari() {
        return Tari;
    }

    public void setTari(int value) {
        _paramPresentDict.put("Tari", true);
        Tari = value;
    }


	public boolean getDoSelect() {
        return DoSelect;
    }

    public void setDoSelect(boolean value) {
        _paramPresentDict.put("DoSelect", true);
        DoSelect = value;
    }


	public boolean getNoSelect() {
        return NoSelect;
    }

    public void setNoSelect(boolean value) {
        _paramPresentDict.put("NoSelect", true);
        NoSelect = value;
    }


	/**
	 * With setPower(270) and setTari(0) the result is "setantennaconfiguration .power 270 .tari
	 * 0". The order comes from this method, not from the order in which the setters were called.
	 */
	public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if(_paramPresentDict.get("Power"))
            {
                sb.append(" " + ".Power".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(Power);
            }
            if(_paramPresentDict.get("LinkProfileIndex"))
            {
                sb.append(" " + ".LinkProfileIndex".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(LinkProfileIndex);
            }
            if(_paramPresentDict.get("Tari"))
            {
                sb.append(" " + ".Tari".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(Tari);
            }
            // Switches are written as a bare name with no value, and only when they are both
            // marked and true, so setDoSelect(false) emits nothing.
            if(_paramPresentDict.get("DoSelect") && DoSelect)
            {
                sb.append(" " + ".DoSelect".toLowerCase(Locale.ENGLISH));
            }
            if(_paramPresentDict.get("NoSelect") && NoSelect)
            {
                sb.append(" " + ".NoSelect".toLowerCase(Locale.ENGLISH));
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        // Only the text before the first comma is parsed, and it is split at every dot, so "x
        // .power 270 .doselect" gives the pieces "x ", "power 270 " and "doselect".
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

		val = ASCIIUtil.GetNodeValue(parameters, "Power");
        // A numeric value that is absent or blank leaves the field and its flag as they were, so
        // parsing into a reused object keeps older values.
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            Power = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
            _paramPresentDict.put("Power", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "LinkProfileIndex");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            LinkProfileIndex = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
            _paramPresentDict.put("LinkProfileIndex", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "Tari");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            Tari = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            _paramPresentDict.put("Tari", true);
        }
        if(ASCIIUtil.IsNodePresent(parameters, "DoSelect"))
        {
            _paramPresentDict.put("DoSelect", true);
            DoSelect = true;
        }
        else
            DoSelect = false;
        if(ASCIIUtil.IsNodePresent(parameters, "NoSelect"))
        {
            _paramPresentDict.put("NoSelect", true);
            NoSelect = true;
        }
        else
            NoSelect = false;
    }
}

/*
 * Represents a power state change with one optional integer state and converts it to and from the
 * text "setpowerstate .state N". It is reported as NON_CONFIG, and the state is written only after
 * setstate or FromString has marked it.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetPowerState extends Command
{
    public static final String commandName = "SetPowerState";
    
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    private int state;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    public Command_SetPowerState()
    {
        _paramPresentDict.put("state", false);

    }


	public int getstate() {
        return state;
    }

    public void setstate(int value) {
        _paramPresentDict.put("state", true);
        state = value;
    }


	public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if(_paramPresentDict.get("state"))
            {
                sb.append(" " + ".state".toLowerCase(Locale.ENGLISH) + " ");
                // For setstate(1) the result is "setpowerstate .state 1". With no state set, it is
                // just "setpowerstate".
                sb.append(state);
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

		val = ASCIIUtil.GetNodeValue(parameters, "state");
        // A missing or blank value leaves the old state and its flag in place.
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            state = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            _paramPresentDict.put("state", true);
        }
    }
}

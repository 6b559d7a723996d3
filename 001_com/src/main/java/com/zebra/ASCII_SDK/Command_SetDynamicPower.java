/*
 * Carries two on/off words for a dynamic power command and converts them to and from text.
 * ToString appends ".enable" and/or ".disable" only when that option was both set and true, so a
 * new object gives just "setdynamicpower". FromString makes each value true exactly when its node
 * appears before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetDynamicPower extends Command
{
	public static final String commandName = "SetDynamicPower";
	private boolean enable;
	private boolean disable;
	private Map<String, Boolean> paramsSet;
	public Command_SetDynamicPower()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("Enable", false);
		paramsSet.put("Disable", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETDYNAMICPOWER;
	}

    public boolean getEnable()
    {
        return enable;
    }

    /**
     * Nothing stops enable and disable from both being true; ToString then writes both words.
     */
    public void setEnable(boolean _enable)
    {
	    paramsSet.put("Enable", true);
        enable = _enable;
    }
    public boolean getDisable()
    {
        return disable;
    }

    public void setDisable(boolean _disable)
    {
	    paramsSet.put("Disable", true);
        disable = _disable;
    }


	/**
	 * Example: setEnable(true) and setDisable(false) give "setdynamicpower .enable".
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));

		if (paramsSet.get("Enable") && enable)
		{
			result.append(" " + ".Enable".toLowerCase(Locale.ENGLISH));
		}

		if (paramsSet.get("Disable") && disable)
		{
			result.append(" " + ".Disable".toLowerCase(Locale.ENGLISH));
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		// boolean flags are true only when the node is present
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "Enable")) {
            paramsSet.put("Enable", true);
            enable = true;
        } else {
            // An absent node clears the value but not the flag. Since ToString needs both, the
            // word is then dropped.
            enable = false;
        }
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "Disable")) {
            paramsSet.put("Disable", true);
            disable = true;
        } else {
            disable = false;
        }
	}
}

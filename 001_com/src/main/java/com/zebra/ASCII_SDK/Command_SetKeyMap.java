/*
 * Describes a key mapping command: a key layout from the RFID API's layout enum and a flag to
 * restore defaults. ToString writes "keymap", then ".keylayout" with the layout's enum value if
 * one was set, then ".defaults" if it was set true. FromString turns the keylayout node's text
 * into a constant through the enum's own lookup, and it turns defaults on only when that word is
 * present before the first comma.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_KEYLAYOUT_TYPE;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetKeyMap extends Command
{
	/**
	 * Already lowercase, so the toLowerCase call in ToString leaves it unchanged.
	 */
	public static final String commandName = "keymap";
	private ENUM_KEYLAYOUT_TYPE keyLayout;
	private boolean defaults;
	private Map<String, Boolean> paramsSet;
	public Command_SetKeyMap()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("keylayout", false);
		paramsSet.put("defaults", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_KEYMAP;
	}

    public boolean getdefaults()
    {
        return defaults;
    }

    public void setdefaults(boolean _defaults)
    {
	    paramsSet.put("defaults", true);
        defaults = _defaults;
    }
    public ENUM_KEYLAYOUT_TYPE getkeylayoutType()
    {
        return keyLayout;
    }

    public void setkeylayout(ENUM_KEYLAYOUT_TYPE _keyLayout)
    {
	    paramsSet.put("keylayout", true);
        keyLayout = _keyLayout;
    }


	/**
	 * Example: setdefaults(true) alone gives "keymap .defaults". setdefaults(false) gives just
	 * "keymap".
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));

		if (paramsSet.get("keylayout"))
		{
			result.append(" " + ".keylayout".toLowerCase(Locale.ENGLISH) + " ");
			result.append(keyLayout.getEnumValue());
		}

		if (paramsSet.get("defaults") && defaults)
		{
			result.append(" " + ".defaults".toLowerCase(Locale.ENGLISH));
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		String temp;
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "keylayout");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			// A missing or blank node leaves any earlier layout and its flag in place.
			keyLayout = ENUM_KEYLAYOUT_TYPE.getEnum(temp);
			paramsSet.put("keylayout", true);
		}
		// boolean flags are true only when the node is present
        if(ASCIIUtil.IsNodePresent(commandString.split(",")[0].split("\\."), "defaults")) {
            paramsSet.put("defaults", true);
            defaults = true;
        } else {
            // An absent word clears the value but keeps the flag, which ToString's combined test
            // then ignores.
            defaults = false;
        }
	}
}

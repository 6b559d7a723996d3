/*
 * Builds and parses the keymap command, which can choose a key layout from ENUM_KEYLAYOUT_TYPE and
 * can ask for defaults. The setters and FromString mark in _paramPresentDict what was given, and
 * ToString writes the layout as its enum value and defaults as a bare switch.
 */
package com.zebra.ASCII_SDK;

import com.zebra.rfid.api3.ENUM_KEYLAYOUT_TYPE;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetKeyMap extends Command
{
    public static final String commandName = "keymap";
    
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    private ENUM_KEYLAYOUT_TYPE keylayoutType;
    private boolean keylayout;
    private boolean defaults;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_KEYMAP;
    }

    public Command_SetKeyMap()
    {
        // Only these two keys are seeded, and ToString looks up exactly these two, so both must
        // exist before it runs.
        _paramPresentDict.put("keylayout", false);
        _paramPresentDict.put("defaults", false);

    }


	public boolean getdefaults() {
        return defaults;
    }

    public void setdefaults(boolean value) {
        _paramPresentDict.put("defaults", true);
        defaults = value;
    }


	public ENUM_KEYLAYOUT_TYPE getkeylayoutType() {
        return keylayoutType;
    }

    /**
     * The value must be non-null once this is called, because ToString dereferences it to get the
     * enum value.
     */
    public void setkeylayout(ENUM_KEYLAYOUT_TYPE value) {
        _paramPresentDict.put("keylayout", true);
        keylayoutType = value;
    }


	public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if(_paramPresentDict.get("keylayout"))
            {
                sb.append(" " + ".keylayout".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(keylayoutType.getEnumValue());
            }
            // With a layout set and setdefaults(true), the result is "keymap", then ".keylayout"
            // with the layout's enum value, then ".defaults". With setdefaults(false) the switch
            // is left out.
            if(_paramPresentDict.get("defaults") && defaults)
            {
                sb.append(" " + ".defaults".toLowerCase(Locale.ENGLISH));
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

		val = ASCIIUtil.GetNodeValue(parameters, "keylayout");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            keylayoutType = ENUM_KEYLAYOUT_TYPE.getEnum(val);
            _paramPresentDict.put("keylayout", true);
        }
        if(ASCIIUtil.IsNodePresent(parameters, "defaults"))
        {
            _paramPresentDict.put("defaults", true);
            defaults = true;
        }
        else
            defaults = false;
    }
}

/*
 * Converts a change-config command carrying one optional mode enum to and from text. The mode
 * travels as the enum's string value: ToString writes it with getEnumValue and FromString maps it
 * back with getEnum, so both sides work from the same set of values.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_ChangeConfig extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "ChangeConfig";

    public Command_ChangeConfig()
    {
        this.paramsSet = new HashMap<>();
        this.paramsSet.put("Mode", false);
    }

    /**
     * Reports NON_CONFIG rather than a command-specific type.
     */
    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

    public ENUM_CHANGE_CONFIG_MODE getMode() { return this.mode; }
    public void setMode(ENUM_CHANGE_CONFIG_MODE Mode)
    {
        this.paramsSet.put("Mode", true);
        this.mode = Mode;
    }

    private ENUM_CHANGE_CONFIG_MODE mode;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "ChangeConfig";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (this.paramsSet.get("Mode")) {
            String nodeName = ".Mode".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // A flagged mode must be non-null, since getEnumValue is called on it without a check.
            sb.append(mode.getEnumValue());
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "Mode");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.mode = ENUM_CHANGE_CONFIG_MODE.getEnum(nodeValueStr);
            paramsSet.put("Mode", true);
        }
    }
}

/*
 * Converts a Bluetooth configuration command with a single optional mode string to and from its
 * text form. Either setmode or FromString stores the mode and flags it, and ToString writes "
 * .mode <value>" after "btconfig" only when the mode is flagged.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_BluetoothConfig extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "btconfig";

    public Command_BluetoothConfig()
    {
        this.paramsSet = new HashMap<>();
        this.paramsSet.put("mode", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_BTCONFIG; }

    public String getmode() { return this.mode; }
    public void setmode(String mode)
    {
        this.paramsSet.put("mode", true);
        this.mode = mode;
    }

    private String mode;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "btconfig";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (this.paramsSet.get("mode")) {
            String nodeName = ".mode".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // The mode string is appended as is, so a flagged null mode produces the text "null".
            sb.append(mode);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "mode");
        // A blank or absent mode leaves both the previous mode and its flag untouched.
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.mode = nodeValueStr;
            paramsSet.put("mode", true);
        }
    }
}

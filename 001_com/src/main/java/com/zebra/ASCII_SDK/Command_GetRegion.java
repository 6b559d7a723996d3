/*
 * Converts a region command with one optional region string to and from text, writing "getregion
 * .region <value>" when the region is flagged.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetRegion extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "GetRegion";

    public Command_GetRegion()
    {
        this.paramsSet = new HashMap<>();
        this.paramsSet.put("region", false);
    }

    /**
     * Reported as NON_CONFIG instead of a command-specific type.
     */
    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

    public String getregion() { return this.region; }
    public void setregion(String region)
    {
        this.paramsSet.put("region", true);
        this.region = region;
    }

    private String region;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "GetRegion";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (this.paramsSet.get("region")) {
            String nodeName = ".region".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // The region string is appended verbatim, so a flagged null region would appear as
            // "null".
            sb.append(region);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "region");
        // Only a non-blank value replaces the region and flags it; otherwise the earlier state is
        // kept.
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.region = nodeValueStr;
            paramsSet.put("region", true);
        }
    }
}

/*
 * Converts an attribute-info request with one optional integer attribute number to and from text;
 * for example, attribute number 7 becomes "getattrinfo .attnum 7".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_GetAttrInfo extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "GetAttrInfo";

    public Command_GetAttrInfo()
    {
        // The entry seeded as false lets ToString unbox the flag safely before any value is set,
        // so the output is then just "getattrinfo".
        this.paramsSet = new HashMap<>();
        this.paramsSet.put("attnum", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_GETATTRINFO; }

    public int getattnum() { return this.attNum; }
    public void setattnum(int attnum)
    {
        this.paramsSet.put("attnum", true);
        this.attNum = attnum;
    }

    private int attNum;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "GetAttrInfo";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (this.paramsSet.get("attnum")) {
            String nodeName = ".attnum".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            sb.append(attNum);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "attnum");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            // The value is parsed with an empty format and cast to int; only a non-blank node
            // updates the number and sets its flag, so a missing node keeps any earlier value.
            this.attNum = (int) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "int", "");
            paramsSet.put("attnum", true);
        }
    }
}

/*
 * Converts a brand-check command with an optional integer brand id and an optional short EPC
 * length to and from text. Setters and FromString record the values and mark them in a flag map,
 * and ToString emits only the marked values after "brandcheck", brand id first. For example, brand
 * id 12 and EPC length 6 yield "brandcheck .brandid 12 .epclength 6".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_BrandCheck extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "BrandCheck";

    public Command_BrandCheck()
    {
        // Both keys are seeded false so that the unboxing reads in ToString never meet a null.
        paramsSet = new HashMap<>();
        paramsSet.put("brandid", false);
        paramsSet.put("epclength", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.COMMAND_BRANDCHECK; }

    public int getbrandid() { return this.brandId; }
    public void setbrandid(int brandid)
    {
        paramsSet.put("brandid", true);
        this.brandId = brandid;
    }

    public short getepclength() { return this.epcLength; }
    public void setepclength(short epclength)
    {
        paramsSet.put("epclength", true);
        this.epcLength = epclength;
    }

    private int brandId;
    private short epcLength;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "BrandCheck";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (paramsSet.get("brandid")) {
            String nodeName = ".brandid".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // Written in decimal by StringBuilder.append(int).
            sb.append(brandId);
        }
        if (paramsSet.get("epclength")) {
            String nodeName = ".epclength".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            sb.append(epcLength);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "brandid");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            // Each value is parsed with an empty format and then cast; a missing or blank node
            // keeps the prior value and its flag.
            this.brandId = (int) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "int", "");
            paramsSet.put("brandid", true);
        }

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "epclength");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            this.epcLength = (short) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "short", "");
            paramsSet.put("epclength", true);
        }
    }
}

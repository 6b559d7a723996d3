/*
 * Represents the setuniquereport command, whose only parameters are two value-less switches,
 * enable and disable. ToString writes each switch's dotted name only when it was set and is true.
 * FromString sets each field from whether its node appears before the first comma. Unlike the
 * other commands here, it has no report or access configuration.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_setuniquereport extends Command {
    // API command name
    public static final String commandName = "setuniquereport";


    private boolean uniqueReportEnable;
    private boolean uniqueReportDisable;

    /**
     * Tracks whether each switch was set. Both keys are seeded false because ToString unboxes
     * them.
     */
    private Map<String,Boolean> presentFlags;

    public Command_setuniquereport()
    {
        this.presentFlags = new HashMap<String, Boolean>();
        this.presentFlags.put("enable", false);
        this.presentFlags.put("disable", false);

    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETUNIQUEREPORT;
    }

    public boolean getenable()
    {
        return uniqueReportEnable;
    }

    public void setenable(boolean value)
    {
        this.presentFlags.put("enable", true);
        this.uniqueReportEnable = value;
    }

    public boolean getdisable()
    {
        return uniqueReportDisable;
    }

    public void setdisable(boolean value)
    {
        this.presentFlags.put("disable", true);
        this.uniqueReportDisable = value;
    }

    @Override
    public String ToString()
    {

        StringBuilder buffer = new StringBuilder();
        buffer.append(commandName.toLowerCase(Locale.ENGLISH));

        // Both switches can appear together; with both set true the output is setuniquereport
        // .enable .disable.
        if (this.presentFlags.get("enable") && this.uniqueReportEnable)
        {
            //Type boolean
            buffer.append(" " + ".enable".toLowerCase(Locale.ENGLISH));
        }
        if (this.presentFlags.get("disable") && this.uniqueReportDisable)
        {
            //Type boolean
            buffer.append(" " + ".disable".toLowerCase(Locale.ENGLISH));
        }

        return buffer.toString();
    }

    @Override
    public void FromString(String asciiString)
    {
        String[] firstSplitNodes = asciiString.split(",");
        // Only the part before the first comma is split into dot-separated nodes.
        String[] splittedNodes = firstSplitNodes[0].split("\\.");

        //Type: boolean
        boolean isenable =  ASCIIUtil.IsNodePresent(splittedNodes,"enable");
        // A missing node resets the field to false but leaves a flag set earlier unchanged.
        if (isenable)
        {
            this.presentFlags.put("enable",true);
            this.uniqueReportEnable =  true;

        }
        else
            this.uniqueReportEnable =  false;

        //Type: boolean
        boolean isdisable =  ASCIIUtil.IsNodePresent(splittedNodes,"disable");
        if (isdisable)
        {
            this.presentFlags.put("disable",true);
            this.uniqueReportDisable =  true;

        }
        else
            this.uniqueReportDisable =  false;

    }

}

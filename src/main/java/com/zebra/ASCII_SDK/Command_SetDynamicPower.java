/*
 * Turns dynamic power on or off through a single three-way status and converts that status to and
 * from the text "setdynamicpower .enable" or "setdynamicpower .disable".
 */
package com.zebra.ASCII_SDK;

import java.util.Locale;

public class Command_SetDynamicPower extends Command
{
    public static final String commandName = "setdynamicpower";
    
    /**
     * -1 means neither choice has been made, and ToString then emits just the command name.
     */
    private int status = -1;
    public static final int ENABLE_DYNAMIC_POWER = 1;
    public static final int DISABLE_DYNAMIC_POWER = 0;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETDYNAMICPOWER;
    }

    public void setEnable()
    {
        status = Command_SetDynamicPower.ENABLE_DYNAMIC_POWER;
    }

    public void setDisable()
    {
        status = Command_SetDynamicPower.DISABLE_DYNAMIC_POWER;
    }

    public int getStatus()
    {
        return status;
    }

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();

        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        if(status == Command_SetDynamicPower.ENABLE_DYNAMIC_POWER)
        {
            sb.append(" ."+"enable".toLowerCase(Locale.ENGLISH));
        }
        if(status == Command_SetDynamicPower.DISABLE_DYNAMIC_POWER)
        {
            sb.append(" ."+"disable".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String[] parameters = commandStr.split("\\.");

        // Both checks run, so if the text holds both switches, disable is applied last and wins.
        // If it holds neither, status keeps its earlier value.
        if(ASCIIUtil.IsNodePresent(parameters, "enable"))
            setEnable();
        if(ASCIIUtil.IsNodePresent(parameters, "disable"))
            setDisable();
    }
}

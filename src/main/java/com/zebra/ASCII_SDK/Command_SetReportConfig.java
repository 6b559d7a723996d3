/*
 * Wraps one Param_ReportConfig and hands both directions of text conversion to it, adding only the
 * lowercased command name in front.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetReportConfig extends Command
{
    public static final String commandName = "SetReportConfig";
    

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETREPORTCONFIG;
    }

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    public Param_ReportConfig ReportConfig;

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if (null != ReportConfig)
            {
                // Nothing is inserted between the name and this text, so any separator comes from
                // Param_ReportConfig.
                sb.append(ReportConfig.ToString());
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

            // A new object replaces any earlier one and receives the whole input, including any
            // text after commas.
            ReportConfig = new Param_ReportConfig();
            ReportConfig.FromString(str);
    }
}

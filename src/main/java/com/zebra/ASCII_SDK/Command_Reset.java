/*
 * Builds the text form of a reset command, which takes no parameters, so ToString yields only the
 * lowercased name "reset", and getCommandType reports it as NON_CONFIG rather than as a
 * configuration command.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Reset extends Command
{
    public static final String commandName = "Reset";
    

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));

        return sb.toString();
    }

    public void FromString(String str)
    {
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

    }
}

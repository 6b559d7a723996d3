package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the bare "abort" command; it has no parameters, so its map is never filled.
 */
public class Command_abort extends Command
{
    public static final String commandName = "abort";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    //Key   - parameter name
    //Value - indicates if the parameter is present in the class instance or not
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Convert to string
     */
    public String ToString()
    {
         StringBuilder sb = new StringBuilder();

        //append commandname
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        return sb.toString();
    }

/**
 * Initializes the class fields from the string
 * @param str String to parse
 */
    public void FromString(String str)
    {

        String val = null;
        String[] splitChar;
        String splitChar1 = ",";
        // The input is split into nodes, but nothing from it is stored.
        splitChar = str.split(splitChar1);
        String[] parameters = splitChar[0].split("\\.");

    }

}

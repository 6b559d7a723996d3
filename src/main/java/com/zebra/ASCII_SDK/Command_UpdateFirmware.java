package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the "updatefirmware" command line, with optional .stm32 and .radio flags.
 */
public class Command_UpdateFirmware extends Command
{
    public static final String commandName = "UpdateFirmware";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    //Key   - parameter name
    //Value - indicates if the parameter is present in the class instance or not
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Do you need to update STM32?
     * Available flags: Param_boolean
     */
    private boolean stm32;

    /**
     * Do you need to update radio?
     * Available flags: Param_boolean
     */
    private boolean radio;

    /**
     * Constructor
     */
    public  Command_UpdateFirmware()
    {
        _paramPresentDict.put("stm32", false);
        _paramPresentDict.put("radio", false);
    }

    /**
     * Do you need to update STM32?
     * Available flags: Param_boolean
     */
    public  boolean getstm32()
    {
        return this.stm32;
    }
    /**
     * Do you need to update STM32?
     * Available flags: Param_boolean
     */
    public  void setstm32(boolean value)
    {
        _paramPresentDict.put("stm32", true);
        this.stm32 = value;
    }

    /**
     * Do you need to update radio?
     * Available flags: Param_boolean
     */
    public  boolean getradio()
    {
        return this.radio;
    }
    /**
     * Do you need to update radio?
     * Available flags: Param_boolean
     */
    public  void setradio(boolean value)
    {
        _paramPresentDict.put("radio", true);
        this.radio = value;
    }

    /**
     * Convert to string
     */
    public String ToString()
    {
         StringBuilder sb = new StringBuilder();

        //append commandname
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        // A flag is written only when it has been set (or parsed) and is true; a set-but-false
        // flag adds nothing to the line.
        if (_paramPresentDict.get("stm32"))
        {
            if (stm32)
            {
                sb.append(" " + ".stm32".toLowerCase(Locale.ENGLISH));
             }
        }

        if (_paramPresentDict.get("radio"))
        {
            if (radio)
            {
                sb.append(" " + ".radio".toLowerCase(Locale.ENGLISH));
             }
        }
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
        // Only the text before the first comma is scanned for parameters, split on '.'; for
        // example "x.stm32,y" yields the nodes "x" and "stm32".
        splitChar = str.split(splitChar1);
        String[] parameters = splitChar[0].split("\\.");

        // Each flag is reset to false when absent, but its present entry is only ever turned on
        // here, never cleared.
        if (ASCIIUtil.IsNodePresent(parameters, "stm32"))
        {
            _paramPresentDict.put("stm32",true);
            this.stm32 = true;
        }
        else
        {
            this.stm32 = false;
        }


        if (ASCIIUtil.IsNodePresent(parameters, "radio"))
        {
            _paramPresentDict.put("radio",true);
            this.radio = true;
        }
        else
        {
            this.radio = false;
        }


    }

}

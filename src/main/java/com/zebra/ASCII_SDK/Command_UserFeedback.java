package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the "userfeedback" command, with an optional sound profile number.
 */
public class Command_UserFeedback extends Command
{
    public static final String commandName = "UserFeedback";

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_USERFEEDBACK;
    }

    //Key   - parameter name
    //Value - indicates if the parameter is present in the class instance or not
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * ID of the sound profile to play
     */
    private int profile;

    /**
     * Constructor
     */
    public  Command_UserFeedback()
    {
        _paramPresentDict.put("profile", false);
    }

    /**
     * ID of the sound profile to play
     */
    public  int getprofile()
    {
        return this.profile;
    }
    /**
     * ID of the sound profile to play
     */
    public  void setprofile(int value)
    {
        _paramPresentDict.put("profile", true);
        this.profile = value;
    }

    /**
     * Convert to string
     */
    public String ToString()
    {
         StringBuilder sb = new StringBuilder();

        //append commandname
        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        // The profile is written as ".profile N" only after setprofile or a successful parse, so a
        // profile of 0 is still sent once set.
        if (_paramPresentDict.get("profile"))
        {
            sb.append(" " + ".profile".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.profile);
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
        splitChar = str.split(splitChar1);
        String[] parameters = splitChar[0].split("\\.");

        //profile
        val = ASCIIUtil.GetNodeValue(parameters, "profile");
        // A missing or blank profile value leaves the previous profile and its present flag
        // unchanged.
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.profile = (Integer) ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            _paramPresentDict.put("profile",true);
        }
    }

}

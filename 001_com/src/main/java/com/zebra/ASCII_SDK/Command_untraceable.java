/*
 * Holds the password and criteria index of the untraceable command, plus three nested
 * configurations, and converts all of it to and from command text. ToString writes the name, then
 * the report, access and untraceable configuration text for each one that is non-null, then the
 * password and criteria index if they are marked present. FromString replaces all three
 * configurations with new objects parsed from the whole string, and reads its two own parameters
 * from the dot-separated nodes before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_untraceable extends Command {
    // API command name
    public static final String commandName = "untraceable";


    private long password;
    private short criteriaIndex;

    private Map<String,Boolean> presentFlags;
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;
    /**
     * Like the other two configs, this is null on a new command and skipped by ToString until it
     * is assigned or parsed.
     */
    public Param_UntraceableConfig UntraceableConfig;

    public Command_untraceable()
    {
        this.presentFlags = new HashMap<String, Boolean>();
        this.presentFlags.put("Password", false);
        this.presentFlags.put("CriteriaIndex", false);

    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_UNTRACEABLE;
    }

    public long getPassword()
    {
        return password;
    }

    public void setPassword(long value)
    {
        this.presentFlags.put("Password", true);
        this.password = value;
    }

    public short getCriteriaIndex()
    {
        return criteriaIndex;
    }

    public void setCriteriaIndex(short value)
    {
        this.presentFlags.put("CriteriaIndex", true);
        this.criteriaIndex = value;
    }

    @Override
    public String ToString()
    {

        StringBuilder buffer = new StringBuilder();
        buffer.append(commandName.toLowerCase(Locale.ENGLISH));

        // These checks fix the output order: report, then access, then untraceable.
        if(this.ReportConfig != null) {
            buffer.append(this.ReportConfig.ToString());
        }

        if(this.AccessConfig != null) {
            buffer.append(this.AccessConfig.ToString());
        }

        if(this.UntraceableConfig != null) {
            buffer.append(this.UntraceableConfig.ToString());
        }
        if (this.presentFlags.get("Password"))
        {
            //Type Long
            buffer.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // Written as upper-case hex of at least two digits, so 4660 becomes 1234.
            buffer.append(String.format("%02X", this.password));
        }
        if (this.presentFlags.get("CriteriaIndex"))
        {
            //Type short
            buffer.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.criteriaIndex);
        }

        return buffer.toString();
    }

    @Override
    public void FromString(String asciiString)
    {
        String[] firstSplitNodes = asciiString.split(",");
        String[] splittedNodes = firstSplitNodes[0].split("\\.");

        this.ReportConfig = new Param_ReportConfig();
        this.ReportConfig.FromString(asciiString);

        this.AccessConfig = new Param_AccessConfig();
        this.AccessConfig.FromString(asciiString);

        // Parsed from the full string, like the other configurations, before the command's own
        // parameters.
        this.UntraceableConfig = new Param_UntraceableConfig();
        this.UntraceableConfig.FromString(asciiString);
        //Type: long
        String strPassword =  ASCIIUtil.GetNodeValue(splittedNodes,"Password");
        // A missing or blank value keeps the previous password and flag.
        if (!ASCIIUtil.isNullOrBlank(strPassword))
        {
            this.password = (long) ASCIIUtil.ParseValueTypeFromString(strPassword, "long","Hex");
            this.presentFlags.put("Password",true);
        }
        //Type: short
        String strCriteriaIndex =  ASCIIUtil.GetNodeValue(splittedNodes,"CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(strCriteriaIndex))
        {
            // The result is narrowed to short by a cast.
            this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(strCriteriaIndex, "short","");
            this.presentFlags.put("CriteriaIndex",true);
        }

    }

}

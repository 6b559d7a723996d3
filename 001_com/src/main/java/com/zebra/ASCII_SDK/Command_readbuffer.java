/*
 * Carries the password, word pointer, bit count and criteria index of the readbuffer command, and
 * converts them to and from command text. Setters store a value and mark its key in presentFlags.
 * ToString writes the command name, any report and access configuration text, then only the marked
 * parameters in a fixed order. FromString rebuilds both configurations from the full string and
 * reads the parameters from the dot-separated nodes before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_readbuffer extends Command {
    // API command name
    public static final String commandName = "readbuffer";


    private long password;
    private int wordPtr;
    private int bitCount;
    private short criteriaIndex;

    /**
     * Keys here are the lower-case wordptr and bitcount, unlike the mixed-case Password and
     * CriteriaIndex. Each key must be seeded in the constructor, because ToString unboxes the
     * stored Boolean.
     */
    private Map<String,Boolean> presentFlags;
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;

    public Command_readbuffer()
    {
        // All four keys start absent, so a fresh command writes just readbuffer.
        this.presentFlags = new HashMap<String, Boolean>();
        this.presentFlags.put("Password", false);
        this.presentFlags.put("wordptr", false);
        this.presentFlags.put("bitcount", false);
        this.presentFlags.put("CriteriaIndex", false);

    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_READBUFFER;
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

    public int getwordptr()
    {
        return wordPtr;
    }

    public void setwordptr(int value)
    {
        // Setting 0 still marks the parameter, so .wordptr 0 is written.
        this.presentFlags.put("wordptr", true);
        this.wordPtr = value;
    }

    public int getbitcount()
    {
        return bitCount;
    }

    public void setbitcount(int value)
    {
        this.presentFlags.put("bitcount", true);
        this.bitCount = value;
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

        if(this.ReportConfig != null) {
            buffer.append(this.ReportConfig.ToString());
        }

        if(this.AccessConfig != null) {
            buffer.append(this.AccessConfig.ToString());
        }
        if (this.presentFlags.get("Password"))
        {
            //Type Long
            buffer.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // Written as upper-case hex of at least two digits, so a password of 255 becomes FF
            // and 10 becomes 0A.
            buffer.append(String.format("%02X", this.password));
        }
        if (this.presentFlags.get("wordptr"))
        {
            //Type int
            buffer.append(" " + ".wordptr".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.wordPtr);
        }
        if (this.presentFlags.get("bitcount"))
        {
            //Type int
            buffer.append(" " + ".bitcount".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.bitCount);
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
        // Only the text before the first comma is searched; it is split on dots into one node per
        // parameter.
        String[] splittedNodes = firstSplitNodes[0].split("\\.");

        // Both configs are rebuilt from the whole string on every call, replacing any earlier
        // objects.
        this.ReportConfig = new Param_ReportConfig();
        this.ReportConfig.FromString(asciiString);

        this.AccessConfig = new Param_AccessConfig();
        this.AccessConfig.FromString(asciiString);
        //Type: long
        String strPassword =  ASCIIUtil.GetNodeValue(splittedNodes,"Password");
        // An absent or blank value leaves the previous field and flag untouched. Password alone
        // uses the Hex argument.
        if (!ASCIIUtil.isNullOrBlank(strPassword))
        {
            this.password = (long) ASCIIUtil.ParseValueTypeFromString(strPassword, "long","Hex");
            this.presentFlags.put("Password",true);
        }
        //Type: int
        String strwordptr =  ASCIIUtil.GetNodeValue(splittedNodes,"wordptr");
        if (!ASCIIUtil.isNullOrBlank(strwordptr))
        {
            this.wordPtr = (int) ASCIIUtil.ParseValueTypeFromString(strwordptr, "int","");
            this.presentFlags.put("wordptr",true);
        }
        //Type: int
        String strbitcount =  ASCIIUtil.GetNodeValue(splittedNodes,"bitcount");
        if (!ASCIIUtil.isNullOrBlank(strbitcount))
        {
            this.bitCount = (int) ASCIIUtil.ParseValueTypeFromString(strbitcount, "int","");
            this.presentFlags.put("bitcount",true);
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

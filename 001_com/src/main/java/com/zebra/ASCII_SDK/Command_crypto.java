/*
 * Holds the optional parameters of the crypto command and converts them to and from ASCII command
 * text. Each setter stores a value and marks its key in presentFlags. ToString writes the command
 * name, then any report and access configuration text, then only the marked parameters. FromString
 * goes the other way: it builds fresh ReportConfig and AccessConfig objects from the whole input,
 * then reads each parameter from the dot-separated nodes before the first comma and marks the ones
 * it finds. The constructor, setters, ToString and FromString share the presentFlags keys, so each
 * key must be spelled the same in all four.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_crypto extends Command {
    // API command name
    public static final String commandName = "crypto";


    private long password;
    private int keyId;
    private boolean incCustom;
    private boolean excCustom;
    private String challenge;
    private int profile;
    private int bcValue;
    private int protMode;
    private int offset;
    private short criteriaIndex;

    /**
     * Maps each parameter key to whether it has been set. ToString unboxes these Boolean values,
     * so every key it reads must be seeded in the constructor, or the unboxing throws
     * NullPointerException.
     */
    private Map<String,Boolean> presentFlags;
    /**
     * Both config fields are null on a new command and ToString skips them while null; FromString
     * always replaces them with new instances.
     */
    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;

    public Command_crypto()
    {
        // Seeds all ten keys as absent, so a command built by hand writes only its name until
        // setters are called.
        this.presentFlags = new HashMap<String, Boolean>();
        this.presentFlags.put("Password", false);
        this.presentFlags.put("KeyId", false);
        this.presentFlags.put("IncCustom", false);
        this.presentFlags.put("ExcCustom", false);
        this.presentFlags.put("Challenge", false);
        this.presentFlags.put("Profile", false);
        this.presentFlags.put("bc", false);
        this.presentFlags.put("ProtMode", false);
        this.presentFlags.put("Offset", false);
        this.presentFlags.put("CriteriaIndex", false);

    }

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_CRYPTO;
    }

    public long getPassword()
    {
        return password;
    }

    public void setPassword(long value)
    {
        // The flag, not the value, decides whether a parameter is written, so a password of 0 set
        // here is still emitted.
        this.presentFlags.put("Password", true);
        this.password = value;
    }

    public int getKeyId()
    {
        return keyId;
    }

    public void setKeyId(int value)
    {
        this.presentFlags.put("KeyId", true);
        this.keyId = value;
    }

    public boolean getIncCustom()
    {
        return incCustom;
    }

    public void setIncCustom(boolean value)
    {
        // The flag records that the option was set, but ToString writes .inccustom only when the
        // value is also true, so setIncCustom(false) produces no output.
        this.presentFlags.put("IncCustom", true);
        this.incCustom = value;
    }

    public boolean getExcCustom()
    {
        return excCustom;
    }

    public void setExcCustom(boolean value)
    {
        this.presentFlags.put("ExcCustom", true);
        this.excCustom = value;
    }

    public String getChallenge()
    {
        return challenge;
    }

    public void setChallenge(String value)
    {
        // A null value still marks the parameter present, and StringBuilder then appends the text
        // null after .challenge.
        this.presentFlags.put("Challenge", true);
        this.challenge = value;
    }

    public int getProfile()
    {
        return profile;
    }

    public void setProfile(int value)
    {
        this.presentFlags.put("Profile", true);
        this.profile = value;
    }

    public int getbc()
    {
        return bcValue;
    }

    public void setbc(int value)
    {
        this.presentFlags.put("bc", true);
        this.bcValue = value;
    }

    public int getProtMode()
    {
        return protMode;
    }

    public void setProtMode(int value)
    {
        this.presentFlags.put("ProtMode", true);
        this.protMode = value;
    }

    public int getOffset()
    {
        return offset;
    }

    public void setOffset(int value)
    {
        this.presentFlags.put("Offset", true);
        this.offset = value;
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
        // The command name comes first, then the nested config text, then each present parameter
        // in a fixed order that does not depend on the order in which the setters were called.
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
            // %02X writes the long as upper-case hex padded to at least two digits: 26 becomes 1A,
            // 5 becomes 05, and a negative value prints as its 16-digit two's-complement form.
            buffer.append(String.format("%02X", this.password));
        }
        if (this.presentFlags.get("KeyId"))
        {
            //Type int
            buffer.append(" " + ".KeyId".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.keyId);
        }
        // Boolean options carry no value; the dotted name alone stands for true.
        if (this.presentFlags.get("IncCustom") && this.incCustom)
        {
            //Type boolean
            buffer.append(" " + ".IncCustom".toLowerCase(Locale.ENGLISH));
        }
        if (this.presentFlags.get("ExcCustom") && this.excCustom)
        {
            //Type boolean
            buffer.append(" " + ".ExcCustom".toLowerCase(Locale.ENGLISH));
        }
        if (this.presentFlags.get("Challenge"))
        {
            //Type String
            buffer.append(" " + ".Challenge".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.challenge);
        }
        if (this.presentFlags.get("Profile"))
        {
            //Type int
            buffer.append(" " + ".Profile".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.profile);
        }
        if (this.presentFlags.get("bc"))
        {
            //Type int
            buffer.append(" " + ".bc".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.bcValue);
        }
        if (this.presentFlags.get("ProtMode"))
        {
            //Type int
            buffer.append(" " + ".ProtMode".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.protMode);
        }
        if (this.presentFlags.get("Offset"))
        {
            //Type int
            buffer.append(" " + ".Offset".toLowerCase(Locale.ENGLISH) + " ");
            buffer.append(this.offset);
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
        // Only the text before the first comma is searched for this command's own parameters. For
        // text shaped like ToString's output, such as crypto .password 1A .keyid 3, splitting on
        // dots gives the nodes "crypto ", "password 1A " and "keyid 3".
        String[] firstSplitNodes = asciiString.split(",");
        String[] splittedNodes = firstSplitNodes[0].split("\\.");

        // The configs are parsed from the full string, commas included, and replace whatever
        // objects were assigned before.
        this.ReportConfig = new Param_ReportConfig();
        this.ReportConfig.FromString(asciiString);

        this.AccessConfig = new Param_AccessConfig();
        this.AccessConfig.FromString(asciiString);
        //Type: long
        String strPassword =  ASCIIUtil.GetNodeValue(splittedNodes,"Password");
        // A missing or blank value leaves both the field and its flag as they were, so parsing
        // into a reused object keeps earlier values for any parameter the new text omits.
        if (!ASCIIUtil.isNullOrBlank(strPassword))
        {
            // Password is the only field parsed with the Hex argument; the other numeric fields
            // pass an empty one.
            this.password = (long) ASCIIUtil.ParseValueTypeFromString(strPassword, "long","Hex");
            this.presentFlags.put("Password",true);
        }
        //Type: int
        String strKeyId =  ASCIIUtil.GetNodeValue(splittedNodes,"KeyId");
        if (!ASCIIUtil.isNullOrBlank(strKeyId))
        {
            this.keyId = (int) ASCIIUtil.ParseValueTypeFromString(strKeyId, "int","");
            this.presentFlags.put("KeyId",true);
        }
        //Type: boolean
        boolean isIncCustom =  ASCIIUtil.IsNodePresent(splittedNodes,"IncCustom");
        // Booleans differ from the other fields: an absent node resets the value to false but does
        // not clear a flag set earlier. The option still goes unwritten, because ToString also
        // requires the value to be true.
        if (isIncCustom)
        {
            this.presentFlags.put("IncCustom",true);
            this.incCustom =  true;

        }
        else
            this.incCustom =  false;

        //Type: boolean
        boolean isExcCustom =  ASCIIUtil.IsNodePresent(splittedNodes,"ExcCustom");
        if (isExcCustom)
        {
            this.presentFlags.put("ExcCustom",true);
            this.excCustom =  true;

        }
        else
            this.excCustom =  false;

        //Type: String
        String strChallenge =  ASCIIUtil.GetNodeValue(splittedNodes,"Challenge");
        if (!ASCIIUtil.isNullOrBlank(strChallenge))
        {
            // The challenge text is kept exactly as returned, with no numeric parsing.
            this.challenge = strChallenge;
            this.presentFlags.put("Challenge",true);
        }
        //Type: int
        String strProfile =  ASCIIUtil.GetNodeValue(splittedNodes,"Profile");
        if (!ASCIIUtil.isNullOrBlank(strProfile))
        {
            this.profile = (int) ASCIIUtil.ParseValueTypeFromString(strProfile, "int","");
            this.presentFlags.put("Profile",true);
        }
        //Type: int
        String strbcValue =  ASCIIUtil.GetNodeValue(splittedNodes,"bc");
        if (!ASCIIUtil.isNullOrBlank(strbcValue))
        {
            this.bcValue = (int) ASCIIUtil.ParseValueTypeFromString(strbcValue, "int","");
            this.presentFlags.put("bc",true);
        }
        //Type: int
        String strProtMode =  ASCIIUtil.GetNodeValue(splittedNodes,"ProtMode");
        if (!ASCIIUtil.isNullOrBlank(strProtMode))
        {
            this.protMode = (int) ASCIIUtil.ParseValueTypeFromString(strProtMode, "int","");
            this.presentFlags.put("ProtMode",true);
        }
        //Type: int
        String strOffset =  ASCIIUtil.GetNodeValue(splittedNodes,"Offset");
        if (!ASCIIUtil.isNullOrBlank(strOffset))
        {
            this.offset = (int) ASCIIUtil.ParseValueTypeFromString(strOffset, "int","");
            this.presentFlags.put("Offset",true);
        }
        //Type: short
        String strCriteriaIndex =  ASCIIUtil.GetNodeValue(splittedNodes,"CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(strCriteriaIndex))
        {
            // The parsed result is narrowed to short by a cast.
            this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(strCriteriaIndex, "short","");
            this.presentFlags.put("CriteriaIndex",true);
        }

    }

}

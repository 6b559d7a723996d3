/*
 * Holds the options of a SelectRecord command and converts them both ways. Setters and FromString
 * mark each option in the presence map, and ToString writes only the marked options, lowercased,
 * in a fixed order. FromString parses the first comma-separated segment of an opcode by splitting
 * it on dots and asking ASCIIUtil for each named node. A parse followed by ToString therefore
 * writes back the options found, plus any marked earlier. The two truncate flags are switches with
 * no value: each prints its name only when it is both marked and true.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_SelectRecord {
    public final static String commandName = "SelectRecord";
    /**
     * Keys are the mixed-case option names. Every key is seeded false in the constructor, so the
     * unboxing in ToString never meets a missing key.
     */
    private Map<String,Boolean> presence;

    public Param_SelectRecord()
    {
        presence = new HashMap<String, Boolean>();
        presence.put("Target", false);
        presence.put("Action", false);
        presence.put("MaskBank", false);
        presence.put("MaskStartPos", false);
        presence.put("MatchPattern", false);
        presence.put("MatchLength", false);
        presence.put("DoTruncate", false);
        presence.put("NoTruncate", false);
    }

    private ENUM_TARGET target;
    public ENUM_TARGET getTarget()
    {
        return target;
    }

    public void setTarget(ENUM_TARGET target)
    {
        presence.put("Target", true);
        this.target = target;
    }


    private ENUM_ACTION action;

    public ENUM_ACTION getAction()
    {
        return action;
    }

    public void setAction(ENUM_ACTION action)
    {
        presence.put("Action", true);
        this.action = action;
    }


    private ENUM_MEMORY_BANK maskBank;

    public ENUM_MEMORY_BANK getMaskBank()
    {
        return maskBank;
    }

    public void setMaskBank(ENUM_MEMORY_BANK maskBank)
    {
        presence.put("MaskBank", true);
        this.maskBank = maskBank;
    }


    private short maskStartPos;

    public short getMaskStartPos()
    {
        return maskStartPos;
    }

    public void setMaskStartPos(short maskStartPos)
    {
        presence.put("MaskStartPos", true);
        this.maskStartPos = maskStartPos;
    }


    /**
     * The array is stored and returned without copying, so changes to the caller's array after
     * setMatchPattern show up in ToString.
     */
    private byte[] matchPattern;

    public byte[] getMatchPattern()
    {
        return matchPattern;
    }

    public void setMatchPattern(byte[] matchPattern)
    {
        presence.put("MatchPattern", true);
        this.matchPattern = matchPattern;
    }


    private short matchLength;

    public short getMatchLength()
    {
        return matchLength;
    }

    public void setMatchLength(short matchLength)
    {
        presence.put("MatchLength", true);
        this.matchLength = matchLength;
    }


    private boolean doTruncate;

    public boolean getDoTruncate()
    {
        return doTruncate;
    }

    public void setDoTruncate(boolean doTruncate)
    {
        presence.put("DoTruncate", true);
        this.doTruncate = doTruncate;
    }


    private boolean noTruncate;

    public boolean getNoTruncate()
    {
        return noTruncate;
    }

    public void setNoTruncate(boolean noTruncate)
    {
        presence.put("NoTruncate", true);
        this.noTruncate = noTruncate;
    }

    /// <summary>
    /// string representation of SelectRecord command
    /// </summary>
    /// <returns>string representation of command</returns>
    public String ToString()
    {
            // The command name and every option key are lowercased with a fixed English locale.
            // "SelectRecord" becomes "selectrecord" and ".MaskBank" becomes ".maskbank" whatever
            // the device locale is.
            StringBuilder builder = new StringBuilder();

            builder.append(Param_SelectRecord.commandName.toLowerCase(Locale.ENGLISH));

            if (presence.get("Target")) {
                builder.append(" " + ".Target".toLowerCase(Locale.ENGLISH) + " ");
                // Enum options print whatever getEnumValue() returns, not the Java constant name.
                builder.append(target.getEnumValue());
            }
            if (presence.get("Action")) {
                builder.append(" " + ".Action".toLowerCase(Locale.ENGLISH) + " ");
                builder.append(action.getEnumValue());
            }
            if (presence.get("MaskBank")) {
                builder.append(" " + ".MaskBank".toLowerCase(Locale.ENGLISH) + " ");
                builder.append(maskBank.getEnumValue());
            }
            if (presence.get("MaskStartPos")) {
                builder.append(" " + ".MaskStartPos".toLowerCase(Locale.ENGLISH) + " ");
                builder.append(maskStartPos);
            }
            if (presence.get("MatchPattern")) {
                builder.append(" " + ".MatchPattern".toLowerCase(Locale.ENGLISH) + " ");
                // The pattern is written through ASCIIUtil.ConvertArrayToString in "Hex" format,
                // the same format FromString hands to ParseArrayFromString when reading it back.
                builder.append(ASCIIUtil.ConvertArrayToString(matchPattern,"byteArray","Hex"));
            }
            if (presence.get("MatchLength")) {
                builder.append(" " + ".MatchLength".toLowerCase(Locale.ENGLISH) + " ");
                builder.append(matchLength);
            }
            if (presence.get("DoTruncate")) {
                // With target set and doTruncate true, the output is "selectrecord .target <enum
                // value> .dotruncate". Calling setDoTruncate(false) marks the option but adds
                // nothing.
                if(doTruncate)
                    builder.append(" " + ".DoTruncate".toLowerCase(Locale.ENGLISH));
            }
            if (presence.get("NoTruncate")) {
                if (noTruncate)
                    builder.append(" " + ".NoTruncate".toLowerCase(Locale.ENGLISH));
            }
            return builder.toString();
    }

    public void FromString(String opcode)
    {
        // Only the text before the first comma is parsed, and anything after it is ignored. A null
        // opcode throws NullPointerException here.
        String[] str = opcode.split(",");
        String[] nodes = str[0].split("\\.");

        String value;

        value = ASCIIUtil.GetNodeValue(nodes, "Target");
        // A node that is missing or blank leaves both the field and its presence mark as they
        // were, so values from earlier setters or parses carry over.
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            target = ENUM_TARGET.getEnum(value);
            presence.put("Target", true);
        }

        value = ASCIIUtil.GetNodeValue(nodes, "Action");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            action = ENUM_ACTION.getEnum(value);
            presence.put("Action", true);
        }

        value = ASCIIUtil.GetNodeValue(nodes, "MaskBank");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            maskBank = ENUM_MEMORY_BANK.getEnum(value);
            presence.put("MaskBank", true);
        }

        value = ASCIIUtil.GetNodeValue(nodes, "MaskStartPos");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            maskStartPos = (short)ASCIIUtil.ParseValueTypeFromString(value,"short","");
            presence.put("MaskStartPos", true);
        }

        value = ASCIIUtil.GetNodeValue(nodes, "MatchPattern");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            matchPattern = (byte[])ASCIIUtil.ParseArrayFromString(value,"byteArray","Hex");
            presence.put("MatchPattern", true);
        }

        value = ASCIIUtil.GetNodeValue(nodes, "MatchLength");
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            matchLength = (short)ASCIIUtil.ParseValueTypeFromString(value,"short","");
            presence.put("MatchLength", true);
        }

        // Unlike the valued options, a missing truncate node resets the field to false but leaves
        // its presence mark untouched. An option marked earlier then stays marked but prints
        // nothing.
        if (ASCIIUtil.IsNodePresent(nodes, "DoTruncate"))
        {
            presence.put("DoTruncate", true);
            doTruncate = true;
        }
        else
            doTruncate = false;
        if (ASCIIUtil.IsNodePresent(nodes, "NoTruncate"))
        {
            presence.put("NoTruncate", true);
            noTruncate = true;
        }
        else
            noTruncate = false;


    }
}

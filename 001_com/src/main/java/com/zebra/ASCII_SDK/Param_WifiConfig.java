/*
 * Builds the text of a "config" command whose pairwise, group and psk options are each written
 * only after their setter has been called. Each setter marks its key in the presence map, and
 * ToString walks the keys in a fixed order, so an option that was never set is left out rather
 * than printed as null.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_WifiConfig {
    public final static String commandName = "config";
    /**
     * Every key is seeded false in the constructor, and nothing in this class turns a flag back to
     * false once a setter has run.
     */
    private Map<String,Boolean> presence;

    public Param_WifiConfig()
    {
        presence = new HashMap<String, Boolean>();
        presence.put("pairwise", false);
        presence.put("group", false);
        presence.put("psk", false);
    }

    private String pairwise;
    public String getpairwise()
    {
        return pairwise;
    }

    public void setpairwise(String pairwise)
    {
        presence.put("pairwise", true);
        this.pairwise = pairwise;
    }

    private String group;
    public String getgroup()
    {
        return group;
    }

    public void setgroup(String group)
    {
        presence.put("group", true);
        this.group = group;
    }

    private String psk;
    public String getpsk()
    {
        return psk;
    }

    public void setpsk(String psk)
    {
        presence.put("psk", true);
        this.psk = psk;
    }

    /// <summary>
    /// string representation of "config" command
    /// </summary>
    /// <returns>string representation of command</returns>
    public String ToString()
    {
        // With all three set to "a", "b" and "c", the result is ".config .pairwise a .group b .psk
        // c". A setter given null still marks its option, and StringBuilder then appends the text
        // "null".
        StringBuilder builder = new StringBuilder();

        builder.append("." + Param_WifiConfig.commandName.toLowerCase(Locale.ENGLISH));


        if (presence.get("pairwise")) {
            builder.append(" " + ".pairwise".toLowerCase(Locale.ENGLISH) + " ");
            builder.append(pairwise);
        }
        if (presence.get("group")) {
            builder.append(" " + ".group".toLowerCase(Locale.ENGLISH) + " ");
            builder.append(group);
        }
        if (presence.get("psk")) {
            builder.append(" " + ".psk".toLowerCase(Locale.ENGLISH) + " ");
            builder.append(psk);
        }
            return builder.toString();

    }

}

/*
 * Holds the options for an untraceable setting: one numeric epcLen and ten value-less switches,
 * each with a presence mark that its setter or FromString sets. ToString writes only the marked
 * options, lowercased, in a fixed order. It adds no command name, so its text is just the option
 * list and starts with a space. FromString reads node names from the part of an opcode before its
 * first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_UntraceableConfig {
    /**
     * Every key is seeded false here, so the unboxing in ToString never meets a missing key. No
     * method sets a key back to false.
     */
    private Map<String,Boolean> presence;

    public Param_UntraceableConfig()
    {
        presence = new HashMap<String, Boolean>();
        presence.put("epcLen", false);
        presence.put("assertu", false);
        presence.put("showepc", false);
        presence.put("hideepc", false);
        presence.put("showtid", false);
        presence.put("hidesometid", false);
        presence.put("hidealltid", false);
        presence.put("showuser", false);
        presence.put("hideuser", false);
        presence.put("togglerange", false);
        presence.put("reducerange", false);
    }

    /**
     * Stays 0 until it is set. The presence mark, not the value, decides whether it is printed, so
     * an explicit 0 still gives " .epclen 0".
     */
    private int epcLen;
    public int getepcLen()
    {
        return epcLen;
    }
    public void setepcLen(int epcLen)
    {
        presence.put("epcLen", true);
        this.epcLen = epcLen;
    }

    /**
     * Like the other nine switches below, assertu is written as a bare name, so setting it false
     * marks it but prints nothing.
     */
    private boolean assertu;
    public boolean getassertu()
    {
        return assertu;
    }
    public void setassertu(boolean assertu)
    {
        presence.put("assertu", true);
        this.assertu = assertu;
    }

    /**
     * showEpc and hideEpc are separate fields. When both are true, ToString prints both names,
     * showepc first.
     */
    private boolean showEpc;
    public boolean getshowepc()
    {
        return showEpc;
    }
    public void setshowepc(boolean showEpc)
    {
        presence.put("showepc", true);
        this.showEpc = showEpc;
    }

    private boolean hideEpc;
    public boolean gethideepc()
    {
        return hideEpc;
    }
    public void sethideepc(boolean hideEpc)
    {
        presence.put("hideepc", true);
        this.hideEpc = hideEpc;
    }

    private boolean showTid;
    public boolean getshowtid()
    {
        return showTid;
    }
    public void setshowtid(boolean showTid)
    {
        presence.put("showtid", true);
        this.showTid = showTid;
    }

    /**
     * The three TID switches are independent fields. ToString prints whichever are true, in the
     * order showtid, hidesometid, hidealltid.
     */
    private boolean hideSomeTid;
    public boolean gethidesometid()
    {
        return hideSomeTid;
    }
    public void sethidesometid(boolean hideSomeTid)
    {
        presence.put("hidesometid", true);
        this.hideSomeTid = hideSomeTid;
    }

    private boolean hideAllTid;
    public boolean gethidealltid()
    {
        return hideAllTid;
    }
    public void sethidealltid(boolean hideAllTid)
    {
        presence.put("hidealltid", true);
        this.hideAllTid = hideAllTid;
    }

    private boolean showUser;
    public boolean getshowuser()
    {
        return showUser;
    }
    public void setshowuser(boolean showUser)
    {
        presence.put("showuser", true);
        this.showUser = showUser;
    }

    private boolean hideUser;
    public boolean gethideuser()
    {
        return hideUser;
    }
    public void sethideuser(boolean hideUser)
    {
        presence.put("hideuser", true);
        this.hideUser = hideUser;
    }

    private boolean toggleRange;
    public boolean gettogglerange()
    {
        return toggleRange;
    }
    public void settogglerange(boolean toggleRange)
    {
        presence.put("togglerange", true);
        this.toggleRange = toggleRange;
    }

    private boolean reduceRange;
    public boolean getreducerange()
    {
        return reduceRange;
    }
    public void setreducerange(boolean reduceRange)
    {
        presence.put("reducerange", true);
        this.reduceRange = reduceRange;
    }

    public String ToString()
    {
        // With epcLen 6 and hideEpc true, the result is " .epclen 6 .hideepc" with a leading
        // space. With nothing marked, it is the empty string.
        StringBuilder builder = new StringBuilder();

        if (presence.get("epcLen")) {
            // Each key is lowercased with Locale.ENGLISH, so ".epcLen" is written as ".epclen"
            // regardless of the default locale.
            builder.append(" " + ".epcLen".toLowerCase(Locale.ENGLISH) + " ");
            builder.append(epcLen);
        }
        if (presence.get("assertu")) {
            if(assertu)
                builder.append(" " + ".assertu".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("showepc")) {
            if(showEpc)
                builder.append(" " + ".showepc".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("hideepc")) {
            if(hideEpc)
                builder.append(" " + ".hideepc".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("showtid")) {
            if(showTid)
                builder.append(" " + ".showtid".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("hidesometid")) {
            if(hideSomeTid)
                builder.append(" " + ".hidesometid".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("hidealltid")) {
            if(hideAllTid)
                builder.append(" " + ".hidealltid".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("showuser")) {
            if(showUser)
                builder.append(" " + ".showuser".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("hideuser")) {
            if(hideUser)
                builder.append(" " + ".hideuser".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("togglerange")) {
            if(toggleRange)
                builder.append(" " + ".togglerange".toLowerCase(Locale.ENGLISH));
        }
        if (presence.get("reducerange")) {
            if(reduceRange)
                builder.append(" " + ".reducerange".toLowerCase(Locale.ENGLISH));
        }

        return builder.toString();
    }

    public void FromString(String opcode)
    {
        // Only the segment before the first comma is read, and it is split on literal dots. The
        // regex escape matters here, because a bare "." would match every character and leave no
        // nodes.
        String[] str = opcode.split(",");
        String[] nodes = str[0].split("\\.");
        String value;

        value = ASCIIUtil.GetNodeValue(nodes, "epcLen");
        // A blank or missing epcLen node leaves epcLen and its mark unchanged, so a value from an
        // earlier call survives.
        if (!ASCIIUtil.isNullOrBlank(value))
        {
            epcLen = (int)ASCIIUtil.ParseValueTypeFromString(value,"int","");
            presence.put("epcLen", true);
        }

        // When IsNodePresent finds the node, the switch is set true and marked. When the node is
        // absent, the switch is reset to false but its mark stays, so a mark from an earlier
        // setter makes ToString print nothing for it.
        if (ASCIIUtil.IsNodePresent(nodes, "assertu"))
        {
            presence.put("assertu", true);
            assertu = true;
        }
        else
            assertu = false;

        if (ASCIIUtil.IsNodePresent(nodes, "showepc"))
        {
            presence.put("showepc", true);
            showEpc = true;
        }
        else
            showEpc = false;

        if (ASCIIUtil.IsNodePresent(nodes, "hideepc"))
        {
            presence.put("hideepc", true);
            hideEpc = true;
        }
        else
            hideEpc = false;

        if (ASCIIUtil.IsNodePresent(nodes, "showtid"))
        {
            presence.put("showtid", true);
            showTid = true;
        }
        else
            showTid = false;

        if (ASCIIUtil.IsNodePresent(nodes, "hidesometid"))
        {
            presence.put("hidesometid", true);
            hideSomeTid = true;
        }
        else
            hideSomeTid = false;

        if (ASCIIUtil.IsNodePresent(nodes, "hidealltid"))
        {
            presence.put("hidealltid", true);
            hideAllTid = true;
        }
        else
            hideAllTid = false;

        if (ASCIIUtil.IsNodePresent(nodes, "showuser"))
        {
            presence.put("showuser", true);
            showUser = true;
        }
        else
            showUser = false;

        if (ASCIIUtil.IsNodePresent(nodes, "hideuser"))
        {
            presence.put("hideuser", true);
            hideUser = true;
        }
        else
            hideUser = false;

        if (ASCIIUtil.IsNodePresent(nodes, "togglerange"))
        {
            presence.put("togglerange", true);
            toggleRange = true;
        }
        else
            toggleRange = false;

        // Each call rewrites all ten switches, unlike epcLen, which only changes when a value is
        // found.
        if (ASCIIUtil.IsNodePresent(nodes, "reducerange"))
        {
            presence.put("reducerange", true);
            reduceRange = true;
        }
        else
            reduceRange = false;
    }


}

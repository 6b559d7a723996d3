/*
 * Holds access-configuration options and converts them to and from command text. Each setter
 * records its option in the specified map, ToString writes out only recorded options, and
 * FromString fills the fields and map from reply text. Because the map controls output, assigning
 * a field without its setter, or leaving an option unset, keeps that option out of ToString. The
 * four boolean options are written only when their value is true, while Power is written with its
 * number whenever it has been set.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_AccessConfig {
    /**
     * Option name to "has been set"; the keys must match the strings used in the setters, the
     * constructor and ToString.
     */
    private Map<String, Boolean> specified = new HashMap<String, Boolean>();
    private boolean doSelect;
    private boolean noSelect;
    private boolean enableSummaryNotify;
    private boolean disableSummaryNotify;
    private short power;

    public boolean getDoSelect() {
        return doSelect;
    }
    public void setDoSelect(boolean value) {
        specified.put("DoSelect", true);
        doSelect = value;
    }
    public boolean getNoSelect() {
        return noSelect;
    }
    public void setNoSelect(boolean value) {
        specified.put("NoSelect", true);
        noSelect = value;
    }
    public boolean getEnableSummaryNotify() {
        return enableSummaryNotify;
    }
    public void setEnableSummaryNotify(boolean value) {
        specified.put("EnableSummaryNotify", true);
        enableSummaryNotify = value;
    }
    public boolean getDisableSummaryNotify() {
        return disableSummaryNotify;
    }
    public void setDisableSummaryNotify(boolean value) {
        specified.put("DisableSummaryNotify", true);
        disableSummaryNotify = value;
    }
    public short getPower() {
        return power;
    }
    public void setPower(short value) {
        specified.put("Power", true);
        power = value;
    }

    /**
     * Every key is seeded with false so that specified.get in ToString always finds an entry; a
     * missing key would return null and unboxing it would throw.
     */
    public Param_AccessConfig() {
        specified.put("DoSelect", false);
        specified.put("NoSelect", false);
        specified.put("EnableSummaryNotify", false);
        specified.put("DisableSummaryNotify", false);
        specified.put("Power", false);
    }

    /**
     * Each recorded option adds a space, then its name lowercased with a leading dot. For example,
     * after setDoSelect(true) and setPower((short) 30), the result is " .doselect .power 30".
     * Locale.ENGLISH keeps the lowercasing the same whatever the default locale is.
     */
    public String ToString() {
        StringBuilder paramString = new StringBuilder();
        if (specified.get("DoSelect")) {
            if (doSelect) {
                paramString.append(new StringBuilder().append(" ").append(".DoSelect".toLowerCase(Locale.ENGLISH)).toString());
            }
        }
        if (specified.get("NoSelect")) {
            if (noSelect) {
                paramString.append(new StringBuilder().append(" ").append(".NoSelect".toLowerCase(Locale.ENGLISH)).toString());
            }
        }
        if (specified.get("EnableSummaryNotify")) {
            if (enableSummaryNotify) {
                paramString.append(new StringBuilder().append(" ").append(".EnableSummaryNotify".toLowerCase(Locale.ENGLISH)).toString());
            }
        }
        if (specified.get("DisableSummaryNotify")) {
            if (disableSummaryNotify) {
                paramString.append(new StringBuilder().append(" ").append(".DisableSummaryNotify".toLowerCase(Locale.ENGLISH)).toString());
            }
        }
        // Unlike the flags, Power does not depend on a boolean value, so a recorded power of 0 is
        // still written as " .power 0".
        if (specified.get("Power")) {
            paramString.append(new StringBuilder().append(" ").append(".Power".toLowerCase(Locale.ENGLISH)).append(" ").toString());
            paramString.append(power);
        }
        return paramString.toString();
    }

    /**
     * Only the text before the first comma is used, and it is split on literal dots, which the
     * regex "\\." requires.
     */
    public void FromString(String accessConfigDataString) {
        String[] accessConfigDataString_Nodes = accessConfigDataString.split(",")[0].split("\\.");
        if (ASCIIUtil.IsNodePresent(accessConfigDataString_Nodes, "DoSelect")) {
            specified.put("DoSelect", true);
            doSelect = true;
        } else {
            doSelect = false;
        }
        if (ASCIIUtil.IsNodePresent(accessConfigDataString_Nodes, "NoSelect")) {
            specified.put("NoSelect", true);
            noSelect = true;
        } else {
            noSelect = false;
        }
        if (ASCIIUtil.IsNodePresent(accessConfigDataString_Nodes, "EnableSummaryNotify")) {
            specified.put("EnableSummaryNotify", true);
            enableSummaryNotify = true;
        } else {
            enableSummaryNotify = false;
        }
        if (ASCIIUtil.IsNodePresent(accessConfigDataString_Nodes, "DisableSummaryNotify")) {
            specified.put("DisableSummaryNotify", true);
            disableSummaryNotify = true;
        } else {
            disableSummaryNotify = false;
        }
        // When Power is absent or blank, the earlier power value and its specified entry stay as
        // they were.
        String powerValue = ASCIIUtil.GetNodeValue(accessConfigDataString_Nodes, "Power");
        if (!ASCIIUtil.isNullOrBlank(powerValue)) {
            power = (short) ASCIIUtil.ParseValueTypeFromString(powerValue, "short", "");
            specified.put("Power", true);
        }
    }
}

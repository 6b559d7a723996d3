/*
 * Converts an access-sequence execution command to and from text: two select switches, an optional
 * criteria index and an optional report configuration. ToString writes the lowercase name, then
 * the report configuration's text, then whichever switches and index are flagged. FromString
 * rebuilds the report configuration from the whole string and reads everything else from the part
 * before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_ExecAccessSequence extends Command
{
    private Map<String, Boolean> paramsSet;
    public final static String commandName = "ExecAccessSequence";

    public Command_ExecAccessSequence()
    {
        paramsSet = new HashMap<>();
        paramsSet.put("DoSelect", false);
        paramsSet.put("NoSelect", false);
        paramsSet.put("CriteriaIndex", false);
    }

    @Override
    public COMMAND_TYPE getCommandType() { return COMMAND_TYPE.NON_CONFIG; }

    public boolean getDoSelect() { return this.doSelect; }
    public void setDoSelect(boolean DoSelect)
    {
        paramsSet.put("DoSelect", true);
        this.doSelect = DoSelect;
    }

    public boolean getNoSelect() { return this.noSelect; }
    public void setNoSelect(boolean NoSelect)
    {
        paramsSet.put("NoSelect", true);
        this.noSelect = NoSelect;
    }

    public short getCriteriaIndex() { return this.criteriaIndex; }
    public void setCriteriaIndex(short CriteriaIndex)
    {
        paramsSet.put("CriteriaIndex", true);
        this.criteriaIndex = CriteriaIndex;
    }

    /**
     * Public and null until it is set or parsed; when present, its text is placed right after the
     * command name.
     */
    public Param_ReportConfig ReportConfig;

    private boolean doSelect;
    private boolean noSelect;
    private short criteriaIndex;

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        String name = "ExecAccessSequence";
        sb.append(name.toLowerCase(Locale.ENGLISH));
        if (this.ReportConfig != null) sb.append(this.ReportConfig.ToString());
        // Each switch is checked on its own, so with both set true the output is
        // "execaccesssequence .doselect .noselect".
        if (paramsSet.get("DoSelect") && doSelect) {
            String nodeName = ".DoSelect".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("NoSelect") && noSelect) {
            String nodeName = ".NoSelect".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName);
        }
        if (paramsSet.get("CriteriaIndex")) {
            String nodeName = ".CriteriaIndex".toLowerCase(Locale.ENGLISH);
            sb.append(' ' + nodeName + ' ');
            // The index is written in decimal by StringBuilder.append.
            sb.append(criteriaIndex);
        }
        return sb.toString();
    }

    @Override
    public void FromString(String str)
    {
        String commandPrefix = str.split(",")[0];
        String[] nodes = commandPrefix.split("\\.");
        String nodeValueStr = null;

        // A new instance is created on every parse, so any earlier report configuration object is
        // replaced even when the string carries none.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        // Presence alone sets a switch true; absence clears the value but leaves the flag, which
        // ToString tolerates because it also needs the value to be true.
        if (ASCIIUtil.IsNodePresent(nodes, "DoSelect"))
        {
            paramsSet.put("DoSelect", true);
            this.doSelect = true;
        }
        else this.doSelect = false;

        if (ASCIIUtil.IsNodePresent(nodes, "NoSelect"))
        {
            paramsSet.put("NoSelect", true);
            this.noSelect = true;
        }
        else this.noSelect = false;

        nodeValueStr = ASCIIUtil.GetNodeValue(nodes, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(nodeValueStr))
        {
            // Parsed with an empty format and cast to short; a blank or missing node keeps the
            // previous index and its flag.
            this.criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(nodeValueStr, "short", "");
            paramsSet.put("CriteriaIndex", true);
        }
    }
}

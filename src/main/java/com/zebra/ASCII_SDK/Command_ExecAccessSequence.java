/*
 * Represents the execaccesssequence command: two select flags, an optional criteria index and an
 * optional report configuration. ToString writes the lowercased name, then any ReportConfig text,
 * then the flags that are marked and true, then the criteria index when marked. For example,
 * DoSelect true and index 2 with no report config give "execaccesssequence .doselect
 * .criteriaindex 2". FromString rebuilds ReportConfig from the full string and sets the flags and
 * index from the nodes before the first comma, sharing the presence map with the setters.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_ExecAccessSequence
/// List of parameters in the structure and their get / set function
/// (1) boolean DoSelect 
/// (2) boolean NoSelect 
/// (3) short CriteriaIndex 
public class Command_ExecAccessSequence extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.NON_CONFIG;
    }

    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "ExecAccessSequence";

    /**
     * Public and null by default, in which case ToString writes no report section; any parse
     * replaces it with a fresh instance.
     */
    public Param_ReportConfig ReportConfig;
    private boolean DoSelect;
	private boolean NoSelect;
	private short CriteriaIndex;
	
	
    public Command_ExecAccessSequence()
	{
		// All three keys start absent, so ToString's unboxed lookups always find a value.
		_paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("DoSelect", false);
        _paramPresentDict.put("NoSelect", false);
        _paramPresentDict.put("CriteriaIndex", false);
	}

    /// Get/Set function for the parameter - DoSelect
    public boolean getDoSelect()
	{
        return DoSelect;
    }

    public void setDoSelect(boolean value)
	{
		_paramPresentDict.put("DoSelect", true);
        DoSelect = value;
    }

    /// Get/Set function for the parameter - NoSelect
    public boolean getNoSelect()
	{
        return NoSelect;
    }

    public void setNoSelect(boolean value)
	{
		_paramPresentDict.put("NoSelect", true);
        NoSelect = value;
    }

    /// Get/Set function for the parameter - CriteriaIndex
    public short getCriteriaIndex()
	{
        return CriteriaIndex;
    }

    public void setCriteriaIndex(short value)
	{
		_paramPresentDict.put("CriteriaIndex", true);
        CriteriaIndex = value;
    }

    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		if(null!=ReportConfig){
			sb.append(ReportConfig.ToString());
		}
		// Both flags may be written together; nothing here makes DoSelect and NoSelect exclusive.
		if (_paramPresentDict.get("DoSelect") && DoSelect == true)
        {
			sb.append(" "+ ".DoSelect".toLowerCase(java.util.Locale.ENGLISH));
        }
		if (_paramPresentDict.get("NoSelect") && NoSelect == true)
        {
			sb.append(" "+ ".NoSelect".toLowerCase(java.util.Locale.ENGLISH));
        }
		if (_paramPresentDict.get("CriteriaIndex"))
        {
				sb.append(" "+ ".CriteriaIndex".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append(CriteriaIndex);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        // Only the text before the first comma becomes nodes, split at each period.
        String[] parameters = str.split(",")[0].split("\\.");

        //ReportConfig param
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        //DoSelect param
       if (ASCIIUtil.IsNodePresent(parameters, "DoSelect"))
        {
            _paramPresentDict.put("DoSelect", true);
            DoSelect = true;
        }
        else{
            // An absent flag is cleared but its presence mark is not, which ToString tolerates
            // because it also checks the value.
            DoSelect = false;
        }
        //NoSelect param
       if (ASCIIUtil.IsNodePresent(parameters, "NoSelect"))
        {
            _paramPresentDict.put("NoSelect", true);
            NoSelect = true;
        }
        else{
            NoSelect = false;
        }
        //CriteriaIndex param
       val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          // The index is parsed as a short with an empty format argument; a blank or missing node
          // leaves the earlier index and its mark.
          CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val,"short","");
          _paramPresentDict.put("CriteriaIndex", true);
       }
    }
		
}

/*
 * Holds optional query settings (select flag, session, target and population) and converts them to
 * and from dotted command text. Three of them are enums, written through getEnumValue and read
 * back through each enum's getEnum, while population is a plain integer. The setters and
 * FromString record presence in _paramPresentDict, and ToString writes only present values, in the
 * order select, session, target, population.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetQueryParams extends Command
{
    public static final String commandName = "SetQueryParams";
    
    /**
     * The constructor seeds all four keys as false, so each lookup in ToString unboxes a real
     * value.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    private ENUM_SL_FLAG QuerySelect;
    private ENUM_SESSION QuerySession;
    private ENUM_STATE QueryTarget;
    private int Population;

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
    }

    public Command_SetQueryParams()
    {
        _paramPresentDict.put("QuerySelect", false);
        _paramPresentDict.put("QuerySession", false);
        _paramPresentDict.put("QueryTarget", false);
        _paramPresentDict.put("Population", false);

    }


	public ENUM_SL_FLAG getQuerySelect() {
        return QuerySelect;
    }

    /**
     * Passing null still marks the value as present, and ToString would then fail when it calls
     * getEnumValue on it.
     */
    public void setQuerySelect(ENUM_SL_FLAG value) {
        _paramPresentDict.put("QuerySelect", true);
        QuerySelect = value;
    }
public ENUM_SESSION getQuerySession() {
        return QuerySession;
    }

    public void setQuerySession(ENUM_SESSION value) {
        _paramPresentDict.put("QuerySession", true);
        QuerySession = value;
    }
public ENUM_STATE getQueryTarget() {
        return QueryTarget;
    }

    public void setQueryTarget(ENUM_STATE value) {
        _paramPresentDict.put("QueryTarget", true);
        QueryTarget = value;
    }
public int getPopulation() {
        return Population;
    }

    public void setPopulation(int value) {
        _paramPresentDict.put("Population", true);
        Population = value;
    }


	public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            // With only population 4 set, the result is "setqueryparams .population 4". Each enum
            // adds its name and its getEnumValue text in the same pattern.
            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            if(_paramPresentDict.get("QuerySelect"))
            {
                sb.append(" " + ".QuerySelect".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(QuerySelect.getEnumValue());
            }
            if(_paramPresentDict.get("QuerySession"))
            {
                sb.append(" " + ".QuerySession".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(QuerySession.getEnumValue());
            }
            if(_paramPresentDict.get("QueryTarget"))
            {
                sb.append(" " + ".QueryTarget".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(QueryTarget.getEnumValue());
            }
            if(_paramPresentDict.get("Population"))
            {
                sb.append(" " + ".Population".toLowerCase(Locale.ENGLISH) + " ");
                sb.append(Population);
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        // Only the text before the first comma is parsed, and it is split at each dot into pieces
        // such as "population 4 " for GetNodeValue to search.
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

		val = ASCIIUtil.GetNodeValue(parameters, "QuerySelect");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // What getEnum returns for text it does not recognize depends on that enum. The result
            // is stored and marked present either way.
            QuerySelect = ENUM_SL_FLAG.getEnum(val);
            _paramPresentDict.put("QuerySelect", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "QuerySession");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            QuerySession = ENUM_SESSION.getEnum(val);
            _paramPresentDict.put("QuerySession", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "QueryTarget");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            QueryTarget = ENUM_STATE.getEnum(val);
            _paramPresentDict.put("QueryTarget", true);
        }
		val = ASCIIUtil.GetNodeValue(parameters, "Population");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // Absent or blank values leave earlier fields and their flags unchanged.
            Population = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            _paramPresentDict.put("Population", true);
        }
    }
}

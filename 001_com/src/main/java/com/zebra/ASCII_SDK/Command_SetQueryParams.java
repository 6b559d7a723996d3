/*
 * Holds query parameters (select flag, session, target state and population) and converts them to
 * and from the dotted text form. Three fields are enums: ToString writes each through
 * getEnumValue, and FromString turns node text back into a constant with the matching enum's
 * getEnum. Population is an int, written and parsed as decimal. Only fields marked in the flag map
 * are written, always in the order select, session, target, population, regardless of setter
 * order.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetQueryParams extends Command
{
	public static final String commandName = "SetQueryParams";
	private ENUM_SL_FLAG querySelect;
	private ENUM_SESSION querySession;
	private ENUM_STATE queryTarget;
	private int population;
	/**
	 * Keys here must match those tested in ToString and set in FromString exactly, capitals
	 * included.
	 */
	private Map<String, Boolean> paramsSet;
	public Command_SetQueryParams()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("QuerySelect", false);
		paramsSet.put("QuerySession", false);
		paramsSet.put("QueryTarget", false);
		paramsSet.put("Population", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
	}

    public ENUM_SL_FLAG getQuerySelect()
    {
        return querySelect;
    }

    public void setQuerySelect(ENUM_SL_FLAG _querySelect)
    {
	    paramsSet.put("QuerySelect", true);
        querySelect = _querySelect;
    }
    public ENUM_SESSION getQuerySession()
    {
        return querySession;
    }

    public void setQuerySession(ENUM_SESSION _querySession)
    {
	    paramsSet.put("QuerySession", true);
        querySession = _querySession;
    }
    public ENUM_STATE getQueryTarget()
    {
        return queryTarget;
    }

    public void setQueryTarget(ENUM_STATE _queryTarget)
    {
	    paramsSet.put("QueryTarget", true);
        queryTarget = _queryTarget;
    }
    public int getPopulation()
    {
        return population;
    }

    public void setPopulation(int _population)
    {
	    paramsSet.put("Population", true);
        population = _population;
    }


	/**
	 * Example: setPopulation(30) then setQuerySession(s) gives "setqueryparams .querysession "
	 * followed by s's enum value and " .population 30". Session still comes first.
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));

		if (paramsSet.get("QuerySelect"))
		{
			result.append(" " + ".QuerySelect".toLowerCase(Locale.ENGLISH) + " ");
			result.append(querySelect.getEnumValue());
		}
		if (paramsSet.get("QuerySession"))
		{
			result.append(" " + ".QuerySession".toLowerCase(Locale.ENGLISH) + " ");
			result.append(querySession.getEnumValue());
		}
		if (paramsSet.get("QueryTarget"))
		{
			result.append(" " + ".QueryTarget".toLowerCase(Locale.ENGLISH) + " ");
			result.append(queryTarget.getEnumValue());
		}
		if (paramsSet.get("Population"))
		{
			result.append(" " + ".Population".toLowerCase(Locale.ENGLISH) + " ");
			result.append(population);
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		String temp;
		// Missing or blank nodes keep earlier values and flags, so a second FromString with fewer
		// nodes leaves a mix of old and new values.
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "QuerySelect");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			querySelect = ENUM_SL_FLAG.getEnum(temp);
			paramsSet.put("QuerySelect", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "QuerySession");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			querySession = ENUM_SESSION.getEnum(temp);
			paramsSet.put("QuerySession", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "QueryTarget");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			queryTarget = ENUM_STATE.getEnum(temp);
			paramsSet.put("QueryTarget", true);
		}
		temp = ASCIIUtil.GetNodeValue(commandString.split(",")[0].split("\\."), "Population");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			// Population is parsed with no base hint, unlike the hex password in the read command.
			population = (Integer) ASCIIUtil.ParseValueTypeFromString(temp, "int", "");
			paramsSet.put("Population", true);
		}
	}
}

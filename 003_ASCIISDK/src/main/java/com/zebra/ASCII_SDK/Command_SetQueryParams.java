/*
 * Models a query-parameters command with three enum-valued settings and one integer, each gated by
 * setFlags so ToString writes only those set or parsed. The enums are written through getEnumValue
 * and read back through each enum's getEnum. Population is written in decimal and parsed as int.
 * FromString reads keys only from the text before the first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * Summary description for SetQueryParams command.
 * 
 */
public class Command_SetQueryParams extends Command {

	/** Tracks which optional properties have been assigned. */
	private Map<String, Boolean> setFlags;

	/** Initializes a new instance of the SetQueryParams class. */
	public Command_SetQueryParams() {
	    // Every key tested in ToString is seeded false here, because those tests unbox the map
	    // values directly.
	    this.setFlags = new HashMap<String, Boolean>();
        this.setFlags.put("QuerySelect", false);
        this.setFlags.put("QuerySession", false);
        this.setFlags.put("QueryTarget", false);
        this.setFlags.put("Population", false);
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETQUERYPARAMS;
	}

	/** Reserved word string */
	public static final String commandName = "SetQueryParams";

	/** QuerySelect property. */
	private ENUM_SL_FLAG querySelect;
	public ENUM_SL_FLAG getQuerySelect() { return this.querySelect; }
	public void setQuerySelect(ENUM_SL_FLAG QuerySelect) { setFlags.put("QuerySelect", true); this.querySelect = QuerySelect; }

	/** QuerySession property. */
	private ENUM_SESSION querySession;
	public ENUM_SESSION getQuerySession() { return this.querySession; }
	public void setQuerySession(ENUM_SESSION QuerySession) { setFlags.put("QuerySession", true); this.querySession = QuerySession; }

	/** QueryTarget property. */
	private ENUM_STATE queryTarget;
	public ENUM_STATE getQueryTarget() { return this.queryTarget; }
	public void setQueryTarget(ENUM_STATE QueryTarget) { setFlags.put("QueryTarget", true); this.queryTarget = QueryTarget; }

	/** Population property. */
	private int population;
	public int getPopulation() { return this.population; }
	public void setPopulation(int Population) { setFlags.put("Population", true); this.population = Population; }

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

        if(this.setFlags.get("QuerySelect")) {
            String suffix = " ".concat(".QuerySelect".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            // A flagged enum must be non-null when ToString runs, or getEnumValue throws
            // NullPointerException; passing null to a setter still sets the flag.
            builder.append(this.querySelect.getEnumValue());
        }

        if(this.setFlags.get("QuerySession")) {
            String suffix = " ".concat(".QuerySession".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.querySession.getEnumValue());
        }

        if(this.setFlags.get("QueryTarget")) {
            String suffix = " ".concat(".QueryTarget".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.queryTarget.getEnumValue());
        }

        if(this.setFlags.get("Population")) {
            String suffix = " ".concat(".Population".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            // Example: with only population 16 set, the result is "setqueryparams .population 16".
            builder.append(this.population);
        }

		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        // "\\." escapes the dot for split's regular expression, giving one segment per " .key
        // value" group of the command text.
        String[] morecmd = cmd.split("\\.");

		String QuerySelect;
		if(!ASCIIUtil.isNullOrBlank(QuerySelect = ASCIIUtil.GetNodeValue(morecmd,"QuerySelect"))) {
			// The looked-up text is handed to getEnum, and whatever that returns is stored and
			// flagged; a null or blank lookup leaves the field and its flag as they were.
			Object value = ENUM_SL_FLAG.getEnum(QuerySelect);
			this.querySelect = (ENUM_SL_FLAG)value;
            this.setFlags.put("QuerySelect", true);
		}

		String QuerySession;
		if(!ASCIIUtil.isNullOrBlank(QuerySession = ASCIIUtil.GetNodeValue(morecmd,"QuerySession"))) {
			Object value = ENUM_SESSION.getEnum(QuerySession);
			this.querySession = (ENUM_SESSION)value;
            this.setFlags.put("QuerySession", true);
		}

		String QueryTarget;
		if(!ASCIIUtil.isNullOrBlank(QueryTarget = ASCIIUtil.GetNodeValue(morecmd,"QueryTarget"))) {
			Object value = ENUM_STATE.getEnum(QueryTarget);
			this.queryTarget = (ENUM_STATE)value;
            this.setFlags.put("QueryTarget", true);
		}

		String Population;
		if(!ASCIIUtil.isNullOrBlank(Population = ASCIIUtil.GetNodeValue(morecmd,"Population"))) {
			// population is parsed as "int" and the cast unboxes the result, so the parser must
			// return an Integer.
			Object value = ASCIIUtil.ParseValueTypeFromString(Population, "int", "");
			this.population = (int)value;
            this.setFlags.put("Population", true);
		}

    }
}

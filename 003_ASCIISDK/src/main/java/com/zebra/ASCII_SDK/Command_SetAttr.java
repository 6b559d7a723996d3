/*
 * Models a command that sets an attribute through four optional properties, whose setFlags entries
 * decide which ones ToString renders. ToString writes each flagged property as " .key value" in a
 * fixed order. FromString fills the same fields back from the text before the first comma, parsing
 * the three numbers as int and keeping atttype as the raw string.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * Summary description for SetAttr command.
 * 
 */
public class Command_SetAttr extends Command {

	/** Tracks which optional properties have been assigned. */
	private Map<String, Boolean> setFlags;

	/** Initializes a new instance of the SetAttr class. */
	public Command_SetAttr() {
	    // The keys are lower-case to match the accessors and lookups in this class; each must be
	    // seeded because ToString unboxes the map value directly.
	    this.setFlags = new HashMap<String, Boolean>();
        this.setFlags.put("attnum", false);
        this.setFlags.put("atttype", false);
        this.setFlags.put("attvalue", false);
        this.setFlags.put("offset", false);
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETATTR;
	}

	/** Reserved word string */
	public static final String commandName = "SetAttr";

	/** attnum property. */
	private int attnum;
	public int getattnum() { return this.attnum; }
	public void setattnum(int attnum) { setFlags.put("attnum", true); this.attnum = attnum; }

	/** atttype property. */
	private String atttype;
	public String getatttype() { return this.atttype; }
	public void setatttype(String atttype) { setFlags.put("atttype", true); this.atttype = atttype; }

	/** attvalue property. */
	private int attvalue;
	public int getattvalue() { return this.attvalue; }
	public void setattvalue(int attvalue) { setFlags.put("attvalue", true); this.attvalue = attvalue; }

	/** offset property. */
	private int offset;
	public int getoffset() { return this.offset; }
	public void setoffset(int offset) { setFlags.put("offset", true); this.offset = offset; }

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		// Example: setting attnum 7 and offset 0 gives "setattr .attnum 7 .offset 0"; zero is
		// written because the flag, not the value, decides.
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

        if(this.setFlags.get("attnum")) {
            String suffix = " ".concat(".attnum".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.attnum);
        }

        if(this.setFlags.get("atttype")) {
            String suffix = " ".concat(".atttype".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            // atttype is appended as stored, with no escaping; FromString cuts at the first comma
            // and splits on dots, so the value must contain neither to read back intact.
            builder.append(this.atttype);
        }

        if(this.setFlags.get("attvalue")) {
            String suffix = " ".concat(".attvalue".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.attvalue);
        }

        if(this.setFlags.get("offset")) {
            String suffix = " ".concat(".offset".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.offset);
        }

		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        String[] morecmd = cmd.split("\\.");

		String attnum;
		// A null or blank lookup leaves the field and its flag untouched, so a reused instance
		// keeps its earlier values.
		if(!ASCIIUtil.isNullOrBlank(attnum = ASCIIUtil.GetNodeValue(morecmd,"attnum"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(attnum, "int", "");
			this.attnum = (int)value;
            this.setFlags.put("attnum", true);
		}

		String atttype;
		if(!ASCIIUtil.isNullOrBlank(atttype = ASCIIUtil.GetNodeValue(morecmd,"atttype"))) {
			// atttype needs no parsing; the looked-up string is stored as is.
			Object value = atttype;
			this.atttype = (String)value;
            this.setFlags.put("atttype", true);
		}

		String attvalue;
		if(!ASCIIUtil.isNullOrBlank(attvalue = ASCIIUtil.GetNodeValue(morecmd,"attvalue"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(attvalue, "int", "");
			this.attvalue = (int)value;
            this.setFlags.put("attvalue", true);
		}

		String offset;
		if(!ASCIIUtil.isNullOrBlank(offset = ASCIIUtil.GetNodeValue(morecmd,"offset"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(offset, "int", "");
			this.offset = (int)value;
            this.setFlags.put("offset", true);
		}

    }
}

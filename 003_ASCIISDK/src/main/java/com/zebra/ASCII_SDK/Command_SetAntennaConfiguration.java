/*
 * Models an antenna configuration command made of three numeric settings and two switch options,
 * each tracked in setFlags so ToString writes only what was set or parsed. Numeric settings are
 * written as " .key value". A switch is written as a bare " .key", and only when it is both
 * flagged and true. FromString reverses this: it parses the numeric values and treats a switch as
 * on whenever its key is present.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * Summary description for SetAntennaConfiguration command.
 * 
 */
public class Command_SetAntennaConfiguration extends Command {

	/** Tracks which optional properties have been assigned. */
	private Map<String, Boolean> setFlags;

	/** Initializes a new instance of the SetAntennaConfiguration class. */
	public Command_SetAntennaConfiguration() {
	    // These keys must match those read in ToString, which unboxes the map values and would
	    // throw NullPointerException on a missing key.
	    this.setFlags = new HashMap<String, Boolean>();
        this.setFlags.put("Power", false);
        this.setFlags.put("LinkProfileIndex", false);
        this.setFlags.put("Tari", false);
        this.setFlags.put("DoSelect", false);
        this.setFlags.put("NoSelect", false);
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETANTENNACONFIGURATION;
	}

	/** Reserved word string */
	public static final String commandName = "SetAntennaConfiguration";

	/** Power property. */
	private short power;
	public short getPower() { return this.power; }
	public void setPower(short Power) { setFlags.put("Power", true); this.power = Power; }

	/** LinkProfileIndex property. */
	private short linkProfileIndex;
	public short getLinkProfileIndex() { return this.linkProfileIndex; }
	public void setLinkProfileIndex(short LinkProfileIndex) { setFlags.put("LinkProfileIndex", true); this.linkProfileIndex = LinkProfileIndex; }

	/** Tari property. */
	private int tari;
	public int getTari() { return this.tari; }
	public void setTari(int Tari) { setFlags.put("Tari", true); this.tari = Tari; }

	/** DoSelect property. */
	private boolean doSelect;
	public boolean getDoSelect() { return this.doSelect; }
	public void setDoSelect(boolean DoSelect) { setFlags.put("DoSelect", true); this.doSelect = DoSelect; }

	/** NoSelect property. */
	private boolean noSelect;
	public boolean getNoSelect() { return this.noSelect; }
	public void setNoSelect(boolean NoSelect) { setFlags.put("NoSelect", true); this.noSelect = NoSelect; }

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

        if(this.setFlags.get("Power")) {
            String suffix = " ".concat(".Power".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            // power and linkProfileIndex are shorts and tari is an int, all appended in decimal;
            // e.g. power 300 and tari 25 give "setantennaconfiguration .power 300 .tari 25".
            builder.append(this.power);
        }

        if(this.setFlags.get("LinkProfileIndex")) {
            String suffix = " ".concat(".LinkProfileIndex".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.linkProfileIndex);
        }

        if(this.setFlags.get("Tari")) {
            String suffix = " ".concat(".Tari".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.tari);
        }

        // Setting DoSelect to false still flags it, but a false value produces no output, so false
        // and unset render the same.
        if(this.setFlags.get("DoSelect") && this.doSelect) {
            String suffix = " ".concat(".DoSelect".toLowerCase(Locale.ENGLISH));
            builder.append(suffix);
        }

        if(this.setFlags.get("NoSelect") && this.noSelect) {
            String suffix = " ".concat(".NoSelect".toLowerCase(Locale.ENGLISH));
            builder.append(suffix);
        }

		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        // Splitting on the literal dot gives one segment per key; the switch checks below need
        // only the key, not a value.
        String[] morecmd = cmd.split("\\.");

		String Power;
		if(!ASCIIUtil.isNullOrBlank(Power = ASCIIUtil.GetNodeValue(morecmd,"Power"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(Power, "short", "");
			this.power = (short)value;
            this.setFlags.put("Power", true);
		}

		String LinkProfileIndex;
		if(!ASCIIUtil.isNullOrBlank(LinkProfileIndex = ASCIIUtil.GetNodeValue(morecmd,"LinkProfileIndex"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(LinkProfileIndex, "short", "");
			this.linkProfileIndex = (short)value;
            this.setFlags.put("LinkProfileIndex", true);
		}

		String Tari;
		if(!ASCIIUtil.isNullOrBlank(Tari = ASCIIUtil.GetNodeValue(morecmd,"Tari"))) {
			// tari is parsed as "int" and the cast unboxes the result, so the parser must return
			// an Integer here.
			Object value = ASCIIUtil.ParseValueTypeFromString(Tari, "int", "");
			this.tari = (int)value;
            this.setFlags.put("Tari", true);
		}

		// An absent switch resets its value to false but keeps any earlier flag; ToString then
		// skips it because it also requires the value to be true.
		if(ASCIIUtil.IsNodePresent(morecmd,"DoSelect")) {
			this.setFlags.put("DoSelect", true);
			this.doSelect = true;
		} else {
			this.doSelect = false;
		}
		if(ASCIIUtil.IsNodePresent(morecmd,"NoSelect")) {
			this.setFlags.put("NoSelect", true);
			this.noSelect = true;
		} else {
			this.noSelect = false;
		}

    }
}

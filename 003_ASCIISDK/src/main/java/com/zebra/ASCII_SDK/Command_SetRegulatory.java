/*
 * Models a regulatory settings command made of a region string, two hopping switches and an
 * enabled-channels string, with setFlags deciding which of them ToString writes. The strings are
 * written and read back without conversion. Each switch is written as a bare " .key" only when it
 * is flagged and true, and is read as true whenever its key is present.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * Summary description for SetRegulatory command.
 * 
 */
public class Command_SetRegulatory extends Command {

	/** Tracks which optional properties have been assigned. */
	private Map<String, Boolean> setFlags;

	/** Initializes a new instance of the SetRegulatory class. */
	public Command_SetRegulatory() {
	    // The setters, ToString and FromString all use these lower-case keys; each must be seeded
	    // because ToString unboxes them.
	    this.setFlags = new HashMap<String, Boolean>();
        this.setFlags.put("region", false);
        this.setFlags.put("hoppingon", false);
        this.setFlags.put("hoppingoff", false);
        this.setFlags.put("enabledchannels", false);
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETREGULATORY;
	}

	/** Reserved word string */
	public static final String commandName = "SetRegulatory";

	/** region property. */
	private String region;
	public String getregion() { return this.region; }
	public void setregion(String region) { setFlags.put("region", true); this.region = region; }

	/** hoppingon property. */
	private boolean hoppingOn;
	public boolean gethoppingon() { return this.hoppingOn; }
	public void sethoppingon(boolean hoppingon) { setFlags.put("hoppingon", true); this.hoppingOn = hoppingon; }

	/** hoppingoff property. */
	private boolean hoppingOff;
	public boolean gethoppingoff() { return this.hoppingOff; }
	public void sethoppingoff(boolean hoppingoff) { setFlags.put("hoppingoff", true); this.hoppingOff = hoppingoff; }

	/** enabledchannels property. */
	private String enabledChannels;
	public String getenabledchannels() { return this.enabledChannels; }
	public void setenabledchannels(String enabledchannels) { setFlags.put("enabledchannels", true); this.enabledChannels = enabledchannels; }

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

        if(this.setFlags.get("region")) {
            String suffix = " ".concat(".region".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            // region is appended as stored, so it must contain no comma or dot for FromString to
            // read it back whole.
            builder.append(this.region);
        }

        // hoppingon and hoppingoff are separate fields; both can be true, and then both are
        // written.
        if(this.setFlags.get("hoppingon") && this.hoppingOn) {
            String suffix = " ".concat(".hoppingon".toLowerCase(Locale.ENGLISH));
            builder.append(suffix);
        }

        if(this.setFlags.get("hoppingoff") && this.hoppingOff) {
            String suffix = " ".concat(".hoppingoff".toLowerCase(Locale.ENGLISH));
            builder.append(suffix);
        }

        if(this.setFlags.get("enabledchannels")) {
            String suffix = " ".concat(".enabledchannels".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.enabledChannels);
        }

		// Example: with region set to "X" and hoppingon true, the result is "setregulatory .region
		// X .hoppingon".
		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        String[] morecmd = cmd.split("\\.");

		String region;
		if(!ASCIIUtil.isNullOrBlank(region = ASCIIUtil.GetNodeValue(morecmd,"region"))) {
			Object value = region;
			this.region = (String)value;
            this.setFlags.put("region", true);
		}

		// An absent switch is set false but keeps any earlier flag, and ToString then skips it
		// because it also needs the value to be true.
		if(ASCIIUtil.IsNodePresent(morecmd,"hoppingon")) {
			this.setFlags.put("hoppingon", true);
			this.hoppingOn = true;
		} else {
			this.hoppingOn = false;
		}
		if(ASCIIUtil.IsNodePresent(morecmd,"hoppingoff")) {
			this.setFlags.put("hoppingoff", true);
			this.hoppingOff = true;
		} else {
			this.hoppingOff = false;
		}

		String enabledchannels;
		if(!ASCIIUtil.isNullOrBlank(enabledchannels = ASCIIUtil.GetNodeValue(morecmd,"enabledchannels"))) {
			// enabledChannels, like region, is stored as the raw lookup text with no parsing or
			// validation.
			Object value = enabledchannels;
			this.enabledChannels = (String)value;
            this.setFlags.put("enabledchannels", true);
		}

    }
}

/*
 * Models a command carrying two independent switches, enable and disable. ToString writes each as
 * a bare " .key" only when it is flagged and true, and FromString reads each as true when its key
 * is present. Nothing ties the two together, so both, either or neither can appear.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * Summary description for SetDynamicPower command.
 * 
 */
public class Command_SetDynamicPower extends Command {

	/** Tracks which optional properties have been assigned. */
	private Map<String, Boolean> setFlags;

	/** Initializes a new instance of the SetDynamicPower class. */
	public Command_SetDynamicPower() {
	    // Both keys are seeded so ToString can unbox them without a null check.
	    this.setFlags = new HashMap<String, Boolean>();
        this.setFlags.put("Enable", false);
        this.setFlags.put("Disable", false);
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETDYNAMICPOWER;
	}

	/** Reserved word string */
	public static final String commandName = "SetDynamicPower";

	/** Enable property. */
	private boolean enable;
	public boolean getEnable() { return this.enable; }
	public void setEnable(boolean Enable) { setFlags.put("Enable", true); this.enable = Enable; }

	/** Disable property. */
	private boolean disable;
	public boolean getDisable() { return this.disable; }
	public void setDisable(boolean Disable) { setFlags.put("Disable", true); this.disable = Disable; }

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

        // Example: enable set to true with disable unset gives "setdynamicpower .enable".
        if(this.setFlags.get("Enable") && this.enable) {
            String suffix = " ".concat(".Enable".toLowerCase(Locale.ENGLISH));
            builder.append(suffix);
        }

        if(this.setFlags.get("Disable") && this.disable) {
            String suffix = " ".concat(".Disable".toLowerCase(Locale.ENGLISH));
            builder.append(suffix);
        }

		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        String[] morecmd = cmd.split("\\.");

		// Presence alone turns the switch on; absence sets it false but leaves any earlier flag,
		// which ToString ignores because it also requires the value to be true.
		if(ASCIIUtil.IsNodePresent(morecmd,"Enable")) {
			this.setFlags.put("Enable", true);
			this.enable = true;
		} else {
			this.enable = false;
		}
		if(ASCIIUtil.IsNodePresent(morecmd,"Disable")) {
			this.setFlags.put("Disable", true);
			this.disable = true;
		} else {
			this.disable = false;
		}

    }
}

package com.zebra.ASCII_SDK;

import java.util.Locale;

/**
 * 
 * Command: getgiftedbattattributes
 * 
 * Returns the battery's attributes, one name and value per reply line
 *
 */
public class Command_BatteryStats extends Command {
	/** This command's name */
	public static final String commandName = "getgiftedbattattributes";

	/**
	 * NON_CONFIG means there is no .noexec settings form to read back.
	 */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.NON_CONFIG;
	}

	/**
	 * Locale.ENGLISH keeps the lower-casing independent of the device's default locale.
	 */
	@Override
	public String ToString() {
		// The command takes no parameters.
		return commandName.toLowerCase(Locale.ENGLISH);
	}

	@Override
	public void FromString(String str) {
		// There are no parameters to read back.
	}
}

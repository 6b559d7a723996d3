package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;

/***
 * Summary description for SetReportConfig command.
 * 
 */
public class Command_SetReportConfig extends Command {

	/** Initializes a new instance of the SetReportConfig class. */
	public Command_SetReportConfig() {
		new HashMap<String, Boolean>();
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_SETREPORTCONFIG;
	}

	/** Reserved word string */
	public static final String commandName = "SetReportConfig";

	/** ReportConfig property. */
	public Param_ReportConfig ReportConfig;

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

		if((this.ReportConfig) != null) {
			// No separator is added between the command name and the config's own text.
			builder.append(this.ReportConfig.ToString());
		}

		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        String[] morecmd = cmd.split("\\.");

        this.ReportConfig = new Param_ReportConfig();
        // ReportConfig is replaced on every call and parses the full command, including text after
        // commas.
        this.ReportConfig.FromString(asciiCommand);

    }
}

/*
 * Builds the bare "beginaccesssequence" command; it is not a config command, so getCommandConfig
 * refuses it.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;

/**
 * The Class Command_BeginAccessSequence.
 */
public class Command_BeginAccessSequence extends Command {

    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.NON_CONFIG;
    }

    public Command_BeginAccessSequence() {
        new HashMap<String, String>();
    }

    @Override
    public String ToString() {
        // Only the lower-cased name is written, with no parameters; getCommandString adds the
        // newline.
        StringBuilder builder = new StringBuilder();
        builder.append(commandName.toLowerCase(Locale.ENGLISH));
        return builder.toString();
    }

    @Override
    public void FromString(String message) {
        String[] msgparts = message.split(",");
        String[] nodes = msgparts[0].split("\\.");
    }

    public static final String commandName = "BeginAccessSequence";
}

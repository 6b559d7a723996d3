/*
 * Represents the keepalive command, which has no parameters: ToString yields only the lower-cased
 * name "keepalive", and FromString stores nothing in the object.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_KeepAlive extends Command {
    public static final String commandName = "KeepAlive";
    public Command_KeepAlive()
    {
    }
    @Override public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.NON_CONFIG; }
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        return sb.toString();
    }
    @Override
    public void FromString( String str)
    {
        String val = null;
        // The split result is not used, but a null argument still throws here.
        String[] parameters = str.split(",")[0].split("\\.");
    }
}

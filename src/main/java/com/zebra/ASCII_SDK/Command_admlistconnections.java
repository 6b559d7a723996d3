/*
 * Models the admlistconnections command, which carries no parameters: its text form is only its
 * name, and parsing a line sets nothing.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admlistconnections extends Command {
    
    /**
     * This is the first and only token of the command text.
     */
    public static final String commandName = "admlistconnections";
    
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMLISTCONNECTIONS;
    }
    
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
   
        
    
    public Command_admlistconnections() {

    }

    @Override
    public String ToString(){
        
        // Yields exactly "admlistconnections". Lowercasing with Locale.ENGLISH keeps the result
        // independent of the default locale.
        StringBuilder sb = new StringBuilder();
        sb.append(Command_admlistconnections.commandName.toLowerCase(Locale.ENGLISH));
        
        return sb.toString();
    }

    @Override
    public void FromString(String str){
        
        String val = null;
        String[] parameters = str.split(",")[0].split("\\.");//Character(.) need to be escape

        
    }

}

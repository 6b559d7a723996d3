/*
 * Models the getcradlestatus command. ToString always produces the fixed request "getcradlestatus
 * .cradle", and FromString sets a single cradleStatus flag according to whether a cradle segment
 * appears before the first comma of a received line.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_getCradlestatus extends Command {
    
    public static final String commandName = "getcradlestatus";
    
    @Override
    public COMMAND_TYPE getCommandType() {
        
        return COMMAND_TYPE.CRADLE_STATUS;
    }
    
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
	
    /**
     * Holds the result of the last FromString call, and stays false, Java's boolean default, until
     * the first parse.
     */
    private boolean cradleStatus;
    
    public boolean getCradlestatus(){
        return this.cradleStatus;
    }
  
    @Override
    public String ToString(){
        
        StringBuilder sb = new StringBuilder();
        sb.append(Command_getCradlestatus.commandName.toLowerCase(Locale.ENGLISH));
        
        // The .cradle token is appended unconditionally, since there is no setter or presence flag
        // for it.
        sb.append(" " + ".cradle".toLowerCase(Locale.ENGLISH));
            	
        return sb.toString();
    }
    
    @Override
    public void FromString(String str){
        
        String[] parameters = str.split(",")[0].split("\\.");//Character(.) need to be escape
        
        if(ASCIIUtil.IsNodePresent(parameters,"cradle")){
            this.cradleStatus = true;
        }else{
            this.cradleStatus = false;
        }
    }
}

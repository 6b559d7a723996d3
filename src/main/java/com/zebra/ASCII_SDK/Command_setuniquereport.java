/*
 * Models the setuniquereport command through two switch-like flags, enable and disable, each
 * written as a bare node with no value. Setters and FromString mark a flag present, and ToString
 * emits a node only when that flag is both present and true.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_setuniquereport extends Command {
	public static final String commandName = "setuniquereport";
	public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.COMMAND_SETUNIQUEREPORT;}


	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>(); 
	
	private boolean enable;
	private boolean disable;
	
	

	/**
	 * Constructor
	 */
	public Command_setuniquereport() {
    	_paramPresentDict.put("enable", false);
    	_paramPresentDict.put("disable", false);
	}	


    public boolean getenable() {
    	return enable;
    }
    public void setenable(boolean value) {
    	_paramPresentDict.put("enable", true);
    	enable=value;
    }
    
    public boolean getdisable() {
    	return disable;
    }
    public void setdisable(boolean value) {
    	_paramPresentDict.put("disable", true);
    	disable=value;
    }
    


    /// <returns>The String of Command</returns>
    public String ToString() {
        StringBuilder sb = new StringBuilder();

        sb.append(commandName.toLowerCase(Locale.ENGLISH));


    	// A flag that is present but false is left out because the node carries no value that
    	// could say false. If both flags are true, ToString writes " .enable .disable".
    	if(_paramPresentDict.get("enable") && enable){
        	sb.append(" " + ".enable".toLowerCase(Locale.ENGLISH));
        }
    	if(_paramPresentDict.get("disable") && disable){
        	sb.append(" " + ".disable".toLowerCase(Locale.ENGLISH));
        }
        return sb.toString();
    }

    public void FromString(String str) {
        String val = null;

        String[] parameters = str.split(",")[0].split("\\.");


        // The presence of the node alone means true. An absent node sets the field to false but
        // leaves the present flag as it was, and ToString still omits it because the value is
        // false.
        if (ASCIIUtil.IsNodePresent(parameters, "enable")) {
        	_paramPresentDict.put("enable", true);
            enable = true;
        }
        else {
            enable = false; 
        }
        if (ASCIIUtil.IsNodePresent(parameters, "disable")) {
        	_paramPresentDict.put("disable", true);
            disable = true;
        }
        else {
            disable = false; 
        }
        
        
    }
	
	
	
}

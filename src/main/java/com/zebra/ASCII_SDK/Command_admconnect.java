/*
 * Models the admconnect command, which has one optional Password value. ToString renders it as
 * text such as "admconnect .password abc", and FromString reads the value back from a received
 * line. A presence flag, set by the setter or by a successful parse, decides whether the password
 * appears in the output.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admconnect extends Command {
    
    public static final String commandName = "admconnect";  
    
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMCONNECT;
    }

    /**
     * Presence flags are keyed by parameter name. The constructor seeds each key with false
     * because ToString unboxes every lookup, so a missing key would throw a NullPointerException.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
   
        
    		private String Password;
	public String getPassword() { 
		return this.Password; 
	}	
	public void setPassword(String value) {        
		_paramPresentDict.put("Password",true);
		this.Password = value;
	}


        
    
       
    public Command_admconnect() {
                
                 		_paramPresentDict.put("Password", false);
	        
    }
          
    @Override
    public String ToString(){
        
        StringBuilder sb = new StringBuilder();
        sb.append(Command_admconnect.commandName.toLowerCase(Locale.ENGLISH));
        
        //PARAM -- Password -- string
	if(_paramPresentDict.get("Password")) {
	    
	    sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.Password);
	}
	    
	
        return sb.toString();
    }
    
    @Override
    public void FromString(String str){
        
        String val = null;
        String[] parameters = str.split(",")[0].split("\\.");//Character(.) need to be escape

        
        //PARAM -- Password -- string
	val = ASCIIUtil.GetNodeValue(parameters, "Password");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.Password = val;
            
            _paramPresentDict.put("Password",true);                
                    
	}        
    }

}

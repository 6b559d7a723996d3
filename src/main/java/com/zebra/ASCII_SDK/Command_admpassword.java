/*
 * Models the admpassword command with three optional string parameters: Password, ReEnter and
 * OldPassword. Each setter, or a successful parse, sets that name's flag in a shared presence map.
 * ToString writes only the flagged parameters, always in the order password, reenter, oldpassword.
 * FromString reads values from the dot-separated segments before the line's first comma.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_admpassword extends Command {
    
    public static final String commandName = "admpassword";  
    
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_ADMPASSWORD;
    }

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
   
        
    		private String Password;
	public String getPassword() { 
		return this.Password; 
	}	
	public void setPassword(String value) {        
		_paramPresentDict.put("Password",true);
		this.Password = value;
	}

    		private String ReEnter;
	public String getReEnter() { 
		return this.ReEnter; 
	}	
	public void setReEnter(String value) {        
		_paramPresentDict.put("ReEnter",true);
		this.ReEnter = value;
	}

    		private String OldPassword;
	public String getOldPassword() { 
		return this.OldPassword; 
	}	
	public void setOldPassword(String value) {        
		_paramPresentDict.put("OldPassword",true);
		this.OldPassword = value;
	}


        
    
       
    public Command_admpassword() {
                
                 		// Seeding all three keys with false keeps every later get non-null, which
                 		// matters because ToString unboxes these flags directly.
                 		_paramPresentDict.put("Password", false);
	         		_paramPresentDict.put("ReEnter", false);
	         		_paramPresentDict.put("OldPassword", false);
	        
    }
          
    @Override
    public String ToString(){
        
        // Each flagged parameter adds a space, its lowercase dot-prefixed name, a space and the
        // value. With Password "a" and OldPassword "b" set, the result is "admpassword .password a
        // .oldpassword b".
        StringBuilder sb = new StringBuilder();
        sb.append(Command_admpassword.commandName.toLowerCase(Locale.ENGLISH));
        
        //PARAM -- Password -- string
	if(_paramPresentDict.get("Password")) {
	    
	    sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.Password);
	}
	    
	//PARAM -- ReEnter -- string
	if(_paramPresentDict.get("ReEnter")) {
	    
	    sb.append(" " + ".ReEnter".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.ReEnter);
	}
	    
	//PARAM -- OldPassword -- string
	if(_paramPresentDict.get("OldPassword")) {
	    
	    sb.append(" " + ".OldPassword".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.OldPassword);
	}
	    
	
        return sb.toString();
    }
    
    @Override
    public void FromString(String str){
        
        String val = null;
        // split takes a regular expression, so the dot is escaped to split on literal dots. For
        // example, "admpassword .password a .reenter a" gives the segments "admpassword ",
        // "password a " and "reenter a".
        String[] parameters = str.split(",")[0].split("\\.");//Character(.) need to be escape

        
        //PARAM -- Password -- string
	val = ASCIIUtil.GetNodeValue(parameters, "Password");
	// A null or blank value leaves both the field and its flag unchanged, so a flag set earlier
	// stays true.
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.Password = val;
            
            _paramPresentDict.put("Password",true);                
                    
	}        
	//PARAM -- ReEnter -- string
	val = ASCIIUtil.GetNodeValue(parameters, "ReEnter");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.ReEnter = val;
            
            _paramPresentDict.put("ReEnter",true);                
                    
	}        
	//PARAM -- OldPassword -- string
	val = ASCIIUtil.GetNodeValue(parameters, "OldPassword");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.OldPassword = val;
            
            _paramPresentDict.put("OldPassword",true);                
                    
	}        
    }

}

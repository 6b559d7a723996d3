/*
 * Models the crypto command: a hex-encoded Password, several numeric settings, a Challenge string,
 * two flag-style switches, and the ReportConfig and AccessConfig nested groups. Setters and
 * FromString mark parameters in one presence map. ToString writes the lowercase command name, the
 * text of each non-null nested group, then each marked parameter in a fixed order. FromString
 * rebuilds both nested groups from the whole line and reads the scalar fields from the
 * dot-separated segments before the first comma. Password is the only value written and parsed as
 * hexadecimal; the rest go out in decimal or as plain text.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_crypto extends Command {
    
    public static final String commandName = "crypto";  
    
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_CRYPTO;
    }

    /**
     * Ten keys, one per scalar parameter, all seeded false by the constructor so that ToString's
     * unboxing lookups never meet a missing key.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    
    /**
     * The nested groups are public fields with no presence flag, and null means ToString leaves
     * them out.
     */
    public Param_ReportConfig ReportConfig;    
    public Param_AccessConfig AccessConfig;    
        
    		private long Password;
	public long getPassword() { 
		return this.Password; 
	}	
	/**
	 * Stores the raw number; hex conversion happens only in ToString.
	 */
	public void setPassword(long value) {        
		_paramPresentDict.put("Password",true);
		this.Password = value;
	}

    		private int KeyId;
	public int getKeyId() { 
		return this.KeyId; 
	}	
	public void setKeyId(int value) {        
		_paramPresentDict.put("KeyId",true);
		this.KeyId = value;
	}

    		private boolean IncCustom;
	public boolean getIncCustom() { 
		return this.IncCustom; 
	}	
	/**
	 * Setting a switch to false still marks it present, but ToString writes it only when the value
	 * is true.
	 */
	public void setIncCustom(boolean value) {        
		_paramPresentDict.put("IncCustom",true);
		this.IncCustom = value;
	}

    		private boolean ExcCustom;
	public boolean getExcCustom() { 
		return this.ExcCustom; 
	}	
	public void setExcCustom(boolean value) {        
		_paramPresentDict.put("ExcCustom",true);
		this.ExcCustom = value;
	}

    		private String Challenge;
	public String getChallenge() { 
		return this.Challenge; 
	}	
	public void setChallenge(String value) {        
		_paramPresentDict.put("Challenge",true);
		this.Challenge = value;
	}

    		private int Profile;
	public int getProfile() { 
		return this.Profile; 
	}	
	public void setProfile(int value) {        
		_paramPresentDict.put("Profile",true);
		this.Profile = value;
	}

    		private int bc;
	public int getbc() { 
		return this.bc; 
	}	
	public void setbc(int value) {        
		_paramPresentDict.put("bc",true);
		this.bc = value;
	}

    		private int ProtMode;
	public int getProtMode() { 
		return this.ProtMode; 
	}	
	public void setProtMode(int value) {        
		_paramPresentDict.put("ProtMode",true);
		this.ProtMode = value;
	}

    		private int Offset;
	public int getOffset() { 
		return this.Offset; 
	}	
	public void setOffset(int value) {        
		_paramPresentDict.put("Offset",true);
		this.Offset = value;
	}

    		private short CriteriaIndex;
	public short getCriteriaIndex() { 
		return this.CriteriaIndex; 
	}	
	public void setCriteriaIndex(short value) {        
		_paramPresentDict.put("CriteriaIndex",true);
		this.CriteriaIndex = value;
	}


        
    
       
    public Command_crypto() {
               
         		_paramPresentDict.put("Password", false);
	         		_paramPresentDict.put("KeyId", false);
	         		_paramPresentDict.put("IncCustom", false);
	         		_paramPresentDict.put("ExcCustom", false);
	         		_paramPresentDict.put("Challenge", false);
	         		_paramPresentDict.put("Profile", false);
	         		_paramPresentDict.put("bc", false);
	         		_paramPresentDict.put("ProtMode", false);
	         		_paramPresentDict.put("Offset", false);
	         		_paramPresentDict.put("CriteriaIndex", false);
	        
    }
          
    @Override
    public String ToString(){
        
        // With only KeyId 3 and IncCustom true set and no nested groups, the result is "crypto
        // .keyid 3 .inccustom".
        StringBuilder sb = new StringBuilder();
        sb.append(Command_crypto.commandName.toLowerCase(Locale.ENGLISH));
        
        // The nested group's text is appended directly after the name, with no separator added
        // here.
        if(null != this.ReportConfig) {
            sb.append(this.ReportConfig.ToString());           
        }       
                    
         if(null != this.AccessConfig) {
            sb.append(this.AccessConfig.ToString());           
        }        
                    
        //PARAM -- Password -- long
	if(_paramPresentDict.get("Password")) {
	    
	    sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
	    // %02X writes uppercase hex padded to at least two digits: 10 becomes "0A", 255 "FF" and
	    // 4096 "1000". A negative long comes out in 16-digit two's-complement form, so -1 becomes
	    // "FFFFFFFFFFFFFFFF".
	    sb.append( String.format("%02X", ((long) this.Password)));
	}
	    
	//PARAM -- KeyId -- int
	if(_paramPresentDict.get("KeyId")) {
	    
	    sb.append(" " + ".KeyId".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.KeyId);
	}
	    
	//PARAM -- IncCustom -- bool
	if(_paramPresentDict.get("IncCustom") && this.IncCustom) {
	    
	    sb.append(" " + ".IncCustom".toLowerCase(Locale.ENGLISH));
	}
	    
	//PARAM -- ExcCustom -- bool
	if(_paramPresentDict.get("ExcCustom") && this.ExcCustom) {
	    
	    sb.append(" " + ".ExcCustom".toLowerCase(Locale.ENGLISH));
	}
	    
	//PARAM -- Challenge -- string
	if(_paramPresentDict.get("Challenge")) {
	    
	    sb.append(" " + ".Challenge".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.Challenge);
	}
	    
	//PARAM -- Profile -- int
	if(_paramPresentDict.get("Profile")) {
	    
	    sb.append(" " + ".Profile".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.Profile);
	}
	    
	//PARAM -- bc -- int
	if(_paramPresentDict.get("bc")) {
	    
	    // Like the other ints, bc is written in decimal through StringBuilder.append(int).
	    sb.append(" " + ".bc".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.bc);
	}
	    
	//PARAM -- ProtMode -- int
	if(_paramPresentDict.get("ProtMode")) {
	    
	    sb.append(" " + ".ProtMode".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.ProtMode);
	}
	    
	//PARAM -- Offset -- int
	if(_paramPresentDict.get("Offset")) {
	    
	    sb.append(" " + ".Offset".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.Offset);
	}
	    
	//PARAM -- CriteriaIndex -- short
	if(_paramPresentDict.get("CriteriaIndex")) {
	    
	    sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
	    // Shorts are also written in decimal, so CriteriaIndex -1 becomes " .criteriaindex -1".
	    sb.append(this.CriteriaIndex);
	}
	    
	
        return sb.toString();
    }
    
    @Override
    public void FromString(String str){
        
        String val = null;
        // The dot must be escaped because split takes a regular expression. An unescaped dot would
        // match every character and leave no segments at all.
        String[] parameters = str.split(",")[0].split("\\.");//Character(.) need to be escape

        
        // The nested groups get the entire line, not just the part before the first comma, and
        // replace whatever instances were set before.
        ReportConfig = new Param_ReportConfig();                
          ReportConfig.FromString(str);               
      
            
           
        AccessConfig = new Param_AccessConfig();                
          AccessConfig.FromString(str);               
      
            
           
        //PARAM -- Password -- long
	val = ASCIIUtil.GetNodeValue(parameters, "Password");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    // The "Hex" format argument goes with the hex text that ToString writes for Password,
	    // while the other numeric fields pass an empty format.
	    this.Password =(long) ASCIIUtil.ParseValueTypeFromString(val,"long","Hex");
            
            _paramPresentDict.put("Password",true);                
                    
	}        
	//PARAM -- KeyId -- int
	val = ASCIIUtil.GetNodeValue(parameters, "KeyId");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.KeyId =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("KeyId",true);                
                    
	}        
	// IsNodePresent alone decides a switch. A hit sets both field and flag; a miss sets only the
	// field back to false, leaving any earlier flag in place.
	if (ASCIIUtil.IsNodePresent(parameters, "IncCustom")) {
            _paramPresentDict.put("IncCustom",true);
            this.IncCustom = true;
                        
        } else {
            this.IncCustom = false;
        }
	if (ASCIIUtil.IsNodePresent(parameters, "ExcCustom")) {
            _paramPresentDict.put("ExcCustom",true);
            this.ExcCustom = true;
                        
        } else {
            this.ExcCustom = false;
        }
	//PARAM -- Challenge -- string
	val = ASCIIUtil.GetNodeValue(parameters, "Challenge");
	// Challenge keeps the raw segment value with no conversion, unlike the numeric fields.
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.Challenge = val;
            
            _paramPresentDict.put("Challenge",true);                
                    
	}        
	//PARAM -- Profile -- int
	val = ASCIIUtil.GetNodeValue(parameters, "Profile");
	// Each numeric parameter follows one pattern: look up the value, skip it if null or blank,
	// parse it with its Java type name, cast it, then set its flag.
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.Profile =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("Profile",true);                
                    
	}        
	//PARAM -- bc -- int
	val = ASCIIUtil.GetNodeValue(parameters, "bc");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.bc =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("bc",true);                
                    
	}        
	//PARAM -- ProtMode -- int
	val = ASCIIUtil.GetNodeValue(parameters, "ProtMode");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.ProtMode =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("ProtMode",true);                
                    
	}        
	//PARAM -- Offset -- int
	val = ASCIIUtil.GetNodeValue(parameters, "Offset");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.Offset =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("Offset",true);                
                    
	}        
	//PARAM -- CriteriaIndex -- short
	val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.CriteriaIndex =(short) ASCIIUtil.ParseValueTypeFromString(val,"short","");
            
            _paramPresentDict.put("CriteriaIndex",true);                
                    
	}        
    }

}

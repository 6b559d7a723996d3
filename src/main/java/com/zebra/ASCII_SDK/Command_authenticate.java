/*
 * Models the authenticate command: optional message data and lengths, several numeric settings,
 * four flag-style switches, and two nested groups, ReportConfig and AccessConfig. ToString writes
 * the lowercase command name, then each non-null nested group's own text, then every parameter
 * whose presence flag is set. FromString always replaces both nested groups with fresh instances
 * parsed from the whole line, then fills the scalar fields from the segments before the first
 * comma. Setters and parsing share one presence map, which alone decides whether a scalar value is
 * written.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_authenticate extends Command {
    
    public static final String commandName = "authenticate";  
    
    @Override
    public COMMAND_TYPE getCommandType() {
        return COMMAND_TYPE.COMMAND_AUTHENTICATE;
    }

    /**
     * The keys are exactly the nine scalar parameter names. The nested groups are tracked by being
     * non-null instead.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    
    /**
     * Null by default. ToString skips a null group, while FromString always assigns a new one.
     */
    public Param_ReportConfig ReportConfig;    
    public Param_AccessConfig AccessConfig;    
        
    		private String MsgData;
	public String getMsgData() { 
		return this.MsgData; 
	}	
	public void setMsgData(String value) {        
		_paramPresentDict.put("MsgData",true);
		this.MsgData = value;
	}

    		private int MsgLen;
	public int getMsgLen() { 
		return this.MsgLen; 
	}	
	/**
	 * Marking presence here means even a zero is written: setMsgLen(0) makes ToString emit "
	 * .msglen 0".
	 */
	public void setMsgLen(int value) {        
		_paramPresentDict.put("MsgLen",true);
		this.MsgLen = value;
	}

    		private int RespLength;
	public int getRespLength() { 
		return this.RespLength; 
	}	
	public void setRespLength(int value) {        
		_paramPresentDict.put("RespLength",true);
		this.RespLength = value;
	}

    		private short csi;
	public short getcsi() { 
		return this.csi; 
	}	
	public void setcsi(short value) {        
		_paramPresentDict.put("csi",true);
		this.csi = value;
	}

    		private boolean SentResp;
	public boolean getSentResp() { 
		return this.SentResp; 
	}	
	public void setSentResp(boolean value) {        
		_paramPresentDict.put("SentResp",true);
		this.SentResp = value;
	}

    		private boolean StoreResp;
	public boolean getStoreResp() { 
		return this.StoreResp; 
	}	
	public void setStoreResp(boolean value) {        
		_paramPresentDict.put("StoreResp",true);
		this.StoreResp = value;
	}

    		private boolean IncrespLen;
	public boolean getIncrespLen() { 
		return this.IncrespLen; 
	}	
	public void setIncrespLen(boolean value) {        
		_paramPresentDict.put("IncrespLen",true);
		this.IncrespLen = value;
	}

    		private boolean ExcrespLen;
	public boolean getExcrespLen() { 
		return this.ExcrespLen; 
	}	
	public void setExcrespLen(boolean value) {        
		_paramPresentDict.put("ExcrespLen",true);
		this.ExcrespLen = value;
	}

    		private short CriteriaIndex;
	public short getCriteriaIndex() { 
		return this.CriteriaIndex; 
	}	
	public void setCriteriaIndex(short value) {        
		_paramPresentDict.put("CriteriaIndex",true);
		this.CriteriaIndex = value;
	}


        
    
       
    public Command_authenticate() {
               
         		// Every flag starts false, so a fresh command renders as just "authenticate" plus
         		// any nested group text, and every get in ToString finds a key.
         		_paramPresentDict.put("MsgData", false);
	         		_paramPresentDict.put("MsgLen", false);
	         		_paramPresentDict.put("RespLength", false);
	         		_paramPresentDict.put("csi", false);
	         		_paramPresentDict.put("SentResp", false);
	         		_paramPresentDict.put("StoreResp", false);
	         		_paramPresentDict.put("IncrespLen", false);
	         		_paramPresentDict.put("ExcrespLen", false);
	         		_paramPresentDict.put("CriteriaIndex", false);
	        
    }
          
    @Override
    public String ToString(){
        
        StringBuilder sb = new StringBuilder();
        // Lowercasing with Locale.ENGLISH keeps the output the same whatever the default locale
        // is.
        sb.append(Command_authenticate.commandName.toLowerCase(Locale.ENGLISH));
        
        // The nested group's text is appended exactly as returned, with no separator added here,
        // ahead of all scalar parameters.
        if(null != this.ReportConfig) {
            sb.append(this.ReportConfig.ToString());           
        }       
                    
         if(null != this.AccessConfig) {
            sb.append(this.AccessConfig.ToString());           
        }        
                    
        //PARAM -- MsgData -- string
	if(_paramPresentDict.get("MsgData")) {
	    
	    sb.append(" " + ".MsgData".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.MsgData);
	}
	    
	//PARAM -- MsgLen -- int
	if(_paramPresentDict.get("MsgLen")) {
	    
	    sb.append(" " + ".MsgLen".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.MsgLen);
	}
	    
	//PARAM -- RespLength -- int
	if(_paramPresentDict.get("RespLength")) {
	    
	    sb.append(" " + ".RespLength".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.RespLength);
	}
	    
	//PARAM -- csi -- short
	if(_paramPresentDict.get("csi")) {
	    
	    // Ints and shorts are written in decimal; for example, csi 7 becomes " .csi 7".
	    sb.append(" " + ".csi".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.csi);
	}
	    
	//PARAM -- SentResp -- bool
	if(_paramPresentDict.get("SentResp") && this.SentResp) {
	    
	    sb.append(" " + ".SentResp".toLowerCase(Locale.ENGLISH));
	}
	    
	//PARAM -- StoreResp -- bool
	if(_paramPresentDict.get("StoreResp") && this.StoreResp) {
	    
	    sb.append(" " + ".StoreResp".toLowerCase(Locale.ENGLISH));
	}
	    
	//PARAM -- IncrespLen -- bool
	if(_paramPresentDict.get("IncrespLen") && this.IncrespLen) {
	    
	    sb.append(" " + ".IncrespLen".toLowerCase(Locale.ENGLISH));
	}
	    
	//PARAM -- ExcrespLen -- bool
	if(_paramPresentDict.get("ExcrespLen") && this.ExcrespLen) {
	    
	    sb.append(" " + ".ExcrespLen".toLowerCase(Locale.ENGLISH));
	}
	    
	//PARAM -- CriteriaIndex -- short
	if(_paramPresentDict.get("CriteriaIndex")) {
	    
	    sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
	    sb.append(this.CriteriaIndex);
	}
	    
	
        return sb.toString();
    }
    
    @Override
    public void FromString(String str){
        
        String val = null;
        // Only the text before the first comma is searched for scalar parameters. For
        // "authenticate .msglen 4 .sentresp, x" the segments are "authenticate ", "msglen 4 " and
        // "sentresp".
        String[] parameters = str.split(",")[0].split("\\.");//Character(.) need to be escape

        
        // The nested groups receive the full line, commas included, and are rebuilt on every call,
        // discarding any previously assigned instances.
        ReportConfig = new Param_ReportConfig();                
          ReportConfig.FromString(str);               
      
            
           
        AccessConfig = new Param_AccessConfig();                
          AccessConfig.FromString(str);               
      
            
           
        //PARAM -- MsgData -- string
	val = ASCIIUtil.GetNodeValue(parameters, "MsgData");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.MsgData = val;
            
            _paramPresentDict.put("MsgData",true);                
                    
	}        
	//PARAM -- MsgLen -- int
	val = ASCIIUtil.GetNodeValue(parameters, "MsgLen");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    // ParseValueTypeFromString is given the type name "int" and an empty format, and its
	    // result is cast to the field's type.
	    this.MsgLen =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("MsgLen",true);                
                    
	}        
	//PARAM -- RespLength -- int
	val = ASCIIUtil.GetNodeValue(parameters, "RespLength");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.RespLength =(int) ASCIIUtil.ParseValueTypeFromString(val,"int","");
            
            _paramPresentDict.put("RespLength",true);                
                    
	}        
	//PARAM -- csi -- short
	val = ASCIIUtil.GetNodeValue(parameters, "csi");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.csi =(short) ASCIIUtil.ParseValueTypeFromString(val,"short","");
            
            _paramPresentDict.put("csi",true);                
                    
	}        
	// Presence of the switch alone sets the field, and absence sets it to false. Here the presence
	// flag is only ever set, never cleared.
	if (ASCIIUtil.IsNodePresent(parameters, "SentResp")) {
            _paramPresentDict.put("SentResp",true);
            this.SentResp = true;
                        
        } else {
            // When a reused instance no longer sees the switch, its flag may still read true.
            // ToString also tests the field value, so the switch is not written.
            this.SentResp = false;
        }
	if (ASCIIUtil.IsNodePresent(parameters, "StoreResp")) {
            _paramPresentDict.put("StoreResp",true);
            this.StoreResp = true;
                        
        } else {
            this.StoreResp = false;
        }
	if (ASCIIUtil.IsNodePresent(parameters, "IncrespLen")) {
            _paramPresentDict.put("IncrespLen",true);
            this.IncrespLen = true;
                        
        } else {
            this.IncrespLen = false;
        }
	if (ASCIIUtil.IsNodePresent(parameters, "ExcrespLen")) {
            _paramPresentDict.put("ExcrespLen",true);
            this.ExcrespLen = true;
                        
        } else {
            this.ExcrespLen = false;
        }
	//PARAM -- CriteriaIndex -- short
	val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
	if (!ASCIIUtil.isNullOrBlank(val)) {
            
	    this.CriteriaIndex =(short) ASCIIUtil.ParseValueTypeFromString(val,"short","");
            
            _paramPresentDict.put("CriteriaIndex",true);                
                    
	}        
    }

}

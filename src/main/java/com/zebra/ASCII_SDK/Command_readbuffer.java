/*
 * Models the readbuffer command as a set of optional parameters that can be written out as a
 * command string and read back from one. Each setter, and each successful parse in FromString,
 * marks its key in _paramPresentDict. ToString appends only the marked parameters, so a field that
 * was never set does not appear even though it holds a default value. ReportConfig and
 * AccessConfig are separate objects that write and parse their own parts of the same string.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_readbuffer extends Command {
	public static final String commandName = "readbuffer";
	public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.COMMAND_READBUFFER;}

    public Param_ReportConfig ReportConfig;

    public Param_AccessConfig AccessConfig;
	

	/**
	 * Records whether each optional parameter has been given. The constructor seeds every key with
	 * false because ToString unboxes get() directly, and a missing key would throw a
	 * NullPointerException.
	 */
	private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>(); 
	
	private long Password;
	private int wordptr;
	private int bitcount;
	private short CriteriaIndex;
	
	

	/**
	 * Constructor
	 */
	public Command_readbuffer() {
    	_paramPresentDict.put("Password", false);
    	_paramPresentDict.put("wordptr", false);
    	_paramPresentDict.put("bitcount", false);
    	_paramPresentDict.put("CriteriaIndex", false);
	}	


    public long getPassword() {
    	return Password;
    }
    public void setPassword(long value) {
    	_paramPresentDict.put("Password", true);
    	Password=value;
    }
    
    public int getwordptr() {
    	return wordptr;
    }
    public void setwordptr(int value) {
    	_paramPresentDict.put("wordptr", true);
    	wordptr=value;
    }
    
    public int getbitcount() {
    	return bitcount;
    }
    public void setbitcount(int value) {
    	_paramPresentDict.put("bitcount", true);
    	bitcount=value;
    }
    
    public short getCriteriaIndex() {
    	return CriteriaIndex;
    }
    public void setCriteriaIndex(short value) {
    	_paramPresentDict.put("CriteriaIndex", true);
    	CriteriaIndex=value;
    }
    


    /**
     * Appends the command name, then each nested config that is non-null, then each present
     * parameter as a space, its lowercased dotted name, a space and its value.
     */
    public String ToString() {
        StringBuilder sb = new StringBuilder();

        sb.append(commandName.toLowerCase(Locale.ENGLISH));

        if (null != ReportConfig)
        {
            sb.append(ReportConfig.ToString());
        }
        if (null != AccessConfig)
        {
            sb.append(AccessConfig.ToString());
        }
    	if(_paramPresentDict.get("Password")){
        	sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
        	// Uppercase hex padded to at least two digits: 5 becomes "05" and 0x1A2B becomes
        	// "1A2B".
        	sb.append(String.format("%02X", Password));
        }
    	if(_paramPresentDict.get("wordptr")){
        	sb.append(" " + ".wordptr".toLowerCase(Locale.ENGLISH) + " ");
        	sb.append(wordptr);
        }
    	if(_paramPresentDict.get("bitcount")){
        	sb.append(" " + ".bitcount".toLowerCase(Locale.ENGLISH) + " ");
        	sb.append(bitcount);
        }
    	if(_paramPresentDict.get("CriteriaIndex")){
        	sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
        	sb.append(CriteriaIndex);
        }
        return sb.toString();
    }


    public void FromString(String str) {
        String val = null;

        // Only the text before the first comma is split on dots into nodes for the values below,
        // while both config objects parse the full string.
        String[] parameters = str.split(",")[0].split("\\.");


        // Both configs are replaced on every call, so ToString will afterwards append their
        // output.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);

        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);

        
        // A missing or blank node leaves the field and its flag unchanged, because flags are set
        // here but never cleared. Password is parsed as hex to match how ToString writes it.
        val = ASCIIUtil.GetNodeValue(parameters, "Password");
        if (! ASCIIUtil.isNullOrBlank(val)) {
            Password = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "Hex");
        	_paramPresentDict.put("Password", true);
        }
        val = ASCIIUtil.GetNodeValue(parameters, "wordptr");
        if (! ASCIIUtil.isNullOrBlank(val)) {
            wordptr = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
        	_paramPresentDict.put("wordptr", true);
        }
        val = ASCIIUtil.GetNodeValue(parameters, "bitcount");
        if (! ASCIIUtil.isNullOrBlank(val)) {
            bitcount = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
        	_paramPresentDict.put("bitcount", true);
        }
        val = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
        if (! ASCIIUtil.isNullOrBlank(val)) {
            CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
        	_paramPresentDict.put("CriteriaIndex", true);
        }
        
        
    }
	
	
	
}

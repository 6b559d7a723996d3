/*
 * Holds seven pairs of include/exclude switches for report fields (first seen time, last seen
 * time, PC, RSSI, phase, channel index and tag seen count) and converts them to and from dotted
 * ASCII tokens. Setters store a value and mark its key in setFlags. ToString writes a token for
 * each switch that is both marked and true, and FromString marks and sets each switch whose node
 * is present. Unlike Param_Accesscriteria, no command name is written, so the result is only a run
 * of options.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_ReportConfig
{
	// Data members
	private Map<String, Boolean> setFlags;
	/**
	 * Each Inc/Exc pair is independent: nothing stops both from being true, and then both tokens
	 * are written. Every switch is output as a bare token, so a value of false is never sent.
	 */
	private boolean  incFirstSeenTime;            
	private boolean  excFirstSeenTime;            
	private boolean  incLastSeenTime;             
	/**
	 * Spelled with a lowercase s in the field, its setFlags key and its token, unlike
	 * IncLastSeenTime. The key string must stay exactly "ExcLastseenTime" everywhere it is used,
	 * or lookups return null.
	 */
	private boolean  excLastseenTime;             
	private boolean  incPC;                       
	private boolean  excPC;                       
	private boolean  incRSSI;                     
	private boolean  excRSSI;                     
	private boolean  incPhase;                    
	private boolean  excPhase;                    
	private boolean  incChannelIndex;             
	private boolean  excChannelIndex;             
	private boolean  incTagSeenCount;             
	private boolean  excTagSeenCount;
	
	public Param_ReportConfig()
    {
    	// Seeding all fourteen keys with false lets ToString unbox each get result directly; a key
    	// missing here would make that unboxing throw NullPointerException.
    	this.setFlags = new HashMap<String,Boolean>();
    	this.setFlags.put("IncFirstSeenTime", false);
        setFlags.put("ExcFirstSeenTime", false);
        setFlags.put("IncLastSeenTime", false);
        setFlags.put("ExcLastseenTime", false);
        setFlags.put("IncPC", false);
        setFlags.put("ExcPC", false);
        setFlags.put("IncRSSI", false);
        setFlags.put("ExcRSSI", false);
        setFlags.put("IncPhase", false);
        setFlags.put("ExcPhase", false);
        setFlags.put("IncChannelIndex", false);
        setFlags.put("ExcChannelIndex", false);
        setFlags.put("IncTagSeenCount", false);
        setFlags.put("ExcTagSeenCount", false);
    }

    // IncFirstSeenTime
    public boolean getIncFirstSeenTime()
    {
    	return this.incFirstSeenTime; 
    }
    
    /**
     * Setting false marks the key but produces the same ToString output as never calling the
     * setter.
     */
    public void setIncFirstSeenTime(boolean incFirstSeenTime) 
    {
    	this.setFlags.put("IncFirstSeenTime", true);
    	this.incFirstSeenTime = incFirstSeenTime;
    }

    // ExcFirstSeenTime
    public boolean getExcFirstSeenTime()
    { 
    	return this.excFirstSeenTime;
    }
    
    public void setExcFirstSeenTime(boolean excFirstSeenTime)
    {
    	this.setFlags.put("ExcFirstSeenTime", true);
    	this.excFirstSeenTime = excFirstSeenTime; 
    }

    // IncLastSeenTime
    public boolean getIncLastSeenTime() { return this.incLastSeenTime; }
    
    public void setIncLastSeenTime(boolean incLastSeenTime)
    {
    	this.setFlags.put("IncLastSeenTime", true);
    	this.incLastSeenTime = incLastSeenTime;
    }

    // ExcLastseenTime
    public boolean getExcLastseenTime()
    { 
    	return this.excLastseenTime; 
    }
    
    public void setExcLastseenTime(boolean excLastseenTime) 
    {
    	this.setFlags.put("ExcLastseenTime", true);
    	this.excLastseenTime = excLastseenTime;
    }

    // IncPC
    public boolean getIncPC() 
    { 
    	return this.incPC; 
    }
    
    public void setIncPC(boolean incPC) 
    {
    	this.setFlags.put("IncPC", true);
    	this.incPC = incPC;
    }

    // ExcPC
    public boolean getExcPC() 
    { 
    	return this.excPC; 
    }
    
    public void setExcPC(boolean excPC) 
    {
    	this.setFlags.put("ExcPC", true);
    	this.excPC = excPC; 
    }

    // IncRSSI
    public boolean getIncRSSI() 
    { 
    	return this.incRSSI;
    }
    
    public void setIncRSSI(boolean incRSSI) 
    { 
    	this.setFlags.put("IncRSSI", true); 
    	this.incRSSI = incRSSI; 
    }

    // ExcRSSI
    public boolean getExcRSSI() 
    { 
    	return this.excRSSI;
    }
    
    public void setExcRSSI(boolean excRSSI)
    { 
    	this.setFlags.put("ExcRSSI", true); 
    	this.excRSSI = excRSSI; 
    }

    // IncPhase
    public boolean getIncPhase() 
    {
        return this.incPhase; 
    }
    
    public void setIncPhase(boolean incPhase)
    { 
    	this.setFlags.put("IncPhase", true); 
    	this.incPhase = incPhase; 
    }

    // ExcPhase
    public boolean getExcPhase()
    {
        return this.excPhase;
    }
    
    public void setExcPhase(boolean excPhase)
    { 
    	this.setFlags.put("ExcPhase", true);
    	this.excPhase = excPhase;
    }

    // IncChannelIndex
    public boolean getIncChannelIndex() 
    {
        return this.incChannelIndex; 
    }
    
    public void setIncChannelIndex(boolean incChannelIndex) 
    {
    	this.setFlags.put("IncChannelIndex", true); 
    	this.incChannelIndex = incChannelIndex; 
    }

    // ExcChannelIndex
    public boolean getExcChannelIndex() 
    { 
    	return this.excChannelIndex;
    }
    
    public void setExcChannelIndex(boolean excChannelIndex) 
    {
    	this.setFlags.put("ExcChannelIndex", true); 
    	this.excChannelIndex = excChannelIndex;
    }

    // IncTagSeenCount
    public boolean getIncTagSeenCount() 
    { 
    	return this. incTagSeenCount;
    }
    
    public void setIncTagSeenCount(boolean incTagSeenCount)
    {
    	this.setFlags.put("IncTagSeenCount", true); 
    	this.incTagSeenCount = incTagSeenCount; 
    }

    // ExcTagSeenCount
    public boolean getExcTagSeenCount() 
    { 
    	return this.excTagSeenCount; 
    }
    
    public void setExcTagSeenCount(boolean excTagSeenCount)
    { 
    	this.setFlags.put("ExcTagSeenCount", true);
    	this.excTagSeenCount = excTagSeenCount; 
    }

    /// Reports the parameters in ASCII format.
   
    public String ToString()
    {
    	// Example: after setIncRSSI(true) and setExcPC(true), the PC checks come before the RSSI
    	// checks, so the result is " .excpc .incrssi", with a leading space and no command word.
    	StringBuilder sb = new StringBuilder();	    
                
        if(this.setFlags.get("IncFirstSeenTime") == true && this.incFirstSeenTime == true)
        {
        	sb.append(" " + ".IncFirstSeenTime".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("ExcFirstSeenTime") == true && this.excFirstSeenTime == true)
        {
        	sb.append(" " + ".ExcFirstSeenTime".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("IncLastSeenTime") == true && this.incLastSeenTime == true)
        {
        	sb.append(" " + ".IncLastSeenTime".toLowerCase(Locale.ENGLISH));
        }
        // Lowercasing gives ".exclastseentime", the same token a capital S would give, so the odd
        // spelling does not show in the output.
        if(this.setFlags.get("ExcLastseenTime") == true && this.excLastseenTime == true)
        {
        	sb.append(" " + ".ExcLastseenTime".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("IncPC") == true && this.incPC == true)
        {
        	sb.append(" " + ".IncPC".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("ExcPC") == true && this.excPC == true)
        {
        	sb.append(" " + ".ExcPC".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("IncRSSI") == true && this.incRSSI == true)
        {
        	sb.append(" " + ".IncRSSI".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("ExcRSSI") == true && this.excRSSI == true)
        {
        	sb.append(" " + ".ExcRSSI".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("IncPhase") == true && this.incPhase == true)
        {
        	sb.append(" " + ".IncPhase".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("ExcPhase") == true && this.excPhase == true)
        {
        	sb.append(" " + ".ExcPhase".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("IncChannelIndex") == true && this.incChannelIndex == true)
        {
        	sb.append(" " + ".IncChannelIndex".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("ExcChannelIndex") == true && this.excChannelIndex == true)
        {
        	sb.append(" " + ".ExcChannelIndex".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("IncTagSeenCount") == true && this.incTagSeenCount == true)
        {
        	sb.append(" " + ".IncTagSeenCount".toLowerCase(Locale.ENGLISH));
        }	    
        if(this.setFlags.get("ExcTagSeenCount") == true && this.excTagSeenCount == true)
        {
        	sb.append(" " + ".ExcTagSeenCount".toLowerCase(Locale.ENGLISH));
        }
        // With no switch both marked and true, this returns an empty string.
        return sb.toString();
	}

    /// Parses the ASCII format to get the parameters.
	
    public void FromString(String sb)
    {
        // Split the data according to ","
        String[] commandData = sb.split(",");

        // Take the first group which has the report config parameters.
        String[] commandparameters = commandData[0].split("\\.");
        // Only the first comma-separated group is read, split on dots before the presence checks;
        // a null argument throws NullPointerException from split. Each present node marks its key
        // and sets its switch true.
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncFirstSeenTime")==true)
        {
        	this.setFlags.put("IncFirstSeenTime", true);
            this.incFirstSeenTime = true;
        }
        else
        {
        	// An absent node sets the switch false but keeps its flag. A switch marked by a setter
        	// or an earlier parse stays marked, while ToString drops it because the value is
        	// false.
        	this.incFirstSeenTime = false;
        }
        // Nodes are looked up by the mixed-case names that also serve as setFlags keys, whereas
        // ToString writes them lowercased.
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcFirstSeenTime")==true)
        {
        	this.setFlags.put("ExcFirstSeenTime", true);
            this.excFirstSeenTime = true;
        }
        else
        {
        	this.excFirstSeenTime = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncLastSeenTime")==true)
        {
        	this.setFlags.put("IncLastSeenTime", true);
            this.incLastSeenTime = true;
        }
        else
        {
        	this.incLastSeenTime = false;
        }
        // The lookup uses the same lowercase-s spelling as the key, so the presence test and the
        // flag refer to the same switch.
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcLastseenTime")==true)
        {
        	this.setFlags.put("ExcLastseenTime", true);
        	this.excLastseenTime = true;
        }
        else
        {
        	this.excLastseenTime = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncPC")==true)
        {
        	this.setFlags.put("IncPC", true);
            this.incPC = true;
        }
        else
        {
        	this.incPC = false;
        }	    
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcPC")==true)
        {
        	this.setFlags.put("ExcPC", true);
            this.excPC = true;
        }
        else
        {
        	this.excPC = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncRSSI")==true)
        {
        	this.setFlags.put("IncRSSI", true);
            this.incRSSI = true;
        }
        else
        {
        	this.incRSSI = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcRSSI")==true)
        {
        	this.setFlags.put("ExcRSSI", true);
            this.excRSSI = true;
        }
        else
        {
        	this.excRSSI = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncPhase")==true)
        {
        	this.setFlags.put("IncPhase", true);
            this.incPhase = true;
        }
        else
        {
        	this.incPhase = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcPhase")==true)
        {
        	this.setFlags.put("ExcPhase", true);
        	this.excPhase = true;
        }
        else
        {
        	this.excPhase = false;
        }
        // Every switch is checked on its own, and ToString later writes them in its fixed order
        // regardless of where they appeared in the input.
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncChannelIndex")==true)
        {
        	this.setFlags.put("IncChannelIndex", true);
            this.incChannelIndex = true;
        }
        else
        {
        	this.incChannelIndex = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcChannelIndex")==true)
        {
        	this.setFlags.put("ExcChannelIndex", true);
        	this.excChannelIndex = true;
        }
        else
        {
        	this.excChannelIndex = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "IncTagSeenCount")==true)
        {
        	this.setFlags.put("IncTagSeenCount", true);
            this.incTagSeenCount = true;
        }
        else
        {
        	this.incTagSeenCount = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters, "ExcTagSeenCount")==true)
        {
        	this.setFlags.put("ExcTagSeenCount", true);
        	this. excTagSeenCount = true;
        }
        else
        {
        	// After this last check every switch value equals whether its node appeared in the
        	// first group, so a second FromString fully replaces the switch values, though not the
        	// flags.
        	this.excTagSeenCount = false;
        }
    }
}

/*
 * Holds the settings of two tag filters (mask bank, start position, data and mask bytes, match
 * length and two match flags each) and converts them to and from a space-separated ASCII command
 * text. Each setter stores a value and marks its key in setFlags. ToString then writes only the
 * marked fields, in a fixed order after the lowercased command name. FromString reads tokens back
 * in and marks each field it finds. Values and flags live together in one instance, so FromString
 * merges into whatever the setters or an earlier parse left rather than starting afresh.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_Accesscriteria 
{
	/**
	 * Written lowercased as the first word of every ToString result, so the output starts with
	 * "accesscriteria" even when no field is set.
	 */
	public static final String commandName = "Accesscriteria";
	
	// Data members
	private ENUM_MEMORY_BANK filter1maskbank;
	/**
	 * The filter1 and filter2 groups mirror each other field for field. A field is written by
	 * ToString only when its key in setFlags is true, so a default 0, false or null is never
	 * output unless a setter or FromString marked it.
	 */
	private short filter1maskstartpos;
	private byte[] filter1data;
    private byte[] filter1mask;    
    private short filter1matchlength;    
    private boolean filter1domatch;
    private boolean filter1nomatch;    
    private ENUM_MEMORY_BANK filter2maskbank;
    private short filter2maskstartpos;
    private byte[] filter2data;
    private byte[] filter2mask;    
    private short filter2matchlength;    
    private boolean filter2domatch;
    private boolean filter2nomatch;
    /**
     * Maps each field name to whether it has been given a value. The setters, ToString and
     * FromString all look up these same key strings, so renaming a key in one place but not the
     * others makes get return null, and the == true test then throws NullPointerException when it
     * unboxes.
     */
    private Map<String, Boolean> setFlags;
	
    // Constructor for the ".Accesscriteria"
	public Param_Accesscriteria()
    {
		// Every key is seeded with false here, which lets ToString unbox each get result without a
		// null check; a new field needs its key added here too.
		this.setFlags = new HashMap<String,Boolean>();
        this.setFlags.put("filter1maskbank", false);
        this.setFlags.put("filter1maskstartpos", false);
        this.setFlags.put("filter1data", false);
        this.setFlags.put("filter1mask", false);
        this.setFlags.put("filter1matchlength", false);
        this.setFlags.put("filter1domatch", false);
        this.setFlags.put("filter1nomatch", false);
        this.setFlags.put("filter2maskbank", false);
        this.setFlags.put("filter2maskstartpos", false);
        this.setFlags.put("filter2data", false);
        this.setFlags.put("filter2mask", false);
        this.setFlags.put("filter2matchlength", false);
        this.setFlags.put("filter2domatch", false);
        this.setFlags.put("filter2nomatch", false);
    }
    // Properties
    public ENUM_MEMORY_BANK getfilter1maskbank()
    { 
    	return filter1maskbank; 
    }
    
    /**
     * Marks the flag even when the argument is null; ToString then calls getEnumValue on the
     * stored bank, so a bank must be non-null once its flag is set.
     */
    public void setfilter1maskbank(ENUM_MEMORY_BANK filter1maskbank)
    {
        this.setFlags.put("filter1maskbank", true);
        this.filter1maskbank = filter1maskbank;
    }

    public short getfilter1maskstartpos()
    {
        return this.filter1maskstartpos;
    }
    
    public void setfilter1maskstartpos(short filter1maskstartpos)
    { 
    	this.setFlags.put("filter1maskstartpos", true); 
    	this.filter1maskstartpos = filter1maskstartpos; 
    }

    public byte[] getfilter1data()
    { 
    	return this.filter1data; 
    }
    
    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * up in the next ToString.
     */
    public void setfilter1data(byte[] filter1data) 
    {
    	this.setFlags.put("filter1data", true);
    	this.filter1data = filter1data; 
    }

    public byte[] getfilter1mask()
    { 
    	return this.filter1mask; 
    }
    
    public void setfilter1mask(byte[] filter1mask)
    {
    	this.setFlags.put("filter1mask", true);
    	this.filter1mask = filter1mask; 
    }

    public short getfilter1matchlength()
    { 
    	return this.filter1matchlength; 
    }
    
    public void setfilter1matchlength(short filter1matchlength) 
    {
    	this.setFlags.put("filter1matchlength", true);
    	this.filter1matchlength = filter1matchlength; 
    }

    public boolean getfilter1domatch()
    { 
    	return this.filter1domatch; 
    }
    
    /**
     * Marks the flag for false as well as true, but ToString writes the bare .filter1domatch token
     * only when the value is true, so false and never-set give the same output.
     */
    public void setfilter1domatch(boolean filter1domatch)
    { 
    	this.setFlags.put("filter1domatch", true); 
    	this.filter1domatch = filter1domatch; 
    }

    public boolean getfilter1nomatch() 
    { 
    	return this.filter1nomatch; 
    }
    
    public void setfilter1nomatch(boolean filter1nomatch) 
    {
    	this.setFlags.put("filter1nomatch", true);
    	this.filter1nomatch = filter1nomatch;
    }

    public ENUM_MEMORY_BANK getfilter2maskbank()
    { 
    	return this.filter2maskbank;
    }
    
    public void setfilter2maskbank(ENUM_MEMORY_BANK filter2maskbank) 
    {
    	this.setFlags.put("filter2maskbank", true);
    	this.filter2maskbank = filter2maskbank;
    }
    
    public short getfilter2maskstartpos()
    { 
    	return this.filter2maskstartpos; 
    }
    
    public void setfilter2maskstartpos(short filter2maskstartpos) 
    {
    	this.setFlags.put("filter2maskstartpos", true);
    	this.filter2maskstartpos = filter2maskstartpos; 
    }

    public byte[] getfilter2data()
    { 
    	return this.filter2data;
    }
    
    public void setfilter2data(byte[] filter2data) 
    { 
    	this.setFlags.put("filter2data", true); 
    	this.filter2data = filter2data; 
    }

    public byte[] getfilter2mask() 
    { 
    	return this.filter2mask;
    }
    
    public void setfilter2mask(byte[] filter2mask) 
    {
    	this.setFlags.put("filter2mask", true);
    	this.filter2mask = filter2mask;
    }

    public short getfilter2matchlength()
    { 
    	return this.filter2matchlength; 
    }
    
    public void setfilter2matchlength(short filter2matchlength)
    { 
    	this.setFlags.put("filter2matchlength", true);
    	this.filter2matchlength = filter2matchlength;
    }

    public boolean getfilter2domatch() 
    { 
    	return this.filter2domatch;
    }
    
    public void setfilter2domatch(boolean filter2domatch)
    { 
    	this.setFlags.put("filter2domatch", true);
    	this.filter2domatch = filter2domatch;
    }

    public boolean getfilter2nomatch() 
    { 
    	return this.filter2nomatch; 
    }
    
    public void setfilter2nomatch(boolean filter2nomatch)
    { 
    	this.setFlags.put("filter2nomatch", true);
    	this.filter2nomatch = filter2nomatch;
    }

	/// Reports the parameters in ASCII format.
   
    public String ToString()
    {
    	StringBuilder sb = new StringBuilder();	    
        // Example: after setfilter1maskstartpos((short)5) and setfilter1domatch(true), only those
        // two keys are true, so the result is "accesscriteria .filter1maskstartpos 5
        // .filter1domatch".
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        
        // Each valued field is written as a space, its dotted lowercase name, a space and its
        // value. The checks run in declaration order, filter1 before filter2, so the output order
        // never depends on the order of setter calls.
        if(this.setFlags.get("filter1maskbank") == true)
        {
        	sb.append(" " + ".filter1maskbank".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((this.filter1maskbank).getEnumValue());
        }
        if(this.setFlags.get("filter1maskstartpos") == true)
        {
        	sb.append(" " + ".filter1maskstartpos".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.filter1maskstartpos);
        }
        if(this.setFlags.get("filter1data") == true)
        {
        	sb.append(" " + ".filter1data".toLowerCase(Locale.ENGLISH) + " ");
            // Byte arrays go through ASCIIUtil with the same "byteArray" and "Hex" arguments that
            // FromString hands to ParseArrayFromString, so the two stay paired.
            sb.append(ASCIIUtil.ConvertArrayToString(this.filter1data, "byteArray", "Hex"));
        }
        if(this.setFlags.get("filter1mask") == true)
        {
        	sb.append(" " + ".filter1mask".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(ASCIIUtil.ConvertArrayToString(this.filter1mask, "byteArray", "Hex"));
        }
        if(this.setFlags.get("filter1matchlength") == true)
        {
        	sb.append(" " + ".filter1matchlength".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.filter1matchlength);
        }
        // Match flags have no value part: the name alone stands for true, which is why both the
        // flag and the value must be true before the token is written.
        if(this.setFlags.get("filter1domatch") == true && this.filter1domatch == true)
        {
        	sb.append(" " + ".filter1domatch".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("filter1nomatch") == true && this.filter1nomatch == true)
        {
        	sb.append(" " + ".filter1nomatch".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("filter2maskbank") == true)
        {
        	sb.append(" " + ".filter2maskbank".toLowerCase(Locale.ENGLISH) + " ");
            sb.append((this.filter2maskbank).getEnumValue());
        }
        if(this.setFlags.get("filter2maskstartpos") == true)
        {
        	sb.append(" " + ".filter2maskstartpos".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.filter2maskstartpos);
        }
        if(this.setFlags.get("filter2data") == true)
        {
        	sb.append(" " + ".filter2data".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(ASCIIUtil.ConvertArrayToString(this.filter2data, "byteArray", "Hex"));
        }
        if(this.setFlags.get("filter2mask") == true)
        {
        	sb.append(" " + ".filter2mask".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(ASCIIUtil.ConvertArrayToString(this.filter2mask, "byteArray", "Hex"));
        }
        if(this.setFlags.get("filter2matchlength") == true)
        {
        	sb.append(" " + ".filter2matchlength".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.filter2matchlength);
        }
        if(this.setFlags.get("filter2domatch") == true && this.filter2domatch == true)
        {
        	sb.append(" " + ".filter2domatch".toLowerCase(Locale.ENGLISH));
        }
        if(this.setFlags.get("filter2nomatch") == true && this.filter2nomatch == true)
        {
        	sb.append(" " + ".filter2nomatch".toLowerCase(Locale.ENGLISH));
        }
        
        return sb.toString();
	}

    /// Parses the ASCII format to get the parameters.
    
    public void FromString(String sb)
    {
        // Split the data according to ","
        String[] commandData = sb.split(",");

        // Take the first group which has ".Accesscriteria" parameters.
        String[] commandparameters = commandData[0].split("\\.");
        // The input is split on commas and only the first group is read. That group is split on
        // dots so each dotted parameter becomes its own element for the ASCIIUtil lookups. A null
        // argument throws NullPointerException from split.
        String filter1maskbank,filter1maskstartpos,filter1data,filter1mask,filter1matchlength,filter2maskbank,filter2maskstartpos,filter2data,filter2mask,filter2matchlength;
        // Retrive the value for each node
        filter1maskbank = ASCIIUtil.GetNodeValue(commandparameters, "filter1maskbank");
        // A missing or blank value leaves both the field and its flag as they were, so a field set
        // earlier survives a parse that omits it.
        if (!ASCIIUtil.isNullOrBlank(filter1maskbank))
        {
            // The bank text is mapped back through ENUM_MEMORY_BANK.getEnum, the counterpart of
            // the getEnumValue call used in ToString.
            this.filter1maskbank = ENUM_MEMORY_BANK.getEnum(filter1maskbank);
            this.setFlags.put("filter1maskbank", true);
        }
        filter1maskstartpos = ASCIIUtil.GetNodeValue(commandparameters, "filter1maskstartpos");
        if (!ASCIIUtil.isNullOrBlank(filter1maskstartpos))
        {
        	this.filter1maskstartpos = (short) ASCIIUtil.ParseValueTypeFromString(filter1maskstartpos, "short", "");
            this.setFlags.put("filter1maskstartpos", true);
        }
        filter1data = ASCIIUtil.GetNodeValue(commandparameters, "filter1data");
        if (!ASCIIUtil.isNullOrBlank(filter1data))
        {
        	this.filter1data = (byte[]) ASCIIUtil.ParseArrayFromString(filter1data, "byteArray", "Hex");
            this.setFlags.put("filter1data", true);
        }
        filter1mask = ASCIIUtil.GetNodeValue(commandparameters, "filter1mask");
        if (!ASCIIUtil.isNullOrBlank(filter1mask))
        {
        	this.filter1mask = (byte[]) ASCIIUtil.ParseArrayFromString(filter1mask, "byteArray", "Hex");
            this.setFlags.put("filter1mask", true);
        }
        filter1matchlength = ASCIIUtil.GetNodeValue(commandparameters, "filter1matchlength");
        if (!ASCIIUtil.isNullOrBlank(filter1matchlength))
        {
        	this.filter1matchlength = (short) ASCIIUtil.ParseValueTypeFromString(filter1matchlength, "short", "");
            this.setFlags.put("filter1matchlength", true);
        }
        // Match flags are read by presence alone: a present node sets both the flag and the value
        // to true.
        if (ASCIIUtil.IsNodePresent(commandparameters,"filter1domatch")==true)
        {
        	this.setFlags.put("filter1domatch", true);
            this.filter1domatch = true;
        }
        else
        {
        	// An absent node clears the value but leaves the flag untouched. A flag marked earlier
        	// therefore stays marked, yet ToString still omits the token because the value is now
        	// false.
        	this.filter1domatch = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters,"filter1nomatch")==true)
        {
        	this.setFlags.put("filter1nomatch", true);
        	this.filter1nomatch = true;
        }
        else
        {
        	this.filter1nomatch = false;
        }
        // The filter2 nodes are read exactly like filter1, each independently, so a text may carry
        // either filter or both.
        filter2maskbank = ASCIIUtil.GetNodeValue(commandparameters, "filter2maskbank");
        if (!ASCIIUtil.isNullOrBlank(filter2maskbank))
        {
        	this.filter2maskbank = ENUM_MEMORY_BANK.getEnum(filter2maskbank);
        	this.setFlags.put("filter2maskbank", true);
        }
        filter2maskstartpos = ASCIIUtil.GetNodeValue(commandparameters, "filter2maskstartpos");
        if (!ASCIIUtil.isNullOrBlank(filter2maskstartpos))
        {
        	this.filter2maskstartpos = (short) ASCIIUtil.ParseValueTypeFromString(filter2maskstartpos, "short", "");
            this.setFlags.put("filter2maskstartpos", true);
        }
        filter2data = ASCIIUtil.GetNodeValue(commandparameters, "filter2data");
        if (!ASCIIUtil.isNullOrBlank(filter2data))
        {
        	this.filter2data = (byte[]) ASCIIUtil.ParseArrayFromString(filter2data, "byteArray", "Hex");
            this.setFlags.put("filter2data", true);
        }
        filter2mask = ASCIIUtil.GetNodeValue(commandparameters, "filter2mask");
        if (!ASCIIUtil.isNullOrBlank(filter2mask))
        {
        	this.filter2mask = (byte[]) ASCIIUtil.ParseArrayFromString(filter2mask, "byteArray", "Hex");
            this.setFlags.put("filter2mask", true);
        }
        filter2matchlength = ASCIIUtil.GetNodeValue(commandparameters, "filter2matchlength");
        if (!ASCIIUtil.isNullOrBlank(filter2matchlength))
        {
        	this.filter2matchlength = (short) ASCIIUtil.ParseValueTypeFromString(filter2matchlength, "short", "");
            this.setFlags.put("filter2matchlength", true);
        }
        if (ASCIIUtil.IsNodePresent(commandparameters,"filter2domatch")==true)
        {
        	this.setFlags.put("filter2domatch", true);
            this.filter2domatch = true;
        }
        else
        {
        	this.filter2domatch = false;
        }
        if (ASCIIUtil.IsNodePresent(commandparameters,"filter2nomatch")==true)
        {
        	this.setFlags.put("filter2nomatch", true);
        	this.filter2nomatch = true;
        }
        else
        {
        	// Like every absent match node, this resets only the value. After FromString each
        	// match value reflects the parsed text, while valued fields not in the text keep their
        	// old values.
        	this.filter2nomatch = false;
        }
    }
}

/*
 * Converts a simulate-inventory command, with three optional numeric parameters version, mode and
 * readrate, between setter-built fields and lowercase dotted text. Setters flag each parameter in
 * _paramPresentDict, and ToString writes only flagged ones as name and value. FromString reads
 * non-blank values from the text before the first comma, setting field and flag together.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SimulateInventory extends Command
{
    public static final String commandName = "SimulateInventory";
    private short version;
    private short mode;
    private int readrate;


    /**
     * Every key is seeded false in the constructor, since ToString unboxes each get and a null
     * would throw NullPointerException.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    /**
     * Reports NON_CONFIG rather than a command-specific tag like the other command classes here.
     */
    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.NON_CONFIG;
    }

    /**
     * Command SimulateInventory
     */
     public Command_SimulateInventory()
    {
        this._paramPresentDict.put("version", false);
        this._paramPresentDict.put("mode", false);
        this._paramPresentDict.put("readrate", false);
    }

    
    public short getversion()
    {
        return this.version;
    }
    public void setversion(short value)
    {
        this._paramPresentDict.put("version", true);
        version =  value;
    }


    
    public short getmode()
    {
        return this.mode;
    }
    public void setmode(short value)
    {
        this._paramPresentDict.put("mode", true);
        mode =  value;
    }


    
    public int getreadrate()
    {
        return this.readrate;
    }
    public void setreadrate(int value)
    {
        this._paramPresentDict.put("readrate", true);
        readrate =  value;
    }


    
    public String  ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
    
        // Parameters come out in the order version, mode, readrate regardless of setter order;
        // mode 2 and readrate 50 alone give "simulateinventory .mode 2 .readrate 50".
        if (this._paramPresentDict.get("version"))
        {
            sb.append(" " + ".version".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.version); 
        }
        if (this._paramPresentDict.get("mode"))
        {
            sb.append(" " + ".mode".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.mode); 
        }
        if (this._paramPresentDict.get("readrate"))
        {
            sb.append(" " + ".readrate".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.readrate); 
        }
       
        return sb.toString();
    }

 
    public void FromString(String str)
    {
        String val=null;
        // With "simulateinventory .version 1 .mode 3,extra" only the part before the comma is
        // split on dots.
        String[] parameters = str.split(",")[0].split("\\.");
        
        
         val = ASCIIUtil.GetNodeValue(parameters, "version");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // version and mode are parsed as short and cast; a missing or blank value keeps the
            // earlier field and flag.
            this.version = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
            this._paramPresentDict.put("version", true);
        }
       
         val = ASCIIUtil.GetNodeValue(parameters, "mode");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.mode = (short)ASCIIUtil.ParseValueTypeFromString(val, "short", "");
            this._paramPresentDict.put("mode", true);
        }
       
         val = ASCIIUtil.GetNodeValue(parameters, "readrate");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // readrate is parsed as int, matching its field.
            this.readrate = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            this._paramPresentDict.put("readrate", true);
        }
       
     return;
    }
}

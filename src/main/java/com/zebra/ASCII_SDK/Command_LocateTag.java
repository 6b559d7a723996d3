/*
 * Builds and parses the text form of the locatetag command: a short version, two byte arrays
 * written as hex, and a MultiEnable switch. As in the other commands, a presence map filled by the
 * setters or by FromString decides what ToString writes. MultiEnable works differently from the
 * rest: it is written as a bare key with no value, only when it is both flagged and true, and
 * FromString sets it from whether the key appears at all.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_LocateTag extends Command {
    public static final String commandName = "LocateTag";
    public Command_LocateTag()
    {
       // The map is declared below the constructor, but Java runs field initializers before the
       // constructor body, so the map already exists when these puts run.
       _paramPresentDict.put("version",false);
       _paramPresentDict.put("epc",false);
       _paramPresentDict.put("epm",false);
       _paramPresentDict.put("MultiEnable",false);
    }
    @Override public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.NON_CONFIG; }
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

//property vars

    private short version;
    private byte[] epc;
    private byte[] epm;
    private boolean MultiEnable;

//property accessors

   public short getversion(){return this.version;}
   public void setversion(short value)
   {
        _paramPresentDict.put("version",true);
        this.version = value;
   }
   public byte[] getepc(){return this.epc;}
   public void setepc(byte[] value)
   {
        _paramPresentDict.put("epc",true);
        // The array reference is stored as passed, so any later change the caller makes to that
        // array shows up in the ToString output.
        this.epc = value;
   }
   public byte[] getepm(){return this.epm;}
   public void setepm(byte[] value)
   {
        _paramPresentDict.put("epm",true);
        this.epm = value;
   }
   public boolean getMultiEnable(){return this.MultiEnable;}
   public void setMultiEnable(boolean value)
   {
        _paramPresentDict.put("MultiEnable",true);
        this.MultiEnable = value;
   }
   

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        if ((Boolean)_paramPresentDict.get("version") == true)
        {
            sb.append(" " + ".version".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.version);
        }
        if ((Boolean)_paramPresentDict.get("epc") == true)
        {
            sb.append(" " + ".epc".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(ASCIIUtil.ConvertArrayToString(this.epc, "byteArray","Hex"));
        }
        if ((Boolean)_paramPresentDict.get("epm") == true)
        {
            sb.append(" " + ".epm".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(ASCIIUtil.ConvertArrayToString(this.epm, "byteArray","Hex"));
        }
        // Calling setMultiEnable(false) marks the key present yet adds nothing to the output, so a
        // false switch is expressed by leaving the key out.
        if ((Boolean)_paramPresentDict.get("MultiEnable") == true)
         {
            if (this.MultiEnable)
            {
            sb.append(" " + ".MultiEnable".toLowerCase(Locale.ENGLISH) );
            }	
         }
        
        return sb.toString();
    }
    @Override
    public void FromString( String str)
    {
        String val = null;
        String[] parameters = str.split(",")[0].split("\\.");
        val  = ASCIIUtil.GetNodeValue(parameters, "version");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.version = (short)ASCIIUtil.ParseValueTypeFromString(val, "short","");_paramPresentDict.put("version", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "epc");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.epc = (byte[])ASCIIUtil.ParseArrayFromString(val, "byteArray","Hex");_paramPresentDict.put("epc", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "epm");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.epm = (byte[])ASCIIUtil.ParseArrayFromString(val, "byteArray","Hex");_paramPresentDict.put("epm", true); 
        }
        // The key's presence alone sets the switch to true, whatever follows it. When the key is
        // missing, the value becomes false but the flag is left as it was, so after an earlier
        // setMultiEnable(true) the key stays flagged yet nothing is written.
        if (ASCIIUtil.IsNodePresent(parameters, "MultiEnable"))
        {
        _paramPresentDict.put("MultiEnable", true);

            this.MultiEnable = true;
        }
        else
            this.MultiEnable = false;
    }
}

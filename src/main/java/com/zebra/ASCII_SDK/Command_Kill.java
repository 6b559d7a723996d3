/*
 * Builds and parses the text form of the kill command, which carries a hex password, a criteria
 * index and two nested parameter objects. ToString appends each nested object's own text directly
 * after the name when that object is non-null, then each flagged scalar. FromString always
 * replaces both nested objects with new ones filled from the full input, so after any FromString
 * call both appear in the ToString output.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Kill extends Command {
    public static final String commandName = "Kill";

    @Override public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.COMMAND_KILL; }

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

//Sub-Commands

    public Param_ReportConfig ReportConfig;
    public Param_AccessConfig AccessConfig;
//property vars

    private long Password;
    private short CriteriaIndex;

//property accessors

    public Command_Kill()
    {
       _paramPresentDict.put("Password",false);
       _paramPresentDict.put("CriteriaIndex",false);
    }

   public long getPassword(){return this.Password;}
   public void setPassword(long value)
   {
        // These setters mark the parameter present for any value, including zero, because a
        // primitive argument cannot be null.
        _paramPresentDict.put("Password",true);
        this.Password = value;
   }
   public short getCriteriaIndex(){return this.CriteriaIndex;}
   public void setCriteriaIndex(short value)
   {
        _paramPresentDict.put("CriteriaIndex",true);
        this.CriteriaIndex = value;
   }
   

    @Override
    public String ToString()
    {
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
        if ((Boolean)_paramPresentDict.get("Password") == true)
        {
            sb.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
            // %02X writes upper-case hex padded to at least two digits: 10 gives "0A" and 4096
            // gives "1000", while -1 gives sixteen F digits because a negative long is formatted
            // as its two's-complement bits.
            sb.append(String.format("%02X",this.Password));
        }
        if ((Boolean)_paramPresentDict.get("CriteriaIndex") == true)
        {
            sb.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.CriteriaIndex);
        }
        
        return sb.toString();
    }
    @Override
    public void FromString( String str)
    {
        String val = null;
        String[] parameters = str.split(",")[0].split("\\.");
        // The nested objects receive the whole input string, not the comma-trimmed pieces used for
        // the scalars below.
        ReportConfig = new Param_ReportConfig();
        ReportConfig.FromString(str);
        AccessConfig = new Param_AccessConfig();
        AccessConfig.FromString(str);
        val  = ASCIIUtil.GetNodeValue(parameters, "Password");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.Password = (long)ASCIIUtil.ParseValueTypeFromString(val, "long","Hex");_paramPresentDict.put("Password", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "CriteriaIndex");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.CriteriaIndex = (short)ASCIIUtil.ParseValueTypeFromString(val, "short","");_paramPresentDict.put("CriteriaIndex", true); 
        }
    }
}

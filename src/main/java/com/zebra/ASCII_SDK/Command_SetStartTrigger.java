/*
 * Converts a start-trigger command between setter-built fields and its lowercase dotted text form.
 * Each setter records in _paramPresentDict that its parameter was given. ToString walks the
 * parameters in a fixed order, emitting boolean ones as bare names only when flagged and true, and
 * valued ones as name plus value when flagged. FromString reads the same names from the text
 * before its first comma and sets both fields and flags, so a parsed object can be rendered again
 * through the same flags.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStartTrigger extends Command
{
    public static final String commandName = "SetStartTrigger";
    private boolean StartOnHandHeldTrigger;
    private boolean IgnoreHandHeldTrigger;
    private ENUM_TRIGGER_ID TriggerType;
    private long StartDelay;
    private boolean Repeat;
    private boolean NoRepeat;


    /**
     * Keys must match the strings used in the constructor, setters, ToString and FromString
     * exactly; a key missing from the map makes get return null, and unboxing that in an if throws
     * NullPointerException.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    @Override
    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
    }

    /**
     * Command SetStartTrigger
     */
     public Command_SetStartTrigger()
    {
        this._paramPresentDict.put("StartOnHandHeldTrigger", false);
        this._paramPresentDict.put("IgnoreHandHeldTrigger", false);
        this._paramPresentDict.put("TriggerType", false);
        this._paramPresentDict.put("StartDelay", false);
        this._paramPresentDict.put("Repeat", false);
        this._paramPresentDict.put("NoRepeat", false);
    }

    
    public boolean getStartOnHandHeldTrigger()
    {
        return this.StartOnHandHeldTrigger;
    }
    /**
     * Each setter marks its parameter present as well as storing the value, while getters return
     * the field whether or not it was set.
     */
    public void setStartOnHandHeldTrigger(boolean value)
    {
        this._paramPresentDict.put("StartOnHandHeldTrigger", true);
        StartOnHandHeldTrigger =  value;
    }


    
    public boolean getIgnoreHandHeldTrigger()
    {
        return this.IgnoreHandHeldTrigger;
    }
    public void setIgnoreHandHeldTrigger(boolean value)
    {
        this._paramPresentDict.put("IgnoreHandHeldTrigger", true);
        IgnoreHandHeldTrigger =  value;
    }


    
    public ENUM_TRIGGER_ID getTriggerType()
    {
        return this.TriggerType;
    }
    public void setTriggerType(ENUM_TRIGGER_ID value)
    {
        this._paramPresentDict.put("TriggerType", true);
        TriggerType =  value;
    }


    
    public long getStartDelay()
    {
        return this.StartDelay;
    }
    public void setStartDelay(long value)
    {
        this._paramPresentDict.put("StartDelay", true);
        StartDelay =  value;
    }


    
    public boolean getRepeat()
    {
        return this.Repeat;
    }
    public void setRepeat(boolean value)
    {
        this._paramPresentDict.put("Repeat", true);
        Repeat =  value;
    }


    
    public boolean getNoRepeat()
    {
        return this.NoRepeat;
    }
    public void setNoRepeat(boolean value)
    {
        this._paramPresentDict.put("NoRepeat", true);
        NoRepeat =  value;
    }


    
    public String  ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
    
        // A flag set to false emits nothing, so setRepeat(false) leaves the output identical to
        // never calling it.
        if (this._paramPresentDict.get("StartOnHandHeldTrigger") && this.StartOnHandHeldTrigger)
        {
            sb.append(" " + ".StartOnHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("IgnoreHandHeldTrigger") && this.IgnoreHandHeldTrigger)
        {
            sb.append(" " + ".IgnoreHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("TriggerType"))
        {
            sb.append(" " + ".TriggerType".toLowerCase(Locale.ENGLISH)  + " ");
            // The enum is written in its getEnumValue form, which FromString turns back with
            // ENUM_TRIGGER_ID.getEnum.
            sb.append(this.TriggerType.getEnumValue());
        }
        // Valued parameters are written whenever flagged, zero included: setStartDelay(0) alone
        // gives "setstarttrigger .startdelay 0".
        if (this._paramPresentDict.get("StartDelay"))
        {
            sb.append(" " + ".StartDelay".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.StartDelay); 
        }
        if (this._paramPresentDict.get("Repeat") && this.Repeat)
        {
            sb.append(" " + ".Repeat".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("NoRepeat") && this.NoRepeat)
        {
            sb.append(" " + ".NoRepeat".toLowerCase(Locale.ENGLISH));
        }
       
        return sb.toString();
    }

 
    public void FromString(String str)
    {
        String val=null;
        // Only the part before the first comma is examined, split on dots: "setstarttrigger
        // .repeat .startdelay 500" becomes ["setstarttrigger ", "repeat ", "startdelay 500"].
        String[] parameters = str.split(",")[0].split("\\.");
        if (ASCIIUtil.IsNodePresent(parameters, "StartOnHandHeldTrigger"))
        {
            this._paramPresentDict.put("StartOnHandHeldTrigger", true);
            this.StartOnHandHeldTrigger = true;
        }
        else
        {
            // An absent name clears the field but leaves its flag as it was, so a flag raised
            // earlier by a setter still gates ToString on the now-false field and nothing is
            // written.
            this.StartOnHandHeldTrigger = false;
        }
         if (ASCIIUtil.IsNodePresent(parameters, "IgnoreHandHeldTrigger"))
        {
            this._paramPresentDict.put("IgnoreHandHeldTrigger", true);
            this.IgnoreHandHeldTrigger = true;
        }
        else
        {
            this.IgnoreHandHeldTrigger = false;
        }
         val = ASCIIUtil.GetNodeValue(parameters, "TriggerType");
        // A missing or blank value changes neither the field nor its flag, so any earlier value
        // survives parsing.
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.TriggerType = ENUM_TRIGGER_ID.getEnum(val);
            this._paramPresentDict.put("TriggerType", true);
        }
       
         val = ASCIIUtil.GetNodeValue(parameters, "StartDelay");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            // ParseValueTypeFromString is asked for a long and its result is cast to the field
            // type.
            this.StartDelay = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "");
            this._paramPresentDict.put("StartDelay", true);
        }
         if (ASCIIUtil.IsNodePresent(parameters, "Repeat"))
        {
            this._paramPresentDict.put("Repeat", true);
            this.Repeat = true;
        }
        else
        {
            this.Repeat = false;
        }
         if (ASCIIUtil.IsNodePresent(parameters, "NoRepeat"))
        {
            this._paramPresentDict.put("NoRepeat", true);
            this.NoRepeat = true;
        }
        else
        {
            this.NoRepeat = false;
        }
       return;
    }
}

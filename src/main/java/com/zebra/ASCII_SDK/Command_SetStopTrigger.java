/*
 * Converts a stop-trigger command between setter-built fields and its lowercase dotted text form.
 * The parameters are a hand-held trigger pair, a trigger type, and four stop conditions (tag
 * count, timeout, inventory count, access count), each made of an enable flag, a disable flag and
 * a numeric limit. Setters record presence in _paramPresentDict. ToString emits boolean parameters
 * as bare names only when flagged and true, and valued ones as name plus value when flagged, in
 * declaration order. FromString parses the text before the first comma and sets fields and flags
 * together.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStopTrigger extends Command
{
    public static final String commandName = "SetStopTrigger";
    /**
     * Hand-held trigger options are pure flags: they appear in the text as bare names and carry no
     * value.
     */
    private boolean StopOnHandHeldTrigger;
    private boolean IgnoreHandHeldTrigger;
    private ENUM_TRIGGER_ID TriggerType;
    /**
     * Tag-count stop condition: enable and disable are independent flags, each written as a bare
     * name, and StopTagCount is the numeric limit written with its value.
     */
    private boolean EnableStopOntagcount;
    private boolean DisableStopOntagcount;
    private long StopTagCount;
    /**
     * Timeout stop condition, laid out like the tag-count group; StopTimeout is a long written
     * as-is, with no unit conversion in this class.
     */
    private boolean EnableStopOnTimeout;
    private boolean DisableStopOnTimeout;
    private long StopTimeout;
    /**
     * Inventory-count stop condition, same layout; the disable name keeps its lowercase "on",
     * which must be spelled identically in every map key.
     */
    private boolean EnableStopOnInventoryCount;
    private boolean DisableStoponInventoryCount;
    private long StopInventoryCount;
    /**
     * Access-count stop condition; its limit is an int, unlike the long limits above, and its
     * enable name starts in lowercase, as do its accessor names.
     */
    private boolean enableStopOnAccessCount;
    private boolean DisableStopOnAccessCount;
    private int StopAccessCount;


    /**
     * Presence flag per parameter, keyed by the exact strings used in the constructor, setters,
     * ToString and FromString; ToString unboxes each get in an if, so a key never seeded would
     * yield null and throw NullPointerException.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    @Override
    public COMMAND_TYPE getCommandType()
    {
        // Returns the fixed COMMAND_SETSTOPTRIGGER tag, independent of any field.
        return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
    }

    /**
     * Command SetStopTrigger
     */
     public Command_SetStopTrigger()
    {
        // Seeds every key as false, which ToString relies on; adding a parameter needs a key here
        // too.
        this._paramPresentDict.put("StopOnHandHeldTrigger", false);
        this._paramPresentDict.put("IgnoreHandHeldTrigger", false);
        this._paramPresentDict.put("TriggerType", false);
        this._paramPresentDict.put("EnableStopOntagcount", false);
        this._paramPresentDict.put("DisableStopOntagcount", false);
        this._paramPresentDict.put("StopTagCount", false);
        this._paramPresentDict.put("EnableStopOnTimeout", false);
        this._paramPresentDict.put("DisableStopOnTimeout", false);
        this._paramPresentDict.put("StopTimeout", false);
        this._paramPresentDict.put("EnableStopOnInventoryCount", false);
        this._paramPresentDict.put("DisableStoponInventoryCount", false);
        this._paramPresentDict.put("StopInventoryCount", false);
        this._paramPresentDict.put("enableStopOnAccessCount", false);
        this._paramPresentDict.put("DisableStopOnAccessCount", false);
        this._paramPresentDict.put("StopAccessCount", false);
    }

    
    public boolean getStopOnHandHeldTrigger()
    {
        return this.StopOnHandHeldTrigger;
    }
    /**
     * Each setter marks its key present and stores the value; the mark is never set back to false
     * afterwards, so once set a parameter stays eligible for output.
     */
    public void setStopOnHandHeldTrigger(boolean value)
    {
        this._paramPresentDict.put("StopOnHandHeldTrigger", true);
        StopOnHandHeldTrigger =  value;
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


    
    public boolean getEnableStopOntagcount()
    {
        return this.EnableStopOntagcount;
    }
    public void setEnableStopOntagcount(boolean value)
    {
        this._paramPresentDict.put("EnableStopOntagcount", true);
        EnableStopOntagcount =  value;
    }


    
    public boolean getDisableStopOntagcount()
    {
        return this.DisableStopOntagcount;
    }
    public void setDisableStopOntagcount(boolean value)
    {
        this._paramPresentDict.put("DisableStopOntagcount", true);
        DisableStopOntagcount =  value;
    }


    
    /**
     * Getters return the raw field whatever the flag, so an unset count reads as 0 and an unset
     * TriggerType as null.
     */
    public long getStopTagCount()
    {
        return this.StopTagCount;
    }
    public void setStopTagCount(long value)
    {
        this._paramPresentDict.put("StopTagCount", true);
        StopTagCount =  value;
    }


    
    public boolean getEnableStopOnTimeout()
    {
        return this.EnableStopOnTimeout;
    }
    public void setEnableStopOnTimeout(boolean value)
    {
        this._paramPresentDict.put("EnableStopOnTimeout", true);
        EnableStopOnTimeout =  value;
    }


    
    public boolean getDisableStopOnTimeout()
    {
        return this.DisableStopOnTimeout;
    }
    public void setDisableStopOnTimeout(boolean value)
    {
        this._paramPresentDict.put("DisableStopOnTimeout", true);
        DisableStopOnTimeout =  value;
    }


    
    public long getStopTimeout()
    {
        return this.StopTimeout;
    }
    /**
     * Stores the timeout as given; its unit is not interpreted here.
     */
    public void setStopTimeout(long value)
    {
        this._paramPresentDict.put("StopTimeout", true);
        StopTimeout =  value;
    }


    
    public boolean getEnableStopOnInventoryCount()
    {
        return this.EnableStopOnInventoryCount;
    }
    public void setEnableStopOnInventoryCount(boolean value)
    {
        this._paramPresentDict.put("EnableStopOnInventoryCount", true);
        EnableStopOnInventoryCount =  value;
    }


    
    public boolean getDisableStoponInventoryCount()
    {
        return this.DisableStoponInventoryCount;
    }
    public void setDisableStoponInventoryCount(boolean value)
    {
        this._paramPresentDict.put("DisableStoponInventoryCount", true);
        DisableStoponInventoryCount =  value;
    }


    
    public long getStopInventoryCount()
    {
        return this.StopInventoryCount;
    }
    public void setStopInventoryCount(long value)
    {
        this._paramPresentDict.put("StopInventoryCount", true);
        StopInventoryCount =  value;
    }


    
    public boolean getenableStopOnAccessCount()
    {
        return this.enableStopOnAccessCount;
    }
    public void setenableStopOnAccessCount(boolean value)
    {
        this._paramPresentDict.put("enableStopOnAccessCount", true);
        enableStopOnAccessCount =  value;
    }


    
    public boolean getDisableStopOnAccessCount()
    {
        return this.DisableStopOnAccessCount;
    }
    public void setDisableStopOnAccessCount(boolean value)
    {
        this._paramPresentDict.put("DisableStopOnAccessCount", true);
        DisableStopOnAccessCount =  value;
    }


    
    public int getStopAccessCount()
    {
        return this.StopAccessCount;
    }
    /**
     * Accepts any int, negative included; no range check is made before it is stored and later
     * written.
     */
    public void setStopAccessCount(int value)
    {
        this._paramPresentDict.put("StopAccessCount", true);
        StopAccessCount =  value;
    }


    
    public String  ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
    
        // Boolean parameters need both the flag and a true value; setStopOnHandHeldTrigger(false)
        // produces no output at all.
        if (this._paramPresentDict.get("StopOnHandHeldTrigger") && this.StopOnHandHeldTrigger)
        {
            sb.append(" " + ".StopOnHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("IgnoreHandHeldTrigger") && this.IgnoreHandHeldTrigger)
        {
            sb.append(" " + ".IgnoreHandHeldTrigger".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("TriggerType"))
        {
            sb.append(" " + ".TriggerType".toLowerCase(Locale.ENGLISH)  + " ");
            // Written through getEnumValue; FromString maps the text back with
            // ENUM_TRIGGER_ID.getEnum.
            sb.append(this.TriggerType.getEnumValue());
        }
        if (this._paramPresentDict.get("EnableStopOntagcount") && this.EnableStopOntagcount)
        {
            sb.append(" " + ".EnableStopOntagcount".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("DisableStopOntagcount") && this.DisableStopOntagcount)
        {
            sb.append(" " + ".DisableStopOntagcount".toLowerCase(Locale.ENGLISH));
        }
        // Valued parameters are emitted whenever flagged, even at 0: setEnableStopOntagcount(true)
        // with setStopTagCount(10) gives "setstoptrigger .enablestopontagcount .stoptagcount 10".
        if (this._paramPresentDict.get("StopTagCount"))
        {
            sb.append(" " + ".StopTagCount".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.StopTagCount); 
        }
        if (this._paramPresentDict.get("EnableStopOnTimeout") && this.EnableStopOnTimeout)
        {
            sb.append(" " + ".EnableStopOnTimeout".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("DisableStopOnTimeout") && this.DisableStopOnTimeout)
        {
            sb.append(" " + ".DisableStopOnTimeout".toLowerCase(Locale.ENGLISH));
        }
        // The timeout is appended as the long value itself, so 2000 adds " .stoptimeout 2000".
        if (this._paramPresentDict.get("StopTimeout"))
        {
            sb.append(" " + ".StopTimeout".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.StopTimeout); 
        }
        if (this._paramPresentDict.get("EnableStopOnInventoryCount") && this.EnableStopOnInventoryCount)
        {
            sb.append(" " + ".EnableStopOnInventoryCount".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("DisableStoponInventoryCount") && this.DisableStoponInventoryCount)
        {
            sb.append(" " + ".DisableStoponInventoryCount".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("StopInventoryCount"))
        {
            sb.append(" " + ".StopInventoryCount".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.StopInventoryCount); 
        }
        if (this._paramPresentDict.get("enableStopOnAccessCount") && this.enableStopOnAccessCount)
        {
            sb.append(" " + ".enableStopOnAccessCount".toLowerCase(Locale.ENGLISH));
        }
        if (this._paramPresentDict.get("DisableStopOnAccessCount") && this.DisableStopOnAccessCount)
        {
            sb.append(" " + ".DisableStopOnAccessCount".toLowerCase(Locale.ENGLISH));
        }
        // StopAccessCount is an int, appended as its decimal value the same way as the long
        // limits.
        if (this._paramPresentDict.get("StopAccessCount"))
        {
            sb.append(" " + ".StopAccessCount".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.StopAccessCount); 
        }
       
        // The result has no trailing separator, because each parameter adds its own leading space.
        return sb.toString();
    }

 
    public void FromString(String str)
    {
        String val=null;
        // Only text before the first comma is parsed: split on dots, "setstoptrigger .stoptimeout
        // 500,x" gives ["setstoptrigger ", "stoptimeout 500"].
        String[] parameters = str.split(",")[0].split("\\.");
        // Boolean names: present sets field and flag true; absent sets the field false but leaves
        // the flag as it was, so a flag raised earlier then gates a false field and nothing is
        // written.
        if (ASCIIUtil.IsNodePresent(parameters, "StopOnHandHeldTrigger"))
        {
            this._paramPresentDict.put("StopOnHandHeldTrigger", true);
            this.StopOnHandHeldTrigger = true;
        }
        else
        {
            this.StopOnHandHeldTrigger = false;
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
         // TriggerType is replaced only when a non-blank value follows its name; otherwise the
         // earlier value and flag stay.
         val = ASCIIUtil.GetNodeValue(parameters, "TriggerType");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.TriggerType = ENUM_TRIGGER_ID.getEnum(val);
            this._paramPresentDict.put("TriggerType", true);
        }
       
         // The enable and disable tag-count names are checked separately, so input containing both
         // sets both fields true; nothing here reconciles them.
         if (ASCIIUtil.IsNodePresent(parameters, "EnableStopOntagcount"))
        {
            this._paramPresentDict.put("EnableStopOntagcount", true);
            this.EnableStopOntagcount = true;
        }
        else
        {
            this.EnableStopOntagcount = false;
        }
         if (ASCIIUtil.IsNodePresent(parameters, "DisableStopOntagcount"))
        {
            this._paramPresentDict.put("DisableStopOntagcount", true);
            this.DisableStopOntagcount = true;
        }
        else
        {
            this.DisableStopOntagcount = false;
        }
         // Numeric limits are parsed as long through ParseValueTypeFromString and cast; a missing
         // or blank value leaves field and flag untouched.
         val = ASCIIUtil.GetNodeValue(parameters, "StopTagCount");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.StopTagCount = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "");
            this._paramPresentDict.put("StopTagCount", true);
        }
       
         if (ASCIIUtil.IsNodePresent(parameters, "EnableStopOnTimeout"))
        {
            this._paramPresentDict.put("EnableStopOnTimeout", true);
            this.EnableStopOnTimeout = true;
        }
        else
        {
            this.EnableStopOnTimeout = false;
        }
         if (ASCIIUtil.IsNodePresent(parameters, "DisableStopOnTimeout"))
        {
            this._paramPresentDict.put("DisableStopOnTimeout", true);
            this.DisableStopOnTimeout = true;
        }
        else
        {
            this.DisableStopOnTimeout = false;
        }
         val = ASCIIUtil.GetNodeValue(parameters, "StopTimeout");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.StopTimeout = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "");
            this._paramPresentDict.put("StopTimeout", true);
        }
       
         if (ASCIIUtil.IsNodePresent(parameters, "EnableStopOnInventoryCount"))
        {
            this._paramPresentDict.put("EnableStopOnInventoryCount", true);
            this.EnableStopOnInventoryCount = true;
        }
        else
        {
            this.EnableStopOnInventoryCount = false;
        }
         if (ASCIIUtil.IsNodePresent(parameters, "DisableStoponInventoryCount"))
        {
            this._paramPresentDict.put("DisableStoponInventoryCount", true);
            this.DisableStoponInventoryCount = true;
        }
        else
        {
            this.DisableStoponInventoryCount = false;
        }
         val = ASCIIUtil.GetNodeValue(parameters, "StopInventoryCount");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.StopInventoryCount = (long)ASCIIUtil.ParseValueTypeFromString(val, "long", "");
            this._paramPresentDict.put("StopInventoryCount", true);
        }
       
         if (ASCIIUtil.IsNodePresent(parameters, "enableStopOnAccessCount"))
        {
            this._paramPresentDict.put("enableStopOnAccessCount", true);
            this.enableStopOnAccessCount = true;
        }
        else
        {
            this.enableStopOnAccessCount = false;
        }
         if (ASCIIUtil.IsNodePresent(parameters, "DisableStopOnAccessCount"))
        {
            this._paramPresentDict.put("DisableStopOnAccessCount", true);
            this.DisableStopOnAccessCount = true;
        }
        else
        {
            this.DisableStopOnAccessCount = false;
        }
         // The access count is requested as int and cast to int, matching its field type.
         val = ASCIIUtil.GetNodeValue(parameters, "StopAccessCount");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
            this.StopAccessCount = (int)ASCIIUtil.ParseValueTypeFromString(val, "int", "");
            this._paramPresentDict.put("StopAccessCount", true);
        }
       
     // Parsing into an object whose setters were already called merges rather than resets, because
     // flags here only ever go from false to true.
     return;
    }
}

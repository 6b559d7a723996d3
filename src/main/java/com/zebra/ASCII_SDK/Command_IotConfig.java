/*
 * Builds and parses the text form of the iotconfig command, which carries ten optional string
 * endpoint settings whose names start with active or backup. A presence map records which settings
 * have been supplied, either through the setters or by FromString, and ToString writes only those,
 * in a fixed order, after the lower-cased command name. The setters and FromString share that map,
 * so a value given through a setter is written out the same way as a value read from text. Nothing
 * in the class ever sets a flag back to false, so once a setting is marked present it stays
 * present for the life of the object.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_IotConfig extends Command {
    public static final String commandName = "iotconfig";

    @Override public COMMAND_TYPE getCommandType() {return COMMAND_TYPE.COMMAND_IOTCONFIG; }

    /**
     * Maps each parameter name to whether it has a value to send. ToString compares each entry
     * with true, which unboxes it, so every key it looks up must already have been put by the
     * constructor; a missing key would return null and the unboxing would throw.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

//property vars

    private String activemgmtep;
    private String activemgmtevtep;
    private String activectrlep;
    private String activedat1ep;
    private String activedat2ep;
    private String backupmgmtep;
    private String backupmgmtevtep;
    private String backupctrlep;
    private String backupdat1ep;
    private String backupdat2ep;
    private boolean noexec;

//property accessors

    public Command_IotConfig()
    {
       // All keys start false, so a freshly built command serializes to the bare name,
       // "iotconfig", until values are supplied; the noexec key is registered here as well.
       _paramPresentDict.put("activemgmtep",false);
       _paramPresentDict.put("activemgmtevtep",false);
       _paramPresentDict.put("activectrlep",false);
       _paramPresentDict.put("activedat1ep",false);
       _paramPresentDict.put("activedat2ep",false);
       _paramPresentDict.put("backupmgmtep",false);
       _paramPresentDict.put("backupmgmtevtep",false);
       _paramPresentDict.put("backupctrlep",false);
       _paramPresentDict.put("backupdat1ep",false);
       _paramPresentDict.put("backupdat2ep",false);
       _paramPresentDict.put("noexec",false);
    }

   public String getActivemgmtep(){return this.activemgmtep;}
   public void setActivemgmtep(String value)
   {
        // A null argument is ignored and leaves both the field and its flag unchanged, so null
        // cannot be used to unset a parameter; an empty string, by contrast, is stored and marked
        // present.
        if (value != null) {
          _paramPresentDict.put("activemgmtep",true);
          this.activemgmtep = value;
        }
   }
   public String getActivemgmtevtep(){return this.activemgmtevtep;}
   public void setActivemgmtevtep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("activemgmtevtep",true);
          this.activemgmtevtep = value;
        }
   }
   public String getActivectrlep(){return this.activectrlep;}
   public void setActivectrlep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("activectrlep",true);
          this.activectrlep = value;
        }
   }
   public String getActivedat1ep(){return this.activedat1ep;}
   public void setActivedat1ep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("activedat1ep",true);
          this.activedat1ep = value;
        }
   }
   public String getActivedat2ep(){return this.activedat2ep;}
   public void setActivedat2ep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("activedat2ep",true);
          this.activedat2ep = value;
        }
   }
   public String getBackupmgmtep(){return this.backupmgmtep;}
   public void setBackupmgmtep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("backupmgmtep",true);
          this.backupmgmtep = value;
        }
   }
   public String getBackupmgmtevtep(){return this.backupmgmtevtep;}
   public void setBackupmgmtevtep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("backupmgmtevtep",true);
          this.backupmgmtevtep = value;
        }
   }
   public String getBackupctrlep(){return this.backupctrlep;}
   public void setBackupctrlep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("backupctrlep",true);
          this.backupctrlep = value;
        }
   }
   public String getBackupdat1ep(){return this.backupdat1ep;}
   public void setBackupdat1ep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("backupdat1ep",true);
          this.backupdat1ep = value;
        }
   }
   public String getBackupdat2ep(){return this.backupdat2ep;}
   public void setBackupdat2ep(String value)
   {
        if (value != null) {
          _paramPresentDict.put("backupdat2ep",true);
          this.backupdat2ep = value;
        }
   }
   

    @Override
    public void FromString( String str)
    {
        String val = null;
        // Only the text before the first comma is examined, and it is split on dots, so "a.b,c"
        // becomes ["a", "b"] and each setting is then looked up by name in those pieces. A null
        // argument throws here, and an input made only of commas, such as ",", splits to an empty
        // array, so indexing [0] throws.
        String[] parameters = str.split(",")[0].split("\\.");
        val  = ASCIIUtil.GetNodeValue(parameters, "activemgmtep");
        // A null or blank lookup result is skipped, so a setting missing from the text keeps
        // whatever value and flag it already had rather than being reset; the same guard repeats
        // for each setting below.
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.activemgmtep = val;_paramPresentDict.put("activemgmtep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "activemgmtevtep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.activemgmtevtep = val;_paramPresentDict.put("activemgmtevtep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "activectrlep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.activectrlep = val;_paramPresentDict.put("activectrlep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "activedat1ep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.activedat1ep = val;_paramPresentDict.put("activedat1ep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "activedat2ep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.activedat2ep = val;_paramPresentDict.put("activedat2ep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "backupmgmtep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.backupmgmtep = val;_paramPresentDict.put("backupmgmtep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "backupmgmtevtep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.backupmgmtevtep = val;_paramPresentDict.put("backupmgmtevtep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "backupctrlep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.backupctrlep = val;_paramPresentDict.put("backupctrlep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "backupdat1ep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.backupdat1ep = val;_paramPresentDict.put("backupdat1ep", true); 
        }
        val  = ASCIIUtil.GetNodeValue(parameters, "backupdat2ep");
        if (!ASCIIUtil.isNullOrBlank(val))
        {
        this.backupdat2ep = val;_paramPresentDict.put("backupdat2ep", true); 
        }
    }

    @Override
    public String ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
        // Each present setting adds a space, the dotted key, a space and the value, in declaration
        // order; with only activectrlep set to "ep1", the result is "iotconfig .activectrlep ep1".
        if ((Boolean)_paramPresentDict.get("activemgmtep") == true)
        {
            sb.append(" " + ".activemgmtep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.activemgmtep);
        }
        if ((Boolean)_paramPresentDict.get("activemgmtevtep") == true)
        {
            sb.append(" " + ".activemgmtevtep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.activemgmtevtep);
        }
        if ((Boolean)_paramPresentDict.get("activectrlep") == true)
        {
            sb.append(" " + ".activectrlep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.activectrlep);
        }
        if ((Boolean)_paramPresentDict.get("activedat1ep") == true)
        {
            sb.append(" " + ".activedat1ep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.activedat1ep);
        }
        if ((Boolean)_paramPresentDict.get("activedat2ep") == true)
        {
            sb.append(" " + ".activedat2ep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.activedat2ep);
        }
        if ((Boolean)_paramPresentDict.get("backupmgmtep") == true)
        {
            sb.append(" " + ".backupmgmtep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.backupmgmtep);
        }
        if ((Boolean)_paramPresentDict.get("backupmgmtevtep") == true)
        {
            sb.append(" " + ".backupmgmtevtep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.backupmgmtevtep);
        }
        if ((Boolean)_paramPresentDict.get("backupctrlep") == true)
        {
            sb.append(" " + ".backupctrlep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.backupctrlep);
        }
        if ((Boolean)_paramPresentDict.get("backupdat1ep") == true)
        {
            sb.append(" " + ".backupdat1ep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.backupdat1ep);
        }
        if ((Boolean)_paramPresentDict.get("backupdat2ep") == true)
        {
            sb.append(" " + ".backupdat2ep".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.backupdat2ep);
        }
        
        // A setting stored as an empty string still emits its key, so with only activemgmtep set
        // to "" the result is "iotconfig .activemgmtep " with a trailing space.
        return sb.toString();
    }
}

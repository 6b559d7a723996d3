/*
 * Holds the settings of a stop-trigger command and converts them to and from command text in a
 * mark-then-emit way. Each setter stores a value and sets that option's entry in specifiedOptions
 * to true. ToString writes tokens only for marked options, and FromString fills fields and marks
 * from a string. Besides the hand-held and ignore flags and a trigger type, the tag-count,
 * timeout, inventory-count and access-count conditions each have an enable flag, a disable flag
 * and a numeric limit.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStopTrigger extends Command
{
   public static final String commandName = "SetStopTrigger";

   // Tracks which options have been specified by the user.
   private Map<String, Boolean> specifiedOptions;

   //Properties
   private boolean stopOnHandHeldTrigger;
   private boolean ignoreHandHeldTrigger;
   private ENUM_TRIGGER_ID triggerType;
   /**
    * Each enable/disable pair is made of two separate fields that are not tied together; if both
    * are true, ToString writes both tokens.
    */
   private boolean enableStopOnTagCount;
   private boolean disableStopOnTagCount;
   private long stopTagCount;
   private boolean enableStopOnTimeout;
   private boolean disableStopOnTimeout;
   private long stopTimeout;
   private boolean enableStopOnInventoryCount;
   private boolean disableStopOnInventoryCount;
   private long stopInventoryCount;
   private boolean enableStopOnAccessCount;
   private boolean disableStopOnAccessCount;
   /**
    * The access-count limit is an int, while the other three limits are long, and FromString
    * parses it with the "int" type name to match.
    */
   private int stopAccessCount;


   /**
    * Some keys have irregular casing, such as "EnableStopOntagcount",
    * "DisableStoponInventoryCount" and "enableStopOnAccessCount". Each one must be spelled
    * identically in every method, because get on an unknown key returns null and the unboxing in
    * ToString then throws NullPointerException.
    */
   public Command_SetStopTrigger()
   {
      specifiedOptions = new HashMap<String, Boolean> ();
      specifiedOptions.put("StopOnHandHeldTrigger", false);
      specifiedOptions.put("IgnoreHandHeldTrigger", false);
      specifiedOptions.put("TriggerType", false);
      specifiedOptions.put("EnableStopOntagcount", false);
      specifiedOptions.put("DisableStopOntagcount", false);
      specifiedOptions.put("StopTagCount", false);
      specifiedOptions.put("EnableStopOnTimeout", false);
      specifiedOptions.put("DisableStopOnTimeout", false);
      specifiedOptions.put("StopTimeout", false);
      specifiedOptions.put("EnableStopOnInventoryCount", false);
      specifiedOptions.put("DisableStoponInventoryCount", false);
      specifiedOptions.put("StopInventoryCount", false);
      specifiedOptions.put("enableStopOnAccessCount", false);
      specifiedOptions.put("DisableStopOnAccessCount", false);
      specifiedOptions.put("StopAccessCount", false);
   }

   @Override
   public COMMAND_TYPE getCommandType()
   {
      return COMMAND_TYPE.COMMAND_SETSTOPTRIGGER;
   }

   public boolean getStopOnHandHeldTrigger()
   {
      return stopOnHandHeldTrigger;
   }

   public void setStopOnHandHeldTrigger(boolean stopOnHandHeldTrigger)
   {
      specifiedOptions.put("StopOnHandHeldTrigger", true);
      this.stopOnHandHeldTrigger = stopOnHandHeldTrigger;
   }

   public boolean getIgnoreHandHeldTrigger()
   {
      return ignoreHandHeldTrigger;
   }

   public void setIgnoreHandHeldTrigger(boolean ignoreHandHeldTrigger)
   {
      specifiedOptions.put("IgnoreHandHeldTrigger", true);
      this.ignoreHandHeldTrigger = ignoreHandHeldTrigger;
   }

   public ENUM_TRIGGER_ID getTriggerType()
   {
      return triggerType;
   }

   /**
    * ToString calls getEnumValue on this value once the option is marked, so a non-null trigger
    * type is needed before ToString runs.
    */
   public void setTriggerType(ENUM_TRIGGER_ID triggerType)
   {
      specifiedOptions.put("TriggerType", true);
      this.triggerType = triggerType;
   }

   public boolean getEnableStopOntagcount()
   {
      return enableStopOnTagCount;
   }

   /**
    * Marks the option even for false, but ToString writes a flag only when it is true, so passing
    * false here has no effect on the text.
    */
   public void setEnableStopOntagcount(boolean enableStopOnTagCount)
   {
      specifiedOptions.put("EnableStopOntagcount",true);
      this.enableStopOnTagCount = enableStopOnTagCount;
   }

   public boolean getDisableStopOntagcount()
   {
      return disableStopOnTagCount;
   }

   public void setDisableStopOntagcount(boolean disableStopOnTagCount)
   {
      specifiedOptions.put("DisableStopOntagcount",true);
      this.disableStopOnTagCount = disableStopOnTagCount;
   }

   public long getStopTagCount()
   {
      return stopTagCount;
   }

   /**
    * Every marked limit is written, including zero, so setStopTagCount(0) still adds "
    * .stoptagcount 0".
    */
   public void setStopTagCount(long stopTagCount)
   {
      specifiedOptions.put("StopTagCount", true);
      this.stopTagCount = stopTagCount;
   }

   public boolean getEnableStopOnTimeout()
   {
      return enableStopOnTimeout;
   }

   public void setEnableStopOnTimeout(boolean enableStopOnTimeout)
   {
      specifiedOptions.put("EnableStopOnTimeout", true);
      this.enableStopOnTimeout = enableStopOnTimeout;
   }

   public boolean getDisableStopOnTimeout()
   {
      return disableStopOnTimeout;
   }

   public void setDisableStopOnTimeout(boolean disableStopOnTimeout)
   {
      specifiedOptions.put("DisableStopOnTimeout", true);
      this.disableStopOnTimeout = disableStopOnTimeout;
   }

   public long getStopTimeout()
   {
      return stopTimeout;
   }

   public void setStopTimeout(long stopTimeout)
   {
      specifiedOptions.put("StopTimeout", true);
      this.stopTimeout = stopTimeout;
   }

   public boolean getEnableStopOnInventoryCount()
   {
      return enableStopOnInventoryCount;
   }

   public void setEnableStopOnInventoryCount(boolean enableStopOnInventoryCount)
   {
      specifiedOptions.put("EnableStopOnInventoryCount", true);
      this.enableStopOnInventoryCount = enableStopOnInventoryCount;
   }

   public boolean getDisableStoponInventoryCount()
   {
      return disableStopOnInventoryCount;
   }

   public void setDisableStoponInventoryCount(boolean disableStopOnInventoryCount)
   {
      specifiedOptions.put("DisableStoponInventoryCount", true);
      this.disableStopOnInventoryCount = disableStopOnInventoryCount;
   }

   public long getStopInventoryCount()
   {
      return stopInventoryCount;
   }

   public void setStopInventoryCount(long stopInventoryCount)
   {
      specifiedOptions.put("StopInventoryCount", true);
      this.stopInventoryCount = stopInventoryCount;
   }

   public boolean getenableStopOnAccessCount()
   {
      return enableStopOnAccessCount;
   }

   public void setenableStopOnAccessCount(boolean enableStopOnAccessCount)
   {
      specifiedOptions.put("enableStopOnAccessCount", true);
      this.enableStopOnAccessCount = enableStopOnAccessCount;
   }

   public boolean getDisableStopOnAccessCount()
   {
      return disableStopOnAccessCount;
   }

   public void setDisableStopOnAccessCount(boolean disableStopOnAccessCount)
   {
      specifiedOptions.put("DisableStopOnAccessCount", true);
      this.disableStopOnAccessCount = disableStopOnAccessCount;
   }

   public int getStopAccessCount()
   {
      return stopAccessCount;
   }

   public void setStopAccessCount(int stopAccessCount)
   {
      specifiedOptions.put("StopAccessCount", true);
      this.stopAccessCount = stopAccessCount;
   }

   /**
    * Tokens follow the fixed group order in this method: hand-held, ignore, trigger type, then tag
    * count, timeout, inventory count and access count. Example: setEnableStopOnTimeout(true),
    * setStopTimeout(3000), then setStopTagCount(0) gives "setstoptrigger .stoptagcount 0
    * .enablestopontimeout .stoptimeout 3000". The tag-count token comes first even though its
    * setter was called last.
    */
   @Override
   public String ToString()
   {
      StringBuilder cmdBuilder = new StringBuilder();
      cmdBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
      
      if(specifiedOptions.get("StopOnHandHeldTrigger") && stopOnHandHeldTrigger)
      {
         String nodeName = ".StopOnHandHeldTrigger";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("IgnoreHandHeldTrigger") && ignoreHandHeldTrigger)
      {
         String nodeName = ".IgnoreHandHeldTrigger";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("TriggerType"))
      {
         String nodeName = ".TriggerType";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(triggerType.getEnumValue());
      }

      if(specifiedOptions.get("EnableStopOntagcount") && enableStopOnTagCount)
      {
         String nodeName = ".EnableStopOntagcount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("DisableStopOntagcount") && disableStopOnTagCount)
      {
         String nodeName = ".DisableStopOntagcount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("StopTagCount"))
      {
         String nodeName = ".StopTagCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(stopTagCount);
      }

      if(specifiedOptions.get("EnableStopOnTimeout") && enableStopOnTimeout)
      {
         String nodeName = ".EnableStopOnTimeout";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("DisableStopOnTimeout") && disableStopOnTimeout)
      {
         String nodeName = ".DisableStopOnTimeout";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("StopTimeout"))
      {
         String nodeName = ".StopTimeout";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(stopTimeout);
      }

      if(specifiedOptions.get("EnableStopOnInventoryCount") && enableStopOnInventoryCount)
      {
         String nodeName = ".EnableStopOnInventoryCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("DisableStoponInventoryCount") && disableStopOnInventoryCount)
      {
         String nodeName = ".DisableStoponInventoryCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("StopInventoryCount"))
      {
         String nodeName = ".StopInventoryCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(stopInventoryCount);
      }

      // Lower-casing turns this into ".enablestoponaccesscount", so the unusual casing of the key
      // never reaches the output.
      if(specifiedOptions.get("enableStopOnAccessCount") && enableStopOnAccessCount)
      {
         String nodeName = ".enableStopOnAccessCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("DisableStopOnAccessCount") && disableStopOnAccessCount)
      {
         String nodeName = ".DisableStopOnAccessCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("StopAccessCount"))
      {
         String nodeName = ".StopAccessCount";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(stopAccessCount);
      }

      return cmdBuilder.toString();
   }

   /**
    * Uses the same comma-then-dot split as the start trigger. A flag that is absent from cmdString
    * is set to false but keeps any earlier mark, so ToString then omits it. A limit whose value
    * comes back null or blank keeps its earlier value and mark. Because of this, an object that is
    * reused for several strings can carry limits over from a previous one.
    */
   @Override
   public void FromString(String cmdString)
   {
      boolean nodePresent;
      String triggerTypeStrValue;
      // One local variable holds the raw text of each of the four limits in turn, before that text
      // is parsed into its field.
      String strinventorycount;

      String[] cmdParams = cmdString.split(",") [0].split("\\.");
      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "StopOnHandHeldTrigger");
      
      if(nodePresent)
      {
         specifiedOptions.put("StopOnHandHeldTrigger", true);
         stopOnHandHeldTrigger = true;
      }
      else
    	  stopOnHandHeldTrigger = false;

      
      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "IgnoreHandHeldTrigger");
      
      if(nodePresent)
      {
         specifiedOptions.put("IgnoreHandHeldTrigger", true);
         ignoreHandHeldTrigger = true;
      }
      else
    	  ignoreHandHeldTrigger = false;
      
    
      triggerTypeStrValue = ASCIIUtil.GetNodeValue(cmdParams, "TriggerType");
      if(!ASCIIUtil.isNullOrBlank(triggerTypeStrValue))
      {
         triggerType = ENUM_TRIGGER_ID.getEnum(triggerTypeStrValue);
         specifiedOptions.put("TriggerType", true);
      }

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "EnableStopOntagcount");
      
      if(nodePresent)
      {
         specifiedOptions.put("EnableStopOntagcount", true);
         enableStopOnTagCount =  true;
      }
      else
    	  enableStopOnTagCount = false;

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "DisableStopOntagcount");
      
      if(nodePresent)
      {
         specifiedOptions.put("DisableStopOntagcount", true);
         disableStopOnTagCount = true;
      }
      else
    	  disableStopOnTagCount = false;

      // Despite the name of the variable, this reads the tag-count limit, parsed as a long.
      strinventorycount = ASCIIUtil.GetNodeValue(cmdParams, "StopTagCount");
      if(!ASCIIUtil.isNullOrBlank(strinventorycount))
      {
         stopTagCount = (long)ASCIIUtil.ParseValueTypeFromString(strinventorycount, "long", "");
         specifiedOptions.put("StopTagCount", true);
      }

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "EnableStopOnTimeout");
      
      if(nodePresent)
      {
         specifiedOptions.put("EnableStopOnTimeout", true);
         enableStopOnTimeout =  true;
      }
      else
    	  enableStopOnTimeout = false;

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "DisableStopOnTimeout");
      
      if(nodePresent)
      {
         specifiedOptions.put("DisableStopOnTimeout", true);
         disableStopOnTimeout =  true;
      }
      else
    	  disableStopOnTimeout = false;

      strinventorycount = ASCIIUtil.GetNodeValue(cmdParams, "StopTimeout");
      if(!ASCIIUtil.isNullOrBlank(strinventorycount))
      {
         stopTimeout= (long)ASCIIUtil.ParseValueTypeFromString(strinventorycount, "long", "");
         specifiedOptions.put("StopTimeout", true);
      }

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "EnableStopOnInventoryCount");
      
      if(nodePresent)
      {
         specifiedOptions.put("EnableStopOnInventoryCount", true);
         enableStopOnInventoryCount =  true;
      }
      else
    	  enableStopOnInventoryCount = false;

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "DisableStoponInventoryCount");
      
      if(nodePresent)
      {
         specifiedOptions.put("DisableStoponInventoryCount", true);
         disableStopOnInventoryCount =  true;
      }
      else
    	  disableStopOnInventoryCount = false;

      strinventorycount = ASCIIUtil.GetNodeValue(cmdParams, "StopInventoryCount");
      if(!ASCIIUtil.isNullOrBlank(strinventorycount))
      {
         stopInventoryCount = (long)ASCIIUtil.ParseValueTypeFromString(strinventorycount, "long", "");
         specifiedOptions.put("StopInventoryCount", true);
      }

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "enableStopOnAccessCount");
      
      if(nodePresent)
      {
         specifiedOptions.put("enableStopOnAccessCount", true);
         enableStopOnAccessCount =  true;
      }
      else
    	  enableStopOnAccessCount=  false;

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "DisableStopOnAccessCount");
      
      if(nodePresent)
      {
         specifiedOptions.put("DisableStopOnAccessCount", true);
         disableStopOnAccessCount =  true;
      }
      else
    	  disableStopOnAccessCount=  false;

      strinventorycount = ASCIIUtil.GetNodeValue(cmdParams, "StopAccessCount");
      if(!ASCIIUtil.isNullOrBlank(strinventorycount))
      {
         // Parsed with the "int" type name and cast to int, so that it fits the int field that its
         // setter also uses.
         stopAccessCount = (int)ASCIIUtil.ParseValueTypeFromString(strinventorycount, "int", "");
         specifiedOptions.put("StopAccessCount", true);
      }
   }
}

/*
 * Builds the text of a start-trigger command from its settings and reads those settings back from
 * a string. Each setter stores a value and marks its option in specifiedOptions. ToString writes
 * only marked options, and FromString marks the options it finds. Flag options are written only
 * when marked and true, while value options are written whenever marked. The order of the tokens
 * comes from ToString, not from the order in which the setters were called.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetStartTrigger extends Command
{
   public static final String commandName = "SetStartTrigger";

   // Tracks which options have been specified by the user.
   private Map<String, Boolean> specifiedOptions;

   //Properties
   private boolean startOnHandHeldTrigger;
   private boolean ignoreHandHeldTrigger;
   private ENUM_TRIGGER_ID triggerType;
   private long startDelay;
   private boolean repeat;
   private boolean noRepeat;

   /**
    * Puts every option key in the map as false so that each get in ToString finds an entry. A key
    * missing from the map makes get return null, and unboxing that null in an if-test throws
    * NullPointerException. For that reason the key strings must match exactly across the
    * constructor, the setters, ToString and FromString.
    */
   public Command_SetStartTrigger()
   {
      specifiedOptions = new HashMap<String, Boolean> ();
      specifiedOptions.put("StartOnHandHeldTrigger", false);
      specifiedOptions.put("IgnoreHandHeldTrigger", false);
      specifiedOptions.put("TriggerType", false);
      specifiedOptions.put("StartDelay", false);
      specifiedOptions.put("Repeat",false);
      specifiedOptions.put("NoRepeat", false);
   }

   @Override
   public COMMAND_TYPE getCommandType()
   {
      return COMMAND_TYPE.COMMAND_SETSTARTTRIGGER;
   }

   public boolean getStartOnHandHeldTrigger()
   {
      return startOnHandHeldTrigger;
   }

   /**
    * Marks the option even for false, but ToString writes nothing for a false flag, so
    * setStartOnHandHeldTrigger(false) gives the same text as never calling it.
    */
   public void setStartOnHandHeldTrigger(boolean startOnHandHeldTrigger)
   {
      specifiedOptions.put("StartOnHandHeldTrigger", true);
      this.startOnHandHeldTrigger = startOnHandHeldTrigger;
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
    * Once this option is marked, ToString calls getEnumValue on the stored value, so the value has
    * to be non-null by the time ToString runs.
    */
   public void setTriggerType(ENUM_TRIGGER_ID triggerType)
   {
      specifiedOptions.put("TriggerType", true);
      this.triggerType = triggerType;
   }

   public long getStartDelay()
   {
      return startDelay;
   }

   /**
    * A marked value is written even when it is zero or negative, unlike the flags:
    * setStartDelay(0) adds " .startdelay 0".
    */
   public void setStartDelay(long startDelay)
   {
      specifiedOptions.put("StartDelay", true);
      this.startDelay = startDelay;
   }

   public boolean getRepeat()
   {
      return repeat;
   }

   public void setRepeat(boolean repeat)
   {
      specifiedOptions.put("Repeat",true);
      this.repeat = repeat;
   }

   public boolean getNoRepeat()
   {
      return noRepeat;
   }

   public void setNoRepeat(boolean noRepeat)
   {
      specifiedOptions.put("NoRepeat", true);
      this.noRepeat = noRepeat;
   }

   /**
    * Starts from the lower-cased command name and appends, for each option, a space, a dot and the
    * lower-cased option name, plus a space and the value for value options. Example: after
    * setStartOnHandHeldTrigger(true) and setStartDelay(500), the result is "setstarttrigger
    * .startonhandheldtrigger .startdelay 500".
    */
   @Override
   public String ToString()
   {
      StringBuilder cmdBuilder = new StringBuilder();
      cmdBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
      
      if(specifiedOptions.get("StartOnHandHeldTrigger") && startOnHandHeldTrigger)
   	  {
   		  String nodeName = ".StartOnHandHeldTrigger";
   		  cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
   	  }

      if(specifiedOptions.get("IgnoreHandHeldTrigger") && ignoreHandHeldTrigger)
      {
         String nodeName = ".IgnoreHandHeldTrigger";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      // Tests only the mark, because the trigger type is not a boolean that could stand for "off".
      if(specifiedOptions.get("TriggerType"))
      {
         String nodeName = ".TriggerType";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(triggerType.getEnumValue());
      }

      if(specifiedOptions.get("StartDelay"))
      {
         String nodeName = ".StartDelay";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(startDelay);
      }

      if(specifiedOptions.get("Repeat") && repeat)
      {
         String nodeName = ".Repeat";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("NoRepeat") && noRepeat)
      {
         String nodeName = ".NoRepeat";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      return cmdBuilder.toString();
   }

   /**
    * Ignores everything after the first comma and cuts the rest at every dot, so "a.b.c,d" gives
    * ["a","b","c"]. If the string is made only of commas, split returns an empty array and the [0]
    * index throws. A flag that is absent is set to false, but any earlier mark on it is kept. When
    * GetNodeValue gives a null or blank string, the value field and its mark both stay as they
    * were.
    */
   @Override
   public void FromString(String cmdString)
   {
      boolean nodePresent;
      String strStartDelay;
      String triggerTypeStrValue;


      String[] cmdParams = cmdString.split(",") [0].split("\\.");
      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "StartOnHandHeldTrigger");
      
      if(nodePresent)
      {
         specifiedOptions.put("StartOnHandHeldTrigger", true);
         startOnHandHeldTrigger = true;
      }
      else
    	  startOnHandHeldTrigger = false;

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

      strStartDelay = ASCIIUtil.GetNodeValue(cmdParams, "StartDelay");
      if(!ASCIIUtil.isNullOrBlank(strStartDelay))
      {
         startDelay = (long)ASCIIUtil.ParseValueTypeFromString(strStartDelay, "long", "");
         specifiedOptions.put("StartDelay", true);
      }

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "Repeat");
      
      if(nodePresent)
      {
         specifiedOptions.put("Repeat", true);
         repeat = true;
      }
      else
    	  repeat = false;

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "NoRepeat");
      
      if(nodePresent)
      {
         specifiedOptions.put("NoRepeat", true);
         noRepeat = true;
      }
      else
    	  noRepeat = false;

   }
}

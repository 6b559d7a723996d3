/*
 * Represents a firmware-update command with two flags, stm32 and radio, which it writes as text
 * and parses back. A flag appears in the text only when it has been set or parsed and is true.
 * getCommandType reports NON_CONFIG.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_UpdateFirmware extends Command
{
   public static final String commandName = "UpdateFirmware";

   // Tracks which options have been specified by the user.
   private Map<String, Boolean> specifiedOptions;

   //Properties
   private boolean  stm32;
   private boolean  radio;

   public Command_UpdateFirmware()
   {
      specifiedOptions = new HashMap<String, Boolean> ();
      specifiedOptions.put("stm32", false);
      specifiedOptions.put("radio", false);
   }

   //Property handlers
   @Override
   public COMMAND_TYPE getCommandType()
   {
      return COMMAND_TYPE.NON_CONFIG;
   }

   public boolean getstm32()
   {
      return stm32;
   }

   public void setstm32(boolean  stm32)
   {
      specifiedOptions.put("stm32", true);
      this.stm32 = stm32;
   }

   public boolean getradio()
   {
      return radio;
   }

   public void setradio(boolean  radio)
   {
      specifiedOptions.put("radio", true);
      this.radio = radio;
   }

   /**
    * Example: setstm32(true) and setradio(false) give "updatefirmware .stm32", because the false
    * radio flag is marked but not written.
    */
   @Override
   public String ToString()
   {
      StringBuilder cmdBuilder = new StringBuilder();
      cmdBuilder.append(commandName.toLowerCase(Locale.ENGLISH));

      if(specifiedOptions.get("stm32") && stm32)
      {
         String nodeName = ".stm32";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      if(specifiedOptions.get("radio") && radio)
      {
         String nodeName = ".radio";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH));
      }

      return cmdBuilder.toString();
   }

   /**
    * A flag that is present is marked and set to true. A flag that is absent is set to false, and
    * any earlier mark stays in place, which ToString then ignores because the value is false.
    */
   @Override
   public void FromString(String cmdString)
   {
      boolean nodePresent;

      //Split the string into array of attributes.
      String[] cmdParams = cmdString.split(",") [0].split("\\.");

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "stm32");
      if(nodePresent)
      {
         specifiedOptions.put("stm32", true);
         stm32 = true;
      }
      else
    	  stm32 = false;

      nodePresent = ASCIIUtil.IsNodePresent(cmdParams, "radio");
      if(nodePresent)
      {
         specifiedOptions.put("radio", true);
         radio = true;
      }
      else
    	  radio = false;

   }
}

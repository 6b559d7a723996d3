/*
 * Builds a Wi-Fi power command in which setwifion and setwifioff mark the on and off options, and
 * ToString turns each mark into a power token.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_WifiConfig extends Command
{
   public static final String commandName = "wificonfig";
   private boolean wifiOn;

   // Tracks which options have been specified by the user.
   private Map<String, Boolean> specifiedOptions;

   public Command_WifiConfig()
   {
      specifiedOptions = new HashMap<String, Boolean> ();
      specifiedOptions.put("wifion", false);
      specifiedOptions.put("wifioff", false);
   }
   @Override
   public COMMAND_TYPE getCommandType()
   {
      return COMMAND_TYPE.COMMAND_WIFICONFIG;
   }
   /**
    * The only place where wifiOn becomes true.
    */
   public void setwifion()
   {
      specifiedOptions.put("wifion", true);
      wifiOn = true;
   }
   public boolean getWifiOn()
   {
      return wifiOn;
   }
   /**
    * Marks only the off option and leaves wifiOn as it was.
    */
   public void setwifioff()
   {
      specifiedOptions.put("wifioff", true);
   }
   /**
    * Each token ends with a space. After setwifion alone the result is "wificonfig .power_on ". If
    * both options are marked, both tokens appear, with the on token first.
    */
   @Override
   public String ToString()
   {
      StringBuilder cmdBuilder = new StringBuilder();
      cmdBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
      if(specifiedOptions.get("wifion"))
      {
         String nodeName = ".power_on";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
      }
      if(specifiedOptions.get("wifioff"))
      {
         String nodeName = ".power_off";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
      }
    
      return cmdBuilder.toString();
   }

   @Override
   public void FromString(String cmdString)
   {
      cmdString.split(",") [0].split("\\.");
   }
}

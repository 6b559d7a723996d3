/*
 * Carries three numeric settings (version, mode and read rate), writes them as command text and
 * reads them back from a string. Each setting appears in the text only after a setter or
 * FromString has marked it. getCommandType reports NON_CONFIG instead of a type of its own.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SimulateInventory extends Command
{
   public static final String commandName = "SimulateInventory";

   // Tracks which options have been specified by the user.
   private Map<String, Boolean> specifiedOptions;

   //Properties
   private short  version;
   private short  mode;
   private int  readRate;

   /**
    * The keys are all lower-case, including "readrate", and each must match its use in the
    * setters, ToString and FromString, since a missing key makes the unboxed get throw.
    */
   public Command_SimulateInventory()
   {
      specifiedOptions = new HashMap<String, Boolean> ();
      specifiedOptions.put("version", false);
      specifiedOptions.put("mode", false);
      specifiedOptions.put("readrate", false);
   }

   //Property handlers
   @Override
   public COMMAND_TYPE getCommandType()
   {
      return COMMAND_TYPE.NON_CONFIG;
   }

   public short getversion()
   {
      return version;
   }

   public void setversion(short version)
   {
      specifiedOptions.put("version", true);
      this.version = version;
   }

   public short getmode()
   {
      return mode;
   }

   public void setmode(short mode)
   {
      specifiedOptions.put("mode", true);
      this.mode = mode;
   }

   public int getreadrate()
   {
      return readRate;
   }

   public void setreadrate(int readRate)
   {
      specifiedOptions.put("readrate", true);
      this.readRate = readRate;
   }

   /**
    * Every marked value is written, including zero, in the order version, mode, read rate.
    * Example: setmode((short)2) then setreadrate(100) gives "simulateinventory .mode 2 .readrate
    * 100".
    */
   @Override
   public String ToString()
   {
      StringBuilder cmdBuilder = new StringBuilder();
      cmdBuilder.append(commandName.toLowerCase(Locale.ENGLISH));

      if(specifiedOptions.get("version"))
      {
         String nodeName = ".version";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(version);
      }

      if(specifiedOptions.get("mode"))
      {
         String nodeName = ".mode";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(mode);
      }

      if(specifiedOptions.get("readrate"))
      {
         String nodeName = ".readrate";
         cmdBuilder.append(" " + nodeName.toLowerCase(Locale.ENGLISH) + " ");
         cmdBuilder.append(readRate);
      }

      return cmdBuilder.toString();
   }

   /**
    * Looks up the nodes "version", "mode" and "readrate". Version and mode are parsed as short and
    * read rate as int. A node whose value comes back null or blank leaves its field and its mark
    * unchanged.
    */
   @Override
   public void FromString(String cmdString)
   {
      String strVersion;
      String strMode;
      String strreadrate;

      //Split the string into array of attributes.
      String[] cmdParams = cmdString.split(",") [0].split("\\.");

      strVersion = ASCIIUtil.GetNodeValue(cmdParams, "version");
      if(!ASCIIUtil.isNullOrBlank(strVersion))
      {
         version = (short)ASCIIUtil.ParseValueTypeFromString(strVersion, "short", "");
         specifiedOptions.put("version", true);
      }

      strMode = ASCIIUtil.GetNodeValue(cmdParams, "mode");
      if(!ASCIIUtil.isNullOrBlank(strMode))
      {
         mode = (short)ASCIIUtil.ParseValueTypeFromString(strMode, "short", "");
         specifiedOptions.put("mode", true);
      }

      strreadrate = ASCIIUtil.GetNodeValue(cmdParams, "readrate");
      if(!ASCIIUtil.isNullOrBlank(strreadrate))
      {
         readRate = (int)ASCIIUtil.ParseValueTypeFromString(strreadrate, "int", "");
         specifiedOptions.put("readrate", true);
      }
   }
}

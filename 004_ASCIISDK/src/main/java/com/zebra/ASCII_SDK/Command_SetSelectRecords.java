/*
 * Builds and parses the setselectrecords command text from an array of Param_SelectRecord entries:
 * ToString writes the lowercased command name followed by each record's own text, and FromString
 * rebuilds the array from reply text, handing each entry to Param_SelectRecord.FromString.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetSelectRecords extends Command
{
        public static final String commandName = "SetSelectRecords";
        @Override
        public COMMAND_TYPE getCommandType()
        {
           return COMMAND_TYPE.COMMAND_SETSELECTRECORDS;
        }
        //Create Param object to maitain the values

        private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
        public Param_SelectRecord []SelectRecord;


            @Override public String ToString()
            {
                StringBuilder sb = new StringBuilder();
                sb.append(commandName.toLowerCase(Locale.ENGLISH));//command name
                // SelectRecord must already be assigned, by the caller or by FromString; null
                // slots are skipped, so records {a, null, b} give "setselectrecords .a .b", with a
                // and b standing for each record's text.
                int len = SelectRecord.length;
                for (int i = 0; i < len; i++)
                {
                    if(null != SelectRecord[i])
                        sb.append(" ." + SelectRecord[i].ToString());
                }
                return sb.toString();
            }

            @Override public void FromString(String str)
            {
                String val = null;
                String[] parameters = str.split(",")[0].split("\\.");
                String[] Nlist = ASCIIUtil.GetNodes(str,"\\.SelectRecord");

                // Entry 0 is treated as the text ahead of the first SelectRecord node and skipped,
                // so three entries build two records; fewer than two leaves SelectRecord as it
                // was.
                if (null != Nlist && Nlist.length > 1)
                {
                    SelectRecord = new Param_SelectRecord[Nlist.length-1];
                    for (int i = 1; i < Nlist.length; i++)
                    {
                        SelectRecord[i-1] = new Param_SelectRecord();
                        SelectRecord[i-1].FromString(Nlist[i]);
                    }
                }
            }



}

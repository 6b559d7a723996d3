/*
 * Converts a list of access filter records to and from one command line. ToString appends each
 * record's own text after the lowercased name, and FromString cuts the input at each record marker
 * and hands every piece after the first to a new Param_Accesscriteria.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetAccessCriteria extends Command
{
    public static final String commandName = "SetAccessCriteria";
    

    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETACCESSCRITERIA;
    }

    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();
    public Param_Accesscriteria[] AccessFilterRecord;

    public String ToString()
    {
        StringBuilder sb = new StringBuilder();

            sb.append(commandName.toLowerCase(Locale.ENGLISH));
            // A null array counts as empty, so the output is just "setaccesscriteria", and null
            // entries inside the array are skipped rather than failing.
            int len = AccessFilterRecord == null ? 0 : AccessFilterRecord.length;
            for (int i = 0; i < len; i++)
            {
                if (null != AccessFilterRecord[i])
                {
                    sb.append(" " + "." + AccessFilterRecord[i].ToString());
                }
            }

        return sb.toString();
    }

    public void FromString(String str)
    {
        String parts[] = str.split(",");
        String commandStr = parts[0];
        String val = null;
        String[] parameters = commandStr.split("\\.");

        String Nlist[] = ASCIIUtil.GetNodes(str, "\\.AccessFilterRecord");
        if(Nlist != null && Nlist.length > 1)
        {
            // Node 0 is skipped, so 3 nodes yield 2 records. If GetNodes returns null or a single
            // node, the previous array is left as it was.
            AccessFilterRecord = new Param_Accesscriteria[Nlist.length - 1];
            for(int i = 1; i < Nlist.length; i++)
            {
                AccessFilterRecord[i-1] = new Param_Accesscriteria();
                AccessFilterRecord[i-1].FromString(Nlist[i]);
            }
        }
    }
}

/*
 * Converts a select-records command between objects and text: a lowercase command word, an
 * optional group id, then one dotted segment per Param_SelectRecord, which renders and parses its
 * own part. FromString reads back only the select-record nodes, leaving groupID and its flag
 * unchanged.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_SetSelectRecords extends Command
{
    public static final String commandName = "SetSelectRecords";
    private short groupID;
    public Param_SelectRecord[] SelectRecord;


    /**
     * Seeded with GroupID as false so the get in ToString never returns null, which would throw
     * NullPointerException on unboxing.
     */
    private Map<String, Boolean> _paramPresentDict = new HashMap<String, Boolean>();

    
    public short getGroupID()
    {
        return this.groupID;
    }
    public void setGroupID(short value)
    {
        this._paramPresentDict.put("GroupID", true);
        groupID =  value;
    }


    public COMMAND_TYPE getCommandType()
    {
        return COMMAND_TYPE.COMMAND_SETSELECTRECORDS;
    }

    /**
     * Command SetSelectRecords
     */
     public Command_SetSelectRecords()
    {
        this._paramPresentDict.put("GroupID", false);
    }

  
    public String  ToString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(commandName.toLowerCase(Locale.ENGLISH));
    
        if (this._paramPresentDict.get("GroupID"))
        {
            sb.append(" " + ".GroupID".toLowerCase(Locale.ENGLISH) + " ");
            sb.append(this.groupID); 
        }

         // A null array counts as zero records and null entries are skipped, so group 3 with
         // records A, null, B gives "setselectrecords .groupid 3 .A .B".
         int len = this.SelectRecord == null ? 0 : this.SelectRecord.length;
        for (int i = 0; i < len; i++)
        {
            if (null != this.SelectRecord[i])
               sb.append(" ." + this.SelectRecord[i].ToString());
        }
        return sb.toString();
    }

 
    public void FromString(String str)
    {
        String val=null;
        String[] parameters = str.split(",")[0].split("\\.");
        parameters = ASCIIUtil.GetNodes(str, "\\." +"SelectRecord");
        // Element 0 of the GetNodes result is skipped, so three pieces yield two records; with
        // fewer than two pieces SelectRecord is left unchanged.
        if(parameters!=null && parameters.length>1)
        {
        this.SelectRecord =new Param_SelectRecord[parameters.length-1];      
         for (int i = 1; i < parameters.length; i++)
         {
             this.SelectRecord[i-1]=new Param_SelectRecord();
            this.SelectRecord[i-1].FromString(parameters[i]);
         }
        }
        return;
    }
}

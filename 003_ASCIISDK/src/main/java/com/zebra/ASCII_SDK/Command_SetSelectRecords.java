/*
 * Converts a select-records command between its object form and its text form. ToString writes the
 * lowercased command name and then the text of each non-null Param_SelectRecord, each prefixed by
 * " .". FromString has ASCIIUtil.GetNodes split the input on ".SelectRecord" and builds one
 * Param_SelectRecord from each piece after the first.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;

public class Command_SetSelectRecords extends Command
{
	public static final String commandName = "SetSelectRecords";
	
	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_SETSELECTRECORDS;
	}	
	
	public Command_SetSelectRecords()
	{
		new HashMap<String, Boolean>();
	}
	
	public Param_SelectRecord[] SelectRecord;

	
	@Override
	public String ToString()
	{
		StringBuilder strBuilder = new StringBuilder();
		strBuilder.append(commandName.toLowerCase(Locale.ENGLISH));
		{
			int count = SelectRecord.length;
			for(int i=0;i<count;i++)
			{
				// Null slots add nothing, so an array of three with a null middle entry yields two
				// " ." segments.
				if(SelectRecord[i] != null)
				{
					strBuilder.append(new StringBuilder(" ."+SelectRecord[i].ToString()).toString());
				}
			}
		}
		return strBuilder.toString();
	}
	
	@Override
	public void FromString(String cmdString)
	{		
		String[] items = cmdString.split(",");
		String[] nodes = items[0].split("\\.");

		
		items = ASCIIUtil.GetNodes(cmdString, "\\.SelectRecord");
		// Fewer than two pieces means no record was found, and SelectRecord keeps whatever it held
		// before.
		if(items == null || items.length <= 1)
			return;
		
		// Piece 0 is not a record, so five pieces give an array of four, filled from pieces 1 to
		// 4.
		SelectRecord = new Param_SelectRecord[items.length - 1];
		for(int i=1;i<items.length;i++)
		{
			SelectRecord[i-1] = new Param_SelectRecord();
			SelectRecord[i-1].FromString(items[i]);
		}
	}
}

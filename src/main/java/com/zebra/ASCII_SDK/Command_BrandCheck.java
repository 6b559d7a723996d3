/*
 * Carries the brand id and EPC length for the brand check command and turns them into ASCII
 * command text and back. Each setter or successful parse marks its parameter present in a map.
 * ToString emits only the marked parameters, as numbers after the lowercased name; for example,
 * brandid 7 and epclength 6 give "brandcheck .brandid 7 .epclength 6".
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

/// Structure Name : Command_BrandCheck
/// List of parameters in the structure and their get / set function
/// (1) int brandid 
/// (2) short epclength 
public class Command_BrandCheck extends Command
{
	public COMMAND_TYPE getCommandType()
	{
        return COMMAND_TYPE.COMMAND_BRANDCHECK;
    }

    /**
     * Presence of each parameter; both keys are seeded false because ToString unboxes the lookups
     * directly.
     */
    private Map<String, Boolean> _paramPresentDict;
    public final static String commandName = "BrandCheck";

    private int brandid;
	private short epclength;
	
	
    public Command_BrandCheck()
	{
		_paramPresentDict = new HashMap<String, Boolean>();
        _paramPresentDict.put("brandid", false);
        _paramPresentDict.put("epclength", false);
	}

    /// Get/Set function for the parameter - brandid
    public int getbrandid()
	{
        return brandid;
    }

    /**
     * Setting zero still marks the parameter present, so it is written as 0 rather than left out.
     */
    public void setbrandid(int value)
	{
		_paramPresentDict.put("brandid", true);
        brandid = value;
    }

    /// Get/Set function for the parameter - epclength
    public short getepclength()
	{
        return epclength;
    }

    public void setepclength(short value)
	{
		_paramPresentDict.put("epclength", true);
        epclength = value;
    }

    public String ToString()
    {
		StringBuilder sb = new StringBuilder();
       
		sb.append(commandName.toLowerCase(java.util.Locale.ENGLISH));
		if (_paramPresentDict.get("brandid"))
        {
				sb.append(" "+ ".brandid".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append(brandid);
        }
		if (_paramPresentDict.get("epclength"))
        {
				sb.append(" "+ ".epclength".toLowerCase(java.util.Locale.ENGLISH)+" ");
				sb.append(epclength);
        }
        return sb.toString();
    }

    public void FromString(String str)
    {
        String val = null;

        // The nodes are the period-separated pieces of the text before the first comma.
        String[] parameters = str.split(",")[0].split("\\.");

        //brandid param
       val = ASCIIUtil.GetNodeValue(parameters, "brandid");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          // Values are parsed with the int and short types and an empty format argument; a missing
          // or blank node leaves the field and its mark unchanged.
          brandid = (int)ASCIIUtil.ParseValueTypeFromString(val,"int","");
          _paramPresentDict.put("brandid", true);
       }
        //epclength param
       val = ASCIIUtil.GetNodeValue(parameters, "epclength");
       if (!ASCIIUtil.isNullOrBlank(val))
       {
          epclength = (short)ASCIIUtil.ParseValueTypeFromString(val,"short","");
          _paramPresentDict.put("epclength", true);
       }
    }
		
}

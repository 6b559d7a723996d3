/*
 * Holds the options of an access configuration command and converts them to and from text. Each
 * setter stores its value and marks the parameter in a presence map. ToString writes only marked
 * parameters, in a fixed order, as lower-case dotted names. FromString reads a dotted string back
 * and marks what it finds. Flags are written only when marked and true, while Power is written
 * with its number whenever it is marked.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_AccessConfig {
		
	// Records which parameters have been set and are written by ToString
	private Map<String, Boolean> _paramPresentDict;

	/**
	 * Every key is seeded false here so the get calls in ToString never return null, which would
	 * throw when unboxed to boolean; Power_cl keeps Java's default of zero.
	 */
	public Param_AccessConfig() {		

		 DoSelect_cl = false;
		 NoSelect_cl = false;
		 EnableSummaryNotify_cl = false;
		 DisableSummaryNotify_cl = false;

		_paramPresentDict = new HashMap<String, Boolean>();		
		_paramPresentDict.put("DoSelect", false);
		_paramPresentDict.put("NoSelect", false);
		_paramPresentDict.put("EnableSummaryNotify", false);
		_paramPresentDict.put("DisableSummaryNotify", false);
		_paramPresentDict.put("Power", false);
	}


	private boolean DoSelect_cl;

	public boolean getDoSelect() 
	{ 
		return DoSelect_cl; 
	}
	public void setDoSelect(boolean value)			 
	{ 
		_paramPresentDict.put("DoSelect", true);
		DoSelect_cl = value; 
	}

	private boolean NoSelect_cl;
	public boolean getNoSelect() 
	{ 
		return NoSelect_cl; 
	}
	public void setNoSelect(boolean value)			 
	{ 
		_paramPresentDict.put("NoSelect", true);
		NoSelect_cl = value; 
	}

	private boolean EnableSummaryNotify_cl;
	public boolean getEnableSummaryNotify() 
	{ 
		return EnableSummaryNotify_cl; 
	}
	public void setEnableSummaryNotify(boolean value)			 
	{ 
		
		_paramPresentDict.put("EnableSummaryNotify", true);
		EnableSummaryNotify_cl = value; 
	}

	
	private boolean DisableSummaryNotify_cl;
	public boolean getDisableSummaryNotify() 
	{ 
		return DisableSummaryNotify_cl; 
	}
	public void setDisableSummaryNotify(boolean value)			 
	{ 
		_paramPresentDict.put("DisableSummaryNotify", true);
		DisableSummaryNotify_cl = value; 
	}

	
	private short Power_cl;
	public short getPower() 
	{ 
		return Power_cl; 
	}
	public void setPower(short value)			 
	{ 
		_paramPresentDict.put("Power", true);
		Power_cl = value; 
	}
	
	/**
	 * Example: setDoSelect(true) then setPower((short)5) gives " .doselect .power 5", while
	 * setDoSelect(false) marks the key but adds nothing.
	 */
	public String ToString() {
		StringBuilder sb = new StringBuilder();
		if( _paramPresentDict.get("DoSelect") )
		{  
			if( DoSelect_cl )
			  sb.append(" "+ (".DoSelect").toLowerCase(Locale.ENGLISH));


		}
		if( _paramPresentDict.get("NoSelect") )
		{  
			if( NoSelect_cl )
			  sb.append(" "+ (".NoSelect").toLowerCase(Locale.ENGLISH));


		}
		if( _paramPresentDict.get("EnableSummaryNotify") )
		{  
			if( EnableSummaryNotify_cl )
			  sb.append(" "+ (".EnableSummaryNotify").toLowerCase(Locale.ENGLISH));


		}
		if( _paramPresentDict.get("DisableSummaryNotify") )
		{  
			if( DisableSummaryNotify_cl )
			  sb.append(" "+ (".DisableSummaryNotify").toLowerCase(Locale.ENGLISH));


		}
		if( _paramPresentDict.get("Power") )
		{  
		  // Power is written as its name and value separated by spaces, with the short in decimal.
		  sb.append(" "+(".Power").toLowerCase(Locale.ENGLISH)+" ");
  
          
			       sb.append(Power_cl);


		}
		return sb.toString();
	}
 
	/**
	 * Only text before the first comma is read, and it is split on dots into nodes that ASCIIUtil
	 * searches by name.
	 */
	public void FromString( String str ) {
		String val = null;
		String[] parameters = str.split(",")[0].split("\\.");

		//boolean 
		if( ASCIIUtil.IsNodePresent(parameters, "DoSelect") )
		{
			// A flag absent from the string is reset to false but its presence entry is left as it
			// was, so a flag set earlier stays marked yet writes nothing.
			_paramPresentDict.put("DoSelect", true);
			DoSelect_cl =  true;
		}
		else
			DoSelect_cl = false;
		//boolean 
		if( ASCIIUtil.IsNodePresent(parameters, "NoSelect") )
		{
			_paramPresentDict.put("NoSelect", true);
			NoSelect_cl =  true;
		}
		else
			NoSelect_cl = false;
		//boolean 
		if( ASCIIUtil.IsNodePresent(parameters, "EnableSummaryNotify") )
		{
			_paramPresentDict.put("EnableSummaryNotify", true);
			EnableSummaryNotify_cl =  true;
		}
		else
			EnableSummaryNotify_cl = false;
		//boolean 
		if( ASCIIUtil.IsNodePresent(parameters, "DisableSummaryNotify") )
		{
			_paramPresentDict.put("DisableSummaryNotify", true);
			DisableSummaryNotify_cl =  true;
		}
		else
			DisableSummaryNotify_cl = false;
		//short
		val = ASCIIUtil.GetNodeValue(parameters, "Power"); 
		// A missing or blank Power value leaves the previous Power and its presence mark
		// unchanged.
		if (!ASCIIUtil.isNullOrBlank(val)){
             // ParseValueTypeFromString returns a value that is cast down to short here.
             Power_cl =  (short)ASCIIUtil.ParseValueTypeFromString( val, "short", "") ;
             _paramPresentDict.put("Power", true);
		}

	}

	
}

/*
 * Holds the options of an untraceable-configuration request and converts them to and from
 * dot-prefixed text. One numeric option, epcLen, is written with its value. The other ten are
 * switches, written as bare nodes only when set and true. Setters mark a key in presentFlags,
 * ToString reads those flags in a fixed order, and FromString sets them from the first
 * comma-separated segment of a string. The output begins with a space and carries no command name.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_UntraceableConfig
{
	/**
	 * Keys are the names tested in ToString. The constructor seeds all eleven with false so every
	 * lookup there has a value to unbox.
	 */
	private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();
	
	/**
	 * The only field that carries a value in the text; the rest are on/off switches.
	 */
	private int epcLen;
	private boolean assertu;
	private boolean showEpc;
	private boolean hideEpc;
	private boolean showTid;
	private boolean hideSomeTid;
	private boolean hideAllTid;
	private boolean showUser;
	private boolean hideUser;
	private boolean toggleRange;
	private boolean reduceRange;
	
	public Param_UntraceableConfig()
	{
		presentFlags.put("epcLen", false);
		presentFlags.put("assertu", false);
		presentFlags.put("showepc", false);
		presentFlags.put("hideepc", false);
		presentFlags.put("showtid", false);
		presentFlags.put("hidesometid", false);
		presentFlags.put("hidealltid", false);
		presentFlags.put("showuser", false);
		presentFlags.put("hideuser", false);
		presentFlags.put("togglerange", false);
		presentFlags.put("reducerange", false);
	}

	public int getepcLen()
	{
		return epcLen;
	}
	/**
	 * Marks epcLen present even when given 0, so setepcLen(0) still writes " .epclen 0".
	 */
	public void setepcLen(int epcLen)
	{
		presentFlags.put("epcLen", true);
		this.epcLen = epcLen;
	}

	public boolean getassertu()
	{
		return assertu;
	}
	public void setassertu(boolean assertu)
	{
		presentFlags.put("assertu", true);
		this.assertu = assertu;
	}

	public boolean getshowepc()
	{
		return showEpc;
	}
	public void setshowepc(boolean showepc)
	{
		presentFlags.put("showepc", true);
		this.showEpc = showepc;
	}

	public boolean gethideepc()
	{
		return hideEpc;
	}
	public void sethideepc(boolean hideepc)
	{
		presentFlags.put("hideepc", true);
		this.hideEpc = hideepc;
	}

	public boolean getshowtid()
	{
		return showTid;
	}
	public void setshowtid(boolean showtid)
	{
		presentFlags.put("showtid", true);
		this.showTid = showtid;
	}

	public boolean gethidesometid()
	{
		return hideSomeTid;
	}
	public void sethidesometid(boolean hidesometid)
	{
		presentFlags.put("hidesometid", true);
		this.hideSomeTid = hidesometid;
	}

	public boolean gethidealltid()
	{
		return hideAllTid;
	}
	public void sethidealltid(boolean hidealltid)
	{
		presentFlags.put("hidealltid", true);
		this.hideAllTid = hidealltid;
	}

	public boolean getshowuser()
	{
		return showUser;
	}
	public void setshowuser(boolean showuser)
	{
		presentFlags.put("showuser", true);
		this.showUser = showuser;
	}

	public boolean gethideuser()
	{
		return hideUser;
	}
	public void sethideuser(boolean hideuser)
	{
		presentFlags.put("hideuser", true);
		this.hideUser = hideuser;
	}

	public boolean gettogglerange()
	{
		return toggleRange;
	}
	public void settogglerange(boolean togglerange)
	{
		presentFlags.put("togglerange", true);
		this.toggleRange = togglerange;
	}

	public boolean getreducerange()
	{
		return reduceRange;
	}
	public void setreducerange(boolean reducerange)
	{
		presentFlags.put("reducerange", true);
		this.reduceRange = reducerange;
	}

	/**
	 * Appends " .epclen N" when epcLen is present, then " .name" for each switch that is both
	 * present and true, always in declaration order. Example: setepcLen(12), sethideepc(true) and
	 * setshowtid(false) give " .epclen 12 .hideepc"; showtid is flagged but false, so it is
	 * dropped. With nothing set, the result is empty.
	 */
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		if(presentFlags.get("epcLen"))
		{
			// The mixed-case key is lowercased for output, so the text carries "epclen" while the
			// map key stays "epcLen".
			sb.append(" " + ".epcLen".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(epcLen);
		}
		if(presentFlags.get("assertu") && assertu)
		{
			sb.append(" " + ".assertu".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("showepc") && showEpc)
		{
			sb.append(" " + ".showepc".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("hideepc") && hideEpc)
		{
			sb.append(" " + ".hideepc".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("showtid") && showTid)
		{
			sb.append(" " + ".showtid".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("hidesometid") && hideSomeTid)
		{
			sb.append(" " + ".hidesometid".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("hidealltid") && hideAllTid)
		{
			sb.append(" " + ".hidealltid".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("showuser") && showUser)
		{
			sb.append(" " + ".showuser".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("hideuser") && hideUser)
		{
			sb.append(" " + ".hideuser".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("togglerange") && toggleRange)
		{
			sb.append(" " + ".togglerange".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("reducerange") && reduceRange)
		{
			sb.append(" " + ".reducerange".toLowerCase(Locale.ENGLISH));
		}
		return sb.toString();
	}
	/**
	 * Parses only the text before the first comma, split on periods into nodes. epcLen is taken
	 * from its node value when that value is not null or blank; otherwise the previous epcLen and
	 * its flag stay.
	 */
	public void FromString(String data)
	{
		String [] args = data.split(",");
		String [] temp0 = args[0].split("\\.");
		String arg;
		
		arg = ASCIIUtil.GetNodeValue(temp0, "epcLen");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			// The parser's Object result is cast to Integer and unboxed into the int field.
			this.epcLen = (Integer)ASCIIUtil.ParseValueTypeFromString(arg, "int", "");
			presentFlags.put("epcLen", true);
		}
		// Each switch is true exactly when its node is present. An absent node resets the value to
		// false but leaves the flag unchanged, which ToString tolerates because it also needs the
		// value to be true.
		if(ASCIIUtil.IsNodePresent(temp0, "assertu"))
		{
			presentFlags.put("assertu", true);
			this.assertu = true;
		}
		else
		{
			this.assertu = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "showepc"))
		{
			presentFlags.put("showepc", true);
			this.showEpc = true;
		}
		else
		{
			this.showEpc = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "hideepc"))
		{
			presentFlags.put("hideepc", true);
			this.hideEpc = true;
		}
		else
		{
			this.hideEpc = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "showtid"))
		{
			presentFlags.put("showtid", true);
			this.showTid = true;
		}
		else
		{
			this.showTid = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "hidesometid"))
		{
			presentFlags.put("hidesometid", true);
			this.hideSomeTid = true;
		}
		else
		{
			this.hideSomeTid = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "hidealltid"))
		{
			presentFlags.put("hidealltid", true);
			this.hideAllTid = true;
		}
		else
		{
			this.hideAllTid = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "showuser"))
		{
			presentFlags.put("showuser", true);
			this.showUser = true;
		}
		else
		{
			this.showUser = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "hideuser"))
		{
			presentFlags.put("hideuser", true);
			this.hideUser = true;
		}
		else
		{
			this.hideUser = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "togglerange"))
		{
			presentFlags.put("togglerange", true);
			this.toggleRange = true;
		}
		else
		{
			this.toggleRange = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "reducerange"))
		{
			presentFlags.put("reducerange", true);
			this.reduceRange = true;
		}
		else
		{
			this.reduceRange = false;
		}
	}
}

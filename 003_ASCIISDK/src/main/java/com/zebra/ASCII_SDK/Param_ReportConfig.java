/*
 * Holds fourteen report switches in include/exclude pairs and converts them to and from dotted
 * text. The pairs cover first-seen time, last-seen time, PC, RSSI, phase, channel index and tag
 * seen count. Each setter marks its key in presenceFlags, and ToString writes a switch only when
 * it is both marked and true, as a lowercase " .name" item. FromString assigns every switch from
 * whether its node is present before the first comma, so after a parse the output lists exactly
 * the switches found in the text.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_ReportConfig {
	//Data members
	private Map<String, Boolean> presenceFlags = new HashMap<>();// marks which parameters have been set
	/**
	 * Include and exclude fields are independent booleans; nothing stops both of a pair from being
	 * true, and ToString then writes both items.
	 */
	private boolean incFirstSeenTime; 
	private boolean excFirstSeenTime; 
	private boolean incLastSeenTime; 
	private boolean excLastSeenTime; 
	private boolean incPC; 
	private boolean excPC; 
	private boolean incRSSI; 
	private boolean excRSSI; 
	private boolean incPhase; 
	private boolean excPhase; 
	private boolean incChannelIndex; 
	private boolean excChannelIndex; 
	private boolean incTagSeenCount; 
	private boolean excTagSeenCount; 
	
	//Constructor
	public Param_ReportConfig() {
		// Seeds all fourteen keys with false so every lookup in ToString finds an entry.
		presenceFlags.put("IncFirstSeenTime", false);
		presenceFlags.put("ExcFirstSeenTime", false);
		presenceFlags.put("IncLastSeenTime", false);
		presenceFlags.put("ExcLastseenTime", false);
		presenceFlags.put("IncPC", false);
		presenceFlags.put("ExcPC", false);
		presenceFlags.put("IncRSSI", false);
		presenceFlags.put("ExcRSSI", false);
		presenceFlags.put("IncPhase", false);
		presenceFlags.put("ExcPhase", false);
		presenceFlags.put("IncChannelIndex", false);
		presenceFlags.put("ExcChannelIndex", false);
		presenceFlags.put("IncTagSeenCount", false);
		presenceFlags.put("ExcTagSeenCount", false);
	}
	
	//Getters and setters
	public boolean getIncFirstSeenTime() {
		return incFirstSeenTime;
	}
	/**
	 * Marks the key even for false, but ToString still skips a false switch, so
	 * setIncFirstSeenTime(false) adds nothing to the output.
	 */
	public void setIncFirstSeenTime(boolean val) {
		presenceFlags.put("IncFirstSeenTime", true);
		incFirstSeenTime = val;
	}
	public boolean getExcFirstSeenTime() {
		return excFirstSeenTime;
	}
	public void setExcFirstSeenTime(boolean val) {
		presenceFlags.put("ExcFirstSeenTime", true);
		excFirstSeenTime = val;
	}
	public boolean getIncLastSeenTime() {
		return incLastSeenTime;
	}
	public void setIncLastSeenTime(boolean val) {
		presenceFlags.put("IncLastSeenTime", true);
		incLastSeenTime = val;
	}
	public boolean getExcLastseenTime() {
		return excLastSeenTime;
	}
	public void setExcLastseenTime(boolean val) {
		presenceFlags.put("ExcLastseenTime", true);
		excLastSeenTime = val;
	}
	public boolean getIncPC() {
		return incPC;
	}
	public void setIncPC(boolean val) {
		presenceFlags.put("IncPC", true);
		incPC = val;
	}
	public boolean getExcPC() {
		return excPC;
	}
	public void setExcPC(boolean val) {
		presenceFlags.put("ExcPC", true);
		excPC = val;
	}
	public boolean getIncRSSI() {
		return incRSSI;
	}
	public void setIncRSSI(boolean val) {
		presenceFlags.put("IncRSSI", true);
		incRSSI = val;
	}
	public boolean getExcRSSI() {
		return excRSSI;
	}
	public void setExcRSSI(boolean val) {
		presenceFlags.put("ExcRSSI", true);
		excRSSI = val;
	}
	public boolean getIncPhase() {
		return incPhase;
	}
	public void setIncPhase(boolean val) {
		presenceFlags.put("IncPhase", true);
		incPhase = val;
	}
	public boolean getExcPhase() {
		return excPhase;
	}
	public void setExcPhase(boolean val) {
		presenceFlags.put("ExcPhase", true);
		excPhase = val;
	}
	public boolean getIncChannelIndex() {
		return incChannelIndex;
	}
	public void setIncChannelIndex(boolean val) {
		presenceFlags.put("IncChannelIndex", true);
		incChannelIndex = val;
	}
	public boolean getExcChannelIndex() {
		return excChannelIndex;
	}
	public void setExcChannelIndex(boolean val) {
		presenceFlags.put("ExcChannelIndex", true);
		excChannelIndex = val;
	}
	public boolean getIncTagSeenCount() {
		return incTagSeenCount;
	}
	public void setIncTagSeenCount(boolean val) {
		presenceFlags.put("IncTagSeenCount", true);
		incTagSeenCount = val;
	}
	public boolean getExcTagSeenCount() {
		return excTagSeenCount;
	}
	public void setExcTagSeenCount(boolean val) {
		presenceFlags.put("ExcTagSeenCount", true);
		excTagSeenCount = val;
	}
	
	//Helper functions
	public String ToString() {
		StringBuilder strVal = new StringBuilder();
		// Items come out in this fixed order regardless of call order: setExcPhase(true) followed
		// by setIncRSSI(true) gives " .incrssi .excphase".
		if(presenceFlags.get("IncFirstSeenTime") && incFirstSeenTime) 
		{
			// Lowercasing happens on output, so the mixed case of keys does not show in the
			// result; the string begins with a space and carries no command name.
			strVal.append(" " + ".IncFirstSeenTime".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("ExcFirstSeenTime") && excFirstSeenTime) 
		{
			strVal.append(" " + ".ExcFirstSeenTime".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("IncLastSeenTime") && incLastSeenTime) 
		{
			strVal.append(" " + ".IncLastSeenTime".toLowerCase(Locale.ENGLISH));
		}
		// Checks the key with the lowercase "s", the same spelling the constructor seeds, so the
		// lookup finds an entry.
		if(presenceFlags.get("ExcLastseenTime") && excLastSeenTime) 
		{
			strVal.append(" " + ".ExcLastseenTime".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("IncPC") && incPC) 
		{
			strVal.append(" " + ".IncPC".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("ExcPC") && excPC) 
		{
			strVal.append(" " + ".ExcPC".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("IncRSSI") && incRSSI) 
		{
			strVal.append(" " + ".IncRSSI".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("ExcRSSI") && excRSSI) 
		{
			strVal.append(" " + ".ExcRSSI".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("IncPhase") && incPhase) 
		{
			strVal.append(" " + ".IncPhase".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("ExcPhase") && excPhase) 
		{
			strVal.append(" " + ".ExcPhase".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("IncChannelIndex") && incChannelIndex) 
		{
			strVal.append(" " + ".IncChannelIndex".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("ExcChannelIndex") && excChannelIndex) 
		{
			strVal.append(" " + ".ExcChannelIndex".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("IncTagSeenCount") && incTagSeenCount) 
		{
			strVal.append(" " + ".IncTagSeenCount".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("ExcTagSeenCount") && excTagSeenCount) 
		{
			strVal.append(" " + ".ExcTagSeenCount".toLowerCase(Locale.ENGLISH));
		}
		return strVal.toString();
	}
	
	public void FromString(String sourceStr) {
		// Only the part before the first comma is split on dots, and sourceStr must be non-null or
		// split throws NullPointerException.
		String[] nodeArr = sourceStr.split(",")[0].split("\\.");;//nodes of the first comma-separated segment
		if((ASCIIUtil.IsNodePresent(nodeArr, "IncFirstSeenTime"))) 
		{
			// A present node marks the key and sets true; in the else branch the field becomes
			// false while the flag is left alone.
			presenceFlags.put("IncFirstSeenTime", true);
			this.incFirstSeenTime = true;
		}
		else 
		{
			this.incFirstSeenTime = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcFirstSeenTime")) 
		{
			presenceFlags.put("ExcFirstSeenTime", true);
			this.excFirstSeenTime = true;
		}
		else 
		{
			this.excFirstSeenTime = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "IncLastSeenTime")) 
		{
			presenceFlags.put("IncLastSeenTime", true);
			this.incLastSeenTime = true;
		}
		else 
		{
			this.incLastSeenTime = false;
		}
		// Looks for the node "ExcLastseenTime" with that exact spelling, the same string used as
		// the flag key.
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcLastseenTime")) 
		{
			presenceFlags.put("ExcLastseenTime", true);
			this.excLastSeenTime = true;
		}
		else 
		{
			this.excLastSeenTime = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "IncPC")) 
		{
			presenceFlags.put("IncPC", true);
			this.incPC = true;
		}
		else 
		{
			this.incPC = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcPC")) 
		{
			presenceFlags.put("ExcPC", true);
			this.excPC = true;
		}
		else 
		{
			this.excPC = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "IncRSSI")) 
		{
			presenceFlags.put("IncRSSI", true);
			this.incRSSI = true;
		}
		else 
		{
			this.incRSSI = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcRSSI")) 
		{
			presenceFlags.put("ExcRSSI", true);
			this.excRSSI = true;
		}
		else 
		{
			this.excRSSI = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "IncPhase")) 
		{
			presenceFlags.put("IncPhase", true);
			this.incPhase = true;
		}
		else 
		{
			this.incPhase = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcPhase")) 
		{
			presenceFlags.put("ExcPhase", true);
			this.excPhase = true;
		}
		else 
		{
			this.excPhase = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "IncChannelIndex")) 
		{
			presenceFlags.put("IncChannelIndex", true);
			this.incChannelIndex = true;
		}
		else 
		{
			this.incChannelIndex = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcChannelIndex")) 
		{
			presenceFlags.put("ExcChannelIndex", true);
			this.excChannelIndex = true;
		}
		else 
		{
			this.excChannelIndex = false;
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "IncTagSeenCount")) 
		{
			presenceFlags.put("IncTagSeenCount", true);
			this.incTagSeenCount = true;
		}
		else 
		{
			this.incTagSeenCount = false;
		}
		// This is the last pair, so by the end every field has been assigned and none keeps a
		// value from before the parse; flags can only turn from false to true here.
		if(ASCIIUtil.IsNodePresent(nodeArr, "ExcTagSeenCount")) 
		{
			presenceFlags.put("ExcTagSeenCount", true);
			this.excTagSeenCount = true;
		}
		else 
		{
			this.excTagSeenCount = false;
		}
	}
}

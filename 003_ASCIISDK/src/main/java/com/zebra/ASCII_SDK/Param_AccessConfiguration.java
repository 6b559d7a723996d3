/*
 * Holds optional access settings (four on/off switches, two short values and a long password) and
 * converts them to and from a dotted text form. Every setter records in presenceFlags that its
 * value was set. ToString writes only recorded parameters, so an untouched field never reaches the
 * output even though it holds its Java default. FromString reads nodes from text and either goes
 * through the setters or resets the switches, and ToString then reflects the parsed values.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

public class Param_AccessConfiguration {
	//Data members
	private Map<String, Boolean> presenceFlags = new HashMap<>();// marks which parameters have been set
	private boolean doSelect;
	private boolean noSelect;
	private boolean enableSummaryNotify;
	private boolean disableSummaryNotify;
	private short power;
	private short useAccessFilter; 
	private long password;
	
	//Constructor
	public Param_AccessConfiguration() {
		// Seeds every key with false so the unboxed presenceFlags.get calls in ToString always
		// find an entry; keys are case-sensitive, and a key used by a setter but missing here
		// would make ToString throw NullPointerException.
		presenceFlags.put("DoSelect", false); 
		presenceFlags.put("NoSelect", false);
		presenceFlags.put("EnableSummaryNotify", false);
		presenceFlags.put("DisableSummaryNotify", false);
		presenceFlags.put("Power", false);
		presenceFlags.put("useaccessfilter", false);
		presenceFlags.put("password", false);
	}
	
	//Getters and setters
	public boolean getDoSelect() {
		return doSelect;
	}
	public void setDoSelect(boolean val) {
		presenceFlags.put("DoSelect", true);
		doSelect = val;
	}
	public boolean getNoSelect() {
		return noSelect;
	}
	public void setNoSelect(boolean val) {
		presenceFlags.put("NoSelect", true);
		noSelect = val;
	}
	public boolean getEnableSummaryNotify() {
		return enableSummaryNotify;
	}
	public void setEnableSummaryNotify(boolean val) {
		presenceFlags.put("EnableSummaryNotify", true);
		enableSummaryNotify = val;
	}
	public boolean getDisableSummaryNotify() {
		return disableSummaryNotify;
	}
	public void setDisableSummaryNotify(boolean val) {
		presenceFlags.put("DisableSummaryNotify", true);
		disableSummaryNotify = val;
	}
	public short getPower() {
		return power;
	}
	public void setPower(short val) {
		presenceFlags.put("Power", true);
		power = val;
	}
	public short getuseaccessfilter() {
		return useAccessFilter;
	}
	public void setuseaccessfilter(short val) {
		presenceFlags.put("useaccessfilter", true);
		useAccessFilter = val;
	}
	public long getpassword() {
		return password;
	}
	public void setpassword(long val) {
		presenceFlags.put("password", true);
		password = val;
	}
	
	//Helper functions
	public String ToString() {
		StringBuilder strVal = new StringBuilder();
		// Switches appear only when both recorded and true, so setDoSelect(false) leaves the
		// output unchanged; each item gets a " ." prefix and keeps its mixed-case name.
		if(presenceFlags.get("DoSelect") && doSelect) 
		{
			strVal.append(" .DoSelect");
		}
		if(presenceFlags.get("NoSelect") && noSelect) 
		{
			strVal.append(" .NoSelect");
		}
		if(presenceFlags.get("EnableSummaryNotify") && enableSummaryNotify) 
		{
			strVal.append(" .EnableSummaryNotify");
		}
		if(presenceFlags.get("DisableSummaryNotify") && disableSummaryNotify) 
		{
			strVal.append(" .DisableSummaryNotify");
		}
		// Numeric parameters appear whenever recorded, even at zero: setPower((short)0) yields "
		// .Power 0".
		if(presenceFlags.get("Power"))
		{
			strVal.append(" .Power ");
			strVal.append(power);
		}
		if(presenceFlags.get("useaccessfilter"))
		{
			strVal.append(" .useaccessfilter ");
			strVal.append(useAccessFilter);
		}
		if(presenceFlags.get("password")) 
		{
			strVal.append(" .password ");
			// "%02X" writes uppercase hex padded to at least two digits, e.g. password 10 gives
			// "0A" and 4096 gives "1000".
			strVal.append(String.format("%02X", password));
		}
		return strVal.toString();
	}
	
	public void FromString(String sourceStr) {
		Short paramExtractedVal;
		long paramExtractedVal2;
		String paramVal;
		// Only text before the first comma is read, so for "a.b,c" the nodes are "a" and "b";
		// sourceStr must be non-null or split throws NullPointerException.
		String[] nodeArr = sourceStr.split(",")[0].split("\\.");;//nodes of the first comma-separated segment
		// A missing switch is reset to false but its presence flag stays as it was, which ToString
		// tolerates because it also tests the value.
		if (ASCIIUtil.IsNodePresent(nodeArr, "DoSelect")) setDoSelect(true); else doSelect = false;
		if (ASCIIUtil.IsNodePresent(nodeArr, "NoSelect")) setNoSelect(true); else noSelect = false;
		if (ASCIIUtil.IsNodePresent(nodeArr, "EnableSummaryNotify")) setEnableSummaryNotify(true); else enableSummaryNotify = false;
		if (ASCIIUtil.IsNodePresent(nodeArr, "DisableSummaryNotify")) setDisableSummaryNotify(true); else disableSummaryNotify = false;
		//Power
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "Power");
		// When a value node is absent or blank, the field and its flag keep whatever they held
		// before the call.
		if (!ASCIIUtil.isNullOrBlank(paramVal)) {
			// The cast requires the parser to return a Short for "short", since any other type
			// throws ClassCastException; the result is unboxed into setPower.
			paramExtractedVal = (Short) ASCIIUtil.ParseValueTypeFromString(paramVal, "short", "");
			setPower(paramExtractedVal);
		}
		//useaccessfilter
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "useaccessfilter");
		if (!ASCIIUtil.isNullOrBlank(paramVal)) {
			paramExtractedVal = (Short) ASCIIUtil.ParseValueTypeFromString(paramVal, "short", "");
			setuseaccessfilter(paramExtractedVal);
		}
		//password
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "password");
		if (!ASCIIUtil.isNullOrBlank(paramVal)) {
			// Passes the "Hex" option, the same base ToString uses when it writes the password.
			paramExtractedVal2 = (Long) ASCIIUtil.ParseValueTypeFromString(paramVal, "long", "Hex");
			setpassword(paramExtractedVal2);
		}
	}
}

/*
 * Holds two parallel filter definitions and converts them to and from lowercase dotted text. Each
 * filter has a memory bank, a start position, data and mask byte arrays, a match length and two
 * match switches. Setters and FromString both store a value and mark its key in presenceFlags.
 * ToString starts with the lowercase command name and then appends only marked parameters in a
 * fixed order, filter1 before filter2. Byte arrays go through ASCIIUtil in hex form in both
 * directions, and the bank goes through ENUM_MEMORY_BANK.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_Accesscriteria {
	//Data members
	public static final String commandName = "Accesscriteria";
	/**
	 * Keys are lowercase and must match exactly between the constructor, setters, ToString and
	 * FromString, or the unboxed get in ToString throws NullPointerException.
	 */
	private Map<String, Boolean> presenceFlags = new HashMap<>();// marks which parameters have been set
	private ENUM_MEMORY_BANK filter1MaskBank;
	private short filter1MaskStartPos; 
	/**
	 * Stored by reference, because neither the setter nor the getter copies the array; a caller
	 * that changes it afterwards changes what ToString writes.
	 */
	private byte[] filter1Data; 
	private byte[] filter1Mask; 
	private short filter1MatchLength; 
	private boolean filter1DoMatch; 
	private boolean filter1NoMatch; 
	private ENUM_MEMORY_BANK filter2MaskBank;
	private short filter2MaskStartPos; 
	private byte[] filter2Data; 
	private byte[] filter2Mask; 
	private short filter2MatchLength; 
	private boolean filter2DoMatch; 
	private boolean filter2NoMatch; 
	
	//Constructor
	public Param_Accesscriteria() {
		// All fourteen keys start false, so an unmarked parameter is left out of ToString even if
		// its field holds a value.
		presenceFlags.put("filter1maskbank", false);
		presenceFlags.put("filter1maskstartpos", false);
		presenceFlags.put("filter1data", false);
		presenceFlags.put("filter1mask", false);
		presenceFlags.put("filter1matchlength", false);
		presenceFlags.put("filter1domatch", false);
		presenceFlags.put("filter1nomatch", false);
		presenceFlags.put("filter2maskbank", false);
		presenceFlags.put("filter2maskstartpos", false);
		presenceFlags.put("filter2data", false);
		presenceFlags.put("filter2mask", false);
		presenceFlags.put("filter2matchlength", false);
		presenceFlags.put("filter2domatch", false);
		presenceFlags.put("filter2nomatch", false);
	}
	
	//Getters and setters
	public ENUM_MEMORY_BANK getfilter1maskbank() {
		return filter1MaskBank;
	}
	/**
	 * Once marked, ToString calls getEnumValue on the stored bank, so this must be given a
	 * non-null bank before ToString runs.
	 */
	public void setfilter1maskbank(ENUM_MEMORY_BANK val) {
		presenceFlags.put("filter1maskbank", true);
		filter1MaskBank = val;
	}
	public short getfilter1maskstartpos() {
		return filter1MaskStartPos;
	}
	public void setfilter1maskstartpos(short val) {
		presenceFlags.put("filter1maskstartpos", true);
		filter1MaskStartPos = val;
	}
	public byte[] getfilter1data() {
		return filter1Data;
	}
	public void setfilter1data(byte[] val) {
		presenceFlags.put("filter1data", true);
		filter1Data = val;
	}
	public byte[] getfilter1mask() {
		return filter1Mask;
	}
	public void setfilter1mask(byte[] val) {
		presenceFlags.put("filter1mask", true);
		filter1Mask = val;
	}
	public short getfilter1matchlength() {
		return filter1MatchLength;
	}
	public void setfilter1matchlength(short val) {
		presenceFlags.put("filter1matchlength", true);
		filter1MatchLength = val;
	}
	public boolean getfilter1domatch() {
		return filter1DoMatch;
	}
	public void setfilter1domatch(boolean val) {
		presenceFlags.put("filter1domatch", true);
		filter1DoMatch = val;
	}
	public boolean getfilter1nomatch() {
		return filter1NoMatch;
	}
	public void setfilter1nomatch(boolean val) {
		presenceFlags.put("filter1nomatch", true);
		filter1NoMatch = val;
	}
	public ENUM_MEMORY_BANK getfilter2maskbank() {
		return filter2MaskBank;
	}
	public void setfilter2maskbank(ENUM_MEMORY_BANK val) {
		presenceFlags.put("filter2maskbank", true);
		filter2MaskBank = val;
	}
	public short getfilter2maskstartpos() {
		return filter2MaskStartPos;
	}
	public void setfilter2maskstartpos(short val) {
		presenceFlags.put("filter2maskstartpos", true);
		filter2MaskStartPos = val;
	}
	public byte[] getfilter2data() {
		return filter2Data;
	}
	public void setfilter2data(byte[] val) {
		presenceFlags.put("filter2data", true);
		filter2Data = val;
	}
	public byte[] getfilter2mask() {
		return filter2Mask;
	}
	public void setfilter2mask(byte[] val) {
		presenceFlags.put("filter2mask", true);
		filter2Mask = val;
	}
	public short getfilter2matchlength() {
		return filter2MatchLength;
	}
	public void setfilter2matchlength(short val) {
		presenceFlags.put("filter2matchlength", true);
		filter2MatchLength = val;
	}
	public boolean getfilter2domatch() {
		return filter2DoMatch;
	}
	public void setfilter2domatch(boolean val) {
		presenceFlags.put("filter2domatch", true);
		filter2DoMatch = val;
	}
	public boolean getfilter2nomatch() {
		return filter2NoMatch;
	}
	public void setfilter2nomatch(boolean val) {
		presenceFlags.put("filter2nomatch", true);
		filter2NoMatch = val;
	}
	
	//Helper functions
	public String ToString() {
		StringBuilder sb = new StringBuilder();
		// Example: after setfilter1maskstartpos((short)32) and setfilter1domatch(true), the result
		// is "accesscriteria .filter1maskstartpos 32 .filter1domatch".
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if(presenceFlags.get("filter1maskbank")) 
		{
			// The literals are already lowercase, so toLowerCase leaves them unchanged; valued
			// parameters are written as a space, the dotted name, a space, then the value.
			sb.append(" " + ".filter1maskbank".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(filter1MaskBank.getEnumValue());
		}
		if(presenceFlags.get("filter1maskstartpos")) 
		{
			sb.append(" " + ".filter1maskstartpos".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(filter1MaskStartPos);
		}
		if(presenceFlags.get("filter1data")) 
		{
			sb.append(" " + ".filter1data".toLowerCase(Locale.ENGLISH) + " ");
			// Written with the same "byteArray"/"Hex" options that FromString passes to
			// ParseArrayFromString when reading it back.
			sb.append(ASCIIUtil.ConvertArrayToString(filter1Data, "byteArray", "Hex"));
		}
		if(presenceFlags.get("filter1mask")) 
		{
			sb.append(" " + ".filter1mask".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(ASCIIUtil.ConvertArrayToString(filter1Mask, "byteArray", "Hex"));
		}
		if(presenceFlags.get("filter1matchlength")) 
		{
			sb.append(" " + ".filter1matchlength".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(filter1MatchLength);
		}
		// Match switches are written as bare names, and only when marked and true, so
		// setfilter1domatch(false) adds nothing.
		if(presenceFlags.get("filter1domatch") && filter1DoMatch) 
		{
			sb.append(" " + ".filter1domatch".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("filter1nomatch") && filter1NoMatch) 
		{
			sb.append(" " + ".filter1nomatch".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("filter2maskbank")) 
		{
			sb.append(" " + ".filter2maskbank".toLowerCase(Locale.ENGLISH) + " ");
			// Same rule as filter1: a marked bank is dereferenced here, so it must be non-null.
			sb.append(filter2MaskBank.getEnumValue());
		}
		if(presenceFlags.get("filter2maskstartpos")) 
		{
			sb.append(" " + ".filter2maskstartpos".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(filter2MaskStartPos);
		}
		if(presenceFlags.get("filter2data")) 
		{
			sb.append(" " + ".filter2data".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(ASCIIUtil.ConvertArrayToString(filter2Data, "byteArray", "Hex"));
		}
		if(presenceFlags.get("filter2mask")) 
		{
			sb.append(" " + ".filter2mask".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(ASCIIUtil.ConvertArrayToString(filter2Mask, "byteArray", "Hex"));
		}
		if(presenceFlags.get("filter2matchlength")) 
		{
			sb.append(" " + ".filter2matchlength".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(filter2MatchLength);
		}
		if(presenceFlags.get("filter2domatch")&& filter2DoMatch) 
		{
			sb.append(" " + ".filter2domatch".toLowerCase(Locale.ENGLISH));
		}
		if(presenceFlags.get("filter2nomatch")&& filter2NoMatch) 
		{
			sb.append(" " + ".filter2nomatch".toLowerCase(Locale.ENGLISH));
		}
		return sb.toString();
	}
	
	public void FromString(String sourceStr) {
		ENUM_MEMORY_BANK paramExtractedValueStorage;
		Short paramExtractedValue;
		String paramVal;
		// Only the part before the first comma is split on dots; sourceStr must be non-null or
		// split throws NullPointerException.
		String[] nodeArr = sourceStr.split(",")[0].split("\\.");;//nodes of the first comma-separated segment
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter1maskbank");
		// An absent or blank node leaves both the field and its flag as they were, so values from
		// an earlier setter or parse survive.
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			// The bank text is mapped by ENUM_MEMORY_BANK.getEnum and the flag is set directly,
			// which has the same effect as calling the setter.
			paramExtractedValueStorage = ENUM_MEMORY_BANK.getEnum(paramVal);
			this.filter1MaskBank = paramExtractedValueStorage;
			presenceFlags.put("filter1maskbank", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter1maskstartpos");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			// The parser's result is cast to Short and unboxed into the short field; a non-Short
			// result would throw ClassCastException.
			paramExtractedValue = (Short) ASCIIUtil.ParseValueTypeFromString(paramVal, "short", "");
			this.filter1MaskStartPos = paramExtractedValue;
			presenceFlags.put("filter1maskstartpos", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter1data");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			// Parsed with the same "byteArray"/"Hex" options ToString uses to write it, and the
			// new array replaces any earlier one.
			this.filter1Data = (byte[]) ASCIIUtil.ParseArrayFromString(paramVal, "byteArray", "Hex");
			presenceFlags.put("filter1data", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter1mask");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			this.filter1Mask = (byte[]) ASCIIUtil.ParseArrayFromString(paramVal, "byteArray", "Hex");
			presenceFlags.put("filter1mask", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter1matchlength");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			paramExtractedValue = (Short) ASCIIUtil.ParseValueTypeFromString(paramVal, "short", "");
			this.filter1MatchLength = paramExtractedValue;
			presenceFlags.put("filter1matchlength", true);
		}
		// A present switch is marked and set true; an absent one is set false without clearing its
		// flag, which ToString tolerates because it checks the value too.
		if(ASCIIUtil.IsNodePresent(nodeArr, "filter1domatch")) 
		{
			presenceFlags.put("filter1domatch", true);
			this.filter1DoMatch = true;
		}
		else
		{
			this.filter1DoMatch = false;	
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "filter1nomatch")) 
		{
			presenceFlags.put("filter1nomatch", true);
			this.filter1NoMatch = true;
		}
		else
		{
			this.filter1NoMatch = false;	
		}
		
		// The second filter repeats the first filter's steps with filter2 keys, so one string can
		// set either filter or both.
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter2maskbank");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			paramExtractedValueStorage = ENUM_MEMORY_BANK.getEnum(paramVal);
			this.filter2MaskBank = paramExtractedValueStorage;
			presenceFlags.put("filter2maskbank", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter2maskstartpos");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			paramExtractedValue = (Short) ASCIIUtil.ParseValueTypeFromString(paramVal, "short", "");
			this.filter2MaskStartPos = paramExtractedValue;
			presenceFlags.put("filter2maskstartpos", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter2data");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			this.filter2Data = (byte[]) ASCIIUtil.ParseArrayFromString(paramVal, "byteArray", "Hex");
			presenceFlags.put("filter2data", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter2mask");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			this.filter2Mask = (byte[]) ASCIIUtil.ParseArrayFromString(paramVal, "byteArray", "Hex");
			presenceFlags.put("filter2mask", true);
		}
		paramVal = ASCIIUtil.GetNodeValue(nodeArr, "filter2matchlength");
		if(!ASCIIUtil.isNullOrBlank(paramVal)) {
			paramExtractedValue = (Short) ASCIIUtil.ParseValueTypeFromString(paramVal, "short", "");
			this.filter2MatchLength = paramExtractedValue;
			presenceFlags.put("filter2matchlength", true);
		}
		if(ASCIIUtil.IsNodePresent(nodeArr, "filter2domatch")) 
		{
			presenceFlags.put("filter2domatch", true);
			this.filter2DoMatch = true;
		}
		else
		{
			this.filter2DoMatch = false;	
		}
		// Nothing here makes domatch and nomatch exclusive, so both can end up true, and ToString
		// then writes both names.
		if(ASCIIUtil.IsNodePresent(nodeArr, "filter2nomatch")) 
		{
			presenceFlags.put("filter2nomatch", true);
			this.filter2NoMatch = true;
		}
		else
		{
			this.filter2NoMatch = false;	
		}
	}
}

/*
 * Holds the two tag filters of an access criteria command and converts them to and from the
 * command text. Each filter has a memory bank, a start position, data and mask bytes, a match
 * length and do-match and no-match flags. Setters store a value and mark it in a presence map.
 * ToString starts with the lower-case command name and appends only marked parameters, all of
 * filter1 before filter2 in a fixed order. FromString parses the dotted text and marks each
 * parameter it finds, and byte arrays travel as hex text in both directions.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_Accesscriteria {

	/**
	 * Written in lower case as the first word of ToString's output.
	 */
	public static final String commandName = "Accesscriteria";
	// Records which parameters have been set and are written by ToString
	private Map<String, Boolean> _paramPresentDict;

	/**
	 * All fourteen keys start false, so a fresh object writes just the command name and every
	 * lookup in ToString finds a Boolean to unbox.
	 */
	public Param_Accesscriteria() {

		_paramPresentDict = new HashMap<String, Boolean>();
		_paramPresentDict.put("filter1maskbank", false);
		_paramPresentDict.put("filter1maskstartpos", false);
		_paramPresentDict.put("filter1data", false);
		_paramPresentDict.put("filter1mask", false);
		_paramPresentDict.put("filter1matchlength", false);
		_paramPresentDict.put("filter1domatch", false);
		_paramPresentDict.put("filter1nomatch", false);
		_paramPresentDict.put("filter2maskbank", false);
		_paramPresentDict.put("filter2maskstartpos", false);
		_paramPresentDict.put("filter2data", false);
		_paramPresentDict.put("filter2mask", false);
		_paramPresentDict.put("filter2matchlength", false);
		_paramPresentDict.put("filter2domatch", false);
		_paramPresentDict.put("filter2nomatch", false);
	}

	private ENUM_MEMORY_BANK filter1maskbank;

	public ENUM_MEMORY_BANK getfilter1maskbank() {
		return filter1maskbank;
	}

	/**
	 * Once marked, the bank is written through getEnumValue, so it needs a non-null value before
	 * ToString runs.
	 */
	public void setfilter1maskbank(ENUM_MEMORY_BANK value) {
		_paramPresentDict.put("filter1maskbank", true);
		filter1maskbank = value;
	}

	private short filter1maskstartpos;

	public short getfilter1maskstartpos() {
		return filter1maskstartpos;
	}

	public void setfilter1maskstartpos(short value) {
		_paramPresentDict.put("filter1maskstartpos", true);
		filter1maskstartpos = value;
	}

	/**
	 * byte[] data
	 */
	private byte[] filter1data; // byte[]

	public byte[] getfilter1data() {
		return filter1data;
	}

	/**
	 * Keeps a reference to the caller's array rather than a copy, so later changes to that array
	 * show up in the next ToString.
	 */
	public void setfilter1data(byte[] value) {
		_paramPresentDict.put("filter1data", true);
		filter1data = value;
	}

	/**
	 * byte[] mask
	 */
	private byte[] filter1mask; // byte[]

	public byte[] getfilter1mask() {
		return filter1mask;
	}

	/**
	 * The same reference rule applies as for the data array; data and mask are set separately.
	 */
	public void setfilter1mask(byte[] value) {
		_paramPresentDict.put("filter1mask", true);
		filter1mask = value;
	}

	private short filter1matchlength;

	public short getfilter1matchlength() {
		return filter1matchlength;
	}

	public void setfilter1matchlength(short value) {
		_paramPresentDict.put("filter1matchlength", true);
		filter1matchlength = value;
	}

	private boolean filter1domatch;

	public boolean getfilter1domatch() {
		return filter1domatch;
	}

	/**
	 * Marking happens even for false, but ToString writes a flag only when it is both marked and
	 * true, so setting false leaves it out.
	 */
	public void setfilter1domatch(boolean value) {
		_paramPresentDict.put("filter1domatch", true);
		filter1domatch = value;
	}

	private boolean filter1nomatch;

	public boolean getfilter1nomatch() {
		return filter1nomatch;
	}

	/**
	 * Independent of domatch: each flag is written on its own whenever it is marked and true.
	 */
	public void setfilter1nomatch(boolean value) {
		_paramPresentDict.put("filter1nomatch", true);
		filter1nomatch = value;
	}

	private ENUM_MEMORY_BANK filter2maskbank;

	public ENUM_MEMORY_BANK getfilter2maskbank() {
		return filter2maskbank;
	}

	/**
	 * The filter2 members repeat the filter1 pattern with their own keys.
	 */
	public void setfilter2maskbank(ENUM_MEMORY_BANK value) {
		_paramPresentDict.put("filter2maskbank", true);
		filter2maskbank = value;
	}

	private short filter2maskstartpos;

	public short getfilter2maskstartpos() {
		return filter2maskstartpos;
	}

	public void setfilter2maskstartpos(short value) {
		_paramPresentDict.put("filter2maskstartpos", true);
		filter2maskstartpos = value;
	}

	/**
	 * byte[] data
	 */
	private byte[] filter2data; // byte[]

	public byte[] getfilter2data() {
		return filter2data;
	}

	public void setfilter2data(byte[] value) {
		_paramPresentDict.put("filter2data", true);
		filter2data = value;
	}

	/**
	 * byte[] mask
	 */
	private byte[] filter2mask; // byte[]

	public byte[] getfilter2mask() {
		return filter2mask;
	}

	public void setfilter2mask(byte[] value) {
		_paramPresentDict.put("filter2mask", true);
		filter2mask = value;
	}

	private short filter2matchlength;

	public short getfilter2matchlength() {
		return filter2matchlength;
	}

	public void setfilter2matchlength(short value) {
		_paramPresentDict.put("filter2matchlength", true);
		filter2matchlength = value;
	}

	private boolean filter2domatch;

	public boolean getfilter2domatch() {
		return filter2domatch;
	}

	public void setfilter2domatch(boolean value) {
		_paramPresentDict.put("filter2domatch", true);
		filter2domatch = value;
	}

	private boolean filter2nomatch;

	public boolean getfilter2nomatch() {
		return filter2nomatch;
	}

	public void setfilter2nomatch(boolean value) {
		_paramPresentDict.put("filter2nomatch", true);
		filter2nomatch = value;
	}

	/**
	 * Example: with only setfilter1maskstartpos((short)2), setfilter1matchlength((short)16) and
	 * setfilter1domatch(true), the result is "accesscriteria .filter1maskstartpos 2
	 * .filter1matchlength 16 .filter1domatch"; the order of the set calls does not change the
	 * output order.
	 */
	public String ToString() {
		StringBuilder sb = new StringBuilder();
		// The output always begins with the command name, even when no parameter is marked.
		sb.append((commandName).toLowerCase(Locale.ENGLISH));
		if (_paramPresentDict.get("filter1maskbank")) {
			// Each valued parameter is written as a space, its dotted lower-case name, a space and
			// then the value.
			sb.append(" " + (".filter1maskbank").toLowerCase(Locale.ENGLISH)
					+ " ");

			// getEnumValue supplies the bank's text for the command, and FromString maps it back
			// with ENUM_MEMORY_BANK.getEnum.
			sb.append(filter1maskbank.getEnumValue());

		}
		if (_paramPresentDict.get("filter1maskstartpos")) {
			sb.append(" "
					+ (".filter1maskstartpos").toLowerCase(Locale.ENGLISH)
					+ " ");

			sb.append(filter1maskstartpos);

		}
		if (_paramPresentDict.get("filter1data")) {
			sb.append(" " + (".filter1data").toLowerCase(Locale.ENGLISH) + " ");

			// Byte arrays are written in hex by ASCIIUtil, the same format that FromString parses
			// back.
			sb.append(ASCIIUtil.ConvertArrayToString(filter1data, "byteArray",
					"Hex"));

		}
		if (_paramPresentDict.get("filter1mask")) {
			sb.append(" " + (".filter1mask").toLowerCase(Locale.ENGLISH) + " ");

			sb.append(ASCIIUtil.ConvertArrayToString(filter1mask, "byteArray",
					"Hex"));

		}
		if (_paramPresentDict.get("filter1matchlength")) {
			sb.append(" "
					+ (".filter1matchlength").toLowerCase(Locale.ENGLISH) + " ");

			sb.append(filter1matchlength);

		}
		// Flags carry no value: only the dotted name is appended, and only when the flag is true.
		if (_paramPresentDict.get("filter1domatch")) {
			if (filter1domatch) {
				sb.append(" " + (".filter1domatch").toLowerCase(Locale.ENGLISH));
			}
		}
		if (_paramPresentDict.get("filter1nomatch")) {
			if (filter1nomatch) {
				sb.append(" "
						+ (".filter1nomatch").toLowerCase(Locale.ENGLISH));
			}
		}
		// The filter2 parameters follow every filter1 parameter in the output.
		if (_paramPresentDict.get("filter2maskbank")) {
			sb.append(" " + (".filter2maskbank").toLowerCase(Locale.ENGLISH)
					+ " ");

			sb.append(filter2maskbank.getEnumValue());

		}
		if (_paramPresentDict.get("filter2maskstartpos")) {
			sb.append(" "
					+ (".filter2maskstartpos").toLowerCase(Locale.ENGLISH)
					+ " ");

			sb.append(filter2maskstartpos);

		}
		if (_paramPresentDict.get("filter2data")) {
			sb.append(" " + (".filter2data").toLowerCase(Locale.ENGLISH) + " ");

			sb.append(ASCIIUtil.ConvertArrayToString(filter2data, "byteArray",
					"Hex"));

		}
		if (_paramPresentDict.get("filter2mask")) {
			sb.append(" " + (".filter2mask").toLowerCase(Locale.ENGLISH) + " ");

			sb.append(ASCIIUtil.ConvertArrayToString(filter2mask, "byteArray",
					"Hex"));

		}
		if (_paramPresentDict.get("filter2matchlength")) {
			sb.append(" "
					+ (".filter2matchlength").toLowerCase(Locale.ENGLISH) + " ");

			sb.append(filter2matchlength);

		}
		if (_paramPresentDict.get("filter2domatch")) {
			if (filter2domatch) {
				sb.append(" " + (".filter2domatch").toLowerCase(Locale.ENGLISH));
			}
		}
		if (_paramPresentDict.get("filter2nomatch")) {
			if (filter2nomatch) {
				sb.append(" "
						+ (".filter2nomatch").toLowerCase(Locale.ENGLISH));
			}
		}
		return sb.toString();
	}

	public void FromString(String str) {
		String val = null;
		// Only text before the first comma is parsed, and it is split on dots into nodes that
		// ASCIIUtil searches by name.
		String[] parameters = str.split(",")[0]
				.split("\\.");

		// enum
		val = ASCIIUtil.GetNodeValue(parameters, "filter1maskbank");
		// Blank or missing values leave the field and its mark untouched, so parsing adds to
		// earlier settings rather than replacing them.
		if (!ASCIIUtil.isNullOrBlank(val)) {
			// Turns the bank text back into the enum constant that ToString later writes with
			// getEnumValue.
			filter1maskbank = ENUM_MEMORY_BANK.getEnum(val);
			_paramPresentDict.put("filter1maskbank", true);
		}

		// short
		val = ASCIIUtil.GetNodeValue(parameters, "filter1maskstartpos");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			// ParseValueTypeFromString returns a value that is cast down to short here.
			filter1maskstartpos = (short) ASCIIUtil.ParseValueTypeFromString(
					val, "short", "");
			_paramPresentDict.put("filter1maskstartpos", true);
		}

		// byte[]
		val = ASCIIUtil.GetNodeValue(parameters, "filter1data");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			// ParseArrayFromString decodes the hex text; the cast relies on it returning a byte
			// array for the byteArray type.
			filter1data = (byte[]) ASCIIUtil.ParseArrayFromString(val,
					"byteArray", "Hex");
			_paramPresentDict.put("filter1data", true);
		}
		// byte[]
		val = ASCIIUtil.GetNodeValue(parameters, "filter1mask");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			filter1mask = (byte[]) ASCIIUtil.ParseArrayFromString(val,
					"byteArray", "Hex");
			_paramPresentDict.put("filter1mask", true);
		}

		// short
		val = ASCIIUtil.GetNodeValue(parameters, "filter1matchlength");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			filter1matchlength = (short) ASCIIUtil.ParseValueTypeFromString(
					val, "short", "");
			_paramPresentDict.put("filter1matchlength", true);
		}

		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "filter1domatch")) {
			// A present flag is marked and set true; an absent one is set false but keeps any
			// earlier mark, which writes nothing because the value is false.
			_paramPresentDict.put("filter1domatch", true);
			filter1domatch = true;
		} else
			filter1domatch = false;
		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "filter1nomatch")) {
			_paramPresentDict.put("filter1nomatch", true);
			filter1nomatch = true;
		} else
			filter1nomatch = false;
		// enum
		val = ASCIIUtil.GetNodeValue(parameters, "filter2maskbank");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			// Parsed the same way as filter1, using the second filter's keys.
			filter2maskbank = ENUM_MEMORY_BANK.getEnum(val);
			_paramPresentDict.put("filter2maskbank", true);
		}

		// short
		val = ASCIIUtil.GetNodeValue(parameters, "filter2maskstartpos");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			filter2maskstartpos = (short) ASCIIUtil.ParseValueTypeFromString(
					val, "short", "");
			_paramPresentDict.put("filter2maskstartpos", true);
		}

		// byte[]
		val = ASCIIUtil.GetNodeValue(parameters, "filter2data");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			filter2data = (byte[]) ASCIIUtil.ParseArrayFromString(val,
					"byteArray", "Hex");
			_paramPresentDict.put("filter2data", true);
		}
		// byte[]
		val = ASCIIUtil.GetNodeValue(parameters, "filter2mask");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			filter2mask = (byte[]) ASCIIUtil.ParseArrayFromString(val,
					"byteArray", "Hex");
			_paramPresentDict.put("filter2mask", true);
		}

		// short
		val = ASCIIUtil.GetNodeValue(parameters, "filter2matchlength");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			filter2matchlength = (short) ASCIIUtil.ParseValueTypeFromString(
					val, "short", "");
			_paramPresentDict.put("filter2matchlength", true);
		}

		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "filter2domatch")) {
			_paramPresentDict.put("filter2domatch", true);
			filter2domatch = true;
		} else
			filter2domatch = false;
		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "filter2nomatch")) {
			_paramPresentDict.put("filter2nomatch", true);
			filter2nomatch = true;
		} else
			filter2nomatch = false;

	}
}

/*
 * Holds the options of an access configuration command, including an access filter setting and a
 * password, and converts them to and from text. Setters store the value and mark it in a presence
 * map. ToString writes marked parameters in a fixed order, keeping the names in mixed case as
 * given. FromString parses a dotted string by calling the same setters, so parsed values are
 * marked exactly as if they had been set by hand.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Map;

public class Param_AccessConfiguration {

	// Records which parameters have been set and are written by ToString
	private Map<String, Boolean> _paramPresentDict;

	/**
	 * All seven keys start false so ToString can unbox each lookup without a null check; the
	 * numeric fields keep Java's default of zero until set.
	 */
	public Param_AccessConfiguration() {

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
		_paramPresentDict.put("useaccessfilter", false);
		_paramPresentDict.put("password", false);
	}

	private boolean DoSelect_cl;

	public boolean getDoSelect() {
		return DoSelect_cl;
	}

	public void setDoSelect(boolean value) {
		_paramPresentDict.put("DoSelect", true);
		DoSelect_cl = value;
	}

	private boolean NoSelect_cl;

	public boolean getNoSelect() {
		return NoSelect_cl;
	}

	public void setNoSelect(boolean value) {
		_paramPresentDict.put("NoSelect", true);
		NoSelect_cl = value;
	}

	private boolean EnableSummaryNotify_cl;

	public boolean getEnableSummaryNotify() {
		return EnableSummaryNotify_cl;
	}

	public void setEnableSummaryNotify(boolean value) {

		_paramPresentDict.put("EnableSummaryNotify", true);
		EnableSummaryNotify_cl = value;
	}

	private boolean DisableSummaryNotify_cl;

	public boolean getDisableSummaryNotify() {
		return DisableSummaryNotify_cl;
	}

	public void setDisableSummaryNotify(boolean value) {
		_paramPresentDict.put("DisableSummaryNotify", true);
		DisableSummaryNotify_cl = value;
	}

	private short Power_cl;

	public short getPower() {
		return Power_cl;
	}

	public void setPower(short value) {
		_paramPresentDict.put("Power", true);
		Power_cl = value;
	}

	private short useaccessfilter;

	public short getuseaccessfilter() {
		return useaccessfilter;
	}

	public void setuseaccessfilter(short value) {
		_paramPresentDict.put("useaccessfilter", true);
		useaccessfilter = value;
	}

	private long password;

	public long getpassword() {
		return password;
	}

	public void setpassword(long value) {
		_paramPresentDict.put("password", true);
		password = value;
	}

	/**
	 * Example: setNoSelect(true), setuseaccessfilter((short)1) and setpassword(255) give "
	 * .NoSelect .useaccessfilter 1 .password FF".
	 */
	public String ToString() {
		StringBuilder sb = new StringBuilder();
		if (_paramPresentDict.get("DoSelect")) {
			if (DoSelect_cl) {
				sb.append(" " + (".DoSelect"));
			}
		}
		if (_paramPresentDict.get("NoSelect")) {
			if (NoSelect_cl) {
				sb.append(" " + (".NoSelect"));
			}
		}
		if (_paramPresentDict.get("EnableSummaryNotify")) {
			if (EnableSummaryNotify_cl) {
				sb.append(" " + (".EnableSummaryNotify"));
			}
		}
		if (_paramPresentDict.get("DisableSummaryNotify")) {
			if (DisableSummaryNotify_cl) {
				sb.append(" " + (".DisableSummaryNotify"));
			}
		}
		if (_paramPresentDict.get("Power")) {
			sb.append(" " + (".Power") + " ");

			sb.append(Power_cl);

		}
		if (_paramPresentDict.get("useaccessfilter")) {
			sb.append(" " + (".useaccessfilter") + " ");

			sb.append(useaccessfilter);

		}
		if (_paramPresentDict.get("password")) {
			sb.append(" " + (".password") + " ");

			// The password is written as upper-case hex padded to at least two digits, with no
			// prefix: 10 becomes 0A, 255 becomes FF and 4096 becomes 1000.
			sb.append(String.format("%02X",password));

		}
		return sb.toString();
	}

	public void FromString(String str) {
		String val = null;
		// Only text before the first comma is used, and it is split on dots into nodes.
		String[] parameters = str.split(",")[0]
				.split("\\.");

		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "DoSelect")) {
			// A found flag goes through its setter, which also marks it present; an absent flag
			// becomes false but keeps any earlier mark.
			setDoSelect(true);
		} else
			DoSelect_cl = false;
		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "NoSelect")) {
			setNoSelect(true);
		} else
			NoSelect_cl = false;
		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "EnableSummaryNotify")) {
			setEnableSummaryNotify(true);
		} else
			EnableSummaryNotify_cl = false;
		// boolean
		if (ASCIIUtil.IsNodePresent(parameters, "DisableSummaryNotify")) {
			setDisableSummaryNotify(true);
		} else
			DisableSummaryNotify_cl = false;
		// short
		val = ASCIIUtil.GetNodeValue(parameters, "Power");
		// Blank or missing values skip the setter, leaving the earlier value and its mark in
		// place.
		if (!ASCIIUtil.isNullOrBlank(val)) {
			setPower((short) ASCIIUtil.ParseValueTypeFromString(val, "short",
					""));
		}
		val = ASCIIUtil.GetNodeValue(parameters, "useaccessfilter");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			setuseaccessfilter((short) ASCIIUtil.ParseValueTypeFromString(val,
					"short", ""));
		}
		val = ASCIIUtil.GetNodeValue(parameters, "password");
		if (!ASCIIUtil.isNullOrBlank(val)) {
			// The value is parsed with the Hex format, matching the hex text ToString writes, so a
			// password survives a round trip.
			setpassword((long) ASCIIUtil.ParseValueTypeFromString(val, "long",
					"Hex"));
		}

	}

}

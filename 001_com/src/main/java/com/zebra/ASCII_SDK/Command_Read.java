/*
 * Builds and parses the text form of a memory read command. Setters or FromString fill the fields.
 * ToString then writes the lowercase command name, any attached report and access configuration
 * text, and one ".name value" pair per field. A private flag map records which fields have been
 * given a value, so ToString writes only those and leaves unset fields out rather than writing
 * their zero defaults. FromString turns a field's flag on only when its node holds a nonblank
 * value, and it never turns a flag off.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Command_Read extends Command
{
    public static final String commandName = "Read";
    private long password;
    private ENUM_MEMORY_BANK bank;
    private short offset;
    private short length;
    private short criteriaIndex;
	public Param_ReportConfig ReportConfig;
	public Param_AccessConfig AccessConfig;

	/**
	 * Keys must match the strings tested in ToString exactly. Every key starts false here, so the
	 * Boolean unboxing in ToString never meets a missing entry.
	 */
	private Map<String, Boolean> paramsSet;
	public Command_Read()
	{
		paramsSet = new HashMap<String, Boolean>();
		paramsSet.put("Password", false);
		paramsSet.put("Bank", false);
		paramsSet.put("Offset", false);
		paramsSet.put("Length", false);
		paramsSet.put("CriteriaIndex", false);
	}

	@Override
	public COMMAND_TYPE getCommandType()
	{
		return COMMAND_TYPE.COMMAND_READ;
	}

    public long getPassword()
    {
        return password;
    }

    /**
     * Marking the flag means ToString writes the password even when its value is 0.
     */
    public void setPassword(long _password)
    {
        paramsSet.put("Password", true);
        password = _password;
    }
    public ENUM_MEMORY_BANK getBank()
    {
        return bank;
    }

    public void setBank(ENUM_MEMORY_BANK _bank)
    {
	    paramsSet.put("Bank", true);
        bank = _bank;
    }
    public short getOffset()
    {
        return offset;
    }

    public void setOffset(short _offset)
    {
	    paramsSet.put("Offset", true);
        offset = _offset;
    }
    public short getLength()
    {
        return length;
    }

    public void setLength(short _length)
    {
	    paramsSet.put("Length", true);
        length = _length;
    }
    public short getCriteriaIndex()
    {
        return criteriaIndex;
    }

    public void setCriteriaIndex(short _criteriaIndex)
    {
	    paramsSet.put("CriteriaIndex", true);
        criteriaIndex = _criteriaIndex;
    }


	/**
	 * Pairs come out in this fixed order whatever order the setters ran in. For example, with only
	 * offset 2 and length 4 set and no configs, the result is "read .offset 2 .length 4".
	 */
	@Override
	public String ToString() {
		StringBuilder result = new StringBuilder();

		result.append(commandName.toLowerCase(Locale.ENGLISH));
		if (ReportConfig != null)
		{
			result.append(ReportConfig.ToString());
		}

		if (AccessConfig != null)
		{
			result.append(AccessConfig.ToString());
		}

		if (paramsSet.get("Password")) {
			result.append(" " + ".Password".toLowerCase(Locale.ENGLISH) + " ");
			// Written as uppercase hex padded to at least two digits: 0 gives "00", 26 gives "1A",
			// and longer values keep all their digits.
			result.append(String.format("%02X", password));
		}

		if (paramsSet.get("Bank"))
		{
			result.append(" " + ".Bank".toLowerCase(Locale.ENGLISH) + " ");
			result.append(bank.getEnumValue());
		}
		if (paramsSet.get("Offset"))
		{
			result.append(" " + ".Offset".toLowerCase(Locale.ENGLISH) + " ");
			result.append(offset);
		}
		if (paramsSet.get("Length"))
		{
			result.append(" " + ".Length".toLowerCase(Locale.ENGLISH) + " ");
			result.append(length);
		}
		if (paramsSet.get("CriteriaIndex"))
		{
			result.append(" " + ".CriteriaIndex".toLowerCase(Locale.ENGLISH) + " ");
			result.append(criteriaIndex);
		}

		return result.toString();
	}

	@Override
	public void FromString(String commandString) {
		String temp;
		// Only the text before the first comma carries the dotted field nodes.
		String commandLine = commandString.split(",")[0];

		// split command line on dots
		String[] parts = commandLine.split("\\.");
		// Both configs get the whole string, including the part after the comma. They are replaced
		// by new objects on every call, so any earlier config objects are dropped.
		ReportConfig = new Param_ReportConfig();
		ReportConfig.FromString(commandString);
		AccessConfig = new Param_AccessConfig();
		AccessConfig.FromString(commandString);

		// A missing or blank node leaves the field and its flag as they were, so values from an
		// earlier setter or FromString call survive.
		temp = ASCIIUtil.GetNodeValue(parts, "Password");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			// The password node is parsed as hex, the same base ToString writes it in.
			password = (long) ASCIIUtil.ParseValueTypeFromString(temp, "long", "Hex");
			paramsSet.put("Password", true);
		}
		temp = ASCIIUtil.GetNodeValue(parts, "Bank");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			bank = ENUM_MEMORY_BANK.getEnum(temp);
			paramsSet.put("Bank", true);
		}
		temp = ASCIIUtil.GetNodeValue(parts, "Offset");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			offset = (short) ASCIIUtil.ParseValueTypeFromString(temp, "short", "");
			paramsSet.put("Offset", true);
		}
		temp = ASCIIUtil.GetNodeValue(parts, "Length");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			length = (short) ASCIIUtil.ParseValueTypeFromString(temp, "short", "");
			paramsSet.put("Length", true);
		}
		temp = ASCIIUtil.GetNodeValue(parts, "CriteriaIndex");
		if (!ASCIIUtil.isNullOrBlank(temp)) {
			criteriaIndex = (short) ASCIIUtil.ParseValueTypeFromString(temp, "short", "");
			paramsSet.put("CriteriaIndex", true);
		}
	}
}

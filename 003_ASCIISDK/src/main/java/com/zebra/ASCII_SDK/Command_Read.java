/*
 * Models a read command that can be rendered to an ASCII command line with ToString or filled from
 * one with FromString. Each optional scalar pairs a private field with a setFlags entry. Its
 * setter and FromString switch that entry on, and ToString checks it, so an unset property is left
 * out rather than written as zero. The ReportConfig and AccessConfig objects are written whenever
 * they are non-null, before the scalars, and FromString always replaces both.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/***
 * Summary description for Read command.
 * 
 */
public class Command_Read extends Command {

	/** Tracks which optional properties have been assigned. */
	private Map<String, Boolean> setFlags;

	/** Initializes a new instance of the Read class. */
	public Command_Read() {
	    // ToString unboxes these map values directly, so every key it reads must be seeded here;
	    // otherwise get would return null and throw NullPointerException.
	    this.setFlags = new HashMap<String, Boolean>();
        this.setFlags.put("Password", false);
        this.setFlags.put("Bank", false);
        this.setFlags.put("Offset", false);
        this.setFlags.put("Length", false);
        this.setFlags.put("CriteriaIndex", false);
	}

	/** Get this command type. */
	@Override
	public COMMAND_TYPE getCommandType() {
		return COMMAND_TYPE.COMMAND_READ;
	}

	/** Reserved word string */
	public static final String commandName = "Read";

	/** ReportConfig property. */
	public Param_ReportConfig ReportConfig;

	/** AccessConfig property. */
	public Param_AccessConfig AccessConfig;

	/** Password property. */
	private long password;
	public long getPassword() { return this.password; }
	/**
	 * No code in this class clears a flag, so once a property is set, every later ToString call
	 * writes it.
	 */
	public void setPassword(long Password) { setFlags.put("Password", true); this.password = Password; }

	/** Bank property. */
	private ENUM_MEMORY_BANK bank;
	public ENUM_MEMORY_BANK getBank() { return this.bank; }
	public void setBank(ENUM_MEMORY_BANK Bank) { setFlags.put("Bank", true); this.bank = Bank; }

	/** Offset property. */
	private short offset;
	public short getOffset() { return this.offset; }
	public void setOffset(short Offset) { setFlags.put("Offset", true); this.offset = Offset; }

	/** Length property. */
	private short length;
	public short getLength() { return this.length; }
	public void setLength(short Length) { setFlags.put("Length", true); this.length = Length; }

	/** CriteriaIndex property. */
	private short criteriaIndex;
	public short getCriteriaIndex() { return this.criteriaIndex; }
	public void setCriteriaIndex(short CriteriaIndex) { setFlags.put("CriteriaIndex", true); this.criteriaIndex = CriteriaIndex; }

	@Override
    public String ToString() {
		StringBuilder builder = new StringBuilder();
		// Locale.ENGLISH keeps the lowercasing independent of the default locale, so "Read" always
		// becomes "read".
		builder.append(commandName.toLowerCase(Locale.ENGLISH));

		if((this.ReportConfig) != null) {
			builder.append(this.ReportConfig.ToString());
		}

		if((this.AccessConfig) != null) {
			builder.append(this.AccessConfig.ToString());
		}

        if(this.setFlags.get("Password")) {
            String suffix = " ".concat(".Password".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            // %02X writes upper-case hex padded to at least two digits, e.g. 10 becomes "0A" and
            // 4660 becomes "1234"; FromString parses this value with the "Hex" format argument.
            builder.append(String.format("%02X", this.password));
        }

        if(this.setFlags.get("Bank")) {
            String suffix = " ".concat(".Bank".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.bank.getEnumValue());
        }

        if(this.setFlags.get("Offset")) {
            String suffix = " ".concat(".Offset".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.offset);
        }

        if(this.setFlags.get("Length")) {
            String suffix = " ".concat(".Length".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.length);
        }

        if(this.setFlags.get("CriteriaIndex")) {
            String suffix = " ".concat(".CriteriaIndex".toLowerCase(Locale.ENGLISH)).concat(" ");
            builder.append(suffix);
            builder.append(this.criteriaIndex);
        }

		// Example: with only offset 2 and length 4 set, the result is "read .offset 2 .length 4".
		return builder.toString();
	}

    @Override
    public void FromString(String asciiCommand) {
        // Remove parameters
        String cmd = asciiCommand.split(",")[0];
        // The dot is escaped because split takes a regular expression; "read .offset 2 .length 4"
        // yields the segments "read ", "offset 2 " and "length 4".
        String[] morecmd = cmd.split("\\.");

        // Both config objects are given the whole input, including any text after the first comma,
        // not the trimmed cmd.
        this.ReportConfig = new Param_ReportConfig();
        this.ReportConfig.FromString(asciiCommand);

        this.AccessConfig = new Param_AccessConfig();
        this.AccessConfig.FromString(asciiCommand);

		String Password;
		// A null or blank lookup leaves the field and its flag as they were, so a reused instance
		// keeps earlier values for keys absent from the new text.
		if(!ASCIIUtil.isNullOrBlank(Password = ASCIIUtil.GetNodeValue(morecmd,"Password"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(Password, "long", "Hex");
			// The cast unboxes the returned Object, so the parser must return a Long here or a
			// ClassCastException follows.
			this.password = (long)value;
            this.setFlags.put("Password", true);
		}

		String Bank;
		if(!ASCIIUtil.isNullOrBlank(Bank = ASCIIUtil.GetNodeValue(morecmd,"Bank"))) {
			Object value = ENUM_MEMORY_BANK.getEnum(Bank);
			this.bank = (ENUM_MEMORY_BANK)value;
            this.setFlags.put("Bank", true);
		}

		String Offset;
		if(!ASCIIUtil.isNullOrBlank(Offset = ASCIIUtil.GetNodeValue(morecmd,"Offset"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(Offset, "short", "");
			this.offset = (short)value;
            this.setFlags.put("Offset", true);
		}

		String Length;
		if(!ASCIIUtil.isNullOrBlank(Length = ASCIIUtil.GetNodeValue(morecmd,"Length"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(Length, "short", "");
			this.length = (short)value;
            this.setFlags.put("Length", true);
		}

		String CriteriaIndex;
		if(!ASCIIUtil.isNullOrBlank(CriteriaIndex = ASCIIUtil.GetNodeValue(morecmd,"CriteriaIndex"))) {
			Object value = ASCIIUtil.ParseValueTypeFromString(CriteriaIndex, "short", "");
			this.criteriaIndex = (short)value;
            this.setFlags.put("CriteriaIndex", true);
		}

    }
}

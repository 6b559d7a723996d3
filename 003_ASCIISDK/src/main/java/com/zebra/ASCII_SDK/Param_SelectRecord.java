/*
 * Holds the optional arguments of a select-record command and converts them to and from the
 * reader's dot-prefixed text form. Each setter stores a value and marks it present in
 * presentFlags. ToString writes only the present fields, in a fixed order, after the lowercased
 * command name. FromString reads nodes from the first comma-separated segment of a string and
 * marks each field it finds. Fields that are never set keep their Java defaults and are never
 * written.
 */
package com.zebra.ASCII_SDK;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Param_SelectRecord
{
	/**
	 * Lowercased to form the first word of the text ToString produces, "selectrecord".
	 */
	public static final String commandName = "SelectRecord";
	/**
	 * Keyed by the exact names used in ToString and FromString; a key becomes true once its field
	 * is set or parsed. The constructor seeds every key with false so the lookups in ToString
	 * never unbox a null.
	 */
	private Map<String, Boolean> presentFlags = new HashMap<String, Boolean>();
	
	private ENUM_TARGET target;
	private ENUM_ACTION action;
	private ENUM_MEMORY_BANK maskBank;
	private short maskStartPos;
	private byte[] matchPattern;
	private short matchLength;
	/**
	 * Switch options: they are written as bare nodes with no value, and only when they are both
	 * flagged present and true.
	 */
	private boolean doTruncate;
	private boolean noTruncate;
	
	public Param_SelectRecord()
	{
		presentFlags.put("Target", false);
		presentFlags.put("Action", false);
		presentFlags.put("MaskBank", false);
		presentFlags.put("MaskStartPos", false);
		presentFlags.put("MatchPattern", false);
		presentFlags.put("MatchLength", false);
		presentFlags.put("DoTruncate", false);
		presentFlags.put("NoTruncate", false);
	}

	public ENUM_TARGET getTarget()
	{
		return target;
	}
	public void setTarget(ENUM_TARGET Target)
	{
		presentFlags.put("Target", true);
		this.target = Target;
	}

	public ENUM_ACTION getAction()
	{
		return action;
	}
	public void setAction(ENUM_ACTION Action)
	{
		presentFlags.put("Action", true);
		this.action = Action;
	}

	public ENUM_MEMORY_BANK getMaskBank()
	{
		return maskBank;
	}
	public void setMaskBank(ENUM_MEMORY_BANK MaskBank)
	{
		presentFlags.put("MaskBank", true);
		this.maskBank = MaskBank;
	}

	public short getMaskStartPos()
	{
		return maskStartPos;
	}
	public void setMaskStartPos(short MaskStartPos)
	{
		presentFlags.put("MaskStartPos", true);
		this.maskStartPos = MaskStartPos;
	}

	public byte[] getMatchPattern()
	{
		return matchPattern;
	}
	public void setMatchPattern(byte[] MatchPattern)
	{
		presentFlags.put("MatchPattern", true);
		this.matchPattern = MatchPattern;
	}

	public short getMatchLength()
	{
		return matchLength;
	}
	public void setMatchLength(short MatchLength)
	{
		presentFlags.put("MatchLength", true);
		this.matchLength = MatchLength;
	}

	public boolean getDoTruncate()
	{
		return doTruncate;
	}
	public void setDoTruncate(boolean DoTruncate)
	{
		presentFlags.put("DoTruncate", true);
		this.doTruncate = DoTruncate;
	}

	public boolean getNoTruncate()
	{
		return noTruncate;
	}
	public void setNoTruncate(boolean NoTruncate)
	{
		presentFlags.put("NoTruncate", true);
		this.noTruncate = NoTruncate;
	}

	/**
	 * Appends " .name value" for each present value field and " .name" for each present, true
	 * switch. Example: after setMaskStartPos((short)32) and setDoTruncate(true), the result is
	 * "selectrecord .maskstartpos 32 .dotruncate", whatever order the setters ran in.
	 */
	public String ToString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(commandName.toLowerCase(Locale.ENGLISH));
		if(presentFlags.get("Target"))
		{
			sb.append(" " + ".Target".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(target.getEnumValue());
		}
		if(presentFlags.get("Action"))
		{
			sb.append(" " + ".Action".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(action.getEnumValue());
		}
		if(presentFlags.get("MaskBank"))
		{
			sb.append(" " + ".MaskBank".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(maskBank.getEnumValue());
		}
		if(presentFlags.get("MaskStartPos"))
		{
			sb.append(" " + ".MaskStartPos".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(maskStartPos);
		}
		if(presentFlags.get("MatchPattern"))
		{
			sb.append(" " + ".MatchPattern".toLowerCase(Locale.ENGLISH) + " ");
			// The pattern is written through ASCIIUtil as hex text, the same format FromString
			// asks for when it parses the pattern back.
			sb.append(ASCIIUtil.ConvertArrayToString(matchPattern, "byteArray", "Hex"));
		}
		if(presentFlags.get("MatchLength"))
		{
			sb.append(" " + ".MatchLength".toLowerCase(Locale.ENGLISH) + " ");
			sb.append(matchLength);
		}
		if(presentFlags.get("DoTruncate") && doTruncate)
		{
			sb.append(" " + ".DoTruncate".toLowerCase(Locale.ENGLISH));
		}
		if(presentFlags.get("NoTruncate") && noTruncate)
		{
			sb.append(" " + ".NoTruncate".toLowerCase(Locale.ENGLISH));
		}
		return sb.toString();
	}
	/**
	 * Only the text before the first comma is parsed, split on periods into nodes. Value fields
	 * that are absent from it keep their previous values and flags.
	 */
	public void FromString(String data)
	{
		String [] args = data.split(",");
		String [] temp0 = args[0].split("\\.");
		String arg;
		
		arg = ASCIIUtil.GetNodeValue(temp0, "Target");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			this.target = ENUM_TARGET.getEnum(arg);
			presentFlags.put("Target", true);
		}
		arg = ASCIIUtil.GetNodeValue(temp0, "Action");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			this.action = ENUM_ACTION.getEnum(arg);
			presentFlags.put("Action", true);
		}
		arg = ASCIIUtil.GetNodeValue(temp0, "MaskBank");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			this.maskBank = ENUM_MEMORY_BANK.getEnum(arg);
			presentFlags.put("MaskBank", true);
		}
		arg = ASCIIUtil.GetNodeValue(temp0, "MaskStartPos");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			// ParseValueTypeFromString returns an Object, so the result is cast to Short and
			// unboxed into the short field.
			this.maskStartPos = (Short)ASCIIUtil.ParseValueTypeFromString(arg, "short", "");
			presentFlags.put("MaskStartPos", true);
		}
		arg = ASCIIUtil.GetNodeValue(temp0, "MatchPattern");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			this.matchPattern = (byte[])ASCIIUtil.ParseArrayFromString(arg, "byteArray", "Hex");
			presentFlags.put("MatchPattern", true);
		}
		arg = ASCIIUtil.GetNodeValue(temp0, "MatchLength");
		if(!ASCIIUtil.isNullOrBlank(arg))
		{
			this.matchLength = (Short)ASCIIUtil.ParseValueTypeFromString(arg, "short", "");
			presentFlags.put("MatchLength", true);
		}
		// Switches are detected by node presence alone. When a node is absent, the value is reset
		// to false but the flag is left as it was, so ToString still omits it.
		if(ASCIIUtil.IsNodePresent(temp0, "DoTruncate"))
		{
			presentFlags.put("DoTruncate", true);
			this.doTruncate = true;
		}
		else
		{
			this.doTruncate = false;
		}
		if(ASCIIUtil.IsNodePresent(temp0, "NoTruncate"))
		{
			presentFlags.put("NoTruncate", true);
			this.noTruncate = true;
		}
		else
		{
			this.noTruncate = false;
		}
	}
}

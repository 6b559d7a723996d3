/*
 * Holds a battery state as one of four codes, kept in the value field inherited from UnsignedByte.
 * Any int, name, JDOM element text or bit list is checked against these four codes or their names
 * before it is stored, and anything else throws IllegalArgumentException. toString and encodeXML
 * turn the stored code into its name through getName, and the Element constructor reads that name
 * back. Because STATUS_UNKNOWN is 255, the codes are not contiguous, so the range 3 to 254 is
 * rejected.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

/**
 * Byte-wide enumeration of battery states 0 to 2, plus STATUS_UNKNOWN, which is 255.
 */
public class MotoBatteryStatus extends UnsignedByte implements LLRPEnumeration
{

	/**
	 * Encoded width comes from UnsignedByte, which fits the largest code, 255.
	 */
	public static int length()
	{
		return UnsignedByte.length();
	}


	/**
	 * Codes 0 to 2 are contiguous; the fourth code jumps to 255.
	 */
	public static final int BATTERY_CHARGING = 0;
	public static final int BATTERY_DISCHARGING = 1;
	public static final int BATTERY_LEVEL_CRITICAL = 2;
	/**
	 * This is 255, the value an all-ones unsigned byte decodes to, so it differs from the -1 that
	 * getValue returns for an unrecognised name.
	 */
	public static final int STATUS_UNKNOWN = 255;
	
	public String toString(){
		// Returns the empty string for any code not among the four.
		return getName(toInteger());
	}
	public MotoBatteryStatus(int value)
	{
		super(value);
		Logger structlog = Logger.getLogger(MotoBatteryStatus.class);
		// 255 passes this check because STATUS_UNKNOWN is listed. Every value other than 255, 0, 1
		// and 2 throws.
		if(!isValidValue(value))
		{
			throw new IllegalArgumentException("Value not allowed");			
		}
		
	}
	public MotoBatteryStatus(Element element)
	{
		// Delegates to the String constructor, so the element text must exactly spell one of the
		// four names.
		this(element.getText());
	}
	public MotoBatteryStatus(String name)
	{
		Logger structlog = Logger.getLogger(MotoBatteryStatus.class);
		// Exact-match check; names in another letter case are rejected here.
		if(!isValidName(name))
		{
			throw new IllegalArgumentException("Name not allowed");
		}
		// The name has matched exactly, so getValue returns 0, 1, 2 or 255, never -1.
		this.value = this.getValue(name);
		
	}
	public MotoBatteryStatus(LLRPBitList value)
	{
		Logger structlog = Logger.getLogger(MotoBatteryStatus.class);
		// decodeBinary reads one unsigned byte; an all-ones byte decodes to 255 and passes the
		// check below as STATUS_UNKNOWN.
		decodeBinary(value); 		

		// A decoded 3, for example, fails here and throws.
		if(!isValidValue(new Integer(this.toInteger())))
		{
			throw new IllegalArgumentException("Value not allowed");
		}
		
	}
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#set(java.lang.String)
	 */
	public final void set(String name)
	{
		// Invalid names throw without changing the current value.
		if(isValidName(name))
		{
			this.value = getValue(name);			
		}
		else
			throw new IllegalArgumentException("name not allowed");		
	}
	/**
	 * @see org.llrp.ltk.types.LLRPElement#encodeXML(java.lang.String, org.jdom.Namespace)
	 */
	
	//name the name of the field to be encoded
	@Override
	public Content encodeXML(String name, Namespace namespace)
	{
		Element elem = new Element(name, namespace);
		// Writes the name, so value 255 becomes the text STATUS_UNKNOWN.
		elem.setContent(new Text(toString()));
		return elem;
	}
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#set(int)
	 */
	public final void set(int value)
	{
		// The value is assigned only after validation, so 3 throws and leaves the old value in
		// place.
		if(isValidValue(value))
			this.value = value;
		else
			throw new IllegalArgumentException("value not allowed");
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getValue(java.lang.String)
	 */
	public final int getValue(String name) 
	{
		// Matching ignores case, unlike isValidName, so "battery_charging" maps to 0 here.
		if(name.equalsIgnoreCase("BATTERY_CHARGING")) return MotoBatteryStatus.BATTERY_CHARGING;
		if(name.equalsIgnoreCase("BATTERY_DISCHARGING")) return MotoBatteryStatus.BATTERY_DISCHARGING;
		if(name.equalsIgnoreCase("BATTERY_LEVEL_CRITICAL")) return MotoBatteryStatus.BATTERY_LEVEL_CRITICAL;
		// The fallback below returns -1, which no listed value equals.
		if(name.equalsIgnoreCase("STATUS_UNKNOWN")) return MotoBatteryStatus.STATUS_UNKNOWN;
		return -1;
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getName(int)
	 */
	public final String getName(int value)
	{
		// Each code maps to one name; any other number gives the empty string.
		if(MotoBatteryStatus.BATTERY_CHARGING == value) return "BATTERY_CHARGING";
		if(MotoBatteryStatus.BATTERY_DISCHARGING == value) return "BATTERY_DISCHARGING";
		if(MotoBatteryStatus.BATTERY_LEVEL_CRITICAL == value) return "BATTERY_LEVEL_CRITICAL";
		if(MotoBatteryStatus.STATUS_UNKNOWN == value) return "STATUS_UNKNOWN";
		return "";
	}
	
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidValue(int)
	 */
	public boolean isValidValue(int value)
	{
		// Four cases pass: 0, 1, 2 and 255.
		switch(value)
		{
		case MotoBatteryStatus.BATTERY_CHARGING: return true;
		case MotoBatteryStatus.BATTERY_DISCHARGING: return true;
		case MotoBatteryStatus.BATTERY_LEVEL_CRITICAL: return true;
		case MotoBatteryStatus.STATUS_UNKNOWN: return true;
		default: return false;
		}
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidName(java.lang.String)
	 */
	public boolean isValidName(String name)
	{
		// Case-sensitive comparison, so only the exact four spellings are accepted.
		if(name.equals("BATTERY_CHARGING")) return true;
		if(name.equals("BATTERY_DISCHARGING")) return true;
		if(name.equals("BATTERY_LEVEL_CRITICAL")) return true;
		if(name.equals("STATUS_UNKNOWN")) return true;
		return false;
	}
}

/*
 * Represents an antenna stop trigger as Dwell_Time (0) or Number_Inventory_Cycles (1), held in the
 * value field inherited from UnsignedByte. Values enter through constructors taking an int, a
 * name, a JDOM element or a bit list, or through the set methods, and each path throws
 * IllegalArgumentException unless the code or name is one of the two. The outward form is the
 * name: toString and encodeXML use getName, and the Element constructor parses that name back.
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

public class MotAntennaStopTriggerType extends UnsignedByte implements LLRPEnumeration
{

	/**
	 * Width of the encoded field, the same as UnsignedByte.
	 */
	public static int length()
	{
		return UnsignedByte.length();
	}


	public static final int Dwell_Time = 0;
	public static final int Number_Inventory_Cycles = 1;
	
	public String toString(){
		// Gives the empty string for any code other than 0 or 1.
		return getName(toInteger());
	}
	public MotAntennaStopTriggerType(int value)
	{
		// super stores the int before the check, so an invalid value throws after being stored.
		super(value);
		Logger structlog = Logger.getLogger(MotAntennaStopTriggerType.class);
		if(!isValidValue(value))
		{
			throw new IllegalArgumentException("Value not allowed");			
		}
		
	}
	public MotAntennaStopTriggerType(Element element)
	{
		// The element text is taken as the name and checked exactly by the String constructor.
		this(element.getText());
	}
	public MotAntennaStopTriggerType(String name)
	{
		Logger structlog = Logger.getLogger(MotAntennaStopTriggerType.class);
		if(!isValidName(name))
		{
			throw new IllegalArgumentException("Name not allowed");
		}
		// isValidName has matched exactly, so getValue returns 0 or 1 here, not -1.
		this.value = this.getValue(name);
		
	}
	public MotAntennaStopTriggerType(LLRPBitList value)
	{
		Logger structlog = Logger.getLogger(MotAntennaStopTriggerType.class);
		// decodeBinary sets the value from the bits; a decoded 3 fails the check below and throws.
		decodeBinary(value); 		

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
		if(isValidName(name))
		{
			// Only an exactly matching name reaches this assignment.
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
		// Value 1 is written as Number_Inventory_Cycles, the form the Element constructor accepts.
		elem.setContent(new Text(toString()));
		return elem;
	}
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#set(int)
	 */
	public final void set(int value)
	{
		// A rejected int throws and leaves the value as it was.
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
		// Case-insensitive, so "dwell_time" also maps to 0; unmatched names give -1.
		if(name.equalsIgnoreCase("Dwell_Time")) return MotAntennaStopTriggerType.Dwell_Time;
		if(name.equalsIgnoreCase("Number_Inventory_Cycles")) return MotAntennaStopTriggerType.Number_Inventory_Cycles;
		return -1;
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getName(int)
	 */
	public final String getName(int value)
	{
		if(MotAntennaStopTriggerType.Dwell_Time == value) return "Dwell_Time";
		if(MotAntennaStopTriggerType.Number_Inventory_Cycles == value) return "Number_Inventory_Cycles";
		return "";
	}
	
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidValue(int)
	 */
	public boolean isValidValue(int value)
	{
		switch(value)
		{
		// Only codes 0 and 1 are accepted.
		case MotAntennaStopTriggerType.Dwell_Time: return true;
		case MotAntennaStopTriggerType.Number_Inventory_Cycles: return true;
		default: return false;
		}
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidName(java.lang.String)
	 */
	public boolean isValidName(String name)
	{
		// Exact, case-sensitive match against the two listed names.
		if(name.equals("Dwell_Time")) return true;
		if(name.equals("Number_Inventory_Cycles")) return true;
		return false;
	}
}

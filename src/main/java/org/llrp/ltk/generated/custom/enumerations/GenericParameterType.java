/*
 * Maps a generic parameter kind to one of seven codes, 1 through 7, held in the value field
 * inherited from UnsignedShort. Input arrives as an int, a name, a JDOM element's text or a bit
 * list, and each path validates against the seven codes, throwing IllegalArgumentException for
 * anything else. getValue and getName translate between names and codes in both directions, and
 * toString and encodeXML use getName so the external form is always the name. Zero is not among
 * the codes, so a zero in any input is rejected.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedShort;

public class GenericParameterType extends UnsignedShort implements LLRPEnumeration
{

	/**
	 * Encoded width is that of UnsignedShort, not a byte, so the field takes the wider slot in the
	 * bit stream.
	 */
	public static int length()
	{
		return UnsignedShort.length();
	}


	/**
	 * Codes start at 1; there is no constant for 0.
	 */
	public static final int TAG_HANDLE_16 = 1;
	public static final int CRC_16 = 2;
	public static final int DR_1 = 3;
	public static final int M_1 = 4;
	public static final int TRExt_1 = 5;
	public static final int AccessPassword_XOR_2_32 = 6;
	public static final int CONFIG_XOR_16 = 7;
	
	public String toString(){
		// Returns the empty string for any number outside 1 to 7.
		return getName(toInteger());
	}
	public GenericParameterType(int value)
	{
		// super stores the number before the check; an invalid one such as 0 or 8 then throws.
		super(value);
		Logger structlog = Logger.getLogger(GenericParameterType.class);
		if(!isValidValue(value))
		{
			throw new IllegalArgumentException("Value not allowed");			
		}
		
	}
	public GenericParameterType(Element element)
	{
		// Delegates to the String constructor, so the element text must spell a listed name
		// exactly.
		this(element.getText());
	}
	public GenericParameterType(String name)
	{
		Logger structlog = Logger.getLogger(GenericParameterType.class);
		if(!isValidName(name))
		{
			throw new IllegalArgumentException("Name not allowed");
		}
		// isValidName has already required an exact listed name, so getValue returns one of 1 to 7
		// here, never -1.
		this.value = this.getValue(name);
		
	}
	public GenericParameterType(LLRPBitList value)
	{
		Logger structlog = Logger.getLogger(GenericParameterType.class);
		// decodeBinary reads the value in UnsignedShort's encoding; decoded 0 fails the check
		// below.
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
		// Invalid names leave the current value untouched and throw.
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
		// Value 3 is written as the text DR_1.
		elem.setContent(new Text(toString()));
		return elem;
	}
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#set(int)
	 */
	public final void set(int value)
	{
		// Assigns only after validation, so a rejected int leaves the object unchanged.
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
		// Checked in order with case-insensitive matching; the first match wins and an unmatched
		// name gives -1.
		if(name.equalsIgnoreCase("TAG_HANDLE_16")) return GenericParameterType.TAG_HANDLE_16;
		if(name.equalsIgnoreCase("CRC_16")) return GenericParameterType.CRC_16;
		if(name.equalsIgnoreCase("DR_1")) return GenericParameterType.DR_1;
		if(name.equalsIgnoreCase("M_1")) return GenericParameterType.M_1;
		if(name.equalsIgnoreCase("TRExt_1")) return GenericParameterType.TRExt_1;
		if(name.equalsIgnoreCase("AccessPassword_XOR_2_32")) return GenericParameterType.AccessPassword_XOR_2_32;
		if(name.equalsIgnoreCase("CONFIG_XOR_16")) return GenericParameterType.CONFIG_XOR_16;
		return -1;
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getName(int)
	 */
	public final String getName(int value)
	{
		// Codes are distinct, so at most one test matches.
		if(GenericParameterType.TAG_HANDLE_16 == value) return "TAG_HANDLE_16";
		if(GenericParameterType.CRC_16 == value) return "CRC_16";
		if(GenericParameterType.DR_1 == value) return "DR_1";
		if(GenericParameterType.M_1 == value) return "M_1";
		if(GenericParameterType.TRExt_1 == value) return "TRExt_1";
		if(GenericParameterType.AccessPassword_XOR_2_32 == value) return "AccessPassword_XOR_2_32";
		if(GenericParameterType.CONFIG_XOR_16 == value) return "CONFIG_XOR_16";
		return "";
	}
	
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidValue(int)
	 */
	public boolean isValidValue(int value)
	{
		// Only the seven listed codes pass.
		switch(value)
		{
		case GenericParameterType.TAG_HANDLE_16: return true;
		case GenericParameterType.CRC_16: return true;
		case GenericParameterType.DR_1: return true;
		case GenericParameterType.M_1: return true;
		case GenericParameterType.TRExt_1: return true;
		case GenericParameterType.AccessPassword_XOR_2_32: return true;
		case GenericParameterType.CONFIG_XOR_16: return true;
		default: return false;
		}
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidName(java.lang.String)
	 */
	public boolean isValidName(String name)
	{
		// Case-sensitive, so "crc_16" fails here even though getValue would map it to 2.
		if(name.equals("TAG_HANDLE_16")) return true;
		if(name.equals("CRC_16")) return true;
		if(name.equals("DR_1")) return true;
		if(name.equals("M_1")) return true;
		if(name.equals("TRExt_1")) return true;
		if(name.equals("AccessPassword_XOR_2_32")) return true;
		if(name.equals("CONFIG_XOR_16")) return true;
		return false;
	}
}

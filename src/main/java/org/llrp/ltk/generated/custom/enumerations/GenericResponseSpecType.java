/*
 * Names one of seven generic response kinds, stored as codes 1 to 7 in the value field inherited
 * from UnsignedShort. Every constructor, whether from an int, a name, a JDOM element or a bit
 * list, and both set methods check the code or name and throw IllegalArgumentException on anything
 * unlisted. getValue and getName convert between the two forms, and toString and encodeXML go
 * through getName so the text form is the name. Code 0 has no name, so it is rejected on every
 * input path.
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

public class GenericResponseSpecType extends UnsignedShort implements LLRPEnumeration
{

	/**
	 * Width matches UnsignedShort, so this field is encoded as an unsigned short.
	 */
	public static int length()
	{
		return UnsignedShort.length();
	}


	/**
	 * Numbering runs 1 to 7 with no gaps and no 0.
	 */
	public static final int SUCCESS0 = 1;
	public static final int HANDLE_VALIDATE = 2;
	public static final int CRC16_VALIDATE = 3;
	public static final int CRC5_VALIDATE_64 = 4;
	public static final int CALIBRATE_USERDATA_512 = 5;
	public static final int RECV_DATA_16 = 6;
	public static final int SUCCESS0_HEADER_1 = 7;
	
	public String toString(){
		// For a code outside 1 to 7 this is the empty string.
		return getName(toInteger());
	}
	public GenericResponseSpecType(int value)
	{
		// The int is stored first, then checked; for example 9 is stored and immediately rejected
		// with an exception.
		super(value);
		Logger structlog = Logger.getLogger(GenericResponseSpecType.class);
		if(!isValidValue(value))
		{
			throw new IllegalArgumentException("Value not allowed");			
		}
		
	}
	public GenericResponseSpecType(Element element)
	{
		// The element text must exactly equal a listed name, as the String constructor checks
		// below.
		this(element.getText());
	}
	public GenericResponseSpecType(String name)
	{
		Logger structlog = Logger.getLogger(GenericResponseSpecType.class);
		// This exact check guarantees getValue below finds a match, so -1 is never stored.
		if(!isValidName(name))
		{
			throw new IllegalArgumentException("Name not allowed");
		}
		this.value = this.getValue(name);
		
	}
	public GenericResponseSpecType(LLRPBitList value)
	{
		Logger structlog = Logger.getLogger(GenericResponseSpecType.class);
		// Decoding fills the value from the bit list before any check; a decoded 0 then throws.
		decodeBinary(value); 		

		// The int is boxed and unboxed back to the same number before the check.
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
		// Only an exactly spelled name updates the value; otherwise it throws and the old value
		// stays.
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
		// The element text is the symbolic name, so value 4 becomes CRC5_VALIDATE_64.
		elem.setContent(new Text(toString()));
		return elem;
	}
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#set(int)
	 */
	public final void set(int value)
	{
		// The value is set only after the code passes isValidValue.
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
		// Any letter case matches here, unlike isValidName; a name that matches none returns -1.
		if(name.equalsIgnoreCase("SUCCESS0")) return GenericResponseSpecType.SUCCESS0;
		if(name.equalsIgnoreCase("HANDLE_VALIDATE")) return GenericResponseSpecType.HANDLE_VALIDATE;
		if(name.equalsIgnoreCase("CRC16_VALIDATE")) return GenericResponseSpecType.CRC16_VALIDATE;
		if(name.equalsIgnoreCase("CRC5_VALIDATE_64")) return GenericResponseSpecType.CRC5_VALIDATE_64;
		if(name.equalsIgnoreCase("CALIBRATE_USERDATA_512")) return GenericResponseSpecType.CALIBRATE_USERDATA_512;
		if(name.equalsIgnoreCase("RECV_DATA_16")) return GenericResponseSpecType.RECV_DATA_16;
		if(name.equalsIgnoreCase("SUCCESS0_HEADER_1")) return GenericResponseSpecType.SUCCESS0_HEADER_1;
		return -1;
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getName(int)
	 */
	public final String getName(int value)
	{
		// Each code maps to exactly one name; anything else gives the empty string.
		if(GenericResponseSpecType.SUCCESS0 == value) return "SUCCESS0";
		if(GenericResponseSpecType.HANDLE_VALIDATE == value) return "HANDLE_VALIDATE";
		if(GenericResponseSpecType.CRC16_VALIDATE == value) return "CRC16_VALIDATE";
		if(GenericResponseSpecType.CRC5_VALIDATE_64 == value) return "CRC5_VALIDATE_64";
		if(GenericResponseSpecType.CALIBRATE_USERDATA_512 == value) return "CALIBRATE_USERDATA_512";
		if(GenericResponseSpecType.RECV_DATA_16 == value) return "RECV_DATA_16";
		if(GenericResponseSpecType.SUCCESS0_HEADER_1 == value) return "SUCCESS0_HEADER_1";
		return "";
	}
	
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidValue(int)
	 */
	public boolean isValidValue(int value)
	{
		// True for 1 through 7 only.
		switch(value)
		{
		case GenericResponseSpecType.SUCCESS0: return true;
		case GenericResponseSpecType.HANDLE_VALIDATE: return true;
		case GenericResponseSpecType.CRC16_VALIDATE: return true;
		case GenericResponseSpecType.CRC5_VALIDATE_64: return true;
		case GenericResponseSpecType.CALIBRATE_USERDATA_512: return true;
		case GenericResponseSpecType.RECV_DATA_16: return true;
		case GenericResponseSpecType.SUCCESS0_HEADER_1: return true;
		default: return false;
		}
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidName(java.lang.String)
	 */
	public boolean isValidName(String name)
	{
		// Requires the exact spelling, so a name in another case is rejected even though getValue
		// accepts it.
		if(name.equals("SUCCESS0")) return true;
		if(name.equals("HANDLE_VALIDATE")) return true;
		if(name.equals("CRC16_VALIDATE")) return true;
		if(name.equals("CRC5_VALIDATE_64")) return true;
		if(name.equals("CALIBRATE_USERDATA_512")) return true;
		if(name.equals("RECV_DATA_16")) return true;
		if(name.equals("SUCCESS0_HEADER_1")) return true;
		return false;
	}
}

/*
 * Holds a brand-ID check result as one of two codes, Fail (0) or Pass (1), kept in the value field
 * inherited from UnsignedByte. A value can come from an int, a name, a JDOM element's text or a
 * bit list, and each of these paths checks it against the two codes, throwing
 * IllegalArgumentException otherwise. Output goes out as the name, because toString and encodeXML
 * both run the stored number through getName, so an element written by encodeXML can be read back
 * by the Element constructor.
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

public class BrandIDCheckResultType extends UnsignedByte implements LLRPEnumeration
{

	/**
	 * Bit width of the encoded field, taken from UnsignedByte so this type encodes exactly like a
	 * plain unsigned byte.
	 */
	public static int length()
	{
		return UnsignedByte.length();
	}


	public static final int Fail = 0;
	public static final int Pass = 1;
	
	public String toString(){
		// An unlisted number yields the empty string, since getName has no other fallback.
		return getName(toInteger());
	}
	public BrandIDCheckResultType(int value)
	{
		super(value);
		Logger structlog = Logger.getLogger(BrandIDCheckResultType.class);
		if(!isValidValue(value))
		{
			throw new IllegalArgumentException("Value not allowed");			
		}
		
	}
	public BrandIDCheckResultType(Element element)
	{
		// The text goes to the String constructor, which matches it case-sensitively, so element
		// text "pass" is rejected.
		this(element.getText());
	}
	public BrandIDCheckResultType(String name)
	{
		Logger structlog = Logger.getLogger(BrandIDCheckResultType.class);
		// Exact match only, so once this passes getValue cannot return -1 and the stored value is
		// 0 or 1.
		if(!isValidName(name))
		{
			throw new IllegalArgumentException("Name not allowed");
		}
		this.value = this.getValue(name);
		
	}
	public BrandIDCheckResultType(LLRPBitList value)
	{
		Logger structlog = Logger.getLogger(BrandIDCheckResultType.class);
		decodeBinary(value); 		

		// Bits are decoded first and checked afterwards, so a decoded byte of 2 throws only after
		// decoding.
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
		// The text is the name, not the number: value 1 is written as Pass.
		elem.setContent(new Text(toString()));
		return elem;
	}
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#set(int)
	 */
	public final void set(int value)
	{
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
		// Case-insensitive, unlike isValidName, so "PASS" maps to 1 here.
		if(name.equalsIgnoreCase("Fail")) return BrandIDCheckResultType.Fail;
		if(name.equalsIgnoreCase("Pass")) return BrandIDCheckResultType.Pass;
		return -1;
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getName(int)
	 */
	public final String getName(int value)
	{
		if(BrandIDCheckResultType.Fail == value) return "Fail";
		if(BrandIDCheckResultType.Pass == value) return "Pass";
		return "";
	}
	
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidValue(int)
	 */
	public boolean isValidValue(int value)
	{
		switch(value)
		{
		case BrandIDCheckResultType.Fail: return true;
		case BrandIDCheckResultType.Pass: return true;
		default: return false;
		}
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidName(java.lang.String)
	 */
	public boolean isValidName(String name)
	{
		// The equals calls throw NullPointerException when name is null.
		if(name.equals("Fail")) return true;
		if(name.equals("Pass")) return true;
		return false;
	}
}

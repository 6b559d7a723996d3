/*
 * Represents a diagnostics selection as one of two codes, All (0) or VSWR_Test (1), stored in the
 * value field inherited from UnsignedByte. Constructors from an int, a name, a JDOM element or a
 * bit list, and both set methods, validate against these codes and throw IllegalArgumentException
 * on anything else. The name form is the external one: toString and encodeXML map the stored
 * number through getName, and the Element constructor reads that text back.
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

public class DiagnosticsType extends UnsignedByte implements LLRPEnumeration
{

	/**
	 * Field width comes from UnsignedByte, so encoding matches an ordinary unsigned byte.
	 */
	public static int length()
	{
		return UnsignedByte.length();
	}


	public static final int All = 0;
	public static final int VSWR_Test = 1;
	
	public String toString(){
		return getName(toInteger());
	}
	public DiagnosticsType(int value)
	{
		// The value is stored by super before validation, and the exception aborts construction,
		// so no object survives with an invalid code.
		super(value);
		Logger structlog = Logger.getLogger(DiagnosticsType.class);
		if(!isValidValue(value))
		{
			throw new IllegalArgumentException("Value not allowed");			
		}
		
	}
	public DiagnosticsType(Element element)
	{
		// Element text is passed on unchanged, so surrounding whitespace or a different letter
		// case makes the name check fail.
		this(element.getText());
	}
	public DiagnosticsType(String name)
	{
		Logger structlog = Logger.getLogger(DiagnosticsType.class);
		if(!isValidName(name))
		{
			throw new IllegalArgumentException("Name not allowed");
		}
		this.value = this.getValue(name);
		
	}
	public DiagnosticsType(LLRPBitList value)
	{
		Logger structlog = Logger.getLogger(DiagnosticsType.class);
		// decodeBinary fills the value; a decoded 5, for example, fails the check below and
		// throws.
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
		// Writes the symbolic name, so value 0 becomes the text All.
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
		// Ignores case, whereas isValidName requires the exact spelling; unknown names give -1.
		if(name.equalsIgnoreCase("All")) return DiagnosticsType.All;
		if(name.equalsIgnoreCase("VSWR_Test")) return DiagnosticsType.VSWR_Test;
		return -1;
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#getName(int)
	 */
	public final String getName(int value)
	{
		if(DiagnosticsType.All == value) return "All";
		if(DiagnosticsType.VSWR_Test == value) return "VSWR_Test";
		return "";
	}
	
	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidValue(int)
	 */
	public boolean isValidValue(int value)
	{
		switch(value)
		{
		case DiagnosticsType.All: return true;
		case DiagnosticsType.VSWR_Test: return true;
		default: return false;
		}
	}

	/**
	 * @see org.llrp.ltk.types.LLRPEnumeration#isValidName(java.lang.String)
	 */
	public boolean isValidName(String name)
	{
		// Exact, case-sensitive comparison against the two listed names.
		if(name.equals("All")) return true;
		if(name.equals("VSWR_Test")) return true;
		return false;
	}
}

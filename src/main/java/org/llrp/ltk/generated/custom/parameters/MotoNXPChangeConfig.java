package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * Custom parameter holding opSpecID, accessPassword, an 8-bit reserved gap and
 * nXPChangeConfigWord. The binary fields are written and read in that order, so encode and decode
 * must always change together.
 */
public class MotoNXPChangeConfig
	extends Custom
{
/**
 * Must stay equal to the subtype the constructors assign (485), so code matching on this constant
 * agrees with built instances.
 */
public static final int PARAMETER_SUBTYPE = 485;
	
	private static final Logger logger = Logger.getLogger(MotoNXPChangeConfig.class);

	// Parameter fields
	protected UnsignedShort opSpecID;
	protected UnsignedInteger accessPassword;
	private BitList reserved;
	protected UnsignedShortArray_HEX nXPChangeConfigWord;
	
	/**
	 * Constructor setting the vendor identifier and parameter subtype
	 */
	public MotoNXPChangeConfig()
	{
		// The reserved bits are written as they are and never exposed. Only their width matters,
		// because decode skips them.
		reserved = new BitList(8);
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(485);
	};

	/**
	 * Constructor using the binary content of parameter
	 * @param binaryMessage
	 */
	public MotoNXPChangeConfig(LLRPBitList binaryMessage)
	{
		// reserved must exist before decodeBinary, because decoding steps past the gap using
		// reserved.length(). The vendor identifier and subtype are not set here because decoding
		// reads both from the bits.
		reserved = new BitList(8);
		decodeBinary(binaryMessage);
	};

	/**
	 * Constructor using XML message.
	 * @param element  xml element to construct parameter
	 * @throws InvalidLLRPMessageException 
	 */
	public MotoNXPChangeConfig(Element element) throws InvalidLLRPMessageException
	{
		// XML carries neither the vendor identifier nor the subtype, so they are fixed here before
		// the children are read.
		reserved = new BitList(8);
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(485);
		decodeXML(element);
	};	

	public MotoNXPChangeConfig(Custom custom)
	{
		reserved = new BitList(8);
		// The generic Custom is re-encoded and decoded as this type, so the vendor identifier and
		// subtype come from its bits rather than from this class.
		decodeBinary(custom.encodeBinary());
	}

	/**
	 * default getName() impelementation
	 */
	@Override
	public String getName()
	{			
		return "$parameter.Name";
	}
	
	/**
	 * This method return the length (number of bits) of this Parameter object
	 * @return this parameter's length
	 */
	public static Integer length(){
		int length = 0;
		
		return length;
	}				
	
	/**
	 * generate and return a binary representation of this Parameter instance 
	 */
	@Override
	public LLRPBitList encodeBinarySpecific()
	{
		// This field order is the wire order that decodeBinarySpecific reads back. For example,
		// with 32-bit vendorIdentifier and parameterSubtype, opSpecID starts at bit 64.
		LLRPBitList resultBits = new LLRPBitList();
		LLRPBitList temp = null;

		
		if (vendorIdentifier == null)
			logger.warn(" vendorIdentifier not set");
		temp = vendorIdentifier.encodeBinary ();
		resultBits.append (temp);
		
		if (parameterSubtype == null)
			logger.warn(" parameterSubtype not set");
		temp = parameterSubtype.encodeBinary ();
		resultBits.append (temp);

		
		if (opSpecID == null) logger.warn(" opSpecID not set");
		temp = opSpecID.encodeBinary();
		resultBits.append(temp);


		
		if (accessPassword == null) logger.warn(" accessPassword not set");
		temp = accessPassword.encodeBinary();
		resultBits.append(temp);


		
		// Always appended, since every constructor sets reserved and nothing else changes it.
		temp = reserved.encodeBinary();
		resultBits.append(temp);

		
		if (nXPChangeConfigWord == null) logger.warn(" nXPChangeConfigWord not set");
		temp = nXPChangeConfigWord.encodeBinary();
		resultBits.append(temp);


		return resultBits;
	}
	
	/**
	 * generate and return an XML representation content of this Parameter instance 
	 */
	@Override
	public Content encodeXML(String name, Namespace ns)
	{
		Namespace xsi = Namespace.getNamespace ("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		// Children go into the same namespace as this element, because decodeXML looks them up in
		// the element's own namespace.
		Element element = new Element(name, xsi);
		
		
		// Every field is required in XML. The first null one throws MissingParameterException and
		// no element is returned. reserved has no XML form.
		if (opSpecID != null)
		{
			element.addContent(opSpecID.encodeXML ("OpSpecID", xsi));
		}
		else
		{
			logger.warn(" opSpecID not set");
			throw new MissingParameterException(" opSpecID not set");
		}


		
		if (accessPassword != null)
		{
			element.addContent(accessPassword.encodeXML ("AccessPassword", xsi));
		}
		else
		{
			logger.warn(" accessPassword not set");
			throw new MissingParameterException(" accessPassword not set");
		}


		
		if (nXPChangeConfigWord != null)
		{
			element.addContent(nXPChangeConfigWord.encodeXML ("NXPChangeConfigWord", xsi));
		}
		else
		{
			logger.warn(" nXPChangeConfigWord not set");
			throw new MissingParameterException(" nXPChangeConfigWord not set");
		}


		return element;
	}
	
	/**
	 * populate (decode) currentBinaryParamter to this Parameter instance (helper method)
	 */
	@Override
	protected void decodeBinarySpecific(LLRPBitList resultBits)
	{
		int currentIndex = 0;
		int length = 0;
		LLRPBitList temp = null;

		
		// Each field is read at a running offset that grows by its type's fixed length. A change
		// in any length shifts every later field.
		temp = resultBits.subList(currentIndex, UnsignedInteger.length ());
		vendorIdentifier = new UnsignedInteger(temp);
		currentIndex += UnsignedInteger.length ();/* vendorIdentifier */
		temp = resultBits.subList(currentIndex, UnsignedInteger.length ());
		parameterSubtype = new UnsignedInteger(temp);
		currentIndex += UnsignedInteger.length ();/* parameterSubtype */

		
		temp = resultBits.subList(currentIndex, UnsignedShort.length ());
		opSpecID = new UnsignedShort(temp);
		currentIndex += UnsignedShort.length ();/* opSpecID */



		temp = resultBits.subList(currentIndex, UnsignedInteger.length ());
		accessPassword = new UnsignedInteger(temp);
		currentIndex += UnsignedInteger.length ();/* accessPassword */




		// Skipped without reading, so the values of the 8 reserved input bits are dropped.
		currentIndex += reserved.length ();/* reserved */


		temp = resultBits.subList(currentIndex, UnsignedShortArray.length ());
		nXPChangeConfigWord = new UnsignedShortArray_HEX(temp);
		length = UnsignedShortArray.length ();
		currentIndex += length; /* nXPChangeConfigWord */

	}

	/**
	 * populate (decode) currentBinaryParamter to this LLRP Parameter instance (helper method)
	 */
	@Override
	public void decodeXML(Element element)throws InvalidLLRPMessageException
	{
		Element wrapper = null;
	
		// A missing child leaves its field unchanged (null on a new instance), and encodeXML later
		// throws for it.
		wrapper = element.getChild ("OpSpecID", element.getNamespace());
		if (wrapper != null)
		{
			opSpecID = new UnsignedShort (wrapper);
		}

	
		wrapper = element.getChild ("AccessPassword", element.getNamespace());
		if (wrapper != null)
		{
			accessPassword = new UnsignedInteger (wrapper);
		}

	
		wrapper = element.getChild ("NXPChangeConfigWord", element.getNamespace());
		if (wrapper != null)
		{
			nXPChangeConfigWord = new UnsignedShortArray_HEX (wrapper);
		}

	}
	

	/**
	 * set this parameter's field opSpecID
	 * @param opSpecID_ variable where to set it from
	 */
	public void setOpSpecID (UnsignedShort opSpecID_)
	{
		opSpecID = opSpecID_;
	}

	/**
	 * set this parameter's field accessPassword
	 * @param accessPassword_ variable where to set it from
	 */
	public void setAccessPassword (UnsignedInteger accessPassword_)
	{
		accessPassword = accessPassword_;
	}

	/**
	 * set this parameter's field nXPChangeConfigWord
	 * @param nXPChangeConfigWord_ variable where to set it from
	 */
	public void setNXPChangeConfigWord (UnsignedShortArray_HEX nXPChangeConfigWord_)
	{
		nXPChangeConfigWord = nXPChangeConfigWord_;
	}


	/**
	 * get this parameter's field opSpecID
	 */
	public UnsignedShort getOpSpecID()
	{
		return opSpecID;
	}

	/**
	 * get this parameter's field accessPassword
	 */
	public UnsignedInteger getAccessPassword()
	{
		return accessPassword;
	}

	/**
	 * get this parameter's field nXPChangeConfigWord
	 */
	public UnsignedShortArray_HEX getNXPChangeConfigWord()
	{
		return nXPChangeConfigWord;
	}


} /* end of class */

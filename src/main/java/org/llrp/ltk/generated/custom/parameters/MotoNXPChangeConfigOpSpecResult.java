package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoOpSpecResultType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;
import org.llrp.ltk.types.UnsignedShortArray;
import org.llrp.ltk.types.UnsignedShortArray_HEX;

/**
 * Result parameter holding result, opSpecID and nXPChangeConfigWord. Unlike MotoNXPChangeConfig it
 * has no accessPassword and no reserved gap, so nXPChangeConfigWord follows opSpecID directly.
 */
public class MotoNXPChangeConfigOpSpecResult
	extends Custom
{
/**
 * Must stay equal to the subtype the constructors assign (486).
 */
public static final int PARAMETER_SUBTYPE = 486;
	
	private static final Logger logger = Logger.getLogger(MotoNXPChangeConfigOpSpecResult.class);

	// Parameter fields
	protected MotoOpSpecResultType result;
	protected UnsignedShort opSpecID;
	protected UnsignedShortArray_HEX nXPChangeConfigWord;
	
	/**
	 * Constructor setting the vendor identifier and parameter subtype
	 */
	public MotoNXPChangeConfigOpSpecResult()
	{
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(486);
	};

	/**
	 * Constructor using the binary content of parameter
	 * @param binaryMessage
	 */
	public MotoNXPChangeConfigOpSpecResult(LLRPBitList binaryMessage)
	{
		// No reserved field needs to be prepared here. The vendor identifier and subtype are read
		// from the bits during decoding.
		decodeBinary(binaryMessage);
	};

	/**
	 * Constructor using XML message.
	 * @param element  xml element to construct parameter
	 * @throws InvalidLLRPMessageException 
	 */
	public MotoNXPChangeConfigOpSpecResult(Element element) throws InvalidLLRPMessageException
	{
		// XML carries neither the vendor identifier nor the subtype, so they are fixed here before
		// the children are read.
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(486);
		decodeXML(element);
	};	

	public MotoNXPChangeConfigOpSpecResult(Custom custom)
	{
		// The generic Custom is re-encoded and decoded as this type, so the vendor identifier and
		// subtype come from its bits.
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
		// Wire order is the header, then result, opSpecID and nXPChangeConfigWord, matching
		// decodeBinarySpecific step for step.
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

		
		if (result == null) logger.warn(" result not set");
		temp = result.encodeBinary();
		resultBits.append(temp);


		
		if (opSpecID == null) logger.warn(" opSpecID not set");
		temp = opSpecID.encodeBinary();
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
		// Children share this element's namespace, which is where decodeXML looks for them.
		Element element = new Element(name, xsi);
		
		
		// All three fields are required. The first null one throws MissingParameterException
		// before the element is returned.
		if (result != null)
		{
			element.addContent(result.encodeXML ("Result", xsi));
		}
		else
		{
			logger.warn(" result not set");
			throw new MissingParameterException(" result not set");
		}


		
		if (opSpecID != null)
		{
			element.addContent(opSpecID.encodeXML ("OpSpecID", xsi));
		}
		else
		{
			logger.warn(" opSpecID not set");
			throw new MissingParameterException(" opSpecID not set");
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

		
		temp = resultBits.subList(currentIndex, UnsignedInteger.length ());
		vendorIdentifier = new UnsignedInteger(temp);
		currentIndex += UnsignedInteger.length ();/* vendorIdentifier */
		temp = resultBits.subList(currentIndex, UnsignedInteger.length ());
		parameterSubtype = new UnsignedInteger(temp);
		currentIndex += UnsignedInteger.length ();/* parameterSubtype */

		
		// The width of result comes from MotoOpSpecResultType.length(). Changing that type moves
		// opSpecID and the config word.
		temp = resultBits.subList(currentIndex, MotoOpSpecResultType.length ());
		result = new MotoOpSpecResultType(temp);
		currentIndex += MotoOpSpecResultType.length ();/* result */



		temp = resultBits.subList(currentIndex, UnsignedShort.length ());
		opSpecID = new UnsignedShort(temp);
		currentIndex += UnsignedShort.length ();/* opSpecID */



		// The config word is read from UnsignedShortArray.length() bits at the current offset.
		// Nothing is decoded after it.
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
	
		// A missing child keeps the field as it was, and encodeXML rejects it later if it is still
		// null.
		wrapper = element.getChild ("Result", element.getNamespace());
		if (wrapper != null)
		{
			result = new MotoOpSpecResultType (wrapper);
		}

	
		wrapper = element.getChild ("OpSpecID", element.getNamespace());
		if (wrapper != null)
		{
			opSpecID = new UnsignedShort (wrapper);
		}

	
		wrapper = element.getChild ("NXPChangeConfigWord", element.getNamespace());
		if (wrapper != null)
		{
			nXPChangeConfigWord = new UnsignedShortArray_HEX (wrapper);
		}

	}
	

	/**
	 * set this parameter's field result
	 * @param result_ variable where to set it from
	 */
	public void setResult (MotoOpSpecResultType result_)
	{
		result = result_;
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
	 * set this parameter's field nXPChangeConfigWord
	 * @param nXPChangeConfigWord_ variable where to set it from
	 */
	public void setNXPChangeConfigWord (UnsignedShortArray_HEX nXPChangeConfigWord_)
	{
		nXPChangeConfigWord = nXPChangeConfigWord_;
	}


	/**
	 * get this parameter's field result
	 */
	public MotoOpSpecResultType getResult()
	{
		return result;
	}


	/**
	 * get this parameter's field opSpecID
	 */
	public UnsignedShort getOpSpecID()
	{
		return opSpecID;
	}


	/**
	 * get this parameter's field nXPChangeConfigWord
	 */
	public UnsignedShortArray_HEX getNXPChangeConfigWord()
	{
		return nXPChangeConfigWord;
	}


} /* end of class */

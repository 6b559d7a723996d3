package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.Bit;
import org.llrp.ltk.types.BitList;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**
 * Custom parameter holding opSpecID, accessPassword, a one-bit eASState and 7 reserved bits. The
 * state bit plus the gap make 8 bits, so the body after accessPassword fills exactly one byte.
 */
public class MotoNXPChangeEAS
	extends Custom
{
	/**
	 * Must stay equal to the subtype the constructors assign (455).
	 */
	public static final int PARAMETER_SUBTYPE = 455;
	
	private static final Logger logger = Logger.getLogger(MotoNXPChangeEAS.class);

	// Parameter fields
	protected UnsignedShort opSpecID;
	protected UnsignedInteger accessPassword;
	protected Bit eASState;
	private BitList reserved;
	
	/**
	 * Constructor setting the vendor identifier and parameter subtype
	 */
	public MotoNXPChangeEAS()
	{
		// Seven bits, so that together with the one-bit eASState they make a full byte. Decode
		// only skips this width.
		reserved = new BitList(7);
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(455);
	};

	/**
	 * Constructor using the binary content of parameter
	 * @param binaryMessage
	 */
	public MotoNXPChangeEAS(LLRPBitList binaryMessage)
	{
		// reserved must exist before decodeBinary, because decoding steps past the gap using
		// reserved.length(). The vendor identifier and subtype are read from the bits.
		reserved = new BitList(7);
		decodeBinary(binaryMessage);
	};

	/**
	 * Constructor using XML message.
	 * @param element  xml element to construct parameter
	 * @throws InvalidLLRPMessageException 
	 */
	public MotoNXPChangeEAS(Element element) throws InvalidLLRPMessageException
	{
		// XML carries neither the vendor identifier nor the subtype, so they are fixed here before
		// the children are read.
		reserved = new BitList(7);
		vendorIdentifier = new UnsignedInteger(161);
		parameterSubtype = new UnsignedInteger(455);
		decodeXML(element);
	};	

	public MotoNXPChangeEAS(Custom custom)
	{
		reserved = new BitList(7);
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
		// Wire order is the header, opSpecID, accessPassword, eASState and then the reserved gap.
		// decodeBinarySpecific reads them back in the same order.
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
	
	
		
		if (eASState == null) logger.warn(" eASState not set");
		temp = eASState.encodeBinary();
		resultBits.append(temp);
	
	
		
		// The gap exists only in binary. It always follows eASState and has no getter, setter or
		// XML form.
		temp = reserved.encodeBinary();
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
		Element element = new Element(name, xsi);
		
		
		// All three fields are required. The first null one throws MissingParameterException, and
		// the reserved bits are not emitted.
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
	
	
		
		if (eASState != null)
		{
			element.addContent(eASState.encodeXML ("EASState", xsi));
		}
		else
		{
			logger.warn(" eASState not set");
			throw new MissingParameterException(" eASState not set");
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
		LLRPBitList temp = null;
		
		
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
	
	
	
		// eASState takes Bit.length() bits, and the 7 reserved bits that follow complete the byte.
		temp = resultBits.subList(currentIndex, Bit.length ());
		eASState = new Bit(temp);
		currentIndex += Bit.length ();/* eASState */
	
	
	
		// Skipped without reading, so the values of the reserved input bits are dropped.
		currentIndex += reserved.length ();/* reserved */

	}
	
	/**
	 * populate (decode) currentBinaryParamter to this LLRP Parameter instance (helper method)
	 */
	@Override
	public void decodeXML(Element element)throws InvalidLLRPMessageException
	{
		Element wrapper = null;
		
		// A missing child leaves its field unchanged, and encodeXML throws later if it is null.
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
	
	
		wrapper = element.getChild ("EASState", element.getNamespace());
		if (wrapper != null)
		{
			eASState = new Bit (wrapper);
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
	 * set this parameter's field eASState
	 * @param eASState_ variable where to set it from
	 */
	public void setEASState (Bit eASState_)
	{
		eASState = eASState_;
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
	 * get this parameter's field eASState
	 */
	public Bit getEASState()
	{
		return eASState;
	}
	
	
}

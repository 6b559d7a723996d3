package org.llrp.ltk.generated.custom.interfaces;

/**
 * Any class implementing this can sit in a field of this type and be encoded or decoded, in binary
 * or XML, without the caller knowing its concrete class.
 */
public interface MotoGenericParamSpec
{

	/**
	 * Interface fields are implicitly static and final, so this is one shared constant rather than
	 * per-object state.
	 */
	public String namespace = "moto";

	/**
	 * Encodes this parameter into an LLRPBitList that is part of a binary message.
	 * 
	 * @return the bit list representation of this parameter
	 */

	public org.llrp.ltk.types.LLRPBitList encodeBinary();

	/**
	 * Encodes the current Parameter as an XML Element.
	 * 
	 * @param name the element name
	 * @param namespace the namespace to be used
	 * @return an encoded Element
	 */

	public org.jdom.Content encodeXML(String name,	org.jdom.Namespace namespace);

	/**
	 * Decodes the current Parameter from an LLRPBitList byte array.
	 * 
	 * @param binaryMessage
	 *            the bit encoded data
	 */
	
	public void decodeBinary(org.llrp.ltk.types.LLRPBitList binaryMessage);

	/**
	 * Decodes the current Parameter from an XML Element in a structured way.
	 * 
	 * @param element
	 *            the Element to decode
	 * @throws InvalidLLRPMessageException
	 *             if some part of the XML file is missing or improper.
	 */
	
	public void decodeXML(org.jdom.Element element) throws org.llrp.ltk.exceptions.InvalidLLRPMessageException;
}

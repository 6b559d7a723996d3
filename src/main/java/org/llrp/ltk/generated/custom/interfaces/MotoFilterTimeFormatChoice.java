/*
 * Declares the contract implementers meet to encode themselves to, and decode themselves from,
 * LLRP bit lists and XML elements.
 */
package org.llrp.ltk.generated.custom.interfaces;

public interface MotoFilterTimeFormatChoice {

	/**
	 * Interface fields are implicitly static and final, so every implementer shares this constant.
	 */
	public String namespace = "moto";

	
	public org.llrp.ltk.types.LLRPBitList encodeBinary();


	public org.jdom.Content encodeXML(String name,	org.jdom.Namespace namespace);


	public void decodeBinary(org.llrp.ltk.types.LLRPBitList binaryMessage);

	
	public void decodeXML(org.jdom.Element element) throws org.llrp.ltk.exceptions.InvalidLLRPMessageException;

}

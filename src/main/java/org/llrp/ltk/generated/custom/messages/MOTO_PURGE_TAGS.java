/*
 * Models a vendor-custom LLRP request made of a one-bit flag, seven reserved bits, and any number
 * of EPCData parameters, in both binary and XML form. Binary encoding writes the vendor
 * identifier, subtype, flag byte, and the list entries in list order. Binary decoding reads those
 * fields back in the same order, then consumes EPCData parameters until the bits run out. XML
 * decoding requires the flag element and collects every EPCData child, and XML encoding requires
 * the flag and emits the list. getResponseType names the response message this request expects.
 */
package org.llrp.ltk.generated.custom.messages;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Custom message of vendor moto (subtype 3), answered by a MOTO_PURGE_TAGS_RESPONSE.
 */
public class MOTO_PURGE_TAGS extends org.llrp.ltk.types.LLRPMessage
{
        
    public final static org.llrp.ltk.types.UTF8String vendor = new org.llrp.ltk.types.UTF8String("moto");
	public final static org.llrp.ltk.types.UnsignedByte subtype = new org.llrp.ltk.types.UnsignedByte(Integer.valueOf(3).byteValue());
	public final static org.llrp.ltk.types.UnsignedInteger vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);

	private static final org.apache.log4j.Logger log = org.apache.log4j.Logger
			.getLogger(MOTO_PURGE_TAGS.class);

	/**
	 * Returned by getResponseType; it names the message type that answers this request.
	 */
	public final static String RESPONSETYPE = "MOTO_PURGE_TAGS_RESPONSE"; 

	private org.llrp.ltk.types.SignedByte messageSubtype;


	//Parameters
	protected org.llrp.ltk.types.Bit purgeTagEventStateOnly; 
	/**
	 * Pads the flag to a full byte. Decoding skips these seven bits without reading them.
	 */
	protected org.llrp.ltk.types.BitList reserved = new org.llrp.ltk.types.BitList( 7); 
     
	/**
	 * Starts empty, so an instance with no entries encodes an empty list rather than failing. The
	 * setter can replace it with null.
	 */
	private List<org.llrp.ltk.generated.parameters.EPCData> epcDataList = new LinkedList<org.llrp.ltk.generated.parameters.EPCData>();// 0-*

	public MOTO_PURGE_TAGS()
	{
		super();
	}

	/**
	 * Constructor to use when building a message from a LLRPBitList.
	 *
	 * @param bits
	 *            a org.llrp.ltk.types.LLRPBitList
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_PURGE_TAGS(org.llrp.ltk.types.LLRPBitList bits)throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(bits.toByteArray());
	}

	/**
	 * Constructor to use when building a message from a byte array.
	 *
	 * @param binary
	 *            a byte array.
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public MOTO_PURGE_TAGS(byte[] binary)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeBinary(binary);
	}

	public MOTO_PURGE_TAGS(org.jdom.Document doc)throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		super();
		this.decodeXML(doc);

	}

	/**
	 * The flag must be set before encoding, or the call on it fails. An empty list adds nothing
	 * after the flag byte.
	 */
	public org.llrp.ltk.types.LLRPBitList encodeBinarySpecific()
	{
		org.llrp.ltk.types.LLRPBitList bits = new org.llrp.ltk.types.LLRPBitList();
		// vendor is a constant and not initialized in constructor
		// subtype is a constant and not initialized in constructor
		bits.append(vendorIdentifier.encodeBinary());

		bits.append(subtype.encodeBinary());


		bits.append(this.purgeTagEventStateOnly.encodeBinary());

		bits.append(this.reserved.encodeBinary());
		java.util.Iterator<org.llrp.ltk.generated.parameters.EPCData> listIter = this.epcDataList.iterator();
		while (listIter.hasNext())
		{
			org.llrp.ltk.generated.parameters.EPCData listEntry = listIter.next();
			bits.append(listEntry.encodeBinary());
		}
		return bits;
	}

	public void decodeBinarySpecific(org.llrp.ltk.types.LLRPBitList bits)
	{
		int offset = 0;
		// vendor is a constant and not decoded
		offset += org.llrp.ltk.types.UnsignedInteger.length();
		// vendorIdentifier is constant and not decoded


		// Messagesubtype classname org.llrp.ltk.types.SignedByte
		this.messageSubtype = new org.llrp.ltk.types.SignedByte(
							bits.subList(						Integer.valueOf(offset), Integer.valueOf(org.llrp.ltk.types.SignedByte
								.length())));

		offset += org.llrp.ltk.types.SignedByte.length();

		// The flag is the first bit after the vendor identifier and subtype header.
		this.purgeTagEventStateOnly = new org.llrp.ltk.types.Bit(bits.subList(Integer.valueOf(offset), Integer.valueOf(org.llrp.ltk.types.Bit.length()))); 

		offset += org.llrp.ltk.types.Bit.length(); 

		offset += this.reserved.length();
		// Parameters
		org.llrp.ltk.types.LLRPNumberType parameterType;			
		int parameterLength;
		
		//Parameter LIST of ePCDataList org.llrp.ltk.generated.parameters.EPCData
		this.epcDataList = new LinkedList<org.llrp.ltk.generated.parameters.EPCData>();
		// Every remaining bit is treated as a sequence of EPCData parameters, so nothing may
		// follow the list.
		while(offset < bits.length())
		{
			// Each entry is read as a TLV header: the 10-bit type after 6 leading bits. The type
			// is not compared against EPCData.
			parameterType = new org.llrp.ltk.types.SignedShort(bits.subList(Integer.valueOf(offset+6), Integer.valueOf(10)));
			parameterLength = 8*new org.llrp.ltk.types.UnsignedShort(bits.subList(Integer.valueOf(offset+16), Integer.valueOf(org.llrp.ltk.types.UnsignedShort.length()))).toShort();
			// The length guard keeps the loop finite and inside the buffer. A zero length would
			// otherwise never advance the offset. For example, with 200 bits left, a length field
			// of 12 gives 96 bits and is accepted, while 30 gives 240 bits and throws.
			if (parameterLength <= 0 || parameterLength > bits.length() - offset)
				throw new org.llrp.ltk.exceptions.MissingParameterException(
						"EPCData parameter has invalid length " + parameterLength);
			this.epcDataList.add(new org.llrp.ltk.generated.parameters.EPCData(bits.subList(Integer.valueOf(offset), Integer.valueOf(parameterLength))));
			offset += parameterLength;
		}
	}

	/**
	 * Decode message content from an XML representation.
	 *
	 * @see org.jdom.Document
	 * @param doc	org.jdom.Document
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public void decodeXML(org.jdom.Document doc)
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		try
		{
			this.isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
			org.jdom.Element root = doc.getRootElement();
			
			// BEGIN ATTRIBUTE VERSION:
			String ver = root.getAttributeValue("Version");
			if (ver != null)
			{
				org.llrp.ltk.types.BitList vers = new org.llrp.ltk.types.BitList(
						3);
				vers.setValue(new Integer(ver));
				this.version = vers;
			}
			else
				this.version = new org.llrp.ltk.types.BitList(Integer.valueOf(0),
						Integer.valueOf(0), Integer.valueOf(1));
			// END ATTRIBUTE VERSION:
			// BEGIN ATTRIBUTE MESSAGEID:
			this.messageID = new org.llrp.ltk.types.UnsignedInteger(root
					.getAttributeValue("MessageID"));
			// END ATTRIBUTE MESSAGEID:

			org.jdom.Element purgeTagEventsOnlyElement = (org.jdom.Element) root
					.getChild("PurgeTagEventStateOnly", root.getNamespace());
			// The flag element is mandatory: if it is absent, a warning is logged and decoding
			// fails with InvalidLLRPMessageException.
			if (purgeTagEventsOnlyElement != null)
				this.purgeTagEventStateOnly = new org.llrp.ltk.types.Bit(purgeTagEventsOnlyElement);
			else
			{
				log.warn("Element purgeTagEventStateOnly not provided in xml as child of " + root.getName());
				throw new org.llrp.ltk.exceptions.MissingParameterException("Element purgeTagEventStateOnly not provided");
			}

			

			// Every EPCData child in the root namespace is collected in document order, and zero
			// matches leaves an empty list.
			List<org.jdom.Element> epcDataListList = root.getChildren("EPCData", root.getNamespace());

			// A fresh list replaces the old one, so entries from an earlier decode or from
			// addToEPCDataList are discarded.
			this.epcDataList = new LinkedList<org.llrp.ltk.generated.parameters.EPCData>();
			Iterator<org.jdom.Element> epcDataListIter = epcDataListList.iterator();
			while (epcDataListIter.hasNext())
			{
				org.jdom.Element epcDataListElement = epcDataListIter.next();
				this.epcDataList.add(new org.llrp.ltk.generated.parameters.EPCData(epcDataListElement));
			}

		}
		catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}

	}

	

	/**
	 * Encode an XML representation.
	 *
	 * @see org.jdom.Document
	 * @return the initialized document (UTF-8 encoded XML).
	 * @throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	 */
	public org.jdom.Document encodeXML()
			throws org.llrp.ltk.exceptions.InvalidLLRPMessageException
	{
		org.jdom.Document doc;
		boolean valid;
		try
		{
			org.jdom.Namespace defaultNamespace = org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
			org.jdom.Element rootElement = new org.jdom.Element("MOTO_PURGE_TAGS", defaultNamespace);
			
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("llrp", "http://www.llrp.org/ltk/schema/core/encoding/xml/1.0"));
			rootElement.addNamespaceDeclaration(org.jdom.Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1"));


			// BEGIN ATTRIBUTE version
			if (this.version != null)
			{
				rootElement.setAttribute("Version", this.version.toInteger()
						.toString());
			}
			else
				throw new org.llrp.ltk.exceptions.MissingParameterException("Version not set");
			// END ATTRIBUTE version
			// BEGIN ATTRIBUTE messageID
			if (this.messageID != null)
			{
				rootElement.setAttribute("MessageID", this.messageID.toString(10));
			}
			else
				throw new org.llrp.ltk.exceptions.MissingParameterException("MessageID not set");
			// END ATTRIBUTE messageID
 
			
			// BEGIN ELEMENT PurgeTagEventStateOnly
			if(this.purgeTagEventStateOnly != null)
				rootElement.addContent(this.purgeTagEventStateOnly.encodeXML( "PurgeTagEventStateOnly",defaultNamespace));		
			else
				{
					log.warn(" purgeTagEventStateOnly not set");
					// The message text includes a leading space, so callers see it that way in the
					// InvalidLLRPMessageException.
					throw new org.llrp.ltk.exceptions.MissingParameterException(" purgeTagEventStateOnly not set");
				}
			// END ELEMENT purgeTagEventStateOnly

			
			// BEGIN ELEMENT ePCDataList
			if(this.epcDataList != null)
			{
				java.util.Iterator<org.llrp.ltk.generated.parameters.EPCData> listIter = this.epcDataList.iterator();
				while (listIter.hasNext())
				{
					org.llrp.ltk.generated.parameters.EPCData listItem = listIter.next();
					// The element name is the class name with its package prefix removed, so each
					// entry becomes an EPCData element.
					rootElement.addContent(listItem.encodeXML( listItem.getClass().getName().replaceAll(listItem.getClass().getPackage().getName()+".", ""),defaultNamespace));
				}
			}
			else
				log.info("ePCDataList not set");
			
			// END ELEMENT ePCDataList
			


			doc = new org.jdom.Document(rootElement);
			valid = isValidXMLMessage(doc, "org/llrp/ltk/generated/custom/llrp-1x0.xsd");
		} catch (IllegalArgumentException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		} catch (org.llrp.ltk.exceptions.MissingParameterException e)
		{
			throw new org.llrp.ltk.exceptions.InvalidLLRPMessageException(e.getMessage());
		}
		// As in the other encoders here, a schema failure returns null instead of throwing.
		if (valid)
			return doc;
		return null;
	}


	public void setPurgeTagEventStateOnly (org.llrp.ltk.types.Bit  purgeTagEventStateOnly)
	{
		this.purgeTagEventStateOnly = purgeTagEventStateOnly;		
	}

	public void setEPCDataList (List<org.llrp.ltk.generated.parameters.EPCData> epcDataList)
	{
		// The caller's list is stored as given, so later changes the caller makes to it show up in
		// this message.
		this.epcDataList = epcDataList;		
	}

	public org.llrp.ltk.types.Bit getPurgeTagEventStateOnly()
	{
		return this.purgeTagEventStateOnly;
	}		

	public List<org.llrp.ltk.generated.parameters.EPCData> getEPCDataList()
	{
		return this.epcDataList;
	}
 
	/**
	 * This recreates the list when a null was set through setEPCDataList, so adding always works.
	 * Each entry is appended at the end, which keeps encoding order.
	 */
	public void addToEPCDataList(org.llrp.ltk.generated.parameters.EPCData epcData)
	{
		if(epcDataList == null)
		{
			this.epcDataList = new LinkedList<org.llrp.ltk.generated.parameters.EPCData> ();
		}
		this.epcDataList.add(epcData);
	}	
	public String getResponseType()
	{
		return RESPONSETYPE;
	}

	public String getName()
	{
		return "MOTO_PURGE_TAGS";
	}

	public org.llrp.ltk.types.SignedShort getTypeNum()
	{
		return new org.llrp.ltk.types.SignedShort(1023);
	}

	/**
	 * This is null unless the instance came from binary decoding.
	 */
	public org.llrp.ltk.types.SignedByte getMessageSubtype()
	{
		return this.messageSubtype;
	}



}

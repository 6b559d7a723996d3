/*
 * Models a vendor custom LLRP parameter with vendor identifier 161 and subtype 711 whose only
 * payload is a 16-bit brand ID. It converts between that field and LLRP bits (vendor identifier,
 * subtype, brand ID, in that order), and between that field and a JDOM element with a BrandID
 * child. Instances can be built empty, from bits, from XML, or by reading a generic Custom's bits
 * again.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;

public class NXPBrandIDCheckConfig extends Custom{

	/**
	 * Kept equal to the 711 that the constructors hard-code. They don't use this constant, so both
	 * must change together.
	 */
	public static final int PARAMETER_SUBTYPE = 711;
	private static final Logger logger = Logger.getLogger(org.llrp.ltk.generated.custom.parameters.NXPBrandIDCheckConfig.class);
	protected org.llrp.ltk.types.UnsignedShort brandID;

	/**
	 * brandID is left null here and must be set before encoding.
	 */
	public NXPBrandIDCheckConfig()
	{
		vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
		parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(711);
	}

    /**
    *
    * Create Parameter from a LLRPBinary String
    *
    * @param binaryString LLRP Parameter binary encoded
    *
    */

    public NXPBrandIDCheckConfig(LLRPBitList binaryString)
    {
        // The header fields are not preset, since decodeBinarySpecific reads them from the bits.
        decodeBinary(binaryString);
    }

    /**
    *
    * Create Parameter from a JDOM Element
    *
    * @param element JDOM Element form which Parameter gets
    *                filled.
    * @throws InvalidLLRPMessageException
    */
    public NXPBrandIDCheckConfig(Element element) throws InvalidLLRPMessageException
    {
        // Preset because decodeXML reads only the BrandID child.
        vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
        parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(711);
        decodeXML(element);
    }
    public NXPBrandIDCheckConfig(Custom p)
    {
        // Encodes the generic Custom to bits and decodes them with this parameter's layout.
        this.decodeBinary(p.encodeBinary());
    }

    public static java.lang.Integer length()
    {
        Integer length = 0;
        return length;
    }

    /**
    * @return bit list containing data of parameter
    */
    public LLRPBitList encodeBinarySpecific()
    {
        LLRPBitList bitList = new LLRPBitList();

        if (vendorIdentifier == null)
            logger.warn(" vendorIdentifier not set");
        bitList.append(vendorIdentifier.encodeBinary());
        if (parameterSubtype == null)
            logger.warn(" parameterSubtype not set");
        bitList.append(parameterSubtype.encodeBinary());

        if(brandID == null)
        {
            logger.warn(" brandID not set");
        }
        bitList.append(brandID.encodeBinary());



        return bitList;
    }

    public Content encodeXML(String namespace, Namespace defaultNamespace)
    {
        // The defaultNamespace argument is unused. The first argument becomes the element's name,
        // placed in the "moto" namespace. A null brandID is logged and thrown as an unchecked
        // MissingParameterException.
        Namespace customNamespace = Namespace.getNamespace("moto",
        "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(namespace, customNamespace);


        if (brandID != null)
            element.addContent(brandID.encodeXML("BrandID", customNamespace));
        else
        {
            logger.warn(" brandID not set");
            throw new org.llrp.ltk.exceptions.MissingParameterException(" brandID not set" );
        }

        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binaryString)
    {
        // Bit offset into the body. Vendor identifier and subtype each take one UnsignedInteger
        // width, and brandID then takes 16 bits.
        int currentIndex = 0;
        vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(
            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();
        parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(
            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();

        brandID = new org.llrp.ltk.types.UnsignedShort(
                        binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedShort.length()));
        currentIndex += org.llrp.ltk.types.UnsignedShort.length();

    }

    /**
    * @param element JDOM Element from which the
    *                Parameter is created
    */
    public void decodeXML (Element element)
    throws InvalidLLRPMessageException
    {
        Element subElement = null;
        // A missing BrandID child in the element's own namespace leaves brandID unchanged.
        subElement = element.getChild("BrandID", element.getNamespace());
        if ( subElement != null )
		    brandID = new org.llrp.ltk.types.UnsignedShort(subElement);


    }

    public void setBrandID(
        org.llrp.ltk.types.UnsignedShort brandID)
    {
        this.brandID = brandID;
    }
    public org.llrp.ltk.types.UnsignedShort getBrandID()
    {
        return brandID;
    }


    public String getName()
    {
        return "$parameter.Name";
    }

}

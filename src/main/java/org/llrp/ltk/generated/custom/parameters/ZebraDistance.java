/*
 * Models a vendor custom LLRP parameter with vendor identifier 161 and subtype 804 whose only
 * payload is one unsigned integer named value. The binary form is vendor identifier, subtype, then
 * value, each one UnsignedInteger wide. The XML form is an element with a Value child. Instances
 * can be built empty, from bits, from a JDOM element, or by reading a generic Custom's bits again.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;

public class ZebraDistance extends Custom{

	/**
	 * Equal to the 804 hard-coded in the constructors, which do not refer to this constant, so
	 * both must change together.
	 */
	public static final int PARAMETER_SUBTYPE = 804;
	private static final Logger logger = Logger.getLogger(org.llrp.ltk.generated.custom.parameters.ZebraDistance.class);
	protected org.llrp.ltk.types.UnsignedInteger value;

	/**
	 * value is left null here and must be set before either encoder runs.
	 */
	public ZebraDistance()
	{
		vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
		parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(804);
	}

    /**
    *
    * Create Parameter from a LLRPBinary String
    *
    * @param binaryString LLRP Parameter binary encoded
    *
    */

    public ZebraDistance(LLRPBitList binaryString)
    {
        // The header fields are read from the bits by decodeBinarySpecific, so none are preset
        // here.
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
    public ZebraDistance(Element element) throws InvalidLLRPMessageException
    {
        // Preset because decodeXML fills only value.
        vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
        parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(804);
        decodeXML(element);
    }
    public ZebraDistance(Custom p)
    {
        // Encodes the generic Custom again and decodes those bits with this layout.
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

        if(value == null)
        {
            logger.warn(" value not set");
        }
        bitList.append(value.encodeBinary());



        return bitList;
    }

    public Content encodeXML(String namespace, Namespace defaultNamespace)
    {
        // defaultNamespace is not used. The element, named by the first argument, goes in the
        // "moto" namespace. A null value is logged and raised as an unchecked
        // MissingParameterException.
        Namespace customNamespace = Namespace.getNamespace("moto",
        "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(namespace, customNamespace);


        if (value != null)
            element.addContent(value.encodeXML("Value", customNamespace));
        else
        {
            logger.warn(" value not set");
            throw new org.llrp.ltk.exceptions.MissingParameterException(" value not set" );
        }

        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binaryString)
    {
        // Three fixed UnsignedInteger fields follow each other, so value starts after two
        // UnsignedInteger widths.
        int currentIndex = 0;
        vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(
            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();
        parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(
            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();

        value = new org.llrp.ltk.types.UnsignedInteger(
                        binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();

    }

    /**
    * @param element JDOM Element from which the
    *                Parameter is created
    */
    public void decodeXML (Element element)
    throws InvalidLLRPMessageException
    {
        Element subElement = null;
        // A missing Value child in the element's own namespace leaves value unchanged.
        subElement = element.getChild("Value", element.getNamespace());
        if ( subElement != null )
		    value = new org.llrp.ltk.types.UnsignedInteger(subElement);


    }

    public void setValue(
        org.llrp.ltk.types.UnsignedInteger value)
    {
        this.value = value;
    }
    public org.llrp.ltk.types.UnsignedInteger getValue()
    {
        return value;
    }


    public String getName()
    {
        return "$parameter.Name";
    }

}

/*
 * Models a vendor custom LLRP parameter with vendor identifier 161 and subtype 488 that holds one
 * variable-length array of 16-bit values named QT_Control. Its binary form is vendor identifier,
 * subtype, then the array with its 16-bit count prefix. Its XML form is an element with a
 * QT_Control child. Instances can be built empty, from bits, from a JDOM element, or by reading a
 * generic Custom's bits again.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;

public class QTData extends Custom{

	/**
	 * Must match the 488 hard-coded in the constructors, which do not read this constant.
	 */
	public static final int PARAMETER_SUBTYPE = 488;
	private static final Logger logger = Logger.getLogger(org.llrp.ltk.generated.custom.parameters.QTData.class);
	protected org.llrp.ltk.types.UnsignedShortArray_HEX qT_Control;

	/**
	 * qT_Control stays null until set, and both encoders require it.
	 */
	public QTData()
	{
		vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
		parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(488);
	}

    /**
    *
    * Create Parameter from a LLRPBinary String
    *
    * @param binaryString LLRP Parameter binary encoded
    *
    */

    public QTData(LLRPBitList binaryString)
    {
        // The header fields are not preset, because decodeBinarySpecific reads them from the bits.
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
    public QTData(Element element) throws InvalidLLRPMessageException
    {
        // Preset because decodeXML reads only the QT_Control child.
        vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(161);
        parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(488);
        decodeXML(element);
    }
    public QTData(Custom p)
    {
        // Encodes the generic Custom to bits and decodes those bits with this class's layout.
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

        if(qT_Control == null)
        {
            logger.warn(" qT_Control not set");
        }
        bitList.append(qT_Control.encodeBinary());



        return bitList;
    }

    public Content encodeXML(String namespace, Namespace defaultNamespace)
    {
        // defaultNamespace is ignored and the "moto" namespace is used, with the first argument as
        // the element name. A null array is logged and thrown as an unchecked
        // MissingParameterException.
        Namespace customNamespace = Namespace.getNamespace("moto",
        "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element element = new Element(namespace, customNamespace);


        if (qT_Control != null)
            element.addContent(qT_Control.encodeXML("QT_Control", customNamespace));
        else
        {
            logger.warn(" qT_Control not set");
            throw new org.llrp.ltk.exceptions.MissingParameterException(" qT_Control not set" );
        }

        return element;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList binaryString)
    {
        int currentIndex = 0;
        vendorIdentifier = new org.llrp.ltk.types.UnsignedInteger(
            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();
        parameterSubtype = new org.llrp.ltk.types.UnsignedInteger(
            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedInteger.length()));
        currentIndex += org.llrp.ltk.types.UnsignedInteger.length();

        // The array's count is read at the current index without moving it. The span is the 16-bit
        // prefix plus 16 bits per entry, so a count of 3 gives 16 + 3 × 16 = 64 bits. Every width
        // is a multiple of 16, so no byte padding is needed. The array constructor is given the
        // whole span, prefix included.
        int qT_ControlLength = org.llrp.ltk.types.UnsignedShort.length()
                        + new org.llrp.ltk.types.UnsignedShort(
                            binaryString.subList(currentIndex, org.llrp.ltk.types.UnsignedShort.length())).toInteger()
                        * org.llrp.ltk.types.UnsignedShort.length();
        qT_Control = new org.llrp.ltk.types.UnsignedShortArray_HEX(
                        binaryString.subList(currentIndex, qT_ControlLength));
        currentIndex += qT_ControlLength;

    }

    /**
    * @param element JDOM Element from which the
    *                Parameter is created
    */
    public void decodeXML (Element element)
    throws InvalidLLRPMessageException
    {
        Element subElement = null;
        // A missing QT_Control child in the element's own namespace leaves the field as it was.
        subElement = element.getChild("QT_Control", element.getNamespace());
        if ( subElement != null )
		    qT_Control = new org.llrp.ltk.types.UnsignedShortArray_HEX(subElement);


    }

    public void setQT_Control(
        org.llrp.ltk.types.UnsignedShortArray_HEX qT_Control)
    {
        this.qT_Control = qT_Control;
    }
    public org.llrp.ltk.types.UnsignedShortArray_HEX getQT_Control()
    {
        return qT_Control;
    }


    public String getName()
    {
        return "$parameter.Name";
    }

}

/*
 * Holds an antenna stop condition as an LLRP Custom parameter with vendor identifier 161 and
 * subtype 704. The condition is a trigger type taken from MotAntennaStopTriggerType plus a 16-bit
 * condition value. Instances come from the setters, a bit list or an XML element, and are written
 * out by encodeBinarySpecific or encodeXML. Both binary methods use the order vendor identifier,
 * subtype, trigger, value. The width of the trigger slice is whatever
 * MotAntennaStopTriggerType.length() returns.
 */
package org.llrp.ltk.generated.custom.parameters;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotAntennaStopTriggerType;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**
 * AntennaStopCondition
 */

public class MotoAntennaStopCondition extends Custom {
    /** Subtypeid */
    public final static int PARAMETER_SUBTYPE = 704;

	private static final Logger logger = Logger.getLogger(MotoAntennaStopCondition.class);

    /**
     * Both fields stay null until set or decoded, and encodeXML rejects either one while it is
     * null.
     */
    protected MotAntennaStopTriggerType antennaStopTrigger;
    protected UnsignedShort antennaStopConditionValue;

    /**
     * Only the header is preset; the trigger and the value still need setting before encoding.
     */
    public MotoAntennaStopCondition() {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(704);
    }
    
    /**
     * The header values are not preset, because decodeBinarySpecific reads them from the bits.
     */
    public MotoAntennaStopCondition(LLRPBitList bits) {
        super();
        decodeBinary(bits);
    }

    /**
     * Presets the header values because decodeXML fills only the trigger and the value.
     */
    public MotoAntennaStopCondition(Element element) throws InvalidLLRPMessageException {
        super();
        vendorIdentifier = new UnsignedInteger(161);
        parameterSubtype = new UnsignedInteger(704);
        decodeXML(element);
    }

    /**
     * Copies p by encoding it to bits and decoding them, so the header values come from p.
     */
    public MotoAntennaStopCondition(Custom p) {
        super();
        LLRPBitList bits = p.encodeBinary();
        decodeBinary(bits);
    }

	public static Integer length() {
        int length = 0;        return length;
    }

    @Override
    public LLRPBitList encodeBinarySpecific() {
        // Writes the header, then the trigger before the value, which is the order
        // decodeBinarySpecific reads them in.
        LLRPBitList result = new LLRPBitList();
        if (vendorIdentifier == null) {
            logger.warn(" vendorIdentifier not set");
        }
        result.append(vendorIdentifier.encodeBinary());

        if (parameterSubtype == null) {
            logger.warn(" parameterSubtype not set");
        }
        result.append(parameterSubtype.encodeBinary());

        if (antennaStopTrigger == null ) {
            logger.warn(" antennaStopTrigger not set");
        } 
        result.append(antennaStopTrigger.encodeBinary());
        if (antennaStopConditionValue == null ) {
            logger.warn(" antennaStopConditionValue not set");
        } 
        result.append(antennaStopConditionValue.encodeBinary());
        return result;
    }

    @Override
    public Content encodeXML(String name, Namespace ns) { 
        // Uses a fixed namespace for the element rather than ns, and throws at the first null
        // field, with the trigger checked first.
        Namespace defaultNs=Namespace.getNamespace("moto","http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
        Element result = new Element(name, defaultNs);

        // antennaStopTrigger
        if (antennaStopTrigger != null ){
            result.addContent(antennaStopTrigger.encodeXML("AntennaStopTrigger",defaultNs));
        }else{
            logger.warn(" antennaStopTrigger not set");
            throw new MissingParameterException(" antennaStopTrigger not set");
        }
        // antennaStopConditionValue
        if (antennaStopConditionValue != null ){
            result.addContent(antennaStopConditionValue.encodeXML("AntennaStopConditionValue",defaultNs));
        }else{
            logger.warn(" antennaStopConditionValue not set");
            throw new MissingParameterException(" antennaStopConditionValue not set");
        }

        return result;
    }

    @Override
    protected void decodeBinarySpecific(LLRPBitList bits) {
        // After the two 32-bit header values, the trigger is read at bit 64 using
        // MotAntennaStopTriggerType.length() bits. The value follows at bit 64 plus that length,
        // so changing the trigger type's width moves the value's position.
        int offset = 0;
        vendorIdentifier = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        parameterSubtype = new UnsignedInteger(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedInteger.length())));

        offset+= UnsignedInteger.length();

        antennaStopTrigger = new MotAntennaStopTriggerType(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(MotAntennaStopTriggerType.length())));

        offset+= MotAntennaStopTriggerType.length();

        antennaStopConditionValue = new UnsignedShort(bits.subList(Integer.valueOf(offset), 
                Integer.valueOf(UnsignedShort.length())));

        offset+= UnsignedShort.length();

    }

    @Override
    public void decodeXML(Element element) throws InvalidLLRPMessageException {
        Element subElement = null;

        // The trigger child is converted by the enumeration's own element constructor, and
        // children are looked up in the parent's namespace. An absent child leaves its field
        // unchanged.
        subElement = element.getChild("AntennaStopTrigger",element.getNamespace());
        if (subElement != null) {
            antennaStopTrigger = new MotAntennaStopTriggerType(subElement);
        }

        subElement = element.getChild("AntennaStopConditionValue",element.getNamespace());
        if (subElement != null) {
            antennaStopConditionValue = new UnsignedShort(subElement);
        }

    }

    @Override
    public String getName(){
        return "$parameter.Name";
    }

    public void setAntennaStopTrigger(MotAntennaStopTriggerType value) {
        this.antennaStopTrigger = value;
    }

    public void setAntennaStopConditionValue(UnsignedShort value) {
        this.antennaStopConditionValue = value;
    }

    public MotAntennaStopTriggerType getAntennaStopTrigger() {
        return this.antennaStopTrigger;
    }

    public UnsignedShort getAntennaStopConditionValue() {
        return this.antennaStopConditionValue;
    }

}

/*
 * Holds a vendor-specific custom LLRP capabilities parameter: a version number followed by six
 * one-bit capability flags and two reserved bits. It converts this between the LTK bit-list form
 * and a JDOM element. The binary form is the vendor identifier, the parameter subtype, version,
 * the six flags in declaration order, then the reserved bits, so the flags and padding together
 * fill eight bits after version. encodeBinarySpecific and decodeBinarySpecific walk the fields in
 * the same sequence. The XML form lists Version and the six flags, each required by encodeXML. The
 * empty and XML constructors fix the identifiers, which the XML form does not carry.
 */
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

public class MotoGeneralCapabilities extends Custom {
	/**
	 * Must equal the value the constructors store in parameterSubtype, 1 in each of them.
	 */
	public final static int PARAMETER_SUBTYPE = 1;
	private static final Logger logger = Logger.getLogger(MotoGeneralCapabilities.class);

	/**
	 * Version number sent ahead of the flags; it is an UnsignedInteger in both the binary and XML
	 * forms.
	 */
	protected UnsignedInteger version;

	/**
	 * Each capability is held as one Bit, set from one binary bit or one XML child of the same
	 * name.
	 */
	protected Bit canGetGeneralParams;

	protected Bit canReportPartNumber;

	protected Bit canReportRadioVersion;

	protected Bit canSupportRadioPowerState;

	protected Bit canSupportRadioTransmitDelay;

	protected Bit canSupportZebraTrigger;


	/**
	 * Two reserved bits with no accessor, sized so that the six flags plus padding make eight
	 * bits; they are appended on encode and skipped on decode.
	 */
	private BitList reservedBits = new BitList(2);


	/**
	 * Constructor to build an empty object
	 */
	public MotoGeneralCapabilities(){
		super();
	
		// The empty object starts with this type's identifiers; version and all six flags still
		// have to be set before encoding.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(1);

	}
	/**
	 * Constructor to build object from binary source
	 * @param list binary encoded message part
	 */
	public MotoGeneralCapabilities(LLRPBitList list){
		super();
		// No identifiers are preset, since decodeBinarySpecific reads them from the start of the
		// bits.
		decodeBinary(list);
	}
	/**
	 * Constructor to build object from xml description
	 * @param element xml Element describing this object
	 */
	public MotoGeneralCapabilities(Element element) throws InvalidLLRPMessageException{
		super();
		
		// decodeXML never reads identifiers, so they are fixed here before it runs.
		this.vendorIdentifier = new UnsignedInteger(161);
		this.parameterSubtype = new UnsignedInteger(1);

		decodeXML(element);
	}
	
	
	public MotoGeneralCapabilities (Custom p) {
		super();
		// Re-reads p's whole binary encoding with this class's layout, turning a generic Custom
		// into this type.
		decodeBinary(p.encodeBinary());
	}

	public static Integer length(){
		return 0;
	}
	
	public LLRPBitList encodeBinarySpecific(){
		LLRPBitList b = new LLRPBitList();
		if(this.vendorIdentifier == null){
			logger.warn(" vendorIdentifier not set");
		}
		b.append(this.vendorIdentifier.encodeBinary());
		if(this.parameterSubtype == null){
			logger.warn(" parameterSubtype not set");
		}
		b.append(this.parameterSubtype.encodeBinary());
		if(this.version == null){
			logger.warn(" version not set");
		}
		// The version goes before the flags, and the decoder expects it at the same place.
		b.append(this.version.encodeBinary());
		if(this.canGetGeneralParams == null){
			logger.warn(" canGetGeneralParams not set");
		}
		// The flags are appended one bit each, in the same order that decodeBinarySpecific reads
		// them; swapping two lines here would swap their meaning on the other side.
		b.append(this.canGetGeneralParams.encodeBinary());
		if(this.canReportPartNumber == null){
			logger.warn(" canReportPartNumber not set");
		}
		b.append(this.canReportPartNumber.encodeBinary());
		if(this.canReportRadioVersion == null){
			logger.warn(" canReportRadioVersion not set");
		}
		b.append(this.canReportRadioVersion.encodeBinary());
		if(this.canSupportRadioPowerState == null){
			logger.warn(" canSupportRadioPowerState not set");
		}
		b.append(this.canSupportRadioPowerState.encodeBinary());
		if(this.canSupportRadioTransmitDelay == null){
			logger.warn(" canSupportRadioTransmitDelay not set");
		}
		b.append(this.canSupportRadioTransmitDelay.encodeBinary());
		if(this.canSupportZebraTrigger == null){
			logger.warn(" canSupportZebraTrigger not set");
		}
		b.append(this.canSupportZebraTrigger.encodeBinary());
		// Padding goes last, after the sixth flag, completing the eight bits that follow version.
		b.append(this.reservedBits.encodeBinary());
		return b;
	}
	
	
	public Content encodeXML(String name, Namespace ns){
		// All children are written in this fixed prefixed namespace, and the ns argument is not
		// used.
		Namespace __default_ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
		
		Element element = new Element(name, __default_ns);
		// Checks run in field order, so the first null field found, starting with version, decides
		// which MissingParameterException is thrown; nothing after it is written.
		if(this.version != null){
			element.addContent(this.version.encodeXML("Version", __default_ns));
		}else{
			  logger.warn(" version not set");
			throw(new MissingParameterException(" version not set"));
		}
		if(this.canGetGeneralParams != null){
			element.addContent(this.canGetGeneralParams.encodeXML("CanGetGeneralParams", __default_ns));
		}else{
			  logger.warn(" canGetGeneralParams not set");
			throw(new MissingParameterException(" canGetGeneralParams not set"));
		}
		if(this.canReportPartNumber != null){
			element.addContent(this.canReportPartNumber.encodeXML("CanReportPartNumber", __default_ns));
		}else{
			  logger.warn(" canReportPartNumber not set");
			throw(new MissingParameterException(" canReportPartNumber not set"));
		}
		if(this.canReportRadioVersion != null){
			element.addContent(this.canReportRadioVersion.encodeXML("CanReportRadioVersion", __default_ns));
		}else{
			  logger.warn(" canReportRadioVersion not set");
			throw(new MissingParameterException(" canReportRadioVersion not set"));
		}
		if(this.canSupportRadioPowerState != null){
			element.addContent(this.canSupportRadioPowerState.encodeXML("CanSupportRadioPowerState", __default_ns));
		}else{
			  logger.warn(" canSupportRadioPowerState not set");
			throw(new MissingParameterException(" canSupportRadioPowerState not set"));
		}
		if(this.canSupportRadioTransmitDelay != null){
			element.addContent(this.canSupportRadioTransmitDelay.encodeXML("CanSupportRadioTransmitDelay", __default_ns));
		}else{
			  logger.warn(" canSupportRadioTransmitDelay not set");
			throw(new MissingParameterException(" canSupportRadioTransmitDelay not set"));
		}
		if(this.canSupportZebraTrigger != null){
			element.addContent(this.canSupportZebraTrigger.encodeXML("CanSupportZebraTrigger", __default_ns));
		}else{
			  logger.warn(" canSupportZebraTrigger not set");
			throw(new MissingParameterException(" canSupportZebraTrigger not set"));
		}
		return element;
	}
	
	

	
	protected void decodeBinarySpecific(LLRPBitList binaryString){
		// cursor is a bit offset; after the two identifiers and version, each flag advances it by
		// Bit.length().
		int cursor = 0;
		this.vendorIdentifier = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.parameterSubtype = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		this.version = new UnsignedInteger(binaryString.subList(cursor, UnsignedInteger.length()));
		cursor += UnsignedInteger.length();
		// The first flag read is the first bit after version, matching the first flag appended by
		// the encoder.
		this.canGetGeneralParams = new Bit(binaryString.subList(cursor, Bit.length()));
		cursor += Bit.length();
		this.canReportPartNumber = new Bit(binaryString.subList(cursor, Bit.length()));
		cursor += Bit.length();
		this.canReportRadioVersion = new Bit(binaryString.subList(cursor, Bit.length()));
		cursor += Bit.length();
		this.canSupportRadioPowerState = new Bit(binaryString.subList(cursor, Bit.length()));
		cursor += Bit.length();
		this.canSupportRadioTransmitDelay = new Bit(binaryString.subList(cursor, Bit.length()));
		cursor += Bit.length();
		this.canSupportZebraTrigger = new Bit(binaryString.subList(cursor, Bit.length()));
		cursor += Bit.length();
		// reserved bits are skipped, not decoded
		cursor += this.reservedBits.length();
		}
	public void decodeXML(Element element)throws InvalidLLRPMessageException{
		
		// Children are looked up in the element's own namespace, as encodeXML writes them.
		Element version_element = element.getChild("Version", element.getNamespace());
		if(version_element !=null){
			// Only present children overwrite fields; a missing one leaves its field as it was,
			// null on a fresh object, so encodeXML will later throw for it.
			this.version = new UnsignedInteger(version_element);
		}

		

		Element canGetGeneralParams_element = element.getChild("CanGetGeneralParams", element.getNamespace());
		if(canGetGeneralParams_element !=null){
			this.canGetGeneralParams = new Bit(canGetGeneralParams_element);
		}

		

		Element canReportPartNumber_element = element.getChild("CanReportPartNumber", element.getNamespace());
		if(canReportPartNumber_element !=null){
			this.canReportPartNumber = new Bit(canReportPartNumber_element);
		}

		

		Element canReportRadioVersion_element = element.getChild("CanReportRadioVersion", element.getNamespace());
		if(canReportRadioVersion_element !=null){
			this.canReportRadioVersion = new Bit(canReportRadioVersion_element);
		}

		

		Element canSupportRadioPowerState_element = element.getChild("CanSupportRadioPowerState", element.getNamespace());
		if(canSupportRadioPowerState_element !=null){
			this.canSupportRadioPowerState = new Bit(canSupportRadioPowerState_element);
		}

		

		Element canSupportRadioTransmitDelay_element = element.getChild("CanSupportRadioTransmitDelay", element.getNamespace());
		if(canSupportRadioTransmitDelay_element !=null){
			this.canSupportRadioTransmitDelay = new Bit(canSupportRadioTransmitDelay_element);
		}

		

		Element canSupportZebraTrigger_element = element.getChild("CanSupportZebraTrigger", element.getNamespace());
		if(canSupportZebraTrigger_element !=null){
			this.canSupportZebraTrigger = new Bit(canSupportZebraTrigger_element);
		}

		
	}
	
	public String getName(){
		return "$parameter.Name";
	};
	
	/**
	 * Setters store the reference as given; none check for null, so clearing a field this way
	 * makes encodeXML throw for it.
	 */
	public void setVersion(UnsignedInteger version){
		this.version = version;
	}
	public void setCanGetGeneralParams(Bit canGetGeneralParams){
		this.canGetGeneralParams = canGetGeneralParams;
	}
	public void setCanReportPartNumber(Bit canReportPartNumber){
		this.canReportPartNumber = canReportPartNumber;
	}
	public void setCanReportRadioVersion(Bit canReportRadioVersion){
		this.canReportRadioVersion = canReportRadioVersion;
	}
	public void setCanSupportRadioPowerState(Bit canSupportRadioPowerState){
		this.canSupportRadioPowerState = canSupportRadioPowerState;
	}
	public void setCanSupportRadioTransmitDelay(Bit canSupportRadioTransmitDelay){
		this.canSupportRadioTransmitDelay = canSupportRadioTransmitDelay;
	}
	public void setCanSupportZebraTrigger(Bit canSupportZebraTrigger){
		this.canSupportZebraTrigger = canSupportZebraTrigger;
	}
	
	/**
	 * Getters return the stored reference, null if the field was never set or decoded.
	 */
	public UnsignedInteger getVersion(){
		return this.version;
	}
	
	
	public Bit getCanGetGeneralParams(){
		return this.canGetGeneralParams;
	}
	
	
	public Bit getCanReportPartNumber(){
		return this.canReportPartNumber;
	}
	
	
	public Bit getCanReportRadioVersion(){
		return this.canReportRadioVersion;
	}
	
	
	public Bit getCanSupportRadioPowerState(){
		return this.canSupportRadioPowerState;
	}
	
	
	public Bit getCanSupportRadioTransmitDelay(){
		return this.canSupportRadioTransmitDelay;
	}
	
	
	/**
	 * Returns the last of the six flags, read from the bit just before the reserved bits.
	 */
	public Bit getCanSupportZebraTrigger(){
		return this.canSupportZebraTrigger;
	}
	
}

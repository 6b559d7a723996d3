/*
 * Converts a custom LLRP parameter between its fields, a bit list and a JDOM XML element; it holds
 * a time format, a match value and a list of time-format choice entries. Binary encoding writes
 * the vendor identifier, the subtype, the two fixed fields and then each choice in list order.
 * decodeBinarySpecific reads them back in that same order, walking the choice entries by the byte
 * length each one carries. XML encoding and decoding use a fixed prefixed namespace and fixed
 * child names. Every constructor except the no-argument one ends in one of the two decoders.
 */
package org.llrp.ltk.generated.custom.parameters;

import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.llrp.ltk.exceptions.InvalidLLRPMessageException;
import org.llrp.ltk.exceptions.MissingParameterException;
import org.llrp.ltk.generated.custom.enumerations.MotoFilterTimeRangeMatch;
import org.llrp.ltk.generated.custom.enumerations.MotoFilterTimeRangeTimeFormat;
import org.llrp.ltk.generated.custom.interfaces.MotoFilterTimeFormatChoice;
import org.llrp.ltk.generated.parameters.Custom;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.SignedShort;
import org.llrp.ltk.types.UnsignedInteger;
import org.llrp.ltk.types.UnsignedShort;

/**  mittels dieses Parameters kann festgelegt werden, welche RFID-Tags innerhalb welchen Zeitraumes erfasst werden sollen.
*   <br> @moto:TimeFormat  (mandatory) TimeFormat
*   <br> @moto:Match  (mandatory) Match
*   <br> @motoFilterTimeFormatChoiceList  (mandatory) MotoFilterTimeFormatChoice
** */

public class MotoFilterTimeRange extends Custom {

   /**
    * Equals 252, the subtype that the no-argument and XML constructors store in parameterSubtype.
    */
   public static final int PARAMETER_SUBTYPE = 0xFC;
   private static final Logger logger = Logger.getLogger(MotoFilterTimeRange.class);

   protected MotoFilterTimeRangeTimeFormat timeFormat;
   protected MotoFilterTimeRangeMatch match;
   /**
    * Starts empty rather than null, so a new instance can be appended to at once; decoding and
    * setMotoFilterTimeFormatChoiceList replace this list, and entries are encoded in list order.
    */
   private List<MotoFilterTimeFormatChoice> motoFilterTimeFormatChoiceList = new LinkedList<MotoFilterTimeFormatChoice>();

   /**
    * Presets vendor identifier 161 and subtype 252 so a binary header can be written; timeFormat,
    * match and at least one choice still have to be set before encoding.
    */
   public MotoFilterTimeRange() {
      super();
      this.vendorIdentifier = new UnsignedInteger(161);
      this.parameterSubtype = new UnsignedInteger(252);
   }

   /**
    * Sets no vendor identifier or subtype here; decodeBinarySpecific reads both from the bits
    * along with every other field.
    */
   public MotoFilterTimeRange(LLRPBitList binaryList) {
      super();
      decodeBinary(binaryList);
   }

   /**
    * The XML form carries no vendor identifier or subtype, so they are preset before decodeXML
    * fills the remaining fields.
    */
   public MotoFilterTimeRange(Element element) throws InvalidLLRPMessageException {
      super();
      this.vendorIdentifier = new UnsignedInteger(161);
      this.parameterSubtype = new UnsignedInteger(252);
      decodeXML(element);
   }

   /**
    * Turns a generic Custom into this type by encoding it back to bits and decoding those bits, so
    * all fields come from the Custom's payload.
    */
   public MotoFilterTimeRange(Custom custom) {
      super();
      decodeBinary(custom.encodeBinary());
   }

   /**
    * Returns 0 as the fixed size; the real size depends on how many choice entries follow.
    */
   public static Integer length() {
      return (Integer) 0;
   }

   
   /**
    * The order here must match decodeBinarySpecific, because the decoder finds fields only by
    * position; the choices follow the fixed fields back to back, with nothing marking where each
    * one starts.
    */
   public LLRPBitList encodeBinarySpecific() {
      LLRPBitList binary = new LLRPBitList();

      if (this.vendorIdentifier == null) logger.warn(" vendorIdentifier not set");
      binary.append(this.vendorIdentifier.encodeBinary());
   
      if (this.parameterSubtype == null) logger.warn(" parameterSubtype not set");
      binary.append(this.parameterSubtype.encodeBinary());
   
      if (this.timeFormat == null) logger.warn(" timeFormat not set");
      binary.append(this.timeFormat.encodeBinary());
   
      if (this.match == null) logger.warn(" match not set");
      binary.append(this.match.encodeBinary());
   
      if (this.motoFilterTimeFormatChoiceList == null) logger.info(" motoFilterTimeFormatChoiceList not set");
      for(MotoFilterTimeFormatChoice param:motoFilterTimeFormatChoiceList)
      {
        binary.append(param.encodeBinary());
      }


      return binary;
   }

   /**
    * The namespace argument is not used; every element is built in the prefixed namespace below. A
    * null mandatory field raises MissingParameterException, but an empty choice list passes here,
    * although decodeXML rejects one.
    */
   public Content encodeXML(String name, Namespace namespace) {
      Namespace ns = Namespace.getNamespace("moto", "http://www.motorola.com/RFID/Readers/LLRP/1.0.1");
      Element element = new Element(name, ns);
      if(this.timeFormat == null){
         logger.warn(" timeFormat not set");
         throw new MissingParameterException(" timeFormat not set");
      }
      element.addContent(this.timeFormat.encodeXML("TimeFormat", ns));
      if(this.match == null){
         logger.warn(" match not set");
         throw new MissingParameterException(" match not set");
      }
      element.addContent(this.match.encodeXML("Match", ns));
      if(this.motoFilterTimeFormatChoiceList == null){
          logger.warn(" motoFilterTimeFormatChoiceList not set");
          throw new MissingParameterException("  motoFilterTimeFormatChoiceList not set"); 
      }
      for(MotoFilterTimeFormatChoice param:this.motoFilterTimeFormatChoiceList )
      {
        // The child name is the class name minus its package prefix, e.g.
        // org.llrp.ltk.generated.custom.parameters.MotoUTCTimestamp becomes MotoUTCTimestamp,
        // which is the name decodeXML looks for.
        element.addContent(param.encodeXML(param.getClass().getName().replaceAll(param.getClass().getPackage().getName()+".", ""), ns));
      }

      return element;
   }

   @Override
   protected void decodeBinarySpecific(LLRPBitList binaryList) {
       // Positions are bit offsets into the list passed in, which starts at the vendor identifier.
       int currentPosition = 0;
       int fieldLength;

        // here the fields with fixed length are decoded
        fieldLength = UnsignedInteger.length();
        this.vendorIdentifier = new UnsignedInteger(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = UnsignedInteger.length();
        this.parameterSubtype = new UnsignedInteger(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = MotoFilterTimeRangeTimeFormat.length();
        timeFormat = new MotoFilterTimeRangeTimeFormat(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;

        fieldLength = MotoFilterTimeRangeMatch.length();
        this.match = new MotoFilterTimeRangeMatch(binaryList.subList(currentPosition, fieldLength));
        currentPosition += fieldLength;
         // from here free variable length field decoding follows

        // decode choice list; every entry is decoded and stored in order
        motoFilterTimeFormatChoiceList = new LinkedList<MotoFilterTimeFormatChoice>();
        // Each choice entry is a complete custom parameter with its own header, so the loop reads
        // that header to find the entry's size and slices exactly that many bits, stopping at the
        // end of the list.
        Integer nextPosition = currentPosition;
        while(nextPosition < binaryList.length())
        {
                SignedShort prefix = new SignedShort(binaryList.subList(nextPosition+6 , 10));
                
                // Reads the 16-bit length field that sits 16 bits into the entry and turns bytes
                // into bits; e.g. a length of 20 gives 160, so subList takes 160 bits from
                // nextPosition and the next entry starts 160 bits later.
                int nextByteLength=new UnsignedShort(binaryList.subList(nextPosition+16, 16)).toShort()*8;

                        // The generic Custom is built first only to read its subtype; the chosen
                        // subclass then decodes it again through its Custom constructor.
                        Custom cP = new Custom(binaryList.subList(nextPosition,nextByteLength));
                        // Subtype 251 (0xFB) selects MotoFilterTimeOfDay, any other entry is a MotoUTCTimestamp.
                        if(cP.getParameterSubtype().intValue()==251)
                        {
                        motoFilterTimeFormatChoiceList.add(new MotoFilterTimeOfDay(cP));
                        }
                        else
                        {
                        motoFilterTimeFormatChoiceList.add(new MotoUTCTimestamp(cP));
                        }
                        cP = new Custom(binaryList.subList(nextPosition,nextByteLength));
                        if(cP.getParameterSubtype().intValue()==251)
                        {
                        MotoFilterTimeOfDay param = new MotoFilterTimeOfDay(cP);
                        }
                        nextPosition += nextByteLength;
        }
        // An empty list is only logged here, whereas decodeXML throws in the same case.
        if(motoFilterTimeFormatChoiceList.isEmpty())
        {
                        logger.warn("no parameter for motoFilterTimeFormatChoiceList but List is not optional");
        }
   }

   /**
    * A missing TimeFormat or Match child leaves that field as it was, without error; encodeXML
    * throws later if it is still null. Children are looked up in the element's own namespace.
    */
   public void decodeXML(Element element) throws InvalidLLRPMessageException {
        {
        Element param = element.getChild("TimeFormat", element.getNamespace());
          if (param != null) {
             this.timeFormat = new MotoFilterTimeRangeTimeFormat(param);
          }
        }
        {
        Element param = element.getChild("Match", element.getNamespace());
          if (param != null) {
             this.match = new MotoFilterTimeRangeMatch(param);
          }
        }
         // decode choice list, at least one entry is required
         motoFilterTimeFormatChoiceList = new LinkedList<MotoFilterTimeFormatChoice>();
         // All MotoFilterTimeOfDay children are added before any MotoUTCTimestamp children, so an
         // interleaved document order is not kept, and a later binary encoding follows this
         // grouped order.
         List<Element> parameters = element.getChildren("MotoFilterTimeOfDay", element.getNamespace());
         // Either loop below clears this flag; it stays true only when neither kind of child
         // exists.
         boolean stillNeedParam = true;
         for (Element p : parameters) {
            motoFilterTimeFormatChoiceList.add(new MotoFilterTimeOfDay(p));
            logger.debug("adding MotoFilterTimeOfDay to motoFilterTimeFormatChoiceList ");
            stillNeedParam = false;
         }

         parameters = element.getChildren("MotoUTCTimestamp", element.getNamespace());

         for (Element p : parameters) {
            motoFilterTimeFormatChoiceList.add(new MotoUTCTimestamp(p));
            logger.debug("adding MotoUTCTimestamp to motoFilterTimeFormatChoiceList ");
            stillNeedParam = false;
         }
        if(stillNeedParam)
        {
            logger.warn("MotoFilterTimeRange misses non optional parameter of type motoFilterTimeFormatChoiceList");
            throw new MissingParameterException("MotoFilterTimeRange misses non optional parameter of type motoFilterTimeFormatChoiceList");
        }
         

   }

   public void setTimeFormat(MotoFilterTimeRangeTimeFormat timeFormat) {
      this.timeFormat = timeFormat;
   }
   public void setMatch(MotoFilterTimeRangeMatch match) {
      this.match = match;
   }
   /**
    * Stores the given list itself, so later changes made by the caller show up here; if null is
    * passed, addToMotoFilterTimeFormatChoiceList creates a new list.
    */
   public void setMotoFilterTimeFormatChoiceList(List<MotoFilterTimeFormatChoice> motoFilterTimeFormatChoiceList) {
        this.motoFilterTimeFormatChoiceList = motoFilterTimeFormatChoiceList;
   }
   
   public MotoFilterTimeRangeTimeFormat getTimeFormat() {
      return this.timeFormat;
   }
   public MotoFilterTimeRangeMatch getMatch() {
      return this.match;
   }
   /**
    * Returns the live list, so edits made through it change what is encoded.
    */
   public List<MotoFilterTimeFormatChoice> getMotoFilterTimeFormatChoiceList() {
       return this.motoFilterTimeFormatChoiceList;
   }
   /**
    * Creates a fresh list if a setter left it null, then appends; entries are encoded in the order
    * they are added.
    */
   public void addToMotoFilterTimeFormatChoiceList(MotoFilterTimeFormatChoice param) {
      if (this.motoFilterTimeFormatChoiceList == null){
          this.motoFilterTimeFormatChoiceList = new LinkedList<MotoFilterTimeFormatChoice>();
      }
 
      this.motoFilterTimeFormatChoiceList.add(param);
   }

   public String getName() {
      return "$parameter.Name";
   }

}

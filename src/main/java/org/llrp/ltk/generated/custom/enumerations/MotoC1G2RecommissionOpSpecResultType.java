/*
 * Stores one of six named codes as an unsigned byte restricted to the values 0 through 5, and
 * converts it between an int, its symbolic name, an LLRP bit list and a JDOM element. Each
 * constructor and setter throws IllegalArgumentException for anything outside that set. Text input
 * is checked with isValidName and then mapped by getValue. Bit input goes through the inherited
 * decodeBinary and then isValidValue. Output names come from getName by way of toString.
 */
package org.llrp.ltk.generated.custom.enumerations;

import org.apache.log4j.Logger;
import org.jdom.Content;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;
import org.llrp.ltk.types.LLRPBitList;
import org.llrp.ltk.types.LLRPEnumeration;
import org.llrp.ltk.types.UnsignedByte;

public class MotoC1G2RecommissionOpSpecResultType extends UnsignedByte implements
		LLRPEnumeration {

	/**
	 * The codes run without gaps from 0 to 5, so isValidValue accepts exactly that range and
	 * refuses 6 or -1.
	 */
	public static final int Success = 0;
	public static final int Zero_Kill_Password_Error = 1;
	public static final int Insufficient_Power = 2;
	public static final int Nonspecific_Tag_Error = 3;
	public static final int No_Response_From_Tag = 4;
	public static final int Nonspecific_Reader_Error = 5;

	public MotoC1G2RecommissionOpSpecResultType(int type) {
		super(type);
		Logger.getLogger(MotoC1G2RecommissionOpSpecResultType.class);
		if (!isValidValue(type))
			throw new IllegalArgumentException("Value not allowed");
	}

	public MotoC1G2RecommissionOpSpecResultType(Element e) {
		// The element text is read as a name, not a number: text "Success" yields 0, while text
		// "0" fails isValidName and throws.
		this(e.getText());
	}

	public static int length() {
		// Taken from UnsignedByte, so the encoded width always matches the parent type.
		return UnsignedByte.length();
	}

	public final void set(String name) {
		if (isValidName(name)) {
			// Because isValidName is checked first, getValue's -1 fallback can never be stored
			// here.
			this.value = getValue(name);
		} else {
			throw new IllegalArgumentException("name not allowed");
		}

	}

	public final void set(int value) {
		if (isValidValue(value))
			this.value = value;
		else
			throw new IllegalArgumentException("value not allowed");
	}

	/**
	 * Does not go through the int constructor; the value is written straight to value after the name
	 * check passes.
	 */
	public MotoC1G2RecommissionOpSpecResultType(String name) {
		Logger.getLogger(MotoC1G2RecommissionOpSpecResultType.class);
		if (isValidName(name)) {
			this.value = getValue(name);
		} else {
			throw new IllegalArgumentException("Name not allowed");
		}
	}

	public MotoC1G2RecommissionOpSpecResultType(LLRPBitList list) {
		Logger.getLogger(MotoC1G2RecommissionOpSpecResultType.class);
		// The bits are decoded into value first and only then checked, so a decoded 9 is read and
		// then rejected.
		decodeBinary(list);
		if (!isValidValue(new Integer(toInteger().intValue()))) {
			throw new IllegalArgumentException("Value not allowed");
		}
	}

	public Content encodeXML(String namespace, Namespace n) {
		Element root = new Element(namespace, n);
		// The text is the name, e.g. code 2 becomes "Insufficient_Power", which the Element
		// constructor can read back.
		Text t = new Text(toString());
		root.setContent(t);
		return root;
	}

	public String toString() {
		return getName(toInteger());
	}

	public boolean isValidValue(int value) {
		switch (value) {
		case MotoC1G2RecommissionOpSpecResultType.Success:
			return true;
		case MotoC1G2RecommissionOpSpecResultType.Zero_Kill_Password_Error:
			return true;
		case MotoC1G2RecommissionOpSpecResultType.Insufficient_Power:
			return true;
		case MotoC1G2RecommissionOpSpecResultType.Nonspecific_Tag_Error:
			return true;
		case MotoC1G2RecommissionOpSpecResultType.No_Response_From_Tag:
			return true;
		case MotoC1G2RecommissionOpSpecResultType.Nonspecific_Reader_Error:
			return true;
		default:
			return false;
		}
	}

	/**
	 * Matches ignoring case, so "SUCCESS" gives 0; an unknown name gives -1.
	 */
	public final int getValue(String name) {
		if (name.equalsIgnoreCase("Success")) {
			return MotoC1G2RecommissionOpSpecResultType.Success;
		}
		if (name.equalsIgnoreCase("Zero_Kill_Password_Error")) {
			return MotoC1G2RecommissionOpSpecResultType.Zero_Kill_Password_Error;
		}
		if (name.equalsIgnoreCase("Insufficient_Power")) {
			return MotoC1G2RecommissionOpSpecResultType.Insufficient_Power;
		}
		if (name.equalsIgnoreCase("Nonspecific_Tag_Error")) {
			return MotoC1G2RecommissionOpSpecResultType.Nonspecific_Tag_Error;
		}
		if (name.equalsIgnoreCase("No_Response_From_Tag")) {
			return MotoC1G2RecommissionOpSpecResultType.No_Response_From_Tag;
		}
		if (name.equalsIgnoreCase("Nonspecific_Reader_Error")) {
			return MotoC1G2RecommissionOpSpecResultType.Nonspecific_Reader_Error;
		}
		return -1;
	}

	/**
	 * Returns an empty string for any code outside 0..5.
	 */
	public final String getName(int value) {
		if (value == MotoC1G2RecommissionOpSpecResultType.Success) {
			return "Success";
		}
		if (MotoC1G2RecommissionOpSpecResultType.Zero_Kill_Password_Error == value) {
			return "Zero_Kill_Password_Error";
		}
		if (MotoC1G2RecommissionOpSpecResultType.Insufficient_Power == value) {
			return "Insufficient_Power";
		}
		if (MotoC1G2RecommissionOpSpecResultType.Nonspecific_Tag_Error == value) {
			return "Nonspecific_Tag_Error";
		}
		if (MotoC1G2RecommissionOpSpecResultType.No_Response_From_Tag == value) {
			return "No_Response_From_Tag";
		}
		if (MotoC1G2RecommissionOpSpecResultType.Nonspecific_Reader_Error == value) {
			return "Nonspecific_Reader_Error";
		}
		return "";
	}

	/**
	 * Case-sensitive, so "success" is refused here even though getValue would map it; a null name
	 * throws NullPointerException from equals.
	 */
	public boolean isValidName(String name) {
		if (name.equals("Success")) {
			return true;
		}
		if (name.equals("Zero_Kill_Password_Error")) {
			return true;
		}
		if (name.equals("Insufficient_Power")) {
			return true;
		}
		if (name.equals("Nonspecific_Tag_Error")) {
			return true;
		}
		if (name.equals("No_Response_From_Tag")) {
			return true;
		}
		if (name.equals("Nonspecific_Reader_Error")) {
			return true;
		}
		return false;
	}
}

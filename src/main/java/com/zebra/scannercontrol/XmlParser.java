package com.zebra.scannercontrol;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;

/**
 * Reads values out of an application's inXML.
 */
class XmlParser {

    /**
     * Returns the number in the scannerID element, or 0 (no scanner has it) when there is none.
     */
    static int getScannerId(String inXML) {
        // A null or malformed inXML, an absent element or non-numeric text all end in 0.
        try {
            XmlPullParser parser = Xml.newPullParser();
            // The input is trimmed because an XML declaration after leading whitespace is a parse
            // error.
            parser.setInput(new StringReader(inXML.trim()));
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                // Only the first scannerID is read, and nextText throws if that element holds
                // child elements.
                if (event == XmlPullParser.START_TAG && parser.getName().equals("scannerID")) {
                    return Integer.parseInt(parser.nextText().trim());
                }
            }
        } catch (Exception e) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, "XmlParser", "no scannerID in inXML: " + e.getMessage());
        }
        return 0;
    }
}

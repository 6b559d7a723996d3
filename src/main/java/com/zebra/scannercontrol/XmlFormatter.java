/*
 * Re-serializes an XML string by streaming its pull-parser events into an indenting serializer,
 * keeping elements, attributes and non-blank text.
 */
package com.zebra.scannercontrol;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlSerializer;

import java.io.StringReader;
import java.io.StringWriter;

/**
 * Indents an outXML document, one element per line, for the application.
 */
class XmlFormatter {

    /**
     * Returns the document indented; a document that cannot be read is returned unchanged.
     */
    String format(String xml) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(xml));
            StringWriter out = new StringWriter();
            XmlSerializer serializer = Xml.newSerializer();
            serializer.setOutput(out);
            // XmlSerializer.setFeature throws when a serializer lacks this feature, which lands in
            // the catch and returns the input.
            serializer.setFeature("http://xmlpull.org/v1/doc/features.html#indent-output", true);
            // A null standalone flag leaves standalone out of the written declaration.
            serializer.startDocument("UTF-8", null);
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    serializer.startTag(null, parser.getName());
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        serializer.attribute(null, parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                } else if (event == XmlPullParser.TEXT && !parser.isWhitespace()) {
                    // Trimming drops whitespace around text, so "<a>\n 5\n</a>" becomes
                    // "<a>5</a>"; whitespace-only text is skipped because the serializer supplies
                    // its own indentation.
                    serializer.text(parser.getText().trim());
                } else if (event == XmlPullParser.END_TAG) {
                    serializer.endTag(null, parser.getName());
                }
            }
            serializer.endDocument();
            // The serializer writes into the StringWriter, so its text is the finished document
            // only after endDocument has closed open tags and flushed.
            return out.toString();
        } catch (Exception e) {
            DebugConfig.log(DebugConfig.DEBUG_TYPE.TYPE_ERROR, "XmlFormatter", "outXML left as is: " + e.getMessage());
            return xml;
        }
    }
}

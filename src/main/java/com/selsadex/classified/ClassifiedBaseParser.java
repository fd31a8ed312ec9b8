/*
 * Helpers shared by the XML pull parsers below: reading the text of a simple element, turning that
 * text into a float, and skipping an element along with all its children. Each helper expects the
 * parser to be on a START_TAG and leaves it on the matching END_TAG, so a caller's loop can go
 * straight on with parser.next().
 */
package com.selsadex.classified;

import android.text.TextUtils;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ClassifiedBaseParser {

    /**
     * A null namespace makes require() match tags by name alone, which fits the subclasses turning
     * namespace processing off.
     */
    static final String ns = null;

    /**
     * For the tags , extracts their text values.
     */
    protected String getStringFromXmlElement(XmlPullParser parser, String elementName) throws IOException, XmlPullParserException {
        parser.require(XmlPullParser.START_TAG, ns, elementName);
        String value = readText(parser);
        parser.require(XmlPullParser.END_TAG, ns, elementName);
        return value;
    }

    /**
     * For the tags , extracts their float values.
     */
    protected Float getFloatFromXmlElement(XmlPullParser parser , String elementName) throws IOException, XmlPullParserException {
        String value = getStringFromXmlElement(parser, elementName);
        // Empty text, as from <x></x>, yields 0.0f rather than an error, while any other
        // non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(value)? 0.0f : Float.parseFloat(value);
    }

    /**
     * For the tags , extracts their text values.
     */
    protected String readText(XmlPullParser parser) throws IOException, XmlPullParserException {
        String result = "";
        // For an empty element the next event is already END_TAG, so the result stays "" and the
        // parser is where the caller's END_TAG check expects it.
        if (parser.next() == XmlPullParser.TEXT) {
            result = parser.getText();
            parser.nextTag();
        }
        return result;
    }

    protected void skip(XmlPullParser parser) throws XmlPullParserException, IOException {
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
        // Depth counts open tags: each nested START_TAG adds one and each END_TAG removes one, so
        // the loop stops on the END_TAG that closes the starting element.
        int depth = 1;
        while (depth != 0) {
            switch (parser.next()) {
                case XmlPullParser.END_TAG:
                    depth--;
                    break;
                case XmlPullParser.START_TAG:
                    depth++;
                    break;
            }
        }
    }
}

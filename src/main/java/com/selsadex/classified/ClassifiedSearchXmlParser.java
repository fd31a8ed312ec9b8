/*
 * Reads an XML list of ads and their page positions into AdCoordinate records, each tagged with
 * the date given to the constructor. parse prepares the pull parser and closes the stream,
 * readFeed walks the Ads root, and readAd fills one record per Ad element. Unlike the interactive
 * parser, nothing is caught here: XML, IO and number-format errors reach the caller of parse.
 */
package com.selsadex.classified;

import android.util.Xml;

import com.classified.db.model.AdCoordinate;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ClassifiedSearchXmlParser extends ClassifiedBaseParser {

  /**
   * Copied onto every AdCoordinate by readAd, so all ads from every parse call on one instance
   * carry this same date.
   */
  private String date;
  /**
   * Hides the base ns with the same null value, so require still matches tags by name alone.
   */
  private static final String ns = null;
  private static final String ADS = "Ads";
  private static final String AD = "Ad";

  private static final String AD_NUM = "AdNum";
  private static final String OBJECT_TYPE = "ObjectType";
  private static final String CO_ORDX = "CoordX";
  private static final String CO_ORDY = "CoordY";
  private static final String WIDTH = "Width";
  private static final String HEIGHT = "Height";
  private static final String PAGE_NUM = "PageNum";
  private static final String PDF_FILE_NAME = "PDFFileName";
  private static final String PLACEMENT = "Placement";
  private static final String POSITION = "Position";
  private static final String TEXT = "Text";


  public ClassifiedSearchXmlParser(String date) {
    this.date = date;

  }

  public List<AdCoordinate> parse(InputStream in) throws XmlPullParserException, IOException {
    try {
      XmlPullParser parser = Xml.newPullParser();
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
      parser.setInput(in, null);
      parser.nextTag();
      return readFeed(parser);
    } finally {
      in.close();
    }
  }


  private List<AdCoordinate> readFeed(XmlPullParser parser) throws XmlPullParserException, IOException {
    List<AdCoordinate> entries = new ArrayList<AdCoordinate>();

    parser.require(XmlPullParser.START_TAG, ns, ADS);
    // Every Ad or unknown child is consumed through its END_TAG, so the first END_TAG seen here is
    // the one closing Ads.
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }
      String name = parser.getName();
      // Starts by looking for the Ad tag
      if (name.equals(AD)) {
        entries.add(readAd(parser));
      } else {
        skip(parser);
      }
    }
    return entries;
  }

  /**
   * Reads a single <Ad> entry.
   */
  private AdCoordinate readAd(XmlPullParser parser)
      throws XmlPullParserException, IOException {
    parser.require(XmlPullParser.START_TAG, ns, AD);
    AdCoordinate entry = new AdCoordinate();

    entry.setDate(date);
    while (parser.next() != XmlPullParser.END_TAG) {
      if (parser.getEventType() != XmlPullParser.START_TAG) {
        continue;
      }

      // Names match case-sensitively, repeated elements overwrite earlier values, and unknown ones
      // are skipped with their children. Numeric fields go through getFloatFromXmlElement, so
      // empty text becomes 0.
      switch (parser.getName()) {
                case AD_NUM:
                    entry.setAdNum(getStringFromXmlElement(parser,AD_NUM));
                    break;
                case OBJECT_TYPE:
                    entry.setObjectType(getStringFromXmlElement(parser , OBJECT_TYPE));
                    break;
                case CO_ORDX:
                     entry.setCoordinateX(getFloatFromXmlElement(parser , CO_ORDX));
                    break;
                case CO_ORDY:
                  entry.setCoordinateY(getFloatFromXmlElement(parser , CO_ORDY));
                  break;
                case WIDTH:
                  entry.setWidth(getFloatFromXmlElement(parser , WIDTH));
                  break;
                case HEIGHT:
                 entry.setHeight(getFloatFromXmlElement(parser , HEIGHT));
                  break;
                case PAGE_NUM:
                  entry.setPageNum(getStringFromXmlElement(parser,PAGE_NUM));
                  break;
                case PDF_FILE_NAME:
                  entry.setPdfFileName(getStringFromXmlElement(parser,PDF_FILE_NAME));
                  break;
                case PLACEMENT:
                  entry.setPlacement(getStringFromXmlElement(parser,PLACEMENT));
                  break;
                case POSITION:
                  entry.setPosition(getStringFromXmlElement(parser,POSITION));
                  break;
                case TEXT:
                  entry.setSearchText(getStringFromXmlElement(parser,TEXT));
                  break;
        default:
          skip(parser);
          break;
      }
    }
    // Corners are worked out only after every child is read, so element order does not matter:
    // CoordX 5, CoordY 8, Width 40 and Height 12 give (5,8) and (45,20).
    entry.setX1(entry.getCoordinateX());
    entry.setY1(entry.getCoordinateY());
    entry.setX2(entry.getCoordinateX() + entry.getWidth());
    entry.setY2(entry.getCoordinateY() + entry.getHeight());
    // Creation time is the moment of parsing, separate from the constructor's date.
    entry.setCreateDate(Calendar.getInstance().getTime());
    return entry;
  }
}

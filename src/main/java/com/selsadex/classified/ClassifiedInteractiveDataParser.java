/*
 * Turns an XML document of pages into InteractiveDataPage objects; each page has a spot rectangle
 * and an optional list of popups read as InteractiveAd objects. parseXMLData sets up the pull
 * parser, readXMLDataFeed walks the root pages element, and readEntry fills one page, handing a
 * popups element to readInteractiveAds, which reads each popup through readInteractiveAdItem. Each
 * level loops until the END_TAG that closes its own element and skips unknown children. XML and IO
 * errors are logged and swallowed at every level, so callers get whatever was read before a
 * failure instead of an exception.
 */
package com.selsadex.classified;

import android.util.Log;
import android.util.Xml;

import com.classified.db.model.InteractiveAd;
import com.classified.db.model.InteractiveDataPage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ClassifiedInteractiveDataParser extends ClassifiedBaseParser{
  private static final String TAG       = "ClassifiedDataParser";
  private static final String PAGES     = "pages";
  private static final String PAGE      = "page";

  /**
   * Child element names of a page, matched case-sensitively in readEntry's switch.
   */
  private static final String PAGENAME   = "pageName";
  private static final String SPOTCORDX  = "spotCoordX";
  private static final String SPOTCORDY  = "spotCoordY";
  private static final String SPOTHEIGHT = "spotHeight";
  private static final String SPOTWIDTH  = "spotWidth";
  private static final String SPOTCONTENT = "spotContent";
  private static final String SPOTTYPE   = "spotType";
  private static final String CLOSABLE   = "closable";

  /**
   * A popups element wraps repeated popup elements, each read by readInteractiveAdItem.
   */
  private static final String POPUPS      = "popups";
  private static final String POPUP      = "popup";

  private static final String POPUPCORDX   = "popupCoordX";
  private static final String POPUPCOORDY  = "popupCoordY";
  private static final String POPUPHEIGHT  = "popupHeight";
  private static final String POPUPWIDTH   = "popupWidth";
  private static final String POPUPCONTENT = "popupContent";

  private static final String FEED      = "feed";
  private static final String ENTRY     = "entry";

  public List<InteractiveDataPage> parseXMLData(InputStream inputStream) {
    XmlPullParser parser = Xml.newPullParser();
    try {
      // With namespaces off, tag names compare exactly as written and the null ns in require
      // matches them.
      parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
      parser.setInput(inputStream, null);
      // Moves to the first START_TAG, which readXMLDataFeed requires to be pages; setup errors are
      // only logged, and parsing still goes on with this parser.
      parser.nextTag();
    } catch (XmlPullParserException e) {
      Log.v(TAG, e.getMessage());
    } catch (IOException e) {
      e.printStackTrace();
    }
      return readXMLDataFeed(parser);
  }

  private List<InteractiveDataPage> readXMLDataFeed(XmlPullParser parser) {
    List<InteractiveDataPage> entries = new ArrayList<InteractiveDataPage>();
    try {
      parser.require(XmlPullParser.START_TAG, ns, PAGES);
      // The first END_TAG seen at this level is the one closing pages, because readEntry or skip
      // consumes each child up to its own END_TAG.
      while (parser.next() != XmlPullParser.END_TAG) {
          if (parser.getEventType() != XmlPullParser.START_TAG) {
              continue;
          }
          String name = parser.getName();
          if (name.equals(PAGE)) {
              // A page that hit an error is still added, holding whatever fields were set before
              // the failure.
              entries.add(readEntry(parser));
          }else{
              skip(parser);
          }
      }
    }catch (XmlPullParserException e) {
      Log.e(TAG, e.getMessage());
    } catch (IOException e) {
      Log.e(TAG, e.getMessage());
    }
    return entries;
  }

  /**
   * Reads a single <page> entry.
   */
  private InteractiveDataPage readEntry(XmlPullParser parser) {
    InteractiveDataPage entry = new InteractiveDataPage();
    try {
      parser.require(XmlPullParser.START_TAG, ns, PAGE);
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.getEventType() != XmlPullParser.START_TAG) {
                continue;
            }
            String name = parser.getName();
          Log.v(TAG, "readEntry Value.." + name);
            // If an element repeats inside one page, the later value overwrites the earlier one;
            // unknown elements are skipped along with their children.
            switch (name) {
                case PAGENAME:
                    entry.setPageName(getStringFromXmlElement(parser ,PAGENAME));
                    break;
                case SPOTCORDX:
                    entry.setCoordinateX(getFloatFromXmlElement(parser , SPOTCORDX));
                    break;
                case SPOTCORDY:
                    entry.setCoordinateY(getFloatFromXmlElement(parser , SPOTCORDY));
                    break;
                case SPOTWIDTH:
                    entry.setWidth(getFloatFromXmlElement(parser , SPOTWIDTH));
                    break;
                case SPOTHEIGHT:
                    entry.setHeight(getFloatFromXmlElement(parser , SPOTHEIGHT));
                    break;
                case SPOTCONTENT:
                    entry.setContent(getStringFromXmlElement(parser , SPOTCONTENT));
                    break;
                 case SPOTTYPE:
                    entry.setType(getStringFromXmlElement(parser , SPOTTYPE));
                     break;
                  case CLOSABLE:
                    entry.setClosable(getStringFromXmlElement(parser , CLOSABLE));
                     break;
                 case POPUPS:
                    // A second popups element in the same page replaces the list read from the
                    // first.
                    entry.setInteractiveAds(readInteractiveAds(parser));
                    break;
                default:
                    skip(parser);
                    break;
            }
        }
      //Spot Points
      entry.setX1(entry.getCoordinateX());
      // These lines run after the loop, so element order in the XML does not matter, but they are
      // skipped when the loop fails. The corners come from position plus size: X 10, Y 20, width
      // 100 and height 50 give (10,20) and (110,70).
      entry.setY1(entry.getCoordinateY());
      entry.setX2(entry.getCoordinateX() + entry.getWidth());
      entry.setY2(entry.getCoordinateY() + entry.getHeight());
      // The create date is the moment of parsing, not a date taken from the XML.
      entry.setCreateDate(Calendar.getInstance().getTime());

    }catch (XmlPullParserException e) {
      Log.e(TAG, e.getMessage());
    } catch (IOException e) {
      Log.e(TAG, e.getMessage());
    }
    return entry;
  }


  private List<InteractiveAd> readInteractiveAds(XmlPullParser parser) {
    List<InteractiveAd> entries = new ArrayList<InteractiveAd>();
    try {
      parser.require(XmlPullParser.START_TAG, ns, POPUPS);
      // Every popup or unknown child is consumed through its END_TAG, so the first END_TAG seen
      // here closes popups.
      while (parser.next() != XmlPullParser.END_TAG) {
          if (parser.getEventType() != XmlPullParser.START_TAG) {
              continue;
          }
          String name = parser.getName();
          // Starts by looking for the popup tag
          if (name.equals(POPUP)) {
              entries.add(readInteractiveAdItem(parser));
          } else {
              skip(parser);
          }
      }
    }catch (XmlPullParserException e) {
      Log.e(TAG, e.getMessage());
    } catch (IOException e) {
      Log.e(TAG, e.getMessage());
    }
    return entries;
  }


  private InteractiveAd readInteractiveAdItem(XmlPullParser parser) {
          InteractiveAd entry = new InteractiveAd();
    try {
      // Only five fields are read for a popup; unlike a page, it gets no corner points or create
      // date.
      parser.require(XmlPullParser.START_TAG, ns, POPUP);
      while (parser.next() != XmlPullParser.END_TAG) {
          if (parser.getEventType() != XmlPullParser.START_TAG) {
              continue;
          }
          String name = parser.getName();
          Log.v(TAG, "readInteractiveAdItem Value .." + name);
        switch (name) {
            case POPUPCONTENT:
                entry.setContent(getStringFromXmlElement(parser , POPUPCONTENT));
                break;
            case POPUPCORDX:
                entry.setCoordinateX(getFloatFromXmlElement(parser , POPUPCORDX));
                break;
            case POPUPCOORDY:
                entry.setCoordinateY(getFloatFromXmlElement(parser , POPUPCOORDY));
                break;
            case POPUPWIDTH:
                entry.setWidth(getFloatFromXmlElement(parser , POPUPWIDTH));
                break;
            case POPUPHEIGHT:
                entry.setHeight(getFloatFromXmlElement(parser , POPUPHEIGHT));
                break;
            default:
                skip(parser);
                break;
        }
      }
    }catch (XmlPullParserException e) {
      Log.e(TAG, e.getMessage());
    } catch (IOException e) {
      Log.e(TAG, e.getMessage());
    }
          return entry;
  }


  /**
   * Same depth-counting walk as the base version, but XML and IO errors are logged instead of
   * thrown, so callers carry on from wherever the parser stopped. The IllegalStateException for a
   * wrong start event still propagates.
   */
  @Override
  protected void skip(XmlPullParser parser) {
    try{
        if (parser.getEventType() != XmlPullParser.START_TAG) {
            throw new IllegalStateException();
        }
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
    }catch (XmlPullParserException e) {
      Log.e(TAG, e.getMessage());
    } catch (IOException e) {
      Log.e(TAG, e.getMessage());
    }
  }
}

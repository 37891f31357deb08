/*
 * Writes and reads a SOAP 1.1 envelope with XmlPull. write emits the Envelope with an empty
 * Header, then lets writeBody fill the Body. parse checks the Envelope, skips a Header if present,
 * hands the Body to parseBody and then checks the closing tags. Subclasses override writeBody and
 * parseBody; the base versions write nothing and skip the Body's content.
 */
package org.calnetra;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * SOAP 1.1 envelope: writes Envelope/Header/Body and reads the response body.
 */
public class Envelope
{

  public static final int VER11 = 110;

  public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

  public static final String ENC = "http://schemas.xmlsoap.org/soap/encoding/";

  public static final String XSD = "http://www.w3.org/2001/XMLSchema";

  public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

  /** body of the response, set by parse */
  public Object bodyIn;

  public String encodingStyle;

  public int version;

  public Envelope(int version) {
    this.version = version;
  }

  public void parse(XmlPullParser parser) throws IOException, XmlPullParserException
  {
    // The first nextTag passes the XML declaration and whitespace, so the document must open with
    // a SOAP Envelope element or require throws.
    parser.nextTag();
    parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
    parser.nextTag();
    // The Header is recognised by local name only; skip leaves the parser on its end tag, and
    // nextTag then moves on to Body.
    if (parser.getEventType() == XmlPullParser.START_TAG && "Header".equals(parser.getName())) {
      skip(parser);
      parser.nextTag();
    }
    // parseBody must leave the parser on the Body end tag, since the next require checks for it.
    parser.require(XmlPullParser.START_TAG, ENV, "Body");
    parseBody(parser);
    parser.require(XmlPullParser.END_TAG, ENV, "Body");
    parser.nextTag();
    parser.require(XmlPullParser.END_TAG, ENV, "Envelope");
  }

  /** called on the Body start tag, returns on the Body end tag */
  protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException
  {
    skip(parser);
  }

  public void write(XmlSerializer writer) throws IOException
  {
    // The short prefixes i, d, c and v are bound before the first tag; SerializationEnvelope
    // writes the type value d:string, which relies on d.
    writer.setPrefix("i", XSI);
    writer.setPrefix("d", XSD);
    writer.setPrefix("c", ENC);
    writer.setPrefix("v", ENV);
    writer.startTag(ENV, "Envelope");
    writer.startTag(ENV, "Header");
    writer.endTag(ENV, "Header");
    writer.startTag(ENV, "Body");
    writeBody(writer);
    writer.endTag(ENV, "Body");
    writer.endTag(ENV, "Envelope");
  }

  protected void writeBody(XmlSerializer writer) throws IOException
  {
  }

  /**
   * Called on a start tag, it returns on the matching end tag. Nested elements raise the depth, so
   * an inner end tag does not stop the loop. For Header containing one child, the loop ends only
   * at the end tag that is back at Header's depth.
   */
  private static void skip(XmlPullParser parser) throws IOException, XmlPullParserException
  {
    int depth = parser.getDepth();
    while (parser.next() != XmlPullParser.END_TAG || parser.getDepth() > depth) {
    }
  }

}

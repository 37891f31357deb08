/*
 * Base for transports that turn an Envelope into bytes and read one back from a stream, leaving
 * the actual sending to subclasses. serialize writes the header string, then the envelope through
 * a KXmlSerializer, then a CRLF. parseResponse feeds the stream to a namespace-aware KXmlParser
 * and lets the envelope parse itself.
 */
package org.calnetra.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.kxml2.io.KXmlParser;
import org.kxml2.io.KXmlSerializer;
import org.calnetra.Envelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Request for sending and processing XML content, independent how/when the data
 * are really sent.
 */
public abstract class XmlRequest
{

  public boolean enabled;

  /** prepared Header, written before the serialized XML */
  private String header = "";

  /** url for send */
  protected String url;

  public String soapAction;

  public String namespace;

  public XmlRequest(String url) {
    this.url = url;
  }

  protected void parseResponse(Envelope element, InputStream inputStream) throws IOException, XmlPullParserException
  {
    XmlPullParser parser = new KXmlParser();
    parser.setFeature("http://xmlpull.org/v1/doc/features.html#process-namespaces", true);
    // A null encoding lets the parser detect the encoding from the stream.
    parser.setInput(inputStream, null);
    element.parse(parser);
  }

  protected byte[] serialize(Envelope element) throws IOException {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();

    buf.write(header.getBytes());
    XmlSerializer xw = new KXmlSerializer();

    xw.setOutput(buf, null);
    element.write(xw);
    xw.flush();
    buf.write('\r');
    buf.write('\n');
    buf.flush();

    return buf.toByteArray();
  }

}

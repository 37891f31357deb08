/*
 * Puts a RequestObject into the SOAP Body and turns the reply into one. writeBody writes the
 * request's name as an element with one string-typed child per property. parseBody raises an
 * IOException for a SOAP Fault; otherwise it turns each text child of the first Body element into
 * a property, and getResponse returns the first of these values.
 */
package org.calnetra.serialization;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import org.calnetra.Envelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

/**
 * Envelope that writes a RequestObject as the body and reads the response
 * element into a RequestObject.
 */
public class SerializationEnvelope extends Envelope
{

  /** the outgoing body */
  public Object outgoingBody;

  /** .NET style: method element in the default namespace */
  public boolean dotNet;

  public SerializationEnvelope(int version) {
    super(version);
  }

  public void setOutgoingObject(Object body) {
    outgoingBody = body;
  }

  /** text of the first element of the response, "anyType{}" if empty, null if none */
  public Object getResponse() {
    // Yields null when nothing was parsed, when the Body was empty or when the response element
    // had no children.
    if (!(bodyIn instanceof RequestObject)) {
      return null;
    }
    Iterator<Object> values = ((RequestObject) bodyIn).properties.values().iterator();
    return values.hasNext() ? values.next() : null;
  }

  protected void writeBody(XmlSerializer writer) throws IOException
  {
    if (!(outgoingBody instanceof RequestObject)) {
      return;
    }
    RequestObject request = (RequestObject) outgoingBody;
    // In .NET style the element takes no namespace prefix and instead declares the request
    // namespace as its default xmlns attribute.
    String ns = dotNet ? "" : request.namespace;
    writer.startTag(ns, request.name);
    if (dotNet) {
      writer.attribute(null, "xmlns", request.namespace);
    }
    writer.attribute(null, "id", "o0");
    // The id o0 and the root marker are written in SOAP encoding style on every request.
    writer.attribute(ENC, "root", "1");
    for (Map.Entry<String, Object> property : request.properties.entrySet()) {
      writer.startTag("", property.getKey());
      writer.attribute(XSI, "type", "d:string");
      // Every value is sent as text, a null value as the text null.
      writer.text(String.valueOf(property.getValue()));
      writer.endTag("", property.getKey());
    }
    writer.endTag(ns, request.name);
  }

  protected void parseBody(XmlPullParser parser) throws IOException, XmlPullParserException
  {
    bodyIn = null;
    // An empty Body leaves the parser on its end tag with bodyIn null.
    if (parser.nextTag() == XmlPullParser.END_TAG) {
      return;
    }
    if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
      String fault = "SOAP Fault";
      // The loop runs to the Fault end tag and keeps the text of any faultstring found on the way;
      // SOAP Fault is the message if there is none.
      while (parser.next() != XmlPullParser.END_TAG || !"Fault".equals(parser.getName())) {
        if (parser.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(parser.getName())) {
          fault = parser.nextText();
        }
      }
      throw new IOException(fault);
    }
    RequestObject response = new RequestObject(parser.getNamespace(), parser.getName());
    // Each child must hold only text, because nextText throws on a nested element. Children with
    // the same name keep the later text, in the place of the first child with that name.
    while (parser.nextTag() == XmlPullParser.START_TAG) {
      String name = parser.getName();
      String text = parser.nextText();
      // Empty text is stored as anyType{}, so callers can tell an empty element apart from a
      // missing one, which gives null.
      response.addProperty(name, text.length() == 0 ? "anyType{}" : text);
    }
    bodyIn = response;
    // Moves from the response element's end tag to the Body end tag that parse then requires.
    parser.nextTag();
  }

}

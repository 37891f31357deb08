/*
 * Sends a serialized Envelope to the server by HTTP POST and parses the reply into the same
 * envelope. call serializes first, then opens the connection, writes the request body with the
 * SOAPAction header and reads the status code. It parses the reply body and turns any status other
 * than 200 into an IOException. The url, serialize and parseResponse come from the XmlRequest
 * base.
 */
package org.calnetra.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.calnetra.Envelope;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sends the envelope by HTTP POST and parses the answer into it.
 */
public class HttpXmlTransport extends XmlRequest
{

  public HttpXmlTransport(String url) {
    super(url);
  }

  public void call(String soapAction, Envelope envelope) throws IOException, XmlPullParserException
  {
    byte[] request = serialize(envelope);
    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
    try {
      connection.setDoOutput(true);
      connection.setRequestMethod("POST");
      connection.setRequestProperty("SOAPAction", soapAction);
      connection.setRequestProperty("Content-Type", "text/xml;charset=utf-8");
      connection.setRequestProperty("Connection", "close");
      // Fixed-length streaming sends exactly request.length bytes, so the body written below must
      // be that same array.
      connection.setFixedLengthStreamingMode(request.length);
      OutputStream out = connection.getOutputStream();
      out.write(request);
      out.close();

      int code = connection.getResponseCode();
      // For a status other than 200 the error body is parsed too, so a fault message in it can
      // surface as the IOException.
      InputStream in = code == 200 ? connection.getInputStream() : connection.getErrorStream();
      if (in == null) {
        throw new IOException("HTTP " + code);
      }
      try {
        parseResponse(envelope, in);
      } catch (XmlPullParserException e) {
        if (code == 200) {
          throw e;
        }
      } finally {
        in.close();
      }
      if (code != 200) {
        throw new IOException("HTTP " + code);
      }
    } finally {
      connection.disconnect();
    }
  }

}

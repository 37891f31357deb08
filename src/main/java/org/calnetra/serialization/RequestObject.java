/*
 * Holds a named SOAP element in a namespace together with its named values in insertion order. It
 * is used both for outgoing calls and for parsed responses.
 */
package org.calnetra.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named SOAP element (method call or response) with ordered properties.
 */
public class RequestObject
{

  final String namespace;

  final String name;

  /**
   * The insertion order is the order in which SerializationEnvelope writes the child elements and
   * in which getResponse picks the first value.
   */
  final Map<String, Object> properties = new LinkedHashMap<String, Object>();

  public RequestObject(String namespace, String name) {
    this.namespace = namespace;
    this.name = name;
  }

  public RequestObject addProperty(String name, Object value) {
    // A repeated name replaces the value but keeps its first position. Returning this lets calls
    // be chained.
    properties.put(name, value);
    return this;
  }

  public String getName() {
    return name;
  }

  public Object getProperty(String name) {
    return properties.get(name);
  }

}

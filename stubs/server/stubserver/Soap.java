// Stand-in for the school's OA server (it is not that server): SOAP 1.1 request parsing and ASMX-shaped answers.
package stubserver;

import java.io.ByteArrayInputStream;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

final class Soap {
	static final String ENVELOPE_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	private Soap() {
	}

	/** A parsed call: method name and parameters by local name (case-insensitive). */
	static final class Call {
		final String method;
		final Map<String, String> params;

		Call(String method, Map<String, String> params) {
			this.method = method;
			this.params = params;
		}
	}

	/** Thrown for anything that answers with a soap:Fault. */
	static final class Fault extends Exception {
		private static final long serialVersionUID = 1L;

		Fault(String message) {
			super(message);
		}
	}

	static Call parse(byte[] body, String soapAction) throws Fault {
		Document doc;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance();
			f.setNamespaceAware(true);
			f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			f.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			f.setXIncludeAware(false);
			f.setExpandEntityReferences(false);
			DocumentBuilder b = f.newDocumentBuilder();
			b.setErrorHandler(null);
			doc = b.parse(new ByteArrayInputStream(body));
		} catch (Exception e) {
			throw new Fault("Request is not readable XML: " + e.getMessage());
		}
		Element env = doc.getDocumentElement();
		if (env == null || !"Envelope".equals(local(env))) {
			throw new Fault("No SOAP Envelope");
		}
		Element bodyEl = null;
		for (Node n = env.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && "Body".equals(local(n))) {
				bodyEl = (Element) n;
			}
		}
		if (bodyEl == null) {
			throw new Fault("No SOAP Body");
		}
		Element call = firstElement(bodyEl);
		String method = call != null ? local(call) : null;
		if (method == null || method.isEmpty()) {
			method = actionName(soapAction);
		}
		if (method == null || method.isEmpty()) {
			throw new Fault("No method");
		}
		Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		if (call != null) {
			for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) {
					params.put(local(n), n.getTextContent());
				}
			}
		}
		return new Call(method, params);
	}

	private static String actionName(String soapAction) {
		if (soapAction == null) {
			return null;
		}
		String a = soapAction.trim();
		if (a.length() >= 2 && a.startsWith("\"") && a.endsWith("\"")) {
			a = a.substring(1, a.length() - 1);
		}
		int i = Math.max(a.lastIndexOf('/'), a.lastIndexOf('#'));
		return a.substring(i + 1);
	}

	private static Element firstElement(Element parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				return (Element) n;
			}
		}
		return null;
	}

	private static String local(Node n) {
		String l = n.getLocalName();
		if (l == null) {
			l = n.getNodeName();
			int i = l.indexOf(':');
			if (i >= 0) {
				l = l.substring(i + 1);
			}
		}
		return l;
	}

	private static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
			+ "<soap:Envelope xmlns:soap=\"" + ENVELOPE_NS + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
			+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>";
	private static final String TAIL = "</soap:Body></soap:Envelope>";

	/** The ASMX answer of a string-typed method; null = "nothing" = an empty Result element. */
	static String answer(String method, String result) {
		StringBuilder b = new StringBuilder(HEAD);
		b.append('<').append(method).append("Response xmlns=\"http://tempuri.org/\">");
		if (result == null) {
			b.append('<').append(method).append("Result />");
		} else {
			b.append('<').append(method).append("Result>").append(escape(result)).append("</").append(method).append("Result>");
		}
		b.append("</").append(method).append("Response>").append(TAIL);
		return b.toString();
	}

	static String fault(String message) {
		return HEAD + "<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
				+ escape(String.valueOf(message)) + "</faultstring><detail /></soap:Fault>" + TAIL;
	}

	static String escape(String s) {
		StringBuilder b = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': b.append("&amp;"); break;
			case '<': b.append("&lt;"); break;
			case '>': b.append("&gt;"); break;
			case '\r': b.append("&#xD;"); break;
			default:
				if (c < 0x20 && c != '\n' && c != '\t') {
					break;
				}
				if (c == 0xFFFE || c == 0xFFFF) {
					break;
				}
				b.append(c);
			}
		}
		return b.toString();
	}
}

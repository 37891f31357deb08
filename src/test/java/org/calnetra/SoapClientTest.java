/*
 * Tests the org.calnetra SOAP client against the HTTP server that ensureStarted reaches through
 * the proxy. The first test goes through LoginServices and checks a wrong and a right password.
 * The other two tests build a request and envelope by hand in call(). One checks that an answer
 * without content is read as "anyType{}"; the other checks that an unknown method ends in an
 * IOException naming it.
 */
package org.calnetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.calnetra.serialization.RequestObject;
import org.calnetra.serialization.SerializationEnvelope;
import org.calnetra.transport.HttpXmlTransport;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import belviRel.services.LoginServices;
import testsupport.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SoapClientTest {
	private static final String URL = "http://oa.campus.example/WebServer/Service/DBHelperOra.asmx";

	@Before
	public void setUp() {
		StubServer.ensureStarted();
	}

	private static Object call(String method, RequestObject request) throws Exception {
		SerializationEnvelope envelope = new SerializationEnvelope(110);
		envelope.setOutgoingObject(request);
		// The envelope is set for .NET style with SOAP encoding before call() sends it. The SOAP
		// action is the tempuri namespace followed by the method name.
		envelope.dotNet = true;
		envelope.encodingStyle = "http://schemas.xmlsoap.org/soap/encoding/";
		new HttpXmlTransport(URL).call("http://tempuri.org/" + method, envelope);
		return envelope.getResponse();
	}

	@Test
	public void loginSendsTheEncodedPasswordAndReadsTheUser() {
		LoginServices.setNbbmCode("");
		// A failed login returns false but still sets the code, here to the fixed value asserted
		// below rather than leaving it empty.
		assertFalse(LoginServices.login("demo", "12345", ""));
		assertEquals("00000-000-0000-0000-000", LoginServices.getNbbmCode());

		assertTrue(LoginServices.login("demo", "123456", ""));
		assertEquals("U0001", LoginServices.getNbbmCode());
		assertEquals("张明", LoginServices.getUserName());
	}

	@Test
	public void emptyResultReadsAnyType() throws Exception {
		RequestObject request = new RequestObject("http://tempuri.org/", "Move_GetDate");
		request.addProperty("SNum", "SNUM_PLACEHOLDER");
		request.addProperty("yhnm", "U0001");
		// A response with no content reads as the string "anyType{}", not as null.
		assertEquals("anyType{}", call("Move_GetDate", request));
	}

	@Test
	public void soapFaultThrows() throws Exception {
		RequestObject request = new RequestObject("http://tempuri.org/", "Move_NoSuchMethod");
		request.addProperty("SNum", "SNUM_PLACEHOLDER");
		try {
			call("Move_NoSuchMethod", request);
			fail("a SOAP fault must throw");
		} catch (IOException e) {
			// The fault's message must name the unknown method, which shows the IOException came
			// from the server's fault answer.
			assertTrue(e.getMessage(), e.getMessage().contains("Move_NoSuchMethod"));
		}
	}
}

// Test helper for the stand-in of the school's OA server (stubserver.OaServer; it is not that server).
package testsupport;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

import stubserver.OaServer;

/**
 * Starts the stand-in once per class loader on a free loopback port and points the JVM's HTTP proxy at it, so
 * every request of the app to its fixed hosts (oa.campus.example, ...) reaches the stand-in.
 */
public final class StubServer {
	private static OaServer server;

	private StubServer() {
	}

	public static synchronized OaServer ensureStarted() {
		if (server == null) {
			try {
				server = OaServer.start(0);
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		// Set on every call: a test run may hold one stand-in per class loader (plain JUnit and each
		// Robolectric sandbox), and the caller's own stand-in must be the one the requests reach.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.port()));
		return server;
	}

	/** Points the proxy at a closed loopback port, as when the network is down; ensureStarted() points it back. */
	public static void unreachable() {
		try (ServerSocket socket = new ServerSocket(0)) {
			System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

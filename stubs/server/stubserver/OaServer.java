// Stand-in for the school's OA server (it is not that server): a loopback HTTP server that answers the app's SOAP calls
// and file downloads from an in-memory H2 store seeded from seed.sql.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class OaServer {
	private static final String SERVICE = "/webserver/service/";
	private static final Pattern APK = Pattern.compile(".*/webserver/service/xawy_v(\\d{1,9})\\.apk");

	private final HttpServer http;
	private final ExecutorService pool;
	private final Store store;
	private final Ops ops;

	private OaServer(HttpServer http, ExecutorService pool, Store store) {
		this.http = http;
		this.pool = pool;
		this.store = store;
		this.ops = new Ops(store);
	}

	/** Starts a stand-in with a fresh seeded store on 127.0.0.1:{@code port} (0 = a free port). */
	public static OaServer start(int port) throws IOException {
		Store store;
		try {
			store = new Store();
		} catch (SQLException e) {
			throw new IOException("store: " + e.getMessage(), e);
		}
		HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
			Thread t = new Thread(r, "oa-stand-in");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		OaServer server = new OaServer(http, pool, store);
		http.createContext("/", server::handle);
		// The dispatcher thread takes the daemon flag of the thread that starts it: start it from a daemon
		// thread so that a test JVM can end while the stand-in still runs.
		Thread starter = new Thread(http::start, "oa-stand-in-start");
		starter.setDaemon(true);
		starter.start();
		try {
			starter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		return server;
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
		synchronized (store) {
			store.close();
		}
	}

	/** A new connection to this stand-in's store (for test assertions on stored data); close it when done. */
	public Connection db() {
		try {
			return DriverManager.getConnection(store.url, "sa", "");
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Port from args[0], else the system property stubserver.port, else 8080. */
	public static void main(String[] args) throws Exception {
		OaServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", 8080));
		System.out.println("OA stand-in listening on 127.0.0.1:" + server.port());
		new CountDownLatch(1).await();
	}

	// ------------------------------------------------------------------ HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			URI uri = ex.getRequestURI();
			String path = uri.getPath() == null ? "" : uri.getPath().toLowerCase(Locale.ROOT);
			String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
			if (path.endsWith(SERVICE + "dbhelperora.asmx")) {
				if ("POST".equals(method)) {
					soap(ex);
				} else {
					send(ex, 405, "text/plain; charset=utf-8", "POST SOAP 1.1 requests here".getBytes(StandardCharsets.UTF_8));
				}
			} else if (("GET".equals(method) || "HEAD".equals(method))
					&& (path.endsWith(SERVICE + "pageservices/getzw.aspx") || path.endsWith(SERVICE + "pageservices/getfj.aspx"))) {
				file(ex, query(uri.getRawQuery(), "NBBM"));
			} else if (("GET".equals(method) || "HEAD".equals(method)) && APK.matcher(path).matches()) {
				Matcher m = APK.matcher(path);
				m.matches();
				apk(ex, Integer.parseInt(m.group(1)));
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private void soap(HttpExchange ex) throws IOException {
		byte[] body;
		try (InputStream in = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"))
				? new GZIPInputStream(ex.getRequestBody()) : ex.getRequestBody()) {
			body = in.readAllBytes();
		}
		String xml;
		int status = 200;
		try {
			Soap.Call call = Soap.parse(body, ex.getRequestHeaders().getFirst("SOAPAction"));
			String result;
			synchronized (store) {
				result = ops.call(call.method, call.params);
			}
			xml = Soap.answer(call.method, result);
		} catch (Soap.Fault f) {
			status = 500;
			xml = Soap.fault(f.getMessage());
		} catch (RuntimeException e) {
			status = 500;
			xml = Soap.fault("Server error: " + e.getMessage());
		}
		send(ex, status, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	private void file(HttpExchange ex, String id) throws IOException {
		Map<String, String> meta;
		byte[] data;
		synchronized (store) {
			meta = store.first("SELECT WJBT FROM WJ WHERE NBBM = ?", id == null ? "" : id);
			data = meta == null ? null : store.bytes("SELECT NR FROM WJ WHERE NBBM = ?", id);
		}
		if (data == null) {
			send(ex, 404, "text/plain; charset=utf-8", "no such file".getBytes(StandardCharsets.UTF_8));
			return;
		}
		String name = meta.get("WJBT").toLowerCase(Locale.ROOT);
		String type = name.endsWith(".pdf") ? "application/pdf"
				: name.endsWith(".txt") ? "text/plain; charset=utf-8" : "application/octet-stream";
		send(ex, 200, type, data);
	}

	private void apk(HttpExchange ex, int version) throws IOException {
		byte[] data;
		synchronized (store) {
			data = store.bytes("SELECT NR FROM BB WHERE BBH = ?", version);
		}
		if (data == null) {
			send(ex, 404, "text/plain; charset=utf-8", "no such version".getBytes(StandardCharsets.UTF_8));
			return;
		}
		send(ex, 200, "application/vnd.android.package-archive", data);
	}

	private static String query(String rawQuery, String key) {
		if (rawQuery == null) {
			return null;
		}
		for (String pair : rawQuery.split("&")) {
			int i = pair.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
			if (k.equalsIgnoreCase(key)) {
				return i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// The app asks for "Connection: close" (the JDK's client drops that header): no connection is reused.
		ex.getResponseHeaders().set("Connection", "close");
		boolean head = "HEAD".equalsIgnoreCase(ex.getRequestMethod());
		if (head) {
			ex.getResponseHeaders().set("Content-Length", String.valueOf(data.length));
		}
		ex.sendResponseHeaders(status, head || data.length == 0 ? -1 : data.length);
		if (!head && data.length > 0) {
			try (OutputStream out = ex.getResponseBody()) {
				out.write(data);
			}
		}
	}
}

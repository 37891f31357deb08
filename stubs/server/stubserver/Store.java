// Stand-in for the school's OA server (it is not that server): the H2 store, its table whitelist and safe SQL pieces.
package stubserver;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Store implements AutoCloseable {
	private static final AtomicInteger COUNT = new AtomicInteger();

	final String url;
	final Connection conn;
	/** Every table of the store with its columns (upper case, in order), read from the metadata. */
	private final Map<String, List<String>> columns = new TreeMap<>();
	/** Tables the protocol may name (TableName): listed in BMB and present in the metadata. */
	private final Set<String> named = new LinkedHashSet<>();
	/** Record tables (BMB.JLBZ = 1). */
	private final Set<String> records = new LinkedHashSet<>();
	/** Tables that the search of all tables covers (BMB.JSBZ = 1). */
	private final Set<String> searched = new LinkedHashSet<>();

	Store() throws SQLException, IOException {
		url = "jdbc:h2:mem:oa_stand_in_" + COUNT.incrementAndGet() + "_" + UUID.randomUUID().toString().replace("-", "")
				+ ";DB_CLOSE_DELAY=-1";
		conn = DriverManager.getConnection(url, "sa", "");
		try (InputStream in = OaServer.class.getResourceAsStream("seed.sql")) {
			if (in == null) {
				throw new IOException("seed.sql not found next to " + OaServer.class.getName());
			}
			String script = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			try (Statement st = conn.createStatement()) {
				for (String sql : statements(script)) {
					st.execute(sql);
				}
			}
		}
		try (ResultSet rs = conn.getMetaData().getColumns(null, "PUBLIC", "%", "%")) {
			while (rs.next()) {
				columns.computeIfAbsent(rs.getString("TABLE_NAME").toUpperCase(Locale.ROOT), k -> new ArrayList<>())
						.add(rs.getString("COLUMN_NAME").toUpperCase(Locale.ROOT));
			}
		}
		for (Map<String, String> r : query("SELECT BMMC, JLBZ, JSBZ FROM BMB ORDER BY PX")) {
			String t = r.get("BMMC").toUpperCase(Locale.ROOT);
			if (columns.containsKey(t)) {
				named.add(t);
				if ("1".equals(r.get("JLBZ"))) {
					records.add(t);
				}
				if ("1".equals(r.get("JSBZ"))) {
					searched.add(t);
				}
			}
		}
	}

	/** Splits the seed script at ';' that ends a statement outside quotes; drops '--' comment lines. */
	static List<String> statements(String script) {
		List<String> out = new ArrayList<>();
		StringBuilder cur = new StringBuilder();
		boolean quoted = false;
		for (String line : script.split("\n", -1)) {
			if (!quoted && line.trim().startsWith("--")) {
				continue;
			}
			for (int i = 0; i < line.length(); i++) {
				char c = line.charAt(i);
				if (c == '\'') {
					quoted = !quoted;
				}
				if (c == ';' && !quoted) {
					if (cur.toString().trim().length() > 0) {
						out.add(cur.toString().trim());
					}
					cur.setLength(0);
				} else {
					cur.append(c);
				}
			}
			cur.append('\n');
		}
		if (cur.toString().trim().length() > 0) {
			out.add(cur.toString().trim());
		}
		return out;
	}

	@Override
	public void close() {
		try (Statement st = conn.createStatement()) {
			st.execute("SHUTDOWN");
		} catch (SQLException e) {
			// already gone
		}
		try {
			conn.close();
		} catch (SQLException e) {
			// already gone
		}
	}

	// ------------------------------------------------------------------ whitelist

	/** The validated (upper-case) name of a table the protocol may name, or null. */
	String named(String name) {
		String t = name == null ? "" : name.trim().toUpperCase(Locale.ROOT);
		return named.contains(t) ? t : null;
	}

	/** The validated name of a record table, or null. */
	String record(String name) {
		String t = name == null ? "" : name.trim().toUpperCase(Locale.ROOT);
		return records.contains(t) ? t : null;
	}

	Set<String> recordTables() {
		return Collections.unmodifiableSet(records);
	}

	Set<String> searchedTables() {
		return Collections.unmodifiableSet(searched);
	}

	List<String> columns(String table) {
		List<String> c = columns.get(table);
		return c == null ? Collections.emptyList() : c;
	}

	boolean hasColumn(String table, String column) {
		return column != null && columns(table).contains(column.trim().toUpperCase(Locale.ROOT));
	}

	/** Double-quoted identifier of a name already validated against the metadata. */
	static String id(String validated) {
		if (!validated.matches("[A-Z][A-Z0-9_]*")) {
			throw new IllegalArgumentException("not a validated name: " + validated);
		}
		return "\"" + validated + "\"";
	}

	private static final Pattern ORDER_ITEM = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)(?:\\s+(asc|desc))?\\s*",
			Pattern.CASE_INSENSITIVE);

	/**
	 * " ORDER BY ..." from an OrderBy text like " ZTBJ desc,djsj desc": only names in {@code allowed} (upper-case
	 * name to SQL expression) with asc/desc; anything else is a Fault. Empty text gives {@code fallback}.
	 */
	static String orderBy(String spec, Map<String, String> allowed, String fallback) throws Soap.Fault {
		if (spec == null || spec.trim().isEmpty()) {
			return fallback == null ? "" : " ORDER BY " + fallback;
		}
		List<String> parts = new ArrayList<>();
		for (String item : spec.split(",")) {
			Matcher m = ORDER_ITEM.matcher(item);
			if (!m.matches()) {
				throw new Soap.Fault("OrderBy not understood: " + spec);
			}
			String expr = allowed.get(m.group(1).toUpperCase(Locale.ROOT));
			if (expr == null) {
				throw new Soap.Fault("OrderBy names an unknown column: " + m.group(1));
			}
			parts.add(expr + ("desc".equalsIgnoreCase(m.group(2)) ? " DESC" : " ASC"));
		}
		return " ORDER BY " + String.join(", ", parts);
	}

	/** Columns of a table as the allowed map of orderBy. */
	Map<String, String> orderable(String table) {
		Map<String, String> m = new LinkedHashMap<>();
		for (String c : columns(table)) {
			m.put(c, id(c));
		}
		return m;
	}

	private static final Pattern WHERE = Pattern.compile("\\s*([A-Za-z_][A-Za-z0-9_]*)\\s*=\\s*'((?:[^']|'')*)'\\s*");

	/** A Where text "COL='value'" (one simple equality) as {column, value}; anything else is a Fault. */
	String[] where(String table, String spec) throws Soap.Fault {
		Matcher m = WHERE.matcher(spec);
		if (!m.matches()) {
			throw new Soap.Fault("Where must be one simple COL='value' equality: " + spec);
		}
		String col = m.group(1).toUpperCase(Locale.ROOT);
		if (!hasColumn(table, col)) {
			throw new Soap.Fault("Where names an unknown column: " + m.group(1));
		}
		return new String[] { col, m.group(2).replace("''", "'") };
	}

	// ------------------------------------------------------------------ SQL helpers

	/** Rows with upper-case keys and every value as text ("" for NULL). */
	List<Map<String, String>> query(String sql, Object... params) {
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			ResultSetMetaData md = rs.getMetaData();
			List<Map<String, String>> rows = new ArrayList<>();
			while (rs.next()) {
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 1; i <= md.getColumnCount(); i++) {
					String v = rs.getString(i);
					row.put(md.getColumnLabel(i).toUpperCase(Locale.ROOT), v == null ? "" : v);
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " in " + sql, e);
		}
	}

	Map<String, String> first(String sql, Object... params) {
		List<Map<String, String>> rows = query(sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	byte[] bytes(String sql, Object... params) {
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getBytes(1) : null;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " in " + sql, e);
		}
	}

	int update(String sql, Object... params) {
		try (PreparedStatement ps = prepare(sql, params)) {
			return ps.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " in " + sql, e);
		}
	}

	int count(String sql, Object... params) {
		try (PreparedStatement ps = prepare(sql, params); ResultSet rs = ps.executeQuery()) {
			return rs.next() ? rs.getInt(1) : 0;
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage() + " in " + sql, e);
		}
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	/** Runs {@code work} as one transaction. */
	<T> T inTransaction(java.util.function.Supplier<T> work) {
		try {
			conn.setAutoCommit(false);
			try {
				T t = work.get();
				conn.commit();
				return t;
			} catch (RuntimeException e) {
				conn.rollback();
				throw e;
			} finally {
				conn.setAutoCommit(true);
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
	}

	static String newId() {
		return UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.ROOT);
	}
}

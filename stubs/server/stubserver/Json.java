// Stand-in for the school's OA server (it is not that server): lenient reader of the app's Info JSON and writer of answers.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Json {
	private Json() {
	}

	/** Keys of the first object of {"root":[{...}]} (or of a bare object), case-insensitive, every value as text. */
	static Map<String, String> info(String text) {
		Map<String, String> out = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		if (text == null || text.trim().isEmpty()) {
			return out;
		}
		try {
			Object v = new Reader(text).document();
			if (v instanceof Map) {
				Map<?, ?> m = (Map<?, ?>) v;
				Object root = null;
				for (Map.Entry<?, ?> e : m.entrySet()) {
					if ("root".equalsIgnoreCase(String.valueOf(e.getKey()))) {
						root = e.getValue();
					}
				}
				if (root instanceof List && !((List<?>) root).isEmpty() && ((List<?>) root).get(0) instanceof Map) {
					m = (Map<?, ?>) ((List<?>) root).get(0);
				}
				for (Map.Entry<?, ?> e : m.entrySet()) {
					out.put(String.valueOf(e.getKey()), text(e.getValue()));
				}
				return out;
			}
		} catch (RuntimeException e) {
			out.clear();
		}
		return scan(text);
	}

	private static String text(Object v) {
		if (v == null) {
			return "";
		}
		if (v instanceof String) {
			return (String) v;
		}
		return write(v);
	}

	private static final Pattern KEY = Pattern.compile("[{,]\\s*\"([A-Za-z_][A-Za-z0-9_()*]*)\"\\s*:\\s*");

	/** Fallback for text that is no JSON at all (values with unescaped quotes): cut between the key marks. */
	private static Map<String, String> scan(String text) {
		Map<String, String> out = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		Matcher m = KEY.matcher(text);
		List<int[]> marks = new ArrayList<>();
		List<String> keys = new ArrayList<>();
		while (m.find()) {
			marks.add(new int[] { m.start(), m.end() });
			keys.add(m.group(1));
		}
		for (int i = 0; i < marks.size(); i++) {
			if ("root".equalsIgnoreCase(keys.get(i))) {
				continue;
			}
			int end = i + 1 < marks.size() ? marks.get(i + 1)[0] : text.length();
			String v = text.substring(marks.get(i)[1], end).trim();
			while (v.endsWith("}") || v.endsWith("]")) {
				v = v.substring(0, v.length() - 1).trim();
			}
			if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
				v = unescape(v.substring(1, v.length() - 1));
			} else if ("null".equals(v)) {
				v = "";
			}
			out.put(keys.get(i), v);
		}
		return out;
	}

	private static String unescape(String s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' && i + 1 < s.length()) {
				char n = s.charAt(i + 1);
				int used = escape(s, i + 1, b);
				if (used > 0) {
					i += used;
					continue;
				}
				b.append(c).append(n);
				i++;
			} else {
				b.append(c);
			}
		}
		return b.toString();
	}

	/** Appends the escape that starts at s[i] (the char after the backslash); returns chars used or 0. */
	private static int escape(String s, int i, StringBuilder b) {
		char n = s.charAt(i);
		switch (n) {
		case '"': b.append('"'); return 1;
		case '\\': b.append('\\'); return 1;
		case '/': b.append('/'); return 1;
		case 'n': b.append('\n'); return 1;
		case 'r': b.append('\r'); return 1;
		case 't': b.append('\t'); return 1;
		case 'b': b.append('\b'); return 1;
		case 'f': b.append('\f'); return 1;
		case 'u':
			if (i + 5 <= s.length()) {
				try {
					b.append((char) Integer.parseInt(s.substring(i + 1, i + 5), 16));
					return 5;
				} catch (NumberFormatException e) {
					return 0;
				}
			}
			return 0;
		default:
			return 0;
		}
	}

	/** Recursive reader: a quote ends a string only where JSON may go on (, } ] : or the end). */
	private static final class Reader {
		private final String s;
		private int p;

		Reader(String s) {
			this.s = s;
		}

		Object document() {
			Object v = value();
			ws();
			if (p != s.length()) {
				throw new IllegalArgumentException("trailing text");
			}
			return v;
		}

		private void ws() {
			while (p < s.length() && Character.isWhitespace(s.charAt(p))) {
				p++;
			}
		}

		private Object value() {
			ws();
			if (p >= s.length()) {
				throw new IllegalArgumentException("end of text");
			}
			char c = s.charAt(p);
			if (c == '{') {
				p++;
				Map<String, Object> m = new LinkedHashMap<>();
				ws();
				if (p < s.length() && s.charAt(p) == '}') {
					p++;
					return m;
				}
				while (true) {
					ws();
					Object k = value();
					ws();
					expect(':');
					m.put(String.valueOf(k), value());
					ws();
					if (p < s.length() && s.charAt(p) == ',') {
						p++;
						continue;
					}
					expect('}');
					return m;
				}
			}
			if (c == '[') {
				p++;
				List<Object> l = new ArrayList<>();
				ws();
				if (p < s.length() && s.charAt(p) == ']') {
					p++;
					return l;
				}
				while (true) {
					l.add(value());
					ws();
					if (p < s.length() && s.charAt(p) == ',') {
						p++;
						continue;
					}
					expect(']');
					return l;
				}
			}
			if (c == '"') {
				return string();
			}
			int start = p;
			while (p < s.length() && ",}]: \t\r\n".indexOf(s.charAt(p)) < 0) {
				p++;
			}
			String word = s.substring(start, p);
			if (word.isEmpty()) {
				throw new IllegalArgumentException("value expected at " + start);
			}
			return "null".equals(word) ? null : word;
		}

		private String string() {
			p++;
			StringBuilder b = new StringBuilder();
			while (p < s.length()) {
				char c = s.charAt(p);
				if (c == '\\' && p + 1 < s.length()) {
					int used = escape(s, p + 1, b);
					if (used == 0) {
						b.append(c);
						p++;
					} else {
						p += used + 1;
					}
					continue;
				}
				if (c == '"') {
					int q = p + 1;
					while (q < s.length() && Character.isWhitespace(s.charAt(q))) {
						q++;
					}
					if (q >= s.length() || ",}]:".indexOf(s.charAt(q)) >= 0) {
						p++;
						return b.toString();
					}
				}
				b.append(c);
				p++;
			}
			throw new IllegalArgumentException("open string");
		}

		private void expect(char c) {
			ws();
			if (p >= s.length() || s.charAt(p) != c) {
				throw new IllegalArgumentException("'" + c + "' expected at " + p);
			}
			p++;
		}
	}

	/** {"root":[{...},...]} with every value written as a JSON string. */
	static String root(List<? extends Map<String, String>> rows) {
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("root", rows);
		return write(m);
	}

	static String write(Object v) {
		StringBuilder b = new StringBuilder();
		write(v, b);
		return b.toString();
	}

	private static void write(Object v, StringBuilder b) {
		if (v instanceof Map) {
			b.append('{');
			boolean first = true;
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
				if (!first) {
					b.append(',');
				}
				first = false;
				quote(String.valueOf(e.getKey()), b);
				b.append(':');
				write(e.getValue(), b);
			}
			b.append('}');
		} else if (v instanceof List) {
			b.append('[');
			boolean first = true;
			for (Object o : (List<?>) v) {
				if (!first) {
					b.append(',');
				}
				first = false;
				write(o, b);
			}
			b.append(']');
		} else {
			quote(v == null ? "" : String.valueOf(v), b);
		}
	}

	private static void quote(String s, StringBuilder b) {
		b.append('"');
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '"': b.append("\\\""); break;
			case '\\': b.append("\\\\"); break;
			case '\n': b.append("\\n"); break;
			case '\r': b.append("\\r"); break;
			case '\t': b.append("\\t"); break;
			default:
				if (c < 0x20) {
					b.append(String.format("\\u%04x", (int) c));
				} else {
					b.append(c);
				}
			}
		}
		b.append('"');
	}
}

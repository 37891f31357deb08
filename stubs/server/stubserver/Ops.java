// Stand-in for the school's OA server (it is not that server): every (method, Code) of the protocol, computed from the store.
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

final class Ops {
	static final String PENDING = "待处理";
	static final String TO_READ = "待查阅";
	static final String DONE = "已处理";
	static final String READ = "已查阅";
	static final String PUBLIC_GROUPS = "公共全部";
	static final String PERSONAL_GROUPS = "私有个人";
	static final String OUT_REPORTS = "ZHBG_QJSP_JBXX";
	static final String WEEKLY = "ZHBG_ZHYB_JBXX";
	static final String FAVOURITES = "GRBG_GRBG_GRSC";
	static final String MEETINGS = "ZHBG_HYS_JBXX";

	/** Keys every list row carries (the app reads them with getString). */
	static final List<String> LIST_KEYS = Arrays.asList("NBBM", "WJBT", "DJSJ", "HJMC", "JLNM", "BMMC", "DXNM", "ZTBJ",
			"BMMS", "KSSJ");

	/** Every key some detail screen reads from a 0201 answer; absent columns answer "". */
	static final List<String> DETAIL_KEYS = Arrays.asList(("APQK APSJ BGR BJRM BLQK BMYJ BRDH BRFL BRKM BRRM BSDW BSLB BZXX "
			+ "CBDW CBRM CHLD CHRS CHRY CLJG CLYJ CSDW CXLD CYYJ DBJL DBLY DBNR DWMC DWSH DZYX EMAIL FBDW FBRQ FGYJ FJMX FWH FWN "
			+ "FWRQ FWZ FYNR FZR FZRM GJYJ GZDW GZJD GZJH GZLY HBXX HFDX HFFS HFNR HFR HFSJ HGSH HGYJ HJCD HQYJ HSFJE HTBH HTJE "
			+ "HWYQ HYDD HYDDBY HYLX HYRQ HYXQ HZBH HZCH HZDH HZNL HZXM JB JCQK JDDD JDDX JDJB JDLD JDRY JDSJ JDXQ JDXX JFLY JLBH "
			+ "JSDW JSSJ JTFJE JZXX KCFJE KSSJ LDHM LDHQ LDQF LDSH LDXM LDYJ LFDW LFJSSJ LFKSSJ LFMD LFRM LPFJE LWDW LWLX LWND "
			+ "LWZH LXDH LXDW LXDZ LXR LXRM LYDW LYSJ NBBM NBYJ ND NGBM NGRM NGSJ NWDW NWJB PSYJ QCSJ QJBM QJJSSJ QJKSSJ QJLB QJXM "
			+ "QJZW QKH QTLD RQ SBRQ SFZH SHYJ SLSJ SQBH SQBM SQDW SQSJ SWCB SWNB SWPY SWRQ SXRQ TBSJ TJZHY TRDH TRGX TRXM TSBH "
			+ "TSCB TSCF TSJR TSRQ TSZY TXDZ TXRY TZLX WCDD WCSJ WCXZ WDBJ WJBM WJBT WJLB WJNR WJWH WJXD WTLX WTZY XBDW XCAP XFBT "
			+ "XFLX XFRQ XJBH XM XN XQ XXYT YCQK YGBM YGRM YGSJ YHXM YJRS YQFJE YSJE YWLB YYJSSJ YYKSSJ YYSC YYSJ YZMC ZBDW ZBRM "
			+ "ZC ZJHM ZKH ZRR ZSDW ZSFJE ZTC ZW ZXRM ZXRY").split(" "));

	/** Opinion columns tried in this order when the step names none the table has. */
	static final List<String> OPINION_COLUMNS = Arrays.asList("SHYJ", "LDYJ", "NBYJ", "HGYJ", "BMYJ", "PSYJ", "LDSH",
			"LDQF", "HQYJ", "FGYJ", "CLYJ", "DWSH", "SWPY", "CYYJ");

	private final Store db;

	Ops(Store db) {
		this.db = db;
	}

	/** The text of the method's Result element; null means "nothing" (an empty Result element). */
	String call(String method, Map<String, String> params) throws Soap.Fault {
		String code = params.get("Code");
		code = code == null ? null : code.trim();
		Map<String, String> in = Json.info(params.get("Info"));
		String user = value(params.get("yhnm"));
		switch (method) {
		case "GetVersion":
			return version();
		case "Move_GetDate":
			if (code == null || code.isEmpty()) {
				return null;
			}
			switch (code) {
			case "0001": return login(in);
			case "0101": return countList(in, user);
			case "0102": return list(in, user);
			case "0111": return state(in, user);
			case "0121": return nextSteps(in, user);
			case "0123": return stepSettings(in);
			case "0124": return stepGroups(in);
			case "0125": return addressGroups(in, user);
			case "0126": return stepUsers(in);
			case "0127": return groupUsers(in);
			case "0131": return presetOpinions(in);
			case "0133": return progress(in);
			case "0201": return detail(in);
			case "0202": return mainText(in);
			case "0203": return attachments(in);
			case "0205": return tablePage(in, false);
			case "0501": return tableCount(in);
			case "0502": return tablePage(in, true);
			case "2101": return legacyMailCount(user);
			case "2102": return legacyMailPage(in, user);
			default: throw new Soap.Fault("Unknown Code " + code + " of " + method);
			}
		case "Move_Update":
			if (code == null || code.isEmpty()) {
				return null;
			}
			switch (code) {
			case "0101": return submit(in, user);
			case "0105": return markRead(in, user);
			case "0106": return deal(in, user);
			case "0201": return saveMeeting(in, user);
			case "2102": return deleteMail(in);
			default: throw new Soap.Fault("Unknown Code " + code + " of " + method);
			}
		case "Move_Mail":
			if (code == null || code.isEmpty()) {
				return null;
			}
			switch (code) {
			case "0102": return inbox(in, user);
			case "0103": return mail(in, user);
			case "0104": return mailAttachments(in);
			case "0105": return sendMail(in, user);
			default: throw new Soap.Fault("Unknown Code " + code + " of " + method);
			}
		case "Move_GetByte":
			if (code == null || code.isEmpty()) {
				return null;
			}
			if ("0101".equals(code)) {
				return fileBase64(in);
			}
			throw new Soap.Fault("Unknown Code " + code + " of " + method);
		default:
			throw new Soap.Fault("Unknown method " + method);
		}
	}

	// ------------------------------------------------------------------ small helpers

	private static String value(String s) {
		return s == null ? "" : s.trim();
	}

	private static String get(Map<String, String> in, String key) {
		return value(in.get(key));
	}

	private static boolean given(String s) {
		return s != null && !s.isEmpty() && !"null".equalsIgnoreCase(s);
	}

	private static int number(String s, int fallback, int min, int max) {
		try {
			int n = Integer.parseInt(value(s));
			return Math.max(min, Math.min(max, n));
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static Map<String, String> row(String... kv) {
		Map<String, String> m = new LinkedHashMap<>();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
		}
		return m;
	}

	private static String one(Map<String, String> row) {
		List<Map<String, String>> rows = new ArrayList<>();
		rows.add(row);
		return Json.root(rows);
	}

	private static String result(boolean ok) {
		return one(row("Result", ok ? "1" : "0"));
	}

	private static List<String> split(String s) {
		List<String> out = new ArrayList<>();
		if (s == null) {
			return out;
		}
		for (String part : s.split("[,;，；、]")) {
			String p = part.trim();
			if (given(p) && !out.contains(p)) {
				out.add(p);
			}
		}
		return out;
	}

	private static String placeholders(int n) {
		return String.join(", ", java.util.Collections.nCopies(n, "?"));
	}

	private static String like(String keyword) {
		return "%" + keyword.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
	}

	private String userName(String user) {
		Map<String, String> r = db.first("SELECT YHXM FROM YH WHERE YHNM = ?", user);
		return r == null ? user : r.get("YHXM");
	}

	private boolean isUser(String user) {
		return given(user) && db.count("SELECT COUNT(*) FROM YH WHERE YHNM = ?", user) > 0;
	}

	private boolean isPublic(String table) {
		return db.count("SELECT COUNT(*) FROM BMB WHERE BMMC = ? AND GKBZ = '1'", table) > 0;
	}

	private String flowOfTable(String table) {
		Map<String, String> r = db.first("SELECT DXNM FROM BMB WHERE BMMC = ?", table);
		return r == null || r.get("DXNM").isEmpty() ? "LC_TY" : r.get("DXNM");
	}

	/** The record table that holds record {@code jlnm}: the hint if it does, else by the tasks, else by search. */
	private String tableOf(String jlnm, String hint) {
		if (!given(jlnm)) {
			return null;
		}
		String t = db.record(hint);
		if (t != null && db.count("SELECT COUNT(*) FROM " + Store.id(t) + " WHERE NBBM = ?", jlnm) > 0) {
			return t;
		}
		for (Map<String, String> r : db.query("SELECT DISTINCT BMMC FROM RW WHERE JLNM = ?", jlnm)) {
			t = db.record(r.get("BMMC"));
			if (t != null && db.count("SELECT COUNT(*) FROM " + Store.id(t) + " WHERE NBBM = ?", jlnm) > 0) {
				return t;
			}
		}
		for (String each : db.recordTables()) {
			if (db.count("SELECT COUNT(*) FROM " + Store.id(each) + " WHERE NBBM = ?", jlnm) > 0) {
				return each;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ login, version

	private String login(Map<String, String> in) {
		Map<String, String> r = db.first("SELECT YHNM AS NBBM, YHXM, DLZH, ZHBM, BMMC FROM YH WHERE DLZH = ? AND LOWER(DLMM) = LOWER(?)",
				get(in, "dlzh"), get(in, "dlmm"));
		return r == null ? Json.root(new ArrayList<>()) : one(r);
	}

	private String version() {
		return String.valueOf(db.count("SELECT COALESCE(MAX(BBH), 0) FROM BB"));
	}

	// ------------------------------------------------------------------ lists (0101 count, 0102 page)

	/** A list query: a UNION of sources that all give LIST_KEYS, with its parameters. */
	private static final class Source {
		final StringBuilder sql = new StringBuilder();
		final List<Object> params = new ArrayList<>();

		void union(String part, List<Object> partParams) {
			if (sql.length() > 0) {
				sql.append(" UNION ALL ");
			}
			sql.append(part);
			params.addAll(partParams);
		}

		boolean empty() {
			return sql.length() == 0;
		}
	}

	private static final String TASK_COLUMNS = "NBBM, WJBT, DJSJ, HJMC, JLNM, BMMC, DXNM, ZTBJ, '' AS BMMS, '' AS KSSJ";

	private void tasks(Source s, String user, List<String> states, List<String> tables) {
		List<Object> p = new ArrayList<>();
		StringBuilder sql = new StringBuilder("SELECT " + TASK_COLUMNS + " FROM RW WHERE YHNM = ?");
		p.add(user);
		if (states != null) {
			sql.append(" AND ZTBJ IN (").append(placeholders(states.size())).append(")");
			p.addAll(states);
		}
		if (tables != null) {
			sql.append(" AND UPPER(BMMC) IN (").append(placeholders(tables.size())).append(")");
			for (String t : tables) {
				p.add(t.toUpperCase(Locale.ROOT));
			}
		}
		s.union(sql.toString(), p);
	}

	/** Records of one record table as list rows; {@code visibleTo} limits them to records with a task of that user. */
	private void records(Source s, String table, String visibleTo, String keyword, String notDoneBy) {
		List<Object> p = new ArrayList<>();
		boolean hasKssj = db.hasColumn(table, "KSSJ");
		StringBuilder sql = new StringBuilder("SELECT NBBM, WJBT, DJSJ, '' AS HJMC, NBBM AS JLNM, CAST(? AS VARCHAR) AS BMMC, "
				+ "CAST(? AS VARCHAR) AS DXNM, '' AS ZTBJ, CAST(? AS VARCHAR) AS BMMS, " + (hasKssj ? "KSSJ" : "''")
				+ " AS KSSJ FROM " + Store.id(table) + " WHERE 1 = 1");
		Map<String, String> b = db.first("SELECT BMMS FROM BMB WHERE BMMC = ?", table);
		p.add(table);
		p.add(flowOfTable(table));
		p.add(b == null ? "" : b.get("BMMS"));
		if (visibleTo != null) {
			sql.append(" AND NBBM IN (SELECT JLNM FROM RW WHERE YHNM = ?)");
			p.add(visibleTo);
		}
		if (notDoneBy != null) {
			sql.append(" AND NBBM NOT IN (SELECT JLNM FROM RW WHERE YHNM = ? AND ZTBJ IN (?, ?))");
			p.add(notDoneBy);
			p.add(DONE);
			p.add(READ);
		}
		if (given(keyword)) {
			sql.append(" AND WJBT LIKE ? ESCAPE '\\'");
			p.add(like(keyword));
		}
		s.union(sql.toString(), p);
	}

	private void favourites(Source s, String user) {
		List<Object> p = new ArrayList<>();
		p.add(user);
		s.union("SELECT NBBM, WJBT, DJSJ, '' AS HJMC, JLNM, BMMC, '' AS DXNM, '' AS ZTBJ, BMMS, '' AS KSSJ FROM "
				+ Store.id(FAVOURITES) + " WHERE YHZH = ?", p);
	}

	/** The named tables of a TableName list ("t1,t2"), or null when none is sent. */
	private static List<String> tableList(String tableName) {
		if (!given(tableName) || "all".equalsIgnoreCase(tableName)) {
			return null;
		}
		List<String> out = new ArrayList<>();
		for (String t : split(tableName)) {
			out.add(t.toUpperCase(Locale.ROOT));
		}
		return out;
	}

	/** The rows of list category {@code dbfl} for {@code user}; null when the category lists nothing. */
	private Source source(Map<String, String> in, String user) {
		String dbfl = get(in, "dbfl");
		List<String> tables = tableList(get(in, "TableName"));
		Source s = new Source();
		if ("05".equals(dbfl) || (tables != null && tables.contains(FAVOURITES))) {
			favourites(s, user);
			return s;
		}
		switch (dbfl) {
		case "01":
			tasks(s, user, Arrays.asList(PENDING, TO_READ), tables);
			break;
		case "02":
			tasks(s, user, Arrays.asList(DONE, READ), tables);
			if (tables != null) {
				for (String t : tables) {
					if (db.record(t) != null && isPublic(db.record(t))) {
						records(s, db.record(t), null, null, user);
					}
				}
			}
			break;
		case "03":
			tasks(s, user, Arrays.asList(TO_READ), tables);
			break;
		case "04":
			tasks(s, user, Arrays.asList(PENDING), tables);
			break;
		case "06":
			tasks(s, user, null, Arrays.asList(OUT_REPORTS));
			break;
		case "100":
			for (String t : tables == null ? new ArrayList<>(db.searchedTables()) : tables) {
				String table = db.record(t);
				if (table != null) {
					records(s, table, isPublic(table) ? null : user, get(in, "wjbt"), null);
				}
			}
			break;
		case "900":
			records(s, WEEKLY, null, get(in, "wjbt"), null);
			break;
		default:
			return s;
		}
		return s;
	}

	private static Map<String, String> listOrder() {
		Map<String, String> m = new LinkedHashMap<>();
		for (String k : LIST_KEYS) {
			m.put(k, Store.id(k));
		}
		return m;
	}

	private String countList(Map<String, String> in, String user) {
		Source s = source(in, user);
		int n = s.empty() ? 0 : db.count("SELECT COUNT(*) FROM (" + s.sql + ") T", s.params.toArray());
		return one(row("ROWCOUNT", String.valueOf(n)));
	}

	private String list(Map<String, String> in, String user) throws Soap.Fault {
		if ("203".equals(get(in, "dbfl"))) {
			return summary(in, user);
		}
		Source s = source(in, user);
		if (s.empty()) {
			return Json.root(new ArrayList<>());
		}
		int rows = number(in.get("PRows"), 20, 1, 500);
		int page = number(in.get("PNum"), 1, 1, Integer.MAX_VALUE / 1000);
		String order = Store.orderBy(get(in, "OrderBy"), listOrder(), "\"DJSJ\" DESC");
		List<Object> p = new ArrayList<>(s.params);
		p.add(rows);
		p.add((long) (page - 1) * rows);
		return Json.root(db.query("SELECT * FROM (" + s.sql + ") T" + order + ", \"NBBM\" LIMIT ? OFFSET ?", p.toArray()));
	}

	/** dbfl 203: one row per named table, whatever the page: CNRN = the user's pending entries there, the newest one's fields. */
	private String summary(Map<String, String> in, String user) {
		List<Map<String, String>> out = new ArrayList<>();
		List<String> tables = tableList(get(in, "TableName"));
		if (tables == null) {
			return Json.root(out);
		}
		for (String t : tables) {
			String table = db.record(t);
			if (table == null) {
				continue;
			}
			int n = db.count("SELECT COUNT(*) FROM RW WHERE YHNM = ? AND BMMC = ? AND ZTBJ IN (?, ?)", user, table, PENDING, TO_READ);
			Map<String, String> newest = db.first("SELECT " + TASK_COLUMNS + " FROM RW WHERE YHNM = ? AND BMMC = ? AND ZTBJ IN (?, ?) "
					+ "ORDER BY DJSJ DESC, NBBM DESC LIMIT 1", user, table, PENDING, TO_READ);
			Map<String, String> r = new LinkedHashMap<>();
			for (String k : LIST_KEYS) {
				r.put(k, newest == null ? "" : newest.get(k));
			}
			r.put("BMMC", table);
			r.put("CNRN", String.valueOf(n));
			out.add(r);
		}
		return Json.root(out);
	}

	// ------------------------------------------------------------------ record state, workflow

	private String state(Map<String, String> in, String user) {
		String jlnm = get(in, "jlnm");
		Map<String, String> t = db.first("SELECT ANYC, HJMC, ZTBJ FROM RW WHERE YHNM = ? AND JLNM = ? AND ZTBJ = ? "
				+ "ORDER BY DJSJ DESC, NBBM DESC LIMIT 1", user, jlnm, PENDING);
		return one(row("JLNM", jlnm, "ANYC", t == null ? "0000" : t.get("ANYC"), "HJMC", t == null ? "" : t.get("HJMC"),
				"ZTBJ", t == null ? "" : t.get("ZTBJ")));
	}

	private String flowOfRecord(String jlnm, String dxnm) {
		if (given(dxnm) && db.count("SELECT COUNT(*) FROM LC WHERE DXNM = ?", dxnm) > 0) {
			return dxnm;
		}
		Map<String, String> r = db.first("SELECT DXNM FROM RW WHERE JLNM = ? AND DXNM <> '' ORDER BY DJSJ DESC LIMIT 1", jlnm);
		if (r != null) {
			return r.get("DXNM");
		}
		String table = tableOf(jlnm, null);
		return table == null ? "LC_TY" : flowOfTable(table);
	}

	private String nextSteps(Map<String, String> in, String user) {
		String jlnm = get(in, "jlnm");
		String flow = flowOfRecord(jlnm, get(in, "dxnm"));
		Map<String, String> cur = db.first("SELECT H.HJBM FROM RW R JOIN HJ H ON H.HJNM = R.HJNM WHERE R.YHNM = ? AND R.JLNM = ? "
				+ "AND H.DXNM = ? ORDER BY CASE WHEN R.ZTBJ = ? THEN 0 ELSE 1 END, R.DJSJ DESC LIMIT 1", user, jlnm, flow, PENDING);
		int at = cur != null ? number(cur.get("HJBM"), 1, 0, 9999)
				: db.count("SELECT COALESCE(MIN(CAST(HJBM AS INT)), 1) FROM HJ WHERE DXNM = ?", flow);
		return Json.root(db.query("SELECT HJNM AS NBBM, HJMC, HJBM, LCFS, FSDX, SFYJ FROM HJ WHERE DXNM = ? "
				+ "AND CAST(HJBM AS INT) > ? ORDER BY CAST(HJBM AS INT)", flow, at));
	}

	private String stepSettings(Map<String, String> in) {
		Map<String, String> r = db.first("SELECT HJNM AS NBBM, HJMC, LCFS, FSDX, SFYJ FROM HJ WHERE HJNM = ?", get(in, "hjnm"));
		return r == null ? null : one(r);
	}

	private String stepGroups(Map<String, String> in) {
		List<Map<String, String>> rows = db.query("SELECT F.FZNM AS NBBM, F.FZMC, F.FJNM FROM HJFZ H JOIN FZ F ON F.FZNM = H.FZNM "
				+ "WHERE H.HJNM = ? ORDER BY H.PX", get(in, "hjnm"));
		if (rows.isEmpty()) {
			rows = db.query("SELECT FZNM AS NBBM, FZMC, FJNM FROM FZ F WHERE FZFL = ? AND NOT EXISTS "
					+ "(SELECT 1 FROM FZ C WHERE C.FJNM = F.FZNM) ORDER BY PX", PUBLIC_GROUPS);
		}
		return Json.root(rows);
	}

	private String addressGroups(Map<String, String> in, String user) {
		String kind = get(in, "fzfl");
		if (PERSONAL_GROUPS.equals(kind)) {
			String owner = given(get(in, "yhzh")) ? get(in, "yhzh") : user;
			return Json.root(db.query("SELECT FZNM, FZMC, FJNM FROM FZ WHERE FZFL = ? AND YHZH = ? ORDER BY PX", kind, owner));
		}
		return Json.root(db.query("SELECT FZNM, FZMC, FJNM FROM FZ WHERE FZFL = ? ORDER BY PX", kind));
	}

	private String stepUsers(Map<String, String> in) {
		return Json.root(db.query("SELECT Y.YHNM, Y.YHXM, Y.ZHBM FROM HJYH H JOIN YH Y ON Y.YHNM = H.YHNM WHERE H.HJNM = ? "
				+ "ORDER BY H.PX", get(in, "hjnm")));
	}

	private String groupUsers(Map<String, String> in) {
		return Json.root(db.query("SELECT Y.YHNM, Y.YHXM, Y.ZHBM FROM FZYH G JOIN YH Y ON Y.YHNM = G.YHNM WHERE G.FZNM = ? "
				+ "ORDER BY G.PX", get(in, "fznm")));
	}

	private String presetOpinions(Map<String, String> in) {
		return Json.root(db.query("SELECT CLYJ FROM CYYJ WHERE UPPER(BMMC) = ? OR BMMC = '*' "
				+ "ORDER BY CASE WHEN BMMC = '*' THEN 1 ELSE 0 END, PX", get(in, "TableName").toUpperCase(Locale.ROOT)));
	}

	private String progress(Map<String, String> in) {
		Map<String, Map<String, String>> steps = new LinkedHashMap<>();
		Map<String, Set<String>> done = new LinkedHashMap<>();
		Map<String, Set<String>> open = new LinkedHashMap<>();
		for (Map<String, String> r : db.query("SELECT R.HJNM, H.HJBM, R.HJMC, R.ZTBJ, COALESCE(Y.YHXM, R.YHNM) AS YHXM FROM RW R "
				+ "LEFT JOIN HJ H ON H.HJNM = R.HJNM LEFT JOIN YH Y ON Y.YHNM = R.YHNM WHERE R.JLNM = ? AND R.HJNM <> '' "
				+ "ORDER BY CAST(H.HJBM AS INT), R.DJSJ, R.NBBM", get(in, "jlnm"))) {
			String k = r.get("HJNM");
			steps.computeIfAbsent(k, x -> row("HJNM", k, "HJBM", r.get("HJBM"), "HJMC", r.get("HJMC")));
			done.computeIfAbsent(k, x -> new LinkedHashSet<>());
			open.computeIfAbsent(k, x -> new LinkedHashSet<>());
			(PENDING.equals(r.get("ZTBJ")) ? open : done).get(k).add(r.get("YHXM"));
		}
		List<Map<String, String>> out = new ArrayList<>();
		for (Map.Entry<String, Map<String, String>> e : steps.entrySet()) {
			Map<String, String> r = e.getValue();
			r.put("YCLYH", String.join(",", done.get(e.getKey())));
			r.put("WCLYH", String.join(",", open.get(e.getKey())));
			out.add(r);
		}
		return Json.root(out);
	}

	// ------------------------------------------------------------------ record detail, files

	private String detail(Map<String, String> in) {
		String jlnm = get(in, "jlnm");
		String table = tableOf(jlnm, get(in, "TableName"));
		if (table == null) {
			return Json.root(new ArrayList<>());
		}
		Map<String, String> r = db.first("SELECT * FROM " + Store.id(table) + " WHERE NBBM = ?", jlnm);
		for (String k : DETAIL_KEYS) {
			r.putIfAbsent(k, "");
		}
		r.putIfAbsent("BMMC", table);
		return one(r);
	}

	private String mainText(Map<String, String> in) {
		String kind = given(get(in, "wjfl")) ? get(in, "wjfl") : "14";
		Map<String, String> r = db.first("SELECT NBBM, WJBT FROM WJ WHERE JLNM = ? AND WJFL = ? ORDER BY DJSJ, NBBM LIMIT 1",
				get(in, "jlnm"), kind);
		return r == null ? Json.root(new ArrayList<>()) : one(r);
	}

	private String attachments(Map<String, String> in) {
		return Json.root(db.query("SELECT NBBM, WJBT FROM WJ WHERE JLNM = ? AND WJFL NOT IN ('14', '32') ORDER BY NBBM",
				get(in, "jlnm")));
	}

	private String fileBase64(Map<String, String> in) {
		byte[] b = db.bytes("SELECT NR FROM WJ WHERE NBBM = ?", get(in, "nbbm"));
		return b == null ? null : Base64.getEncoder().encodeToString(b);
	}

	// ------------------------------------------------------------------ whole tables (0205, 0501, 0502)

	private String namedTable(Map<String, String> in) throws Soap.Fault {
		String table = db.named(get(in, "TableName"));
		if (table == null) {
			throw new Soap.Fault("Unknown TableName " + get(in, "TableName"));
		}
		return table;
	}

	private String tablePage(Map<String, String> in, boolean favourites) throws Soap.Fault {
		String table = namedTable(in);
		List<Object> p = new ArrayList<>();
		String sql = "SELECT * FROM " + Store.id(table);
		if (given(get(in, "Where"))) {
			String[] w = db.where(table, get(in, "Where"));
			sql += " WHERE " + Store.id(w[0]) + " = ?";
			p.add(w[1]);
		}
		int rows = number(in.get("PRows"), 20, 1, 500);
		int page = number(in.get("PNum"), 1, 1, Integer.MAX_VALUE / 1000);
		sql += Store.orderBy(get(in, "OrderBy"), db.orderable(table), db.hasColumn(table, "DJSJ") ? "\"DJSJ\" DESC" : null);
		sql += (sql.contains(" ORDER BY ") ? ", " : " ORDER BY ") + "\"NBBM\" LIMIT ? OFFSET ?";
		p.add(rows);
		p.add((long) (page - 1) * rows);
		String flow = db.record(table) == null ? "" : flowOfTable(table);
		List<Map<String, String>> out = db.query(sql, p.toArray());
		for (Map<String, String> r : out) {
			r.putIfAbsent("JLNM", r.get("NBBM"));
			r.putIfAbsent("BMMC", table);
			r.putIfAbsent("DXNM", flow);
			for (String k : LIST_KEYS) {
				r.putIfAbsent(k, "");
			}
		}
		return Json.root(out);
	}

	private String tableCount(Map<String, String> in) throws Soap.Fault {
		String table = namedTable(in);
		int n;
		if (given(get(in, "Where"))) {
			String[] w = db.where(table, get(in, "Where"));
			n = db.count("SELECT COUNT(*) FROM " + Store.id(table) + " WHERE " + Store.id(w[0]) + " = ?", w[1]);
		} else {
			n = db.count("SELECT COUNT(*) FROM " + Store.id(table));
		}
		return one(row("ROWCOUNT", String.valueOf(n)));
	}

	// ------------------------------------------------------------------ updates

	private String markRead(Map<String, String> in, String user) {
		int n = db.update("UPDATE RW SET ZTBJ = ?, CLSJ = ? WHERE YHNM = ? AND JLNM = ? AND ZTBJ = ?", READ, Store.now(), user,
				get(in, "jlnm"), TO_READ);
		return one(row("Result", "1", "ROWCOUNT", String.valueOf(n)));
	}

	private String deal(Map<String, String> in, String user) {
		String jlnm = get(in, "jlnm");
		Map<String, String> task = db.first("SELECT * FROM RW WHERE YHNM = ? AND JLNM = ? AND ZTBJ = ? AND ANYC = '0011' "
				+ "ORDER BY DJSJ DESC, NBBM DESC LIMIT 1", user, jlnm, PENDING);
		if (task == null) {
			return result(false);
		}
		String table = db.record(task.get("BMMC")) != null ? db.record(task.get("BMMC")) : tableOf(jlnm, get(in, "TableName"));
		String cljg = get(in, "cljg");
		String clyj = given(get(in, "clyj")) ? get(in, "clyj") : cljg + "。";
		String now = Store.now();
		return db.inTransaction(() -> {
			if (table != null) {
				String column = null;
				Map<String, String> step = db.first("SELECT YJZD FROM HJ WHERE HJNM = ?", task.get("HJNM"));
				if (step != null && db.hasColumn(table, step.get("YJZD"))) {
					column = step.get("YJZD").trim().toUpperCase(Locale.ROOT);
				}
				for (int i = 0; column == null && i < OPINION_COLUMNS.size(); i++) {
					if (db.hasColumn(table, OPINION_COLUMNS.get(i))) {
						column = OPINION_COLUMNS.get(i);
					}
				}
				if (column != null) {
					Map<String, String> rec = db.first("SELECT " + Store.id(column) + " AS V FROM " + Store.id(table) + " WHERE NBBM = ?", jlnm);
					String old = rec == null ? "" : rec.get("V");
					String entry = clyj + " " + userName(user) + " 时间：" + now;
					db.update("UPDATE " + Store.id(table) + " SET " + Store.id(column) + " = ? WHERE NBBM = ?",
							old.isEmpty() ? entry : old + "\n" + entry, jlnm);
				}
				if (db.hasColumn(table, "CLJG") && given(cljg)) {
					db.update("UPDATE " + Store.id(table) + " SET CLJG = ? WHERE NBBM = ?", cljg, jlnm);
				}
			}
			db.update("UPDATE RW SET ANYC = '1100', CLJG = ? WHERE NBBM = ?", cljg, task.get("NBBM"));
			return result(true);
		});
	}

	private List<String> resolveUsers(String list) {
		List<String> out = new ArrayList<>();
		for (String s : split(list)) {
			Map<String, String> r = db.first("SELECT YHNM FROM YH WHERE YHNM = ?", s);
			if (r == null) {
				List<Map<String, String>> byName = db.query("SELECT YHNM FROM YH WHERE YHXM = ?", s);
				r = byName.size() == 1 ? byName.get(0) : null;
			}
			if (r != null && !out.contains(r.get("YHNM"))) {
				out.add(r.get("YHNM"));
			}
		}
		return out;
	}

	private String submit(Map<String, String> in, String user) {
		String jlnm = get(in, "jlnm");
		Map<String, String> step = db.first("SELECT * FROM HJ WHERE HJNM = ?", get(in, "xzhj"));
		String table = tableOf(jlnm, get(in, "TableName"));
		List<String> users = resolveUsers(get(in, "xzyh"));
		String mode = given(get(in, "lcfs")) ? get(in, "lcfs") : step == null ? "" : step.get("LCFS");
		if (step == null || table == null || users.isEmpty() || !isUser(user)
				|| ("同时".equals(mode) && "是".equals(step.get("SFYJ")) && users.size() > 1)) {
			return result(false);
		}
		Map<String, String> rec = db.first("SELECT WJBT FROM " + Store.id(table) + " WHERE NBBM = ?", jlnm);
		String now = Store.now();
		return db.inTransaction(() -> {
			int closed = db.update("UPDATE RW SET ANYC = '0000', ZTBJ = ?, CLSJ = ?, CLJG = CASE WHEN CLJG IS NULL OR CLJG = '' "
					+ "THEN '提交' ELSE CLJG END WHERE YHNM = ? AND JLNM = ? AND ZTBJ = ?", DONE, now, user, jlnm, PENDING);
			if (closed == 0) {
				Map<String, String> first = db.first("SELECT HJNM, HJMC FROM HJ WHERE DXNM = ? ORDER BY CAST(HJBM AS INT) LIMIT 1",
						step.get("DXNM"));
				db.update("INSERT INTO RW VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '0000', '提交', ?)", Store.newId(), user, jlnm, table,
						rec.get("WJBT"), now, first == null ? "" : first.get("HJNM"), first == null ? "" : first.get("HJMC"),
						step.get("DXNM"), DONE, now);
			}
			for (String u : users) {
				if (db.count("SELECT COUNT(*) FROM RW WHERE YHNM = ? AND JLNM = ? AND HJNM = ? AND ZTBJ = ?", u, jlnm,
						step.get("HJNM"), PENDING) == 0) {
					db.update("INSERT INTO RW VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '0011', '', '')", Store.newId(), u, jlnm, table,
							rec.get("WJBT"), now, step.get("HJNM"), step.get("HJMC"), step.get("DXNM"), PENDING);
				}
			}
			return result(true);
		});
	}

	private String saveMeeting(Map<String, String> in, String user) {
		String id = given(get(in, "NBBM")) ? get(in, "NBBM") : Store.newId();
		if (id.length() > 64) {
			return Json.root(new ArrayList<>());
		}
		Map<String, String> values = new LinkedHashMap<>();
		for (Map.Entry<String, String> e : in.entrySet()) {
			String c = e.getKey().trim().toUpperCase(Locale.ROOT);
			if (!"NBBM".equals(c) && db.hasColumn(MEETINGS, c)) {
				values.put(c, e.getValue());
			}
		}
		if (!given(values.get("YHZH"))) {
			values.put("YHZH", user);
		}
		if (!given(values.get("DJSJ"))) {
			values.put("DJSJ", Store.now());
		}
		List<Object> p = new ArrayList<>(values.values());
		p.add(id);
		List<String> cols = new ArrayList<>();
		for (String c : values.keySet()) {
			cols.add(Store.id(c));
		}
		db.inTransaction(() -> {
			if (db.count("SELECT COUNT(*) FROM " + Store.id(MEETINGS) + " WHERE NBBM = ?", id) > 0) {
				db.update("UPDATE " + Store.id(MEETINGS) + " SET " + String.join(" = ?, ", cols) + " = ? WHERE NBBM = ?", p.toArray());
			} else {
				db.update("INSERT INTO " + Store.id(MEETINGS) + " (" + String.join(", ", cols) + ", NBBM) VALUES ("
						+ placeholders(p.size()) + ")", p.toArray());
			}
			return null;
		});
		return one(row("SNum", id));
	}

	private String deleteMail(Map<String, String> in) {
		String id = get(in, "ID");
		if (!given(id)) {
			return "false";
		}
		int n = db.inTransaction(() -> {
			int k = db.update("DELETE FROM SJX WHERE NBBM = ?", id);
			if (k == 0 && db.count("SELECT COUNT(*) FROM YJ WHERE YJNM = ?", id) > 0) {
				db.update("DELETE FROM SJX WHERE YJNM = ?", id);
				db.update("DELETE FROM WJ WHERE JLNM = ? AND WJFL = '32'", id);
				k = db.update("DELETE FROM YJ WHERE YJNM = ?", id);
			}
			return k;
		});
		return n > 0 ? "true" : "false";
	}

	// ------------------------------------------------------------------ mail

	private String inbox(Map<String, String> in, String user) throws Soap.Fault {
		Map<String, String> allowed = new LinkedHashMap<>();
		allowed.put("NBBM", "S.NBBM");
		allowed.put("YDZT", "S.YDZT");
		allowed.put("DJSJ", "S.DJSJ");
		allowed.put("YJNM", "Y.YJNM");
		allowed.put("YJBT", "Y.YJBT");
		allowed.put("FSSJ", "Y.FSSJ");
		allowed.put("FSXM", "Y.FSXM");
		List<Object> p = new ArrayList<>();
		p.add(user);
		String sql = "SELECT S.NBBM, Y.YJBT, Y.FSSJ, Y.YJNM, S.YDZT, Y.FSXM, Y.FSNM, S.DJSJ FROM SJX S JOIN YJ Y ON Y.YJNM = S.YJNM "
				+ "WHERE S.YHNM = ?";
		String flag = get(in, "YDZT");
		if ("0".equals(flag) || "1".equals(flag)) {
			sql += " AND S.YDZT = ?";
			p.add(flag);
		}
		int rows = number(in.get("PRows"), 20, 1, 500);
		int page = number(in.get("PNum"), 1, 1, Integer.MAX_VALUE / 1000);
		sql += Store.orderBy(get(in, "OrderBy"), allowed, "S.DJSJ DESC") + ", S.NBBM DESC LIMIT ? OFFSET ?";
		p.add(rows);
		p.add((long) (page - 1) * rows);
		return Json.root(db.query(sql, p.toArray()));
	}

	private String mail(Map<String, String> in, String user) {
		String id = get(in, "NBBM");
		Map<String, String> e = db.first("SELECT S.NBBM, S.YHNM, S.YDZT, S.YJNM FROM SJX S WHERE S.NBBM = ?", id);
		String mailId = e != null ? e.get("YJNM") : given(get(in, "YJNM")) ? get(in, "YJNM") : id;
		Map<String, String> m = db.first("SELECT YJNM, YJBT, YJNR, FSNM, FSXM, JSNM, JSXM, FSSJ FROM YJ WHERE YJNM = ?", mailId);
		if (m == null) {
			return Json.root(new ArrayList<>());
		}
		if (e != null && e.get("YHNM").equals(user) && !"1".equals(e.get("YDZT"))) {
			db.update("UPDATE SJX SET YDZT = '1' WHERE NBBM = ?", id);
		}
		m.put("FJZT", String.valueOf(db.count("SELECT COUNT(*) FROM WJ WHERE JLNM = ? AND WJFL = '32'", mailId)));
		m.put("NBBM", e == null ? "" : e.get("NBBM"));
		m.put("YDZT", e == null ? "" : (e.get("YHNM").equals(user) ? "1" : e.get("YDZT")));
		return one(m);
	}

	/** A mail id, also when an inbox entry id is given instead. */
	private String mailId(String id) {
		if (db.count("SELECT COUNT(*) FROM YJ WHERE YJNM = ?", id) > 0) {
			return id;
		}
		Map<String, String> e = db.first("SELECT YJNM FROM SJX WHERE NBBM = ?", id);
		return e == null ? id : e.get("YJNM");
	}

	private String mailAttachments(Map<String, String> in) {
		String newMail = get(in, "YJNM");
		String from = get(in, "NBBM");
		String target = given(newMail) ? newMail : mailId(from);
		if (given(from) && given(newMail)) {
			String source = mailId(from);
			db.inTransaction(() -> {
				for (Map<String, String> f : db.query("SELECT NBBM, WJBT FROM WJ WHERE JLNM = ? AND WJFL = '32' ORDER BY NBBM", source)) {
					if (db.count("SELECT COUNT(*) FROM WJ WHERE JLNM = ? AND WJFL = '32' AND WJBT = ?", target, f.get("WJBT")) == 0) {
						db.update("INSERT INTO WJ (NBBM, JLNM, WJFL, WJBT, NR, DJSJ) SELECT ?, ?, WJFL, WJBT, NR, ? FROM WJ WHERE NBBM = ?",
								Store.newId(), target, Store.now(), f.get("NBBM"));
					}
				}
				return null;
			});
		}
		return Json.root(db.query("SELECT NBBM, WJBT AS FJMC, JLNM AS YJNM FROM WJ WHERE JLNM = ? AND WJFL = '32' ORDER BY NBBM",
				target));
	}

	private String sendMail(Map<String, String> in, String user) {
		List<String> to = resolveUsers(get(in, "JSNM"));
		String id = given(get(in, "YJNM")) ? get(in, "YJNM") : Store.newId();
		if (!isUser(user) || to.isEmpty() || id.length() > 64
				|| db.count("SELECT COUNT(*) FROM YJ WHERE YJNM = ?", id) > 0) {
			return result(false);
		}
		List<String> names = new ArrayList<>();
		for (String u : to) {
			names.add(userName(u));
		}
		String now = Store.now();
		String title = in.containsKey("YJBT") ? in.get("YJBT") : "";
		String body = in.containsKey("YJNR") ? in.get("YJNR") : "";
		return db.inTransaction(() -> {
			db.update("INSERT INTO YJ VALUES (?, ?, ?, ?, ?, ?, ?, ?)", id, title, body, user, userName(user), String.join(",", to),
					String.join(",", names), now);
			for (String u : to) {
				db.update("INSERT INTO SJX VALUES (?, ?, ?, '0', ?)", Store.newId(), id, u, now);
			}
			return one(row("Result", "1", "YJNM", id));
		});
	}

	private String legacyMailCount(String user) {
		return String.valueOf(given(user) ? db.count("SELECT COUNT(*) FROM YJ WHERE FSNM = ?", user)
				: db.count("SELECT COUNT(*) FROM YJ"));
	}

	private String legacyMailPage(Map<String, String> in, String user) {
		int start = number(in.get("startIndex"), 0, 0, Integer.MAX_VALUE);
		int rows = number(in.get("endIndex"), 20, 1, 500);
		String sql = "SELECT Y.YJNM AS ID, Y.YJBT AS EMTITLE, Y.FSSJ AS EMTIME, Y.FSXM AS FROMUSER, CASE WHEN EXISTS (SELECT 1 FROM SJX S "
				+ "WHERE S.YJNM = Y.YJNM AND S.YDZT = '0') THEN '0' ELSE '1' END AS IFREAD FROM YJ Y" + (given(user) ? " WHERE Y.FSNM = ?" : "")
				+ " ORDER BY Y.FSSJ DESC, Y.YJNM LIMIT ? OFFSET ?";
		List<Map<String, String>> rows0 = given(user) ? db.query(sql, user, rows, start) : db.query(sql, rows, start);
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : rows0) {
			out.add(row("ID", r.get("ID"), "emtitle", r.get("EMTITLE"), "emtime", r.get("EMTIME"), "fromuser", r.get("FROMUSER"),
					"ifread", r.get("IFREAD")));
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("T1", out);
		return Json.write(m);
	}
}

// Stand-in for the publisher's server (gt.publisher.example) and the app vendor's server
// (gt.appvendor.example), which can't be had. Reached as an HTTP proxy; answers from data.txt.
// Start: java stubs/Server.java PORT [version]
import com.sun.net.httpserver.*;
import java.awt.Color;
import java.awt.image.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import javax.imageio.ImageIO;
import static java.nio.charset.StandardCharsets.UTF_8;

public class Server {
  static String P = "gt.publisher.example", V = "gt.appvendor.example";
  static List<String> T = List.of("lt", "bb", "ph");
  static String ver, desc;
  static Map<String, List<String[]>> qs = new HashMap<>();
  static Map<String, int[]> size = new HashMap<>();
  static Map<String, String> help = new LinkedHashMap<>();
  static List<String[]> prods = new ArrayList<>();

  public static void main(String[] a) throws Exception {
	System.setProperty("java.awt.headless", "true");
	ver = a.length > 1 ? a[1] : "1.0.0";
	Path src = Path.of(Server.class.getProtectionDomain().getCodeSource().getLocation().toURI());
	for (String l : Files.readAllLines(src.resolveSibling("data.txt"))) {
	  String[] f = l.split("\\|");
	  switch (f[0]) {
		case "q" -> qs.computeIfAbsent(f[1] + f[2], k -> new ArrayList<>()).add(Arrays.copyOfRange(f, 3, f.length));
		case "n" -> size.put(f[1], Arrays.stream(f, 2, 5).mapToInt(Integer::parseInt).toArray());
		case "h" -> help.merge(f[1], f[2], (x, y) -> x + "\n" + y);
		case "d" -> desc = f[1];
		case "p" -> prods.add(f);
	  }
	}
	HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(a[0])), 0);
	s.createContext("/", Server::handle);
	s.start();
  }

  static void handle(HttpExchange x) throws IOException {
	URI u = x.getRequestURI();
	String h = u.getHost() != null ? u.getHost() : x.getRequestHeaders().getFirst("Host"), rq = u.getRawQuery();
	h = h == null ? "" : h.replaceFirst(":.*", "").toLowerCase();
	Map<String, String> q = new HashMap<>();
	if (rq != null)
	  for (String p : rq.split("&")) {
		String[] kv = p.split("=", 2);
		q.put(dec(kv[0]), kv.length > 1 ? dec(kv[1]) : "");
	  }
	String md = q.getOrDefault("md", ""), id = q.get("id"), type = "text/plain";
	Object r;
	int st = 200;
	try {
	  r = !u.getPath().equals("/") ? null : switch ((h.equals(P) ? "p" : h.equals(V) ? "v" : "") + md) {
		case "pch" -> "<?xml version=\"1.0\" encoding=\"UTF-8\"?><app><version>" + ver + "</version></app>";
		case "phd" -> help.get(q.getOrDefault("p", help.keySet().iterator().next()));
		case "pq" -> questions(q);
		case "pbl" -> sets(q.get("lt"));
		case "pim" -> png(64, 48, id);
		case "vinf" -> vendor();
		case "vic" -> png(16, 16, id);
		default -> null;
	  };
	  if (r == null) { st = 404; r = "not found"; }
	  else type = md.equals("ch") ? "text/xml" : md.equals("hd") ? "text/html" : "application/json";
	} catch (RuntimeException e) {
	  st = 400; r = "bad request";
	}
	byte[] b = r instanceof byte[] ? (byte[]) r : ((String) r).getBytes(UTF_8);
	x.getResponseHeaders().set("Content-Type", r instanceof byte[] ? "image/png" : type + "; charset=utf-8");
	x.sendResponseHeaders(st, b.length);
	x.getResponseBody().write(b);
	x.close();
	System.out.println(h + " " + u.getRawPath() + (rq == null ? "" : "?" + rq) + " " + st + " " + b.length);
  }

  static String dec(String s) {
	return URLDecoder.decode(s, UTF_8);
  }

  static String questions(Map<String, String> q) {
	String l = q.get("lt"), t = q.get("tp");
	int[] z = size.get(l);
	int i = T.indexOf(t), s = Integer.parseInt(q.getOrDefault("st", "1"));
	if (z == null || i < 0 && !"ts".equals(t)) return null;
	List<String> ks = new ArrayList<>();
	if (i < 0) {
	  if (s < 1 || s > 3) return null;
	  for (int j = 0; j < 3; j++)
		for (int c = j == 0 ? 4 : 3, k = (s - 1) * c + 1; k <= s * c && k <= z[j]; k++) ks.add(T.get(j) + "-" + k);
	} else {
	  int n = Integer.parseInt(q.get("n")), m = z[i];
	  boolean rd = "rd".equals(q.get("od"));
	  if (!rd && !"or".equals(q.get("od"))) return null;
	  for (int k = rd ? 1 : Math.max(s, 1); k <= m && (rd || k < s + n); k++) ks.add(t + "-" + k);
	  if (rd) {
		Collections.shuffle(ks);
		ks = ks.subList(0, Math.min(n, m));
	  }
	}
	Map<Object, Object> root = m("status", "ok");
	for (String qid : ks) {
	  String tp = qid.substring(0, 2);
	  int k = Integer.parseInt(qid.substring(3));
	  List<String[]> tm = qs.get(l + tp);
	  String[] e = tm.get((k - 1) % tm.size());
	  Map<Object, Object> a = m(), im = m(), o = m("id", qid, "tp", tp, "x", "Câu " + k + ": " + e[1], "k", e[0], "a", a);
	  for (int j = 2; j < e.length; j++) a.put(j - 1, e[j]);
	  for (int j = 1; !tp.equals("lt") && j <= (tp.equals("ph") ? 1 + k % 2 : 1); j++)
		im.put(j, "http://" + P + "/?md=im&id=" + qid + "-" + j);
	  if (!im.isEmpty()) o.put("i", im);
	  root.put(root.size(), o);
	}
	return js(root);
  }

  static String sets(String l) {
	if (!size.containsKey(l)) return null;
	Map<Object, Object> root = m("status", "ok");
	for (int s = 1; s <= 3; s++) root.put(s, m("name", "Đề " + s, "id", s));
	return js(root);
  }

  static String vendor() {
	Map<Object, Object> root = m("status", "ok", "ds", desc);
	int i = 0;
	for (String[] p : prods)
	  root.put("p" + ++i, m("name", p[1], "icon", "http://" + V + "/?md=ic&id=" + i, "url", p[2]));
	return js(root);
  }

  static Map<Object, Object> m(Object... kv) {
	Map<Object, Object> r = new LinkedHashMap<>();
	for (int i = 0; i < kv.length; i += 2) r.put(kv[i], kv[i + 1]);
	return r;
  }

  static String js(Object o) {
	if (o instanceof Map<?, ?> m) {
	  StringJoiner j = new StringJoiner(",", "{", "}");
	  m.forEach((k, v) -> j.add(js(k) + ":" + js(v)));
	  return j.toString();
	}
	StringBuilder b = new StringBuilder("\"");
	for (char c : o.toString().toCharArray())
	  b.append(c == '"' || c == '\\' ? "\\" + c : c < 32 ? String.format("\\u%04x", (int) c) : "" + c);
	return b.append('"').toString();
  }

  static byte[] png(int w, int h, String id) throws IOException {
	int c = id.hashCode() * 0x9E3779B1;
	BufferedImage im = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
	var g = im.createGraphics();
	g.setColor(Color.WHITE);
	g.fillRect(0, 0, w, h);
	g.setColor(new Color(c & 0xC0C0C0));
	switch ((c >>> 24) % 3) {
	  case 0 -> g.fillOval(1, 1, w - 2, h - 2);
	  case 1 -> g.fillRect(w / 6, h / 6, w * 2 / 3, h * 2 / 3);
	  default -> g.fillPolygon(new int[]{w / 2, 1, w - 1}, new int[]{1, h - 1, h - 1}, 3);
	}
	ByteArrayOutputStream o = new ByteArrayOutputStream();
	ImageIO.write(im, "png", o);
	return o.toByteArray();
  }
}

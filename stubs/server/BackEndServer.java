// The back end's stand-in: a small HTTP server on this machine (127.0.0.1) that answers the app's
// requests in place of its own back end, which can't be had here. The app posts form fields to
// NAMESPACE + a path (/openapi/b2g/Cl, /openapi/b2c/comm, ...): "service" names the operation and
// "data" holds the request bean (XML as XStream writes it, or JSON). Whatever the path, the answer
// is the file DATA_DIR/SERVICE.json with each ${name} in it replaced by the field "name" of the
// posted data ("a.b" for a field b inside a; a missing field gives an empty text, or the text after
// "|" in ${name|text} where the request leaves it out or empty; ${SERVICE:name} the field "name" that
// the operation SERVICE was last posted with, such as an order's booking; ${name@TABLE} the name that
// the JSON object DATA_DIR/TABLE.names gives the field's value, such as a station's code, or the
// value where it names none (an empty value names nothing; a value of parts joined by "," that it
// names none of, each part named and joined again, such as a subscription's themes); ${name@T1@T2} names it by T1, then that name by T2
// (a flight number's departure airport, then that airport's name); ${x,y@TABLE} puts the fields x and y together as the point "x,y" (longitude,
// latitude), which a TABLE whose keys are such points names by its nearest key, such as the place
// nearest to a phone's position (a degree of longitude counted short by the cosine of the latitude);
// values are put in escaped
// for a JSON string). Where a posted field has the value VALUE (an order's number) and the file
// DATA_DIR/SERVICE@VALUE.json is there, that file answers instead (and leaves what SERVICE was last
// posted with as it was, so that an item's detail can name the list it was tapped in). An operation
// with no data file is answered
// {"sts":"-1","erm":"... SERVICE ...","emg":"... SERVICE ..."} (the app shows emg).
// An object of a list that begins {"eachNight": "FROM-TO", ...} (FROM and TO naming two yyyy-MM-dd
// fields of the posted data) stands once for each night from FROM up to TO, ${FROM} in each copy
// being that night's date (a night's price of a stay); unreadable dates leave the one object.
// {"eachNight": "FROM+MONTHS", ...} (MONTHS naming a posted number) stands likewise once for each day
// from FROM for that many months (a price calendar's days, from the date asked for the months asked).
// An XML element repeated beside the first (a second traveller) is read as PATH~1, PATH~2 ...; an
// object of a list that begins {"each": "PATH", ...} (or "SERVICE:PATH") stands once for each of
// them, ${PATH.x} (${SERVICE:PATH.x}) in the k-th copy reading PATH~k.x.
// Every request is kept for the run ("a post"): its fields, its number in the run as "#" (0001, 0002
// ...) and the fields of its answer where it posted none of that name. ${#} is this request's number
// (a new order number: "JP2701${#}") and ${now} its time (yyyy-MM-dd HH:mm); ${#PATH} how many elements were posted as PATH (PATH, PATH~1 ...
// or a JSON list's PATH.0, PATH.1 ...). ${SERVICE^K:name} reads the K-th post of SERVICE;
// ${SERVICE[a=b]:name} the latest post of SERVICE whose field a equals this request's field b ('text':
// that text; OTHER:c the field c that a post of OTHER was posted with; [=b]: any of its fields) and where name is not empty, SERVICE * meaning any operation
// (${*[=ddbh]:orderTotal}: the total of the booking that gave this order number); none: empty.
// An object {"eachPosted": "SERVICE", ...} stands once for each post of SERVICE, newest first, ${SERVICE:x}
// in each copy reading that post ("SERVICE#KEY": posts with the same field KEY once, the latest at
// the place of the first, so that an edit replaces an entry; "SERVICE#KEY=PREFIX": a post without
// KEY is given PREFIX + its number as KEY, the id of a new entry). An object {"if": "COND", ...}
// stands only where COND holds once the fields are put in: LEFT OP RIGHT with OP one of = != < <= > >=
// (numbers, else texts) or ~ (LEFT contains RIGHT), several joined by &&. Then each #{#PATH} is how
// many entries the answer's own list PATH kept (a list's total), and each #{EXPR} (+ - * / and
// brackets on numbers) is worked out (a flight change costs the new cabin's fare less the old leg's, none
// where cheaper, plus a fee of 10% of the old leg's fare: DTICK_*_getEndorseCost), and each #{COND?TEXT} is TEXT where COND
// holds (as in an "if"), else empty (a flight's status and actual times by its day and times against ${now}: Dynamic_*_getFlightList).
// A data file that is a list answers with its first object
// that stands. TABLE.names keys ending in "*" name each value that begins with the rest (the longest).
// The directive pair of each such object ("each", "if" ...) is left out of the answer.
// A request with no "service" (an outside service the app asks directly, such as the weather) is
// answered from the file named by the last part of its path, its query fields standing for "data";
// but one for /posted/NUMBER/PATH is answered with the bytes that the field PATH of post NUMBER held
// in Base64 (a photo uploaded: COMM_*_uploadPhoto answers http://${host}/posted/${#}/PATH for each
// photo posted, ${host} being the host and port that the request was sent to, the stand-in itself);
// and a GET for a path whose last part names a file of the data dir other than a .json template, of a
// type known by its name (.png, .jpg, .html ...), is answered with that file (an activity's picture
// and page, which COMM_*_activityList gives as http://${host}/NAME_activity.png and .html).
// Run: java server.BackEndServer [port (18080)] [data dir (stubs/server/data, from the project root)];
// tests call start(port) / stop(). The data dir can also be set with -Dbackend.data=DIR.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public final class BackEndServer {

    public static final int DEFAULT_PORT = 18080;
    public static final String DEFAULT_DATA_DIR = "stubs/server/data";

    /** An operation's post: NAME (the last one), NAME^K (the K-th of the run) or NAME[a=b] / *[a=b] (the latest whose field a is this request's b). */
    private static final String REF = "(?:[A-Za-z0-9_]+|\\*)(?:\\^[0-9]+|\\[[A-Za-z0-9_.~]*=(?:'[^'\\]]*'|(?:[A-Za-z0-9_]+(?:\\^[0-9]+)?:)?[A-Za-z0-9_.~]+)\\])?";
    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(?:(" + REF + "):)?(#[A-Za-z0-9_.~]*|[A-Za-z0-9_.~]+(?:,[A-Za-z0-9_.~]+)?)(?:@([A-Za-z0-9_@]+))?(?:\\|([^}]*))?\\}");
    private static final Pattern REF_PARTS = Pattern.compile("([A-Za-z0-9_]+|\\*)(?:\\^([0-9]+)|\\[([A-Za-z0-9_.~]*)=('[^'\\]]*'|(?:[A-Za-z0-9_]+(?:\\^[0-9]+)?:)?[A-Za-z0-9_.~]+)\\])?");
    private static final Pattern REF_PATH = Pattern.compile("(?:(" + REF + "):)?([A-Za-z0-9_.~]+)");
    private static final Pattern CONDITION = Pattern.compile("(.*?)(!=|<=|>=|=|<|>|~)(.*)", Pattern.DOTALL);
    private static final Pattern ARITHMETIC = Pattern.compile("#\\{([^{}]*)\\}");
    private static final Pattern COUNT = Pattern.compile("#\\{#([A-Za-z0-9_.]+)\\}");
    private static final Pattern SERVICE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");
    private static final Pattern POSTED_FILE = Pattern.compile("/posted/([0-9]+)/([A-Za-z0-9_.~]+)");

    private static HttpServer server;
    /** The fields each operation was last posted with, for the answers that name them as ${SERVICE:name}. */
    private static final Map<String, Map<String, String>> lastPosted = new java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>();
    /** Every post of the run by operation, oldest first: its fields, its number "#" and its answer's fields where it posted none. */
    private static final Map<String, List<Map<String, String>>> posts = new HashMap<String, List<Map<String, String>>>();
    /** The same posts, all operations together. */
    private static final List<Map<String, String>> allPosts = new ArrayList<Map<String, String>>();
    private static int postNumber;
    private static ExecutorService executor;

    private BackEndServer() {
    }

    /** Starts on the port (0: any free one) with the data dir of -Dbackend.data or the default; returns the port. */
    public static int start(int port) throws IOException {
        return start(port, new File(System.getProperty("backend.data", DEFAULT_DATA_DIR)));
    }

    /** Starts on the port (0: any free one), answering from the files in dataDir; returns the port. */
    public static synchronized int start(int port, final File dataDir) throws IOException {
        stop();
        lastPosted.clear();
        posts.clear();
        allPosts.clear();
        postNumber = 0;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange, dataDir);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "backend-stand-in");
                t.setDaemon(true);
                return t;
            }
        });
        server.setExecutor(executor);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
            executor = null;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        File dataDir = new File(args.length > 1 ? args[1] : System.getProperty("backend.data", DEFAULT_DATA_DIR));
        int bound = start(port, dataDir);
        System.out.println("back end stand-in on http://127.0.0.1:" + bound + " answering from " + dataDir.getAbsolutePath());
        Thread.currentThread().join();
    }

    private static void respond(HttpExchange exchange, File dataDir) throws IOException {
        try {
            Map<String, String> form = new HashMap<String, String>();
            readForm(exchange.getRequestURI().getRawQuery(), form);
            readForm(new String(readAll(exchange.getRequestBody()), StandardCharsets.ISO_8859_1), form);
            String service = form.get("service");
            String data = form.get("data");
            Matcher file = POSTED_FILE.matcher(exchange.getRequestURI().getPath());
            if (service == null && file.matches()) {
                byte[] bytes = postedFile(file.group(1), file.group(2));
                exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
                exchange.sendResponseHeaders(bytes == null ? 404 : 200, bytes == null ? -1 : bytes.length);
                if (bytes != null) {
                    exchange.getResponseBody().write(bytes);
                }
                return;
            }
            // A GET whose path's last part names a file of the data dir that is no .json answer
            // template (an activity's picture or page, *_activity.png / .html) is answered with
            // that file as it is, its content type taken from its name.
            String last = exchange.getRequestURI().getPath().replaceFirst(".*/", "");
            File plain = new File(dataDir, last);
            String type = java.net.URLConnection.guessContentTypeFromName(last);
            if (service == null && "GET".equals(exchange.getRequestMethod()) && SERVICE_NAME.matcher(last).matches()
                    && !last.endsWith(".json") && type != null && plain.isFile()) {
                byte[] bytes = Files.readAllBytes(plain.toPath());
                exchange.getResponseHeaders().set("Content-Type", type.startsWith("text/") ? type + ";charset=UTF-8" : type);
                exchange.sendResponseHeaders(200, bytes.length);
                exchange.getResponseBody().write(bytes);
                return;
            }
            if (service == null) {
                // An outside service the app asks directly (the weather): named by the last part of
                // its path, with its query fields as the posted data.
                String path = exchange.getRequestURI().getPath();
                service = path.substring(path.lastIndexOf('/') + 1);
                StringBuilder json = new StringBuilder("{");
                for (Map.Entry<String, String> field : form.entrySet()) {
                    json.append(json.length() > 1 ? "," : "").append('"').append(escape(field.getKey()))
                            .append("\":\"").append(escape(field.getValue())).append('"');
                }
                data = json.append('}').toString();
            }
            byte[] body = answer(dataDir, service, data, exchange.getRequestHeaders().getFirst("Host")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /** The field path of post number, read as Base64 (a photo uploaded); null where there is none. */
    private static synchronized byte[] postedFile(String number, String path) {
        for (Map<String, String> post : allPosts) {
            if (number.equals(post.get("#")) && post.get(path) != null) {
                return java.util.Base64.getMimeDecoder().decode(post.get(path));
            }
        }
        return null;
    }

    /** sts "-1" with the message as erm, and as emg, which the app's error views show. */
    private static String refusal(String message) {
        return "{\"sts\":\"-1\",\"erm\":\"" + message + "\",\"emg\":\"" + message + "\"}";
    }

    /** The answer to one operation: its data file with the posted fields put in. */
    static synchronized String answer(File dataDir, String service, String data, String host) throws IOException {
        if (service == null || !SERVICE_NAME.matcher(service).matches()) {
            return refusal("no service named: " + escape(String.valueOf(service)));
        }
        Map<String, String> fields = fields(data);
        File file = new File(dataDir, service + ".json");
        for (String value : fields.values()) {
            File own = new File(dataDir, service + "@" + value + ".json");
            if (SERVICE_NAME.matcher(value).matches() && own.isFile()) {
                file = own;
                break;
            }
        }
        if (!file.isFile()) {
            System.err.println("back end stand-in: no data file for " + service);
            return refusal("the back end stand-in has no data for service " + service);
        }
        fields.put("#", String.format("%04d", ++postNumber));
        fields.put("now", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
        fields.put("host", host == null ? "" : host);
        String template = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        template = eachPosted(template);
        template = each(template, fields);
        template = eachNight(template, fields);
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String[] names = m.group(2).split(",");
            String value = m.group(1) == null ? read(fields, names[0]) : read(m.group(1), names[0], fields);
            if (names.length > 1) {
                String y = m.group(1) == null ? read(fields, names[1]) : read(m.group(1), names[1], fields);
                value = value == null || value.isEmpty() || y == null || y.isEmpty() ? null : value + "," + y;
            }
            for (int t = 0; value != null && !value.isEmpty() && m.group(3) != null && t < m.group(3).split("@").length; t++) {
                value = named(dataDir, m.group(3).split("@")[t], value);
            }
            if ((value == null || value.isEmpty()) && m.group(4) != null) {
                value = m.group(4);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(escape(value == null ? "" : value)));
        }
        m.appendTail(sb);
        String body = firstStanding(arithmetic(counts(ifs(sb.toString()))));
        if (file.getName().equals(service + ".json")) {
            lastPosted.put(service, fields);
        }
        Map<String, String> post = new HashMap<String, String>(fields);
        for (Map.Entry<String, String> answered : fields(body).entrySet()) {
            if (!post.containsKey(answered.getKey())) {
                post.put(answered.getKey(), answered.getValue());
            }
        }
        List<Map<String, String>> own = posts.get(service);
        if (own == null) {
            posts.put(service, own = new ArrayList<Map<String, String>>());
        }
        own.add(post);
        allPosts.add(post);
        return body;
    }

    /** A field of the posted data; #PATH: how many elements were posted as PATH (PATH, PATH~1 ... or PATH.0, PATH.1 ...). */
    private static String read(Map<String, String> fields, String name) {
        if (fields == null || !name.startsWith("#") || name.length() == 1) {
            return fields == null ? null : fields.get(name);
        }
        String path = name.substring(1);
        int n = 0;
        if (fields.containsKey(path)) {
            for (n = 1; fields.containsKey(path + "~" + n); n++) {
                // one more element
            }
        } else {
            for (; holds(fields, path + "." + n); n++) {
                // one more list entry
            }
        }
        return String.valueOf(n);
    }

    private static boolean holds(Map<String, String> fields, String path) {
        for (String key : fields.keySet()) {
            if (key.equals(path) || key.startsWith(path + ".")) {
                return true;
            }
        }
        return false;
    }

    /** The field name of the post that ref names (with a selector: of the latest such post where it is not empty). */
    private static String read(String ref, String name, Map<String, String> fields) {
        boolean selector = ref.indexOf('[') >= 0;
        for (Map<String, String> post : referred(ref, fields)) {
            String value = read(post, name);
            if (!selector || (value != null && !value.isEmpty())) {
                return value;
            }
        }
        return null;
    }

    /** The posts that ref names, newest first: NAME its last post, NAME^K the K-th, NAME[a=b] each whose field a (any, where a is empty) is this request's b ('text': that text). */
    private static List<Map<String, String>> referred(String ref, Map<String, String> fields) {
        List<Map<String, String>> found = new ArrayList<Map<String, String>>();
        Matcher r = REF_PARTS.matcher(ref);
        if (!r.matches()) {
            return found;
        }
        List<Map<String, String>> own = "*".equals(r.group(1)) ? allPosts : posts.get(r.group(1));
        if (r.group(2) != null) {
            int k = Integer.parseInt(r.group(2));
            if (own != null && k < own.size()) {
                found.add(own.get(k));
            }
        } else if (r.group(3) != null) {
            int colon = r.group(4).indexOf(':');
            String want = r.group(4).startsWith("'") ? r.group(4).substring(1, r.group(4).length() - 1)
                    : colon > 0 ? read(r.group(4).substring(0, colon), r.group(4).substring(colon + 1), fields) : fields.get(r.group(4));
            for (int i = own == null || want == null || want.isEmpty() ? -1 : own.size() - 1; i >= 0; i--) {
                Map<String, String> post = own.get(i);
                if (r.group(3).isEmpty() ? post.containsValue(want) : want.equals(post.get(r.group(3)))) {
                    found.add(post);
                }
            }
        } else if (lastPosted.containsKey(r.group(1))) {
            found.add(lastPosted.get(r.group(1)));
        }
        return found;
    }

    /** The name that the table DATA_DIR/TABLE.names (a JSON object, e.g. a station's code to its name) gives the value (keys ending in "*": the longest that begins it), or the value. */
    private static String named(File dataDir, String table, String value) throws IOException {
        File file = new File(dataDir, table + ".names");
        Object names = file.isFile() ? new JsonReader(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).value() : null;
        Object name = names instanceof Map ? ((Map<?, ?>) names).get(value) : null;
        int longest = 0;
        for (Map.Entry<?, ?> e : name == null && names instanceof Map ? ((Map<?, ?>) names).entrySet() : new HashMap<String, String>().entrySet()) {
            String key = String.valueOf(e.getKey());
            if (key.endsWith("*") && key.length() > longest && value.startsWith(key.substring(0, key.length() - 1))) {
                longest = key.length();
                name = e.getValue();
            }
        }
        double[] at = point(value);
        double nearest = Double.MAX_VALUE;
        for (Map.Entry<?, ?> e : name == null && at != null && names instanceof Map ? ((Map<?, ?>) names).entrySet() : new HashMap<String, String>().entrySet()) {
            double[] key = point(String.valueOf(e.getKey()));
            if (key != null) {
                double dx = (key[0] - at[0]) * Math.cos(Math.toRadians(at[1]));
                double dy = key[1] - at[1];
                if (dx * dx + dy * dy < nearest) {
                    nearest = dx * dx + dy * dy;
                    name = e.getValue();
                }
            }
        }
        if (name == null && value.contains(",")) {
            StringBuilder parts = new StringBuilder();
            for (String part : value.split(",", -1)) {
                parts.append(parts.length() > 0 ? "," : "").append(part.isEmpty() ? part : named(dataDir, table, part));
            }
            return parts.toString();
        }
        return name != null ? String.valueOf(name) : value;
    }

    /** "x,y" as two numbers; null where it is not. */
    private static double[] point(String text) {
        String[] xy = text.split(",");
        try {
            return xy.length == 2 ? new double[] {Double.parseDouble(xy[0]), Double.parseDouble(xy[1])} : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** What a directive object becomes: its argument and its text without the directive give the text in its place ("": left out). */
    private interface Rule {
        String apply(String argument, String object);
    }

    /** Each object of the text that begins {"KEY": "ARGUMENT", ...} put through the rule; one left out takes a comma beside it along. */
    private static String directive(String text, String key, Rule rule) {
        Pattern head = Pattern.compile("\\{\\s*\"" + key + "\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"\\s*,?");
        StringBuilder sb = new StringBuilder(text);
        int from = 0;
        Matcher m = head.matcher(sb);
        while (m.find(from)) {
            int start = m.start();
            int end = objectEnd(sb, start);
            if (end < 0) {
                break;
            }
            String replacement = rule.apply(m.group(1), "{" + sb.substring(m.end(), end));
            if (replacement.isEmpty()) {
                int before = start;
                while (before > 0 && Character.isWhitespace(sb.charAt(before - 1))) {
                    before--;
                }
                int after = end;
                while (after < sb.length() && Character.isWhitespace(sb.charAt(after))) {
                    after++;
                }
                if (before > 0 && sb.charAt(before - 1) == ',') {
                    start = before - 1;
                } else if (after < sb.length() && sb.charAt(after) == ',') {
                    end = after + 1;
                }
            }
            sb.replace(start, end, replacement);
            from = start;
            m = head.matcher(sb);
        }
        return sb.toString();
    }

    /** Where the object (or list) that opens at start closes, past its last character; -1 if it doesn't. */
    private static int objectEnd(CharSequence text, int start) {
        int depth = 0;
        boolean inString = false;
        for (int i = start; i < text.length(); i++) {
            char c = text.charAt(i);
            if (inString) {
                if (c == '\\') {
                    i++;
                } else if (c == '"') {
                    inString = false;
                }
            } else if (c == '"') {
                inString = true;
            } else if (c == '{' || c == '[') {
                depth++;
            } else if ((c == '}' || c == ']') && --depth == 0) {
                return i + 1;
            }
        }
        return -1;
    }

    /** In a copy for one post or element, the references to PATH (${...PATH., ${...#PATH., "each": "...PATH.") read TO in its place. */
    private static String moved(String object, String prefix, String path, String to) {
        Matcher m = Pattern.compile("(\\$\\{|\"each\"\\s*:\\s*\"|\\[[A-Za-z0-9_.~]*=)" + Pattern.quote(prefix) + "(#?)" + Pattern.quote(path) + "(?=[.:}@|\"])").matcher(object);
        return m.replaceAll("$1" + Matcher.quoteReplacement(prefix) + "$2" + Matcher.quoteReplacement(to));
    }

    /** Each {"eachPosted": "SERVICE[#KEY[=PREFIX]]", ...} written once for each post of SERVICE, newest first (one post a KEY). */
    private static String eachPosted(String template) {
        return directive(template, "eachPosted", new Rule() {
            @Override
            public String apply(String argument, String object) {
                String[] parts = argument.split("[#=]", 3);
                List<Map<String, String>> own = posts.get(parts[0]);
                Map<String, Integer> latest = new LinkedHashMap<String, Integer>();
                for (int i = 0; own != null && i < own.size(); i++) {
                    String key = parts.length > 1 ? own.get(i).get(parts[1]) : null;
                    if (parts.length > 1 && (key == null || key.isEmpty())) {
                        key = (parts.length > 2 ? parts[2] : "") + own.get(i).get("#");
                        own.get(i).put(parts[1], key);
                    }
                    latest.put(key == null ? "#" + i : key, i);
                }
                List<Integer> chosen = new ArrayList<Integer>(latest.values());
                StringBuilder copies = new StringBuilder();
                for (int c = chosen.size() - 1; c >= 0; c--) {
                    copies.append(copies.length() > 0 ? ", " : "").append(moved(object, "", parts[0], parts[0] + "^" + chosen.get(c)));
                }
                return copies.toString();
            }
        });
    }

    /** Each {"eachNight": "FROM-TO" or "FROM+MONTHS", ...} object written once a night (a day), with ${FROM} as the night's date. */
    private static String eachNight(String template, final Map<String, String> fields) {
        return directive(template, "eachNight", new Rule() {
            @Override
            public String apply(String argument, String object) {
                Matcher m = Pattern.compile("([A-Za-z0-9_.]+)([-+])([A-Za-z0-9_.]+)").matcher(argument);
                StringBuilder nights = new StringBuilder();
                try {
                    if (m.matches()) {
                        java.time.LocalDate night = java.time.LocalDate.parse(String.valueOf(fields.get(m.group(1))));
                        java.time.LocalDate to = "+".equals(m.group(2)) ? night.plusMonths(Long.parseLong(String.valueOf(fields.get(m.group(3)))))
                                : java.time.LocalDate.parse(String.valueOf(fields.get(m.group(3))));
                        for (int n = 0; night.isBefore(to) && n < 366; n++, night = night.plusDays(1)) {
                            nights.append(nights.length() > 0 ? ", " : "").append(object.replace("${" + m.group(1) + "}", night.toString()));
                        }
                    }
                } catch (RuntimeException e) {
                    // not two dates: the object stands once
                }
                return nights.length() > 0 ? nights.toString() : object;
            }
        });
    }

    /** Each {"each": "[SERVICE:]PATH", ...} object written once for each element posted as PATH, PATH~1, PATH~2 ... (or PATH.0, PATH.1 ...). */
    private static String each(String template, final Map<String, String> fields) {
        return directive(template, "each", new Rule() {
            @Override
            public String apply(String argument, String object) {
                Matcher m = REF_PATH.matcher(argument);
                if (!m.matches()) {
                    return object;
                }
                String prefix = m.group(1) == null ? "" : m.group(1) + ":";
                List<Map<String, String>> referred = m.group(1) == null ? null : referred(m.group(1), fields);
                Map<String, String> from = m.group(1) == null ? fields : referred.isEmpty() ? null : referred.get(0);
                String path = m.group(2);
                StringBuilder copies = new StringBuilder();
                if (from != null && !from.containsKey(path) && holds(from, path + ".0")) {
                    for (int k = 0; holds(from, path + "." + k); k++) {
                        copies.append(copies.length() > 0 ? ", " : "").append(moved(object, prefix, path, path + "." + k));
                    }
                    return copies.toString();
                }
                copies.append(object);
                for (int k = 1; from != null && from.containsKey(path + "~" + k); k++) {
                    copies.append(", ").append(moved(object, prefix, path, path + "~" + k));
                }
                return copies.toString();
            }
        });
    }

    /** Each {"if": "COND", ...} object left out where COND doesn't hold. */
    private static String ifs(String body) {
        return directive(body, "if", new Rule() {
            @Override
            public String apply(String argument, String object) {
                return holds(argument) ? object : "";
            }
        });
    }

    /** LEFT OP RIGHT (= != < <= > >= ~), several joined by &&: whether each holds. */
    static boolean holds(String condition) {
        for (String part : condition.split("&&")) {
            Matcher m = CONDITION.matcher(part);
            if (!m.matches()) {
                return false;
            }
            String left = m.group(1).trim();
            String op = m.group(2);
            String right = m.group(3).trim();
            int order;
            try {
                order = Double.compare(Double.parseDouble(left), Double.parseDouble(right));
            } catch (NumberFormatException e) {
                order = left.compareTo(right);
            }
            boolean held = "=".equals(op) ? left.equals(right) : "!=".equals(op) ? !left.equals(right) : "~".equals(op) ? left.contains(right)
                    : "<".equals(op) ? order < 0 : "<=".equals(op) ? order <= 0 : ">".equals(op) ? order > 0 : order >= 0;
            if (!held) {
                return false;
            }
        }
        return true;
    }

    /** Each #{#PATH}: how many entries the answer's own list PATH holds once its "if"s are worked out (a list's total). */
    private static String counts(String body) {
        Matcher m = COUNT.matcher(body);
        Map<String, String> own = null;
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            own = own == null ? fields(firstStanding(body)) : own;
            m.appendReplacement(sb, read(own, "#" + m.group(1)));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Each #{EXPR} (+ - * / and brackets on numbers) worked out; one that can't be stays. #{COND?TEXT}: TEXT where COND holds, else empty. */
    static String arithmetic(String body) {
        Matcher m = ARITHMETIC.matcher(body);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String result;
            int mark = m.group(1).indexOf('?');
            if (mark >= 0) {
                result = holds(m.group(1).substring(0, mark)) ? m.group(1).substring(mark + 1) : "";
            } else try {
                Sum sum = new Sum(m.group(1));
                double value = sum.expression();
                sum.end();
                result = new java.math.BigDecimal(value).setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
            } catch (RuntimeException e) {
                result = m.group();
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(result));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** A data file that is a list answers with its first object (what its "if"s left). */
    private static String firstStanding(String body) {
        String text = body.trim();
        if (!text.startsWith("[")) {
            return body;
        }
        int start = text.indexOf('{');
        int end = start < 0 ? -1 : objectEnd(text, start);
        return end < 0 ? refusal("the back end stand-in has no answer that stands") : text.substring(start, end);
    }

    /** + - * / and brackets on numbers. */
    private static final class Sum {
        private final String s;
        private int i;

        Sum(String s) {
            this.s = s;
        }

        double expression() {
            double value = term();
            for (char c = next(); c == '+' || c == '-'; c = next()) {
                i++;
                value = c == '+' ? value + term() : value - term();
            }
            return value;
        }

        private double term() {
            double value = factor();
            for (char c = next(); c == '*' || c == '/'; c = next()) {
                i++;
                value = c == '*' ? value * factor() : value / factor();
            }
            return value;
        }

        private double factor() {
            char c = next();
            if (c == '-') {
                i++;
                return -factor();
            }
            if (c == '(') {
                i++;
                double value = expression();
                if (next() != ')') {
                    throw new IllegalArgumentException("no ) at " + i);
                }
                i++;
                return value;
            }
            int start = i;
            while (i < s.length() && (Character.isDigit(s.charAt(i)) || s.charAt(i) == '.')) {
                i++;
            }
            return Double.parseDouble(s.substring(start, i));
        }

        private char next() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
            return i < s.length() ? s.charAt(i) : 0;
        }

        void end() {
            if (next() != 0) {
                throw new IllegalArgumentException("unread at " + i);
            }
        }
    }

    // ---- the posted form: application/x-www-form-urlencoded, UTF-8 ----

    private static void readForm(String encoded, Map<String, String> form) throws IOException {
        if (encoded == null || encoded.isEmpty()) {
            return;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            form.put(name, value);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    // ---- the fields of the posted data, by path ("a", "a.b"; a repeated XML element "a~1", "a~2" ...) ----

    static Map<String, String> fields(String data) {
        Map<String, String> fields = new HashMap<String, String>();
        if (data == null) {
            return fields;
        }
        String text = data.trim();
        try {
            if (text.startsWith("<")) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                factory.setExpandEntityReferences(false);
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                DocumentBuilder builder = factory.newDocumentBuilder();
                Document document = builder.parse(new InputSource(new StringReader(text)));
                xmlFields(document.getDocumentElement(), "", fields);
            } else if (text.startsWith("{")) {
                jsonFields(new JsonReader(text).value(), "", fields);
            }
        } catch (Exception e) {
            System.err.println("back end stand-in: unreadable data: " + e);
        }
        return fields;
    }

    private static void xmlFields(Element element, String prefix, Map<String, String> fields) {
        NodeList children = element.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node node = children.item(i);
            if (node instanceof Element) {
                Element child = (Element) node;
                String path = prefix + child.getTagName();
                for (int k = 1; fields.containsKey(path); k++) {
                    path = prefix + child.getTagName() + "~" + k;
                }
                fields.put(path, child.getTextContent());
                xmlFields(child, path + ".", fields);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void jsonFields(Object value, String prefix, Map<String, String> fields) {
        if (value instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                String path = prefix + e.getKey();
                Object v = e.getValue();
                if (v != null && !(v instanceof Map) && !(v instanceof java.util.List)) {
                    fields.put(path, String.valueOf(v));
                }
                jsonFields(v, path + ".", fields);
            }
        } else if (value instanceof java.util.List) {
            java.util.List<Object> list = (java.util.List<Object>) value;
            for (int i = 0; i < list.size(); i++) {
                Object v = list.get(i);
                String path = prefix + i;
                if (v != null && !(v instanceof Map) && !(v instanceof java.util.List)) {
                    fields.put(path, String.valueOf(v));
                }
                jsonFields(v, path + ".", fields);
            }
        }
    }

    /** The text escaped for use inside a JSON string. */
    static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '"':
                    sb.append("\\\"");
                    break;
                case '\\':
                    sb.append("\\\\");
                    break;
                case '\n':
                    sb.append("\\n");
                    break;
                case '\r':
                    sb.append("\\r");
                    break;
                case '\t':
                    sb.append("\\t");
                    break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    /** Reads one JSON value: objects as maps, arrays as lists, numbers and true/false as their text. */
    private static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) {
            this.s = s;
        }

        Object value() {
            skipSpace();
            char c = s.charAt(i);
            if (c == '{') {
                Map<String, Object> map = new java.util.LinkedHashMap<String, Object>();
                i++;
                skipSpace();
                if (s.charAt(i) == '}') {
                    i++;
                    return map;
                }
                while (true) {
                    skipSpace();
                    String key = string();
                    skipSpace();
                    expect(':');
                    map.put(key, value());
                    skipSpace();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect('}');
                        return map;
                    }
                }
            }
            if (c == '[') {
                java.util.List<Object> list = new java.util.ArrayList<Object>();
                i++;
                skipSpace();
                if (s.charAt(i) == ']') {
                    i++;
                    return list;
                }
                while (true) {
                    list.add(value());
                    skipSpace();
                    if (s.charAt(i) == ',') {
                        i++;
                    } else {
                        expect(']');
                        return list;
                    }
                }
            }
            if (c == '"') {
                return string();
            }
            int start = i;
            while (i < s.length() && ",}] \t\r\n".indexOf(s.charAt(i)) < 0) {
                i++;
            }
            String literal = s.substring(start, i);
            return "null".equals(literal) ? null : literal;
        }

        private String string() {
            expect('"');
            StringBuilder sb = new StringBuilder();
            while (true) {
                char c = s.charAt(i++);
                if (c == '"') {
                    return sb.toString();
                }
                if (c == '\\') {
                    char e = s.charAt(i++);
                    switch (e) {
                        case 'n':
                            sb.append('\n');
                            break;
                        case 'r':
                            sb.append('\r');
                            break;
                        case 't':
                            sb.append('\t');
                            break;
                        case 'b':
                            sb.append('\b');
                            break;
                        case 'f':
                            sb.append('\f');
                            break;
                        case 'u':
                            sb.append((char) Integer.parseInt(s.substring(i, i + 4), 16));
                            i += 4;
                            break;
                        default:
                            sb.append(e);
                    }
                } else {
                    sb.append(c);
                }
            }
        }

        private void expect(char c) {
            if (s.charAt(i) != c) {
                throw new IllegalArgumentException("expected " + c + " at " + i);
            }
            i++;
        }

        private void skipSpace() {
            while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
                i++;
            }
        }
    }
}

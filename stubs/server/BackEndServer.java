// The back end's stand-in: a small HTTP server on this machine (127.0.0.1) that answers the app's
// requests in place of its own back end, which can't be had here. The app posts form fields to
// NAMESPACE + a path (/openapi/b2g/Cl, /openapi/b2c/comm, ...): "service" names the operation and
// "data" holds the request bean (XML as XStream writes it, or JSON). Whatever the path, the answer
// is the file DATA_DIR/SERVICE.json with each ${name} in it replaced by the field "name" of the
// posted data ("a.b" for a field b inside a; a missing field gives an empty text, or the text after
// "|" in ${name|text} where the request leaves it out or empty; ${SERVICE:name} the field "name" that
// the operation SERVICE was last posted with, such as an order's booking; ${name@TABLE} the name that
// the JSON object DATA_DIR/TABLE.names gives the field's value, such as a station's code, or the
// value where it names none; values are put in escaped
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
// them, ${PATH.x} (${SERVICE:PATH.x}) in the k-th copy reading PATH~k.x. An object that begins
// {"ifPosted": "SERVICE", ...} (last in its list; its fields may hold one level of objects, such as
// a traveller's certificates) stands only once SERVICE has been posted, so that a saved list shows
// the entry last saved; till then it is left out.
// A request with no "service" (an outside service the app asks directly, such as the weather) is
// answered from the file named by the last part of its path, its query fields standing for "data".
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
import java.util.HashMap;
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

    private static final Pattern PLACEHOLDER = Pattern.compile("\\$\\{(?:([A-Za-z0-9_]+):)?([A-Za-z0-9_.~]+)(?:@([A-Za-z0-9_]+))?(?:\\|([^}]*))?\\}");
    private static final Pattern EACH_NIGHT = Pattern.compile("\\{\\s*\"eachNight\"\\s*:\\s*\"([A-Za-z0-9_.]+)([-+])([A-Za-z0-9_.]+)\"(?:[^{}]|\\$\\{[^}]*\\})*\\}");
    private static final Pattern EACH = Pattern.compile("\\{\\s*\"each\"\\s*:\\s*\"((?:[A-Za-z0-9_]+:)?)([A-Za-z0-9_.]+)\"(?:[^{}]|\\$\\{[^}]*\\})*\\}");
    private static final Pattern IF_POSTED = Pattern.compile("(,\\s*)?\\{\\s*\"ifPosted\"\\s*:\\s*\"([A-Za-z0-9_]+)\"(?:[^{}]|\\{(?:[^{}]|\\$\\{[^}]*\\})*\\})*\\}");
    private static final Pattern SERVICE_NAME = Pattern.compile("[A-Za-z0-9_.-]+");

    private static HttpServer server;
    /** The fields each operation was last posted with, for the answers that name them as ${SERVICE:name}. */
    private static final Map<String, Map<String, String>> lastPosted = new java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>();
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
            byte[] body = answer(dataDir, service, data).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /** sts "-1" with the message as erm, and as emg, which the app's error views show. */
    private static String refusal(String message) {
        return "{\"sts\":\"-1\",\"erm\":\"" + message + "\",\"emg\":\"" + message + "\"}";
    }

    /** The answer to one operation: its data file with the posted fields put in. */
    static String answer(File dataDir, String service, String data) throws IOException {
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
        String template = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        template = eachNight(template, fields);
        template = each(template, fields);
        template = ifPosted(template);
        Matcher m = PLACEHOLDER.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Map<String, String> from = m.group(1) == null ? fields : lastPosted.get(m.group(1));
            String value = from == null ? null : from.get(m.group(2));
            if (value != null && m.group(3) != null) {
                value = named(dataDir, m.group(3), value);
            }
            if ((value == null || value.isEmpty()) && m.group(4) != null) {
                value = m.group(4);
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(escape(value == null ? "" : value)));
        }
        m.appendTail(sb);
        if (file.getName().equals(service + ".json")) {
            lastPosted.put(service, fields);
        }
        return sb.toString();
    }

    /** The name that the table DATA_DIR/TABLE.names (a JSON object, e.g. a station's code to its name) gives the value, or the value. */
    private static String named(File dataDir, String table, String value) throws IOException {
        File file = new File(dataDir, table + ".names");
        Object names = file.isFile() ? new JsonReader(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).value() : null;
        Object name = names instanceof Map ? ((Map<?, ?>) names).get(value) : null;
        return name != null ? String.valueOf(name) : value;
    }

    /** Each {"eachNight": "FROM-TO" or "FROM+MONTHS", ...} object written once a night (a day), with ${FROM} as the night's date. */
    private static String eachNight(String template, Map<String, String> fields) {
        Matcher m = EACH_NIGHT.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            StringBuilder nights = new StringBuilder();
            try {
                java.time.LocalDate night = java.time.LocalDate.parse(String.valueOf(fields.get(m.group(1))));
                java.time.LocalDate to = "+".equals(m.group(2)) ? night.plusMonths(Long.parseLong(String.valueOf(fields.get(m.group(3)))))
                        : java.time.LocalDate.parse(String.valueOf(fields.get(m.group(3))));
                for (int n = 0; night.isBefore(to) && n < 366; n++, night = night.plusDays(1)) {
                    nights.append(nights.length() > 0 ? ", " : "").append(m.group().replace("${" + m.group(1) + "}", night.toString()));
                }
            } catch (RuntimeException e) {
                // not two dates: the object stands once
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(nights.length() > 0 ? nights.toString() : m.group()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Each {"each": "[SERVICE:]PATH", ...} object written once for each element posted as PATH, PATH~1, PATH~2 ... */
    private static String each(String template, Map<String, String> fields) {
        Matcher m = EACH.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            Map<String, String> from = m.group(1).isEmpty() ? fields : lastPosted.get(m.group(1).substring(0, m.group(1).length() - 1));
            StringBuilder copies = new StringBuilder(m.group());
            for (int k = 1; from != null && from.containsKey(m.group(2) + "~" + k); k++) {
                copies.append(", ").append(m.group().replace("${" + m.group(1) + m.group(2) + ".", "${" + m.group(1) + m.group(2) + "~" + k + "."));
            }
            m.appendReplacement(sb, Matcher.quoteReplacement(copies.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /** Each {"ifPosted": "SERVICE", ...} object left out (with the comma before it) while SERVICE has not been posted. */
    private static String ifPosted(String template) {
        Matcher m = IF_POSTED.matcher(template);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(lastPosted.containsKey(m.group(2)) ? m.group() : ""));
        }
        m.appendTail(sb);
        return sb.toString();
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

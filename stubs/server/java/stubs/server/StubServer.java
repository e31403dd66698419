// Stand-in for the outside fiscal server (SOAP 1.2) and support server (REST/JSON) that the app calls.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * One in-memory server for both outside services. The fiscal part (POST NFDFiscalizationService.asmx)
 * keeps the registers and their initialization tokens, each register's work sessions, document
 * numbers, registered operations and totals, and answers with the Code/Message/ResultObject the
 * app's response DTOs read. The support part (/api/...) hands out the tasks put in through
 * POST /stub/tasks/KIND?rnm=RNM until the app closes them, and stores the uploaded log tickets
 * (GET /stub/tickets lists them). GET /check?rnm=&fd= looks up a registered receipt (its QR code).
 * Result codes: 000 done, 248 operation already registered, 281 no open work session to close,
 * 291 no open work session, 292 work session already open, 404 unknown register or token,
 * 420 unknown operation, 260 no closed work session in the range of a fiscal report.
 */
public final class StubServer {
    static final String SOAP = "http://www.w3.org/2003/05/soap-envelope";
    static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
    static final String[] TRADE = {"Sell", "SellReturn", "Buy", "BuyReturn", "Advance", "AdvanceReturn",
            "AdvanceClosing", "Credit", "CreditReturn", "CreditClosing"};
    static final Map<String, String> LABEL = Map.ofEntries(Map.entry("Sell", "[Продажа]"),
            Map.entry("SellReturn", "[Возврат продажи]"), Map.entry("Buy", "[Покупка]"),
            Map.entry("BuyReturn", "[Возврат покупки]"), Map.entry("Advance", "[Предоплата]"),
            Map.entry("AdvanceReturn", "[Возврат предоплаты]"), Map.entry("AdvanceClosing", "[Закрытие предоплаты]"),
            Map.entry("Credit", "[Постоплата]"), Map.entry("CreditReturn", "[Возврат постоплаты]"),
            Map.entry("CreditClosing", "[Закрытие постоплаты]"), Map.entry("ServiceIncome", "[Внесение]"),
            Map.entry("ServiceOutgoing", "[Выплата]"));
    /** Operations that bring money into the register; the others pay it out. */
    static final Set<String> INCOMING = Set.of("Sell", "BuyReturn", "Advance", "AdvanceClosing", "Credit",
            "CreditClosing", "ServiceIncome");
    static final String[] VAT = {"Ставка НДС 0%", "Ставка НДС 12%", "Без НДС", "Освобожденная от НДС", "Ставка НДС 20%"};
    static final String[] ST = {"НСП 0%", "Без НСП", "НСП 1%", "НСП 2%", "НСП 3%", "НСП 5%"};
    /** Support tasks: the get path, the close path; the kind is the get path's last part without "get-". */
    static final String[][] TASK_PATHS = {
            {"catalogs/get-catalog-task", "catalogs/close-catalog-task"},
            {"supports/get-change-turn-document-number-order", "supports/close-change-turn-document-number-order"},
            {"supports/get-schedule-settings", "supports/close-update-schedule-settings"},
            {"supports/get-rnm-for-update-current-document-number", "supports/close-update-current-document-number"},
            {"kkm-cashes/get-kkm-cash-task", "kkm-cashes/close-kkm-cash-task"},
            {"kkm-service-operations/get-kkm-service-operation-task", "kkm-service-operations/close-kkm-service-operation-task"},
            {"kkm-service-operations/get-kkm-service-operation-delete-task", "kkm-service-operations/close-kkm-service-operation-delete-task"},
            {"kkm/get-kkm-edit-task", "kkm/close-kkm-edit-task"},
            {"kkm-schedulers/get-kkm-scheduler-task", "kkm-schedulers/close-kkm-scheduler-task"}};
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxx");
    static final DateTimeFormatter QR_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd_HH:mm:ss");
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final String scheme;
    private final Map<String, Register> byToken = new LinkedHashMap<>();
    private final Map<String, Register> byDesk = new HashMap<>();
    private final Map<String, List<JsonObject>> tasks = new HashMap<>();
    private final List<JsonObject> tickets = new ArrayList<>();

    /** Totals per operation type: count, count paid in cash, count paid cashless, amount, cash, cashless. */
    static final class Totals {
        final Map<String, double[]> t = new LinkedHashMap<>();

        double[] of(String type) {
            return t.computeIfAbsent(type, k -> new double[6]);
        }

        void add(String type, double amount, double cash, double cashless) {
            double[] v = of(type);
            v[0]++;
            v[1] += cash > 0 ? 1 : 0;
            v[2] += cashless > 0 ? 1 : 0;
            v[3] += amount;
            v[4] += cash;
            v[5] += cashless;
        }

        Totals plus(Totals o) {
            Totals r = new Totals();
            for (Totals x : List.of(this, o)) {
                x.t.forEach((k, v) -> {
                    double[] d = r.of(k);
                    for (int i = 0; i < 6; i++) d[i] += v[i];
                });
            }
            return r;
        }

        double revenue() {
            double r = 0;
            for (String type : TRADE) r += (INCOMING.contains(type) ? 1 : -1) * of(type)[3];
            return r;
        }

        double total() {
            double r = 0;
            for (String type : TRADE) r += of(type)[3];
            return r;
        }
    }

    static final class Session {
        long number;
        String opened, openRequested, closed, closeRequested, zReport;
        Totals start = new Totals(), sum = new Totals();
        double cash;
        final Map<String, Totals> sections = new TreeMap<>();
        /** Key "operation|VAT or ST|code": turnover, tax amount, tax base. */
        final Map<String, double[]> taxes = new LinkedHashMap<>();
    }

    static final class Register {
        String token, rnm, desk, context, serial, inn, taxPayer, address;
        boolean performed, confirmed;
        int tradeDoc, serviceDoc, xReports, fiscalReports;
        Totals total = new Totals();
        double cash;
        Session open, last;
        final List<Session> closedSessions = new ArrayList<>();
        final Map<String, String> byGuid = new HashMap<>();
        final Map<Integer, String> receipts = new HashMap<>();
    }

    private StubServer(int port, boolean https) throws Exception {
        InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
        if (https) {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/server/stub-server.p12")) {
                keyStore.load(in, "stand-in".toCharArray());
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore, "stand-in".toCharArray());
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(address, 0);
            server.setHttpsConfigurator(new HttpsConfigurator(ssl));
            http = server;
        } else {
            http = HttpServer.create(address, 0);
        }
        scheme = https ? "https" : "http";
        http.createContext("/", this::handle);
        addRegister("0123-4567");
        http.start();
    }

    /** Starts on 127.0.0.1 with plain HTTP; port 0 takes any free port. */
    public static StubServer start(int port) throws Exception {
        return new StubServer(port, false);
    }

    /** Starts with HTTPS, with the key in stubs/server/stub-server.p12 (run from the project folder). */
    public static StubServer start(int port, boolean https) throws Exception {
        return new StubServer(port, https);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return scheme + "://127.0.0.1:" + port() + "/";
    }

    /** While true, requests are dropped unanswered, as by a server that can't be reached. */
    public volatile boolean down;

    public void stop() {
        http.stop(0);
    }

    /** Adds a register that the given initialization token initializes, and returns its RNM. */
    public synchronized String addRegister(String token) {
        int n = byToken.size() + 1;
        Register r = new Register();
        r.token = token;
        r.rnm = String.format("%016d", n);
        r.desk = String.valueOf(10000 + n);
        r.context = UUID.randomUUID().toString();
        r.serial = String.format("SN%08d", n);
        r.inn = "01234567890123";
        r.taxPayer = "Stand-in taxpayer";
        r.address = "Stand-in street " + n;
        // A new register starts after a closed session 0 with zero totals, so its last state has a Z report.
        Session zero = new Session();
        zero.opened = zero.openRequested = zero.closed = zero.closeRequested = now();
        zero.zReport = "<ZReport>" + report(r, zero, 0, zero.closed) + totalResult(zero.sum) + "</ZReport>";
        r.last = zero;
        byToken.put(token, r);
        byDesk.put(r.desk, r);
        return r.rnm;
    }

    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>(List.of(args));
        boolean https = rest.remove("--https");
        StubServer server = start(rest.isEmpty() ? 8080 : Integer.parseInt(rest.remove(0)), https);
        for (String token : rest) server.addRegister(token);
        System.out.println("Stand-in fiscal and support server at " + server.url() + ", initialization tokens "
                + server.byToken.keySet());
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        if (down) {
            ex.close();
            return;
        }
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            if (path.endsWith("/NFDFiscalizationService.asmx") && ex.getRequestMethod().equals("POST")) {
                soap(ex, body);
            } else if (path.equals("/api/supports/create-ticket")) {
                send(ex, 200, "application/json", createTicket(ex, body));
            } else if (path.startsWith("/api/")) {
                send(ex, 200, "application/json", task(path.substring(5), query));
            } else if (path.startsWith("/stub/tasks/") && ex.getRequestMethod().equals("POST")) {
                JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
                JsonObject task = json.isJsonArray() ? new JsonObject() : json.getAsJsonObject();
                if (json.isJsonArray()) task.add("items", json);
                if (query.containsKey("rnm")) task.addProperty("rnm", query.get("rnm"));
                if (!task.has("rnm") || task.get("rnm").isJsonNull()) {
                    send(ex, 400, "text/plain", "A task needs an rnm (query or body)");
                    return;
                }
                task.addProperty("isActual", true);
                tasks.computeIfAbsent(path.substring(12), k -> new ArrayList<>()).add(task);
                send(ex, 200, "application/json", GSON.toJson(task));
            } else if (path.equals("/stub/tickets")) {
                send(ex, 200, "application/json", GSON.toJson(tickets));
            } else if (path.equals("/check")) {
                Register r = byToken.values().stream().filter(x -> x.rnm.equals(query.get("rnm"))).findFirst().orElse(null);
                String receipt = r == null ? null : r.receipts.get(Integer.valueOf(query.getOrDefault("fd", "0")));
                send(ex, receipt == null ? 404 : 200, "text/plain; charset=utf-8", receipt == null ? "No such receipt" : receipt);
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    // ---- support server ----

    private String task(String path, Map<String, String> query) {
        for (String[] paths : TASK_PATHS) {
            boolean get = paths[0].equals(path);
            if (!get && !paths[1].equals(path)) continue;
            String rnm = query.containsKey("rnm") ? query.get("rnm") : query.get("search");
            List<JsonObject> list = tasks.getOrDefault(paths[0].substring(paths[0].lastIndexOf("/get-") + 5), new ArrayList<>());
            JsonObject task = list.stream().filter(t -> rnm == null || rnm.equals(t.get("rnm").getAsString())).findFirst().orElse(null);
            if (task == null) return responseModel(true, "No open task", null);
            if (get) return responseModel(true, "Open task", paths[0].startsWith("catalogs/") ? page(task, query) : task);
            list.remove(task);
            task.addProperty("isActual", false);
            return responseModel(true, "Task closed", paths[0].startsWith("catalogs/") ? page(task, query) : task);
        }
        return responseModel(false, "Unknown method " + path, null);
    }

    /** The catalog task's items as one page of a search query response, sorted by product name. */
    private static JsonObject page(JsonObject task, Map<String, String> query) {
        List<JsonElement> items = new ArrayList<>();
        task.getAsJsonArray("items").forEach(items::add);
        items.sort((a, b) -> a.getAsJsonObject().get("productName").getAsString().compareTo(b.getAsJsonObject().get("productName").getAsString()));
        if ("1".equals(query.get("sortDirection"))) Collections.reverse(items);
        int index = Integer.parseInt(query.getOrDefault("pageIndex", "0"));
        int size = Math.max(1, Integer.parseInt(query.getOrDefault("pageSize", "1000")));
        JsonArray pageItems = new JsonArray();
        items.stream().skip((long) index * size).limit(size).forEach(pageItems::add);
        int pages = (items.size() + size - 1) / size;
        JsonObject page = new JsonObject();
        page.addProperty("pageIndex", index);
        page.addProperty("pageSize", size);
        page.addProperty("totalCount", items.size());
        page.addProperty("totalPages", pages);
        page.addProperty("indexFrom", 0);
        page.add("items", pageItems);
        page.addProperty("hasPreviousPage", index > 0);
        page.addProperty("hasNextPage", index + 1 < pages);
        return page;
    }

    private static String responseModel(boolean ok, String message, JsonElement result) {
        JsonObject model = new JsonObject();
        model.addProperty("activityId", UUID.randomUUID().toString());
        model.addProperty("ok", ok);
        model.addProperty("message", message);
        model.add("exception", null);
        model.add("logs", new JsonArray());
        model.add("metadata", null);
        model.add("result", result);
        return GSON.toJson(model);
    }

    /** Stores the multipart parts of a log ticket: the logId text and the uploaded file. */
    private String createTicket(HttpExchange ex, byte[] body) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        JsonObject ticket = new JsonObject();
        ticket.addProperty("id", tickets.size() + 1);
        ticket.addProperty("created", now());
        if (b.find()) {
            String all = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : all.split("--" + Pattern.quote(b.group(1)))) {
                int split = part.indexOf("\r\n\r\n");
                if (split < 0) continue;
                String head = part.substring(0, split);
                String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
                if (file.find()) {
                    ticket.addProperty("fileName", file.group(1));
                    ticket.addProperty("fileSize", content.length());
                    ticket.addProperty("fileBase64", Base64.getEncoder().encodeToString(content.getBytes(StandardCharsets.ISO_8859_1)));
                } else if (name.find()) {
                    ticket.addProperty(name.group(1), content);
                }
            }
        }
        if (!ticket.has("fileName")) return responseModel(false, "No file in the ticket", null);
        tickets.add(ticket);
        JsonObject log = new JsonObject();
        log.addProperty("status", 200);
        return responseModel(true, "Ticket " + ticket.get("id") + " created", log);
    }

    // ---- fiscal server ----

    private void soap(HttpExchange ex, byte[] body) throws IOException {
        Element op;
        Element inner = null;
        try {
            Element envelope = parse(new InputSource(new java.io.ByteArrayInputStream(body)));
            Element soapBody = child(envelope, "Body");
            op = soapBody == null ? null : firstElement(soapBody);
            String signed = op == null ? null : text(op, "signedXmlRequest");
            if (signed != null) inner = parse(new InputSource(new StringReader(signed)));
        } catch (Exception e) {
            send(ex, 400, "application/soap+xml; charset=utf-8", fault("Malformed request: " + e.getMessage()));
            return;
        }
        if (op == null || (inner == null && !op.getLocalName().equals("Ping"))) {
            send(ex, 400, "application/soap+xml; charset=utf-8", fault("No operation or signedXmlRequest in the body"));
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = scheme + "://" + (host == null ? "127.0.0.1:" + port() : host) + "/";
        String name = op.getLocalName();
        String[] result;
        switch (name) {
            case "Ping": result = new String[]{"000", "The fiscal server is available", null}; break;
            case "PerformInitialization": result = perform(inner, base); break;
            case "ConfirmInitialization": result = confirm(inner); break;
            case "OpenWorkSession": result = openSession(inner); break;
            case "CloseCurrentWorkSession": result = closeSession(inner); break;
            case "RegisterOperation": result = registerOperation(inner, base); break;
            case "GetXReport": result = xReport(inner); break;
            case "GetFiscalReport": result = fiscalReport(inner); break;
            default:
                send(ex, 400, "application/soap+xml; charset=utf-8", fault("Unknown operation " + name));
                return;
        }
        String ns = op.getNamespaceURI() == null ? "" : op.getNamespaceURI();
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\" xmlns:xsi=\"" + XSI
                + "\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><" + name + "Response xmlns=\"" + esc(ns) + "\"><"
                + name + "Result><Code>" + result[0] + "</Code><Message>" + esc(result[1]) + "</Message>"
                + (result[2] == null ? "" : result[2]) + "</" + name + "Result></" + name + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "application/soap+xml; charset=utf-8", xml);
    }

    private static String fault(String reason) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP + "\"><soap:Body><soap:Fault>"
                + "<soap:Code><soap:Value>soap:Sender</soap:Value></soap:Code><soap:Reason><soap:Text xml:lang=\"en\">"
                + esc(reason) + "</soap:Text></soap:Reason></soap:Fault></soap:Body></soap:Envelope>";
    }

    private String[] perform(Element in, String base) {
        Register r = byToken.get(text(in, "InitializationToken"));
        if (r == null) return new String[]{"404", "Unknown initialization token", null};
        r.performed = true;
        Session s = r.open != null ? r.open : r.last;
        StringBuilder b = new StringBuilder("<ResultObject xsi:type=\"KKMInitializationView\">");
        el(b, "Address", r.address);
        el(b, "CashDeskCode", r.desk);
        el(b, "ClientAreaContext", r.context);
        el(b, "Department", "Main");
        el(b, "INN", r.inn);
        b.append("<LastState>").append(workSession(r, s, "WorkSession")).append("<InitialAccumulations>")
                .append(accumulations(r.total)).append("</InitialAccumulations>");
        el(b, "ServiceOperationDocumentNumber", r.serviceDoc);
        el(b, "TradeDocumentNumber", r.tradeDoc);
        el(b, "XReportNumber", r.xReports);
        b.append("</LastState>");
        el(b, "RNM", r.rnm);
        el(b, "SerialNumber", r.serial);
        el(b, "SerialNumberType", "Software");
        b.append("<Settings>");
        el(b, "AllowedOfflinePeriod", "72");
        el(b, "DocumentVerificationUrlTemplate", base + "check?rnm=[KKM.RNM]&fd=[DOCUMENT.NUMBER]"
                + "&s=[DOCUMENT.AMOUNT(0.00)]&t=[DOCUMENT.DATE_TIME(yyyy-MM-dd_HH:mm:ss)]");
        b.append("</Settings>");
        el(b, "ShortAddress", r.address);
        el(b, "TaxPayer", r.taxPayer);
        el(b, "TaxRegime", 1);
        el(b, "Taxation", "General");
        return new String[]{"000", "Initialization performed", b.append("</ResultObject>").toString()};
    }

    private String[] confirm(Element in) {
        Register r = byToken.get(text(in, "InitializationToken"));
        if (r == null) return new String[]{"404", "Unknown initialization token", null};
        if (!r.performed) return new String[]{"404", "Initialization was not performed for this token", null};
        r.confirmed = true;
        return new String[]{"000", "Initialization confirmed", null};
    }

    /** The initialized register that the request's KKMCashDeskCode names, or null. */
    private Register register(Element in) {
        Register r = byDesk.get(text(in, "KKMCashDeskCode"));
        return r != null && r.confirmed ? r : null;
    }

    private String[] openSession(Element in) {
        Register r = register(in);
        if (r == null) return new String[]{"404", "Unknown or not initialized cash register", null};
        if (r.open != null) return new String[]{"292", "The work session is already open", openView(r, r.open)};
        Session s = new Session();
        s.number = r.last.number + 1;
        s.opened = now();
        s.openRequested = text(in, "OpeningDateTime");
        s.start = r.total;
        s.cash = r.cash;
        r.open = s;
        return new String[]{"000", "Work session " + s.number + " opened", openView(r, s)};
    }

    private static String openView(Register r, Session s) {
        StringBuilder b = new StringBuilder("<ResultObject xsi:type=\"OpenWorkSessionView\">");
        el(b, "KKMCashDeskCode", r.desk);
        el(b, "Number", s.number);
        el(b, "OpeningDateTime", s.opened);
        el(b, "OpeningRequestDateTime", s.openRequested);
        el(b, "IsOpeningSynchronized", true);
        return b.append("</ResultObject>").toString();
    }

    private String[] closeSession(Element in) {
        Register r = register(in);
        if (r == null) return new String[]{"404", "Unknown or not initialized cash register", null};
        if (r.open == null) {
            return new String[]{"281", "The work session is already closed", closeView(r, r.last)};
        }
        Session s = r.open;
        s.closed = now();
        s.closeRequested = text(in, "ClosureDateTime");
        s.zReport = "<ZReport>" + report(r, s, s.number, s.closed) + totalResult(s.sum) + "</ZReport>";
        r.total = s.start.plus(s.sum);
        r.cash = s.cash;
        r.closedSessions.add(s);
        r.last = s;
        r.open = null;
        return new String[]{"000", "Work session " + s.number + " closed", closeView(r, s)};
    }

    private static String closeView(Register r, Session s) {
        return "<ResultObject xsi:type=\"CloseWorkSessionView\">" + workSession(r, s, null) + "</ResultObject>";
    }

    /** A session's number, times and Z report, wrapped in the given element when one is named. */
    private static String workSession(Register r, Session s, String wrapper) {
        StringBuilder b = new StringBuilder(wrapper == null ? "" : "<" + wrapper + ">");
        el(b, "KKMCashDeskCode", r.desk);
        el(b, "Number", s.number);
        el(b, "OpeningDateTime", s.opened);
        el(b, "ClosureDateTime", s.closed);
        el(b, "ClosureRequestDateTime", s.closeRequested);
        el(b, "IsClosureSynchronized", s.closed != null);
        if (s.zReport != null) b.append(s.zReport);
        return b.append(wrapper == null ? "" : "</" + wrapper + ">").toString();
    }

    private String[] registerOperation(Element in, String base) {
        Register r = register(in);
        if (r == null) return new String[]{"404", "Unknown or not initialized cash register", null};
        String guid = text(in, "ClientSystemGUID");
        if (guid != null && r.byGuid.containsKey(guid)) {
            return new String[]{"248", "The operation is already registered", r.byGuid.get(guid)};
        }
        if (r.open == null) return new String[]{"291", "No open work session", null};
        String type = in.getLocalName().replaceFirst("OperationRequest$", "");
        if (!LABEL.containsKey(type)) return new String[]{"420", "Unknown operation " + in.getLocalName(), null};
        Session s = r.open;
        double cash = 0, cashless = 0;
        Element payments = child(in, "Payments");
        for (Node n = payments == null ? null : payments.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            String kind = ((Element) n).getAttributeNS(XSI, "type");
            double sum = number(text((Element) n, "Sum"));
            if (kind.contains("Cashless")) cashless += sum;
            else if (kind.contains("Cash")) cash += sum;
        }
        double amount = text(in, "Amount") != null ? number(text(in, "Amount")) : cash + cashless;
        boolean service = type.startsWith("Service");
        if (service) cash = amount;
        double sign = INCOMING.contains(type) ? 1 : -1;
        s.cash += sign * cash;
        s.sum.add(type, amount, cash, cashless);
        Element commodities = child(in, "Commodities");
        for (Node n = commodities == null ? null : commodities.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (!(n instanceof Element)) continue;
            Element c = (Element) n;
            double sum = number(text(c, "Sum")), vat = number(text(c, "VatSum")), st = number(text(c, "StSum"));
            String section = text(c, "Section");
            s.sections.computeIfAbsent(section == null || section.isEmpty() ? "0" : section, k -> new Totals()).add(type, sum, 0, 0);
            int vatType = (int) number(text(c, "VatType")), stType = (int) number(text(c, "StType"));
            if (vatType > 0) addTax(s, type + "|VAT|" + vatType, sum - vat, vat, sum - vat - st);
            if (stType > 0) addTax(s, type + "|ST|" + stType, sum - st, st, sum - vat - st);
        }
        int doc = service ? ++r.serviceDoc : ++r.tradeDoc;
        OffsetDateTime registered = OffsetDateTime.now();
        String qr = base + "check?rnm=" + r.rnm + "&fd=" + doc + "&s=" + money(amount) + "&t=" + QR_TIME.format(registered);
        StringBuilder b = new StringBuilder("<ResultObject xsi:type=\"TradeOperationRegistrationResult\">");
        el(b, "Amount", money(amount));
        el(b, "BillContent", text(in, "BillContent"));
        el(b, "BillMetadata", text(in, "BillMetadata") != null ? text(in, "BillMetadata") : text(in, "BillMetaData"));
        el(b, "CashierId", text(in, "CashierId"));
        el(b, "ClientSystemGUID", guid);
        el(b, "DocumentNumber", doc);
        el(b, "FiscalisationSystemGUID", UUID.randomUUID().toString());
        el(b, "INN", r.inn);
        el(b, "IsSynchronized", true);
        el(b, "KKMCashDeskCode", r.desk);
        el(b, "KKMSerialNumber", r.serial);
        el(b, "OperationDateTime", text(in, "OperationDateTime"));
        el(b, "OperationType", type);
        // The QR code's text goes as Base64, which the app decodes.
        if (!service) el(b, "QRCode", Base64.getEncoder().encodeToString(qr.getBytes(StandardCharsets.UTF_8)));
        el(b, "RegistrationDateTime", TIME.format(registered));
        el(b, "RNM", r.rnm);
        el(b, "TaxPayerName", r.taxPayer);
        String view = b.append("</ResultObject>").toString();
        if (guid != null) r.byGuid.put(guid, view);
        if (!service) {
            r.receipts.put(doc, "RNM " + r.rnm + ", document " + doc + ", " + type + " " + money(amount)
                    + ", work session " + s.number + ", registered " + TIME.format(registered));
        }
        return new String[]{"000", type + " registered as document " + doc, view};
    }

    private static void addTax(Session s, String key, double turnover, double amount, double base) {
        double[] v = s.taxes.computeIfAbsent(key, k -> new double[3]);
        v[0] += turnover;
        v[1] += amount;
        v[2] += base;
    }

    private String[] xReport(Element in) {
        Register r = register(in);
        if (r == null) return new String[]{"404", "Unknown or not initialized cash register", null};
        if (r.open == null) return new String[]{"291", "No open work session", null};
        String view = "<ResultObject xsi:type=\"XReportView\">" + report(r, r.open, ++r.xReports, now()) + "</ResultObject>";
        return new String[]{"000", "X report " + r.xReports, view};
    }

    private String[] fiscalReport(Element in) {
        Register r = register(in);
        if (r == null) return new String[]{"404", "Unknown or not initialized cash register", null};
        List<Session> range = new ArrayList<>();
        try {
            for (Session s : r.closedSessions) {
                if (text(in, "StartNumber") != null) {
                    if (s.number >= number(text(in, "StartNumber")) && s.number <= number(text(in, "EndNumber"))) range.add(s);
                } else {
                    LocalDate day = OffsetDateTime.parse(s.opened, TIME).toLocalDate();
                    if (!day.isBefore(date(text(in, "StartDate"))) && !day.isAfter(date(text(in, "EndDate")))) range.add(s);
                }
            }
        } catch (IllegalArgumentException e) {
            return new String[]{"420", "Wrong range: " + e.getMessage(), null};
        }
        if (range.isEmpty()) return new String[]{"260", "No closed work session in the range", null};
        Totals sum = new Totals();
        StringBuilder views = new StringBuilder();
        for (Session s : range) {
            sum = sum.plus(s.sum);
            views.append("<WorkSessionAccumulationView>").append(accumulations(s.sum));
            el(views, "Revenue", money(s.sum.revenue()));
            el(views, "Total", money(s.sum.total()));
            el(views, "WorkSessionClosureDataTime", s.closed);
            el(views, "WorkSessionNumber", s.number);
            el(views, "WorkSessionOpeningDateTime", s.opened);
            views.append("</WorkSessionAccumulationView>");
        }
        Session first = range.get(0), last = range.get(range.size() - 1);
        StringBuilder b = new StringBuilder("<ResultObject xsi:type=\"FiscalReportView\">");
        el(b, "CreationDateTime", now());
        el(b, "ReportNumber", ++r.fiscalReports);
        b.append("<StartWorkSessionAccumulations>").append(accumulations(first.start)).append("</StartWorkSessionAccumulations>");
        b.append("<EndWorkSessionAccumulations>").append(accumulations(last.start.plus(last.sum))).append("</EndWorkSessionAccumulations>");
        b.append("<WorkSessionAccumulations>").append(views).append("</WorkSessionAccumulations>");
        b.append("<WorkSessionAccumulationsTotal>").append(accumulations(sum));
        el(b, "Revenue", money(sum.revenue()));
        el(b, "Total", money(sum.total()));
        b.append("</WorkSessionAccumulationsTotal>");
        return new String[]{"000", "Fiscal report of " + range.size() + " work sessions", b.append("</ResultObject>").toString()};
    }

    /** The elements an X report and a Z report share, from the session's registered operations. */
    private static String report(Register r, Session s, long reportNumber, String created) {
        StringBuilder b = new StringBuilder();
        el(b, "KKMCashDeskCode", r.desk);
        el(b, "KKMAddress", r.address);
        el(b, "KKMRNM", r.rnm);
        el(b, "KKMSerialNumber", r.serial);
        el(b, "TaxPayerName", r.taxPayer);
        el(b, "TaxPayerINN", r.inn);
        el(b, "TaxPayerAddress", r.address);
        el(b, "ReportNumber", reportNumber);
        el(b, "WorkSessionNumber", s.number);
        el(b, "CreationDateTime", created);
        b.append("<Sections>");
        s.sections.forEach((name, t) -> b.append("<SectionView><Name>").append(esc(name)).append("</Name>")
                .append(sectionCounts(t)).append("</SectionView>"));
        b.append("</Sections><SectionsTotal>")
                .append(sectionCounts(s.sections.values().stream().reduce(new Totals(), Totals::plus)))
                .append("</SectionsTotal><Taxes>");
        s.taxes.forEach((key, v) -> {
            String[] k = key.split("\\|");
            int code = Integer.parseInt(k[2]);
            String[] names = k[1].equals("VAT") ? VAT : ST;
            b.append("<TaxView><TaxGroup>");
            el(b, "Code", code);
            el(b, "Type", k[1]);
            el(b, "Name", code <= names.length ? names[code - 1] : names[names.length - 1]);
            el(b, "TaxLiteral", (char) ((k[1].equals("VAT") ? 'A' : 'F') + Math.min(code, names.length) - 1));
            b.append("</TaxGroup>");
            el(b, "OperationType", LABEL.get(k[0]));
            el(b, "Turnover", money(v[0]));
            el(b, "Amount", money(v[1]));
            el(b, "TaxBase", money(v[2]));
            b.append("</TaxView>");
        });
        b.append("</Taxes><StartWorkSessionAccumulations>").append(accumulations(s.start))
                .append("</StartWorkSessionAccumulations><Operations>");
        int running = 0;
        for (String type : TRADE) {
            double[] v = s.sum.of(type);
            if (v[0] == 0) continue;
            running += (int) v[0];
            b.append("<OperationView>");
            el(b, "Type", LABEL.get(type));
            el(b, "TotalCount", running);
            el(b, "Count", (long) v[0]);
            el(b, "CountCash", (long) v[1]);
            el(b, "CountCashless", (long) v[2]);
            el(b, "Cash", money(v[4]));
            el(b, "Cashless", money(v[5]));
            el(b, "Amount", money(v[3]));
            b.append("</OperationView>");
        }
        b.append("</Operations><ServiceOperations>");
        long services = (long) (s.sum.of("ServiceIncome")[0] + s.sum.of("ServiceOutgoing")[0]);
        for (String type : new String[]{"ServiceIncome", "ServiceOutgoing"}) {
            double[] v = s.sum.of(type);
            if (v[0] == 0) continue;
            b.append("<ServiceOperationView>");
            el(b, "Type", LABEL.get(type));
            el(b, "TotalCount", services);
            el(b, "Count", (long) v[0]);
            el(b, "Amount", money(v[3]));
            b.append("</ServiceOperationView>");
        }
        b.append("</ServiceOperations>");
        el(b, "CashSum", money(s.cash));
        el(b, "Revenue", money(s.sum.revenue()));
        return b.append("<EndWorkSessionAccumulations>").append(accumulations(s.start.plus(s.sum)))
                .append("</EndWorkSessionAccumulations>").toString();
    }

    private static String totalResult(Totals t) {
        StringBuilder b = new StringBuilder("<TotalResult>");
        for (String type : new String[]{"Sell", "Buy", "SellReturn", "BuyReturn"}) {
            el(b, type + "Count", (long) t.of(type)[0]);
            el(b, type + "Amount", money(t.of(type)[3]));
        }
        return b.append("</TotalResult>").toString();
    }

    private static String sectionCounts(Totals t) {
        StringBuilder b = new StringBuilder();
        for (String type : TRADE) {
            el(b, type + "Count", (long) t.of(type)[0]);
            el(b, type + "Amount", money(t.of(type)[3]));
        }
        return b.toString();
    }

    /** Amount, cash and cashless totals of every trade operation type. */
    private static String accumulations(Totals t) {
        StringBuilder b = new StringBuilder();
        for (String type : TRADE) {
            double[] v = t.of(type);
            el(b, type + "Amount", money(v[3]));
            el(b, type + "CashAmount", money(v[4]));
            el(b, type + "CashlessAmount", money(v[5]));
            el(b, type + "Count", (long) v[0]);
        }
        return b.toString();
    }

    // ---- XML and value helpers ----

    private static Element parse(InputSource source) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        return factory.newDocumentBuilder().parse(source).getDocumentElement();
    }

    private static Element firstElement(Element parent) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) return (Element) n;
        }
        return null;
    }

    /** The first child element with this local name, whatever its namespace. */
    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && localName.equals(n.getLocalName())) return (Element) n;
        }
        return null;
    }

    private static String text(Element parent, String localName) {
        Element e = child(parent, localName);
        return e == null ? null : e.getTextContent().trim();
    }

    private static double number(String text) {
        return text == null || text.isEmpty() ? 0 : new BigDecimal(text.replace(',', '.')).doubleValue();
    }

    /** The day of a date in the app's forms: dd.MM.yyyy... or yyyy-MM-dd... */
    private static LocalDate date(String text) {
        Matcher m = Pattern.compile("(\\d{2})\\.(\\d{2})\\.(\\d{4})|(\\d{4})-(\\d{2})-(\\d{2})").matcher(String.valueOf(text));
        if (!m.find()) throw new IllegalArgumentException("Not a date: " + text);
        return m.group(1) != null
                ? LocalDate.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(1)))
                : LocalDate.of(Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)), Integer.parseInt(m.group(6)));
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String now() {
        return TIME.format(OffsetDateTime.now());
    }

    /** Appends an element with the value's text; a null value leaves the element out. */
    private static void el(StringBuilder b, String name, Object value) {
        if (value != null) b.append('<').append(name).append('>').append(esc(String.valueOf(value))).append("</").append(name).append('>');
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

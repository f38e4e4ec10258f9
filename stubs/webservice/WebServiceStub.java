/*
 * WebServiceStub: stands in for the app's web service (the SOAP 1.1 "Service.asmx" at
 * http://www.data.example/ and the SMS gateway at http://203.0.113.1:8089/).
 *
 * A plain com.sun.net.httpserver.HttpServer bound to 127.0.0.1. The app reaches it through the
 * JVM proxy properties (http.proxyHost=127.0.0.1, http.proxyPort=getPort()), so request lines
 * carry absolute URIs; any path is accepted. Every POST is parsed as a SOAP envelope: the method
 * is the first element child of soap:Body, its element children (by local name) are the string
 * parameters. The reply is <METHODResponse xmlns="http://tempuri.org/"><METHODResult>TEXT...
 * State comes from a JSON file (see sample-data.json) and is held in memory only.
 *
 * Manual use: java -cp fastjson.jar:. webservice.WebServiceStub [port] [data.json]
 */
package webservice;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WebServiceStub {
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String TEMPURI = "http://tempuri.org/";

    private final JSONObject data;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Random random = new Random();

    private WebServiceStub(int port, JSONObject data) throws IOException {
        this.data = data;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static WebServiceStub start(int port, File dataFile) throws IOException {
        return start(port, new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8));
    }

    public static WebServiceStub start(int port, String jsonText) throws IOException {
        JSONObject d = JSON.parseObject(jsonText, Feature.OrderedField);
        return new WebServiceStub(port, d == null ? new JSONObject(true) : d);
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live in-memory state (same shape as the data file). Synchronize on this stub to read it safely. */
    public JSONObject data() { return data; }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        File file = new File(args.length > 1 ? args[1] : "stubs/webservice/sample-data.json");
        WebServiceStub stub = start(port, file);
        System.out.println(stub.getPort());
        System.out.flush();
    }

    // ---------------------------------------------------------------- HTTP / SOAP

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body;
            try (InputStream in = ex.getRequestBody()) { body = in.readAllBytes(); }
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 405, "text/plain; charset=utf-8", "POST only");
                return;
            }
            String method;
            Map<String, String> params = new LinkedHashMap<>();
            try {
                // The method is taken only from the first element in soap:Body, and the SOAPAction
                // header is never read; an ASMX service routes SOAP 1.1 calls by that header.
                Element call = parseCall(body);
                method = call.getLocalName();
                for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling())
                    if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
            } catch (Exception e) {
                send(ex, 500, "text/xml; charset=utf-8", fault("Bad request: " + e.getMessage()));
                return;
            }
            String result;
            synchronized (this) { result = dispatch(method, params); }
            send(ex, 200, "text/xml; charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                    + "<soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                    + "<" + method + "Response xmlns=\"" + TEMPURI + "\"><" + method + "Result>"
                    + escape(result) + "</" + method + "Result></" + method + "Response>"
                    + "</soap:Body></soap:Envelope>");
        } catch (RuntimeException e) {
            // A RuntimeException thrown while answering is still reported with faultcode
            // soap:Client, because fault always writes that code; an ASMX service reports an
            // exception from the method itself as soap:Server.
            send(ex, 500, "text/xml; charset=utf-8", fault(String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Element parseCall(byte[] body) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        DocumentBuilder builder = f.newDocumentBuilder();
        builder.setErrorHandler(null); // errors still throw; just don't print them to stderr
        Document doc = builder.parse(new ByteArrayInputStream(body));
        NodeList bodies = doc.getElementsByTagNameNS(SOAP_NS, "Body");
        if (bodies.getLength() == 0) bodies = doc.getElementsByTagNameNS("*", "Body");
        if (bodies.getLength() == 0) throw new IllegalArgumentException("no soap:Body");
        for (Node n = bodies.item(0).getFirstChild(); n != null; n = n.getNextSibling())
            if (n instanceof Element) return (Element) n;
        throw new IllegalArgumentException("empty soap:Body");
    }

    private static String fault(String msg) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS + "\"><soap:Body>"
                + "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>" + escape(msg)
                + "</faultstring></soap:Fault></soap:Body></soap:Envelope>";
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static String escape(String s) {
        StringBuilder b = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': b.append("&amp;"); break;
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&apos;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }

    // ---------------------------------------------------------------- methods

    private String dispatch(String method, Map<String, String> p) {
        switch (method) {
            case "GetCity": return getCity();
            case "GetBanner": return listOrNoData(section("banners").getJSONArray(str(p, "City")));
            case "GetNews": {
                // The app reads any non-empty answer as a JSON array, and an empty one as no news.
                JSONArray news = section("news").getJSONArray(str(p, "City"));
                return news == null || news.isEmpty() ? "" : news.toJSONString();
            }
            case "SmsgCode": return smsgCode(str(p, "PhoneNo"));
            case "UserLogin": return userLogin(str(p, "UserNo"), str(p, "Pass"));
            case "SetUserName": return setUserName(str(p, "UserNo"), str(p, "UserName"));
            case "SetFatherCode": return setFatherCode(str(p, "UserNo"), str(p, "Code"));
            case "GetCoupon": return listOrNoData(section("coupons").getJSONArray(str(p, "UserNo")));
            case "GetOrder": return getOrder(str(p, "UserNo"), str(p, "Type"));
            case "GetOrderSum": return getOrderSum(str(p, "UserNo"));
            case "GetDefaultCarW": {
                JSONObject car = section("cars").getJSONObject(str(p, "UserNo"));
                return car == null ? "NoData" : car.toJSONString();
            }
            case "GetParkingList": return getParkingList(str(p, "City"), str(p, "Lat"), str(p, "Lng"));
            // A method this stub doesn't know still gets a 200 reply whose result is the text
            // Error; an ASMX service answers an unknown method with a SOAP fault.
            default: return "Error";
        }
    }

    private String getCity() {
        JSONArray cities = data.getJSONArray("cities");
        if (cities == null || cities.isEmpty()) return "NoData";
        JSONArray out = new JSONArray();
        for (Object c : cities) {
            JSONObject o = new JSONObject(true);
            o.put("city", String.valueOf(c));
            out.add(o);
        }
        return out.toJSONString();
    }

    /** Makes a 6-digit code and "texts" it: keeps it under smsCodes, where a run or test reads it. */
    private String smsgCode(String phone) {
        if (!phone.matches("\\d{11}")) return "Error";
        section("smsCodes").put(phone, String.format("%06d", random.nextInt(1_000_000)));
        return "Success";
    }

    /** The password is the code texted to the number; it counts once, and anything else is NoData. */
    private String userLogin(String userNo, String pass) {
        if (userNo.isEmpty()) return "Error";
        if (pass.isEmpty() || !pass.equals(section("smsCodes").getString(userNo))) return "NoData";
        section("smsCodes").remove(userNo);
        JSONObject users = section("users");
        JSONObject u = users.getJSONObject(userNo);
        if (u == null) {
            u = new JSONObject(true);
            u.put("name", "NoName");
            u.put("code", newInviteCode());
            u.put("fcode", "");
            users.put(userNo, u);
        }
        JSONObject out = new JSONObject(true);
        out.put("code", u.getString("code"));
        out.put("name", u.getString("name"));
        out.put("fcode", u.getString("fcode") == null ? "" : u.getString("fcode"));
        return out.toJSONString();
    }

    private String newInviteCode() {
        while (true) {
            String code = String.format("%06d", random.nextInt(1_000_000));
            if (ownerOfCode(code) == null) return code;
        }
    }

    private String ownerOfCode(String code) {
        for (Map.Entry<String, Object> e : section("users").entrySet())
            if (code.equals(((JSONObject) e.getValue()).getString("code"))) return e.getKey();
        return null;
    }

    private String setUserName(String userNo, String name) {
        JSONObject u = section("users").getJSONObject(userNo);
        if (u == null || name.trim().isEmpty()) return "Error";
        u.put("name", name);
        return "Success";
    }

    private String setFatherCode(String userNo, String code) {
        JSONObject u = section("users").getJSONObject(userNo);
        if (u == null || code.isEmpty()) return "Error";
        String owner = ownerOfCode(code);
        String fcode = u.getString("fcode");
        if (owner == null || owner.equals(userNo) || (fcode != null && !fcode.isEmpty())) return "Error";
        u.put("fcode", code);
        addInviteCoupon(userNo);
        addInviteCoupon(owner);
        return "Success";
    }

    private void addInviteCoupon(String userNo) {
        JSONObject coupons = section("coupons");
        long maxId = 1000;
        for (Object list : coupons.values())
            for (Object c : (JSONArray) list)
                try { maxId = Math.max(maxId, Long.parseLong(((JSONObject) c).getString("id"))); }
                catch (NumberFormatException ignored) { }
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(maxId + 1));
        c.put("name", "ALL");
        c.put("money", "30.00");
        c.put("content", "邀请好友奖励");
        c.put("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                .format(new Date(System.currentTimeMillis() + 30L * 24 * 3600 * 1000)));
        c.put("orderMoney", "0");
        JSONArray list = coupons.getJSONArray(userNo);
        if (list == null) coupons.put(userNo, list = new JSONArray());
        list.add(c);
    }

    private String getOrder(String userNo, String type) {
        JSONArray orders = section("orders").getJSONArray(userNo);
        JSONArray out = new JSONArray();
        if (orders != null)
            for (Object o : orders) {
                String status = ((JSONObject) o).getString("status");
                if (type.equals("10") || (type.equals("9") ? "4" : type).equals(status)) out.add(o);
            }
        return listOrNoData(out);
    }

    private String getOrderSum(String userNo) {
        if (!section("users").containsKey(userNo)) return "Error";
        int dfk = 0, dfw = 0, dpj = 0;
        JSONArray orders = section("orders").getJSONArray(userNo);
        if (orders != null)
            for (Object o : orders) {
                String s = ((JSONObject) o).getString("status");
                if ("0".equals(s)) dfk++;
                else if ("1".equals(s)) dfw++;
                else if ("4".equals(s)) dpj++;
            }
        JSONObject out = new JSONObject(true);
        out.put("dfk", String.valueOf(dfk));
        out.put("dfw", String.valueOf(dfw));
        out.put("dpj", String.valueOf(dpj));
        return out.toJSONString();
    }

    private String getParkingList(String city, String latText, String lngText) {
        double lat, lng;
        try {
            lat = Double.parseDouble(latText.trim());
            lng = Double.parseDouble(lngText.trim());
        } catch (NumberFormatException e) {
            return "Error";
        }
        JSONObject parkings = section("parkings");
        List<Object> lots = new ArrayList<>();
        JSONArray cityLots = parkings.getJSONArray(city);
        if (cityLots != null && !cityLots.isEmpty()) lots.addAll(cityLots);
        else for (Object list : parkings.values()) lots.addAll((JSONArray) list);
        if (lots.isEmpty()) return "NoData";
        List<JSONObject> out = new ArrayList<>();
        Map<JSONObject, Double> dist = new IdentityHashMap<>();
        for (Object o : lots) {
            JSONObject lot = new JSONObject(new LinkedHashMap<>((JSONObject) o));
            double d = distanceKm(lat, lng, Double.parseDouble(lot.getString("lat")), Double.parseDouble(lot.getString("lng")));
            lot.put("dis", String.format(Locale.US, "%.2f", d));
            dist.put(lot, d);
            out.add(lot);
        }
        out.sort((a, b) -> Double.compare(dist.get(a), dist.get(b)));
        return JSON.toJSONString(out);
    }

    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    // ---------------------------------------------------------------- helpers

    private JSONObject section(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) data.put(name, o = new JSONObject(true));
        return o;
    }

    private static String listOrNoData(JSONArray list) {
        return list == null || list.isEmpty() ? "NoData" : list.toJSONString();
    }

    private static String str(Map<String, String> p, String key) {
        String v = p.get(key);
        // A parameter missing from the request reads as an empty string, so checks such as
        // userNo.isEmpty() treat absent and empty alike; an ASMX method gets null for a missing
        // string parameter.
        return v == null ? "" : v;
    }
}

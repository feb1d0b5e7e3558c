package adserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the cross-promotion ad server at http://ads.example/adserviceclocklivewallpaper/,
 * which cannot be had here. It answers getad.php and getadexit.php from the "home" and "exit" lists
 * of an ads file ({"success":0} where the file lists none, the error text where the file is not
 * JSON), counts each updatedownloadcount.php and updatecount.php report by its fields and answers
 * the new count, and prints each request. It listens on 127.0.0.1 port 80; the hosts file beside it
 * points ads.example there.
 */
public final class AdServer {

    private static final String PATH = "/adserviceclocklivewallpaper/";

    private final HttpServer server;
    private final File adsFile;
    private final Map<String, Integer> counts = new HashMap<>();

    public AdServer(File adsFile) throws IOException {
        this.adsFile = adsFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        server.createContext(PATH, this::handle);
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** How many reports to this script the server has counted with exactly these fields. */
    public synchronized int count(String script, Map<String, String> fields) {
        return counts.getOrDefault(script + new TreeMap<>(fields), 0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String script = exchange.getRequestURI().getPath().substring(PATH.length());
        Map<String, String> form = new TreeMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        System.out.println("ad server: " + exchange.getRequestMethod() + " " + script + " " + form);
        int status = 200;
        String answer;
        try {
            answer = answer(script, form);
        } catch (JSONException | IOException e) {
            status = 500;
            answer = "ads file unreadable: " + e.getMessage();
        }
        if (answer == null) {
            status = 404;
            answer = "no such script";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized String answer(String script, Map<String, String> form)
            throws IOException, JSONException {
        switch (script) {
            case "getad.php":
                return ads("home");
            case "getadexit.php":
                return ads("exit");
            case "updatedownloadcount.php":
            case "updatecount.php":
                int count = counts.merge(script + form, 1, Integer::sum);
                return "{\"success\":1,\"count\":" + count + "}";
            default:
                return null;
        }
    }

    private String ads(String list) throws IOException, JSONException {
        String text = new String(Files.readAllBytes(adsFile.toPath()), StandardCharsets.UTF_8);
        JSONArray ads = new JSONObject(text).optJSONArray(list);
        if (ads == null || ads.length() == 0) {
            return "{\"success\":0}";
        }
        return new JSONObject().put("success", 1).put("data", ads).toString();
    }
}

// Stand-in for the YouTube Data API v3 search endpoint, answering from videos.tsv beside it.
// Run from the project's root: java stubs/youtubeapi/YoutubeSearchServer.java PORT QUOTA [PAGE_CAP]
// QUOTA is how many requests each key may make before it gets 403; PAGE_CAP caps maxResults.
package youtubeapi;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YoutubeSearchServer {
    static final String DIR = "stubs/youtubeapi/";
    static final Map<String, Integer> used = new HashMap<>();
    static List<String[]> videos = new ArrayList<>();
    static int quota, pageCap = 50;

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        quota = Integer.parseInt(args[1]);
        if (args.length > 2) pageCap = Integer.parseInt(args[2]);
        for (String line : Files.readAllLines(Paths.get(DIR + "videos.tsv"), StandardCharsets.UTF_8)) {
            if (!line.trim().isEmpty()) videos.add(line.split("\t"));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/search", YoutubeSearchServer::search);
        server.createContext("/thumb/", exchange -> send(exchange, 200, "image/png", Files.readAllBytes(Paths.get(DIR + "thumb.png"))));
        server.start();
        System.out.println("Listening on http://localhost:" + port + "/");
    }

    static synchronized void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String key = query.get("key");
        // A missing or empty key is treated as spent and gets 403; other keys get QUOTA requests
        // each, counted per request rather than in quota units.
        int count = key == null || key.isEmpty() ? quota : used.getOrDefault(key, 0);
        System.out.println("search q=" + query.get("q") + " key=" + key + " pageToken=" + query.get("pageToken"));
        if (count >= quota) {
            send(exchange, 403, "application/json", ("{\"error\":{\"code\":403,\"message\":\"The key is missing or its quota is used up.\"}}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        used.put(key, count + 1);
        List<String[]> found = new ArrayList<>();
        for (String[] video : videos) {
            if (matches(video[2].toLowerCase(), query.getOrDefault("q", "").toLowerCase())) found.add(video);
        }
        int size = Math.min(pageCap, Integer.parseInt(query.getOrDefault("maxResults", "5")));
        String token = query.get("pageToken");
        // A page token is the base64url text of the match offset where that page starts.
        int start = token == null || token.isEmpty() ? 0 : Integer.parseInt(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8));
        int end = Math.min(found.size(), start + size);
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/thumb/";
        StringBuilder json = new StringBuilder("{");
        if (end < found.size()) {
            json.append("\"nextPageToken\":\"").append(Base64.getUrlEncoder().withoutPadding().encodeToString(String.valueOf(end).getBytes(StandardCharsets.UTF_8))).append("\",");
        }
        json.append("\"items\":[");
        for (int i = start; i < end; i++) {
            String[] v = found.get(i);
            String url = "{\"url\":\"" + host + v[0] + ".png\"}";
            json.append(i > start ? "," : "").append("{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"").append(v[0])
                    .append("\"},\"snippet\":{\"publishedAt\":\"").append(v[1]).append("\",\"title\":\"").append(v[2].replace("\\", "\\\\").replace("\"", "\\\""))
                    .append("\",\"thumbnails\":{\"default\":").append(url).append(",\"medium\":").append(url).append(",\"high\":").append(url).append("}}}");
        }
        send(exchange, 200, "application/json", json.append("]}").toString().getBytes(StandardCharsets.UTF_8));
    }

    // A "|" separates alternatives; an alternative matches when each of its words is in the title.
    static boolean matches(String title, String q) {
        for (String alternative : q.split("\\|")) {
            boolean all = !alternative.trim().isEmpty();
            for (String word : alternative.trim().split("\\s+")) {
                all &= title.contains(word);
            }
            if (all) return true;
        }
        return false;
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

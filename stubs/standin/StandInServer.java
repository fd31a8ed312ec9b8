// Stand-in for the publisher's feed servers and for the Brightcove Playback API, written for this
// project. It runs on the JDK's own HTTP server and computes every answer from the sample data in
// stubs/standin-data (another folder can be given in the system property "standin.data"). Image,
// file and video addresses in the answers are absolute and built from the request's Host header,
// so the same data works on any port. The app finds it through Config.BASE_URL.
//
// Endpoints (GET; page numbers start at 1, PAGE_SIZE articles a page, newest first):
//   navigation                    drawer menu, as NavigationTable/SubSectionTable hold it:
//                                 [{"section", "feed", "url" (only for web pages), "sub_sections": [{"section", "feed"}]}]
//   section?id=<feed>&page=<n>    listing in the SectionListingGson shape {"totalPages", "hits": [{"_source": {...}}]};
//                                 a section's listing also holds its sub-sections' articles, app_rotator the top stories
//   rotator?page=<n>              the top stories listing (page 1 when not given)
//   article?url=<article url>     listing of the article whose articleurl has the same path (no hits when none)
//   search/suggest?q=<prefix>     [{"text", "score"}]: up to 10 headline words and keywords starting with the prefix,
//                                 score = number of articles that have the word, highest first
//   search?q=<words>&page=<n>     listing of the articles in which every word starts a word of the headline, teaser,
//                                 body or keywords
//   adconfig                      ad frequency settings {"inheadlinecount", "interstitialswipe", "interstitialcap", "adposition"}
//   petai/adconfig                {"master": [{"adUnitId", "configId", "type", "adSize"}]}: every ad slot of
//                                 petai-adslots.json for every menu section that lists articles
//   playback/v1/accounts/<account>/videos/<id>     {"id", "name", "poster", "duration" (ms), "economics"?, "sources": [{"src", "type"}]}
//   playback/v1/accounts/<account>/playlists/<id>  {"id", "name", "videos": [video, ...]}
//   images/<name>, files/<name>, pages/<name>      files of the sample data
// Unknown paths, sections, videos, playlists and files give 404, a bad or missing parameter 400.
//
// Sign-in (POST, a JSON object of strings, the Basic Authorization of users.json's "client"; always
// HTTP 200 with the outcome in "status", "200" or "401", and "resultCode" and "message"; a body that
// is no JSON object or lacks a named key gives 400). Sessions live in memory, one per user and
// device id; users.json holds the users and their passwords.
//   login     {"username", "password", "deviceid", "devicename", "devicecode", "servicecode", ...}
//             starts the device's session (a new one replaces the old): {"token", "aoVisitorId"};
//             a wrong password or unknown user gives "401" INVALID_CREDENTIALS
//   logout    {"username", "deviceid", ...}: ends that session, this device's or another one's;
//             none gives "401" NOT_LOGGED_IN
//   devices   {"username"}: {"listOfDevices": [{"deviceId", "deviceName", "mobilePackage"}]}, the
//             user's sessions in the order they began (this device too), mobilePackage being
//             <SERVICECODE>_<devicecode>; an unknown user gives "401" UNKNOWN_USER
// A wrong Authorization gives "401" UNAUTHORIZED_CLIENT.
//
// E-paper (GET; data in epaper/epaper.json, one folder of files per issue). Issue i of the list (0 first)
// is dated i days before today, so the sample issues stay within the app's 7-day clean-up. The feeds need
// the Basic Authorization of epaper.json's "client" (a wrong one gives HTTP 401); the files need none,
// and a doubled "/" in their paths is read as one.
//   pdf/covers                    {"bh": [{"pub_date": "yyyy-MM-dd", "cover": <url of the issue's cover.jpg>}]}, newest first
//   pdf/<yyyyMMdd>, pdf/?date=<yyyyMMdd>
//                                 the issue's sections: {"bh": [{"category", "category_cn", "pdfs": ["A1.pdf"],
//                                 "thumbs": ["A1_tn.jpg"], "previews": ["A1_pv.jpg"], "url": <base>pdf/<yyyyMMdd>/}]};
//                                 only for a signed-in device: the "token" header must be the session token of
//                                 the "username" and "deviceid" headers' sign-in, else HTTP 403 with
//                                 {"error": "Token missing"} (no token) or {"error": "Invalid User Token"};
//                                 a date without an issue gives 404
//   pdf/<yyyyMMdd>/<file>         the issue's cover.jpg, page PDFs, thumbnails and previews
//   classified/index.php?publication=<name>&date=<yyyyMMdd>
//                                 text: the names of the issue's classified files (its "classified" list) joined by "<br>"
//   classified/<publication><yyyyMMdd>/<file>
//                                 the XML of that name in the issue's classified folder, encrypted with AES (ECB, PKCS#7
//                                 padding) under the app's placeholder key (ClassifiedUtil); "<name>.zip" is a zip holding
//                                 the encrypted <name>. A listed file the folder lacks has expired and gives 404
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class StandInServer {

    static final int PAGE_SIZE = 6;

    private static final int SUGGESTION_LIMIT = 10;
    private static final Set<String> NOT_SUGGESTED = new HashSet<>(Arrays.asList(
            "after", "from", "into", "over", "their", "what", "with", "years"));
    private static final Pattern PLAYBACK = Pattern.compile("/playback/v1/accounts/([^/]+)/(videos|playlists)/([^/]+)");
    private static final Pattern SIGN_IN = Pattern.compile("/(login|logout|devices)");
    private static final Pattern DATA_FILE = Pattern.compile("/(images|files|pages)/([A-Za-z0-9_-][A-Za-z0-9._-]*)");
    private static final Pattern PAPER_FILE = Pattern.compile("/pdf/(\\d{8})/([A-Za-z0-9_-][A-Za-z0-9._-]*)");
    private static final Pattern PAPER = Pattern.compile("/pdf/(\\d{8})/?");
    private static final Pattern CLASSIFIED_FILE = Pattern.compile("/classified/.+?(\\d{8})/([A-Za-z0-9_-][A-Za-z0-9._-]*)");
    private static final DateTimeFormatter PAPER_DATE = DateTimeFormatter.BASIC_ISO_DATE;
    private static final DateTimeFormatter DISPLAY_TIME = DateTimeFormatter.ofPattern("h:mm a", Locale.ENGLISH);

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final File data;
    private final JsonArray navigation;
    /** Menu feed → title, sub-sections included. */
    private final Map<String, String> titles = new HashMap<>();
    private final JsonObject articleFile;
    /** Newest first. */
    private final List<JsonObject> articles = new ArrayList<>();
    private final JsonObject videos;
    private final JsonObject adFrequency;
    private final JsonArray adSlots;
    private final Map<String, int[]> imageSizes = new HashMap<>();
    /** The Authorization header every sign-in request must carry. */
    private final String clientAuthorization;
    private final Map<String, String> passwords = new HashMap<>();
    /** User → device id → session, oldest first. */
    private final Map<String, Map<String, Session>> sessions = new HashMap<>();
    private final JsonObject epaper;
    /** The Authorization header the e-paper feeds need. */
    private final String epaperAuthorization;
    private final HttpServer server;

    /** Port from the first argument, 8080 when none. */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl() + " serving " + server.data.getAbsolutePath());
    }

    /** Port 0 takes a free port; baseUrl() tells which. */
    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port, new File(System.getProperty("standin.data", "stubs/standin-data")));
    }

    private StandInServer(int port, File data) throws IOException {
        this.data = data;
        navigation = read("navigation.json").getAsJsonArray();
        for (JsonElement item : navigation) {
            titles.put(string(item, "feed"), string(item, "section"));
            for (JsonElement sub : array(item, "sub_sections")) {
                titles.put(string(sub, "feed"), string(sub, "section"));
            }
        }
        articleFile = read("articles.json").getAsJsonObject();
        for (JsonElement article : articleFile.getAsJsonArray("articles")) {
            articles.add(article.getAsJsonObject());
        }
        Collections.sort(articles, Comparator.comparing((JsonObject a) -> LocalDateTime.parse(string(a, "date"))).reversed());
        videos = read("videos.json").getAsJsonObject();
        adFrequency = read("adconfig.json").getAsJsonObject();
        adSlots = read("petai-adslots.json").getAsJsonArray();
        JsonObject users = read("users.json").getAsJsonObject();
        JsonObject client = users.getAsJsonObject("client");
        clientAuthorization = "Basic " + Base64.getEncoder().encodeToString(
                (string(client, "user") + ":" + string(client, "password")).getBytes(StandardCharsets.UTF_8));
        for (JsonElement user : users.getAsJsonArray("users")) {
            passwords.put(string(user, "username"), string(user, "password"));
        }
        epaper = read("epaper/epaper.json").getAsJsonObject();
        JsonObject epaperClient = epaper.getAsJsonObject("client");
        epaperAuthorization = "Basic " + Base64.getEncoder().encodeToString(
                (string(epaperClient, "user") + ":" + string(epaperClient, "password")).getBytes(StandardCharsets.UTF_8));

        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("POST".equals(exchange.getRequestMethod()) && SIGN_IN.matcher(path).matches()) {
                json(exchange, signIn(path, body(exchange), exchange.getRequestHeaders().getFirst("Authorization")));
                return;
            }
            if (!"GET".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "GET only, POST for login, logout and devices".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            Matcher match;
            if (path.equals("/navigation")) {
                json(exchange, navigation(base));
            } else if (path.equals("/section")) {
                json(exchange, section(required(query, "id"), page(query), base));
            } else if (path.equals("/rotator")) {
                json(exchange, section("app_rotator", page(query), base));
            } else if (path.equals("/article")) {
                json(exchange, article(required(query, "url"), base));
            } else if (path.equals("/search/suggest")) {
                json(exchange, suggest(required(query, "q")));
            } else if (path.equals("/search")) {
                json(exchange, search(required(query, "q"), page(query), base));
            } else if (path.equals("/adconfig")) {
                json(exchange, adFrequency);
            } else if (path.equals("/petai/adconfig")) {
                json(exchange, petaiAdConfig());
            } else if ((match = PLAYBACK.matcher(path)).matches()) {
                json(exchange, playback(match.group(1), match.group(2), match.group(3), base));
            } else if ((match = DATA_FILE.matcher(path)).matches()) {
                dataFile(exchange, new File(new File(data, match.group(1)), match.group(2)));
            } else if ((match = PAPER_FILE.matcher(path.replaceAll("/{2,}", "/"))).matches()) {
                JsonObject issue = issue(match.group(1));
                dataFile(exchange, issue == null ? new File(data, "-") : new File(new File(data, "epaper"), string(issue, "folder") + "/" + match.group(2)));
            } else if (path.equals("/classified/index.php")) {
                required(query, "publication");
                JsonObject issue = issue(required(query, "date"));
                List<String> names = new ArrayList<>();
                for (JsonElement name : issue == null ? new JsonArray() : array(issue, "classified")) {
                    names.add(name.getAsString());
                }
                send(exchange, 200, "text/html; charset=utf-8", String.join("<br>", names).getBytes(StandardCharsets.UTF_8));
            } else if ((match = CLASSIFIED_FILE.matcher(path)).matches()) {
                JsonObject issue = issue(match.group(1));
                String name = match.group(2).replaceAll("\\.zip$", "");
                File xml = new File(new File(data, "epaper"), (issue == null ? "-" : string(issue, "folder")) + "/classified/" + name);
                if (!xml.isFile()) {
                    json(exchange, null);
                } else {
                    byte[] body = encrypt(Files.readAllBytes(xml.toPath()));
                    send(exchange, 200, "application/octet-stream", match.group(2).endsWith(".zip") ? zip(name, body) : body);
                }
            } else if (path.equals("/pdf/covers") || path.equals("/pdf/") && query.containsKey("date") || PAPER.matcher(path).matches()) {
                Map<String, String> headers = new HashMap<>();
                for (String name : new String[]{"Authorization", "username", "token", "deviceid"}) {
                    headers.put(name, exchange.getRequestHeaders().getFirst(name));
                }
                if (!epaperAuthorization.equals(headers.get("Authorization"))) {
                    send(exchange, 401, "text/plain", "unauthorized".getBytes(StandardCharsets.UTF_8));
                } else if (path.equals("/pdf/covers")) {
                    json(exchange, covers(base));
                } else {
                    String refusal = paperRefusal(headers.get("username"), headers.get("deviceid"), headers.get("token"));
                    if (refusal != null) {
                        JsonObject error = new JsonObject();
                        error.addProperty("error", refusal);
                        send(exchange, 403, "application/json; charset=utf-8", gson.toJson(error).getBytes(StandardCharsets.UTF_8));
                    } else {
                        Matcher date = PAPER.matcher(path);
                        json(exchange, paper(date.matches() ? date.group(1) : required(query, "date"), base));
                    }
                }
            } else {
                json(exchange, null);
            }
        } catch (IllegalArgumentException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized JsonObject signIn(String path, JsonObject body, String authorization) {
        if (!clientAuthorization.equals(authorization)) {
            return refusal("UNAUTHORIZED_CLIENT", "Unauthorized client.");
        }
        String username = field(body, "username");
        if (path.equals("/login")) {
            String deviceId = field(body, "deviceid");
            Session session = new Session(field(body, "devicename"),
                    field(body, "servicecode").toUpperCase(Locale.ENGLISH) + "_" + field(body, "devicecode"));
            if (!passwords.containsKey(username) || !passwords.get(username).equals(field(body, "password"))) {
                return refusal("INVALID_CREDENTIALS", "Invalid username or password.");
            }
            sessions.computeIfAbsent(username, u -> new LinkedHashMap<>()).remove(deviceId);
            sessions.get(username).put(deviceId, session);
            JsonObject answer = success("Login successful.");
            answer.addProperty("token", session.token);
            answer.addProperty("aoVisitorId", UUID.nameUUIDFromBytes(("visitor:" + username).getBytes(StandardCharsets.UTF_8)).toString());
            return answer;
        }
        if (path.equals("/logout")) {
            Map<String, Session> devices = sessions.get(username);
            if (devices == null || devices.remove(field(body, "deviceid")) == null) {
                return refusal("NOT_LOGGED_IN", "This device is not logged in.");
            }
            return success("Logout successful.");
        }
        if (!passwords.containsKey(username)) {
            return refusal("UNKNOWN_USER", "Unknown user.");
        }
        JsonArray list = new JsonArray();
        for (Map.Entry<String, Session> device : sessions.getOrDefault(username, Collections.emptyMap()).entrySet()) {
            JsonObject entry = new JsonObject();
            entry.addProperty("deviceId", device.getKey());
            entry.addProperty("deviceName", device.getValue().deviceName);
            entry.addProperty("mobilePackage", device.getValue().mobilePackage);
            list.add(entry);
        }
        JsonObject answer = success("Devices found.");
        answer.add("listOfDevices", list);
        return answer;
    }

    /** Null when the token is that of the user's sign-in on the device, else the error the paper feed answers. */
    private synchronized String paperRefusal(String username, String deviceId, String token) {
        if (token == null || token.isEmpty()) {
            return "Token missing";
        }
        Session session = sessions.getOrDefault(username, Collections.emptyMap()).get(deviceId);
        return session != null && session.token.equals(token) ? null : "Invalid User Token";
    }

    /** The issue dated yyyyMMdd, null when there is none. */
    private JsonObject issue(String date) {
        JsonArray issues = epaper.getAsJsonArray("issues");
        for (int i = 0; i < issues.size(); i++) {
            if (issueDate(i).format(PAPER_DATE).equals(date)) {
                return issues.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static LocalDate issueDate(int index) {
        return LocalDate.now().minusDays(index);
    }

    private JsonObject covers(String base) {
        JsonArray list = new JsonArray();
        for (int i = 0; i < epaper.getAsJsonArray("issues").size(); i++) {
            JsonObject cover = new JsonObject();
            cover.addProperty("pub_date", issueDate(i).toString());
            cover.addProperty("cover", base + "pdf/" + issueDate(i).format(PAPER_DATE) + "/cover.jpg");
            list.add(cover);
        }
        JsonObject answer = new JsonObject();
        answer.add("bh", list);
        return answer;
    }

    /** Null for a date without an issue. */
    private JsonObject paper(String date, String base) {
        JsonObject issue = issue(date);
        if (issue == null) {
            return null;
        }
        JsonArray sections = new JsonArray();
        for (JsonElement section : array(issue, "sections")) {
            JsonArray pdfs = new JsonArray();
            JsonArray thumbs = new JsonArray();
            JsonArray previews = new JsonArray();
            for (JsonElement page : array(section, "pages")) {
                pdfs.add(page.getAsString() + ".pdf");
                thumbs.add(page.getAsString() + "_tn.jpg");
                previews.add(page.getAsString() + "_pv.jpg");
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("category", string(section, "category"));
            entry.addProperty("category_cn", string(section, "category_cn"));
            entry.add("pdfs", pdfs);
            entry.add("thumbs", thumbs);
            entry.add("previews", previews);
            entry.addProperty("url", base + "pdf/" + date + "/");
            sections.add(entry);
        }
        JsonObject answer = new JsonObject();
        answer.add("bh", sections);
        return answer;
    }

    private static JsonObject success(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "200");
        answer.addProperty("resultCode", "SUCCESS");
        answer.addProperty("message", message);
        return answer;
    }

    private static JsonObject refusal(String resultCode, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "401");
        answer.addProperty("resultCode", resultCode);
        answer.addProperty("message", message);
        return answer;
    }

    private JsonArray navigation(String base) {
        JsonArray menu = new JsonArray();
        for (JsonElement item : navigation) {
            JsonObject entry = new JsonObject();
            entry.addProperty("section", string(item, "section"));
            entry.addProperty("feed", string(item, "feed"));
            if (item.getAsJsonObject().has("url")) {
                entry.addProperty("url", base + string(item, "url"));
            }
            JsonArray subs = new JsonArray();
            for (JsonElement sub : array(item, "sub_sections")) {
                JsonObject subEntry = new JsonObject();
                subEntry.addProperty("section", string(sub, "section"));
                subEntry.addProperty("feed", string(sub, "feed"));
                subs.add(subEntry);
            }
            entry.add("sub_sections", subs);
            menu.add(entry);
        }
        return menu;
    }

    /** Null for a feed the menu does not have. */
    private JsonObject section(String feed, int page, String base) {
        List<JsonObject> found = new ArrayList<>();
        if (feed.equals("app_rotator")) {
            for (JsonObject article : articles) {
                if (article.has("top") && article.get("top").getAsBoolean()) {
                    found.add(article);
                }
            }
            return listing(found, page, base);
        }
        Set<String> feeds = new HashSet<>();
        for (JsonElement item : navigation) {
            if (string(item, "feed").equals(feed)) {
                feeds.add(feed);
                for (JsonElement sub : array(item, "sub_sections")) {
                    feeds.add(string(sub, "feed"));
                }
            }
            for (JsonElement sub : array(item, "sub_sections")) {
                if (string(sub, "feed").equals(feed)) {
                    feeds.add(feed);
                }
            }
        }
        if (feeds.isEmpty()) {
            return null;
        }
        for (JsonObject article : articles) {
            if (feeds.contains(string(article, "section"))) {
                found.add(article);
            }
        }
        return listing(found, page, base);
    }

    private JsonObject article(String url, String base) {
        String path = URI.create(url).getPath();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            if (articlePath(article).equals(path)) {
                found.add(article);
            }
        }
        return listing(found, 1, base);
    }

    private JsonArray suggest(String prefix) {
        String start = prefix.trim().toLowerCase(Locale.ENGLISH);
        Map<String, Integer> counts = new HashMap<>();
        for (JsonObject article : articles) {
            Set<String> terms = new HashSet<>();
            for (JsonElement keyword : article.getAsJsonArray("keywords")) {
                terms.add(keyword.getAsString().toLowerCase(Locale.ENGLISH));
            }
            for (String word : words(string(article, "headline"))) {
                if (word.length() > 3 && !NOT_SUGGESTED.contains(word)) {
                    terms.add(word);
                }
            }
            for (String term : terms) {
                if (term.startsWith(start)) {
                    counts.merge(term, 1, Integer::sum);
                }
            }
        }
        List<Map.Entry<String, Integer>> ranked = new ArrayList<>(counts.entrySet());
        ranked.sort((a, b) -> a.getValue().equals(b.getValue()) ? a.getKey().compareTo(b.getKey()) : b.getValue() - a.getValue());
        JsonArray suggestions = new JsonArray();
        for (Map.Entry<String, Integer> entry : ranked.subList(0, Math.min(SUGGESTION_LIMIT, ranked.size()))) {
            JsonObject suggestion = new JsonObject();
            suggestion.addProperty("text", entry.getKey());
            suggestion.addProperty("score", (float) entry.getValue());
            suggestions.add(suggestion);
        }
        return suggestions;
    }

    private JsonObject search(String text, int page, String base) {
        List<String> wanted = words(text);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : articles) {
            List<String> have = words(string(article, "headline") + " " + string(article, "teaser") + " "
                    + string(article, "body").replaceAll("<[^>]*>", " ") + " " + article.get("keywords"));
            boolean all = !wanted.isEmpty();
            for (String word : wanted) {
                boolean hit = false;
                for (String candidate : have) {
                    hit |= candidate.startsWith(word);
                }
                all &= hit;
            }
            if (all) {
                found.add(article);
            }
        }
        return listing(found, page, base);
    }

    private JsonObject petaiAdConfig() {
        JsonArray master = new JsonArray();
        for (Map.Entry<String, String> section : listedSections().entrySet()) {
            for (JsonElement slot : adSlots) {
                String adUnitId = String.format(string(slot, "adUnit"), allowedString(section.getValue()));
                JsonObject config = new JsonObject();
                config.addProperty("adUnitId", adUnitId);
                config.addProperty("configId", UUID.nameUUIDFromBytes(adUnitId.getBytes(StandardCharsets.UTF_8)).toString());
                config.addProperty("type", string(slot, "type"));
                config.add("adSize", slot.getAsJsonObject().get("adSize"));
                master.add(config);
            }
        }
        JsonObject configs = new JsonObject();
        configs.add("master", master);
        return configs;
    }

    /** Null for another account or an unknown id. */
    private JsonObject playback(String account, String kind, String id, String base) {
        if (!account.equals(string(videos, "account"))) {
            return null;
        }
        if (kind.equals("videos")) {
            return video(id, base);
        }
        for (JsonElement playlist : videos.getAsJsonArray("playlists")) {
            if (string(playlist, "id").equals(id)) {
                JsonArray items = new JsonArray();
                for (JsonElement videoId : playlist.getAsJsonObject().getAsJsonArray("videos")) {
                    items.add(video(videoId.getAsString(), base));
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("id", id);
                answer.addProperty("name", string(playlist, "name"));
                answer.add("videos", items);
                return answer;
            }
        }
        return null;
    }

    /**
     * This answer has only id, name, poster, duration, an optional economics field and one MP4
     * source. The Playback API's video object also carries other fields, such as description,
     * tags, thumbnail and custom fields.
     */
    private JsonObject video(String id, String base) {
        for (JsonElement video : videos.getAsJsonArray("videos")) {
            if (string(video, "id").equals(id)) {
                JsonObject answer = new JsonObject();
                answer.addProperty("id", id);
                answer.addProperty("name", string(video, "name"));
                answer.addProperty("poster", base + "images/" + string(video, "still"));
                answer.add("duration", video.getAsJsonObject().get("duration"));
                if (video.getAsJsonObject().has("economics")) {
                    answer.addProperty("economics", string(video, "economics"));
                }
                JsonObject source = new JsonObject();
                source.addProperty("src", videoUrl(id, base));
                source.addProperty("type", "video/mp4");
                JsonArray sources = new JsonArray();
                sources.add(source);
                answer.add("sources", sources);
                return answer;
            }
        }
        return null;
    }

    private JsonObject listing(List<JsonObject> found, int page, String base) {
        JsonArray hits = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            JsonObject hit = new JsonObject();
            hit.add("_source", source(found.get(i), base));
            hits.add(hit);
        }
        JsonObject listing = new JsonObject();
        listing.addProperty("totalPages", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        listing.add("hits", hits);
        return listing;
    }

    /** One article in the feed's _source shape. */
    private JsonObject source(JsonObject article, String base) {
        JsonObject source = new JsonObject();
        source.addProperty("documentid", string(article, "id"));
        source.addProperty("kicker", string(article, "kicker"));
        source.addProperty("headline_en", string(article, "headline"));
        source.addProperty("subheadline_en", string(article, "subheadline"));
        source.addProperty("teaser", string(article, "teaser"));
        source.addProperty("body_en", string(article, "body"));
        source.addProperty("byline_en", string(article, "byline"));
        source.addProperty("publicationdate", string(article, "date"));
        source.addProperty("displaytime", LocalDateTime.parse(string(article, "date")).format(DISPLAY_TIME));
        source.addProperty("articleurl", base + articlePath(article).substring(1));
        // top stories weigh more
        source.addProperty("weight", article.has("top") ? "1" : "0");
        source.addProperty("paid", article.has("paid") ? article.get("paid").getAsInt() : 0);
        source.addProperty("premium", article.has("premium") ? article.get("premium").getAsInt() : 0);
        source.addProperty("publication", string(articleFile, "publication"));
        source.addProperty("copyright", string(articleFile, "copyright"));
        source.addProperty("source", string(articleFile, "source"));

        JsonArray photos = new JsonArray();
        for (JsonElement photo : article.getAsJsonArray("photos")) {
            String image = string(photo, "image");
            String url = base + "images/" + image;
            int[] size = imageSize(image);
            JsonObject entry = new JsonObject();
            entry.addProperty("thumbnail", url);
            entry.addProperty("medium", url);
            entry.addProperty("large", url);
            entry.addProperty("width", String.valueOf(size[0]));
            entry.addProperty("height", String.valueOf(size[1]));
            entry.addProperty("caption", string(photo, "caption"));
            entry.addProperty("credit", string(photo, "credit"));
            photos.add(entry);
        }
        source.add("photogallery", photos);

        JsonArray videoGallery = new JsonArray();
        for (JsonElement videoId : article.getAsJsonArray("videos")) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", videoId.getAsString());
            entry.addProperty("videosource", "brightcove");
            entry.addProperty("video", videoUrl(videoId.getAsString(), base));
            videoGallery.add(entry);
        }
        source.add("videogallery", videoGallery);

        if (article.has("attachments")) {
            JsonArray attachments = new JsonArray();
            for (JsonElement attachment : article.getAsJsonArray("attachments")) {
                JsonObject entry = new JsonObject();
                entry.add("id", single(string(attachment, "id")));
                entry.add("name", single(string(attachment, "name")));
                entry.add("url", single(base + "files/" + string(attachment, "file")));
                attachments.add(entry);
            }
            source.add("attachments", attachments);
        }

        JsonObject name = new JsonObject();
        name.addProperty("name_en", titles.get(string(article, "section")));
        JsonObject sections = new JsonObject();
        sections.add("section", single(name));
        source.add("sections", single(sections));
        return source;
    }

    /** Menu sections whose screens list articles: not web pages, and of the app_ features only the rotator. */
    private Map<String, String> listedSections() {
        Map<String, String> sections = new LinkedHashMap<>();
        for (JsonElement item : navigation) {
            String feed = string(item, "feed");
            if (!item.getAsJsonObject().has("url") && (!feed.startsWith("app_") || feed.equals("app_rotator"))) {
                sections.put(feed, string(item, "section"));
                for (JsonElement sub : array(item, "sub_sections")) {
                    sections.put(string(sub, "feed"), string(sub, "section"));
                }
            }
        }
        return sections;
    }

    /** Config.allowedString: lower case, runs of other characters than a-z and 0-9 become "_", none at the ends. */
    private static String allowedString(String text) {
        return text.toLowerCase(Locale.ENGLISH).replaceAll("[^a-z0-9]+", "_").replaceAll("^_+|_+$", "");
    }

    private static String articlePath(JsonObject article) {
        return "/" + string(article, "section") + "/" + string(article, "id");
    }

    /** The video's media file; the sample data has none, so this address answers 404. */
    private static String videoUrl(String id, String base) {
        return base + "media/" + id + ".mp4";
    }

    private int[] imageSize(String name) {
        return imageSizes.computeIfAbsent(name, n -> {
            try {
                BufferedImage image = ImageIO.read(new File(new File(data, "images"), n));
                return new int[]{image.getWidth(), image.getHeight()};
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String word : text.toLowerCase(Locale.ENGLISH).split("[^\\p{L}\\p{N}]+")) {
            if (!word.isEmpty()) {
                words.add(word);
            }
        }
        return words;
    }

    private static JsonArray single(String value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static JsonArray single(JsonObject value) {
        JsonArray array = new JsonArray();
        array.add(value);
        return array;
    }

    private static String string(JsonElement object, String name) {
        JsonElement value = object.getAsJsonObject().get(name);
        return value == null ? null : value.getAsString();
    }

    private static JsonArray array(JsonElement object, String name) {
        JsonArray value = object.getAsJsonObject().getAsJsonArray(name);
        return value == null ? new JsonArray() : value;
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = new InputStreamReader(Files.newInputStream(new File(data, name).toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    private static JsonObject body(HttpExchange exchange) throws IOException {
        try (Reader reader = new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) {
            JsonElement body = JsonParser.parseReader(reader);
            if (!body.isJsonObject()) {
                throw new IllegalArgumentException("the body is not a JSON object");
            }
            return body.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new IllegalArgumentException("the body is not JSON");
        }
    }

    /** A string of the request body that must be there. */
    private static String field(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            throw new IllegalArgumentException("missing " + name);
        }
        return value.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int equals = pair.indexOf('=');
                try {
                    query.put(URLDecoder.decode(equals < 0 ? pair : pair.substring(0, equals), "UTF-8"),
                            equals < 0 ? "" : URLDecoder.decode(pair.substring(equals + 1), "UTF-8"));
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return query;
    }

    private static String required(Map<String, String> query, String name) {
        String value = query.get(name);
        if (value == null) {
            throw new IllegalArgumentException("missing parameter " + name);
        }
        return value;
    }

    private static int page(Map<String, String> query) {
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        if (page < 1) {
            throw new IllegalArgumentException("page starts at 1");
        }
        return page;
    }

    /** Null answers 404. */
    private void json(HttpExchange exchange, JsonElement answer) throws IOException {
        if (answer == null) {
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            send(exchange, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void dataFile(HttpExchange exchange, File file) throws IOException {
        if (!file.isFile()) {
            json(exchange, null);
            return;
        }
        String name = file.getName();
        String type = name.endsWith(".png") ? "image/png"
                : name.endsWith(".pdf") ? "application/pdf"
                : name.endsWith(".jpg") ? "image/jpeg"
                : name.endsWith(".html") ? "text/html; charset=utf-8"
                : "application/octet-stream";
        send(exchange, 200, type, Files.readAllBytes(file.toPath()));
    }

    /** AES/ECB with PKCS#7 padding (the JDK's PKCS5Padding for 16-byte blocks), key of 32 zero bytes as ClassifiedUtil holds it. */
    private static byte[] encrypt(byte[] plain) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[32], "AES"));
            return cipher.doFinal(plain);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] zip(String entry, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(entry));
            zip.write(content);
        }
        return bytes.toByteArray();
    }

    /** One device's sign-in. */
    private static final class Session {
        final String deviceName;
        final String mobilePackage;
        final String token = UUID.randomUUID().toString();

        Session(String deviceName, String mobilePackage) {
            this.deviceName = deviceName;
            this.mobilePackage = mobilePackage;
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}

/*
 * Stand-in for the CMS and single sign-on server that the app talks to: not the maker's
 * server, a small working one of this project on the JDK's com.sun.net.httpserver. It answers the
 * paths and JSON bodies of app.cms.CmsApi (the request and response classes of
 * tw/com/dordalor/lib_cms_api), on data of its own: the seed data in stubs/server/data (accounts,
 * books with their files, news, push messages, banners, subscription plans), and what the app
 * uploads (notes, bookmarks, reading progress and records, read lists, nickname), kept in memory
 * until the server stops. The address is the app's `host` resource (res/values/strings_code.xml);
 * the sign-in tokens are encrypted with the project's key pair (res/values/strings_sso_keys.xml,
 * the pair of sso.SecurityUtils). Purchases and subscriptions stay in force: an account reads only
 * the books that the seed data or a test's own call (grant, subscribe) gives it.
 * Start it alone with: java -cp target/classes:GSON_JAR server.CmsServer [PROJECT_ROOT]
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyFactory;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;

public final class CmsServer {
    /** What answer() returns when it has sent the answer itself. */
    private static final Object SENT = new Object();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssxxx");
    /** The paths of the url_* resources' pages, other than the login page. */
    private static final Pattern PAGES = Pattern.compile("(settings|book|feedback|share|invitation|contact|products|note|subscription)(/.*)?");

    /** One account of the seed data with what the app has uploaded for it. */
    static final class Account {
        JsonObject seed;
        String nickname;
        String nickTime = now();
        /** Book id to the account's record of it (progress, finish, read lists, update time). */
        final Map<String, JsonObject> bookcase = new LinkedHashMap<>();
        final Map<String, JsonObject> notes = new LinkedHashMap<>();
        final JsonArray readingRecords = new JsonArray();
        final Map<String, JsonObject> readLists = new LinkedHashMap<>();
        /** Read lists made so far: each new one's number, so that none takes the id of one left after a deletion. */
        int readListsMade;
        final Map<String, String> subscriptions = new HashMap<>();
        final JsonArray nextBuy = new JsonArray();
    }

    public final String host;
    private final HttpServer http;
    private final File dataDir;
    private final JsonObject seed;
    private final Map<String, JsonObject> books = new LinkedHashMap<>();
    private final Map<String, Account> accounts = new LinkedHashMap<>();
    /** CmsToken cookie, sign-in code, SSO token, fast sign-in token and download token to the account. */
    private final Map<String, Account> sessions = new HashMap<>(), codes = new HashMap<>(),
            ssoTokens = new HashMap<>(), bioTokens = new HashMap<>(), downloads = new HashMap<>();
    private final String publicKey, privateKey, clientSecret = token();
    /** The action logs that the app has uploaded (LogMemberActivity's records). */
    private final JsonArray activityLogs = new JsonArray();

    private CmsServer(File root) throws IOException {
        File res = new File(root, "src/main/res/values");
        host = resource(new File(res, "strings_code.xml"), "host");
        publicKey = resource(new File(res, "strings_sso_keys.xml"), "sso_rsa_public_key");
        privateKey = resource(new File(res, "strings_sso_keys.xml"), "sso_rsa_private_key");
        dataDir = new File(root, "stubs/server/data");
        seed = JsonParser.parseString(read(new File(dataDir, "seed.json"))).getAsJsonObject();
        for (JsonElement book : seed.getAsJsonArray("books")) {
            books.put(str(book, "book_uni_id"), book.getAsJsonObject());
        }
        for (JsonElement a : seed.getAsJsonArray("accounts")) {
            Account account = new Account();
            account.seed = a.getAsJsonObject();
            account.nickname = str(a, "nickname");
            for (JsonElement id : a.getAsJsonObject().getAsJsonArray("bookcase")) {
                addToBookcase(account, id.getAsString());
            }
            accounts.put(str(a, "name"), account);
        }
        URI uri = URI.create(host);
        http = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
        http.createContext("/", this::handle);
    }

    /** Starts the stand-in on the port of the app's host resource, with the seed data of ROOT/stubs/server/data. */
    public static CmsServer start(File root) throws IOException {
        CmsServer server = new CmsServer(root);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        CmsServer server = start(new File(args.length > 0 ? args[0] : "."));
        System.out.println("CMS stand-in on " + server.host);
    }

    // ---- A test's own calls: rights and subscriptions stay unpaid unless one of these sets otherwise.

    /** Gives the account the book, as a purchase would. */
    public synchronized void grant(String accountName, String bookId) {
        addToBookcase(accounts.get(accountName), bookId);
    }

    /** Subscribes the account to the plan until the given time (yyyy-MM-ddTHH:mm:ss+08:00). */
    public synchronized void subscribe(String accountName, String planId, String until) {
        accounts.get(accountName).subscriptions.put(planId, until);
    }

    /** A copy of the action logs uploaded so far. */
    public synchronized JsonArray activityLogs() {
        return activityLogs.deepCopy();
    }

    /** A copy of the account's reading sessions uploaded so far (PUT EBookPrivaDex). */
    public synchronized JsonArray readingRecords(String accountName) {
        return accounts.get(accountName).readingRecords.deepCopy();
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> in = form(exchange.getRequestURI().getRawQuery());
            byte[] bytes = exchange.getRequestBody().readAllBytes();
            String body = new String(bytes, StandardCharsets.UTF_8);
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            if (type.startsWith("application/x-www-form-urlencoded")) {
                in.putAll(form(body));
            }
            if (path.startsWith("files/")) {
                file(exchange, path, in);
                return;
            }
            if (path.startsWith("news/")) {
                // A news item's page (its url in the seed): its title and content.
                for (JsonElement news : seed.getAsJsonArray("news")) {
                    if (path.equals(str(news, "url"))) {
                        send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + str(news, "title") + "</title></head><body><h1>"
                                + str(news, "title") + "</h1><p>" + str(news, "content") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
            }
            if (PAGES.matcher(path).matches() && !(path.equals("note") && in.containsKey("p"))) {
                // The web pages of the url_* addresses (book intro, contact, terms, Q&A, settings...): a plain page each.
                String title = path.split("/")[0];
                send(exchange, 200, "text/html; charset=utf-8", ("<html><head><title>" + title + "</title></head><body><h1>"
                        + title + "</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            Object answer;
            synchronized (this) {
                answer = answer(exchange, exchange.getRequestMethod() + " " + path, in, body);
            }
            if (answer == SENT) {
                return;
            } else if (answer == null) {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else if (answer instanceof JsonElement) {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, answer.toString().startsWith("<") ? "text/html; charset=utf-8" : "text/plain",
                        answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The answer to one call: a JSON body, a text or HTML page, or null for an unknown path. */
    private Object answer(HttpExchange exchange, String call, Map<String, String> in, String body) throws Exception {
        // Sign-in: the login page of LoginURL posts the account and password, and sends the browser
        // back to the redirect address with a code; MemberLogin and SetAppSso take that code.
        switch (call) {
            case "GET ip":
                return exchange.getRemoteAddress().getAddress().getHostAddress();
            case "POST appversioninfo":
                // No newer version than the app's own.
                return ok().put("version", in.get("app_version")).put("os", in.get("os")).put("update_type", "0").json;
            case "GET GetVersion":
                // GetVersionResponse: plain keys, read by JsonResponseCallback for the server time.
                return ok().put("cmsVersion", "1").put("serverTime", now()).json;
            case "GET LoginURL":
                return ok().put("login_uri", host + "member/login?redirect_uri=" + enc(in.get("redirect_uri"))).json;
            case "GET member/login":
                if (in.containsKey("p")) {
                    // Fast sign-in (LoginViewModel.requestLogin): p, encrypted as ParamEncryptor does,
                    // holds the device's fast sign-in token, encrypted with the public key.
                    JsonObject p = JsonParser.parseString(param(Cipher.DECRYPT_MODE, in.get("p"))).getAsJsonObject();
                    return signInCode(exchange, bioTokens.get(decrypt(str(p, "bio_token"))), "Fast sign-in failed");
                }
                return "<html><body><form method=\"post\" action=\"login\"><input type=\"hidden\" name=\"redirect_uri\" value=\""
                        + in.get("redirect_uri") + "\"><input name=\"account\"><input name=\"password\" type=\"password\">"
                        + "<button>Sign in</button></form></body></html>";
            case "POST member/login": {
                Account account = accounts.get(in.get("account"));
                if (account == null || !str(account.seed, "password").equals(in.get("password"))) {
                    return "<html><body>Wrong account or password</body></html>";
                }
                String code = UUID.randomUUID().toString().replace("-", "");
                codes.put(code, account);
                String to = in.get("redirect_uri");
                exchange.getResponseHeaders().add("Location", to + (to.contains("?") ? "&" : "?") + "code=" + code);
                send(exchange, 302, "text/plain", new byte[0]);
                return SENT;
            }
            case "GET DeviceReg": {
                // An unsigned device gets a guest session; a signed one keeps its member.
                Account account = member(exchange);
                String token = session(exchange, account);
                return ok().put("CmsToken", token).put("id", account == null ? "" : str(account.seed, "id"))
                        .put("nickname", account == null ? "" : account.nickname).put("updated_time", now())
                        .put("ShareURL", host + "share").json;
            }
            case "GET MemberLogin": {
                Account account = codes.get(in.get("code"));
                if (account == null) {
                    return error("E401", "The sign-in code is not valid");
                }
                String token = session(exchange, account);
                long seconds = System.currentTimeMillis() / 1000;
                return ok().put("id", str(account.seed, "id")).put("CmsToken", token).put("renew_time", seconds)
                        .put("nickname", account.nickname).put("name", str(account.seed, "name"))
                        .put("expire_time", seconds + 30L * 24 * 3600).json;
            }
            case "POST SetAppSso": {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                Account account = codes.remove(str(request, "code"));
                if (account == null) {
                    return error("E401", "The sign-in code is not valid");
                }
                JsonObject ssoData = ssoAnswer(account, new JsonObject());
                return ok().put("accessToken", token()).put("expires", later(1)).put("ssoData", ssoData.toString()).json;
            }
            case "POST RenewAppSso": {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                Account account = ssoTokens.get(decrypt(str(request, "sso_token")));
                if (account == null) {
                    return error("E401", "The SSO token is not valid");
                }
                JsonObject answer = ssoAnswer(account, ok().json);
                answer.addProperty("id", str(account.seed, "id"));
                answer.addProperty("request_id", token());
                answer.addProperty("request_time", now());
                return answer;
            }
            case "POST Renewbiometrics": {
                // Fast sign-in: the device's token, encrypted by the app with the public key, for a
                // new one encrypted for the app.
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                Account account = bioTokens.remove(decrypt(str(request, "bio_token")));
                return account == null ? error("E401", "The fast sign-in token is not valid") : bioAnswer(account, true, request);
            }
            case "GET FetchAppSsoClientData":
                // AES-encrypted as the sibling apps' values, which SsoLoginDataCallback decrypts.
                return ok().put("client_id", aes(Cipher.ENCRYPT_MODE, "cms")).put("client_secret", aes(Cipher.ENCRYPT_MODE, clientSecret)).json;
            case "GET note": {
                // The single sign-on page (ShareUrlBuilder.buildSsoLoginUri): the p parameter holds the
                // app's client and the SSO token (RSA of its AES form); a known token sends the browser
                // to the invitation address with a sign-in code, as the login page does.
                JsonObject p = JsonParser.parseString(param(Cipher.DECRYPT_MODE, in.get("p"))).getAsJsonObject();
                boolean client = "cms".equals(str(p, "client_id")) && clientSecret.equals(str(p, "client_secret"));
                return signInCode(exchange, client ? ssoTokens.get(aes(Cipher.DECRYPT_MODE, decrypt(str(p, "sso_token")))) : null,
                        "Single sign-on failed");
            }
            case "POST LogoutAppSso": {
                JsonObject request = JsonParser.parseString(body).getAsJsonObject();
                ssoTokens.remove(decrypt(str(request, "sso_token")));
                return ok().put("response_time", now()).put("request_id", token()).put("sso_group_id", str(request, "sso_group_id"))
                        .put("sso_app_type", str(request, "sso_app_type")).json;
            }
        }
        Account account = member(exchange);
        // A guest (the welcome's Skip) browses the store's lists, entrances, banners and news,
        // searches, and takes a free book's trial, downloads it (its record, DRM and address) and
        // removes it, as an account that holds no book.
        if (account == null && call.matches("GET (RecommendBook|TopBook|freeBook|Entrance|Banner|SearchBook|news|BookInfo|ListDRM|BookDownLoadURL)|(POST|DELETE) TrialBooks")) {
            account = new Account();
        }
        if (account == null) {
            return error("E401", "Not signed in");
        }
        JsonObject request = body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
        switch (call) {
            case "GET MemberLogout":
                sessions.values().remove(account);
                return ok().json;
            case "GET RenewAccessToken":
                return ok().put("access_token", token()).put("expires", later(1)).json;
            case "GET MemberNick":
                return ok().put("nickname", account.nickname).put("updated_time", account.nickTime).json;
            case "PUT MemberNick":
                account.nickname = in.get("nickname");
                account.nickTime = now();
                return ok().json;
            case "POST Setbiometrics":
                return bioAnswer(account, !"D".equals(str(request, "action")), request);
            // The bookcase and the books.
            case "GET ListBookAndDrm":
                return page(bookcase(account), in, "records");
            case "GET BookInfo": {
                // One id, or the JSON array of ids that BookRepository2's ProductQuery sends.
                String ids = in.getOrDefault("book_uni_id", "");
                JsonArray records = new JsonArray();
                for (JsonElement id : ids.startsWith("[") ? JsonParser.parseString(ids).getAsJsonArray() : single(ids)) {
                    JsonObject record = record(account, id.getAsString());
                    if (record != null) {
                        records.add(record);
                    }
                }
                return records.isEmpty() ? error("E404", "No such book") : ok().put("records", records).put("updated_time", now()).json;
            }
            case "GET ListDRM": {
                JsonArray records = new JsonArray();
                for (String id : in.getOrDefault("book_uni_id", "").split(",")) {
                    if (readable(account, id)) {
                        records.add(ok().put("book_uni_id", id).put("drm_info", rights(book(id))).put("updated_time", now()).json);
                    }
                }
                return page(records, in, "records");
            }
            case "GET BookDownLoadURL": {
                String id = in.get("book_uni_id");
                if (!readable(account, id)) {
                    return error("E403", "This book has not been bought");
                }
                return ok().put("book_uni_id", id).put("download_token", downloadToken(account, id)).put("download_link", host + "files/" + id)
                        .put("encrypt_type", "").put("size", size(new File(dataDir, "books/" + id.replace("_trial", "_normal")))).json;
            }
            case "GET SearchBook": {
                // The app URL-encodes the keyword before its query encodes it again: decoded twice.
                String word = URLDecoder.decode(in.getOrDefault("search_keyword", ""), StandardCharsets.UTF_8).toLowerCase(Locale.ROOT);
                JsonArray found = new JsonArray();
                for (JsonObject book : books.values()) {
                    JsonObject info = book.getAsJsonObject("item_info");
                    // Free and Trial: the books given free (those with a trial); eplan: one plan's.
                    String type = in.getOrDefault("search_type", "");
                    boolean kept = type.equals("eplan") ? info.getAsJsonArray("eplanids").contains(new JsonPrimitive(in.getOrDefault("eplanid", "")))
                            : !(type.equals("Free") || type.equals("Trial")) || book.get("price").getAsInt() == 0;
                    if (kept && (str(info, "c_title").toLowerCase(Locale.ROOT).contains(word)
                            || str(info, "author").toLowerCase(Locale.ROOT).contains(word))) {
                        JsonObject record = record(account, str(book, "book_uni_id"));
                        if (book.get("price").getAsInt() == 0) {
                            offerFree(record);
                        }
                        found.add(record);
                    }
                }
                JsonObject answer = page(found, in, "records");
                answer.addProperty("search_keyword", in.get("search_keyword"));
                return answer;
            }
            case "GET TopBook": {
                // Best sellers: the seed books of the asked kind (cat, as the book id begins) and
                // category (sub), ranked (top) in the seed's order under the asked cat and sub.
                JsonArray ranked = new JsonArray();
                for (JsonObject book : books.values()) {
                    String id = str(book, "book_uni_id");
                    if (id.startsWith(in.getOrDefault("cat", "")) && str(book.get("item_info"), "category").equals(in.get("sub"))) {
                        JsonObject record = record(account, id);
                        record.addProperty("cat", in.get("cat"));
                        record.addProperty("sub", in.get("sub"));
                        record.addProperty("top", ranked.size() + 1);
                        ranked.add(record);
                    }
                }
                return page(ranked, in, "records");
            }
            case "GET RecommendBook":
            case "GET freeBook": {
                // Drawn from the seed books: recommendations and best sellers are those that the seed
                // lists in the asked section (type, A to I; any where none is asked) and category
                // (cat), free books those whose price is 0.
                JsonArray picked = new JsonArray();
                Map<String, Integer> sorts = new HashMap<>();
                for (JsonObject book : books.values()) {
                    String id = str(book, "book_uni_id");
                    boolean free = book.get("price").getAsInt() == 0;
                    JsonArray own = book.has("recommend_sections") ? book.getAsJsonArray("recommend_sections") : new JsonArray();
                    boolean asked = in.get("type") == null ? !own.isEmpty() : own.contains(new JsonPrimitive(in.get("type")));
                    if (call.endsWith("freeBook") ? free : asked && str(book.get("item_info"), "category").startsWith(in.getOrDefault("cat", ""))) {
                        JsonObject record = record(account, id);
                        // The home's sections that list it, each with its place there; only the asked one where a type is given.
                        JsonArray sections = new JsonArray();
                        for (JsonElement section : own) {
                            if (in.get("type") == null || in.get("type").equals(section.getAsString())) {
                                JsonObject entry = new JsonObject();
                                entry.addProperty("section", section.getAsString());
                                entry.addProperty("sort", String.valueOf(sorts.merge(section.getAsString(), 1, Integer::sum)));
                                sections.add(entry);
                            }
                        }
                        record.add("recommend_sections", sections);
                        if (call.endsWith("freeBook")) {
                            offerFree(record);
                        }
                        picked.add(record);
                    }
                }
                return page(picked, in, "records");
            }
            case "POST rprodDispatch":
            case "DELETE rprodDispatch": {
                // A book of a subscription plan taken into (or given back from) the bookcase: only
                // while the account is subscribed to that plan.
                JsonObject book = book(in.get("item"));
                String until = account.subscriptions.get(in.get("eplanid"));
                if (book == null || until == null || time(until) <= System.currentTimeMillis()
                        || !book.getAsJsonObject("item_info").getAsJsonArray("eplanids").contains(new JsonPrimitive(in.get("eplanid")))) {
                    return error("E403", "Not subscribed to this plan");
                }
                if (call.startsWith("POST")) {
                    addToBookcase(account, in.get("item"));
                } else {
                    account.bookcase.remove(in.get("item"));
                }
                return ok().json;
            }
            case "GET BookUniId":
                // The item's book, or its trial where it has one (free books).
                for (JsonObject book : books.values()) {
                    String id = str(book, "book_uni_id").replace("_normal", "Y".equals(in.get("isTrial")) ? "_trial" : "_normal");
                    if (str(book.get("item_info"), "item").equals(in.get("item")) && book(id) != null) {
                        return ok().put("book_uni_id", id).json;
                    }
                }
                return error("E404", "No such book");
            case "POST TrialBooks":
            case "DELETE TrialBooks":
                // The member's trial books (of free books) in the bookcase.
                for (JsonElement id : JsonParser.parseString(body).getAsJsonArray()) {
                    if (!id.getAsString().contains("_trial")) {
                        continue;
                    }
                    if (call.startsWith("POST")) {
                        addToBookcase(account, id.getAsString());
                    } else {
                        account.bookcase.remove(id.getAsString());
                    }
                }
                return ok().json;
            case "PUT BookVersionAllowUpgrade": {
                JsonObject held = account.bookcase.get(in.get("book_uni_id"));
                if (held == null) {
                    return error("E404", "Not in the bookcase");
                }
                held.addProperty("ask_update_version", "true".equals(in.get("ask_update_version")) ? "Y" : "N");
                held.addProperty("updated_time", now());
                return ok().json;
            }
            case "GET classification": {
                JsonArray categories = new JsonArray();
                for (JsonElement category : seed.getAsJsonArray("categories")) {
                    if ("all".equals(in.get("cat")) || str(category, "cat").equals(in.get("cat"))) {
                        categories.add(category);
                    }
                }
                return ok().put("records", categories).put("updated_time", now()).json;
            }
            case "POST freeBook": {
                JsonObject book = book(in.get("item"));
                if (book == null || book.get("price").getAsInt() != 0) {
                    return error("E403", "This book is not free");
                }
                addToBookcase(account, in.get("item"));
                return ok().put("code", "0").put("message", "OK").json;
            }
            case "GET ePlanList": {
                // Plans of the seed data; subscribed only where a test's own call subscribed the account.
                JsonArray plans = new JsonArray();
                for (JsonElement plan : seed.getAsJsonArray("plans")) {
                    JsonObject copy = plan.getAsJsonObject().deepCopy();
                    String until = account.subscriptions.get(str(plan, "eplanid"));
                    // A subscription that has ended is none (as readable() and rprodDispatch take it).
                    boolean subscribed = until != null && time(until) > System.currentTimeMillis();
                    copy.addProperty("subscribe", subscribed ? "Y" : "N");
                    copy.addProperty("expire_date", until);
                    if (subscribed || !"Y".equals(in.get("subscribe"))) {
                        plans.add(copy);
                    }
                }
                return ok().put("updated_time", now()).put("total_records", plans.size()).put("records", plans).json;
            }
            case "GET nextbuy": {
                JsonArray items = new JsonArray();
                for (JsonElement id : account.nextBuy) {
                    items.add(record(account, id.getAsString()));
                }
                return ok().put("items", items).put("page_rows", items.size()).put("total_pages", 1).put("total_rows", items.size()).json;
            }
            case "POST nextbuy":
            case "DELETE nextbuy":
                for (String given : in.getOrDefault("items", "").split(",")) {
                    // An item is named by its book id (the intro's "buy later") or its item id (the list's removal).
                    String id = books.values().stream().filter(b -> given.equals(str(b.get("item_info"), "item")))
                            .map(b -> str(b, "book_uni_id")).findFirst().orElse(given);
                    account.nextBuy.remove(new JsonPrimitive(id));
                    if (call.startsWith("POST") && book(id) != null) {
                        account.nextBuy.add(id);
                    }
                }
                return ok().json;
            // Reading progress, finishing, read lists.
            case "POST BookReadProgress": {
                JsonObject last = null;
                for (JsonElement r : request.getAsJsonArray("records")) {
                    last = account.bookcase.get(str(r, "book_uni_id"));
                    if (last != null) {
                        last.addProperty("last_loc", str(r, "last_loc"));
                        last.add("percent", r.getAsJsonObject().get("percentage"));
                        last.addProperty("last_read_time", stamp(str(r, "last_read_time")));
                        last.addProperty("updated_time", now());
                    }
                }
                return ok().put("last_read_time", last == null ? null : str(last, "last_read_time"))
                        .put("percentage", last == null ? 0 : last.get("percent").getAsInt()).put("update_time", now()).json;
            }
            case "PUT BookReadFinish":
            case "DELETE BookReadFinish":
                for (JsonElement r : request.getAsJsonArray("records")) {
                    JsonObject held = account.bookcase.get(str(r, "book_uni_id"));
                    if (held != null) {
                        held.addProperty("finish_time", call.startsWith("PUT") ? stamp(str(r, "time")) : null);
                        held.addProperty("updated_time", now());
                    }
                }
                return ok().json;
            case "POST UpdateBookReadList":
                for (JsonElement r : request.getAsJsonArray("records")) {
                    for (JsonElement id : r.getAsJsonObject().getAsJsonArray("book_uni_id")) {
                        JsonObject held = account.bookcase.get(id.getAsString());
                        if (held != null) {
                            JsonArray lists = held.getAsJsonArray("readlist_idnames");
                            lists.remove(new JsonPrimitive(str(r, "to_readlist")));
                            // a removal: the app sends "remove" for a deleted reference (its switch also names "del")
                            if (!"remove".equals(str(r, "action")) && !"del".equals(str(r, "action"))) {
                                lists.add(str(r, "to_readlist"));
                            }
                            held.addProperty("updated_time", now());
                        }
                    }
                }
                return ok().json;
            case "GET ListMemberReadList": {
                JsonArray lists = new JsonArray();
                account.readLists.values().forEach(lists::add);
                return ok().put("records", lists).put("updated_time", now()).json;
            }
            case "POST MemberReadList": {
                String id = "custom" + (++account.readListsMade);
                account.readLists.put(id, ok().put("idname", id).put("title", in.get("custom_type_name")).put("custom", true)
                        .put("readonly", false).put("order", account.readLists.size()).json);
                return ok().json;
            }
            case "PUT MemberReadList": {
                JsonObject list = account.readLists.get(in.get("custom_type_id"));
                if (list == null) {
                    return error("E404", "No such read list");
                }
                list.addProperty("title", in.get("custom_type_name"));
                return ok().json;
            }
            case "DELETE MemberReadList":
                account.readLists.remove(in.get("custom_type_id"));
                return ok().json;
            case "PUT ListMemberReadList":
                for (JsonElement r : request.getAsJsonArray("records")) {
                    JsonObject list = account.readLists.get(str(r, "idname"));
                    if (list != null) {
                        list.add("order", r.getAsJsonObject().get("order"));
                    }
                }
                return ok().json;
            case "GET VerifyPrivatePass":
                // The app sends the password hashed as DateCryptoUtils.hashPassword does, and reads result.
                return ok().put("result", hashPassword(str(account.seed, "private_pass")).equals(in.get("password"))).json;
            case "POST SetPrivatePass":
                account.seed.addProperty("private_pass", in.get("password"));
                return ok().json;
            case "POST ForgetPrivatePass":
                // The mail that resets the password is not sent; the call is answered as sent.
                return ok().json;
            // Notes, highlights and bookmarks: kept by uuid and answered back on the next sync.
            case "POST MemberEpubBookNote":
                for (JsonElement r : request.getAsJsonArray("records")) {
                    JsonObject note = r.getAsJsonObject().deepCopy();
                    // MemberBookNotesResponse reads the sharing flag as share_flag, the book's title as name and its item.
                    JsonElement info = books.containsKey(str(note, "book_uni_id")) ? books.get(str(note, "book_uni_id")).get("item_info") : new JsonObject();
                    note.addProperty("share_flag", str(note, "public_flag"));
                    note.addProperty("name", str(info, "c_title"));
                    note.addProperty("item", str(info, "item"));
                    note.addProperty("deleted", "del".equals(str(note, "action")));
                    note.addProperty("updated_time", now());
                    account.notes.put(str(note, "uuid"), note);
                }
                return ok().json;
            case "GET MemberBookNotes": {
                JsonArray notes = new JsonArray();
                for (JsonObject note : account.notes.values()) {
                    // NoteListRequest asks for every book as "all".
                    if ((in.get("book_uni_id") == null || in.get("book_uni_id").isEmpty() || "all".equals(in.get("book_uni_id"))
                            || in.get("book_uni_id").equals(str(note, "book_uni_id")))
                            && (in.get("type") == null || in.get("type").equals(str(note, "type")))) {
                        notes.add(note);
                    }
                }
                return page(notes, in, "records");
            }
            // Reading records.
            case "PUT EBookPrivaDex":
                request.getAsJsonArray("records").forEach(account.readingRecords::add);
                return ok().json;
            case "POST EBookReadingGoalToday": {
                // The app uploads each session's duration in milliseconds.
                long millis = 0;
                for (JsonElement r : account.readingRecords) {
                    if (day(str(r, "start_time")).equals(day(in.get("date")))) {
                        millis += r.getAsJsonObject().get("duration").getAsLong();
                    }
                }
                return ok().put("goal_time", account.seed.get("goal_minutes").getAsInt()).put("day_time", (int) (millis / 60000)).json;
            }
            case "POST EBookReadingTrend": {
                // Minutes read on each day up to the asked date.
                Map<LocalDate, Long> byDay = new TreeMap<>();
                for (JsonElement r : account.readingRecords) {
                    if (!day(str(r, "start_time")).isAfter(day(in.get("date")))) {
                        byDay.merge(day(str(r, "start_time")), r.getAsJsonObject().get("duration").getAsLong() / 60000, Long::sum);
                    }
                }
                JsonArray records = new JsonArray();
                long total = 0;
                for (Map.Entry<LocalDate, Long> day : byDay.entrySet()) {
                    records.add(ok().put("label", day.getKey().format(DateTimeFormatter.BASIC_ISO_DATE)).put("value", day.getValue()).json);
                    total += day.getValue();
                }
                return ok().put("total", total).put("records", records).json;
            }
            case "POST EBookBestPrivaDex": {
                // Days and weeks read in a row up to today (or yesterday), books read this month.
                Set<LocalDate> days = new HashSet<>(), weeks = new HashSet<>();
                Set<String> books = new HashSet<>();
                LocalDate today = LocalDate.now(ZoneOffset.ofHours(8));
                for (JsonElement r : account.readingRecords) {
                    LocalDate day = day(str(r, "start_time"));
                    days.add(day);
                    weeks.add(day.with(DayOfWeek.MONDAY));
                    if (day.withDayOfMonth(1).equals(today.withDayOfMonth(1))) {
                        books.add(str(r, "book_uni_id"));
                    }
                }
                return ok().put("now_day", streak(days, today, 1)).put("now_week", streak(weeks, today.with(DayOfWeek.MONDAY), 7))
                        .put("now_month", books.size()).json;
            }
            case "POST LogMemberActivity":
                request.getAsJsonArray("records").forEach(activityLogs::add);
                return ok().json;
            case "PUT EBookReviewEvent":
            case "POST eplanDownloadLog":
                return ok().json;
            // News, push messages, banners and home entrances of the seed data.
            case "GET news":
                // Each item's page is on this server's address.
                return ok().put("records", hosted("news", "url")).put("updated_time", now()).json;
            case "GET ListMessage": {
                // The push messages sent between start_time and end_time.
                JsonArray messages = new JsonArray();
                for (JsonElement message : seed.getAsJsonArray("messages")) {
                    long sent = time(str(message, "send_time"));
                    if (sent >= time(in.get("start_time")) && (in.get("end_time") == null || sent <= time(in.get("end_time")))) {
                        messages.add(message);
                    }
                }
                return ok().put("records", messages).put("total_records", messages.size()).put("updated_time", now()).json;
            }
            case "GET Banner":
                // Their pictures (the books' covers) and links (the books' product pages) on this server's address.
                return ok().put("records", hosted("banners", "pic_url", "url")).json;
            case "GET Entrance":
                // Their pictures (light and dark) are the seed books' covers, on this server's address.
                return ok().put("records", hosted("entrances", "pic_url", "pic_url_dark")).json;
        }
        return null;
    }

    /** A copy of the seed's list whose given fields, paths on this server, are made its full addresses. */
    private JsonArray hosted(String list, String... keys) {
        JsonArray copy = seed.getAsJsonArray(list).deepCopy();
        for (JsonElement item : copy) {
            for (String key : keys) {
                item.getAsJsonObject().addProperty(key, host + str(item, key));
            }
        }
        return copy;
    }

    /** A book file of the account's readable book, asked for with its download token. */
    private void file(HttpExchange exchange, String path, Map<String, String> in) throws IOException {
        String[] parts = path.split("/", 3);
        File file = new File(dataDir, "books/" + parts[1].replace("_trial", "_normal") + "/" + (parts.length > 2 ? parts[2] : ""));
        boolean known = downloads.containsKey(in.get("DownloadToken") + "/" + parts[1])
                || (in.get("DownloadToken") == null && path.endsWith("/cover.png"));
        if (!known || !file.isFile() || !file.getCanonicalPath().startsWith(dataDir.getCanonicalPath())) {
            send(exchange, known ? 404 : 403, "text/plain", new byte[0]);
            return;
        }
        send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
    }

    // ---- Data

    private void addToBookcase(Account account, String id) {
        if (book(id) == null || account.bookcase.containsKey(id)) {
            return;
        }
        JsonObject held = new JsonObject();
        held.addProperty("auth_time", now());
        held.addProperty("updated_time", now());
        held.addProperty("percent", 0);
        held.add("readlist_idnames", new JsonArray());
        account.bookcase.put(id, held);
    }

    /** The seed book of an id; a free book's trial (its id with "_trial" for "_normal") is that book too. */
    private JsonObject book(String id) {
        JsonObject book = id == null ? null : books.get(id.replace("_trial", "_normal"));
        return book != null && (books.containsKey(id) || book.get("price").getAsInt() == 0) ? book : null;
    }

    /** Held, or free, or in a plan that the account is subscribed to. */
    private boolean readable(Account account, String id) {
        JsonObject book = book(id);
        if (book == null) {
            return false;
        }
        if (account.bookcase.containsKey(id) || book.get("price").getAsInt() == 0) {
            return true;
        }
        for (JsonElement plan : book.getAsJsonObject("item_info").getAsJsonArray("eplanids")) {
            String until = account.subscriptions.get(plan.getAsString());
            if (until != null && time(until) > System.currentTimeMillis()) {
                return true;
            }
        }
        return false;
    }

    /** A free book's offer on its record (the free-books and search answers): the type that the app's free list filters on. */
    private static void offerFree(JsonObject record) {
        record.getAsJsonObject("item_info").addProperty("free_type", "free");
    }

    /** The book's record as the CMS lists it, with the account's own fields in its item_info. */
    private JsonObject record(Account account, String id) {
        JsonObject book = book(id);
        if (book == null) {
            return null;
        }
        JsonObject record = new JsonObject();
        record.addProperty("book_uni_id", id);
        record.add("item_type", book.get("item_type"));
        JsonObject info = book.getAsJsonObject("item_info").deepCopy();
        info.addProperty("efile_url", host + "files/" + id);
        info.addProperty("efile_cover_url", host + "files/" + id + "/cover.png");
        info.addProperty("src_cover_url", host + "files/" + id + "/cover.png");
        JsonObject held = account.bookcase.get(id);
        if (held != null) {
            held.entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        } else {
            info.add("readlist_idnames", new JsonArray());
        }
        // Audio chapters: the address of each file, with the account's download token where it may
        // read the book, none where it may not.
        for (JsonElement chapter : info.has("chapters") ? info.getAsJsonArray("chapters") : new JsonArray()) {
            JsonObject chapterInfo = chapter.getAsJsonObject().getAsJsonObject("chapterInfo");
            String file = str(chapterInfo, "url");
            chapterInfo.remove("url");
            if (readable(account, id)) {
                chapterInfo.addProperty("url", host + "files/" + id + "/" + file + "?DownloadToken=" + downloadToken(account, id));
            }
        }
        JsonObject drm = new JsonObject();
        drm.addProperty("book_uni_id", id);
        drm.addProperty("drm_type", "1");
        drm.addProperty("drm_info", rights(book));
        info.add("drm_info", drm);
        record.add("item_info", info);
        return record;
    }

    private JsonArray bookcase(Account account) {
        JsonArray records = new JsonArray();
        account.bookcase.keySet().forEach(id -> records.add(record(account, id)));
        return records;
    }

    // ---- Sessions and tokens

    private Account member(HttpExchange exchange) {
        String cookie = String.valueOf(exchange.getRequestHeaders().getFirst("Cookie"));
        Matcher m = Pattern.compile("CmsToken=([^;\\s]+)").matcher(cookie);
        return m.find() ? sessions.get(m.group(1)) : null;
    }

    /** A new session of the account (null: a guest), set as the CmsToken cookie. */
    private String session(HttpExchange exchange, Account account) {
        String token = token();
        if (account != null) {
            sessions.put(token, account);
        }
        exchange.getResponseHeaders().add("Set-Cookie", "CmsToken=" + token + "; Max-Age=2592000; Path=/");
        return token;
    }

    /** The SSO fields of SetAppSso's ssoData and of RenewAppSso, with a new SSO token encrypted for the app. */
    private JsonObject ssoAnswer(Account account, JsonObject into) throws Exception {
        String ssoToken = token();
        ssoTokens.put(ssoToken, account);
        into.addProperty("sso_group_id", str(account.seed, "id"));
        into.addProperty("sso_app_type", "ebook");
        into.addProperty("device_id", token());
        into.addProperty("response_time", now());
        into.addProperty("sso_token", encrypt(ssoToken));
        into.addProperty("sso_token_expiretime", later(30));
        return into;
    }

    /** A new fast sign-in token of the account (none when turned off) with the request's ids. */
    private JsonObject bioAnswer(Account account, boolean on, JsonObject request) throws Exception {
        bioTokens.values().remove(account);
        String bioToken = token();
        if (on) {
            bioTokens.put(bioToken, account);
        }
        return ok().put("id", str(account.seed, "id")).put("bio_token", on ? encrypt(bioToken) : "")
                .put("device_id", str(request, "device_id")).put("request_id", str(request, "request_id"))
                .put("response_time", now()).put("expire_time", later(365)).json;
    }

    /** As sso.SecurityUtils.rsaEncrypt: RSA/ECB/PKCS1Padding with the public key, Base64. */
    private String encrypt(String plain) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(publicKey))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
    }

    /** As sso.SecurityUtils.rsaDecrypt, with the private key; "" when the text isn't one of ours. */
    private String decrypt(String encrypted) {
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(privateKey))));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        } catch (Exception | Error e) {
            return "";
        }
    }

    /** Sends the browser to the invitation address with a new sign-in code of the account, or a page saying why not. */
    private Object signInCode(HttpExchange exchange, Account account, String failed) throws IOException {
        if (account == null) {
            return "<html><body>" + failed + "</body></html>";
        }
        String code = UUID.randomUUID().toString().replace("-", "");
        codes.put(code, account);
        exchange.getResponseHeaders().add("Location", host + "invitation?code=" + code);
        send(exchange, 302, "text/plain", new byte[0]);
        return SENT;
    }

    /** The book's rights as app.cms.ReadingRights reads them: its share flag, AES-encrypted; the rest left to their defaults. */
    private static String rights(JsonObject book) {
        return aes(Cipher.ENCRYPT_MODE, "<DRM><SocialShare>" + str(book.get("item_info"), "share_flag") + "</SocialShare></DRM>");
    }

    /** As sso.SiblingAccountStore's AES (the sibling apps' values), Base64; "" when it fails. */
    private static String aes(int mode, String text) {
        return crypt(mode, text, "AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "BATMANVSSUPERMAN".getBytes(StandardCharsets.UTF_8));
    }

    /** As ShareUrlBuilder.ParamEncryptor: AES with key and IV from SHA-1 digests of its passphrases. */
    private static String param(int mode, String text) throws Exception {
        java.security.MessageDigest sha = java.security.MessageDigest.getInstance("SHA-1");
        byte[] key = java.util.Arrays.copyOf(sha.digest("YOUR_KEY_PASSPHRASE".getBytes(StandardCharsets.UTF_8)), 32);
        return crypt(mode, text, key, java.util.Arrays.copyOf(sha.digest("YOUR_IV_PASSPHRASE".getBytes(StandardCharsets.UTF_8)), 16));
    }

    /** As app.cms.DateCryptoUtils.hashPassword: MD5 of the password and its salt, lowercase hex. */
    private static String hashPassword(String password) throws Exception {
        byte[] digest = java.security.MessageDigest.getInstance("MD5").digest((password + "+SALT_PLACEHOLDER").getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new java.math.BigInteger(1, digest));
    }

    private static String crypt(int mode, String text, byte[] key, byte[] iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new javax.crypto.spec.SecretKeySpec(key, "AES"), new javax.crypto.spec.IvParameterSpec(iv));
            return mode == Cipher.ENCRYPT_MODE ? Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)))
                    : new String(cipher.doFinal(Base64.getMimeDecoder().decode(text)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The token with which the account downloads the book's files. */
    private String downloadToken(Account account, String id) {
        for (Map.Entry<String, Account> held : downloads.entrySet()) {
            if (held.getValue() == account && held.getKey().endsWith("/" + id)) {
                return held.getKey().substring(0, held.getKey().indexOf('/'));
            }
        }
        String token = token();
        downloads.put(token + "/" + id, account);
        return token;
    }

    private static String token() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    // ---- JSON and HTTP helpers

    /** A JSON object built in a chain. */
    static final class Json {
        final JsonObject json = new JsonObject();

        Json put(String key, Object value) {
            if (value instanceof JsonElement) {
                json.add(key, (JsonElement) value);
            } else if (value instanceof Number) {
                json.addProperty(key, (Number) value);
            } else if (value instanceof Boolean) {
                json.addProperty(key, (Boolean) value);
            } else {
                json.addProperty(key, (String) value);
            }
            return this;
        }
    }

    /** A successful answer: no error_code. */
    private static Json ok() {
        return new Json();
    }

    private static JsonObject error(String code, String message) {
        return ok().put("error_code", code).put("error_message", message).json;
    }

    private static JsonArray single(String id) {
        JsonArray one = new JsonArray();
        one.add(id);
        return one;
    }

    /**
     * A page of the records changed since the call's last_updated_time (all without one), by its
     * offset and page_size (or limit).
     */
    private static JsonObject page(JsonArray changed, Map<String, String> in, String key) {
        int offset = Integer.parseInt(in.getOrDefault("offset", "0"));
        int size = Integer.parseInt(in.getOrDefault("page_size", in.getOrDefault("limit", "100")));
        String since = in.getOrDefault("last_updated_time", "");
        JsonArray all = new JsonArray();
        for (JsonElement record : changed) {
            JsonElement info = record.getAsJsonObject().has("item_info") ? record.getAsJsonObject().get("item_info") : record;
            if (time(str(info, "updated_time")) >= time(since)) {
                all.add(record);
            }
        }
        JsonArray records = new JsonArray();
        for (int i = offset; i < Math.min(all.size(), offset + size); i++) {
            records.add(all.get(i));
        }
        return ok().put(key, records).put("current_offset", offset + records.size()).put("current_records", records.size())
                .put("total_records", all.size()).put("updated_time", now()).json;
    }

    private static String str(JsonElement object, String key) {
        JsonElement value = object.getAsJsonObject().get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The time of an ISO date-time with offset, in milliseconds; the earliest for none. */
    private static long time(String text) {
        try {
            return OffsetDateTime.parse(text, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            return Long.MIN_VALUE;
        }
    }

    /**
     * A time as the app uploads it (BookDataParser.formatDateTime: ISO, with a fraction when it has
     * one), in the form that the app reads back (parseTimestamp: seconds and offset); null for none.
     */
    private static String stamp(String text) {
        long millis = time(text);
        return millis == Long.MIN_VALUE ? null : OffsetDateTime.ofInstant(java.time.Instant.ofEpochMilli(millis), ZoneOffset.ofHours(8)).format(TIME);
    }

    /** The day of a date or date-time text (yyyyMMdd or yyyy-MM-dd...); the epoch for none. */
    private static LocalDate day(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9]", "");
        return digits.length() < 8 ? LocalDate.EPOCH : LocalDate.parse(digits.substring(0, 8), DateTimeFormatter.BASIC_ISO_DATE);
    }

    /** How many periods of the given days in a row end at the last one (or the one before it). */
    private static int streak(Set<LocalDate> read, LocalDate last, int days) {
        LocalDate at = read.contains(last) ? last : last.minusDays(days);
        int count = 0;
        for (; read.contains(at); at = at.minusDays(days)) {
            count++;
        }
        return count;
    }

    private static String now() {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).withNano(0).format(TIME);
    }

    /** An expiry as the app reads it (SiblingAccountStore.isExpired, LoginViewModel's compare): yyyy-MM-dd HH:mm:ss. */
    private static String later(int days) {
        return OffsetDateTime.now(ZoneOffset.ofHours(8)).withNano(0).plusDays(days).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    private static long size(File dir) {
        File[] files = dir.listFiles();
        long size = 0;
        for (File file : files == null ? new File[0] : files) {
            size += file.isDirectory() ? size(file) : file.length();
        }
        return size;
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new HashMap<>();
        for (String pair : text == null || text.isEmpty() ? new String[0] : text.split("&")) {
            int eq = pair.indexOf('=');
            values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static String enc(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }

    /** The text of one string resource of an Android values file. */
    private static String resource(File file, String name) throws IOException {
        Matcher m = Pattern.compile("<string name=\"" + name + "\"[^>]*>([^<]*)</string>").matcher(read(file));
        if (!m.find()) {
            throw new IOException(name + " is not in " + file);
        }
        return m.group(1).trim();
    }
}

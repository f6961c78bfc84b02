// Replacement of the cloud service's HTTP side, for local runs and tests: the account API, the
// offers, cook sharing and the version check, with accounts, salted password hashes and access
// tokens kept in memory. It uses only the JDK's HTTP server and Gson. The MQTT side is a broker.
package cloud.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class CloudServer {

    // Error codes of the error answer {"code": n, "message": "..."}, as the app reads them
    static final int BAD_CREDENTIALS = 1;
    static final int NO_ACCOUNT = 2;
    static final int DISALLOWED_PASSWORD = 3;
    static final int ACCOUNT_EXISTS = 4;
    static final int INTERNAL_ERROR = 5;
    static final int INVALID_REQUEST = 6;
    static final int USER_MUST_ADD_PASSWORD = 10;

    static final String NORMAL = "Normal";
    static final String GOOGLE = "Google";
    static final String FACEBOOK = "Facebook";

    /** The app asks for at least 8 characters when it registers a password. */
    static final int MIN_PASSWORD_LENGTH = 8;

    private static final class Account {
        String email;
        String name;
        String firstName;
        String lastName;
        String locale;
        boolean emailClubOptIn;
        String type;
        byte[] salt;
        byte[] passwordHash; // null while the account has no password
        String providerTokenHash; // Google and Facebook accounts
        int acceptedTermsVersion;
        int passwordResetRequests;
        final Set<String> accessTokenHashes = new HashSet<>();
    }

    /** Thrown by a handler to send an error answer. */
    private static final class CloudError extends Exception {
        final int status;
        final int code;

        CloudError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, JsonObject> cookShares = new HashMap<>();
    private final List<String> offers = new ArrayList<>();
    private final Map<String, byte[]> firmwareFiles = new HashMap<>();

    private String latestAppVersion;
    private int permittedSkips;
    private String newsUrl;
    private String firmwarePlusName;
    private String firmwareBlockName;
    private int termsVersion = 1;

    private HttpServer server;
    private ExecutorService executor;

    // ---- life cycle

    /** Starts on the given port of 127.0.0.1; port 0 takes a free one (see getPort()). */
    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    public synchronized int getPort() {
        return server.getAddress().getPort();
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** Start command: java cloud.server.CloudServer [port]; prints the port and keeps serving. */
    public static void main(String[] args) throws IOException {
        CloudServer cloud = new CloudServer();
        cloud.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("cloud HTTP replacement on http://127.0.0.1:" + cloud.getPort() + "/");
    }

    // ---- data the version check, the offers and the terms answer from

    public synchronized void setLatestAppVersion(String version) {
        latestAppVersion = version;
    }

    public synchronized void setPermittedSkips(int skips) {
        permittedSkips = skips;
    }

    public synchronized void setNewsUrl(String url) {
        newsUrl = url;
    }

    /** The Plus firmware the version check names; served at /firmware/fileName. */
    public synchronized void setFirmwarePlus(String fileName, byte[] data) {
        firmwarePlusName = fileName;
        firmwareFiles.put(fileName, data);
    }

    /** The Block firmware the version check names; served at /firmware/fileName. */
    public synchronized void setFirmwareBlock(String fileName, byte[] data) {
        firmwareBlockName = fileName;
        firmwareFiles.put(fileName, data);
    }

    public synchronized void addOffer(String offerId) {
        offers.add(offerId);
    }

    /** Publishing new terms leaves every account "pending" until it accepts them. */
    public synchronized void setTermsVersion(int version) {
        termsVersion = version;
    }

    public synchronized boolean hasAccount(String email) {
        return email != null && accounts.containsKey(key(email));
    }

    /** How often a password reset was asked for this account (no mail is sent here). */
    public synchronized int passwordResetRequests(String email) {
        Account account = email == null ? null : accounts.get(key(email));
        return account == null ? 0 : account.passwordResetRequests;
    }

    /** How many access tokens of this account are still valid; a sign-out revokes them. */
    public synchronized int validAccessTokens(String email) {
        Account account = email == null ? null : accounts.get(key(email));
        return account == null ? 0 : account.accessTokenHashes.size();
    }

    /**
     * Whether the MQTT broker should let this login in: the app signs in with the account's email
     * and its password, or its Google or Facebook token behind a prefix naming its kind.
     */
    public synchronized boolean acceptsMqttLogin(String username, String password) {
        Account account = username == null ? null : accounts.get(key(username));
        if (account == null || password == null) {
            return false;
        }
        String[][] prefixes = {{"==google-token==", GOOGLE}, {"==facebook-token==", FACEBOOK}};
        for (String[] prefix : prefixes) {
            if (password.startsWith(prefix[0])) {
                return account.type.equals(prefix[1])
                        && sha256(password.substring(prefix[0].length())).equals(account.providerTokenHash);
            }
        }
        return passwordMatches(account, password);
    }

    // ---- dispatch

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if (method.equals("GET") && path.startsWith("/firmware/")) {
                sendFirmware(exchange, path.substring("/firmware/".length()));
                return;
            }
            if (method.equals("GET") && path.startsWith("/cook-share/")) {
                JsonObject share;
                synchronized (this) {
                    share = cookShares.get(path.substring("/cook-share/".length()));
                }
                if (share == null) {
                    throw new CloudError(404, INVALID_REQUEST, "No such shared cook.");
                }
                send(exchange, 200, share);
                return;
            }
            if (!method.equals("POST")) {
                throw new CloudError(405, INVALID_REQUEST, "Method not allowed.");
            }
            JsonObject body = readBody(exchange);
            JsonObject answer;
            synchronized (this) {
                answer = answer(path, body, baseUrl(exchange));
            }
            send(exchange, 200, answer);
        } catch (CloudError e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", e.code);
            error.addProperty("message", e.getMessage());
            send(exchange, e.status, error);
        } catch (RuntimeException e) {
            JsonObject error = new JsonObject();
            error.addProperty("code", INTERNAL_ERROR);
            error.addProperty("message", "Internal error.");
            send(exchange, 500, error);
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(String path, JsonObject body, String baseUrl) throws CloudError {
        switch (path) {
            case "/register":
                return register(body, NORMAL);
            case "/google-register":
                return register(body, GOOGLE);
            case "/fb-register":
                return register(body, FACEBOOK);
            case "/login":
                return login(body);
            case "/google-login":
                return providerLogin(body, GOOGLE);
            case "/fb-login":
                return providerLogin(body, FACEBOOK);
            case "/login-check":
                return loginCheck(body);
            case "/sign-out":
                return signOut(body);
            case "/delete-account":
                return deleteAccount(body);
            case "/forgot-password":
                return forgotPassword(body);
            case "/add-password":
                return addPassword(body);
            case "/add-password-email":
                return addPasswordByEmail(body);
            case "/accept-updated-terms-and-conditions/check":
                return accountAnswer(authenticate(body), null);
            case "/accept-updated-terms-and-conditions/accept": {
                Account account = authenticate(body);
                account.acceptedTermsVersion = termsVersion;
                return accountAnswer(account, null);
            }
            case "/cloud-status": {
                JsonObject status = new JsonObject();
                status.addProperty("available", true);
                return status;
            }
            case "/offer/new":
                return offer(body);
            case "/cook-share":
                return cookShare(body, baseUrl);
            case "/version-check":
                return versionCheck(body, baseUrl);
            default:
                throw new CloudError(404, INVALID_REQUEST, "Unknown request " + path + ".");
        }
    }

    // ---- accounts

    private JsonObject register(JsonObject body, String type) throws CloudError {
        String email = string(body, "email");
        if (email == null || !email.contains("@")) {
            throw new CloudError(400, INVALID_REQUEST, "Please enter a valid email address.");
        }
        if (accounts.containsKey(key(email))) {
            throw new CloudError(409, ACCOUNT_EXISTS, "An account with this email address already exists.");
        }
        Account account = new Account();
        account.email = email.trim();
        account.type = type;
        if (type.equals(NORMAL)) {
            setPassword(account, body);
        } else {
            String providerToken = providerToken(body, type);
            if (providerToken == null) {
                throw new CloudError(400, INVALID_REQUEST, "The " + type + " sign-in token is missing.");
            }
            account.providerTokenHash = sha256(providerToken);
        }
        account.name = string(body, "name");
        account.firstName = string(body, "firstName");
        account.lastName = string(body, "lastName");
        account.locale = string(body, "locale");
        account.emailClubOptIn = bool(body, "emailClubOptIn");
        if (bool(body, "agree_to_terms_and_conditions")) {
            account.acceptedTermsVersion = termsVersion;
        }
        accounts.put(key(email), account);
        return accountAnswer(account, newAccessToken(account));
    }

    private JsonObject login(JsonObject body) throws CloudError {
        String email = string(body, "email");
        String password = string(body, "password");
        Account account = email == null ? null : accounts.get(key(email));
        if (account != null && account.passwordHash == null) {
            throw new CloudError(403, USER_MUST_ADD_PASSWORD,
                    "This account signs in with " + account.type + ". Please add a password to it.");
        }
        if (account == null || password == null || !passwordMatches(account, password)) {
            throw badCredentials();
        }
        return accountAnswer(account, newAccessToken(account));
    }

    private JsonObject providerLogin(JsonObject body, String type) throws CloudError {
        String providerToken = providerToken(body, type);
        Account account = providerToken == null ? null : findByProviderToken(type, providerToken, string(body, "email"));
        if (account == null) {
            throw badCredentials();
        }
        return accountAnswer(account, newAccessToken(account));
    }

    private JsonObject loginCheck(JsonObject body) throws CloudError {
        Account account = existing(body);
        JsonObject answer = new JsonObject();
        answer.addProperty("email", account.email);
        answer.addProperty("accountType", account.passwordHash != null ? NORMAL : account.type);
        return answer;
    }

    private JsonObject signOut(JsonObject body) throws CloudError {
        String accessToken = string(body, "accessToken");
        Account account = authenticate(body);
        if (accessToken != null) {
            account.accessTokenHashes.remove(sha256(accessToken));
        } else {
            account.accessTokenHashes.clear();
        }
        return accountAnswer(account, null);
    }

    private JsonObject deleteAccount(JsonObject body) throws CloudError {
        Account account = authenticate(body);
        accounts.remove(key(account.email));
        JsonObject answer = new JsonObject();
        answer.addProperty("email", account.email);
        return answer;
    }

    private JsonObject forgotPassword(JsonObject body) throws CloudError {
        Account account = existing(body);
        account.passwordResetRequests++;
        JsonObject answer = new JsonObject();
        answer.addProperty("email", account.email);
        return answer;
    }

    /** Gives a Google or Facebook account a password, proven by its provider token. */
    private JsonObject addPassword(JsonObject body) throws CloudError {
        Account account = existing(body);
        if (account.type.equals(NORMAL)) {
            throw new CloudError(409, INVALID_REQUEST, "This account already has a password.");
        }
        String providerToken = providerToken(body, account.type);
        if (providerToken == null || !sha256(providerToken).equals(account.providerTokenHash)) {
            throw badCredentials();
        }
        setPassword(account, body);
        return accountAnswer(account, null);
    }

    /**
     * Without a provider token the cloud mails a link that confirms the new password (no mail is
     * sent here), so the password is checked but not set.
     */
    private JsonObject addPasswordByEmail(JsonObject body) throws CloudError {
        Account account = existing(body);
        if (account.passwordHash != null) {
            throw new CloudError(409, INVALID_REQUEST, "This account already has a password.");
        }
        checkPassword(body);
        return accountAnswer(account, null);
    }

    /**
     * The account a request proves: by an access token, a Google or Facebook token, or an email and
     * password.
     */
    private Account authenticate(JsonObject body) throws CloudError {
        String email = string(body, "email");
        String accessToken = string(body, "accessToken");
        if (accessToken != null) {
            String hash = sha256(accessToken);
            for (Account account : accounts.values()) {
                if (account.accessTokenHashes.contains(hash)) {
                    return account;
                }
            }
            throw badCredentials();
        }
        String googleToken = string(body, "google_token");
        String fbToken = string(body, "fb_token");
        Account account = null;
        if (googleToken != null) {
            account = findByProviderToken(GOOGLE, googleToken, email);
        } else if (fbToken != null) {
            account = findByProviderToken(FACEBOOK, fbToken, email);
        } else {
            String password = string(body, "password");
            Account candidate = email == null ? null : accounts.get(key(email));
            if (candidate != null && password != null && passwordMatches(candidate, password)) {
                account = candidate;
            }
        }
        if (account == null) {
            throw badCredentials();
        }
        return account;
    }

    private Account existing(JsonObject body) throws CloudError {
        String email = string(body, "email");
        Account account = email == null ? null : accounts.get(key(email));
        if (account == null) {
            throw new CloudError(404, NO_ACCOUNT, "There is no account with this email address.");
        }
        return account;
    }

    private Account findByProviderToken(String type, String providerToken, String email) {
        String hash = sha256(providerToken);
        for (Account account : accounts.values()) {
            if (account.type.equals(type) && hash.equals(account.providerTokenHash)
                    && (email == null || key(email).equals(key(account.email)))) {
                return account;
            }
        }
        return null;
    }

    /** The Google or Facebook token of a request: its own field, or the plain "token" field. */
    private static String providerToken(JsonObject body, String type) {
        String own = string(body, type.equals(GOOGLE) ? "google_token" : "fb_token");
        return own != null ? own : string(body, "token");
    }

    private JsonObject accountAnswer(Account account, String accessToken) {
        JsonObject answer = new JsonObject();
        answer.addProperty("email", account.email);
        answer.addProperty("accountName", account.name);
        answer.addProperty("accountType", account.type);
        answer.addProperty("termsAndConditionsState",
                account.acceptedTermsVersion >= termsVersion ? "accepted" : "pending");
        if (accessToken != null) {
            answer.addProperty("accessToken", accessToken);
        }
        return answer;
    }

    private static CloudError badCredentials() {
        return new CloudError(401, BAD_CREDENTIALS, "The email address or password is incorrect.");
    }

    // ---- passwords and tokens

    private void setPassword(Account account, JsonObject body) throws CloudError {
        String password = checkPassword(body);
        account.salt = new byte[16];
        random.nextBytes(account.salt);
        account.passwordHash = hashPassword(password, account.salt);
    }

    private static String checkPassword(JsonObject body) throws CloudError {
        String password = string(body, "password");
        String repeat = string(body, "repeat_password");
        if (password == null || password.length() < MIN_PASSWORD_LENGTH) {
            throw new CloudError(400, DISALLOWED_PASSWORD,
                    "Your password must have at least " + MIN_PASSWORD_LENGTH + " characters.");
        }
        if (repeat != null && !repeat.equals(password)) {
            throw new CloudError(400, DISALLOWED_PASSWORD, "The passwords do not match.");
        }
        return password;
    }

    private static boolean passwordMatches(Account account, String password) {
        return account.passwordHash != null
                && MessageDigest.isEqual(account.passwordHash, hashPassword(password, account.salt));
    }

    private static byte[] hashPassword(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private String newAccessToken(Account account) {
        byte[] bytes = new byte[32];
        random.nextBytes(bytes);
        String token = hex(bytes);
        account.accessTokenHashes.add(sha256(token));
        return token;
    }

    private static String sha256(String text) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    // ---- offers, cook sharing, version check

    private JsonObject offer(JsonObject body) {
        String email = string(body, "email");
        JsonObject answer = new JsonObject();
        answer.addProperty("email", email);
        answer.addProperty("deviceId", string(body, "deviceId"));
        answer.addProperty("offerCount", offers.size());
        answer.addProperty("offerId", offers.isEmpty() ? null : offers.get(offers.size() - 1));
        answer.addProperty("signedUp", email != null && accounts.containsKey(key(email)));
        return answer;
    }

    /** Keeps the shared cook and answers it with the link it can be read back from. */
    private JsonObject cookShare(JsonObject body, String baseUrl) {
        byte[] idBytes = new byte[8];
        random.nextBytes(idBytes);
        String id = hex(idBytes);
        JsonObject share = body.deepCopy();
        share.addProperty("shareUrl", baseUrl + "cook-share/" + id);
        cookShares.put(id, share);
        return share;
    }

    private JsonObject versionCheck(JsonObject body, String baseUrl) {
        JsonObject answer = new JsonObject();
        answer.addProperty("latestAppVersion", latestAppVersion);
        answer.addProperty("permittedSkips", permittedSkips);
        if (bool(body, "fetch_news")) {
            answer.addProperty("appNewsURL", newsUrl);
        }
        if (firmwarePlusName != null) {
            answer.addProperty("firmwarePlusUrl", baseUrl + "firmware/" + firmwarePlusName);
        }
        if (firmwareBlockName != null) {
            answer.addProperty("firmwareBlockUrl", baseUrl + "firmware/" + firmwareBlockName);
        }
        return answer;
    }

    private void sendFirmware(HttpExchange exchange, String name) throws IOException {
        byte[] data;
        synchronized (this) {
            data = firmwareFiles.get(name);
        }
        if (data == null) {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/octet-stream");
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    // ---- HTTP and JSON helpers

    private static String baseUrl(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        if (host == null) {
            host = "127.0.0.1:" + exchange.getLocalAddress().getPort();
        }
        return "http://" + host + "/";
    }

    private static JsonObject readBody(HttpExchange exchange) throws IOException, CloudError {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] chunk = new byte[4096];
            int n;
            while ((n = in.read(chunk)) > 0) {
                buffer.write(chunk, 0, n);
            }
        }
        String text = new String(buffer.toByteArray(), StandardCharsets.UTF_8);
        try {
            JsonElement element = new JsonParser().parse(text.isEmpty() ? "{}" : text);
            if (element.isJsonObject()) {
                return element.getAsJsonObject();
            }
        } catch (RuntimeException e) {
            // answered below
        }
        throw new CloudError(400, INVALID_REQUEST, "The request is not a JSON object.");
    }

    private void send(HttpExchange exchange, int status, JsonObject json) throws IOException {
        byte[] data = gson.toJson(json).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static String string(JsonObject body, String name) {
        JsonElement value = body.get(name);
        if (value == null || !value.isJsonPrimitive()) {
            return null;
        }
        String text = value.getAsString();
        return text.trim().isEmpty() ? null : text;
    }

    private static boolean bool(JsonObject body, String name) {
        JsonElement value = body.get(name);
        return value != null && value.isJsonPrimitive() && value.getAsBoolean();
    }

    private static String key(String email) {
        return email.trim().toLowerCase(Locale.ROOT);
    }
}

package com.talvedex.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Replacement for the app's backend, which can't be had: plain HTTP on 127.0.0.1:80 (through
 * {@link Front}) and HTTPS on 127.0.0.1:443 (self-signed certificate made at start). stubs/hosts
 * points every host the app names at this machine. Requests are routed on the path after the
 * web-app root, whatever the host; each {@link Area} registers the endpoints of one part of the
 * app. Paths that no route takes are served as files: uploads kept by the store, else
 * placeholders ({@link Placeholders}).
 */
public final class StubServer {

    /** Each area registers its own routes; a new area adds one line here. */
    private static final Area[] AREAS = {
        new StartArea(), new PlaceArea(), new UserArea(), new PushListArea(),
        new SdkArea(), new WordArea(), new PersonalArea(), new CardArea(),
        new BookArea(), new KuaiboArea(), new EduArea(), new EventArea(),
        new SofaArea(), new PayArea(), new CmsArea(), new OaArea(),
        new LbmArea(), new ReserchArea(),
    };

    static final String PASS = "changeit";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    /** JVM-wide marker: Robolectric loads this class once per sandbox, the ports exist once. */
    private static final String RUNNING = "talvedex.stubserver.running";
    private static final String RESEED = "talvedex.stubserver.reseed";

    /** The store of the running server (in the Robolectric sandbox that started it). */
    private static Store live;

    private final Map<String, Handler> routes = new HashMap<String, Handler>();
    private final Store store;

    private StubServer(Store store) {
        this.store = store;
    }

    /**
     * Starts the server once per JVM, with the store seeded from stubs/server/data; when it runs
     * already, the store is seeded afresh, so each test class starts from the data files.
     */
    public static void start() throws Exception {
        synchronized (System.getProperties()) {
            if (System.getProperty(RUNNING) != null) {
                // The store's own class may be another sandbox's: it is reached as a Runnable.
                ((Runnable) System.getProperties().get(RESEED)).run();
                return;
            }
            File base = new File("stubs");
            StubServer server = new StubServer(new Store(new File(base, "server/data")));
            live = server.store;
            for (Area area : AREAS) {
                area.register(server, server.store);
            }
            // Plain HTTP is reached through Front on port 80.
            final HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            final HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(tls(new File(base, "hosts"))));
            for (HttpServer s : new HttpServer[] {http, https}) {
                s.createContext("/", server::serve);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "stub-server");
                    t.setDaemon(true);
                    return t;
                }));
            }
            // The dispatcher threads inherit daemon status from the thread that starts them, so
            // the running server never keeps the JVM alive.
            Thread starter = new Thread(() -> {
                http.start();
                https.start();
            });
            starter.setDaemon(true);
            starter.start();
            starter.join();
            Front.start(80, http.getAddress().getPort());
            final Store store = server.store;
            System.getProperties().put(RESEED, (Runnable) () -> {
                try {
                    store.reload();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            });
            System.setProperty(RUNNING, "1");
        }
    }

    /**
     * The rows the running server holds in a table, oldest first: what the app sent, or seeded
     * rows that a test changes in place to set what the server answers.
     */
    public static List<JsonObject> rows(String table) {
        return live.all(table);
    }

    /** Registers a route: a path after the web-app root, without ".action". */
    void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    private void serve(HttpExchange ex) {
        try {
            Request req = new Request(ex);
            Handler handler = lookup(routes, req.path);
            Object reply = handler != null ? handler.handle(req) : Placeholders.serve(store, req, ex);
            send(ex, reply);
        } catch (Throwable e) {
            e.printStackTrace();
            send(ex, new Reply(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8)));
        } finally {
            ex.close();
        }
    }

    /**
     * Finds a value by path: "/ctx/a/b.action" tries "ctx/a/b" then "a/b" (web-app root dropped;
     * paths without a root, or without ".action", work too).
     */
    static <T> T lookup(Map<String, T> map, String path) {
        String p = path.startsWith("/") ? path.substring(1) : path;
        if (p.endsWith(".action")) {
            p = p.substring(0, p.length() - ".action".length());
        }
        T found = map.get(p);
        int slash = p.indexOf('/');
        return found != null || slash < 0 ? found : map.get(p.substring(slash + 1));
    }

    private static void send(HttpExchange ex, Object reply) {
        try {
            Reply r;
            if (reply instanceof Reply) {
                r = (Reply) reply;
            } else if (reply instanceof String || reply instanceof Number) {
                r = new Reply(200, "text/plain", String.valueOf(reply).getBytes(StandardCharsets.UTF_8));
            } else {
                r = new Reply(200, "application/json", GSON.toJson(reply).getBytes(StandardCharsets.UTF_8));
            }
            // The app reads bodies with the declared charset, so it is always given for text.
            boolean text = r.type.startsWith("text/") || r.type.startsWith("application/json");
            ex.getResponseHeaders().set("Content-Type", r.type + (text ? ";charset=UTF-8" : ""));
            // One request per connection, as Front needs.
            ex.getResponseHeaders().set("Connection", "close");
            for (Map.Entry<String, String> h : r.headers.entrySet()) {
                ex.getResponseHeaders().set(h.getKey(), h.getValue());
            }
            ex.sendResponseHeaders(r.status, r.body.length == 0 ? -1 : r.body.length);
            OutputStream out = ex.getResponseBody();
            out.write(r.body);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes a self-signed certificate for every host in the hosts file with the JDK's keytool
     * (target/stub-tls), makes this JVM trust it, and returns the server's TLS context.
     */
    private static SSLContext tls(File hosts) throws Exception {
        List<String> san = new ArrayList<String>();
        for (String line : Files.readAllLines(hosts.toPath(), StandardCharsets.UTF_8)) {
            String[] f = line.trim().split("\\s+");
            for (int i = 1; i < f.length && !f[0].startsWith("#"); i++) {
                san.add("dns:" + f[i]);
            }
        }
        san.add("ip:127.0.0.1");
        File dir = new File("target/stub-tls");
        dir.mkdirs();
        File keys = new File(dir, "server.p12");
        File trust = new File(dir, "trust.p12");
        keys.delete();
        Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=stub server", "-ext", "SAN=" + String.join(",", san),
                "-keystore", keys.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS)
                .inheritIO().start();
        if (p.waitFor() != 0) {
            throw new IllegalStateException("keytool failed");
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASS.toCharArray());
        }
        KeyStore ts = KeyStore.getInstance("PKCS12");
        ts.load(null, null);
        ts.setCertificateEntry("stub", ks.getCertificate("stub"));
        try (OutputStream out = new FileOutputStream(trust)) {
            ts.store(out, PASS.toCharArray());
        }
        // The app's clients use the platform's default trust, which these properties point at.
        System.setProperty("javax.net.ssl.trustStore", trust.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", PASS);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS.toCharArray());
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    /** One endpoint: computes the reply from the request and the store. */
    interface Handler {
        /** A String or Number goes out as plain text, a {@link Reply} as it is, anything else as JSON. */
        Object handle(Request req) throws Exception;
    }

    /** A reply with its own status, type and body. */
    static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new HashMap<String, String>();

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }
}

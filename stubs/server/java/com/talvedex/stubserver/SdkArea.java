package com.talvedex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.GZIPInputStream;

/**
 * The analytics SDK's server (com.belratix, the app's meta-data MANA_SERVER): its online config
 * (table "sdkConfig", one row per appkey: the send policy and the other keys the SDK reads), the
 * behaviour lines it posts gzipped (kept in "behaviors", each with the number of the post that
 * brought it, "batch").
 */
final class SdkArea implements Area {

    /**
     * The fields of a behaviour line in order (tab-separated). Labelled ones come as "name=value",
     * the others as the bare value.
     */
    private static final String[] LINE = {"appkey", "channel", "userId", "uuid", "uidtype", "uid", "event",
        "extra", "page", "sess", "index", "time", "os", "osver", "dev", "screen", "station", "gps", "net",
        "client", "uri", "itemid", "title", "app"};
    private static final List<String> URL_ENCODED = Arrays.asList("extra", "osver", "dev");

    @Override
    public void register(StubServer server, Store store) {
        // The config row of the appkey the SDK sends ({"appkey": ...}), without the appkey itself.
        server.route("cfg/sdk", req -> {
            String appkey = Store.s(JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8))
                    .getAsJsonObject(), "appkey");
            JsonObject cfg;
            synchronized (store) {
                JsonObject row = store.find("sdkConfig", "appkey", appkey);
                cfg = row == null ? null : row.deepCopy();
            }
            if (cfg == null) {
                return new StubServer.Reply(404, "text/plain", ("no config for " + appkey).getBytes(StandardCharsets.UTF_8));
            }
            cfg.remove("appkey");
            return cfg;
        });
        // One post of behaviour lines; the reply is the number of lines kept.
        server.route("beh/sdk", req -> {
            List<JsonObject> records = new ArrayList<JsonObject>();
            for (String line : new String(gunzip(req.body), StandardCharsets.UTF_8).split("\n")) {
                if (!line.trim().isEmpty()) {
                    records.add(behavior(line));
                }
            }
            synchronized (store) {
                int batch = store.all("behaviorPosts").size() + 1;
                JsonObject post = new JsonObject();
                post.addProperty("batch", batch);
                post.addProperty("tm", req.p("tm"));
                post.addProperty("count", records.size());
                store.add("behaviorPosts", post);
                for (JsonObject r : records) {
                    r.addProperty("batch", batch);
                    store.add("behaviors", r);
                }
            }
            return records.size();
        });
    }

    private static JsonObject behavior(String line) throws IOException {
        String[] f = line.split("\t", -1);
        JsonObject rec = new JsonObject();
        for (int i = 0; i < LINE.length && i < f.length; i++) {
            String v = f[i].startsWith(LINE[i] + "=") ? f[i].substring(LINE[i].length() + 1) : f[i];
            rec.addProperty(LINE[i], URL_ENCODED.contains(LINE[i]) ? URLDecoder.decode(v, "UTF-8") : v);
        }
        return rec;
    }

    /** The body unzipped when it is gzip, else as it came. */
    static byte[] gunzip(byte[] body) throws IOException {
        if (body.length < 2 || (body[0] & 0xff) != 0x1f || (body[1] & 0xff) != 0x8b) {
            return body;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(body))) {
            byte[] buf = new byte[8192];
            for (int n = in.read(buf); n > 0; n = in.read(buf)) {
                out.write(buf, 0, n);
            }
        }
        return out.toByteArray();
    }
}

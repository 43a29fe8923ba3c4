package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The recommendation side of the SDK's server (com.belratix LAgent/UAgent, the host of the
 * manifest's MANA_SERVER): the page templates as zip files built at request time from "templates"
 * (name, version, files), the lists of an ad spot from "recItems" (tabs from the app's "adspots" in
 * "sdkConfig"), an item's detail page, and the marketing records the app posts (kept in
 * "marketing").
 */
final class LbmArea implements Area {

    /** The server as the app's manifest names it (MANA_SERVER). */
    private static final String BASE = "http://mana.example";

    @Override
    public void register(StubServer server, Store store) {
        for (JsonObject tpl : store.all("templates")) {
            final String name = Store.s(tpl, "name");
            server.route("tpl/" + name + ".version", req -> Store.s(template(store, name), "version") + "\n");
            server.route("tpl/" + name + ".zip", req -> zip(name, template(store, name)));
        }
        // The newest list of the ad spot the page asks for: {"tm": "<now>_<adspot>", "jsoninfo": [...]}.
        server.route("rec/getCurrentList", req -> {
            String tm = Store.s(json(req), "tm");
            String adspot = tm.substring(tm.indexOf('_') + 1);
            JsonArray items = new JsonArray();
            for (JsonObject row : store.where("recItems", "adspot", adspot)) {
                JsonObject item = new JsonObject();
                item.addProperty("itemid", Store.s(row, "itemid"));
                item.addProperty("title", Store.s(row, "title"));
                item.addProperty("uri", BASE + "/recom/h5-details?itemid=" + Store.s(row, "itemid"));
                JsonArray pics = new JsonArray();
                pics.add(Store.s(row, "pic"));
                item.add("picList", pics);
                items.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("tm", System.currentTimeMillis() + "_" + adspot);
            out.add("jsoninfo", items);
            return out;
        });
        // The tabs of the app whose appkey the page sends.
        server.route("rec/getTabList", req -> {
            JsonObject cfg = store.find("sdkConfig", "MANA_APPKEY", Store.s(json(req), "appkey"));
            JsonObject out = new JsonObject();
            out.add("tabs", cfg == null || !cfg.has("adspots") ? new JsonArray() : cfg.get("adspots"));
            return out;
        });
        server.route("recom/h5-details", req -> {
            JsonObject row = store.find("recItems", "itemid", req.p("itemid"));
            if (row == null) {
                return new StubServer.Reply(404, "text/plain", "no item".getBytes(StandardCharsets.UTF_8));
            }
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(Store.s(row, "title"))
                    + "</title></head><body><h3>" + esc(Store.s(row, "title")) + "</h3><p>" + esc(Store.s(row, "text"))
                    + "</p><a href=\"javascript:_CPLUSB.pageBack()\">返回</a></body></html>";
            return new StubServer.Reply(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
        });
        // A marketing record: gzip of the Base64 (tools.Enc) of tab-separated key=value fields,
        // with the format's escapes for a tab or newline inside a value.
        server.route("lbm/m", req -> {
            String text = new String(Base64.getDecoder().decode(
                    new String(SdkArea.gunzip(req.body), StandardCharsets.UTF_8).trim()), StandardCharsets.UTF_8);
            JsonObject rec = new JsonObject();
            for (String field : text.split("\t")) {
                int eq = field.indexOf('=');
                rec.addProperty(field.substring(0, eq),
                        field.substring(eq + 1).replace("Zrx@>sMpet", "\t").replace("z;/?Yh,OqU", "\n"));
            }
            rec.addProperty("tm", req.p("tm"));
            store.add("marketing", rec);
            return "";
        });
    }

    private static JsonObject template(Store store, String name) {
        return store.find("templates", "name", name);
    }

    /** The template as a zip: "<name>/" and each of its files under it. */
    private static StubServer.Reply zip(String name, JsonObject tpl) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name + "/"));
            for (Map.Entry<String, JsonElement> f : tpl.getAsJsonObject("files").entrySet()) {
                zip.putNextEntry(new ZipEntry(name + "/" + f.getKey()));
                zip.write(f.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
            }
        }
        return new StubServer.Reply(200, "application/zip", bytes.toByteArray());
    }

    private static JsonObject json(Request req) {
        return JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;");
    }
}

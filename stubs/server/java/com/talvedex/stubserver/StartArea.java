package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the splash and the home screen fetch: open statistics, news categories, the workshop's event
 * picture, home banner.
 */
final class StartArea implements Area {

    private static final String[] OPEN_FIELDS = {"openTime", "provinceName", "cityName", "districtName",
        "terminalMac", "terminalOs", "osVersion", "terminalBrand", "terminalModel"};

    /**
     * Banner fields and where they come from: the kuaibo push (category 1, by fileExpandCode), the
     * news item (2, by newsCode) or the sofa article (3 and 4, by articleCode, table "sofa").
     */
    private static final String[][] BANNER_FIELDS = {
        {"articleTitle", "fileTitle", "newsTitle", "articleTitle"},
        {"author", "inscribe", "author", "author"},
        {"publishTime", "createTime", "publishTime", "publishTime"},
        {"htmlUrl", "htmlUrl", "htmlUrl", "htmlUrl"},
        {"thumbnailUrl", "thumbnailUrl", "thumbnailUrl", "thumbnailUrl"},
        {"clickCount", "clickCount", "clickCount", "clickCount"},
        {"praiseCount", "praiseCount", "praiseCount", "praiseCount"},
        {"creatorCode", "creatorCode", "creatorCode", "creatorCode"},
    };

    @Override
    public void register(StubServer server, Store store) {
        // Records one first open; the reply is the number of opens recorded so far.
        server.route("addTerminalOpenTotalToInterface", req -> {
            JsonObject open = new JsonObject();
            for (String f : OPEN_FIELDS) {
                open.addProperty(f, req.p(f));
            }
            store.add("terminalOpens", open);
            return store.all("terminalOpens").size();
        });
        server.route("getNewsCategoryToInterface", req -> store.all("newsCategories"));
        // The workshop's events, newest (highest imageTag) first; the splash reads the first.
        server.route("essay/getEventImageToInterface", req -> Store.newestFirst(store.all("workshopEvents"), "imageTag"));
        server.route("sofa/getAppHomePageRotateImagesToInterface", req -> banners(store));
    }

    private static List<JsonObject> banners(Store store) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject banner : store.all("banners")) {
            String category = Store.s(banner, "rotateImageCategory");
            int col = "1".equals(category) ? 1 : "2".equals(category) ? 2 : 3;
            String code = Store.s(banner, "articleCode");
            JsonObject item = col == 1 ? store.find("kuaibo", "fileExpandCode", code)
                    : col == 2 ? store.find("news", "newsCode", code) : store.find("sofa", "articleCode", code);
            if (item == null) {
                continue;
            }
            JsonObject b = banner.deepCopy();
            for (String[] f : BANNER_FIELDS) {
                b.addProperty(f[0], Store.s(item, f[col]));
            }
            out.add(b);
        }
        return out;
    }
}

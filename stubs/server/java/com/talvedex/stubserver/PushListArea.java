package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The push page's lists: kuaibo pushes (table "kuaibo") and pushed news (table "news") chosen by
 * the push tags the app sends. A row's "tags" hold the tags it was pushed to; "全国" reaches
 * everyone.
 */
final class PushListArea implements Area {

    static final String NATIONWIDE = "全国";
    private static final int NEWS_PAGE = 10;

    @Override
    public void register(StubServer server, Store store) {
        // Pushes for the tags, newest first, one page, each with its number of readers (rct);
        // teachers also get the pushes they wrote.
        server.route("fileInfo/getFrontBatchFileListToInterface", req -> {
            Set<String> tags = tags(req.p("tags"));
            String user = req.p("userCode");
            int role = req.i("roleCode", 9);
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject k : Store.newestFirst(store.all("kuaibo"), "createTime")) {
                boolean own = role < 9 && !user.isEmpty() && user.equals(Store.s(k, "creatorCode"));
                if (own || reaches(k, tags)) {
                    JsonObject row = k.deepCopy();
                    row.addProperty("rct", store.where("reads", "fileExpandCode", Store.s(k, "fileExpandCode")).size());
                    out.add(row);
                }
            }
            return Store.page(out, req.i("pageNumber", 1), req.i("pageSize", 10));
        });
        // One category's news for the tags (none sent: all), newest first.
        server.route("newsInfo/getPushNewsListToInterface", req -> news(store, req, Long.MAX_VALUE));
        // The next page before endTime, as a list holding one list; nothing when there is no more.
        server.route("newsInfo/getMorePushNewsListToInterface", req -> {
            String end = req.p("endTime");
            List<JsonObject> page = news(store, req, end.isEmpty() ? Long.MAX_VALUE : Long.parseLong(end));
            return page.isEmpty() ? "" : Collections.singletonList(page);
        });
    }

    private static List<JsonObject> news(Store store, Request req, long before) {
        Set<String> tags = tags(req.p("tags"));
        JsonObject category = store.find("newsCategories", "categoryCode", req.p("newsCa"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject n : Store.newestFirst(store.where("news", "newsCategoryCode", req.p("newsCa")), "publishTime")) {
            if (Store.num(n, "publishTime") < before && (tags.isEmpty() || reaches(n, tags)) && out.size() < NEWS_PAGE) {
                JsonObject row = n.deepCopy();
                row.addProperty("categoryName", Store.s(category, "categoryName"));
                out.add(row);
            }
        }
        return out;
    }

    /** The app sends its tags comma-separated. */
    static Set<String> tags(String param) {
        Set<String> out = new HashSet<String>(Arrays.asList(param.split(",")));
        out.remove("");
        return out;
    }

    static boolean reaches(JsonObject row, Set<String> tags) {
        for (String t : Store.list(row, "tags")) {
            if (NATIONWIDE.equals(t) || tags.contains(t)) {
                return true;
            }
        }
        return false;
    }
}

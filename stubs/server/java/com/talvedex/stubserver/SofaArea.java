package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;

/**
 * Student articles (沙发座, web-app roots works, app_works, paxy_works, app) and the workshop's
 * essays (作品店, roots essay, essay_app, paxy_eassy), which call the same paths. Both live in table
 * "sofa"; an essay row has "kind": "essay". Rankings, prizes, specials ("sofaSpecials"), the event
 * code ("sofaEvents"), collections ("sofaCollects"), comments with their replies ("sofaComments"),
 * praise, and new articles with their photos.
 */
final class SofaArea implements Area {

    private static final String ESSAY = "essay";
    private static final String[] ESSAY_ROOTS = {"essay/", "essay_app/", "paxy_eassy/"};

    @Override
    public void register(StubServer server, Store store) {
        both(server, "getSofaArticleListToInterface", (req, kind) -> rows(ranking(store, kind, req.p("rankType")), req, 20));
        both(server, "getSofaHomePageRotateImagesToInterface", (req, kind) -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject a : articles(store, kind)) {
                if (!Store.s(a, "rotateImageAddress").isEmpty()) {
                    out.add(a);
                }
            }
            return out;
        });
        both(server, "getSofaEventToInterface", (req, kind) -> {
            JsonObject out = new JsonObject();
            out.addProperty("eventCode", Store.s(store.find("sofaEvents", "kind", kind), "eventCode"));
            return out;
        });
        both(server, "getByTitleOrAuthorArticleListToInterface", (req, kind) -> {
            String word = req.p("titleOrAuthor");
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject a : articles(store, kind)) {
                if (!word.isEmpty() && (Store.s(a, "articleTitle").contains(word) || Store.s(a, "author").contains(word))) {
                    out.add(a);
                }
            }
            return rows(out, req, 10);
        });
        both(server, "getMyArticlesByUserCode", (req, kind) ->
                rows(match(articles(store, kind), "creatorCode", req.p("userCode")), req, 20));
        both(server, "getMyCollectArticlesByUserCode", (req, kind) -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject a : articles(store, kind)) {
                if (collected(store, Store.s(a, "articleCode"), req.p("userCode"))) {
                    out.add(a);
                }
            }
            return rows(out, req, 20);
        });
        both(server, "getSofaArticlesBySpecialCode", (req, kind) ->
                rows(match(articles(store, kind), "specialCode", req.p("specialCode")), req, 20));
        server.route("sofa/getSofaSpecialList", req -> {
            JsonObject out = new JsonObject();
            out.add("specialList", StubServer.GSON.toJsonTree(store.all("sofaSpecials")));
            return out;
        });
        // Prize articles, "num" of them already sent; the reply's num is where the next load starts.
        both(server, "getAllPrizeSofaPushArticleListToInterface", (req, kind) -> {
            List<JsonObject> prized = prized(store, kind, "");
            int from = Math.min(req.i("num", 0), prized.size());
            List<JsonObject> page = prized.subList(from, Math.min(prized.size(), from + req.i("pageSize", 5)));
            JsonObject out = rows(page, null, 0);
            out.addProperty("num", from + page.size());
            return out;
        });
        // Week (mark W) or month (M) prizes, three at a time: the app counts weeks from 0 and months
        // from this month's number, three back for each more page.
        server.route("sofa/getWeekOrMonthPrizeSofaPushArticleListToInterface", req -> {
            String mark = req.p("mark");
            int start = "M".equals(mark) ? Calendar.getInstance().get(Calendar.MONTH) + 1 : 0;
            int page = (start - req.i("pageNumber", start)) / 3 + 1;
            return rows(Store.page(prized(store, "", mark), page, 3), null, 0);
        });
        both(server, "updateSofaArticlePraiseCountToInterface", (req, kind) -> {
            synchronized (store) {
                JsonObject a = store.find("sofa", "articleCode", req.p("articleCode"));
                if (a != null) {
                    a.addProperty("praiseCount", String.valueOf(Store.num(a, "praiseCount") + 1));
                }
                return result(a != null);
            }
        });
        both(server, "insertSofaMyArticleCollect", (req, kind) -> {
            String code = req.p("articleCode");
            String user = req.p("userCode");
            synchronized (store) {
                boolean ok = store.find("sofa", "articleCode", code) != null && store.find("users", "userCode", user) != null;
                if (ok && !collected(store, code, user)) {
                    JsonObject c = new JsonObject();
                    c.addProperty("articleCode", code);
                    c.addProperty("userCode", user);
                    store.add("sofaCollects", c);
                }
                return result(ok);
            }
        });
        both(server, "getCommentsOfArticleToInterface", (req, kind) -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            List<JsonObject> all = store.where("sofaComments", "articleCode", req.p("articleCode"));
            for (JsonObject c : Store.newestFirst(all, "commentTime")) {
                if ("-1".equals(Store.s(c, "parentCode"))) {
                    JsonObject group = c.deepCopy();
                    JsonArray replies = new JsonArray();
                    for (JsonObject r : all) {
                        if (Store.s(r, "parentCode").equals(Store.s(c, "articleCommentCode"))) {
                            replies.add(r);
                        }
                    }
                    group.add("replyList", replies);
                    out.add(group);
                }
            }
            return rows(out, req, 20);
        });
        both(server, "addCommentForArticleToInterface", (req, kind) -> comment(store, req, req.p("commentContent"),
                req.p("parentCode").isEmpty() ? "-1" : req.p("parentCode"), req.p("replyUserCode")));
        // The reading screen's own comment box: a top-level comment ("remark" names the author).
        server.route("soci/insertSbaseCarouselCommentsToInterface", req -> comment(store, req, req.p("content"), "-1", ""));
        both(server, "praiseToArticleCommentReplyToInterface", (req, kind) -> {
            synchronized (store) {
                JsonObject c = store.find("sofaComments", "articleCommentCode", req.p("articleCommentCode"));
                if (c != null) {
                    long n = Store.num(c, "praiseCount") + 1;
                    c.addProperty("praiseCount", n);
                    c.addProperty("praiseAmount", String.valueOf(n));
                }
                return result(c != null);
            }
        });
        // A new article with its photos (multipart); a user the server doesn't know, or no title
        // or text, is refused.
        both(server, "insertSofaWorksToInterface", (req, kind) -> {
            JsonObject user = store.find("users", "userCode", req.p("userCode"));
            if (user == null || req.p("title").trim().isEmpty() || req.p("content").trim().isEmpty()) {
                return new StubServer.Reply(400, "text/plain", new byte[0]);
            }
            synchronized (store) {
                String code = store.newCode("sofa", "articleCode", ESSAY.equals(kind) ? "E" : "A");
                JsonObject a = new JsonObject();
                a.addProperty("articleCode", code);
                if (ESSAY.equals(kind)) {
                    a.addProperty("kind", ESSAY);
                }
                a.addProperty("creatorCode", req.p("userCode"));
                a.addProperty("articleTitle", req.p("title"));
                a.addProperty("author", req.p("author").isEmpty() ? Store.s(user, "userRealName") : req.p("author"));
                a.addProperty("content", req.p("content"));
                a.addProperty("eventCode", req.p("eventCode"));
                a.addProperty("publishTime", System.currentTimeMillis());
                a.addProperty("htmlUrl", "upload/html/" + code + ".html");
                a.addProperty("clickCount", "0");
                a.addProperty("praiseCount", "0");
                byte[] photo = req.files.get("photo");
                if (photo != null) {
                    String path = "upload/sofa/" + code + ".jpg";
                    store.putFile(path, photo);
                    a.addProperty("thumbnailUrl", path);
                }
                store.add("sofa", a);
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", "1");
            return out;
        });
    }

    /** Registers a path for the articles (roots without their own route) and for the essays. */
    private static void both(StubServer server, String path, BiFunction<Request, String, Object> handler) {
        server.route("sofa/" + path, req -> handler.apply(req, "sofa"));
        for (String root : ESSAY_ROOTS) {
            server.route(root + "sofa/" + path, req -> handler.apply(req, ESSAY));
        }
    }

    /** The articles or the essays, newest first. */
    private static List<JsonObject> articles(Store store, String kind) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : Store.newestFirst(store.all("sofa"), "publishTime")) {
            if (ESSAY.equals(Store.s(a, "kind")) == ESSAY.equals(kind)) {
                out.add(a);
            }
        }
        return out;
    }

    /** T: newest; Y, W, M: most read in the year, week or month (clickCountY/W/M), read ones only. */
    private static List<JsonObject> ranking(Store store, String kind, String rankType) {
        List<JsonObject> rows = articles(store, kind);
        if ("T".equals(rankType)) {
            return rows;
        }
        String field = "clickCount" + rankType;
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : rows) {
            if (Store.num(a, field) > 0) {
                out.add(a);
            }
        }
        Collections.sort(out, (a, b) -> Long.compare(Store.num(b, field), Store.num(a, field)));
        return out;
    }

    /** Articles with a prize; "prizeMark" W or M tells a week's from a month's (any: mark ""). */
    private static List<JsonObject> prized(Store store, String kind, String mark) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : articles(store, kind.isEmpty() ? "sofa" : kind)) {
            if (!Store.s(a, "prize").isEmpty() && (mark.isEmpty() || mark.equals(Store.s(a, "prizeMark")))) {
                out.add(a);
            }
        }
        return out;
    }

    private static List<JsonObject> match(List<JsonObject> rows, String field, String value) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : rows) {
            if (!value.isEmpty() && value.equals(Store.s(a, field))) {
                out.add(a);
            }
        }
        return out;
    }

    private static boolean collected(Store store, String articleCode, String userCode) {
        for (JsonObject c : store.where("sofaCollects", "userCode", userCode)) {
            if (Store.s(c, "articleCode").equals(articleCode)) {
                return true;
            }
        }
        return false;
    }

    /** {rows: one page of the list} (req null: the list as it is). */
    private static JsonObject rows(List<JsonObject> list, Request req, int pageSize) {
        List<JsonObject> page = req == null ? list : Store.page(list, req.i("pageNumber", 1), req.i("pageSize", pageSize));
        JsonObject out = new JsonObject();
        out.add("rows", StubServer.GSON.toJsonTree(page));
        return out;
    }

    /** Keeps a comment of a known user on a known article; refuses an empty one. */
    private static JsonObject comment(Store store, Request req, String text, String parentCode, String replyUserCode) {
        JsonObject user = store.find("users", "userCode", req.p("userCode"));
        String article = req.p("articleCode");
        synchronized (store) {
            if (user == null || text.trim().isEmpty() || store.find("sofa", "articleCode", article) == null) {
                return result(false);
            }
            JsonObject c = new JsonObject();
            c.addProperty("articleCommentCode", store.newCode("sofaComments", "articleCommentCode", "AC"));
            c.addProperty("articleCode", article);
            c.addProperty("parentCode", parentCode);
            c.addProperty("userCode", req.p("userCode"));
            c.addProperty("userName", Store.s(user, "userRealName"));
            c.addProperty("replyUserCode", replyUserCode);
            c.addProperty("replyUserName", Store.s(store.find("users", "userCode", replyUserCode), "userRealName"));
            c.addProperty("commentContent", text);
            c.addProperty("commentTime", System.currentTimeMillis());
            c.addProperty("praiseCount", 0);
            c.addProperty("praiseAmount", "0");
            store.add("sofaComments", c);
        }
        return result(true);
    }

    private static JsonObject result(boolean ok) {
        JsonObject out = new JsonObject();
        out.addProperty("result", ok ? "1" : "0");
        return out;
    }
}

/*
 * Serves the CMS news routes from the shared Store, and each route is a lambda that reads or
 * changes its tables. Article lists go through articles(), which sorts rows by createTime, newest
 * first, then takes one page. It copies each row, drops "images" and "recommend", renames
 * "sectionId" to "channelId" and adds a count of the article's comments. setFavorite keeps one row
 * per user and article, creating it only when turning a favourite on, and flips its "favorite"
 * flag in place. favorite() and the favourites list read only rows whose flag is true. New
 * comments take the table size plus one as their id.
 */
package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The CMS news server: articles by section ("cmsArticles", with each gallery's "images"), their
 * comments ("cmsComments"; what is posted is kept) and the users' favourites ("cmsFavorites",
 * one row per user and article, "favorite" true or false).
 */
final class CmsArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        server.route("articlemanager/getArticlesToInterface", req -> articles(store,
                store.where("cmsArticles", "sectionId", req.p("sectionId")), req.i("page", 1), req.i("rows", 20)));
        server.route("articlemanager/getRecommendArticleImagesToInterface", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject a : store.where("cmsArticles", "sectionId", req.p("sectionId"))) {
                if (Boolean.parseBoolean(Store.s(a, "recommend")) && a.getAsJsonArray("images").size() > 0) {
                    JsonObject row = new JsonObject();
                    row.addProperty("ARTICLEID", Store.num(a, "articleId"));
                    row.addProperty("ARTICLENAME", Store.s(a, "articleName"));
                    row.addProperty("IMAGEPATH", Store.s(a.getAsJsonArray("images").get(0).getAsJsonObject(), "IMAGEPATH"));
                    row.addProperty("ARTICLEPATH", Store.s(a, "articlePath"));
                    row.addProperty("TYPEID", Store.num(a, "typeId"));
                    row.addProperty("JUMPPATH", "");
                    out.add(row);
                }
            }
            return wrap(out);
        });
        server.route("articleimagemanager/getArticlesImagesToInterface", req -> {
            JsonObject a = store.find("cmsArticles", "articleId", req.p("articleId"));
            JsonObject out = new JsonObject();
            out.add("result", a == null ? new com.google.gson.JsonArray() : a.getAsJsonArray("images"));
            return out;
        });
        server.route("articlefavoritesmanager/isArticleFavoriteToInterface",
                req -> PersonalArea.result(favorite(store, req) != null ? "1" : "0"));
        server.route("articlefavoritesmanager/insertFavoritesToInterface", req -> setFavorite(store, req, true));
        server.route("articlefavoritesmanager/deleteFavoritesToInterface", req -> setFavorite(store, req, false));
        server.route("articlefavoritesmanager/getArticleFavoritesToInterface", req -> {
            List<JsonObject> mine = new ArrayList<JsonObject>();
            for (JsonObject f : store.where("cmsFavorites", "userId", req.p("userId"))) {
                JsonObject a = store.find("cmsArticles", "articleId", Store.s(f, "articleId"));
                if (f.get("favorite").getAsBoolean() && a != null) {
                    mine.add(a);
                }
            }
            return articles(store, mine, req.i("page", 1), req.i("rows", 20));
        });
        server.route("appCmsArticleCommentarymanager/insertCommentary", req -> {
            JsonObject u = store.find("users", "userCode", req.p("userId"));
            if (u == null || store.find("cmsArticles", "articleId", req.p("articleId")) == null
                    || req.p("content").trim().isEmpty()) {
                return PersonalArea.result("0");
            }
            JsonObject c = new JsonObject();
            c.addProperty("commentaryId", store.all("cmsComments").size() + 1);
            c.addProperty("articleId", req.p("articleId"));
            c.addProperty("userCode", req.p("userId"));
            c.addProperty("content", req.p("content"));
            c.addProperty("commentaryTime", System.currentTimeMillis());
            store.add("cmsComments", c);
            return PersonalArea.result("1");
        });
        server.route("appCmsArticleCommentarymanager/getCommentaryActionByArtId", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            List<JsonObject> rows = Store.newestFirst(store.where("cmsComments", "articleId", req.p("articleId")), "commentaryTime");
            for (JsonObject c : Store.page(rows, req.i("page", 1), req.i("rows", 20))) {
                JsonObject u = store.find("users", "userCode", Store.s(c, "userCode"));
                JsonObject row = new JsonObject();
                row.addProperty("commentaryId", Store.num(c, "commentaryId"));
                row.addProperty("content", Store.s(c, "content"));
                row.addProperty("commentaryUserName", Store.s(u, "userRealName"));
                row.addProperty("commentaryTime", Store.num(c, "commentaryTime"));
                out.add(row);
            }
            return out;
        });
    }

    /** One page of articles, newest first, as ArticleBean with its comment count. */
    private static List<JsonObject> articles(Store store, List<JsonObject> rows, int page, int size) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : Store.page(Store.newestFirst(rows, "createTime"), page, size)) {
            JsonObject row = a.deepCopy();
            row.remove("images");
            row.remove("recommend");
            row.addProperty("channelId", Store.num(a, "sectionId"));
            row.remove("sectionId");
            row.addProperty("commentaryCount", store.where("cmsComments", "articleId", Store.s(a, "articleId")).size());
            out.add(row);
        }
        return out;
    }

    private static JsonObject wrap(List<JsonObject> rows) {
        JsonObject out = new JsonObject();
        out.add("result", StubServer.GSON.toJsonTree(rows));
        return out;
    }

    /** The user's favourite row for the article while it is on, else null. */
    private static JsonObject favorite(Store store, Request req) {
        for (JsonObject f : store.where("cmsFavorites", "userId", req.p("userId"))) {
            if (Store.s(f, "articleId").equals(req.p("articleId")) && f.get("favorite").getAsBoolean()) {
                return f;
            }
        }
        return null;
    }

    /** Turns a favourite on or off; "0" for an unknown user or article, or nothing to turn off. */
    private static JsonObject setFavorite(Store store, Request req, boolean on) {
        if (store.find("users", "userCode", req.p("userId")) == null
                || store.find("cmsArticles", "articleId", req.p("articleId")) == null) {
            return PersonalArea.result("0");
        }
        JsonObject f = null;
        for (JsonObject row : store.where("cmsFavorites", "userId", req.p("userId"))) {
            if (Store.s(row, "articleId").equals(req.p("articleId"))) {
                f = row;
            }
        }
        if (f == null) {
            if (!on) {
                return PersonalArea.result("0");
            }
            f = new JsonObject();
            f.addProperty("userId", req.p("userId"));
            f.addProperty("articleId", req.p("articleId"));
            store.add("cmsFavorites", f);
        }
        f.addProperty("favorite", on);
        return PersonalArea.result("1");
    }
}

package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Books to read and listen to, and the book shop: book lists (recommended, newest, best sellers,
 * by category), categories, a book with its chapters, a chapter's text, buying a paid book with
 * the user's points (kept in table "bookPurchases"), and the shop's commodities.
 */
final class BookArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        server.route("book/getBookListToInterface", req -> rows(books(store, req)));
        server.route("category/getBookCategoryListToInterface", req -> store.all("bookCategories"));
        server.route("book/getBookAndChapterToInterface", req -> bookAndChapters(store, req.p("bookCode")));
        server.route("book/getChapterContentToInterface", req -> content(store, req));
        server.route("integral/insertBookIntegralDetailToInterface", req -> buy(store, req));
        server.route("commodity/getCommodityListToInterface", req -> rows(store.all("commodities")));
    }

    private static JsonObject rows(List<JsonObject> list) {
        JsonObject out = new JsonObject();
        out.addProperty("total", list.size());
        out.add("rows", StubServer.GSON.toJsonTree(list));
        return out;
    }

    /** The filter the request names (recommended, newest first, most read first, or a category), one page of it. */
    private static List<JsonObject> books(Store store, Request req) {
        List<JsonObject> list;
        if ("1".equals(req.p("isrecommend"))) {
            return store.where("books", "isrecommend", "1");
        } else if (!req.p("categoryCode").isEmpty()) {
            list = store.where("books", "categoryCode", req.p("categoryCode"));
        } else {
            list = store.all("books");
            if ("1".equals(req.p("bestSeller"))) {
                list = Store.newestFirst(list, "clickNum");
            } else if ("1".equals(req.p("newPublish"))) {
                Collections.sort(list, (a, b) -> Store.s(b, "publishTime").compareTo(Store.s(a, "publishTime")));
            }
        }
        return Store.page(list, req.i("pageNumber", 1), req.i("pageSize", 30));
    }

    private static JsonObject bookAndChapters(Store store, String bookCode) {
        JsonObject out = new JsonObject();
        JsonObject book = store.find("books", "bookCode", bookCode);
        out.addProperty("introduction", Store.s(book, "introduction"));
        out.addProperty("integral", Store.s(book, "integral"));
        List<JsonObject> chapters = new ArrayList<JsonObject>();
        for (JsonObject c : store.where("chapters", "bookCode", bookCode)) {
            JsonObject item = c.deepCopy();
            // The text is fetched one chapter at a time.
            item.remove("chapterContent");
            chapters.add(item);
        }
        out.add("chapters", StubServer.GSON.toJsonTree(chapters));
        return out;
    }

    /**
     * With a chapterCode: the chapter's text. With bookCode and userCode: whether the user may
     * read the book's paid chapters (result 1 bought, 0 not yet, -1 unknown user or book) and the
     * user's points.
     */
    private static JsonObject content(Store store, Request req) {
        JsonObject out = new JsonObject();
        if (!req.p("chapterCode").isEmpty()) {
            out.addProperty("chapterContent",
                    Store.s(store.find("chapters", "chapterCode", req.p("chapterCode")), "chapterContent"));
            return out;
        }
        JsonObject user = store.find("users", "userCode", req.p("userCode"));
        JsonObject book = store.find("books", "bookCode", req.p("bookCode"));
        out.addProperty("result", user == null || book == null ? "-1" : bought(store, req) ? "1" : "0");
        out.addProperty("userIntegral", Store.s(user, "integral"));
        return out;
    }

    private static boolean bought(Store store, Request req) {
        for (JsonObject p : store.where("bookPurchases", "userCode", req.p("userCode"))) {
            if (Store.s(p, "bookCode").equals(req.p("bookCode"))) {
                return true;
            }
        }
        return false;
    }

    /** Buys the book with the user's points: 1 done (or bought before), 0 too few points, -1 unknown user or book. */
    private static int buy(Store store, Request req) {
        synchronized (store) {
            JsonObject user = store.find("users", "userCode", req.p("userCode"));
            JsonObject book = store.find("books", "bookCode", req.p("bookCode"));
            if (user == null || book == null) {
                return -1;
            }
            if (bought(store, req)) {
                return 1;
            }
            long points = Store.num(user, "integral");
            long cost = Store.num(book, "integral");
            if (points < cost) {
                return 0;
            }
            user.addProperty("integral", points - cost);
            JsonObject purchase = new JsonObject();
            purchase.addProperty("userCode", req.p("userCode"));
            purchase.addProperty("bookCode", req.p("bookCode"));
            purchase.addProperty("integral", cost);
            store.add("bookPurchases", purchase);
            PersonalArea.spent(store, req.p("userCode"), "书读听", Store.s(book, "bookName"), "", cost);
            return 1;
        }
    }
}

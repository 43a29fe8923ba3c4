package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Words and literacy: the modules of a type (table "modules"), a column's words as summaries, one
 * word's card, the character search (table "words", WordDetail rows), and the points check before
 * a paid column's words are shown. A column's price is its INTEGRAL (table "columns"); what a user
 * paid is kept in table "integralDetails" and taken from the user's "integral".
 */
final class WordArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        server.route("getPhecmsModuleListToInterface", req -> store.where("modules", "MODULETYPEID", req.p("moduleType")));
        server.route("getPhecmsLiteracyListToInterface", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject w : column(store, req.p("columnId"))) {
                rows.add(summary(store, w));
            }
            JsonObject out = new JsonObject();
            out.add("rows", StubServer.GSON.toJsonTree(Store.page(rows, req.i("pageNumber", 1), req.i("pageSize", 10))));
            out.addProperty("total", rows.size());
            return out;
        });
        server.route("getPhecmsLiteracyByWordCodeToInterface", req -> {
            JsonObject w = store.find("words", "wordCode", req.p("wordCode"));
            return w == null ? "null" : card(store, w);
        });
        // The characters found, as an array; "[]" when none.
        server.route("getPhecmsLiteracyByWordToInterface", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject w : store.where("words", "word", req.p("word").trim())) {
                out.add(card(store, w));
            }
            return out;
        });
        // Without integralDetailType: whether the user may open the column, with the points; with
        // it: pay for the column, answered 1 paid (or paid before), 0 too few points, -1 retry.
        server.route("integralManager/isReadArticleToInterface", req -> req.p("integralDetailType").isEmpty()
                ? status(store, req) : pay(store, req));
    }

    /** The words of a column in their order. */
    private static List<JsonObject> column(Store store, String columnCode) {
        List<JsonObject> words = new ArrayList<JsonObject>(store.where("words", "columnsCode", columnCode));
        Collections.sort(words, (a, b) -> Long.compare(Store.num(a, "wordSort"), Store.num(b, "wordSort")));
        return words;
    }

    private static JsonObject summary(Store store, JsonObject w) {
        JsonObject s = new JsonObject();
        s.addProperty("WORDCODE", Store.s(w, "wordCode"));
        s.addProperty("WORD", Store.s(w, "word"));
        s.addProperty("WORDTYPE", Store.s(w, "wordType"));
        s.addProperty("WORDSORT", Store.num(w, "wordSort"));
        s.addProperty("COLUMNSCODE", Store.s(w, "columnsCode"));
        s.addProperty("COLUMNS_NAME", Store.s(store.find("columns", "COLUMNSCODE", Store.s(w, "columnsCode")), "COLUMNSNAME"));
        s.addProperty("WORDPRONUNCIATION1CODE", Store.s(w, "wordPronunciation1Code"));
        s.addProperty("WORDPRONUNCIATION2CODE", Store.s(w, "wordPronunciation2Code"));
        s.addProperty("CREATETIME", Store.num(w, "createTime"));
        s.addProperty("MODIFYTIME", Store.num(w, "modifyTime"));
        return s;
    }

    /** The word with the name of its column. */
    private static JsonObject card(Store store, JsonObject w) {
        JsonObject out = w.deepCopy();
        out.addProperty("channelName", Store.s(store.find("columns", "COLUMNSCODE", Store.s(w, "columnsCode")), "COLUMNSNAME"));
        return out;
    }

    private static JsonObject status(Store store, Request req) {
        String user = req.p("userCode");
        int spent = 0;
        boolean paid = false;
        for (JsonObject d : store.where("integralDetails", "userCode", user)) {
            spent += Store.num(d, "integral");
            paid |= Store.s(d, "columnCode").equals(req.p("columnCode"));
        }
        int price = price(store, req.p("columnCode"));
        JsonObject out = new JsonObject();
        out.addProperty("isRead", paid || price == 0 ? "1" : "0");
        out.addProperty("userIntegral", Store.s(store.find("users", "userCode", user), "integral"));
        out.addProperty("oldUseIntegral", String.valueOf(spent));
        out.addProperty("newUseIntegral", String.valueOf(price));
        return out;
    }

    private static int pay(Store store, Request req) {
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            String column = req.p("columnCode");
            if (u == null || store.find("columns", "COLUMNSCODE", column) == null) {
                return -1;
            }
            for (JsonObject d : store.where("integralDetails", "userCode", req.p("userCode"))) {
                if (Store.s(d, "columnCode").equals(column)) {
                    return 1;
                }
            }
            int price = price(store, column);
            long have = Store.num(u, "integral");
            if (have < price) {
                return 0;
            }
            u.addProperty("integral", have - price);
            JsonObject d = new JsonObject();
            d.addProperty("userCode", req.p("userCode"));
            d.addProperty("moduleType", req.p("moduleType"));
            d.addProperty("integralDetailType", req.p("integralDetailType"));
            d.addProperty("columnCode", column);
            d.addProperty("integral", price);
            d.addProperty("createTime", System.currentTimeMillis());
            store.add("integralDetails", d);
            return 1;
        }
    }

    private static int price(Store store, String columnCode) {
        return (int) Store.num(store.find("columns", "COLUMNSCODE", columnCode), "INTEGRAL");
    }
}

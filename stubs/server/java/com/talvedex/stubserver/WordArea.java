package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Words and literacy: a column's words as summaries, one word's card and the character search
 * (table "words", WordDetail rows; the columns are EduArea's, which also takes a paid column's
 * points).
 */
final class WordArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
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
}

package com.talvedex.stubserver;

import com.google.gson.JsonObject;

/**
 * The edu page (人民乐教): module types, modules, their columns and the audio articles of a
 * column (tables "eduModuleTypes", "modules", "columns", "eduArticles"), and paying a
 * column's points (INTEGRAL) from the user's "integral"; what was bought is kept in
 * "columnPurchases", each article view the player reports in "articleViews".
 */
final class EduArea implements Area {

    /** Bare-number answers: paid or bought before (or free), too few points or not bought, no such user. */
    static final int OK = 1, TOO_FEW = 0, RETRY = -1;

    @Override
    public void register(StubServer server, Store store) {
        server.route("getModuleTypeListToInterface", req -> store.all("eduModuleTypes"));
        // The modules of a type; without a type, all of them.
        server.route("getPhecmsModuleListToInterface", req -> req.p("moduleType").isEmpty()
                ? store.all("modules") : store.where("modules", "MODULETYPEID", req.p("moduleType")));
        server.route("getPhecmsColumnListToInterface", req -> store.where("columns", "MODULECODE", req.p("moduleCode")));
        // One page of a column's articles.
        server.route("getPhecmsContentListToInterface", req -> {
            JsonObject out = new JsonObject();
            out.add("rows", StubServer.GSON.toJsonTree(Store.page(store.where("eduArticles", "COLUMNSCODE", req.p("columnsCode")),
                    req.i("pageNumber", 1), req.i("pageSize", 40))));
            return out;
        });
        // An article's text; the player's variant names the reader, and that view is kept.
        server.route("getPhecmsContentInfoToInterface", req -> {
            if (!req.p("operationUserCode").isEmpty() || !req.p("moduleCode").isEmpty()) {
                JsonObject view = new JsonObject();
                for (String f : new String[] {"contentCode", "columnsCode", "moduleCode", "moduleTypeCode", "terminalOs", "operationUserCode"}) {
                    view.addProperty(f, req.p(f));
                }
                store.add("articleViews", view);
            }
            JsonObject a = store.find("eduArticles", "CONTENTCODE", req.p("contentCode"));
            JsonObject out = new JsonObject();
            out.addProperty("CONTENT", Store.s(a, "CONTENT"));
            return out;
        });
        // Four callers, three shapes: the player reading an article (articleCode) pays and wants
        // {result: 1 = play}; the word search (integralDetailType) pays and wants a bare number;
        // the sound list (01) only asks, as a bare number (1 bought or free, 0 not yet); the
        // column list (02) only asks and wants the points to show in its dialog.
        server.route("integralManager/isReadArticleToInterface", req -> {
            String user = req.p("userCode");
            String column = req.p("columnCode");
            if (!req.p("articleCode").isEmpty()) {
                JsonObject out = new JsonObject();
                out.addProperty("result", spend(store, user, column) == OK ? 1 : 0);
                return out;
            }
            if (!req.p("integralDetailType").isEmpty()) {
                return spend(store, user, column);
            }
            if ("01".equals(req.p("moduleType"))) {
                JsonObject c = store.find("columns", "COLUMNSCODE", column);
                return store.find("users", "userCode", user) == null || c == null ? RETRY
                        : Store.num(c, "INTEGRAL") == 0 || bought(store, user, column) ? OK : TOO_FEW;
            }
            JsonObject u = store.find("users", "userCode", user);
            long used = 0;
            for (JsonObject p : store.where("columnPurchases", "userCode", user)) {
                used += Store.num(p, "integral");
            }
            JsonObject out = new JsonObject();
            long price = Store.num(store.find("columns", "COLUMNSCODE", column), "INTEGRAL");
            out.addProperty("isRead", price == 0 || bought(store, user, column) ? "1" : "0");
            out.addProperty("userIntegral", String.valueOf(Store.num(u, "integral")));
            out.addProperty("oldUseIntegral", String.valueOf(used));
            out.addProperty("newUseIntegral", String.valueOf(price));
            return out;
        });
        server.route("integralManager/insertIntegralDetail", req -> spend(store, req.p("userCode"), req.p("columnCode")));
    }

    private static boolean bought(Store store, String user, String column) {
        for (JsonObject p : store.where("columnPurchases", "userCode", user)) {
            if (column.equals(Store.s(p, "columnCode"))) {
                return true;
            }
        }
        return false;
    }

    /** Pays the column's points once per user; a free or bought column costs nothing. */
    private static int spend(Store store, String user, String column) {
        JsonObject u = store.find("users", "userCode", user);
        JsonObject c = store.find("columns", "COLUMNSCODE", column);
        if (u == null || c == null) {
            return RETRY;
        }
        synchronized (store) {
            long cost = Store.num(c, "INTEGRAL");
            if (cost == 0 || bought(store, user, column)) {
                return OK;
            }
            if (Store.num(u, "integral") < cost) {
                return TOO_FEW;
            }
            u.addProperty("integral", Store.num(u, "integral") - cost);
            JsonObject p = new JsonObject();
            p.addProperty("userCode", user);
            p.addProperty("columnCode", column);
            p.addProperty("integral", cost);
            store.add("columnPurchases", p);
            PersonalArea.spent(store, user, Store.s(store.find("modules", "MODULECODE", Store.s(c, "MODULECODE")), "MODULENAME"),
                    Store.s(c, "COLUMNSNAME"), "", cost);
            return OK;
        }
    }
}

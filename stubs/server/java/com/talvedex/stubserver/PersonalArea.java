package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The personal centre's server side: points history (table "integralDetails"), VIP levels
 * ("vipLevels"), the daily sign-in that earns pp coins ("signIns"), feedback (the current topic
 * from "topics", reviewed advice from "advices"; what is posted waits for review), and the older
 * personal centre's profile edit and file upload (kept in "uploads").
 */
final class PersonalArea implements Area {

    /** pp coins a sign-in earns. */
    static final int SIGN_COIN = 5;

    @Override
    public void register(StubServer server, Store store) {
        server.route("integralManager/getIntegralDetailListToInterface", req -> integralDetails(store, req));
        server.route("vipLevelManager/getVipLevelListToInterface", req -> store.all("vipLevels"));
        server.route("getUserSignSituationToInterface", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject s : store.where("signIns", "userCode", req.p("userCode"))) {
                JsonObject row = new JsonObject();
                row.addProperty("signDate", Store.s(s, "signDate"));
                out.add(row);
            }
            return out;
        });
        server.route("daylySignToInterface", req -> sign(store, req.p("userCode")));
        server.route("topic/getTheOneTopic", req -> {
            List<JsonObject> topics = Store.newestFirst(store.all("topics"), "createTime");
            JsonObject out = new JsonObject();
            if (!topics.isEmpty()) {
                out.add("topic", topics.get(0));
            }
            return out;
        });
        server.route("advice/getAdvicePaginationToInterface", req -> advices(store, req));
        server.route("advice/addAdviceToInterface", req -> addAdvice(store, req));
        server.route("updateUserInfoInterface", req -> editOldProfile(store, req));
        server.route("uploadFileInterface", req -> {
            byte[] file = req.files.get("file");
            if (file == null || req.p("fileName").isEmpty()) {
                return result("0");
            }
            store.putFile("upload/" + req.p("fileName"), file);
            JsonObject row = new JsonObject();
            row.addProperty("path", "upload/" + req.p("fileName"));
            row.addProperty("size", file.length);
            store.add("uploads", row);
            return result("1");
        });
    }

    /** Puts points the user spent into the points history (a row of "integralDetails"). */
    static void spent(Store store, String userCode, String module, String column, String article, long points) {
        JsonObject d = new JsonObject();
        d.addProperty("INTEGRALDETAILCODE", store.newCode("integralDetails", "INTEGRALDETAILCODE", "I"));
        d.addProperty("userCode", userCode);
        d.addProperty("MODULENAME", module);
        d.addProperty("COLUMNNAME", column);
        d.addProperty("ARTICLENAME", article);
        d.addProperty("INTEGRALDETAILTYPE", "2");
        d.addProperty("TOTALINTEGRAL", String.valueOf(points));
        d.addProperty("REALINTEGRAL", String.valueOf(points));
        d.addProperty("DISCOUNT", "1");
        d.addProperty("createTime", System.currentTimeMillis());
        store.add("integralDetails", d);
    }

    /** One page of the user's points history, newest first. */
    private static List<JsonObject> integralDetails(Store store, Request req) {
        JsonObject u = store.find("users", "userCode", req.p("userCode"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        List<JsonObject> rows = Store.newestFirst(store.where("integralDetails", "userCode", req.p("userCode")), "createTime");
        for (JsonObject d : Store.page(rows, req.i("pageNumber", 1), req.i("pageSize", 20))) {
            JsonObject row = d.deepCopy();
            row.remove("userCode");
            row.remove("createTime");
            row.addProperty("INTEGRALDETAILCREATETIME", time(Store.num(d, "createTime")));
            row.addProperty("USERNAME", Store.s(u, "userName"));
            row.addProperty("USERREALNAME", Store.s(u, "userRealName"));
            out.add(row);
        }
        return out;
    }

    /** result 1 with the coins earned; -1 when the user signed today already; 0 for no user. */
    private static JsonObject sign(Store store, String userCode) {
        JsonObject out = new JsonObject();
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", userCode);
            if (u == null) {
                out.addProperty("result", 0);
                out.addProperty("ppCoin", 0);
                return out;
            }
            for (JsonObject s : store.where("signIns", "userCode", userCode)) {
                if (today.equals(Store.s(s, "signDate"))) {
                    out.addProperty("result", -1);
                    out.addProperty("ppCoin", 0);
                    return out;
                }
            }
            JsonObject s = new JsonObject();
            s.addProperty("userCode", userCode);
            s.addProperty("signDate", today);
            store.add("signIns", s);
            u.addProperty("ppCoin", Store.num(u, "ppCoin") + SIGN_COIN);
        }
        out.addProperty("result", 1);
        out.addProperty("ppCoin", SIGN_COIN);
        return out;
    }

    /** Reviewed advice (state 1), newest first, with the writer's name and the replies. */
    private static JsonObject advices(Store store, Request req) {
        List<JsonObject> shown = new ArrayList<JsonObject>();
        for (JsonObject a : Store.newestFirst(store.where("advices", "state", "1"), "createTime")) {
            JsonObject row = a.deepCopy();
            row.addProperty("createTime", time(Store.num(a, "createTime")));
            row.addProperty("userName", Store.s(store.find("users", "userCode", Store.s(a, "userCode")), "userRealName"));
            shown.add(row);
        }
        JsonObject out = new JsonObject();
        out.add("rows", StubServer.GSON.toJsonTree(Store.page(shown, req.i("pageNumber", 1), req.i("pageSize", 20))));
        out.addProperty("total", shown.size());
        return out;
    }

    /** A signed-in user's advice, kept unreviewed (state 0); empty advice or no user: result 0. */
    private static JsonObject addAdvice(Store store, Request req) {
        String content = req.p("adviceContent").trim();
        if (content.isEmpty() || store.find("users", "userCode", req.p("userCode")) == null) {
            return result("0");
        }
        JsonObject a = new JsonObject();
        a.addProperty("adviceCode", store.newCode("advices", "adviceCode", "A"));
        a.addProperty("userCode", req.p("userCode"));
        a.addProperty("adviceContent", content);
        a.addProperty("createTime", System.currentTimeMillis());
        a.addProperty("state", "0");
        store.add("advices", a);
        return result("1");
    }

    /** The older profile form (unit, job, description, phone, address, postcode) of a known user. */
    private static JsonObject editOldProfile(Store store, Request req) {
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userId"));
            if (u == null) {
                return result("0");
            }
            for (String f : new String[] {"user_unit", "job", "user_desc", "phone", "user_address", "postal_code"}) {
                u.addProperty(f, req.p(f));
            }
        }
        return result("1");
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    static JsonObject result(String result) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        return out;
    }
}

package com.talvedex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * What the pay screens ask before Alipay: the point packages on sale (table "integrals"), book
 * orders (kept in "orders", unpaid) and the contest's experts (table "experts"; contest entries
 * are EventArea's). Nothing here is ever marked paid: only Alipay's own notice could do that, and
 * Alipay can't be had.
 */
final class PayArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        server.route("integralManager/getIntegralListToInterface", req -> packages(store));
        server.route("order/insertOrderToInterface", req -> order(store, req));
        server.route("composition/getCompositionExpertListToInterface",
            req -> store.where("experts", "eventCode", req.p("eventCode")));
    }

    /** The packages whose sale period holds today (dates as yyyy-MM-dd; an empty end never ends). */
    private static List<JsonObject> packages(Store store) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject p : store.all("integrals")) {
            String end = Store.s(p, "endTime");
            if (Store.s(p, "startTime").compareTo(today) <= 0 && (end.isEmpty() || end.compareTo(today) >= 0)) {
                out.add(p);
            }
        }
        return out;
    }

    /** An order of the shop's books, each with a count, by a known user, with receiver, phone and address; answers its key. */
    private static JsonObject order(Store store, Request req) {
        JsonObject order;
        try {
            order = JsonParser.parseString(req.p("order")).getAsJsonObject();
        } catch (RuntimeException e) {
            return result("0");
        }
        boolean ok = store.find("users", "userCode", Store.s(order, "uID")) != null
            && !Store.s(order, "rcv").isEmpty() && !Store.s(order, "phn").isEmpty()
            && !Store.s(order, "addr").isEmpty() && order.has("cmdts") && order.get("cmdts").isJsonArray()
            && order.getAsJsonArray("cmdts").size() > 0;
        if (ok) {
            for (JsonElement c : order.getAsJsonArray("cmdts")) {
                ok &= store.find("commodities", "commodityCode", Store.s(c.getAsJsonObject(), "cmCode")) != null
                    && Store.num(c.getAsJsonObject(), "count") > 0;
            }
        }
        if (!ok) {
            return result("0");
        }
        synchronized (store) {
            order.addProperty("key", store.newCode("orders", "key", "DD"));
            order.addProperty("paid", "0");
            store.add("orders", order);
        }
        JsonObject out = result("1");
        out.addProperty("key", Store.s(order, "key"));
        return out;
    }

    private static JsonObject result(String value) {
        JsonObject out = new JsonObject();
        out.addProperty("result", value);
        return out;
    }
}

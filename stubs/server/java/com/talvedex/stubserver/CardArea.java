package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The picture cards (看图): categories ("cardCategories") with their cards ("cards", each with
 * its categoryCode and createTime), and the paid check. Reading the cards costs CARD_PRICE points
 * (less the user's VIP discount from "vipLevels") for CARD_DAYS days; a payment spends the points,
 * is kept in "cardPayments" and appears in the points history ("integralDetails").
 */
final class CardArea implements Area {

    static final int CARD_PRICE = 20;
    static final long CARD_DAYS = 30;

    @Override
    public void register(StubServer server, Store store) {
        // Every category with its card count and its first four cards (the list's thumbnails).
        server.route("cardCategory/getCategoryAndCardListToInterface", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : store.all("cardCategories")) {
                List<JsonObject> cards = cards(store, Store.s(c, "code"));
                JsonObject row = c.deepCopy();
                row.addProperty("cardCount", String.valueOf(cards.size()));
                row.add("cardList", StubServer.GSON.toJsonTree(cards.subList(0, Math.min(4, cards.size()))));
                out.add(row);
            }
            return out;
        });
        server.route("card/getCardListByCategoryToInterface", req -> {
            List<JsonObject> cards = cards(store, req.p("categoryCode"));
            JsonObject out = new JsonObject();
            out.add("rows", StubServer.GSON.toJsonTree(Store.page(cards, req.i("pageNumber", 1), req.i("pageSize", 30))));
            out.addProperty("total", cards.size());
            return out;
        });
        // The cards after (direction N) or before (P) the given card's createTime, in order.
        server.route("card/getShowCardListToInterface", req -> {
            long from;
            try {
                from = Long.parseLong(req.p("createTime"));
            } catch (NumberFormatException e) {
                from = 0;
            }
            boolean next = !"P".equals(req.p("direction"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject c : cards(store, req.p("categoryCode"))) {
                if (next ? Store.num(c, "createTime") > from : Store.num(c, "createTime") < from) {
                    out.add(c);
                }
            }
            if (!next) {
                Collections.reverse(out);
            }
            return out.subList(0, Math.min(out.size(), req.i("pageSize", 30)));
        });
        server.route("card/getIsPayedAndTimeLimitToInterface", req -> payState(store, req.p("userCode")));
        server.route("integralDetail/insertIntegralDetailToInterface", req -> pay(store, req.p("userCode")));
    }

    /** A category's cards, oldest first. */
    private static List<JsonObject> cards(Store store, String categoryCode) {
        List<JsonObject> out = Store.newestFirst(store.where("cards", "categoryCode", categoryCode), "createTime");
        Collections.reverse(out);
        return out;
    }

    /** result "1" while a payment is within its days, "0" when one is due, "-1" for no user. */
    private static JsonObject payState(Store store, String userCode) {
        JsonObject u = store.find("users", "userCode", userCode);
        JsonObject out = new JsonObject();
        if (u == null) {
            out.addProperty("result", "-1");
            return out;
        }
        long since = System.currentTimeMillis() - CARD_DAYS * 24 * 3600 * 1000;
        boolean paid = false;
        for (JsonObject p : store.where("cardPayments", "userCode", userCode)) {
            paid |= Store.num(p, "payTime") > since;
        }
        out.addProperty("result", paid ? "1" : "0");
        out.addProperty("userIntegral", String.valueOf(Store.num(u, "integral")));
        out.addProperty("oldUseIntegral", String.valueOf(CARD_PRICE));
        out.addProperty("newUseIntegral", String.valueOf(price(store, u)));
        return out;
    }

    /** Spends the price: result "1", or "0" when the points are too few (or no user). */
    private static JsonObject pay(Store store, String userCode) {
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", userCode);
            int price = u == null ? 0 : price(store, u);
            if (u == null || Store.num(u, "integral") < price) {
                return PersonalArea.result("0");
            }
            long now = System.currentTimeMillis();
            u.addProperty("integral", Store.num(u, "integral") - price);
            JsonObject p = new JsonObject();
            p.addProperty("userCode", userCode);
            p.addProperty("payTime", now);
            store.add("cardPayments", p);
            JsonObject d = new JsonObject();
            d.addProperty("INTEGRALDETAILCODE", store.newCode("integralDetails", "INTEGRALDETAILCODE", "I"));
            d.addProperty("userCode", userCode);
            d.addProperty("MODULENAME", "看图");
            d.addProperty("COLUMNNAME", "看图读物");
            d.addProperty("ARTICLENAME", CARD_DAYS + "天");
            d.addProperty("INTEGRALDETAILTYPE", "2");
            d.addProperty("TOTALINTEGRAL", String.valueOf(CARD_PRICE));
            d.addProperty("REALINTEGRAL", String.valueOf(price));
            d.addProperty("DISCOUNT", String.valueOf(discount(store, u)));
            d.addProperty("createTime", now);
            store.add("integralDetails", d);
        }
        return PersonalArea.result("1");
    }

    private static int price(Store store, JsonObject u) {
        return (int) Math.round(CARD_PRICE * discount(store, u));
    }

    /** The discount of the user's VIP level (1 without one). */
    private static double discount(Store store, JsonObject u) {
        JsonObject level = store.find("vipLevels", "VIPLEVEL", Store.s(u, "vipLevel"));
        return level == null ? 1 : Double.parseDouble(Store.s(level, "DISCOUNT"));
    }
}

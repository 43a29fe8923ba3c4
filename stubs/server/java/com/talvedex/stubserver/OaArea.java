package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The OA message server: message types ("oaFileTypes"), the organisation's address book (the
 * requester's school and its classes, from "orgs" and "users") and sending a message (kept in
 * "oaFiles" with its receivers' codes).
 */
final class OaArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        server.route("fileTypeManager/getFileTypeListToInterface", req -> store.all("oaFileTypes"));
        server.route("userManager/getOrgUserListToInterface", req -> {
            JsonObject out = new JsonObject();
            out.add("result", StubServer.GSON.toJsonTree(addressBook(store, req.p("userCode"))));
            return out;
        });
        server.route("fileManager/sendFileToInterface", req -> send(store, req));
    }

    /** The requester's school (its staff) and each of its classes, with their users but the requester. */
    private static List<JsonObject> addressBook(Store store, String userCode) {
        List<JsonObject> groups = new ArrayList<JsonObject>();
        JsonObject me = store.find("users", "userCode", userCode);
        JsonObject org = me == null ? null : store.find("orgs", "orgCode", Store.s(me, "orgCode"));
        if (org == null) {
            return groups;
        }
        String school = "4".equals(Store.s(org, "orgType")) ? Store.s(org, "orgCode") : Store.s(org, "parentCode");
        List<JsonObject> orgs = new ArrayList<JsonObject>(store.where("orgs", "orgCode", school));
        orgs.addAll(store.where("orgs", "parentCode", school));
        for (JsonObject o : orgs) {
            JsonArray users = new JsonArray();
            for (JsonObject u : store.where("users", "orgCode", Store.s(o, "orgCode"))) {
                if (!userCode.equals(Store.s(u, "userCode"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("code", Store.s(u, "userCode"));
                    row.addProperty("name", Store.s(u, "userRealName"));
                    row.addProperty("type", "2");
                    users.add(row);
                }
            }
            JsonObject g = new JsonObject();
            g.addProperty("code", Store.s(o, "orgCode"));
            g.addProperty("name", Store.s(o, "orgName"));
            g.addProperty("type", "1");
            g.add("users", users);
            groups.add(g);
        }
        return groups;
    }

    /** Keeps a message; "0" without a known sender, a title, a type or a known receiver. */
    private static JsonObject send(Store store, Request req) {
        JsonArray receivers = new JsonArray();
        try {
            for (JsonElement r : JsonParser.parseString(req.p("receiverCodeArr")).getAsJsonArray()) {
                String code = Store.s(r.getAsJsonObject(), "code");
                if (store.find("users", "userCode", code) != null) {
                    receivers.add(code);
                }
            }
        } catch (RuntimeException e) {
            return PersonalArea.result("0");
        }
        if (store.find("users", "userCode", req.p("senderCode")) == null || receivers.size() == 0
                || req.p("fileTitle").trim().isEmpty() || store.find("oaFileTypes", "categoryCode", req.p("categoryCode")) == null) {
            return PersonalArea.result("0");
        }
        JsonObject f = new JsonObject();
        f.addProperty("fileCode", store.newCode("oaFiles", "fileCode", "F"));
        f.addProperty("fileTitle", req.p("fileTitle"));
        f.addProperty("categoryCode", req.p("categoryCode"));
        f.addProperty("fileContent", req.p("fileContent"));
        f.addProperty("senderCode", req.p("senderCode"));
        f.add("receivers", receivers);
        f.addProperty("createTime", System.currentTimeMillis());
        store.add("oaFiles", f);
        return PersonalArea.result("1");
    }
}

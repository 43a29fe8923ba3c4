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
 * "oaFiles" with its receivers' codes). Each user's copy of a message ("oaBoxes": fileType R for
 * received, S for sent; isreceived, isreaded, iscollection, isdeleted 0/1, 2 = gone for good)
 * makes the boxes: inbox, sent, collected, deleted; the sender sees who got and read it. Inner
 * mails ("emails") are read by their sender and receivers, who collect them ("emailCollections").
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
        server.route("fileManager/getFileListToInterface", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            for (JsonObject box : boxes(store, req)) {
                box.addProperty("isreceived", 1);
                rows.add(message(store, box, false));
            }
            return Store.page(Store.newestFirst(rows, "createTime"), req.i("pageNumber", 1), req.i("pageSize", 10));
        });
        server.route("fileManager/updateFileStateToInterface", req -> {
            int changed = 0;
            for (String code : req.p("fileCodeArr").split(",")) {
                JsonObject box = box(store, code, req.p("userCode"));
                if (box != null && !req.p("isdeleted").isEmpty()) {
                    box.addProperty("isdeleted", req.i("isdeleted", 0));
                } else if (box != null && !req.p("iscollection").isEmpty()) {
                    box.addProperty("iscollection", req.i("iscollection", 0));
                }
                changed += box == null ? 0 : 1;
            }
            return PersonalArea.result(changed > 0 ? "1" : "0");
        });
        server.route("receiveFile/getUnreadFileNum", req -> {
            int unread = 0;
            for (JsonObject box : store.where("oaBoxes", "userCode", req.p("userCode"))) {
                unread += "R".equals(Store.s(box, "fileType")) && Store.num(box, "isreaded") == 0
                        && Store.num(box, "isdeleted") == 0 ? 1 : 0;
            }
            JsonObject out = new JsonObject();
            out.addProperty("result", unread);
            return out;
        });
        server.route("fileManager/getReceiversFeedbackToInterface", req -> {
            List<JsonObject> rows = new ArrayList<JsonObject>();
            JsonObject f = store.find("oaFiles", "fileCode", req.p("fileCode"));
            if (f != null && Store.s(f, "senderCode").equals(req.p("userCode"))) {
                for (JsonObject box : store.where("oaBoxes", "fileCode", req.p("fileCode"))) {
                    if ("R".equals(Store.s(box, "fileType")) && (req.p("isreaded").isEmpty() || req.p("isreaded").equals(Store.s(box, "isreaded")))
                            && (req.p("isreceived").isEmpty() || req.p("isreceived").equals(Store.s(box, "isreceived")))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("receiverName", Store.s(store.find("users", "userCode", Store.s(box, "userCode")), "userRealName"));
                        row.addProperty("isreaded", Store.s(box, "isreaded"));
                        row.addProperty("isreceived", Store.s(box, "isreceived"));
                        rows.add(row);
                    }
                }
            }
            return Store.page(rows, req.i("pageNumber", 1), req.i("pageSize", 10));
        });
        server.route("inneremail/getEmailDetailToInterface", req -> email(store, req));
        server.route("inneremailcollectionmanager/insertEmailCollectionToInterface", req -> collectEmail(store, req, 1));
        server.route("inneremailcollectionmanager/deleteEmailCollectionToInterface", req -> collectEmail(store, req, 0));
    }

    /** An inner mail ("emails") its sender or a receiver may read, or null. */
    private static JsonObject readableEmail(Store store, Request req) {
        JsonObject e = store.find("emails", "emailId", req.p("emailId"));
        return e != null && (Store.s(e, "senderCode").equals(req.p("userId")) || Store.list(e, "receivers").contains(req.p("userId"))) ? e : null;
    }

    /** An inner mail as the app reads it (EmailBean); {} for a mail the user can't read. */
    private static JsonObject email(Store store, Request req) {
        JsonObject e = readableEmail(store, req);
        JsonObject out = new JsonObject();
        if (e == null) {
            return out;
        }
        JsonArray receivers = new JsonArray();
        for (String code : Store.list(e, "receivers")) {
            JsonObject r = new JsonObject();
            r.addProperty("USERID", code);
            r.addProperty("USERNAME", Store.s(store.find("users", "userCode", code), "userRealName"));
            receivers.add(r);
        }
        out.addProperty("TITLE", Store.s(e, "title"));
        out.addProperty("EMAILCONTENT", Store.s(e, "content"));
        out.addProperty("SENDTIME", Store.num(e, "sendTime"));
        out.add("USERRECEIVELIST", receivers);
        out.add("ATTACHMENTLIST", e.has("attachments") ? e.getAsJsonArray("attachments") : new JsonArray());
        return out;
    }

    /** Collects (1) or un-collects (0) a readable mail for the user ("emailCollections"); "0" when nothing changes. */
    private static JsonObject collectEmail(Store store, Request req, int collected) {
        if (readableEmail(store, req) == null) {
            return PersonalArea.result("0");
        }
        synchronized (store) {
            for (JsonObject c : store.where("emailCollections", "emailId", req.p("emailId"))) {
                if (Store.s(c, "userId").equals(req.p("userId"))) {
                    boolean changes = Store.num(c, "collected") != collected;
                    c.addProperty("collected", collected);
                    return PersonalArea.result(changes ? "1" : "0");
                }
            }
            if (collected == 0) {
                return PersonalArea.result("0");
            }
            JsonObject c = new JsonObject();
            c.addProperty("emailId", req.p("emailId"));
            c.addProperty("userId", req.p("userId"));
            c.addProperty("sendReception", req.p("sendReception"));
            c.addProperty("collected", 1);
            store.add("emailCollections", c);
            return PersonalArea.result("1");
        }
    }

    /** The requester's copies in the box asked for: fileType R|S, or isdeleted=1, or iscollection=1. */
    private static List<JsonObject> boxes(Store store, Request req) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject box : store.where("oaBoxes", "userCode", req.p("userCode"))) {
            long deleted = Store.num(box, "isdeleted");
            boolean in = req.p("isdeleted").equals("1") ? deleted == 1
                    : deleted == 0 && (req.p("iscollection").equals("1") ? Store.num(box, "iscollection") == 1
                    : Store.s(box, "fileType").equals(req.p("fileType")));
            if (in) {
                out.add(box);
            }
        }
        return out;
    }

    private static JsonObject box(Store store, String fileCode, String userCode) {
        for (JsonObject box : store.where("oaBoxes", "fileCode", fileCode)) {
            if (Store.s(box, "userCode").equals(userCode) && Store.num(box, "isdeleted") < 2) {
                return box;
            }
        }
        return null;
    }

    /** A user's copy of a message as the app reads it (MessageBean); in full with its attachments. */
    private static JsonObject message(Store store, JsonObject box, boolean full) {
        JsonObject f = store.find("oaFiles", "fileCode", Store.s(box, "fileCode"));
        JsonObject sender = store.find("users", "userCode", Store.s(f, "senderCode"));
        StringBuilder receivers = new StringBuilder();
        for (String code : Store.list(f, "receivers")) {
            receivers.append(receivers.length() == 0 ? "" : ",").append(Store.s(store.find("users", "userCode", code), "userRealName"));
        }
        JsonObject m = new JsonObject();
        m.addProperty("fileCode", Store.s(f, "fileCode"));
        m.addProperty("fileTitle", Store.s(f, "fileTitle"));
        m.addProperty("fileContent", Store.s(f, "fileContent"));
        m.addProperty("createTime", Store.num(f, "createTime"));
        m.addProperty("senderId", Store.s(f, "senderCode"));
        m.addProperty("senderName", Store.s(sender, "userRealName"));
        m.addProperty("receiverNames", receivers.toString());
        m.addProperty("categoryCode", Store.s(f, "categoryCode"));
        m.addProperty("categoryName", Store.s(store.find("oaFileTypes", "categoryCode", Store.s(f, "categoryCode")), "categoryName"));
        m.addProperty("fileType", Store.s(box, "fileType"));
        m.addProperty("isreaded", Store.num(box, "isreaded"));
        m.addProperty("iscollection", Store.num(box, "iscollection"));
        JsonArray attachments = f.has("attachments") ? f.getAsJsonArray("attachments") : new JsonArray();
        m.addProperty("attachmentCount", attachments.size());
        if (full) {
            m.addProperty("Content", Store.s(f, "fileContent"));
            m.add("attachmentArr", attachments);
        }
        return m;
    }

    /** One message in full for its reader (fileManager/getFileInfoToInterface), which marks it read; {} when the user has no copy. */
    static JsonObject fileInfo(Store store, Request req) {
        JsonObject box = box(store, req.p("fileCode"), req.p("userCode"));
        if (box == null) {
            return new JsonObject();
        }
        box.addProperty("isreaded", 1);
        return message(store, box, true);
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
        store.add("oaBoxes", box(Store.s(f, "fileCode"), req.p("senderCode"), "S"));
        for (JsonElement r : receivers) {
            store.add("oaBoxes", box(Store.s(f, "fileCode"), r.getAsString(), "R"));
        }
        return PersonalArea.result("1");
    }

    private static JsonObject box(String fileCode, String userCode, String fileType) {
        JsonObject box = new JsonObject();
        box.addProperty("fileCode", fileCode);
        box.addProperty("userCode", userCode);
        box.addProperty("fileType", fileType);
        box.addProperty("isreaded", "S".equals(fileType) ? 1 : 0);
        box.addProperty("isreceived", "S".equals(fileType) ? 1 : 0);
        box.addProperty("iscollection", 0);
        box.addProperty("isdeleted", 0);
        return box;
    }
}

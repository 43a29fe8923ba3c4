package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Reading and writing kuaibo pushes and pushed news: read marks (table "reads": userCode,
 * fileExpandCode, time), my reading record, who in a class read a push, comments (table
 * "comments"), news praise, the older push list, OA message details (table "oaMessages") and
 * the pushes teachers write (added to "kuaibo", photos kept as uploads).
 */
final class KuaiboArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        // {result: 1} when the user has read the push, else 0.
        server.route("fileInfo/getFileIsRead", req -> result(read(store, req.p("userCode"), req.p("fileExpandCode")) != null ? "1" : "0"));
        // Marks the push read (once); 0 for an unknown user or push.
        server.route("fileInfo/insertMyFileRead", req -> {
            synchronized (store) {
                String user = req.p("userCode");
                String code = req.p("fileExpandCode");
                if (store.find("users", "userCode", user) == null || store.find("kuaibo", "fileExpandCode", code) == null) {
                    return result("0");
                }
                if (read(store, user, code) == null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userCode", user);
                    row.addProperty("fileExpandCode", code);
                    row.addProperty("time", String.valueOf(System.currentTimeMillis()));
                    store.add("reads", row);
                }
            }
            return result("1");
        });
        // The pushes the user read, last read first, one page: {rows: [...]}.
        server.route("fileInfo/getMyFileReadByUserCode", req -> {
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject r : Store.newestFirst(store.where("reads", "userCode", req.p("userCode")), "time")) {
                JsonObject k = store.find("kuaibo", "fileExpandCode", Store.s(r, "fileExpandCode"));
                if (k != null) {
                    out.add(k);
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("rows", StubServer.GSON.toJsonTree(Store.page(out, req.i("pageNumber", 1), req.i("pageSize", 10))));
            return reply;
        });
        // Each student of the class, with the push's expand code when they read it: {list: [...]}.
        server.route("fileInfo/queryReadDetailtoInterface", req -> {
            JsonObject org = store.find("orgs", "orgCode", req.p("classCode"));
            JsonArray list = new JsonArray();
            for (JsonObject u : store.where("users", "orgCode", req.p("classCode"))) {
                if ("9".equals(Store.s(u, "roleCode"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("userRealName", Store.s(u, "userRealName"));
                    row.addProperty("className", Store.s(org, "orgName"));
                    row.addProperty("fileExpandCode", read(store, Store.s(u, "userCode"), req.p("fexpandid")) != null ? req.p("fexpandid") : "");
                    list.add(row);
                }
            }
            if (list.size() == 0) {
                return "[]";
            }
            JsonObject reply = new JsonObject();
            reply.add("list", list);
            return reply;
        });
        // The pushes for the tags (sent after startTime, when given), one page taken newest first
        // and given oldest first (the list screen shows it from the end).
        server.route("fileInfo/getBatchFileListToInterface", req -> {
            Set<String> tags = PushListArea.tags(req.p("tags"));
            // The older stored-push list sends province, city and district each alone; the rows
            // are pushed to their joins (省市, 省市区).
            StringBuilder joined = new StringBuilder();
            for (String t : req.p("tags").split(",")) {
                tags.add(joined.append(t).toString());
            }
            long since = req.p("startTime").isEmpty() ? 0 : Long.parseLong(req.p("startTime"));
            List<JsonObject> out = new ArrayList<JsonObject>();
            for (JsonObject k : Store.newestFirst(store.all("kuaibo"), "createTime")) {
                if (PushListArea.reaches(k, tags) && Store.num(k, "createTime") > since) {
                    out.add(k);
                }
            }
            List<JsonObject> page = new ArrayList<JsonObject>(Store.page(out, req.i("pageNumber", 1), req.i("pageSize", 20)));
            Collections.reverse(page);
            return page;
        });
        // A comment on a push (articleCode = fileCode); empty text or an unknown push fails.
        server.route("article/addCommentForArticleToInterface", req -> {
            if (req.p("commentContent").trim().isEmpty() || store.find("kuaibo", "fileCode", req.p("articleCode")) == null) {
                return result("0");
            }
            JsonObject row = new JsonObject();
            for (String f : new String[] {"articleCode", "parentCode", "replyUserCode", "userCode", "commentContent"}) {
                row.addProperty(f, req.p(f));
            }
            row.addProperty("commentTime", String.valueOf(System.currentTimeMillis()));
            store.add("comments", row);
            return result("1");
        });
        // One more praise for the news item; the new count.
        server.route("newsInfo/updateNewsPraiseCountToInterface", req -> {
            synchronized (store) {
                JsonObject n = store.find("news", "newsCode", req.p("newsCode"));
                if (n == null) {
                    return result("0");
                }
                n.addProperty("praiseCount", String.valueOf(Store.num(n, "praiseCount") + 1));
                return result(Store.s(n, "praiseCount"));
            }
        });
        // A teacher's new push: kept in "kuaibo" for the tags sent, photos kept as uploads.
        server.route("kuaibo/insertFileArticleToInterface", req -> {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            if (u == null || "9".equals(Store.s(u, "roleCode")) || req.p("title").trim().isEmpty()) {
                return new StubServer.Reply(400, "text/plain", new byte[0]);
            }
            synchronized (store) {
                String n = store.newCode("kuaibo", "fileCode", "KB").substring(2);
                JsonObject row = new JsonObject();
                row.addProperty("fileCode", "KB" + n);
                row.addProperty("fileExpandCode", "KE" + n);
                JsonArray tags = new JsonArray();
                tags.add(req.p("tags"));
                row.add("tags", tags);
                row.addProperty("fileTitle", req.p("title"));
                row.addProperty("pushSummary", req.p("pushSummary"));
                row.addProperty("fileSummary", req.p("pushSummary"));
                row.addProperty("fileContent", req.p("content"));
                row.addProperty("inscribe", req.p("inscribe"));
                row.addProperty("author", req.p("author"));
                row.addProperty("creatorCode", req.p("userCode"));
                row.addProperty("creatorName", Store.s(u, "userRealName"));
                row.addProperty("createTime", String.valueOf(System.currentTimeMillis()));
                row.addProperty("htmlUrl", "");
                byte[] photo = req.files.get("photo");
                row.addProperty("thumbnailUrl", photo == null ? "" : "upload/kuaibo/KB" + n + ".jpg");
                if (photo != null) {
                    store.putFile("upload/kuaibo/KB" + n + ".jpg", photo);
                }
                row.addProperty("clickCount", "0");
                store.add("kuaibo", row);
            }
            return result("1");
        });
        // One OA message by its code (OAPushMsgBean); {} when there is none. With a user, that
        // user's copy of an OA box message (OaArea).
        server.route("fileManager/getFileInfoToInterface", req -> {
            if (!req.p("userCode").isEmpty()) {
                return OaArea.fileInfo(store, req);
            }
            JsonObject m = store.find("oaMessages", "messageId", req.p("fileCode"));
            return m == null ? new JsonObject() : m;
        });
    }

    private static JsonObject read(Store store, String user, String code) {
        for (JsonObject r : store.where("reads", "userCode", user)) {
            if (Store.s(r, "fileExpandCode").equals(code)) {
                return r;
            }
        }
        return null;
    }

    private static JsonObject result(String value) {
        JsonObject out = new JsonObject();
        out.addProperty("result", value);
        return out;
    }
}

package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Users: login (checked against table "users"), registration (also by a class's register number),
 * profile edits, password changes, user info with the head image upload, the classes of a teacher
 * with their read counts, the user agreement, and applying to join an organisation.
 */
final class UserArea implements Area {

    private static final String[] PROFILE = {"userName", "userRealName", "schoolName", "startSchoolYear",
        "birthYear", "birthMonth", "birthDay", "phone"};

    @Override
    public void register(StubServer server, Store store) {
        server.route("retailUserManager/userLoginToInterface", req -> login(store, req));
        server.route("retailUserManager/userRegToInterface", req -> register(store, req));
        server.route("retailUserManager/editUserInfoToInterface", req -> edit(store, req));
        server.route("showUserInfoToInterface", req -> info(store, req.p("userCode")));
        server.route("sofa/uploadUserHeadImageToInterface", req -> headImage(store, req));
        server.route("fileReadManager/readClass", req -> classes(store, req));
        server.route("retailUserManager/updateUserPassToInterface", req -> password(store, req));
        server.route("protocolManager/getProtocolToInterface", req -> protocol(store, req));
        // Organisations to join: "0" lists them all, else the children of the org.
        server.route("organizationManager/getOrgListToInterface", req -> "0".equals(req.p("orgCode"))
                ? store.all("orgs") : store.where("orgs", "parentCode", req.p("orgCode")));
        server.route("roleManager/getRoleListToInterface", req -> store.where("roles", "orgType",
                Store.s(store.find("orgs", "orgCode", req.p("orgCode")), "orgType")));
        server.route("organizationManager/applyOrganizationToInterface", req -> apply(store, req));
        server.route("retailUserManager/getClassByRegisterNumToInterface", req -> classByNumber(store, req.p("registerNum")));
        server.route("retailUserManager/studentRegToInterface", req -> registerStudent(store, req));
    }

    /** The old password must match; the new one is kept for the next login. */
    private static JsonObject password(Store store, Request req) {
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            if (u == null || !Store.s(u, "password").equals(req.p("oldPassword"))) {
                return result("0", "原密码错误");
            }
            if (req.p("newPassword").isEmpty()) {
                return result("0", "新密码不能为空");
            }
            u.addProperty("password", req.p("newPassword"));
        }
        return result("1", "");
    }

    /** With a userCode: that user agrees (protocolState 1); without: the agreement's text. */
    private static JsonObject protocol(Store store, Request req) {
        if (req.p("userCode").isEmpty()) {
            JsonObject out = new JsonObject();
            out.addProperty("protocolContent", Store.s(store.find("protocols", "protocolType", "user"), "protocolContent"));
            return out;
        }
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            if (u == null) {
                return result("0", "用户不存在");
            }
            u.addProperty("protocolState", "1");
        }
        return result("1", "");
    }

    /** Keeps the application; the org and role must exist and fit each other. */
    private static JsonObject apply(Store store, Request req) {
        JsonObject org = store.find("orgs", "orgCode", req.p("orgCode"));
        boolean roleFits = false;
        for (JsonObject role : store.where("roles", "orgType", Store.s(org, "orgType"))) {
            roleFits |= Store.s(role, "roleCode").equals(req.p("roleCode"));
        }
        if (store.find("users", "userCode", req.p("userCode")) == null || !roleFits) {
            return result("0", "申请失败");
        }
        JsonObject row = new JsonObject();
        for (String f : new String[] {"userCode", "orgCode", "roleCode"}) {
            row.addProperty(f, req.p(f));
        }
        row.addProperty("state", "0");
        store.add("applications", row);
        return result("1", "");
    }

    /** The administrative class that has the register number, with its school; {} when none. */
    private static JsonObject classByNumber(Store store, String registerNum) {
        JsonObject c = registerNum.isEmpty() ? null : store.find("orgs", "registerNum", registerNum);
        JsonObject out = new JsonObject();
        if (c != null) {
            JsonObject school = school(store, c);
            out.addProperty("classcode", Store.s(c, "orgCode"));
            out.addProperty("classname", Store.s(c, "orgName"));
            out.addProperty("cname", Store.s(c, "orgName"));
            out.addProperty("schcode", Store.s(school, "orgCode"));
            out.addProperty("schname", Store.s(school, "orgName"));
            out.addProperty("registerType", "0");
        }
        return out;
    }

    /** A parent account in the class, with the password 888888 and a new login name. */
    private static JsonObject registerStudent(Store store, Request req) {
        JsonObject c = store.find("orgs", "orgCode", req.p("classcode"));
        JsonObject out = new JsonObject();
        if (c == null || !"5".equals(Store.s(c, "orgType")) || req.p("name").isEmpty()) {
            out.addProperty("state", "0");
            return out;
        }
        synchronized (store) {
            JsonObject u = new JsonObject();
            String code = store.newCode("users", "userCode", "1000");
            u.addProperty("userCode", code);
            u.addProperty("userName", "s" + Store.s(c, "registerNum") + code.substring(1));
            u.addProperty("password", "888888");
            u.addProperty("userRealName", req.p("name"));
            u.addProperty("phone", req.p("phone"));
            u.addProperty("sex", req.p("sex"));
            u.addProperty("roleCode", "9");
            u.addProperty("roleName", "家长");
            u.addProperty("orgCode", Store.s(c, "orgCode"));
            u.addProperty("ppCoin", 0);
            u.addProperty("integral", 0);
            store.add("users", u);
            out.addProperty("state", "1");
            out.addProperty("user_name", Store.s(u, "userName"));
        }
        return out;
    }

    private static JsonObject login(Store store, Request req) {
        JsonObject u = store.find("users", "userName", req.p("userName"));
        JsonObject out = new JsonObject();
        if (u == null || !Store.s(u, "password").equals(req.p("password"))) {
            out.addProperty("loginState", "0");
            out.addProperty("errMsg", "用户名或密码错误");
            return out;
        }
        JsonObject org = store.find("orgs", "orgCode", Store.s(u, "orgCode"));
        JsonObject school = school(store, org);
        JsonObject district = store.find("regions", "locationId", Store.s(school, "locationId"));
        JsonObject city = store.find("regions", "locationId", Store.s(district, "parentId"));
        JsonObject province = store.find("regions", "locationId", Store.s(city, "parentId"));
        String schoolName = schoolName(store, u);
        out.addProperty("loginState", "1");
        out.addProperty("errMsg", "");
        out.addProperty("userCode", Store.s(u, "userCode"));
        // The app reads this key with its trailing space.
        out.addProperty("userNum ", Store.s(u, "userNum"));
        out.addProperty("userName", Store.s(u, "userName"));
        out.addProperty("userRealName", Store.s(u, "userRealName"));
        out.addProperty("protocolState", first(Store.s(u, "protocolState"), "1"));
        out.addProperty("joinOrgState", org == null ? "0" : "1");
        out.addProperty("roleCode", Store.s(u, "roleCode"));
        out.addProperty("roleName", Store.s(u, "roleName"));
        out.addProperty("orgCode", Store.s(u, "orgCode"));
        out.addProperty("orgName", first(Store.s(org, "orgName"), schoolName));
        out.addProperty("schoolName", schoolName);
        out.addProperty("zxSchoolName", Store.s(school, "zxSchoolName"));
        out.addProperty("provinceName", first(Store.s(province, "locationName"), Store.s(u, "province")));
        out.addProperty("cityName", first(Store.s(city, "locationName"), Store.s(u, "city")));
        out.addProperty("districtName", first(Store.s(district, "locationName"), Store.s(u, "district")));
        return out;
    }

    /** A new parent account; the school is joined when its name is found in the district. */
    private static JsonObject register(Store store, Request req) {
        String name = req.p("userName");
        synchronized (store) {
            String error = name.isEmpty() || req.p("userPass").isEmpty() ? "用户名和密码不能为空"
                    : store.find("users", "userName", name) != null ? "该用户名已被注册" : null;
            if (error != null) {
                return result("0", error);
            }
            JsonObject u = new JsonObject();
            u.addProperty("userCode", store.newCode("users", "userCode", "1000"));
            u.addProperty("password", req.p("userPass"));
            for (String f : new String[] {"userName", "userRealName", "province", "city", "district", "schoolName",
                    "startSchoolYear", "birthYear", "birthMonth", "birthDay", "phone"}) {
                u.addProperty(f, req.p(f));
            }
            u.addProperty("roleCode", "9");
            u.addProperty("roleName", "家长");
            String orgCode = "";
            for (JsonObject s : store.where("orgs", "orgName", req.p("schoolName"))) {
                JsonObject district = store.find("regions", "locationId", Store.s(s, "locationId"));
                if ("4".equals(Store.s(s, "orgType")) && Store.s(district, "locationName").equals(req.p("district"))) {
                    orgCode = Store.s(s, "orgCode");
                }
            }
            u.addProperty("orgCode", orgCode);
            u.addProperty("ppCoin", 0);
            u.addProperty("integral", 0);
            store.add("users", u);
        }
        return result("1", "");
    }

    private static JsonObject edit(Store store, Request req) {
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            JsonObject sameName = store.find("users", "userName", req.p("userName"));
            if (u == null || req.p("userName").isEmpty() || (sameName != null && sameName != u)) {
                return result("0", "修改失败");
            }
            for (String f : PROFILE) {
                u.addProperty(f, req.p(f));
            }
        }
        return result("1", "");
    }

    /** Coins, points and head image, with the profile; "" for an unknown user. */
    private static Object info(Store store, String userCode) {
        JsonObject u = store.find("users", "userCode", userCode);
        if (u == null) {
            return "";
        }
        JsonObject out = new JsonObject();
        out.addProperty("ppCoin", Store.num(u, "ppCoin"));
        out.addProperty("integral", Store.num(u, "integral"));
        out.addProperty("userHeadImage", Store.s(u, "userHeadImage"));
        for (String f : PROFILE) {
            out.addProperty(f, Store.s(u, f));
        }
        out.addProperty("schoolName", schoolName(store, u));
        return out;
    }

    /** Keeps the uploaded image; it is then served at the path given as userHeadImage. */
    private static JsonObject headImage(Store store, Request req) {
        byte[] image = req.files.get("userHeadImage");
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            if (u == null || image == null) {
                return result("0", "上传失败");
            }
            String path = "upload/head/" + Store.s(u, "userCode") + ".jpg";
            store.putFile(path, image);
            u.addProperty("userHeadImage", path);
        }
        return result("1", "");
    }

    /**
     * A teacher's classes (role 8: the user's classCodes; role 7: every class of the school) with
     * how many of their students read the push fileCode, and the school's totals.
     */
    private static JsonObject classes(Store store, Request req) {
        JsonObject u = store.find("users", "userCode", req.p("userCode"));
        JsonObject school = school(store, store.find("orgs", "orgCode", req.p("orgCode")));
        List<JsonObject> classes = new ArrayList<JsonObject>();
        if ("8".equals(req.p("roleCode")) && u != null) {
            for (String code : Store.list(u, "classCodes")) {
                classes.addAll(store.where("orgs", "orgCode", code));
            }
        } else if ("7".equals(req.p("roleCode")) && school != null) {
            classes.addAll(store.where("orgs", "parentCode", Store.s(school, "orgCode")));
        }
        Set<String> readers = new HashSet<String>();
        for (JsonObject read : store.where("reads", "fileExpandCode", req.p("fileCode"))) {
            readers.add(Store.s(read, "userCode"));
        }
        JsonArray names = new JsonArray();
        int stusAll = 0;
        int stusRea = 0;
        for (JsonObject c : classes) {
            int all = 0;
            int read = 0;
            for (JsonObject student : store.where("users", "orgCode", Store.s(c, "orgCode"))) {
                if ("9".equals(Store.s(student, "roleCode"))) {
                    all++;
                    read += readers.contains(Store.s(student, "userCode")) ? 1 : 0;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("org_code", Store.s(c, "orgCode"));
            row.addProperty("org_name", Store.s(c, "orgName"));
            row.addProperty("readCount", read);
            row.addProperty("classCount", all);
            names.add(row);
            stusAll += all;
            stusRea += read;
        }
        int teasAll = 0;
        int teasRea = 0;
        for (JsonObject t : school == null ? new ArrayList<JsonObject>() : store.where("users", "orgCode", Store.s(school, "orgCode"))) {
            if ("7".equals(Store.s(t, "roleCode")) || "8".equals(Store.s(t, "roleCode"))) {
                teasAll++;
                teasRea += readers.contains(Store.s(t, "userCode")) ? 1 : 0;
            }
        }
        JsonObject counts = new JsonObject();
        counts.addProperty("teasAll", teasAll);
        counts.addProperty("teasRea", teasRea);
        counts.addProperty("stusAll", stusAll);
        counts.addProperty("stusRea", stusRea);
        JsonArray countList = new JsonArray();
        countList.add(counts);
        JsonObject out = new JsonObject();
        out.add("classNameArray", names);
        out.add("classReadCount", countList);
        return out;
    }

    /** The school of an org: the org itself, or for a class its parent. */
    private static JsonObject school(Store store, JsonObject org) {
        return org != null && "5".equals(Store.s(org, "orgType"))
                ? store.find("orgs", "orgCode", Store.s(org, "parentCode")) : org;
    }

    /** The school the user gave, else the one of the user's org. */
    private static String schoolName(Store store, JsonObject u) {
        return first(Store.s(u, "schoolName"), Store.s(school(store, store.find("orgs", "orgCode", Store.s(u, "orgCode"))), "orgName"));
    }

    private static String first(String a, String b) {
        return a.isEmpty() ? b : a;
    }

    private static JsonObject result(String result, String errMsg) {
        JsonObject out = new JsonObject();
        out.addProperty("result", result);
        out.addProperty("errMsg", errMsg);
        return out;
    }
}

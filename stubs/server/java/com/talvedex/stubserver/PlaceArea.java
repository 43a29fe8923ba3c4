package com.talvedex.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/** Provinces, cities and districts, the schools and classes in them, and an org's level. */
final class PlaceArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        // No pid: the provinces; else the children of that province or city.
        server.route("city/list", req -> store.where("regions", "parentId", req.p("pid").isEmpty() ? "0" : req.p("pid")));
        server.route("organizationManager/getSchoolList", req -> schools(store, req));
        server.route("organizationManager/getClassList", req -> {
            List<JsonObject> classes = new ArrayList<JsonObject>();
            for (JsonObject org : store.where("orgs", "parentCode", req.p("schoolCode"))) {
                if ("5".equals(Store.s(org, "orgType"))) {
                    classes.add(org);
                }
            }
            return classes;
        });
        // The org's level for push scope: 1 national, 2 city, 3 district, 4 school (classes too).
        server.route("userInfo/getUserTag", req -> {
            JsonObject org = store.find("orgs", "orgCode", req.p("orgCode"));
            if (org == null) {
                return "[]";
            }
            JsonObject tag = new JsonObject();
            tag.addProperty("orgTypeCode", Math.min(Integer.parseInt(Store.s(org, "orgType")), 4));
            return tag;
        });
    }

    /** Schools in the most specific region given (district, else city, else province; none: all). */
    private static List<JsonObject> schools(Store store, Request req) {
        String region = !req.p("districtCode").isEmpty() ? req.p("districtCode")
                : !req.p("cityCode").isEmpty() ? req.p("cityCode") : req.p("provinceCode");
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject org : store.where("orgs", "orgType", "4")) {
            if (region.isEmpty() || within(store, Store.s(org, "locationId"), region)) {
                out.add(org);
            }
        }
        return out;
    }

    /** Whether the region or one of its parents has the given id. */
    static boolean within(Store store, String locationId, String ancestor) {
        for (JsonObject r = store.find("regions", "locationId", locationId); r != null;
                r = store.find("regions", "locationId", Store.s(r, "parentId"))) {
            if (Store.s(r, "locationId").equals(ancestor)) {
                return true;
            }
        }
        return false;
    }
}

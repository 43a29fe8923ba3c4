/*
 * Serves the events part of the stub server from the shared Store: register maps each route to a
 * lambda or a private helper, and every helper reads and writes Store tables by field value. An
 * exam runs in order: papers lists an event's papers, paper gives one paper with its topics, score
 * keeps each submitted score and says whether a draw is open, and draw hands out at most one prize
 * per user and paper. The daily question hides its answer until answer() checks a reply, and the
 * composition contest serves four HTML pages from the newest contest row. Writes that must read
 * and then change shared rows (draws, exam class, points) do so inside synchronized (store).
 */
package com.talvedex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * Events: exam events (table "examEvents") with their papers and topics ("examPapers"), the
 * scores the app sends ("examScores"), the lucky draw over the prizes of a paper ("examAwards",
 * drawn ones kept in "examDraws") and the exam class a user chooses (kept on the user); the daily
 * question ("questions", answers kept in "questionAnswers"); the composition contest
 * ("compositionEvents", its pages and expert advice "compositionAdvices", entries kept unpaid in
 * "compositionEntries").
 */
final class EventArea implements Area {

    /**
     * Each entry is a route suffix, a field of the contest row that holds that page's text, and,
     * by position, the index of its title in contestPage.
     */
    private static final String[] PAGES = {"intro", "demand", "form", "expert"};

    /**
     * Each route's path is looked up by StubServer.route; a handler returns either a JSON object,
     * a list or an empty string ("" when the thing asked for is not found).
     */
    @Override
    public void register(StubServer server, Store store) {
        // Events still open, or with isHistory=1 those that have ended.
        server.route("examEventsSubjectManager/getExamEventsSubjectToInterface", req -> {
            boolean history = "1".equals(req.p("isHistory"));
            List<JsonObject> events = new ArrayList<JsonObject>();
            for (JsonObject e : store.all("examEvents")) {
                // The comparison groups as (ended) == history: an event whose ENDTIME has passed
                // is listed only when isHistory is 1, one still open only when it is not.
                if (Store.num(e, "ENDTIME") < System.currentTimeMillis() == history) {
                    events.add(e);
                }
            }
            JsonObject out = new JsonObject();
            out.add("result", StubServer.GSON.toJsonTree(events));
            return out;
        });
        server.route("examExaminationPaperManager/getExamExaminationPaperToInterface", req -> papers(store, req));
        server.route("exam/getExamPapersAndUserAnswerInfoToInterface", req -> paper(store, req));
        server.route("exam/insertExamScoreToInterface", req -> score(store, req));
        server.route("exam/insertUserPassAwardInfoToInterface", req -> draw(store, req));
        server.route("retailusermanager/updateUserExamRoleToInterface", req -> examRole(store, req));
        server.route("question/getTodayQuestion", req -> {
            JsonObject q = todayQuestion(store);
            if (q == null) {
                return "";
            }
            // The copy is trimmed so the stored row keeps the answer that answer() later checks
            // and returns.
            JsonObject out = q.deepCopy();
            out.remove("answer");
            out.remove("answerMsg");
            return out;
        });
        server.route("question/sumbitUserAnswer", req -> answer(store, req));
        server.route("composition/getCompositionEventToInterface", req -> {
            JsonObject e = contest(store);
            JsonObject out = new JsonObject();
            for (String f : new String[] {"eventCode", "simpleIntro", "entryFee"}) {
                out.addProperty(f, Store.s(e, f));
            }
            return out;
        });
        // The loop variable is effectively final, so each lambda keeps its own page and serves
        // that page's field.
        for (String page : PAGES) {
            server.route("view/front/compositions/writing_contest_" + page, req -> contestPage(store, page));
        }
        server.route("composition/getCompositionAdviceListToInterface",
                req -> Store.newestFirst(store.where("compositionAdvices", "eventCode", req.p("eventCode")), "createTime"));
        server.route("composition/insertCompositionUserToInterface", req -> join(store, req));
    }

    /**
     * The papers of an event with the user's score ("" = not taken), the cities of the user's
     * province for choosing an exam class, and flag "0" once the user has chosen one.
     */
    private static JsonObject papers(Store store, Request req) {
        JsonObject user = store.find("users", "userCode", req.p("userId"));
        JsonArray papers = new JsonArray();
        for (JsonObject p : store.where("examPapers", "subjectCode", req.p("subjectId"))) {
            JsonObject row = p.deepCopy();
            // The listing drops the topics and the pass mark; the full paper with both comes from
            // paper().
            row.remove("paperTopics");
            row.remove("passScores");
            // lastScore returns the newest kept score, so a retaken paper shows its latest result,
            // not its best.
            JsonObject last = lastScore(store, req.p("userId"), Store.s(p, "EXAMINATION_PAPER_CODE"));
            row.addProperty("SCORE", Store.s(last, "scores"));
            row.addProperty("USER_ID", Store.num(user, "userNum"));
            row.addProperty("USER_NAME_CN", Store.s(user, "userRealName"));
            papers.add(row);
        }
        JsonObject province = province(store, user);
        JsonObject out = new JsonObject();
        out.add("papers", papers);
        out.add("citys", StubServer.GSON.toJsonTree(store.where("regions", "parentId", Store.s(province, "locationId"))));
        // "1" means the user has no examRole yet and must choose an exam class; examRole() sets
        // it.
        out.addProperty("flag", Store.s(user, "examRole").isEmpty() ? "1" : "0");
        out.addProperty("provinceCode", Store.s(province, "locationId"));
        out.addProperty("provinceName", Store.s(province, "locationName"));
        return out;
    }

    /** The province of the user's exam class, else of the user's org, else the first one. */
    private static JsonObject province(Store store, JsonObject user) {
        // examRole() stores the province by name, so a user who chose an exam class is matched
        // through the region's locationName.
        JsonObject byName = store.find("regions", "locationName", Store.s(user, "examProvince"));
        if (byName != null) {
            return byName;
        }
        JsonObject org = store.find("orgs", "orgCode", Store.s(user, "orgCode"));
        // An org without a locationId falls back one level to its parent org only; a grandparent
        // is never tried.
        if (org != null && Store.s(org, "locationId").isEmpty()) {
            org = store.find("orgs", "orgCode", Store.s(org, "parentCode"));
        }
        JsonObject r = store.find("regions", "locationId", Store.s(org, "locationId"));
        // Walks up parentId links until a region whose parent is "0", a top-level region: for
        // example a district leads to its city, then to the city's province.
        while (r != null && !"0".equals(Store.s(r, "parentId"))) {
            r = store.find("regions", "locationId", Store.s(r, "parentId"));
        }
        // With no usable region, the first top-level region the store finds is taken.
        return r != null ? r : store.find("regions", "parentId", "0");
    }

    /** A paper with its topics and answers, and the user's last score and draw for it. */
    private static Object paper(Store store, Request req) {
        JsonObject p = store.find("examPapers", "EXAMINATION_PAPER_CODE", req.p("paperCode"));
        if (p == null) {
            return "";
        }
        JsonObject last = lastScore(store, req.p("userCode"), req.p("paperCode"));
        JsonObject exam = new JsonObject();
        exam.addProperty("paperCode", Store.s(p, "EXAMINATION_PAPER_CODE"));
        exam.addProperty("paperScore", Store.s(p, "EXAMINATION_PAPER_SCORE"));
        exam.addProperty("passScores", Store.num(p, "passScores"));
        exam.addProperty("scores", Store.num(last, "scores"));
        exam.addProperty("timingTime", Store.s(last, "timingTime"));
        JsonObject drawn = drawOf(store, req.p("userCode"), req.p("paperCode"));
        for (String f : new String[] {"drawResult", "awardContent", "awardNum", "drawTime", "isreceive"}) {
            exam.addProperty(f, Store.s(drawn, f));
        }
        // The topics go out as stored, with their answers, since the app scores the paper itself
        // and sends the result to score().
        exam.add("paperTopics", p.get("paperTopics"));
        JsonArray papers = new JsonArray();
        papers.add(exam);
        JsonObject out = new JsonObject();
        out.add("papers", papers);
        return out;
    }

    /**
     * Keeps a score; canDraw 1 when the paper has prizes, the score passes and the user has not
     * drawn for it yet, else 2.
     */
    private static JsonObject score(Store store, Request req) {
        JsonObject p = store.find("examPapers", "EXAMINATION_PAPER_CODE", req.p("examinationPaperCode"));
        JsonObject user = store.find("users", "userCode", req.p("userId"));
        // The fallback -1 fails the range check below, so a request without a score is refused
        // with result 0.
        int scores = req.i("scores", -1);
        JsonObject out = new JsonObject();
        // A score must lie from 0 up to the paper's full score; with EXAMINATION_PAPER_SCORE 100,
        // a score of 101 or -1 gives result 0 and nothing is kept.
        if (p == null || user == null || scores < 0 || scores > Store.num(p, "EXAMINATION_PAPER_SCORE")) {
            out.addProperty("result", 0);
            return out;
        }
        JsonObject row = new JsonObject();
        row.addProperty("userCode", req.p("userId"));
        row.addProperty("paperCode", req.p("examinationPaperCode"));
        row.addProperty("subjectCode", req.p("subjectCode"));
        row.addProperty("scores", scores);
        row.addProperty("timingTime", req.p("timingTime"));
        row.addProperty("joinWay", req.p("joinWay"));
        // Every accepted submission adds a row, so retakes pile up and lastScore picks the one
        // added last.
        store.add("examScores", row);
        // For example isAward 1, passScores 60, a score of 75 and no draw yet give canDraw 1; a
        // score of 59, or a draw already made, gives 2.
        boolean canDraw = Store.num(p, "isAward") == 1 && scores >= Store.num(p, "passScores")
                && drawOf(store, req.p("userId"), req.p("examinationPaperCode")) == null;
        out.addProperty("result", 1);
        out.addProperty("canDraw", canDraw ? 1 : 2);
        return out;
    }

    /**
     * The draw of a user who passed the paper: the next prize left wins ("1"), none left loses
     * ("0"). One draw per user and paper; asking again answers the same draw.
     */
    private static JsonObject draw(Store store, Request req) {
        String user = req.p("userCode");
        String paperCode = req.p("paperCode");
        JsonObject p = store.find("examPapers", "EXAMINATION_PAPER_CODE", paperCode);
        JsonObject last = lastScore(store, user, paperCode);
        JsonObject out = new JsonObject();
        // The check uses the last score, not the best: a user who scored 80 and then 50 on a paper
        // passed at 60 gets result 0.
        if (p == null || last == null || Store.num(last, "scores") < Store.num(p, "passScores")) {
            out.addProperty("result", 0);
            return out;
        }
        JsonObject drawn;
        // The lookup and the add happen under one lock, so two requests for one user and paper
        // cannot both make a draw, and two users cannot be given the same prize.
        synchronized (store) {
            drawn = drawOf(store, user, paperCode);
            if (drawn == null) {
                // The award numbers already handed out for this paper, so each prize row is won at
                // most once.
                HashSet<String> given = new HashSet<String>();
                for (JsonObject d : store.where("examDraws", "paperCode", paperCode)) {
                    given.add(Store.s(d, "awardNum"));
                }
                JsonObject prize = null;
                for (JsonObject a : store.where("examAwards", "paperCode", paperCode)) {
                    // Keeps the first free prize in table order; the loop goes on but never
                    // replaces it.
                    if (prize == null && !given.contains(Store.s(a, "awardNum"))) {
                        prize = a;
                    }
                }
                drawn = new JsonObject();
                drawn.addProperty("userCode", user);
                drawn.addProperty("paperCode", paperCode);
                drawn.addProperty("drawResult", prize == null ? "0" : "1");
                drawn.addProperty("awardContent", Store.s(prize, "awardContent"));
                drawn.addProperty("awardNum", Store.s(prize, "awardNum"));
                drawn.addProperty("drawTime", String.valueOf(System.currentTimeMillis()));
                drawn.addProperty("isreceive", "0");
                store.add("examDraws", drawn);
            }
        }
        // The reply is a copy, so adding result does not change the kept draw, which a repeated
        // request answers again.
        out = drawn.deepCopy();
        out.addProperty("result", 1);
        return out;
    }

    /** Keeps the exam class and role the user chose; "0" for an unknown user or a missing school or class. */
    private static JsonObject examRole(Store store, Request req) {
        JsonObject out = new JsonObject();
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            // The role must be 1, 2 or 3 and both school and class must be given; otherwise
            // nothing on the user changes.
            boolean ok = u != null && Arrays.asList("1", "2", "3").contains(req.p("examRole"))
                    && !req.p("schoolName").isEmpty() && !req.p("tempClassName").isEmpty();
            if (ok) {
                u.addProperty("examRole", req.p("examRole"));
                u.addProperty("examProvince", req.p("province"));
                u.addProperty("examCity", req.p("city"));
                u.addProperty("examDistrict", req.p("district"));
                u.addProperty("examSchoolName", req.p("schoolName"));
                u.addProperty("examClassName", req.p("tempClassName"));
                u.addProperty("examOrgCode", req.p("organizationCode"));
            }
            out.addProperty("result", ok ? "1" : "0");
        }
        return out;
    }

    /** The newest question whose day has come. */
    private static JsonObject todayQuestion(Store store) {
        // ISO form, year-month-day, so comparing day strings of the same form orders them as
        // dates.
        String today = LocalDate.now().toString();
        JsonObject found = null;
        for (JsonObject q : store.all("questions")) {
            // Skips days still to come and keeps the greatest day so far, so the newest question
            // whose day has arrived wins.
            if (Store.s(q, "day").compareTo(today) <= 0 && (found == null || Store.s(q, "day").compareTo(Store.s(found, "day")) > 0)) {
                found = q;
            }
        }
        return found;
    }

    /**
     * Keeps an answer and gives the right answer with its explanation; a signed-in user who
     * answered right gets points. "" for an unknown question.
     */
    private static Object answer(Store store, Request req) {
        JsonObject q = store.find("questions", "questionCode", req.p("questionCode"));
        if (q == null) {
            return "";
        }
        // Both answers are compared as sets of comma-separated parts, so order and repeats do not
        // matter: "B,A" matches "A,B".
        boolean right = new HashSet<String>(Arrays.asList(req.p("userAnswer").split(",")))
                .equals(new HashSet<String>(Arrays.asList(Store.s(q, "answer").split(","))));
        JsonObject row = new JsonObject();
        for (String f : new String[] {"userCode", "questionCode", "userAnswer", "answerWay"}) {
            row.addProperty(f, req.p(f));
        }
        row.addProperty("right", right);
        // The answer is kept whether right or wrong and whether or not the user is known; only the
        // points depend on both.
        store.add("questionAnswers", row);
        synchronized (store) {
            JsonObject u = store.find("users", "userCode", req.p("userCode"));
            if (u != null && right) {
                // A right answer adds 2 points to the user's integral, read and written under the
                // lock.
                u.addProperty("integral", Store.num(u, "integral") + 2);
            }
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", right ? "1" : "0");
        out.addProperty("answer", Store.s(q, "answer"));
        out.addProperty("answerMsg", Store.s(q, "answerMsg"));
        return out;
    }

    /** The contest open now: the newest one that has begun. */
    private static JsonObject contest(Store store) {
        List<JsonObject> begun = new ArrayList<JsonObject>();
        for (JsonObject e : store.all("compositionEvents")) {
            // Contests whose beginTime is still ahead are left out; the newest of the rest is the
            // open one, or null when none has begun.
            if (Store.num(e, "beginTime") <= System.currentTimeMillis()) {
                begun.add(e);
            }
        }
        List<JsonObject> newest = Store.newestFirst(begun, "beginTime");
        return newest.isEmpty() ? null : newest.get(0);
    }

    /** One page of the contest (intro, demand, form, expert) from its row. */
    private static StubServer.Reply contestPage(Store store, String page) {
        String[] titles = {"竞赛介绍", "竞赛要求", "评审形式", "专家指导区"};
        // The page's position in PAGES picks its title, so the two arrays must stay in the same
        // order.
        String title = titles[Arrays.asList(PAGES).indexOf(page)];
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + Store.s(contest(store), page).replace("<", "&lt;") + "</p></body></html>";
        return new StubServer.Reply(200, "text/html", html.getBytes(StandardCharsets.UTF_8));
    }

    /** Keeps an entry, unpaid until its order is paid; "0" for an unknown contest or user, or a missing field. */
    private static JsonObject join(Store store, Request req) {
        String[] fields = {"orderCode", "eventCode", "userCode", "studentName", "schoolName", "grade", "phone"};
        boolean ok = store.find("compositionEvents", "eventCode", req.p("eventCode")) != null
                && store.find("users", "userCode", req.p("userCode")) != null;
        JsonObject row = new JsonObject();
        for (String f : fields) {
            // Any of the seven fields left empty makes ok false; the row is still built but not
            // kept.
            ok &= !req.p(f).isEmpty();
            row.addProperty(f, req.p(f));
        }
        row.addProperty("paid", false);
        if (ok) {
            store.add("compositionEntries", row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("result", ok ? "1" : "0");
        return out;
    }

    private static JsonObject lastScore(Store store, String userCode, String paperCode) {
        JsonObject last = null;
        for (JsonObject s : store.where("examScores", "userCode", userCode)) {
            // Keeps the last matching row in the table's order, which is the score added last, or
            // null when the user has none for this paper.
            last = paperCode.equals(Store.s(s, "paperCode")) ? s : last;
        }
        return last;
    }

    private static JsonObject drawOf(Store store, String userCode, String paperCode) {
        // Returns the first draw of this user for this paper; draw() only adds one when none
        // exists, so there is at most one.
        for (JsonObject d : store.where("examDraws", "userCode", userCode)) {
            if (paperCode.equals(Store.s(d, "paperCode"))) {
                return d;
            }
        }
        return null;
    }
}

package com.talvedex.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

/**
 * The questionnaire's server (oa.survey-office.example, over HTTPS): each answer sheet the app
 * posts (JSON of reserch.bean.UserInfo) is kept in "questionnaireAnswers", one per user and student.
 */
final class ReserchArea implements Area {

    @Override
    public void register(StubServer server, Store store) {
        server.route("survey_oa/submitQuestionnaireInterface", req -> {
            JsonObject sheet = JsonParser.parseString(new String(req.body, StandardCharsets.UTF_8)).getAsJsonObject();
            JsonObject reply = new JsonObject();
            synchronized (store) {
                for (JsonObject old : store.where("questionnaireAnswers", "userId", Store.s(sheet, "userId"))) {
                    if (Store.s(old, "studentId").equals(Store.s(sheet, "studentId"))) {
                        reply.addProperty("result", 0);
                        reply.addProperty("msg", "您已提交过该学生的问卷");
                        return reply;
                    }
                }
                store.add("questionnaireAnswers", sheet);
            }
            reply.addProperty("result", 1);
            reply.addProperty("msg", "提交成功");
            return reply;
        });
    }
}

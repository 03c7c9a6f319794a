/*
 * The API server stand-in's smart-pen endpoints (paperpen/*): the strokes the app uploads are
 * stored, and each paper's answers and hand-in state are worked out from them against the paper's
 * answer regions (seed data in stubs/server/data/pen.json).
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class PenEndpoints {

    private PenEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        st.load("pen.json");
        // the pen firmware (appType 17) joins the app versions that common/resource/appVersion answers from
        st.list("appVersions").addAll(st.list("penFirmware"));
        // the pen papers as homework of the list (their ids are the papers' resPaperUserId), and the teacher's corrections of them
        st.load("pen_homework.json");
        st.list("homework").addAll(st.list("penHomework"));

        s.on("GET", "appapi/paperpen/analysis/getLatticeType",
                r -> str(paper(st, r, "resPaperAssignId"), "latticeType"));
        s.on("GET", "appapi/paperpen/analysis/reach", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : paper(st, r, "resPaperUserId").getAsJsonArray("regions")) {
                JsonObject region = e.getAsJsonObject().deepCopy();
                // the app reads the region's coordinates as a JSON text
                region.addProperty("questionJson", region.get("questionJson").toString());
                out.add(region);
            }
            return out;
        });
        s.on("GET", "appapi/paperpen/analysis/realStatus",
                r -> analyse(st, paper(st, r, "resPaperUserId")).submitted ? "1" : "0");
        s.on("GET", "appapi/paperpen/analysis/questionGroupAnswer", r -> {
            JsonObject out = new JsonObject();
            out.add("paperUserAnswers", paperUserAnswers(st, paper(st, r, "resPaperUserId")));
            out.add("paperUserGroupAnswers", new JsonArray());
            return out;
        });
        // the pen's strokes in batches, posted as raw JSON: {"studentId":..,"penMarkList":[{pageAddress, markList}]}
        s.on("POST", "appapi/paperpen/analysis/save", r -> {
            JsonObject body = JsonParser.parseString(new String(r.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            String studentId = str(body, "studentId");
            if (st.find("users", "id", studentId) == null) throw new ApiError("1001", "学生不存在");
            JsonArray strokes = body.has("penMarkList") ? body.getAsJsonArray("penMarkList") : new JsonArray();
            if (strokes.size() == 0) throw new ApiError("1001", "没有笔迹");
            for (JsonElement e : strokes) {
                JsonObject stroke = e.getAsJsonObject().deepCopy();
                stroke.addProperty("studentId", studentId);
                st.list("penStrokes").add(stroke);
            }
            // a stroke in a paper's hand-in box hands in its homework
            for (JsonElement e : st.list("paperPenPapers")) {
                JsonObject paper = e.getAsJsonObject();
                JsonObject hw = st.find("homework", "id", str(paper, "resPaperUserId"));
                if (hw != null && studentId.equals(str(paper, "studentId")) && analyse(st, paper).submitted) {
                    hw.addProperty("submitEnd", true);
                }
            }
            return strokes.size();
        });
    }

    /** Each question's answer of a pen paper, worked out from the strokes; also what a report of the paper lists. */
    static JsonArray paperUserAnswers(Store st, JsonObject paper) {
        Analysis analysis = analyse(st, paper);
        JsonArray answers = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("questions")) {
            answers.add(answer(st, paper, e.getAsJsonObject(), analysis));
        }
        return answers;
    }

    /** The paper of the request's id parameter that belongs to the signed-in student. */
    private static JsonObject paper(Store st, Request r, String idParam) {
        JsonObject user = Endpoints.user(st, r);
        JsonObject paper = st.find("paperPenPapers", idParam, r.require(idParam, "缺少作业id"));
        if (paper == null || !str(paper, "studentId").equals(str(user, "id"))) throw new ApiError("1005", "作业不存在");
        return paper;
    }

    /** What the student's strokes on the paper's pages say, in the order they were written, up to the hand-in. */
    private static class Analysis {
        boolean submitted;
        final Map<String, String> choices = new LinkedHashMap<>();
        /** questionId + "|" + pageAddress -> the strokes' dots inside the question's answer zones */
        final Map<String, JsonArray> marks = new LinkedHashMap<>();
    }

    private static Analysis analyse(Store st, JsonObject paper) {
        Analysis a = new Analysis();
        for (JsonElement e : st.list("penStrokes")) {
            JsonObject stroke = e.getAsJsonObject();
            if (a.submitted || !str(stroke, "studentId").equals(str(paper, "studentId"))) continue;
            JsonArray dots = stroke.getAsJsonArray("markList");
            for (JsonElement re : paper.getAsJsonArray("regions")) {
                JsonObject region = re.getAsJsonObject();
                if (!str(region, "pageAddress").equals(str(stroke, "pageAddress"))) continue;
                String questionId = str(region, "questionId");
                for (JsonElement ze : region.getAsJsonArray("questionJson")) {
                    JsonObject zone = ze.getAsJsonObject();
                    JsonArray inside = inside(zone, dots);
                    if (inside.size() == 0) continue;
                    String option = str(zone, "option");
                    if ("2".equals(str(region, "type"))) {
                        a.submitted = true;
                    } else if ("1".equals(str(region, "selectable"))) {
                        // a tick on "REPEAT" takes the choice back
                        if ("REPEAT".equals(option)) a.choices.remove(questionId);
                        else a.choices.put(questionId, option);
                    } else {
                        JsonObject part = new JsonObject();
                        part.addProperty("pageAddress", str(stroke, "pageAddress"));
                        part.add("markList", inside);
                        a.marks.computeIfAbsent(questionId + "|" + str(stroke, "pageAddress"), k -> new JsonArray()).add(part);
                    }
                    break;
                }
            }
        }
        return a;
    }

    private static JsonArray inside(JsonObject zone, JsonArray dots) {
        JsonArray lu = zone.getAsJsonArray("leftUpCoordinate");
        JsonArray rd = zone.getAsJsonArray("rightDownCoordinate");
        JsonArray out = new JsonArray();
        for (JsonElement d : dots) {
            JsonObject dot = d.getAsJsonObject();
            int x = dot.get("x").getAsInt();
            int y = dot.get("y").getAsInt();
            if (lu.get(0).getAsInt() <= x && x <= rd.get(0).getAsInt() && lu.get(1).getAsInt() <= y && y <= rd.get(1).getAsInt()) {
                out.add(dot);
            }
        }
        return out;
    }

    /** One question's answer as the app's PaperUserAnswersBean reads it. */
    private static JsonObject answer(Store st, JsonObject paper, JsonObject question, Analysis a) {
        String questionId = str(question, "questionId");
        JsonObject out = new JsonObject();
        out.addProperty("id", str(paper, "resPaperUserId") + "-" + questionId);
        out.addProperty("questionId", questionId);
        out.add("sequenceNumber", question.get("sequenceNumber"));
        out.addProperty("type", str(question, "type"));
        out.addProperty("questionType", str(question, "questionType"));
        if (question.has("questionPicList")) out.add("questionPicList", question.get("questionPicList"));
        String choice = a.choices.get(questionId);
        out.addProperty("userAnswer", choice == null ? "" : choice);
        // type "0": a written answer, which waits for the teacher; choices are marked at once ("0" right, "1" wrong)
        boolean objective = !"0".equals(str(question, "type"));
        boolean right = objective && choice != null && choice.equals(str(question, "answer"));
        // a written answer's mark and red strokes, once the teacher has corrected it
        JsonObject correction = null;
        for (JsonElement e : st.list("penCorrections")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "resPaperUserId").equals(str(paper, "resPaperUserId")) && str(c, "questionId").equals(questionId)) correction = c;
        }
        out.addProperty("result", objective ? (right ? "0" : "1") : correction == null ? "" : str(correction, "result"));
        out.addProperty("score", right ? question.get("score").getAsInt() : 0);
        out.addProperty("status", a.submitted ? "1" : "0");
        JsonArray penMarks = new JsonArray();
        for (JsonElement re : paper.getAsJsonArray("regions")) {
            JsonObject region = re.getAsJsonObject();
            if (!questionId.equals(str(region, "questionId")) || "1".equals(str(region, "selectable"))) continue;
            JsonObject item = new JsonObject();
            item.addProperty("pageAddress", str(region, "pageAddress"));
            item.add("pageOrder", region.get("pageOrder"));
            item.addProperty("latticeType", str(paper, "latticeType"));
            item.addProperty("answerRegion", region.get("questionJson").toString());
            JsonArray strokes = a.marks.get(questionId + "|" + str(region, "pageAddress"));
            item.add("penMarkList", strokes == null ? new JsonArray() : strokes);
            if (correction != null) {
                JsonArray red = new JsonArray();
                for (JsonElement ce : correction.getAsJsonArray("correctPenMarkList")) {
                    if (str(ce.getAsJsonObject(), "pageAddress").equals(str(region, "pageAddress"))) red.add(ce);
                }
                item.add("correctPenMarkList", red);
            }
            penMarks.add(item);
        }
        out.add("paperPenMarkList", penMarks);
        return out;
    }
}

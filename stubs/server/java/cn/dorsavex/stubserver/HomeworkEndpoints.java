/*
 * The API server stand-in's homework endpoints (student/homework/write/*, student/report/*, the oral
 * homework results): the student's paper-user records in "homework", the papers they answer in
 * "papers", seeded from stubs/server/data/homework.json and changed by what the app sends.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TreeMap;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class HomeworkEndpoints {

    /** Dates of homework in one page of the list. */
    static final int DATES_PER_PAGE = 2;

    private HomeworkEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        st.load("homework.json");
        // a handed-in compensation waiting for the student's own marking, and a listening paper
        st.load("homework_paper.json");
        st.list("homework").addAll(st.list("listeningHomework"));
        st.list("papers").addAll(st.list("listeningPapers"));

        // The lists by date, newest first: the dates before endDate, a page at a time.
        s.on("GET", "appapi/student/homework/write/homeworkList", r -> byDate(st, r, false));
        // reports: the handed-in papers
        s.on("GET", "appapi/student/report/reportList", r -> byDate(st, r, true));
        s.on("GET", "appapi/student/report/lastWeekly", r -> {
            List<JsonObject> weeks = weeks(st, Endpoints.user(st, r));
            return weeks.isEmpty() ? null : weeks.get(0);
        });
        // a paper's report: the paper, its article and the student's answers; a pen paper's answers are worked out from its strokes
        s.on("GET", "appapi/student/report/getUserPaperReport", r -> {
            JsonObject out = new JsonObject();
            JsonObject pen = st.find("paperPenPapers", "resPaperUserId", r.require("id", "缺少作业"));
            if (pen != null && str(pen, "studentId").equals(str(Endpoints.user(st, r), "id"))) {
                JsonObject paperUser = new JsonObject();
                paperUser.add("paperUserAnswers", PenEndpoints.paperUserAnswers(st, pen));
                out.add("resPaperUser", paperUser);
                return out;
            }
            JsonObject hw = homework(st, r, "id");
            JsonObject paper = paper(st, hw);
            out.addProperty("type", str(hw, "type"));
            out.add("paper", paper);
            out.add("article", paper.get("article"));
            out.add("resPaperUser", paperUser(hw));
            return out;
        });
        s.on("GET", "appapi/student/report/weeklyList", r -> {
            List<JsonObject> weeks = weeks(st, Endpoints.user(st, r));
            int size = Integer.parseInt(r.require("pageSize", "缺少页大小"));
            int from = (Integer.parseInt(r.require("pageNo", "缺少页码")) - 1) * size;
            JsonArray list = new JsonArray();
            for (int i = Math.max(from, 0); i < Math.min(from + size, weeks.size()); i++) list.add(weeks.get(i));
            JsonObject page = new JsonObject();
            page.add("list", list);
            return page;
        });
        s.on("GET", "appapi/student/homework/write/paperInfo", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            JsonObject info = new JsonObject();
            info.addProperty("type", str(hw, "type"));
            info.addProperty("loginId", r.param("uuid"));
            // the answers are not handed out before the paper is handed in
            JsonObject paper = paper(st, hw).deepCopy();
            for (JsonElement q : paper.getAsJsonArray("questions")) {
                if (!hw.get("submitEnd").getAsBoolean()) q.getAsJsonObject().remove("answer");
            }
            paper.addProperty("type", str(hw, "type"));
            // a paper's recording is served by this server
            if (paper.has("url") && !str(paper, "url").startsWith("http")) paper.addProperty("url", s.baseUrl() + str(paper, "url"));
            paper.add("questionLines", questionLines(st, hw));
            info.add("paper", paper);
            info.add("article", paper.get("article"));
            info.add("resPaperUser", paperUser(hw));
            hw.addProperty("openedAt", System.currentTimeMillis());
            return info;
        });
        s.on("POST", "appapi/student/homework/write/saveUseTime", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            // the time since the paper was opened (or its time last saved), in seconds
            long now = System.currentTimeMillis();
            long since = hw.has("openedAt") ? hw.get("openedAt").getAsLong() : now;
            hw.addProperty("useTime", hw.get("useTime").getAsInt() + (int) ((now - since) / 1000));
            hw.addProperty("openedAt", now);
            return "";
        });
        s.on("POST", "appapi/student/homework/write/subjectivePicSave", r -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            r.params.put("resPaperUserId", str(body, "resPaperUserId"));
            JsonObject hw = homework(st, r, "resPaperUserId");
            if (str(body, "image").isEmpty()) throw new ApiError("1001", "请上传图片");
            open(hw);
            JsonObject file = new JsonObject();
            file.addProperty("fileId", st.newId());
            file.addProperty("url", str(body, "image"));
            file.addProperty("questionId", str(body, "questionId"));
            files(hw).add(file);
            return answerResult(st, hw);
        });
        s.on("DELETE", "appapi/student/homework/write/subjectivePic/{resPaperUserId}", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            open(hw);
            String fileId = r.require("fileId", "请选择图片");
            if (!files(hw).remove(fileOf(hw, fileId))) throw new ApiError("1010", "图片不存在");
            return "";
        });
        s.on("POST", "appapi/student/homework/write/updateHomeWorkState", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            open(hw);
            if ("1".equals(str(hw, "isOffline")) && files(hw).size() == 0) throw new ApiError("1011", "请先上传作业图片");
            submit(hw);
            return answerResult(st, hw);
        });
        // native paper pages: an answer to a choice question, marked against the paper's answer
        s.on("POST", "appapi/student/homework/write/userAnswer/{resPaperUserId}/{questionId}", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            open(hw);
            JsonObject q = question(st, hw, r.param("questionId"));
            String answer = r.require("userAnswer", "请选择答案");
            answers(hw).addProperty(str(q, "id"), answer);
            marks(hw).addProperty(str(q, "id"), answer.equals(str(q, "answer")) ? q.get("score").getAsInt() : 0);
            return new JsonObject();
        });
        // "true" once every choice question is answered
        s.on("GET", "appapi/student/homework/write/submitFlag/{resPaperUserId}", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            for (JsonElement e : paper(st, hw).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if ("1".equals(str(q, "type")) && !answers(hw).has(str(q, "id"))) return "false";
            }
            return "true";
        });
        // the answer sheet: the paper's questions by kind, with the student's answers and marks
        s.on("GET", "appapi/student/homework/write/paperLine/{assignId}", r -> {
            JsonObject hw = assigned(st, r);
            JsonArray lines = new JsonArray();
            int order = 0;
            for (JsonObject[] line : questionsByLine(st, hw)) {
                JsonArray numbers = new JsonArray();
                for (int i = 1; i < line.length; i++) {
                    JsonObject q = line[i];
                    JsonObject n = new JsonObject();
                    n.addProperty("questionId", str(q, "questionId"));
                    n.addProperty("numberName", str(q, "lnOrder"));
                    n.addProperty("groupOrder", String.valueOf(order++));
                    n.addProperty("selectable", str(q, "selectable"));
                    n.addProperty("userAnswer", str(q.getAsJsonObject("paperUserAnswer"), "userAnswer"));
                    n.add("result", q.getAsJsonObject("paperUserAnswer").get("result"));
                    numbers.add(n);
                }
                line[0].addProperty("subjectId", str(hw, "subjectId"));
                line[0].add("questionNumberList", numbers);
                lines.add(line[0]);
            }
            return lines;
        });
        // the answer analysis of one question, and the photos answering the paper
        s.on("GET", "appapi/student/homework/write/paperQuestionInfo/{assignId}/{questionId}", r -> {
            JsonObject hw = assigned(st, r);
            for (JsonObject[] line : questionsByLine(st, hw)) {
                for (int i = 1; i < line.length; i++) {
                    if (!str(line[i], "questionId").equals(r.param("questionId"))) continue;
                    JsonObject group = group(line[i]);
                    group.remove("groupCode");
                    group.addProperty("questionId", str(line[i], "questionId"));
                    group.add("labels", line[i].get("labels"));
                    return group;
                }
            }
            throw new ApiError("1015", "题目不存在");
        });
        s.on("GET", "appapi/student/homework/write/paperPicAndMark/{assignId}", r -> {
            JsonObject out = new JsonObject();
            out.add("userMarkFileList", files(assigned(st, r)));
            return out;
        });
        // compensation: an exercise of the questions a marked paper got wrong, answered, handed in and marked
        s.on("POST", "appapi/student/compensation/createCompensation", r -> {
            JsonObject hw = homework(st, r, "id");
            JsonObject comp = st.find("compensations", "paperUserId", str(hw, "id"));
            if (comp != null) return compensation(st, comp);
            if (!hw.get("submitEnd").getAsBoolean() || marks(hw).size() == 0) throw new ApiError("1019", "作业尚未批改");
            comp = new JsonObject();
            comp.addProperty("id", st.newId());
            comp.addProperty("paperUserId", str(hw, "id"));
            comp.addProperty("userId", str(hw, "studentId"));
            comp.addProperty("paperName", str(hw, "paperName") + " 错题补偿");
            comp.addProperty("status", "0");
            JsonArray wrong = new JsonArray();
            for (JsonElement e : paper(st, hw).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (marks(hw).has(str(q, "id")) && marks(hw).get(str(q, "id")).getAsInt() < q.get("score").getAsInt()) wrong.add(str(q, "id"));
            }
            if (wrong.size() == 0) throw new ApiError("1020", "没有需要补偿的错题");
            comp.add("questionIds", wrong);
            comp.add("answers", new JsonObject());
            comp.add("results", new JsonObject());
            st.list("compensations").add(comp);
            return compensation(st, comp);
        });
        s.on("POST", "appapi/student/compensation/getCompensationById", r -> compensation(st, comp(st, r, "id")));
        s.on("GET", "appapi/student/compensation/getCompensationNumber", r -> {
            JsonObject comp = comp(st, r, "id");
            JsonArray numbers = new JsonArray();
            int i = 0;
            for (JsonElement id : comp.getAsJsonArray("questionIds")) {
                JsonObject q = compQuestion(st, comp, id.getAsString());
                JsonObject n = new JsonObject();
                n.addProperty("numberName", String.valueOf(++i));
                n.addProperty("questionId", id.getAsString());
                n.addProperty("selectable", "1".equals(str(q, "type")) ? "1" : "0");
                n.addProperty("userAnswer", str(comp.getAsJsonObject("answers"), id.getAsString()));
                n.addProperty("result", str(comp.getAsJsonObject("results"), id.getAsString()));
                n.addProperty("groupIndex", i - 1);
                numbers.add(n);
            }
            return numbers;
        });
        s.on("POST", "appapi/student/compensation/updateCompensationAnswer", r -> {
            JsonObject comp = comp(st, r, "compId");
            if (!"0".equals(str(comp, "status"))) throw new ApiError("1012", "作业已提交");
            compQuestion(st, comp, r.param("questionId"));
            comp.getAsJsonObject("answers").addProperty(r.param("questionId"), r.require("answer", "请作答"));
            return "";
        });
        s.on("POST", "appapi/student/compensation/checkCompensationAnswer", r -> {
            JsonObject comp = comp(st, r, "id");
            int left = comp.getAsJsonArray("questionIds").size() - comp.getAsJsonObject("answers").size();
            JsonObject out = new JsonObject();
            out.addProperty("answer", left == 0 ? "true" : "false");
            out.addProperty("answerDesc", left == 0 ? "" : "还有" + left + "道题未作答，确定提交吗？");
            return out;
        });
        s.on("POST", "appapi/student/compensation/submitCompensation", r -> {
            JsonObject comp = comp(st, r, "id");
            if (!"0".equals(str(comp, "status"))) throw new ApiError("1012", "作业已提交");
            // choice questions are marked against the paper's answer; the others wait for self-correction
            for (JsonElement id : comp.getAsJsonArray("questionIds")) {
                JsonObject q = compQuestion(st, comp, id.getAsString());
                if ("1".equals(str(q, "type"))) {
                    boolean right = str(q, "answer").equals(str(comp.getAsJsonObject("answers"), id.getAsString()));
                    comp.getAsJsonObject("results").addProperty(id.getAsString(), right ? "0" : "1");
                }
            }
            comp.addProperty("status", "2");
            return compensation(st, comp);
        });
        s.on("POST", "appapi/student/compensation/updateCompensationcorrect", r -> {
            JsonObject comp = comp(st, r, "compId");
            compQuestion(st, comp, r.param("questionId"));
            String result = r.require("result", "请批改");
            if (!result.matches("[012]")) throw new ApiError("1013", "批改结果不正确");
            comp.getAsJsonObject("results").addProperty(r.param("questionId"), result);
            return "";
        });
        s.on("POST", "appapi/student/compensation/checkCompensationCorrect", r -> {
            JsonObject comp = comp(st, r, "id");
            int left = comp.getAsJsonArray("questionIds").size() - comp.getAsJsonObject("results").size();
            JsonObject out = new JsonObject();
            out.addProperty("correct", left == 0 ? "true" : "false");
            out.addProperty("correctDesc", left == 0 ? "" : "还有" + left + "道题未批改，确定提交吗？");
            return out;
        });
        s.on("POST", "appapi/student/compensation/correctCompensation", r -> {
            JsonObject comp = comp(st, r, "id");
            comp.addProperty("status", "3");
            return compensation(st, comp);
        });
        // reading homework: the student signs that the article is read
        s.on("POST", "appapi/student/homework/write/updateReadingState", r -> {
            JsonObject hw = homework(st, r, "id");
            if (paper(st, hw).get("article") == null) throw new ApiError("1016", "不是阅读作业");
            open(hw);
            submit(hw);
            return new JsonObject();
        });
        // oral homework: the words or article to read, and the scores handed in so far
        s.on("GET", "appapi/student/oral/getAssignSaveOralResult", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            JsonObject paper = paper(st, hw);
            if (!paper.has("articleList")) throw new ApiError("1017", "不是口语作业");
            JsonObject user = paperUser(hw);
            user.add("oralScoreList", oralScores(hw, paper));
            JsonObject snapshot = new JsonObject();
            for (String k : new String[]{"id", "paperName", "highErrorWords", "articleList"}) {
                if (paper.has(k)) snapshot.add(k, paper.get(k));
            }
            snapshot.addProperty("subjectId", str(hw, "subjectId"));
            snapshot.addProperty("deadline", str(hw, "deadline"));
            JsonObject out = new JsonObject();
            out.add("paperUser", user);
            out.add("paperSnalshotData", snapshot);
            return out;
        });
        // the scores of a reading: the paper is named by its id, or by the articles that were read
        s.on("POST", "appapi/student/oral/submitAssignSaveOralResult", r -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            JsonArray scores = body.has("oralScoreList") ? body.getAsJsonArray("oralScoreList") : new JsonArray();
            if (scores.size() == 0) throw new ApiError("1018", "没有朗读成绩");
            JsonObject hw = str(body, "id").isEmpty() ? oralHomework(st, Endpoints.user(st, r), str(scores.get(0).getAsJsonObject(), "articleId")) : null;
            if (hw == null) {
                r.params.put("resPaperUserId", str(body, "id"));
                hw = homework(st, r, "resPaperUserId");
            }
            open(hw);
            int total = 0;
            for (JsonElement e : scores) total += e.getAsJsonObject().has("curScore") ? e.getAsJsonObject().get("curScore").getAsInt() : 0;
            hw.add("oralScoreList", scores);
            for (String k : new String[]{"accuracy", "fluent", "integrity"}) {
                if (body.has(k)) hw.add(k, body.get(k));
            }
            hw.addProperty("userScore", total / scores.size());
            submit(hw);
            return "";
        });
        // self-correction of a handed-in paper: the student marks each subjective question
        s.on("POST", "appapi/student/homework/write/selfCorrectResult/{resPaperUserId}/{questionId}", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            JsonObject q = question(st, hw, r.param("questionId"));
            // right ("0") gets the question's score, wrong ("1") none, half right ("2") the score given (or half)
            String result = r.require("result", "请批改");
            String score = r.param("score") == null || r.param("score").isEmpty() ? null : r.param("score");
            int full = q.get("score").getAsInt();
            if (!result.matches("[012]") || score != null && (!score.matches("\\d+") || Integer.parseInt(score) >= full)) throw new ApiError("1013", "分数不正确");
            marks(hw).addProperty(str(q, "id"), "0".equals(result) ? full : "1".equals(result) ? 0 : score == null ? full / 2 : Integer.parseInt(score));
            return "";
        });
        // "true" once every subjective question of the paper is marked
        s.on("GET", "appapi/student/homework/write/correctFlag/{resPaperUserId}", r -> {
            if (st.find("holidayPaperUsers", "id", r.param("resPaperUserId")) != null) return HolidayEndpoints.correctFlag(st, r);
            JsonObject hw = homework(st, r, "resPaperUserId");
            for (JsonElement e : paper(st, hw).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if ("2".equals(str(q, "type")) && !marks(hw).has(str(q, "id"))) return "false";
            }
            return "true";
        });
        s.on("POST", "appapi/student/homework/write/selfCorrectStatus/{resPaperUserId}", r -> {
            JsonObject hw = homework(st, r, "resPaperUserId");
            if (!hw.get("submitEnd").getAsBoolean()) throw new ApiError("1014", "作业尚未提交");
            hw.addProperty("correctEnd", true);
            hw.addProperty("status", "5");
            JsonObject out = new JsonObject();
            out.addProperty("status", "6");
            return out;
        });
    }

    static JsonObject byDate(Store st, Request r, boolean handedIn) {
        JsonObject user = Endpoints.user(st, r);
        String endDate = r.require("endDate", "缺少日期");
        TreeMap<String, JsonArray> byDate = new TreeMap<>(Collections.reverseOrder());
        for (JsonElement e : st.list("homework")) {
            JsonObject hw = e.getAsJsonObject();
            if (str(hw, "studentId").equals(str(user, "id")) && str(hw, "homeworkDate").compareTo(endDate) < 0
                    && (!handedIn || hw.get("submitEnd").getAsBoolean())) {
                byDate.computeIfAbsent(str(hw, "homeworkDate"), d -> new JsonArray()).add(paperUser(hw));
            }
        }
        JsonArray groups = new JsonArray();
        for (String date : byDate.keySet()) {
            if (groups.size() == DATES_PER_PAGE) break;
            JsonObject group = new JsonObject();
            group.addProperty("homeworkDate", date);
            group.addProperty("weekOfDay", new SimpleDateFormat("EEEE", Locale.CHINA).format(day(date)));
            group.add("paperUserList", byDate.get(date));
            groups.add(group);
        }
        JsonObject page = new JsonObject();
        page.addProperty("moreFlag", byDate.size() > DATES_PER_PAGE ? "1" : "0");
        page.add("resultMap", groups);
        return page;
    }

    /** The weeks (Monday to Sunday) in which the student handed in homework, newest first. */
    static List<JsonObject> weeks(Store st, JsonObject user) {
        TreeMap<String, JsonObject> weeks = new TreeMap<>(Collections.reverseOrder());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        for (JsonElement e : st.list("homework")) {
            JsonObject hw = e.getAsJsonObject();
            if (!str(hw, "studentId").equals(str(user, "id")) || !hw.get("submitEnd").getAsBoolean()) continue;
            Calendar c = Calendar.getInstance();
            c.setTime(day(str(hw, "homeworkDate")));
            c.add(Calendar.DATE, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
            String start = format.format(c.getTime());
            c.add(Calendar.DATE, 6);
            JsonObject week = new JsonObject();
            week.addProperty("id", "W" + start.replace("-", ""));
            week.addProperty("startDate", start);
            week.addProperty("endDate", format.format(c.getTime()));
            weeks.put(start, week);
        }
        return new ArrayList<>(weeks.values());
    }

    /** The signed-in student's paper-user record named by the parameter, or a refusal. */
    static JsonObject homework(Store st, Request r, String param) {
        JsonObject user = Endpoints.user(st, r);
        JsonObject hw = st.find("homework", "id", r.require(param, "缺少作业"));
        if (hw == null || !str(hw, "studentId").equals(str(user, "id"))) throw new ApiError("1009", "作业不存在");
        return hw;
    }

    /** The signed-in student's paper-user record of the assignment in the path, or a refusal. */
    static JsonObject assigned(Store st, Request r) {
        JsonObject user = Endpoints.user(st, r);
        for (JsonElement e : st.list("homework")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "resPaperAssignId").equals(r.param("assignId")) && str(o, "studentId").equals(str(user, "id"))) return o;
        }
        throw new ApiError("1009", "作业不存在");
    }

    /** Refuses a change to a paper that is handed in. */
    static void open(JsonObject hw) {
        if (hw.get("submitEnd").getAsBoolean()) throw new ApiError("1012", "作业已提交");
    }

    static void submit(JsonObject hw) {
        int total = 0;
        for (String q : marks(hw).keySet()) total += marks(hw).get(q).getAsInt();
        if (marks(hw).size() > 0) hw.addProperty("userScore", total);
        hw.addProperty("submitEnd", true);
        hw.addProperty("submitTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
        hw.addProperty("status", "1".equals(str(hw, "isOffline")) ? "4" : "2");
    }

    /** The record as the app's beans read it (its owner as userId; no server-side fields). */
    static JsonObject paperUser(JsonObject hw) {
        JsonObject out = hw.deepCopy();
        out.addProperty("userId", str(hw, "studentId"));
        out.remove("answers");
        out.remove("openedAt");
        out.remove("marks");
        return out;
    }

    static JsonObject paper(Store st, JsonObject hw) {
        JsonObject paper = st.find("papers", "id", str(hw, "paperId"));
        if (paper != null) return paper;
        paper = new JsonObject();
        paper.add("questions", new JsonArray());
        return paper;
    }

    /** The scores handed in, or one empty score for each word or sentence of the paper. */
    static JsonArray oralScores(JsonObject hw, JsonObject paper) {
        if (hw.has("oralScoreList")) return hw.getAsJsonArray("oralScoreList");
        JsonArray scores = new JsonArray();
        for (JsonElement e : paper.getAsJsonArray("articleList")) {
            JsonObject score = new JsonObject();
            score.addProperty("articleId", str(e.getAsJsonObject(), "articleId"));
            score.addProperty("wordName", str(e.getAsJsonObject(), "content"));
            score.addProperty("phonogram", str(e.getAsJsonObject(), "phonogram"));
            for (String k : new String[]{"player", "leftRight"}) score.addProperty(k, str(e.getAsJsonObject(), k));
            score.addProperty("conversation", str(e.getAsJsonObject(), "content"));
            score.addProperty("curScore", 0);
            scores.add(score);
        }
        return scores;
    }

    /** The student's oral homework whose paper holds the article. */
    static JsonObject oralHomework(Store st, JsonObject user, String articleId) {
        for (JsonElement e : st.list("homework")) {
            JsonObject hw = e.getAsJsonObject();
            if (!str(hw, "studentId").equals(str(user, "id")) || !paper(st, hw).has("articleList")) continue;
            for (JsonElement a : paper(st, hw).getAsJsonArray("articleList")) {
                if (str(a.getAsJsonObject(), "articleId").equals(articleId)) return hw;
            }
        }
        throw new ApiError("1017", "作业不存在");
    }

    static JsonObject question(Store st, JsonObject hw, String id) {
        for (JsonElement e : paper(st, hw).getAsJsonArray("questions")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("1015", "题目不存在");
    }

    /** The student's marks by question id: self-corrected, or computed when the paper is handed in. */
    static JsonObject marks(JsonObject hw) {
        if (!hw.has("marks")) hw.add("marks", new JsonObject());
        return hw.getAsJsonObject("marks");
    }

    /** The signed-in student's compensation exercise named by the parameter. */
    static JsonObject comp(Store st, Request r, String param) {
        JsonObject user = Endpoints.user(st, r);
        JsonObject comp = st.find("compensations", "id", r.require(param, "缺少补偿题组"));
        if (comp == null || !str(comp, "userId").equals(str(user, "id"))) throw new ApiError("1021", "补偿题组不存在");
        return comp;
    }

    static JsonObject compQuestion(Store st, JsonObject comp, String questionId) {
        return question(st, st.find("homework", "id", str(comp, "paperUserId")), questionId);
    }

    /** A compensation as the app reads it: its questions in groups, with the answers and results so far. */
    static JsonObject compensation(Store st, JsonObject comp) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "paperName", "status", "userId"}) out.addProperty(k, str(comp, k));
        out.addProperty("buyUserId", str(comp, "userId"));
        JsonArray groups = new JsonArray();
        int order = 0;
        for (JsonElement id : comp.getAsJsonArray("questionIds")) {
            JsonObject q = compQuestion(st, comp, id.getAsString());
            JsonObject results = comp.getAsJsonObject("results");
            JsonObject question = questionBean(q, ++order, str(comp.getAsJsonObject("answers"), id.getAsString()),
                    results.has(id.getAsString()) ? str(results, id.getAsString()) : null, false);
            groups.add(group(question));
        }
        out.add("groupList", groups);
        return out;
    }

    /** A question as the app's beans read it: its options, the student's answer and its result once marked; the answer key when asked. */
    static JsonObject questionBean(JsonObject q, int order, String userAnswer, String result, boolean withKey) {
        JsonObject question = new JsonObject();
        question.addProperty("questionId", str(q, "id"));
        question.addProperty("questionTitle", "【题干】" + str(q, "content"));
        question.addProperty("questionTypeName", "1".equals(str(q, "type")) ? "选择题" : "解答题");
        question.addProperty("lnOrder", order);
        question.addProperty("score", q.get("score").getAsInt());
        question.addProperty("selectable", "1".equals(str(q, "type")) ? "1" : "0");
        question.addProperty("selectableType", "1");
        question.addProperty("userAnswer", userAnswer);
        if (q.has("options")) {
            JsonArray options = q.getAsJsonArray("options");
            for (int i = 0; i < options.size(); i++) question.addProperty("option" + (char) ('A' + i), (char) ('A' + i) + ". " + options.get(i).getAsString());
        }
        if (withKey) {
            question.addProperty("answer", str(q, "answer"));
            JsonObject label = new JsonObject();
            label.addProperty("questionType", "03");
            label.addProperty("content", "【答案】" + str(q, "answer"));
            question.add("labels", new JsonArray());
            question.getAsJsonArray("labels").add(label);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("questionId", str(q, "id"));
        answer.addProperty("userAnswer", userAnswer);
        answer.addProperty("sequenceNumber", order);
        if (result != null) answer.addProperty("result", result);
        question.add("paperUserAnswer", answer);
        return question;
    }

    /** A group of one question. */
    static JsonObject group(JsonObject question) {
        JsonObject group = new JsonObject();
        group.addProperty("groupCode", str(question, "questionId"));
        group.addProperty("lineTitle", str(question, "questionTypeName"));
        group.addProperty("questionTypeName", str(question, "questionTypeName"));
        group.addProperty("lnOrder", question.get("lnOrder").getAsInt());
        group.add("questions", new JsonArray());
        group.getAsJsonArray("questions").add(question);
        return group;
    }

    /** The paper's questions in lines by kind, with the student's answers and marks; the key once the paper is handed in. */
    static JsonArray questionLines(Store st, JsonObject hw) {
        JsonArray lines = new JsonArray();
        for (JsonObject[] line : questionsByLine(st, hw)) {
            JsonArray groups = new JsonArray();
            for (int i = 1; i < line.length; i++) {
                JsonObject group = group(line[i]);
                group.remove("groupCode");
                groups.add(group);
            }
            line[0].add("questionGroup", groups);
            lines.add(line[0]);
        }
        return lines;
    }

    /** Each kind of question the paper holds: its line (named) followed by its questions as the app reads them, numbered across the paper. */
    static List<JsonObject[]> questionsByLine(Store st, JsonObject hw) {
        List<JsonObject[]> lines = new ArrayList<>();
        int order = 0;
        for (String[] kind : new String[][]{{"1", "选择题"}, {"2", "解答题"}}) {
            List<JsonObject> line = new ArrayList<>();
            line.add(new JsonObject());
            line.get(0).addProperty("lineName", kind[1]);
            for (JsonElement e : paper(st, hw).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                if (!kind[0].equals(str(q, "type"))) continue;
                JsonObject question = questionBean(q, ++order, str(answers(hw), str(q, "id")), result(hw, q), hw.get("submitEnd").getAsBoolean());
                if (marks(hw).has(str(q, "id"))) question.getAsJsonObject("paperUserAnswer").add("score", marks(hw).get(str(q, "id")));
                line.add(question);
            }
            if (line.size() > 1) lines.add(line.toArray(new JsonObject[0]));
        }
        return lines;
    }

    /** The mark of a question as the app shows it: "0" right, "1" wrong, "2" half right; null before it is marked. */
    static String result(JsonObject hw, JsonObject q) {
        if (!marks(hw).has(str(q, "id"))) return null;
        int mark = marks(hw).get(str(q, "id")).getAsInt();
        return mark == q.get("score").getAsInt() ? "0" : mark == 0 ? "1" : "2";
    }

    /** The student's answers by question id. */
    static JsonObject answers(JsonObject hw) {
        if (!hw.has("answers")) hw.add("answers", new JsonObject());
        return hw.getAsJsonObject("answers");
    }

    static JsonArray files(JsonObject hw) {
        if (!hw.has("answersFileIds")) hw.add("answersFileIds", new JsonArray());
        return hw.getAsJsonArray("answersFileIds");
    }

    static JsonObject fileOf(JsonObject hw, String fileId) {
        for (JsonElement e : files(hw)) {
            if (str(e.getAsJsonObject(), "fileId").equals(fileId)) return e.getAsJsonObject();
        }
        return null;
    }

    static JsonObject answerResult(Store st, JsonObject hw) {
        JsonObject out = new JsonObject();
        for (String k : new String[]{"id", "status", "resPaperAssignId", "paperName"}) out.addProperty(k, str(hw, k));
        // papers with subjective questions are marked by hand ("0"), the others by the server
        boolean byHand = false;
        for (JsonElement e : paper(st, hw).getAsJsonArray("questions")) byHand |= "2".equals(str(e.getAsJsonObject(), "type"));
        out.addProperty("selfCorrectFlag", byHand ? "0" : "1");
        out.add("answersFileIds", files(hw));
        return out;
    }

    static Date day(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch (java.text.ParseException e) {
            throw new ApiError("1001", "日期格式不正确");
        }
    }
}

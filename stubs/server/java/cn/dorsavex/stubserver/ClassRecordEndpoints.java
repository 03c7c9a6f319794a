/*
 * The API server stand-in's class record and score analysis endpoints: lessons per class and
 * subject, each lesson's statistics (mastery, participation, team medals), its resources and
 * interaction activities; exam reports with scores, levels, ranks, trends and knowledge rates
 * computed from the stored answers of every student who sat the exam.
 * Seed data: stubs/server/data/classrecord.json and exams.json.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class ClassRecordEndpoints {

    /** Days of lessons on one page of a subject's lesson log. */
    private static final int DAYS_PER_PAGE = 2;
    private static final String[] WEEK = {"星期一", "星期二", "星期三", "星期四", "星期五", "星期六", "星期日"};
    private static final String[] LEVELS = {"A", "B", "C", "D", "E"};

    private ClassRecordEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        st.load("classrecord.json");
        st.load("exams.json");

        // ---- class record ----
        s.on("GET", "appapi/student/classinfo/canOnClassList", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("recordClasses")) {
                JsonObject c = e.getAsJsonObject();
                if (has(c.getAsJsonArray("studentIds"), me)) {
                    JsonObject item = new JsonObject();
                    item.addProperty("id", str(c, "id"));
                    item.addProperty("classAlias", str(c, "classAlias"));
                    out.add(item);
                }
            }
            return out;
        });
        s.on("GET", "appapi/student/course/getSubjectLessionLogList", r -> {
            JsonObject clazz = myClass(st, r);
            String subjectId = r.require("subjectId", "请选择学科");
            String before = r.param("searchDay");
            TreeSet<String> days = new TreeSet<>();
            for (JsonObject c : courses(st, str(clazz, "id"))) {
                String day = str(c, "recordDate");
                if (str(c, "subjectId").equals(subjectId) && (before == null || before.isEmpty() || day.compareTo(before) < 0)) days.add(day);
            }
            JsonArray out = new JsonArray();
            for (String day : days.descendingSet()) {
                if (out.size() == DAYS_PER_PAGE) break;
                JsonObject item = new JsonObject();
                item.addProperty("recordDate", day);
                item.addProperty("weekOfDay", WEEK[LocalDate.parse(day).getDayOfWeek().getValue() - DayOfWeek.MONDAY.getValue()]);
                JsonArray list = new JsonArray();
                for (JsonObject c : courses(st, str(clazz, "id"))) {
                    if (!str(c, "subjectId").equals(subjectId) || !str(c, "recordDate").equals(day)) continue;
                    JsonObject lesson = new JsonObject();
                    for (String f : new String[]{"classId", "courseId", "courseName", "isPaperPen", "recordDate"}) lesson.add(f, c.get(f));
                    lesson.addProperty("className", str(clazz, "classAlias"));
                    list.add(lesson);
                }
                item.add("courseRecordInfoList", list);
                out.add(item);
            }
            return out;
        });
        s.on("GET", "appapi/student/course/masterdegree", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject course = course(st, r);
            JsonArray rates = new JsonArray();
            double sum = 0;
            for (JsonElement e : course.getAsJsonArray("practices")) {
                JsonObject p = e.getAsJsonObject();
                JsonArray mine = p.getAsJsonObject("rights").getAsJsonArray(me);
                double rate = mine == null ? 0 : 100.0 * mine.get(0).getAsInt() / mine.get(1).getAsInt();
                sum += rate;
                JsonObject item = new JsonObject();
                item.addProperty("resName", str(p, "resName"));
                item.addProperty("rightRate", Math.round(rate) + "%");
                rates.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("masterDegree", rates.size() == 0 ? 0 : sum / rates.size());
            out.add("rightRate", rates);
            return out;
        });
        s.on("GET", "appapi/student/course/participation", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject course = course(st, r);
            int[] sent = new int[3];
            int[] done = new int[3];
            for (JsonElement e : course.getAsJsonArray("activities")) {
                JsonObject a = st.find("classActivities", "resId", e.getAsString());
                int kind = List.of("discuss", "draw", "photo").indexOf(str(a, "kind"));
                sent[kind]++;
                if (submission(a, me) != null) done[kind]++;
            }
            JsonObject out = new JsonObject();
            out.addProperty("courseId", str(course, "courseId"));
            out.addProperty("classId", str(course, "classId"));
            out.addProperty("sendDiscussCount", String.valueOf(sent[0]));
            out.addProperty("userSubmitDiscussCount", String.valueOf(done[0]));
            out.addProperty("sendDrawCount", String.valueOf(sent[1]));
            out.addProperty("userSubmitDrawCount", String.valueOf(done[1]));
            out.addProperty("sendDiscussDrawCount", String.valueOf(sent[0] + sent[1]));
            out.addProperty("userSubmitDiscussDrawCount", String.valueOf(done[0] + done[1]));
            out.addProperty("sendPhoteActivityCount", String.valueOf(sent[2]));
            out.addProperty("userSubmitPhoteActivityCount", String.valueOf(done[2]));
            int all = sent[0] + sent[1] + sent[2];
            out.addProperty("participation", String.format(Locale.ROOT, "%.1f", all == 0 ? 0.0 : 100.0 * (done[0] + done[1] + done[2]) / all));
            return out;
        });
        s.on("POST", "appapi/student/course/getTeamMedalsInfoList", r -> {
            JsonObject course = course(st, r);
            JsonObject clazz = st.find("recordClasses", "id", str(course, "classId"));
            List<JsonObject> teams = new ArrayList<>();
            for (JsonElement e : clazz.getAsJsonArray("teams")) {
                JsonObject team = e.getAsJsonObject();
                int total = 0;
                for (JsonElement m : course.getAsJsonArray("medals")) {
                    if (has(team.getAsJsonArray("studentIds"), str(m.getAsJsonObject(), "studentId"))) total += m.getAsJsonObject().get("count").getAsInt();
                }
                JsonObject item = new JsonObject();
                item.addProperty("teamName", str(team, "teamName"));
                item.addProperty("medalsTotal", total);
                teams.add(item);
            }
            // the ranking: most medals first
            teams.sort((a, b) -> b.get("medalsTotal").getAsInt() - a.get("medalsTotal").getAsInt());
            return teams;
        });
        s.on("GET", "appapi/student/course/classResources", r -> {
            JsonObject course = course(st, r);
            JsonObject out = new JsonObject();
            out.add("resourceList", rows(s, course, "resources", "classResources"));
            out.add("activityList", rows(s, course, "activities", "classActivities"));
            return out;
        });
        s.on("GET", "appapi/student/course/getCourseResouceDetail", r -> {
            String me = str(Endpoints.user(st, r), "id");
            String resId = r.require("resId", "缺少资源id");
            JsonObject res = st.find("classResources", "resId", resId);
            JsonObject value;
            if (res != null) {
                value = res.getAsJsonObject("resourceValue").deepCopy();
                value.addProperty("id", resId);
            } else {
                res = st.find("classActivities", "resId", resId);
                if (res == null) throw new ApiError("1601", "资源不存在");
                // an interaction activity: the teacher's part and this student's answer
                value = new JsonObject();
                for (String f : new String[]{"activityType", "activityName", "activityFileUrl", "teacherFileUrl"}) value.addProperty(f, str(res, f));
                JsonObject mine = submission(res, me);
                value.addProperty("studentAnswer", mine == null ? "" : str(mine, "studentAnswer"));
            }
            JsonObject out = new JsonObject();
            out.addProperty("resourceType", str(res, "resType"));
            out.add("resourceValue", value);
            return out;
        });
        s.on("GET", "appapi/common/reswords/findResWordResByResId", r -> {
            Endpoints.user(st, r);
            JsonArray out = new JsonArray();
            for (String id : r.require("resIds", "缺少资源id").split(",")) {
                JsonObject res = st.find("classResources", "resId", id);
                if (res != null && res.has("words")) out.addAll(res.getAsJsonArray("words"));
            }
            return out;
        });
        // an English recording of the lesson with its timed text (the POST form is pre-lesson's article detail)
        s.on("GET", "appapi/student/prepare/voice/en/article", r -> {
            Endpoints.user(st, r);
            JsonObject res = st.find("classResources", "resId", r.require("resId", "缺少资源id"));
            if (res == null || !res.has("article")) throw new ApiError("1601", "资源不存在");
            return res.getAsJsonObject("article");
        });
        s.on("GET", "appapi/student/course/queryStudentLessionDrawDiscuss", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject a = st.find("classActivities", "resId", r.require("lessionDrawDiscussId", "缺少讨论id"));
            if (a == null) throw new ApiError("1602", "该讨论不存在");
            JsonObject course = null;
            for (JsonElement e : st.list("courseRecords")) {
                if (has(e.getAsJsonObject().getAsJsonArray("activities"), str(a, "resId"))) course = e.getAsJsonObject();
            }
            boolean onlyGood = "1".equals(r.param("isOnlyGood"));
            JsonArray list = new JsonArray();
            JsonArray others = new JsonArray();
            for (JsonElement e : a.getAsJsonArray("submissions")) {
                JsonObject sub = e.getAsJsonObject().deepCopy();
                boolean self = str(sub, "studentId").equals(me);
                // without the details the pen marks are asked for one student at a time
                if ("0".equals(r.param("needDrawDiscussDetails"))) sub.remove("paperPenMarkList");
                sub.addProperty("drawDiscussId", str(a, "resId"));
                sub.addProperty("isSelf", self ? "1" : "0");
                // the student's own answer first, then the others' (only the good ones when asked for)
                if (self) list.add(sub);
                else if (!onlyGood || "1".equals(str(sub, "isGood"))) others.add(sub);
            }
            list.addAll(others);
            JsonObject out = new JsonObject();
            out.addProperty("id", str(a, "resId"));
            out.addProperty("isPaperPen", course == null ? "0" : str(course, "isPaperPen"));
            out.addProperty("activityType", r.param("activityType"));
            out.addProperty("submitNum", a.getAsJsonArray("submissions").size());
            out.add("studentDrawDiscussesList", list);
            if (a.has("pageRegion")) out.add("pageRegion", a.get("pageRegion"));
            return out;
        });
        s.on("GET", "appapi/teacher/courseRecord/getStudentDrawDiscussPenMarks", r -> {
            JsonObject a = st.find("classActivities", "resId", r.require("drawDiscussId", "缺少讨论id"));
            JsonObject sub = a == null ? null : submission(a, r.require("userId", "缺少学生id"));
            return sub == null ? new JsonArray() : sub.getAsJsonArray("paperPenMarkList");
        });

        // ---- score analysis: every figure is computed from the answers of all who sat the exam ----
        s.on("GET", "exam/studentReport/getStudentExamInfoList", r -> {
            String me = str(Endpoints.user(st, r), "id");
            String type = r.param("examType");
            String month = r.param("month");
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : st.list("exams")) {
                JsonObject exam = e.getAsJsonObject();
                if (result(st, exam, me) != null && (type == null || type.isEmpty() || type.equals(str(exam, "examType")))
                        && (month == null || str(exam, "beginDate").startsWith(month))) mine.add(exam);
            }
            mine.sort((a, b) -> str(b, "beginDate").compareTo(str(a, "beginDate")));
            int size = Integer.parseInt(r.require("pageSize", "缺少每页条数"));
            int from = (Integer.parseInt(r.require("pageNum", "缺少页码")) - 1) * size;
            JsonArray list = new JsonArray();
            for (JsonObject exam : mine.subList(Math.min(from, mine.size()), Math.min(from + size, mine.size()))) {
                JsonObject item = new JsonObject();
                for (String f : new String[]{"id", "examName", "examType", "beginDate"}) item.add(f, exam.get(f));
                list.add(item);
            }
            JsonObject out = new JsonObject();
            out.addProperty("total", mine.size());
            out.add("list", list);
            return out;
        });
        s.on("GET", "exam/studentReport/getSubjectList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : exam(st, r).getAsJsonArray("subjects")) {
                JsonObject subject = new JsonObject();
                subject.add("subjectId", e.getAsJsonObject().get("subjectId"));
                subject.add("subjectName", e.getAsJsonObject().get("subjectName"));
                out.add(subject);
            }
            return out;
        });
        s.on("GET", "examreport/student/myScore", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject exam = exam(st, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : exam.getAsJsonArray("subjects")) {
                JsonObject subject = e.getAsJsonObject();
                String id = str(subject, "subjectId");
                if (!blank(r.param("subjectId")) && !id.equals(r.param("subjectId"))) continue;
                JsonObject item = new JsonObject();
                item.addProperty("subjectName", str(subject, "subjectName"));
                Double score = score(st, exam, me, id);
                int takers = takers(st, exam, id).size();
                if (score == null) {
                    item.addProperty("scoreLevel", "缺考");
                    item.addProperty("scoreLevelPercentage", "0");
                } else {
                    // five equal bands of the ranking, A the best fifth; the percentage is the place inside the band
                    double place = 5.0 * (rank(st, exam, me, id) - 1) / takers;
                    int level = Math.min(4, (int) place);
                    item.addProperty("scoreLevel", LEVELS[level]);
                    item.addProperty("scoreLevelPercentage", String.valueOf(Math.round((place - level) * 100)));
                }
                out.add(item);
            }
            return out;
        });
        s.on("GET", "examreport/student/studentScoreTrend", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject exam = exam(st, r);
            String subjectId = r.param("subjectId");
            List<JsonObject> taken = new ArrayList<>();
            for (JsonElement e : st.list("exams")) {
                JsonObject other = e.getAsJsonObject();
                if (str(other, "beginDate").compareTo(str(exam, "beginDate")) <= 0 && score(st, other, me, subjectId) != null) taken.add(other);
            }
            taken.sort((a, b) -> str(a, "beginDate").compareTo(str(b, "beginDate")));
            JsonArray out = new JsonArray();
            for (JsonObject other : taken) {
                JsonObject item = new JsonObject();
                item.addProperty("examName", str(other, "examName"));
                item.addProperty("score", score(st, other, me, subjectId));
                item.addProperty("gradeRank", rank(st, other, me, subjectId));
                out.add(item);
            }
            return out;
        });
        s.on("GET", "examreport/student/getStudentSubjectKnowledge", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject exam = exam(st, r);
            JsonObject subject = subject(exam, r);
            List<String> ids = new ArrayList<>();
            for (JsonElement q : subject.getAsJsonArray("questions")) {
                String k = str(q.getAsJsonObject(), "knowledgeId");
                if (!ids.contains(k)) ids.add(k);
            }
            JsonArray names = new JsonArray();
            JsonArray mine = new JsonArray();
            JsonArray grade = new JsonArray();
            List<JsonObject> takers = takers(st, exam, str(subject, "subjectId"));
            for (String k : ids) {
                String name = str(st.find("examKnowledge", "knowledgeId", k), "knowledgeName");
                names.add(name);
                double full = 0;
                for (JsonElement q : subject.getAsJsonArray("questions")) {
                    if (str(q.getAsJsonObject(), "knowledgeId").equals(k)) full += q.getAsJsonObject().get("score").getAsDouble();
                }
                double all = 0;
                for (JsonObject t : takers) all += knowledgeScore(subject, t, k);
                JsonObject res = result(st, exam, me);
                mine.add(knowledge(k, name, full, res == null ? 0 : knowledgeScore(subject, res, k)));
                grade.add(knowledge(k, name, full, takers.isEmpty() ? 0 : all / takers.size()));
            }
            JsonObject out = new JsonObject();
            out.add("knowedgeResNameList", names);
            out.add("studentKnowedgeResList", mine);
            out.add("gradeKnowedgeResList", grade);
            return out;
        });
        s.on("GET", "examreport/student/getStudentSubjectPaper", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject exam = exam(st, r);
            JsonObject res = result(st, exam, me);
            JsonArray out = new JsonArray();
            for (JsonElement e : subject(exam, r).getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("questionId", str(q, "questionId"));
                row.addProperty("questionNo", str(q, "questionNo"));
                row.addProperty("questionScore", str(q, "score"));
                JsonObject scores = res == null ? new JsonObject() : res.getAsJsonObject("scores");
                row.addProperty("userScore", scores.has(str(q, "questionId")) ? str(scores, str(q, "questionId")) : "0");
                out.add(row);
            }
            return out;
        });
        s.on("GET", "exam/studentReport/getStudentQuestion", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject exam = exam(st, r);
            JsonObject out = new JsonObject();
            out.add("myAnswerList", answerImages(s, exam, me, question(exam, r)));
            return out;
        });
        // the good answers: those of the others who scored full marks on the question
        s.on("GET", "exam/studentReport/getGoodAnswer", r -> {
            String me = str(Endpoints.user(st, r), "id");
            JsonObject exam = exam(st, r);
            JsonObject q = question(exam, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("examResults")) {
                JsonObject res = e.getAsJsonObject();
                JsonElement score = res.getAsJsonObject("scores").get(str(q, "questionId"));
                if (str(res, "examId").equals(str(exam, "id")) && !str(res, "studentId").equals(me)
                        && score != null && score.getAsDouble() >= q.get("score").getAsDouble()) {
                    JsonObject good = new JsonObject();
                    good.add("pieceImgList", answerImages(s, exam, str(res, "studentId"), q));
                    out.add(good);
                }
            }
            return out;
        });
        s.on("POST", "appapi/student/wrongbook/saveAnalysis", r -> {
            String me = str(Endpoints.user(st, r), "id");
            String questionId = r.require("questionId", "缺少题目id");
            // the app URL-encodes the text before the form encodes it again
            String analysis = URLDecoder.decode(r.require("analysis", "内容不能为空"), StandardCharsets.UTF_8);
            if (analysis.trim().isEmpty()) throw new ApiError("1001", "内容不能为空");
            JsonObject saved = null;
            for (JsonElement e : st.list("wrongAnalyses")) {
                JsonObject a = e.getAsJsonObject();
                if (str(a, "userId").equals(me) && str(a, "questionId").equals(questionId)) saved = a;
            }
            if (saved == null) {
                saved = new JsonObject();
                saved.addProperty("userId", me);
                saved.addProperty("questionId", questionId);
                st.list("wrongAnalyses").add(saved);
            }
            saved.addProperty("groupCode", r.param("groupCode"));
            saved.addProperty("analysis", analysis);
            return "";
        });
    }

    private static JsonObject exam(Store st, Request r) {
        JsonObject exam = st.find("exams", "id", r.require("examInfoId", "缺少考试id"));
        if (exam == null || result(st, exam, str(Endpoints.user(st, r), "id")) == null) throw new ApiError("1611", "没有该考试的成绩");
        return exam;
    }

    private static JsonObject subject(JsonObject exam, Request r) {
        String id = r.require("subjectId", "请选择学科");
        for (JsonElement e : exam.getAsJsonArray("subjects")) {
            if (str(e.getAsJsonObject(), "subjectId").equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError("1612", "该考试没有这个学科");
    }

    private static JsonObject question(JsonObject exam, Request r) {
        String id = r.require("questionId", "缺少题目id");
        for (JsonElement q : subject(exam, r).getAsJsonArray("questions")) {
            if (str(q.getAsJsonObject(), "questionId").equals(id)) return q.getAsJsonObject();
        }
        throw new ApiError("1613", "题目不存在");
    }

    /** The marked scan of a student's answer sheet for the question. */
    private static JsonArray answerImages(ApiServer s, JsonObject exam, String studentId, JsonObject q) {
        JsonArray out = new JsonArray();
        JsonObject image = new JsonObject();
        image.addProperty("markingImgUrl", s.baseUrl() + "files/exams/" + str(exam, "id") + "/" + studentId + "/" + str(q, "questionId") + ".png");
        out.add(image);
        return out;
    }

    private static JsonObject result(Store st, JsonObject exam, String studentId) {
        for (JsonElement e : st.list("examResults")) {
            JsonObject res = e.getAsJsonObject();
            if (str(res, "examId").equals(str(exam, "id")) && str(res, "studentId").equals(studentId)) return res;
        }
        return null;
    }

    /** The student's score in a subject (all subjects when blank), or null when absent. */
    private static Double score(Store st, JsonObject exam, String studentId, String subjectId) {
        JsonObject res = result(st, exam, studentId);
        if (res == null) return null;
        Double sum = null;
        for (JsonElement e : exam.getAsJsonArray("subjects")) {
            if (!blank(subjectId) && !str(e.getAsJsonObject(), "subjectId").equals(subjectId)) continue;
            for (JsonElement q : e.getAsJsonObject().getAsJsonArray("questions")) {
                JsonElement v = res.getAsJsonObject("scores").get(str(q.getAsJsonObject(), "questionId"));
                if (v != null) sum = (sum == null ? 0 : sum) + v.getAsDouble();
            }
        }
        return sum;
    }

    private static List<JsonObject> takers(Store st, JsonObject exam, String subjectId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("examResults")) {
            JsonObject res = e.getAsJsonObject();
            if (str(res, "examId").equals(str(exam, "id")) && score(st, exam, str(res, "studentId"), subjectId) != null) out.add(res);
        }
        return out;
    }

    /** 1 + the number of students with a higher score. */
    private static int rank(Store st, JsonObject exam, String studentId, String subjectId) {
        double mine = score(st, exam, studentId, subjectId);
        int rank = 1;
        for (JsonObject t : takers(st, exam, subjectId)) {
            if (score(st, exam, str(t, "studentId"), subjectId) > mine) rank++;
        }
        return rank;
    }

    private static double knowledgeScore(JsonObject subject, JsonObject result, String knowledgeId) {
        double sum = 0;
        for (JsonElement q : subject.getAsJsonArray("questions")) {
            JsonElement v = result.getAsJsonObject("scores").get(str(q.getAsJsonObject(), "questionId"));
            if (str(q.getAsJsonObject(), "knowledgeId").equals(knowledgeId) && v != null) sum += v.getAsDouble();
        }
        return sum;
    }

    private static JsonObject knowledge(String id, String name, double full, double score) {
        JsonObject k = new JsonObject();
        k.addProperty("knowledgeId", id);
        k.addProperty("knowledgeName", name);
        k.addProperty("knowledgeScore", String.valueOf(full));
        k.addProperty("userScore", String.format(Locale.ROOT, "%.1f", score));
        k.addProperty("userScoreRate", String.format(Locale.ROOT, "%.1f", 100 * score / full));
        return k;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** The class of the request's classId, which the signed-in student must belong to. */
    private static JsonObject myClass(Store st, Request r) {
        String me = str(Endpoints.user(st, r), "id");
        JsonObject clazz = st.find("recordClasses", "id", r.require("classId", "请选择班级"));
        if (clazz == null || !has(clazz.getAsJsonArray("studentIds"), me)) throw new ApiError("1603", "你不在该班级");
        return clazz;
    }

    /** The lesson of the request's classId and courseId. */
    private static JsonObject course(Store st, Request r) {
        JsonObject clazz = myClass(st, r);
        JsonObject course = st.find("courseRecords", "courseId", r.require("courseId", "缺少课程id"));
        if (course == null || !str(course, "classId").equals(str(clazz, "id"))) throw new ApiError("1604", "课程不存在");
        return course;
    }

    private static List<JsonObject> courses(Store st, String classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : st.list("courseRecords")) {
            if (str(e.getAsJsonObject(), "classId").equals(classId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The lesson's resources or activities as the resource list rows. */
    private static JsonArray rows(ApiServer s, JsonObject course, String field, String list) {
        JsonArray out = new JsonArray();
        for (JsonElement id : course.getAsJsonArray(field)) {
            JsonObject res = s.store.find(list, "resId", id.getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("id", str(course, "courseId") + "-" + str(res, "resId"));
            row.addProperty("lessionLogId", str(course, "courseId"));
            for (String f : new String[]{"resId", "resTitle", "resType", "resTypeName", "assignId"}) row.addProperty(f, str(res, f));
            row.addProperty("isDiy", "0");
            row.addProperty("subjectId", str(course, "subjectId"));
            row.addProperty("createTime", str(course, "recordDate"));
            out.add(row);
        }
        return out;
    }

    private static JsonObject submission(JsonObject activity, String studentId) {
        for (JsonElement e : activity.getAsJsonArray("submissions")) {
            if (str(e.getAsJsonObject(), "studentId").equals(studentId)) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean has(JsonArray a, String value) {
        for (JsonElement e : a) if (e.getAsString().equals(value)) return true;
        return false;
    }
}

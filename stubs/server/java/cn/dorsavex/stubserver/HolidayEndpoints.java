/*
 * The API server stand-in's holiday homework endpoints (HolidayApiInterface): the class status, the
 * holiday, its categories and subjects, activation by card, the item lists, the papers with the
 * student's answers, submission, self-correction and the class ranking, all computed from
 * stubs/server/data/holiday.json and what the app sent before.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class HolidayEndpoints {

    /** Paper-user status: being answered; after submission it is "2". */
    static final String DOING = "3";
    /** Paper-user status once the student has ended the self-correction. */
    static final String CORRECTED = "6";

    private HolidayEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        st.load("holiday.json");
        st.load("winter.json");
        st.list("holidayPapers").addAll(st.list("winterPreviewPapers"));

        s.on("GET", "appapi/student/classinfo/getClassStatus", r -> {
            JsonObject cls = st.find("studentClasses", "studentId", str(Endpoints.user(st, r), "id"));
            if (cls == null) {
                JsonObject none = new JsonObject();
                none.addProperty("joinStatus", "0");
                return none;
            }
            return cls;
        });
        s.on("GET", "appapi/student/holiday/onlineHolidayInfo", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject holiday = holidayOf(st, user);
            if (holiday == null) throw new ApiError("3206", "暂无进行中的假期作业");
            JsonObject info = new JsonObject();
            info.addProperty("id", str(holiday, "id"));
            info.addProperty("name", str(holiday, "name"));
            info.addProperty("isOpen", activated(st, str(holiday, "id"), str(user, "id")) ? "1" : "0");
            return info;
        });
        s.on("GET", "appapi/student/holiday/holidayCategoryType", r -> {
            Endpoints.user(st, r);
            return where(st, "holidayCategories", "holidayId", r.param("holidayId"));
        });
        s.on("POST", "appapi/student/holiday/studentActivate", r -> {
            JsonObject user = Endpoints.user(st, r);
            String holidayId = r.require("holidayId", "假期不存在");
            String cdkey = r.require("cdkey", "卡号不能为空");
            String code = r.require("verification", "验证码不能为空");
            if (activated(st, holidayId, str(user, "id"))) throw new ApiError("3202", "已激活，无需重复激活");
            JsonObject card = st.find("holidayCards", "cdkey", cdkey);
            if (card == null || !str(card, "holidayId").equals(holidayId)) throw new ApiError("3203", "卡号不存在");
            if (!str(card, "verification").equals(code)) throw new ApiError("3204", "验证码错误");
            if (!str(card, "usedBy").isEmpty()) throw new ApiError("3205", "该卡已被使用");
            card.addProperty("usedBy", str(user, "id"));
            JsonObject activation = new JsonObject();
            activation.addProperty("holidayId", holidayId);
            activation.addProperty("studentId", str(user, "id"));
            st.list("holidayActivations").add(activation);
            return "";
        });
        s.on("GET", "appapi/student/holiday/homeworkSubjectList", r -> {
            Endpoints.user(st, r);
            JsonArray out = new JsonArray();
            Set<String> seen = new LinkedHashSet<>();
            for (JsonElement e : where(st, "holidaySubjects", "holidayId", r.param("holidayId"))) {
                JsonObject sb = e.getAsJsonObject();
                String subType = r.param("subType");
                if ((subType == null || subType.isEmpty() || subType.equals(str(sb, "subType"))) && seen.add(str(sb, "value"))) {
                    JsonObject item = new JsonObject();
                    item.addProperty("label", str(sb, "label"));
                    item.addProperty("value", str(sb, "value"));
                    out.add(item);
                }
            }
            return out;
        });
        s.on("GET", "appapi/student/holiday/index/{holidayId}/{subjectId}/{subType}", r -> {
            JsonObject user = Endpoints.user(st, r);
            if (!activated(st, r.param("holidayId"), str(user, "id"))) throw new ApiError("3207", "请先激活假期作业");
            JsonArray out = new JsonArray();
            for (JsonElement e : where(st, "holidayIndex", "holidayId", r.param("holidayId"))) {
                JsonObject group = e.getAsJsonObject();
                if (str(group, "subjectId").equals(r.param("subjectId")) && str(group, "category").equals(r.param("subType"))) {
                    JsonObject copy = group.deepCopy();
                    markItems(st, copy, str(user, "id"));
                    out.add(copy);
                }
            }
            return out;
        });
        s.on("GET", "appapi/student/holiday/checkActivedClass", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject cls = st.find("studentClasses", "studentId", str(user, "id"));
            JsonObject holiday = st.find("holidays", "id", r.require("holidayId", "假期不存在"));
            JsonObject out = new JsonObject();
            out.addProperty("result", cls != null && holiday != null && joined(cls)
                    && holiday.getAsJsonArray("classIds").contains(cls.get("classId")) ? "1" : "0");
            return out;
        });
        s.on("GET", "appapi/student/holiday/studentRanking", r -> {
            JsonObject user = Endpoints.user(st, r);
            String holidayId = r.require("holidayId", "假期不存在");
            JsonObject mine = st.find("studentClasses", "studentId", str(user, "id"));
            if (mine == null || !joined(mine)) throw new ApiError("3208", "你已经退出班级，无法查看");
            return ranking(st, holidayId, r.param("subjectId"), str(mine, "classId"));
        });

        // the textbook pages or lesson video of a new-lesson item, shown as its preview page
        s.on("GET", "appapi/common/resource/selectResourseResWithHolidayParam", r -> {
            Endpoints.user(st, r);
            JsonObject item = item(st, r.require("categoryId", "缺少分类"));
            if (item == null || !item.has("resource")) throw new ApiError("3311", "资源不存在");
            return item.getAsJsonObject("resource");
        });

        // ---- a paper: answers, submission, self-correction ----
        s.on("GET", "appapi/student/holidaypaper/paperInfo/{activeId}/{categoryId}", r -> paper(st, r));
        ApiServer.Handler userAnswer = r -> {
            JsonObject pu = own(st, r);
            if (!DOING.equals(str(pu, "status"))) throw new ApiError("3303", "作业已提交，不能修改答案");
            String answer = r.require("userAnswer", "请选择答案");
            if (question(st, pu, r.param("questionId")) == null) throw new ApiError("3304", "题目不存在");
            pu.getAsJsonObject("answers").addProperty(r.param("questionId"), answer);
            JsonObject out = new JsonObject();
            out.addProperty("questionId", r.param("questionId"));
            out.addProperty("userAnswer", answer);
            return out;
        };
        s.on("POST", "appapi/student/holidaypaper/activeWork/userAnswer/{resPaperUserId}/{questionId}", userAnswer);
        ApiServer.Handler submitFlag = r -> {
            JsonObject pu = own(st, r);
            for (JsonObject q : questions(paperOf(st, pu))) {
                if ("1".equals(str(q, "selectable")) && !pu.getAsJsonObject("answers").has(str(q, "questionId"))) return "false";
            }
            return "true";
        };
        s.on("GET", "appapi/student/holidaypaper/activeWork/submitFlag/{resPaperUserId}", submitFlag);
        s.on("POST", "appapi/student/holidaypaper/activeWork/homeworkState/{resPaperUserId}", r -> {
            JsonObject pu = own(st, r);
            pu.addProperty("status", "2");
            return state(st, pu);
        });
        ApiServer.Handler answerSheet = r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject pu = paperUser(st, r.param("categoryId"), str(user, "id"));
            if (pu == null) throw new ApiError("3305", "还没有作答");
            JsonArray out = new JsonArray();
            int number = 0;
            for (JsonElement l : paperOf(st, pu).getAsJsonArray("questionLines")) {
                JsonObject line = l.getAsJsonObject();
                JsonArray numbers = new JsonArray();
                for (JsonElement g : line.getAsJsonArray("questionGroup")) {
                    for (JsonElement q : g.getAsJsonObject().getAsJsonArray("questions")) {
                        String qid = str(q.getAsJsonObject(), "questionId");
                        JsonObject n = new JsonObject();
                        n.addProperty("questionId", qid);
                        n.addProperty("numberName", String.valueOf(++number));
                        n.addProperty("groupOrder", String.valueOf(number));
                        n.addProperty("selectable", str(q.getAsJsonObject(), "selectable"));
                        n.addProperty("userAnswer", str(pu.getAsJsonObject("answers"), qid));
                        String result = result(pu, q.getAsJsonObject());
                        if (result != null) n.addProperty("result", result);
                        numbers.add(n);
                    }
                }
                JsonObject item = new JsonObject();
                item.addProperty("lineName", str(line, "lineName"));
                item.addProperty("scoreDef", str(line, "scoreDef"));
                item.addProperty("subjectId", str(item(st, str(pu, "categoryId")), "subjectId"));
                item.add("questionNumberList", numbers);
                out.add(item);
            }
            return out;
        };
        s.on("GET", "appapi/student/holidaypaper/getQuestionNumber/{activeId}/{materialId}/{categoryId}", answerSheet);
        ApiServer.Handler selfCorrectResult = r -> {
            JsonObject pu = own(st, r);
            if (DOING.equals(str(pu, "status"))) throw new ApiError("3306", "请先提交作业");
            JsonObject q = question(st, pu, r.param("questionId"));
            if (q == null) throw new ApiError("3304", "题目不存在");
            if ("1".equals(str(q, "selectable"))) throw new ApiError("3307", "客观题由系统批改");
            String result = r.require("result", "请选择批改结果");
            if (!result.matches("[012]")) throw new ApiError("3308", "批改结果不正确");
            pu.getAsJsonObject("marks").addProperty(r.param("questionId"), result);
            return "";
        };
        s.on("POST", "appapi/student/holidaypaper/selfCorrectResult/{resPaperUserId}/{questionId}", selfCorrectResult);
        // the holiday papers' correctFlag shares the homework's address: HomeworkEndpoints hands them here
        ApiServer.Handler selfCorrectStatus = r -> {
            JsonObject pu = own(st, r);
            for (JsonObject q : questions(paperOf(st, pu))) {
                if (result(pu, q) == null) throw new ApiError("3309", "批改完所有题目后才能结束");
            }
            pu.addProperty("status", CORRECTED);
            return state(st, pu);
        };
        s.on("POST", "appapi/student/holidaypaper/activeWork/selfCorrectStatus/{resPaperUserId}", selfCorrectStatus);

        // photos answering the subjective questions, kept with the paper user
        ApiServer.Handler uploadPic = r -> {
            JsonObject pu = own(st, r);
            if (!DOING.equals(str(pu, "status"))) throw new ApiError("3303", "作业已提交，不能修改答案");
            byte[] file = filePart(r);
            if (file.length == 0) throw new ApiError("3312", "请选择图片");
            JsonObject pic = new JsonObject();
            pic.addProperty("fileId", st.newId());
            pic.addProperty("url", s.baseUrl() + "holiday/pics/" + str(pic, "fileId") + ".jpg");
            pic.addProperty("size", file.length);
            pics(pu).add(pic);
            return state(st, pu);
        };
        ApiServer.Handler deletePic = r -> {
            JsonObject pu = own(st, r);
            if (!DOING.equals(str(pu, "status"))) throw new ApiError("3303", "作业已提交，不能修改答案");
            if (!pics(pu).remove(picOf(pu, r.param("fileId")))) throw new ApiError("3313", "图片不存在");
            return "";
        };
        s.on("POST", "appapi/student/holidaypaper/activeWork/subjectivePic/{resPaperUserId}", uploadPic);
        s.on("DELETE", "appapi/student/holidaypaper/activeWork/subjectivePic/{resPaperUserId}", deletePic);
        s.on("GET", "appapi/student/holidaypaper/subjectivePicList/{resPaperUserId}", r -> pics(own(st, r)));

        // ---- winter homework (api/student/activeHoliday): the same papers and answers, its own lists ----
        String w = "api/student/activeHoliday/";
        s.on("GET", w + "categoryList/{activeId}/{subjectId}", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : where(st, "holidayIndex", "holidayId", r.param("activeId"))) {
                JsonObject group = e.getAsJsonObject();
                if (str(group, "subjectId").equals(r.param("subjectId")) && "winter".equals(str(group, "category"))) {
                    JsonObject copy = group.deepCopy();
                    markItems(st, copy, str(user, "id"));
                    out.add(copy);
                }
            }
            return out;
        });
        s.on("GET", w + "submitFlag/{resPaperUserId}", submitFlag);
        s.on("POST", w + "userAnswer/{resPaperUserId}/{questionId}", userAnswer);
        s.on("GET", w + "paperInfo/{activeId}/{categoryId}/{subjectId}", answerSheet);
        s.on("POST", w + "selfCorrectResult/{resPaperUserId}/{questionId}", selfCorrectResult);
        s.on("GET", w + "correctFlag/{resPaperUserId}", r -> correctFlag(st, r));
        s.on("POST", w + "selfCorrectStatus/{resPaperUserId}", selfCorrectStatus);
        s.on("POST", w + "homeworkState/{resPaperUserId}/{activeId}", r -> {
            JsonObject pu = own(st, r);
            pu.addProperty("status", "2");
            JsonObject out = state(st, pu);
            out.addProperty("isFinished", "true".equals(str(out, "isFinished")) ? "1" : "0");
            out.addProperty("unlockNum", unlocked(st, pu));
            return out;
        });
        s.on("POST", w + "subjectiveFile/{resPaperUserId}", uploadPic);
        s.on("DELETE", w + "subjectivePic/{resPaperUserId}", deletePic);
        s.on("GET", w + "paperPicAndMark/{activeId}/{categoryId}/{subjectId}", r -> {
            JsonObject pu = paperUser(st, r.param("categoryId"), str(Endpoints.user(st, r), "id"));
            JsonObject out = new JsonObject();
            out.add("userMarkFileList", pu == null ? new JsonArray() : pics(pu));
            return out;
        });
        s.on("GET", w + "paperQuestionInfo/{activeId}/{categoryId}/{subjectId}/{questionId}", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject pu = paperUser(st, r.param("categoryId"), str(user, "id"));
            if (pu == null) throw new ApiError("3305", "还没有作答");
            for (JsonElement l : paperOf(st, pu).getAsJsonArray("questionLines")) {
                for (JsonElement g : l.getAsJsonObject().getAsJsonArray("questionGroup")) {
                    for (JsonElement q : g.getAsJsonObject().getAsJsonArray("questions")) {
                        if (!str(q.getAsJsonObject(), "questionId").equals(r.param("questionId"))) continue;
                        JsonObject group = g.getAsJsonObject().deepCopy();
                        group.addProperty("lineTitle", str(l.getAsJsonObject(), "lineName"));
                        for (JsonElement c : group.getAsJsonArray("questions")) {
                            JsonObject answer = new JsonObject();
                            answer.addProperty("questionId", str(c.getAsJsonObject(), "questionId"));
                            answer.addProperty("userAnswer", str(pu.getAsJsonObject("answers"), str(c.getAsJsonObject(), "questionId")));
                            String result = result(pu, c.getAsJsonObject());
                            if (result != null) answer.addProperty("result", result);
                            c.getAsJsonObject().add("paperUserAnswer", answer);
                        }
                        return group;
                    }
                }
            }
            throw new ApiError("3304", "题目不存在");
        });
        // the paper itself, registered last: its pattern also fits the two-part paths above
        s.on("GET", w + "{activeId}/{categoryId}", r -> {
            JsonObject out = paper(st, r);
            JsonObject item = item(st, r.param("categoryId"));
            if (str(item, "videoId").isEmpty()) return out;
            // a preview topic is its lesson video with the test that follows it
            JsonObject video = new JsonObject();
            video.addProperty("videoId", str(item, "videoId"));
            out.add("videoInfo", video);
            return out;
        });
    }

    /** How many papers of the student's winter lists are unlocked (their self-test is submitted). */
    static int unlocked(Store st, JsonObject pu) {
        int n = 0;
        for (JsonElement e : st.list("holidayIndex")) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            markItems(st, copy, str(pu, "studentId"));
            n += copy.toString().split("\"isUnlock\":\"1\"", -1).length - 1;
        }
        return n;
    }

    /** A paper with the student's answers and state; the first opening starts the student's answering. */
    static JsonObject paper(Store st, Request r) {
        JsonObject user = Endpoints.user(st, r);
        JsonObject item = item(st, r.param("categoryId"));
        if (item != null && !"1".equals(str(item, "isOpen"))) throw new ApiError("3302", "该作业暂未开放");
        if (item == null || st.find("holidayPapers", "categoryId", r.param("categoryId")) == null) {
            throw new ApiError("3301", "没有找到测试题目");
        }
        if (!activated(st, str(item, "holidayId"), str(user, "id"))) throw new ApiError("3207", "请先激活假期作业");
        JsonObject pu = paperUser(st, str(item, "categoryId"), str(user, "id"));
        if (pu == null) {
            pu = new JsonObject();
            pu.addProperty("id", st.newId());
            pu.addProperty("categoryId", str(item, "categoryId"));
            pu.addProperty("studentId", str(user, "id"));
            pu.addProperty("status", DOING);
            boolean subjective = false;
            for (JsonObject q : questions(st.find("holidayPapers", "categoryId", str(item, "categoryId")).getAsJsonObject("paper"))) {
                subjective |= !"1".equals(str(q, "selectable"));
            }
            // the student marks the subjective questions after submitting
            pu.addProperty("selfCorrectFlag", subjective ? "1" : "0");
            pu.add("answers", new JsonObject());
            pu.add("marks", new JsonObject());
            st.list("holidayPaperUsers").add(pu);
        }
        JsonObject paper = st.find("holidayPapers", "categoryId", str(item, "categoryId")).getAsJsonObject("paper").deepCopy();
        for (JsonObject q : questions(paper)) {
            JsonObject answer = new JsonObject();
            answer.addProperty("questionId", str(q, "questionId"));
            answer.addProperty("userAnswer", str(pu.getAsJsonObject("answers"), str(q, "questionId")));
            q.add("paperUserAnswer", answer);
            q.addProperty("userAnswer", str(answer, "userAnswer"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("type", str(paper, "type"));
        out.addProperty("loginId", str(user, "loginId"));
        out.add("paper", paper);
        out.add("resPaperUser", state(st, pu));
        return out;
    }

    static JsonArray pics(JsonObject pu) {
        if (!pu.has("pics")) pu.add("pics", new JsonArray());
        return pu.getAsJsonArray("pics");
    }

    static JsonObject picOf(JsonObject pu, String fileId) {
        for (JsonElement e : pics(pu)) {
            if (str(e.getAsJsonObject(), "fileId").equals(fileId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The bytes of the multipart request's part named "file". */
    static byte[] filePart(Request r) {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (at < 0) return new byte[0];
        String body = new String(r.raw, java.nio.charset.StandardCharsets.ISO_8859_1);
        String boundary = "--" + type.substring(at + 9).replace("\"", "");
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0 || !part.substring(0, head).contains("name=\"file\"")) continue;
            String content = part.substring(head + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(java.nio.charset.StandardCharsets.ISO_8859_1);
        }
        return new byte[0];
    }

    static boolean joined(JsonObject cls) {
        return "1".equals(str(cls, "joinStatus")) || "3".equals(str(cls, "joinStatus"));
    }

    /** The holiday of the student's class, or null. */
    static JsonObject holidayOf(Store st, JsonObject user) {
        JsonObject cls = st.find("studentClasses", "studentId", str(user, "id"));
        if (cls == null) return null;
        for (JsonElement e : st.list("holidays")) {
            if (e.getAsJsonObject().getAsJsonArray("classIds").contains(cls.get("classId"))) return e.getAsJsonObject();
        }
        return null;
    }

    static boolean activated(Store st, String holidayId, String studentId) {
        for (JsonElement e : st.list("holidayActivations")) {
            JsonObject a = e.getAsJsonObject();
            if (str(a, "holidayId").equals(holidayId) && str(a, "studentId").equals(studentId)) return true;
        }
        return false;
    }

    static JsonArray where(Store st, String list, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            if (str(e.getAsJsonObject(), field).equals(value)) out.add(e);
        }
        return out;
    }

    /** Sets isFinished, status and resPaperUserId on each paper item of a list group, from the student's answers. */
    static void markItems(Store st, JsonObject node, String studentId) {
        if (node.has("categoryId")) {
            JsonObject pu = paperUser(st, str(node, "categoryId"), studentId);
            boolean submitted = pu != null && !DOING.equals(str(pu, "status"));
            node.addProperty("isFinished", submitted ? "1" : "0");
            if (pu != null) {
                node.addProperty("resPaperUserId", str(pu, "id"));
                node.addProperty("status", str(pu, "status"));
                node.addProperty("selfCorrectFlag", str(pu, "selfCorrectFlag"));
            }
        }
        if (node.has("childList")) {
            boolean all = true;
            for (JsonElement c : node.getAsJsonArray("childList")) {
                markItems(st, c.getAsJsonObject(), studentId);
                all &= "1".equals(str(c.getAsJsonObject(), "isFinished"));
            }
            if (!node.has("categoryId")) node.addProperty("isFinished", all ? "1" : "0");
            // the training (50) opens once the level self-test (48) beside it is submitted
            String selfTest = null;
            for (JsonElement c : node.getAsJsonArray("childList")) {
                if ("48".equals(str(c.getAsJsonObject(), "subType"))) selfTest = str(c.getAsJsonObject(), "isFinished");
            }
            for (JsonElement c : node.getAsJsonArray("childList")) {
                c.getAsJsonObject().addProperty("isUnlock", "50".equals(str(c.getAsJsonObject(), "subType")) && !"1".equals(selfTest) ? "0" : "1");
            }
        }
    }

    /** The paper item of a category id, anywhere in the lists. */
    static JsonObject item(Store st, String categoryId) {
        for (JsonElement e : st.list("holidayIndex")) {
            JsonObject found = find(e.getAsJsonObject(), categoryId);
            if (found != null) return found;
        }
        return null;
    }

    private static JsonObject find(JsonObject node, String categoryId) {
        if (str(node, "categoryId").equals(categoryId)) return node;
        if (node.has("childList")) {
            for (JsonElement c : node.getAsJsonArray("childList")) {
                JsonObject found = find(c.getAsJsonObject(), categoryId);
                if (found != null) return found;
            }
        }
        return null;
    }

    static JsonObject paperUser(Store st, String categoryId, String studentId) {
        for (JsonElement e : st.list("holidayPaperUsers")) {
            JsonObject pu = e.getAsJsonObject();
            if (str(pu, "categoryId").equals(categoryId) && str(pu, "studentId").equals(studentId)) return pu;
        }
        return null;
    }

    /** "true" when every question of the paper has its mark: then the correction may end. */
    static String correctFlag(Store st, Request r) {
        JsonObject pu = own(st, r);
        for (JsonObject q : questions(paperOf(st, pu))) {
            if (result(pu, q) == null) return "false";
        }
        return "true";
    }

    /** The paper user of the path's resPaperUserId, which must be the signed-in student's. */
    static JsonObject own(Store st, Request r) {
        JsonObject user = Endpoints.user(st, r);
        JsonObject pu = st.find("holidayPaperUsers", "id", r.param("resPaperUserId"));
        if (pu == null || !str(pu, "studentId").equals(str(user, "id"))) throw new ApiError("3310", "作业不存在");
        return pu;
    }

    static JsonObject paperOf(Store st, JsonObject pu) {
        return st.find("holidayPapers", "categoryId", str(pu, "categoryId")).getAsJsonObject("paper");
    }

    static java.util.List<JsonObject> questions(JsonObject paper) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        for (JsonElement l : paper.getAsJsonArray("questionLines")) {
            for (JsonElement g : l.getAsJsonObject().getAsJsonArray("questionGroup")) {
                for (JsonElement q : g.getAsJsonObject().getAsJsonArray("questions")) out.add(q.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject question(Store st, JsonObject pu, String questionId) {
        for (JsonObject q : questions(paperOf(st, pu))) {
            if (str(q, "questionId").equals(questionId)) return q;
        }
        return null;
    }

    /** "0" right, "1" wrong, "2" half right, null not marked: objective ones by the key once submitted, the others by the student's own mark. */
    static String result(JsonObject pu, JsonObject q) {
        String qid = str(q, "questionId");
        if (!"1".equals(str(q, "selectable"))) {
            return pu.getAsJsonObject("marks").has(qid) ? str(pu.getAsJsonObject("marks"), qid) : null;
        }
        if (DOING.equals(str(pu, "status"))) return null;
        String answer = str(pu.getAsJsonObject("answers"), qid);
        String key = str(q, "answer");
        if (answer.equals(key)) return "0";
        boolean part = !answer.isEmpty() && key.length() > 1;
        for (char c : answer.toCharArray()) part &= key.indexOf(c) >= 0;
        return part ? "2" : "1";
    }

    /** The paper user as the app reads it; isFinished tells whether every paper of its list group is submitted. */
    static JsonObject state(Store st, JsonObject pu) {
        JsonObject item = item(st, str(pu, "categoryId"));
        boolean all = true;
        for (JsonElement e : st.list("holidayIndex")) {
            if (find(e.getAsJsonObject(), str(pu, "categoryId")) == null) continue;
            JsonObject copy = e.getAsJsonObject().deepCopy();
            markItems(st, copy, str(pu, "studentId"));
            all = "1".equals(str(copy, "isFinished"));
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", str(pu, "id"));
        out.addProperty("status", str(pu, "status"));
        out.addProperty("selfCorrectFlag", str(pu, "selfCorrectFlag"));
        out.addProperty("correctEnd", CORRECTED.equals(str(pu, "status")));
        out.addProperty("subjectId", str(item, "subjectId"));
        out.addProperty("isFinished", String.valueOf(all));
        out.add("answersFileIds", pics(pu));
        return out;
    }

    /** Classmates by number of right answers in the holiday's papers of the subject. */
    static JsonArray ranking(Store st, String holidayId, String subjectId, String classId) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : st.list("studentClasses")) {
            JsonObject cls = e.getAsJsonObject();
            if (!str(cls, "classId").equals(classId) || !joined(cls)) continue;
            JsonObject student = st.find("users", "id", str(cls, "studentId"));
            int answered = 0;
            int right = 0;
            for (JsonElement p : st.list("holidayPaperUsers")) {
                JsonObject pu = p.getAsJsonObject();
                JsonObject item = item(st, str(pu, "categoryId"));
                if (!str(pu, "studentId").equals(str(cls, "studentId")) || !str(item, "holidayId").equals(holidayId)
                        || (subjectId != null && !subjectId.isEmpty() && !str(item, "subjectId").equals(subjectId))) continue;
                for (JsonObject q : questions(paperOf(st, pu))) {
                    if (pu.getAsJsonObject("answers").has(str(q, "questionId"))) answered++;
                    if ("0".equals(result(pu, q))) right++;
                }
            }
            JsonObject row = new JsonObject();
            row.addProperty("studentName", str(student, "name"));
            row.addProperty("questionNum", answered);
            row.addProperty("rightRate", answered == 0 ? "0%" : (right * 100 / answered) + "%");
            row.addProperty("isActivate", activated(st, holidayId, str(cls, "studentId")) ? "1" : "0");
            row.addProperty("right", right);
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("right").getAsInt() - a.get("right").getAsInt());
        JsonArray out = new JsonArray();
        for (int i = 0; i < rows.size(); i++) {
            rows.get(i).addProperty("rank", i + 1);
            out.add(rows.get(i));
        }
        return out;
    }
}

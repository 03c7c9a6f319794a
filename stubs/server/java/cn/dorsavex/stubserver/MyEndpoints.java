/*
 * The API server stand-in's endpoints of the My tab: messages and notices, classes, PK, the error
 * book, textbooks and the account settings. Answers are computed from the stored data (seeded from
 * stubs/server/data/my.json) and what the app sent before; bad input is refused as ApiError.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Endpoints.user;
import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class MyEndpoints {

    private MyEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        s.store.load("my.json");
        // the area's messages join the seeded ones
        for (JsonElement e : st.list("myMessages")) st.list("messages").add(e);

        // ---- messages (type 1 system, 2 push, 3 homework) and notices ----
        s.on("GET", "appapi/message/selectSysMessageList", r -> {
            String me = str(user(st, r), "id");
            String type = r.require("messageType", "缺少消息类型");
            List<JsonObject> mine = select(st.list("messages"), m -> str(m, "userId").equals(me) && str(m, "type").equals(type));
            mine.sort((a, b) -> str(b, "createDate").compareTo(str(a, "createDate")));
            JsonArray rows = new JsonArray();
            for (JsonObject m : mine) {
                JsonObject row = new JsonObject();
                row.addProperty("messageId", str(m, "id"));
                row.addProperty("messageTitle", str(m, "title"));
                row.addProperty("messageContent", str(m, "content"));
                row.addProperty("createDate", str(m, "createDate"));
                row.addProperty("isRead", str(m, "isRead"));
                rows.add(row);
            }
            return page(rows, r);
        });
        s.on("GET", "appapi/message/selectSysMessageSizeByUserId", r -> {
            String me = str(user(st, r), "id");
            String type = r.require("messageType", "缺少消息类型");
            return String.valueOf(select(st.list("messages"), m -> str(m, "userId").equals(me)
                    && str(m, "type").equals(type) && "0".equals(str(m, "isRead"))).size());
        });
        s.on("POST", "appapi/message/readMessage", r -> {
            message(st, r).addProperty("isRead", "1");
            return "";
        });
        s.on("POST", "appapi/message/readMessageBatch", r -> {
            String me = str(user(st, r), "id");
            String type = r.require("messageType", "缺少消息类型");
            for (JsonObject m : select(st.list("messages"), m -> str(m, "userId").equals(me) && str(m, "type").equals(type))) {
                m.addProperty("isRead", "1");
            }
            return "";
        });
        s.on("DELETE", "appapi/message/deleteUserMessageById", r -> {
            st.list("messages").remove(message(st, r));
            return "";
        });
        s.on("GET", "appapi/common/getResNoticeInfo", r -> {
            String me = str(user(st, r), "id");
            JsonArray rows = new JsonArray();
            for (JsonElement e : st.list("notices")) {
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.remove("readBy");
                row.addProperty("isRead", readBy(e.getAsJsonObject(), me) ? "1" : "0");
                rows.add(row);
            }
            return page(rows, r);
        });
        s.on("GET", "appapi/common/getUnreadNoticeCount", r -> {
            String me = str(user(st, r), "id");
            return String.valueOf(select(st.list("notices"), n -> !readBy(n, me)).size());
        });
        s.on("POST", "appapi/common/readNotice", r -> {
            String me = str(user(st, r), "id");
            JsonObject notice = st.find("notices", "id", r.require("noticeId", "缺少公告ID"));
            if (notice == null) throw new ApiError("1010", "公告不存在");
            if (!readBy(notice, me)) notice.getAsJsonArray("readBy").add(me);
            return "";
        });

        // ---- classes ----
        s.on("GET", "appapi/student/classinfo/joinClassList", r -> {
            String me = str(user(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonObject member : select(st.list("classMembers"), m -> str(m, "userId").equals(me))) {
                JsonObject cls = st.find("classes", "id", str(member, "classId"));
                JsonObject row = classRow(cls);
                row.addProperty("joinStatus", str(member, "joinStatus"));
                row.addProperty("studentJoinNumber", joined(st, str(cls, "id")).size());
                row.addProperty("teacherJoinNumber", cls.getAsJsonArray("teachers").size());
                out.add(row);
            }
            return out;
        });
        s.on("GET", "appapi/student/classinfo/haveJoinClass", r -> {
            String me = str(user(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonObject member : select(st.list("classMembers"), m -> str(m, "userId").equals(me) && "1".equals(str(m, "joinStatus")))) {
                out.add(classRow(st.find("classes", "id", str(member, "classId"))));
            }
            return out;
        });
        s.on("GET", "appapi/student/classinfo/teacherList", r -> myClass(st, r).getAsJsonArray("teachers"));
        s.on("GET", "appapi/student/userteam/teamList", r -> {
            JsonObject cls = myClass(st, r);
            JsonArray out = new JsonArray();
            for (JsonElement e : cls.getAsJsonArray("teams")) {
                JsonObject team = new JsonObject();
                team.addProperty("name", str(e.getAsJsonObject(), "name"));
                JsonArray users = new JsonArray();
                for (JsonObject m : joined(st, str(cls, "id"))) {
                    if (str(m, "team").equals(str(e.getAsJsonObject(), "name"))) {
                        JsonObject u = new JsonObject();
                        u.addProperty("name", str(m, "name"));
                        u.addProperty("avatar", str(m, "avatar"));
                        users.add(u);
                    }
                }
                team.addProperty("studentNum", users.size());
                team.add("userList", users);
                out.add(team);
            }
            return out;
        });
        s.on("GET", "appapi/student/classinfo/findClassByCode", r -> {
            String me = str(user(st, r), "id");
            String code = r.require("classCode", "请输入班级码");
            JsonObject cls = st.find("classes", "classCode", code.toUpperCase());
            if (cls == null) throw new ApiError("1011", "班级码不存在，请核对后重新输入");
            JsonObject member = membership(st, str(cls, "id"), me);
            if (member != null && "1".equals(str(member, "joinStatus"))) throw new ApiError("3415", "你已在该班级中");
            JsonObject row = classRow(cls);
            row.addProperty("joinStatus", member == null ? "0" : str(member, "joinStatus"));
            return row;
        });
        s.on("POST", "appapi/student/classinfo/applyJoinClass", r -> {
            JsonObject user = user(st, r);
            JsonObject cls = st.find("classes", "id", r.require("classId", "请选择班级"));
            if (cls == null) throw new ApiError("1011", "班级不存在");
            if (membership(st, str(cls, "id"), str(user, "id")) != null) throw new ApiError("3415", "已申请或已在该班级中");
            JsonObject member = new JsonObject();
            member.addProperty("classId", str(cls, "id"));
            member.addProperty("userId", str(user, "id"));
            member.addProperty("name", str(user, "name"));
            member.addProperty("avatar", str(user, "avatar"));
            member.addProperty("joinStatus", "2");
            member.addProperty("team", "");
            st.list("classMembers").add(member);
            return "";
        });
        s.on("POST", "appapi/student/classinfo/cancelJoinClass", r -> {
            JsonObject member = membership(st, r.require("classId", "请选择班级"), str(user(st, r), "id"));
            if (member == null || !"2".equals(str(member, "joinStatus"))) throw new ApiError("1012", "没有待审核的申请");
            st.list("classMembers").remove(member);
            return "";
        });

        // ---- PK: a challenge between two classmates, decided paper by paper ----
        s.on("GET", "appapi/student/center/pk/remainChances", r -> {
            String me = str(user(st, r), "id");
            int used = select(st.list("pkApplies"), a -> str(a, "userId").equals(me) && str(a, "applyTime").startsWith(month())).size();
            return String.valueOf(Math.max(0, Integer.parseInt(str(st.data.getAsJsonObject("pkRules"), "chancesPerMonth")) - used));
        });
        s.on("GET", "appapi/student/center/pk/getCurrentPkInfo", r -> {
            JsonObject user = user(st, r);
            JsonObject pk = currentPk(st, str(user, "id"));
            return pk == null ? new JsonObject() : pkView(st, pk, str(user, "id"));
        });
        s.on("GET", "appapi/student/center/pk/hasPkUser", r -> String.valueOf(currentPk(st, str(user(st, r), "id")) != null));
        s.on("GET", "appapi/student/center/pk/getHistoryPkInfos", r -> {
            String me = str(user(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonObject pk : select(st.list("pks"), p -> !"1".equals(str(p, "current")) && involves(p, me))) out.add(pkView(st, pk, me));
            return out;
        });
        s.on("GET", "appapi/student/center/pk/getPkLogs", r -> {
            String me = str(user(st, r), "id");
            JsonObject pk = st.find("pks", "id", r.require("pkId", "缺少PK编号"));
            if (pk == null || !involves(pk, me)) throw new ApiError("1013", "PK记录不存在");
            boolean mine = str(pk, "userId").equals(me);
            JsonArray rows = new JsonArray();
            for (JsonElement e : pk.getAsJsonArray("logs")) {
                JsonObject log = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.addProperty("paperName", str(log, "paperName"));
                row.add("userScore", log.get(mine ? "userScore" : "pkUserScore"));
                row.add("pkUserScore", log.get(mine ? "pkUserScore" : "userScore"));
                rows.add(row);
            }
            return page(rows, r);
        });
        s.on("GET", "appapi/student/center/pk/classmates", r -> {
            String me = str(user(st, r), "id");
            String classId = r.require("classId", "请选择班级");
            if (!isJoined(st, classId, me)) throw new ApiError("1012", "你不在该班级中");
            JsonArray out = new JsonArray();
            for (JsonObject m : joined(st, classId)) {
                if (str(m, "userId").equals(me)) continue;
                JsonObject row = new JsonObject();
                row.addProperty("id", str(m, "userId"));
                row.addProperty("name", str(m, "name"));
                row.addProperty("avatar", str(m, "avatar"));
                out.add(row);
            }
            return out;
        });
        s.on("POST", "appapi/student/center/pk/addPkApply", r -> {
            JsonObject user = user(st, r);
            String me = str(user, "id");
            String target = r.param("pkUserId");
            if (target == null || target.isEmpty()) {
                // no competitor: the current PK ends
                JsonObject pk = currentPk(st, me);
                if (pk != null) pk.addProperty("current", "0");
                return "true";
            }
            String classId = r.require("classId", "请选择班级");
            if (target.equals(me)) throw new ApiError("1014", "不能和自己PK");
            if (!isJoined(st, classId, me) || !isJoined(st, classId, target)) throw new ApiError("1012", "只能选择同班同学");
            if (!select(st.list("pkApplies"), a -> str(a, "userId").equals(me) && "0".equals(str(a, "status"))).isEmpty()) {
                throw new ApiError("1015", "你的申请还在等待对方处理");
            }
            JsonObject apply = new JsonObject();
            apply.addProperty("id", st.newId());
            apply.addProperty("userId", me);
            apply.addProperty("pkUserId", target);
            apply.addProperty("classId", classId);
            apply.addProperty("applyTime", now());
            apply.addProperty("status", "0");
            st.list("pkApplies").add(apply);
            // the other student decides: the PK starts once accepted
            return "false";
        });
        s.on("GET", "appapi/student/center/pk/getMyPkApplyRecord", r -> {
            String me = str(user(st, r), "id");
            for (JsonObject a : select(st.list("pkApplies"), a -> str(a, "userId").equals(me) && "0".equals(str(a, "status")))) {
                JsonObject row = new JsonObject();
                row.addProperty("classNickname", str(st.find("classes", "id", str(a, "classId")), "classNickname"));
                row.addProperty("pkUserName", name(st, str(a, "pkUserId")));
                return row;
            }
            return null;
        });
        s.on("GET", "appapi/student/center/pk/getPkApplyCount", r -> {
            String me = str(user(st, r), "id");
            return String.valueOf(select(st.list("pkApplies"), a -> str(a, "pkUserId").equals(me) && "0".equals(str(a, "status"))).size());
        });
        s.on("GET", "appapi/student/center/pk/getPkApplyRecords", r -> {
            String me = str(user(st, r), "id");
            JsonArray rows = new JsonArray();
            for (JsonObject a : select(st.list("pkApplies"), a -> str(a, "pkUserId").equals(me))) {
                JsonObject cls = st.find("classes", "id", str(a, "classId"));
                JsonObject row = new JsonObject();
                row.addProperty("id", str(a, "id"));
                row.addProperty("grade", str(cls, "grade"));
                row.addProperty("classNickname", str(cls, "classNickname"));
                row.addProperty("userName", name(st, str(a, "userId")));
                row.addProperty("applyTime", str(a, "applyTime"));
                row.addProperty("status", str(a, "status"));
                rows.add(row);
            }
            JsonObject out = page(rows, r);
            out.addProperty("pages", out.get("pages").getAsString());
            return out;
        });
        s.on("PUT", "appapi/student/center/pk/dealPkApply", r -> {
            String me = str(user(st, r), "id");
            JsonObject apply = st.find("pkApplies", "id", r.require("id", "缺少申请编号"));
            if (apply == null || !str(apply, "pkUserId").equals(me)) throw new ApiError("1016", "申请不存在");
            if (!"0".equals(str(apply, "status"))) throw new ApiError("1017", "该申请已处理");
            String status = r.require("status", "缺少处理结果");
            if (!status.equals("1") && !status.equals("2")) throw new ApiError("1001", "处理结果不正确");
            apply.addProperty("status", status);
            if (status.equals("1")) {
                // accepted: both students leave their current PK and start this one
                for (String id : new String[]{me, str(apply, "userId")}) {
                    JsonObject pk = currentPk(st, id);
                    if (pk != null) pk.addProperty("current", "0");
                }
                JsonObject pk = new JsonObject();
                pk.addProperty("id", st.newId());
                pk.addProperty("userId", str(apply, "userId"));
                pk.addProperty("pkUserId", me);
                pk.addProperty("current", "1");
                pk.add("logs", new JsonArray());
                st.list("pks").add(pk);
            }
            return new JsonObject();
        });

        // ---- error book ----
        s.on("GET", "appapi/student/wrongbook/getSubjectWrongCountList", r -> {
            String me = str(user(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("materialSubjects")) {
                String subject = str(e.getAsJsonObject(), "subjectId");
                JsonObject row = new JsonObject();
                row.addProperty("label", str(e.getAsJsonObject(), "name"));
                row.addProperty("value", subject);
                row.addProperty("count", select(st.list("wrongQuestions"), q -> str(q, "userId").equals(me) && str(q, "subjectId").equals(subject)).size());
                out.add(row);
            }
            return out;
        });
        s.on("DELETE", "appapi/student/wrongbook/delete", r -> {
            String me = str(user(st, r), "id");
            String question = r.param("questionId") == null ? "" : r.param("questionId");
            String group = r.param("groupCode") == null ? "" : r.param("groupCode");
            if (question.isEmpty() && group.isEmpty()) throw new ApiError("1001", "缺少错题编号");
            List<JsonObject> hit = select(st.list("wrongQuestions"), q -> str(q, "userId").equals(me)
                    && (question.isEmpty() || str(q, "questionId").equals(question)) && (group.isEmpty() || str(q, "groupCode").equals(group)));
            if (hit.isEmpty()) throw new ApiError("1018", "错题不存在");
            for (JsonObject q : hit) st.list("wrongQuestions").remove(q);
            return "";
        });

        // ---- textbooks: one edition (press and material) per subject ----
        s.on("GET", "appapi/student/classinfo/selectStudentMaterialListWithSchool", r -> {
            String me = str(user(st, r), "id");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("materialSubjects")) {
                String subject = str(e.getAsJsonObject(), "subjectId");
                JsonObject chosen = null;
                for (JsonObject c : select(st.list("studentMaterials"), c -> str(c, "userId").equals(me) && str(c, "subjectId").equals(subject))) {
                    chosen = st.find("materials", "materialId", str(c, "materialId"));
                }
                JsonObject row = chosen == null ? new JsonObject() : chosen.deepCopy();
                row.addProperty("subjectId", subject);
                row.addProperty("alias", str(e.getAsJsonObject(), "name"));
                if (chosen == null) row.addProperty("materialName", "");
                out.add(row);
            }
            return out;
        });
        s.on("GET", "appapi/user/school/selectPressList", r -> {
            user(st, r);
            String subject = r.require("subjectId", "请选择科目");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("presses")) {
                String press = str(e.getAsJsonObject(), "pressId");
                JsonArray content = new JsonArray();
                for (JsonObject m : select(st.list("materials"), m -> str(m, "subjectId").equals(subject) && str(m, "pressId").equals(press))) content.add(m);
                if (content.size() == 0) continue;
                JsonObject row = e.getAsJsonObject().deepCopy();
                row.add("content", content);
                out.add(row);
            }
            return out;
        });
        s.on("GET", "appapi/user/selectSubjectMaterialListByLengthSchoolAndPress", r -> {
            user(st, r);
            String subject = r.require("subjectId", "请选择科目");
            String press = r.param("pressId");
            JsonArray out = new JsonArray();
            for (JsonObject m : select(st.list("materials"), m -> str(m, "subjectId").equals(subject)
                    && (press == null || press.isEmpty() || str(m, "pressId").equals(press)))) out.add(m);
            return out;
        });
        s.on("POST", "appapi/student/classinfo/insertStudentMaterialInfo", r -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            r.params.put("uuid", str(body, "uuid"));
            String me = str(user(st, r), "id");
            JsonArray chosen = body.has("studentMaterialInfoList") ? body.getAsJsonArray("studentMaterialInfoList") : new JsonArray();
            if (chosen.size() == 0) throw new ApiError("1001", "请选择教材");
            for (JsonElement e : chosen) {
                String subject = str(e.getAsJsonObject(), "subjectId");
                String materialId = str(e.getAsJsonObject(), "materialId");
                JsonObject material = st.find("materials", "materialId", materialId);
                if (!materialId.isEmpty() && (material == null || !str(material, "subjectId").equals(subject))) {
                    throw new ApiError("1019", "教材不存在");
                }
                st.list("studentMaterials").remove(st.find("studentMaterials", "key", me + ":" + subject));
                if (!materialId.isEmpty()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("key", me + ":" + subject);
                    c.addProperty("userId", me);
                    c.addProperty("subjectId", subject);
                    c.addProperty("materialId", materialId);
                    st.list("studentMaterials").add(c);
                }
            }
            return "";
        });

        // ---- settings and personal info ----
        // "1": no phone bound yet (binding comes before a password change)
        s.on("GET", "appapi/user/checkUserPhone", r -> str(user(st, r), "mobile").isEmpty() ? "1" : "0");
        s.on("GET", "appapi/user/appExpiredMessage", r -> {
            JsonObject member = user(st, r).getAsJsonObject("member");
            return "1".equals(str(member, "vipIsExpired")) ? "你的会员已到期，请联系学校或登录电脑端续费" : "你的会员有效期至" + str(member, "vipEndDate");
        });
        s.on("GET", "appapi/sysAlert/getSysAlert", r -> {
            JsonObject alert = st.find("sysAlerts", "code", r.require("code", "缺少提示编号"));
            if (alert == null) throw new ApiError("1020", "提示不存在");
            return str(alert, "content");
        });
        s.on("POST", "appapi/common/addSuggestion", r -> {
            user(st, r);
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            if (str(body, "info").trim().isEmpty()) throw new ApiError("1001", "请输入反馈内容");
            body.addProperty("time", now());
            st.list("suggestions").add(body);
            return "";
        });
        s.on("POST", "appapi/user/send/sms", r -> {
            user(st, r);
            return Endpoints.sendSms(st, "bind", mobile(st, r, false));
        });
        s.on("POST", "appapi/user/checkUserBindMobile", r -> {
            user(st, r);
            // a number of another account can be bound after the student agrees to take it over
            if (st.find("users", "mobile", mobile(st, r, false)) != null) throw new ApiError("3005", "该手机号已注册，是否合并账号？");
            return "";
        });
        s.on("POST", "appapi/user/safe/bindMobile", r -> {
            JsonObject user = user(st, r);
            String mobile = mobile(st, r, false);
            Endpoints.checkSms(st, "bind", mobile, r.param("smsCaptcha"));
            JsonObject other = st.find("users", "mobile", mobile);
            if (other != null) other.addProperty("mobile", "");
            user.addProperty("mobile", mobile);
            return "";
        });
        s.on("POST", "appapi/user/updatemobile/send/sms", r -> {
            JsonObject user = user(st, r);
            String mobile = mobile(st, r, true);
            if (!str(user, "password").equalsIgnoreCase(r.require("password", "请输入密码"))) throw new ApiError("1003", "密码错误");
            return Endpoints.sendSms(st, "updatemobile", mobile);
        });
        s.on("POST", "appapi/user/safe/updatemobile", r -> {
            JsonObject user = user(st, r);
            String mobile = mobile(st, r, true);
            if (!str(user, "password").equalsIgnoreCase(r.require("password", "请输入密码"))) throw new ApiError("1003", "密码错误");
            Endpoints.checkSms(st, "updatemobile", mobile, r.param("smsCaptcha"));
            user.addProperty("mobile", mobile);
            // the app signs in again with the new number
            st.sessions.values().removeIf(id -> id.equals(str(user, "id")));
            return "";
        });
        s.on("POST", "appapi/user/update/userinfo", r -> {
            JsonObject user = user(st, r);
            String sex = r.param("sex");
            if (sex != null && !sex.isEmpty()) {
                if (!sex.equals("1") && !sex.equals("2")) throw new ApiError("1001", "性别不正确");
                user.addProperty("sex", sex);
            }
            String birthday = r.param("birthday");
            if (birthday != null && !birthday.isEmpty()) {
                // the date picker sends yyyy.MM.dd
                String day = birthday.replace('.', '-');
                if (!day.matches("\\d{4}-\\d{2}-\\d{2}") || day.compareTo(now()) > 0) throw new ApiError("1001", "生日不正确");
                user.addProperty("birthday", day);
            }
            return "";
        });
        s.on("POST", "appapi/user/update/headimg", r -> {
            JsonObject user = user(st, r);
            user.addProperty("avatar", r.require("objectKey", "请选择头像"));
            return "";
        });
    }

    // ---- helpers ----

    static List<JsonObject> select(JsonArray list, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** One page (pageNum from 1, pageSize rows) of the rows, with the page count. */
    private static JsonObject page(JsonArray rows, Request r) {
        int num = Math.max(1, Integer.parseInt(r.param("pageNum") == null ? "1" : r.param("pageNum")));
        int size = Math.max(1, Integer.parseInt(r.param("pageSize") == null ? "10" : r.param("pageSize")));
        JsonArray list = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) list.add(rows.get(i));
        JsonObject out = new JsonObject();
        out.addProperty("pages", (rows.size() + size - 1) / size);
        out.addProperty("total", rows.size());
        out.add("list", list);
        return out;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String month() {
        return new SimpleDateFormat("yyyy-MM").format(new Date());
    }

    /** The user's own message named by the request's messageId. */
    private static JsonObject message(Store st, Request r) {
        String me = str(user(st, r), "id");
        JsonObject m = st.find("messages", "id", r.require("messageId", "缺少消息ID"));
        if (m == null || !str(m, "userId").equals(me)) throw new ApiError("1010", "消息不存在");
        return m;
    }

    private static boolean readBy(JsonObject notice, String userId) {
        return notice.getAsJsonArray("readBy").contains(new JsonPrimitive(userId));
    }

    private static JsonObject classRow(JsonObject cls) {
        JsonObject row = cls.deepCopy();
        row.remove("teachers");
        row.remove("teams");
        return row;
    }

    private static JsonObject membership(Store st, String classId, String userId) {
        List<JsonObject> found = select(st.list("classMembers"), m -> str(m, "classId").equals(classId) && str(m, "userId").equals(userId));
        return found.isEmpty() ? null : found.get(0);
    }

    private static boolean isJoined(Store st, String classId, String userId) {
        JsonObject m = membership(st, classId, userId);
        return m != null && "1".equals(str(m, "joinStatus"));
    }

    private static List<JsonObject> joined(Store st, String classId) {
        return select(st.list("classMembers"), m -> str(m, "classId").equals(classId) && "1".equals(str(m, "joinStatus")));
    }

    /** The class of the request's classId, which the user must have joined. */
    private static JsonObject myClass(Store st, Request r) {
        String me = str(user(st, r), "id");
        JsonObject cls = st.find("classes", "id", r.require("classId", "请选择班级"));
        if (cls == null || !isJoined(st, str(cls, "id"), me)) throw new ApiError("1012", "你不在该班级中");
        return cls;
    }

    /** A student's name: a signed-up user or a class member. */
    private static String name(Store st, String userId) {
        JsonObject user = st.find("users", "id", userId);
        if (user != null) return str(user, "name");
        JsonObject member = st.find("classMembers", "userId", userId);
        return member == null ? "" : str(member, "name");
    }

    private static String avatar(Store st, String userId) {
        JsonObject user = st.find("users", "id", userId);
        JsonObject member = st.find("classMembers", "userId", userId);
        return user != null ? str(user, "avatar") : member == null ? "" : str(member, "avatar");
    }

    private static boolean involves(JsonObject pk, String userId) {
        return str(pk, "userId").equals(userId) || str(pk, "pkUserId").equals(userId);
    }

    private static JsonObject currentPk(Store st, String userId) {
        List<JsonObject> found = select(st.list("pks"), p -> "1".equals(str(p, "current")) && involves(p, userId));
        return found.isEmpty() ? null : found.get(0);
    }

    /** A PK seen from the user's side: wins are counted paper by paper from its logs. */
    private static JsonObject pkView(Store st, JsonObject pk, String me) {
        boolean mine = str(pk, "userId").equals(me);
        String other = mine ? str(pk, "pkUserId") : str(pk, "userId");
        int userWins = 0;
        int otherWins = 0;
        JsonArray logs = pk.getAsJsonArray("logs");
        for (JsonElement e : logs) {
            double userScore = e.getAsJsonObject().get("userScore").getAsDouble();
            double pkUserScore = e.getAsJsonObject().get("pkUserScore").getAsDouble();
            if (userScore > pkUserScore) userWins++;
            if (pkUserScore > userScore) otherWins++;
        }
        JsonObject view = new JsonObject();
        view.addProperty("id", str(pk, "id"));
        view.addProperty("userName", name(st, me));
        view.addProperty("userAvatar", avatar(st, me));
        view.addProperty("pkUserName", name(st, other));
        view.addProperty("pkUserAvatar", avatar(st, other));
        view.addProperty("totalNum", logs.size());
        view.addProperty("userWinNum", mine ? userWins : otherWins);
        view.addProperty("pkUserWinNum", mine ? otherWins : userWins);
        return view;
    }

    /** The request's mobile number, well formed and (when it must be new) used by no account. */
    private static String mobile(Store st, Request r, boolean mustBeFree) {
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("1007", "手机号格式不正确");
        if (mustBeFree && st.find("users", "mobile", mobile) != null) throw new ApiError("1004", "该手机号已被使用");
        return mobile;
    }
}

/*
 * The API server stand-in's endpoints: each computes its answer from the stored data and the
 * request, and refuses bad input the way the app's code expects.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class Endpoints {

    private static final Random RANDOM = new Random();

    private Endpoints() {
    }

    static void register(ApiServer s) {
        Store st = s.store;

        // ---- account ----
        s.on("POST", "appapi/user/login", r -> {
            String mobile = r.require("mobile", "请输入手机号");
            String password = r.require("password", "请输入密码");
            String uuid = r.require("uuid", "缺少设备标识");
            JsonObject user = st.find("users", "mobile", mobile);
            if (user == null) throw new ApiError("1002", "该手机号未注册");
            if (!str(user, "password").equalsIgnoreCase(password)) throw new ApiError("1003", "密码错误");
            // One device at a time: signing in elsewhere ends the other session ("9302" there).
            st.sessions.values().removeIf(id -> id.equals(str(user, "id")));
            st.sessions.put(uuid, str(user, "id"));
            return uuid;
        });
        s.on("GET", "appapi/student/classinfo/getUserStudentInfoById", r -> {
            JsonObject info = studentInfo(user(st, r));
            // the student's token, which the app sends back as its uuid (e.g. binding a phone)
            info.addProperty("uuid", r.param("uuid"));
            return info;
        });
        s.on("POST", "appapi/user/register/send/sms", r -> {
            String mobile = mobile(r);
            if (st.find("users", "mobile", mobile) != null) throw new ApiError("1004", "该手机号已注册");
            return sendSms(st, "register", mobile);
        });
        s.on("POST", "appapi/user/findpwd/sms", r -> {
            String mobile = mobile(r);
            if (st.find("users", "mobile", mobile) == null) throw new ApiError("1002", "该手机号未注册");
            return sendSms(st, "findpwd", mobile);
        });
        s.on("POST", "appapi/user/register/student", r -> {
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            String mobile = str(body, "mobile");
            if (mobile.isEmpty() || str(body, "password").isEmpty()) throw new ApiError("1001", "手机号和密码不能为空");
            if (st.find("users", "mobile", mobile) != null) throw new ApiError("1004", "该手机号已注册");
            checkSms(st, "register", mobile, str(body, "smsCaptcha"));
            JsonObject user = new JsonObject();
            user.addProperty("id", st.newId());
            user.addProperty("loginId", st.newId());
            user.addProperty("mobile", mobile);
            user.addProperty("password", str(body, "password"));
            user.addProperty("name", str(body, "name"));
            user.addProperty("sex", "");
            user.addProperty("joinYear", str(body, "joinYear"));
            JsonObject school = st.find("schools", "id", str(body, "schoolId"));
            user.addProperty("schoolId", school == null ? "" : str(school, "id"));
            user.addProperty("schoolName", school == null ? "" : str(school, "schoolName"));
            user.addProperty("defaultPassword", "0");
            st.list("users").add(user);
            JsonObject answer = body.deepCopy();
            answer.remove("password");
            answer.remove("smsCaptcha");
            return answer;
        });
        s.on("POST", "appapi/user/findpwd/forgetUpdatePwd", r -> {
            String mobile = mobile(r);
            String password = r.require("password", "请输入新密码");
            checkSms(st, "findpwd", mobile, r.param("smsCaptcha"));
            JsonObject user = st.find("users", "mobile", mobile);
            if (user == null) throw new ApiError("1002", "该手机号未注册");
            user.addProperty("password", password);
            user.addProperty("defaultPassword", "0");
            return "";
        });
        s.on("GET", "appapi/user/checkResetPassword", r -> str(user(st, r), "defaultPassword"));
        s.on("POST", "appapi/user/safe/resetpwd", r -> {
            JsonObject user = user(st, r);
            String old = r.require("oldpwd", "请输入原密码");
            String password = r.require("password", "请输入新密码");
            if (!str(user, "password").equalsIgnoreCase(old)) throw new ApiError("1003", "原密码错误");
            user.addProperty("password", password);
            user.addProperty("defaultPassword", "0");
            // The app signs in again with the new password.
            st.sessions.values().removeIf(id -> id.equals(str(user, "id")));
            return "";
        });

        // ---- profile: area, school, join year ----
        s.on("GET", "appapi/area/areaTree", r -> st.list("areas"));
        s.on("GET", "appapi/user/school/getSchoolList", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("schools")) {
                JsonObject school = e.getAsJsonObject();
                if (same(r.param("provinceId"), school, "provinceId") && same(r.param("cityId"), school, "cityId")
                        && same(r.param("countyId"), school, "countyId")) {
                    out.add(school);
                }
            }
            return out;
        });
        s.on("GET", "appapi/user/getSchoolJoinYear", r -> {
            JsonObject school = st.find("schools", "id", r.require("schoolId", "请选择学校"));
            if (school == null) throw new ApiError("1005", "学校不存在");
            return school.getAsJsonArray("joinYears");
        });
        s.on("POST", "appapi/student/classinfo/updateStudentSchoolIdAndJoinYear", r -> {
            JsonObject user = user(st, r);
            JsonObject school = st.find("schools", "id", r.require("schoolId", "请选择学校"));
            if (school == null) throw new ApiError("1005", "学校不存在");
            String year = r.require("joinYear", "请选择入学年份");
            if (!school.getAsJsonArray("joinYears").toString().contains("\"" + year + "\"")) {
                throw new ApiError("1006", "入学年份不可选");
            }
            user.addProperty("schoolId", str(school, "id"));
            user.addProperty("schoolName", str(school, "schoolName"));
            user.addProperty("joinYear", year);
            return "";
        });
        s.on("GET", "appapi/user/getMemberInfo", r -> member(user(st, r)));
        s.on("PUT", "appapi/user/appPickupMember", r -> {
            JsonObject user = user(st, r);
            JsonObject member = user.getAsJsonObject("member");
            if (!str(member, "vipPresent").isEmpty()) {
                // The gift membership can be taken once: a year from today.
                member.addProperty("vipPresent", "");
                member.addProperty("isFormalVip", "1");
                member.addProperty("vipIsExpired", "0");
                member.addProperty("vipEndDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 365L * 86400000L)));
            }
            return member(user);
        });

        // ---- start and tab shell ----
        s.on("GET", "appapi/common/getHomePageImage", r -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("homePageImages")) {
                if (str(e.getAsJsonObject(), "imageType").equals(r.param("imageType"))) out.add(e);
            }
            return out;
        });
        s.on("POST", "appapi/common/resource/appVersion", r -> newestVersion(st, r));
        s.on("GET", "appapi/common/resource/appVersion", r -> newestVersion(st, r));
        s.on("GET", "appapi/common/questionType/special", r -> st.list("specialQuestionTypes"));
        s.on("GET", "appapi/student/classinfo/selectStudentSubjectList", r -> {
            user(st, r);
            return st.list("subjects");
        });
        s.on("GET", "appapi/common/getResGoodModuleList", r -> {
            user(st, r);
            return st.list("goodModules");
        });
        s.on("GET", "appapi/sysAlert/getSysTime", r -> new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date()));
        // pages of the dot-paper exercise books: strokes on them raise the pen's up/down events
        s.on("GET", "appapi/assign/paperbook/latticeBookAddresses", r -> st.list("latticeBookAddresses"));
        s.on("GET", "appapi/student/homework/write/hasPaperPen", r -> {
            JsonObject user = user(st, r);
            // pen homework still to hand in before its deadline
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            for (JsonElement e : st.list("homework")) {
                JsonObject hw = e.getAsJsonObject();
                if (str(hw, "studentId").equals(str(user, "id")) && "1".equals(str(hw, "isPaperPen"))
                        && !"true".equals(str(hw, "submitEnd")) && (str(hw, "deadline").isEmpty() || str(hw, "deadline").compareTo(now) > 0)) return "1";
            }
            return "0";
        });
        s.on("GET", "appapi/message/selectAllMessageSizeByUserId", r -> {
            JsonObject user = user(st, r);
            int[] unread = new int[3];
            for (JsonElement e : st.list("messages")) {
                JsonObject m = e.getAsJsonObject();
                if (str(m, "userId").equals(str(user, "id")) && "0".equals(str(m, "isRead"))) {
                    int type = Integer.parseInt(str(m, "type"));
                    if (type >= 1 && type <= 3) unread[type - 1]++;
                }
            }
            // Keys as the app's bean reads them: 1 system, 2 class, 3 homework messages.
            JsonObject counts = new JsonObject();
            for (int i = 0; i < 3; i++) counts.addProperty(String.valueOf(i + 1), unread[i]);
            return counts;
        });
        s.on("GET", "appapi/statistics/appStatistics", r -> {
            r.require("type", "缺少统计类型");
            st.list("statistics").add(s.gson.toJsonTree(r.params));
            return "";
        });
        s.on("POST", "log/collector/logs", r -> {
            st.list("logs").add(r.body);
            return "";
        });
        s.on("POST", "appapi/eventTracking/records", r -> {
            st.list("events").add(r.body);
            return "";
        });
    }

    /** The signed-in user of the request's uuid (query, form or header), or the token-invalid answer. */
    static JsonObject user(Store st, Request r) {
        String uuid = r.param("uuid");
        if (uuid == null) uuid = r.param("loginId");
        String id = uuid == null ? null : st.sessions.get(uuid);
        JsonObject user = id == null ? null : st.find("users", "id", id);
        if (user == null) throw new ApiError(ApiServer.TOKEN_INVALID, "登录已失效，请重新登录");
        return user;
    }

    private static JsonObject studentInfo(JsonObject user) {
        JsonObject info = user.deepCopy();
        info.remove("password");
        info.remove("member");
        return info;
    }

    private static JsonObject member(JsonObject user) {
        return user.getAsJsonObject("member");
    }

    private static String mobile(Request r) {
        String mobile = r.require("mobile", "请输入手机号");
        if (!mobile.matches("1\\d{10}")) throw new ApiError("1007", "手机号格式不正确");
        return mobile;
    }

    static String sendSms(Store st, String purpose, String mobile) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        st.smsCodes.put(purpose + ":" + mobile, code);
        System.out.println("api server: SMS code " + code + " to " + mobile);
        return "";
    }

    static void checkSms(Store st, String purpose, String mobile, String code) {
        String sent = st.smsCodes.get(purpose + ":" + mobile);
        if (sent == null || !sent.equals(code)) throw new ApiError("1008", "验证码错误");
        st.smsCodes.remove(purpose + ":" + mobile);
    }

    private static boolean same(String wanted, JsonObject o, String field) {
        return wanted == null || wanted.isEmpty() || wanted.equals(str(o, field));
    }

    private static JsonElement newestVersion(Store st, Request r) {
        JsonObject newest = null;
        for (JsonElement e : st.list("appVersions")) {
            JsonObject v = e.getAsJsonObject();
            if (r.param("appType") != null && !r.param("appType").equals(str(v, "appType"))) continue;
            if (newest == null || v.get("versionNo").getAsInt() > newest.get("versionNo").getAsInt()) newest = v;
        }
        // the seeded package lies on this server (data/files): the app downloads it by its full address
        if (newest != null && !str(newest, "downloadUrl").startsWith("http")) {
            newest = newest.deepCopy();
            newest.addProperty("downloadUrl", "http://" + r.param("host") + "/" + str(newest, "downloadUrl"));
        }
        return newest;
    }
}

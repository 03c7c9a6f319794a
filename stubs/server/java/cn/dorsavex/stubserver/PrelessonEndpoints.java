/*
 * The API server stand-in's pre-lesson endpoints (knowledge tree, preview videos, must-do
 * resources, textbook QR codes, reading resources and read-aloud results) and the video service
 * that the CC video SDK stand-in asks for a video's address. Seed data: data/prelesson.json, data/prelesson_test.json.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.List;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class PrelessonEndpoints {

    private PrelessonEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        st.load("prelesson.json");

        s.on("GET", "appapi/common/resKnowledge/student/knowledgetree", r -> {
            Endpoints.user(st, r);
            String subjectId = r.require("subjectId", "请选择学科");
            String materialId = r.param("materialId");
            JsonArray out = new JsonArray();
            for (JsonElement e : st.list("knowledgeTree")) {
                JsonObject node = e.getAsJsonObject();
                if (str(node, "subjectId").equals(subjectId)
                        && (materialId == null || materialId.isEmpty() || str(node, "materialId").equals(materialId))) {
                    out.add(node);
                }
            }
            return out;
        });
        s.on("GET", "appapi/student/prepare/index/video", r -> videos(st, r));
        s.on("POST", "appapi/student/prepare/video/findVideo", r -> videos(st, r));
        s.on("POST", "appapi/student/prepare/video/play", r -> {
            Endpoints.user(st, r);
            String resId = r.require("resId", "视频不存在");
            JsonObject video = st.find("prepareVideos", "resId", resId);
            String requirement = null;
            if (video == null) {
                // a video homework (paper type 300): its record names the video and the teacher's requirement
                JsonObject work = st.find("homework", "id", resId);
                video = work == null ? null : st.find("prepareVideos", "resId", str(work, "resId"));
                requirement = work == null ? null : str(work, "requireMent");
            }
            if (video == null) throw new ApiError("1101", "视频不存在");
            JsonObject answer = video.deepCopy();
            if (requirement != null) answer.addProperty("requireMent", requirement);
            return answer;
        });
        s.on("GET", "appapi/student/prepare/video/test", r -> {
            Endpoints.user(st, r);
            JsonObject test = st.find("prepareTests", "resId", r.require("resId", "视频不存在"));
            if (test == null) throw new ApiError("1105", "该视频没有预习测试");
            return test;
        });
        s.on("GET", "appapi/student/prepare/getMidtermResourceList", r -> {
            Endpoints.user(st, r);
            String knowledgeId = r.require("knowledgeId", "请选择知识点");
            JsonArray list = new JsonArray();
            for (JsonElement e : st.list("midtermResources")) {
                if (str(e.getAsJsonObject(), "knowledgeId").equals(knowledgeId)) list.add(e);
            }
            int pageNum = Math.max(1, Integer.parseInt(r.param("pageNum") == null ? "1" : r.param("pageNum")));
            int pageSize = Integer.parseInt(r.param("pageSize") == null ? "-1" : r.param("pageSize"));
            // a page size of -1 asks for the whole list on one page
            int size = pageSize <= 0 ? Math.max(1, list.size()) : pageSize;
            JsonArray page = new JsonArray();
            for (int i = (pageNum - 1) * size; i < Math.min(list.size(), pageNum * size); i++) {
                page.add(list.get(i));
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("pageNum", pageNum);
            answer.addProperty("pageSize", pageSize);
            answer.addProperty("pages", (list.size() + size - 1) / size);
            answer.addProperty("totalCount", list.size());
            answer.add("list", page);
            return answer;
        });
        s.on("GET", "appapi/common/book/material/{id}", r -> {
            Endpoints.user(st, r);
            JsonObject code = st.find("bookMaterials", "id", r.param("id"));
            // an unknown code resolves to no material: the app asks for a new scan
            return code == null ? JsonNull.INSTANCE : code;
        });
        s.on("POST", "appapi/common/resource/getResourceByknowledgeId", r -> {
            Endpoints.user(st, r);
            return byKnowledge(st, "readingResources", r.require("knowledgeId", "请选择知识点"));
        });
        s.on("POST", "appapi/common/resource/getResword", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonArray words = byKnowledge(st, "resWords", r.require("knowledgeId", "请选择知识点")).deepCopy();
            // each word carries its audio's full address, as the word details do, and the student's newest read-aloud score
            for (JsonElement w : words) {
                w.getAsJsonObject().addProperty("audio", files(s, r) + str(w.getAsJsonObject(), "audioUrl"));
                for (JsonElement e : st.list("oralWordResults")) {
                    JsonObject o = e.getAsJsonObject();
                    if (str(o, "userId").equals(str(user, "id")) && str(o, "wordName").equals(str(w.getAsJsonObject(), "word"))) {
                        w.getAsJsonObject().addProperty("curScore", str(o, "curScore"));
                    }
                }
            }
            return words;
        });
        s.on("GET", "appapi/student/oral/getOralArticleResultMap", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject resource = st.find("readingResources", "id", r.require("resourceId", "资源不存在"));
            if (resource == null) throw new ApiError("1102", "资源不存在");
            JsonObject answer = new JsonObject();
            answer.add("paperUser", latestResult(st, str(user, "id"), str(resource, "id")));
            answer.add("paperSnalshotData", snapshot(resource));
            return answer;
        });

        // ---- read-aloud: a reading is assigned to the student, read from its snapshot, then submitted ----
        s.on("POST", "appapi/student/oral/prepare/assign", r -> {
            JsonObject user = Endpoints.user(st, r);
            String knowledgeId = r.require("knowledgeId", "请选择知识点");
            String resourceId = r.param("resourceId");
            JsonObject resource = resourceId == null || resourceId.isEmpty()
                    ? first(byKnowledge(st, "readingResources", knowledgeId)) : st.find("readingResources", "id", resourceId);
            // words (oral flag 301) are read from the knowledge point's word list, texts from a reading resource
            if (resource == null && !"301".equals(r.param("oralFlag"))) throw new ApiError("1102", "该知识点没有朗读资源");
            if (resource == null) resource = new JsonObject();
            // the student's open assignment of the same reading is handed out again
            JsonObject assign = null;
            for (JsonElement e : st.list("oralAssigns")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(str(user, "id")) && str(o, "knowledgeId").equals(knowledgeId)
                        && str(o, "type").equals(r.param("oralFlag")) && str(o, "resId").equals(str(resource, "id")) && "0".equals(str(o, "status"))) {
                    assign = o;
                }
            }
            if (assign == null) {
                assign = new JsonObject();
                assign.addProperty("id", st.newId());
                assign.addProperty("resPaperAssignId", st.newId());
                assign.addProperty("type", r.param("oralFlag"));
                assign.addProperty("userId", str(user, "id"));
                assign.addProperty("userName", str(user, "name"));
                assign.addProperty("subjectId", r.param("subjectId"));
                assign.addProperty("knowledgeId", knowledgeId);
                assign.addProperty("resId", str(resource, "id"));
                assign.addProperty("resTitle", str(resource, "title"));
                assign.addProperty("arrangementDate", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()));
                assign.addProperty("status", "0");
                st.list("oralAssigns").add(assign);
            }
            if ("301".equals(r.param("oralFlag"))) {
                // one score line per word of the chapter, in the word list's order: the student's newest reading of it
                JsonArray lines = new JsonArray();
                for (JsonElement w : byKnowledge(st, "resWords", knowledgeId)) {
                    JsonObject line = new JsonObject();
                    line.addProperty("articleId", str(w.getAsJsonObject(), "id"));
                    line.addProperty("wordName", str(w.getAsJsonObject(), "word"));
                    line.addProperty("curScore", 0);
                    line.addProperty("audioUrl", "");
                    for (JsonElement e : st.list("oralWordResults")) {
                        JsonObject o = e.getAsJsonObject();
                        if (str(o, "userId").equals(str(user, "id")) && str(o, "wordName").equals(str(line, "wordName"))) {
                            line.add("curScore", o.get("curScore"));
                            line.addProperty("audioUrl", str(o, "audioUrl"));
                        }
                    }
                    lines.add(line);
                }
                assign.add("oralScoreList", lines);
            }
            return assign;
        });
        s.on("GET", "appapi/student/oral/getOralSnapShot", r -> {
            JsonObject assign = st.find("oralAssigns", "resPaperAssignId", r.require("assignId", "朗读任务不存在"));
            if (assign == null) throw new ApiError("1104", "朗读任务不存在");
            JsonObject paper = snapshot(st.find("readingResources", "id", str(assign, "resId")));
            // the characters the student's earlier readings got wrong most (a role-play sends its set as null)
            StringBuilder wrong = new StringBuilder();
            for (JsonElement e : st.list("oralResults")) {
                JsonObject o = e.getAsJsonObject();
                if (str(o, "userId").equals(str(assign, "userId")) && str(o, "resId").equals(str(assign, "resId")) && o.get("wrongWordSet") instanceof JsonArray) {
                    for (JsonElement w : o.getAsJsonArray("wrongWordSet")) if (wrong.indexOf(w.getAsString()) < 0) wrong.append(w.getAsString());
                }
            }
            paper.addProperty("highErrorWords", wrong.toString());
            return paper;
        });
        s.on("POST", "appapi/student/oral/submitSaveOralResult", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            JsonObject assign = st.find("oralAssigns", "resPaperAssignId", str(body, "resPaperAssignId"));
            if (assign == null || !str(assign, "userId").equals(str(user, "id"))) throw new ApiError("4001", "朗读任务不存在");
            if ("1".equals(str(assign, "status"))) throw new ApiError("4001", "本次朗读已提交");
            JsonArray scores = body.has("oralScoreList") ? body.getAsJsonArray("oralScoreList") : new JsonArray();
            int articles = st.find("readingResources", "id", str(assign, "resId")).getAsJsonArray("resListeningArticleInfoList").size();
            if (scores.size() < articles) throw new ApiError("4001", "还有段落没有朗读");
            for (JsonElement e : scores) {
                if (str(e.getAsJsonObject(), "audioUrl").isEmpty()) throw new ApiError("4001", "录音上传未完成");
            }
            JsonObject result = body.deepCopy();
            result.addProperty("id", str(assign, "id"));
            result.addProperty("userId", str(user, "id"));
            result.addProperty("resId", str(assign, "resId"));
            result.addProperty("knowledgeId", str(assign, "knowledgeId"));
            result.addProperty("score", result.has("userScore") ? result.get("userScore").getAsInt() : 0);
            result.addProperty("status", "1");
            result.addProperty("submitTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
            st.list("oralResults").add(result);
            assign.addProperty("status", "1");
            return str(assign, "id");
        });
        s.on("POST", "appapi/student/oral/submitSingleSaveOralResult", r -> {
            JsonObject user = Endpoints.user(st, r);
            JsonObject body = r.body.isJsonObject() ? r.body.getAsJsonObject() : new JsonObject();
            JsonObject assign = st.find("oralAssigns", "id", r.require("resPaperUserId", "朗读任务不存在"));
            if (assign == null || !str(assign, "userId").equals(str(user, "id"))) throw new ApiError("4001", "朗读任务不存在");
            if (str(body, "wordName").isEmpty() || str(body, "audioUrl").isEmpty()) throw new ApiError("4001", "录音上传未完成");
            JsonObject word = body.deepCopy();
            word.addProperty("userId", str(user, "id"));
            word.addProperty("resPaperUserId", str(assign, "id"));
            st.list("oralWordResults").add(word);
            return str(assign, "id");
        });
        s.on("GET", "appapi/common/getMapGroupByLabel", r -> {
            String type = r.require("dictType", "缺少字典类型");
            JsonObject map = new JsonObject();
            for (JsonElement e : st.list("dicts")) {
                JsonObject d = e.getAsJsonObject();
                if (str(d, "dictType").equals(type)) map.addProperty(str(d, "label"), str(d, "value"));
            }
            return map;
        });

        // ---- the pre-lesson tests' answers and explanations, which the test's analysis shows ----
        st.load("prelesson_test.json");
        for (JsonElement test : st.list("prepareTests")) {
            for (JsonElement line : test.getAsJsonObject().getAsJsonObject("paper").getAsJsonArray("questionLines")) {
                for (JsonElement group : line.getAsJsonObject().getAsJsonArray("questionGroup")) {
                    for (JsonElement question : group.getAsJsonObject().getAsJsonArray("questions")) {
                        JsonObject labels = st.find("prepareTestLabels", "questionId", str(question.getAsJsonObject(), "questionId"));
                        if (labels != null) question.getAsJsonObject().add("labels", labels.get("labels"));
                    }
                }
            }
        }

        // ---- the older article and word audio pages ----
        // their audio is downloaded and played only from a full address of this server
        s.on("POST", "appapi/student/prepare/voice/ch/article", r -> {
            Endpoints.user(st, r);
            JsonArray out = new JsonArray();
            for (String id : r.require("knowledgeIdList", "请选择知识点").split(",")) {
                for (JsonElement e : byKnowledge(st, "readingResources", id)) out.add(article(e.getAsJsonObject(), files(s, r)));
            }
            return out;
        });
        s.on("POST", "appapi/student/prepare/voice/ch/article/detail", r -> article(resource(st, r), files(s, r)));
        s.on("POST", "appapi/student/prepare/voice/en/article", r -> article(resource(st, r), files(s, r)));
        s.on("POST", "appapi/student/prepare/voice/word/detail", r -> {
            Endpoints.user(st, r);
            JsonArray out = new JsonArray();
            for (String id : r.require("resIdList", "请选择单词").split(",")) {
                JsonObject word = st.find("resWords", "id", id);
                if (word == null) continue;
                word = word.deepCopy();
                word.addProperty("audio", files(s, r) + str(word, "audioUrl"));
                out.add(word);
            }
            return out;
        });

        // the CC video service: a video id of the account resolves to the address of its stream
        s.on("GET", "ccapi/video/playinfo", r -> {
            String videoId = r.require("videoid", "视频ID不能为空");
            JsonObject video = st.find("ccVideos", "videoId", videoId);
            if (video == null) throw new ApiError("1103", "视频不存在或已删除");
            JsonObject answer = video.deepCopy();
            answer.addProperty("url", "http://" + r.headers.getOrDefault("host", "127.0.0.1:" + s.port()) + "/" + str(video, "file"));
            return answer;
        });
    }

    /** The subject's videos of the given knowledge points (comma-separated), or all of them for none. */
    private static JsonArray videos(Store st, Request r) {
        Endpoints.user(st, r);
        String subjectId = r.require("subjectId", "请选择学科");
        String knowledge = r.param("knowledgeList");
        List<String> ids = knowledge == null || knowledge.isEmpty() ? null : Arrays.asList(knowledge.split(","));
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list("prepareVideos")) {
            JsonObject v = e.getAsJsonObject();
            if (str(v, "subjectId").equals(subjectId) && (ids == null || ids.contains(str(v, "knowledgeId")))) out.add(v);
        }
        return out;
    }

    static JsonArray byKnowledge(Store st, String list, String knowledgeId) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.list(list)) {
            if (str(e.getAsJsonObject(), "knowledgeId").equals(knowledgeId)) out.add(e);
        }
        return out;
    }

    private static JsonObject resource(Store st, Request r) {
        Endpoints.user(st, r);
        JsonObject resource = st.find("readingResources", "id", r.require("resId", "资源不存在"));
        if (resource == null) throw new ApiError("1102", "资源不存在");
        return resource;
    }

    /** The address of this server that a relative file path is appended to. */
    private static String files(ApiServer s, Request r) {
        return "http://" + r.headers.getOrDefault("host", "127.0.0.1:" + s.port()) + "/";
    }

    /** A reading resource as one article with its audio: the paragraphs' text joined. */
    private static JsonObject article(JsonObject resource, String files) {
        JsonObject article = new JsonObject();
        StringBuilder content = new StringBuilder();
        String voice = "";
        for (JsonElement e : resource.getAsJsonArray("resListeningArticleInfoList")) {
            content.append(str(e.getAsJsonObject(), "content")).append("\n");
            if (voice.isEmpty()) voice = str(e.getAsJsonObject(), "audioUrl");
        }
        article.addProperty("resId", str(resource, "id"));
        article.addProperty("title", str(resource, "title"));
        article.addProperty("subheading", "");
        article.addProperty("content", content.toString().trim());
        article.addProperty("contentTrans", str(resource, "contentTrans"));
        article.addProperty("voicePath", voice.isEmpty() ? "" : files + voice);
        return article;
    }

    private static JsonObject first(JsonArray list) {
        return list.size() == 0 ? null : list.get(0).getAsJsonObject();
    }

    /** The paper that a reading resource is read as: its articles, paragraph by paragraph. */
    static JsonObject snapshot(JsonObject resource) {
        JsonObject paper = new JsonObject();
        paper.addProperty("id", str(resource, "id"));
        paper.addProperty("paperName", str(resource, "title"));
        paper.addProperty("subjectId", str(resource, "subjectId"));
        paper.addProperty("knowledgeId", str(resource, "knowledgeId"));
        paper.addProperty("spliteType", str(resource, "spliteType"));
        paper.addProperty("contentTrans", str(resource, "contentTrans"));
        paper.add("articleList", resource.getAsJsonArray("resListeningArticleInfoList"));
        return paper;
    }

    /** The student's newest submitted reading of the resource, or null. */
    static JsonElement latestResult(Store st, String userId, String resourceId) {
        JsonElement latest = JsonNull.INSTANCE;
        for (JsonElement e : st.list("oralResults")) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, "userId").equals(userId) && str(o, "resId").equals(resourceId)) latest = o;
        }
        return latest;
    }
}

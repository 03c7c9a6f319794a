/*
 * The API server stand-in's endpoints of the Expand tab: article categories, the article lists of
 * Chinese texts, magazines, Chinese classics, Maths and English, the student's last-read article
 * of each kind, and the resource info (audio) of an article page or a holiday reading. Seed data: data/expand.json.
 */
package cn.dorsavex.stubserver;

import static cn.dorsavex.stubserver.Store.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class ExpandEndpoints {

    private ExpandEndpoints() {
    }

    static void register(ApiServer s) throws IOException {
        Store st = s.store;
        st.load("expand.json");
        // the Expand tab's grid also offers the Maths, English and must-brush modules
        st.list("goodModules").addAll(st.list("expandModules"));

        s.on("POST", "appapi/student/catlogarticle/category", r -> {
            Endpoints.user(st, r);
            return byFields(st.list("articleCategories"), "parentCode", r.require("subType", "缺少分类"), null, null);
        });
        s.on("POST", "appapi/student/catlogarticle/studentUserRecords", r -> {
            JsonObject user = Endpoints.user(st, r);
            String type = r.require("type", "缺少记录类型");
            for (JsonElement e : st.list("articleRecords")) {
                JsonObject record = e.getAsJsonObject();
                if (str(record, "userId").equals(str(user, "id")) && str(record, "type").equals(type)) {
                    return str(record, "articleId");
                }
            }
            return "";
        });
        s.on("POST", "appapi/student/catlogarticle/articleListForGxmw", r -> articles(st, r, "gxmwArticles"));
        s.on("POST", "appapi/student/catlogarticle/articleListForTzts", r -> articles(st, r, "tztsArticles"));
        s.on("GET", "appapi/common/resource/getResResourseInfoById", r -> {
            String id = r.require("resourceId", "缺少资源id");
            JsonObject res = st.find("resResources", "id", id);
            // the articles of the lists and the holiday's readings and lessons are resources too
            for (String list : new String[]{"gxmwArticles", "tztsArticles", "holidayIndex"}) {
                if (res == null) res = byId(st.list(list), id);
            }
            if (res == null) throw new ApiError("1404", "资源不存在");
            JsonObject out = res.deepCopy();
            if (res.has("path")) {
                String path = str(res, "path");
                out.remove("path");
                out.addProperty("url", path.isEmpty() || path.startsWith("http") ? path : s.baseUrl() + path);
            }
            return out;
        });
    }

    /** The articles of one kind (subType) of one subject, for a signed-in student. */
    private static JsonArray articles(Store st, Request r, String list) {
        Endpoints.user(st, r);
        return byFields(st.list(list), "subType", r.require("subType", "缺少分类"),
                "subjectId", r.require("subjectId", "缺少学科"));
    }

    /** The object with the id anywhere in a seeded list and the lists it holds, or null. */
    private static JsonObject byId(JsonElement node, String id) {
        if (node.isJsonObject() && str(node.getAsJsonObject(), "id").equals(id)) return node.getAsJsonObject();
        Iterable<JsonElement> inner = node.isJsonArray() ? node.getAsJsonArray()
                : node.isJsonObject() ? node.getAsJsonObject().asMap().values() : java.util.List.of();
        for (JsonElement e : inner) {
            JsonObject found = byId(e, id);
            if (found != null) return found;
        }
        return null;
    }

    private static JsonArray byFields(JsonArray all, String field, String value, String field2, String value2) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (str(o, field).equals(value) && (field2 == null || str(o, field2).equals(value2))) out.add(o);
        }
        return out;
    }
}

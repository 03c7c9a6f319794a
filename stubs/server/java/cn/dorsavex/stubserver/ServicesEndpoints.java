/*
 * The API server stand-in's endpoints for the app's services: file uploads (stored in memory and
 * served back at the address the answer names, see Store.file) and the seeded upload types.
 */
package cn.dorsavex.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import cn.dorsavex.stubserver.ApiServer.ApiError;
import cn.dorsavex.stubserver.ApiServer.Request;

final class ServicesEndpoints {

    private ServicesEndpoints() {
    }

    static void register(ApiServer s) throws java.io.IOException {
        Store st = s.store;
        st.load("services.json");

        // one file as the multipart part "file"; the upload type names the folder it is kept in
        s.on("POST", "fileupload/upload/byType", r -> {
            String userId = st.sessions.get(r.require("userId", "缺少用户标识"));
            if (userId == null) throw new ApiError(ApiServer.TOKEN_INVALID, "登录已失效，请重新登录");
            String type = r.require("uploadType", "缺少上传类型");
            boolean known = false;
            for (JsonElement e : st.list("uploadTypes")) known |= e.getAsString().equals(type);
            if (!known) throw new ApiError("1010", "不支持的上传类型");
            Part part = filePart(r);
            if (part == null || part.bytes.length == 0) throw new ApiError("1011", "上传文件为空");
            String name = part.fileName.replaceAll("[^\\w.-]", "_");
            String key = "files/" + type + "/" + st.newId() + "_" + name;
            st.files.put(key, part.bytes);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("downloadUrl", s.baseUrl() + key);
            answer.addProperty("fileName", name);
            answer.addProperty("objectKey", key);
            answer.addProperty("bucketName", type);
            JsonObject record = answer.deepCopy();
            record.addProperty("userId", userId);
            record.addProperty("size", part.bytes.length);
            st.list("uploads").add(record);
            return answer;
        });
    }

    private static final class Part {
        String fileName;
        byte[] bytes;
    }

    /** The multipart part named "file", or null. */
    private static Part filePart(Request r) {
        String type = r.headers.getOrDefault("content-type", "");
        int at = type.indexOf("boundary=");
        if (!type.startsWith("multipart/") || at < 0) return null;
        byte[] boundary = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] body = r.raw;
        int start = indexOf(body, boundary, 0);
        while (start >= 0) {
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(body, boundary, start + boundary.length);
            if (headEnd < 0 || next < 0) return null;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            if (head.contains("name=\"file\"")) {
                Part part = new Part();
                int fn = head.indexOf("filename=\"");
                part.fileName = fn < 0 ? "file" : head.substring(fn + 10, head.indexOf('"', fn + 10));
                // the part's data ends with CRLF before the next boundary
                part.bytes = Arrays.copyOfRange(body, headEnd + 4, next - 2);
                return part;
            }
            start = next;
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}

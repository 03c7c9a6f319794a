/*
 * The API server stand-in's data: seeded from stubs/server/data/data.json and changed by requests.
 * The seeds name this server's address as "{host}", which loading replaces.
 */
package cn.dorsavex.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Store {

    public final JsonObject data;
    /** Signed-in devices: the app's uuid (its token) -> user id. */
    public final Map<String, String> sessions = new HashMap<>();
    /** SMS codes sent: "purpose:mobile" -> code. */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** Files the app uploaded: path below the server's address -> bytes. */
    public final Map<String, byte[]> files = new java.util.concurrent.ConcurrentHashMap<>();
    /** The server's address with a trailing slash, which stands for "{host}" in the seeds. */
    private final String host;
    private int nextId = 100000;

    private Store(String host) {
        this.host = host;
        this.data = new JsonObject();
    }

    static Store seed(String host) throws IOException {
        Store store = new Store(host);
        store.load("data.json");
        return store;
    }

    /** Adds the lists of another seed file (an area's data, stubs/server/data/NAME) to the data. */
    public void load(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream("/" + name)) {
            if (in == null) throw new IOException(name + " is not on the class path");
            JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{host}", host)).getAsJsonObject()
                    .entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
        }
    }

    /** An uploaded file, or a seeded one (stubs/server/data/files/PATH, a leading "files/" dropped); null if there is none. */
    public byte[] file(String path) throws IOException {
        byte[] uploaded = files.get(path);
        if (uploaded != null || path.contains("..") || !path.matches(".*/[^/]+\\.[^/]+")) return uploaded;
        try (InputStream in = Store.class.getResourceAsStream("/files/" + path.replaceFirst("^files/", ""))) {
            return in == null ? null : in.readAllBytes();
        }
    }

    public JsonArray list(String name) {
        if (!data.has(name)) data.add(name, new JsonArray());
        return data.getAsJsonArray(name);
    }

    /** The first object of a list whose field equals the value, or null. */
    public JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    public String newId() {
        return String.valueOf(nextId++);
    }

    public static String str(JsonObject o, String field) {
        return o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
    }
}

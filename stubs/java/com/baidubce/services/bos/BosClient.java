// Stand-in for the object-storage SDK's BosClient (the real jar drags in a very large dependency
// tree). putObject does a real HTTP PUT of the file to {endpoint}/v1/{bucket}/{key}, signed with
// the bce-auth-v1 scheme; generatePresignedUrl builds a signed GET URL locally.
package com.baidubce.services.bos;

import com.baidubce.auth.DefaultBceCredentials;
import com.baidubce.services.bos.model.ObjectMetadata;
import com.baidubce.services.bos.model.PutObjectResponse;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.ConnectionPool;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BosClient {
    private static final int SIGNATURE_SECONDS = 1800;

    private final BosClientConfiguration config;
    private final OkHttpClient http;

    public BosClient(BosClientConfiguration config) {
        this.config = config;
        Dispatcher dispatcher = new Dispatcher();
        dispatcher.setMaxRequests(config.maxConnections);
        dispatcher.setMaxRequestsPerHost(config.maxConnections);
        http = new OkHttpClient.Builder()
                .dispatcher(dispatcher)
                .connectionPool(new ConnectionPool(config.maxConnections, 5, TimeUnit.MINUTES))
                .connectTimeout(config.connectionTimeoutInMillis, TimeUnit.MILLISECONDS)
                .readTimeout(config.socketTimeoutInMillis, TimeUnit.MILLISECONDS)
                .writeTimeout(config.socketTimeoutInMillis, TimeUnit.MILLISECONDS)
                .build();
    }

    /** Uploads file as bucketName/key; throws a RuntimeException when the store does not accept it. */
    public PutObjectResponse putObject(String bucketName, String key, File file, ObjectMetadata metadata) {
        HttpUrl url = objectUrl(bucketName, key);
        String contentType = metadata == null || metadata.getContentType() == null
                ? "application/octet-stream" : metadata.getContentType();
        String date = utcNow();
        Map<String, String> signed = new TreeMap<>();
        signed.put("host", hostHeader(url));
        signed.put("content-length", String.valueOf(file.length()));
        signed.put("content-type", contentType);
        signed.put("x-bce-date", date);
        Request request = new Request.Builder()
                .url(url)
                .header("x-bce-date", date)
                .header("Authorization", authorization("PUT", url, signed, date, SIGNATURE_SECONDS))
                .put(RequestBody.create(MediaType.parse(contentType), file))
                .build();
        try (Response response = http.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                throw new RuntimeException("BOS put " + url + " failed: HTTP " + response.code());
            }
            return new PutObjectResponse(response.header("ETag"));
        } catch (IOException e) {
            throw new RuntimeException("BOS put " + url + " failed: " + e.getMessage(), e);
        }
    }

    /** A GET URL for bucketName/key that carries its own signature, valid for the given seconds. */
    public URL generatePresignedUrl(String bucketName, String key, int expirationInSeconds) {
        HttpUrl url = objectUrl(bucketName, key);
        Map<String, String> signed = new TreeMap<>();
        signed.put("host", hostHeader(url));
        String auth = authorization("GET", url, signed, utcNow(), expirationInSeconds);
        return url.newBuilder().addQueryParameter("authorization", auth).build().url();
    }

    private HttpUrl objectUrl(String bucketName, String key) {
        String endpoint = config.endpoint.contains("://") ? config.endpoint : "http://" + config.endpoint;
        HttpUrl base = HttpUrl.get(endpoint);
        HttpUrl.Builder builder = base.newBuilder().addPathSegment("v1").addPathSegment(bucketName);
        for (String segment : key.split("/", -1)) {
            builder.addPathSegment(segment);
        }
        return builder.build();
    }

    private static String hostHeader(HttpUrl url) {
        return url.port() == HttpUrl.defaultPort(url.scheme()) ? url.host() : url.host() + ":" + url.port();
    }

    /** bce-auth-v1: HMAC-SHA256 over the canonical request with a key derived from the secret key. */
    private String authorization(String method, HttpUrl url, Map<String, String> signedHeaders, String date, int seconds) {
        DefaultBceCredentials credentials = config.credentials;
        String prefix = "bce-auth-v1/" + credentials.getAccessKeyId() + "/" + date + "/" + seconds;
        String signingKey = hmacHex(credentials.getSecretKey(), prefix);
        StringBuilder headers = new StringBuilder();
        for (Map.Entry<String, String> h : signedHeaders.entrySet()) {
            if (headers.length() > 0) headers.append('\n');
            headers.append(encode(h.getKey())).append(':').append(encode(h.getValue().trim()));
        }
        Map<String, String> query = new TreeMap<>();
        for (String name : url.queryParameterNames()) {
            if (!name.equalsIgnoreCase("authorization")) {
                query.put(encode(name), encode(String.valueOf(url.queryParameter(name))));
            }
        }
        StringBuilder canonicalQuery = new StringBuilder();
        for (Map.Entry<String, String> q : query.entrySet()) {
            if (canonicalQuery.length() > 0) canonicalQuery.append('&');
            canonicalQuery.append(q.getKey()).append('=').append(q.getValue());
        }
        StringBuilder path = new StringBuilder();
        for (String segment : url.pathSegments()) {
            path.append('/').append(encode(segment));
        }
        String canonicalRequest = method + "\n" + path + "\n" + canonicalQuery + "\n" + headers;
        StringBuilder names = new StringBuilder();
        for (String name : signedHeaders.keySet()) {
            if (names.length() > 0) names.append(';');
            names.append(name);
        }
        return prefix + "/" + names + "/" + hmacHex(signingKey, canonicalRequest);
    }

    /** RFC 3986 encoding of everything but the unreserved characters. */
    private static String encode(String value) {
        StringBuilder out = new StringBuilder();
        for (byte b : value.getBytes(StandardCharsets.UTF_8)) {
            char c = (char) (b & 0xff);
            if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || (c >= '0' && c <= '9') || "-._~".indexOf(c) >= 0) {
                out.append(c);
            } else {
                out.append('%').append(String.format("%02X", b & 0xff));
            }
        }
        return out.toString();
    }

    private static String hmacHex(String key, String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(data.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }

    private static String utcNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}

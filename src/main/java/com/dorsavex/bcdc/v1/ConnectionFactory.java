package com.dorsavex.bcdc.v1;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens the HTTP connections the upload clients write their JSON batches to.
 */
public class ConnectionFactory {
    private static final int DEFAULT_CONNECT_TIMEOUT_MILLIS = 15 * 1000;
    private static final int DEFAULT_READ_TIMEOUT_MILLIS = 20 * 1000;

    /**
     * A POST connection to url whose body is JSON written in chunks. Callers may still change
     * request properties (for example Content-Encoding) before they open the output stream.
     */
    public HttpURLConnection upload(String url) throws IOException {
        if (url == null) {
            throw new IOException("upload url is null");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS);
        connection.setReadTimeout(DEFAULT_READ_TIMEOUT_MILLIS);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setChunkedStreamingMode(0);
        return connection;
    }
}

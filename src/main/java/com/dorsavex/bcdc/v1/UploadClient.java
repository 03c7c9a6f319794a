/*
 * Opens an HttpURLConnection from the factory for the stored url and wraps it in a Connection
 * whose output stream the caller fills with the request body. The response is only examined in
 * close. Reading the response code completes the request, and any code of 300 or more becomes an
 * HTTPException carrying the code, message and whatever body could be read. The connection is
 * disconnected and the output stream closed on both the success and the failure path.
 */
package com.dorsavex.bcdc.v1;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * POSTs one batch to a fixed url. The caller writes the body to {@link Connection#os}; closing
 * the connection ends the request and throws {@link HTTPException} for a response code of 300
 * or more.
 */
class UploadClient {
    final String url;
    final ConnectionFactory connectionFactory;

    UploadClient(String url, ConnectionFactory connectionFactory) {
        this.url = url;
        this.connectionFactory = connectionFactory;
    }

    Connection upload() throws IOException {
        final HttpURLConnection connection = connectionFactory.upload(url);
        // No input stream is kept, because the response is only read inside close.
        return new Connection(connection, null, connection.getOutputStream()) {
            @Override
            public void close() throws IOException {
                try {
                    int responseCode = connection.getResponseCode();
                    if (responseCode >= 300) {
                        String body;
                        try {
                            InputStream err = connection.getErrorStream();
                            // The error stream is null when the server sent no error body, so the
                            // normal input stream is tried instead; if that throws, the catch
                            // below takes over.
                            body = BcDcUtils.readFully(err != null ? err : connection.getInputStream());
                        } catch (IOException e) {
                            // A failed body read only replaces the body text, so the HTTPException
                            // with its code is still thrown.
                            body = "Could not read response body: " + e;
                        }
                        throw new HTTPException(responseCode, connection.getResponseMessage(), body);
                    }
                } finally {
                    // Runs after the status check even when HTTPException is thrown, so a failed
                    // upload still disconnects and closes the stream.
                    super.close();
                    os.close();
                }
            }
        };
    }

    abstract static class Connection implements Closeable {
        final HttpURLConnection connection;
        final InputStream is;
        final OutputStream os;

        Connection(HttpURLConnection connection, InputStream is, OutputStream os) {
            if (connection == null) throw new IllegalArgumentException("connection == null");
            this.connection = connection;
            this.is = is;
            this.os = os;
        }

        @Override
        public void close() throws IOException {
            connection.disconnect();
        }
    }

    static class HTTPException extends IOException {
        final int responseCode;
        final String responseMessage;
        final String responseBody;

        HTTPException(int responseCode, String responseMessage, String responseBody) {
            super("HTTP " + responseCode + ": " + responseMessage + ". Response: " + responseBody);
            this.responseCode = responseCode;
            this.responseMessage = responseMessage;
            this.responseBody = responseBody;
        }
    }
}

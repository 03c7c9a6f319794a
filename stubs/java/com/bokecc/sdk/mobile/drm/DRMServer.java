// Stand-in for the video SDK's DRMServer, the local proxy the player fetches encrypted video
// through. Plain stand-in: it opens a local ServerSocket on 127.0.0.1 (free port) and a thread
// accepts and closes connections; there is no video decryption behind it.
package com.bokecc.sdk.mobile.drm;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class DRMServer {
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private int requestRetryCount;

    /** Kept for the player's fetches; nothing is fetched by the stand-in. */
    public void setRequestRetryCount(int count) {
        this.requestRetryCount = count;
    }

    /** Starts listening; a second start while running keeps the running server. */
    public synchronized void start() throws IOException {
        if (serverSocket != null && !serverSocket.isClosed()) {
            return;
        }
        final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        serverSocket = socket;
        acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        Socket client = socket.accept();
                        client.close();
                    } catch (IOException e) {
                        // closed by stop(), or a client that went away
                    }
                }
            }
        }, "DRMServer");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /** The listening port, or 0 when not started. */
    public synchronized int getPort() {
        return serverSocket == null || serverSocket.isClosed() ? 0 : serverSocket.getLocalPort();
    }

    public synchronized void stop() {
        if (serverSocket != null) {
            try {
                serverSocket.close();
            } catch (IOException ignored) {
            }
            serverSocket = null;
            acceptThread = null;
        }
    }
}

package cn.dorsavex.platform.library.base.network.dowload;

import java.io.IOException;

/**
 * A failed download, with a code (1002: network or file error).
 */
public class DownloadException extends IOException {

    private final int code;

    public DownloadException(int code, String message) {
        super(message);
        this.code = code;
    }
}

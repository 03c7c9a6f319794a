// Stand-in for the smart-pen BLE SDK's BleException.
package com.tstudy.blepenlib.exception;

public class BleException extends Exception {
    /** The SDK was not initialised with an accepted licence. */
    public static final int ERROR_CODE_NOT_INITIALIZED = 1000;
    /** No pen with that address is in range. */
    public static final int ERROR_CODE_NOT_FOUND = 1001;

    private final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description=" + getMessage() + "}";
    }
}

/*
 * Generic envelope that pairs one log's content object with the device, client and user fields
 * stamped on it. T is the content bean of the chosen channel, such as a crash or network record.
 */
package com.dorsavex.bcdc.v1.bean;

/**
 * Envelope of one collected log. type picks the upload channel ("1" http, "2" crash, "3" H5,
 * "4" mpush, "5" H5 error); the rest describes the device and user. Gson writes it as JSON.
 */
public class LogCollectBean<T> {
    private String type;
    private String timestamp;
    private String date;
    private String userId;
    private String uuid;
    private String clientName;
    private String clientVersion;
    private String systemVersion;
    private String model;
    private String manufacturer;
    /**
     * Serialized as a nested object whose shape depends on T, such as a LogCrash for type "2".
     */
    private T content;

    /**
     * The only getter, which lets code read the channel back; the other fields are set here and
     * reach the JSON through Gson's field serialization.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setClientName(String clientName) {
        this.clientName = clientName;
    }

    public void setClientVersion(String clientVersion) {
        this.clientVersion = clientVersion;
    }

    public void setSystemVersion(String systemVersion) {
        this.systemVersion = systemVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setContent(T content) {
        this.content = content;
    }
}

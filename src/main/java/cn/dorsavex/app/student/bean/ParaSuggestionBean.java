/*
 * Collects a suggestion with its context: uuid, info, linkNumber, channel, system and version. It
 * has only setters, so callers fill it and nothing in the class reads the values back.
 */
package cn.dorsavex.app.student.bean;

public class ParaSuggestionBean {
    private String uuid;
    private String info;
    private String linkNumber;
    private String channel;
    private String system;
    private String version;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setLinkNumber(String linkNumber) {
        this.linkNumber = linkNumber;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setSystem(String system) {
        this.system = system;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}

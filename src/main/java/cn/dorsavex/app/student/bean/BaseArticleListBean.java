/*
 * Holds one item of an article list. resType, articleId, articleType and url have only getters;
 * every other field also has a setter, so it can be changed after the object is built.
 */
package cn.dorsavex.app.student.bean;

import java.io.Serializable;

public class BaseArticleListBean implements Serializable {
    /**
     * The getter-only fields can be filled only reflectively, for example by a JSON parser, since
     * the only constructor is the implicit one.
     */
    private String resType;
    private String resName;
    private String articleId;
    private String articleType;
    private String player;
    private String leftRight;
    private String conversation;
    private String xsContent;
    /**
     * audioUrl can be replaced through its setter, whereas url below cannot.
     */
    private String audioUrl;
    private String url;
    private String subtitle;
    private String content;
    private String contentTrans;
    /**
     * millis and localSaveXstime are ints that default to 0 when never set; the other fields
     * except recording are Strings that default to null.
     */
    private int millis;
    /**
     * curScore is a String, not a number, so any score kept here is stored as text.
     */
    private String curScore;
    /**
     * The localSave fields, together with localSaveXstime, are separate from content, curScore and
     * audioUrl; setting one group leaves the other unchanged.
     */
    private String localSaveContent;
    private String localSaveXsScore;
    private String localSaveXsAudioUrl;
    private int localSaveXstime;
    /**
     * Defaults to false and is the only boolean in the bean.
     */
    private boolean recording;

    public String getResType() {
        return resType;
    }

    public String getResName() {
        return resName;
    }

    public void setResName(String resName) {
        this.resName = resName;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getArticleType() {
        return articleType;
    }

    public String getPlayer() {
        return player;
    }

    public void setPlayer(String player) {
        this.player = player;
    }

    public String getLeftRight() {
        return leftRight;
    }

    public void setLeftRight(String leftRight) {
        this.leftRight = leftRight;
    }

    public String getConversation() {
        return conversation;
    }

    public void setConversation(String conversation) {
        this.conversation = conversation;
    }

    public String getXsContent() {
        return xsContent;
    }

    public void setXsContent(String xsContent) {
        this.xsContent = xsContent;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentTrans() {
        return contentTrans;
    }

    public void setContentTrans(String contentTrans) {
        this.contentTrans = contentTrans;
    }

    public int getMillis() {
        return millis;
    }

    public void setMillis(int millis) {
        this.millis = millis;
    }

    public String getCurScore() {
        return curScore;
    }

    public void setCurScore(String curScore) {
        this.curScore = curScore;
    }

    public String getLocalSaveContent() {
        return localSaveContent;
    }

    public void setLocalSaveContent(String localSaveContent) {
        this.localSaveContent = localSaveContent;
    }

    public String getLocalSaveXsScore() {
        return localSaveXsScore;
    }

    public void setLocalSaveXsScore(String localSaveXsScore) {
        this.localSaveXsScore = localSaveXsScore;
    }

    public String getLocalSaveXsAudioUrl() {
        return localSaveXsAudioUrl;
    }

    public void setLocalSaveXsAudioUrl(String localSaveXsAudioUrl) {
        this.localSaveXsAudioUrl = localSaveXsAudioUrl;
    }

    public int getLocalSaveXstime() {
        return localSaveXstime;
    }

    public void setLocalSaveXstime(int localSaveXstime) {
        this.localSaveXstime = localSaveXstime;
    }

    public boolean isRecording() {
        return recording;
    }

    public void setRecording(boolean recording) {
        this.recording = recording;
    }
}

/*
 * Holds a single resource record as flat fields, all String except curScore, each with a plain
 * getter and setter. Many names match fields of ResDetailBean.ResourceValueBean. However,
 * spliteType, articleType, player, leftRight, conversation, resListeningId, words and
 * resListeningContent are Object there and String here, so copying values across needs a
 * conversion or cast.
 */
package cn.dorsavex.app.student.bean;

public class ResResourceIdBean {

    private String id;
    private String title;
    private String subtitle;
    private String content;
    private String contentTrans;
    /**
     * spliteType is declared among the first fields, but its accessors sit near the end of the
     * class alongside those of articleType, player, leftRight and conversation.
     */
    private String spliteType;
    private String type;
    private String url;

    private String articleType;
    private String player;
    private String leftRight;
    private String conversation;
    /**
     * recommend is held as a String flag, so checks must compare its text with equals rather than
     * treat it as a boolean.
     */
    private String recommend;//是否精选
    private String prepareTest;
    private String resListeningId;
    /**
     * words is text even though the note gives it as a count, so numeric use needs parsing, which
     * fails with NumberFormatException on null or non-numeric input.
     */
    private String words;//单词个数
    private String resListeningContent;
    /**
     * curScore is the only primitive field, so it reads 0 when unset while every other field reads
     * null.
     */
    private int curScore;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getPrepareTest() {
        return prepareTest;
    }

    public void setPrepareTest(String prepareTest) {
        this.prepareTest = prepareTest;
    }

    public String getResListeningId() {
        return resListeningId;
    }

    public void setResListeningId(String resListeningId) {
        this.resListeningId = resListeningId;
    }

    public String getWords() {
        return words;
    }

    public void setWords(String words) {
        this.words = words;
    }

    public String getResListeningContent() {
        return resListeningContent;
    }

    public void setResListeningContent(String resListeningContent) {
        this.resListeningContent = resListeningContent;
    }

    public int getCurScore() {
        return curScore;
    }

    /**
     * Accepts any int value; no range check is applied.
     */
    public void setCurScore(int curScore) {
        this.curScore = curScore;
    }

    public String getSpliteType() {
        return spliteType;
    }

    public void setSpliteType(String spliteType) {
        this.spliteType = spliteType;
    }

    public String getArticleType() {
        return articleType;
    }

    public void setArticleType(String articleType) {
        this.articleType = articleType;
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
}

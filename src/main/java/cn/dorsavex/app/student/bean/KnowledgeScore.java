/*
 * Holds one knowledge point's score figures as plain text: the full score, the user's score, the
 * user's rate and the user's level. Nothing is parsed or checked here, so any numeric comparison
 * has to parse the strings first and cope with null.
 */
package cn.dorsavex.app.student.bean;

public class KnowledgeScore {
    /**
     * The fields have no access modifier, so code in the same package can read or write them
     * directly and bypass the setters.
     */
    String  knowledgeId;
    String  knowledgeName;
    String  knowledgeScore;
    String  userScore;
    String  userScoreRate;
    String  userScoreLevel;

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getKnowledgeScore() {
        return knowledgeScore;
    }

    public void setKnowledgeScore(String knowledgeScore) {
        this.knowledgeScore = knowledgeScore;
    }

    public String getUserScore() {
        return userScore;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }

    public String getUserScoreRate() {
        return userScoreRate;
    }

    public void setUserScoreRate(String userScoreRate) {
        this.userScoreRate = userScoreRate;
    }

    public String getUserScoreLevel() {
        return userScoreLevel;
    }

    public void setUserScoreLevel(String userScoreLevel) {
        this.userScoreLevel = userScoreLevel;
    }
}

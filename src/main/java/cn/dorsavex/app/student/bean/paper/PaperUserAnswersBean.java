/*
 * Holds one question's answer record for a paper (answer text, result, score, tags, audio, answer
 * images and pen marks) as Serializable getter/setter state. Pen marks are nested. Each
 * PenMarkListItem carries stroke lists, mark images and an answer-region string. On the first
 * getLatticeRegion call, that string is turned into a LatticeRegion of integer corner coordinates
 * through generateLatticeRegion, and the result is cached. AudioListItem, UserMarkListItem and
 * LatticeRegion are plain value holders; apart from that parse, the types here have only accessors
 * and toString.
 */
package cn.dorsavex.app.student.bean.paper;

import android.text.TextUtils;

import cn.dorsavex.app.student.ui.activity.blepen.parse.QuestionImage;
import cn.dorsavex.whdxbase.blepen.bean.BleStroke;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PaperUserAnswersBean implements Serializable {

    /**
     * sequenceNumber and score are primitives, so a missing value reads as 0.
     */
    private int sequenceNumber;
    private String questionId;
    private boolean needExplain;
    private String knowledgeName;
    private String remark;
    private String questionDifficulty;
    private String type;
    private String knowledgeId;
    private String result;
    private int score;
    /**
     * No list field is created here; each stays null until set, so callers must check for null
     * before iterating.
     */
    private List<PenMarkListItem> paperPenMarkList;
    private String userAnswer;
    private String id;
    private String questionType;
    private String groupCode;
    private String status;
    private List<TagListBean> tagList;//知识点
    private List<AudioListItem> audioList;//发音音频
    private List<ImagesAnswersBean>imagesAnswers;//多张答案图




    private List<QuestionImage> questionPicList;//试题图片


    public List<ImagesAnswersBean> getImagesAnswers() {
        return imagesAnswers;
    }

    public void setImagesAnswers(List<ImagesAnswersBean> imagesAnswers) {
        this.imagesAnswers = imagesAnswers;
    }

    public List<QuestionImage> getQuestionPicList() {
        return questionPicList;
    }

    public void setQuestionPicList(List<QuestionImage> questionPicList) {
        this.questionPicList = questionPicList;
    }

    public void setSequenceNumber(int sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public int getSequenceNumber() {
        return sequenceNumber;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setNeedExplain(boolean needExplain) {
        this.needExplain = needExplain;
    }

    public boolean isNeedExplain() {
        return needExplain;
    }

    public void setKnowledgeName(String knowledgeName) {
        this.knowledgeName = knowledgeName;
    }

    public String getKnowledgeName() {
        return knowledgeName;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setQuestionDifficulty(String questionDifficulty) {
        this.questionDifficulty = questionDifficulty;
    }

    public String getQuestionDifficulty() {
        return questionDifficulty;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getResult() {
        return result;
    }

    public void setTagList(List<TagListBean> tagList) {
        this.tagList = tagList;
    }

    public List<TagListBean> getTagList() {
        return tagList;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setPaperPenMarkList(List<PenMarkListItem> paperPenMarkList) {
        this.paperPenMarkList = paperPenMarkList;
    }

    public List<PenMarkListItem> getPaperPenMarkList() {
        return paperPenMarkList;
    }

    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public String getGroupCode() {
        return groupCode;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatus() {
        return status;
    }

    public void setAudioList(List<AudioListItem> audioList) {
        this.audioList = audioList;
    }

    public List<AudioListItem> getAudioList() {
        return audioList;
    }

    @Override
    public String toString() {
        // The output covers the scalar fields, tagList and paperPenMarkList only; imagesAnswers,
        // questionPicList and audioList are not printed.
        return
                "PaperUserAnswer{" +
                        "sequenceNumber = '" + sequenceNumber + '\'' +
                        ",questionId = '" + questionId + '\'' +
                        ",needExplain = '" + needExplain + '\'' +
                        ",knowledgeName = '" + knowledgeName + '\'' +
                        ",remark = '" + remark + '\'' +
                        ",questionDifficulty = '" + questionDifficulty + '\'' +
                        ",type = '" + type + '\'' +
                        ",knowledgeId = '" + knowledgeId + '\'' +
                        ",result = '" + result + '\'' +
                        ",tagList = '" + tagList + '\'' +
                        ",score = '" + score + '\'' +
                        ",paperPenMarkList = '" + paperPenMarkList + '\'' +
                        ",userAnswer = '" + userAnswer + '\'' +
                        ",id = '" + id + '\'' +
                        ",questionType = '" + questionType + '\'' +
                        ",groupCode = '" + groupCode + '\'' +
                        ",status = '" + status + '\'' +
                        "}";
    }



    /**
     * duration and order are kept as strings, so any numeric sorting or arithmetic on them needs
     * parsing by the caller.
     */
    public static class AudioListItem implements Serializable {

        private String duration;
        private String url;
        private String fileId;
        private String order;

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getDuration() {
            return duration;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public void setFileId(String fileId) {
            this.fileId = fileId;
        }

        public String getFileId() {
            return fileId;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        public String getOrder() {
            return order;
        }

        @Override
        public String toString() {
            return
                    "AudioListItem{" +
                            "duration = '" + duration + '\'' +
                            ",url = '" + url + '\'' +
                            ",fileId = '" + fileId + '\'' +
                            ",order = '" + order + '\'' +
                            "}";
        }
    }

    /**
     * Pairs a resource file id with its url; PenMarkListItem holds a list of these as
     * userMarkList.
     */
    public static class UserMarkListItem implements Serializable {

        private String resFileId ;
        private String url;

        public void setResFileId(String resFileId) {
            this.resFileId = resFileId;
        }

        public String getResFileId() {
            return resFileId;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public String toString() {
            return
                    "UserMarkListItem{" +
                            "resFileId = '" + resFileId  + '\'' +
                            ",url = '" + url + '\'' +
                            "}";
        }
    }

    /**
     * Marks for one page of a question: two stroke lists, a list of mark images, page address
     * data, a page order and the answer-region text from which the lattice region is derived.
     */
    public static class PenMarkListItem implements Serializable {
        private ArrayList<UserMarkListItem> userMarkList;
        private String pageAddress;
        /**
         * It has no getter or setter; the only reader is getLatticeRegion, which parses it.
         */
        private String answerRegion;//答题区域坐标，形如：
        //[{"leftUpCoordinate":[1.25972480E8,3.50357440E8],"rightDownCoordinate":[1.25999232E8,3.50360064E8]}]

        private String questionPicUrl;
        private String pageAddressUrl;
        private int pageOrder;
        private ArrayList<BleStroke> penMarkList;
        private ArrayList<BleStroke> correctPenMarkList;

        /**
         * Cache for the parsed answerRegion. As an ordinary field it is written and read with the
         * item under Java serialization, so a deserialized item may already carry a region and
         * skip parsing.
         */
        private LatticeRegion latticeRegion;
        private String latticeType;

        public String getLatticeType() {
            return latticeType;
        }

        public void setLatticeType(String latticeType) {
            this.latticeType = latticeType;
        }


        public void setUserMarkList(ArrayList<UserMarkListItem> userMarkList) {
            this.userMarkList = userMarkList;
        }

        public ArrayList<UserMarkListItem> getUserMarkList() {
            return userMarkList;
        }

        public void setPageAddress(String pageAddress) {
            this.pageAddress = pageAddress;
        }

        public String getPageAddress() {
            return pageAddress;
        }

        public void setPenMarkList(ArrayList<BleStroke> penMarkList) {
            this.penMarkList = penMarkList;
        }

        public ArrayList<BleStroke> getPenMarkList() {
            return penMarkList;
        }

        public void setCorrectPenMarkList(ArrayList<BleStroke> correctPenMarkList) {
            this.correctPenMarkList = correctPenMarkList;
        }

        public ArrayList<BleStroke> getCorrectPenMarkList() {
            return correctPenMarkList;
        }


        public LatticeRegion getLatticeRegion() {
            // generateLatticeRegion never returns null, so the parse runs at most once per item
            // unless setLatticeRegion(null) clears the cache.
            if (latticeRegion==null){
                latticeRegion = generateLatticeRegion(answerRegion);
            }
            return latticeRegion;
        }

        /**
         * Returns a LatticeRegion whose corners stay null when they cannot be read. Null or empty
         * text, a JSON value that is not an array, or an empty array each give a region with both
         * corners null. Malformed text makes JsonParser throw, and the exception passes out
         * through getLatticeRegion uncaught.
         */
        public static LatticeRegion generateLatticeRegion(String answerRegion) {
            LatticeRegion latticeRegion = new LatticeRegion();
            if (!TextUtils.isEmpty(answerRegion)) {
                JsonParser jsonParser = new JsonParser();
                JsonElement jsonElement = jsonParser.parse(answerRegion);
                if (jsonElement.isJsonArray()) {
                    JsonArray regionsArray = jsonElement.getAsJsonArray();
                    if (regionsArray.size() > 0) {
                        // Only the first region is read; any regions after index 0 are ignored.
                        JsonObject regionJsonObject = regionsArray.get(0).getAsJsonObject();
                        JsonArray leftUpCoordinateArray = regionJsonObject.getAsJsonArray("leftUpCoordinate");
                        JsonArray rightDownCoordinateArray = regionJsonObject.getAsJsonArray("rightDownCoordinate");
                        // A corner is set only when its array has exactly two entries; otherwise
                        // that corner alone stays null, so callers must null-check leftTop and
                        // rightBottom separately.
                        if (leftUpCoordinateArray.size() == 2) {
                            int[] leftTop = new int[leftUpCoordinateArray.size()];
                            for (int i = 0; i < leftUpCoordinateArray.size(); i++) {
                                // getAsInt accepts numbers written in exponent form. With the
                                // sample in the answerRegion comment, leftUpCoordinate
                                // [1.25972480E8, 3.50357440E8] gives leftTop [125972480,
                                // 350357440], and rightDownCoordinate [1.25999232E8, 3.50360064E8]
                                // gives rightBottom [125999232, 350360064].
                                leftTop[i] = leftUpCoordinateArray.get(i).getAsInt();
                            }
                            latticeRegion.setLeftTop(leftTop);
                        }
                        if (rightDownCoordinateArray.size() == 2) {
                            int[] rightBottom = new int[rightDownCoordinateArray.size()];
                            for (int i = 0; i < rightDownCoordinateArray.size(); i++) {
                                rightBottom[i] = rightDownCoordinateArray.get(i).getAsInt();
                            }
                            latticeRegion.setRightBottom(rightBottom);
                        }
                    }
                }
            }
            return latticeRegion;
        }

        /**
         * Replaces the cached region; passing null makes the next getLatticeRegion call parse
         * answerRegion again.
         */
        public void setLatticeRegion(LatticeRegion latticeRegion) {
            this.latticeRegion = latticeRegion;
        }

        public int getPageOrder() {
            return pageOrder;
        }

        public void setPageOrder(int pageOrder) {
            this.pageOrder = pageOrder;
        }

        public String getQuestionPicUrl() {
            return questionPicUrl;
        }

        public void setQuestionPicUrl(String questionPicUrl) {
            this.questionPicUrl = questionPicUrl;
        }

        public String getPageAddressUrl() {
            return pageAddressUrl;
        }

        public void setPageAddressUrl(String pageAddressUrl) {
            this.pageAddressUrl = pageAddressUrl;
        }


        @Override
        public String toString() {
            // Reads latticeRegion from the field directly, so it prints null before the first
            // getLatticeRegion call instead of triggering the parse.
            return
                    "PenMarkListItem{" +
                            "userMarkList=" + userMarkList +
                            ", pageAddress='" + pageAddress + '\'' +
                            ", penMarkList=" + penMarkList +
                            ", latticeRegion=" + latticeRegion +
                            "}";
        }
    }

    /**
     * Two corner points, each an int array of the two coordinates read from the answer region;
     * either corner may be null.
     */
    public static class LatticeRegion implements Serializable {

        private int[] leftTop;
        private int[] rightBottom;

        public int[] getLeftTop() {
            return leftTop;
        }

        public void setLeftTop(int[] leftTop) {
            this.leftTop = leftTop;
        }

        public int[] getRightBottom() {
            return rightBottom;
        }

        public void setRightBottom(int[] rightBottom) {
            this.rightBottom = rightBottom;
        }

        @Override
        public String toString() {
            // Arrays.toString prints "null" for an unset corner instead of throwing.
            return "LatticeRegion{" +
                    "leftTop=" + Arrays.toString(leftTop) +
                    ", rightBottom=" + Arrays.toString(rightBottom) +
                    '}';
        }
    }




}

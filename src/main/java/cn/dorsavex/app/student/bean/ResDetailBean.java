/*
 * Describes one resource as a two-level structure: an outer object carrying a resourceType string
 * and a nested ResourceValueBean holding the resource's details. getResourceValue hands back the
 * nested instance itself, so edits made through it change what the outer object holds. Both levels
 * are plain accessors with no validation or derived values. Unlike PaperShotBean, neither class
 * implements Serializable, so neither can be written with Java object serialization as it stands.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class ResDetailBean {

    /**
     * resourceType is a String. To compare it with string codes such as the constants in ResType,
     * use equals, because == compares references and can be false for equal text.
     */
    private String resourceType;
    /**
     * Starts as null, so code that reads nested fields through getResourceValue must check for
     * null first or it fails with NullPointerException.
     */
    private ResourceValueBean resourceValue;

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public ResourceValueBean getResourceValue() {
        return resourceValue;
    }

    /**
     * Replaces the whole nested object, while references obtained earlier from getResourceValue
     * keep pointing at the old instance.
     */
    public void setResourceValue(ResourceValueBean resourceValue) {
        this.resourceValue = resourceValue;
    }

    /**
     * Declared static, so it can be created with new ResDetailBean.ResourceValueBean() without an
     * enclosing ResDetailBean, and it holds no hidden reference to one.
     */
    public static class ResourceValueBean {

        /**
         * Most fields are String, but documentId, sfSelect, resListeningId, words and most fields
         * from resListeningContent onward are Object. Those accept any value and must be cast
         * before use, and a wrong cast fails only at runtime.
         */
        private String id;
        private String title;
        private String subtitle;
        private String categoryId;
        private String subjectId;
        private String content;
        private String contentTrans;
        private String queryNum;
        private String type;
        private String fileType;
        private String vedioPicture;
        /**
         * objectKey and bucketName are stored separately from url and previewUrl. No accessor here
         * builds one from the others, so keeping them consistent is up to whatever code sets them.
         */
        private String objectKey;
        private String bucketName;
        private Object documentId;
        private String videoId;
        private String url;
        private String previewUrl;
        private String parentId;
        private String resFileId;
        private String fileName;
        private String sfMaterial;
        private String subType;
        private String recommend;
        private String prepareTest;
        private Object sfSelect;
        /**
         * paperId here is a String, while the field of the same name in PaperShotBean is Object,
         * so moving a value between them needs a String conversion or cast.
         */
        private String paperType;
        private String paperId;
        private Object resListeningId;
        private Object words;
        private Object resListeningContent;
        /**
         * curScore is primitive int, so an unset score reads 0, the same as a score deliberately
         * set to zero.
         */
        private int curScore;
        private Object spliteType;
        private Object resourseLevel;
        private Object articleType;
        private Object player;
        private Object leftRight;
        private Object conversation;
        private Object isShare;
        private Object userName;
        private Object canShare;
        private Object canCancelShare;
        /**
         * canDownload is a String, while the neighbouring canShare and canCancelShare are Object,
         * so the three cannot be handled through one common type without casting.
         */
        private String canDownload;
        private Object userId;
        private Object md5;
        /**
         * Declared with the wildcard List<?>, so code holding this reference can read elements
         * only as Object and cannot add any element other than null. To fill it, build a typed
         * list and pass it to the setter.
         */
        private List<?> resListeningArticleInfoList;

        /**
         * Every accessor in the nested class returns or overwrites its field directly, with no
         * null checks, trimming or type conversion.
         */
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

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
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

        public String getQueryNum() {
            return queryNum;
        }

        public void setQueryNum(String queryNum) {
            this.queryNum = queryNum;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getVedioPicture() {
            return vedioPicture;
        }

        public void setVedioPicture(String vedioPicture) {
            this.vedioPicture = vedioPicture;
        }

        public String getObjectKey() {
            return objectKey;
        }

        public void setObjectKey(String objectKey) {
            this.objectKey = objectKey;
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public Object getDocumentId() {
            return documentId;
        }

        public void setDocumentId(Object documentId) {
            this.documentId = documentId;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public String getParentId() {
            return parentId;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public String getResFileId() {
            return resFileId;
        }

        public void setResFileId(String resFileId) {
            this.resFileId = resFileId;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getSfMaterial() {
            return sfMaterial;
        }

        public void setSfMaterial(String sfMaterial) {
            this.sfMaterial = sfMaterial;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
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

        public Object getSfSelect() {
            return sfSelect;
        }

        public void setSfSelect(Object sfSelect) {
            this.sfSelect = sfSelect;
        }

        public String getPaperType() {
            return paperType;
        }

        public void setPaperType(String paperType) {
            this.paperType = paperType;
        }

        public String getPaperId() {
            return paperId;
        }

        public void setPaperId(String paperId) {
            this.paperId = paperId;
        }

        public Object getResListeningId() {
            return resListeningId;
        }

        public void setResListeningId(Object resListeningId) {
            this.resListeningId = resListeningId;
        }

        public Object getWords() {
            return words;
        }

        public void setWords(Object words) {
            this.words = words;
        }

        public Object getResListeningContent() {
            return resListeningContent;
        }

        public void setResListeningContent(Object resListeningContent) {
            this.resListeningContent = resListeningContent;
        }

        public int getCurScore() {
            return curScore;
        }

        /**
         * Accepts any int, including negatives; no range is enforced here.
         */
        public void setCurScore(int curScore) {
            this.curScore = curScore;
        }

        public Object getSpliteType() {
            return spliteType;
        }

        public void setSpliteType(Object spliteType) {
            this.spliteType = spliteType;
        }

        public Object getResourseLevel() {
            return resourseLevel;
        }

        public void setResourseLevel(Object resourseLevel) {
            this.resourseLevel = resourseLevel;
        }

        public Object getArticleType() {
            return articleType;
        }

        public void setArticleType(Object articleType) {
            this.articleType = articleType;
        }

        public Object getPlayer() {
            return player;
        }

        public void setPlayer(Object player) {
            this.player = player;
        }

        public Object getLeftRight() {
            return leftRight;
        }

        public void setLeftRight(Object leftRight) {
            this.leftRight = leftRight;
        }

        public Object getConversation() {
            return conversation;
        }

        public void setConversation(Object conversation) {
            this.conversation = conversation;
        }

        public Object getIsShare() {
            return isShare;
        }

        public void setIsShare(Object isShare) {
            this.isShare = isShare;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public Object getCanShare() {
            return canShare;
        }

        public void setCanShare(Object canShare) {
            this.canShare = canShare;
        }

        public Object getCanCancelShare() {
            return canCancelShare;
        }

        public void setCanCancelShare(Object canCancelShare) {
            this.canCancelShare = canCancelShare;
        }

        public String getCanDownload() {
            return canDownload;
        }

        public void setCanDownload(String canDownload) {
            this.canDownload = canDownload;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getMd5() {
            return md5;
        }

        public void setMd5(Object md5) {
            this.md5 = md5;
        }

        /**
         * Returns the stored list itself as List<?>, so changes made to it through another typed
         * reference are visible here.
         */
        public List<?> getResListeningArticleInfoList() {
            return resListeningArticleInfoList;
        }

        /**
         * Keeps the caller's reference without copying it, so the caller's later changes to the
         * list show up through the getter.
         */
        public void setResListeningArticleInfoList(List<?> resListeningArticleInfoList) {
            this.resListeningArticleInfoList = resListeningArticleInfoList;
        }
    }
}

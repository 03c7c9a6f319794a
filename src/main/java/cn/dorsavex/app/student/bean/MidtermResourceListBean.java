/*
 * Models one page of a paged result: four int counters and a boolean flag describe the paging, and
 * a list of ListBean entries carries the items, each a flat set of fields behind plain getters and
 * setters. No method computes or checks anything, so the counters agree with each other and with
 * the list only if the code filling the object makes them agree. Reference fields are null and int
 * fields are 0 until set, and every setter keeps the given reference rather than a copy, so the
 * bean and its caller share the same list objects.
 */
package cn.dorsavex.app.student.bean;

import java.util.List;

public class MidtermResourceListBean {

    /**
     * Stored as given; nothing here converts between page numbers and offsets, so whether the
     * first page is 0 or 1 depends on the code that sets it.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Stored, not derived: with totalCount 45 and pageSize 20, pages stays 0 until setPages is
     * called, and a later change to pageSize or totalCount never updates it.
     */
    private int pages;
    private int totalCount;
    /**
     * A flag of its own, not computed from pageSize: after setPageSize(0) alone, isPageSizeZero
     * still returns false.
     */
    private boolean pageSizeZero;
    /**
     * Null until setParameters is called; reading it only tells a caller whether a ParametersBean
     * was supplied.
     */
    private ParametersBean parameters;
    /**
     * Null until set, so callers must check for null before iterating.
     */
    private List<ListBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Accepts any int, including 0 or negative values; no setter in this class validates its
     * argument.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotalCount() {
        return totalCount;
    }

    /**
     * Not checked against list, so a value of 45 is accepted while list holds only 20 entries.
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * The boolean getter uses the is prefix, so the accessor pair is isPageSizeZero and
     * setPageSizeZero, with no getPageSizeZero.
     */
    public boolean isPageSizeZero() {
        return pageSizeZero;
    }

    public void setPageSizeZero(boolean pageSizeZero) {
        this.pageSizeZero = pageSizeZero;
    }

    public ParametersBean getParameters() {
        return parameters;
    }

    public void setParameters(ParametersBean parameters) {
        this.parameters = parameters;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * No copy is made: after setList(items) and then items.add(x), getList().size() is one larger.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Declares no fields or methods, so an instance carries no readable data through this type.
     */
    public static class ParametersBean {
    }

    /**
     * One item of the page, static nested so it can be created without an enclosing
     * MidtermResourceListBean. About half its fields are typed Object and accept any value, so
     * code reading them must check the runtime type before casting; the String fields hold text
     * only, and curScore and queryNum are primitive ints.
     */
    public static class ListBean {

        private Object articleType;
        private Object auditStatus;
        private Object bucketName;
        /**
         * Held as a String rather than a boolean, like canDownload and canShare, so any test on it
         * is a string comparison with equals; nothing here parses it to true or false.
         */
        private String canCancelShare;
        private String canDownload;
        private String canShare;
        private String categoryId;
        private String content;
        private String contentTrans;
        private Object conversation;
        /**
         * Primitive int, so an unset score reads as 0 and cannot be told apart from a real score
         * of 0; the same holds for queryNum.
         */
        private int curScore;
        private Object documentId;
        private Object fileName;
        private Object fileType;
        /**
         * Kept as a String, so ids are compared with equals and never as numbers, and nothing here
         * checks their format.
         */
        private String id;
        private Object isShare;
        private Object leftRight;
        private Object objectKey;
        private Object paperId;
        private Object paperType;
        private Object parentId;
        private Object player;
        /**
         * prepareTest, recommend, sfMaterial and sfSelect are likewise plain Strings whose values
         * are neither checked nor normalised here.
         */
        private String prepareTest;
        /**
         * A String, whereas url below is typed Object; the two are stored independently and
         * neither is derived from the other.
         */
        private String previewUrl;
        private int queryNum;
        private String recommend;
        private String resFileId;
        private Object resListeningContent;
        private Object resListeningId;
        private String resourseLevel;
        private String sfMaterial;
        private String sfSelect;
        private Object spliteType;
        private String subType;
        private String subjectId;
        private String subtitle;
        private String title;
        private String type;
        private Object url;
        private Object userId;
        private Object userName;
        private String vedioPicture;
        private Object videoId;
        private Object words;
        /**
         * Declared with a wildcard, so elements come out only as Object and nothing but null can
         * be added through this type; a caller needing typed elements must cast each one.
         */
        private List<?> resListeningArticleInfoList;

        public Object getArticleType() {
            return articleType;
        }

        public void setArticleType(Object articleType) {
            this.articleType = articleType;
        }

        public Object getAuditStatus() {
            return auditStatus;
        }

        public void setAuditStatus(Object auditStatus) {
            this.auditStatus = auditStatus;
        }

        public Object getBucketName() {
            return bucketName;
        }

        public void setBucketName(Object bucketName) {
            this.bucketName = bucketName;
        }

        public String getCanCancelShare() {
            return canCancelShare;
        }

        public void setCanCancelShare(String canCancelShare) {
            this.canCancelShare = canCancelShare;
        }

        public String getCanDownload() {
            return canDownload;
        }

        public void setCanDownload(String canDownload) {
            this.canDownload = canDownload;
        }

        public String getCanShare() {
            return canShare;
        }

        public void setCanShare(String canShare) {
            this.canShare = canShare;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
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

        public Object getConversation() {
            return conversation;
        }

        public void setConversation(Object conversation) {
            this.conversation = conversation;
        }

        public int getCurScore() {
            return curScore;
        }

        public void setCurScore(int curScore) {
            this.curScore = curScore;
        }

        public Object getDocumentId() {
            return documentId;
        }

        public void setDocumentId(Object documentId) {
            this.documentId = documentId;
        }

        public Object getFileName() {
            return fileName;
        }

        public void setFileName(Object fileName) {
            this.fileName = fileName;
        }

        public Object getFileType() {
            return fileType;
        }

        public void setFileType(Object fileType) {
            this.fileType = fileType;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getIsShare() {
            return isShare;
        }

        public void setIsShare(Object isShare) {
            this.isShare = isShare;
        }

        public Object getLeftRight() {
            return leftRight;
        }

        public void setLeftRight(Object leftRight) {
            this.leftRight = leftRight;
        }

        public Object getObjectKey() {
            return objectKey;
        }

        public void setObjectKey(Object objectKey) {
            this.objectKey = objectKey;
        }

        public Object getPaperId() {
            return paperId;
        }

        public void setPaperId(Object paperId) {
            this.paperId = paperId;
        }

        public Object getPaperType() {
            return paperType;
        }

        public void setPaperType(Object paperType) {
            this.paperType = paperType;
        }

        public Object getParentId() {
            return parentId;
        }

        public void setParentId(Object parentId) {
            this.parentId = parentId;
        }

        public Object getPlayer() {
            return player;
        }

        public void setPlayer(Object player) {
            this.player = player;
        }

        public String getPrepareTest() {
            return prepareTest;
        }

        public void setPrepareTest(String prepareTest) {
            this.prepareTest = prepareTest;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }

        public void setPreviewUrl(String previewUrl) {
            this.previewUrl = previewUrl;
        }

        public int getQueryNum() {
            return queryNum;
        }

        public void setQueryNum(int queryNum) {
            this.queryNum = queryNum;
        }

        public String getRecommend() {
            return recommend;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }

        public String getResFileId() {
            return resFileId;
        }

        public void setResFileId(String resFileId) {
            this.resFileId = resFileId;
        }

        public Object getResListeningContent() {
            return resListeningContent;
        }

        public void setResListeningContent(Object resListeningContent) {
            this.resListeningContent = resListeningContent;
        }

        public Object getResListeningId() {
            return resListeningId;
        }

        public void setResListeningId(Object resListeningId) {
            this.resListeningId = resListeningId;
        }

        public String getResourseLevel() {
            return resourseLevel;
        }

        public void setResourseLevel(String resourseLevel) {
            this.resourseLevel = resourseLevel;
        }

        public String getSfMaterial() {
            return sfMaterial;
        }

        public void setSfMaterial(String sfMaterial) {
            this.sfMaterial = sfMaterial;
        }

        public String getSfSelect() {
            return sfSelect;
        }

        public void setSfSelect(String sfSelect) {
            this.sfSelect = sfSelect;
        }

        public Object getSpliteType() {
            return spliteType;
        }

        public void setSpliteType(Object spliteType) {
            this.spliteType = spliteType;
        }

        public String getSubType() {
            return subType;
        }

        public void setSubType(String subType) {
            this.subType = subType;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public Object getUrl() {
            return url;
        }

        public void setUrl(Object url) {
            this.url = url;
        }

        public Object getUserId() {
            return userId;
        }

        public void setUserId(Object userId) {
            this.userId = userId;
        }

        public Object getUserName() {
            return userName;
        }

        public void setUserName(Object userName) {
            this.userName = userName;
        }

        public String getVedioPicture() {
            return vedioPicture;
        }

        public void setVedioPicture(String vedioPicture) {
            this.vedioPicture = vedioPicture;
        }

        public Object getVideoId() {
            return videoId;
        }

        public void setVideoId(Object videoId) {
            this.videoId = videoId;
        }

        public Object getWords() {
            return words;
        }

        public void setWords(Object words) {
            this.words = words;
        }

        /**
         * Returns the stored list itself, or null if setResListeningArticleInfoList was never
         * called.
         */
        public List<?> getResListeningArticleInfoList() {
            return resListeningArticleInfoList;
        }

        /**
         * Because of the wildcard, accepts a list of any element type and keeps that reference
         * without copying it.
         */
        public void setResListeningArticleInfoList(List<?> resListeningArticleInfoList) {
            this.resListeningArticleInfoList = resListeningArticleInfoList;
        }
    }
}

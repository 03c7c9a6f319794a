// Stand-in for the object-storage SDK's ObjectMetadata (only the content type is used).
package com.baidubce.services.bos.model;

public class ObjectMetadata {
    private String contentType;

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}

package cn.dorsavex.app.student.bean;

import java.io.Serializable;
import java.util.List;

public class EnCategory implements Serializable {
    private String id;
    private String type;
    private String title;
    private String categoryName;
    private List<String> idList;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public List<String> getIdList() {
        return idList;
    }
}

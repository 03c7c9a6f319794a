package cn.dorsavex.app.student.bean.common;

import java.io.Serializable;

/**
 * One module of the "expand" tab grid (appapi/common/getResGoodModuleList): its title, its icon
 * url and source, the event key EventJumpActivityHelper opens when the module is tapped. The JSON
 * keys are read from the field names.
 */
public class SupremeContentBean implements Serializable {
    private String name;
    private String icon;
    private String source;

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSource() {
        return source;
    }
}

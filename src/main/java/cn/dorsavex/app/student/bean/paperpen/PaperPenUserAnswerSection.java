package cn.dorsavex.app.student.bean.paperpen;

import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.entity.SectionMultiEntity;

public class PaperPenUserAnswerSection extends SectionMultiEntity<PaperUserAnswersBean.PenMarkListItem> {
    public static final int TYPE_HAS_IMAGE=8888;
    public static final int TYPE_NO_IMAGE=9999;
    /**
     * Starts as an empty string rather than null, so it can be displayed before it is assigned.
     */
    public String result="";
    public String imageUrl;
    /**
     * @param t          An object to be displayed
     * @param header     The header text
     */
    public PaperPenUserAnswerSection(PaperUserAnswersBean.PenMarkListItem t, String header) {
        super(t);
        // The header field comes from the superclass, which only takes the item here.
        this.header=header;
    }
    public PaperPenUserAnswerSection(String imageUrl,PaperUserAnswersBean.PenMarkListItem t, String header) {
        super(t);
        this.header=header;
        this.imageUrl=imageUrl;


    }

    /**
     * @param isHeader if it is header.
     * @param header   The header displayed on the title.
     */
    public PaperPenUserAnswerSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * Rows with an empty user mark list use TYPE_NO_IMAGE and all others use TYPE_HAS_IMAGE. The
     * adapter needs a layout for each of these two view types.
     */
    @Override
    public int getItemType() {
        return StringUtils.isEmpty(t.getUserMarkList()) ?TYPE_NO_IMAGE:TYPE_HAS_IMAGE;
    }
}

/*
 * Lists a student's pen-and-paper answers grouped under section headers. Header rows only get
 * their text. Item rows show a result icon and an optional image. Type 8888 loads the first user
 * mark image, and type 9999 draws answer strokes and red correction strokes on two pen canvases.
 * Icon, image and stroke work is posted to the views, so it runs after binding returns.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.PaperUserAnswersBean;
import cn.dorsavex.app.student.bean.paperpen.LatticeTypeEnum;
import cn.dorsavex.app.student.bean.paperpen.PaperPenUserAnswerSection;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;

import com.chad.library.adapter.base.BaseSectionMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class PenMarkSectionListAdapter extends BaseSectionMultiItemQuickAdapter<PaperPenUserAnswerSection, BaseViewHolder> {

    /**
     * @param data 数据。
     */
    public PenMarkSectionListAdapter(List<PaperPenUserAnswerSection> data) {
        // The layout given to super is the section header layout; item rows use the layouts
        // registered per type below.
        super(R.layout.item_pen_mark_section_head, data);

        // 8888: item with user mark image, 9999: item with pen strokes
        addItemType(8888, R.layout.item_pen_mark_list_has_img);
        addItemType(9999, R.layout.item_pen_mark_list_no_img);
    }


    @Override
    protected void convertHead(BaseViewHolder helper, PaperPenUserAnswerSection item) {
        helper.setText(R.id.tv_head, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaperPenUserAnswerSection itemSection) {

        PaperUserAnswersBean.PenMarkListItem itemData = itemSection.t;

        // Rows with no answer data stop here, before any view of the row is touched.
        if (itemData == null) return;

        ImageView ivResult = helper.getView(R.id.iv_result);
        // Clearing first leaves a recycled row without an icon when the result is none of "0", "1"
        // or "2".
        ivResult.setImageDrawable(null);
        String result = itemSection.result;
        if ("0".equals(result)) {
            ivResult.post(() -> ivResult.setImageResource(R.drawable.img_right));
        } else if ("1".equals(result)) {
            ivResult.post(() -> ivResult.setImageResource(R.drawable.img_wrong));
        } else if ("2".equals(result)) {
            ivResult.post(() -> ivResult.setImageResource(R.drawable.img_half_right));
        }

        helper.addOnClickListener(R.id.iv_play);

        // The image is cleared at once and only loaded in the posted task, with img_load_error as
        // its error image.
        if (itemSection.imageUrl != null) {
            ImageView imageView = helper.getView(R.id.ivImg);
            imageView.setImageDrawable(null);
            imageView.post(new Runnable() {
                @Override
                public void run() {
                    GlideUtils.load(helper.itemView.getContext(), itemSection.imageUrl, 0, R.mipmap.img_load_error, imageView);
                }
            });
        }

        switch (helper.getItemViewType()) {
            case 8888:
                ImageView ivUserMark = helper.getView(R.id.iv_user_mark);
                // An empty user mark list makes get(0) throw; a null first entry is still passed
                // on, with a null url.
                PaperUserAnswersBean.UserMarkListItem userMarkListItem = itemData.getUserMarkList().get(0);
                if (userMarkListItem != null) {
                    GlideUtils.load(helper.itemView.getContext(), userMarkListItem.getUrl(), 0, R.mipmap.img_load_error, ivUserMark);
                } else {
                    GlideUtils.load(helper.itemView.getContext(), null, 0, R.mipmap.img_load_error, ivUserMark);
                }


                break;
            case 9999:
                String latticeType = itemData.getLatticeType();
                // lattice type 2 for practice / homework books, 1 otherwise
                int type;
                // An empty latticeType gives type 1; PRACTICE_BOOK or HOMEWORK_BOOK gives 2; any
                // other enum result gives 1.
                if (TextUtils.isEmpty(latticeType)) {
                    type = 1;
                } else {
                    LatticeTypeEnum latticeTypeEnum = LatticeTypeEnum.getEnumByValue(latticeType);
                    if (latticeTypeEnum == LatticeTypeEnum.PRACTICE_BOOK || latticeTypeEnum == LatticeTypeEnum.HOMEWORK_BOOK) {
                        type = 2;
                    } else {
                        type = 1;
                    }
                }

                // For type 2 both canvases get null corners and the lattice region is never read;
                // for type 1 it must be present whenever a stroke list is.
                boolean homePage = type == 2;

                BlePenCanvasFrame blePenCanvasFrame = helper.getView(R.id.blePenCanvasFrame);
                // A null stroke list hides both the canvas and the play button; an empty list
                // still shows them.
                if (itemData.getPenMarkList() == null) {
                    blePenCanvasFrame.setVisibility(View.GONE);
                    helper.setVisible(R.id.iv_play, false);
                } else {
                    blePenCanvasFrame.setVisibility(View.VISIBLE);
                    helper.setVisible(R.id.iv_play, true);
                    blePenCanvasFrame.setLatticeRegionAndType(homePage ? null : itemData.getLatticeRegion().getLeftTop(),
                            homePage ? null : itemData.getLatticeRegion().getRightBottom(), type);
                    // Clearing inside the posted task drops strokes left on this recycled canvas
                    // by the item it showed before.
                    blePenCanvasFrame.post(() -> {
                        blePenCanvasFrame.clear();
                        blePenCanvasFrame.addBleStrokes(itemData.getPenMarkList());
                    });
                }


                BlePenCanvasFrame correctBlePenCanvasFrame = helper.getView(R.id.correctBlePenCanvasFrame);
                // The correction canvas depends only on its own list, hiding when that list is
                // null and otherwise drawing in red.
                if(itemData.getCorrectPenMarkList() == null){
                    correctBlePenCanvasFrame.setVisibility(View.GONE);
                } else {
                    correctBlePenCanvasFrame.setVisibility(View.VISIBLE);
                    correctBlePenCanvasFrame.setPaintColor(Color.RED);
                    correctBlePenCanvasFrame.setLatticeRegionAndType(homePage ? null : itemData.getLatticeRegion().getLeftTop(),
                            homePage ? null : itemData.getLatticeRegion().getRightBottom(), type);
                    correctBlePenCanvasFrame.post(() -> {
                        correctBlePenCanvasFrame.clear();
                        correctBlePenCanvasFrame.addBleStrokes(itemData.getCorrectPenMarkList());
                    });
                }

                break;
            default:
                break;
        }
    }


}

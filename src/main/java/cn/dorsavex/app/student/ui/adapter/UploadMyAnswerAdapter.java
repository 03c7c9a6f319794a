/*
 * Shows the answer pictures a student is uploading in a five-column grid, one square cell per
 * AnswersFileIdsBean. Entries whose URL starts with "http" are drawn as loaded pictures with a
 * delete icon. Any other entry is drawn as the add-picture slot, whose label is either an
 * add-image prompt or a count of pictures out of five. Cell size comes from the screen width, not
 * from the layout.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.paper.AnswersFileIdsBean;
import cn.dorsavex.app.student.ui.base.BaseListAdapter;
import cn.dorsavex.hlbase.utils.GlideUtils;
import cn.dorsavex.whdxbase.utils.DisplayUtil;
import cn.dorsavex.whdxbase.utils.ScreenUtil;

import java.util.List;

public class UploadMyAnswerAdapter extends BaseListAdapter<AnswersFileIdsBean> {

    public UploadMyAnswerAdapter(Context context, List<AnswersFileIdsBean> list) {
        super(context, list);
    }

    @Override
    public View bindView(int position, View convertView, ViewGroup parent) {
        AnswersFileIdsBean uploadPicBean = list.get(position);
        View view;
        ViewHolder viewHolder;
        // convertView is not reused, so every call inflates a fresh row and binds a new
        // ViewHolder.
        view = mInflater.inflate(R.layout.item_grid_uploadmypic, parent, false);
        viewHolder = new ViewHolder(view);
        // A null URL or one not starting with "http" makes the cell the add-picture slot.
        if (uploadPicBean.getUrl() != null && uploadPicBean.getUrl().startsWith("http")) {
            viewHolder.delImg.setVisibility(View.VISIBLE);
            viewHolder.tv_delete.setVisibility(View.GONE);
            GlideUtils.load(mContext, uploadPicBean.getUrl(),
                    viewHolder.uploadImg);
        } else {
            viewHolder.delImg.setVisibility(View.GONE);
            viewHolder.uploadImg.setImageResource(R.drawable.homework_uploadpic);
            // The count treats one entry as the add slot: a list of 1 shows the prompt, and a list
            // of 3 shows "2/5".
            if (list.size() == 1) {
                viewHolder.tv_delete.setText(mContext.getString(R.string.app_myanswer_add_image));
            } else {
                viewHolder.tv_delete.setText((list.size() - 1) + "/5");
            }
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        }
        // For example, on a 1080 px wide screen at density 3, 60 dp is 180 px, so w = 900 / 5 =
        // 180.
        int w = ScreenUtil.getScreenWidth(mContext) - DisplayUtil.dp2px(mContext, 60);
        w = w / 5;
        ViewGroup.LayoutParams rlParams = viewHolder.rlImg.getLayoutParams();
        // Taking 5 dp (15 px at density 3) off each side leaves a 165 px square, giving spacing
        // between the five cells.
        rlParams.width = w - DisplayUtil.dp2px(mContext, 5);
        rlParams.height = w - DisplayUtil.dp2px(mContext, 5);
        viewHolder.rlImg.setLayoutParams(rlParams);
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.rl_img)
        RelativeLayout rlImg;
        @BindView(R.id.upload_img)
        ImageView uploadImg;
        @BindView(R.id.del_img)
        ImageView delImg;
        @BindView(R.id.tv_deletePic)
        TextView tv_delete;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}

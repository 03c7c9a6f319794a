package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.ui.base.BaseLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One paragraph page of the Chinese read-aloud screen (ChineseKyReadTextActivity). The page only
 * owns its four TextViews; the host fills them through findByIdInterface when the page loads.
 */
public class ChineseKyReadTextFragment extends BaseLazyLoadFragment {

    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_author)
    TextView mTvAuthor;

    public interface findByIdInterface {
        void findViewByIds(TextView mTvContent, TextView mTvScore, TextView mTvTitle, TextView mTvAuthor);
    }

    private findByIdInterface mByIdInterface;

    /**
     * content must be an ArrayList (it is put in the arguments as Serializable).
     */
    public static ChineseKyReadTextFragment newInstance(List<BaseArticleListBean> content, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", (ArrayList<BaseArticleListBean>) content);
        bundle.putInt("position", position);
        ChineseKyReadTextFragment fragment = new ChineseKyReadTextFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each resume hands the views to the host again, so the shown page follows the current
        // position.
        mOnlyLoadOnce = false;
        View view = inflater.inflate(R.layout.fragment_chinese_ky_read_text, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        if (mByIdInterface != null) {
            mByIdInterface.findViewByIds(mTvContent, mTvScore, mTvTitle, mTvAuthor);
        }
    }

    public void setByIdInterface(findByIdInterface byIdInterface) {
        this.mByIdInterface = byIdInterface;
    }
}

/*
 * Displays one reading text's title, content and score in three bound text views, but leaves
 * filling those views to a callback set from outside. On lazy load, loadData calls initView, which
 * passes the bound views to the callback. If setByIdInterface has not been called by then, the
 * views keep what the layout gave them. newInstance stores the text list and position in the
 * arguments, but neither onCreateView nor loadData reads them.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.BaseArticleListBean;
import cn.dorsavex.app.student.ui.base.BaseLazyLoadFragment;

import java.util.ArrayList;
import java.util.List;

public class EnglishReadTextDetailsFragment extends BaseLazyLoadFragment {

    @BindView(R.id.tv_score)
    TextView mTvScore;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTile;
    Unbinder unbinder;
    private findByIdInterface mByIdInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mOnlyLoadOnce = false;
        View view = inflater.inflate(R.layout.english_read_text_details_fragment, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void loadData() {
        initView();
    }

    private void initView() {
        if (mByIdInterface != null)
            mByIdInterface.findViewByIds(mTvContent, mTvScore, mTvTile);

    }

    /**
     * The list is cast to ArrayList so it can go into the Bundle as Serializable, so passing any
     * other List implementation fails here with ClassCastException.
     */
    public static EnglishReadTextDetailsFragment newInstance(List<BaseArticleListBean> content, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("content", (ArrayList<BaseArticleListBean>) content);
        bundle.putInt("position", position);
        EnglishReadTextDetailsFragment mFragment = new EnglishReadTextDetailsFragment();
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by the owner of this fragment to fill the three views once they are bound; it is
     * called only when the fragment loads its data.
     */
    public interface findByIdInterface {
        void findViewByIds(TextView tvContent, TextView tvScore, TextView mTvTitle);
    }

    public findByIdInterface getByIdInterface() {
        return mByIdInterface;
    }

    public void setByIdInterface(findByIdInterface mByIdInterface) {
        this.mByIdInterface = mByIdInterface;
    }
}

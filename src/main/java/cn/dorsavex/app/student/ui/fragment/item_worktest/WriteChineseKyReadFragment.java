/*
 * A lazily loaded fragment that inflates a text layout, binds four TextViews, and hands them to a
 * host-supplied findByIdInterface callback when loadData runs. setByIdInterface must be called
 * before loadData fires, otherwise initView does nothing. newInstance packs an article list and a
 * position into the arguments Bundle. The binding is released in onDestroyView.
 */
package cn.dorsavex.app.student.ui.fragment.item_worktest;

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

public class WriteChineseKyReadFragment extends BaseLazyLoadFragment {


    @BindView(R.id.tv_score)
    TextView               mTvScore;
    @BindView(R.id.tv_content)
    TextView               mTvContent;
    @BindView(R.id.tv_title)
    TextView               mTvTitle;
    @BindView(R.id.tv_author)
    TextView               mTvAuthor;
    /**
     * Holds the binding from onCreateView until onDestroyView, and is null outside that span.
     */
    Unbinder               unbinder;


    /**
     * Callback that gives the host the four bound TextViews, so the host fills in score, content,
     * title and author itself.
     */
    public interface  findByIdInterface{
        void findViewByIds(TextView mTvContent, TextView mTvScore, TextView mTvTitle, TextView mTvAuthor);
    }

    private findByIdInterface mByIdInterface;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Resets the inherited mOnlyLoadOnce flag every time the view is created, before
        // inflating.
        mOnlyLoadOnce = false;

        View view = inflater.inflate(R.layout.fragment_chinese_ky_read_text, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private void initView(){
        if (mByIdInterface != null) {
            // The views are passed in the order content, score, title, author, which differs from
            // their declaration order; an implementer must follow the parameter order.
            mByIdInterface.findViewByIds(mTvContent,mTvScore,mTvTitle,mTvAuthor);
        }
    }

    public static WriteChineseKyReadFragment newInstance(List<BaseArticleListBean> content, int position){
        Bundle bundle = new Bundle();
        // The list is cast to ArrayList so it can be stored as Serializable. Passing any other
        // List implementation throws ClassCastException here.
        bundle.putSerializable("content", (ArrayList<BaseArticleListBean>)content);
        bundle.putInt("position",position);

        WriteChineseKyReadFragment fragment = new WriteChineseKyReadFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulling after unbind means a repeated onDestroyView skips the call instead of hitting
        // the "Bindings already cleared" exception.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    protected void loadData() {
        // The TextViews only reach the host at this point, not in onCreateView.
        initView();
    }

    public WriteChineseKyReadFragment.findByIdInterface getByIdInterface() {
        return mByIdInterface;
    }

    public void setByIdInterface(WriteChineseKyReadFragment.findByIdInterface mByIdInterface) {
        this.mByIdInterface = mByIdInterface;
    }
}

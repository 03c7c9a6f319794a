/*
 * Lazily loaded page fragment that inflates content text, title text, a list and a recycler, and
 * hands these views to a callback its owner supplies so the owner can fill them. newInstance
 * stores a content list and a position in the arguments, and onCreate reads the position back.
 * After onCreateView inflates and binds, the base class's loadData hook calls initView, which
 * passes the views on. setByIdInterface must be called before loadData runs, or the views are left
 * unfilled. onDestroyView releases the bindings.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.ui.base.BaseLazyLoadFragment;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.view.widget.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：课文跟读详情主要显示界面
 */

public class EnglishTextDetailsFragment extends BaseLazyLoadFragment {

    @BindView(R.id.listview)
    XListView mListView;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_title)
    TextView mTvTile;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    Unbinder unbinder;
    private String TAG = "课文跟读详情界面";
    private View mView;
    private int currentPosition;
    private findByIdInterface mByIdInterface;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when the key is absent, so a fragment built without newInstance
            // reports position 0.
            currentPosition = bundle.getInt("position");
            LogUtils.d(TAG, "位置：" + currentPosition);
        }

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mOnlyLoadOnce = false;
        mView = inflater.inflate(R.layout.fragment_eng_text_details, container, false);
        unbinder = ButterKnife.bind(this, mView);
        return mView;
    }

    public void initView() {
        // With no callback set, nothing fills the views and they keep their layout defaults.
        if (mByIdInterface != null) {
            mByIdInterface.findViewById(mTvContent, mListView, mTvTile, recycler);
        }
    }

    public static EnglishTextDetailsFragment newInstance(List<EngReadTextBean> contents, int position) {
        Bundle args = new Bundle();
        // The cast requires the caller to pass an ArrayList. The list is stored as a Serializable,
        // so its elements must also serialize when the Bundle is parcelled.
        args.putSerializable("content", (ArrayList<EngReadTextBean>) contents);
        args.putInt("position", position);
        EnglishTextDetailsFragment fragment = new EnglishTextDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null after unbinding keeps a repeated onDestroyView from calling
        // unbind twice, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    public findByIdInterface getByIdInterface() {
        return mByIdInterface;
    }

    public void setByIdInterface(findByIdInterface mByIdInterface) {
        this.mByIdInterface = mByIdInterface;
    }

    @Override
    protected void loadData() {
        initView();
    }

    /**
     * Callback that receives the bound views in this order: content text, list, title text,
     * recycler.
     */
    public interface findByIdInterface {
        void findViewById(TextView textView, XListView XListView, TextView titleView, RecyclerView recycler);
    }
}

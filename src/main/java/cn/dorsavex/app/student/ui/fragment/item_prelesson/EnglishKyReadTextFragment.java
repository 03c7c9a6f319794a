/*
 * Inflates a layout holding a content text, a list, a title and a score view, binds the four views
 * with ButterKnife, and passes them to an outside callback so another component can fill them. The
 * static factory puts the text list under "content" and the index under "position" in the
 * arguments, but onCreate reads back only the position. The callback has to be set with
 * setByIdInterface before onCreateView runs, or the views are never handed out.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.whdxbase.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class EnglishKyReadTextFragment extends BaseFragment {
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.listview)
    ListView mListview;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_score)
    TextView mTvScore;
    private String TAG = "英语口语测评fragment详情展示";
    private int currentPosition;
    private findByIdInterface mByIdInterface;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt yields 0 when the key is absent, so a fragment built without newInstance
            // reports position 0.
            currentPosition = arguments.getInt("position");
            LogUtils.d(TAG, "位置：" + currentPosition);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ky_read_text, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        // With no callback set the views stay bound but unused; setting one later does not repeat
        // this call.
        if (mByIdInterface != null) {
            mByIdInterface.findViewByIds(mTvContent, mListview, mTvTitle, mTvScore);
        }
    }

    public static EnglishKyReadTextFragment newInstance(List<EngReadTextBean> subBeenList, int position) {
        Bundle bundle = new Bundle();
        // putSerializable needs a Serializable, hence the cast; a List that is not an ArrayList
        // fails here with a ClassCastException.
        bundle.putSerializable("content",(ArrayList) subBeenList);
        bundle.putInt("position", position);
        EnglishKyReadTextFragment englishKyReadTextFragment = new EnglishKyReadTextFragment();
        englishKyReadTextFragment.setArguments(bundle);
        return englishKyReadTextFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface findByIdInterface {//回调接口，将初始化好的控件传给父Fragment
        void findViewByIds(TextView mTvContext, ListView mListView, TextView mTvTitle, TextView mTvScore);
    }

    public EnglishKyReadTextFragment.findByIdInterface getByIdInterface() {
        return mByIdInterface;
    }

    /**
     * Must be called before the fragment creates its view, since initView reads this field only
     * once.
     */
    public void setByIdInterface(EnglishKyReadTextFragment.findByIdInterface ByIdInterface) {
        mByIdInterface = ByIdInterface;
    }

}

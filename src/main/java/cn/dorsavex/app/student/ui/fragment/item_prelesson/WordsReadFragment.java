/*
 * Lists the words of the current knowledge point and starts read-along practice on them. Each
 * onResume reads the knowledge id saved under last_knowledge_id_03 and requests the word list;
 * success then fills the adapter or shows the empty view. Tapping a row opens
 * AudioWordPlayActivity at that row with the whole list. The start button asks the server to
 * assign a practice paper, whose id goes to WordsReadActivty with position 0. The ApiPresenter is
 * created in onCreateView, which runs before onResume uses it.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.bean.WordDetail;
import cn.dorsavex.app.student.ui.adapter.WordReadAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.ArrayList;

public class WordsReadFragment extends BaseFragment implements ApiContract.View, AdapterView.OnItemClickListener {
    @BindView(R.id.empty_list_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.ll_start_read)
    LinearLayout mLlStartRead;
    @BindView(R.id.tv_read)
    TextView mTvRead;

    /**
     * Kept so onDestroyView can release the bindings; calling unbind a second time throws
     * IllegalStateException.
     */
    Unbinder unbinder;

    private Context context;
    //存储wordobject集合
    private ArrayList<WordDetail> mWordDetailList;
    /**
     * Starts on the empty list made in initView and receives each server result through setList.
     */
    WordReadAdapter wordReadAdapter;

    private ApiPresenter mApiPresenter;
    /**
     * Empty string when nothing is saved; set in every onResume before the start button, the row
     * clicks or assign can use it.
     */
    private String mSpKnowLedgeId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_read, container, false);
        unbinder = ButterKnife.bind(this, view);
        initView(view);
        mApiPresenter = new ApiPresenter(this);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so context is set by the time initView builds the
        // adapter.
        this.context = context;
    }

    private ListView mListView;

    private void initView(View view) {
        // The list view is looked up by hand rather than through @BindView, so unbind does not
        // clear it.
        mListView = (ListView) view.findViewById(R.id.listview);
        mListView.setOnItemClickListener(this);
        mWordDetailList = new ArrayList<>();
        wordReadAdapter = new WordReadAdapter(context, mWordDetailList);
        mListView.setAdapter(wordReadAdapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.ll_start_read)
    public void onViewClicked() {
        // Requests a paper with the fixed codes "03" and "301" for the current knowledge id; the
        // result comes back in success under the assign url.
        mApiPresenter.assign("03", mSpKnowLedgeId, "301");
    }

    @Override
    public void start(String url) {
        // The progress dialog opened here is closed at the top of success, or in error.
        showProgress();
    }

    @Override
    public void completed(String url) {

    }

    @Override
    public void success(String url, Object response) {
        dismissDialog();
        switch (url) {
            case "appapi/common/resource/getResword":
                mWordDetailList = (ArrayList<WordDetail>) response;
                // A null or empty list shows the empty view and hides both the list and the start
                // button.
                if (StringUtils.isEmpty(mWordDetailList)) {
                    LogUtils.e("单词跟读", "数据为空");
                    mRlEmpty.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                    mLlStartRead.setVisibility(View.GONE);
                    return;
                }
                mListView.setVisibility(View.VISIBLE);
                mLlStartRead.setVisibility(View.VISIBLE);
                mRlEmpty.setVisibility(View.GONE);
                for (int i = 0; i < mWordDetailList.size(); i++) {
                    if (!TextUtils.isEmpty(mWordDetailList.get(i).getCurScore())) {
                        mTvRead.setText("重新跟读");
                    } else {
                        mTvRead.setText("开始跟读");
                    }
                }
                wordReadAdapter.setList(mWordDetailList);
                break;
            // The list check prevents opening practice when no words were loaded; position is
            // passed as the string "0" because WordsReadActivty parses it with Integer.valueOf.
            case "appapi/student/oral/prepare/assign":
                StartReadBean startReadBean = (StartReadBean) response;
                Bundle bundle = new Bundle();
                if (!StringUtils.isEmpty(mWordDetailList)) {
                    bundle.putString("resPaperUserId", startReadBean.getId());
                    bundle.putString("position", "0");
                    bundle.putString("last_knowledge_id_", mSpKnowLedgeId + "");
                    openActivity(WordsReadActivty.class, bundle);

                }
                break;
        }

    }

    @Override
    public void error(String url, ApiException e) {
        // When isValidationFailure returns true, the method returns before showing a toast or
        // dismissing the dialog.
        if (isValidationFailure(e)) return;
        showToast(e.getMessage());
        dismissDialog();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Bundle bundle = new Bundle();
        // The whole list is passed as a Serializable together with the tapped index; nothing opens
        // while the list is empty.
        if (!StringUtils.isEmpty(mWordDetailList)) {
            bundle.putSerializable("word_bean", mWordDetailList);
            bundle.putInt("position", position);
            bundle.putString("last_knowledge_id_", mSpKnowLedgeId);
            openActivity(AudioWordPlayActivity.class, bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the list is requested again after returning from either
        // activity this fragment opens.
        mSpKnowLedgeId = (String) SPUtil.get(mContext, "last_knowledge_id_03", "");
        mApiPresenter.getResWord(mSpKnowLedgeId);
    }
}

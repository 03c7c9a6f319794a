/*
 * Lists the English reading texts for a knowledge id kept in SharedPreferences and starts either
 * reading one text or the follow-along exercise. onResume creates the presenter, reads the stored
 * id, asks for its resources and reads the mobile-data flag. Results come back through success,
 * which branches on the request URL. The resource list refills mEngReadTextBeans and the
 * RecyclerView, and the assign response opens the follow-along activity with that same list.
 * Tapping a row opens the reading activity after a Wi-Fi or mobile-data check.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.EngReadTextBean;
import cn.dorsavex.app.student.bean.StartReadBean;
import cn.dorsavex.app.student.ui.activity.item_my.SetActivity;
import cn.dorsavex.app.student.ui.adapter.EnglishReadTextAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.LogUtils;
import cn.dorsavex.whdxbase.utils.NetUtils;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EnglishReadTextFragment extends BaseFragment implements ApiContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.empty_list_view)
    RelativeLayout mRlEmpty;
    @BindView(R.id.ll_start_read)
    LinearLayout mLlStartRead;
    @BindView(R.id.tv_read)
    TextView mTvRead;
    /**
     * Shared by the adapter and both outgoing bundles, so the positions sent to the next
     * activities index into this list.
     */
    private final List<EngReadTextBean> mEngReadTextBeans = new ArrayList<>();
    private String mSpKnowLedgeId;
    private ApiPresenter mApiPresenter;
    /**
     * Stays false until onResume reads the saved setting. It is re-read on every resume, so a
     * change made in SetActivity takes effect when the user comes back.
     */
    private boolean isAllowGprs = false;
    /**
     * Bundle key for the list sent to EnglishReadTextActivity; the assign path uses "word_bean"
     * instead.
     */
    public static String READBEAN = "read_bean";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_eng_read_text, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter is created only here, and mSpKnowLedgeId becomes non-empty only here, so
        // the empty-id guard in onViewClicked also keeps it from using a null presenter.
        mApiPresenter = new ApiPresenter(this);
        mSpKnowLedgeId = (String) SPUtil.get(mContext, "last_knowledge_id_03", "");
        // With no stored id, no request is made and the list stays as it was.
        if (!TextUtils.isEmpty(mSpKnowLedgeId)) {
            mApiPresenter.getResKnowId(mSpKnowLedgeId);
        }
        isAllowGprs = (boolean) SPUtil.get(mContext, "allowGprs", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.recycler_view, R.id.ll_start_read})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.ll_start_read) {
            //发起开始跟读接口
            if (!TextUtils.isEmpty(mSpKnowLedgeId)) {
                // The response arrives in success under the assign URL.
                mApiPresenter.assign("03",mSpKnowLedgeId,"301");
            }
        }
    }

    @Override
    public void start(String url) {
        // The progress dialog opened here is dismissed in success, and in error for failures other
        // than validation failures.
        showProgress();
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        switch (url) {
            case "appapi/common/resource/getResourceByknowledgeId":
                //展示列表
                List<EngReadTextBean> list = (List<EngReadTextBean>) data;
                // On an empty result, mEngReadTextBeans is emptied as well.
                if (StringUtils.isEmpty(list)) {
                    LogUtils.w("", "数据为空了");
                    mEngReadTextBeans.clear();
                    mRlEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mRlEmpty.setVisibility(View.GONE);
                    mEngReadTextBeans.clear();
                    if (!StringUtils.isEmpty(list)) {
                        mEngReadTextBeans.addAll(list);
                        // A new adapter and layout manager are built on every successful load,
                        // each time over the same list.
                        EnglishReadTextAdapter adapter = new EnglishReadTextAdapter(R.layout.item_eng_read_text, mEngReadTextBeans);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                        mRecyclerView.setLayoutManager(layoutManager);
                        mRecyclerView.setAdapter(adapter);
                        adapter.setOnItemClickListener(this);
                    }
                }
                break;
            case "appapi/student/oral/prepare/assign":
                //传递一个eng_read_text_list
                StartReadBean startReadBean = (StartReadBean) data;
                Bundle bundle = new Bundle();
                // If no texts have been loaded, the assign response is dropped and nothing opens.
                if (!StringUtils.isEmpty(mEngReadTextBeans)) {
                    bundle.putSerializable("word_bean", (Serializable) mEngReadTextBeans);
                    bundle.putString("resPaperUserId", startReadBean.getId());
                    // The follow-along always starts from the first text, and the position is sent
                    // as a string.
                    bundle.putString("position", "0");
                    openActivity(EnglishKyReadTextActivity.class, bundle);
                }
                break;
            default:
                break;
        }
    }
    @Override
    public void completed(String url) {

    }

    @Override
    public void error(String url, ApiException e) {
        // For errors that isValidationFailure accepts, the method returns before showing a toast
        // or dismissing the dialog.
        if (isValidationFailure(e)) {
            return;
        }
        showToast(e.getMessage());
        dismissDialog();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        jumpNextActivity(position);
    }

    private void jumpNextActivity(int position) {
        Bundle bundle = new Bundle();
        if (!StringUtils.isEmpty(mEngReadTextBeans)) {
            // The position goes as a string, so row 2 becomes "2".
            bundle.putString("position", position + "");
            bundle.putSerializable(READBEAN, (Serializable) mEngReadTextBeans);
            // On Wi-Fi the activity opens directly. Otherwise the mobile-data flag cached in
            // onResume decides, and if that flag is off a dialog either opens the settings screen
            // or cancels with a toast.
            if (NetUtils.isWifiConnected(getActivity())) {
                openActivity(EnglishReadTextActivity.class, bundle);
            } else {
                if (isAllowGprs) {
                    openActivity(EnglishReadTextActivity.class, bundle);
                } else {
                    new AlertDialog.Builder(getActivity()).setMessage("没有开启允许流量下载音频")
                            .setNegativeButton("去设置", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    //跳转到设置界面
                                    openActivity(SetActivity.class, null);
                                }
                            }).setPositiveButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            showToast("请在设置界面，打开流媒体开关，如果不打开，此音频无法查看");
                        }
                    }).show();
                }
            }
        }
    }
}

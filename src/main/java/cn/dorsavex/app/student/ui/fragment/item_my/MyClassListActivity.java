/*
 * Lists the classes the student has joined and routes taps on them. onCreate binds views, builds
 * the adapter and then the presenter; every onResume asks the presenter for the list, and the
 * presenter answers through start, success or error keyed by request URL. success stores the list
 * in mDatas, hands it to the adapter and decides whether the header shows a join link. Taps are
 * routed by join status first, then class status, then to the detail screen.
 */
package cn.dorsavex.app.student.ui.fragment.item_my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ClassListBean;
import cn.dorsavex.app.student.ui.activity.item_my.ClassDetailActivity;
import cn.dorsavex.app.student.ui.activity.item_my.ClassJoinActivity;
import cn.dorsavex.app.student.ui.adapter.MyClassListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.List;

/**
 * 描述 : 我的班级class
 */
public class MyClassListActivity extends BaseActivity implements ApiContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.rv_myClassList)
    RecyclerView rvMyClassList;
    /**
     * Null until the first successful load; success gives the same list object to the adapter, so
     * click positions index into what is on screen.
     */
    private List<ClassListBean> mDatas;
    private MyClassListAdapter myClassListadapter;
    private ApiPresenter mApiPresenter;

    /**
     * Class type codes, as getClassType() returns them; the click handler switches on them.
     */
    public static final String ADMIN_CLASS = "0";
    public static final String TEACHEING_CLASS = "1";
    public static final String TALKING_CLASS = "2";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_class_list);
        ButterKnife.bind(this);
        initView();
        // Created after initView but before onResume, which is the first place the presenter is
        // used.
        mApiPresenter = new ApiPresenter(this);
    }


    /**
     * The extra stored here is read back in success to decide whether the header gets a join link.
     */
    public static void openActivity(Context activity, boolean isShowJoinBtn) {
        Intent intent = new Intent(activity, MyClassListActivity.class);
        intent.putExtra("isShowJoinBtn", isShowJoinBtn);
        activity.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads each time the screen comes back into view, and
        // start shows a progress dialog each time.
        mApiPresenter.joinClassList();

    }

    private void initView() {
        rvMyClassList.setLayoutManager(new LinearLayoutManager(this));
        // Only builds the adapter when none exists; onCreate calls initView once.
        if (myClassListadapter == null) {
            myClassListadapter = new MyClassListAdapter(R.layout.class_list_item, mDatas);
            myClassListadapter.bindToRecyclerView(rvMyClassList);
            rvMyClassList.setAdapter(myClassListadapter);
            myClassListadapter.setOnItemClickListener((adapter, view, position) -> {
                //老师待审核点击效果
                if ("2".equals(mDatas.get(position).getJoinStatus())) {
                    if (mDatas.get(position).getId() == null) return;
                    final String joinId = mDatas.get(position).getId();
                    if (mDatas.get(position).getClassAlias() == null) return;
                    final String classAlias = mDatas.get(position).getClassAlias();
                    RevokeActivity.openActivity(MyClassListActivity.this, joinId, classAlias);
                }
                //禁用状态的班级判断不同的班级类型点击效果不一样
                else if ("4".equals(mDatas.get(position).getStatus())) {
                    // Class types other than the three codes above show no toast.
                    if (mDatas.get(position).getClassType() == null) return;
                    switch (mDatas.get(position).getClassType()) {
                        case ADMIN_CLASS:  //管理班、选修班
                        case TALKING_CLASS:
                            Toast.makeText(MyClassListActivity.this, "你所在学校的VIP已经到期，请等待班主任通知", Toast.LENGTH_SHORT).show();
                            break;
                        case TEACHEING_CLASS:  //常态班
                            Toast.makeText(MyClassListActivity.this, "该班级已经锁定，若要离开班级请联系该班老师", Toast.LENGTH_SHORT).show();
                            break;
                    }
                } else {
                    // Every other row opens ClassDetailActivity; a missing id or type ignores the
                    // tap, but the alias is passed even when it is null.
                    if (mDatas.get(position).getId() == null) return;
                    final String classId = mDatas.get(position).getId();
                    if (mDatas.get(position).getClassType() == null) return;
                    final String classType = mDatas.get(position).getClassType();
                    ClassDetailActivity.openActivity(MyClassListActivity.this, classId, classType, mDatas.get(position).getClassAlias());
                }
            });

            //加载空显示
            final View view = LayoutInflater.from(MyClassListActivity.this).inflate(R.layout.class_nodata_layout, null);
            // The adapter shows this view in place of rows when its list is empty; its join link
            // opens the same ClassJoinActivity as the header link.
            myClassListadapter.setEmptyView(view);
            final TextView tvJoin = view.findViewById(R.id.tv_join);
            tvJoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(MyClassListActivity.this, ClassJoinActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    public void start(String url) {
        // Each request shows progress; success always dismisses it, error only when the failure is
        // not a validation failure, and completed does nothing.
        showProgress();
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();
        // Results are routed by request URL; for any other URL success only closes the dialog.
        switch (url) {
            case "appapi/student/classinfo/joinClassList": //班级列表
                // Unchecked generic cast: a wrong element type would only fail later, when a row
                // is read.
                mDatas = (List<ClassListBean>) data;
                myClassListadapter.setNewData(mDatas);
                // The header link needs both the launcher's flag and a non-empty list. For
                // example, a flag of true with three classes adds "加入班级", while true with no
                // classes clears the header text, leaving the empty view's join link as the way
                // in.
                if (getIntent().getBooleanExtra("isShowJoinBtn", false) && !StringUtils.isEmpty(mDatas)) {
                    header.setRightText(0, "加入班级", R.color.c2DA3FF, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(MyClassListActivity.this, ClassJoinActivity.class);
                            startActivity(intent);
                        }
                    });
                } else {
                    header.setRightText("", R.color.c2DA3FF, null);
                }
                break;
        }
    }

    @Override
    public void error(String url, ApiException e) {
        // Validation failures return at once, with no toast and the dialog left as it is; other
        // errors close the dialog and show the message at the top.
        if (isValidationFailure(e)) {
            return;
        }
        dismissDialog();
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
    }
}

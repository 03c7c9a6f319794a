/*
 * Opens a drawing or discussion list for one lesson resource. It reads the resource id, title and
 * type code from the launching intent, hosts the matching navigation graph in nav_host, and asks
 * the presenter for the student list. The presenter reports back through success or error. Success
 * makes sure the logged-in student's own entry sits at the head of the list, then gives the bean
 * to the activity-scoped ViewModel. Error gives the ViewModel an empty bean. The ViewModel is
 * created in initView before the request is sent, so it already exists when a callback arrives.
 */
package cn.dorsavex.app.student.ui.activity.item_class_register;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.app.student.bean.StudentBaseInfo;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view_model.ClassDrawListViewModel;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.List;

/**
 * description：课堂绘图列表
 */
public class ClassDrawListActivity extends BaseFragmentActivity implements ApiContract.View {
    ApiPresenter presenter;
    private static final String TITNAME = "titName";
    public static final String RESID = "RESID";
    private static final String TYPE = "type"; //类型  11 课堂绘图   12  有卷子课堂讨论    22 无卷子课堂讨论
    ClassDrawListViewModel classDrawListViewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_draw_list);
        ButterKnife.bind(this);
        // The presenter must exist before initView, because initView sends the request through it.
        presenter = new ApiPresenter(this);
        initView();
    }

    private void initView() {
        String resId = getIntent().getStringExtra(RESID);
        String titName = getIntent().getStringExtra(TITNAME);
        String type = "";

        String isHavePaper = "";

        // A missing TYPE extra makes this string switch throw NullPointerException. An unknown
        // code leaves type empty and adds no navigation host, but the request is still sent.
        switch (getIntent().getStringExtra(TYPE)) {

            // Codes 12 and 11 both use the drawing-and-discussion graph and leave isHavePaper
            // empty; only the request type differs (12 becomes "1", 11 becomes "2").
            case "12":
                type = "1";
                noPaperOpenNav();
                break;
            case "11":
                type = "2";
                noPaperOpenNav();
                break;

            // Code 22 is the only case that sends isHavePaper "0", and it uses the paper_open
            // graph.
            case "22"://  无卷子 课堂讨论
                type = "3";
                isHavePaper = "0"; //  有卷子1  无卷子 0
                paperOpenNav();

                break;
        }

        // The title and discussId are stored on the ViewModel before the request is issued, so
        // they are in place by the time success calls setData.
        classDrawListViewModel = new ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication())).get(ClassDrawListViewModel.class);
        classDrawListViewModel.setTit(titName);
        classDrawListViewModel.discussId = resId;
        // The second argument is always "1". The type and isHavePaper values come from the switch
        // above.
        presenter.queryStudentLessionDrawDiscuss(resId, "1", type, isHavePaper);
    }

    /**
     * Replacing whatever is in nav_host and making the host the primary navigation fragment lets
     * it handle back presses for its own back stack.
     */
    void paperOpenNav() {
        NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.paper_open_draw_list_activity_nag);
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();
    }

    void noPaperOpenNav() {
        NavHostFragment navHostFragment = NavHostFragment.create(R.navigation.drawing_and_discuss_navigation);
        getSupportFragmentManager().beginTransaction().replace(R.id.nav_host, navHostFragment).setPrimaryNavigationFragment(navHostFragment).commit();
    }


    /**
     * The type must be one of "11", "12" or "22" for initView to pick a graph.
     */
    public static void openActivity(Context context, String resId, String title, String type) {
        Intent intent = new Intent(context, ClassDrawListActivity.class);
        intent.putExtra(RESID, resId);
        intent.putExtra(TITNAME, title);
        intent.putExtra(TYPE, type);
        context.startActivity(intent);
    }

    @Override
    public void start(String apiName) {

    }

    @Override
    public void success(String apiName, Object data) {
        switch (apiName) {
            case "appapi/student/course/queryStudentLessionDrawDiscuss":
                if (data != null) {
                    PaintDisBean paintDisBean = (PaintDisBean) data;
                    List<PaintDisBean.StudentDrawDiscussesListBean> studentDrawDiscussesList = paintDisBean.getStudentDrawDiscussesList();
                    // Only the first entry's isSelf is checked. For example, [A(isSelf "0"), B]
                    // becomes [self placeholder, A, B], while [A(isSelf "1"), B] is left
                    // unchanged.
                    if (!StringUtils.isEmpty(studentDrawDiscussesList)) {
                        String isSelf = paintDisBean.getStudentDrawDiscussesList().get(0).getIsSelf();
                        if (!"1".equals(isSelf)) {
                            //得到登录学生个人信息
                            StudentBaseInfo sbi = StudentDaoHelper.getInstance().findBaseInfo();
                            PaintDisBean.StudentDrawDiscussesListBean studentDrawDiscussesListBean = new PaintDisBean.StudentDrawDiscussesListBean();
                            studentDrawDiscussesListBean.setStudentName(sbi.getName());
                            studentDrawDiscussesListBean.setAvatar(sbi.getAvatar());
                            studentDrawDiscussesListBean.setSubmitTime(getString(R.string.not_filed));
                            studentDrawDiscussesListBean.setIsSelf("1");
                            studentDrawDiscussesListBean.setType("1");
                            // The placeholder goes into the list that the getter returned; the
                            // bean itself is not set again in this branch.
                            studentDrawDiscussesList.add(0, studentDrawDiscussesListBean);
                        }

                    } else {
                        // When the list is empty, a new one-element list holds only the
                        // placeholder and is set on the bean, so the screen always shows at least
                        // the student's own row.
                        List<PaintDisBean.StudentDrawDiscussesListBean> studentDrawDiscussesListBeans = new ArrayList<>();

                        //得到登录学生个人信息
                        StudentBaseInfo sbi = StudentDaoHelper.getInstance().findBaseInfo();
                        PaintDisBean.StudentDrawDiscussesListBean studentDrawDiscussesListBean = new PaintDisBean.StudentDrawDiscussesListBean();
                        studentDrawDiscussesListBean.setStudentName(sbi.getName());
                        studentDrawDiscussesListBean.setAvatar(sbi.getAvatar());

                        studentDrawDiscussesListBean.setIsSelf("1");
                        studentDrawDiscussesListBean.setType("1");
                        studentDrawDiscussesListBean.setSubmitTime(getString(R.string.not_filed));
                        studentDrawDiscussesListBeans.add(0, studentDrawDiscussesListBean);
                        paintDisBean.setStudentDrawDiscussesList(studentDrawDiscussesListBeans);
                    }
                    classDrawListViewModel.setData(paintDisBean);
                } else {
                    // A null response still sends an empty bean, so observers of the ViewModel
                    // receive a value either way.
                    classDrawListViewModel.setData(new PaintDisBean());
                }
                break;
        }
    }

    @Override
    public void completed(String apiName) {

    }

    @Override
    public void error(String apiName, ApiException exception) {
        // A validation failure returns before the toast and before the ViewModel is updated.
        if (isValidationFailure(exception)) return;
        BCToast.makeText(MyApplication.getInstance(), exception.getMessage() + "");
        // An empty bean is pushed so the list reacts to the failure the same way as to a null
        // response.
        classDrawListViewModel.setData(new PaintDisBean());
    }
}

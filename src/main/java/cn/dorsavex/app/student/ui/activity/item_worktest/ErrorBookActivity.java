/*
 * Shows the student's subjects as a three-column grid from which a wrong-question book is chosen.
 * Each time the screen resumes it builds a new presenter and asks it for the subject list. The
 * presenter reports back through start, success and error. Only a success for the subject
 * wrong-count path fills the grid, by replacing its adapter.
 */
package cn.dorsavex.app.student.ui.activity.item_worktest;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ErrorBookBean;
import cn.dorsavex.app.student.ui.adapter.ErrorBookAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.AccountPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.util.List;

/**
 * 错题本 选择学科列表
 */
public class ErrorBookActivity extends BaseActivity implements AccountContract.View {
    AccountPresenter accountPresenter;
    @BindView(R.id.xh_header)
    XHeader header;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    List<ErrorBookBean> listdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_book);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new presenter and request on every resume, so the grid is refetched whenever the
        // screen returns to the foreground.
        accountPresenter = new AccountPresenter(this);
        accountPresenter.selectStudentSubjectList();
        recycler.setLayoutManager(new GridLayoutManager(this, 3));

    }

    @Override
    public void start(String apiPath) {
        showProgress();
    }

    @Override
    public void completed(String apiPath) {

    }

    @Override
    public void success(String apiPath, Object result) {
        // Closes the progress dialog opened in start, whatever path succeeded.
        dismissDialog();
        switch (apiPath) {
            case "appapi/student/wrongbook/getSubjectWrongCountList":
                // Unchecked cast: this path's result is taken to be a list of ErrorBookBean, and a
                // new adapter replaces any previous one.
                listdata = (List<ErrorBookBean>) result;
                ErrorBookAdapter adapter = new ErrorBookAdapter(listdata, this);
                recycler.setAdapter(adapter);
                break;
        }


    }

    @Override
    public void error(String apiPath, ApiException e) {
        // A failure only closes the dialog; the grid keeps whatever adapter it had before.
        dismissDialog();
    }
}

/*
 * Shows the students' drawing submissions for a discussion. When a submitted row is tapped, it
 * loads that student's pen marks and moves to a replay screen. The list comes from a
 * ClassDrawListViewModel scoped to the host (mContext cast to ViewModelStoreOwner), and the two
 * following fragments read that same instance. A tap sets isClick and asks ApiPresenter for the
 * marks. The presenter answers through start, success or error; success stores the marks in the
 * shared view model and chooses the next screen by how many pages came back. The tapped row index
 * is kept in position and passed on as param1.
 */
package cn.dorsavex.app.student.ui.fragment.item_class_register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.app.student.ui.adapter.PaperOpenDrawListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.app.student.ui.view_model.ClassDrawListViewModel;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.List;

public class PaperOpenDrawListFragment extends BaseFragment implements ApiContract.View {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.re_img_more)
    RecyclerView reImgMore;

    /**
     * Rebuilt from the new list on every non-empty emission of the view model's bean.
     */
    PaperOpenDrawListAdapter paperOpenDrawListAdapter;
    @BindView(R.id.sv_emptyView)
    XStateView svEmptyView;

    ApiPresenter presenter;

    ClassDrawListViewModel classDrawListViewModel;
    /**
     * Index of the last row whose pen marks were requested; success reads it to fill param1 for
     * the next screen.
     */
    int position;
    /**
     * True while a pen-mark request is pending. Taps are ignored until success or error for that
     * URL clears it.
     */
    boolean isClick = false;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paper_open_draw_list_fragment, container, false);
        ButterKnife.bind(this, view);
        // Scoped to the host instead of this fragment, so the marks stored here are the ones
        // PaperPenImgMoreFragment and PaperPenImgFragment read. The cast needs mContext to
        // implement ViewModelStoreOwner.
        classDrawListViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext,
                ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance()))
                .get(ClassDrawListViewModel.class);

        reImgMore.setLayoutManager(new LinearLayoutManager(mContext));
        presenter = new ApiPresenter(this);

        UpUI();
        return view;
    }


    public void UpUI() {
        reImgMore.setLayoutManager(new LinearLayoutManager(mContext));
        // Uses the view lifecycle owner, so the observer goes away with the view and is added
        // again when the view is recreated. Each emission replaces the adapter.
        classDrawListViewModel.getMediatorLiveData().observe(getViewLifecycleOwner(), new Observer<PaintDisBean>() {
            @Override
            public void onChanged(PaintDisBean bean) {
                if (bean != null) {
                    List<PaintDisBean.StudentDrawDiscussesListBean> drawBeanList =
                            bean.getStudentDrawDiscussesList();

                    // An empty list shows the placeholder with an empty message and the no_data
                    // image, and no adapter is set.
                    if (StringUtils.isEmpty(drawBeanList)) {
                        svEmptyView.setVisibility(View.VISIBLE);
                        svEmptyView.showEmptyView("", R.mipmap.no_data);
                    } else {
                        svEmptyView.setVisibility(View.GONE);

                        paperOpenDrawListAdapter = new PaperOpenDrawListAdapter(drawBeanList, mContext);
                        // Adds the divider only once; without this check each emission would stack
                        // another decoration on the list.
                        if (reImgMore.getItemDecorationCount() == 0) {
                            reImgMore.addItemDecoration(new DividerItemDecoration(mContext,
                                    DividerItemDecoration.VERTICAL));
                        }
                        reImgMore.setAdapter(paperOpenDrawListAdapter);

                        //设置Item单击事件监听器
                        paperOpenDrawListAdapter.setEventItemClick(new BaesRecyclerViewAdapter.EventItemClick() {
                            @Override
                            public void OnItemClickListener(View view, int position) {
                                // Drops further taps while a request is pending, so a quick second
                                // tap cannot send a second request or navigate twice.
                                if (isClick) {
                                    return;
                                }

                                // A row whose submit time text equals the not_filed resource
                                // string does nothing when tapped.
                                if (getString(R.string.not_filed).equals(drawBeanList.get(position).getSubmitTime())) {
                                    return;
                                }

                                // Sets the guard before the request; position is stored so success
                                // knows which row to pass on.
                                isClick = true;
                                presenter.getStudentDrawDiscussPenMarks(drawBeanList.get(position).getStudentId(),
                                        classDrawListViewModel.discussId);
                                PaperOpenDrawListFragment.this.position = position;
                            }
                        });
                    }

                } else {
                    // A null bean also shows the empty placeholder.
                    svEmptyView.showEmptyView("", R.mipmap.no_data);
                    svEmptyView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    @Override
    public void start(String url) {
        // Shows the progress dialog for any request URL; success and error dismiss it.
        showProgress();
    }

    @Override
    public void success(String url, Object data) {
        dismissDialog();

        // Only the pen-marks URL is handled; other URLs only dismiss the dialog.
        switch (url) {
            case "appapi/teacher/courseRecord/getStudentDrawDiscussPenMarks":
                isClick = false;
                List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean> details = (List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean>) data;
                if (!StringUtils.isEmpty(details)) {
                    // Published to the shared view model before navigating, so the next screen
                    // finds the marks through its observer or getValue.
                    classDrawListViewModel.setMediatorlistLiveData(details);
                    // More than one page opens the page list with param1 only. Exactly one page
                    // opens the single replay screen with param2 = 0, the first page. For example,
                    // 3 pages for row 5 go to paperPenImgMoreFragment with param1 = 5. One page
                    // goes to PaperPenImgFragmentN with param1 = 5 and param2 = 0.
                    if (details.size() > 1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("param1", position);
                        Navigation.findNavController(getView()).navigate(R.id.action_paperOpenDrawListFragment_to_paperPenImgMoreFragment, bundle);
                    } else {

                        Bundle bundle = new Bundle();
                        bundle.putInt("param1", position);
                        bundle.putInt("param2", 0);
                        Navigation.findNavController(getView()).navigate(R.id.action_paperOpenDrawListFragment_to_PaperPenImgFragmentN, bundle);
                    }

                } else {
                    // An empty result is still stored and the page list opened; that screen shows
                    // the unsettled placeholder for it.
                    classDrawListViewModel.setMediatorlistLiveData(details);
                    Bundle bundle = new Bundle();
                    bundle.putInt("param1", position);
                    Navigation.findNavController(getView()).navigate(R.id.action_paperOpenDrawListFragment_to_paperPenImgMoreFragment, bundle);

                }
                break;
        }
    }

    @Override
    public void completed(String url) {
    }

    @Override
    public void error(String url, ApiException ex) {
        dismissDialog();
        // When BaseFragment's isValidationFailure returns true, nothing else runs here, neither
        // the isClick reset nor the toast.
        if (isValidationFailure(ex)) return;

        switch (url) {
            case "appapi/teacher/courseRecord/getStudentDrawDiscussPenMarks":
                // Clears the guard so the row can be tapped again after a failed request.
                isClick = false;
                break;
        }

        // Any other failure shows the exception message as a short toast at the top.
        BCToast.showTopShortToast(MyApplication.getInstance(), ex.getMessage());
    }

}

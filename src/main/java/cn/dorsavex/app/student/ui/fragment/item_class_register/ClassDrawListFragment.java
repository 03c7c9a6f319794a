/*
 * Lists the answers students submitted during a class session in a two-column grid. The data comes
 * from a ClassDrawListViewModel held by the hosting context's ViewModelStore, so other screens of
 * that owner share the same instance. The fragment observes its mediator live data and rebuilds
 * the adapter on every non-empty emission. Item clicks open a zoom popup for an image or answer
 * text. A click on the pen area hands that student's pen marks to the view model, then navigates
 * to a single- or multi-image screen that reads them back.
 */
package cn.dorsavex.app.student.ui.fragment.item_class_register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.app.student.ui.adapter.ClassDrawListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.view.ImagePopupWinZoom;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.app.student.ui.view_model.ClassDrawListViewModel;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.List;

/**
 * 课堂-答案提交界面
 */
public class ClassDrawListFragment extends BaseFragment {
    /**
     * Recreated on each emission, and its click handler captures that emission's list.
     */
    ClassDrawListAdapter classDrawListAdapter;
    @BindView(R.id.rec_draw)
    RecyclerView recDraw;//答案提交内容
    @BindView(R.id.cdetail_header)
    XHeader cdetailHeader;//头部

    @BindView(R.id.sv_emptyView)
    XStateView mSvEmptyView;//无数据的状态view
    ClassDrawListViewModel classDrawListViewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_class_draw_list_layout, container, false);
        ButterKnife.bind(this, root);
        // Scoped to mContext rather than the fragment, which must be a ViewModelStoreOwner. This
        // lets the pen-image screens reached below read the same view model.
        classDrawListViewModel = new ViewModelProvider(((ViewModelStoreOwner) mContext), ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance())).get(ClassDrawListViewModel.class);
        // Runs after the view model is set, because UpUI reads from it.
        UpUI();
        return root;
    }

    /**
     * 初始化内容
     */
    public void UpUI() {
        cdetailHeader.setTitle(classDrawListViewModel.getTit());
        recDraw.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so no callback touches views after that.
        classDrawListViewModel.getMediatorLiveData().observe(getViewLifecycleOwner(), paintDisBean -> {
            if (paintDisBean != null) {//答案提交数据item
                List<PaintDisBean.StudentDrawDiscussesListBean> paintDrawBeans = paintDisBean.getStudentDrawDiscussesList();
                if (StringUtils.isEmpty(paintDrawBeans)) {//没有答案提交数据
                    mSvEmptyView.setVisibility(View.VISIBLE);//无数据状态框
                    mSvEmptyView.showEmptyView("", R.mipmap.no_data);//显示 无数据图片
                } else {
                    mSvEmptyView.setVisibility(View.GONE);//无数据状态框隐藏
                    // Paper-pen mode is on only when isPaperPen is exactly "1". Any other value,
                    // including null, turns it off.
                    classDrawListAdapter = new ClassDrawListAdapter(paintDrawBeans, mContext, "1".equals(paintDisBean.getIsPaperPen()));
                    recDraw.setAdapter(classDrawListAdapter);
                    classDrawListAdapter.setEventItemClick((view, position) -> {
                        // Drops a click that follows too soon after the previous one, so a double
                        // tap opens only one popup or screen.
                        if (TimeUtil.isDoubleClick()) {
                            return;
                        }
                        switch (view.getId()) {
                            case R.id.img_pad://答案提交中的 照片显示
                                // Mode "1" goes with the image path here, and mode "2" with the
                                // answer text below. recDraw is passed as the popup's anchor view.
                                ImagePopupWinZoom.initShowDetail(paintDrawBeans.get(position).getDrawResFullPath(), "1", mContext, recDraw);
                                break;
                            case R.id.blepen://手写板 内容
                                // More than one pen mark goes to the multi-image screen, passing
                                // only the position. One mark or none goes to the single-image
                                // screen, with image index 0 in param2. Both read the marks
                                // from the shared view model, so they are handed on first.
                                classDrawListViewModel.setMediatorlistLiveData(paintDisBean.getStudentDrawDiscussesList().get(position).getPaperPenMarkList());
                                if (paintDisBean.getStudentDrawDiscussesList().get(position).getPaperPenMarkList().size() > 1) {//查看多张图片的
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("param1", position);
                                    // Only the position travels in the bundle, and the target
                                    // screen takes the marks from the view model set above.
                                    Navigation.findNavController(getView()).navigate(R.id.action_ClassDrawListFragmentN_to_paperPenImgMoreFragment, bundle);
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("param1", position);
                                    bundle.putInt("param2", 0);
                                    Navigation.findNavController(getView()).navigate(R.id.action_ClassDrawListFragmentN_to_PaperPenImgFragmentN, bundle);
                                }
                                break;
                            case R.id.tv_content://学生作答文字
                                ImagePopupWinZoom.initShowDetail(paintDrawBeans.get(position).getStudentAnswer(), "2", mContext, recDraw);
                                break;
                        }
                    });
                }
            } else {
                // A null emission shows the placeholder but keeps any adapter already set on
                // recDraw.
                mSvEmptyView.showEmptyView("", R.mipmap.no_data);//显示无数据状态框
                mSvEmptyView.setVisibility(View.VISIBLE);
            }
        });
    }
}

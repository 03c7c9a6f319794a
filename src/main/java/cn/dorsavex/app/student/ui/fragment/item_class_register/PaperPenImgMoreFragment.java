/*
 * Lists the pages of one student's pen marks and opens the replay screen for the page tapped. The
 * pages come from the mark list the previous screen stored in the host-scoped
 * ClassDrawListViewModel, and the student index comes from param1. The title and the page region
 * are both read from that view model's PaintDisBean. A tap passes the student index as param1 and
 * the page index as param2.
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
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.app.student.ui.adapter.PaperPenImgMoreListAdapter;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XStateView;
import cn.dorsavex.app.student.ui.view_model.ClassDrawListViewModel;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.adapter.BaesRecyclerViewAdapter;

import java.util.List;

public class PaperPenImgMoreFragment extends BaseFragment {

    @BindView(R.id.header)
    XHeader header;
    @BindView(R.id.re_img_more)
    RecyclerView reImgMore;

    PaperPenImgMoreListAdapter paperPenImgMoreListAdapter;
    @BindView(R.id.sv_emptyView)
    XStateView svEmptyView;

    ClassDrawListViewModel classDrawListViewModel;
    /**
     * Student row from param1, used for the title and passed on unchanged.
     */
    private int mPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_paperpen_img_more_layout, container, false);
        ButterKnife.bind(this, view);
        // Same host-scoped instance PaperOpenDrawListFragment filled, so the mark list set there
        // is visible here.
        classDrawListViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext,
                ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance()))
                .get(ClassDrawListViewModel.class);

        Bundle bundle = getArguments();
        mPosition = bundle.getInt("param1");

        reImgMore.setLayoutManager(new LinearLayoutManager(mContext));
        initView();

        return view;
    }

    private void initView() {
        // LiveData hands its current value to a newly active observer. The list is therefore
        // rebuilt each time the view is recreated, for example on return from the replay screen.
        classDrawListViewModel.getMediatorlistLiveData().observe(getViewLifecycleOwner(), new Observer<List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean>>() {
            @Override
            public void onChanged(List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean> beans) {
                // An empty mark list shows the unsettled message and hides the list, but still
                // sets the student name as title.
                if (StringUtils.isEmpty(beans)) {
                    svEmptyView.setVisibility(View.VISIBLE);
                    svEmptyView.showEmptyView(getString(R.string.unsettled), R.mipmap.no_data);
                    header.setTitle(classDrawListViewModel.getPaintDisBean().getStudentDrawDiscussesList().get(mPosition).getStudentName());
                    reImgMore.setVisibility(View.GONE);
                } else {

                    // Only the first page region is used; its two corners go to the adapter for
                    // every page.
                    int[] leftUpCoordinate = classDrawListViewModel.getPaintDisBean().getPageRegion().get(0).getLeftUpCoordinate();
                    int[] rightDownCoordinate = classDrawListViewModel.getPaintDisBean().getPageRegion().get(0).getRightDownCoordinate();

                    paperPenImgMoreListAdapter = new PaperPenImgMoreListAdapter(beans, mContext, leftUpCoordinate, rightDownCoordinate);
                    reImgMore.setAdapter(paperPenImgMoreListAdapter);

                    header.setTitle(classDrawListViewModel.getPaintDisBean().getStudentDrawDiscussesList().get(mPosition).getStudentName());

                    //设置Item单击事件监听器
                    paperPenImgMoreListAdapter.setEventItemClick(new BaesRecyclerViewAdapter.EventItemClick() {
                        @Override
                        public void OnItemClickListener(View view, int position) {
                            // Taps that TimeUtil.isDoubleClick treats as a repeat are ignored, so
                            // one page is not opened twice.
                            if (TimeUtil.isDoubleClick()) {
                                return;
                            }

                            Bundle bundle = new Bundle();
                            // For example, tapping the third page (position 2) for student 4 sends
                            // param1 = 4 and param2 = 2. PaperPenImgFragment then replays item 2
                            // of the stored mark list.
                            bundle.putInt("param1", mPosition);
                            bundle.putInt("param2", position);
                            Navigation.findNavController(getView())
                                    .navigate(R.id.action_paperPenImgMoreFragment_to_PaperPenImgFragmentN2, bundle);


                        }
                    });

                }
            }
        });

        // The back button pops this screen off the navigation stack.
        header.setLeft(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                NavHostFragment.findNavController(PaperPenImgMoreFragment.this).popBackStack();
            }
        });
    }

}

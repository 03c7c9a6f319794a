/*
 * Replays one page of a student's pen strokes on a BlePenCanvasFrame, with a play/pause button.
 * The student index (param1) and page index (param2) come from the arguments. The student name and
 * page region come from the host-scoped ClassDrawListViewModel's PaintDisBean, and the strokes
 * come from the mark list the previous screen stored there. Play state lives in a fragment-scoped
 * ClassDrawPlayViewModel: postFPlay and setPause update it, and its observer starts or stops the
 * canvas replay and swaps the button icon. The canvas stays hidden until replay starts.
 */
package cn.dorsavex.app.student.ui.fragment.item_class_register;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.PaintDisBean;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view_model.ClassDrawListViewModel;
import cn.dorsavex.app.student.ui.view_model.ClassDrawPlayViewModel;
import cn.dorsavex.whdxbase.blepen.view.BlePenCanvasFrame;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.List;

public class PaperPenImgFragment extends BaseFragment {

    @BindView(R.id.cdetail_header)
    XHeader cdetailHeader;

    @BindView(R.id.img_play)
    ImageView imgPlay;

    @BindView(R.id.blepen)
    BlePenCanvasFrame blepen;

    ClassDrawListViewModel classDrawListViewModel;
    ClassDrawPlayViewModel classDrawPlay;

    /**
     * Row of the student in the discussion list, used for the title.
     */
    int studentPosition;
    /**
     * Index into the stored mark list of the page to replay.
     */
    int pagePosition;
    /**
     * Never reassigned here, so every postFPlay call passes 0.
     */
    int oldPosition = 0;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_paper_pen_img, container, false);
        ButterKnife.bind(this, view);
        classDrawListViewModel = new ViewModelProvider((ViewModelStoreOwner) mContext,
                ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance()))
                .get(ClassDrawListViewModel.class);

        // Scoped to this fragment, unlike the list view model, so each instance of this screen has
        // its own play state.
        classDrawPlay = new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(MyApplication.getInstance()))
                .get(ClassDrawPlayViewModel.class);

        // Both navigation paths shown put param1 and param2 in the bundle; getInt gives 0 for a
        // missing key.
        Bundle bundle = getArguments();
        studentPosition = bundle.getInt("param1");
        pagePosition = bundle.getInt("param2");

        UpUI();
        return view;
    }

    public void UpUI() {
        cdetailHeader.setLeft(0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavHostFragment.findNavController(PaperPenImgFragment.this).popBackStack();

            }
        });

        PaintDisBean bean = classDrawListViewModel.getPaintDisBean();
        if (bean != null) {
            cdetailHeader.setTitle(bean.getStudentDrawDiscussesList().get(studentPosition).getStudentName());

            List<PaintDisBean.StudentDrawDiscussesListBean.PaperPenMarkListBean> penMarkListBeanList = classDrawListViewModel.getMediatorlistLiveData().getValue();
            if (bean != null) {
                // The first page region's two corners and type 2 are set on the canvas before the
                // posted Runnable adds strokes.
                blepen.setLatticeRegionAndType(bean.getPageRegion().get(0).getLeftUpCoordinate(),bean.getPageRegion().get(0).getRightDownCoordinate(), 2);

                // Posted to the view's message queue, so strokes are added and play requested
                // after onCreateView has returned.
                blepen.post(new Runnable() {
                    @Override
                    public void run() {
                        // Hidden until onStartReplay makes it visible, so the finished drawing is
                        // not shown before the replay begins.
                        blepen.setVisibility(View.INVISIBLE);
                        blepen.addBleStrokes(penMarkListBeanList.get(pagePosition).getPenMarkList());
                        // Requests playback automatically once the strokes are loaded.
                        classDrawPlay.postFPlay(oldPosition);
                    }
                });

            }

            blepen.setReplayCallback(new BlePenCanvasFrame.ReplayCallback() {
                @Override
                public void onStartReplay() {
                    blepen.setVisibility(View.VISIBLE);
                }

                @Override
                public void onStopReplay() {
                    // Reports the stop to the view model through setPause; its emission switches
                    // the icon to play.
                    classDrawPlay.setPause();
                }
            });

        }



        // Observed with the fragment as owner, not its view lifecycle owner.
        classDrawPlay.getPlayLiveData().observe(this, new Observer<ClassDrawPlayViewModel.PlayBean>() {
            @Override
            public void onChanged(ClassDrawPlayViewModel.PlayBean playBean) {
                if (playBean.isPlay) {
                    imgPlay.setImageResource(R.drawable.icon_suspend);
                    blepen.startReplay();
                } else {
                    imgPlay.setImageResource(R.drawable.icon_play);
                    // stopReplay is called only while the canvas is replaying.
                    if (blepen.isInReplayMode()) {
                        blepen.stopReplay();
                    }

                }
            }
        });


        imgPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that TimeUtil.isDoubleClick treats as a repeat are ignored.
                if (TimeUtil.isDoubleClick()) {
                    return;
                }
                classDrawPlay.postFPlay(oldPosition);
            }
        });

    }

}

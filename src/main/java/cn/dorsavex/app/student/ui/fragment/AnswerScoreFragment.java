/*
 * Shows an answer as a vertical stack of marked images, either the student's own answer or one of
 * the good answers. onCreateView reads type, examInfoId, questionId and subjectId from the
 * arguments and asks the presenter for one of the two. success chooses the image list by request
 * flag and hands it to addImages, which rebuilds llAnswer. When good answers exist, the "another"
 * button is shown, and each tap draws the images of a randomly picked good answer.
 */
package cn.dorsavex.app.student.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AnswerImageBean;
import cn.dorsavex.app.student.bean.GoodAnswerBean;
import cn.dorsavex.app.student.bean.MyAnswerBean;
import cn.dorsavex.app.student.ui.base.BaseFragment;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportContract;
import cn.dorsavex.app.student.ui.presenter.AnalysisReportPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.GlideUtils;

import java.util.List;
import java.util.Random;

/**
 * describe 答案展示界面要用此页面
 */
public class AnswerScoreFragment extends BaseFragment implements AnalysisReportContract.View{

    AnalysisReportPresenter presenter;
    Unbinder unbinder;

    /**
     * Value of the "type" argument that selects the student's own answer; any other value loads
     * good answers.
     */
    public static final int TYPE_MY_ANSWER = 0;

    @BindView(R.id.btn_another)
    Button btnAnother;
    @BindView(R.id.ll_answer)
    LinearLayout llAnswer;
    @BindView(R.id.empty_list_view)
    TextView emptyListView;

    MyAnswerBean myAnswerBean;
    List<GoodAnswerBean> goodAnswerList;
    /**
     * The images now drawn; this keeps its earlier value when a response carries no images.
     */
    List<AnswerImageBean> answerImageList;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_answer_score, container, false);

        unbinder = ButterKnife.bind(this, view);
        presenter = new AnalysisReportPresenter(this);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt returns 0 when "type" is missing, so an absent type also loads the student's
            // own answer.
            int type = bundle.getInt("type");
            if (type == TYPE_MY_ANSWER) {
                presenter.getMyAnswer(bundle.getString("examInfoId"),
                        bundle.getString("questionId"),
                        bundle.getString("subjectId"));
            } else {
                presenter.getGoodAnswer(bundle.getString("examInfoId"),
                        bundle.getString("questionId"),
                        bundle.getString("subjectId"));
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void start(String flag) {

    }

    @Override
    public void success(String flag, Object o) {
        // The flag is the request path, which tells which presenter call this result belongs to.
        switch (flag){
            case "exam/studentReport/getStudentQuestion":
                myAnswerBean = (MyAnswerBean) o;
                // When the bean is null, answerImageList keeps its old value, which is null on the
                // first load, so nothing is drawn.
                if (myAnswerBean!=null){
                    answerImageList = myAnswerBean.getMyAnswerList();
                }
                break;
            case "exam/studentReport/getGoodAnswer":
                goodAnswerList = (List<GoodAnswerBean>) o;
                // With at least one good answer, the first one is shown and the button offers
                // others; otherwise only the empty text appears.
                if (goodAnswerList!=null&&goodAnswerList.size()>0){
                    btnAnother.setVisibility(View.VISIBLE);
                    answerImageList = goodAnswerList.get(0).getPieceImgList();
                }else {
                    emptyListView.setVisibility(View.VISIBLE);
                }
                break;
                default:
                    break;
        }
        // Runs for every flag and redraws whatever answerImageList now holds.
        addImages(answerImageList);

    }

    @OnClick(R.id.btn_another)
    public void onViewClicked() {
        Random random = new Random();
        // nextInt(size) gives an index from 0 to size-1, so with 3 answers it picks 0, 1 or 2 and
        // may repeat the one on screen.
        GoodAnswerBean answerBean = goodAnswerList.get(random.nextInt(goodAnswerList.size()));
        answerImageList = answerBean.getPieceImgList();
        addImages(answerImageList);
    }

    private void addImages(List<AnswerImageBean> answerImageList) {
        // A null list leaves the current images on screen.
        if (answerImageList == null){
            return;
        }
        // Removes the old images so that switching answers replaces them instead of appending.
        llAnswer.removeAllViews();
        for (AnswerImageBean bean: answerImageList) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            GlideUtils.load(getContext(), bean.getMarkingImgUrl(), imageView);
            // Full width, with the height taken from the loaded image, so the pieces stack top to
            // bottom.
            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            llAnswer.addView(imageView);
        }
    }

    @Override
    public void completed(String flag) {

    }

    @Override
    public void error(String flag, ApiException exception) {

    }
}

/*
 * Shows a subject's preview videos as an expandable list and opens the player when a video is
 * tapped. The subject id, knowledge id, title and operation type come from intent extras read in
 * onCreate. Each onResume and each pull-to-refresh asks ApiPresenter for the video list of that
 * subject and knowledge point. The presenter callbacks start, success, error and completed drive
 * the header progress bar, the pull-refresh state and the list contents. The adapter shares
 * videoListTitles with success and with clickGroupGridView, which maps a tapped cell back to its
 * video.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.comkey.UMengEvent;
import cn.dorsavex.app.student.bean.VideoListBean;
import cn.dorsavex.app.student.bean.VideoListTitle;
import cn.dorsavex.app.student.ui.adapter.VideoListExpdListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshBase;
import cn.dorsavex.whdxbase.view.pullview.PullToRefreshScrollView;
import cn.dorsavex.whdxbase.view.widget.XExpandableListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 预习视频列表
 */
public class VideoListActivity extends BaseActivity implements
        ExpandableListView.OnGroupClickListener, ExpandableListView.OnChildClickListener, VideoListExpdListAdapter.Callback,
        PreLessContract.View, PullToRefreshBase.OnRefreshListener, ApiContract.View {

    /**
     * Intent extra keys; callers put the subject id, knowledge id, header title and operation type
     * under these names before starting this screen.
     */
    public static final String KEY_SUBJECT_ID = "key_subject_id";
    public static final String KEY_KNOWLEDGE_ID = "key_knowledge_id";
    public static final String KEY_TITLE = "key_title";
    public static final String OP_TYPE = "opType";
    /**
     * Operation type read from the intent; only the value "1" makes the player receive isFromScan
     * as true.
     */
    private String opType = "";

    @BindView(R.id.video_list_header)
    XHeader cdetailHeader;
    @BindView(R.id.cd_scroll)
    PullToRefreshScrollView scrollView;
    @BindView(R.id.work_assign_expdlist_group)
    XExpandableListView groupExpListView;
    @BindView(R.id.empty_list_view)
    RelativeLayout emptyListView;
    VideoListExpdListAdapter groupExpdListAdapter;
    private ApiPresenter mApiPresenter;
    private String subjectId;
    private String knowledgeId;
    private String title;

    static final String SUBTYPE_PRE_VIDEO = "10";
    /**
     * Group list shared by reference with the adapter; success clears and refills it, and
     * clickGroupGridView indexes into it.
     */
    List<VideoListTitle> videoListTitles = new ArrayList<VideoListTitle>();
    /**
     * Latest video list from the server, replaced rather than merged on each successful fetch.
     */
    List<VideoListBean> videoListBeen = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        initView();
        // initView must run first because it wires the adapter to videoListTitles; initData only
        // reads extras, so the request parameters are set before onResume fetches.
        initData();

    }

    private void initData() {
        subjectId = getIntent().getStringExtra(KEY_SUBJECT_ID);
        knowledgeId = getIntent().getStringExtra(KEY_KNOWLEDGE_ID);
        title = getIntent().getStringExtra(KEY_TITLE);
        opType = getIntent().getStringExtra(OP_TYPE);
    }

    private void initView() {
        scrollView.setOnRefreshListener(this);
        groupExpdListAdapter = new VideoListExpdListAdapter(this, videoListTitles, this);
        groupExpListView.setGroupIndicator(null);
        groupExpListView.setAdapter(groupExpdListAdapter);
        groupExpListView.setOnGroupClickListener(this);
        groupExpListView.setOnChildClickListener(this);

    }

    @Override
    protected void onResume() {
        // Scrolls back to the top so a reloaded list is seen from its first group.
        scrollView.getRefreshableView().smoothScrollTo(0, 0);
        super.onResume();
        if (title != null) {
            // Html.fromHtml strips markup from the passed title, and the empty-string
            // concatenation turns the Spanned result into a plain String.
            cdetailHeader.setTitle("" + Html.fromHtml(title));
        }
        // Fetches on every resume, so the list also reloads after returning from the player.
        mApiPresenter.getFindVideo(subjectId, knowledgeId);
    }


    @Override
    public void error(String url, ApiException e) {
        // Ends the pull-to-refresh animation first, so a failed request never leaves the spinner
        // running, even when the error is then ignored.
        scrollView.onRefreshComplete();
        // When isValidationFailure(e) holds, no dialog is dismissed and no error is shown.
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showErrorWithStatus("" + e.getMessage());
    }

    @Override
    public void start(String url) {
        // The video-list request shows no header spinner; any other request URL does.
        switch (url) {
            case "appapi/student/prepare/video/findVideo":

                break;
            default:
                cdetailHeader.showProgressBar();
                break;
        }

    }

    @Override
    public void success(String url, Object o) {
        // Any success hides both the dialog and the header spinner before dispatching on the URL.
        dismissDialog();
        cdetailHeader.hideProgressBar();
        switch (url) {
            case "appapi/student/prepare/video/findVideo":
                /*视频列表*/
                scrollView.onRefreshComplete();
                videoListTitles.clear();
                // Unchecked cast: the presenter must deliver a List for this URL, or this line
                // throws ClassCastException.
                videoListBeen = (List<VideoListBean>) o;
                // All videos go into one group with a fixed title, so after a successful fetch the
                // list has exactly one group.
                VideoListTitle noneSoundTitle = new VideoListTitle();
                noneSoundTitle.setTitle("\u5168\u90e8\u89c6\u9891");
                noneSoundTitle.setVideoListBeen(videoListBeen);
                videoListTitles.add(noneSoundTitle);
                groupExpdListAdapter.setList(videoListTitles);
                groupExpdListAdapter.notifyDataSetChanged();
                int groupCount = videoListTitles.size();
                // Expands each group (here just the one) so the videos show without a tap, and
                // onGroupClick keeps them from collapsing.
                for (int i = 0; i < groupCount; i++) {
                    groupExpListView.expandGroup(i);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void completed(String url) {
        dismissDialog();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        mApiPresenter.getFindVideo(subjectId, knowledgeId);
    }

    /**
     * Adapter callback for a tapped video cell; playback starts here, not in onChildClick.
     */
    @Override
    public void clickGroupGridView(View v, int groupPosition, int childPosition) {
        // childPosition indexes the group's video list; its resId is handed to the player as preLessId.
        String resId = videoListTitles.get(groupPosition).getVideoListBeen().get(childPosition).getResId();
        String subType = videoListTitles.get(groupPosition).getSubType();
        // Logs a play_video analytics event with the subject and the group's sub type before
        // opening the player.
        new UMengEvent(this, "play_video").addEvent("subject", subjectId)
                .addEvent("sub_type", subType).commit();
        Bundle bundle = new Bundle();
        bundle.putString("preLessId", resId);
        // A missing extra leaves opType null, and "1".equals(null) is false, so only an explicit
        // "1" gives true.
        bundle.putBoolean("isFromScan", "1".equals(opType));
        openActivity(MediaPlayActivity.class, bundle);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Consumes child clicks so the list itself does nothing with them; the adapter callback
        // handles taps.
        return true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // Returning true consumes group clicks, so a group cannot be collapsed by tapping its
        // header.
        return true;
    }
}

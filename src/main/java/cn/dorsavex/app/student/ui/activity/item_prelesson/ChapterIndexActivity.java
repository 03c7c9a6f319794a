/*
 * Shows a catalogue as an expandable knowledge tree and opens a video list for the tapped leaf.
 * onCreate reads the title source, subject, material and knowledge ids from the intent. initView
 * then binds a MultiTreeAdapter to the RecyclerView and asks ApiPresenter for the tree, but only
 * when the source is FROM_VIDEO. The presenter reports back through start, success and error:
 * success fills the adapter and expands towards the knowledge id from the intent, and onLeafClick
 * builds the bundle for VideoListActivity.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MultiKnowledgeTreeUtil;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.ui.adapter.MultiTreeAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.util.List;

public class ChapterIndexActivity extends BaseActivity implements PreLessContract.View, MultiTreeAdapter.ItemClickListener , ApiContract.View{
    /**
     * These are the intent extra keys read in onCreate. FROM_VIDEO and FROM_SOUND are values of
     * the KEY_FROM extra, and that value also becomes the header title.
     */
    public static final String KEY_FROM = "from";
    public static final String KEY_SUBJECT = "subjectId";
    public static final String KNOWLEDGE_ID = "knowledgeId";
    public static final String MATERIAL_ID = "materialId";
    public static final String MENU_CODE = "menuCode";
    public static final String FROM_VIDEO = "视频目录";
    public static final String FROM_SOUND = "音频目录";
    /**
     * The ids default to empty strings, so the comparison in initView and the request still work
     * when extras are absent.
     */
    private String from = "";
    private String subjectId = "";
    private String knowledgeId = "";
    private String materialId = "";
    private MultiTreeAdapter adapter;
    private ApiPresenter mApiPresenter;
    @BindView(R.id.catelog_header)
    XHeader catelogHeader;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chapter_index);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(this);
        // The source and the subject are read only as a pair. If either extra is missing, both
        // stay empty and the title is not set.
        if (getIntent().hasExtra(KEY_FROM)&&getIntent().hasExtra(KEY_SUBJECT)){
            from = getIntent().getStringExtra(KEY_FROM);
            subjectId = getIntent().getStringExtra(KEY_SUBJECT);
            catelogHeader.setTitle(from);
        }
        if (getIntent().hasExtra(MATERIAL_ID)){
            materialId = getIntent().getStringExtra(MATERIAL_ID);
        }
        if (getIntent().hasExtra(KNOWLEDGE_ID)){
            knowledgeId = getIntent().getStringExtra(KNOWLEDGE_ID);
        }
        initView();
    }

    private void initView() {
        adapter = new MultiTreeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // Any other source, including FROM_SOUND or none at all, sends no request, so the list
        // stays empty.
        if (FROM_VIDEO.equals(from)){
            mApiPresenter.knowledgeTree(subjectId,"22",materialId);
        }
    }

    @Override
    public void start(String request) {
        catelogHeader.showProgressBar();
    }

    @Override
    public void success(String request, Object data) {
        dismissDialog();
        catelogHeader.hideProgressBar();
        switch (request){
            // The cast assumes the presenter delivers a List<KnowledgeTree> for this path. An
            // empty list returns early with the adapter still empty, after the progress bar has
            // already been hidden.
            case "appapi/common/resKnowledge/student/knowledgetree":
                List<KnowledgeTree> knowledgeTreeVideoList = (List<KnowledgeTree>) data;
                if(knowledgeTreeVideoList.isEmpty()){
                    return;
                }
                adapter.replaceData(MultiKnowledgeTreeUtil.generateData(knowledgeTreeVideoList));
                // Called after replaceData, against the rows just generated.
                adapter.expand(this,knowledgeId);
                break;
        }
    }

    @Override
    public void error(String request, ApiException e) {
        // When isValidationFailure reports true, the method returns before hiding the progress bar
        // or showing the message.
        if(isValidationFailure(e)) return;
        catelogHeader.hideProgressBar();
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void completed(String request) {

    }

    @Override
    public void onLeafClick(KnowledgeTree leaf, String subjectId) {
        String knowledgeName=leaf.getName();
        // The alias is appended unless it is null or the literal text "null". For example, name
        // "Unit 1" with alias "Reading" gives "Unit 1 Reading".
        if(leaf.getAlias()!=null&&!"null".equals(leaf.getAlias())){
            knowledgeName=knowledgeName+" "+ leaf.getAlias();
        }
        Bundle bundle = new Bundle();
        // The subject id comes from the leaf itself, not from the subjectId argument.
        bundle.putString("key_subject_id", leaf.getSubjectId());
        bundle.putString("key_knowledge_id", leaf.getKnowledgeId());
        bundle.putString("key_title", knowledgeName);
        bundle.putString("opType","1");
        openActivity(VideoListActivity.class,bundle);
    }
}

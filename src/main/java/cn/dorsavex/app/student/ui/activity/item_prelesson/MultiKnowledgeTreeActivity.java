/*
 * Lets the user pick a chapter from the knowledge tree of one subject, remembers the choice and
 * posts a refresh event. startActivity passes the subject id with a custom transition. onCreate
 * binds a MultiTreeAdapter and requests the tree, and success fills it and expands towards the
 * knowledge id saved by an earlier pick. onLeafClick saves the chosen title and knowledge id under
 * keys suffixed with the subject id, posts an EventCustom through EventBus and closes; tapping the
 * empty area also closes.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MultiKnowledgeTreeUtil;
import cn.dorsavex.app.student.bean.KnowledgeTree;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.adapter.MultiTreeAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.PreLessContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MultiKnowledgeTreeActivity extends BaseActivity implements PreLessContract.View, ApiContract.View, MultiTreeAdapter.ItemClickListener{

    /**
     * Stays empty when the activity is started without the "key_subject" extra; then no request is
     * made and the list stays empty.
     */
    private String subjectId = "";
    private MultiTreeAdapter adapter;
    @BindView(R.id.rv_content)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_knowledge_tree);
        ButterKnife.bind(this);
        // Kept as a local because the only request is sent from onCreate.
        ApiPresenter mApiPresenter = new ApiPresenter(this);
        adapter = new MultiTreeAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        if (getIntent().hasExtra("key_subject")){
            subjectId = getIntent().getStringExtra("key_subject");
            mApiPresenter.knowledgeTree(subjectId,"22","");
        }
    }

    public static void startActivity(@NonNull Activity activity, @NonNull String subjectId) {
        Intent intent = new Intent(activity, MultiKnowledgeTreeActivity.class);
        intent.putExtra("key_subject", subjectId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_top, R.anim.slide_silent);
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after super.finish, so every close path, including onLeafClick and the
        // empty-area tap, uses the same exit animation.
        overridePendingTransition(R.anim.slide_silent, R.anim.slide_from_bottom);
    }

    @OnClick(R.id.v_empty)
    public void onClick(View v) {
        if (v.getId() == R.id.v_empty) {
            finish();
        }
    }

    @Override
    public void onLeafClick(KnowledgeTree knowledgeTree, String title) {
        // For any subject whose id differs from the ENGLISH code, the passed title is replaced by
        // the alias, falling back to the name when the alias is null, "null" or empty. For the
        // English subject, the passed title is kept.
        if(!SubjectEnum.ENGLISH.getCode().equals(knowledgeTree.getSubjectId())){
            title=knowledgeTree.getAlias();
            if(title==null||"null".equals(title)||title.isEmpty()){
                title=knowledgeTree.getName();
            }
        }

        // The keys are per subject: subject "5" writes "last_knowledge_id_5", which success reads
        // back the next time the tree loads, to expand to this chapter.
        SPUtil.putAndApply(this,"last_chapter_name_"+subjectId,title);
        SPUtil.putAndApply(this,"last_knowledge_id_"+subjectId,knowledgeTree.getKnowledgeId());

        // The event carries the subject id in content1, and finish follows so the picker closes
        // after one choice.
        EventCustom eventCustom = new EventCustom("key_refresh_prelesson_center");
        eventCustom.setContent1(subjectId);
        EventBus.getDefault().post(eventCustom);
        finish();
    }

    @Override
    public void start(String request) {

    }

    @Override
    public void success(String request, Object data) {
        switch (request){
            case "appapi/common/resKnowledge/student/knowledgetree":
                List<KnowledgeTree> knowledgeTreeList = (List<KnowledgeTree>) data;
                // Returns without touching the adapter when StringUtils.isEmpty reports the list
                // empty.
                if(StringUtils.isEmpty(knowledgeTreeList)){
                    return;
                }
                adapter.replaceData(MultiKnowledgeTreeUtil.generateData(knowledgeTreeList));
                // Defaults to "" when no chapter has been saved for this subject yet.
                String knowledgeId=(String) SPUtil.get(this,"last_knowledge_id_"+subjectId,"");
                adapter.expand(this,knowledgeId);
                break;
        }
    }

    @Override
    public void error(String reques, ApiException e) {
        if(isValidationFailure(e)) return;
        // Validation failures are dropped silently; other errors appear as a short toast.
        Toast.makeText(this,e.getMessage(),Toast.LENGTH_SHORT).show();

    }

    @Override
    public void completed(String request) {

    }
}

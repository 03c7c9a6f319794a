/*
 * Lets a student pick a class and then, optionally, one classmate from it as a PK competitor, and
 * submits the choice. The presenter's replies all arrive in success() keyed by request path. The
 * joined-class reply fills the two-column grid and auto-selects the first class. Picking a class
 * requests its classmates, whose reply is sorted by initial letter and shown in a list indexed by
 * the side bar. A row tap or the "unselected" toggle sets the shared state (isUnselected,
 * currentSelectPostion, classId, studentName) that the submit button reads before calling addPk,
 * and the addPk reply closes the screen or first shows a dialog.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.JoinClassBean;
import cn.dorsavex.app.student.bean.PkStudent;
import cn.dorsavex.app.student.library.dialog.HDialog;
import cn.dorsavex.app.student.ui.activity.item_my.sortlistview.CharacterParser;
import cn.dorsavex.app.student.ui.activity.item_my.sortlistview.ChooseCompeteSortAdapter;
import cn.dorsavex.app.student.ui.activity.item_my.sortlistview.SideBar;
import cn.dorsavex.app.student.ui.adapter.GoalAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ChooseCompetitorActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, ApiContract.View {
    /**
     * The list the classmate adapter currently shows; each classmates reply replaces it, and row
     * positions from onItemClick index into it.
     */
    private List<PkStudent> classmateList = new ArrayList();
    @BindView(R.id.sidebar)
    SideBar sideBar;
    @BindView(R.id.cs_location_text)
    TextView csLocationText;
    @BindView(R.id.sidebar_dialog)
    TextView sidebarDialog;
    private ChooseCompeteSortAdapter adapter;
    @BindView(R.id.school_list)
    ListView schoolList;
    @BindView(R.id.compete_unselected)
    RelativeLayout competeUnselected;
    @BindView(R.id.cs_location_img)
    ImageView nowUnselected;
    /**
     * True means the "no competitor" option is chosen; it starts true, so the check image starts
     * selected and a submit with no row picked takes the empty-id path.
     */
    private boolean isUnselected = true;
    private CharacterParser characterParser;
    /**
     * Index into classmateList of the picked classmate, or -1 for none; it is reset on each
     * classmates reply because old positions no longer match the new list.
     */
    private int currentSelectPostion = -1;
    /**
     * Set from the hasPkUser reply (false when the reply is "true"); decides whether submitting
     * with no competitor just closes the screen or calls addPk with empty ids.
     */
    private boolean isAddComparator = false;
    private ApiPresenter mApiPresenter;
    @BindView(R.id.rv_classList)
    RecyclerView rvClassList;
    private List<JoinClassBean> mDatas;
    private GoalAdapter goalAdapter;
    private HDialog hDialog;
    private String classId;
    private String studentName;
    private String classNickName;
    @BindView(R.id.choose_header)
    XHeader chooseHeader;
    @BindView(R.id.acc_bottom_submit)
    Button accBottomSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_competitor);
        ButterKnife.bind(this);
        initViews();
        // Created after initViews so the adapters already exist when replies reach success().
        mApiPresenter = new ApiPresenter(this);
        mApiPresenter.haveJoinClass();//查询加入的班级
        mApiPresenter.hasPkStatus();//是否可以添加PK人数
        // Submit stays hidden until a non-empty hasPkUser reply makes it visible.
        accBottomSubmit.setVisibility(View.GONE);
    }

    private void initViews() {
        // Builds the grid adapter once; mDatas is still null here and is filled by the
        // haveJoinClass reply.
        if (null == goalAdapter) {
            rvClassList.setLayoutManager(new GridLayoutManager(this, 2));
            goalAdapter = new GoalAdapter(R.layout.goal_item, mDatas);
            rvClassList.setAdapter(goalAdapter);
            goalAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
                // The highlight moves before the id check, so a class without an id is highlighted
                // but sends no request and leaves classId and classNickName unchanged.
                goalAdapter.setSelection(position);
                if (mDatas.get(position).getId() == null) {
                    return;
                }
                classId = mDatas.get(position).getId();
                classNickName = mDatas.get(position).getClassNickname();
                quickAdapter.notifyDataSetChanged();
                if (classId != null) {
                    mApiPresenter.chossePkStudent(classId);//查询能选择PK的同学
                }

            });
        }

        characterParser = CharacterParser.getInstance();

        sideBar.setTextView(sidebarDialog);
        // Maps the touched letter to the first list position of that section; -1 means no
        // classmate falls under it, and the list is not scrolled.
        sideBar.setOnTouchingLetterChangedListener(s -> {
            int position = adapter.getPositionForSection(s.charAt(0));
            if (position != -1) {
                schoolList.setSelection(position);
            }
        });
        schoolList.setOnItemClickListener(this);
        // Starts over the empty list; success() swaps in a new adapter when classmates arrive.
        adapter = new ChooseCompeteSortAdapter(this, classmateList);
        schoolList.setAdapter(adapter);

        nowUnselected.setImageResource(isUnselected ? R.mipmap.choose_check_selected : R.mipmap.choose_check_nomal);
    }


    @Override
    public void start(String tag) {

    }

    @Override
    public void completed(String tag) {

    }

    @Override
    public void success(String tag, Object o) {
        dismissDialog();
        switch (tag) {
            case "appapi/student/classinfo/haveJoinClass"://加入的班级
                mDatas = (List<JoinClassBean>) o;
                goalAdapter.setNewData(mDatas);
                // With no classes the grid is emptied and no classmate request is made.
                if (mDatas == null || mDatas.isEmpty()) {
                    break;
                }
                // Defaults to the first class, just as if it had been tapped.
                classId = mDatas.get(0).getId();
                classNickName = mDatas.get(0).getClassNickname();
                mApiPresenter.chossePkStudent(classId);
                break;
            case "appapi/student/center/pk/hasPkUser":
                String hasPkUser = (String) o;
                // A null or empty reply leaves isAddComparator false and the submit button hidden.
                if (hasPkUser != null && !hasPkUser.isEmpty()) {
                    if (hasPkUser.equals("true")) {
                        isAddComparator = false;
                    } else {
                        isAddComparator = true;

                    }
                    accBottomSubmit.setVisibility(View.VISIBLE);
                }
                break;
            case "appapi/student/center/pk/classmates"://查询能选择PK的同学
                classmateList = (List<PkStudent>) o;
                if (classmateList == null) {
                    classmateList = new ArrayList<>();
                }
                // Any earlier row pick is dropped, since its index belonged to the previous list.
                currentSelectPostion = -1;
                if (!classmateList.isEmpty()) {
                    classmateList = sortList(classmateList);
                }
                // A new adapter is needed because classmateList now refers to the reply's
                // list, not the one the old adapter holds.
                adapter = new ChooseCompeteSortAdapter(ChooseCompetitorActivity.this, classmateList);
                schoolList.setAdapter(adapter);
                break;
            case "appapi/student/center/pk/addPkApply":
                String msg = (String) o;
                // In "no competitor" mode any reply simply closes the screen.
                if (isUnselected) {
                    finish();
                    return;
                } else {
                    // Boolean.valueOf is true only for "true" in any case; any other text, or
                    // null, leads to the dialog.
                    if (!Boolean.valueOf(msg)) {
                        hDialog = new HDialog(this);
                        // The dialog needs both the class nickname and the student name; if either
                        // is empty the method returns here and the screen stays open.
                        if (StringUtils.isEmpty(classNickName) || StringUtils.isEmpty(studentName)) return;
                        hDialog.showDialog(getString(R.string.goal_tips_title), getString(R.string.PKtips, classNickName, studentName), null, new String[]{getString(R.string.goal_i_konow)}, (dialog, which) -> ChooseCompetitorActivity.this.finish());
                        break;
                    } else {
                        ChooseCompetitorActivity.this.finish();
                        break;
                    }
                }
        }
    }

    @Override
    public void error(String tag, ApiException e) {
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showErrorWithStatus(e.getMessage());
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap leaves "no competitor" mode and switches the check image off.
        isUnselected = false;
        nowUnselected.setImageResource(isUnselected ? R.mipmap.choose_check_selected : R.mipmap.choose_check_nomal);
        // Clears every flag first, so at most one row is marked selected.
        for (int i = 0, len = classmateList.size(); i < len; i++) {
            classmateList.get(i).isSelected = false;
        }
        classmateList.get(position).isSelected = true;
        adapter.notifyDataSetChanged();
        currentSelectPostion = position;
        studentName = classmateList.get(position).getName();
    }

    @Override
    @OnClick({R.id.compete_unselected, R.id.acc_bottom_submit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.compete_unselected:
                // Row flags are cleared, but currentSelectPostion and studentName are kept, so
                // turning the option off again and submitting still sends the classmate picked
                // earlier.
                isUnselected = !isUnselected;
                nowUnselected.setImageResource(isUnselected ? R.mipmap.choose_check_selected : R.mipmap.choose_check_nomal);
                if (classmateList != null) {
                    for (int i = 0, len = classmateList.size(); i < len; i++) {
                        classmateList.get(i).isSelected = false;
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.acc_bottom_submit:
                if (TimeUtil.isDoubleClick()) return;
                if (isUnselected) {
                    // With no competitor: if isAddComparator is set the screen just closes,
                    // otherwise addPk is sent with empty ids.
                    if (isAddComparator) {//已经添加PK了
                        finish();
                    } else {
                        mApiPresenter.addPk("", "");
                    }
                } else {
                    // With a row picked, both the class id and the classmate id must be non-empty
                    // before addPk is sent.
                    if (currentSelectPostion > -1) {
                        String stuid = classmateList.get(currentSelectPostion).getId();
                        if (StringUtils.isEmpty(classId) || StringUtils.isEmpty(stuid))
                            return;
                        if (isAddComparator) {//已经添加PK了逻辑一样
                            mApiPresenter.addPk(stuid, classId);
                        } else {//首次添加PK
                            mApiPresenter.addPk(stuid, classId);
                        }
                    } else {
                        hProgress.showInfoWithStatus("没有做任何选择哦");
                    }
                }
                break;
        }
    }

    /**
     * 排序名字的字符
     */
    private List<PkStudent> sortList(List<PkStudent> students) {

        // Gives each student a section letter from the first character of getSelling's result,
        // upper-cased: a result starting "z" gives "Z", and anything outside A–Z gives "#";
        // getSelling must return a non-empty string or substring throws. The same list is then
        // sorted in place and returned.
        for (int i = 0; i < students.size(); i++) {
            String pinyin = characterParser.getSelling(students.get(i).getName());
            String sortString = pinyin.substring(0, 1).toUpperCase();

            if (sortString.matches("[A-Z]")) {
                students.get(i).setSortLetters(sortString.toUpperCase());
            } else {
                students.get(i).setSortLetters("#");
            }
        }
        Collections.sort(students);
        return students;
    }

}

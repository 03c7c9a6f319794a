/*
 * Textbook selection screen: it lists the student's current textbook for each subject. Tapping a
 * row loads that subject's publishers and textbooks and opens a two-level picker set to the
 * current choice. Every response arrives in success, keyed by request path, so the requests drive
 * each other. The list request fills mat_list and materialMap, a tap uses mat_list to request
 * publishers, and a pick saves through addMaterial, whose success requests the list again and
 * posts an EventBus refresh event. A pick that changes a subject's textbook also removes that
 * subject's stored knowledge-point id and chapter name.
 */
package cn.dorsavex.app.student.ui.activity.item_my;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.MyApplication;
import cn.dorsavex.app.student.bean.ChangeMaterialBean;
import cn.dorsavex.app.student.bean.ChangeMaterialListBean;
import cn.dorsavex.app.student.bean.SaveMaterialData;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.adapter.MaterialListAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.base.EventCustom;
import cn.dorsavex.app.student.ui.contract.AccountContract;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.presenter.UserContract;
import cn.dorsavex.app.student.ui.presenter.UserPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.wheel.ChooseAddressWheel;
import cn.dorsavex.app.student.ui.view.wheel.OnAddressChangeListener;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.SPUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.utils.TimeUtil;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;

/**
 * description: 教材信息展示页
 */
public class MaterialInfoActivity extends BaseActivity implements AccountContract.View, UserContract.View, AdapterView.OnItemClickListener , ApiContract.View{

    @BindView(R.id.f_title)
    XHeader fTitle;
    @BindView(R.id.choose_material)
    ListView chooseMaterial;
    @BindView(R.id.layout_main)
    LinearLayout layoutMain;

    private ApiPresenter mApiPresenter;
    /**
     * The student's current selection, one row per entry, filled by the
     * selectStudentMaterialListWithSchool response. ListView positions index straight into it.
     */
    private List<ChangeMaterialBean> mat_list = new ArrayList<>();
    /**
     * Publishers for the tapped subject, each holding its textbooks in getContent. The list is
     * replaced on every selectPressList response.
     */
    private List<ChangeMaterialListBean> material_list = new ArrayList<>();
    /**
     * A subjectId-to-materialId snapshot of mat_list, used to tell whether a pick changes the
     * saved textbook.
     */
    private Map<String,String> materialMap = new HashMap<>();

    /**
     * The subject of the last tapped row. It is read again when the publisher list arrives and
     * inside the picker callback.
     */
    private String subjectId;

    UserPresenter userPresenter;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marerial_info);
        ButterKnife.bind(this);
        userPresenter = new UserPresenter(this);
        mApiPresenter = new ApiPresenter(this);

        // Row taps go to onItemClick below.
        chooseMaterial.setOnItemClickListener(this);

    }




    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //防止重复点击
        if (TimeUtil.isDoubleClick())
            return;
        // position is used directly as an index into mat_list, so the adapter rows must keep the
        // same order as mat_list.
        subjectId = mat_list.get(position).getSubjectId();
        // The reply is handled in success under the selectPressList path.
        mApiPresenter.pressList("", subjectId);

    }



    @Override
    public void start(String uri) {
        // The header's progress bar shows for every request; success and the non-validation branch
        // of error hide it.
        fTitle.showProgressBar();
    }

    @Override
    public void success(String uri, Object data) {
        fTitle.hideProgressBar();
        // The switch keys on the request path. A path with no case here only hides the progress
        // bar.
        switch (uri) {
            case "appapi/user/school/selectPressList":  //出版社及教材列表
                    material_list = (List<ChangeMaterialListBean>) data;
                    // When StringUtils.isEmpty reports the list empty, no picker is shown.
                    if(!StringUtils.isEmpty(material_list)){
                        // For any subject other than Chinese, maths and English, a "不选择" (no
                        // choice) publisher holding one empty textbook is put at index 0. This
                        // shifts the real publishers up by one; the index search below runs after
                        // the insert, so the shift is already counted.
                        if(!SubjectEnum.CHINESE.getCode().equals(subjectId) && !SubjectEnum.MATH.getCode().equals(subjectId) && !SubjectEnum.ENGLISH.getCode().equals(subjectId) ){
                            ChangeMaterialListBean listBean = new ChangeMaterialListBean();
                            listBean.setName("不选择");
                            ChangeMaterialBean emptyMat = new ChangeMaterialBean();
                            emptyMat.setAlias("不选择");
                            List<ChangeMaterialBean> emptyMaterials = new ArrayList<>();
                            emptyMaterials.add(emptyMat);
                            listBean.setContent(emptyMaterials);
                            material_list.add(0,listBean);
                        }

                        // Both indexes default to 0, so the picker opens on the first publisher
                        // and textbook when the saved choice is not found.
                        int pressIndex = 0;
                        int materialIndex =0;

                        String currentMaterialId ="";//教材id
                        String currentPressId = "";//出版社id
                        // If several entries share the subjectId, the last one decides both ids.
                        for(int m = 0; m < mat_list.size(); m ++){//查看当前选择的科目出版社是否存在
                            if(subjectId.equals(mat_list.get(m).getSubjectId())){
                                currentPressId = mat_list.get(m).getPressId();
                                currentMaterialId = mat_list.get(m).getMaterialId();
                            }
                        }
                        // With no saved publisher, both indexes stay 0. Example: publishers [不选择,
                        // A, B] with saved publisher B and its textbook third in B's list give
                        // pressIndex 2 and materialIndex 2.
                        if(!StringUtils.isEmpty(currentPressId)){
                            for(int i = 0; i < material_list.size(); i ++){//遍历出版社确定出版社的索引
                                if(currentPressId.equals(material_list.get(i).getPressId())){
                                    pressIndex = i;
                                    // materialIndex changes only inside the matching publisher, so
                                    // a textbook missing from it leaves materialIndex at 0 even
                                    // when the publisher matched.
                                    for(int j = 0; j < material_list.get(i).getContent().size(); j ++){//遍历教材确定教材的索引
                                        if(currentMaterialId.equals(material_list.get(i).getContent().get(j).getMaterialId())){
                                            materialIndex = j;
                                        }
                                    }
                                }
                            }
                        }


                        //出版社、教材两级选择器
                        ChooseAddressWheel chooseAddressWheel = new ChooseAddressWheel(this);
                        // setProvince receives the publisher list and the two starting indexes.
                        chooseAddressWheel.setProvince(material_list,pressIndex,materialIndex);
                        chooseAddressWheel.setOnAddressChangeListener(new OnAddressChangeListener() {
                            @Override
                            public void onAddressChange(int press, int material) {
                                //如果更换了教材，就清空上次记录的知识点Id和章节名
                                ChangeMaterialBean bean = chooseAddressWheel.getProvince().get(press).getContent().get(material);
                                // The 不选择 entry, and any textbook without a subject id, gets the
                                // tapped subject written into its bean, so the comparison and the
                                // save below key on that subject.
                                if(StringUtils.isEmpty(bean.getSubjectId())){
                                    bean.setSubjectId(subjectId);
                                }
                                // A subject missing from materialMap gives null and keeps the
                                // stored records. Only a different saved id clears them: if the
                                // map holds "x" and the user picks "y", both keys for that subject
                                // are removed.
                                String materialId = materialMap.get(bean.getSubjectId());
                                if(materialId != null &&  !materialId.equals(bean.getMaterialId())){
                                    clearSpRecord(bean.getSubjectId());
                                }

                                // Saves only the picked textbook for this student. The reply is
                                // handled under the insertStudentMaterialInfo path.
                                SaveMaterialData data = new SaveMaterialData();
                                data.setUuid(MyApplication.getUUID());
                                List<ChangeMaterialBean> chosenMaterials = new ArrayList<>();
                                chosenMaterials.add(bean);
                                data.setStudentMaterialInfoList(chosenMaterials);
                                mApiPresenter.addMaterial(data);
                            }
                        });
                        // The picker is shown over layoutMain.
                        chooseAddressWheel.show(layoutMain);

                    }

                break;
            case "appapi/student/classinfo/insertStudentMaterialInfo":
                    BCToast.makeText(getApplicationContext(),"教材选择成功");
                    // Requests the list again so the rows and materialMap reflect the new choice.
                    mApiPresenter.getMaterialList();
                    // Posts an event tagged key_refresh_prelesson_center on the default EventBus
                    // for subscribers that react to that tag.
                    EventCustom custom = new EventCustom();
                    custom.setTag("key_refresh_prelesson_center");
                    EventBus.getDefault().post(custom);
                break;
            case "appapi/student/classinfo/selectStudentMaterialListWithSchool":
                    // Replaces the list and rebuilds materialMap from scratch, so no stale subject
                    // survives. When a subjectId appears twice, the later materialId is kept.
                    mat_list = (List<ChangeMaterialBean>) data;
                    materialMap.clear();
                    //存入数据结构，供对比
                    for(ChangeMaterialBean bean : mat_list){
                        materialMap.put(bean.getSubjectId(),bean.getMaterialId());
                    }
                    // An empty result empties the rows too, so no row outlives its entry.
                    initAdapter();
                break;


        }
    }

    private void clearSpRecord(String subjectId){
        // Removes the knowledge-point id and chapter name stored for this subject under keys
        // ending in the subject id.
        SPUtil.remove(getApplicationContext(),"last_knowledge_id_" + subjectId);
        SPUtil.remove(getApplicationContext(),"last_chapter_name_" + subjectId);

    }

    private void initAdapter() {
        // A new adapter is built over the current mat_list on each list response.
        MaterialListAdapter adapter = new MaterialListAdapter(this, mat_list);
        chooseMaterial.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void completed(String uri) {

    }

    @Override
    public void error(String uri, ApiException ex) {
        // On a validation failure, the method returns with the header's progress bar still
        // showing.
        if (isValidationFailure(ex)) {
            return;
        }else {
            fTitle.hideProgressBar();
            BCToast.showTopShortToast(getApplicationContext(), ex.getMessage());
        }
    }

    @Override
    protected void onResume() {
        // The list is requested on every resume, so the rows are current when the user returns
        // from other screens.
        super.onResume();
        //查询已经选择的教材
        mApiPresenter.getMaterialList();
    }
}

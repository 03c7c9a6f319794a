/*
 * Lets the user pick a school by walking an area tree one level at a time (province, city,
 * district) and then a school list, and returns the chosen school's name and id as the activity
 * result. The tab strip is backed by topList, which has one tab per level reached so far. topIndex
 * chooses the active tab, and updateAreaList fills the main list for that level from the stored
 * per-level indexes. The area tree is requested first. The school list is requested once a
 * district is chosen, or straight away when the launching intent carries preset ids. Both
 * responses arrive in success, which either starts at the province tab or rebuilds the preset path
 * through autoComInfo.
 */
package cn.dorsavex.app.student.ui.activity.custom;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.AreaBean;
import cn.dorsavex.app.student.bean.AreaTopBean;
import cn.dorsavex.app.student.bean.GetSchoolBean;
import cn.dorsavex.app.student.ui.adapter.AreaAdapter;
import cn.dorsavex.app.student.ui.adapter.AreaTitleAdapter;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;
import cn.qqtheme.framework.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

public class SelectSchoolActivity extends BaseActivity implements ApiContract.View {
    @BindView(R.id.hlv_title)
    HorizontalListView hlvTitle;
    @BindView(R.id.lv_area)
    ListView lvArea;

    /**
     * Root of the area tree: its children are provinces, each with cities, each with districts. It
     * is replaced by the first element of the area tree response.
     */
    private AreaBean areaTotalBean = new AreaBean();
    private ApiPresenter mApiPresenter;

    /**
     * Always the list shown in lvArea. It is reassigned to one of the tree's own child lists, so
     * selection flags set through it stay on the tree's beans.
     */
    private List<AreaBean> showAreaBeanList = new ArrayList<>();
    /**
     * One tab per level reached. The last tab may be a placeholder with the level name only,
     * waiting for a choice.
     */
    private List<AreaTopBean> topList = new ArrayList<>();

    String proId, cityId, coutryId, schoolId;
    private AreaTitleAdapter areaTitleAdapter;
    private AreaAdapter areaAdapter;
    /**
     * Index into the children of the level above, or -1 when nothing is chosen. Choosing at one
     * level resets every deeper index to -1.
     */
    int proIndex = -1;
    int cityIndex = -1;
    int coutryIndex = -1;
    int schoolIndex = -1;
    /**
     * Index of the active tab in topList. updateAreaList reads it, so it must be set before the
     * list is rebuilt.
     */
    int topIndex = -1;

    private List<GetSchoolBean> getSchoolBeanList = new ArrayList<>();
    /**
     * Set when the intent carries any preset id. The two responses then rebuild that path instead
     * of starting at the province tab.
     */
    private boolean isAutoShow = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_school);
        ButterKnife.bind(this);
        mApiPresenter = new ApiPresenter(SelectSchoolActivity.this);
        initView();
        // The area tree arrives asynchronously in success; until then both lists stay empty.
        mApiPresenter.getArea();

    }

    private void initView() {
        areaTitleAdapter = new AreaTitleAdapter(this, topList);
        hlvTitle.setAdapter(areaTitleAdapter);
        areaAdapter = new AreaAdapter(this, showAreaBeanList);
        lvArea.setAdapter(areaAdapter);
        if (getIntent() == null) {
            return;
        }
        // Any one of the four extras is enough to turn on auto-show; the ones that are absent are
        // read as null.
        if (getIntent().hasExtra("proId") || getIntent().hasExtra("cityId") || getIntent().hasExtra("coutryId") || getIntent().hasExtra("schoolId")) {
            proId = getIntent().getStringExtra("proId");
            cityId = getIntent().getStringExtra("cityId");
            coutryId = getIntent().getStringExtra("coutryId");
            schoolId = getIntent().getStringExtra("schoolId");
            isAutoShow = true;
        }
    }

    @OnItemClick(R.id.hlv_title)
    void onItemClickTop(int position) {
        updateTopList(position);
    }

    @OnItemClick(R.id.lv_area)
    void onItemClickArea(int position) {
        // Clears every flag first so only the tapped row stays highlighted.
        for (AreaBean bean : showAreaBeanList) {
            bean.setSelected(false);
        }
        AreaBean chosenBean = showAreaBeanList.get(position);
        chosenBean.setSelected(true);
        // The active tab's level decides which id and index this tap sets.
        String currentLevel = topList.get(topIndex).getLevel();
        // Province chosen: deeper choices are cleared and the tabs become the province name plus a
        // city placeholder, so tab 1 now shows that province's cities.
        if ("pro".equals(currentLevel)) {
            cityIndex = -1;
            coutryIndex = -1;
            schoolIndex = -1;
            proIndex = position;
            proId = chosenBean.getId();
            topList.clear();
            AreaTopBean proBean = new AreaTopBean(chosenBean.getName(), "pro");
            topList.add(proBean);
            AreaTopBean availableCityBean = new AreaTopBean("请选择", "city");
            topList.add(availableCityBean);
            updateTopList(1);
        } else if ("city".equals(currentLevel)) {
            coutryIndex = -1;
            schoolIndex = -1;
            cityIndex = position;
            cityId = chosenBean.getId();
            topList.clear();
            // topList has just been cleared, so the province name is read back from the tree
            // through proIndex.
            AreaTopBean proBean = new AreaTopBean(areaTotalBean.getChild().get(proIndex).getName(), "pro");
            topList.add(proBean);
            AreaTopBean cityBean = new AreaTopBean(chosenBean.getName(), "city");
            topList.add(cityBean);
            AreaTopBean availableCountryBean = new AreaTopBean("请选择", "country");
            topList.add(availableCountryBean);
            updateTopList(2);
        } else if ("country".equals(currentLevel)) {
            schoolIndex = -1;
            coutryIndex = position;
            coutryId = chosenBean.getId();
            topList.clear();
            AreaTopBean proBean = new AreaTopBean(areaTotalBean.getChild().get(proIndex).getName(), "pro");
            topList.add(proBean);
            AreaTopBean cityBean = new AreaTopBean(areaTotalBean.getChild().get(proIndex).getChild().get(cityIndex).getName(), "city");
            topList.add(cityBean);
            AreaTopBean countryBean = new AreaTopBean(chosenBean.getName(), "country");
            topList.add(countryBean);
            // The district tab stays active while the schools load. success then appends the
            // school tab and switches to it at index 3.
            updateTopList(2);
            mApiPresenter.getSchool(proId, cityId, coutryId);
        } else if ("school".equals(currentLevel)) {
            schoolId = chosenBean.getId();
            schoolIndex = position;
            Intent intent = new Intent();
            intent.putExtra("school", chosenBean.getName());
            intent.putExtra("schoolId", schoolId);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Walks the tree with the stored indexes. For example, at the district level with proIndex 2
     * and cityIndex 0, it shows the children of city 0 of province 2 and highlights coutryIndex if
     * that is 0 or more.
     */
    private void updateAreaList() {
        String currentLevel = topList.get(topIndex).getLevel();
        if ("pro".equals(currentLevel)) {
            showAreaBeanList = areaTotalBean.getChild();
            if (proIndex >= 0) {
                showAreaBeanList.get(proIndex).setSelected(true);
            }
        } else if ("city".equals(currentLevel)) {
            showAreaBeanList = areaTotalBean.getChild().get(proIndex).getChild();
            if (cityIndex >= 0)
                showAreaBeanList.get(cityIndex).setSelected(true);
        } else if ("country".equals(currentLevel)) {
            showAreaBeanList = areaTotalBean.getChild().get(proIndex).getChild().get(cityIndex).getChild();
            if (coutryIndex >= 0)
                showAreaBeanList.get(coutryIndex).setSelected(true);
        } else if ("school".equals(currentLevel)) {
            // Schools arrive as GetSchoolBean and are wrapped as AreaBean so the same adapter can
            // show them. Because this is a fresh list, the highlight comes only from schoolIndex,
            // bounded by the list size.
            List<AreaBean> schoolList = new ArrayList<>();
            for (GetSchoolBean bean : getSchoolBeanList) {
                AreaBean school = new AreaBean(bean.getId(), bean.getSchoolName(), false);
                schoolList.add(school);
            }
            showAreaBeanList = schoolList;
            if (schoolIndex >= 0 && schoolIndex < showAreaBeanList.size()) {
                showAreaBeanList.get(schoolIndex).setSelected(true);
            }
        }
        areaAdapter.setList(showAreaBeanList);
        // Scrolls back to the first row each time the level changes.
        lvArea.setSelection(0);
    }

    /**
     * Marks the tab at position as the only selected one, refreshes the tab strip, then rebuilds
     * the list for that level.
     */
    private void updateTopList(int position) {
        topIndex = position;
        for (AreaTopBean areaTopBean : topList) {
            areaTopBean.setSelected(false);
        }
        topList.get(position).setSelected(true);
        areaTitleAdapter.setList(topList);
        updateAreaList();
    }

    @OnClick(R.id.blank_view)
    void onViewClicked() {
        finish();
    }

    @Override
    public void start(String path) {
        // Every request shows the progress dialog; success and error dismiss it.
        showProgress();
    }

    @Override
    public void success(String path, Object result) {
        dismissDialog();
        switch (path) {
            case "appapi/area/areaTree":
                // The result object is cast to the type this path returns; a null or empty tree
                // shows a toast and leaves both lists empty.
                List<AreaBean> areaTree = (List<AreaBean>) result;
                if (areaTree == null || areaTree.isEmpty()) {
                    BCToast.makeText(getApplicationContext(), "没有获取到数据");
                    return;
                }
                // Only the first element of the response is used as the root.
                areaTotalBean = areaTree.get(0);
                if (isAutoShow) {
                    // With presets, schools are requested at once with the preset ids, and the
                    // tree path is resolved only after they arrive, in autoComInfo.
                    mApiPresenter.getSchool(proId, cityId, coutryId);
                } else {
                    topList.clear();
                    AreaTopBean proBean = new AreaTopBean("请选择", "pro");
                    topList.add(proBean);
                    updateTopList(0);
                }
                break;
            case "appapi/user/school/getSchoolList":
                getSchoolBeanList = (List<GetSchoolBean>) result;
                // A null or empty school list shows a toast and leaves the tabs as they were.
                if (StringUtils.isEmpty(getSchoolBeanList)) {
                    BCToast.makeText(getApplicationContext(), "没有获取到数据");
                    return;
                }
                if (isAutoShow) {
                    autoComInfo(proId, cityId, coutryId, schoolId);
                } else {
                    // Appended after the three tabs built when a district was tapped, which is why
                    // the school tab is index 3.
                    AreaTopBean availableSchoolBean = new AreaTopBean("请选择", "school");
                    topList.add(availableSchoolBean);
                    updateTopList(3);
                }
                break;
        }
    }

    @Override
    public void completed(String path) {
    }

    @Override
    public void error(String path, ApiException e) {
        dismissDialog();
        // isValidationFailure comes from the base class; those errors return without this toast.
        if (isValidationFailure(e)) {
            return;
        }
        BCToast.showTopShortToast(getApplicationContext(), e.getMessage());
    }

    /**
     * Turns the preset ids into indexes by a linear search at each level, keeping the names for
     * the tabs. Each level searches only the children of the previous match. For example, proId
     * matching child 2 and cityId matching child 0 of that province give proIndex 2 and cityIndex
     * 0. When every level matches, it then builds all four tabs and opens the school tab; otherwise
     * it opens the first level that has no match.
     */
    private void autoComInfo(String proId, String cityId, String coutryId, String schoolId) {
        List<AreaBean> areaList;
        String proName = "";
        String cityName = "";
        String coutryName = "";

        areaList = areaTotalBean.getChild();
        for (int i = 0; i < areaList.size(); i++) {
            AreaBean bean = areaList.get(i);
            if (bean.getId().equals(proId)) {
                proIndex = i;
                proName = bean.getName();
                break;
            }
        }
        // -1 here means no province matched proId, so the picker falls back to a plain start at
        // the province tab.
        if (proIndex < 0) {
            topList.clear();
            topList.add(new AreaTopBean("请选择", "pro"));
            updateTopList(0);
            return;
        }
        areaList = areaList.get(proIndex).getChild();
        for (int i = 0; i < areaList.size(); i++) {
            AreaBean bean = areaList.get(i);
            if (bean.getId().equals(cityId)) {
                cityIndex = i;
                cityName = bean.getName();
                break;
            }
        }

        if (cityIndex < 0) {
            topList.clear();
            topList.add(new AreaTopBean(proName, "pro"));
            topList.add(new AreaTopBean("请选择", "city"));
            updateTopList(1);
            return;
        }
        areaList = areaList.get(cityIndex).getChild();
        for (int i = 0; i < areaList.size(); i++) {
            AreaBean bean = areaList.get(i);
            if (bean.getId().equals(coutryId)) {
                coutryIndex = i;
                coutryName = bean.getName();
                break;
            }
        }


        if (coutryIndex < 0) {
            topList.clear();
            topList.add(new AreaTopBean(proName, "pro"));
            topList.add(new AreaTopBean(cityName, "city"));
            topList.add(new AreaTopBean("请选择", "country"));
            updateTopList(2);
            return;
        }
        // If no school id matches, schoolIndex keeps its value and updateAreaList highlights a row
        // only if that index fits the list.
        for (int i = 0; i < getSchoolBeanList.size(); i++) {
            if (getSchoolBeanList.get(i).getId().equals(schoolId)) {
                schoolIndex = i;
                break;
            }
        }

        // Every level matched, so all three names become tabs and the school placeholder becomes
        // the active tab 3.
        topList.clear();
        AreaTopBean proBean = new AreaTopBean(proName, "pro");
        topList.add(proBean);
        AreaTopBean cityBean = new AreaTopBean(cityName, "city");
        topList.add(cityBean);
        AreaTopBean countryBean = new AreaTopBean(coutryName, "country");
        topList.add(countryBean);
        AreaTopBean school = new AreaTopBean("请选择", "school");
        topList.add(school);
        updateTopList(3);

    }
}

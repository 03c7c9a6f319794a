/*
 * Lists Chinese periodical articles as swipeable pages and opens on the one last viewed. onCreate
 * asks for the user's record, and the two presenter results are chained in success: the record's
 * id is stored in lastId, then the article list is requested, and its arrival calls initView.
 * initView either shows the empty reminder or builds a pager of detail fragments and moves to the
 * page whose article id equals lastId.
 */
package cn.dorsavex.app.student.ui.activity.item_subject;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.TZTSArticleBean;
import cn.dorsavex.app.student.comkey.EnumCategraySubType;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.fragment.item_subject.SubChnMagazineDetailFragment;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubChnMagazineFragmentActivity extends BaseFragmentActivity implements
    ApiContract.View {

  /**
   * 期刊文章列表数据
   */
  private List<TZTSArticleBean> tztsArticleBeanList = new ArrayList<>();
  /**
   * Holds the page shown after the adapter is set; it stays 0, or keeps its previous value, when
   * lastId matches no article.
   */
  public int currentPosition = 0;
  public String lastId;
  public final static String MENUID = "menuId";
  public final static String MATERIAL_ID = "materialId";

  private ApiPresenter mApiPresenter;

  @BindView(R.id.sub_chn_magazine_header)
  XHeader subChnMagazineHeader;
  @BindView(R.id.sub_chn_magazine_list)
  ViewPager viewPager;
  @BindView(R.id.sub_chn_magazine_layout)
  RelativeLayout subChnMagazineLayout;
  @BindView(R.id.empty_remind)
  TextView emptyRemind;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_fragment_sub_chn_magezine);
    ButterKnife.bind(this);

    mApiPresenter = new ApiPresenter(this);

    emptyRemind.setText("小编正在准备期刊中...");
    mApiPresenter.getRecords("periodical");
  }


  /**
   * 初始化控件
   */
  private void initView() {

    // A null or empty list shows the reminder text set in onCreate.
    if (tztsArticleBeanList == null || tztsArticleBeanList.isEmpty()) {
      emptyRemind.setVisibility(View.VISIBLE);
    } else {
      emptyRemind.setVisibility(View.INVISIBLE);
      if (lastId != null) {
        // The loop does not stop on a match, so with duplicate ids the last one wins; for example,
        // ids a, b, c with lastId "b" give page 1.
        for (int i = 0; i < tztsArticleBeanList.size(); i++) {
          if (lastId.equals(tztsArticleBeanList.get(i).getId())) {
            currentPosition = i;
          }
        }
      }

      // Keeps every page alive, so no article page is torn down while swiping.
      viewPager.setOffscreenPageLimit(tztsArticleBeanList.size());
      int margin = getResources().getDimensionPixelSize(R.dimen.viewpager_among_width);
      viewPager.setPageMargin(margin);

      if (viewPager != null) {
        viewPager.removeAllViews();
      }
      if (viewPager != null) {
        viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(currentPosition);
      }
    }
  }

  @Override
  public void start(String url) {
    showProgress(R.string.sys_loading);
  }

  /**
   * The record result must come first: lastId is set before the article list is requested, so
   * initView can find the starting page.
   */
  @Override
  public void success(String url, Object entity) {
    dismissDialog();

    switch (url) {
      case "appapi/student/catlogarticle/studentUserRecords":
        lastId = (String) entity;
        mApiPresenter.getTZTSArticle(EnumCategraySubType.PERIODICAL.getValue(), SubjectEnum.CHINESE.getCode());
        break;
      case "appapi/student/catlogarticle/articleListForTzts":
        tztsArticleBeanList = (List<TZTSArticleBean>) entity;
        initView();
        break;
      default:
        break;
    }
  }

  @Override
  public void completed(String url) {

  }

  /**
   * When isValidationFailure returns true, the method returns before closing the dialog or showing
   * the reminder.
   */
  @Override
  public void error(String url, ApiException e) {
    if (isValidationFailure(e)) {
      return;
    }
    dismissDialog();
    emptyRemind.setVisibility(View.VISIBLE);
  }


  /**
   * 内部类，viewpager适配器
   */
  class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    /**
     * Reads the activity's current list, so the page count follows whatever list was stored before
     * setAdapter.
     */
    @Override
    public int getCount() {
      return tztsArticleBeanList.size();
    }

    /**
     * Builds a new detail fragment for each page and passes the article bean under the key
     * "subChnMagazine", cast to Serializable for the Bundle.
     */
    @Override
    public Fragment getItem(int position) {
      SubChnMagazineDetailFragment subChnMagazineDetailFragment = new SubChnMagazineDetailFragment();
      Bundle bundle = new Bundle();
      bundle.putSerializable("subChnMagazine", (Serializable) tztsArticleBeanList.get(position));
      subChnMagazineDetailFragment.setArguments(bundle);
      return subChnMagazineDetailFragment;
    }

    @Override
    public int getItemPosition(Object object) {
      return super.getItemPosition(object);
    }
  }

}

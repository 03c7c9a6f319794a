/*
 * Shows up to three entry rows for Chinese subject material, each hidden until the server lists
 * it. onCreate hides the rows and requests category "80" through ApiPresenter. success reveals
 * each row whose sub-type appears in the returned list, and clicking a row opens the matching
 * activity. Rows stay hidden if the request fails or returns nothing.
 */
package cn.dorsavex.app.student.ui.activity.item_subject;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.CategoryBean;
import cn.dorsavex.app.student.comkey.EnumCategraySubType;
import cn.dorsavex.app.student.ui.base.BaseActivity;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

import java.util.ArrayList;
import java.util.List;

public class ExpandChineseActivity extends BaseActivity implements ApiContract.View {

  @BindView(R.id.p_header)
  XHeader header;
  @BindView(R.id.sc_text)
  LinearLayout scText;
  @BindView(R.id.sc_chinese)
  LinearLayout scChinese;
  @BindView(R.id.sc_magazine)
  LinearLayout scMagazine;

  private List<CategoryBean> categoryBeenList=new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_chinese_expand);
    ButterKnife.bind(this);

    // Rows start hidden so that only sub-types returned by the category request become visible.
    scText.setVisibility(View.GONE);
    scChinese.setVisibility(View.GONE);
    scMagazine.setVisibility(View.GONE);

    new ApiPresenter(this).getCategory("80");

  }


  /**
   * scChinese opens SubjectEnglishFragmentActivity with param1 set to the ancient Chinese sub-type
   * value; the other two rows open their activities with no extras.
   */
  @OnClick({R.id.sc_text, R.id.sc_chinese, R.id.sc_magazine})
  public void onClick(View view) {
    Bundle bundle;
    switch (view.getId()) {
      case R.id.sc_text:
        openActivity(SubChnTextFragmentActivity.class, null);
        break;
      case R.id.sc_chinese:
        bundle = new Bundle();
        bundle.putString("param1", EnumCategraySubType.ANCIENT_CHINESE.getValue());
        openActivity(SubjectEnglishFragmentActivity.class, bundle);
        break;
      case R.id.sc_magazine:
        openActivity(SubChnMagazineFragmentActivity.class, null);
        break;
      default:
        break;
    }
  }

  @Override
  public void start(String url) {
    showProgress();
  }

  /**
   * Any other URL is ignored. Each item is matched on sub-type: "37" shows scChinese, "38" shows
   * scText and "39" shows scMagazine. Unknown or repeated sub-types change nothing further, and a
   * null list leaves all rows hidden.
   */
  @Override
  public void success(String url, Object entity) {
    dismissDialog();
    switch (url) {
      case "appapi/student/catlogarticle/category":
        categoryBeenList = (List<CategoryBean>) entity;
        if (categoryBeenList != null) {
          for (int i = 0; i < categoryBeenList.size(); i++) {
            switch (categoryBeenList.get(i).getSubType()) {
              case "37":
                scChinese.setVisibility(View.VISIBLE);
                break;
              case "38":
                scText.setVisibility(View.VISIBLE);
                break;
              case "39":
                scMagazine.setVisibility(View.VISIBLE);
                break;
              default:
                break;
            }
          }
        }
        break;
    }
  }

  /**
   * Only closes the progress dialog; the rows stay hidden.
   */
  @Override
  public void error(String url, ApiException e) {
    dismissDialog();

  }

  @Override
  public void completed(String url) {

  }
}

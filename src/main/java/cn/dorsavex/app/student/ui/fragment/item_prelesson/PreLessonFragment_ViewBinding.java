/*
 * Implements ButterKnife's Unbinder for PreLessonFragment. The constructor finds the three
 * required views under the given root and assigns them to the fragment's fields, and unbind()
 * clears those fields.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.whdxbase.view.widget.NoScrollViewPager;

import com.whdxbase.view.indicator.ScrollIndicatorView;

public class PreLessonFragment_ViewBinding implements Unbinder {
  private PreLessonFragment target;

  @UiThread
  public PreLessonFragment_ViewBinding(PreLessonFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the view is missing or of another type, and the quoted field
    // name is used in its error message.
    target.pHeader = Utils.findRequiredViewAsType(source, R.id.p_header, "field 'pHeader'", XHeader.class);
    target.topQuestionsIndicator = Utils.findRequiredViewAsType(source, R.id.top_questions_indicator, "field 'topQuestionsIndicator'", ScrollIndicatorView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreLessonFragment target = this.target;
    // Because target is set to null first, a second unbind() call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pHeader = null;
    target.topQuestionsIndicator = null;
    target.viewpager = null;
  }
}

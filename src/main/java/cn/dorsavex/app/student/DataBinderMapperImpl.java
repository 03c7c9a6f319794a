/*
 * Maps this module's layout resource ids and tag strings to generated binding classes for the data
 * binding runtime. A layout id is first turned into a local number through a lookup table. A view
 * whose tag matches the expected string then gets its binding built, and a layout id not in the
 * table returns null. collectDependencies lists the mappers of other modules, and two nested
 * tables translate tags to layout ids and variable ids to names.
 */
package cn.dorsavex.app.student;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.dorsavex.app.student.databinding.ActivityScreenshotInteractionLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray returns 0 for a missing key, so 0 means the
   * layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYSCREENSHOTINTERACTIONLAYOUT = 1;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(cn.dorsavex.app.student.R.layout.activity_screenshot_interaction_layout, LAYOUT_ACTIVITYSCREENSHOTINTERACTIONLAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYSCREENSHOTINTERACTIONLAYOUT: {
          // Only the exact tag with the _0 suffix is accepted; any other non-null tag throws
          // instead of returning null.
          if("layout/activity_screenshot_interaction_layout_0".equals(tag)) {
            return new ActivityScreenshotInteractionLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_screenshot_interaction_layout is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from several root views, so a known id with a tagged first view
      // still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown and null tags both give 0, the same not-found value the table lookup above uses.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids match the BR constants; an id with no entry yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.dorsavex.platform.library.base.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes are initialized on first use, so each table is built only when its
   * lookup is first called.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "answerMsg");
      sKeys.put(2, "activityFileUrl");
      sKeys.put(3, "visibility");
      sKeys.put(4, "vm");
      sKeys.put(5, "activityName");
      sKeys.put(6, "studentAnswer");
      sKeys.put(7, "teacherFileUrl");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/activity_screenshot_interaction_layout_0", cn.dorsavex.app.student.R.layout.activity_screenshot_interaction_layout);
    }
  }
}

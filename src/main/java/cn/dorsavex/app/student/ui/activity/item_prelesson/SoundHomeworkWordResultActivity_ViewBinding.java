/*
 * Connects the single header field to its view by id and clears it on unbind. The one-argument
 * constructor searches the decor view, so the content view must be set first, and a second unbind
 * throws IllegalStateException.
 */
package cn.dorsavex.app.student.ui.activity.item_prelesson;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class SoundHomeworkWordResultActivity_ViewBinding implements Unbinder {
   private SoundHomeworkWordResultActivity target;

   @UiThread
   public SoundHomeworkWordResultActivity_ViewBinding(SoundHomeworkWordResultActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public SoundHomeworkWordResultActivity_ViewBinding(SoundHomeworkWordResultActivity target, View source) {
      this.target = target;

      // Fails if R.id.xh_header is missing or is not an XHeader.
      target.xhHeader = Utils.findRequiredViewAsType(source, R.id.xh_header, "field 'xhHeader'", XHeader.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SoundHomeworkWordResultActivity target = this.target;
      if (target == null)
         throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.xhHeader = null;
   }
}

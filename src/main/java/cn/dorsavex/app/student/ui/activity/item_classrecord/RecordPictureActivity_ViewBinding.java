/*
 * Looks up RecordPictureActivity's header and image view and stores them in its fields. There are
 * no click bindings, so this class keeps no views of its own. unbind nulls both fields and throws
 * if it is called a second time.
 */
package cn.dorsavex.app.student.ui.activity.item_classrecord;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class RecordPictureActivity_ViewBinding implements Unbinder {
    private RecordPictureActivity target;

    @UiThread
    public RecordPictureActivity_ViewBinding(RecordPictureActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecordPictureActivity_ViewBinding(RecordPictureActivity target, View source) {
        this.target = target;

        // Both lookups throw IllegalStateException when the id is missing or the view has another
        // type.
        target.xHeader = Utils.findRequiredViewAsType(source, R.id.XHeader, "field 'xHeader'", XHeader.class);
        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RecordPictureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.xHeader = null;
        target.imageView = null;
    }
}

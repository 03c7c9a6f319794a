package cn.dorsavex.app.student.ui.view.wheel;

/** Told when the current item of a {@link MyWheelView} changes. */
public interface MyOnWheelChangedListener {
    void onChanged(MyWheelView wheel, int oldValue, int newValue);
}

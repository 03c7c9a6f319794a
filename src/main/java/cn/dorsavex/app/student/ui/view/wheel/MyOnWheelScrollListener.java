package cn.dorsavex.app.student.ui.view.wheel;

/** Told when a {@link MyWheelView} starts and stops scrolling (after it has settled on an item). */
public interface MyOnWheelScrollListener {
    void onScrollingStarted(MyWheelView wheel);

    void onScrollingFinished(MyWheelView wheel);
}

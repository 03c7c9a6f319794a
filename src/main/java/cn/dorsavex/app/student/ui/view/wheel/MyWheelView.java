/*
 * Vertical picker that draws the adapter's item views itself on its canvas rather than attaching
 * them. Its position is currentItem plus scrollingOffset in pixels. Drags, flings and settle
 * animations all move it through doScroll, which turns whole item heights of offset into steps of
 * currentItem and notifies changing listeners. The gesture detector feeds drags to doScroll
 * directly and flings into the Scroller; computeScroll passes the scroller's deltas to doScroll.
 * Once the scroller stops, justify animates to the nearest whole item and, with no distance left,
 * zeroes the offset and fires scrolling finished. The row height is measured from the current
 * item's view and cached until onMeasure or a data change clears it.
 */
package cn.dorsavex.app.student.ui.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: shows visibleItems rows of the adapter's views around the current item,
 * scrolls with drags and flings and always settles on a whole item, which becomes the current one.
 * Changing listeners hear each change of the current item; scrolling listeners hear when a
 * scroll starts and when it has settled.
 */
public class MyWheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    /**
     * The data observer is registered on this adapter; setting a new adapter moves the
     * registration.
     */
    private AbstractWheelAdapter viewAdapter;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    /**
     * Index of the centred row; setCurrentItem, doScroll and resetItems keep it inside the items.
     */
    private int currentItem;
    /** Offset of the drawing from the current item, in pixels; |offset| stays below itemHeight. */
    private float scrollingOffset;
    /**
     * Cached pixel height of one row; 0 means not measured yet, and getItemHeight fills it on
     * demand.
     */
    private int itemHeight;
    /**
     * True between startScrolling and finishScrolling, so listeners hear one start and one finish
     * per scroll however many moves it has.
     */
    private boolean scrolling;

    private final List<MyOnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<MyOnWheelScrollListener> scrollingListeners = new ArrayList<>();

    private final GestureDetector gestureDetector;
    private final Scroller scroller;
    /**
     * Scroller position at the previous frame; each scroller run starts at 0, so this is reset
     * before it.
     */
    private int lastScrollY;
    private final Paint linePaint = new Paint();
    /** Parent handed to the adapter; item views are drawn by this view, never attached. */
    private final FrameLayout itemParent;
    /**
     * Views by index, handed back to the adapter as the cached view; cleared on data changes.
     */
    private final SparseArray<View> itemViews = new SparseArray<>();
    /**
     * One filler view shared by every row outside the items.
     */
    private View emptyView;

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Any data change drops cached views and row height and re-measures.
            resetItems();
        }

        @Override
        public void onInvalidated() {
            resetItems();
        }
    };

    public MyWheelView(Context context) {
        this(context, null);
    }

    public MyWheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyWheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemParent = new FrameLayout(context);
        scroller = new Scroller(context);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, dp(1)));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops a running fling or settle so the finger takes over.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                startScrolling();
                // distanceY is positive when the finger moves up, which grows the offset and shows
                // later items.
                doScroll(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                startScrolling();
                lastScrollY = 0;
                // Velocity is negated so an upward fling moves toward later items. The limits are
                // wide, so the scroller does not stop at the wheel's ends; computeScroll stops it
                // there.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                postInvalidateOnAnimation();
                return true;
            }
        });
    }

    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    // ------------------------------------------------------------------ public API

    public void setViewAdapter(AbstractWheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        resetItems();
    }

    public AbstractWheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setVisibleItems(int count) {
        // At least one row; a new layout is needed because the measured height is rows times item
        // height.
        visibleItems = Math.max(1, count);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes index the current item (clamped to the items); listeners hear the change. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // Jumps without animation: an index of 12 with 10 items becomes 9, any fling stops and the
        // offset is cleared; listeners hear only a real change.
        index = Math.max(0, Math.min(count - 1, index));
        scroller.forceFinished(true);
        scrollingOffset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(MyOnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(MyOnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    // ------------------------------------------------------------------ scrolling

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void resetItems() {
        itemViews.clear();
        emptyView = null;
        itemHeight = 0;
        int count = itemsCount();
        // When the items shrink below the current index, the last item becomes current and
        // listeners hear it.
        if (count > 0 && currentItem >= count) {
            int old = currentItem;
            currentItem = count - 1;
            notifyChanged(old, currentItem);
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (MyOnWheelChangedListener l : new ArrayList<>(changingListeners)) {
            l.onChanged(this, oldValue, newValue);
        }
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (MyOnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (scrolling) {
            scrolling = false;
            for (MyOnWheelScrollListener l : new ArrayList<>(scrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }

    /** Moves the wheel by delta pixels (positive shows later items), stepping the current item. */
    private void doScroll(float delta) {
        int count = itemsCount();
        int h = getItemHeight();
        if (count == 0 || h == 0) {
            return;
        }
        scrollingOffset += delta;
        // The cast truncates toward zero, so only whole items step: with h 40 and offset 95 the
        // item advances 2 and 15 px remain. At the ends the target is clamped and the unused
        // offset stays, then is limited below.
        int steps = (int) (scrollingOffset / h);
        if (steps != 0) {
            int target = Math.max(0, Math.min(count - 1, currentItem + steps));
            int moved = target - currentItem;
            scrollingOffset -= moved * h;
            if (moved != 0) {
                int old = currentItem;
                currentItem = target;
                notifyChanged(old, currentItem);
            }
        }
        // no further than half an item past either end
        if (currentItem == 0 && scrollingOffset < -h / 2f) {
            scrollingOffset = -h / 2f;
        }
        if (currentItem == count - 1 && scrollingOffset > h / 2f) {
            scrollingOffset = h / 2f;
        }
        invalidate();
    }

    /** Settles on the nearest whole item. */
    private void justify() {
        int h = getItemHeight();
        int count = itemsCount();
        int distance;
        // Past half an item the wheel finishes into the neighbour, otherwise it returns: h 40,
        // offset 25 with a later item gives 15 forward; offset -10 gives 10 back; on the last item
        // offset 20 gives -20.
        if (scrollingOffset > h / 2f && currentItem < count - 1) {
            distance = Math.round(h - scrollingOffset);
        } else if (scrollingOffset < -h / 2f && currentItem > 0) {
            distance = Math.round(-h - scrollingOffset);
        } else {
            distance = Math.round(-scrollingOffset);
        }
        if (distance != 0) {
            lastScrollY = 0;
            // A 200 ms scroll from 0, driven frame by frame by computeScroll.
            scroller.startScroll(0, 0, 0, distance, 200);
            postInvalidateOnAnimation();
        } else {
            // Already aligned, so the scroll ends here and scrolling listeners hear finished.
            scrollingOffset = 0;
            invalidate();
            finishScrolling();
        }
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Scroller positions count from its start; only the change since the last frame is
            // passed to doScroll.
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            int count = itemsCount();
            // doScroll caps the offset at half an item past either end; once a fling reaches that
            // cap it is stopped so justify can pull the wheel back.
            boolean atEnd = (currentItem == 0 && scrollingOffset <= -getItemHeight() / 2f)
                    || (currentItem == count - 1 && scrollingOffset >= getItemHeight() / 2f);
            if (atEnd) {
                scroller.forceFinished(true);
            }
            // A finished fling leads to justify; when justify's own animation ends this runs
            // again, now finds no distance and finishes scrolling.
            if (scroller.isFinished()) {
                justify();
            } else {
                postInvalidateOnAnimation();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        // Keeps a scrolling parent from taking the gesture away from the wheel.
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // Only when no fling is running; a fling started on this up is settled later through
        // computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            if (action == MotionEvent.ACTION_UP && !scrolling) {
                // a tap on a row above or below the centre selects that row
                int h = getItemHeight();
                if (h > 0) {
                    // Rows count from the centre slot: view height 200 and h 40 put it at 80..120,
                    // so a tap at y 150 gives +1 and at y 30 gives -2; setCurrentItem clamps the
                    // result.
                    int rows = (int) Math.floor((event.getY() - (getHeight() - h) / 2f) / h);
                    if (rows != 0) {
                        setCurrentItem(currentItem + rows);
                    }
                }
            } else {
                // A drag ended or a gesture was cancelled: settle on the nearest item.
                justify();
            }
        }
        return handled;
    }

    // ------------------------------------------------------------------ measuring and drawing

    private View itemView(int index) {
        if (viewAdapter == null) {
            return null;
        }
        // Rows outside the items use the filler view, created once from the adapter when first
        // needed.
        int count = viewAdapter.getItemsCount();
        if (index < 0 || index >= count) {
            if (emptyView == null) {
                emptyView = withParams(viewAdapter.getEmptyItem(null, itemParent));
            }
            return emptyView;
        }
        View cached = itemViews.get(index);
        // The cached view is offered for reuse; whatever the adapter returns replaces it in the
        // cache.
        View view = withParams(viewAdapter.getItem(index, cached, itemParent));
        if (view != null) {
            itemViews.put(index, view);
        }
        return view;
    }

    /** Item views are never attached, so they get layout params here (a TextView needs them to relayout). */
    private static View withParams(View view) {
        if (view != null && view.getLayoutParams() == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    private void measureItem(View view, int width) {
        // Exact width and unspecified height, so the view reports its natural height.
        int widthSpec = MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
        // Layout is done here because the views are never attached; drawing uses these bounds.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    private int getItemHeight() {
        if (itemHeight != 0) {
            return itemHeight;
        }
        // The height comes from the current item's view alone and serves for every row; 40 dp is
        // used when there are no items or the view reports no height.
        View first = itemsCount() > 0 ? itemView(currentItem) : null;
        if (first != null) {
            // Before the first layout the width is 0, so the screen width is used.
            measureItem(first, getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels);
            itemHeight = first.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            itemHeight = dp(40);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getResources().getDisplayMetrics().widthPixels;
        }
        // Cleared so each pass re-measures the row: 5 rows of 40 px with no padding want 200 px,
        // which resolveSize fits to the parent's limits.
        itemHeight = 0;
        int wanted = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsCount() == 0) {
            return;
        }
        int h = getItemHeight();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        float centerTop = (getHeight() - h) / 2f;
        // One extra row on each side is drawn so rows sliding in during a scroll already show:
        // with 5 rows, current-3 to current+3.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view = itemView(i);
            if (view == null) {
                continue;
            }
            measureItem(view, width);
            // Row slot is the centre slot moved by whole rows and the scroll offset; a view of
            // another height is centred in its slot.
            float top = centerTop + (i - currentItem) * h - scrollingOffset
                    + (h - view.getMeasuredHeight()) / 2f;
            float distance = Math.abs(top + view.getMeasuredHeight() / 2f - getHeight() / 2f);
            // Rows fade with distance from the centre down to 0.25; the +1 keeps the divisor above
            // zero.
            float alpha = Math.max(0.25f, 1f - distance / (getHeight() / 2f + 1));
            int save = canvas.save();
            // Clipping to the padded area keeps partly scrolled rows off the padding.
            canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.translate(getPaddingLeft(), top);
            view.setAlpha(alpha);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
        // The two lines mark the top and bottom of the centre row.
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, linePaint);
    }
}

/*
 * Text view whose constructor reads four side drawables and one shared width and height from XML
 * attributes. It attaches them as compound drawables at that explicit size instead of each image's
 * own size. The one- and two-argument constructors chain into the three-argument one, so this
 * parsing runs whichever constructor is used.
 */
package cn.dorsavex.platform.library.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import cn.dorsavex.platform.library.widget.R;

public class DrawableTextView extends AppCompatTextView {
    /**
     * Class constructor taking only a context. Use this constructor to create
     * {@link DrawableTextView} objects from your own code.
     *
     * @param context
     */
    public DrawableTextView(Context context) {
        this(context, null);
    }


    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     */
    public DrawableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构造方法
     *
     * @param context
     * @param attrs
     * @param defStyleAttr
     */
    public DrawableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only attributes actually present are visited through getIndex, so an unset side stays
        // null and an unset width or height stays 0.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DrawableTextView);
        int count = ta.getIndexCount();
        int attr;
        Drawable drawableRight = null, drawableLeft = null, drawableTop = null, drawableBottom = null;
        int width = 0, height = 0;
        for (int i = 0; i < count; i++) {
            attr = ta.getIndex(i);
            if (attr == R.styleable.DrawableTextView_drawableRight) {
                drawableRight = ta.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_drawableLeft) {
                drawableLeft = ta.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_drawableTop) {
                drawableTop = ta.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_drawableBottom) {
                drawableBottom = ta.getDrawable(attr);
            } else if (attr == R.styleable.DrawableTextView_drawableWidth) {
                width = ta.getDimensionPixelSize(attr, 0);
            } else if (attr == R.styleable.DrawableTextView_drawableHeight) {
                height = ta.getDimensionPixelSize(attr, 0);
            }
        }
        // Recycling here is fine because every drawable and dimension has already been copied out
        // of the array.
        ta.recycle();
        // All four sides get the same bounds; if drawableWidth or drawableHeight is missing, that
        // dimension is 0 px, so the drawable takes no room and does not show.
        if (drawableLeft != null) {
            drawableLeft.setBounds(0, 0, width, height);
        }
        if (drawableRight != null) {
            drawableRight.setBounds(0, 0, width, height);
        }
        if (drawableTop != null) {
            drawableTop.setBounds(0, 0, width, height);
        }
        if (drawableBottom != null) {
            drawableBottom.setBounds(0, 0, width, height);
        }
        // setCompoundDrawables keeps the bounds set above, unlike the intrinsic-bounds variant;
        // null sides are left empty.
        setCompoundDrawables(drawableLeft, drawableTop, drawableRight, drawableBottom);
    }

}

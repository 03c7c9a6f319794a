/*
 * Builds a title bar as a FrameLayout holding one RelativeLayout, which holds three horizontal
 * LinearLayouts: navigation pinned left, menu pinned right and title centered. The three-argument
 * constructor creates these containers and reads the TitleBar styled attributes. It then fills one
 * of two modes. Left big-title mode puts bold title text in the navigation container and shows no
 * back button. Normal mode shows a custom title layout or centered HTML-parsed title text, plus a
 * back button that calls onBackPressed on the hosting Activity. Setters and addActionMenu change
 * child views, then post resetTitleContainerMargin, which widens the title's side margins to keep
 * it centered between the side containers.
 */
package cn.dorsavex.platform.library.widget.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.widget.ImageViewCompat;
import androidx.core.widget.TextViewCompat;

import cn.dorsavex.platform.library.widget.R;

public class TitleBar extends FrameLayout {

    /**
     * onLayout throws once the bar has more than this many direct children; the constructor itself
     * adds only the RelativeLayout wrapper.
     */
    private static final int CHILDREN_COUNT = 3;

    //各控件ID
    private static final int NAV_CONTAINER_ID = generateViewId();
    /**
     * IDs from generateViewId are created once per process and shared by every TitleBar instance.
     */
    private static final int TITLE_CONTAINER_ID = generateViewId();
    private static final int MENU_CONTAINER_ID = generateViewId();

    /**
     * Single direct child of this FrameLayout; every nav, title and menu view lives inside it, and
     * its height is the configured bar height.
     */
    private final RelativeLayout mTitleBarContainer;
    private LinearLayout mNavContainer;
    private LinearLayout mTitleContainer;
    private LinearLayout mMenuContainer;

    /**
     * Pixel sizes are read during field initialization, which runs after super() but before the
     * constructor body, so addTitleContainer and the attribute defaults can already use them.
     */
    private final int DP_48 = getResources().getDimensionPixelSize(R.dimen.dp_48);
    private final int DP_16 = getResources().getDimensionPixelSize(R.dimen.dp_16);
    private final int DP_22 = getResources().getDimensionPixelSize(R.dimen.dp_22);

    private TextView mTitleTextView;
    private View mTitleLayout;
    private ImageButton mNavButtonView;
    private CharSequence mTitleText;
    /**
     * Style resources for text views created later; 0 means no text appearance is applied and the
     * built-in size and bold face remain.
     */
    private final int mTitleTextAppearance;
    private final int mMenuButtonTextAppearance;
    private final Drawable mTitleDrawableRight;

    /**
     * Fixed in the constructor: true sends the title into the left container and turns
     * setTitleText, addTitleLayout, addTitleView and both setNavIcon overloads into no-ops, while
     * false makes setLeftTitleText a no-op.
     */
    private final boolean mLeftBigTitleMode;
    /**
     * Color from android:background, or 0 when the attribute is absent; setTitleBarBottomBgColor
     * treats 0 as not set.
     */
    private final int mBackgroundColor;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        // TitleBarDefaultStyle as the default style attribute lets a theme supply TitleBar
        // attributes that the layout XML leaves out.
        this(context, attrs, R.attr.TitleBarDefaultStyle);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The wrapper must exist before the add*Container calls, which put their containers into
        // it. The menu container is added first and the title container last, so the
        // RelativeLayout draws the title container above the other two.
        this.mTitleBarContainer = new RelativeLayout(context);
        //设置Title容器
        addMenuContainer();
        addNavContainer();
        addTitleContainer();

        // 解析出自定义属性
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs,
                R.styleable.TitleBar, defStyleAttr, 0);
        int height = DP_48;
        CharSequence title;
        boolean showNav;
        boolean isUseBottomBgColor;
        try {
            height = typedArray.getDimensionPixelSize(
                    R.styleable.TitleBar_tbTitleBarHeight, DP_48);
            // The mode flag is assigned before setLeftTitleText and the other setters below run,
            // since each of them checks it first.
            mLeftBigTitleMode = typedArray.getBoolean(R.styleable.TitleBar_tbLeftBigTitleMode, false);
            //获取标题文本外观
            mTitleTextAppearance = typedArray.getResourceId(R.styleable.TitleBar_tbTitleTextAppearance, 0);
            //获取菜单按钮文本外观
            mMenuButtonTextAppearance = typedArray.getResourceId(R.styleable.TitleBar_tbMenuButtonTextAppearance, 0);
            //获取标题右侧图标
            mTitleDrawableRight = typedArray.getDrawable(R.styleable.TitleBar_tbTitleDrawableRight);

            //获取标题布局的ID，默认0
            int titleLayoutId = typedArray.getResourceId(R.styleable.TitleBar_tbTitleLayout, 0);
            //获取是否使用标题栏背景色
            isUseBottomBgColor = typedArray.getBoolean(R.styleable.TitleBar_tbIsUseTitleBarBottomBgColor, false);
            //获取背景颜色
            mBackgroundColor = typedArray.getColor(R.styleable.TitleBar_android_background, 0);
            // 获取title
            title = typedArray.getText(R.styleable.TitleBar_tbTitleText);
            // 是否显示返回键
            showNav = typedArray.getBoolean(R.styleable.TitleBar_tbShowNavIcon, true);

            //如使用大标题模式，则不显示其他部分；否则优先使用标题布局，没有标题布局时显示标题文本
            if (mLeftBigTitleMode) {
                // In big-title mode only the title text is used; tbTitleLayout, tbShowNavIcon and
                // tbNavIcon are not read.
                setLeftTitleText(title);
            } else {
                if (titleLayoutId != 0) {
                    //设置标题布局 （标题显示布局）
                    addTitleLayout(titleLayoutId);
                }
                // A custom title layout takes priority: the attribute text is shown only when
                // tbTitleLayout is absent and the text is non-empty.
                if (!TextUtils.isEmpty(title) && titleLayoutId == 0) {
                    //显示标题文本
                    setTitleText(title);
                }
                if (showNav) {
                    //未指定返回图标时使用默认图标
                    Drawable navIconDrawable = typedArray.getDrawable(R.styleable.TitleBar_tbNavIcon);
                    if (navIconDrawable == null) {
                        // Fallback back arrow when tbNavIcon is not set.
                        navIconDrawable = getResources().getDrawable(R.drawable.library_widget_ic_nav_black);
                    }
                    setNavIcon(navIconDrawable);
                }
            }
        } finally {
            // Recycled in finally so the array is returned even if an attribute getter throws.
            typedArray.recycle();
        }
        //设置视图背景
        setTitleBarBottomBgColor(isUseBottomBgColor);
        // After the background is applied from the already-copied mBackgroundColor, the wrapper
        // gets the configured height. The TitleBar itself switches to WRAP_CONTENT when attached,
        // so this value sets the bar's height.
        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
        addView(mTitleBarContainer, layoutParams);
    }

    /**
     * 添加左部的导航容器
     */
    private void addNavContainer() {
        mNavContainer = new LinearLayout(getContext());
        mNavContainer.setId(NAV_CONTAINER_ID);
        // Spans the full bar height and has no margins, so the back button's own padding provides
        // the left inset.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = layoutParams.rightMargin = 0;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mTitleBarContainer.addView(mNavContainer, layoutParams);
    }


    /**
     * 添加中部的的标题容器
     */
    private void addTitleContainer() {
        mTitleContainer = new LinearLayout(getContext());
        mTitleContainer.setId(TITLE_CONTAINER_ID);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Centers the custom layout or title text inside the container; the DP_16 side margins set
        // below are later replaced by resetTitleContainerMargin.
        mTitleContainer.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = layoutParams.rightMargin = DP_16;
        // CENTER_IN_PARENT centers on the whole bar, not on the gap between the side containers,
        // which is why the margins are later widened equally on both sides.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        mTitleBarContainer.addView(mTitleContainer, layoutParams);
    }

    /**
     * 添加右部的menu布局容器
     */
    private void addMenuContainer() {
        mMenuContainer = new LinearLayout(getContext());
        mMenuContainer.setId(MENU_CONTAINER_ID);
        mMenuContainer.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        layoutParams.leftMargin = layoutParams.rightMargin = 0;
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mTitleBarContainer.addView(mMenuContainer, layoutParams);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        //重设置布局参
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Replaces whatever height the parent gave the bar, so the bar wraps the RelativeLayout
        // whose height came from tbTitleBarHeight.
        layoutParams.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Views added straight to the bar are rejected at the next layout pass once the count
        // exceeds CHILDREN_COUNT; content goes into the containers through the public methods.
        if (getChildCount() > CHILDREN_COUNT) {
            throw new IllegalStateException("不允许添加子布局");
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Inflates the layout without a parent and replaces everything in the title container, title
     * text view included; mTitleTextView keeps its reference, so a later setTitleText re-adds it.
     * A layoutId of 0 changes nothing but still schedules the margin update.
     */
    public void addTitleLayout(final int layoutId) {
        if (mLeftBigTitleMode) {
            return;
        }
        if (layoutId != 0) {
            View titleLayout = View.inflate(getContext(), layoutId, null);
            mTitleContainer.removeAllViews();
            mTitleContainer.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTitleLayout = titleLayout;
        }
        // Posted rather than called directly, since getMeasuredWidth reflects the last measure
        // pass, not views just added.
        post(new Runnable() {
            @Override
            public void run() {
                resetTitleContainerMargin();
            }
        });
    }

    public void addTitleView(View view) {
        if (mLeftBigTitleMode) {
            return;
        }
        // A null view leaves the current title content in place but still schedules the margin
        // update.
        if (view != null) {
            mTitleContainer.removeAllViews();
            mTitleContainer.addView(view, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            mTitleLayout = view;
        }
        post(new Runnable() {
            @Override
            public void run() {
                resetTitleContainerMargin();
            }
        });
    }

    public void setTitleText(CharSequence titleText) {
        if (mLeftBigTitleMode) {
            return;
        }
        CharSequence formatTitle = null;
        // Strings are parsed as legacy-mode HTML, while other CharSequences such as a Spanned are
        // shown as given.
        if (titleText instanceof String) {
            formatTitle = getHtml((String) titleText);
        } else {
            formatTitle = titleText;
        }
        if (!TextUtils.isEmpty(formatTitle)) {
            // The view is built once and reused. The TitleBarTitleTextStyle style is applied
            // first, then the fixed 18dp bold single-line settings. A text appearance, if set,
            // comes last and can override the size and typeface.
            if (mTitleTextView == null) {
                mTitleTextView = new AppCompatTextView(getContext(), null, R.attr.TitleBarTitleTextStyle);
                mTitleTextView.setSingleLine();
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_18));
                mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTitleTextView.setGravity(Gravity.CENTER);
                if (mTitleTextAppearance != 0) {
                    TextViewCompat.setTextAppearance(mTitleTextView, mTitleTextAppearance);
                }
                if (mTitleDrawableRight != null) {
                    // Integer division: if DP_16 is 48 px the gap between text and icon is 16 px;
                    // the icon keeps its intrinsic size.
                    mTitleTextView.setCompoundDrawablePadding(DP_16 / 3);
                    mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mTitleDrawableRight, null);
                }
            }
            // Adds the view only when it is not already in the title container, which covers first
            // use and the case where addTitleLayout or addTitleView removed it.
            if (mTitleTextView.getParent() != mTitleContainer) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                mTitleContainer.addView(mTitleTextView, layoutParams);
            }
        } else {
            // Empty or null text detaches and drops the view, so the next non-empty call builds a
            // new one; mTitleText still records the empty value.
            if (mTitleTextView != null) {
                mTitleContainer.removeView(mTitleTextView);
                mTitleTextView = null;
            }
        }
        if (mTitleTextView != null) {
            mTitleTextView.setText(formatTitle);
        }
        mTitleText = formatTitle;
    }


    /**
     * Same flow as setTitleText for big-title mode: 22dp left-gravity text with DP_16 left
     * padding, placed in the nav container at the bar's left edge.
     */
    public void setLeftTitleText(CharSequence titleText) {
        if (!mLeftBigTitleMode) {
            return;
        }
        CharSequence formatTitle = null;
        if (titleText instanceof String) {
            formatTitle = getHtml((String) titleText);
        } else {
            formatTitle = titleText;
        }
        if (!TextUtils.isEmpty(formatTitle)) {
            if (mTitleTextView == null) {
                mTitleTextView = new AppCompatTextView(getContext(), null, R.attr.TitleBarTitleTextStyle);
                mTitleTextView.setSingleLine();
                mTitleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.dp_22));
                mTitleTextView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mTitleTextView.setEllipsize(TextUtils.TruncateAt.END);
                mTitleTextView.setGravity(Gravity.LEFT);
                // Here the appearance is applied only for a positive resource ID.
                if (mTitleTextAppearance > 0) {
                    TextViewCompat.setTextAppearance(mTitleTextView, mTitleTextAppearance);
                }
                if (mTitleDrawableRight != null) {
                    mTitleTextView.setCompoundDrawablePadding(DP_16 / 3);
                    mTitleTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, mTitleDrawableRight, null);
                }
                mTitleTextView.setPadding(DP_16, 0, 0, 0);
            }
            if (mTitleTextView.getParent() != mNavContainer) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                mNavContainer.addView(mTitleTextView, layoutParams);
            }
        } else {
            if (mTitleTextView != null) {
                mNavContainer.removeView(mTitleTextView);
                mTitleTextView = null;
            }
        }
        if (mTitleTextView != null) {
            mTitleTextView.setText(formatTitle);
        }
        mTitleText = formatTitle;
    }

    private CharSequence getHtml(String source) {
        // Legacy mode returns a Spanned that keeps supported tags such as bold as styling spans.
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * The drawable must be a BitmapDrawable; its bitmap is rescaled with filtering to a DP_22
     * square, so every source size ends up the same. Null removes and drops the button, and a
     * later non-null call creates a new button with the default back listener again.
     */
    public void setNavIcon(Drawable drawable) {
        if (mLeftBigTitleMode) {
            return;
        }
        if (drawable != null) {
            final Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            final int width = DP_22;
            final int height = DP_22;
            drawable = new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(bitmap, width, height, true));
            if (mNavButtonView == null) {
                mNavButtonView = new AppCompatImageButton(getContext(), null, R.attr.TitleBarNavButtonStyle);
                // With 48, 22 and 16 dp this gives 16 left, 13 top and bottom and 10 right, so the
                // 22dp icon sits in a 48 by 48 dp touch area.
                mNavButtonView.setPadding(DP_16, (DP_48 - DP_22) / 2, DP_48 - DP_22 - DP_16, (DP_48 - DP_22) / 2);
                // The default action treats the context as an Activity;
                // setOnNavButtonClickListener replaces it.
                mNavButtonView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Activity) getContext()).onBackPressed();
                    }
                });
            }
            if (mNavButtonView.getParent() != mNavContainer) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                layoutParams.gravity = Gravity.CENTER;
                mNavContainer.addView(mNavButtonView, layoutParams);
            }
        } else {
            if (mNavButtonView != null) {
                mNavContainer.removeView(mNavButtonView);
                mNavButtonView = null;
            }
        }
        if (mNavButtonView != null) {
            mNavButtonView.setImageDrawable(drawable);
        }
        post(new Runnable() {
            @Override
            public void run() {
                resetTitleContainerMargin();
            }
        });
    }

    public void setNavIcon(@DrawableRes int drawableId) {
        if (mLeftBigTitleMode) {
            return;
        }
        // The resource is loaded with no theme and passed to the Drawable overload, so it must
        // resolve to a BitmapDrawable.
        setNavIcon(ResourcesCompat.getDrawable(getResources(), drawableId, null));
    }

    /**
     * Items are appended left to right inside the right-pinned container, each with a DP_16 right
     * margin. The returned view lets callers change text or visibility later. The menu text
     * appearance is applied only for a positive resource ID.
     */
    public TextView addActionMenu(@NonNull CharSequence menuText, @NonNull View.OnClickListener onClickListener) {
        TextView tv = new AppCompatTextView(getContext(), null, R.attr.TitleBarMenuButtonStyle);
        tv.setSingleLine();
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setGravity(Gravity.CENTER);
        if (mMenuButtonTextAppearance > 0) {
            TextViewCompat.setTextAppearance(tv, mMenuButtonTextAppearance);
        }
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        layoutParams.rightMargin = DP_16;
        mMenuContainer.addView(tv, layoutParams);
        tv.setText(menuText);
        tv.setOnClickListener(onClickListener);
        post(new Runnable() {
            @Override
            public void run() {
                resetTitleContainerMargin();
            }
        });
        return tv;
    }

    /**
     * No style attribute or text appearance is applied here. adjustViewBounds keeps the image's
     * aspect ratio, and a null listener leaves the view not clickable.
     */
    public ImageView addActionMenu(@DrawableRes int drawableId, @Nullable View.OnClickListener onClickListener) {
        ImageView iv = new ImageView(getContext());
        iv.setImageResource(drawableId);
        iv.setAdjustViewBounds(true);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.END;
        layoutParams.rightMargin = DP_16;
        mMenuContainer.addView(iv, layoutParams);
        iv.setOnClickListener(onClickListener);
        post(new Runnable() {
            @Override
            public void run() {
                resetTitleContainerMargin();
            }
        });
        return iv;
    }

    /**
     * Reaches only a button that already exists, so call it after the nav icon is set; it replaces
     * the default onBackPressed listener.
     */
    public void setOnNavButtonClickListener(OnClickListener onClickListener) {
        if (mNavButtonView != null) {
            mNavButtonView.setOnClickListener(onClickListener);
        }
    }

    /**
     * The listener sits on the whole title container, so it covers a custom title layout as well
     * as centered text. In big-title mode the text lives in the nav container and is not covered.
     */
    public void setOnTitleClickListener(OnClickListener onClickListener) {
        if (mTitleContainer != null) {
            mTitleContainer.setOnClickListener(onClickListener);
        }
    }

    /**
     * Returns the value after HTML parsing, not the raw argument; null before any title is set.
     */
    public CharSequence getTitleText() {
        return mTitleText;
    }

    public TextView getTitleTextView() {
        return mTitleTextView;
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
    }

    /**
     * 设置返回键图标颜色
     *
     * @param tintColor
     */
    public void setNavIconTintColor(@ColorInt int tintColor) {
        if (mNavButtonView == null) {
            return;
        }
        // Tints only the current button; a button recreated after setNavIcon(null) starts
        // untinted.
        ImageViewCompat.setImageTintList(mNavButtonView, ColorStateList.valueOf(tintColor));
    }

    /**
     * 设置menu图标颜色
     *
     * @param tintColor
     */
    public void setMenuIconTintColor(@ColorInt int tintColor) {
        // Tints only ImageView children present now, so text menu items are skipped and items
        // added later stay untinted.
        for (int i = 0, count = mMenuContainer.getChildCount(); i < count; i++) {
            final View v = mMenuContainer.getChildAt(i);
            if (v instanceof ImageView) {
                ImageViewCompat.setImageTintList((ImageView) v, ColorStateList.valueOf(tintColor));
            }
        }
    }

    /**
     * 设置menu图标颜色
     *
     * @param iv 单个menuIcon
     * @param tintColor
     */
    public void setMenuIconTintColor(ImageView iv, @ColorInt int tintColor) {
        ImageViewCompat.setImageTintList(iv, ColorStateList.valueOf(tintColor));
    }

    private void resetTitleContainerMargin() {
        // Using the wider side keeps both margins equal, so the centered title cannot overlap
        // either side. If the nav container measures 144 px, the menu container 96 px and DP_16 is
        // 48 px, both margins become 192 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mTitleContainer.getLayoutParams();
        int maxSideSpanX = Math.max(mNavContainer.getMeasuredWidth(), mMenuContainer.getMeasuredWidth());
        layoutParams.leftMargin = layoutParams.rightMargin = maxSideSpanX + DP_16;
        mTitleContainer.setLayoutParams(layoutParams);
    }

    /**
     * 设置标题栏背景颜色，未设置背景色时按参数使用白色或透明
     *
     * @param useResetBackground
     */
    public void setTitleBarBottomBgColor(boolean useResetBackground) {
        // With useResetBackground true, an unset color (0) becomes white; with false it stays 0,
        // which is transparent. A color from android:background is used either way.
        setBackgroundColor(useResetBackground ? (mBackgroundColor == 0 ? Color.WHITE : mBackgroundColor) : (mBackgroundColor == 0 ? 0 : mBackgroundColor));
    }
}

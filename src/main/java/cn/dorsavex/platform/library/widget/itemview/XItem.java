/*
 * Builds a settings-style row by inflating a fixed layout into itself, reading styled attributes,
 * and passing each value through the public setters, so XML and code go the same way. Each style
 * setter swaps the title, description or content TextView for a new AppCompatTextView themed by
 * the given style, carrying over the text and, for the title, the drawables and drawable padding.
 * The constructor's call order matters: text and icon are set before their styles so the swap
 * keeps them, and a content layout is applied last.
 */
package cn.dorsavex.platform.library.widget.itemview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import cn.dorsavex.platform.library.widget.R;

/**
 * Describe 自定义的来实现我的中的条目样式
 */
public class XItem extends FrameLayout {

    /**
     * The three TextView fields are reassigned by the style setters, so always read them through
     * these fields rather than keeping a reference.
     */
    private TextView tvTitle; //标题
    private TextView tvDescription;//描述 例如手机号码：159*******
    private TextView tvContent;//内容
    private LinearLayout layTitleContainer;//标题的父容器
    private LinearLayout layDescriptionContainer;//描述的父容器
    private LinearLayout layContentContainer;//内容父容器
    private ImageView ivRightArrow;//右箭头
    private View vBottomLine;//底部的line
    private LayoutInflater layoutInflater;

    /**
     * -1 means unset; setLeftIcon uses a fixed size only when both the width and the height are
     * set.
     */
    private int leftIconWidth;//左侧图片的宽
    private int leftIconHeight = -1;//左侧图片的高
    /**
     * Computed during field initialisation, which runs after the FrameLayout constructor returns,
     * so getResources is available here.
     */
    private final int DP_8 = getResources().getDimensionPixelSize(R.dimen.dp_8);//dp8

    public XItem(Context context) {
        this(context, null);
    }

    public XItem(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.XItemDefaultStyle);
    }

    public XItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findViewById calls below rely on.
        layoutInflater = LayoutInflater.from(context);
        layoutInflater.inflate(R.layout.library_widget_xitem, this, true);

        boolean showRightArrow = false;

        int[] attrIds = R.styleable.XItem;
        // defStyleAttr lets a theme supply defaults through XItemDefaultStyle when the
        // two-argument constructor is used; no default style resource is passed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, attrIds, defStyleAttr, 0);
        Drawable leftIcon = typedArray.getDrawable(R.styleable.XItem_xiLeftIcon);
        String title = typedArray.getString(R.styleable.XItem_xiTitle);
        int titleStyle = typedArray.getResourceId(R.styleable.XItem_xiTitleStyle, 0);
        String description = typedArray.getString(R.styleable.XItem_xiDescription);
        int descriptionStyle = typedArray.getResourceId(R.styleable.XItem_xiDescriptionStyle, 0);
        String contentText = typedArray.getString(R.styleable.XItem_xiContentText);
        int contentTextStyle = typedArray.getResourceId(R.styleable.XItem_xiContentTextStyle, 0);
        int contentLayout = typedArray.getResourceId(R.styleable.XItem_xiContentLayout, 0);
        Drawable rightArrowIcon = typedArray.getDrawable(R.styleable.XItem_xiRightArrowIcon);
        int contentRightOffset = typedArray.getDimensionPixelSize(R.styleable.XItem_xiContentRightOffset, 0);
        leftIconWidth = typedArray.getDimensionPixelSize(R.styleable.XItem_xiLeftIconWidth, -1);
        leftIconHeight = typedArray.getDimensionPixelSize(R.styleable.XItem_xiLeftIconHeight, -1);
        showRightArrow = typedArray.getBoolean(R.styleable.XItem_xiShowRightArrow, true);
        boolean showBottomLine = typedArray.getBoolean(R.styleable.XItem_xiShowBottomLine, false);
        // Recycled only after every attribute has been read.
        typedArray.recycle();

        layTitleContainer = findViewById(R.id.xitem_title_container);
        tvTitle = findViewById(R.id.xitem_title);
        layDescriptionContainer = findViewById(R.id.xitem_description_container);
        tvDescription = findViewById(R.id.xitem_description);
        tvContent = findViewById(R.id.xitem_content);
        layContentContainer = findViewById(R.id.xitem_content_container);
        ivRightArrow = findViewById(R.id.xitem_right_arrow);
        vBottomLine = findViewById(R.id.xitem_bottom_line);

        // The icon and texts are set before their styles so that the style setters copy them onto
        // the replacement views.
        setLeftIcon(leftIcon);
        setTitle(title);
        setTitleStyle(titleStyle);
        setDescription(description);
        setDescriptionStyle(descriptionStyle);
        setContentText(contentText);
        setContentTextStyle(contentTextStyle);
        // Runs after setContentTextStyle because a content layout clears the whole content
        // container, text view included.
        setContentLayout(contentLayout);
        setContentRightOffset(contentRightOffset);
        setRightArrow(rightArrowIcon);
        // Example: xiShowRightArrow left true but no xiRightArrowIcon, so the arrow is GONE.
        showRightArrow(showRightArrow && rightArrowIcon != null);
        showBottomLine(showBottomLine);
    }

    //设置leftIcon
    public void setLeftIcon(Drawable leftIcon) {
        // A null icon leaves any existing drawable in place.
        if (leftIcon == null)
            return;
        // Example: width 48px but height unset (-1) falls to the else branch and uses the
        // drawable's intrinsic size.
        if (leftIconWidth != -1 && leftIconHeight != -1) {//宽高被设置的情况下，直接
            leftIcon.setBounds(0, 0, leftIconWidth, leftIconHeight);
        } else {//未被设置的情况下，根据本身图片大小来现实
            leftIcon.setBounds(0, 0, leftIcon.getIntrinsicWidth(), leftIcon.getIntrinsicHeight());
        }
        // setCompoundDrawables uses the bounds set above, so they must be set before this call.
        tvTitle.setCompoundDrawables(leftIcon, null, null, null);
    }

    //设置title
    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    //设置title的样式
    public void setTitleStyle(int titleStyle) {
        // 0 means no style was given, so the inflated title view is kept.
        if (titleStyle != 0) {
            TextView oldView = tvTitle;
            // Reusing the old params keeps the new view's size and weight in the container.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) oldView.getLayoutParams();//获取旧的params

            // Clears every child of the title container, not only the title view.
            layTitleContainer.removeAllViews();//移除所有的views
            // The style resource is applied as a theme overlay, so the new view takes its text
            // attributes from it.
            tvTitle = new AppCompatTextView(new ContextThemeWrapper(getContext(), titleStyle));
            setTitleDefaultAttrs(oldView);//将tvTitle的默认属性值设置
            layTitleContainer.addView(tvTitle, layoutParams);
        }
    }

    /**
     * Copies the padding, all four compound drawables (left, top, right, bottom) and the text;
     * every other attribute comes from the new style.
     */
    private void setTitleDefaultAttrs(TextView oldView) {
        tvTitle.setCompoundDrawablePadding(oldView.getCompoundDrawablePadding());
        Drawable[] oldDrawables = oldView.getCompoundDrawables();
        tvTitle.setCompoundDrawables(oldDrawables[0], oldDrawables[1], oldDrawables[2], oldDrawables[3]);
        tvTitle.setText(oldView.getText());
    }

    //设置描述
    public void setDescription(String description) {
        tvDescription.setText(description);
    }

    //设置描述的样式
    public void setDescriptionStyle(int descriptionStyle) {
        if (descriptionStyle != 0) {
            // Only the text and layout params carry over to the new view.
            CharSequence description = tvDescription.getText();//保留旧值
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvDescription.getLayoutParams();//保留旧值
            layDescriptionContainer.removeAllViews();//移除所有的views
            tvDescription = new AppCompatTextView(new ContextThemeWrapper(getContext(), descriptionStyle));
            tvDescription.setText(description);//将保留的旧值赋给新的，其他新值取新引用的属性值
            layDescriptionContainer.addView(tvDescription, layoutParams);
        }
    }

    //设置contentText
    public void setContentText(String contentText) {
        tvContent.setText(contentText);
    }

    /**
     * 设置ContentText的颜色
     */
    public void setContentTextColor(int value) {
        tvContent.setTextColor(value);
    }

    /**
     * 设置ContentText的新的样式
     */
    public void setContentTextStyle(int contentTextStyle) {
        if (contentTextStyle != 0) {
            // As with the description, only the text and layout params survive the swap.
            CharSequence contentText = tvContent.getText();
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvContent.getLayoutParams();
            layContentContainer.removeAllViews();//移除所有的views
            tvContent = new AppCompatTextView(new ContextThemeWrapper(getContext(), contentTextStyle));
            tvContent.setText(contentText);//将保留的旧值赋给新的，其他新值取新引用的属性值
            layContentContainer.addView(tvContent, layoutParams);
        }
    }

    /**
     * 根据加载的layoutId动态生成新的布局，替换原有的contentView
     */
    public void setContentLayout(int contentLayout) {
        if (contentLayout != 0) {
            layContentContainer.removeAllViews();
            // Inflating with the container as root attaches the new views to it.
            layoutInflater.inflate(contentLayout, layContentContainer);
        }
    }

    /**
     * 设置右边的箭头drawable
     */
    public void setRightArrow(Drawable rightArrow) {
        ivRightArrow.setImageDrawable(rightArrow);
    }

    /**
     * 设置是否显示箭头
     */
    public void showRightArrow(boolean isShow) {
        // GONE rather than INVISIBLE, so the arrow takes no space.
        if (isShow) ivRightArrow.setVisibility(VISIBLE);
        else ivRightArrow.setVisibility(GONE);
    }

    /**
     * 设置右侧内容区（包括文字或布局）离右端的距离
     *
     * @param contentRightOffset （px单位）
     */
    public void setContentRightOffset(int contentRightOffset) {
        // The cast requires the content container's parent to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) layContentContainer.getLayoutParams();
        // goneEndMargin applies only when the view this container's end is constrained to is GONE.
        // Example: an 8dp base at 3x density is 24px; an offset of 16px gives 40px.
        layoutParams.goneEndMargin = DP_8 + contentRightOffset;
        // Setting the params again requests a new layout.
        layContentContainer.setLayoutParams(layoutParams);
    }

    /**
     * 设置是否显示底部的line
     */
    public void showBottomLine(boolean isShow) {
        if (isShow) vBottomLine.setVisibility(VISIBLE);
        else vBottomLine.setVisibility(GONE);
    }

    /**
     * 获取title的值
     */
    public String getTitle() {
        // Reads the current tvTitle, so it works after setTitleStyle swapped the view.
        return tvTitle.getText().toString();
    }

    /**
     * 获取content的值
     */
    public String getContent() {
        // Reads tvContent only, so text inside a custom content layout is not returned.
        return tvContent.getText().toString();
    }

}

/*
 * Compound view that pairs a CircularProgressView with a percentage label. setProgress floors the
 * value to an int for the ring and prints the exact value, with trailing zeros removed, followed
 * by a % sign. Text size and colour are read from the ProgressText XML attributes in initView,
 * with a dimension and colour resource as defaults.
 */
package cn.dorsavex.app.student.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cn.dorsavex.app.student.R;

import java.math.BigDecimal;

public class ProgressText extends FrameLayout {

    /**
     * This value is passed as the second argument to the ring's setProgress, but only on Android N
     * and above.
     */
    public final int ANIMATION_TIME = 3000;
    private CircularProgressView progressBar;
    private TextView texNumber;
    private Context mContext;
    private float textSize;
    private int textColor;

    public ProgressText(@NonNull Context context) {
        super(context);
        mContext = context;
        initView(null);
    }

    public ProgressText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        if (attrs != null) {
            // 获得样式
            TypedArray typedArray = mContext.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressText, 0, 0);
            try {
                // Attributes are read by position: index 1 is size and index 0 is colour. These
                // indices must match the order of the attributes in the ProgressText styleable.
                this.textSize = typedArray.getDimensionPixelSize(1, getResources().getDimensionPixelSize(R.dimen.t18));
                this.textColor = typedArray.getColor(0, ContextCompat.getColor(mContext, R.color.c333333));
            } finally {
                // Recycling in finally releases the TypedArray even if a read throws.
                typedArray.recycle();
            }
        }
        //加载布局
        View menuView = LayoutInflater.from(mContext).inflate(R.layout.sample_progress_text, this);
        progressBar = menuView.findViewById(R.id.pb_progress);
        texNumber = menuView.findViewById(R.id.tv_textNmuber);

        progressBar.setProgress(0);
        texNumber.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        texNumber.setTextColor(textColor);
    }


    public void setProgress(Number number) {
        // Both branches floor through doubleValue. For example, 42.7 gives 42 and -0.5 gives -1. A
        // null number throws here.
        if (number instanceof Double) {
            setNumber((int) Math.floor(((Double) number).doubleValue()));
        } else {
            // Any other Number is floored through its double value.
            setNumber((int) Math.floor(number.doubleValue()));
        }

        //去掉末尾多余的0
        BigDecimal bigDecimal = new BigDecimal("" + number);
        // The BigDecimal is parsed from the number's toString, so NaN or Infinity throws
        // NumberFormatException. Any zero, such as 0.00, is replaced with ZERO so it prints as 0.
        if (bigDecimal.compareTo(BigDecimal.ZERO) == 0) {
            bigDecimal = BigDecimal.ZERO;
        }
        bigDecimal = bigDecimal.stripTrailingZeros();
        // For example, the Double 50.0 strips to 5E+1, and toPlainString prints it as 50, giving
        // "50%". The value 12.50 prints as "12.5%".
        texNumber.setText(String.format("%s%%", bigDecimal.toPlainString()));
    }

    private void setNumber(int number) {
        // The animated overload is used only on API 24 and above; older versions set the value
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            progressBar.setProgress(number, ANIMATION_TIME);
        } else {
            progressBar.setProgress(number);
        }
    }

}

/*
 * Stripes the rows produced by SimpleAdapter: rows at odd positions get an opaque light gray
 * background, and rows at even positions get a transparent one.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class ArticleSimpleAdapter extends SimpleAdapter {

    /**
     * Only the array's length, 2, is used; its color values are not applied anywhere.
     */
    private int[] colors = new int[] { 0x30ff0000, 0x300000ff };

    public ArticleSimpleAdapter(Context context,
                                List<? extends Map<String, ?>> data, int resource,
                                String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // Position 3 gives 3 % 2 = 1 and a gray row; position 4 gives 0 and a transparent row.
        int colorPos = position % colors.length;
        if (colorPos==1){
            //奇数行
            view.setBackgroundColor(Color.argb(255, 246, 246, 246));
        } else {
            // Even rows are reset explicitly because a recycled view may still carry the gray
            // background.
            view.setBackgroundColor(Color.argb(0, 255, 255, 255));
        }
        return view;
    }

}

/*
 * Lists error-book subjects, one row per subject. Each row shows how many wrong questions the
 * subject has, with an image chosen by subject code. Tapping a row opens the web page for that
 * subject's wrong questions, and it passes the subject code and label along. Views are looked up
 * by id once, when each holder is created.
 */
package cn.dorsavex.app.student.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.bean.ErrorBookBean;
import cn.dorsavex.app.student.comkey.SubjectEnum;
import cn.dorsavex.app.student.ui.activity.item_worktest.ErrorBookWebActivity;
import cn.dorsavex.whdxbase.utils.TimeUtil;

import java.util.List;

public class ErrorBookAdapter extends RecyclerView.Adapter<ErrorBookAdapter.ViewHolder> {

    List<ErrorBookBean> listdata;
    Context context;

    public ErrorBookAdapter(List<ErrorBookBean> listdata, Context context) {
        this.listdata = listdata;
        this.context = context;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem= layoutInflater.inflate(R.layout.error_book_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Appends a fixed Chinese label meaning "wrong questions" after the count.
        holder.text.setText(listdata.get(position).getCount() + "道错题");
        // Maps the item's code to a subject enum and picks that subject's image. If the lookup
        // returns null, the switch throws a NullPointerException. Subjects with no case leave the
        // image background unchanged.
        switch (SubjectEnum.getEnumByCode(listdata.get(position).getValue())){
            case CHINESE:
                holder.image.setBackgroundResource(R.drawable.img_error1);
                break;
            case MATH:
                holder.image.setBackgroundResource(R.drawable.img_error2);
                break;
            case ENGLISH:
                holder.image.setBackgroundResource(R.drawable.img_error3);
                break;
            case MORALITY_AND_LAW:
                holder.image.setBackgroundResource(R.drawable.img_error6);
                break;
            case HISTORY:
                holder.image.setBackgroundResource(R.drawable.img_error7);
                break;
            case PHYSICS:
                holder.image.setBackgroundResource(R.drawable.img_error4);
                break;
            case BIOLOGY:
                holder.image.setBackgroundResource(R.drawable.img_error9);
                break;
            case CHEMISTRY:
                holder.image.setBackgroundResource(R.drawable.img_error5);
                break;
            case GEOGRAPHY:
                holder.image.setBackgroundResource(R.drawable.img_error8);
                break;
            case SCIENCE:
                holder.image.setBackgroundResource(R.drawable.img_error10);
                break;
            case HISTORY_AND_SOCIETY:
                holder.image.setBackgroundResource(R.drawable.img_error11);
                break;
        }
        // The position is captured at bind time, so the row opens the subject it showed when it
        // was bound.
        holder.itemView.setOnClickListener(view -> {
            // 重复点击时不执行
            if (TimeUtil.isDoubleClick())return;
            // The context starts the activity directly with no new-task flag, so it must be an
            // Activity context.
            Intent intent = new Intent(context, ErrorBookWebActivity.class);
            // The code goes under "subjectId" and the display label under "TIT"; the receiving
            // activity must use these exact keys.
            intent.putExtra("subjectId",listdata.get(position).getValue());
            intent.putExtra("TIT",listdata.get(position).getLabel());
            context.startActivity(intent);
        });
    }



    @Override
    public int getItemCount() {
        // A null list gives an empty list view instead of a crash.
        return listdata == null ? 0 : listdata.size();
    }


    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            text = (TextView) itemView.findViewById(R.id.text);
            image = (ImageView) itemView.findViewById(R.id.image);

        }
    }
}

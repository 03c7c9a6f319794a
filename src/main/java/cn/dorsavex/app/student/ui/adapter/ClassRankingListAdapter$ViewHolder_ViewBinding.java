package cn.dorsavex.app.student.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;

public class ClassRankingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassRankingListAdapter.ViewHolder target;

  @UiThread
  public ClassRankingListAdapter$ViewHolder_ViewBinding(ClassRankingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.imFlag = Utils.findRequiredViewAsType(source, R.id.im_flag, "field 'imFlag'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.reRk = Utils.findRequiredViewAsType(source, R.id.re_rk, "field 'reRk'", RelativeLayout.class);
    target.tvTopicNumber = Utils.findRequiredViewAsType(source, R.id.tv_topic_number, "field 'tvTopicNumber'", TextView.class);
    target.tvCorrectrate = Utils.findRequiredViewAsType(source, R.id.tv_correctrate, "field 'tvCorrectrate'", TextView.class);
    target.tvNoact = Utils.findRequiredViewAsType(source, R.id.tv_no_act, "field 'tvNoact'", TextView.class);
    target.tvPos = Utils.findRequiredViewAsType(source, R.id.tv_pos, "field 'tvPos'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassRankingListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imFlag = null;
    target.tvName = null;
    target.reRk = null;
    target.tvTopicNumber = null;
    target.tvCorrectrate = null;
    target.tvNoact = null;
    target.tvPos = null;
  }
}

/*
 * Binds an AudioWordPlayActivity's layout views into its fields and sends clicks on five playback
 * control images to its one onViewClicked handler, then undoes that wiring on unbind. The
 * constructor looks up each view under a source root, stores typed views in the target's fields,
 * and keeps the clickable views in private fields so unbind can detach their listeners. unbind can
 * succeed only once per instance; a second call throws.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.app.student.ui.view.XRecyclerView;

public class AudioWordPlayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity, held until unbind; null means the bindings are already cleared.
   */
  private AudioWordPlayActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the four fields below serve the
   * same purpose for the other controls.
   */
  private View view7f0a0227;

  private View view7f0a0226;

  private View view7f0a0229;

  private View view7f0a0228;

  private View view7f0a022a;

  @UiThread
  public AudioWordPlayActivity_ViewBinding(AudioWordPlayActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AudioWordPlayActivity_ViewBinding(final AudioWordPlayActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not of the given class; the quoted text names the
    // field in that error.
    target.mXHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mXHeader'", XHeader.class);
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mSkProgressBar = Utils.findRequiredViewAsType(source, R.id.sk_progress_bar, "field 'mSkProgressBar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // Looked up uncast first so the same View can be cast into the field and also given a click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_playing_mode, "field 'mIvPlayingMode' and method 'onViewClicked'");
    target.mIvPlayingMode = Utils.castView(view, R.id.iv_playing_mode, "field 'mIvPlayingMode'", ImageView.class);
    view7f0a0227 = view;
    // The debouncing listener ignores clicks that arrive in quick succession; all five controls
    // share onViewClicked, so that method must tell them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_before, "field 'mIvPlayingBefore' and method 'onViewClicked'");
    target.mIvPlayingBefore = Utils.castView(view, R.id.iv_playing_before, "field 'mIvPlayingBefore'", ImageView.class);
    view7f0a0226 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_play, "field 'mIvPlayingPlay' and method 'onViewClicked'");
    target.mIvPlayingPlay = Utils.castView(view, R.id.iv_playing_play, "field 'mIvPlayingPlay'", ImageView.class);
    view7f0a0229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_next, "field 'mIvPlayingNext' and method 'onViewClicked'");
    target.mIvPlayingNext = Utils.castView(view, R.id.iv_playing_next, "field 'mIvPlayingNext'", ImageView.class);
    view7f0a0228 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing_playlist, "field 'mIvPlayingPlaylist' and method 'onViewClicked'");
    target.mIvPlayingPlaylist = Utils.castView(view, R.id.iv_playing_playlist, "field 'mIvPlayingPlaylist'", ImageView.class);
    view7f0a022a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioWordPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before any field is cleared, so a later unbind call hits the guard above.
    this.target = null;

    target.mXHeader = null;
    target.mTvStartTime = null;
    target.mSkProgressBar = null;
    target.mTvEndTime = null;
    target.mIvPlayingMode = null;
    target.mIvPlayingBefore = null;
    target.mIvPlayingPlay = null;
    target.mIvPlayingNext = null;
    target.mIvPlayingPlaylist = null;
    target.mRecyclerView = null;

    // Removing the listeners drops the anonymous listeners' references to the activity, so the
    // activity stays unreachable through these views after unbind.
    view7f0a0227.setOnClickListener(null);
    view7f0a0227 = null;
    view7f0a0226.setOnClickListener(null);
    view7f0a0226 = null;
    view7f0a0229.setOnClickListener(null);
    view7f0a0229 = null;
    view7f0a0228.setOnClickListener(null);
    view7f0a0228 = null;
    view7f0a022a.setOnClickListener(null);
    view7f0a022a = null;
  }
}

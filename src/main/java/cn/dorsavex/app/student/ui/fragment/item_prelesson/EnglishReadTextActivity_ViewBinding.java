/*
 * Connects EnglishReadTextActivity's player fields to its window views. These are the time labels,
 * seek bar, five control icons, header, view pager and progress container. Clicks on the five
 * icons all go to one onViewClicked(View), which has to tell them apart by the view it receives.
 * The one-argument constructor searches from the window's decor view, so the content layout must
 * already be set, or the required lookups throw. unbind nulls every field and listener and throws
 * if called again.
 */
package cn.dorsavex.app.student.ui.fragment.item_prelesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.ui.view.XHeader;

public class EnglishReadTextActivity_ViewBinding implements Unbinder {
  private EnglishReadTextActivity target;

  /**
   * Each clickable view is also held here so unbind can detach its listener after the activity's
   * fields are nulled.
   */
  private View mIvPlayingModeView;

  private View mIvPlayingBeforeView;

  private View mIvPlayingPlayView;

  private View mIvPlayingNextView;

  private View mIvPlayingPlaylistView;

  @UiThread
  public EnglishReadTextActivity_ViewBinding(EnglishReadTextActivity target) {
    // Delegates with the decor view as the search root, so every id must be present somewhere in
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnglishReadTextActivity_ViewBinding(final EnglishReadTextActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is absent or the view is not of the given class.
    target.mTvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'mTvStartTime'", TextView.class);
    target.mSkProgressBar = Utils.findRequiredViewAsType(source, R.id.sk_progress_bar, "field 'mSkProgressBar'", SeekBar.class);
    target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mTvEndTime'", TextView.class);
    // The shared local view is reused for each clickable control: it is looked up once, then cast
    // into the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_playing_mode, "field 'mIvPlayingMode' and method 'onViewClicked'");
    target.mIvPlayingMode = Utils.castView(view, R.id.iv_playing_mode, "field 'mIvPlayingMode'", ImageView.class);
    mIvPlayingModeView = view;
    // Debouncing filters rapid repeated clicks on the mode icon before they reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the shared handler can branch on its id.
        target.onViewClicked(p0);
      }
    });
    // Previous-track icon, wired to the same handler as the other controls.
    view = Utils.findRequiredView(source, R.id.iv_playing_before, "field 'mIvPlayingBefore' and method 'onViewClicked'");
    target.mIvPlayingBefore = Utils.castView(view, R.id.iv_playing_before, "field 'mIvPlayingBefore'", ImageView.class);
    mIvPlayingBeforeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Play icon, also routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_playing_play, "field 'mIvPlayingPlay' and method 'onViewClicked'");
    target.mIvPlayingPlay = Utils.castView(view, R.id.iv_playing_play, "field 'mIvPlayingPlay'", ImageView.class);
    mIvPlayingPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Next-track icon, also routed to the shared handler.
    view = Utils.findRequiredView(source, R.id.iv_playing_next, "field 'mIvPlayingNext' and method 'onViewClicked'");
    target.mIvPlayingNext = Utils.castView(view, R.id.iv_playing_next, "field 'mIvPlayingNext'", ImageView.class);
    mIvPlayingNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Playlist icon is the last of the five clickable controls.
    view = Utils.findRequiredView(source, R.id.iv_playing_playlist, "field 'mIvPlayingPlaylist' and method 'onViewClicked'");
    target.mIvPlayingPlaylist = Utils.castView(view, R.id.iv_playing_playlist, "field 'mIvPlayingPlaylist'", ImageView.class);
    mIvPlayingPlaylistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The header, view pager and progress container are only looked up and get no listeners here.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.header, "field 'mHeader'", XHeader.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mLlProgressBar = Utils.findRequiredViewAsType(source, R.id.ll_progress_bar, "field 'mLlProgressBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnglishReadTextActivity target = this.target;
    // target is cleared right after this check, so a repeated unbind always fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvStartTime = null;
    target.mSkProgressBar = null;
    target.mTvEndTime = null;
    target.mIvPlayingMode = null;
    target.mIvPlayingBefore = null;
    target.mIvPlayingPlay = null;
    target.mIvPlayingNext = null;
    target.mIvPlayingPlaylist = null;
    target.mHeader = null;
    target.mViewPager = null;
    target.mLlProgressBar = null;

    // Each stored view loses its listener and reference, so no control can reach the activity
    // after unbinding.
    mIvPlayingModeView.setOnClickListener(null);
    mIvPlayingModeView = null;
    mIvPlayingBeforeView.setOnClickListener(null);
    mIvPlayingBeforeView = null;
    mIvPlayingPlayView.setOnClickListener(null);
    mIvPlayingPlayView = null;
    mIvPlayingNextView.setOnClickListener(null);
    mIvPlayingNextView = null;
    mIvPlayingPlaylistView.setOnClickListener(null);
    mIvPlayingPlaylistView = null;
  }
}

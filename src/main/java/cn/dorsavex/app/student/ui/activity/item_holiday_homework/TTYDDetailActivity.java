/*
 * Pages through the resources of one holiday item, one fragment per resource, and plays an MP3 for
 * the page in view when there is one. onCreate reads the item bean and start position from the
 * intent and calls assignViews. assignViews creates the player, builds a TTYDVideoFragment for
 * type "1" resources and a TTYDFragment for the rest, and attaches them to the ViewPager. Each
 * selected page asks CommonPresenter for that resource's details. success then either loads the
 * audio from cache or through DownloadService, or stops playback and hides the audio bar. A
 * finished download arrives as a CustomDownLoadBean event and plays if its file name matches the
 * one awaited.
 */
package cn.dorsavex.app.student.ui.activity.item_holiday_homework;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dorsavex.app.student.R;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.bean.HolidayListBean;
import cn.dorsavex.app.student.bean.common.HolidayResBean;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.activity.item_prelesson.player.ViewMusicPlayer;
import cn.dorsavex.app.student.ui.base.BaseFragmentActivity;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.app.student.ui.view.XHeader;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.hlbase.utils.FileUtil;
import cn.dorsavex.whdxbase.utils.StringUtils;
import cn.dorsavex.whdxbase.view.toast.BCToast;

import com.whdxbase.fragment.LazyFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class TTYDDetailActivity extends BaseFragmentActivity implements CommonContract.View {

    @BindView(R.id.video_header)
    XHeader header;
    @BindView(R.id.pl_viewPager)
    public ViewPager viewPager;
    @BindView(R.id.sound_op)
    ImageView soundOp;
    @BindView(R.id.sound_seekbar)
    SeekBar soundSeekbar;
    @BindView(R.id.sound_progress_text)
    TextView soundProgressText;
    @BindView(R.id.sound_progress_duration)
    TextView soundProgressDuration;
    @BindView(R.id.article_bottom)
    View articleBottom;
    /**
     * Number of resources, set in assignViews. It is also used as the off-screen page limit, so
     * every page's fragment stays attached.
     */
    private int count = 0;
    /**
     * Index of the page in view, starting from the intent extra param2 and updated by
     * onPageSelected. It indexes questionGroupBeen directly, so it must be below the list's size.
     */
    private int currentPosition = 0;
    public List<HolidayResBean> questionGroupBeen = new ArrayList<>();
    public List<LazyFragment> views = new ArrayList<>();
    private ViewMusicPlayer musicPlayer;
    /**
     * Name of the audio file being awaited. Download events are matched against it, and it is set
     * to null when the selected resource is not an MP3.
     */
    String urlFileName;
    private CommonPresenter commonPresenter;
    private String musicUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ttyd);
        commonPresenter = new CommonPresenter(this);
        questionGroupBeen.clear();
        ButterKnife.bind(this);
        // Without param1 nothing is built: the list stays empty, and neither the views nor the
        // player are set up.
        if (getIntent().hasExtra("param1")) {
            questionGroupBeen = ((HolidayListBean) getIntent().getParcelableExtra("param1")).getResourseInfoList();
            currentPosition = getIntent().getIntExtra("param2", 0);
            assignViews();
        }
    }

    public void assignViews() {
        initMusic();
        // The empty check comes after initMusic, so the player exists even when there is nothing
        // to show.
        if (questionGroupBeen.isEmpty()) {
            hProgress.showInfoWithStatus("没有找到数据");
            return;
        }
        header.setTitle(questionGroupBeen.get(currentPosition).getTitle());
        count = questionGroupBeen.size();
        if (count > 0) {
            views.clear();
            int index = 0;
            for (HolidayResBean bean : questionGroupBeen) {
                LazyFragment fragment;
                // Only type "1" gets the video fragment. Any other type, including null, gets the
                // web fragment.
                boolean isVideofile = "1".equals(bean.getType());
                Bundle bundle = new Bundle();
                if (isVideofile) {
                    fragment = new TTYDVideoFragment();
                    bundle.putParcelable("bean", bean);
                    bundle.putInt("position", index);
                    fragment.setArguments(bundle);
                    views.add(fragment);

                } else {
                    fragment = new TTYDFragment();
                    bundle.putParcelable("bean", bean);
                    bundle.putInt("position", index);
                    fragment.setArguments(bundle);
                    views.add(fragment);
                }
                index++;
            }

            // The explicit initSelected call below loads the starting page's resource; for
            // example, param2 = 2 selects the third page and requests its details.
            viewPager.setAdapter(new MyFrageStatePagerAdapter(getSupportFragmentManager()));
            viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
            viewPager.setCurrentItem(currentPosition);
            viewPager.setOffscreenPageLimit(count);
            initSelected();
        }
    }

    private void initSelected() {
        HolidayResBean holidayResBean = questionGroupBeen.get(currentPosition);
        String title = holidayResBean.getTitle();
        header.setTitle(title);
        commonPresenter.selectResourseById(holidayResBean.getId());
    }


    @Override
    public void start(String apiMethodName) {
        switch (apiMethodName) {
            // The per-page resource lookup runs without a progress dialog, while every other
            // method shows one.
            case "appapi/common/resource/getResResourseInfoById":
                break;
            default:
                showProgress(R.string.sys_loading);
                break;
        }
    }

    @Override
    public void completed(String apiMethodName) {
        dismissDialog();
    }

    @Override
    public void success(String apiMethodName, Object data) {
        dismissDialog();
        switch (apiMethodName) {
            case "appapi/common/resource/getResResourseInfoById":
                HolidayResBean holidayResBean = (HolidayResBean) data;
                String fileType=holidayResBean.getFileType();
                // Audio is prepared only for "mp3" resources whose URL starts with http.
                if("mp3".equals(fileType)){
                    musicUrl=holidayResBean.getUrl();
                    if(null!=musicUrl && musicUrl.startsWith("http")){
                        initPlayerByUrl(musicUrl);
                        articleBottom.setVisibility(View.VISIBLE);
                    }
                }else{
                    // Clearing urlFileName makes a late download event for the previous page's
                    // audio fail the name match. Resetting isStartPlaying stops onResume from
                    // restarting playback.
                    urlFileName = null;
                    if (musicPlayer.isPlaying()) {
                        musicPlayer.pause();
                    }
                    isStartPlaying = false;
                    articleBottom.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    public void error(String apiMethodName, ApiException e) {
        if (isValidationFailure(e)) return;
        dismissDialog();
        hProgress.showInfoWithStatus(e.getMessage()+"");
    }

    private void initPlayerByUrl(String urlOrgin) {
        //下载
        urlFileName = StringUtils.getFileNameFromBaiduURL(urlOrgin, true);
        if (null != urlOrgin && urlOrgin.startsWith("http")) {
            File file = FileUtil.getCacheFile(urlFileName);
            if (file.exists()) {
                musicPlayer.playPre(file.getAbsolutePath());
            } else {
                DownloadService.startDownload(getApplicationContext(), urlFileName, urlOrgin, "", "TYPE_TEXT_AUDIO");
            }
        }
    }


    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // Each page change updates the title and requests that page's resource details.
            currentPosition = position;
            initSelected();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

    }

    class MyFrageStatePagerAdapter extends FragmentStatePagerAdapter {

        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment built in assignViews instead of creating one, so views must
            // hold one entry per page, in page order.
            return views.get(position);
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            super.finishUpdate(container);
        }

    }

    @Subscriber
    public void onEventMainThread(CustomDownLoadBean customDownLoadBean) {
        // Events that carry neither a type nor a path are ignored.
        if (customDownLoadBean.getType() == null && customDownLoadBean.getFilePath() == null) {
            return;
        }
        // Only audio downloads for the file currently awaited are handled. A failed download shows
        // a toast and plays nothing.
        if ("TYPE_TEXT_AUDIO".equals(customDownLoadBean.getType()) && customDownLoadBean.getFileName().equals(urlFileName)) {
            if (!customDownLoadBean.isLoadSucess()) {
                BCToast.makeText(getApplicationContext(), "音频下载失败");
                return;
            }
            musicPlayer.playPre(customDownLoadBean.getFilePath());
        }
    }


    private void initMusic() {
        musicPlayer = new ViewMusicPlayer(soundSeekbar, soundOp, soundProgressText, soundProgressDuration);
        // seekbar拖动事件
        soundSeekbar.setOnSeekBarChangeListener(new SeekBarChangeEvent());
        articleBottom.setVisibility(View.GONE);
    }


    /**
     * isStartPlaying holds the user's wish to play. isPuase records whether the last toggle left
     * the player paused.
     */
    boolean isStartPlaying = false;
    boolean isPuase = true;
    @OnClick({R.id.sound_op})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sound_op:
                // isStartPlaying records whether the user wants playback. onPause and onResume act
                // on it.
                if (!isStartPlaying) {
                    musicPlayer.play();
                    isStartPlaying = true;
                } else {
                    // After the first start, each click asks the player whether it is playing: a
                    // stopped player is played, a playing one is paused, and the flags follow.
                    isPuase = !musicPlayer.isPlaying();
                    if (isPuase) {
                        isPuase = musicPlayer.play();
                        isStartPlaying = true;
                    } else {
                        isPuase = musicPlayer.pause();
                        isStartPlaying = false;
                    }
                }
                break;
        }
    }

    class SeekBarChangeEvent implements SeekBar.OnSeekBarChangeListener {
        int progress;

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Converts the bar position into a player position; with max 100 and duration 200000,
            // progress 25 gives 25 * 200000 / 100 = 50000. The multiply happens before the divide.
            this.progress = progress * musicPlayer.getDuration() / bar.getMax();
        }

        // 开始拖动
        @Override
        public void onStartTrackingTouch(SeekBar bar) {

        }

        // 结束拖动
        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            // Seeking happens only when the drag ends, using the last value from
            // onProgressChanged.
            musicPlayer.seekTo(progress);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume follow isStartPlaying, so audio the user paused stays paused after the
        // activity comes back.
        if(isStartPlaying){
            musicPlayer.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(isStartPlaying){
            musicPlayer.play();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // musicPlayer is null when the intent had no param1, because initMusic never ran.
        if(musicPlayer != null){
            musicPlayer.release();
        }
    }
}

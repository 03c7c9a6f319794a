/*
 * Exercises the student app's background services and shared screens under Robolectric against the
 * in-process test server: file uploads, two download services, the update installer, photo pickers
 * and viewers, the dialog screen, push handling, the usage tracker and a table view. Tests start
 * work through the app's own entry points. runStartedService then finds the matching
 * started-service intent and runs it. Results arrive on EventBus through the Downloads subscriber,
 * on observed download states, or in server lists, and the test polls for them with waitUntil.
 * Cached files and PNGs are written by the helpers, and views are found and clicked by the exact
 * text they show. After every test the subscriber is unregistered and every service that was run
 * is destroyed.
 */
package cn.dorsavex.app.student;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.dorsavex.app.student.app.APPUpdateUtils;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.app.Keys;
import cn.dorsavex.app.student.greendao.StudentDaoHelper;
import cn.dorsavex.app.student.ui.activity.MainActivity;
import cn.dorsavex.app.student.ui.activity.custom.KoalaDialogActivity;
import cn.dorsavex.app.student.ui.activity.custom.TabActivity;
import cn.dorsavex.app.student.ui.activity.item_my.MessageActivity;
import cn.dorsavex.app.student.ui.view.TableViews.TableLinearActivity;
import cn.dorsavex.platform.library.base.network.dowload.DownloadState;
import cn.dorsavex.platform.library.base.network.dowload.DownloadStateComplete;
import cn.dorsavex.platform.library.base.network.dowload.DownloadStateError;
import cn.dorsavex.platform.library.base.network.dowload.FileType;
import cn.dorsavex.whdxbase.utils.SPUtil;
import com.dorsavex.bcdc.v1.LogHelper;
import com.dorsavex.bcdc.v1.UserEventHelper;
import cn.jpush.android.api.JPushInterface;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.library.image.crop.CropImageActivity;
import cn.dorsavex.app.student.ui.activity.custom.EditPickActivity;
import cn.dorsavex.app.student.ui.activity.custom.GetPicActivity;
import cn.dorsavex.app.student.ui.activity.custom.GetPicsActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowBigImgListActivity;
import cn.dorsavex.app.student.ui.activity.custom.ShowPickActivity;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.presenter.CommonContract;
import cn.dorsavex.app.student.ui.presenter.CommonPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;
import cn.dorsavex.stubserver.ApiServer;

/** The app's services and shared pickers: uploads, downloads, photos, the dialog screen, push, tracker. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestSupport {

    /** Receives what DownloadService posts on EventBus. */
    public static class Downloads {
        /**
         * Copy-on-write so the test thread can poll and read this list while posts arrive, with no
         * locking on either side.
         */
        final List<CustomDownLoadBean> beans = new CopyOnWriteArrayList<>();

        /**
         * Called only after a test registers this instance on the default bus. Each posted bean is
         * appended, so index 0 is the first result.
         */
        @Subscriber
        public void onEvent(CustomDownLoadBean bean) {
            beans.add(bean);
        }
    }

    /**
     * JUnit builds a new test instance for each test, so this list starts empty every time.
     */
    private final Downloads downloads = new Downloads();
    /**
     * Every controller that runStartedService built, kept so stopListening can destroy each one.
     */
    private final List<ServiceController<?>> services = new ArrayList<>();

    @After
    public void stopListening() throws Exception {
        // Runs after every test, including tests that never registered this subscriber.
        EventBus.getDefault().unregister(downloads);
        // the event bus outlives the test: a service left running would still take its events
        for (ServiceController<?> service : services) service.destroy();
        // Passes the push-allow flag and the alias-success key, the two preferences the push tests
        // write.
        signOut("allowPush", Keys.KEY_SET_ALIAS_SECUSS);
    }

    // ---- uploads ----

    @Test
    public void uploadedFileIsStoredAndServedAtTheAnsweredAddress() throws Exception {
        signIn("13800000001");
        byte[] bytes = "answer photo".getBytes("UTF-8");
        File photo = file("answer 1.png", bytes);

        // call hands back what the presenter delivered: the result bean on success or an
        // ApiException on failure, as the casts here and below rely on.
        Object answer = call(p -> p.uploadFile(photo, UploadType.STUDENT_HOMEWORK_PIC.getValue()));

        UploadResultBean result = (UploadResultBean) answer;
        assertTrue(result.isSuccess());
        // The address must sit under the server's files/ area in the folder for the upload type,
        // and fetching it must return exactly the uploaded bytes. The message argument shows the
        // address if the check fails.
        assertTrue(result.getDownloadUrl(), result.getDownloadUrl().startsWith(server.baseUrl() + "files/studentHomeWorkPic/"));
        assertArrayEquals(bytes, fetch(result.getDownloadUrl()));
        JsonObject stored = last("uploads");
        assertEquals("1001", stored.get("userId").getAsString());
        // size is the stored byte count: the UTF-8 text "answer photo" is 6 + 1 + 5 = 12 bytes.
        assertEquals(bytes.length, stored.get("size").getAsInt());
    }

    @Test
    public void uploadRefusesAnEmptyFileAnUnknownTypeAndASignedOutDevice() throws Exception {
        signIn("13800000001");
        File empty = file("empty.png", new byte[0]);
        File photo = file("photo.png", new byte[]{1, 2, 3});
        // Counted first so the last assert can show that none of the three refused calls stored an
        // upload.
        int before = server.store.list("uploads").size();

        assertEquals("上传文件为空", ((ApiException) call(p -> p.uploadFile(empty, "studentHomeWorkPic"))).getMessage());
        // The file is not empty here, so the refusal can only come from the type
        // teacherCourseware.
        assertEquals("不支持的上传类型", ((ApiException) call(p -> p.uploadFile(photo, "teacherCourseware"))).getMessage());
        // Clearing the server's sessions leaves the app holding a token the server no longer
        // knows. The third call therefore fails on the code TOKEN_INVALID, not on a message.
        server.store.sessions.clear();
        assertEquals(ApiServer.TOKEN_INVALID, ((ApiException) call(p -> p.uploadFile(photo, "oralAudio"))).getCode());
        assertEquals(before, server.store.list("uploads").size());
    }

    // ---- downloads ----

    @Test
    public void downloadServiceSavesTheFileAndPostsTheResult() throws Exception {
        byte[] bytes = "RIFF audio".getBytes("UTF-8");
        // Seeded straight into the server's file store, so no upload is needed first.
        server.store.files.put("files/oralAudio/reading.wav", bytes);
        // Registered before the service starts so the posted result cannot be missed.
        EventBus.getDefault().register(downloads);

        DownloadService.startDownload(app(), "reading.wav", server.baseUrl() + "files/oralAudio/reading.wav", "", "TYPE_TEXT_AUDIO");
        // startDownload only records a start request, which Robolectric does not run;
        // runStartedService builds the service from that intent and runs it.
        runStartedService(DownloadService.class);

        // The service posts its result asynchronously, so the test polls until the first bean
        // lands.
        waitUntil("download result", () -> !downloads.beans.isEmpty());
        CustomDownLoadBean bean = downloads.beans.get(0);
        assertTrue(bean.isLoadSucess());
        assertEquals("TYPE_TEXT_AUDIO", bean.getType());
        // The bean's path points at the saved copy, which must equal the served bytes byte for
        // byte.
        assertArrayEquals(bytes, Files.readAllBytes(new File(bean.getFilePath()).toPath()));
    }

    @Test
    public void downloadOfAMissingFileIsReportedAsFailed() throws Exception {
        EventBus.getDefault().register(downloads);

        // gone.wav was never put in the store, so the server has nothing to serve at this address.
        DownloadService.startDownload(app(), "gone.wav", server.baseUrl() + "files/oralAudio/gone.wav", "", "TYPE_TEXT_AUDIO");
        runStartedService(DownloadService.class);

        waitUntil("download result", () -> !downloads.beans.isEmpty());
        CustomDownLoadBean bean = downloads.beans.get(0);
        assertFalse(bean.isLoadSucess());
        // On failure the bean carries TYPE_FILED and an empty path in place of the requested type.
        assertEquals("TYPE_FILED", bean.getType());
        assertEquals("", bean.getFilePath());
    }

    @Test
    public void appUpdateDownloadsTheApkWithANotificationAndOpensIt() throws Exception {
        // One-element array so the anonymous view can hand the result out, because a captured
        // local must be effectively final.
        AppVersion[] version = new AppVersion[1];
        // Only success keeps anything. A failed version request therefore shows up as the wait
        // below timing out.
        new CommonPresenter(new CommonContract.View() {
            @Override
            public void start(String api) {
            }

            @Override
            public void success(String api, Object t) {
                version[0] = (AppVersion) t;
            }

            @Override
            public void error(String api, ApiException e) {
            }

            @Override
            public void completed(String api) {
            }
        }).getAppVersion("21", "none");   // as the About screen asks
        waitUntil("newest version", () -> version[0] != null);
        EventBus.getDefault().register(downloads);

        // Starts the same DownloadService, this time for the version's APK address.
        APPUpdateUtils.startLoadAPKServer(app(), version[0]);
        runStartedService(DownloadService.class);

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        // Checked right after the service starts and before the download result arrives, so a
        // notification must already be showing at that point.
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
        waitUntil("download result", () -> !downloads.beans.isEmpty());
        CustomDownLoadBean bean = downloads.beans.get(0);
        assertTrue(bean.isLoadSucess());
        // The saved file must match student-1.0.apk, which is fetched here directly from the
        // server.
        assertArrayEquals(fetch(server.baseUrl() + "download/student-1.0.apk"), Files.readAllBytes(new File(bean.getFilePath()).toPath()));
        Intent[] started = new Intent[1];
        // The installer opens only after the download finishes, so the test polls the started
        // activities and keeps the first one found in the array.
        waitUntil("installer opened", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        // The APK is handed over as a content address from a provider with this authority, not as
        // a plain file path.
        assertEquals("cn.hengyiyun.app.student.provider", install.getData().getAuthority());
    }

    // ---- photos ----

    @Test
    public void getPicsPicksFromTheGalleryAndCropsToTheAskedSize() throws Exception {
        // Granted first so the picker gets past its permission check; the next test omits this to
        // see the refusal.
        shadowOf(app()).grantPermissions(CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        // A 2400 by 1500 source, so the 960 by 960 result below can only come from the crop size
        // and not from the source.
        File picture = picture("gallery.png", 2400, 1500);
        ActivityController<GetPicsActivity> controller = Robolectric.buildActivity(GetPicsActivity.class).setup();
        GetPicsActivity pics = controller.get();

        click(pics, pics.getString(R.string.getpic_from_pics));
        Intent pick = nextStarted(pics);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the gallery request as the system would, with a file URI of the cached picture.
        shadowOf(pics).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        Intent crop = nextStarted(pics);
        // The crop screen is built from a copy of the crop intent and confirmed. Its result is
        // then fed back to the picker by hand, because Robolectric does not carry results between
        // activities.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, new Intent(crop)).setup().get();
        click(cropper, cropper.getString(R.string.h_ok));
        assertTrue(cropper.isFinishing());
        shadowOf(pics).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());

        assertEquals(Activity.RESULT_OK, shadowOf(pics).getResultCode());
        // bounds reads only the image header at the returned path.
        BitmapFactory.Options size = bounds(shadowOf(pics).getResultIntent().getStringExtra(GetPicsActivity.KEY_URL_PATH));
        // A square crop: 2400 by 1500 in, 960 by 960 out.
        assertEquals(960, size.outWidth);
        assertEquals(960, size.outHeight);
    }

    @Test
    public void getPicsWithoutStoragePermissionTellsAndCloses() throws Exception {
        // No grant here, so the storage permission is missing when the gallery option is clicked.
        GetPicsActivity pics = Robolectric.buildActivity(GetPicsActivity.class).setup().get();

        click(pics, pics.getString(R.string.getpic_from_pics));

        assertEquals("未允许写入权限！", ShadowToast.getTextOfLatestToast());
        assertTrue(pics.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pics).getResultCode());
    }

    @Test
    public void getPicHandsBackTheGalleryPicture() throws Exception {
        // 300 by 200 and never cropped, so the path handed back must be this very file.
        File picture = picture("answer.png", 300, 200);
        GetPicActivity pic = Robolectric.buildActivity(GetPicActivity.class).setup().get();

        // Unlike GetPicsActivity, no permission grant comes before this click.
        pic.findViewById(R.id.open_gallery).performClick();
        Intent pick = nextStarted(pic);
        shadowOf(pic).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        assertEquals(Activity.RESULT_OK, shadowOf(pic).getResultCode());
        // The picker returns the gallery file's own path, not a copy.
        assertEquals(picture.getPath(), shadowOf(pic).getResultIntent().getStringExtra(GetPicActivity.KEY_URL_PATH));
    }

    @Test
    public void getPicWithNoPictureFromTheGalleryTellsAndReturnsNothing() throws Exception {
        GetPicActivity pic = Robolectric.buildActivity(GetPicActivity.class).setup().get();

        pic.findViewById(R.id.open_gallery).performClick();
        // An OK result whose intent has no data, as from a gallery that returned no picture.
        shadowOf(pic).receiveResult(nextStarted(pic), Activity.RESULT_OK, new Intent());

        assertEquals("获取图片失败", ShadowToast.getTextOfLatestToast());
        assertTrue(pic.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pic).getResultCode());
    }

    @Test
    public void showBigImgShowsTheUploadedPicture() throws Exception {
        // The served bytes are a real 120 by 80 PNG, so the decoded width can prove which picture
        // was shown.
        server.store.files.put("files/studentHomeWorkPic/big.png", Files.readAllBytes(picture("big.png", 120, 80).toPath()));
        Intent intent = new Intent(app(), ShowBigImgActivity.class).putExtra(ShowBigImgActivity.KEY_URL, server.baseUrl() + "files/studentHomeWorkPic/big.png");
        ShowBigImgActivity big = Robolectric.buildActivity(ShowBigImgActivity.class, intent).setup().get();

        ImageView image = big.findViewById(R.id.iv_zoom_image);
        // The picture loads asynchronously, so the test waits until the view holds a
        // BitmapDrawable.
        waitUntil("picture shown", () -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(120, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void showBigImgListPagesThroughThePictures() throws Exception {
        ArrayList<String> urls = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            // Widths 50, 51 and 52 make each page's picture distinct.
            server.store.files.put("files/studentHomeWorkPic/p" + i + ".png", Files.readAllBytes(picture("p" + i + ".png", 50 + i, 40).toPath()));
            urls.add(server.baseUrl() + "files/studentHomeWorkPic/p" + i + ".png");
        }
        Intent intent = new Intent(app(), ShowBigImgListActivity.class)
                .putStringArrayListExtra(ShowBigImgListActivity.KEY_URL_LIST, urls).putExtra(ShowBigImgListActivity.KEY_POSITION, 1);
        ShowBigImgListActivity list = Robolectric.buildActivity(ShowBigImgListActivity.class, intent).setup().get();

        TextView number = list.findViewById(R.id.pic_num);
        // The pattern is non-digits, 2, non-digits, 3, non-digits. It checks the two numbers in
        // order while ignoring the counter's wording, so "2/3" matches.
        assertTrue(number.getText().toString(), number.getText().toString().matches("\\D*2\\D+3\\D*"));
        ViewPager pager = list.findViewById(R.id.image_view_pager);
        pager.setCurrentItem(2);
        // Moving to index 2 must update the counter to 3 of 3 at once, without waiting.
        assertTrue(number.getText().toString(), number.getText().toString().matches("\\D*3\\D+3\\D*"));
        // Every page the pager has created must show a picture, and at least one page must exist,
        // so an empty pager cannot pass.
        waitUntil("pictures shown", () -> {
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (((ImageView) pager.getChildAt(i).findViewById(R.id.photo_view)).getDrawable() == null) return false;
            }
            return pager.getChildCount() > 0;
        });
    }

    @Test
    public void showPickEditsThePictureAndShowsItAgain() throws Exception {
        File picture = picture("pick.png", 300, 200);
        // The screen reads the picture's path from the extra named filePath.
        Intent intent = new Intent(app(), ShowPickActivity.class).putExtra("filePath", picture.getPath());
        ShowPickActivity show = Robolectric.buildActivity(ShowPickActivity.class, intent).setup().get();

        show.findViewById(R.id.edit).performClick();
        Intent edit = nextStarted(show);
        EditPickActivity editor = Robolectric.buildActivity(EditPickActivity.class, edit).setup().get();
        editor.findViewById(R.id.rotate).performClick();
        // Runs the work that the rotate click posted to the main looper before OK is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.ok).performClick();
        // Saving may finish later, so the test polls until the editor is finishing.
        waitUntil("edited picture saved", editor::isFinishing);
        // Only the result code goes back. The shown screen must pick up the edit from the file at
        // the same path.
        shadowOf(show).receiveResult(edit, shadowOf(editor).getResultCode(), null);

        BitmapFactory.Options size = bounds(picture.getPath());
        // The 300 by 200 source was rotated and written over in place, so it must now be taller
        // than wide.
        assertTrue(size.outWidth + "x" + size.outHeight, size.outHeight > size.outWidth);
        Bitmap shown = ((BitmapDrawable) ((ImageView) show.findViewById(R.id.image)).getDrawable()).getBitmap();
        // The shown bitmap has the saved file's width, so the screen reloaded the picture after
        // the edit.
        assertEquals(size.outWidth, shown.getWidth());
        assertFalse(show.isFinishing());
    }

    @Test
    public void showPickWithoutAPictureCloses() {
        // Built with no filePath extra.
        ShowPickActivity show = Robolectric.buildActivity(ShowPickActivity.class).setup().get();

        assertTrue(show.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(show).getResultCode());
    }

    // ---- dialog as a screen ----

    @Test
    public void koalaDialogShowsItsTextsAndAnswersWhichButton() {
        // The left button text is set through KEY_LBTN_TEXT and is found below only by that text.
        Intent intent = new Intent(app(), KoalaDialogActivity.class).putExtra(KoalaDialogActivity.KEY_CONTENT, "确定提交吗？")
                .putExtra(KoalaDialogActivity.KEY_LBTN_TEXT, "提交").putExtra(KoalaDialogActivity.KEY_RBTN_TEXT, "再想想");
        KoalaDialogActivity dialog = Robolectric.buildActivity(KoalaDialogActivity.class, intent).setup().get();

        assertEquals("确定提交吗？", ((TextView) dialog.findViewById(R.id.custom_style_box_text)).getText().toString());
        assertEquals("再想想", ((TextView) dialog.findViewById(R.id.custom_style_right_button)).getText().toString());
        click(dialog, "提交");
        assertTrue(dialog.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(dialog).getResultCode());
        // The left button gives RESULT_OK with RETURN_RESULT_OK in KEY_RESULT. The -1 default
        // would show that the extra was missing.
        assertEquals(KoalaDialogActivity.RETURN_RESULT_OK, shadowOf(dialog).getResultIntent().getIntExtra(KoalaDialogActivity.KEY_RESULT, -1));
    }

    @Test
    public void koalaDialogWithoutTextsAsksAboutTheUnfinishedPaperItsRightButtonCancelsAndTheBlankAreaAnswersNothing() {
        // With no extras, the right button falls back to the continue_write_paper string.
        KoalaDialogActivity right = Robolectric.buildActivity(KoalaDialogActivity.class).setup().get();
        assertEquals(right.getString(R.string.continue_write_paper), ((TextView) right.findViewById(R.id.custom_style_right_button)).getText().toString());
        right.findViewById(R.id.custom_style_right_button).performClick();
        // The right button answers RETURN_RESULT_CANCEL through the same KEY_RESULT extra.
        assertEquals(KoalaDialogActivity.RETURN_RESULT_CANCEL, shadowOf(right).getResultIntent().getIntExtra(KoalaDialogActivity.KEY_RESULT, -1));
        // Lets the first screen's posted work run before the second screen is built.
        shadowOf(Looper.getMainLooper()).idle();

        KoalaDialogActivity blank = Robolectric.buildActivity(KoalaDialogActivity.class).setup().get();
        // The blank area finishes with RESULT_CANCELED and no result intent.
        blank.findViewById(R.id.blank).performClick();
        assertTrue(blank.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blank).getResultCode());
    }

    // ---- push ----

    @Test
    public void tabScreenSetsThePushAliasAndKeepsTryingUntilThePushServiceSetsIt() throws Exception {
        signIn("13800000001");
        // Clears the jpush_standin preferences and the alias flag, so the first TabActivity runs
        // before JPushInterface.init is called below.
        app().getSharedPreferences("jpush_standin", Context.MODE_PRIVATE).edit().clear().commit();
        SPUtil.remove(app(), Keys.KEY_SET_ALIAS_SECUSS);

        Robolectric.buildActivity(TabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // Before init the alias is not set, and the flag keeps its false default.
        assertEquals("not registered: not set", false, SPUtil.get(app(), Keys.KEY_SET_ALIAS_SECUSS, false));

        JPushInterface.init(app());
        // A second TabActivity tries again now that init has run, and this time the alias flag is
        // stored as true.
        Robolectric.buildActivity(TabActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(true, SPUtil.get(app(), Keys.KEY_SET_ALIAS_SECUSS, false));
    }

    @Test
    public void resetPushSignsTheStudentOutUnlessPushIsOff() throws Exception {
        signIn("13800000001");
        // With push turned off, a reset message must leave the signed-in user name in place.
        SPUtil.putAndApply(app(), "allowPush", false);
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"message_type\":\"reset\"}");
        assertEquals("13800000001", SPUtil.get(app(), "user_name", ""));

        SPUtil.putAndApply(app(), "allowPush", true);
        // Extras that are not JSON are ignored: nothing is thrown and the user stays signed in.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "not json");
        assertEquals("13800000001", SPUtil.get(app(), "user_name", ""));
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"message_type\":\"reset\"}");
        assertEquals("", SPUtil.get(app(), "user_name", ""));
        // A reset also removes the student's base info from the local database.
        assertNull(StudentDaoHelper.getInstance().findBaseInfo());
    }

    @Test
    public void openedPushGoesToTheMessagesOrTheApp() {
        // An opened push of type apply starts MessageActivity and passes the type along in the
        // extra "type".
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"message_type\":\"apply\"}");
        Intent messages = shadowOf(app()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals("apply", messages.getStringExtra("type"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"message_type\":\"homework\"}");
        // Another type, homework here, starts MainActivity instead.
        assertEquals(MainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- the platform library's download service ----

    @Test
    public void platformDownloadServiceWritesTheFileAndReportsCompletion() throws Exception {
        byte[] bytes = new byte[20000];
        // Seed 7 gives the same 20000 bytes on every run.
        new java.util.Random(7).nextBytes(bytes);
        server.store.files.put("files/studentPractice/notes.pdf", bytes);
        File target = new File(app().getCacheDir(), "downloads/notes.pdf");
        List<DownloadState> states = new CopyOnWriteArrayList<>();

        // Named in full because the app's own DownloadService is imported above. observeForever
        // collects every state in the order it is reported.
        cn.dorsavex.platform.library.base.network.dowload.DownloadService
                .startDownload(server.baseUrl() + "files/studentPractice/notes.pdf", target.getPath(), FileType.TYPE_FILE)
                .observeForever(states::add);
        runStartedService(cn.dorsavex.platform.library.base.network.dowload.DownloadService.class);

        // Earlier states may report progress, so only the latest state has to be a completion.
        waitUntil("download complete", () -> !states.isEmpty() && states.get(states.size() - 1) instanceof DownloadStateComplete);
        // totalBytes must equal the 20000 bytes that were served.
        assertEquals(bytes.length, ((DownloadStateComplete) states.get(states.size() - 1)).totalBytes);
        assertArrayEquals(bytes, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void platformDownloadServiceReportsAnUnreachableServer() throws Exception {
        int closedPort;
        // Port 0 makes the system pick a free port. Closing the socket leaves that port with no
        // listener, so connecting to it fails.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        List<DownloadState> states = new CopyOnWriteArrayList<>();

        cn.dorsavex.platform.library.base.network.dowload.DownloadService
                .startDownload("http://127.0.0.1:" + closedPort + "/files/a.pdf", new File(app().getCacheDir(), "a.pdf").getPath(), FileType.TYPE_FILE)
                .observeForever(states::add);
        runStartedService(cn.dorsavex.platform.library.base.network.dowload.DownloadService.class);

        waitUntil("download error", () -> !states.isEmpty() && states.get(states.size() - 1) instanceof DownloadStateError);
        // The service shows this toast when a download fails.
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }

    // ---- tracker ----

    @Test
    public void trackerSendsTheScreensEventsAndBridgeLogsOnceABatchIsFull() throws Exception {
        // The count taken before these calls; the first entry after it must be the new batch.
        int logs = server.store.list("logs").size();
        for (int i = 0; i < 10; i++) {
            // Ten bridge calls, numbered 0 to 9.
            LogHelper.h5CallAndroidDelegate("BcInterface", "getShowTips():" + i);
        }
        waitUntil("logs reach the server", () -> server.store.list("logs").size() > logs);
        // The first new log entry holds call 9, the tenth call, so the ten calls reach the server
        // together.
        assertTrue(server.store.list("logs").get(logs).toString().contains("getShowTips():9"));

        int before = server.store.list("events").size();
        for (int i = 0; i < 9; i++) {
            UserEventHelper.appActiveEventDelegate(null, TabActivity.class.getName());
        }
        // Gives an early send 500 ms to arrive, so the assert below can show nothing was sent.
        Thread.sleep(500);
        assertEquals("a batch waits for ten events", before, server.store.list("events").size());

        // The tenth event fills the batch.
        UserEventHelper.appActiveEventDelegate(null, TabActivity.class.getName());
        waitUntil("events reach the server", () -> server.store.list("events").size() > before);
        String batch = server.store.list("events").get(before).toString();
        // Counts occurrences of "useraction". With a limit of -1, split keeps trailing empty
        // parts, so ten occurrences give eleven parts, and parts minus one is 10.
        assertEquals(batch, 10, batch.split("useraction", -1).length - 1);
        assertTrue(batch, batch.contains(TabActivity.class.getName()));
    }

    // ---- table view ----

    @Test
    public void tableShowsItsHeaderAndEveryRow() {
        TableLinearActivity table = Robolectric.buildActivity(TableLinearActivity.class).setup().get();
        // Runs every main-looper task due within the next 600 ms, including delayed ones that fill
        // the table.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));

        View root = table.getWindow().getDecorView();
        // Texts are matched exactly. Finding 59:4 means the last row was built, not only the first
        // rows.
        assertNotNull(findText(root, "0:0"));
        assertNotNull(findText(root, "0:4"));
        assertNotNull(findText(root, "59:4"));
    }

    // ---- helpers ----

    /** The push service hands a notification to the app's receiver. */
    private static void push(String action, String extras) {
        // setPackage limits the broadcast to this app's receivers. The extras go in
        // JPushInterface.EXTRA_EXTRA as one string.
        app().sendBroadcast(new Intent(action).setPackage(app().getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        // Runs the receiver's work before the caller asserts on it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A PNG of the given size in the app's cache, as the gallery or camera would hand it in. */
    private static File picture(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        File f = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile returns no bitmap and fills only outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    /** Clicks the view of the activity's window (dialogs shown in it included) that shows the text. */
    private static void click(Activity activity, String text) {
        // Searches the activity's own window first and falls back to the most recent dialog only
        // when nothing matched there.
        View view = findText(activity.getWindow().getDecorView(), text);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (view == null && dialog != null) view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        // Runs the work the click posted before the caller checks the outcome.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findText(View root, String text) {
        // A depth-first search that returns the first view whose whole text equals the target.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static JsonObject last(String list) {
        // Returns the newest entry of the named server list. An empty list fails here with
        // IndexOutOfBoundsException.
        return server.store.list(list).get(server.store.list(list).size() - 1).getAsJsonObject();
    }

    /** Runs the service that the app started last, as the system would. */
    private <T extends android.app.Service> T runStartedService(Class<T> type) {
        // Each call takes the next recorded start request in order, so earlier requests for other
        // services are skipped for good.
        Intent intent = shadowOf(app()).getNextStartedService();
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            // If no request names the asked type, the queue runs out and returns null, and reading
            // its component then throws NullPointerException.
            intent = shadowOf(app()).getNextStartedService(); // the app's own start runs the eye-care service too
        }
        // create followed by startCommand with flags 0 and start id 1 runs the service as the
        // system would on a first start.
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        // Recorded so stopListening destroys the service after the test.
        services.add(controller);
        return controller.get();
    }

}

package cn.dorsavex.app.student;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import cn.dorsavex.app.student.app.APPUpdateUtils;
import cn.dorsavex.app.student.app.DownloadService;
import cn.dorsavex.app.student.bean.AppVersion;
import cn.dorsavex.app.student.bean.UploadResultBean;
import cn.dorsavex.app.student.net.fileupload.UploadType;
import cn.dorsavex.app.student.ui.activity.custom.CustomDownLoadBean;
import cn.dorsavex.app.student.ui.presenter.ApiContract;
import cn.dorsavex.app.student.ui.presenter.ApiPresenter;
import cn.dorsavex.hlbase.core.retrofit.netError.ApiException;

/** The app's services and shared pickers: uploads, downloads, photos, the dialog screen, push, tracker. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest extends AppTestSupport {

    /** Receives what DownloadService posts on EventBus. */
    public static class Downloads {
        final List<CustomDownLoadBean> beans = new CopyOnWriteArrayList<>();

        @Subscriber
        public void onEvent(CustomDownLoadBean bean) {
            beans.add(bean);
        }
    }

    private final Downloads downloads = new Downloads();

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(downloads);
    }

    // ---- uploads ----

    @Test
    public void uploadedFileIsStoredAndServedAtTheAnsweredAddress() throws Exception {
        signIn("13800000001");
        byte[] bytes = "answer photo".getBytes("UTF-8");
        File photo = file("answer 1.png", bytes);

        Object answer = call(p -> p.uploadFile(photo, UploadType.STUDENT_HOMEWORK_PIC.getValue()));

        UploadResultBean result = (UploadResultBean) answer;
        assertTrue(result.isSuccess());
        assertTrue(result.getDownloadUrl(), result.getDownloadUrl().startsWith(server.baseUrl() + "files/studentHomeWorkPic/"));
        assertArrayEquals(bytes, fetch(result.getDownloadUrl()));
        JsonObject stored = last("uploads");
        assertEquals("1001", stored.get("userId").getAsString());
        assertEquals(bytes.length, stored.get("size").getAsInt());
    }

    @Test
    public void uploadRefusesAnEmptyFileAnUnknownTypeAndASignedOutDevice() throws Exception {
        signIn("13800000001");
        File empty = file("empty.png", new byte[0]);
        File photo = file("photo.png", new byte[]{1, 2, 3});
        int before = server.store.list("uploads").size();

        assertEquals("上传文件为空", ((ApiException) call(p -> p.uploadFile(empty, "studentHomeWorkPic"))).getMessage());
        assertEquals("不支持的上传类型", ((ApiException) call(p -> p.uploadFile(photo, "teacherCourseware"))).getMessage());
        server.store.sessions.clear();
        assertEquals("9302", ((ApiException) call(p -> p.uploadFile(photo, "oralAudio"))).getCode());
        assertEquals(before, server.store.list("uploads").size());
    }

    // ---- downloads ----

    @Test
    public void downloadServiceSavesTheFileAndPostsTheResult() throws Exception {
        byte[] bytes = "RIFF audio".getBytes("UTF-8");
        server.store.files.put("files/oralAudio/reading.wav", bytes);
        EventBus.getDefault().register(downloads);

        DownloadService.startDownload(app(), "reading.wav", server.baseUrl() + "files/oralAudio/reading.wav", "", "TYPE_TEXT_AUDIO");
        runStartedService(DownloadService.class);

        waitUntil("download result", () -> !downloads.beans.isEmpty());
        CustomDownLoadBean bean = downloads.beans.get(0);
        assertTrue(bean.isLoadSucess());
        assertEquals("TYPE_TEXT_AUDIO", bean.getType());
        assertArrayEquals(bytes, Files.readAllBytes(new File(bean.getFilePath()).toPath()));
    }

    @Test
    public void downloadOfAMissingFileIsReportedAsFailed() throws Exception {
        EventBus.getDefault().register(downloads);

        DownloadService.startDownload(app(), "gone.wav", server.baseUrl() + "files/oralAudio/gone.wav", "", "TYPE_TEXT_AUDIO");
        runStartedService(DownloadService.class);

        waitUntil("download result", () -> !downloads.beans.isEmpty());
        CustomDownLoadBean bean = downloads.beans.get(0);
        assertFalse(bean.isLoadSucess());
        assertEquals("TYPE_FILED", bean.getType());
        assertEquals("", bean.getFilePath());
    }

    @Test
    public void appUpdateDownloadsTheApkWithANotificationAndOpensIt() throws Exception {
        AppVersion version = new Gson().fromJson("{\"downloadUrl\":\"" + server.baseUrl() + "download/student-1.0.apk\"}", AppVersion.class);
        EventBus.getDefault().register(downloads);

        APPUpdateUtils.startLoadAPKServer(app(), version);
        runStartedService(DownloadService.class);

        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(shadowOf(notifications).getAllNotifications().isEmpty());
        waitUntil("download result", () -> !downloads.beans.isEmpty());
        CustomDownLoadBean bean = downloads.beans.get(0);
        assertTrue(bean.isLoadSucess());
        assertArrayEquals(fetch(server.baseUrl() + "download/student-1.0.apk"), Files.readAllBytes(new File(bean.getFilePath()).toPath()));
        Intent[] started = new Intent[1];
        waitUntil("installer opened", () -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        Intent install = started[0];
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("cn.hengyiyun.app.student.provider", install.getData().getAuthority());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject last(String list) {
        return server.store.list(list).get(server.store.list(list).size() - 1).getAsJsonObject();
    }

    /** Runs the service that the app started last, as the system would. */
    private static <T extends android.app.Service> T runStartedService(Class<T> type) {
        Intent intent = shadowOf(app()).getNextStartedService();
        while (!type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app()).getNextStartedService(); // the app's own start runs the eye-care service too
        }
        ServiceController<T> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        return controller.get();
    }

    /** Makes one request through the app's ApiPresenter; its answer or its ApiException. */
    private static Object call(Consumer<ApiPresenter> request) throws Exception {
        Object[] result = new Object[1];
        request.accept(new ApiPresenter(new ApiContract.View() {
            @Override
            public void start(String api) {
            }

            @Override
            public void success(String api, Object t) {
                result[0] = t;
            }

            @Override
            public void error(String api, ApiException e) {
                result[0] = e;
            }

            @Override
            public void completed(String api) {
            }
        }));
        waitUntil("answer", () -> result[0] != null);
        return result[0];
    }
}

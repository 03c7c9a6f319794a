package cn.dorsavex.whdxbase.integration;

import android.app.Application;

import com.google.gson.Gson;

import java.io.File;
import java.util.concurrent.ExecutorService;

import okhttp3.OkHttpClient;

/**
 * The app-wide base components handed out by App.getAppComponent() (built in AppDelegate).
 */
public interface AppComponent {
    Application application();

    File cacheFile();

    OkHttpClient okHttpClient();

    ExecutorService executorService();

    Gson gson();
}

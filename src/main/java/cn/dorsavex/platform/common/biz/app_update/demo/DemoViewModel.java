/*
 * Subclasses AppVersionViewModel with only the Application-taking constructor and adds no
 * behaviour of its own.
 */
package cn.dorsavex.platform.common.biz.app_update.demo;

import android.app.Application;

import cn.dorsavex.platform.common.biz.app_update.viewmodel.AppVersionViewModel;

import org.jetbrains.annotations.NotNull;

public class DemoViewModel extends AppVersionViewModel {

    public DemoViewModel(@NotNull Application application) {
        super(application);
    }

}

/*
 * Initializes the utility library, the toast helper and MMKV storage from the application context
 * when the system creates this provider. It serves no data: every query, insert, update, delete
 * and type lookup returns null or zero.
 */
package cn.dorsavex.platform.library.util;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import cn.dorsavex.platform.library.util.util.ToastUtils;
import cn.dorsavex.platform.library.util.util.Utils;

import com.tencent.mmkv.MMKV;

public class InitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        //初始化工具库
        Utils.init((Application) getContext().getApplicationContext());
        // Runs after Utils.init, so the application context has already been handed to the utility
        // library.
        ToastUtils.init();

        MMKV.initialize(getContext().getApplicationContext());
        // Returning true reports that the provider loaded successfully.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}

package cn.dorsavex.app.student.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.dorsavex.app.student.app.MyApplication;

/**
 * Owner of the app's local database "student.db" (plain android.database.sqlite, despite the
 * class name). MyApplication creates it at start; the DAO helpers take their connection from
 * here.
 */
public class GreenDaoManager {

    public static final String DB_NAME = "student.db";
    private static final int DB_VERSION = 1;

    private static volatile GreenDaoManager instance;
    private final DbOpenHelper mHelper;

    private GreenDaoManager(Context context) {
        mHelper = new DbOpenHelper(context.getApplicationContext());
    }

    /**
     * The single manager, created on first use with MyApplication's context.
     */
    public static GreenDaoManager getInstance() {
        if (instance == null) {
            synchronized (GreenDaoManager.class) {
                if (instance == null) {
                    instance = new GreenDaoManager(MyApplication.getInstance());
                }
            }
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return mHelper.getWritableDatabase();
    }

    private static class DbOpenHelper extends SQLiteOpenHelper {

        DbOpenHelper(Context context) {
            super(context, DB_NAME, null, DB_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            StudentDaoHelper.createTable(db);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            StudentDaoHelper.dropTable(db);
            onCreate(db);
        }
    }
}

package cn.dorsavex.app.student.greendao;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dorsavex.app.student.bean.StudentBaseInfo;

import com.google.gson.Gson;

/**
 * The signed-in student kept on the device (table student_base_info of GreenDaoManager's
 * database). The table holds at most one row: the student as last loaded from
 * "getUserStudentInfoById" or edited on the profile screens. Columns: student_id (the student's
 * id, primary key), login_id, updated_at (ms), data (the whole StudentBaseInfo as Gson JSON).
 */
public class StudentDaoHelper {

    static final String TABLE = "student_base_info";
    private static final String COL_ID = "student_id";
    private static final String COL_LOGIN_ID = "login_id";
    private static final String COL_UPDATED = "updated_at";
    private static final String COL_DATA = "data";

    private static volatile StudentDaoHelper instance;
    private final Gson mGson = new Gson();

    private StudentDaoHelper() {
    }

    public static StudentDaoHelper getInstance() {
        if (instance == null) {
            synchronized (StudentDaoHelper.class) {
                if (instance == null) {
                    instance = new StudentDaoHelper();
                }
            }
        }
        return instance;
    }

    static void createTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " ("
                + COL_ID + " TEXT PRIMARY KEY, "
                + COL_LOGIN_ID + " TEXT, "
                + COL_UPDATED + " INTEGER NOT NULL, "
                + COL_DATA + " TEXT NOT NULL)");
    }

    static void dropTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
    }

    private SQLiteDatabase db() {
        return GreenDaoManager.getInstance().getDatabase();
    }

    /**
     * Stores info as the signed-in student, replacing whatever student was stored before.
     */
    public synchronized void insertBaseInfo(StudentBaseInfo info) {
        if (info == null) {
            return;
        }
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            db.delete(TABLE, null, null);
            db.insertOrThrow(TABLE, null, toValues(info));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Writes the changed fields of the stored student; stores info when its row does not exist.
     */
    public synchronized void updateBaseInfo(StudentBaseInfo info) {
        if (info == null) {
            return;
        }
        int rows = db().update(TABLE, toValues(info), COL_ID + " = ?", new String[]{idOf(info)});
        if (rows == 0) {
            insertBaseInfo(info);
        }
    }

    /**
     * The stored student, or null when nobody has signed in on this device.
     */
    public synchronized StudentBaseInfo findBaseInfo() {
        Cursor cursor = db().query(TABLE, new String[]{COL_DATA}, null, null, null, null,
                COL_UPDATED + " DESC", "1");
        try {
            if (cursor.moveToFirst()) {
                return mGson.fromJson(cursor.getString(0), StudentBaseInfo.class);
            }
            return null;
        } finally {
            cursor.close();
        }
    }

    public synchronized void deleteBaseInfo() {
        db().delete(TABLE, null, null);
    }

    private ContentValues toValues(StudentBaseInfo info) {
        ContentValues values = new ContentValues();
        values.put(COL_ID, idOf(info));
        values.put(COL_LOGIN_ID, info.getLoginId());
        values.put(COL_UPDATED, System.currentTimeMillis());
        values.put(COL_DATA, mGson.toJson(info));
        return values;
    }

    private static String idOf(StudentBaseInfo info) {
        return info.getId() == null ? "" : info.getId();
    }
}

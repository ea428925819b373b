/*
 * Creates the SQLite file "watch.db" on first open, seeds its function table with one row for each
 * ROWS entry, and exposes the table through a ContentProvider. DbHelper.onCreate writes the seed
 * rows. It encodes each icon as base64 PNG text and turns each screen name into a full class name
 * under the app package's activity subpackage. FunctionProvider builds the helper when the
 * provider starts, and query is its only method that reaches the database. The database file is
 * opened lazily on the first query.
 */
package com.dortevio.kidswatch.utils;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.util.Base64;

import com.dortevio.kidswatch.R;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * The app's local watch database: the function table that lists the watch functions the
 * "more settings" screen offers, served to it through {@link FunctionProvider}.
 */
public class WatchDbUtil {

    /**
     * The host part of CONTENT_URI. query ignores its uri argument, so any path under this
     * authority returns the function table.
     */
    public static final String AUTHORITY = "com.dortevio.kidswatch.watchdb";

    public static class FunctionTable {
        public static final String TABLE = "function";
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + TABLE);

        /**
         * One row a function: name, command code, fun_type (1 = admin only, hidden from shared
         * users), fun_classify (the device types showing it: 1 other, 2 UW5, 3 UF3), show mode
         * (0 opens a screen, 1 switch, 2 value and opens a screen), screen, screen for the
         * DEVICE_MODEL_VALUE model, icon. The names that open a screen are the ones the settings
         * screen matches before it opens them.
         */
        static final Object[][] ROWS = {
                {"闹钟", "0057", 0, "123", 0, "AlarmClockActivity", "AlarmClockActivity", R.drawable.alarm},
                {"手表声音模式", "4009", 0, "123", 0, "VoiceSetActivity", "VoiceSetActivity", R.drawable.morefun},
                {"时间格式", "4011", 0, "123", 2, "TimeSetActivity", "TimeSetActivity", R.drawable.morefun},
                {"话费查询", "4029", 0, "123", 0, "PhoneBillInquiryActivity", "QueryCostActivity", R.drawable.morefun},
                {"禁止关机", "4010", 1, "123", 1, "", "", R.drawable.morefun},
                {"低电提醒", "4016", 0, "123", 1, "", "", R.drawable.morefun},
                {"脱落提醒", "5001", 0, "23", 1, "", "", R.drawable.morefun},
                {"定时开关机", "5006", 0, "23", 0, "TimingSwitcherActivity", "TimingSwitcherActivity", R.drawable.morefun},
                {"省电模式", "5010", 0, "23", 0, "PowerSavingModeActivity", "PowerSavingModeActivity", R.drawable.morefun},
                {"代收短信", "5020", 0, "3", 0, "SubstituteSMSActivity", "SubstituteSMSActivity", R.drawable.morefun},
                {"应用管控", "5023", 1, "3", 0, "FunctionControlActivity", "FunctionControlActivity", R.drawable.morefun},
                {"手表挂失", "5022", 1, "3", 0, "ReportLossWatchActivity", "ReportLossWatchActivity", R.drawable.losswatch_lock},
                {"同步手表数据", "", 1, "123", 0, "SyncWatchDataActivity", "SyncWatchDataActivity", R.drawable.morefun},
                {"恢复出厂设置", "0011", 1, "123", 0, "RecoverSetActivity", "RecoverSetActivity", R.drawable.morefun},
        };
    }

    /**
     * Keeps the context because onCreate needs the package name and the resources, which it cannot
     * get from the database.
     */
    static class DbHelper extends SQLiteOpenHelper {
        private final Context context;

        DbHelper(Context context) {
            // Version 1 with an empty onUpgrade means edits to ROWS only reach databases created
            // after those edits. SQLiteOpenHelper runs onCreate once for each database file.
            super(context, "watch.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // Three columns have no ROWS entry and are filled with constants below: fun_main,
            // fun_show_mode_value and fun_invoke_package_name.
            db.execSQL("CREATE TABLE " + FunctionTable.TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, fun_icon TEXT,"
                    + " fun_name TEXT, fun_cmd_code TEXT, fun_type INTEGER, fun_classify TEXT, fun_main INTEGER,"
                    + " fun_show_mode INTEGER, fun_show_mode_value INTEGER, fun_invoke_package_name TEXT,"
                    + " fun_invoke_class_oldname TEXT, fun_invoke_class_name TEXT)");
            String pkg = context.getPackageName();
            for (Object[] row : FunctionTable.ROWS) {
                ContentValues values = new ContentValues();
                // The row indexes follow the ROWS order: 0 name, 1 command code, 2 type, 3
                // classify, 4 show mode, 5 screen, 6 model screen, 7 icon. A value of the wrong
                // type there throws ClassCastException during creation.
                values.put("fun_icon", icon((Integer) row[7]));
                values.put("fun_name", (String) row[0]);
                values.put("fun_cmd_code", (String) row[1]);
                values.put("fun_type", (Integer) row[2]);
                values.put("fun_classify", (String) row[3]);
                // Every seeded row gets fun_main 0, and fun_show_mode_value -1 a few lines below.
                values.put("fun_main", 0);
                values.put("fun_show_mode", (Integer) row[4]);
                values.put("fun_show_mode_value", -1);
                values.put("fun_invoke_package_name", pkg);
                // The PhoneBillInquiryActivity row stores pkg +
                // ".activity.PhoneBillInquiryActivity" as class_name and pkg +
                // ".activity.QueryCostActivity" as class_oldname.
                values.put("fun_invoke_class_name", className(pkg, (String) row[5]));
                values.put("fun_invoke_class_oldname", className(pkg, (String) row[6]));
                db.insert(FunctionTable.TABLE, null, values);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

        private static String className(String pkg, String activity) {
            // Rows with an empty screen, the switch rows, keep "" instead of becoming a dangling
            // "pkg.activity.".
            return activity.isEmpty() ? "" : pkg + ".activity." + activity;
        }

        /** The row icon as the base64 text of a drawable's PNG. */
        private String icon(int resId) {
            try {
                // openRawResource returns the packaged file's bytes as they are, without decoding
                // them into a bitmap.
                InputStream in = context.getResources().openRawResource(resId);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[4096];
                // With a non-empty buffer, read returns -1 only at the end of the stream, which
                // ends the loop.
                for (int n; (n = in.read(buf)) > 0; ) {
                    out.write(buf, 0, n);
                }
                in.close();
                // Base64.DEFAULT wraps its output with line breaks, so anything decoding it must
                // accept newlines.
                return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
            } catch (Exception e) {
                // When a resource cannot be read, the icon becomes empty text and the row is still
                // inserted, so one bad icon does not abort creation.
                return "";
            }
        }
    }

    /** Serves the function table, read only. */
    public static class FunctionProvider extends ContentProvider {
        private DbHelper dbHelper;

        @Override
        public boolean onCreate() {
            // Building the helper does not open the file. The first getReadableDatabase call in
            // query does that.
            dbHelper = new DbHelper(getContext());
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The projection, selection and sort order pass straight through, with no grouping. A
            // null projection returns every column, and the caller must close the cursor.
            return dbHelper.getReadableDatabase().query(FunctionTable.TABLE, projection, selection, selectionArgs, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}

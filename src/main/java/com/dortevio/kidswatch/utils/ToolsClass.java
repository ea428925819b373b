package com.dortevio.kidswatch.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.dortevio.kidswatch.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Common helpers: request language and time zone, server time conversion (the server speaks UTC
 * "yyyy-MM-dd HH:mm:ss"), base64 files and images, the voice cache folders and screen starts.
 */
public class ToolsClass {

    /**
     * The server's time form. Every conversion below parses and prints with it.
     */
    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";

    /**
     * Chinese phone number prefixes by carrier: 0 China Mobile, 1 China Unicom, 2 China Telecom.
     */
    private static final String[] BRAND_PREFIXES = {
            "134,135,136,137,138,139,147,148,150,151,152,157,158,159,172,178,182,183,184,187,188,195,197,198",
            "130,131,132,145,146,155,156,166,167,171,175,176,185,186,196",
            "133,149,153,173,174,177,180,181,189,190,191,193,199"};

    public ToolsClass() {
    }

    /**
     * "zh-CN" when the phone is set to Chinese, otherwise "en-US".
     */
    public static String GetLanguage() {
        // Only the language is checked, so any Chinese locale, traditional ones too, sends
        // "zh-CN".
        return "zh".equals(Locale.getDefault().getLanguage()) ? "zh-CN" : "en-US";
    }

    public static String GetPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The local offset from UTC in hours, e.g. 8.0 or 5.5.
     */
    public double GetTimeZone() {
        // The offset at this moment, so daylight saving is included. For example, 19800000 ms /
        // 3600000 = 5.5.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0;
    }

    /**
     * True when the period from start to end ("HH:mm") is not valid, i.e. start is not before end.
     */
    public static boolean TimeCompare(String start, String end) {
        // Equal times count as invalid, and so does a period across midnight: "22:00" to "06:00"
        // gives 1320 >= 360.
        return toMinutes(start) >= toMinutes(end);
    }

    private static int toMinutes(String hhmm) {
        String[] s = hhmm.trim().split(":");
        // "07:30" gives 450. A value without ":" throws ArrayIndexOutOfBoundsException, and
        // non-digits throw NumberFormatException.
        return Integer.parseInt(s[0]) * 60 + Integer.parseInt(s[1]);
    }

    /**
     * The whole file as one base64 line, or "" when it cannot be read.
     */
    public String VoiceToBase64String(File file) {
        byte[] data = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int n = 0;
            // read may return fewer bytes than asked, so it loops until the buffer is full or the
            // stream ends.
            while (n < data.length) {
                int r = in.read(data, n, data.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
        // NO_WRAP keeps the text on one line with no newlines, as needed inside JSON.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static Bitmap base64ToBitmap(String base64) {
        try {
            byte[] data = Base64.decode(base64, Base64.DEFAULT);
            // Bad base64 throws and gives null. Bytes that are not an image make decodeByteArray
            // return null too.
            return BitmapFactory.decodeByteArray(data, 0, data.length);
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap getBitmap(String base64) {
        return base64ToBitmap(base64);
    }

    /**
     * The carrier of a Chinese mobile number: 0 China Mobile, 1 China Unicom, 2 China Telecom,
     * -1 unknown.
     */
    public static int getBrandType(String phone) {
        // Separators are dropped, then a leading 86 country code: "+86 138 0000 0000" becomes
        // "13800000000".
        String p = phone == null ? "" : phone.replaceAll("\\D", "");
        if (p.length() == 13 && p.startsWith("86")) {
            p = p.substring(2);
        }
        if (p.length() != 11) {
            return -1;
        }
        for (int i = 0; i < BRAND_PREFIXES.length; i++) {
            // The three digits hold no comma, so they can only match one whole entry of a list.
            if (BRAND_PREFIXES[i].contains(p.substring(0, 3))) {
                return i;
            }
        }
        return -1;
    }

    private static SimpleDateFormat format(TimeZone zone) {
        // A new formatter on every call, because SimpleDateFormat is not thread safe.
        // Locale.ENGLISH keeps the digits ASCII.
        SimpleDateFormat sdf = new SimpleDateFormat(TIME_FORMAT, Locale.ENGLISH);
        sdf.setTimeZone(zone);
        return sdf;
    }

    /**
     * Server UTC time "yyyy-MM-dd HH:mm:ss" (or with a "T" between date and time) to local time
     * "yyyy-MM-dd HH:mm:ss". A value that does not
     * parse is returned as it is.
     */
    public static String getStringToCal(String utc) {
        try {
            // "T" is turned into a space so ISO text parses too. parse ignores trailing text, so
            // fractional seconds are dropped. At UTC+8, 12:00:00 becomes 20:00:00.
            return format(TimeZone.getDefault()).format(format(TimeZone.getTimeZone("UTC")).parse(utc.replace('T', ' ')));
        } catch (Exception e) {
            return utc;
        }
    }

    /**
     * Local time "yyyy-MM-dd HH:mm:ss" to UTC in the same form.
     */
    public String getStringToUTC(String local) {
        try {
            // The reverse of getStringToCal: at UTC+8, 20:00:00 becomes 12:00:00. Text that does
            // not parse is returned unchanged.
            return format(TimeZone.getTimeZone("UTC")).format(format(TimeZone.getDefault()).parse(local));
        } catch (Exception e) {
            return local;
        }
    }

    /**
     * The current time in UTC, "yyyy-MM-dd HH:mm:ss".
     */
    public String getUTCTimeStr() {
        return format(TimeZone.getTimeZone("UTC")).format(new Date());
    }

    /**
     * The voice cache folder of a device, created when missing.
     */
    public static String getVoiceSecondDirectoryPath(String deviceId) {
        // The device id becomes a folder name as it is, e.g. "-1" when no watch is chosen. mkdirs
        // does nothing when the folder exists.
        File dir = new File(App.getInstance().getFilesDir(), "voice" + File.separator + deviceId);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /**
     * The voice cache folder of a device, ending with a separator, so a file name can follow.
     */
    public static String getVoiceFilePath(String deviceId) {
        return getVoiceSecondDirectoryPath(deviceId) + File.separator;
    }

    /**
     * The cached voice file "<fileName>.amr" of a device.
     */
    public static String getVoiceFilePath(String deviceId, String fileName) {
        return getVoiceFilePath(deviceId) + fileName + ".amr";
    }

    /**
     * True when the activity className is at the top of the app's task.
     */
    public static boolean isForeground(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the newest task is asked for. On Android 5 and later the call reports just the
        // caller's own tasks.
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && className.equals(top.getClassName());
    }

    /**
     * Percent-encodes (UTF-8) every character of a URL that is not ASCII or is a space.
     */
    public static String processUrl2Utf8(String url) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c > 0x7f || c == ' ') {
                try {
                    // A surrogate pair is encoded together, so an emoji becomes its four UTF-8
                    // bytes rather than two broken halves.
                    int len = Character.isHighSurrogate(c) && i + 1 < url.length() ? 2 : 1;
                    // URLEncoder writes a space as "+", which is a space only in form data. A path
                    // needs "%20", so "a b" becomes "a%20b".
                    sb.append(URLEncoder.encode(url.substring(i, i + len), "UTF-8").replace("+", "%20"));
                    i += len - 1;
                } catch (IOException e) {
                    sb.append(c);
                }
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * The 32-character lower-case hex MD5 of the UTF-8 bytes of input.
     */
    public static String stringToMD5(String input) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(input.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                // Each byte becomes exactly two hex digits, e.g. 0x0a gives "0a". 16 bytes give 32
                // characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // A null input ends up here and gives null.
            return null;
        }
    }

    /**
     * Opens the screen of the intent and closes the current one.
     */
    public static void returnAcyivity(Activity activity, Intent intent) {
        // Finished after the start, so the current screen leaves the back stack and Back does not
        // return to it.
        activity.startActivity(intent);
        activity.finish();
    }

    public static void startNewAcyivity(Context context, Class<?> cls) {
        start(context, new Intent(context, cls));
    }

    /**
     * Opens a screen named by package and class, e.g. one named in the device's function table.
     */
    public static void startNewAcyivity(Context context, String packageName, String className) {
        start(context, new Intent().setClassName(packageName, className));
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context without NEW_TASK throws
        // AndroidRuntimeException.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

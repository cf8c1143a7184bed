package app.media;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.Locale;

public abstract class LanguageUtils {

    /**
     * True when the device language is Chinese (any region or script).
     */
    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    /**
     * The app's versionName from its package info, or "" when it cannot be read.
     */
    public static String getVersionName(Context context) {
        try {
            String versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            return versionName == null ? "" : versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * The client description sent as the X-Exchange-Info header on every request:
     * platform, OS API level, app version and device language, e.g.
     * "platform=android;os=30;version=1.0.0;lang=zh-CN". ASCII only, never null.
     */
    public static String getExchangeInfo(Context context) {
        Locale locale = Locale.getDefault();
        String lang = locale.getLanguage();
        if (locale.getCountry().length() > 0) {
            lang = lang + "-" + locale.getCountry();
        }
        return "platform=android"
                + ";os=" + Build.VERSION.SDK_INT
                + ";version=" + getVersionName(context)
                + ";lang=" + lang;
    }

    /** Shown when a call gave no reply. */
    public static String getErrorMessage() {
        return isChinese() ? "请求出错，请稍后重试" : "Something went wrong, please try again later";
    }

    /** Shown when the network could not be reached. */
    public static String getNetworkErrorMessage() {
        return isChinese() ? "网络异常，请检查网络后重试" : "Network error, please check your connection and try again";
    }

    /** Shown when a request failed. */
    public static String getRequestFailedMessage() {
        return isChinese() ? "请求失败，请稍后重试" : "Request failed, please try again later";
    }
}

/*
 * Stores app settings, flags, counters and timestamps in Android SharedPreferences, spread over
 * stores that never share values. The first store is the file named by SP_NAME, which the
 * Context-taking generic helpers open. The second is the app's default preferences file, which
 * most named getters and setters reach through PreferenceManager. The rest are several small files
 * named by PREFER_ and KEY_ constants, mostly opened through the static
 * TransBaseApplication.transBaseApplication so that no Context is needed. The same key written
 * through helpers of two kinds ends up as two unrelated values, so it must be read back through
 * the same kind of helper that wrote it. Writes use apply, which updates the in-memory copy at
 * once and saves later, and SharedPreferencesCompat.apply falls back to commit.
 */
package com.zenledex.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.IntRange;

import com.zenledex.base.TransBaseApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Every member is static and the class is never instantiated for its state; the only shared
 * mutable things are the preference stores themselves and the welfareLock monitor used by the
 * welfare methods.
 */
public class SPUtils {
    // 存储文件名
    public static final String SP_NAME = "news_data";

    //是否允许快速安装
    private static final String QUICK_INSTALL_KEY = "quick_install";

    // 下载升级的一些参数

    // 升级显示的次数
    public static final String KEY_UPGRADE_SHOW_TIME = "key_upgrade_show_time";
    // 上次升级开始的时间戳
    public static final String KEY_UPGRADE_SHOW_MILLIS = "key_upgrade_show_millis";
    // 当前下载升级版本号
    public static final String KEY_UPGRADE_VERSION = "key_upgrade_version";
    // 当前下载升级版本md5
    public static final String KEY_UPGRADE_MD5 = "key_upgrade_md5";
    // 已经下载完成的升级文件路径
    public static final String KEY_UPGRADE_LOCAL_PATH = "key_upgrade_local_path";
    // 操作系统升级版本号
    public static final String KEY_OS_UPGRADE_VERSION = "key_os_upgrade_version";
    //首次弱提醒
    private static final String FIRST_REMIND = "first_remind";
    //上次语言
    public static final String KEY_LAST_LANGUAGE = "key_last_language";
    //是否安装过apk
    public static final String KEY_INSTALL_APK = "key_install_apk";
    //是否第一次查询应用
    private static final String IS_FIRST_APP = "is_first";
    //apk安装后，删除apk是否不再提醒
    private static final String NO_LONGER_REMIND = "no_longer_remind";
    //apk选中后会自动检测是否适配机型
    private static final String APK_SO_DETECT = "apk_so_detect";
    //摇一摇发送
    private static final String SHAKE_SEND_KEY = "shake_send";
    //是否展示传输赚钱页面入口
    private static final String SHOW_TRANSFER_SPREAD = "show_transfer_spread";
    //下载文件保存位置
    private static final String DOWNLOAD_LOCATION_INTERNAL = "download_location_internal";
    /**
     * Holds the string form of a Uri in the default file: setExternalStorageUri writes
     * uri.toString() and getExternalStorageUri parses it back, treating an empty or missing string
     * as no Uri at all.
     */
    private static final String EXTERNAL_STORAGE_URI = "EXTERNAL_STORAGE_URI";
    //是否保存到相册
    private static final String SAVE_LOCATION_INTERNAL = "save_location_internal";
    //是否展示接收位置小红点
    private static final String SHOW_RECEIVE_LOCATION_RED = "show_receive_location_red";
    private static final String SHOW_GUIDE_PAGE = "show_guide_page";
    /**
     * Public keys that have no accessor of their own are stored by whichever generic helper a
     * caller passes them to, so the file that holds each one is decided at the call site, not in
     * this class.
     */
    public static final String SHOW_PROFILE_PAGE = "show_profile_page";
    //隐私政策弹窗显示
    public static final String SHOW_GDPR_DIALOG = "show_gdpr_dialog";
    //展示系统应用
    private static final String SYSTEM_APP_KEY = "show_sys";
    //开启高速模式
    private static final String HIGH_SPEED_MODE_KEY = "enable_high_speed_mode";
    //快捷入口通知栏
    public static final String NOTIFICATION_QUICK_ENTRANCE = "enable_notification_quick_entrance";
    //音乐添加到列表
    public static final String MUSIC_FEATURE_GUIDE = "show_music_add_playlist_guide";
    //音频提取转换
    public static final String VIDEO_TO_MP3_FEATURE_GUIDE = "show_video_to_mp3_guide";

    //是否展示通知栏dialog
    public static final String SHOW_NOTIFICATION_QUICK_ENTRANCE_DIALOG = "enable_notification_quick_entranc_dialog";

    //通知栏dialog展示时间
    public static final String SHOW_NOTIFICATION_QUICK_ENTRANCE_DIALOG_TIME = "enable_notification_quick_entranc_dialog_time";

    //下载完成后展示提示
    public static final String DOWNLOAD_TIP_SHOW = "download_tip_show";

    //分享文件给好友展示提示
    public static final String SHARE_TIP_SHOW = "share_tip_show";

    //被替换的apk名字列表
    public static final String RECEIVED_APK_NAME_LIST = "received_apk_name_list";

    //被替换的apk包名列表
    public static final String RECEIVED_APK_PACKAGE_LIST = "received_apk_package_list";

    public static final String SHOW_NOTIFICATION_POSITION = "show_notification_position";

    //the gallery clings.
    public static final String KEY_GALLERY_CLING = "gallery_cling";
    //提示you need...
    public static final String NEEDSHOWARGUMENT = "needshowargument";

    //修改设备名字后保存
    public static final String EDIT_NAME_KEY = "edit_device_name";
    //是否使用默认设备名
    private static final String IS_DEFAULT_NAME = "is_default_name";
    //是否可以加入多个设备
    private static final String IS_ALLOW_MULTICLIENT_KEY = "is_allow_multiclient_key";
    //热点名字
    private static final String NETWORK_NAME = "network_name";
    /**
     * Keys are matched exactly, case included, so changing this text would leave any value already
     * saved under it unreachable by the getter below.
     */
    private static final String PASSPHRASE = "Passphrase";
    /**
     * Stored as free text: getTransferWifiChannel returns "2.4G" until setTransferWifiChannel
     * writes something, and the setter stores whatever string it receives without checking it.
     */
    private static final String TRANSFER_WIFI_CHANNEL = "transfer_wifi_channel";

    //新增接收/发送后，蓝牙关闭需要恢复
    public static final String NEED_CLOSE_BLUETOOTH = "need_close_bluetooth";
    //蓝牙原始名字
    public static final String OLD_BLUETOOTH_NAME = "old_bluetooth_name";

    public static final String USER_SET_ICON = "user_set_icon";

    public static final String USER_SET_NAME = "user_set_name";

    //上次版本号
    public static final String KEY_UPGRADE_OLD_VERSION = "key_upgrade_old_version";

    public static final String KEY_RECEIVE_GUIDE_SHOW_TIME = "key_receive_guide_show_time";
    public static final String KEY_RECEIVE_GUIDE_SHOW_DAYS = "key_receive_guide_show_days";
    public static final String KEY_IS_FIRST_SHOW_NEARBY_PAGE = "key_is_first_show_nearby_page";


    public static final String KEY_NEW_FUNCTION_GUIDE_SHOW = "key_new_function_guide_show";

    /**
     * These per-category count keys have no typed accessor here; a count written with putInt must
     * be read with getInt on the same file, because reading an int key with getLong makes
     * SharedPreferences throw ClassCastException.
     */
    public static final String KEY_RESULT_PICTURE_COUNT = "key_result_picture_count";
    public static final String KEY_RESULT_VIDEO_COUNT = "key_result_video_count";
    public static final String KEY_RESULT_MUSIC_COUNT = "key_result_music_count";
    public static final String KEY_RESULT_APP_COUNT = "key_result_app_count";
    public static final String KEY_RESULT_EBOOK_COUNT = "key_result_ebook_count";
    public static final String KEY_RESULT_ARCHIVE_COUNT = "key_result_archive_count";
    public static final String KEY_RESULT_EXCEL_COUNT = "key_result_excel_count";
    public static final String KEY_RESULT_PPT_COUNT = "key_result_ppt_count";
    public static final String KEY_RESULT_WORD_COUNT = "key_result_word_count";
    public static final String KEY_RESULT_PDF_COUNT = "key_result_pdf_count";
    public static final String KEY_RESULT_TXT_COUNT = "key_result_txt_count";
    public static final String KEY_RESULT_RECEIVE_COUNT = "key_result_receive_count";
    public static final String KEY_RESULT_DOWNLOAD_COUNT = "key_result_download_count";


    public static final String KEY_LIKE_US_RED_SHOW = "key_like_red_Show";
    public static final String KEY_RESULT_PICTURE_SHOW = "key_result_picture_Show";
    public static final String KEY_RESULT_VIDEO_SHOW = "key_result_video_Show";
    public static final String KEY_RESULT_MUSIC_SHOW = "key_result_music_Show";
    public static final String KEY_RESULT_APP_SHOW = "key_result_app_Show";
    public static final String KEY_RESULT_EBOOK_SHOW = "key_result_ebook_Show";
    public static final String KEY_RESULT_ARCHIVE_SHOW = "key_result_archive_Show";
    public static final String KEY_RESULT_EXCEL_SHOW = "key_result_excel_Show";
    public static final String KEY_RESULT_PPT_SHOW = "key_result_ppt_Show";
    public static final String KEY_RESULT_WORD_SHOW = "key_result_word_Show";
    public static final String KEY_RESULT_PDF_SHOW = "key_result_pdf_Show";
    public static final String KEY_RESULT_TXT_SHOW = "key_result_txt_Show";
    public static final String KEY_RESULT_RECEIVE_SHOW = "key_result_receive_show";
    public static final String KEY_RESULT_DOWNLOAD_SHOW = "key_result_download_show";

    public static final String KEY_NEGATIVE_GSON_DATA = "key_negative_gson_data";

    public static final String KEY_UPLOAD_PICTURE_SUCCESS = "key_upload_picture_success";

    public static final String KEY_UPLOAD_PICTURE_PATH = "key_upload_picture_path";

    public static final String KEY_HOME_WHATS_STATUS_GUIDE = "key_home_whats_status_guide";

    /**
     * Backs setHomeGuideShowCount and getHomeGuideShowCount in the default file; the count reads 0
     * until written and the setter replaces it rather than adding to it.
     */
    public static final String KEY_HOME_GUIDE_SHOW_NEW_COUNT = "key_home_guide_show_new_count";
    //首页累计广告展示次数
    public static final String KEY_HOME_AD_SHOW_COUNT = "key_home_ad_show_count";
    //广告新用户静默天数标记
    public static final String KEY_SILENCE_AD_DAY = "key_silence_ad_day";
    //右上角浮标新用户静默天数标记
    public static final String KEY_RIGHT_TOP_OPERATION_BIT_SILENCE_DAYS = "key_right_top_operation_bit_silence_days";
    //右下角浮标新用户静默天数标记
    public static final String KEY_RIGHT_BOTTOM_OPERATION_BIT_SILENCE_DAYS = "key_right_bottom_operation_bit_silence_days";
    //Boost首次引导
    public static final String KEY_PHONE_BOOST = "key_transsion_phone_boost";
    //播放器首次引导
    public static final String KEY_VIDEO_PLAYER_FIRST = "key_video_player_first";

    //领取福利的时间和任务记录
    public static final String KEY_WELFARE_TASK = "key_welfare_task";
    /**
     * KEY_WELFARE_TASK is used as a file name by the welfare methods, and this key and the two
     * after it are entries inside that file, always accessed under welfareLock.
     */
    public static final String KEY_WELFARE_TASK_DAY = "key_welfare_task_day";
    public static final String KEY_WELFARE_TASK_DAY_COUNT = "key_welfare_task_day_count";
    public static final String KEY_WELFARE_SHOW_COUNT = "key_welfare_show_count";  //领取福利弹出次数的记录


    //传输停留页面Banner广告展示次数
    public static final String KEY_TRANSFER_BANNER_AD_SHOW_COUNT = "key_transfer_banner_ad_show_count";
    /**
     * No accessor here reads or writes these timestamps, so their unit and time base are fixed by
     * whichever caller stores them.
     */
    public static final String KEY_TRANSFER_BANNER_AD_SHOW_LAST_TIME = "key_transfer_banner_ad_show_last_time";
    public static final String KEY_HOT_SPLASH_AD_SHOW_LAST_TIME = "key_hot_splash_ad_show_last_time";

    /**
     * Used as a file name, not a key: isSaveLog and setSaveLog keep a single boolean under "open"
     * in a preferences file of this name, apart from SP_NAME and the default file.
     */
    public static final String KEY_SAVE_LOCAL_LOG = "KEY_SAVE_LOCAL_LOG";

    /**
     * “首页”TAB广告数据
     */
    public static final String KEY_SAVE_HOME_BANNER_DATA = "key_save_home_banner_data";

    /**
     * Picks the typed getter from the runtime class of defaultValue, so the default both fixes the
     * type read and is returned when the key is missing. A default of any other class, such as
     * Double, is handed back without reading. Any Throwable is caught: a null defaultValue throws
     * in getClass and yields null, and a value stored under another type throws ClassCastException
     * and yields the default instead.
     */
    public static Object getParam(Context context, String spName, String key, Object defaultValue) {
        try {
            // An int argument is autoboxed to Integer, so a literal 5 takes the Integer branch and
            // 5L the Long branch; 5 and 5L are read with different getters.
            String type = defaultValue.getClass().getSimpleName();
            // Opens the file named by spName, not SP_NAME, so these values are shared with the
            // fixed-file helpers only when the caller passes SP_NAME.
            SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            if ("String".equals(type)) {
                return sp.getString(key, (String) defaultValue);
            } else if ("Integer".equals(type)) {
                return sp.getInt(key, (Integer) defaultValue);
            } else if ("Boolean".equals(type)) {
                return sp.getBoolean(key, (Boolean) defaultValue);
            } else if ("Float".equals(type)) {
                return sp.getFloat(key, (Float) defaultValue);
            } else if ("Long".equals(type)) {
                return sp.getLong(key, (Long) defaultValue);
            } else {
                return defaultValue;
            }
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Mirrors getParam: the runtime class of value chooses the put method, so a later getParam
     * must pass a default of the same class to read the value back. A null value throws in
     * getClass and the catch drops the write, and a value of an unsupported class reaches apply
     * with nothing queued. Every failure is silent, so the caller cannot tell whether anything was
     * stored.
     */
    public static void setParam(Context context, String spName, String key, Object value) {
        try {
            String type = value.getClass().getSimpleName();
            SharedPreferences sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            if ("String".equals(type)) {
                editor.putString(key, (String) value);
            } else if ("Integer".equals(type)) {
                editor.putInt(key, (Integer) value);
            } else if ("Boolean".equals(type)) {
                editor.putBoolean(key, (Boolean) value);
            } else if ("Float".equals(type)) {
                editor.putFloat(key, (Float) value);
            } else if ("Long".equals(type)) {
                editor.putLong(key, (Long) value);
            }
            // apply is called directly rather than through SharedPreferencesCompat, so this path
            // has no commit fallback.
            editor.apply();
        } catch (Throwable e) {
        }
    }

    /**
     * Returns the same default file that the PreferenceManager-based accessors below use, letting
     * callers read those keys or attach listeners without another wrapper.
     */
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * 存储数据
     *
     * @param context
     * @param key
     * @param vlaue
     */
    public static void putString(Context context, String key, String vlaue) {
        // Writes into the SP_NAME file that every getter in this group reads, so values put here
        // are invisible to the default-file accessors further down. A null string removes the key,
        // as putString with null does on a SharedPreferences editor.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, vlaue);
        // Goes through SharedPreferencesCompat so the write falls back to a blocking commit if the
        // reflective apply cannot run.
        SharedPreferencesCompat.apply(editor);
    }

    public static void putInt(Context context, String key, int vlaue) {
        // An int stored here must be read with getInt; getLong on the same key throws
        // ClassCastException, and the typed getters in this group do not catch it.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, vlaue);
        SharedPreferencesCompat.apply(editor);
    }

    public static void putLong(Context context, String key, long vlaue) {
        // putSilentDay, putLastVersionCode and putHomeAdLastShowTime write the same kind of long
        // into the same file, so with equal keys any of these readers and writers see one value.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, vlaue);
        SharedPreferencesCompat.apply(editor);
    }

    public static void putBoolean(Context context, String key, boolean vlaue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, vlaue);
        SharedPreferencesCompat.apply(editor);
    }

    public static String getString(Context context, String key, String defaultValue) {
        // Returns defaultValue when the key is missing, so a null default with no stored string
        // gives the caller null.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getString(key, defaultValue);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getInt(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    /**
     * 移除数据
     *
     * @param context
     * @param key
     */
    public static void remove(Context context, String key) {
        // Removes the key only from the SP_NAME file; the same key in the default file or in any
        // separately named file is untouched.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 清空数据
     *
     * @param context
     */
    public static void clear(Context context) {
        // Wipes every key in the SP_NAME file, including those written by putSilentDay,
        // putGameStatus and putHomeAdLastShowTime, but leaves the default file and the separately
        // named files intact.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 记录静默天数
     *
     * @param context
     * @param key
     * @param values
     */
    public static void putSilentDay(Context context, String key, long values) {
        // Stores the long exactly as given, with no unit conversion; getSilentDay reads it back or
        // returns its defaultValue when nothing was stored.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, values);
        SharedPreferencesCompat.apply(editor);
    }

    public static long getSilentDay(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }

    public static void putGameStatus(Context context, String key, boolean values) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, values);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean getGameStatus(Context context, String key, boolean defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getBoolean(key, defaultValue);
    }

    public static void putLastVersionCode(Context context, String key, long values) {
        // Stored as a long in SP_NAME, unlike the upgrade version numbers below, which are ints in
        // the default file under other keys, so the two never overwrite each other.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong(key, values);
        SharedPreferencesCompat.apply(editor);
    }

    public static long getLastVersionCode(Context context, String key, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong(key, defaultValue);
    }
    /*
     * 记录上次显示广告时间
     */
    public static void putHomeAdLastShowTime(Context context, long values) {
        // Uses a literal key with no constant; getHomeAdLastShowTime must use the identical
        // string, and clear() removes it along with the rest of SP_NAME.
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("home_last_show_ad_time", values);
        SharedPreferencesCompat.apply(editor);
    }

    public static long getHomeAdLastShowTime(Context context, long defaultValue) {
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        return sp.getLong("home_last_show_ad_time", defaultValue);
    }

    /**
     * Sends editor writes through Editor.apply when that method can be found by reflection, and
     * otherwise through commit. The lookup happens once, at class initialization, and its result
     * stays in sApplyMethod for every later call.
     */
    public static class SharedPreferencesCompat {
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * Returns null instead of throwing when the method is absent; apply uses that null to
         * choose commit.
         */
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
            }
            return null;
        }

        /**
         * With sApplyMethod non-null and a successful invoke, the write is queued and the method
         * returns at once. If it is null, or invoke throws one of the caught exceptions, control
         * falls through to commit, which writes to disk on the calling thread and blocks until
         * that finishes.
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
            }
            editor.commit();
        }
    }

    public static boolean isAllowQuickInstall(Context context) {
        // A null context gives false, although a missing key in the default file gives true, so a
        // caller without a context sees quick install as off.
        if (context == null) {
            return false;
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(QUICK_INSTALL_KEY, true);
    }

    public static void setAllowQuickInstall(Context context, boolean result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(QUICK_INSTALL_KEY, result);
        editor.apply();
    }

    public static void setUpdateShowMillis(Context context, long showMillis) {
        // KEY_UPGRADE_SHOW_MILLIS lives in the default file here; writing it with putLong would
        // create a separate value in SP_NAME that getUpdateShowMillis never sees.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(KEY_UPGRADE_SHOW_MILLIS, showMillis);
        editor.apply();
    }

    public static long getUpdateShowMillis(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getLong(KEY_UPGRADE_SHOW_MILLIS, 0);
    }

    public static int getUpgradeShowTime(Context context) {
        // Reads the counter that addUpgradeShowTime increments and that setUpgrade and
        // clearUpgradeShowTime reset to 0; before any write it is 0 as well.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(KEY_UPGRADE_SHOW_TIME, 0);
    }
    /**
     * 下载完升级包保存下载的参数
     *
     * @param context    上下文
     * @param newVersion 升级版本号
     * @param md5        更新包的md5
     * @param localPath  更新包地址
     */
    public static void setUpgrade(Context context, int newVersion, String md5, String localPath) {
        // The log line runs before the check, so it records every call, but nothing is saved
        // unless both context and localPath are non-null.
        LogUtils.d("TranslationUpdate", "setUpgrade localPath:" + localPath + " , context = " + context);
        if (context != null && localPath != null) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = preferences.edit();
// 下载了不同的版本，直接清理展示的次数
            int saveVersion = preferences.getInt(KEY_UPGRADE_VERSION, 0);
            // Example: with 120 saved and newVersion 121 the show counter goes back to 0, while a
            // second call with 121 keeps whatever count addUpgradeShowTime reached. On a fresh
            // install the saved value is the default 0, so a newVersion of 0 skips the reset.
            if (saveVersion != newVersion) {
                editor.putInt(KEY_UPGRADE_SHOW_TIME, 0);
            }
            LogUtils.d("TranslationUpdate", "setUpgrade newVersion:" + newVersion);

            editor.putInt(KEY_UPGRADE_VERSION, newVersion);

            // A null md5 keeps the hash saved by an earlier call rather than clearing it.
            if (md5 != null) {
                editor.putString(KEY_UPGRADE_MD5, md5);
            }


            // localPath is known to be non-null here, so getUpgradeLocalPath returns either a
            // saved path or its "" default, never null from this writer.
            editor.putString(KEY_UPGRADE_LOCAL_PATH, localPath);
            // All edits of this call go out in one apply, so readers see version, hash, path and
            // counter reset together.
            editor.apply();
        }
    }

    /**
     * 清除上次更新展示的次数
     *
     * @param context 上下文
     */
    public static void clearUpgradeShowTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Resets only the counter; the saved version, hash and path stay as they were.
        editor.putInt(KEY_UPGRADE_SHOW_TIME, 0);
        editor.apply();
    }

    /**
     * 记录已经展示的次数
     *
     * @param context 上下文
     */
    public static void addUpgradeShowTime(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // Adds one to the stored count: starting from a missing key it stores 1, and the next call
        // stores 2.
        int showTime = preferences.getInt(KEY_UPGRADE_SHOW_TIME, 0);
        showTime++;
        editor.putInt(KEY_UPGRADE_SHOW_TIME, showTime);
        editor.apply();
    }

    /**
     * 获取升级本地文件位置
     *
     * @param context 上下文
     */
    public static String getUpgradeLocalPath(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(KEY_UPGRADE_LOCAL_PATH, "");
    }

    /**
     * 获取升级本地文件的MD5
     *
     * @param context 上下文
     */
    public static String getUpgradeMD5(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" until setUpgrade has been called with a non-null md5.
        return preferences.getString(KEY_UPGRADE_MD5, "");
    }

    /**
     * 获取OS的OTA升级文件的版本
     */
    public static int getOStUpgradeVersion(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Separate from KEY_UPGRADE_VERSION: setUpgrade never touches this value, and
        // setOSUpgradeVersion is its only writer in this class.
        return preferences.getInt(KEY_OS_UPGRADE_VERSION, 0);
    }

    /**
     * 设置os升级版本号
     */
    public static void setOSUpgradeVersion(Context context, int result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_OS_UPGRADE_VERSION, result);
        editor.apply();
    }

    /**
     * 获取软件升级版本
     */
    public static int getUpgradeVersion(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the newVersion last passed to setUpgrade with a non-null context and path, or 0
        // if there was none.
        return preferences.getInt(KEY_UPGRADE_VERSION, 0);
    }

    public static void setRemindNum(Context context, int num) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Moves FIRST_REMIND from 0, or a missing key, to 1; once the stored value is above 0
        // later calls return without writing, so isFirstRemind becomes false after the first call.
        int i = preferences.getInt(FIRST_REMIND, 0);
        if (i > 0) {
            return;
        } else {
            i += 1;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(FIRST_REMIND, i);
            editor.apply();
        }
    }

    /**
     * 获取上次语言
     */
    public static String getLastLanguage(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(KEY_LAST_LANGUAGE, "");
    }

    /**
     * 设置上次语言
     */
    public static void setLastLanguage(Context context, String language) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(KEY_LAST_LANGUAGE, language);
        editor.apply();
    }
    /**
     * 获取是否安装过apk
     */
    public static boolean getInstallApk(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(KEY_INSTALL_APK, false);
    }

    /**
     * 设置是否安装过apk
     */
    public static void setInstallApk(Context context, boolean install) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_INSTALL_APK, install);
        editor.apply();
    }

    /**
     * 是否第一次查询应用
     */
    public static boolean isFirstQueryApp(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so a fresh install reports a first query until setFirstQueryApp stores
        // false.
        return preferences.getBoolean(IS_FIRST_APP, true);
    }

    /**
     * 设置是否第一次查询应用
     */
    public static void setFirstQueryApp(Context context, boolean result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_FIRST_APP, result);
        editor.apply();
    }

    /**
     * 是否是第一次提醒
     */
    public static boolean isFirstRemind(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // True while FIRST_REMIND is missing or 0; setRemindNum is the method in this class that
        // moves it to 1.
        return preferences.getInt(FIRST_REMIND, 0) == 0;
    }

    /**
     * apk安装后，删除apk是否不再提醒
     */
    public static boolean isNoLongerRemind(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(NO_LONGER_REMIND, false);
    }

    /**
     * apk安装后，删除apk是否不再提醒
     */
    public static void setNoLongerRemind(Context context, boolean isInstall) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NO_LONGER_REMIND, isInstall);
        editor.apply();
    }

    /**
     * apk选中后会自动检测是否适配机型
     */
    public static boolean isApkSoDetect(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(APK_SO_DETECT, false);
    }

    /**
     * apk选中后会自动检测是否适配机型
     */
    public static void setApkSoDetect(Context context, boolean result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(APK_SO_DETECT, result);
        editor.apply();
    }

    /**
     * 是否开启摇一摇发送
     */
    public static boolean isAllowShakeSend(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(SHAKE_SEND_KEY, true);
    }

    /**
     * 是否开启摇一摇发送
     */
    public static void setAllowShakeSend(Context context, boolean isShake) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHAKE_SEND_KEY, isShake);
        editor.apply();
    }

    /**
     * 是否展示传输赚钱页面入口
     */
    public static boolean isShowTransferSpread(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(SHOW_TRANSFER_SPREAD, true);
    }

    /**
     * 是否展示传输赚钱页面入口
     */
    public static void setShowTransferSpread(Context context, boolean isShow) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_TRANSFER_SPREAD, isShow);
        editor.apply();
    }

    /**
     * 切换下载文件保存的位置
     */
    public static void setDownloadLocation(Context context, boolean internal) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(DOWNLOAD_LOCATION_INTERNAL, internal);
        editor.apply();
    }

    /**
     * 获取切换下载文件保存的位置
     */
    public static boolean getDownloadLocation(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns true until setDownloadLocation stores false; the flag only selects between two
        // locations and carries no path.
        return preferences.getBoolean(DOWNLOAD_LOCATION_INTERNAL, true);
    }

    public static void setExternalStorageUri(Context context, Uri uri) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        // uri must be non-null because toString is called on it directly.
        editor.putString(EXTERNAL_STORAGE_URI, uri.toString());
        editor.apply();
    }

    public static Uri getExternalStorageUri(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An empty or missing string yields null rather than an empty Uri, so callers must handle
        // null; otherwise Uri.parse rebuilds the saved text without checking that the location
        // still exists or can be opened.
        String str = preferences.getString(EXTERNAL_STORAGE_URI, "");
        if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            return Uri.parse(str);
        }
    }

    /**
     * 切换保存接收文件的位置
     */
    public static void setSaveLocation(Context context, boolean internal) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SAVE_LOCATION_INTERNAL, internal);
        editor.apply();
    }

    /**
     * 获取切换保存接收文件的位置
     */
    public static boolean getSaveLocation(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Independent of getDownloadLocation: the two booleans use separate keys and both read
        // true until written.
        return preferences.getBoolean(SAVE_LOCATION_INTERNAL, true);
    }

    /**
     * 是否展示接收位置小红点
     */
    public static void setShowReceiveLocationPoint(Context context, boolean show) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_RECEIVE_LOCATION_RED, show);
        editor.apply();
    }

    /**
     * 获取接收位置小红点是否展示
     */
    public static boolean getShowReceiveLocationPoint(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(SHOW_RECEIVE_LOCATION_RED, true);
    }

    /**
     * 设置是否显示引导页
     */
    public static void setShowGuidePage(Context context, boolean show) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SHOW_GUIDE_PAGE, show);
        editor.apply();
    }

    /**
     * 获取是否显示引导页
     */
    public static boolean getShowGuidePage(Context context) {
        return false;
    }

    /**
     * 系统应用展示
     */
    public static boolean isShowSystemApps(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(SYSTEM_APP_KEY, true);
    }

    /**
     * 开启高速模式
     */
    public static boolean isEnableHighSpeedMode(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(HIGH_SPEED_MODE_KEY, true);
    }

    public static boolean isNotificationQuickEntranceEnable(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Off by default, unlike the system-apps and high-speed flags above, which read as on
        // until written false.
        return preferences.getBoolean(NOTIFICATION_QUICK_ENTRANCE, false);
    }

    public static void setShowSystemApps(Context context, boolean result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(SYSTEM_APP_KEY, result);
        editor.apply();
    }

    /**
     * 开启高速模式
     */
    public static void setHighSpeedMode(Context context, boolean result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(HIGH_SPEED_MODE_KEY, result);
        editor.apply();
    }

    public static void setNotificationQuickEntranceEnable(Context context, boolean result) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NOTIFICATION_QUICK_ENTRANCE, result);
        editor.apply();
    }

    public static String getEditNameKey(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when no edited name was saved; IS_DEFAULT_NAME is a separate flag, so the two
        // stay consistent only if callers update both.
        return preferences.getString(EDIT_NAME_KEY, "");
    }

    public static void setEditNameKey(Context context, String value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(EDIT_NAME_KEY, value);
        editor.apply();
    }

    public static boolean getIsDefaultName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(IS_DEFAULT_NAME, true);
    }

    public static void setIsDefaultName(Context context, boolean defaultName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_DEFAULT_NAME, defaultName);
        editor.apply();
    }

    public static boolean getIsAllowMulticlientKey(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(IS_ALLOW_MULTICLIENT_KEY, false);
    }

    public static void setIsAllowMulticlientKey(Context context, boolean allowMultiClient) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(IS_ALLOW_MULTICLIENT_KEY, allowMultiClient);
        editor.apply();
    }

    public static String getNetworkName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(NETWORK_NAME, "");
    }

    public static void setNetworkName(Context context, String networkName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(NETWORK_NAME, networkName);
        editor.apply();
    }

    public static String getPassPhrase(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns "" when nothing is stored; the string is kept exactly as given, with no change
        // on write or read.
        return preferences.getString(PASSPHRASE, "");
    }

    public static void setPassPhrase(Context context, String passphrase) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(PASSPHRASE, passphrase);
        editor.apply();
    }

    public static String getTransferWifiChannel(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getString(TRANSFER_WIFI_CHANNEL, "2.4G");
    }

    public static void setTransferWifiChannel(Context context, String channel) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TRANSFER_WIFI_CHANNEL, channel);
        editor.apply();
    }

    public static String getOldBluetoothName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The saved name and the close flag are independent keys, and neither is cleared by any
        // method here, since remove and clear only act on SP_NAME.
        return preferences.getString(OLD_BLUETOOTH_NAME, "");
    }

    public static void setOldBluetoothName(Context context, String bluetoothName) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(OLD_BLUETOOTH_NAME, bluetoothName);
        editor.apply();
    }

    public static boolean getNeedCloseBluetooth(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(NEED_CLOSE_BLUETOOTH, false);
    }

    public static void setNeedCloseBluetooth(Context context, boolean needClose) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(NEED_CLOSE_BLUETOOTH, needClose);
        editor.apply();
    }

    public static void setShowMusicGuide(Context context, int step) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(MUSIC_FEATURE_GUIDE, step);
        editor.apply();
    }

    public static int getShowMusicGuide(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns -1 when no step has been stored, which lets callers tell an unset guide from
        // step 0; the mp3 guide getter below uses the same convention.
        return preferences.getInt(MUSIC_FEATURE_GUIDE, -1);
    }

    public static int getShowToMp3Guide(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(VIDEO_TO_MP3_FEATURE_GUIDE, -1);
    }

    public static void setShowToMp3Guide(Context context, int value) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(VIDEO_TO_MP3_FEATURE_GUIDE, value);
        editor.apply();
    }

    public static void registerOnSharedPreferenceChangeListener(Context context,
                                                                SharedPreferences.OnSharedPreferenceChangeListener
                                                                        listener) {
        // Registers on the default file only, so changes made through the SP_NAME helpers or the
        // separately named files never reach this listener. SharedPreferences holds listeners
        // weakly, so the caller must keep its own reference for callbacks to continue.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public static void unregisterOnSharedPreferenceChangeListener(Context context,
                                                                  SharedPreferences.OnSharedPreferenceChangeListener
                                                                          listener) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Needs the same listener instance that was registered; passing one that was never
        // registered changes nothing.
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public static void setHomeWhatsStatusGuide(Context context, boolean isShow) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_HOME_WHATS_STATUS_GUIDE, isShow);
        editor.apply();
    }

    public static boolean getHomeWhatsStatusGuide(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(KEY_HOME_WHATS_STATUS_GUIDE, false);
    }

    public static void setHomeGuideShowCount(Context context, int count) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_HOME_GUIDE_SHOW_NEW_COUNT, count);
        editor.apply();
    }

    public static int getHomeGuideShowCount(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getInt(KEY_HOME_GUIDE_SHOW_NEW_COUNT, 0);
    }

    public static void setBoost(Context context) {
        // Only ever stores false, so after one call isBoostFirst stays false; no method in this
        // class sets it back to true.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_PHONE_BOOST, false);
        editor.apply();
    }

    public static boolean isBoostFirst(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(KEY_PHONE_BOOST, true);
    }

    public static void setVideiPLayerFirst(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_VIDEO_PLAYER_FIRST, false);
        editor.apply();
    }

    public static boolean isVideoPLayerFirst(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        return preferences.getBoolean(KEY_VIDEO_PLAYER_FIRST, true);
    }

    public static boolean isSaveLog(Context context) {
        try {
            // Reads the boolean "open" from the file named by KEY_SAVE_LOCAL_LOG; any exception,
            // such as one from a null context, is printed and reported as false.
            SharedPreferences preferences = context.getSharedPreferences(KEY_SAVE_LOCAL_LOG, Context.MODE_PRIVATE);
            return preferences.getBoolean("open", false);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void setSaveLog(Context context, boolean open) {
        // Uses the same file and key as isSaveLog but has no try block, so a null context throws
        // here.
        SharedPreferences preferences = context.getSharedPreferences(KEY_SAVE_LOCAL_LOG, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("open", open);
        editor.apply();
    }

    //>>>>>>>>>>>>>>>>>>>>传输工具-使用辅助>>>>>>>>>>>>>>>>>>>>>
    private static final String PREFER_TRANS_HELP = "key_trans_help";
    public static final String KEY_TRANS_HELP_BADGE_RED = "key_trans_help_badge_red"; //首页 小红点
    public static final String KEY_TRANS_HELP_POP_SHOW = "key_trans_help_pop_show";  //首页 气泡弹窗

    /**
     * The no-argument form stores false, which marks the badge as already shown. isTransHelpBadge
     * defaults to true, so the badge counts as pending until one of these setters runs. These
     * methods take no Context and use TransBaseApplication.transBaseApplication, so a call made while that
     * field is null throws NullPointerException.
     */
    public static void setTransHelpBadgeShowed() {
        setTransHelpBadgeShowed(false);
    }

    public static void setTransHelpBadgeShowed(boolean flag) {
        // Writes into PREFER_TRANS_HELP, a file that only the four transfer-help methods in this
        // class open, through SharedPreferencesCompat.apply.
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_TRANS_HELP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_TRANS_HELP_BADGE_RED, flag);
        SharedPreferencesCompat.apply(editor);
    }


    public static boolean isTransHelpBadge() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_TRANS_HELP, Context.MODE_PRIVATE);
        return prefer.getBoolean(KEY_TRANS_HELP_BADGE_RED, true);
    }

    public static void setTransHelpPopShowShowed() {
        // Stores false under the pop-up key the same way the no-argument badge setter does;
        // isTransHelpPopShow reads true until this or the boolean form writes false.
        setTransHelpPopShowShowed(false);
    }

    public static void setTransHelpPopShowShowed(boolean flag) {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_TRANS_HELP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_TRANS_HELP_POP_SHOW, flag);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean isTransHelpPopShow() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_TRANS_HELP, Context.MODE_PRIVATE);
        return prefer.getBoolean(KEY_TRANS_HELP_POP_SHOW, true);
    }

    //<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<

    private static final String PREFER_WHATSAPP_HELP = "key_whatsapp_help";
    public static final String KEY_WHATSAPP_HELP_BADGE_RED = "key_whatsapp_help_badge_red"; //首页 小红点
    public static final String KEY_WHATSAPP_HELP_POP_SHOW = "key_whatsapp_help_pop_show";  //首页 气泡弹窗

    public static void setWhatsAppHelpBadgeShowed() {
        // Mirrors the transfer-help methods above but with a file of its own, so marking one group
        // as shown leaves the other pending; these calls also need
        // TransBaseApplication.transBaseApplication to be non-null.
        setWhatsAppHelpBadgeShowed(false);
    }

    public static void setWhatsAppHelpBadgeShowed(boolean flag) {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WHATSAPP_HELP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_WHATSAPP_HELP_BADGE_RED, flag);
        SharedPreferencesCompat.apply(editor);
    }


    public static boolean isWhatsAppHelpBadge() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WHATSAPP_HELP, Context.MODE_PRIVATE);
        return prefer.getBoolean(KEY_WHATSAPP_HELP_BADGE_RED, true);
    }

    public static void setWhatsAppHelpPopShowShowed() {
        setWhatsAppHelpPopShowShowed(false);
    }

    public static void setWhatsAppHelpPopShowShowed(boolean flag) {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WHATSAPP_HELP, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_WHATSAPP_HELP_POP_SHOW, flag);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean isWhatsAppHelpPopShow() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WHATSAPP_HELP, Context.MODE_PRIVATE);
        return prefer.getBoolean(KEY_WHATSAPP_HELP_POP_SHOW, true);
    }
    //<<<<<<<<<<<<<<<<<<<<使用辅助<<<<<<<<<<<<<<<<<<<<

    public static final String PREFER_LOCATION_REQ = "_location_req";
    public static final String KEY_LOCATION_REQ_FIRST_NEW_HOME = "_location_req_first_new_home";

    public static void setLocationReqNewHome(boolean flag) {
        // No no-argument form exists here; callers pass the flag themselves, and
        // isLocationReqNewHome reads true until false is written.
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_LOCATION_REQ, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_LOCATION_REQ_FIRST_NEW_HOME, flag);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean isLocationReqNewHome() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_LOCATION_REQ, Context.MODE_PRIVATE);
        return prefer.getBoolean(KEY_LOCATION_REQ_FIRST_NEW_HOME, true);
    }

    // 福利任务数据的读写锁
    private static final byte[] welfareLock = new byte[0];

    public static String getWelfareDay() {
        String string;
        // The lock serializes this read with the other welfare accessors, but each call holds it
        // only for its own access, so a get followed by a separate set is two locked steps, not
        // one.
        synchronized (welfareLock) {
            SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(KEY_WELFARE_TASK, Context.MODE_PRIVATE);
            // Returns "" until setWelfareDay runs; afterwards it holds the two longs joined by an
            // underscore.
            string = prefer.getString(KEY_WELFARE_TASK_DAY, "");
        }
        return string;
    }

    public static void setWelfareDay(long dayStart, long dayEnd) {
        synchronized (welfareLock) {
            SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(KEY_WELFARE_TASK, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefer.edit();
            // Example: dayStart 1000 and dayEnd 2000 are stored as "1000_2000", so a reader splits
            // on '_' to recover them; a negative value adds a minus sign but no extra underscore.
            editor.putString(KEY_WELFARE_TASK_DAY, dayStart + "_" + dayEnd);
            // The in-memory value is updated while the lock is still held, so a getWelfareDay that
            // takes the lock next sees the new string even before it reaches disk.
            SharedPreferencesCompat.apply(editor);
        }
    }

    public static int getWelfareDayTaskCount() {
        int count;
        synchronized (welfareLock) {
            SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(KEY_WELFARE_TASK, Context.MODE_PRIVATE);
            count = prefer.getInt(KEY_WELFARE_TASK_DAY_COUNT, 0);
        }
        return count;
    }

    public static void setWelfareDayTaskCount(int count) {
        synchronized (welfareLock) {
            SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(KEY_WELFARE_TASK, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefer.edit();
            // Replaces the count with the given value; adding to it takes a get and a set, which
            // are separate locked sections.
            editor.putInt(KEY_WELFARE_TASK_DAY_COUNT, count);
            SharedPreferencesCompat.apply(editor);
        }
    }

    public static int getWelfareShowCount() {
        int count;
        synchronized (welfareLock) {
            SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(KEY_WELFARE_TASK, Context.MODE_PRIVATE);
            // KEY_WELFARE_SHOW_COUNT lives in the welfare file, so putInt with the same key writes
            // into SP_NAME and does not change what this returns.
            count = prefer.getInt(KEY_WELFARE_SHOW_COUNT, 0);
        }
        return count;
    }

    public static void setWelfareShowCount(int count) {
        synchronized (welfareLock) {
            SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(KEY_WELFARE_TASK, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefer.edit();
            editor.putInt(KEY_WELFARE_SHOW_COUNT, count);
            SharedPreferencesCompat.apply(editor);
        }
    }

    /**
     * java 记录静默期的数据key（拼接后缀）
     */
    public static final String KEY_DATA_CENTER_DEVICE_INIT_TIME = "key_data_center_device_init_time";//设备初始化显示的时间
    public static final String KEY_DATA_CENTER_SILENCE_DAYS = "key_data_center_silence_days";//静默期(平台)

    /**
     * 新建快捷方式(屏幕桌首位)
     */
    public static final String KEY_SHORTCUT_DIALOG_SHOW_TIME = "key_shortcut_dialog_show_time_";
    public static final String KEY_SHORTCUT_DIALOG_SHOW_COUNT = "key_shortcut_dialog_show_count_";


    /**
     * 网页嗅探下载
     */
    public static final String PREFER_WEB_SNIFF = "_sniff_web";
    /**
     * These keys belong to the PREFER_WEB_SNIFF file and are reached in this class only through
     * the no-Context methods below.
     */
    public static final String KEY_WEB_DOWNLOAD_DIR_TYPE = "download_dir_type";
    public static final String KEY_WEB_DOWNLOAD_DIR_SHOW_POINT = "_point";
    public static final String KEY_WEB_DOWNLOAD_SHOW_PRIVATE_DIALOG = "download_click_private_tip";

    public static void setDownloadDirType(@IntRange(from = 0, to = 1) int type) {
        // @IntRange marks 0 and 1 for static checks only; nothing here checks the value at run
        // time, so any int passed is stored as it is.
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WEB_SNIFF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putInt(KEY_WEB_DOWNLOAD_DIR_TYPE, type);
        SharedPreferencesCompat.apply(editor);
    }

    public static int getDownloadDirType() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WEB_SNIFF, Context.MODE_PRIVATE);
        // Returns 1 until a type has been stored.
        return prefer.getInt(KEY_WEB_DOWNLOAD_DIR_TYPE, 1);
    }

    public static void setDownloadDirShowed(boolean showed) {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WEB_SNIFF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_WEB_DOWNLOAD_DIR_SHOW_POINT, showed);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean getDownloadDirShow() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WEB_SNIFF, Context.MODE_PRIVATE);
        // Both flags in this file read true until their setter stores false, so a dot or tip
        // counts as pending on a fresh install.
        return prefer.getBoolean(KEY_WEB_DOWNLOAD_DIR_SHOW_POINT, true);
    }

    public static void setDownloadPrivateDirShowed(boolean showed) {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WEB_SNIFF, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putBoolean(KEY_WEB_DOWNLOAD_SHOW_PRIVATE_DIALOG, showed);
        SharedPreferencesCompat.apply(editor);
    }

    public static boolean getDownloadPrivateDirShow() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_WEB_SNIFF, Context.MODE_PRIVATE);
        return prefer.getBoolean(KEY_WEB_DOWNLOAD_SHOW_PRIVATE_DIALOG, true);
    }


    public final static String PREFER_GREET = "_greet";
    public final static String KEY_GREET_entity = "_entity";

    public static void setGreetEntity(String entity) {
        // Stores the entity as an opaque string in the PREFER_GREET file; any parsing is left to
        // the caller, and getGreetEntity returns "" when none was stored.
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_GREET, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefer.edit();
        editor.putString(KEY_GREET_entity, entity);
        SharedPreferencesCompat.apply(editor);
    }

    public static String getGreetEntity() {
        SharedPreferences prefer = TransBaseApplication.transBaseApplication.getSharedPreferences(PREFER_GREET, Context.MODE_PRIVATE);
        return prefer.getString(KEY_GREET_entity, "");
    }

    public static final String KEY_WHATS_APP_UPLOAD_PICTURE_PATH = "whats_app_upload_picture_path";

    public static final String KEY_FOUR_CODE_NEED_SHOWED_AVATAR = "key_four_code_need_showed_avatar";
    public static final String KEY_ONE_TAP_NEED_SHOWED_AVATAR = "key_one_tap_need_showed_avatar";


    /**
     * These three keys have no accessor or default in this class; each caller supplies the default
     * when reading, so two callers using different defaults can see different results before the
     * key is first written.
     */
    public static final String KEY_WHATSAPP_AUTO_FLOAT_OPEN = "key_whatsapp_auto_float_open";
    public static final String KEY_WHATSAPP_AUTO_FLOAT_FIRST = "key_whatsapp_auto_float_first";
    public static final String KEY_WHATSAPP_AUTO_FLOAT_NO_PERMISSION_TIP = "key_whatsapp_auto_float_no_permission_tip";
}

/*
 * Persists small settings in two separate SharedPreferences stores. The generic put, get, remove
 * and clear methods use a private file named "news_data" and write through
 * SharedPreferencesCompat. The named accessors for device name, guide flags and hotspot channel
 * use the default preferences file. A value written through one set is never seen by the other,
 * even under the same key. Accessors without a Context read
 * TransBaseApplication.transBaseApplication, so that must be set before they run.
 */
package com.zenledex.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zenledex.base.TransBaseApplication;
import com.zenledex.business.wifi.XSWiFiManager;

import java.lang.reflect.Method;

public class TransSPUtils {

    /**
     * Keys for the default preferences file; the generic methods store in "news_data" instead.
     */
    public final static String EDIT_NAME_KEY = "trans_edit_device_name";
    public final static String IS_DEFAULT_NAME = "trans_is_default_name";
    public final static String USER_SET_ICON = "trans_user_set_icon";
    public final static String TRANS_RECEIVER_SHOWED_FOUR_CODE_GUIDE = "trans_receiver_showed_four_code_guide";
    public final static String TRANS_SENDER_SHOWED_FOUR_CODE_GUIDE = "trans_sender_showed_four_code_guide";
    public final static String TRANS_SENDER_SHOWED_AVATAR_GUIDE = "trans_sender_showed_avatar_guide";
    public final static String TRANS_USER_SHOWED_SHARED_GUIDE = "trans_user_showed_shared_guide";
    public final static String TRANS_USER_SELECT_HOT_CHANNEL = "trans_user_select_hot_channel";

    /**
     * Every member is static, so instances hold no state.
     */
    public TransSPUtils() {
    }
    /** 保存String数据 */
    public static void putString(Context context, String key, String value) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        // With apply, the in-memory value changes at once and the disk write happens in the
        // background.
        SharedPreferencesCompat.apply(edit);
    }
    /** 保存int数据 */
    public static void putInt(Context context, String key, int value) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(key, value);
        SharedPreferencesCompat.apply(edit);
    }
    /** 保存Long数据 */
    public static void putLong(Context context, String key, long value) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putLong(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /** 保存boolean数据 */
    public static void putBoolean(Context context, String key, boolean value) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(key, value);
        SharedPreferencesCompat.apply(edit);
    }

    /** 读取String数据 */
    public static String getString(Context context, String key, String defValue) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        // Returns defValue when the key is absent; a key stored with another type makes
        // SharedPreferences throw ClassCastException.
        return sp.getString(key, defValue);
    }

    /** 读取int数据 */
    public static int getInt(Context context, String key, int defValue) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        return sp.getInt(key, defValue);
    }

    /** 读取boolean数据 */
    public static boolean getBoolean(Context context, String key, boolean defValue) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        return sp.getBoolean(key, defValue);
    }

    /** 读取Long数据 */
    public static long getLong(Context context, String key, long defValue) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        return sp.getLong(key, defValue);
    }

    /** 删除key */
    public static void remove(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.remove(key);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * Removes every key in "news_data" only; the default preferences file is left untouched.
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences("news_data", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sp.edit();
        edit.clear();
        SharedPreferencesCompat.apply(edit);
    }

    public static String getEditNameKey(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Gives an empty string when no name has been saved.
        return sp.getString(EDIT_NAME_KEY, "");
    }

    public static void setEditNameKey(Context context, String value) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(EDIT_NAME_KEY, value);
        edit.apply();
    }

    public static boolean getIsDefaultName(Context context) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to true, so a device counts as using its default name until this is set to
        // false.
        return sp.getBoolean(IS_DEFAULT_NAME, true);
    }

    public static void setIsDefaultName(Context context, boolean isDefault) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(IS_DEFAULT_NAME, isDefault);
        edit.apply();
    }

    /**
     * Each guide flag defaults to false, meaning the guide has not been shown yet.
     */
    public static boolean isReceiverShowedFourCodeGuide() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        return sp.getBoolean(TRANS_RECEIVER_SHOWED_FOUR_CODE_GUIDE, false);
    }

    public static void setReceiverShowedFourCodeGuide(boolean isShowed) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TRANS_RECEIVER_SHOWED_FOUR_CODE_GUIDE, isShowed);
        edit.apply();
    }

    public static boolean isSenderShowedFourCodeGuide() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        return sp.getBoolean(TRANS_SENDER_SHOWED_FOUR_CODE_GUIDE, false);
    }

    public static void setSenderShowedFourCodeGuide(boolean isShowed) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TRANS_SENDER_SHOWED_FOUR_CODE_GUIDE, isShowed);
        edit.apply();
    }

    public static boolean isSenderShowedAvatarGuide() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        return sp.getBoolean(TRANS_SENDER_SHOWED_AVATAR_GUIDE, false);
    }

    public static void setSenderShowedAvatarGuide(boolean isShowed) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TRANS_SENDER_SHOWED_AVATAR_GUIDE, isShowed);
        edit.apply();
    }

    /**
     * Backed by the TRANS_USER_SHOWED_SHARED_GUIDE key.
     */
    public static boolean isSenderShowedSharedGuide() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        return sp.getBoolean(TRANS_USER_SHOWED_SHARED_GUIDE, false);
    }

    public static void setSenderShowedSharedGuide(boolean isShowed) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(TRANS_USER_SHOWED_SHARED_GUIDE, isShowed);
        edit.apply();
    }

    public static int getSenderWifiChannel() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        // Without a saved choice, the default comes from XSWiFiManager: 5 when isSupport5G()
        // returns true, else 2. The default is not stored, so it is worked out again on each read.
        return sp.getInt(TRANS_USER_SELECT_HOT_CHANNEL, XSWiFiManager.getInstance().isSupport5G() ? 5 : 2);
    }

    /**
     * Stores whatever value is passed; nothing limits it to 2 or 5.
     */
    public static void setSenderWifiChannel(int channel) {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(TransBaseApplication.transBaseApplication);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(TRANS_USER_SELECT_HOT_CHANNEL, channel);
        edit.apply();
    }

    /**
     * Calls Editor.apply through reflection and falls back to commit when apply was not found or
     * invoking it throws.
     */
    public static class SharedPreferencesCompat {
        /**
         * Resolved once when the class loads; null means apply could not be found.
         */
        public static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        public static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                // On success it returns at once. Otherwise commit writes synchronously and its
                // boolean result is dropped.
                if (sApplyMethod != null) {
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }
}

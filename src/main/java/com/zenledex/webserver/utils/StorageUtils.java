/*
 * Inspects device storage for choosing and checking file save locations. Volumes are listed by
 * calling StorageManager.getVolumeList and StorageVolume methods through reflection. The API level
 * decides whether paths come from getPath or, from Android R on, getDirectory. Each volume becomes
 * a StorageBean holding path, removable flag, state and byte sizes. Helpers built on that list
 * find a mounted removable card, and the save root is picked from the save_location_internal
 * preference. Free space on that root is measured with StatFs and must stay above a 500 MB margin
 * after the requested size is removed.
 */
package com.zenledex.webserver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.text.TextUtils;

import androidx.core.os.EnvironmentCompat;

import com.zenledex.business.utils.LogUtils;
import com.zenledex.webserver.bean.StorageBean;

import java.io.File;
import java.lang.reflect.Array;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class StorageUtils {
    private static final String TAG = "StorageUtils";

    /**
     * 1024 × 1024 × 500 = 524,288,000 bytes; hasEnoughSpace requires strictly more than this to
     * remain after the needed size is subtracted.
     */
    public static final long LOW_SPACE_THRESHOLD = 1024 * 1024 * 500l;
    private static final long AVAILABLE_BYTE_SIZE = 1024 * 1024 * 200l;
    /**
     * 1024³ = 1,073,741,824, which still fits in int arithmetic before widening to long, so the
     * product does not overflow.
     */
    public static final long A_GB = 1024 * 1024 * 1024;
    public static final long A_MB = 1024 * 1024;
    public static final int A_KB = 1024;

    private static String transferSavePath;

    /**
     * Callback that receives whether a space check found enough room.
     */
    public interface CheckStorageListener { // 空间检查回调
        void onCheckFinish(boolean enough);
    }

    /**
     * Returns true as soon as any listed volume is removable and has the state "mounted", compared
     * ignoring case. A null or empty list gives false, as does any exception, including one raised
     * by a volume with a null state.
     */
    public static boolean checkExternalStorage(Context context) {
        ArrayList<StorageBean> storageArray = null;
        try {
            storageArray = StorageUtils.getStorageData(context);
            if (null == storageArray || storageArray.isEmpty()) {
                return false;
            }
            for (StorageBean bean : storageArray) {
                if (bean.getRemovable()) {
                    if (bean.getMounted().equalsIgnoreCase("mounted")) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
            return false;
        }
        return false;
    }

    /**
     * Turns the card path into a root URI of the external storage documents provider, with
     * "/storage/" removed to form the root id. For example, "/storage/1234-ABCD" gives root id
     * "1234-ABCD". Returns null when no removable volume is found.
     */
    public static Uri getExtSdCardRootUri(Context context) {
        Uri rootUri = null;
        String sdcardPath = getExternalSdcardPath(context);
        if (null != sdcardPath) {
            rootUri = DocumentsContract.buildRootUri(EXTERNAL_STORAGE_PROVIDER_AUTHORITY, sdcardPath.replace(EXTERNAL_STORAGE_PATH_PREFIX, ""));
        }
        return rootUri;
    }

    private static final String EXTERNAL_STORAGE_PROVIDER_AUTHORITY = "com.android.externalstorage.documents";
    private static final String EXTERNAL_STORAGE_PATH_PREFIX = "/storage/";

    /**
     * Android R and later read the volume location through StorageVolume.getDirectory; older
     * releases use getPath.
     */
    public static String getExternalSdcardPath(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getExternalSdcardPathWithAndroidR(context);
        }
        return getExternalSdcardPathWithAndroidQ(context);
    }

    /**
     * Returns the path of the first removable volume in getVolumeList order. When there is only
     * one volume, or none, it returns null without looking, so a single volume never counts as a
     * card. Reflection failures are logged and also give null.
     */
    public static String getExternalSdcardPathWithAndroidQ(Context context) {
        String path = null;
        StorageManager sm = (StorageManager) context.getSystemService(
                Context.STORAGE_SERVICE);

        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getPath = storageVolumeClazz.getMethod("getPath");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);
            final int length = Array.getLength(result);
            if (length <= 1) {
                return path;
            }
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String rawPath = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (removable) {
                    return rawPath;
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return path;
    }

    /**
     * Same search as the pre-R variant, but reads a File from getDirectory. When that File is null
     * for the removable volume, it falls back to calling getPath reflectively. Errors, or having
     * at most one volume, give null.
     */
    public static String getExternalSdcardPathWithAndroidR(Context context) {
        String path = null;
        StorageManager sm = (StorageManager) context.getSystemService(
                Context.STORAGE_SERVICE);

        try {
            Class<?> storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            Method getVolumeList = sm.getClass().getMethod("getVolumeList");
            Method getDirectory = storageVolumeClazz.getMethod("getDirectory");
            Method isRemovable = storageVolumeClazz.getMethod("isRemovable");
            Object result = getVolumeList.invoke(sm);
            final int length = Array.getLength(result);
            if (length <= 1) {
                return path;
            }
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                java.io.File rawPath = (java.io.File) getDirectory.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                if (removable) {
                    if (rawPath == null) {
                        return (String) storageVolumeClazz.getMethod("getPath").invoke(storageVolumeElement);
                    }
                    return rawPath.getPath();
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return path;
    }

    /**
     * Returns the path of the first removable volume whose state is "mounted", ignoring case. When
     * there is none, or on any error, it returns an empty string rather than null, which is what
     * the TextUtils.isEmpty checks in getCurrentRootPath rely on.
     */
    public static String getExternalStoragePath(Context mContext) {
        StringBuilder stringBuilder = new StringBuilder();
        try {
            ArrayList<StorageBean> storageArray = StorageUtils.getStorageData(mContext);
            if (null != storageArray && !storageArray.isEmpty()) {
                for (StorageBean storageBean : storageArray) {
                    if (storageBean.getRemovable()) {
                        if (storageBean.getMounted().equalsIgnoreCase("mounted")) {
                            stringBuilder.append(storageBean.getPath());
                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return stringBuilder.toString();
    }

    /**
     * Picks the listing method by API level, as getExternalSdcardPath does; both return null on
     * failure, so callers must handle null as well as an empty list.
     */
    public static ArrayList<StorageBean> getStorageData(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return getStorageDataWithAndroidR(context);
        }
        return getStorageDataWithAndroidQ(context);
    }

    /**
     * Works in two phases. The first looks up the reflective methods and runs getVolumeList, and
     * any failure there returns null. The second builds one StorageBean per volume, in
     * getVolumeList order.
     */
    public static ArrayList<StorageBean> getStorageDataWithAndroidQ(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(
                Context.STORAGE_SERVICE);
        Method getVolumeList = null;
        Class<?> storageVolumeClazz = null;
        Method getPath = null;
        Method isRemovable = null;
        Method getState = null;
        Object result = null;

        try {
            getVolumeList = sm.getClass().getMethod("getVolumeList");
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            getPath = storageVolumeClazz.getMethod("getPath");
            isRemovable = storageVolumeClazz.getMethod("isRemovable");

            // getState is optional: its absence is caught separately so the lookup can go on, and
            // the null that remains sends each volume to the fallback state logic below.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                try {
                    getState = storageVolumeClazz.getMethod("getState");
                } catch (NoSuchMethodException e2) {
                    LogUtils.d(TAG, e2.getMessage());
                }
            }

            // 执行getVolumeList
            result = getVolumeList.invoke(sm);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
            return null;
        }
        try {
            final int length = Array.getLength(result);
            ArrayList<StorageBean> storageArray = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);
                String path = (String) getPath.invoke(storageVolumeElement);
                boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                String state;
                if (null != getState) {
                    state = (String) getState.invoke(storageVolumeElement);
                } else {
                    // Below KitKat, removable volumes are asked for their state through
                    // EnvironmentCompat, while non-removable ones are taken as "mounted". From
                    // KitKat on, Environment.getStorageState(File) is used.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                        if (removable) {
                            state = EnvironmentCompat.getStorageState(new File(path));
                        } else {
                            state = "mounted";
                        }
                        File sdcard = Environment.getExternalStorageDirectory();
                        LogUtils.e(TAG, "externalStorageDirectory==" + sdcard);
                    } else {
                        state = Environment.getStorageState(new File(path));
                    }
                }
                long totalSize = 0;
                long availaleSize = 0;
                // Sizes are read only for volumes in the exact state "mounted"; every other volume
                // keeps 0 for both, which fmtSpace prints as "0".
                if ("mounted".equals(state)) {
                    totalSize = getTotalSize(path);
                    availaleSize = getAvailableSize(path);
                }
                String s = "path==" + path + " ,removable==" + removable + ",state==" + state
                        + ",total size==" + totalSize + "(" + fmtSpace(totalSize) + ")"
                        + ",availale size==" + availaleSize + "(" + fmtSpace(availaleSize) + ")";

                LogUtils.e(TAG, s);
                StorageBean storageBean = new StorageBean();
                storageBean.setAvailableSize(availaleSize);
                storageBean.setTotalSize(totalSize);
                storageBean.setMounted(state);
                storageBean.setPath(path);
                storageBean.setRemovable(removable);
                storageArray.add(storageBean);
            }
            return storageArray;
        } catch (Exception e) {
            // A failure on any single volume throws away the partly filled list and returns null,
            // not the volumes collected so far.
            LogUtils.d(TAG, e.getMessage());
            return null;
        }

    }

    /**
     * Same two phases as the pre-R variant, but the path comes from getDirectory.
     */
    public static ArrayList<StorageBean> getStorageDataWithAndroidR(Context context) {
        StorageManager sm = (StorageManager) context.getSystemService(
                Context.STORAGE_SERVICE);
        Method getVolumeList = null;
        Class<?> storageVolumeClazz = null;
        Method getDirectory = null;
        Method isRemovable = null;
        Method getState = null;
        Object result = null;

        try {
            getVolumeList = sm.getClass().getMethod("getVolumeList");
            storageVolumeClazz = Class.forName("android.os.storage.StorageVolume");
            getDirectory = storageVolumeClazz.getMethod("getDirectory");
            isRemovable = storageVolumeClazz.getMethod("isRemovable");

            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                try {
                    getState = storageVolumeClazz.getMethod("getState");
                } catch (NoSuchMethodException e2) {
                    LogUtils.d(TAG, e2.getMessage());
                }
            }

            // 执行getVolumeList
            result = getVolumeList.invoke(sm);
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
            return null;
        }
        try {
            final int length = Array.getLength(result);
            ArrayList<StorageBean> storageArray = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                Object storageVolumeElement = Array.get(result, i);

                java.io.File rawPath = (java.io.File) getDirectory.invoke(storageVolumeElement);
                // Volumes whose getDirectory returns null are skipped entirely, so the list can be
                // shorter than the volume array and carries no bean for them.
                if (rawPath != null) {
                    boolean removable = (Boolean) isRemovable.invoke(storageVolumeElement);
                    String state;
                    if (null != getState) {
                        state = (String) getState.invoke(storageVolumeElement);
                    } else {
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                            if (removable) {
                                state = EnvironmentCompat.getStorageState(new File(rawPath.getPath()));
                            } else {
                                state = "mounted";
                            }
                            File sdcard = Environment.getExternalStorageDirectory();
                            LogUtils.e(TAG, "externalStorageDirectory==" + sdcard);
                        } else {
                            state = Environment.getStorageState(new File(rawPath.getPath()));
                        }
                    }
                    long totalSize = 0;
                    long availaleSize = 0;
                    if ("mounted".equals(state)) {
                        totalSize = getTotalSize(rawPath.getPath());
                        availaleSize = getAvailableSize(rawPath.getPath());
                    }
                    String s = "path==" + rawPath.getPath() + " ,removable==" + removable + ",state==" + state
                            + ",total size==" + totalSize + "(" + fmtSpace(totalSize) + ")"
                            + ",availale size==" + availaleSize + "(" + fmtSpace(availaleSize) + ")";

                    LogUtils.e(TAG, s);
                    StorageBean storageBean = new StorageBean();
                    storageBean.setAvailableSize(availaleSize);
                    storageBean.setTotalSize(totalSize);
                    storageBean.setMounted(state);
                    storageBean.setPath(rawPath.getPath());
                    storageBean.setRemovable(removable);
                    storageArray.add(storageBean);
                }
            }
            return storageArray;
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
            return null;
        }

    }

    /**
     * Total bytes are the block size times the block count; for example, 4096 × 1,000,000 =
     * 4,096,000,000. From API 18 the long accessors are used. Any exception, such as an unusable
     * path, is logged and gives 0.
     */
    public static long getTotalSize(String filePath) {
        try {
            StatFs statFs = new StatFs(filePath);
            long blcokSize;
            long blockCount;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blcokSize = statFs.getBlockSizeLong();
                blockCount = statFs.getBlockCountLong();
            } else {
                blcokSize = statFs.getBlockSize();
                blockCount = statFs.getBlockCount();
            }
            return blcokSize * blockCount;
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * Free bytes usable by the app are the block size times the available block count; for
     * example, 4096 × 250,000 = 1,024,000,000. Failure gives 0.
     */
    public static long getAvailableSize(String filePath) {
        long availableBlocks;
        long blcokSize;
        try {
            StatFs statFs = new StatFs(filePath);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                blcokSize = statFs.getBlockSizeLong();
                availableBlocks = statFs.getAvailableBlocksLong();
            } else {
                blcokSize = statFs.getBlockSize();
                availableBlocks = statFs.getAvailableBlocks();
            }
            return blcokSize * availableBlocks;
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * Formats bytes with two decimals in the largest unit that is at least 1: 1,610,612,736 gives
     * "1.50GB" and 5,242,880 gives "5.00MB". Zero or negative gives "0". String.format uses the
     * default locale, so the decimal separator can differ.
     */
    public static String fmtSpace(long spaceValue) {
        if (spaceValue <= 0) {
            return "0";
        }
        double gbvalue = ((double) spaceValue) / (double) A_GB;
        if (gbvalue >= 1.0d) {
            return String.format("%.2fGB", gbvalue);
        }
        double mbvalue = ((double) spaceValue) / (double) A_MB;
        LogUtils.e("GB", "gbvalue=" + mbvalue);
        if (mbvalue >= 1.0d) {
            return String.format("%.2fMB", mbvalue);
        }
        // Integer division happens before the cast, so the fraction is lost: 1536 bytes gives 1
        // and prints "1.00KB".
        double kbvalue = ((double) (spaceValue / A_KB));
        return String.format("%.2fKB", kbvalue);
    }

    /**
     * get available internal memory size
     * 获取应用程序手机内部存储器内存大小
     *
     * @return 以GB成单位
     */
    public static double getAvailableInternalMemorySize() {
        // Reads the data partition with the int StatFs accessors, storing them in long variables
        // so the product is computed in long. For example, 1,000,000 available blocks of 4096
        // bytes give 4,096,000,000 / 1,073,741,824 ≈ 3.81 GB. Errors give 0.
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return (availableBlocks * blockSize) / 1024d / 1024d / 1024d;
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * get total internal memory size
     * 获取应用程序手机内部存储器总共内存大小
     *
     * @return 以GB成单位
     */
    public static double getTotalInternalMemorySize() {
        // Same calculation as the available size, but over the block count of the data partition,
        // so the result is its total capacity in GB, or 0 on error.
        try {
            File path = Environment.getDataDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            return (blockCount * blockSize) / 1024d / 1024d / 1024d;
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
        }
        return 0;
    }

    /**
     * Return one of available paths are primary or external storage
     *
     * @param context   Application/Activity/Service context
     * @return full path to one of available roots
     */
    public static String getCurrentRootPath(Context context) {
        // Uses primary mode, which always yields a path because it falls back to the primary
        // external storage directory.
        return getCurrentRootPath(context, true);
    }

    /**
     * The save_location_internal preference defaults to true, which selects the primary external
     * storage directory. When it is false, the first mounted removable volume is used if there is
     * one. Otherwise primary mode falls back to the primary external directory, while non-primary
     * mode leaves the path null. A non-empty result is created on disk if it is missing.
     */
    public static String getCurrentRootPath(Context context, boolean isPrimary) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        boolean checked = pref.getBoolean("save_location_internal", true);
        String path = null;
        if (isPrimary) {
            if (checked) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                String sdCardPath = StorageUtils.getExternalStoragePath(context);
                if (!TextUtils.isEmpty(sdCardPath)) {
                    context.getExternalFilesDir(null);
                    path = sdCardPath;
                } else {
                    path = Environment.getExternalStorageDirectory().getAbsolutePath();
                }
            }
        } else {
            if (checked) {
                path = Environment.getExternalStorageDirectory().getAbsolutePath();
            } else {
                String sdCardPath = StorageUtils.getExternalStoragePath(context);
                if (!TextUtils.isEmpty(sdCardPath)) {
                    context.getExternalFilesDir(null);
                    path = sdCardPath;
                }
            }
        }
        // A null or empty path skips directory creation and is returned as is, so non-primary
        // callers must handle null.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (!file.exists()) {
                // The result of mkdirs is not checked, so the returned path may still not exist if
                // creation failed.
                file.mkdirs();
            }
        }
        return path;
    }

    /**
     * Builds the external storage root, then the XShareClone folder name, and ends the path with a
     * trailing separator so callers can append file names directly. The folder is created when it
     * is missing or is not a directory. Any exception gives an empty string.
     */
    public static String getCloneSavePath() {
        try {
            String path = getExternalRootPath() + File.separator + "XShareClone" + File.separator;
            File file = new File(path);
            if (!file.exists() || !file.isDirectory()) {
                file.mkdirs();
            }
            return path;
        } catch (Exception e) {
            LogUtils.d(TAG, e.getMessage());
            return "";
        }
    }

    public static String getExternalRootPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }


    /**
     * Measures free bytes as available blocks times block size on the root chosen by
     * getCurrentRootPath in primary mode. StatFs raises IllegalArgumentException for a path it
     * cannot stat, such as an unmounted card, and that case, like any other failure, returns 0.
     */
    @SuppressLint("NewApi")
    public static long getFreeSpace(Context context) {
        String path = getCurrentRootPath(context);
        long availableCount;
        long sizePerBlock;
        try {
            StatFs statFs = new StatFs(path);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                availableCount = statFs.getAvailableBlocksLong();
            } else {
                availableCount = statFs.getAvailableBlocks();
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                sizePerBlock = statFs.getBlockSizeLong();
            } else {
                sizePerBlock = statFs.getBlockSize();
            }
        } catch (IllegalArgumentException e) {
            LogUtils.e(TAG, "hasEnoughSpace, sdcard may be unmounted:" + path);
            return 0;
        } catch (Exception e) {
            LogUtils.e(TAG, "hasEnoughSpace, Exception:" + e.getMessage());
            return 0;
        }
        return availableCount * sizePerBlock;
    }

    /**
     * 检查是否有足够的空间  SDCARD
     */
    @SuppressLint("NewApi")
    public static boolean hasEnoughSpace(Context context, long needSize) {
        // Because a failed measurement yields 0 free bytes, it always leads to false here for any
        // non-negative need.
        long availableCount = getFreeSpace(context);
        return hasEnoughSpace(needSize, availableCount);
    }

    /**
     * True only when the space left after the need is strictly above 500 MB. For example,
     * 1,048,576,000 free minus 419,430,400 needed leaves 629,145,600, which is above 524,288,000,
     * so the result is true. A need that leaves exactly 524,288,000 gives false.
     */
    @SuppressLint("NewApi")
    public static boolean hasEnoughSpace(long needSize, long freeSpace) {
        freeSpace = freeSpace - needSize;
        if (freeSpace > LOW_SPACE_THRESHOLD) {
            return true;
        }
        return false;
    }

}

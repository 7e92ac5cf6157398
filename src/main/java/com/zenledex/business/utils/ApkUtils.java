/*
 * Gathers package helpers built on Android's PackageManager. It guesses from a file name or MIME
 * type whether content is an APK or a bundle, looks up version, label, icon and enabled state for
 * installed packages, and parses APK archives on disk. Archive helpers call getPackageArchiveInfo
 * and, in most cases, point the resulting ApplicationInfo at the archive path so icons load from
 * that file. The instance methods form a fallback chain in loadApkIcon: the archive's own
 * resources, then loadIcon, then the unbadged icon. Failures are swallowed and come back as null,
 * false or -1 rather than as exceptions.
 */
package com.zenledex.business.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.zenledex.base.TransBaseApplication;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.List;

public class ApkUtils {
    public static final String TAG = "ApkUtils";

    /**
     * True only on API level 29 exactly; later releases return false.
     */
    public static boolean isAndroidQ() {
        return Build.VERSION.SDK_INT == Build.VERSION_CODES.Q;
    }

    /**
     * Judges by the name's suffix alone and case-sensitively, so "app.APK" is rejected; a null
     * name gives false.
     */
    public static boolean isApk(String displayName) {
        return displayName != null
                && (displayName.endsWith(".apk") || displayName.endsWith(".apks") || displayName.endsWith(".xab"));
    }

    /**
     * Either a matching suffix or one of two MIME strings is enough, so a null name with the
     * package-archive MIME type still counts.
     */
    public static boolean isApk(String displayName, String mimeType) {
        return isApk(displayName) || TextUtils.equals(mimeType, "apks")
                || TextUtils.equals(mimeType, "application/vnd.android.package-archive");
    }

    /**
     * Narrower than isApk: a plain ".apk" name, or the package-archive MIME type alone, returns
     * false here.
     */
    public static boolean isAppBundle(String displayName, String mimeType) {
        return (displayName != null && (displayName.endsWith(".apks") || displayName.endsWith(".xab")))
                || TextUtils.equals(mimeType, "apks");
    }

    /**
     * Reads this app's own versionCode. A negative value and any lookup failure both come back as
     * -1, so callers cannot tell them apart.
     */
    public static int getVersionCode(Context ctx) {
        int versionCode;
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
            if (versionCode < 0) {
                return -1;
            }
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
            return -1;
        }
        return versionCode;
    }

    /**
     * Returns null when the lookup throws, and also when the package declares no versionName.
     */
    public static String getVersionName(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(ctx.getPackageName(), 0);
            return packageInfo.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Scans every installed package linearly and compares names. A null list, no match or any
     * exception all give false; a null appPackageName throws inside the loop and is caught, ending
     * as false.
     */
    public static boolean isApplicationAvilible(Context context, String appPackageName) {

        try {

            final PackageManager packageManager = context.getPackageManager();

            final List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
            if (pinfo != null) {

                for (int i = 0; i < pinfo.size(); i++) {

                    String pn = pinfo.get(i).packageName;

                    if (appPackageName.equals(pn)) {

                        return true;

                    }

                }

                return false;

            }

        } catch (Exception e) {

            return false;

        }

        return false;

    }

    /**
     * An empty or null path returns null without calling pm.
     */
    public static Drawable getApkIcon(String apkPath, PackageManager pm) {

        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo packageInfo = null;
        if ((packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)) != null) {
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                // Points the parsed ApplicationInfo at the archive so loadIcon reads the icon from
                // that file.
                applicationInfo.sourceDir = apkPath;
                applicationInfo.publicSourceDir = apkPath;
                return applicationInfo.loadIcon(pm);
            }
        }

        return null;
    }

    /**
     * Parses the archive and returns its manifest package name. It gives null for an empty path,
     * an unparsable file or a missing applicationInfo.
     */
    public static String getPackageName(String apkPath, PackageManager pm) {

        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo packageInfo = null;
        if ((packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)) != null) {
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                return applicationInfo.packageName;
            }
        }

        return null;
    }

    /**
     * Returns the archive's ApplicationInfo, or null. Unlike getApkIcon, it leaves sourceDir and
     * publicSourceDir as parsed.
     */
    public static ApplicationInfo getPackageInfo(String apkPath, PackageManager pm) {

        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }
        PackageInfo packageInfo = null;
        if ((packageInfo = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)) != null) {
            final ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            if (applicationInfo != null) {
                return applicationInfo;
            }
        }

        return null;
    }

    /**
     * Looks up an installed package, not a file; an unknown name gives null instead of throwing.
     */
    public static Drawable getApkIconByPkg(String pkgName, PackageManager pm) {

        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        ApplicationInfo applicationInfo;
        try {
            applicationInfo = pm.getApplicationInfo(pkgName, PackageManager.GET_META_DATA);
            return applicationInfo.loadIcon(pm);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * A null pm or an empty name gives null; the result includes the installed package's
     * activities. NameNotFoundException and other runtime errors also give null.
     */
    public static PackageInfo getPackageInfo(PackageManager pm, String packageName) {
        if (pm == null)
            return null;
        try {
            if (TextUtils.isEmpty(packageName))
                return null;
            return pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (RuntimeException re) {
            return null;
        }
    }

    /**
     * Returns the installed package's versionCode, or -1 when the package is unknown or the lookup
     * fails.
     */
    public static int getAppCode(PackageManager pm, String packName) {
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packName, 0);
            if (packageInfo != null) {
                return packageInfo.versionCode;
            }
        } catch (Exception e) {
            return -1;
        }

        return -1;
    }

    /**
     * Loads the user-visible label. An unknown package or any runtime error, including a missing
     * applicationInfo, yields null.
     */
    public static String getAPPName(PackageManager pm, String packName) {
        String appName = null;
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packName, 0);
            if (packageInfo != null) {
                appName = packageInfo.applicationInfo.loadLabel(pm).toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        } catch (RuntimeException re) {
            return null;
        }
        return appName;
    }

    /**
     * True only when the installed package lists at least one split APK in splitPublicSourceDirs.
     * A base-only install, an unknown package or an error gives false.
     */
    public static boolean isAppBundle(PackageManager pm, String packName) {
        try {
            PackageInfo packageInfo = pm.getPackageInfo(packName, 0);
            if (packageInfo != null) {
                if (packageInfo.applicationInfo == null)
                    return false;
                if (packageInfo.applicationInfo.splitPublicSourceDirs == null)
                    return false;
                return packageInfo.applicationInfo.splitPublicSourceDirs.length > 0;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        } catch (RuntimeException re) {
            return false;
        }

        return false;
    }

    /**
     * Success of getApplicationInfo is the answer. GET_UNINSTALLED_PACKAGES also matches packages
     * uninstalled with their data kept; an empty name gives false.
     */
    public static boolean checkApkExist(Context context, String packageName) {
        if (TextUtils.isEmpty(packageName))
            return false;
        try {
            context.getPackageManager().getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    /**
     * Checks that the file exists before parsing, so a missing path returns null without calling
     * pm; any parse exception also returns null.
     */
    public static String getApkPackageName(String path, PackageManager pm){
        if(TextUtils.isEmpty(path) || !new File(path).exists()){
            return null;
        }

        try {
            // 获取packageinfo
            PackageInfo packageInfo = pm.getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (packageInfo == null) {
                return null;
            }
            return packageInfo.packageName;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns one of PackageManager's COMPONENT_ENABLED_STATE values. On any exception, such as an
     * unknown package, it logs and falls back to COMPONENT_ENABLED_STATE_DEFAULT.
     */
    public static int getApplicationEnabledProxy(Context context, String packageName) {
        LogUtils.d(TAG,"getApplicationEnabledProxy packageName = " + packageName);
        try {
            PackageManager pm = context.getPackageManager();
            int state = pm.getApplicationEnabledSetting(packageName);
            LogUtils.d(TAG,"getApplicationEnabledProxy state = " + state);
            return state;
        }catch (Exception e){
            e.printStackTrace();
            LogUtils.e(TAG,"getApplicationEnabledProxy e" + e );
        }
        return PackageManager.COMPONENT_ENABLED_STATE_DEFAULT;
    }

    /**
     * Logs the path, then delegates to parseApkArchive with the caller's flags.
     */
    public static PackageInfo parserApkFile(PackageManager pm, String pathName, int flags) {
        LogUtils.d("ApkParseService", "Parsing:" + pathName);
        return parseApkArchive(pm, pathName, flags);
    }

    /**
     * Empty or null strings are rejected before parsing; otherwise the scheme must be exactly
     * "content".
     */
    public static boolean isContentUri(String uri) {
        return !TextUtils.isEmpty(uri) && isContentUri(Uri.parse(uri));
    }

    public static boolean isContentUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme());
    }

    public static boolean isFileUri(Uri uri) {
        return uri != null && "file".equals(uri.getScheme());
    }

    /**
     * Goes through createUri, so a bare absolute path such as "/sdcard/a.apk" becomes a file URI
     * and returns true. A relative path keeps no scheme and returns false.
     */
    public static boolean isFileUri(String uri) {
        return isFileUri(createUri(uri));
    }

    public static Uri createUri(String uri) {
        try {
            Uri u = Uri.parse(uri);
            if (!isContentUri(u) && !isFileUri(u) && uri.startsWith("/")) {
                u = Uri.fromFile(new File(uri));
            }
            return u;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Catches Throwable, so any parse failure gives null. A result without applicationInfo also
     * ends as null, because the field write throws inside the try.
     */
    public static PackageInfo parseApkArchive(PackageManager pm, String path, int flags) {

        PackageInfo pkg = null;

        try {
            pkg = pm.getPackageArchiveInfo(path, flags);
            if (pkg != null) {
                final ApplicationInfo ai = pkg.applicationInfo;
                // Setting both source dirs lets later loadIcon or loadLabel calls read resources
                // from the archive.
                ai.sourceDir = path;
                ai.publicSourceDir = path;
            }
        } catch (final Throwable e) {
            return null;
        }
        return pkg;

    }

    // Builds a Resources object for the given APK through a reflectively created AssetManager
    public final Resources createResources(String path) {
        Resources resources;

        try {
            DisplayMetrics metrics = new DisplayMetrics();
            metrics.setToDefaults();

            // AssetManager's public no-arg constructor and addAssetPath are reached through
            // reflection. If either lookup or call fails, the Throwable catch returns null.
            Class<?> AssetManager_Class = Class.forName("android.content.res.AssetManager");
            Object assetManager = AssetManager_Class.newInstance();

            AssetManager_Class.getDeclaredMethod("addAssetPath", String.class).invoke(assetManager, path);

            resources = TransBaseApplication.transBaseApplication.getResources();
            // Builds the Resources with the app's current display metrics and configuration, so
            // drawables resolve for this device's density and locale.
            Constructor<Resources> constructor = Resources.class.getConstructor(assetManager.getClass(), resources.getDisplayMetrics().getClass(), resources.getConfiguration().getClass());
            resources = constructor.newInstance(assetManager, resources.getDisplayMetrics(), resources.getConfiguration());
        }catch (Throwable e){
            resources = null;
        }

        return resources;
    }

    /**
     * Resolves pi's icon resource id against the archive's own resources. A null pi, a missing
     * applicationInfo, an id of zero or less, or any failure gives null.
     */
    public final Drawable getApkIconFromResources(PackageManager pm, PackageInfo pi, String apkPath) {
        if(pi == null)
            return null;
        try {
            if(pi.applicationInfo == null)
                return null;
            if(pi.applicationInfo.icon <= 0)
                return null;
            Resources resources = createResources(apkPath);
            if(resources == null)
                return null;
            return resources.getDrawable(pi.applicationInfo.icon);
        }catch (Throwable e){
            return null;
        }
    }

    /**
     * Relies on applicationInfo already pointing at the right source; a null applicationInfo
     * throws and is caught as null.
     */
    public final Drawable getApkIconFromLoader(PackageManager pm, PackageInfo pi) {
        if (pi == null) {
            return null;
        }

        try {
            return pi.applicationInfo.loadIcon(pm);
        } catch (Throwable e) {
            return null;
        }

    }

    /**
     * Returns null below API 22, where loadUnbadgedIcon does not exist; errors are swallowed.
     */
    public final Drawable getUnbadgedApkIcon(PackageManager pm, PackageInfo pi) {
        if (pi == null) {
            return null;
        }
        try {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1)
                return null;
            return pi.applicationInfo.loadUnbadgedIcon(pm);
        }catch (Throwable e){

        }
        return null;
    }

    /**
     * Stops at the first non-null drawable: the archive's resources (only below API 29), then
     * loadIcon, then the unbadged icon. If all three fail, the result is null.
     */
    public Drawable loadApkIcon(PackageManager pm, PackageInfo pi, String apkPath){
        Drawable drawable = null;
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.Q){
            drawable = getApkIconFromResources(pm, pi, apkPath);
        }
        if(drawable == null) {
            drawable = getApkIconFromLoader(pm, pi);
        }
        if(drawable == null) {
            drawable = getUnbadgedApkIcon(pm, pi);
        }
        return drawable;
    }

}

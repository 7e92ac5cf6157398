/*
 * Static helpers that convert dp to pixels, request or check the camera permission, and look up a
 * MediaStore image URI from a file path.
 */
package com.zenledex.camera;

import android.Manifest;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.TypedValue;

import androidx.annotation.NonNull;

public class Utils {

    public static int dp2Px(@NonNull Context context, Float dpVal) {
        // applyDimension multiplies by the display density and the cast truncates, so 1.5 dp at
        // density 1.5 gives 2.25 and then 2.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, context.getResources().getDisplayMetrics());
    }

    /**
     * 动态申请相机权限
     */
    public static void requstPermission(Context context) {
        // Only an Activity can ask, so other contexts do nothing; the result returns with request
        // code 103.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{Manifest.permission.CAMERA}, 103);
        }
    }

    /**
     * 检查相机权限
     */
    public static Boolean checkPermissionCamera(Context context) {
        // Below API 23 permissions are granted at install, so true is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return context.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }

    public static Uri getMediaUriFromPath(Context context, String path) {
        Uri mediaUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = context.getContentResolver().query(mediaUri,
                null,
                MediaStore.Images.Media.DISPLAY_NAME + "= ?",
                new String[] {path.substring(path.lastIndexOf("/")+1)},
                null);

        Uri uri = null;
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                uri = ContentUris.withAppendedId(mediaUri,
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media._ID)));
            }
            cursor.close();
        }
        // Callers get Uri.EMPTY, never null, when the cursor is null or nothing matches.
        if(uri==null){
            uri= Uri.EMPTY;
        }
        return uri;
    }

}

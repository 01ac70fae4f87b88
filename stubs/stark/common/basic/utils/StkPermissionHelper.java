// Small replacement written for this app, not the original framework: Android runtime permissions.
package stark.common.basic.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks Android for permissions: StkPermissionHelper.permission(names).callback(cb).request().
 * When all are held, cb.onGranted() runs at once; otherwise the resumed activity (the base
 * activity registers itself) asks the user, and its result (forwarded here by the base activity)
 * gives onGranted() or onDenied(). "stark.permission.ACCESS_IMAGE_VIDEO" stands for the storage
 * permissions of the running Android version; other names are Android's own.
 */
public final class StkPermissionHelper {

    public static final String ACCESS_IMAGE_VIDEO = "stark.permission.ACCESS_IMAGE_VIDEO";
    private static final int REQUEST_CODE = 0x5741;

    private static WeakReference<Activity> sActivity = new WeakReference<>(null);
    private static Builder sPending;

    private StkPermissionHelper() {
    }

    public static Builder permission(String... permissions) {
        return new Builder(permissions);
    }

    /**
     * The activity that asks the user; the base activity sets it when it resumes.
     */
    public static void setActivity(Activity activity) {
        sActivity = new WeakReference<>(activity);
    }

    /**
     * The answer to the request made by request(); the base activity forwards it here.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Builder pending = sPending;
        if (requestCode != REQUEST_CODE || pending == null) {
            return;
        }
        sPending = null;
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        pending.answer(granted);
    }

    public abstract static class ACallback {
        public abstract void onGranted();

        public void onDenied() {
        }
    }

    public static final class Builder {
        private final List<String> mPermissions = new ArrayList<>();
        private ACallback mCallback;

        Builder(String... permissions) {
            for (String permission : permissions) {
                if (ACCESS_IMAGE_VIDEO.equals(permission)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        mPermissions.add(Manifest.permission.READ_MEDIA_IMAGES);
                        mPermissions.add(Manifest.permission.READ_MEDIA_VIDEO);
                    } else {
                        mPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
                        mPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                } else {
                    mPermissions.add(permission);
                }
            }
        }

        /**
         * The reason for asking; not shown (Android's own dialog shows no text of ours).
         */
        public Builder reqPermissionDesc(String desc) {
            return this;
        }

        public Builder callback(ACallback callback) {
            mCallback = callback;
            return this;
        }

        public void request() {
            List<String> missing = new ArrayList<>();
            for (String permission : mPermissions) {
                if (ContextCompat.checkSelfPermission(Utils.getApp(), permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            Activity activity = sActivity.get();
            if (missing.isEmpty()) {
                answer(true);
            } else if (activity == null || activity.isFinishing()) {
                answer(false);
            } else {
                sPending = this;
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        }

        void answer(boolean granted) {
            if (mCallback == null) {
                return;
            }
            if (granted) {
                mCallback.onGranted();
            } else {
                mCallback.onDenied();
            }
        }
    }
}

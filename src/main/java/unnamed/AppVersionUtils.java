/*
 * Reads this app's version fields from the PackageManager entry for its own package. It uses the
 * context from ContextUtils, so init must already have run.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 读取本应用的版本名和版本号
 */
public class AppVersionUtils {

    private AppVersionUtils() {
    }

    private static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        Context context = ContextUtils.getContext();
        // Flags 0 ask for basic package info only. Each getter queries the PackageManager again.
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    public static String getVersionName() throws PackageManager.NameNotFoundException {
        return getPackageInfo().versionName;
    }

    public static int getVersionCode() throws PackageManager.NameNotFoundException {
        return getPackageInfo().versionCode;
    }
}

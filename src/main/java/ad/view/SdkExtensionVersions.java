/*
 * Reads Android SDK extension versions: one for the AdServices extension and one for the extension
 * identified by Android R's API level.
 */
package ad.view;

import android.os.Build;
import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(SdkExtensions.AD_SERVICES);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(Build.VERSION_CODES.R);
    }
}

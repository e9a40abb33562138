package ad.view;

import android.os.ext.SdkExtensions;

public abstract class SdkExtensionVersions {
    public static int getAdServicesExtensionVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getExtensionVersion30() {
        return SdkExtensions.getExtensionVersion(30);
    }
}

// Stand-in for the consent SDK's form load callback.
package consent;

import com.google.android.ump.FormError;

public interface FormLoadCallback {
    void onConsentFormLoadFailure(FormError error);
}

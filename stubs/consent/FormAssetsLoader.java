// Stand-in for the consent SDK's app-assets step: the app's context and the form that receives its name and icon.
package consent;

import android.content.Context;

import com.google.android.gms.internal.consent_sdk.zzat;

public final class FormAssetsLoader {
    public final Context context;
    public final zzat form;

    public FormAssetsLoader(Context context, zzat form) {
        this.context = context;
        this.form = form;
    }
}

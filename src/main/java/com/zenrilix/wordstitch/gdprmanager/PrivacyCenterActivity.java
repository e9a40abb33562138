/*
 * Shows the consent values held by GdprManager as a list of rows with on or off status, and offers
 * a static helper that passes advertising consent to several ad SDKs. onCreate builds the rows
 * from GdprManager's live map without changing SDK settings, and wires the close and privacy
 * buttons to shared listener classes. When asked, populateConsentRows also applies analytics
 * consent to the analytics SDKs.
 */
package com.zenrilix.wordstitch.gdprmanager;

import status.StatusUpdateTask;

import app.consent.DialogClickListener;
import app.consent.ExpandClickListener;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.adcolony.sdk.AdColonyAppOptions;
import com.applovin.sdk.AppLovinPrivacySettings;
import com.zenrilix.wordstitch.R;
import com.zenrilix.wordstitch.WordStitchApplication;
import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.google.ads.mediation.adcolony.AdColonyMediationAdapter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.unity3d.ads.metadata.MetaData;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Map;

public class PrivacyCenterActivity extends AppCompatActivity
{
    public static final String USER_ID_KEY = "user_id_key";

    /**
     * Shows the on or off string in its matching color.
     */
    public final void setStatusText(TextView tv, boolean consentValue)
    {
        if(consentValue)
        {
            tv.setText(getString(R.string.permission_on));
            tv.setTextColor(getResources().getColor(R.color.on_text));
        }
        else
        {
            tv.setText(getString(R.string.permission_off));
            tv.setTextColor(getResources().getColor(R.color.off_text));
        }
    }

    public final void populateConsentRows(HashMap<String, Boolean> consentMap, boolean initializeSdks)
    {
        LinearLayout listHolder = findViewById(R.id.consent_list);
        // Clears old rows so that repeated calls rebuild the list instead of adding to it.
        listHolder.removeAllViews();

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        String key;
        String label;

        // Row order follows the HashMap's iteration order, which is not insertion order. Keys
        // other than the two handled cases still add a row, showing the layout's own text.
        for(Map.Entry<String, Boolean> entry : consentMap.entrySet())
        {
            boolean consentValue;
            ConstraintLayout card = new ConstraintLayout(this);
            inflater.inflate(R.layout.consent_serviced_list, card);

            key = entry.getKey();
            switch(key)
            {
                case "app_analytics":
                    consentValue = entry.getValue();

                    ((TextView) card.findViewById(R.id.permission_name_label))
                        .setText(R.string.consent_var_analytics);
                    setStatusText((TextView) card.findViewById(R.id.status_label), consentValue);

                    // The label lists the analytics tracker's client id and the device's
                    // ANDROID_ID for the user to see.
                    String cid = ((WordStitchApplication) getApplication()).getTracker().get("&cid");
                    String uniqueDeviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

                    label = "Analytics " + cid + "\n" +
                            "Crashlytics " + uniqueDeviceId;

                    ((TextView) card.findViewById(R.id.content_label)).setText(label);

                    // Only when initializeSdks is true: consent turns on Google Analytics,
                    // Firebase Analytics, Crashlytics and Facebook automatic events, and refusal
                    // turns them off and also resets Firebase Analytics data.
                    if(initializeSdks)
                    {
                        GoogleAnalytics.getInstance(this).setAppOptOut(!consentValue);
                        FirebaseAnalytics fba = FirebaseAnalytics.getInstance(this);

                        fba.setAnalyticsCollectionEnabled(consentValue);
                        if (consentValue)
                        {

                            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
                            FacebookSdk.setAutoLogAppEventsEnabled(true);
                        }
                        else
                        {

                            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(false);
                            fba.resetAnalyticsData();
                            FacebookSdk.setAutoLogAppEventsEnabled(false);
                        }
                    }
                    break;
                case "personalized_advertising":
                    consentValue = entry.getValue();

                    ((TextView) card.findViewById(R.id.permission_name_label))
                        .setText(R.string.permission_var_advertising);
                    setStatusText((TextView) card.findViewById(R.id.status_label), consentValue);

                    StringBuilder content = new StringBuilder();
                    content.append(getString(R.string.consent_info_title)).append(" ");

                    // The builder and the card go to a task run on AsyncTask's shared executor.
                    // The label below is set at once from the builder's text at that moment.
                    AsyncTask.execute(new StatusUpdateTask(1, this, content, this, card));

                    ((TextView) card.findViewById(R.id.content_label)).setText(content.toString());
                    break;
            }

            listHolder.addView(card);
        }

        // The quoted 'at' is literal text. lastModified is epoch 0 when no consent was ever saved,
        // so the row then shows that instant.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MMM d, y \'at\' h:mma");
        ((TextView) findViewById(R.id.update_time)).setText(dateFormat.format(GdprManager.lastModified));
    }


    /**
     * Passes one consent value to each ad SDK: Unity metadata under both the gdpr and privacy
     * keys, AppLovin's user consent flag, AdColony with GDPR marked as required and consent "1" or
     * "0", and Facebook data processing options.
     */
    public static void setAdConsent(boolean consentState, Context context)
    {
        MetaData metaData = new MetaData(context);
        metaData.set("gdpr.consent", consentState);
        metaData.commit();

        MetaData adData = new MetaData(context);
        adData.set("privacy.consent", consentState);
        adData.commit();

        AppLovinPrivacySettings.setHasUserConsent(consentState, context);

        AdColonyAppOptions colonyOptions = AdColonyMediationAdapter.getAppOptions();
        colonyOptions.setPrivacyFrameworkRequired("GDPR", true);
        colonyOptions.setPrivacyConsentString("GDPR", consentState ? "1" : "0");

        // With consent, Facebook gets an empty option list; without it, Facebook gets the "LDU"
        // option with two zero arguments.
        if(consentState)
        {
            AdSettings.setDataProcessingOptions(new String[]{ });
        }
        else
        {
            AdSettings.setDataProcessingOptions(new String[]{"LDU"}, 0, 0);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.Theme_Privacy_Center);
        setContentView(R.layout.privacy_center);

        HashMap<String, Boolean> consentMap = GdprManager.getSetPermissions();

        // Passing false means the rows only display values and SDK settings stay unchanged.
        populateConsentRows(consentMap, false);

        (findViewById(R.id.btn_close)).setOnClickListener(new DialogClickListener(1, this, consentMap));
        (findViewById(R.id.privacy_button)).setOnClickListener(new ExpandClickListener(this, 1));

    }

}

/*
 * Computes a SHA-1 digest ("SHA" is the standard alias) of the app's signing certificate,
 * Base64-encodes it and compares it with mAppSignature. On a mismatch it sends a
 * "security"/"cert_mismatch" analytics event carrying the caller's message and logs an error.
 * IapManager.canMakePurchases calls it.
 */
package com.zenrilix.wordstitch;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SecurityManager {
    public static String mAppSignature = "lzeC2Y/M05qRvwjqR6Vp2MuVy+w=";

    public static boolean verifySigningCertificate(Context context, String debugMessage) {
        String signature = "";

        try {
            @SuppressLint("PackageManagerGetSignatures") PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);

            for(Signature sig: packageInfo.signatures) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(sig.toByteArray());
                // With several signatures, each iteration overwrites signature, so the last
                // certificate's digest is the one compared.
                signature = Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT);
            }

        } catch(PackageManager.NameNotFoundException | NoSuchAlgorithmException x) {
        }

        // Base64.DEFAULT ends its output with a newline, which trim drops. If the lookup or
        // hashing threw, signature keeps whatever it held at that point.
        boolean success = signature.trim().equals(mAppSignature);

        if(!success) {
            AnalyticsManager.sendEvent("security", "cert_mismatch", debugMessage);
            Log.e("Signature", "Signature mismatch");
        }

        return success;
    }
}

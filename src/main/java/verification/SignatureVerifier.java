/*
 * Verifies a purchase in two steps. First it decodes the Base64 X.509 key into an RSA PublicKey.
 * Then it checks the Base64 signature against the signed data's bytes. A key that cannot be
 * decoded or parsed raises IOException, a problem shared by every purchase. Anything wrong with
 * one purchase's signature returns false.
 */
package verification;

import android.text.TextUtils;
import android.util.Base64;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks a purchase's signature: SHA1withRSA over the signed data, with the app's Base64 X.509 RSA
 * public key.
 */
public final class SignatureVerifier {
    private SignatureVerifier() {
    }

    /**
     * False for empty data or a signature that does not match; IOException when the key cannot be
     * read.
     */
    public static boolean verify(String base64PublicKey, String signedData, String signature) throws IOException {
        // TextUtils.isEmpty is true for null as well as for empty text, so no null reaches the
        // decoding below.
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            return false;
        }
        PublicKey key;
        try {
            // Base64.decode reports bad input as IllegalArgumentException, which is caught below
            // with the key errors.
            byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
            key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decodedKey));
        } catch (IllegalArgumentException | NoSuchAlgorithmException | InvalidKeySpecException e) {
            // All three key failures become one IOException carrying the cause's text.
            throw new IOException("Invalid key specification: " + e);
        }
        byte[] signatureBytes;
        try {
            // Undecodable signature text fails only this purchase, so the result is false rather
            // than an exception.
            signatureBytes = Base64.decode(signature, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            Signature verifier = Signature.getInstance("SHA1withRSA");
            verifier.initVerify(key);
            // String.getBytes with no charset uses the platform default, which is UTF-8 on
            // Android.
            verifier.update(signedData.getBytes());
            // A malformed signature that makes verify throw SignatureException is caught below and
            // also gives false.
            return verifier.verify(signatureBytes);
        } catch (NoSuchAlgorithmException | InvalidKeyException | SignatureException e) {
            return false;
        }
    }
}

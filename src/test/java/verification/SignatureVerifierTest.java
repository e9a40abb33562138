/*
 * Checks SignatureVerifier.verify against an RSA key pair made in the test. The public key's X.509
 * encoding and a SHA1withRSA signature are both passed as Base64 text. The signature verifies only
 * for the exact text it was made over and fails for other or empty text, and a key string that is
 * not a valid key makes verify throw IOException.
 */
package verification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class SignatureVerifierTest {
    @Test
    public void acceptsOnlyDataSignedWithTheKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        // 1024 bits keeps key generation quick; the size plays no part in what is checked.
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(pair.getPrivate());
        signer.update("{\"orderId\":\"1\"}".getBytes());
        String key = Base64.getEncoder().encodeToString(pair.getPublic().getEncoded());
        String signature = Base64.getEncoder().encodeToString(signer.sign());

        assertTrue(SignatureVerifier.verify(key, "{\"orderId\":\"1\"}", signature));
        assertFalse(SignatureVerifier.verify(key, "{\"orderId\":\"2\"}", signature));
        assertFalse(SignatureVerifier.verify(key, "", signature));
        assertThrows(IOException.class, () -> SignatureVerifier.verify("bm90IGEga2V5", "{}", signature));
    }
}

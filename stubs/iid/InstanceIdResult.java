// Stand-in for Firebase instance id's result, made from the id and its token.
package iid;

public class InstanceIdResult {
    /**
     * Drops id and token; the real result returns them.
     */
    public InstanceIdResult(String id, String token) {
    }
}

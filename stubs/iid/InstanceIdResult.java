// Stand-in for Firebase instance id's result: the id and its token.
package iid;

public class InstanceIdResult {
    public final String id;
    public final String token;

    public InstanceIdResult(String id, String token) {
        this.id = id;
        this.token = token;
    }
}

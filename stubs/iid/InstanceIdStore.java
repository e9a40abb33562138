// Stand-in for Firebase instance id's store: the preferences tokens are kept in.
package iid;

public class InstanceIdStore {
    public final Object preferences;

    public InstanceIdStore(Object preferences) {
        this.preferences = preferences;
    }

    public static String tokenKey(String id, String authorizedEntity, String scope) {
        return id + "|T|" + authorizedEntity + "|" + scope;
    }
}

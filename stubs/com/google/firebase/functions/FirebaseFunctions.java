// Stand-in for Firebase callable functions: a function answers what a test's own call set for it; "verifyPurchase" answers false (not verified).
package com.google.firebase.functions;

import java.util.HashMap;
import java.util.Map;

public class FirebaseFunctions {
    private static final FirebaseFunctions instance = new FirebaseFunctions();
    private static final Map<String, Object> answers = new HashMap<>();

    static {
        answers.put("verifyPurchase", false);
    }

    public static FirebaseFunctions getInstance() {
        return instance;
    }

    /** Sets what the named function answers from now on. */
    public static synchronized void setAnswer(String name, Object data) {
        answers.put(name, data);
    }

    static synchronized boolean has(String name) {
        return answers.containsKey(name);
    }

    static synchronized Object answer(String name) {
        return answers.get(name);
    }

    public HttpsCallableReference getHttpsCallable(String name) {
        return new HttpsCallableReference(name);
    }
}

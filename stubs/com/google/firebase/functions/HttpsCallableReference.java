// Stand-in for Firebase's callable function reference: a call completes with the function's answer, or fails when there is no such function.
package com.google.firebase.functions;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final String name;

    HttpsCallableReference(String name) {
        this.name = name;
    }

    public Task<HttpsCallableResult> call(Object data) {
        if (!FirebaseFunctions.has(name)) {
            // A plain Exception here, where the real call fails with a FirebaseFunctionsException
            // carrying a code.
            return Tasks.forException(new Exception("NOT_FOUND: " + name));
        }
        return Tasks.forResult(new HttpsCallableResult(FirebaseFunctions.answer(name)));
    }
}

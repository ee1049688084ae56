/*
 * Stand-in for Firebase Instance ID (com.google.firebase.iid.FirebaseInstanceId, served by no registry
 * here): getToken() gives this installation's push token, made once at random.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /**
     * Never null, unlike the library's before its token exists.
     */
    public String getToken() {
        return token;
    }
}

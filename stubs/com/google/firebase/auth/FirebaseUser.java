// Stand-in for Firebase Authentication: a signed-in user; its ID token is an unsigned JWT naming the user.
package com.google.firebase.auth;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private static final long TOKEN_LIFETIME_S = 3600;

    private final String uid = UUID.randomUUID().toString().replace("-", "");
    private final String email;
    private final boolean anonymous;
    private String token;
    private long tokenExpiry;

    FirebaseUser(String email, boolean anonymous) {
        this.email = email;
        this.anonymous = anonymous;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    /** A cached token lasts an hour; forceRefresh always issues a new one. */
    @NonNull
    public Task<GetTokenResult> getIdToken(boolean forceRefresh) {
        long now = System.currentTimeMillis() / 1000;
        if (forceRefresh || token == null || now >= tokenExpiry) {
            try {
                JSONObject claims = new JSONObject().put("sub", uid).put("iat", now).put("exp", now + TOKEN_LIFETIME_S)
                        .put("provider", anonymous ? "anonymous" : email != null ? "password" : "google.com");
                if (email != null) claims.put("email", email);
                // The token is unsigned here, unlike Firebase ID tokens, which Google signs, so
                // any server that verifies signatures refuses it.
                token = encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(claims.toString()) + ".";
                tokenExpiry = now + TOKEN_LIFETIME_S;
            } catch (JSONException e) {
                return Tasks.forException(e);
            }
        }
        return Tasks.forResult(new GetTokenResult(token));
    }

    private static String encode(String s) {
        return Base64.encodeToString(s.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}

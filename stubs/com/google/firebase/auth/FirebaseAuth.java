// Stand-in for Firebase Authentication: accounts and the session live in this process; no sign-in service is called.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Patterns;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Accounts and the session live only in this process's memory, unlike Firebase, which signs in
 * through its service and keeps the user across restarts.
 */
public class FirebaseAuth {
    public interface AuthStateListener {
        void onAuthStateChanged(@NonNull FirebaseAuth auth);
    }

    private static FirebaseAuth instance;

    private final Map<String, String> passwords = new HashMap<>();
    /** Users by lower-case e-mail, or by "google:" and the Google ID token. */
    private final Map<String, FirebaseUser> users = new HashMap<>();
    private final List<AuthStateListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private FirebaseUser currentUser;

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) instance = new FirebaseAuth();
        return instance;
    }

    @Nullable
    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /** The listener hears the current state once on the main thread, then every sign-in and sign-out. */
    public void addAuthStateListener(@NonNull AuthStateListener listener) {
        listeners.add(listener);
        main.post(() -> listener.onAuthStateChanged(this));
    }

    @NonNull
    public Task<AuthResult> signInAnonymously() {
        if (currentUser != null && currentUser.isAnonymous()) return Tasks.forResult(new AuthResult());
        return signIn(new FirebaseUser(null, true));
    }

    @NonNull
    public Task<AuthResult> signInWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (!passwords.containsKey(key)) return fail("There is no user record corresponding to this identifier.");
        if (!passwords.get(key).equals(password)) return fail("The password is invalid.");
        return signIn(users.get(key));
    }

    @NonNull
    public Task<AuthResult> createUserWithEmailAndPassword(@NonNull String email, @NonNull String password) {
        String key = email.trim().toLowerCase(Locale.ROOT);
        if (!Patterns.EMAIL_ADDRESS.matcher(key).matches()) return fail("The email address is badly formatted.");
        if (passwords.containsKey(key)) return fail("The email address is already in use by another account.");
        if (password.length() < 6) return fail("The given password is invalid. Password should be at least 6 characters.");
        passwords.put(key, password);
        FirebaseUser user = new FirebaseUser(key, false);
        users.put(key, user);
        return signIn(user);
    }

    @NonNull
    public Task<AuthResult> signInWithCredential(@NonNull AuthCredential credential) {
        if (credential.idToken == null) return fail("The supplied auth credential is malformed.");
        String key = "google:" + credential.idToken;
        FirebaseUser user = users.get(key);
        if (user == null) {
            user = new FirebaseUser(null, false);
            users.put(key, user);
        }
        return signIn(user);
    }

    @NonNull
    public Task<Void> sendPasswordResetEmail(@NonNull String email) {
        if (!passwords.containsKey(email.trim().toLowerCase(Locale.ROOT))) {
            return fail("There is no user record corresponding to this identifier.");
        }
        // No e-mail is sent here, unlike Firebase, which mails a reset link.
        return Tasks.forResult(null);
    }

    public void signOut() {
        if (currentUser == null) return;
        currentUser = null;
        notifyListeners();
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        currentUser = user;
        notifyListeners();
        // The returned task is already complete, unlike Firebase, whose sign-in tasks finish
        // later.
        return Tasks.forResult(new AuthResult());
    }

    private void notifyListeners() {
        for (AuthStateListener listener : listeners) main.post(() -> listener.onAuthStateChanged(this));
    }

    /**
     * Failures carry an IllegalArgumentException, where Firebase gives FirebaseAuthException
     * subclasses.
     */
    private static <T> Task<T> fail(String message) {
        return Tasks.forException(new IllegalArgumentException(message));
    }
}

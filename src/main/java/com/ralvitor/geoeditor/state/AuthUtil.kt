/*
 * AuthUtil keeps the app's sign-in state. It signs the user in with Firebase (anonymous, Google,
 * email/password or new account), then trades the Firebase ID token for AuthData from AuthApi,
 * stores it in Realm and republishes it through LiveData. googleSignIn, mailPassSignIn and signUp
 * start a Firebase task and return a Single whose emitter is kept in a shared field; the task
 * listeners or signInToMaptilerCloud later complete that emitter and clear it. signOut wipes the
 * stored records and both sign-in clients, and the OkHttp interceptor adds the current token to
 * requests bound for maptiler hosts.
 */
package com.ralvitor.geoeditor.state

import android.content.Context
import android.content.Intent
import androidx.databinding.BaseObservable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import com.ralvitor.geoeditor.MaptilerApp
import com.ralvitor.geoeditor.R
import com.ralvitor.geoeditor.data.model.AuthData
import com.ralvitor.geoeditor.data.model.AuthKey
import com.ralvitor.geoeditor.data.remote.AuthApi
import com.ralvitor.geoeditor.data.remote.signIn
import cz.touchart.utils.livedata.default_
import cz.touchart.utils.livedata.map
import cz.touchart.utils.livedata.zipAny
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.realm.Realm
import io.realm.kotlin.delete
import io.realm.kotlin.where
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import kotlinx.coroutines.tasks.await
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.ResponseBody
import timber.log.Timber

class AuthUtil constructor(val api: AuthApi, val realm: Realm) : BaseObservable() {
    private var googleAccount: GoogleSignInAccount? = null

    val firebaseAuth: FirebaseAuth = FirebaseAuth.getInstance()

    private val _authData = MutableLiveData<AuthData>()
    /**
     * Maps the Realm-managed record to an unmanaged copy with copyFromRealm, so observers get a
     * detached snapshot; a null record stays null.
     */
    val authData: LiveData<AuthData?> = _authData.map { it?.let { data -> realm.copyFromRealm(data) } }

    val isAnon: MutableLiveData<Boolean> = MutableLiveData<Boolean>().default_(false)

    val isSingleUser = true
    /**
     * && binds tighter than ||, so this reads (token present and not anonymous) or isSingleUser.
     * Because isSingleUser is true, every value it emits is true: with a null token and isAnon
     * false, false || true gives true.
     */
    val loggedIn: LiveData<Boolean> = authData.zipAny(isAnon).map { it.first?.token != null && it.second == false || isSingleUser }

    /**
     * Only one sign-in can be pending. A later subscription overwrites this field, and each
     * completion path sets it back to null so the same emitter is not signalled twice.
     */
    private var signInEmitter: SingleEmitter<AuthData>? = null
    private var resetEmitter: SingleEmitter<Any>? = null
    private var signInEmitterD: SingleEmitter<ResponseBody>? = null

    fun loadAuthData() {
        // findFirst yields null when no AuthData is stored, as after signOut, which clears
        // authData.
        _authData.value = realm.where<AuthData>().findFirst()
    }

    val googleSignInClient: GoogleSignInClient

    init {
        loadAuthData()

        // Configure sign-in to request the user's ID, email address, and basic
        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(MaptilerApp.appComponent.appContext().getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
        // Build a GoogleSignInClient with the options specified by gso.
        googleSignInClient = GoogleSignIn.getClient(MaptilerApp.appComponent.appContext(), gso)

        // This runs only when isSingleUser is false. With no Firebase user it starts an anonymous
        // sign-in. With a user but no stored AuthData it exchanges that user's token. isAnon
        // becomes true when there is no current user at all.
        firebaseAuth.addAuthStateListener {
            if (isSingleUser == false) {
                if (it.currentUser == null) {
                    anonSignIn(MaptilerApp.instance.applicationContext)
                } else if (_authData.value == null) {
                    signInToMaptilerCloud(MaptilerApp.appComponent.appContext())
                }
                isAnon.value = firebaseAuth.currentUser?.isAnonymous ?: true
            }
        }
    }

    fun getGoogleAccount(): GoogleSignInAccount? {
        return googleAccount
    }

    fun setGoogleAccount(googleAccount: GoogleSignInAccount?) {
        this.googleAccount = googleAccount
    }

    /**
     * Creates no emitter of its own. Success goes through signInToMaptilerCloud, and failure or
     * cancel completes whichever sign-in emitter is pending.
     */
    fun anonSignIn(context: Context) {
        firebaseAuth.signInAnonymously()
                .addOnSuccessListener {
                    signInToMaptilerCloud(context)
                }
                .addOnFailureListener {
                    signInEmitter?.onError(it)
                    signInEmitter = null
                }
                .addOnCanceledListener {
                    signInEmitter?.onError(CancellationException())
                    signInEmitter = null
                }
    }

    /**
     * getResult throws ApiException when Google sign-in failed. That path signs out and returns an
     * error Single right away. Otherwise the Google ID token is exchanged for a Firebase
     * credential.
     */
    fun googleSignIn(context: Context, data: Intent?): Single<AuthData> {
        try {
            val account = GoogleSignIn.getSignedInAccountFromIntent(data)
                    .getResult(ApiException::class.java)
            googleAccount = account
            account?.let {
                // Authenticate with Firebase using the Google ID token
                val credential = GoogleAuthProvider.getCredential(it.idToken, null)
                firebaseAuth.signInWithCredential(credential)
                        .addOnSuccessListener {
                            signInToMaptilerCloud(context)
                        }.addOnFailureListener {
                            Timber.e(it, "Failure to login")
                            signOut(context)
                            signInEmitter?.onError(it)
                            signInEmitter = null
                        }.addOnCanceledListener {
                            signOut(context)
                            signInEmitter?.onError(CancellationException())
                            signInEmitter = null
                        }
            }
        } catch (e: ApiException) {
            // Google Sign In failed
            Timber.e(e, "Failure to login")
            signOut(context)
            return Single.error(e)
        }

        // The create block runs when the Single is subscribed, and only then is the emitter stored
        // for the listeners above to complete.
        return Single.create {
            signInEmitter = it
        }
    }

    fun mailPassSignIn(context: Context, username: String, password: String): Single<AuthData> {
        firebaseAuth.signInWithEmailAndPassword(username, password)
                .addOnSuccessListener {
                    signInToMaptilerCloud(context)
                }.addOnFailureListener {
            signInEmitter?.onError(it)
            signInEmitter = null
        }.addOnCanceledListener {
            signInEmitter?.onError(CancellationException())
            signInEmitter = null
        }

        return Single.create {
            signInEmitter = it
        }

    }

    /**
     * Runs on the Main dispatcher, which LiveData's value setter in loadAuthData requires.
     * getIdToken(true) forces a fresh token. A missing user or token makes the !! throw, and that
     * is handled like a failed API call: sign out, then signal the error.
     */
    fun signInToMaptilerCloud(context: Context) {
        val currentUser = firebaseAuth.currentUser
        GlobalScope.launch(Dispatchers.Main) {
            try {
                val token = currentUser?.getIdToken(true)!!.await().token!!
                val authData = api.signIn(token).await()

                // insertOrUpdate replaces a stored record that has the same primary key. The
                // reload that follows refreshes authData before the emitter receives it.
                realm.executeTransaction { realm ->
                    realm.insertOrUpdate(authData)
                }
                loadAuthData()
                signInEmitter?.onSuccess(this@AuthUtil.authData.value!!)
                signInEmitter = null

            } catch (e: Exception) {
                Timber.e(e, "Failure to login")
                signOut(context)
                signInEmitter?.onError(e)
                signInEmitter = null
            }
        }
    }

    fun signUp(context: Context, username: String, password: String): Single<AuthData> {
        firebaseAuth.createUserWithEmailAndPassword(username, password)
                .addOnSuccessListener {
                    signInToMaptilerCloud(context)
                }.addOnFailureListener {
            signInEmitter?.onError(it)
            signInEmitter = null
        }.addOnCanceledListener {
            signInEmitter?.onError(CancellationException())
            signInEmitter = null
        }

        return Single.create {
            signInEmitter = it
        }
    }

    fun signOut(context: Context) {
        Timber.e("Signing out")
        // Deletes every AuthData and AuthKey row in a single transaction, then reloads so authData
        // becomes null before the Google and Firebase sign-outs.
        realm.executeTransaction {
            it.delete<AuthData>()
            it.delete<AuthKey>()
            it.delete<AuthData>()
        }
        loadAuthData()
        googleSignInClient.signOut()
        firebaseAuth.signOut()
        realm.refresh()
    }

    /**
     * Adds the header "Token <token>" only for maptiler hosts, and requests to other hosts pass
     * through unchanged. A null token is written into the header as text.
     */
    fun addTokenToReq(req: Request): Request {
        val tokenStr = authData.value?.token

        return if (isMaptilerHost(req.url().host())) {
            req.newBuilder().addHeader("Authorization", "Token $tokenStr").build()
        } else {
            req
        }
    }

    private fun isMaptilerHost(host: String): Boolean {
        // A trailing dot is dropped and case is ignored. "API.maptiler.com." splits into [api,
        // maptiler, com], and the second-to-last label matches. "maptiler.example.org" fails
        // because its second-to-last label is "example", and a bare "maptiler" has fewer than two
        // labels.
        val labels = host.trimEnd('.').lowercase().split('.')
        return labels.size >= 2 && labels[labels.size - 2] == "maptiler"
    }


    fun createTokenInterceptor(): Interceptor {
        return Interceptor {
            val req = it.request()
            val data = authData.value
            // With no token the request goes out as an unchanged copy. Otherwise the host check in
            // addTokenToReq decides whether the header is added.
            if (data?.token == null) {
                it.proceed(req.newBuilder().build())
            } else {
                val authenticatedRequest = addTokenToReq(req)

                it.proceed(authenticatedRequest)
            }
        }
    }

    /**
     * Uses its own resetEmitter, so a pending sign-in is not disturbed. Success emits a new Any,
     * since only completion matters.
     */
    fun passwordReset(email: String): Single<Any> {
        firebaseAuth.sendPasswordResetEmail(email).addOnSuccessListener {
            resetEmitter?.onSuccess(Any())
            resetEmitter = null
        }.addOnFailureListener {
            Timber.e("Failed to send password reset")
            resetEmitter?.onError(it)
            resetEmitter = null
        }

        return Single.create {
            resetEmitter = it
        }
    }
}

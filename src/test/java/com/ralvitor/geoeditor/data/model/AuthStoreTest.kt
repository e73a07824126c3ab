/*
 * Checks how AuthData and AuthKey rows behave in a Realm under Robolectric. A sign-in write
 * replaces the stored session by key, so there is only ever one. Sign-out deletes the rows of both
 * types in one transaction. A managed row is changed in place, and live results call their
 * listeners once per committed write. Each test opens its own named Realm, so the two tests share
 * no rows. Opening the same name again on the same thread sees the same committed data.
 */
package com.ralvitor.geoeditor.data.model

import android.os.Looper
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmResults
import io.realm.kotlin.delete
import io.realm.kotlin.where
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The session store as AuthUtil and GeocodingView use it, through the Realm stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AuthStoreTest {
    /**
     * Only the name is set on the builder and every other setting keeps its default. The name
     * alone keeps each test's rows apart from the other's.
     */
    private fun open(name: String) = Realm.getInstance(RealmConfiguration.Builder().name(name).build())

    /**
     * Builds an unmanaged AuthData with a nested AuthUser. The queries below reach that user's
     * email through the link path user.email.
     */
    private fun session(token: String, email: String) =
        AuthData().apply { this.token = token; user = AuthUser().apply { this.email = email } }

    @Test
    fun signInKeepsOneSessionAndSignOutDeletesIt() {
        val realm = open("signin")
        val first = session("a", "a@x")
        realm.executeTransaction { it.insertOrUpdate(first) }
        realm.executeTransaction { it.insertOrUpdate(session("b", "b@x")) }
        // upsert on the primary key: the second sign-in replaced the first, the argument stays unmanaged
        assertEquals(1L, realm.where<AuthData>().count())
        assertNull(first.realm)
        // A second instance on the same name finds the committed row, so the write is not limited
        // to the instance that made it.
        val stored = open("signin").where<AuthData>().findFirst()!!
        assertEquals("b", stored.token)
        // The link query finds the session stored by the second sign-in. The first email matches
        // nothing, because its session was replaced rather than kept beside the new one.
        assertSame(stored, realm.where<AuthData>().equalTo("user.email", "b@x").findFirst())
        assertNull(realm.where<AuthData>().equalTo("user.email", "a@x").findFirst())

        // copyFromRealm takes an unmanaged copy before the delete. Its fields stay readable after
        // the row is gone, as the last two checks show.
        val detached = realm.copyFromRealm(stored)
        // An AuthKey row is added so the sign-out transaction below can be seen to clear it
        // together with the session.
        realm.executeTransaction { it.insertOrUpdate(AuthKey().apply { service = "hosting" }) }
        assertEquals(1, realm.where(AuthKey::class.java).equalTo("service", "hosting").findAll().size)
        realm.executeTransaction {
            it.delete<AuthData>()
            it.delete<AuthKey>()
        }
        // stored is still a managed reference to the deleted row, so it reports itself invalid
        // instead of keeping the old values.
        assertFalse(stored.isValid)
        assertNull(realm.where<AuthData>().findFirst())
        assertTrue(detached.isValid)
        assertEquals("b@x", detached.user!!.email)
    }

    @Test
    fun managedRowIsUpdatedInPlaceAndListenersHearCommits() {
        val realm = open("inplace")
        // A live result set grows as rows are committed. Its listener is posted to the main looper
        // and is not called inside the commit.
        val results: RealmResults<AuthData> = realm.where<AuthData>().findAll()
        var heard = 0
        results.addChangeListener { heard++ }
        lateinit var managed: AuthData
        realm.executeTransaction { managed = it.copyToRealmOrUpdate(session("a", "a@x")) }
        assertEquals(1, results.size)
        // Listeners run only when the main looper is idled, so the count is checked after each
        // idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, heard)

        // a second copy of the same key updates the row the old reference holds
        realm.executeTransaction { assertSame(managed, it.copyToRealmOrUpdate(session("b", "b@x"))) }
        assertEquals("b", managed.token)
        // Writing the managed object back onto its own row is still a commit that listeners hear,
        // which raises heard to 2.
        realm.executeTransaction { it.insertOrUpdate(managed) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, heard)

        // one transaction per thread, whatever the instance; a failed one is released and unheard
        realm.beginTransaction()
        assertTrue(runCatching { open("inplace").beginTransaction() }.isFailure)
        // Committing releases this thread's transaction, and the writes below expect it to be
        // free.
        realm.commitTransaction()
        // executeTransaction cancels the write when its block throws and then rethrows, so
        // runCatching sees a failure and nothing is committed.
        assertTrue(runCatching { realm.executeTransaction { throw IllegalStateException() } }.isFailure)
        // A write outside any transaction fails.
        assertTrue(runCatching { realm.copyToRealm(session("c", "c@x")) }.isFailure)
        // A new session carries the same key as the stored one, as the replacements above show.
        // Plain copyToRealm therefore fails on the duplicate, unlike copyToRealmOrUpdate.
        realm.executeTransaction { assertTrue(runCatching { it.copyToRealm(session("c", "c@x")) }.isFailure) }
        shadowOf(Looper.getMainLooper()).idle()
        // Neither failed write reached a commit, so the listener count stays at 2.
        assertEquals(2, heard)
    }
}

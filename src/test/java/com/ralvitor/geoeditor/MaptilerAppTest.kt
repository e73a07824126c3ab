/*
 * Checks that the test application is a MaptilerApp registered as MaptilerApp.instance, and that
 * its component returns the same state and auth util on each call but a new realm each time.
 */
package com.ralvitor.geoeditor

import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MaptilerAppTest {
    @Test
    fun startsThroughItsComponentAndSharesAppScopedObjects() {
        val app = RuntimeEnvironment.getApplication() as MaptilerApp
        assertSame(app, MaptilerApp.instance)
        val c = MaptilerApp.appComponent
        assertSame(c.state(), c.state())
        assertSame(c.authUtil(), c.state().authUtil)
        assertNotSame(c.realm(), c.realm())
    }
}

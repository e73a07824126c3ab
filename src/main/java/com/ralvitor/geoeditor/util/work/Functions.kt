/*
 * Null-skipping lifts of a function and left-to-right composition of receiver lambdas.
 */
package com.ralvitor.geoeditor.util.work

fun <A, B> nonnull(f: (A) -> B): (A?) -> B? = { it?.let(f) }

fun <A, B> ((A) -> B).not(): (A?) -> B? = nonnull(this)

infix fun <A, B, C> (A.() -> B).then(b: B.() -> C): A.() -> C = { b(this@then(this)) }

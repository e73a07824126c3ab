/*
 * Property delegate backed by another mutable property of the same object: a read maps the stored
 * P to T with g, and a write maps T back to P with s.
 */
package com.ralvitor.geoeditor.util

import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty

class Defer<C, T, P>(val prop: KMutableProperty1<C, P>, val g: (P) -> T, val s: (T) -> P) {
    operator fun getValue(self: C, property: KProperty<*>): T {
        return g(prop.get(self))
    }
    operator fun setValue(self: C, property: KProperty<*>, t: T) {
        prop.set(self, s(t))
    }
}

/*
 * Gate helpers that run an action when a condition holds and otherwise show RequirePlanDialog with
 * the given text. The activity, fragment and JvmName-tagged top-level variants all delegate to the
 * FragmentManager version.
 */
@file:JvmName("RequirePlanDialogKt")

package com.ralvitor.geoeditor.ui.main.dialog

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.ralvitor.geoeditor.ui.base.BaseFragment

fun <R> FragmentActivity.requirePremium(
    cond: Boolean,
    text: String,
    f: () -> R
) {
    supportFragmentManager.requirePremium(cond,text,f)
}

fun <R> BaseFragment<*, *>.requirePremium(
    cond: Boolean,
    text: String,
    f: () -> R
) {
    fragmentManager!!.requirePremium(cond, text, f)
}

fun <R> FragmentManager.requirePremium(cond: Boolean,text: String, f: () -> R) {
    // The result of f is discarded. When cond is false, f is never called and the dialog is shown
    // under the tag "ta".
    if (cond) f()
    else RequirePlanDialog.newInstance(text).show(this, "ta")
}

@JvmName("requirePremiumFor")
fun <R> requirePremium(activity: FragmentActivity, cond: Boolean, text: String, f: () -> R) =
    activity.requirePremium(cond, text, f)

@JvmName("requirePremiumFor")
fun <R> requirePremium(fragmentManager: FragmentManager, cond: Boolean, text: String, f: () -> R) =
    fragmentManager.requirePremium(cond, text, f)

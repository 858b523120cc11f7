/*
 * Runs the given no-argument callback once, on the calling thread.
 */
package com.dorromex.dorromex.activity.settings

fun invokeCallback(callback: () -> Unit) {
    callback()
}

/*
 * Invokes the given callback directly, from within a suspend context.
 */
package com.dorromex.dorromex.activity.settings

suspend fun SettingsActivity.runUpdateUserDataCallback(callback: () -> Unit) = callback()

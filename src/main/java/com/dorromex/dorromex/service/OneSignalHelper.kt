/*
 * Reads the OneSignal device user id once, when the companion initializes.
 */
package com.dorromex.dorromex.service

import com.onesignal.OneSignal

public class OneSignalHelper {
    companion object {
        val userId: String? = OneSignal.getDeviceState()?.userId
    }
}

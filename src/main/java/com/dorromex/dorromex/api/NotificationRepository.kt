/*
 * Forwards calls to NotificationApi through the shared RetrofitInstance. The two fetch methods
 * hand the raw Response back to the caller. The two update methods catch and log any exception, so
 * their failures never reach the caller.
 */
package com.dorromex.dorromex.api

import android.util.Log

import retrofit2.Response

class NotificationRepository {

    companion object {
        /**
         * Passes page through unchanged, including null.
         */
        suspend fun getNotifications(page: Int?): Response<List<Notification>> {
            return RetrofitInstance.notificationApi.getNotifications(page)
        }

        suspend fun getNotificationCount(): Response<NotificationCount> {
            return RetrofitInstance.notificationApi.getNotificationCount()
        }

        suspend fun setAllNotificationsAsViewed() {
            // The exception is only logged, so callers cannot tell whether marking succeeded.
            try {
                RetrofitInstance.notificationApi.setNotificationsViewed()
            } catch (e: Exception) {
                Log.e("Notification ERROR", e.toString())
            }
        }

        suspend fun clickNotification(id: Int) {
            try {
                RetrofitInstance.notificationApi.clickNotification(id)
            } catch (e: Exception) {
                Log.e("Notification ERROR", e.toString())
            }
        }
    }
}

package com.dorromex.dorromex.service

import android.content.Context
import android.net.ConnectivityManager

object ConnectionState {
    /**
     * True when the active network is connected.
     */
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return manager.activeNetworkInfo?.isConnected == true
    }
}

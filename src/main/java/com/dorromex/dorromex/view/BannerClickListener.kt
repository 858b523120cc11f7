/*
 * Callback for a banner tap, receiving the tapped view and its BannerInfo.
 */
package com.dorromex.dorromex.view

import android.view.View

interface BannerClickListener {
    fun onClick(view: View, info: BannerInfo)
}

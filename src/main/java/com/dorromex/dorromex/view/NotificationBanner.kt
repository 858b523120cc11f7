package com.dorromex.dorromex.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.NotificationBannerBinding

/**
 * The in-app banner for a push message received while the app is in the foreground: it slides in
 * from the top, stays a few seconds and slides out again; a tap hides it at once.
 */
class NotificationBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = NotificationBannerBinding.inflate(LayoutInflater.from(context), this, true)
    private val hideRunnable = Runnable { hide() }

    init {
        setOnClickListener { hide() }
    }

    fun setInfo(info: BannerInfo) {
        binding.notificationBannerName.text = info.title ?: ""
        binding.notificationBannerText.text = info.body ?: ""
        binding.notificationBannerProfile.setImageResource(R.drawable.ic_notifications)
        info.thumbnailUrl?.let {
            val request = ImageRequest.Builder(context)
                .data(it)
                .target(binding.notificationBannerProfile)
                .transformations(CircleCropTransformation())
                .build()
            Coil.imageLoader(context).enqueue(request)
        }
    }

    /**
     * Shows the banner for DISPLAY_TIME ms; a new message restarts the time.
     */
    fun notifyMessage() {
        removeCallbacks(hideRunnable)
        animate().cancel()
        visibility = VISIBLE
        translationY = -(if (height > 0) height else resources.displayMetrics.heightPixels / 8).toFloat()
        animate().translationY(0f).setDuration(ANIMATION_DURATION).start()
        postDelayed(hideRunnable, DISPLAY_TIME)
    }

    private fun hide() {
        removeCallbacks(hideRunnable)
        animate().translationY(-height.toFloat()).setDuration(ANIMATION_DURATION)
            .withEndAction { visibility = GONE }.start()
    }

    companion object {
        private const val ANIMATION_DURATION = 250L
        private const val DISPLAY_TIME = 4000L
    }
}

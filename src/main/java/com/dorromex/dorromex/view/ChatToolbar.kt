/*
 * Toolbar for a chat screen that shows the contact's name and image and a timed typing indicator.
 * showTyping slides the title up and fades in the subtitle, then schedules cancelTyping on the
 * main-thread handler after five seconds. Repeated calls only restart that timer. A non-null
 * runnable marks the indicator as shown, and cancelTyping checks it so the hide animation never
 * replays.
 */
package com.dorromex.dorromex.view

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.MaterialToolbar
import com.dorromex.dorromex.R

class ChatToolbar(context: Context, attrs: AttributeSet) : MaterialToolbar(context, attrs) {

    private val layout: LinearLayout
    private val imageView: LetterImageView
    private val titleTextView: TextView
    private val subtitleTextView: TextView
    /**
     * Pending auto-hide task, non-null while the typing indicator is shown.
     */
    private var runnable: Runnable? = null
    private var handler: Handler = Handler(Looper.getMainLooper())

    companion object {
        private const val TYPING_ANIMATION_DURATION = 200L
    }

    init {
        inflate(context, R.layout.toolbar_chat, this)
        layout = findViewById(R.id.chatToolbarLayout)
        imageView = findViewById(R.id.chatToolbarImageview)
        titleTextView = findViewById(R.id.chatToolbarTitleTextView)
        subtitleTextView = findViewById(R.id.chatToolbarSubtitleTextView)

        // The subtitle starts invisible; animateTyping fades it in.
        subtitleTextView.alpha = 0f

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChatToolbar)

        typedArray.recycle()
    }

    fun setUserData(name: String, thumb: String?) {
        titleTextView.text = name
        imageView.load(thumb, name)
    }

    fun showTyping() {
        // Animates only on the first call; later calls while shown just push the hide back by
        // another 5000 ms.
        if (runnable == null) {
            animateTyping()
        }

        scheduleTask(5000) {
            cancelTyping()
        }
    }

    fun cancelTyping() {
        // Nothing to hide when the indicator is not shown, so the hide animation cannot run twice.
        if (runnable == null) return

        runnable?.let {
            handler.removeCallbacks(it)
        }

        runnable = null
        hideTyping()
    }

    private fun animateTyping() {
        // Title
        ObjectAnimator.ofFloat(titleTextView, View.TRANSLATION_Y, 0f, dpToFloat(-6f)).apply {
            duration = TYPING_ANIMATION_DURATION
            start()
        }

        // Subtitle
        ObjectAnimator.ofFloat(subtitleTextView, View.TRANSLATION_Y, 0f, dpToFloat(6f)).apply {
            duration = TYPING_ANIMATION_DURATION
            start()
        }

        ObjectAnimator.ofFloat(subtitleTextView, View.ALPHA, 0f, 1f).apply {
            duration = TYPING_ANIMATION_DURATION
            start()
        }
    }

    private fun hideTyping() {
        // Title
        ObjectAnimator.ofFloat(titleTextView, View.TRANSLATION_Y, dpToFloat(-6f), 0f).apply {
            duration = TYPING_ANIMATION_DURATION
            start()
        }

        // Subtitle
        ObjectAnimator.ofFloat(subtitleTextView, View.TRANSLATION_Y, dpToFloat(6f), 0f).apply {
            duration = TYPING_ANIMATION_DURATION
            start()
        }

        ObjectAnimator.ofFloat(subtitleTextView, View.ALPHA, 1f, 0f).apply {
            duration = TYPING_ANIMATION_DURATION
            start()
        }
    }

    fun setClickableAreaOnClickListener(l: OnClickListener?) {
        layout.setOnClickListener(l)
    }

    private fun scheduleTask(delay: Long, task: () -> Unit) {
        // Removes any earlier pending task so only one auto-hide is queued at a time.
        runnable?.let {
            handler.removeCallbacks(it)
        }

        runnable = Runnable { task() }

        handler.postDelayed(runnable!!, delay)
    }

    /**
     * Converts dp to pixels for the current display, so the 6 dp offsets scale with screen
     * density.
     */
    private fun dpToFloat(value: Float): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        value,
        context.resources.displayMetrics
    )
}

/*
 * Custom ConstraintLayout for an empty or error state, showing an image, a message and an optional
 * action button. It inflates its child layout and takes the starting image, message and button
 * title from XML attributes. Callers then reconfigure it through either setInfo overload: each
 * sets the message, picks a drawable from ImageType and rebinds or hides the button. hide toggles
 * the whole view between GONE and VISIBLE, and enableButton and disableButton only change whether
 * the button takes clicks.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.google.android.material.button.MaterialButton
import com.dorromex.dorromex.R

class Placeholder @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    private val imageView: ImageView
    private val textView: TextView
    private val button: MaterialButton

    init {
        inflate(context, R.layout.placeholder_layout, this)

        imageView = findViewById(R.id.placeholder_imageView)
        textView = findViewById(R.id.placeholder_textView)
        button = findViewById(R.id.placeholder_button)

        // Attribute indices within R.styleable.Placeholder
        val array = context.obtainStyledAttributes(attrs, R.styleable.Placeholder)
        // An attribute that is not set in XML gives null here, so the image or text starts out
        // empty.
        imageView.setImageDrawable(array.getDrawable(1))
        textView.text = array.getString(2)
        button.text = array.getString(0)
        // Every read from the array must happen before this call, because a recycled TypedArray
        // must not be used again.
        array.recycle()
    }

    fun setTitleText(text: String) {
        textView.text = text
    }

    /**
     * Takes string resource ids, while the overload below takes literal strings.
     */
    fun setInfo(image: ImageType,
                text: Int,
                buttonTitle: Int? = null,
                action: (() -> Unit)? = null
    ) {
        textView.setText(text)
        setImage(image)
        // The old listener is cleared first, so a previous action never fires after a call that
        // passes no title or no action.
        button.setOnClickListener(null)
        if (buttonTitle != null) {
            button.isVisible = true
            button.setText(buttonTitle)
            // With a title but a null action, the button is visible but does nothing when clicked.
            action?.let {
                button.setOnClickListener {
                    action()
                }
            }
        } else {
            // INVISIBLE keeps the button's space in the layout, unlike GONE, so the image and text
            // do not shift.
            button.isInvisible = true
            button.text = null
        }

    }

    fun setInfo(image: ImageType,
                text: String,
                buttonTitle: String? = null,
                action: (() -> Unit)? = null
    ) {
        textView.text = text
        setImage(image)
        button.setOnClickListener(null)
        if (buttonTitle != null) {
            button.isVisible = true
            button.text = buttonTitle
            action?.let {
                button.setOnClickListener {
                    action()
                }
            }
        } else {
            button.isInvisible = true
            button.text = null
        }

    }

    /**
     * hide() removes the view from layout, and hide(false) shows it again.
     */
    fun hide(value: Boolean = true) {
        visibility = if (value) View.GONE else View.VISIBLE
    }

    fun enableButton() {
        button.isEnabled = true
    }

    fun disableButton() {
        button.isEnabled = false
    }

    private fun setImage(type: ImageType) {
        val drawableRes = when (type) {
            // 0 is not a real resource id, so the ImageView ends up with no image for NONE.
            ImageType.NONE -> 0
            ImageType.BLACKHOLE -> R.drawable.placeholder_blackhole
            ImageType.CHAT -> R.drawable.placeholder_chat
            ImageType.EMAIL -> R.drawable.placeholder_email
            ImageType.ERROR -> R.drawable.placeholder_error
            ImageType.FACEBOOK -> R.drawable.placeholder_facebook
            ImageType.FRIENDS -> R.drawable.placeholder_friends
            ImageType.LOCATION -> R.drawable.placeholder_location
            ImageType.LOGIN -> R.drawable.placeholder_login
        }
        imageView.setImageResource(drawableRes)
    }

    enum class ImageType {
        NONE,
        BLACKHOLE,
        CHAT,
        EMAIL,
        ERROR,
        FACEBOOK,
        FRIENDS,
        LOCATION,
        LOGIN
    }
}

/*
 * Shows either an image or a one-letter text placeholder in the same slot. Every public setter
 * first calls clear, which empties the text and makes exactly one of the image and text views
 * visible, then fills the visible one. A null bitmap, drawable or URL falls back to the first
 * letter of the name. URLs are loaded asynchronously by Coil into the image view, with a skeleton
 * placeholder and a circle crop, while the starting image, text, size and colour come from the
 * LetterImageView XML attributes.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import coil.Coil
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation

import com.google.android.material.imageview.ShapeableImageView
import com.dorromex.dorromex.R

import java.util.Locale

class LetterImageView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {
    private val imageView: ShapeableImageView
    private val textView: TextView

    init {
        inflate(context, R.layout.view_imageview_with_letter_placeholder, this)

        imageView = findViewById(R.id.letterImageView)
        textView = findViewById(R.id.letterTextView)

        // typedArray must be recycled after reading. The textSize default of 14 is in pixels,
        // not sp.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.LetterImageView)
        imageView.setImageDrawable(typedArray.getDrawable(R.styleable.LetterImageView_image))
        textView.text = typedArray.getString(R.styleable.LetterImageView_text)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, typedArray.getDimensionPixelSize(R.styleable.LetterImageView_textSize, 14).toFloat())
        textView.setTextColor(typedArray.getColor(R.styleable.LetterImageView_textColor, ContextCompat.getColor(context, R.color.colorPrimaryOrWhite)))
        typedArray.recycle()
    }

    fun setText(text: String) {
        val string = text.trim()
        // Blank input becomes a single space, and anything else becomes its first character in
        // upper case, so "  xyz " shows "X".
        if (string.isBlank()) textView.text = " "
        else textView.text = string.substring(0, 1).uppercase(Locale.ROOT)
    }

    /**
     * This one-argument overload takes only a non-null bitmap and is reached solely through the
     * public two-argument version.
     */
    private fun setImageBitmap(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    private fun setImageDrawable(drawable: Drawable) {
        imageView.setImageDrawable(drawable)
    }

    fun setImageBitmap(bitmap: Bitmap?, name: String) {
        clear(bitmap != null)
        if (bitmap != null) {
            setImageBitmap(bitmap)
        } else {
            setText(name)
        }
    }

    fun setImageDrawable(drawable: Drawable?, name: String) {
        clear(drawable != null)
        if (drawable != null) {
            setImageDrawable(drawable)
        } else {
            setText(name)
        }
    }

    fun load(url: String) {
        // Passing true shows the image view and hides the text, so the placeholder and then the
        // loaded image are visible.
        clear(true)

        val imageLoader = Coil.imageLoader(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(url)
            .target(imageView)
            .apply {
                // The skeleton drawable shows until the request finishes, and the circle crop is
                // applied to the loaded result.
                placeholder(R.drawable.rounded_skeleton_circle)
                transformations(CircleCropTransformation())
            }.build()
        imageLoader.enqueue(request)
    }

    fun load(url: String?, name: String) {
        // A null URL switches to the letter placeholder, and no request is made.
        clear(url != null)

        if (url != null) {
            val imageLoader = Coil.imageLoader(imageView.context)
            val request = ImageRequest.Builder(imageView.context)
                .data(url)
                .target(imageView)
                .apply {
                    placeholder(R.drawable.rounded_skeleton_circle)
                    transformations(CircleCropTransformation())
                }.build()
            imageLoader.enqueue(request)
        } else {
            setText(name)
        }
    }

    fun setImageHasPadding() {
        // These values are raw pixels, not dp, so the visible inset shrinks as screen density
        // rises.
        imageView.setPadding(16, 16, 16, 16)
    }

    fun setTextColor(color: Int){
        // The color is a resource id, not a colour value.
        textView.setTextColor(ContextCompat.getColor(context, color))
    }

    private fun clear(hasImage: Boolean) {
        textView.text = ""
        // The two visibilities are always opposite, so the image and the letter never show
        // together.
        imageView.visibility = if (hasImage) View.VISIBLE else View.GONE
        textView.visibility = if (hasImage) View.GONE else View.VISIBLE
    }

    fun removeImage(){
        // Only the drawable is cleared. Visibility and text stay as they were, so the image view
        // remains visible but empty.
        imageView.setImageDrawable(null)
    }
}

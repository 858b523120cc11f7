package com.dorromex.dorromex.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.annotation.DrawableRes
import com.dorromex.dorromex.R
import com.dorromex.dorromex.databinding.ViewProfileBannerBinding
import com.dorromex.dorromex.service.ImageHelper
import com.dorromex.dorromex.service.astrology.Signo

/**
 * Header of a chart or profile: photo (or the name's first letter), name, Sun, Moon and Ascendant
 * signs over the Sun and Moon constellations, and up to two buttons in the top corners.
 */
class ProfileBanner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val binding = ViewProfileBannerBinding.inflate(LayoutInflater.from(context), this, true)

    val profileImageView: View
        get() = binding.bannerNameImageView

    init {
        // A corner button only shows once a caller gives it an icon and an action.
        binding.leftButton.visibility = INVISIBLE
        binding.rightButton.visibility = INVISIBLE
    }

    fun setName(name: String) {
        binding.nameTextview.text = name
    }

    fun setSun(context: Context, sign: Signo) {
        ImageHelper.setSymbolSign(context, binding.sunImageView, sign, SYMBOL_COLOR)
        ImageHelper.setConstellationSign(context, binding.constellation1Imageview, sign, SYMBOL_COLOR)
        binding.sunImageView.contentDescription = context.getString(sign.nameResource)
    }

    fun setMoon(context: Context, sign: Signo) {
        ImageHelper.setSymbolSign(context, binding.moonImageView, sign, SYMBOL_COLOR)
        ImageHelper.setConstellationSign(context, binding.constellation2Imageview, sign, SYMBOL_COLOR)
        binding.moonImageView.contentDescription = context.getString(sign.nameResource)
    }

    fun setAscendant(context: Context, sign: Signo) {
        ImageHelper.setSymbolSign(context, binding.ascendantImageView, sign, SYMBOL_COLOR)
        binding.ascendantImageView.contentDescription = context.getString(sign.nameResource)
    }

    fun setLeftButton(@DrawableRes image: Int, action: () -> Unit) = setButton(binding.leftButton, image, action)

    fun setRightButton(@DrawableRes image: Int, action: () -> Unit) = setButton(binding.rightButton, image, action)

    private fun setButton(button: ImageButton, @DrawableRes image: Int, action: () -> Unit) {
        button.setImageResource(image)
        button.setOnClickListener { action() }
        button.visibility = VISIBLE
    }

    fun setProfileImageClickListener(action: () -> Unit) {
        binding.bannerNameImageView.setOnClickListener { action() }
    }

    /**
     * Without a bitmap the first letter of name is shown.
     */
    fun setProfileImage(bitmap: Bitmap?, name: String) {
        binding.bannerNameImageView.setImageBitmap(bitmap, name)
    }

    fun setProfileImage(drawable: Drawable, name: String) {
        binding.bannerNameImageView.setImageDrawable(drawable, name)
    }

    fun startLoading() {
        binding.loadingIndicator.visibility = VISIBLE
    }

    fun stopLoading() {
        binding.loadingIndicator.visibility = GONE
    }

    companion object {
        // Readable on the banner's light tint by day and its dark one by night.
        private val SYMBOL_COLOR = R.color.colorPrimaryOrWhite
    }
}

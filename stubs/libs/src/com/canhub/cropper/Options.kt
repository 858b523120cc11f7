// Stand-in for the options { } builder of Android Image Cropper's CanHub 4.x API, which the served
// com.vanniktech:android-image-cropper (package com.canhub.cropper) lacks: the builder calls set the
// public fields of the served CropImageOptions, handed to the served CropImageContractOptions.
package com.canhub.cropper

/** Receiver of the options { } block, one setter per builder call the app makes. */
class CropImageOptionsBuilder internal constructor() {
    internal val cropImageOptions = CropImageOptions()

    fun setImageSource(includeGallery: Boolean, includeCamera: Boolean) {
        cropImageOptions.imageSourceIncludeGallery = includeGallery
        cropImageOptions.imageSourceIncludeCamera = includeCamera
    }

    fun setScaleType(scaleType: CropImageView.ScaleType) {
        cropImageOptions.scaleType = scaleType
    }

    fun setGuidelines(guidelines: CropImageView.Guidelines) {
        cropImageOptions.guidelines = guidelines
    }

    fun setCropShape(cropShape: CropImageView.CropShape) {
        cropImageOptions.cropShape = cropShape
    }

    fun setBackgroundColor(backgroundColor: Int) {
        cropImageOptions.backgroundColor = backgroundColor
    }

    fun setFlipVertically(flipVertically: Boolean) {
        cropImageOptions.flipVertically = flipVertically
    }

    fun setFlipHorizontally(flipHorizontally: Boolean) {
        cropImageOptions.flipHorizontally = flipHorizontally
    }

    fun setAllowFlipping(allowFlipping: Boolean) {
        cropImageOptions.allowFlipping = allowFlipping
    }

    /** Fixes the crop window to this ratio. */
    fun setAspectRatio(aspectRatioX: Int, aspectRatioY: Int) {
        cropImageOptions.aspectRatioX = aspectRatioX
        cropImageOptions.aspectRatioY = aspectRatioY
        cropImageOptions.fixAspectRatio = true
    }

    fun setInitialCropWindowPaddingRatio(initialCropWindowPaddingRatio: Float) {
        cropImageOptions.initialCropWindowPaddingRatio = initialCropWindowPaddingRatio
    }

    fun setTouchRadius(touchRadius: Float) {
        cropImageOptions.touchRadius = touchRadius
    }

    fun setActivityTitle(activityTitle: CharSequence) {
        cropImageOptions.activityTitle = activityTitle
    }
}

/** Options for CropImageContract with no image given, so the cropper asks for one from the chosen sources. */
fun options(builder: CropImageOptionsBuilder.() -> Unit): CropImageContractOptions =
    CropImageContractOptions(null, CropImageOptionsBuilder().apply(builder).cropImageOptions)

/*
 * Tints drawables and ImageViews with a color resource, and shrinks bitmaps by re-encoding them as
 * JPEG. Each tint uses SRC_IN, which keeps the image's alpha shape and paints every visible pixel
 * in the given color. The ImageView setters default to white and resolve the color resource id
 * through the context.
 */
package com.dorromex.dorromex.service

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.Log
import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.dorromex.dorromex.service.astrology.Astro
import com.dorromex.dorromex.service.astrology.Signo
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

class ImageHelper {
        companion object {
                /**
                 * Returns null when the drawable resource cannot be loaded. The filter gets the
                 * resolved color, not the resource id.
                 */
                fun drawableWithColor(context: Context, drawable: Int, color: Int): Drawable? {
                        val coloredDrawable = ContextCompat.getDrawable(context, drawable)
                        coloredDrawable?.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                        return coloredDrawable
                }

                fun setSymbolSign(context: Context,
                                  imageView: ImageView,
                                  sign: Signo,
                                  color: Int = android.R.color.white) {
                        imageView.setImageResource(sign.symbolResource)
                        imageView.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }

                fun setConstellationSign(context: Context,
                                         imageView: ImageView,
                                         sign: Signo,
                                         color: Int = android.R.color.white) {
                        imageView.setImageResource(sign.constellationResource)
                        imageView.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }

                fun setPlanet(imageView: ImageView, planet: Astro) {
                        imageView.setImageResource(planet.imageResource)
                }

                fun setAspect(context: Context,
                              imageView: ImageView,
                              resource: Int,
                              color: Int = android.R.color.white
                ) {
                        imageView.setImageResource(resource)
                        imageView.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
                }

                /**
                 * Encodes at initialQuality, then, while the result is larger than sizeInKb,
                 * encodes again and lowers quality by 2. Sizes use integer division, so 400.9 KB
                 * counts as 400 and passes. With the defaults, a 500 KB first result is redone at
                 * 30, 28, 26 and so on. The loop stops once the output fits or after an attempt at
                 * quality 0 or 1, so the result can still be over the limit. The final bytes are
                 * decoded back into a Bitmap, which is null if decoding fails.
                 */
                fun compress(image: Bitmap, initialQuality: Int = 30, sizeInKb: Int = 400): Bitmap? {
                        val arrayOutputStream = ByteArrayOutputStream()
                        var quality = initialQuality
                        image.compress(Bitmap.CompressFormat.JPEG, quality, arrayOutputStream)
                        while (arrayOutputStream.toByteArray().size / 1024 > sizeInKb && quality >= 0) {
                                Log.e("PROFILE", "$quality - ${arrayOutputStream.toByteArray().size / 1024}kb")
                                arrayOutputStream.reset()
                                image.compress(Bitmap.CompressFormat.JPEG, quality, arrayOutputStream)
                                quality -= 2
                        }
                        Log.e("PROFILE", "${arrayOutputStream.toByteArray().size / 1024}")
                        // convert byte array to bitmap
                        return BitmapFactory.decodeStream(
                                ByteArrayInputStream(arrayOutputStream.toByteArray()),
                                null, null)
                }
        }
}

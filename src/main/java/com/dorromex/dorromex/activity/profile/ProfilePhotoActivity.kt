/*
 * Shows one profile photo loaded from a URL passed in the launching Intent. createIntent stores
 * the URL under KEY_PHOTO_URL. onCreate inflates the layout, sets up the toolbar with an up arrow,
 * and reads the URL back. loadImage then hands it to Coil's image loader with the image view as
 * the target.
 */
package com.dorromex.dorromex.activity.profile

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import coil.imageLoader
import coil.request.ImageRequest
import com.dorromex.dorromex.databinding.ActivityProfilePhotoBinding
import kotlin.math.sqrt

class ProfilePhotoActivity : AppCompatActivity() {

  private lateinit var binding: ActivityProfilePhotoBinding

  companion object {
    private const val KEY_PHOTO_URL = "KEY_PHOTO_URL"

    /**
     * Building the launch Intent here keeps the extra key the same as the one onCreate reads.
     */
    fun createIntent(context: Context, url: String): Intent = Intent(context, ProfilePhotoActivity::class.java)
        .putExtra(KEY_PHOTO_URL, url)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ActivityProfilePhotoBinding.inflate(layoutInflater)
    setContentView(binding.root)
    setSupportActionBar(binding.profilePhotoToolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // With no URL extra, no request is made and the image view stays empty.
    intent.getStringExtra(KEY_PHOTO_URL)?.let { loadImage(it) }
  }

  private fun loadImage(url: String) {
    with(binding.profilePhotoImageview) {
      // enqueue returns at once, and because the request targets the view itself, the image
      // appears whenever loading finishes.
      context.imageLoader.enqueue(
          ImageRequest.Builder(context)
              .data(url)
              .target(this)
              .build()
      )
    }
  }

  private var dX = 0f
  private var dY = 0f
  private var initialX = 0f
  private var initialY = 0f

  @SuppressLint("ClickableViewAccessibility")
  private fun setupDrag() {
    binding.profilePhotoImageview.setOnTouchListener { view, event ->
      when (event.action) {
        MotionEvent.ACTION_DOWN -> {
          dX = view.x - event.rawX
          dY = view.y - event.rawY
          initialX = event.x
          initialY = event.y
        }
        MotionEvent.ACTION_MOVE -> {
          val newX = event.rawX + dX
          val newY = event.rawY + dY
          view.animate()
              .x(newX)
              .y(newY)
              .setDuration(0)
              .start()

        }

        MotionEvent.ACTION_UP -> {
            // Snap back to the stored position
            view.animate()
                .x(initialX)
                .y(initialY)
                .setDuration(300)
                .start()
        }
      }
      true
    }
  }

  private fun isDraggedTooMuch(): Boolean {
    Log.e("TAG", "isDraggedTooMuch: $dY", )
    return false
  }

  private fun updateBackgroundAlpha(newX: Float, newY: Float) {
    val distance = sqrt(newX * newX + newY * newY)
    val maxDistance = 300f
    val alpha = 1 - (distance / maxDistance)
    binding.profilePhotoLayout.alpha = alpha.coerceAtLeast(0f)
  }
}

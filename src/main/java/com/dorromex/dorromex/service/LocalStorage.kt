/*
 * Stores named images as JPEG files in an images folder under the app's files directory and reads
 * them back as bitmaps. Older images may sit as PNG files in the separate folder that
 * getDir("images") returns. Loading moves such a file into the JPEG folder, and saving and
 * deleting also check it. Temporary JPEGs go in the cache directory, which every save wipes.
 */
package com.dorromex.dorromex.service

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

class LocalStorage(private val context: Context) {
    fun saveImageToLocal(bitmap: Bitmap, picName: String, quality: Int = 100): Uri {
        // Clear cache directory
        clearCache()

        // Create dir if needed
        createImagesDirectory()

        // This is the folder createImagesDirectory just made. The Uri below is returned even when
        // writing fails, so it does not prove the file exists.
        val mPath = ContextWrapper(context).filesDir.path + File.separator + "images"

        // Image file path
        val myImagePath = File(mPath, "$picName.jpg")

        // Save Image to local storage passed as argument
        try {
            val fos = FileOutputStream(myImagePath)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            fos.flush()
            fos.close()
            // An older PNG of the same name must not replace this picture on the next load.
            File(ContextWrapper(context).getDir("images", Context.MODE_PRIVATE), "$picName.png").delete()
        } catch (e: FileNotFoundException) {
            Log.e("Error", "File not found")
            e.printStackTrace()
        } catch (e: IOException) {
            Log.d("Error", "io exception")
            e.printStackTrace()
        }

        // return local file path
        return Uri.parse(myImagePath.absolutePath)
    }

    fun loadBitmap(picName: String): Bitmap? {
        // Check for png
        val pngPath = File(ContextWrapper(context).getDir("images", Context.MODE_PRIVATE), "$picName.png")

        // Set imageDir
        val myImageDir = File(ContextWrapper(context).filesDir.path + File.separator + "images")
        val jpgPath = File(myImageDir, "$picName.jpg")

        // A PNG wins over a JPG of the same name. Its bytes are copied unchanged over the JPG path
        // and the PNG is removed, so later loads find only the JPG. BitmapFactory reads the format
        // from the content, so the copied PNG data still decodes. Returns null when neither file
        // exists.
        val files: File = if (pngPath.exists()) {
            // Create dir if needed
            createImagesDirectory()
            pngPath.copyTo(jpgPath, true)
            pngPath.delete()
            jpgPath
        } else {
            if (jpgPath.exists()) {
                jpgPath
            } else {
                return null
            }
        }

        // Load image from local storage passed as argument
        var b: Bitmap? = null
        try {
            val inStream = FileInputStream(files)
            b = BitmapFactory.decodeStream(inStream)
            inStream.close()
        } catch (e: FileNotFoundException) {
            Log.e("Error", "File not found")
            e.printStackTrace()
        } catch (e: IOException) {
            Log.d("Error", "io exception")
            e.printStackTrace()
        }

        // return loaded bitmap
        return b
    }

    private fun createImagesDirectory() {
        // Create dir if needed
        val dirPath = File(context.filesDir.path + File.separator + "images")

        if (!dirPath.exists()) {
            dirPath.mkdirs()
        }
    }

    private fun clearCache() {
        val dir: File = context.cacheDir
        dir.deleteRecursively()
    }

    /**
     * If a PNG exists, removes it and stops, leaving any JPG of that name in place. Otherwise
     * removes the JPG. Missing files are ignored.
     */
    fun deleteFile(name: String) {
        val png = context.getDir("images", Context.MODE_PRIVATE).path + File.separator + "$name.png"
        val pngFile = File(png)
        if (pngFile.exists()) {
            pngFile.delete()
            return
        }
        val jpg = context.filesDir.path + File.separator + "images" + File.separator + "$name.jpg"
        val jpgFile = File(jpg)
        if (jpgFile.exists()) {
            jpgFile.delete()
        }
    }

    fun createTempImage(bitmap: Bitmap, picName: String, quality: Int): File {
        // The timestamp and the random digits that createTempFile adds keep names apart. The file
        // lasts only until the next saveImageToLocal clears the cache directory, and it is
        // returned even if writing failed.
        val file = File.createTempFile("${picName}_${Date().time}", ".jpeg", context.cacheDir)
        try {
            val fos = FileOutputStream(file)
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos)
            fos.flush()
            fos.close()
        } catch (e: FileNotFoundException) {
            Log.e("Error", "File not found")
            e.printStackTrace()
        } catch (e: IOException) {
            Log.d("Error", "io exception")
            e.printStackTrace()
        }
        return file
    }

    companion object {
        const val profileImage = "user-profile-image"
    }
}

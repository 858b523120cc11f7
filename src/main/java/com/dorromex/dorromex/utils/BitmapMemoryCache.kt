/*
 * Keeps bitmaps in memory by string id in one LruCache shared through the companion object, so all
 * instances use the same store.
 */
package com.dorromex.dorromex.utils

import android.graphics.Bitmap
import android.util.LruCache

class BitmapMemoryCache
{
    companion object
    {
        val instance = BitmapMemoryCache()
        var cache: LruCache<String, Bitmap>

        init {
            // Cache size in kilobytes: an eighth of the available memory
            val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
            // Both the limit and sizeOf count kilobytes: a 256 MB heap gives 32768 KB, and past
            // that the least recently used bitmaps are evicted.
            cache = object : LruCache<String, Bitmap>(maxMemory / 8) {
                override fun sizeOf(key: String, value: Bitmap): Int {
                    return value.byteCount / 1024
                }
            }

        }
    }

    fun checkIfImageIsInCache(id: String) : Boolean
    {
        return cache.get(id) != null
    }
    fun loadFromCache(id: String) : Bitmap
    {
        return cache.get(id)
    }
    fun saveToCache(id: String, image: Bitmap)
    {
        cache.put(id, image)
    }
}

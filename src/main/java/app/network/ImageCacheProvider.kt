package app.network

import android.content.Context
import coil.disk.DiskCache

class ImageCacheProvider(
    private val context: Context,
): () -> DiskCache {

    override fun invoke(): DiskCache  {
        // A new cache is built on each call in Coil's own image_cache folder, capped at half the
        // free disk space.
        val diskCache =   DiskCache.Builder()
            .directory(context.cacheDir.resolve("image_cache"))
            .maxSizePercent(0.5)
            .build()


        return diskCache
    }

}

package app.network

import android.content.Context
import coil.disk.DiskCache
import ee.d_2

class ImageCacheProvider(
    private val context: Context,
): () -> DiskCache {

    override fun invoke(): DiskCache  {
        // A new cache is built on each call, capped at half the free disk space.
        val diskCache =   DiskCache.Builder()
            .directory(d_2.X1(context.cacheDir))
            .maxSizePercent(0.5)
            .build()


        return diskCache
    }

}

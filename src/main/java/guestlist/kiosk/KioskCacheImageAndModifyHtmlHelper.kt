/*
 * Downloads kiosk images through Coil, records each URL and its disk cache key as a LinkRecord in
 * Realm, and rewrites HTML so that image URLs point to the cached files. Both public entry points
 * first copy all stored LinkRecords out of Realm into a set that is used for lookups by URL.
 * cacheImage does the download and returns Coil's disk cache key. For HTML, each web URL found is
 * either resolved through an existing record by opening a disk cache snapshot for its file path,
 * or downloaded, stored and added to the set before the replacement.
 */
package guestlist.kiosk

import android.content.Context
import android.util.Patterns
import app.models.LinkRecord
import coil.ImageLoader as g_2
import coil.request.ImageRequest
import io.realm.Realm as s0_2
import coil.request.SuccessResult as n_2
import onsite.v1.KioskMode
import java.util.regex.Pattern

class KioskCacheImageAndModifyHtmlHelper(private val imageLoader: g_2, private val context: Context) {

    suspend fun cacheKioskBackgroundImages(realm: s0_2, kioskMode: KioskMode) {
        val backgroundImages = listOf(kioskMode.custom_portrait_image, kioskMode.custom_landscape_image)
        // These are detached copies of every stored record, used only to see whether a URL already
        // has a cached entry, so recorded URLs are not downloaded again.
        val currentCache = realm.where(LinkRecord::class.java).findAll().map { realm.copyFromRealm(it) }.toMutableSet()
        // An empty URL field means no custom image was set, so it is skipped.
        val imageUrls = backgroundImages.filter { it.isNotEmpty() }
        imageUrls.forEach { imageUrl ->
            val existRecord = currentCache.firstOrNull { it.url == imageUrl }
            if (existRecord == null) {
                val diskCacheKey = cacheImage(imageUrl)
                if (diskCacheKey == null) {
                    logging.Logger.e("Failed while trying to download image = $imageUrl")
                } else {
                    logging.Logger.debug("New cached image with key = $diskCacheKey")
                    realm.insertOrUpdate(LinkRecord(imageUrl, diskCacheKey))
                }
            }
        }
    }

    suspend fun modifyKioskWelcomeMessageHtml(realm: s0_2, html: String): String {
        val currentCache = realm.where(LinkRecord::class.java).findAll().map { realm.copyFromRealm(it) }.toMutableSet()
        var newHtml = html
        // URLs are matched with Android's WEB_URL pattern. A URL that appears twice yields two
        // matches, and the second one goes through the cached-record branch because
        // downloadAndHandleImage adds the new record to the set.
        val urls = Patterns.WEB_URL.pattern().toRegex().findAll(html).toList().map { it.value }
        urls.forEach { url ->
            val existRecord = currentCache.firstOrNull { it.url == url }
            if (existRecord != null) {
                val str = existRecord.diskCacheKey?.let {
                    logging.Logger.debug("Use cached image; diskCacheKey = $it")

                    var result: String? = null
                    // The snapshot's data is the cached file's path. If there is no disk cache or
                    // no snapshot, result stays null and the replacement returns the HTML
                    // unchanged.
                    val snapshot = imageLoader.diskCache?.openSnapshot(it)
                    if (snapshot != null) {
                        result = snapshot.data?.toString()
                        snapshot.close()
                    }
                    replaceMatchesWithFileUrl(newHtml, url, result)
                }

                // replaceMatchesWithFileUrl never returns null, so str is null only when the
                // record has no diskCacheKey.
                if (str == null) {
                    logging.Logger.e("Failed as cached image has null diskCacheKey")
                } else {
                    newHtml = str
                }

            } else {
                // A URL with no record is downloaded now, and its occurrences are rewritten only
                // if the download produced a key.
                newHtml = downloadAndHandleImage(realm, currentCache, url, newHtml)
            }
        }
        return newHtml
    }

    private suspend fun downloadAndHandleImage(
        realm: s0_2,
        currentCache: MutableSet<LinkRecord>,
        url: String,
        html: String,
    ): String {
        var newHtml = html
        val diskCacheKey = cacheImage(url)
        if (diskCacheKey != null) {
            logging.Logger.debug("New cached image with key = $diskCacheKey")
            val record = LinkRecord(url, diskCacheKey)
            realm.insertOrUpdate(record)
            // The record is added to the shared set so later matches of the same URL in this pass
            // reuse it instead of downloading again.
            currentCache.add(record)
            var result2: String? = null
            val snapshot = imageLoader.diskCache?.openSnapshot(diskCacheKey)
            if (snapshot != null) {
                result2 = snapshot.data?.toString()
                snapshot.close()
            }
            newHtml = replaceMatchesWithFileUrl(newHtml, url, result2)
        }
        if (diskCacheKey == null) {
            logging.Logger.e("Failed while trying to download image = $url")
        }
        return newHtml
    }

    // Points every occurrence of the URL in the input to the cached file.
    private fun replaceMatchesWithFileUrl(input: String, pattern: String, replacement: String?): String {
        val patternString = pattern
        val replacementString = replacement
        if (replacementString != null) {
            val pattern2 = Pattern.compile(Pattern.quote(patternString))
            val replacement2 = "file://$replacementString"
            return pattern2.matcher(input).replaceAll(replacement2)
        }
        return input
    }

    suspend fun cacheImage(url: String): String? {
        val builder = ImageRequest.Builder(context)
        builder.data(url)
        val request = builder.build()
        logging.Logger.debug("Start download image; url = $url")
        // Only a SuccessResult yields a key; any other result gives null, and the key itself may
        // also be null.
        return when (val result = imageLoader.execute(request)) {
            is n_2 -> {
                result.diskCacheKey
            }
            else -> null
        }
    }
}

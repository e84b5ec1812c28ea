/*
 * Turns a resource id into an android.resource Uri built from the resource's package, type and
 * entry names.
 */
package ly.img.android.pesdk.backend.decoder

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri

/**
 * The Resources name lookups throw Resources.NotFoundException for an id the given resources do
 * not know.
 */
object Decoder {
    /**
     * The `android.resource://package/type/name` Uri of the resource [resId].
     */
    fun resourceToUri(resources: Resources, resId: Int): Uri = Uri.Builder()
        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
        .authority(resources.getResourcePackageName(resId))
        .appendPath(resources.getResourceTypeName(resId))
        .appendPath(resources.getResourceEntryName(resId))
        .build()
}

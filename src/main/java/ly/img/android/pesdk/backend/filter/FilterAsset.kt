package ly.img.android.pesdk.backend.filter

import ly.img.android.pesdk.backend.model.config.AbstractAsset

/**
 * A filter; [NONE_FILER] is the filter that leaves the image as it is.
 */
open class FilterAsset(id: String) : AbstractAsset(id) {
    companion object {
        @JvmField
        val NONE_FILER = FilterAsset("imgly_filter_none")
    }
}

/*
 * Lists the two bundled frames as FrameItems, each with an id, a name string resource and a
 * drawable ImageSource. Every call builds new items and a new list.
 */
package ly.img.android.pesdk.assets.frame.basic

import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.sdk.config.R

/**
 * The basic frames.
 */
object FramePackBasic {

    @JvmStatic
    fun getFramePack(): List<FrameItem> = listOf(
        FrameItem("imgly_frame_plain_light", R.string.pesdk_frame_asset_plainLight, ImageSource.create(R.drawable.imgly_frame_plain_light)),
        FrameItem("imgly_frame_plain_dark", R.string.pesdk_frame_asset_plainDark, ImageSource.create(R.drawable.imgly_frame_plain_dark))
    )
}

/*
 * Holds two lists for the frame tool as a parcelable settings object: the option entries (opacity,
 * replace, width) and the frames that can be picked. Both defaults are built once and delegated to
 * ValueImp. setFrameList swaps new frames into the existing frameList object instead of assigning
 * a new one, so anything holding that list sees the new content.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.FrameItem
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList
import ly.img.android.sdk.config.R

/**
 * Settings of the frame tool: its options and the frames it offers ('none' and the basic pack at first).
 */
class UiConfigFrame(parcel: Parcel? = null) : ImglySettings(parcel) {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<UiConfigFrame> {
            override fun createFromParcel(source: Parcel) = UiConfigFrame(source)
            override fun newArray(size: Int) = arrayOfNulls<UiConfigFrame?>(size)
        }
    }

    @Suppress("UNCHECKED_CAST")
    val optionList: DataSourceArrayList<OptionItem> by ValueImp(
        DataSourceArrayList<OptionItem>().apply {
            // Option ids run 4, 5, 3, so a position in this list does not match the id.
            add(FrameOption(4, R.string.pesdk_frame_button_opacity, ImageSource.create(R.drawable.imgly_icon_tool_overlay)))
            add(FrameOption(5, R.string.pesdk_frame_button_replace, ImageSource.create(R.drawable.imgly_icon_tool_sticker)))
            add(FrameOption(3, R.string.pesdk_frame_button_width, ImageSource.create(R.drawable.imgly_icon_option_align_resize)))
        },
        DataSourceArrayList::class.java as Class<DataSourceArrayList<OptionItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    @Suppress("UNCHECKED_CAST")
    val frameList: DataSourceIdItemList<FrameItem> by ValueImp(
        DataSourceIdItemList<FrameItem>().apply {
            // In the default list the 'none' frame sits at index 0, and the pack's frames follow
            // in pack order.
            add(FrameItem("imgly_frame_none", R.string.pesdk_frame_button_none, ImageSource.create(R.drawable.imgly_icon_option_frame_none)))
            addAll(FramePackBasic.getFramePack())
        },
        DataSourceIdItemList::class.java as Class<DataSourceIdItemList<FrameItem>>,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf()
    )

    /** Replaces the content of [frameList]; null leaves it empty. */
    fun setFrameList(list: List<FrameItem>?) {
        // Clears and refills the same list object. The content is copied first, so passing
        // frameList itself keeps its items.
        frameList.set(list)
    }
}

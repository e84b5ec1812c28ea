package ly.img.android.pesdk.ui.panels.item

import android.os.Parcel

/**
 * The quick option that inverts a text design.
 */
data class TextDesignInvertOption(override val id: Int) : OptionItem() {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object {
        @JvmField
        val CREATOR = parcelCreator { TextDesignInvertOption(it.readInt()) }
    }
}

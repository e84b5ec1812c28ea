/*
 * Builds a DataSourceIdItemList from a filter item, the basic filter pack and the shapes sticker
 * category, then checks that findById matches top-level ids by default and looks inside folders
 * and categories only when its second argument is true.
 */
package ly.img.android.pesdk.ui.utils

import ly.img.android.pesdk.assets.filter.basic.FilterPackBasic
import ly.img.android.pesdk.assets.sticker.shapes.StickerPackShapes
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem
import ly.img.android.pesdk.ui.panels.item.FilterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataSourceIdItemListTest {

    @Test
    fun findByIdLooksIntoFoldersAndCategoriesOnlyWhenDeep() {
        val none = FilterItem("imgly_filter_none", "None")
        val list = DataSourceIdItemList<AbstractIdItem>().apply {
            add(none)
            addAll(FilterPackBasic.getFilterPack())
            add(StickerPackShapes.getStickerCategory())
        }

        assertEquals(none, list.findById("imgly_filter_none"))
        assertEquals("imgly_filter_category_tone", list.findById("imgly_filter_category_tone")?.id)
        // imgly_lut_warm lies inside a folder of the pack, so the shallow search misses it.
        assertNull(list.findById("imgly_lut_warm"))
        assertEquals("imgly_lut_warm", list.findById("imgly_lut_warm", true)?.id)
        // The deep search also reaches the stickers inside the sticker category.
        assertEquals("imgly_sticker_shapes_square", list.findById("imgly_sticker_shapes_square", true)?.id)
        assertNull(list.findById("unknown", true))
    }
}

/*
 * Checks that SpaceItem.fillListSpacedByGroups clears the target list and fills it with the
 * non-null items of each group, putting a SpaceFillItem between groups that hold anything.
 */
package ly.img.android.pesdk.ui.panels.item

import org.junit.Assert.assertEquals
import org.junit.Test

class SpaceItemTest {

    @Test
    fun fillListSpacedByGroupsPartsNonEmptyGroupsBySpaces() {
        val add = TextDesignQuickOption(5)
        val invert = TextDesignInvertOption(0)
        val undo = HistoryOption(3, 7, false)
        val redo = HistoryOption(4, 8, false)
        val list = mutableListOf<OptionItem>(FocusOption(1))

        // Old content goes, nulls are skipped, empty groups (also leading ones) add no space.
        SpaceItem.fillListSpacedByGroups(
            list,
            listOf(listOf(null), listOf(add, null), listOf(null, null), emptyList(), listOf(invert), listOf(undo, redo))
        )

        // Of the six groups only three are non-empty, so two spaces are added.
        assertEquals(listOf(add, SpaceFillItem(1), invert, SpaceFillItem(1), undo, redo), list)
    }
}

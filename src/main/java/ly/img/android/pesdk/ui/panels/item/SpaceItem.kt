package ly.img.android.pesdk.ui.panels.item

/**
 * A space between options.
 */
abstract class SpaceItem : OptionItem() {
    companion object {
        /**
         * Clears [list] and fills it with the non-null items of each group, groups parted by a
         * [SpaceFillItem]; a group without items adds nothing.
         */
        @JvmStatic
        fun fillListSpacedByGroups(list: MutableList<OptionItem>, groups: List<List<OptionItem?>>) {
            list.clear()
            for (group in groups) {
                val items = group.filterNotNull()
                if (items.isEmpty()) continue
                if (list.isNotEmpty()) list.add(SpaceFillItem(1))
                list.addAll(items)
            }
        }
    }
}

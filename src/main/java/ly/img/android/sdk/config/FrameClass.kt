/*
 * Applies a frame configuration to the frame tool's settings: the actions shown for a selected
 * frame and the list of frames offered. It first loads the basic frame pack into a lookup list,
 * which stays empty if that pack is not linked. Configured frames are matched by id against that
 * list; ids it lacks are registered as new frame assets in the config and given a new item. When
 * no frames are configured, the whole basic pack is offered instead.
 */
package ly.img.android.sdk.config

import ly.img.android.pesdk.assets.frame.basic.FramePackBasic
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset
import ly.img.android.pesdk.backend.model.config.FrameAsset
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import ly.img.android.pesdk.ui.model.state.UiConfigFrame
import ly.img.android.pesdk.ui.panels.item.FrameOption
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList

class FrameClass {

    /**
     * Null keeps the full basic pack; non-null replaces the frame list.
     */
    var items: Array<FrameItem>? = null
    /**
     * Null leaves the frame option buttons unchanged.
     */
    var actions: Array<FrameAction>? = null

    /**
     * Missing ids or image groups throw RuntimeException, which the NoClassDefFoundError handler
     * does not catch, so it reaches the caller.
     */
    @Throws(Throwable::class)
    fun applyOn(settingsList: SettingsList) {
        try {
            val fullList = DataSourceIdItemList<ly.img.android.pesdk.ui.panels.item.FrameItem>().apply {
                try {
                    // A missing pack leaves fullList empty, so every configured id then needs its
                    // own image groups.
                    addAll(FramePackBasic.getFramePack())
                } catch (exception: NoClassDefFoundError) {
                    // If not linked
                }
            }

            // The config receives assets for frames that are not in the basic pack.
            val config = settingsList.config
            val frame = settingsList.getSettingsModel(UiConfigFrame::class.java)

            actions?.let { actions ->
                frame.optionList.apply {
                    clear()
                    // Options keep the configured order; each action maps to a fixed option id,
                    // label and icon.
                    actions.map { action ->
                        when (action) {
                            FrameAction.OPACITY -> FrameOption(
                                    4,
                                    R.string.pesdk_frame_button_opacity,
                                    ImageSource.create(R.drawable.imgly_icon_tool_overlay)
                            )
                            FrameAction.REPLACE -> FrameOption(
                                    5,
                                    R.string.pesdk_frame_button_replace,
                                    ImageSource.create(R.drawable.imgly_icon_tool_sticker)
                            )
                            FrameAction.WIDTH -> FrameOption(
                                    3,
                                    R.string.pesdk_frame_button_width,
                                    ImageSource.create(R.drawable.imgly_icon_option_align_resize)
                            )
                        }
                    }.forEach { frameOption ->
                        add(frameOption)
                    }
                }
            }

            items?.let { items ->
                frame.frameList.apply {
                    // The list is cleared before refilling, so a throw partway leaves only the
                    // entries added so far.
                    clear()
                    // A fixed "none" entry always comes first, ahead of the configured frames.
                    add(ly.img.android.pesdk.ui.panels.item.FrameItem(
                            "imgly_frame_none",
                            R.string.pesdk_frame_button_none,
                            ImageSource.create(R.drawable.imgly_icon_option_frame_none)
                    ))
                    items.forEach {
                        // The identifier is required both for lookup and for naming any new asset.
                        val id = it.identifier ?: throw RuntimeException("Frame must have an id")
                        // A frame found in the basic pack is reused as is; its name, thumbnail and
                        // image groups from the configuration are ignored.
                        var item = fullList.findById(id, true)

                        if (item == null) {
                            item = run {
                                // Image groups are required only for unknown ids; each of the four
                                // sides may be null and is passed on as null.
                                val imageGroups = it.imageGroups ?: throw RuntimeException("Frame image groups must be non null")
                                // Add asset for frames that are not part of the basic pack.
                                config.addAsset(
                                        true,
                                        FrameAsset(
                                                id,
                                                CustomPatchFrameAsset(
                                                        it.layoutMode.native,
                                                        imageGroups.top?.native,
                                                        imageGroups.left?.native,
                                                        imageGroups.right?.native,
                                                        imageGroups.bottom?.native
                                                ),
                                                it.relativeScale,
                                                false
                                        )
                                )
                                // Configure the item
                                ly.img.android.pesdk.ui.panels.item.FrameItem(
                                        id,
                                        it.name,
                                        it.thumbnailURI?.let { thumbnail ->
                                            ImageSource.create(thumbnail.uri)
                                        }
                                )
                            }
                        }
                        // Items are added in configured order after the "none" entry.
                        add(item)
                    }
                }
            } ?: run {
                // Without configured items, all available frames are offered
                frame.setFrameList(fullList)
            }

        } catch (e: NoClassDefFoundError) {
            // If not linked
        }
    }

}

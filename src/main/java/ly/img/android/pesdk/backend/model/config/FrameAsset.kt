package ly.img.android.pesdk.backend.model.config

import ly.img.android.pesdk.backend.frame.CustomPatchFrameAsset

/**
 * A frame made of image groups, its size relative to the image, and whether it ships with the editor.
 */
class FrameAsset(
    id: String,
    val frameConfig: CustomPatchFrameAsset,
    val relativeScale: Float,
    val isBuiltIn: Boolean
) : AbstractAsset(id)

package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "blocks".
 */
class TextDesignBlocks {
    companion object {
        const val ID = "imgly_text_design_blocks"
    }
}

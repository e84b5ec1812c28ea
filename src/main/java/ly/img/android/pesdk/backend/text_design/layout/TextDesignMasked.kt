package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "masked".
 */
class TextDesignMasked {
    companion object {
        const val ID = "imgly_text_design_masked"
    }
}

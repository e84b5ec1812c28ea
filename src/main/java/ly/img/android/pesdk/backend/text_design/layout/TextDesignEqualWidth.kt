package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "equal_width".
 */
class TextDesignEqualWidth {
    companion object {
        const val ID = "imgly_text_design_equal_width"
    }
}

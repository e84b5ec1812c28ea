package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "equal_width_fat".
 */
class TextDesignEqualWidthFat {
    companion object {
        const val ID = "imgly_text_design_equal_width_fat"
    }
}

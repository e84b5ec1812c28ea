package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "watercolor".
 */
class TextDesignWatercolor {
    companion object {
        const val ID = "imgly_text_design_watercolor"
    }
}

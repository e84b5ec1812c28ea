package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "celebrate_simple".
 */
class TextDesignCelebrateSimple {
    companion object {
        const val ID = "imgly_text_design_celebrate_simple"
    }
}

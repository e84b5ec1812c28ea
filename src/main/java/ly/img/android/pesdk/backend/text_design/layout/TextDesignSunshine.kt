package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "sunshine".
 */
class TextDesignSunshine {
    companion object {
        const val ID = "imgly_text_design_sunshine"
    }
}

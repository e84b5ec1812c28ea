package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "celebrate".
 */
class TextDesignCelebrate {
    companion object {
        const val ID = "imgly_text_design_celebrate"
    }
}

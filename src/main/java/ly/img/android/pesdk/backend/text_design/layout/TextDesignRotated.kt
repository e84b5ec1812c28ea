package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "rotated".
 */
class TextDesignRotated {
    companion object {
        const val ID = "imgly_text_design_rotated"
    }
}

package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "masked_badge".
 */
class TextDesignMaskedBadge {
    companion object {
        const val ID = "imgly_text_design_masked_badge"
    }
}

package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "masked_speech_bubble_comic".
 */
class TextDesignMaskedSpeechBubbleComic {
    companion object {
        const val ID = "imgly_text_design_masked_speech_bubble_comic"
    }
}

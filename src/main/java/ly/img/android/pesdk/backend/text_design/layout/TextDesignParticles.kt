package ly.img.android.pesdk.backend.text_design.layout

/**
 * The text design layout "particles".
 */
class TextDesignParticles {
    companion object {
        const val ID = "imgly_text_design_particles"
    }
}

package ly.img.android.pesdk.backend.frame

/**
 * How the edge groups of a frame are laid out.
 */
enum class FrameLayoutMode { HorizontalInside, VerticalInside }

package ly.img.android.pesdk.backend.frame

/**
 * How the middle image of a frame group fills its room.
 */
enum class FrameTileMode { Repeat, Stretch }

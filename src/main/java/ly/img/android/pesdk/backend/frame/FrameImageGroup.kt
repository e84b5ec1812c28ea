package ly.img.android.pesdk.backend.frame

import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * The images of one frame edge: start, middle (tiled by [midMode]) and end.
 */
class FrameImageGroup(val start: ImageSource?, val mid: ImageSource?, val midMode: FrameTileMode, val end: ImageSource?)

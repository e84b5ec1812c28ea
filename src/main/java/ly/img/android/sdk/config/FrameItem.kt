package ly.img.android.sdk.config

/**
 * Frame item
 * @see [ly.img.android.sdk.config.Frame.items]
 */
class FrameItem() {
    /**
     * Identifier of the studio item
     */
    public var identifier: String? = null

    /**
     * name of the frame
     */
    public var name: String = "Undefined name"

    /**
     * URI to the frame thumbnail
     */
    public var thumbnailURI: URI? = null
    /**
     * Horizontal/Vertical frames divide the source image into start, middle, and end groups.
     * All other frame types have one big frame.
     */

    public var imageGroups: ImageGroups? = null

    /**
     * Single frames scale factor relative to image contour.
     * i.e: 1.0 means that the frame is almost as big as the image, whereas 0.75 means that the frame is only
     * 75% of the image's size.
     * This parameter does not have an effect for HORIZONTAL or VERTICAL frames
     */

    public var relativeScale: Float = 0.1f

    /**
     * Defines the layout mode for this frame.
     *
     * NONE:
     * A frame without any details.
     *
     * HORIZONTAL_OUTSIDE and HORIZONTAL_INSIDE: Divides the frame into three columns.
     * Left and right columns will be stretched to the width of the image.
     * If the canvas is wider than the summed with of the left and right column, the center column will be repeated.
     * </br>
     * <b>HORIZONTAL_OUTSIDE</b>: :</br>
     * <b>HORIZONTAL_INSIDE</b>: </br>
     * The image should be twice as wide as it is high.
     * Each Third should have the exact same size.
     * The frame should not have a transparent line on the border.
     *
     * VERTICAL_OUTSIDE and VERTICAL_INSIDE: Divides the frame into 3 rows.
     * Top and bottom rows will be stretched to the height of the image. If the canvas is bigger than the top and
     * bottom rows,
     * the center row will be repeated.
     * </br>
     * <b>VERTICAL_OUTSIDE</b>:
     * If the canvas is bigger than the top and bottom rows middle will be repeated.
     * OUTSIDE means that top and bottom will stick out of the canvas.
     * </br>
     * <b>VERTICAL_INSIDE</b>:
     * If the canvas is bigger than the top and bottom rows middle will be repeated.
     * INSIDE means top and bottom images will end before the canvas top ends.
     * </br>
     *
     * SINGLE:
     * This is meant for complex overlays which are not meant to be tiled or stretched.
     * The SINGLE type of a frame should use an image with the dimensions of the canvas.
     */
    public var layoutMode: FrameLayoutMode = FrameLayoutMode.HORIZONTAL_INSIDE
}

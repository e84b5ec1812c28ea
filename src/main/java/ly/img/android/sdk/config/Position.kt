package ly.img.android.sdk.config

/**
 * Position settings for picture positioning
 * @see [ly.img.android.sdk.config.Transform.position]
 */
class Position() {
    /**
     * Defines if snapping should be used when positioning pictures
     */
    public var enabled: Boolean? = null

    /**
     * Defines if the picture should snap to the top border
     */
    public var snapToTop: Float? = Float.NaN

    /**
     * Defines if the picture should snap to the right border
     */
    public var snapToRight: Float? = Float.NaN

    /**
     * Defines if the picture should snap to the bottom border
     */
    public var snapToBottom: Float? = Float.NaN

    /**
     * Defines if the picture should snap to the left border
     */
    public var snapToLeft: Float? = Float.NaN

    /**
     * Defines if the picture should snap to the horizontal center
     */
    public var snapToHorizontalCenter: Boolean? = null

    /**
     * Defines if the picture should snap to the vertical center
     */
    public var snapToVerticalCenter: Boolean? = null

    /**
     * Defines the threshold for snapping
     */
    public var threshold: Float? = null
}

package ly.img.android.sdk.config

/**
 * A theme of custom.themes; none of its values are read yet.
 */
class Theme

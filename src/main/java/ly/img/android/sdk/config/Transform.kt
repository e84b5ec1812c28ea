package ly.img.android.sdk.config

/**
 * A config type that ConfigLoader knows; none of its values are read yet.
 */
class Transform

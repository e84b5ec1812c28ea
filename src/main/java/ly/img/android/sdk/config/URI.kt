package ly.img.android.sdk.config

/**
 * A Uri read from a config string; the same type as AssetURI.
 */
typealias URI = AssetURI

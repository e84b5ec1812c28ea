/*
 * The products a SettingsList can be made for.
 */
package ly.img.android

enum class IMGLYProduct {
    PESDK,
    VESDK
}

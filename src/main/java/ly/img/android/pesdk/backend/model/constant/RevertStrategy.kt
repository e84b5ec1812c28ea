/*
 * Revert strategies a settings value declares in its ValueImp.
 */
package ly.img.android.pesdk.backend.model.constant

enum class RevertStrategy {
    PRIMITIVE
}

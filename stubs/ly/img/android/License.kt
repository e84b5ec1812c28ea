// Stand-in for the licence: no licence ships with this project and none may be made, so it grants
// no feature at all. It is not a defect.
package ly.img.android

object License {
    @Suppress("UNUSED_PARAMETER")
    fun hasFeature(feature: Feature): Boolean = false
}

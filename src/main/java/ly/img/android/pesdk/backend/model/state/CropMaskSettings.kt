/*
 * Stores one integer radius for a crop mask in an ImglySettings delegate; an instance is either
 * created fresh with a null parcel or restored from a Parcel by CREATOR.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

class CropMaskSettings(parcel: Parcel? = null) : ImglySettings(parcel) {

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<CropMaskSettings> = object : Parcelable.Creator<CropMaskSettings> {
      override fun createFromParcel(source: Parcel) = CropMaskSettings(source)
      override fun newArray(size: Int) = arrayOfNulls<CropMaskSettings?>(size)
    }
  }

  object Event {
    private const val CLASS = "CropMaskSettings"

    const val RADIUS = "$CLASS.RADIUS"
  }

  /**
   * The default is 0 with the boxed Integer type; unlike the colour adjustments, only RADIUS is
   * passed here and no preview-dirty key.
   */
  private val radiusDelegate = ImglySettings.ValueImp(
    0, Int::class.javaObjectType, RevertStrategy.PRIMITIVE,
    true, Event.RADIUS)
  var radius by radiusDelegate
}

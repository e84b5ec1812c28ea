/*
 * Holds twelve float colour adjustment values for the editor state. Each value sits in an
 * ImglySettings.ValueImp delegate built with its default, the boxed Float type, a primitive revert
 * strategy and two event keys: its own and PREVIEW_DIRTY. Because reads and writes go through
 * these delegates, setDefaultValues resets everything by plain assignment. Instances are rebuilt
 * from a Parcel through CREATOR and the protected Parcel constructor, and the settings are allowed
 * only when the ADJUSTMENTS feature is present.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.Feature
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings

open class ColorAdjustmentSettings : ImglySettings {

  /**
   * Float::class.javaObjectType gives the boxed java.lang.Float class rather than primitive float;
   * every delegate below follows this pattern and differs only in its default and its own event
   * key.
   */
  private val gammaDelegate = ImglySettings.ValueImp(
    DEFAULT_GAMMA, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.GAMMA, Event.PREVIEW_DIRTY)
  var gamma by gammaDelegate

  private val blacksDelegate = ImglySettings.ValueImp(
    DEFAULT_BLACKS, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.BLACKS, Event.PREVIEW_DIRTY)
  var blacks by blacksDelegate

  private val whitesDelegate = ImglySettings.ValueImp(
    DEFAULT_WHITES, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.WHITES, Event.PREVIEW_DIRTY)
  var whites by whitesDelegate

  private val shadowDelegate = ImglySettings.ValueImp(
    DEFAULT_SHADOW, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.SHADOW, Event.PREVIEW_DIRTY)
  var shadow by shadowDelegate

  private val clarityDelegate = ImglySettings.ValueImp(
    DEFAULT_CLARITY, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.CLARITY, Event.PREVIEW_DIRTY)
  var clarity by clarityDelegate

  private val exposureDelegate = ImglySettings.ValueImp(
    DEFAULT_EXPOSURE, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.EXPOSURE, Event.PREVIEW_DIRTY)
  var exposure by exposureDelegate

  private val contrastDelegate = ImglySettings.ValueImp(
    DEFAULT_CONTRAST, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.CONTRAST, Event.PREVIEW_DIRTY)
  var contrast by contrastDelegate

  private val highlightDelegate = ImglySettings.ValueImp(
    DEFAULT_HIGHLIGHT, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.HIGHLIGHT, Event.PREVIEW_DIRTY)
  var highlight by highlightDelegate

  private val sharpnessDelegate = ImglySettings.ValueImp(
    DEFAULT_SHARPNESS, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.SHARPNESS, Event.PREVIEW_DIRTY)
  var sharpness by sharpnessDelegate

  private val saturationDelegate = ImglySettings.ValueImp(
    DEFAULT_SATURATION, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.SATURATION, Event.PREVIEW_DIRTY)
  var saturation by saturationDelegate

  private val brightnessDelegate = ImglySettings.ValueImp(
    DEFAULT_BRIGHTNESS, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.BRIGHTNESS, Event.PREVIEW_DIRTY)
  var brightness by brightnessDelegate

  private val temperatureDelegate = ImglySettings.ValueImp(
    DEFAULT_TEMPERATURE, Float::class.javaObjectType, RevertStrategy.PRIMITIVE, true,
    Event.TEMPERATURE, Event.PREVIEW_DIRTY)
  var temperature by temperatureDelegate

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<ColorAdjustmentSettings> = object : Parcelable
    .Creator<ColorAdjustmentSettings> {
      override fun createFromParcel(source: Parcel) = ColorAdjustmentSettings(source)
      override fun newArray(size: Int) = arrayOfNulls<ColorAdjustmentSettings?>(size)
    }
    const val DEFAULT_BRIGHTNESS = 0f
    const val DEFAULT_CLARITY = 0f
    const val DEFAULT_CONTRAST = 0f
    const val DEFAULT_EXPOSURE = 0f
    const val DEFAULT_SATURATION = 0f
    const val DEFAULT_SHARPNESS = 0f
    const val DEFAULT_TEMPERATURE = 0f
    const val DEFAULT_BLACKS = 0f
    const val DEFAULT_WHITES = 0f
    const val DEFAULT_SHADOW = 0f
    const val DEFAULT_HIGHLIGHT = 0f
    /**
     * Gamma is the only default that is not 0f; setDefaultValues reads these constants, so
     * changing one changes what a reset produces.
     */
    const val DEFAULT_GAMMA = 1f
  }

  constructor() : super()
  /**
   * Protected so that only CREATOR and subclasses restore from a Parcel; the parcel is handed
   * straight to ImglySettings.
   */
  protected constructor(parcel: Parcel) : super(parcel)


  /**
   * Object containing all key-strings of ColorAdjustmentSettings
   * Values will be prefixed by [CLASS]
   */
  object Event {
    // Every key is prefixed with this class name, e.g. GAMMA becomes
    // "ColorAdjustmentSettings.GAMMA", which keeps these keys distinct from other settings' keys
    // such as "CropMaskSettings.RADIUS".
    private const val CLASS = "ColorAdjustmentSettings"

    const val GAMMA = "$CLASS.GAMMA"
    const val BLACKS = "$CLASS.BLACKS"
    const val WHITES = "$CLASS.WHITES"
    const val SHADOW = "$CLASS.SHADOW"

    const val CLARITY = "$CLASS.CLARITY"
    const val EXPOSURE = "$CLASS.EXPOSURE"
    const val CONTRAST = "$CLASS.CONTRAST"
    const val HIGHLIGHT = "$CLASS.HIGHLIGHT"
    const val SHARPNESS = "$CLASS.SHARPNESS"
    const val SATURATION = "$CLASS.SATURATION"

    const val BRIGHTNESS = "$CLASS.BRIGHTNESS"
    const val TEMPERATURE = "$CLASS.TEMPERATURE"

    // Every adjustment delegate receives this key alongside its own, so a change to any adjustment
    // carries this shared key.
    const val PREVIEW_DIRTY = "$CLASS.PREVIEW_DIRTY"
    const val STATE_REVERTED = "$CLASS.STATE_REVERTED"
  }

  /**
   * Final, so subclasses cannot change the check; the result depends only on hasFeature for
   * ADJUSTMENTS.
   */
  final override fun isAllowedWithLicensed(): Boolean {
    return hasFeature(Feature.ADJUSTMENTS)
  }

  /**
   * Assigns through the delegates rather than to stored fields, so each reset takes the same
   * setter path as an edit; gamma returns to 1f and the other eleven return to 0f.
   */
  fun setDefaultValues() {
    gamma = DEFAULT_GAMMA
    blacks = DEFAULT_BLACKS
    whites = DEFAULT_WHITES
    shadow = DEFAULT_SHADOW

    clarity = DEFAULT_CLARITY
    exposure = DEFAULT_EXPOSURE
    contrast = DEFAULT_CONTRAST
    highlight = DEFAULT_HIGHLIGHT
    sharpness = DEFAULT_SHARPNESS
    saturation = DEFAULT_SATURATION

    brightness = DEFAULT_BRIGHTNESS
    temperature = DEFAULT_TEMPERATURE
  }
}

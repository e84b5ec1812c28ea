/*
 * Names the twelve adjustment tools, in the same order as the adjustment options that follow
 * reset.
 */
package ly.img.android.sdk.config

/**
 * An adjustment tool.
 */
enum class AdjustmentTool {
    BRIGHTNESS,
    BLACKS,
    WHITES,
    SHADOWS,
    HIGHLIGHTS,
    EXPOSURE,
    TEMPERATURE,
    SATURATION,
    CONTRAST,
    GAMMA,
    CLARITY,
    SHARPNESS
}

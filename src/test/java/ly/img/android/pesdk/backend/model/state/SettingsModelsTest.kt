/*
 * Exercises settings models held by a SettingsList: setters and the events they fire, parcel round
 * trips, resetting to defaults, one model instance per class, and the asset registry of the list's
 * config. The top-level parcelRoundTrip helper is also used by tests in other packages.
 */
package ly.img.android.pesdk.backend.model.state

import android.os.Parcel
import android.os.Parcelable
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.filter.FilterAsset
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Writes [value] to a parcel and reads it back through [creator]. */
fun <T : Parcelable> parcelRoundTrip(value: T, creator: Parcelable.Creator<T>): T {
    val parcel = Parcel.obtain()
    try {
        value.writeToParcel(parcel, 0)
        // Writing leaves the data position at the end, so it goes back to 0 before the creator
        // reads; without this the read would start past the written data.
        parcel.setDataPosition(0)
        return creator.createFromParcel(parcel)
    } finally {
        // Recycling in finally returns the parcel to the pool even when createFromParcel throws.
        parcel.recycle()
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingsModelsTest {

    private val settingsList = SettingsList(IMGLYProduct.PESDK)
    /**
     * The listener is added as the list is built, and JUnit makes a new test instance for each
     * test, so every test starts with an empty record of event names in firing order.
     */
    private val events = ArrayList<String>().also { list -> settingsList.addEventListener { list.add(it) } }

    @Test
    fun colorAdjustmentsStoreFireResetParcelAndStayLicensed() {
        val settings = settingsList.getSettingsModel(ColorAdjustmentSettings::class.java)
        assertEquals(1f, settings.gamma)
        assertEquals(0f, settings.temperature)

        settings.contrast = 0.5f
        settings.gamma = 2f
        assertEquals(0.5f, settings.contrast)
        // Each setter fires its own event followed by PREVIEW_DIRTY, so two sets give four events.
        assertEquals(
            listOf(ColorAdjustmentSettings.Event.CONTRAST, ColorAdjustmentSettings.Event.PREVIEW_DIRTY,
                ColorAdjustmentSettings.Event.GAMMA, ColorAdjustmentSettings.Event.PREVIEW_DIRTY),
            events)

        val restored = parcelRoundTrip(settings, ColorAdjustmentSettings.CREATOR)
        assertEquals(0.5f, restored.contrast)
        assertEquals(2f, restored.gamma)
        // Brightness was never set, so it comes back as its default 0.
        assertEquals(0f, restored.brightness)

        settings.setDefaultValues()
        assertEquals(1f, settings.gamma)
        assertEquals(0f, settings.contrast)

        // No licence grants ADJUSTMENTS.
        assertFalse(settings.isAllowedWithLicensed())
    }

    @Test
    fun cropMaskRadiusFiresOnlyItsEventAndSurvivesParcel() {
        val settings = settingsList.getSettingsModel(CropMaskSettings::class.java)
        assertEquals(0, settings.radius)
        settings.radius = 12
        // Unlike the colour adjustments, setting the radius fires no PREVIEW_DIRTY.
        assertEquals(listOf(CropMaskSettings.Event.RADIUS), events)
        assertEquals(12, parcelRoundTrip(settings, CropMaskSettings.CREATOR).radius)
    }

    @Test
    fun settingsListMakesEachModelOnceAndKeepsAssetsById() {
        assertSame(
            settingsList.getSettingsModel(CropMaskSettings::class.java),
            settingsList.getSettingsModel(CropMaskSettings::class.java))
        assertEquals(IMGLYProduct.PESDK, settingsList.product)

        val lut = LutColorFilterAsset("lut", ImageSource.create(1), 8, 8)
        settingsList.config.addAsset(true, lut)
        assertSame(lut, settingsList.getConfig().getAssetById("lut"))
        // A second add with false and the same id leaves the first asset in place.
        settingsList.config.addAsset(false, LutColorFilterAsset("lut", ImageSource.create(2), 8, 8))
        assertSame(lut, settingsList.config.getAssetById("lut"))
        settingsList.config.addAsset(true, FilterAsset.NONE_FILER)
        assertSame(FilterAsset.NONE_FILER, settingsList.config.getAssetById(FilterAsset.NONE_FILER.id))
        assertNull(settingsList.config.getAssetById("unknown"))
    }
}

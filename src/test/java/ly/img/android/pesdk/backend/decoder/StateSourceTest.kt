package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import android.os.Parcel
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.sdk.config.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateSourceTest {

    private fun parcelled(source: StateSource): StateSource {
        val parcel = Parcel.obtain()
        source.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return StateSource.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun parcelRoundTripKeepsUriAndState() {
        val app = RuntimeEnvironment.getApplication()
        val fromResource = parcelled(StateSource(DrawableState.PRESSED, app.resources, R.drawable.imgly_icon_undo))
        assertEquals(Uri.parse("android.resource://${app.packageName}/drawable/imgly_icon_undo"), fromResource.uri)
        assertEquals(DrawableState.PRESSED, fromResource.drawableState)

        val uri = Uri.parse("file:///sdcard/icon.png")
        val fromUri = parcelled(StateSource(DrawableState.DISABLED, uri))
        assertEquals(uri, fromUri.uri)
        assertEquals(DrawableState.DISABLED, fromUri.drawableState)
    }
}

/*
 * Checks that a StateSource keeps its Uri and drawable state after a write to a parcel and a read
 * back through its CREATOR, once when built from an app resource and once from a Uri, using the
 * shared parcelRoundTrip helper.
 */
package ly.img.android.pesdk.backend.decoder

import android.net.Uri
import ly.img.android.pesdk.backend.model.constant.DrawableState
import ly.img.android.pesdk.backend.model.state.parcelRoundTrip
import ly.img.android.sdk.config.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StateSourceTest {

    @Test
    fun parcelRoundTripKeepsUriAndState() {
        val app = RuntimeEnvironment.getApplication()
        // The resource id comes back as an android.resource Uri made of the package name, the type
        // drawable and the entry name imgly_icon_undo.
        val fromResource = parcelRoundTrip(StateSource(DrawableState.PRESSED, app.resources, R.drawable.imgly_icon_undo), StateSource.CREATOR)
        assertEquals(Uri.parse("android.resource://${app.packageName}/drawable/imgly_icon_undo"), fromResource.uri)
        assertEquals(DrawableState.PRESSED, fromResource.drawableState)

        val uri = Uri.parse("file:///sdcard/icon.png")
        val fromUri = parcelRoundTrip(StateSource(DrawableState.DISABLED, uri), StateSource.CREATOR)
        assertEquals(uri, fromUri.uri)
        assertEquals(DrawableState.DISABLED, fromUri.drawableState)
    }
}

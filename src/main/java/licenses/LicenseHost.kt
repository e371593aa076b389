/*
 * The default handler passes the tapped item's url to loadUrlInBrowser; implementers may override
 * it.
 */
package licenses

import android.content.Context
import com.bumptech.glide.e

/** The screen that shows the licence list; a tapped licence opens in the browser. */
interface LicenseHost {
    fun onLicenseSelected(context: Context, item: LicenseItem) {
        e.d.loadUrlInBrowser(context, item.url)
    }
}

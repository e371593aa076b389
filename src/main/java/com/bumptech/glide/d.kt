/*
 * Both helpers are static and keep no state. The colour helper returns a resource id for callers
 * to resolve, and the mail helper logs instead of throwing when no app can send.
 */
package com.bumptech.glide

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.annotation.ColorRes
import au.gov.pelvedex.velrenix.network.trafficdata.Item
import com.livetrafficnsw.R

/** Item colours and the email link. */
object d {
    /** The colour of an item's lines and areas on the map: grey when closed, red when major. */
    @JvmStatic
    @ColorRes
    fun b(item: Item): Int = when {
        // The first matching branch wins, so a closed major item is grey, not red.
        item.closed -> R.color.secondary_text
        item.isMajor -> R.color.error_text
        else -> R.color.warning_text
    }

    /** Opens the mail app to write to the address. */
    @JvmStatic
    fun d(context: Context, email: String) {
        // SENDTO with a mailto URI limits the choice to apps that send mail.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))
        try {
            context.startActivity(intent)
        } catch (ex: ActivityNotFoundException) {
            // e.b is the AppCallbacks set up as the log service; the failure is only logged and
            // nothing is shown to the user.
            e.b.logError("EmailLink", ex)
        }
    }
}

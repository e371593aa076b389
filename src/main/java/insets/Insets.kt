package insets

import android.view.View
import app.ui.InsetsHelper

/** Keeps this view's content clear of the system bars (see InsetsHelper.applyInsetMargins). */
fun View.applyInsetMargins() = InsetsHelper.applyInsetMargins(this)

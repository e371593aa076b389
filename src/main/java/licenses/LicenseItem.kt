package licenses

import androidx.annotation.StringRes

/** One library of the open-source list: its name and the address of its licence. */
data class LicenseItem(@StringRes val name: Int, val url: String)

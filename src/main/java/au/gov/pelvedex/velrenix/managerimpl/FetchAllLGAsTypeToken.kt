/*
 * Carries the full List<LGAItem> type to Gson despite generic erasure.
 */
package au.gov.pelvedex.velrenix.managerimpl

import au.gov.pelvedex.velrenix.network.lgadata.LGAItem
import com.google.gson.reflect.TypeToken

class FetchAllLGAsTypeToken : TypeToken<List<LGAItem>>()

/*
 * Maps a status response to a container of AppStatus; the override only delegates to the base
 * mapper and returns its container unchanged.
 */
package au.gov.pelvedex.velrenix.network.maintenance

import androidx.annotation.Keep
import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.model.ViewModelContainer

@Keep
class AppStatusMapper : ViewModelMapper(AppStatus::class.java) {

    override fun map(response: String): ViewModelContainer {
        val container = super.map(response)
        return container
    }
}

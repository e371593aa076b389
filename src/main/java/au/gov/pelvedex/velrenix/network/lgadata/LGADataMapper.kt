/*
 * Parses a response string through the base mapper set up for LGAFeed. The map override adds no
 * step and returns that container unchanged.
 */
package au.gov.pelvedex.velrenix.network.lgadata

import au.com.pelrilix.laframework.mapper.ViewModelMapper
import au.com.pelrilix.laframework.model.ViewModelContainer

class LGADataMapper : ViewModelMapper(
    LGAFeed::class.java
) {
    override fun map(response: String?): ViewModelContainer {
        val container = super.map(response)
        return container
    }
}

/*
 * Returns the name of a place's first address component whose type matches the given type's name,
 * ignoring case; gives an empty string when there is no match or no components.
 */
package app.ui

import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place

object PlaceAddressHelper {

    @JvmStatic
    fun findAddressComponentName(place: Place, componentType: Place.Type): String {
        return place.addressComponents?.asList()?.find { component: AddressComponent ->
            (component.types.any { type -> type.equals(componentType.name, true) })
        }?.name ?: ""
    }
}

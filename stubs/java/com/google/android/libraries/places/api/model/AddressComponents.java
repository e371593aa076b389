// Stand-in for com.google.android.libraries.places.api.model.AddressComponents (Places SDK, which
// talks to Google's servers and is replaced here by a client that searches a small places file).
package com.google.android.libraries.places.api.model;

import java.util.Collections;
import java.util.List;

public final class AddressComponents {

    private final List<AddressComponent> components;

    private AddressComponents(List<AddressComponent> components) {
        this.components = components;
    }

    public static AddressComponents newInstance(List<AddressComponent> components) {
        return new AddressComponents(Collections.unmodifiableList(components));
    }

    public List<AddressComponent> asList() {
        return components;
    }
}

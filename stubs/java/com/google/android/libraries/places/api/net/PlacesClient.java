// Stand-in for com.google.android.libraries.places.api.net.PlacesClient (Places SDK). The real client
// talks to Google's servers; this one searches a small places file, /stub-places.json on the class
// path (a JSON array of {id, name, address, street, suburb, postcode, lat, lng}), and answers with
// real, already completed Tasks (play-services-tasks).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The real PlacesClient is an interface obtained from Places.createClient; this one is a concrete
 * class that any code can build with its public constructor.
 */
public class PlacesClient {

    /** The Places status code for an unknown place id. */
    private static final int NOT_FOUND = 9011;

    private JSONArray places;

    public PlacesClient() {
    }

    /** Places whose name or address contains the query, ignoring case; none for a blank query. */
    public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(FindAutocompletePredictionsRequest request) {
        String query = request.getQuery() == null ? "" : request.getQuery().trim();
        List<AutocompletePrediction> predictions = new ArrayList<>();
        try {
            JSONArray all = places();
            String needle = query.toLowerCase(Locale.ROOT);
            // A blank query gives an empty list without looking at any entry, but the places file
            // is still loaded first, so a missing or bad file fails the task even then.
            for (int i = 0; !needle.isEmpty() && i < all.length(); i++) {
                JSONObject place = all.getJSONObject(i);
                String name = place.getString("name");
                String address = place.getString("address");
                if (name.toLowerCase(Locale.ROOT).contains(needle)
                        || address.toLowerCase(Locale.ROOT).contains(needle)) {
                    predictions.add(new AutocompletePrediction(place.getString("id"), name, address, query));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        return Tasks.forResult(FindAutocompletePredictionsResponse.newInstance(predictions));
    }

    /** The place with the request's id, holding only the fields asked for. */
    public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
        try {
            JSONArray all = places();
            for (int i = 0; i < all.length(); i++) {
                JSONObject place = all.getJSONObject(i);
                if (place.getString("id").equals(request.getPlaceId())) {
                    return Tasks.forResult(FetchPlaceResponse.newInstance(toPlace(place, request.getPlaceFields())));
                }
            }
        } catch (IOException | JSONException e) {
            return Tasks.forException(e);
        }
        return Tasks.forException(new ApiException(new Status(NOT_FOUND, "NOT_FOUND")));
    }

    private static Place toPlace(JSONObject place, List<Place.Field> fields) throws JSONException {
        // State and country are fixed to New South Wales and Australia for every entry, where the
        // real client returns each place's own components.
        AddressComponents components = AddressComponents.newInstance(Arrays.asList(
                new AddressComponent(place.getString("street"), place.getString("street"), Arrays.asList("route")),
                new AddressComponent(place.getString("suburb"), place.getString("suburb"), Arrays.asList("locality", "political")),
                new AddressComponent("New South Wales", "NSW", Arrays.asList("administrative_area_level_1", "political")),
                new AddressComponent("Australia", "AU", Arrays.asList("country", "political")),
                new AddressComponent(place.getString("postcode"), place.getString("postcode"), Arrays.asList("postal_code"))));
        // Only ID, NAME, ADDRESS, LAT_LNG and ADDRESS_COMPONENTS are ever filled here; any other
        // requested field stays null.
        return new Place(
                fields.contains(Place.Field.ID) ? place.getString("id") : null,
                fields.contains(Place.Field.NAME) ? place.getString("name") : null,
                fields.contains(Place.Field.ADDRESS) ? place.getString("address") : null,
                fields.contains(Place.Field.LAT_LNG) ? new LatLng(place.getDouble("lat"), place.getDouble("lng")) : null,
                fields.contains(Place.Field.ADDRESS_COMPONENTS) ? components : null);
    }

    private synchronized JSONArray places() throws IOException, JSONException {
        if (places == null) {
            try (InputStream in = getClass().getResourceAsStream("/stub-places.json")) {
                if (in == null) {
                    throw new IOException("stub-places.json is not on the class path");
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                places = new JSONArray(new String(out.toByteArray(), StandardCharsets.UTF_8));
            }
        }
        return places;
    }
}

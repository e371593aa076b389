// Stand-in for the Maps SDK class of the same name (play-services-maps), in the way of the others
// in this package: android-maps-utils' MarkerManager names it in a method signature, so the class
// must exist for MarkerManager to load; nothing in the app creates one.
package com.google.android.gms.maps.model;

/**
 * Adds nothing to MarkerOptions, unlike the real class.
 */
public class AdvancedMarkerOptions extends MarkerOptions {
}

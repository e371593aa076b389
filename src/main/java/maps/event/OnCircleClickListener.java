/*
 * Declares one callback that receives the clicked Circle model object.
 */
package maps.event;

import com.google.android.gms.maps.model.Circle;

public interface OnCircleClickListener {

    void onCircleClick(Circle circle);
}

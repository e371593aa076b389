package maps.event;

import model.RemoteServiceHolder;

/**
 * Receives the clicked circle wrapped in its holder.
 */
public interface OnCircleClickListener {

    void onCircleClick(RemoteServiceHolder circle);
}

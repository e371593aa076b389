/*
 * Lists camera search results in a RecyclerView; every entry of resultList is a CameraListItem
 * whose viewType selects the layout. onBindViewHolder picks one of three branches by testing the
 * entry's class: search result, recent search header, or plain camera item. Each entry's class
 * must therefore agree with the holder that onCreateViewHolder made for its viewType. Result and
 * header clicks go to syteVelView, and camera items are bound against searchCamerasView.
 */
package app.sytevel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.camera.CameraClickListener
import app.camera.CameraDisplayUtils
import app.camera.CameraItemViewHolder
import app.text.isBlankText
import app.viewmodel.CameraHeaderItem
import app.viewmodel.CameraListItem
import app.viewmodel.SearchResultItemViewModel
import au.gov.pelvedex.velrenix.camera.search.SearchCamerasView
import au.gov.pelvedex.velrenix.databinding.CellSearchCameraRecentSearchHeaderBinding
import au.gov.pelvedex.velrenix.databinding.CellSearchCameraResultBinding
import au.gov.pelvedex.velrenix.databinding.ViewItemCameraHomeBinding
import com.livetrafficnsw.R

class SearchCamerasAdapter(
    val searchText: String,
    val resultList: List<Any>,
    val searchCamerasView: SearchCamerasView,
    val syteVelView: SearchCamerasView
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return resultList.count()
    }

    /**
     * Every entry must be a CameraListItem; any other entry fails this cast.
     */
    override fun getItemViewType(index: Int): Int {
        return (resultList[index] as CameraListItem).viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches test the entry's class, not its view type, so a SearchResultItemViewModel must
        // report viewType 5 for its holder to be a CameraResultViewHolder.
        if (resultList[position] is SearchResultItemViewModel) {
            val vh = holder as CameraResultViewHolder
            val model = resultList[position] as SearchResultItemViewModel
            val searchText = this.searchText
            val currentLocation = model.userLocation
            val subtitle = CameraDisplayUtils.cameraSubtitle(model.item)
            // Combines subtitle and distance: both present gives "<subtitle> · <distance>", only
            // one gives that one alone, and neither gives "". Distance appears only when the model
            // has a user location.
            val location =
                if (!subtitle.isBlankText())
                    if (currentLocation != null) "$subtitle · ${model.getDistanceText()}"
                    else subtitle
                else
                    if (currentLocation != null) model.getDistanceText()
                    else ""
            vh.binding.apply {
                iconImageView.setImageResource(model.iconRes)
                descriptionTextView.text = CameraDisplayUtils.cameraTitle(model.item)
                suburbTextView.text = location
                // The line is removed from layout when the combined text is empty, so no blank row
                // is left.
                suburbTextView.visibility = if (location.length > 0) View.VISIBLE else View.GONE
                root.setOnClickListener(
                    CameraClickListener(
                        vh,
                        model,
                        searchText,
                        syteVelView,
                        1
                    )
                )
            }
        } else if (resultList[position] is CameraHeaderItem) {
            val vh = holder as RecentSearchHeaderViewHolder
            val model = resultList[position] as CameraHeaderItem
            val title = model.title
            val showClear = model.showClear
            vh.binding.apply {
                recentCamerasHeaderTextView.setText(title)
                if (showClear) cellClearTextView.visibility = View.VISIBLE
                else cellClearTextView.visibility = View.GONE
                // Clears recent cameras first and only then refreshes, so the refreshed results no
                // longer include them.
                cellClearTextView.setOnClickListener {
                    syteVelView.clearRecentCameras()
                    syteVelView.refreshResults()
                }
            }
        } else {
            // Any entry that is neither a result nor a header is bound as a plain camera item, so
            // its viewType must be neither 2 nor 5.
            val vh = holder as CameraItemViewHolder
            val model = resultList[position] as CameraListItem
            vh.bind(model, null, null, searchCamerasView, 0, "search_camera_modal")
        }
    }

    // View type 2 is the recent search header, 5 a search result, anything else a camera item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 2) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_search_camera_recent_search_header, parent, false)
            RecentSearchHeaderViewHolder(CellSearchCameraRecentSearchHeaderBinding.bind(view))
        } else if (viewType == 5) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.cell_search_camera_result, parent, false)
            CameraResultViewHolder(CellSearchCameraResultBinding.bind(view))
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.view_item_camera_home, parent, false)
            CameraItemViewHolder(ViewItemCameraHomeBinding.bind(view))
        }
    }

}

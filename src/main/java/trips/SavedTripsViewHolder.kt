/*
 * A RecyclerView holder that keeps a generic binding, plus a shared routine that fills an
 * eight-place icon grid with an overflow counter.
 */
package trips

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import au.gov.pelvedex.velrenix.databinding.ViewSavedIconGridBinding

/** A row of the saved trips list; binding is the row's own binding, picked by view type. */
class SavedTripsViewHolder(val binding: ViewBinding) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        /**
         * Shows the incident icons in the grid's 8 places. With more than 8 icons the first 7 are
         * shown and the counter gives the number left out, e.g. "+5".
         */
        fun bindIconGrid(icons: List<Int>, grid: ViewSavedIconGridBinding) {
            val places = listOf(
                grid.imageViewIcon1, grid.imageViewIcon2, grid.imageViewIcon3, grid.imageViewIcon4,
                grid.imageViewIcon5, grid.imageViewIcon6, grid.imageViewIcon7, grid.imageViewIcon8
            )
            // The last place is reserved for the counter only on overflow: 8 icons fill all 8
            // places, 9 icons show 7 plus "+2", and 0 icons show none.
            val shown = if (icons.size > places.size) places.size - 1 else icons.size
            places.forEachIndexed { index, imageView ->
                if (index < shown) {
                    imageView.setImageResource(icons[index])
                    imageView.visibility = View.VISIBLE
                } else {
                    // Unused places are set to GONE rather than INVISIBLE, so they take no layout
                    // space.
                    imageView.visibility = View.GONE
                }
            }
            // Visibility is set in both branches because rows are recycled and may still carry the
            // previous row's counter state.
            if (icons.size > shown) {
                grid.counterTextView.text = "+${icons.size - shown}"
                grid.counterTextView.visibility = View.VISIBLE
            } else {
                grid.counterTextView.visibility = View.GONE
            }
        }
    }
}

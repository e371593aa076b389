/*
 * Binds the council list layout: a RelativeLayout with two header texts and lgaRecyclerView.
 * inflate builds it without a parent. bind checks four children and keeps three of them. The first
 * absent child raises a NullPointerException carrying its resource name.
 */
package au.gov.pelvedex.velrenix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textview.MaterialTextView;
import com.livetrafficnsw.R;

@SuppressWarnings("all")
public final class ViewCouncilBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * This view is looked up under the ID all_councils, not under its field name. Renaming that ID
   * in the layout means changing the lookup in bind as well.
   */
  @NonNull
  public final MaterialTextView allCouncilsTextView;

  /**
   * The binding holds only the RecyclerView. Nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView lgaRecyclerView;

  @NonNull
  public final MaterialTextView participatingCouncilsTextView;

  public ViewCouncilBinding(@NonNull RelativeLayout rootView,
      @NonNull MaterialTextView allCouncilsTextView, @NonNull RecyclerView lgaRecyclerView,
      @NonNull MaterialTextView participatingCouncilsTextView) {
    this.rootView = rootView;
    this.allCouncilsTextView = allCouncilsTextView;
    this.lgaRecyclerView = lgaRecyclerView;
    this.participatingCouncilsTextView = participatingCouncilsTextView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCouncilBinding inflate(@NonNull LayoutInflater inflater) {
    return bind(inflater.inflate(R.layout.view_council, null, false));
  }

  @NonNull
  public static ViewCouncilBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.all_councils;
      MaterialTextView allCouncilsTextView = ViewBindings.findChildViewById(rootView, id);
      if (allCouncilsTextView == null) {
        break missingId;
      }

      id = R.id.lgaRecyclerView;
      RecyclerView lgaRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (lgaRecyclerView == null) {
        break missingId;
      }

      id = R.id.participating_councils;
      MaterialTextView participatingCouncilsTextView = ViewBindings.findChildViewById(rootView, id);
      if (participatingCouncilsTextView == null) {
        break missingId;
      }

      // sortLayout gets no field but must still exist; a layout without it makes bind throw,
      // naming sortLayout.
      id = R.id.sortLayout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      return new ViewCouncilBinding((RelativeLayout) rootView, allCouncilsTextView, lgaRecyclerView,
          participatingCouncilsTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

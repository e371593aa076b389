/*
 * Debounces typing in the places search field. Each text change removes the search queued by the
 * previous change and queues a new SearchRunnable on the view's handler 500 ms later, so a search
 * runs only after input pauses. It also shows the field's clear button while the text is
 * non-empty. The mode given at construction selects the switch branch in onTextChanged, and the
 * before and after callbacks do no work.
 */
package app.placesearch;

import android.text.Editable;
import android.text.TextWatcher;

import au.gov.pelvedex.velrenix.databinding.ViewSearchPlacesBinding;
import au.gov.pelvedex.velrenix.searchplaces.SearchPlacesView;
import runnables.SearchRunnable;

/**
 * {@link TextWatcher} that performs a debounce on the user's input in the places search text field.
 */
public final class SearchTextWatcher implements TextWatcher {
    public final int mode;
    public final ViewSearchPlacesBinding binding;
    public final SearchPlacesView view;
    /**
     * Holds the last runnable posted, so the next change can remove it from the handler. It is
     * null before the first change.
     */
    private Runnable pendingSearch;

    public SearchTextWatcher(SearchPlacesView view, ViewSearchPlacesBinding binding, int mode) {
        this.mode = mode;
        this.view = view;
        this.binding = binding;
    }

    private void onBeforeTextReset(CharSequence s, int start, int count, int after) {
    }

    private void onAfterTextReset(Editable editable) {
    }

    private void onBeforeTextEdit(CharSequence s, int start, int count, int after) {
    }

    private void onAfterTextEdit(Editable editable) {
    }

    private void onBeforeTextUpdate(CharSequence s, int start, int count, int after) {
    }

    private void onAfterTextUpdate(Editable editable) {
    }

    @Override public void afterTextChanged(Editable s) {
        int flag = mode;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        int flag = mode;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int flag = mode;
        switch(flag){
            case 1:
                // Clears the earlier pending search on the view's handler, so only the newest
                // text is searched.
                view.getHandler().removeCallbacks(pendingSearch);
                // Example: typing "a" and then "ab" 200 ms apart posts a search for "a", removes
                // it on the second keystroke, and posts one for "ab" that runs 500 ms later.
                pendingSearch = new SearchRunnable(view, s, 13, false);
                view.getHandler().postDelayed(pendingSearch, 500L);
                // Deleting the last character gives length 0, which hides the clear button.
                binding.searchPlacesEditText.setClearButtonVisible(String.valueOf(s).length() > 0);
                return;
            case 0:
                view.getHandler().removeCallbacks(pendingSearch);
                pendingSearch = new SearchRunnable(view, s, 13, false);
                view.getHandler().postDelayed(pendingSearch, 500L);
                binding.searchPlacesEditText.setClearButtonVisible(String.valueOf(s).length() > 0);
                return;
            default:
                view.getHandler().removeCallbacks(pendingSearch);
                pendingSearch = new SearchRunnable(view, s, 13, false);
                view.getHandler().postDelayed(pendingSearch, 500L);
                binding.searchPlacesEditText.setClearButtonVisible(String.valueOf(s).length() > 0);
        }
    }
}

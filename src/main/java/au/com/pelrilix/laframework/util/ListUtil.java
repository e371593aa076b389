package au.com.pelrilix.laframework.util;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.util.List;

/**
 * Utility class for working with lists
 */
public class ListUtil {
    private static final String TAG = "ListUtil";

    /**
     * Merges newList into the front of listToClear in place. Passing the same list for both leaves
     * it untouched; an empty newList clears listToClear.
     */
    public static void refreshList(List<BaseViewModel> listToClear, List<? extends BaseViewModel> newList) {
        DebugUtil.BELogD(TAG, "refreshTopData, length = " + newList.size());
        if (!(newList == listToClear)) {
            if (!newList.isEmpty()) {
                // drop the existing entries up to the one matching the last new item,
                // then put the new items in front
                BaseViewModel newest = newList.get(newList.size() - 1);

                // The last new item is the overlap marker: items up to and including its match are
                // replaced by newList.
                int newId = newest.getUniqueId();
                int overlapIndex = -1;

                for (int i = 0; i < listToClear.size(); i++) {
                    if (listToClear.get(i).getUniqueId() == newId) {
                        overlapIndex = i;
                        break;
                    }
                }

                // With no match, the old contents are discarded entirely and listToClear ends up
                // equal to newList.
                if (overlapIndex == -1) {
                    // no overlap
                    listToClear.clear();
                    DebugUtil.BELogD(TAG, "all events removed");
                } else {
                    int removals = 0;
                    // remove from 0 to overlap index
                    for (int i = 0; i <= overlapIndex; i++) {
                        listToClear.remove(0);
                        removals++;
                    }
                    DebugUtil.BELogD(TAG, "" + removals + " events removed");
                }

                // Inserting at index 0 keeps the remaining older items after the new ones.
                listToClear.addAll(0, newList);

            } else {
                listToClear.clear();
            }
        }
    }
}

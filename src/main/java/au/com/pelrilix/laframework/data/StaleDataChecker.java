package au.com.pelrilix.laframework.data;

import au.com.pelrilix.laframework.model.BaseViewModelContainer;

/**
 * Whether a data is valid or not is under the control of StaleDataChecker
 */
public interface StaleDataChecker {

    /**
     * @param container the data structure that contains the data
     * @return whether the data can still be regarded as valid
     */
    boolean dataStillValid(BaseViewModelContainer container);

}

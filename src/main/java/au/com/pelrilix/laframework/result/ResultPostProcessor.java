package au.com.pelrilix.laframework.result;

import au.com.pelrilix.laframework.model.BaseViewModel;

import java.util.List;

/**
 * Process results after the view models have been constructed.
 */
public interface ResultPostProcessor <T extends BaseViewModel> {

    /**
     * Called with the view models after they are built.
     */
    public void process(List<T> viewModels);
}

package au.com.pelrilix.laframework.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A container class that wraps all the ViewModel received from a RESTful call and converted by
 * mapper.
 */
public class ViewModelContainer extends BaseViewModelContainer {
    /**
     * Holds a single entry, the same list given to the constructor.
     */
    private List<List<? extends BaseViewModel>> mAllViewModels = new ArrayList<List<? extends BaseViewModel>>();
    private List<? extends BaseViewModel> mViewModels;

    public ViewModelContainer(List<? extends BaseViewModel> viewModels) {
        mAllViewModels.add(viewModels);
        mViewModels = viewModels;
    }

    @Override
    public List<List<? extends BaseViewModel>> getAllViewModels() {
        return mAllViewModels;
    }

    public List<? extends BaseViewModel> getViewModels(){
        return mViewModels;
    }

    /**
     * Replaces only mViewModels; the list inside mAllViewModels stays the original one.
     */
    public void setViewModels(List<BaseViewModel> viewModels){
        mViewModels = viewModels;
    }
}

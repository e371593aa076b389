/*
 * Parses a response body as one JSON object of the given view model class and wraps it in a
 * container holding a one-element list.
 */
package au.com.pelrilix.laframework.mapper;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.model.ViewModelContainer;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * It deserializes a single object in JSON to a single BaseViewModel and returns a list of one
 * object. Returns null if JSON is not valid.
 */
public class ViewModelMapper extends BaseMapper {

    private static final String TAG = ViewModelMapper.class.getSimpleName();
    private final Class<? extends BaseViewModel> viewModelClass;

    public ViewModelMapper(Class<? extends BaseViewModel> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    public Class<? extends BaseViewModel> getViewModelClass() {
        return viewModelClass;
    }

    /**
     * Narrows the return type to ViewModelContainer, so callers need no cast.
     */
    @Override
    public ViewModelContainer map(String responseBodyString) {
        if (responseBodyString != null) {
            try {
                List<BaseViewModel> viewModels = new ArrayList<BaseViewModel>();
                BaseViewModel viewModel =
                        mMapper.mapFromJson(responseBodyString, viewModelClass);
                // A null parse result or one failing isValid leads to the logged error and a null
                // return.
                if (viewModel != null && viewModel.isValid()) {
                    viewModels.add(viewModel);
                    return new ViewModelContainer(viewModels);
                } else {
                    DebugUtil.BELogE(TAG, "JSON is invalid. Trying to deserialize "
                            + viewModelClass.getSimpleName());
                }
            } catch (Exception e) {
                DebugUtil.BELogE(TAG, e);
            }
        }
        return null;
    }
}

package au.com.pelrilix.laframework.mapper;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.model.ViewModelContainer;
import au.com.pelrilix.laframework.util.system.DebugUtil;

import java.util.List;

/**
 * Use this class when it is an array without wrapping entity.
 * <p/>
 * It deserializes the array of object in JSON to array of given ViewModel. Returns null if JSON is
 * not valid.
 */
public class ViewModelListMapper extends BaseMapper {

    private static final String TAG = ViewModelListMapper.class.getSimpleName();

    private final Class<? extends BaseViewModel> viewModelClass;

    public ViewModelListMapper(Class<? extends BaseViewModel> viewModelClass) {
        this.viewModelClass = viewModelClass;
    }

    @Override
    public BaseViewModelContainer map(String responseBodyString) {
        // A null body, a parse failure or any invalid element all end in null rather than a
        // partial list.
        if (responseBodyString != null) {
            try {
                List<? extends BaseViewModel> viewModels =
                        mMapper.mapListFromJson(responseBodyString, viewModelClass);
                if (isValidList(viewModels)) {
                    return new ViewModelContainer(viewModels);
                } else {
                    DebugUtil.BELogE(TAG, "JSON is invalid. Trying to deserialize "
                            + viewModelClass.getSimpleName() + " list");
                }
            } catch (Exception e) {
                DebugUtil.BELogE(TAG, e);
            }
        }
        return null;
    }
}

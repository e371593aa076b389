/*
 * Base for turning a response body into a view model container; subclasses implement map and can
 * use the shared Jackson mapper and isValidList.
 */
package au.com.pelrilix.laframework.mapper;

import au.com.pelrilix.laframework.model.BaseViewModel;
import au.com.pelrilix.laframework.model.BaseViewModelContainer;
import au.com.pelrilix.laframework.util.json.JacksonResponseMapper;

import java.util.List;

public abstract class BaseMapper {
    protected static final JacksonResponseMapper mMapper = JacksonResponseMapper.getInstance();

    public abstract BaseViewModelContainer map(String responseBodyString);

    /**
     * A null list is invalid and an empty list is valid; any element whose isValid is false makes
     * the whole list invalid.
     */
    public boolean isValidList(List<? extends BaseViewModel> list) {
        if (list != null) {
            for (BaseViewModel viewModel : list) {
                if (!viewModel.isValid()) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }
}

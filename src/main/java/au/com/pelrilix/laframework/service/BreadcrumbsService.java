/*
 * Declares breadcrumb reporting for activities, fragments, named screens or bare data, plus custom
 * key-value variables. Each overload's behaviour rests with the class that implements it.
 */
package au.com.pelrilix.laframework.service;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

public interface BreadcrumbsService {

    void customVar(String key, Object value);

    void breadcrumb(Activity activity);

    void breadcrumb(Activity activity, @Nullable Object providedData);

    void breadcrumb(Fragment fragment);

    void breadcrumb(Fragment fragment, @Nullable Object providedData);

    void breadcrumb(String fullScreenName, @Nullable Object providedData);

    void breadcrumbData(@Nullable Object providedData);

    void breadcrumbs(String... breadcrumbs);
}

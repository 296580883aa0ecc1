package unnamed;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * The isohyet screen's state: the image loads once, and again past the caches after each refresh
 * (the value tells whether to skip the caches).
 */
public final class IsohyetViewModel extends ViewModel {
    public final MutableLiveData<Boolean> reload = new MutableLiveData<>(Boolean.FALSE);

    public final void refresh() {
        reload.setValue(Boolean.TRUE);
    }
}

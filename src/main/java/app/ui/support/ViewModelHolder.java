/*
 * Holds one MutableLiveData that lives as long as this view model.
 */
package app.ui.support;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModelHolder extends ViewModel {
    public final MutableLiveData store;

    public ViewModelHolder() {
        super();
        this.store = new MutableLiveData();
    }
}

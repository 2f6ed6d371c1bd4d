/*
 * Holds the link list and its loading and error states as LiveData, and starts the load job as
 * soon as an instance is built. The job writes into these fields. Observers see loading become
 * true, then either the links or an error text, then loading false.
 */
package app.link.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder;

import app.init.InitializerDispatcher;
import app.messages.LinkRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * The privacy screen's links, loaded once when the view model is made, with loading and error
 * states.
 */
public final class LinkViewModel extends ViewModel {
    public static final ViewModelProvider.Factory Factory;

    static {
        InitializerViewModelFactoryBuilder builder = new InitializerViewModelFactoryBuilder();
        // The factory creates LinkViewModel through an InitializerDispatcher built with 25, and
        // calls it with the creation extras.
        builder.addInitializer(Reflection.getOrCreateKotlinClass(LinkViewModel.class), (Function1) new InitializerDispatcher(25));
        Factory = builder.build();
    }

    public final LinkRepository linkRepository;
    /**
     * Has no value until a load succeeds; errorState likewise stays empty unless a load fails.
     */
    public final MutableLiveData linkItems;
    public final MutableLiveData loadingState;
    public final MutableLiveData errorState;

    public LinkViewModel(LinkRepository linkRepository) {
        Intrinsics.checkNotNullParameter(linkRepository, "linkRepository");
        this.linkRepository = linkRepository;
        this.linkItems = new MutableLiveData();
        this.loadingState = new MutableLiveData(Boolean.FALSE);
        this.errorState = new MutableLiveData();
        // Launched in viewModelScope, so the load runs once per instance, lasts through a
        // configuration change that keeps the view model, and is cancelled when the view model is
        // cleared.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                new LoadLinksJob(this, null));
    }
}

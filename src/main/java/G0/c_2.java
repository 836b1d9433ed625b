package G0;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

/** The activityViewModels() delegate: a Lazy over a ViewModelLazy (class, store, factory, extras). */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class c_2 implements Lazy<ViewModel> {
    private final ViewModelLazy<ViewModel> lazy;

    public c_2(KClass viewModelClass, Function0 storeProducer, Function0 factoryProducer, Function0 extrasProducer) {
        this.lazy = new ViewModelLazy<>(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    @Override
    public ViewModel getValue() {
        return lazy.getValue();
    }

    @Override
    public boolean isInitialized() {
        return lazy.isInitialized();
    }
}

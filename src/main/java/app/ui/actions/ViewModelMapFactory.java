/*
 * ViewModelProvider.Factory backed by a map from view model class to provider. create first looks
 * for an exact key and otherwise takes the first registered class that is a subtype of the one
 * requested. It then calls that provider's get, so each creation is delegated to the injected
 * providers.
 */
package app.ui.actions;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Iterator;
import java.util.Map;

import javax.inject.Provider;

// Creates view models from a map of class to provider
public class ViewModelMapFactory implements ViewModelProvider.Factory {

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Provider<ViewModel> creator;
        // An exact key always wins over the subtype search below.
        Provider<ViewModel> directCreator = provider.get(cls);
        if (directCreator == null) {
            // Fall back to the first registered class that is a subtype of the requested one
            Iterator<Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>>> it = provider.entrySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    creator = null;
                    break;
                }
                Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> next = it.next();
                // Matches are found in map iteration order, so with several registered subtypes
                // the one returned depends on that order. For example, asking for ViewModel itself
                // with no exact key returns the first entry.
                if (cls.isAssignableFrom(next.getKey())) {
                    creator = next.getValue();
                    break;
                }
            }
        } else {
            creator = directCreator;
        }
        if (creator != null) {
            try {
                return (T) creator.get();
            } catch (Exception exception) {
                // Any exception from the provider is wrapped in a RuntimeException, so callers see
                // one unchecked type.
                throw new RuntimeException(exception);
            }
        } else {
            // Reached when there is no exact key and no registered subtype.
            throw new IllegalArgumentException("unknown model class " + cls);
        }
    }

    public ViewModelMapFactory(Map<Class<? extends ViewModel>, Provider<ViewModel>> provider) {
        this.provider = provider;
    }

    public final Map<Class<? extends ViewModel>, Provider<ViewModel>> provider;
}

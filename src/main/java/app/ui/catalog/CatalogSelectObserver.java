/*
 * Navigates the catalog fragment when a menu entry is selected, using the entry's iconIndex as the
 * destination id; any value that is not a MenuEntry fails the cast.
 */
package app.ui.catalog;

import com.mivano.garsatix.views.fragments.main.catalog.CatalogFragment;

import app.work.Consumer;
import app.ui.model.MenuEntry;

import lombok.RequiredArgsConstructor;

@RequiredArgsConstructor
public final class CatalogSelectObserver implements Consumer {

    public final CatalogFragment fragment;

    @Override
    public final void accept(Object value) {
        fragment.navigateToDestination(((MenuEntry) value).iconIndex);
    }
}

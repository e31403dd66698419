package app.garsatix.workers.tasks;

import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import java.util.concurrent.Callable;

/**
 * Вызываемая задача, которая ищет товары по названию.
 *
 * @param worker Воркер загрузки каталога.
 * @param name Проверяемое имя продукта.
 */
public final record CatalogLookupCall(GetCatalogByRnmWorker worker, String name) implements Callable {

    /**
     * CatalogImportTask casts the result to a list of products.
     */
    @Override
    public Object call() {
        return worker.productStore.searchByName(name);
    }
}

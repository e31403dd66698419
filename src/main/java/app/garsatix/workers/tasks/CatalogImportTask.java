/*
 * Imports the product entries of a catalog search response into the local product store, one entry
 * at a time. An entry is saved only if it has product and category names and its name is not
 * already stored or found by a name search. Its category and measure must resolve to records with
 * a positive number, creating them when absent, and its price and field lengths must pass. Store
 * lookups run synchronously through ExecutorHolder.callAndWait, and each rejected entry adds a
 * worker message. The returned string reports overall success or failure, and
 * KkmCatalogResponseHandler compares it to decide whether to close the catalog task.
 */
package app.garsatix.workers.tasks;

import android.util.Log;

import app.net.log.ExecutorHolder;
import app.db.entity.Item;
import app.db.entity.Measure;
import app.db.entity.Product;

import com.mivano.core.models.dtos.CatalogDto;
import com.mivano.core.models.dtos.base.SearchQueryResponse;
import com.mivano.core.models.enums.MeasureType;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Вызываемая задача, которая проверяет и сохраняет товары из результата поиска по каталогу.
 *
 * @param worker Воркер загрузки каталога.
 * @param response Ответ на запрос поиска по каталогу.
 */
public record CatalogImportTask(GetCatalogByRnmWorker worker, SearchQueryResponse response) implements Callable {

    @Override
    public Object call() {
        SearchQueryResponse catalog = response;
        List<CatalogDto> items = catalog.getItems();
        String message;
        try {
            // Both tax groups are looked up once, before the loop, and the same two values are
            // attached to every saved product.
            var vatTax = worker.findTaxGroup("DEFAULT_VAT_TAX");
            var sTTax = worker.findTaxGroup("DEFAULT_ST_TAX");

            Log.d("ParseExcelDocumentWith", "validateAndSaveCatalog: " + items.size());

            for (var item : items) {
                Log.d("ParseExcelDocumentWith", "validateAndSaveCatalog: " + item.getProductName());

                // Entries missing either name are skipped silently, without a worker message.
                if (item.getProductName() != null && item.getCategoryName() != null) {

                    // An exact-name match in the store skips the entry with no message; the name
                    // search below catches the remaining duplicates and reports them.
                    Product product = worker.productStore.getByName(item.getProductName());

                    if (product == null) {
                        product = new Product();
                    } else {
                        // уже существующие товары пропускаются
                        continue;
                    }

                    String productName = item.getProductName();
                    // Names up to 255 characters pass; the slug is the lowercased name, so "Milk
                    // 1L" gives "milk 1l".
                    if (productName.length() <= 255) {
                        List<Product> result = (List<Product>) ExecutorHolder.getInstance().callAndWait(new CatalogLookupCall(worker, productName));
                        // Any product returned by searchByName counts as a duplicate and skips the
                        // item.
                        boolean hasProduct = result != null && result.size() > 0;

                        if (hasProduct) {
                            worker.addMessage("Обнаружен дубликат товара:", productName);
                            continue;
                        } else {
                            product.productName = productName;
                            product.slug = productName.toLowerCase();
                        }
                    } else {
                        worker.addMessage("Недопустимая длинна названия товара", productName);
                        continue;
                    }

                    String categoryName = item.getCategoryName();
                    if (categoryName.length() <= 255) {
                        // When no category is found, one is created whose second constructor
                        // argument is GetCatalogCountCall's result plus one (12 gives 13). It is
                        // then read back, so the product gets the stored record's values.
                        Item itemH = (Item) ExecutorHolder.getInstance().callAndWait(new GetCatalogByRnmCountCall(worker, categoryName));
                        if (itemH == null) {
                            Long count = (Long) ExecutorHolder.getInstance().callAndWait(new GetCatalogCountCall(worker));
                            count = count + 1L;
                            Item newitem = new Item(categoryName, count, null);
                            worker.categoryStore.create(newitem);
                            // This call is awaited on the executor between creating the category
                            // and reading it back.
                            ExecutorHolder.getInstance().callAndWait(DelayedTrueCallD.INSTANCE);
                            // категория перечитывается, чтобы получить сохранённую запись
                            itemH = (Item) ExecutorHolder.getInstance().callAndWait(new GetCatalogByRnmCountCall(worker, categoryName));

                            if (itemH == null) {
                                worker.addMessage("Ошибка при импорте категории:", categoryName);
                                continue;
                            }
                        }
                        // The category must have a non-empty name and a positive number; a number
                        // of 0 or less rejects the entry.
                        if (itemH.name != null && !itemH.name.isEmpty()) {
                            int id2 = itemH.number;
                            if (id2 > 0) {
                                product.barcode = itemH.amount;
                                product.sku = itemH.name;
                                product.stock = id2;
                            } else {
                                worker.addMessage("Ошибка при импорте категории. Не верный идентификатор");
                                continue;
                            }
                        } else {
                            worker.addMessage("Ошибка при импорте категории.");
                            continue;
                        }
                    } else {
                        worker.addMessage("Недопустимая длинна категории", categoryName);
                        continue;
                    }

                    // Only a strictly positive price is accepted, so "0" or "-5" rejects the
                    // entry.
                    BigDecimal price = new BigDecimal(item.getPrice());
                    if (price.doubleValue() > 0) {
                        product.unitPrice = price.doubleValue();
                    } else {
                        worker.addMessage("Ошибка при импорте цены товара:", product.productName);
                        continue;
                    }

                    // Measures up to 50 characters are looked up by name; a missing one is created
                    // with the name as both its first and second arguments and MeasureType.PIECE,
                    // then read back.
                    String measure = item.getMeasure();
                    if (measure.length() <= 50) {
                        var measureH = worker.findTax(measure);
                        if (measureH == null) {
                            measureH = new Measure(measure, measure, MeasureType.PIECE, false);
                            worker.taxStore.createMeasure(measureH);
                            ExecutorHolder.getInstance().callAndWait(DelayedTrueCallC.INSTANCE);
                            measureH = worker.findTax(measure);
                            if (measureH == null) {
                                worker.addMessage("Ошибка при импорте единицы измерения.", measure);
                                continue;
                            }
                        }
                        // A measure whose position is 0 or less rejects the entry.
                        int id2 = measureH.position;
                        if (id2 > 0) {
                            product.quantity = id2;
                        } else {
                            worker.addMessage("Ошибка при импорте единицы измерения. Не верный идентификатор");
                            continue;
                        }

                    } else {
                        worker.addMessage("Недопустимая длинна ед. измерения", measure);
                        continue;
                    }

                    // The marking code is optional: null leaves brand untouched, an empty value or
                    // "-" sets it to null, and more than 255 characters rejects the entry.
                    String mark = item.getMarkCode();
                    if (mark != null && mark.length() <= 255) {
                        if ((mark != null && mark.isEmpty()) || (mark != null && mark.equals("-"))) {
                            product.brand = null;
                        } else {
                            product.brand = mark;
                        }
                    } else if (mark != null) {
                        worker.addMessage("Недопустимая длинна кода маркировки:", product.productName);
                        continue;
                    }

                    String tnved = item.getTnved();
                    // The TNVED code allows at most 10 characters. Null is copied as null, and an
                    // empty value or "-" also becomes null.
                    if (tnved == null || tnved.length() <= 10) {
                        if ((tnved != null && tnved.isEmpty()) || (tnved != null && tnved.equals("-"))) {
                            product.productDescription = null;
                        } else {
                            product.productDescription = tnved;
                        }
                    } else {
                        worker.addMessage("Недопустимая длинна кода ТНВЭД:", tnved);
                        continue;
                    }

                    // Same rule as the TNVED code, but with a 255-character limit.
                    String gked = item.getGked();
                    if (gked == null || gked.length() <= 255) {
                        if ((gked != null && gked.isEmpty()) || (gked != null && gked.equals("-"))) {
                            product.image = null;
                        } else {
                            product.image = gked;
                        }
                    } else {
                        worker.addMessage("Недопустимая длинна кода ГКЭД:", gked);
                        continue;
                    }

                    // Unlike the codes above, only an empty article becomes null; "-" is stored as
                    // given.
                    String article = item.getArticle();
                    if (article == null || article.length() <= 255) {
                        if (article != null && article.isEmpty()) {
                            product.category = null;
                        } else {
                            product.category = article;
                        }
                    } else {
                        worker.addMessage("Недопустимая длинна кода товара:", article);
                        continue;
                    }

                    product.published = item.isFavorite();
                    // A true result from validateProduct skips the entry; only false leads to the
                    // save below.
                    if (worker.validateProduct(product)) {
                        continue;
                    }
                    product.manufacturer = sTTax;
                    product.supplier = vatTax;
                    worker.productStore.createInDb(product);
                }
            }
            // Reached only when the loop finishes without throwing; KkmCatalogResponseHandler
            // checks for this exact text.
            message = "Импорт данных прошел успешно!";
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ParseExcelDocumentWith", "Exception ", e);
            message = "Ошибка при импорте данных.";
        }
        return message;
    }
}

/*
 * Imports a product list from an .xlsx spreadsheet as a background WorkManager job. doWork reads a
 * document URI from the input data, and getFileFromUri copies that document into tempFile.xlsx in
 * the app's temp directory. parseWorkbook then walks the first sheet row by row: header captions
 * in row 0 set the column-index fields, and each later row builds a Product cell by cell, with
 * categories and measures looked up or created through ExecutorHolder.callAndWait. Errors and
 * warnings collect in importReport, which buildResult turns into JSON for the worker output. The
 * column fields are instance state shared by mapHeaderCell and the data rows, so the header row
 * has to be read before any product row.
 */
package com.mivano.garsatix.workers;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.util.Log;

import androidx.documentfile.provider.DocumentFile;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.Gson;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MeasureType;

import app.prefs.Prefs;
import app.db.entity.Item;
import app.db.entity.Measure;
import app.db.entity.Product;
import app.db.entity.Tax;
import app.net.log.ExecutorHolder;
import app.bill.model.LogManager;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.work.WorkerFactory;
import app.importreport.ProductImportReport;
import app.garsatix.workers.tasks.DelayedTrueCall;
import app.garsatix.workers.tasks.DelayedTrueCallB;
import app.garsatix.workers.tasks.ExcelParseFirstStepCallable;
import app.garsatix.workers.tasks.ExcelParseSecondStepCallable;
import app.garsatix.workers.tasks.ExcelParseThirdStepCallable;
import app.garsatix.workers.tasks.ParseExcelCall;
import app.garsatix.workers.tasks.ParseExcelCountCall;
import app.garsatix.workers.tasks.ParseExcelProductsCall;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Holds per-run parsing state (column indexes, the report, the temp directory), so one instance
 * serves a single import; Factory builds it with its repositories.
 */
public class ParseExcelDocumentWithProductsWorker extends Worker {
    /**
     * Resolved in the constructor from Prefs.getDirPath; the downloaded spreadsheet is copied here
     * as tempFile.xlsx.
     */
    public File tempDir = null;

    public LogManager logger;

    public ProductRepository productRepository;

    public MeasureRepository measureRepository;
    public CategoryRepository categoryRepository;
    public TaxGroupRepository taxGroupRepository;

    public Context context = null;

    /**
     * Each index stays -1 until mapHeaderCell matches a caption. Cell column indexes are not
     * negative, so a column whose caption is absent matches no cell, and its Product field keeps
     * its default.
     */
    public int nameColumn = -1;
    public int categoryColumn = -1;
    public int priceColumn = -1;
    public int measureColumn = -1;
    public int markingColumn = -1;
    public int favoriteColumn = -1;
    public int packColumn = -1;
    public int tnvedColumn = -1;
    public int gkedColumn = -1;

    /**
     * Shared by addError, addWarning and buildResult; the same report object is serialized whether
     * parsing finishes or stops on an exception.
     */
    public final ProductImportReport importReport = new ProductImportReport();

    public ParseExcelDocumentWithProductsWorker(
            Context context,
            WorkerParameters params,
            LogManager logger,
            ProductRepository productRepository,
            MeasureRepository measureRepository,
            CategoryRepository categoryRepository,
            TaxGroupRepository taxGroupRepository
    ) {
        super(context, params);

        this.logger = logger;
        this.productRepository = productRepository;
        this.measureRepository = measureRepository;
        this.categoryRepository = categoryRepository;
        this.taxGroupRepository = taxGroupRepository;

        this.context = context;

        String root;

        // The temp directory comes from Prefs, so the location is set outside this class.
        root = Prefs.getDirPath(context, "temp");

        this.tempDir = new File(root);
        // mkdir creates only the last path segment and its result is only logged; if it fails, the
        // later createNewFile throws an IOException that is only printed.
        if (!tempDir.exists()) {
            boolean newDir = tempDir.mkdir();
            Log.d("ParseExcelDocumentWith", "enableLogging: " + newDir);
        }

    }


    @SuppressLint("RestrictedApi")
    @Override
    public Result doWork() {
        try {
            // The input value is a URI string, not a file system path; it is parsed with Uri.parse
            // below.
            String path = getInputData().getString("WORKER_EXCEL_PATH");
            // With no path, the failure output is the JSON of a report that nothing has filled
            // yet.
            if (path == null || path.isEmpty()) return new Result.Failure(createOutputData(buildResult()));

            File colorsFile = new File(tempDir, "tempFile.xlsx");
            // Makes sure the temp file exists; the createNewFile result is ignored and an
            // IOException is only printed.
            if (!colorsFile.exists()) {
                try {
                    boolean createTemp = colorsFile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            Uri fileUri = Uri.parse(path);
            // getFileFromUri returns null for an unreadable document or on an I/O error;
            // file.length() then throws, and the catch below turns that into Retry.
            File file = getFileFromUri(fileUri);
            Log.d("ParseExcelDocumentWith", "doWork:file " + file.length());
            // parseWorkbook catches its own exceptions and returns report JSON either way, so a
            // bad sheet still ends in Success.
            String result = parseWorkbook(file);

            // Removes the temporary copy once parsing is done; the boolean result is ignored.
            file.delete();

            return new Result.Success(createOutputData(result));

        } catch (Exception e) {
            logger.log(LogType.ERROR, "ParseExcelDocumentWith", "doWork: ", e);
            Log.e("ParseExcelDocumentWith", "doWork:Exception ", e);
            e.printStackTrace();
        }
        // Only exceptions thrown outside parseWorkbook reach here, such as a null file. They are
        // logged through both loggers, and WorkManager is asked to run the job again.
        return new Result.Retry();
    }


    /**
     * Wraps the report JSON in a one-entry map under the key WORKER_MESSAGE, the key a caller
     * reads back from the output Data.
     */
    public final Data createOutputData(String result) {

        logger.log(LogType.DEBUG, "ParseExcelDocumentWith", "doWork: getOutputData", result);

        Map<String, String> resultMap = new HashMap<>();

        resultMap.put("WORKER_MESSAGE", result);

        Data outputData = new Data(resultMap);
        // The serialized bytes are discarded; the method returns the outputData built just above.
        Data.toByteArrayInternal(outputData);
        return outputData;
    }

    public String parseWorkbook(File pathFile) {

        try {

            // The stream is closed only on the normal path at the end of the loop.
            FileInputStream inStream = new FileInputStream(pathFile);

            // Using XSSF for xlsx format, for xls use HSSF
            Workbook workbook = new XSSFWorkbook(inStream);

            // Only the first sheet is read; any other sheets are ignored.
            Sheet firstSheet = workbook.getSheetAt(0);
            Iterator<Row> iterator = firstSheet.iterator();


            // an empty product name stops reading of all further cells
            boolean emptyName = false;


            // получаю значения дефолтных налогов
            Tax defaultVatTaxGroup = findTaxGroup("DEFAULT_VAT_TAX");

            Tax defaultStTaxGroup = findTaxGroup("DEFAULT_ST_TAX");

            while (iterator.hasNext()) {
                Row nextRow = iterator.next();
                Iterator<Cell> cellIterator = nextRow.cellIterator();
                // The row's Product is replaced again when the name cell is reached. Fields set
                // from cells left of the name column are therefore lost, so the name column should
                // come first.
                Product newProduct = new Product();
                while (!emptyName && cellIterator.hasNext()) {

                    Cell cell = cellIterator.next();
                    // Forces every cell to string type so that cell.toString yields text for all
                    // of the column handlers below.
                    cell.setCellType(CellType.STRING);
                    Log.d("ParseExcelDocumentWith", "cell.getRowIndex(): " + cell.getRowIndex());
                    Log.d("ParseExcelDocumentWith", "cell.getColumnIndex(): " + cell.getColumnIndex());

                    // Row index 0 is treated as the header; its cells only set the column indexes.
                    if (cell.getRowIndex() == 0) {

                        mapHeaderCell(cell);

                    } else {

                        if (cell.getColumnIndex() == nameColumn) {
                            newProduct = new Product();
                            String productName = cell.toString();
                            // An empty name still goes through the duplicate check for this cell,
                            // but no further cell is read after it.
                            emptyName = productName.isEmpty();
                            // A non-null result from ExcelParseSecondStepCallable is treated as an
                            // existing product with this name.
                            Product duplicate = (Product) ExecutorHolder.getInstance().callAndWait(new ExcelParseSecondStepCallable(this, productName));
                            boolean isDuplicate = duplicate != null;
                            if (isDuplicate) {
                                addWarning("Обнаружен дубликат товара:", productName);
                                // The "-" marker makes validateProduct reject the product without
                                // adding an error, because the duplicate warning is already
                                // recorded. continue skips the remaining handlers for this cell
                                // only.
                                newProduct.productName = "-";
                                continue;
                            }
                            newProduct.productName = productName;
                            newProduct.slug = productName.toLowerCase();
                        }

                        // Normalizes text for the code and category columns: "12.0" becomes "12",
                        // "1.5" becomes "15", and "1.05" becomes "15" because every ".0" is
                        // removed first. Price and TNVED read the raw cell text instead.
                        String cellValue = cell.toString();
                        if (cellValue.contains(".0"))
                            cellValue = cellValue.replace(".0", "");
                        if (cellValue.contains("."))
                            cellValue = cellValue.replace(".", "");

                        // если название категории
                        if (cell.getColumnIndex() == categoryColumn) {

                            // A skipped category leaves sku null, so validateProduct later reports
                            // the category error for this row.
                            if (cellValue.isEmpty() || cellValue.length() > 255) {
                                continue;
                            }

                            // A non-null result from ExcelParseThirdStepCallable is used as the
                            // existing category with this name; null means it must be created.
                            Item futureItem = (Item) ExecutorHolder.getInstance().callAndWait(new ExcelParseThirdStepCallable(this, cellValue));

                            boolean isNeedToCreate = futureItem == null;

                            if (isNeedToCreate) {

                                // The new category's number is the count plus one, for example 7
                                // existing gives 8. A null count would throw on unboxing and end
                                // the parse.
                                Long itemCount = (Long) ExecutorHolder.getInstance().callAndWait(new ParseExcelCountCall(this));
                                itemCount++;
                                Item newCategory = new Item(cellValue, itemCount, null);
                                categoryRepository.create(newCategory);
                                // The create call is followed by a blocking wait on
                                // DelayedTrueCall before the category is queried again.
                                ExecutorHolder.getInstance().callAndWait(DelayedTrueCall.INSTANCE);

                                // получаю новую созданную категорию
                                futureItem = (Item) ExecutorHolder.getInstance().callAndWait(new ExcelParseThirdStepCallable(this, cellValue));

                                // If the category still cannot be found after creation, the row
                                // gets an error and keeps no category data.
                                if (futureItem == null) {
                                    addError("Ошибка при импорте категории:", cellValue);
                                    continue;
                                }
                            }

                            if (futureItem.name == null || futureItem.name.isEmpty()) {
                                addError("Ошибка при импорте категории.");
                                continue;
                            }

                            // Only a positive number is accepted, because it is copied into stock
                            // below.
                            if (futureItem.number <= 0) {
                                addError("Ошибка при импорте категории. Не верный идентификатор");
                                continue;
                            }

                            // Category fields map onto product fields: amount goes to barcode,
                            // name to sku and number to stock. validateProduct checks sku to
                            // decide whether the category step succeeded.
                            newProduct.barcode = futureItem.amount;
                            newProduct.sku = futureItem.name;
                            newProduct.stock = futureItem.number;

                        }

                        // если Цена
                        if (cell.getColumnIndex() == priceColumn) {

                            // A decimal comma is turned into a point, so "12,50" parses as 12.50.
                            // An empty cell becomes "0" and adds an error, but the row continues
                            // with a price of 0.
                            String stringCellValue = cell.toString().isEmpty() ? "0" : cell.toString().replace(",", ".");
                            if (cell.toString().isEmpty()) {
                                addError("Ошибка при импорте цены товара:", newProduct.productName);
                            }
                            try {
                                BigDecimal bigDecimalValue = new BigDecimal(stringCellValue);
                                // Valid range is 0 to 999999999.99. Out-of-range values add a
                                // warning and leave unitPrice at its previous value.
                                if (bigDecimalValue.doubleValue() < 0 || bigDecimalValue.doubleValue() > 999999999.99) {
                                    addWarning("Ошибка при импорте цены товара:", newProduct.productName);
                                    continue;
                                }
                                newProduct.unitPrice = bigDecimalValue.doubleValue();
                            } catch (Exception e) {
                                e.printStackTrace();
                                addWarning("Ошибка при импорте цены товара:", newProduct.productName);
                                continue;
                            }
                        }

                        if (cell.getColumnIndex() == measureColumn) {

                            // валидация названия
                            if (cellValue == null || cellValue.isEmpty() || cellValue.length() > 50) {
                                continue;
                            }

                            // findMeasure tries two lookups and returns null only if both find
                            // nothing.
                            Measure measure = findMeasure(cellValue);

                            boolean isNeedToCreate = measure == null;

                            if (isNeedToCreate) {
                                // The cell text is used for both name fields of the new measure,
                                // which is created with type PIECE and the flag false.
                                Measure newMeasure = new Measure(cellValue, cellValue,
                                        MeasureType.PIECE,
                                        false);
                                measureRepository.createMeasure(newMeasure);
                                // The measure is searched again only after waiting on
                                // DelayedTrueCallB.
                                ExecutorHolder.getInstance().callAndWait(DelayedTrueCallB.INSTANCE);

                                measure = findMeasure(cellValue);

                                if (measure == null)
                                    continue;
                            }

                            // The measure's position becomes the product quantity; validateProduct
                            // rejects any quantity that is not positive.
                            if (measure.position <= 0)
                                continue;

                            newProduct.quantity = measure.position;
                        }


                        if (cell.getColumnIndex() == markingColumn) {

                            // валидация

                            if (cellValue.length() > 255) {
                                addError("Недопустимая длинна кода маркировки:", newProduct.productName);
                                continue;
                            }

                            // Empty text or "-" means no marking code. A marking code is allowed
                            // only together with a TNVED value (see validateProduct).
                            if (cellValue.isEmpty() || cellValue.equals("-")) {
                                newProduct.brand = null;

                            } else {
                                newProduct.brand = cellValue;
                            }
                        }

                        if (cell.getColumnIndex() == tnvedColumn) {

                            // валидация
                            Object value = cell.getCellType().name() == CellType.NUMERIC.name() ? cell.getNumericCellValue() : cell.toString();

                            // Locale.ENGLISH keeps the format independent of the device locale.
                            // Values longer than 10 characters add an error and leave
                            // productDescription unset.
                            String stringValue = String.format(Locale.ENGLISH, "%s", value);
                            Log.d("ParseExcelDocumentWith", "readFileAndSaveProducts:tnvedIndex " + stringValue);
                            Log.d("ParseExcelDocumentWith", "readFileAndSaveProducts:tnvedIndex " + cell.getCellType().name());
                            if (stringValue.length() > 10) {
                                addError("Недопустимая длинна кода ТНВЭД:", stringValue);
                                continue;
                            }

                            if (stringValue.isEmpty() || stringValue.equals("-")) {
                                newProduct.productDescription = null;
                            } else {
                                newProduct.productDescription = stringValue;
                            }
                        }

                        if (cell.getColumnIndex() == gkedColumn) {

                            // валидация

                            if (cellValue.length() > 255) {
                                addError("Недопустимая длинна кода ГКЭД:", cellValue);
                                continue;
                            }

                            if (cellValue.isEmpty() || cellValue.equals("-")) {
                                newProduct.image = null;

                            } else {
                                newProduct.image = cellValue;
                            }
                        }

                        if (cell.getColumnIndex() == packColumn) {

                            // валидация
                            if (cellValue.length() > 255) {
                                addError("Недопустимая длинна кода товара:", cellValue);
                                continue;
                            }

                            if (cellValue.isEmpty() || cellValue.equals("-")) {
                                newProduct.category = null;

                            } else {
                                newProduct.category = cellValue;
                            }
                        }

                        // если Избранное
                        if (cell.getColumnIndex() == favoriteColumn) {
                            String stringCellValue = cell.toString();
                            // Only the exact text "true" marks a product as favorite; "TRUE" or
                            // "1" give false.
                            newProduct.published = stringCellValue != null && !stringCellValue.isEmpty() && stringCellValue.equals("true");

                            // проверяеть заполнения полей
                            boolean invalidFields = validateProduct(newProduct);

                            if (!invalidFields) {

                                // The default sales-tax group goes into manufacturer and the
                                // default VAT group into supplier; these are the two values
                                // fetched before the loop.
                                newProduct.manufacturer = defaultStTaxGroup;
                                newProduct.supplier = defaultVatTaxGroup;

                                // сохранение товара
                                productRepository.createInDb(newProduct);

                            }

                        }
                    }
                }


            }


            inStream.close();

            // The message is set only after every row; buildResult then calls selectMessage on the
            // report.
            importReport.message = "Импорт данных завершен!";

            return buildResult();

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("ParseExcelDocumentWith", "Exception ", e);
        }
        // On an exception, products already saved stay saved, and the report holds the entries
        // collected up to that point.
        return buildResult();
    }

    /**
     * Captions must match exactly after trimming. When two header cells carry the same caption,
     * the later column overwrites the earlier index. Unknown captions are only logged.
     */
    public final void mapHeaderCell(Cell cell) {
        Log.d("ParseExcelDocumentWith", "setFieldsIndex:cell " + cell);
        switch (cell.toString().trim()) {
            case "Название товара":
                nameColumn = cell.getColumnIndex();
                break;
            case "Код на упаковке":
                packColumn = cell.getColumnIndex();
                break;
            case "Код маркировки":
                markingColumn = cell.getColumnIndex();
                break;
            case "Стоимость":
                priceColumn = cell.getColumnIndex();
                break;
            case "Код ГКЭД":
                gkedColumn = cell.getColumnIndex();
                break;
            case "Код ТНВЭД":
                tnvedColumn = cell.getColumnIndex();
                break;
            case "Единица измерения":
                measureColumn = cell.getColumnIndex();
                break;
            case "Избранное":
                favoriteColumn = cell.getColumnIndex();
                break;
            case "Категория":
                categoryColumn = cell.getColumnIndex();
                break;
            default:
                Log.d("ParseExcelDocumentWith", "setFieldsIndex: index not matched: " + cell);
        }
    }

    /**
     * Tries ExcelParseFirstStepCallable first and falls back to ParseExcelCall only when the first
     * result is null; both calls block until done.
     */
    public final Measure findMeasure(String name) {
        Measure measure = (Measure) ExecutorHolder.getInstance().callAndWait(new ExcelParseFirstStepCallable(this, name));

        if (measure == null)
            measure = (Measure) ExecutorHolder.getInstance().callAndWait(new ParseExcelCall(this, name));

        return measure;
    }

    /**
     * Returns true when the product must be rejected. The first failing rule adds at most one
     * error and stops, so a row reports a single problem. For example, a missing category hides a
     * bad price.
     */
    public final boolean validateProduct(Product product) {

        if (product.productName == null || product.productName.isEmpty() || product.productName.length() > 255) {
            addError("Ошибка при импорте. Неверное значение у поля Название товара");
            return true;
        }

        // Rows already flagged as duplicates are rejected here without an extra error, because the
        // warning was added when the name was read.
        if (product.productName != null && product.productName.equals("-"))
            return true;

        if (product.sku == null || product.sku.isEmpty() || product.sku.length() > 255) {
            addError("Ошибка при импорте. Неверное значение у поля Категория", product.productName);
            return true;
        }

        // Only the upper bound is checked here; negative prices were already filtered by the price
        // handler.
        if (product.unitPrice > 999999999.99) {
            addError("Ошибка при импорте. Неверное значение у поля Цена", product.productName);
            return true;
        }

        if (product.quantity <= 0) {
            addError("Ошибка при импорте. Неверное значение у поля Единица измерения", product.productName);
            return true;
        }


        // A marking code counts as incomplete when the TNVED value is null or empty.
        if ((product.brand != null && product.productDescription == null) || (product.brand != null && product.productDescription != null && product.productDescription.isEmpty())) {
            addError("Ошибка при импорте.Указан код маркировки и не указан ТНВЭД.", product.productName);
            return true;
        }


        if (product.brand != null && product.brand.length() > 255) {
            addError("Ошибка при импорте. Неверное значение у поля Код маркировки", product.productName);
            return true;
        }


        if (product.image != null && product.image.length() > 255) {
            addError("Ошибка при импорте. Неверное значение у поля ГКЭД", product.productName);
            return true;
        }

        if (product.category != null && product.category.length() > 255) {
            addError("Ошибка при импорте. Неверное значение у поля Код на упаковке", product.productName);
            return true;
        }

        // The packaging code must be unique: any stored product with the same value blocks the
        // import, and both names go into the error text.
        if (product.category != null) {
            Product productByCategory = productRepository.getByArticleFromDb(product.category);
            if (productByCategory != null) {
                addError("Ошибка при импорте.В поле код товара задано значение которое уже есть в товаре:", productByCategory.productName, "Импортируемый товар:", product.productName);
                return true;
            }
        }

        if (product.productDescription != null && product.productDescription.length() > 10) {
            addError("Ошибка при импорте. Неверное значение у поля ТНВЭД", product.productName);
            return true;
        }

        return false;
    }


    /**
     * The preference stores the key of the group, which is passed to ParseExcelProductsCall. A
     * null result throws a NullPointerException with the message taxGroup, which ends
     * parseWorkbook.
     */
    public final Tax findTaxGroup(String key) {
        Tax taxGroup = (Tax) ExecutorHolder.getInstance().callAndWait(new ParseExcelProductsCall(this, Prefs.getString(key)));
        return Objects.requireNonNull(taxGroup, "taxGroup");
    }


    /**
     * A document URI is opened directly. Any other URI is treated as a tree URI. Returns null on
     * IOException or when documentFile.canRead() is false.
     */
    public final File getFileFromUri(Uri fileUri) {
        try {
            DocumentFile documentFile = DocumentsContract.isDocumentUri(context, fileUri)
                    ? DocumentFile.fromSingleUri(context, fileUri)
                    : DocumentFile.fromTreeUri(context, fileUri);

            Log.d("ParseExcelDocumentWith", "getFile: " + documentFile.getUri());

            // When the document cannot be read, execution falls through to return null.
            if (documentFile.canRead()) {
                ContentResolver resolver = context.getContentResolver();
                InputStream streamFile = resolver.openInputStream(documentFile.getUri());
                File file = saveStreamToTempFile(streamFile);
                streamFile.close();
                return file;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Copies the stream in 8 KiB chunks into the single tempFile.xlsx, overwriting whatever was
     * there. Both streams are closed here. An IOException is only logged, and the possibly partial
     * file is still returned.
     */
    public File saveStreamToTempFile(InputStream input) {

        int DEFAULT_BUFFER_SIZE = 1024 * 8;
        byte[] buffer = new byte[DEFAULT_BUFFER_SIZE];
        int n = 0;

        File fileContent = new File(tempDir, "tempFile.xlsx");
        if (!fileContent.exists()) {
            try {
                boolean createTemp = fileContent.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            FileOutputStream tempStream = new FileOutputStream(fileContent);
            while (-1 != (n = input.read(buffer))) {
                tempStream.write(buffer, 0, n);
            }
            tempStream.close();
            input.close();
        } catch (IOException e) {
            Log.d("ParseExcelDocumentWith", "readTextFile: " + e);
        }

        return fileContent;
    }

    /**
     * selectMessage runs before serialization, so it can adjust the report's message based on the
     * collected errors and warnings.
     */
    public final String buildResult() {
        importReport.selectMessage();
        Gson jo = new Gson();
        return jo.toJson(importReport);
    }


    /**
     * Joins the parts with a space after each one, so addError("A:", "B") stores "A: B ".
     */
    public final void addError(Object... objects) {
        StringBuilder error = new StringBuilder();
        for (Object object : objects) {
            error.append(object);
            error.append(" ");
        }
        importReport.errors.add(error.toString());
    }

    /**
     * Builds the text the same way as addError but stores it in the report's warnings list.
     */
    public final void addWarning(Object... objects) {
        StringBuilder warning = new StringBuilder();
        for (Object object : objects) {
            warning.append(object);
            warning.append(" ");
        }
        importReport.warnings.add(warning.toString());
    }

    /**
     * Each createWorker call takes fresh instances from the providers, so workers do not share the
     * logger or repository objects held by this factory.
     */
    public static class Factory implements WorkerFactory<ListenableWorker> {
        public final Provider<LogManager> loggerProvider;
        public final Provider<ProductRepository> productProvider;
        public final Provider<MeasureRepository> measureProvider;
        public final Provider<CategoryRepository> categoryProvider;
        public final Provider<TaxGroupRepository> taxGroupProvider;

        public Factory(
                Provider<LogManager> loggerProvider,
                Provider<ProductRepository> productProvider,
                Provider<MeasureRepository> measureProvider,
                Provider<CategoryRepository> categoryProvider,
                Provider<TaxGroupRepository> taxGroupProvider
        ) {
            this.loggerProvider = loggerProvider;
            this.productProvider = productProvider;
            this.measureProvider = measureProvider;
            this.categoryProvider = categoryProvider;
            this.taxGroupProvider = taxGroupProvider;
        }

        @Override
        public ListenableWorker createWorker(Context context, WorkerParameters params) {
            return new ParseExcelDocumentWithProductsWorker(
                    context,
                    params,
                    loggerProvider.get(),
                    productProvider.get(),
                    measureProvider.get(),
                    categoryProvider.get(),
                    taxGroupProvider.get()
            );
        }
    }
}

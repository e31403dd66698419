/*
 * Dialog handler that stops the catalog import and wipes products. It cancels the unique work
 * named ParseExcelDocumentWith, deletes all products on a fresh background pool, shows a success
 * toast and closes the dialog. Deletion and the toast happen whether or not cancellation
 * succeeded.
 */
package app.ui.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

import androidx.work.Operation;
import androidx.work.WorkManager;

import app.tasks.AppHelpers;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.ProductViewModel;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ImportCancelListener implements DialogInterface.OnClickListener {
    public final ProductViewModel viewModel;
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        viewModel.logger.log(LogType.TRACE, "ProductViewModel", "Запущен процес с отмены импорта товаров");
        Log.d("ProductViewModel", "cancelImportWorker: ");

        try {
            final WorkManager wi = viewModel.sessionRepository.workManager;
            // A null work manager throws here and is handled by the catch below, so the deletion
            // still runs.
            Objects.requireNonNull(wi);

            Operation result = wi.cancelUniqueWork("ParseExcelDocumentWith");
            viewModel.logger.log(LogType.TRACE, "ProductViewModel", "Процес отмены импорта товаров был завершен",result.getResult());
            Log.d("ProductViewModel", "cancelImportWorker:getResult " + result.getResult());
            // getResult yields a future, and isCancelled reports on that future itself.
            Log.d("ProductViewModel", "cancelImportWorker:isCancelled " + result.getResult().isCancelled());

            
        } catch (Exception e) {
            e.printStackTrace();
            viewModel.logger.log(LogType.TRACE, "ProductViewModel", "Процес отмены импорта товаров был завершен с ошибкой", e);
            Log.e("ProductViewModel", "cancelImportWorker: ",e);
        }
        // shutdown lets the submitted deletion finish but does not wait for it, so the toast below
        // appears before the products are actually removed.
        ExecutorService executor = Executors.newCachedThreadPool();
        executor.submit(new DeleteAllProductsRunnable(viewModel));
        executor.shutdown();
        AppHelpers.showToastMessage(context, context.getString(R.string.message_all_products_deleted_success));
        dialog.cancel();
    }

    public ImportCancelListener(ProductViewModel viewModel, Context context) {
        this.viewModel = viewModel;
        this.context = context;
    }
}

/*
 * Lets the sales screen put products into the current check and choose a quantity for one product.
 * The short methods log through the shared LogManager and then pass the call to ProductRepository
 * or ProductDao. showAddCountDialog reads the product and any line item already held for it, picks
 * a piece or weight layout from the product's measure, and prefills the fields. It then hands the
 * inputs and this view model to the listener classes on the dialog buttons. dialogOpen and
 * isWeight are fields, so they keep their values between calls and the listeners can reach them
 * through this view model.
 */
package com.mivano.garsatix.viewmodels;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.android.material.textfield.TextInputEditText;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MeasureType;
import com.mivano.garsatix.R;

import androidx.appcompat.app.AlertDialog;

import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.db.entity.KkmInfo;
import app.db.entity.LineItem;
import app.db.entity.Measure;
import app.db.entity.Product;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.FindPageTaskE;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.net.log.ExecutorHolder;
import app.states.SessionState;
import app.tasks.AppHelpers;
import app.ui.actions.SalesAmountDecrementListener;
import app.ui.actions.SalesCancelListener;
import app.ui.actions.SalesCancelListener2;
import app.ui.actions.SalesConfirmClickListener;
import app.ui.actions.SalesIncrementListener;
import app.ui.input.LimitedNumberWatcher;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SalesViewModel extends ViewModel {
    public final ProductDao kkmRepository;
    public final ProductRepository productRepository;
    public final MeasureRepository unitRepository;
    public final AppExecutors preferences = AppExecutors.getInstance();
    public final MutableLiveData<SessionState> resultLiveData = new MutableLiveData<>();
    public BigDecimal quantity = BigDecimal.ONE;
    public BigDecimal zeroQuantity = BigDecimal.ZERO;
    public boolean isWeight = false;
    /**
     * Holds the dialog returned by builder.show(), so it stays reachable after showAddCountDialog
     * returns.
     */
    public AlertDialog addCountDialog;
    public boolean dialogOpen;
    public final LogManager logger;

    public SalesViewModel(ProductDao kkmRepository, ProductRepository productRepository, CategoryRepository categoryRepository, MeasureRepository measureRepository, LogManager logManager) {
        this.kkmRepository = kkmRepository;
        this.productRepository = productRepository;
        this.unitRepository = measureRepository;
        this.logger = logManager;
    }

    /**
     * Passes the id and quantity unchanged to addItemToCheck, which may throw.
     */
    public void addProductByIdIsWeight(int productId, double quantity) throws Exception {
        logger.log(LogType.DEBUG, "SalesViewModel", "addProductInBoxByIdIsWeight: ", productId, quantity);
        this.productRepository.addItemToCheck(productId, quantity);
    }

    public void clearProductInBox() {
        logger.log(LogType.DEBUG, "SalesViewModel", "clearProductInBox: ");
        this.productRepository.clearCheck();
    }

    public KkmInfo getKkm() {
        logger.log(LogType.DEBUG, "SalesViewModel", "getKKM: ");
        // Hands getCurrent to ExecutorHolder.callAndWait and returns whatever that call produces.
        return ExecutorHolder.getInstance().callAndWait(this.kkmRepository::getCurrent);
    }

    public Product getProductByArticle(String article) {
        logger.log(LogType.DEBUG, "SalesViewModel", "getProductByArticle: ", article);
        ProductRepository productRepository = this.productRepository;
        return productRepository.getByArticleFromDb(article);
    }

    @SuppressLint("InflateParams")
    public void showAddCountDialog(final Context context, final int id) {
        logger.log(LogType.TRACE, "SalesViewModel", "Нажата кнопка добавить товар в чек");
        // An id of 0 never opens a dialog, and nothing is logged beyond the trace above.
        if (id == 0) {
            return;
        }
        // Stops a second tap from stacking a new dialog over one that is already showing.
        if (this.dialogOpen) {
            return;
        }
        // Both helper checks get the context and end the method early when they report true, so
        // dialogOpen is never set in those cases.
        if (AppHelpers.isOperationInOrderBlocked(context)) {
            return;
        }
        if (AppHelpers.checkReturnOperationInProgress(context)) {
            return;
        }
        // Set once the dialog is sure to open. Only the dismiss listener sets it back to false.
        this.dialogOpen = true;
        final Product product = productRepository.getById(id);
        productRepository.logger.log(LogType.DEBUG, "ProductRepository", "clearOrderBox: ");
        // A null result means no line item exists for this id, and the default quantities below
        // are used.
        LineItem lineItem = (LineItem) ExecutorHolder.getInstance().callAndWait(new FindPageTaskE(productRepository, id));
        String wholePart = "";
        String fractionPart;
        if (lineItem != null) {
            // Split the quantity already in the check into whole units and thousandths
            BigDecimal scaled = new BigDecimal(lineItem.discount).setScale(3, RoundingMode.HALF_EVEN);
            wholePart = String.valueOf(scaled.intValue());
            fractionPart = scaled.subtract(new BigDecimal(wholePart)).toPlainString().substring(2);
        } else {
            fractionPart = "";
        }
        logger.log(LogType.DEBUG, "SalesViewModel", "showDialogCountAddItems: ", product.id);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.AlertDialogTheme);
        builder.setOnCancelListener(new SalesCancelListener(this));
        builder.setTitle(product.productName);
        // isWeight changes only when a measure is found; otherwise it keeps the value left by an
        // earlier call.
        Measure measure = unitRepository.getMeasure(product.quantity);
        if (measure != null) {
            isWeight = measure.measureType == MeasureType.WEIGHT;
        }
        View inflate;
        TextInputEditText wholeInput;
        TextInputEditText fractionInput;
        // Piece goods get a single whole-number field, so fractionInput stays null and the
        // listeners must accept a null fraction field.
        if (!isWeight) {
            inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_add_count_no_isweight, null, false);
            wholeInput = inflate.findViewById(R.id.et_name_on_dialog_count_product_por_is_no_weight);
            wholeInput.addTextChangedListener(new LimitedNumberWatcher(wholeInput));
            if (lineItem != null) {
                wholeInput.setText(wholePart);
            } else {
                wholeInput.setText("1");
            }
            fractionInput = null;
        } else {
            inflate = LayoutInflater.from(context).inflate(R.layout.layout_dialog_add_count_isweight, null, false);
            wholeInput = inflate.findViewById(R.id.et_count_product_whole_is_weighton_dialog);
            fractionInput = inflate.findViewById(R.id.et_count_product_man_is_weight_on_dialog);
            fractionInput.addTextChangedListener(new LimitedNumberWatcher(fractionInput));
            wholeInput.addTextChangedListener(new LimitedNumberWatcher(wholeInput));
            if (lineItem != null) {
                wholeInput.setText(wholePart);
                fractionInput.setText(fractionPart);
            } else {
                // For weight goods the fields split the quantity into whole units and thousandths,
                // so a new item starts at 0 and 000 rather than 1.
                wholeInput.setText("0");
                fractionInput.setText("000");
            }
        }
        View createButton = inflate.findViewById(R.id.btn_create_on_dialog_add_product);
        View cancelButton = inflate.findViewById(R.id.btn_cancel_on_dialog_add_product);
        View lessButton = inflate.findViewById(R.id.ib_lessBtn_on_add_count_product);
        final View moreButton = inflate.findViewById(R.id.ib_moreBtn_on_add_count_product);
        moreButton.setFocusable(true);
        builder.setView(inflate);
        builder.create();
        this.addCountDialog = builder.show();
        logger.log(LogType.TRACE, "SalesViewModel", "Открылся диалог для указания количества товара");
        // The dismiss listener is attached after show() and clears dialogOpen on every way the
        // dialog closes, cancel included.
        this.addCountDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogOpen = false;
            }
        });
        // All four listeners share this view model; the two quantity buttons get both inputs, and
        // only the step on moreButton and the confirm step get the context.
        lessButton.setOnClickListener(new SalesIncrementListener(this, wholeInput, fractionInput));
        moreButton.setOnClickListener(new SalesAmountDecrementListener(this, wholeInput, context, fractionInput));
        createButton.setOnClickListener(new SalesConfirmClickListener(this, wholeInput, fractionInput, context, product));
        cancelButton.setOnClickListener(new SalesCancelListener2(this));
    }
}

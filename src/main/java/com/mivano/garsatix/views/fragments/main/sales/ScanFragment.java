package com.mivano.garsatix.views.fragments.main.sales;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import e.e.a.c.w.d_2;
import app.db.entity.Product;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.ScanSearchClickListener;
import app.tasks.AppHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * Scanner screen. Decoded barcodes arrive through BarcodeCallback and are handled according to
 * actionType.
 */
public class ScanFragment extends BaseSaleFragment implements BarcodeCallback {

    public DecoratedBarcodeView barcodeView = null;
    public BeepManager feedback = null;
    public EditText barcodeInput = null;

    public boolean flashOn = true;
    /**
     * 2000 stores the scanned article, 2001 looks up the product and adds it to the sale, and any
     * other value only shows the code and navigates back.
     */
    public int actionType = 0;

    public Menu menu;

    @Override
    public void clearViewReferences() {
        Log.d("ScanFragment", "clearViewsReference: ");
        barcodeView = null;
        feedback = null;
        barcodeInput = null;
        menu = null;
    }

    @Override
    public void P(Bundle savedInstanceState) {
        super.P(savedInstanceState);
        A0(true);

        Bundle arguments = W;
        if (arguments != null) {
            // getInt returns 0 when the key is absent, and 0 matches no case in barcodeResult.
            actionType = arguments.getInt("scan_action_type");
            prefs.log(LogType.DEBUG, "ScanFragment", "onCreate", "actionType " + actionType);
        }
    }

    @Override
    public void S(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_scan, menu);
        this.menu = menu;
    }

    @Override
    public View T(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan, container, false);
    }

    public final void toggleTorch(){
        if(flashOn){
            barcodeView.O.setTorch(false);
            DecoratedBarcodeView.TorchListener torchListener = barcodeView.U;
            if (torchListener != null) {
                torchListener.b();
            }
        }
        else{
            barcodeView.O.setTorch(true);
            DecoratedBarcodeView.TorchListener torchListener = barcodeView.U;
            if (torchListener != null) {
                torchListener.a();
            }
        }
    }

    @Override
    public boolean c0(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_flash: {
                prefs.log(LogType.TRACE, "ScanFragment", "Нажата кнопка Фонарь");
                flashOn = !flashOn;

                // Assumes the flash action is the first item in menu_scan. The menu field is null
                // until the menu has been inflated above.
                final MenuItem actionFlash = menu.getItem(0);
                final Context context = u0();
                final int icon = flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off;
                // static read kept so the holding class gets initialised
                final Object lock = d.h.c.a.a;
                actionFlash.setIcon(context.getDrawable(icon));
                toggleTorch();
                return true;
            }
        }
        return false;
    }

    public final void initFeedback(){
        feedback = new BeepManager(t0());
        feedback.c = d_2.c.getBoolean("vibrate", true);
        feedback.b = d_2.c.getBoolean("play_sound", true);
    }

    public final void navigateBack(){
        Log.d("ScanFragment", "getBack: ");
        navController.i();
    }

    @Override
    public void n0(View view, Bundle savedInstanceState) {
        super.n0(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "ScanFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "ScanFragment", "Открыт экран Сканер");

        t0();
        barcodeView = view.findViewById(R.id.barcode_view);
        barcodeInput = view.findViewById(R.id.et_barcode);
        toggleTorch();

        View buttonSearch = view.findViewById(R.id.btn_scan_search);
        buttonSearch.setOnClickListener(new ScanSearchClickListener(this));

        initFeedback();

        // Only QR and Code 39 symbols are decoded, so barcodes in any other format never reach
        // barcodeResult.
        List<BarcodeFormat> list = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(list));
        Intent intent = t0().getIntent();
        barcodeView.initializeFromIntent(intent);
        DecoratedBarcodeView decoratedView = barcodeView;
        // The wrapped callback forwards decoded results to this fragment's barcodeResult and
        // possibleResultPoints.
        DecoratedBarcodeView.WrappedCallback callback = decoratedView.new WrappedCallback(this);
        BarcodeView barcodeView = decoratedView.O;
        // CONTINUOUS mode keeps delivering results after the first hit instead of stopping after a
        // single decode.
        barcodeView.v0 = BarcodeView.DecodeMode.CONTINUOUS;
        barcodeView.w0 = callback;
        barcodeView.j();
    }

    @Override
    public void e0() {
        v0 = true;
        barcodeView.O.d();
    }

    @Override
    public void j0() {
        super.j0();
        initFeedback();
        barcodeView.O.f();
    }

    @Override
    public void barcodeResult(BarcodeResult barcodeResult) {
        barcodeView.O.d();
        feedback.b();
        prefs.log(LogType.DEBUG, "ScanFragment", "barcodeResult" + barcodeResult);
        // A result counts as failed when it is null, its text is empty or its format name is
        // empty. This branch returns before navigateBack, so the scanner stays open for another
        // attempt.
        if (barcodeResult == null || TextUtils.isEmpty(barcodeResult.a.a) || TextUtils.isEmpty(barcodeResult.a.d.name())) {
            barcodeView.O.f();
            d_2.C("PARAM_PRODUCT_ARTICLE");
            AppHelpers.showToastMessage(u0(), B(R.string.error_occured_while_scanning));
            return;
        }
        barcodeView.setStatusText(barcodeResult.a.a);
        switch (actionType) {
            case 2000:
                // store the scanned article for the caller
                d_2.C0("PARAM_PRODUCT_ARTICLE", barcodeResult.a.a);
                String article = d_2.i0("PARAM_PRODUCT_ARTICLE");
                prefs.log(LogType.DEBUG, "ScanFragment", "article " + article);
                break;
            case 2001:
                // look the product up and add it to the sale
                try {
                    // The raw scanned text is used as the lookup key. A missing product and a
                    // thrown exception both end in the same "not found" toast.
                    Product product = salesViewModel.findProduct(barcodeResult.a.a);
                    if (product == null) {
                        String message = String.format("Товар с Id %s не был найден. ", barcodeResult.a.a);
                        AppHelpers.showToastMessage(u0(), message);
                    } else {
                        salesViewModel.addProduct(n(), product.id);
                        AppHelpers.hideKeyboard(t0());
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    String message = String.format("Товар с Id %s не был найден. ", barcodeResult.a.a);
                    AppHelpers.showToastMessage(u0(), message);
                } finally {
                    barcodeView.O.d();
                    barcodeView.O.f();
                }
                break;
        }
        // Every accepted result leaves the screen, including when the product was not found.
        navigateBack();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> list) {
        Log.d("ScanFragment", "possibleResultPoints: " + list);
    }
}

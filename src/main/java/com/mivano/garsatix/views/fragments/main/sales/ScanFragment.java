/*
 * Runs the camera barcode scanner screen of the sales flow. onViewCreated finds the scanner view,
 * limits decoding to QR and Code 39, and starts continuous decoding with the fragment itself as
 * the callback. Each decoded result pauses the camera and beeps or vibrates according to the
 * vibrate and play_sound preferences. The result is then handled according to the actionType read
 * from the scan_action_type argument: the text is either stored as a product article or used to
 * look up a product for the sale. After that the fragment pops itself off the navigation back
 * stack. The first options menu item switches the torch through flashOn, and onPause/onResume
 * pause and restart the camera.
 */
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

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultPoint;
import com.google.zxing.client.android.BeepManager;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.db.entity.Product;
import app.sales.fragment.handlers.BaseSaleFragment;
import app.sales.fragment.handlers.ScanSearchClickListener;
import app.tasks.AppHelpers;

import java.util.Arrays;
import java.util.List;

public class ScanFragment extends BaseSaleFragment implements BarcodeCallback {

    /**
     * These view fields are set in onViewCreated and initFeedback and nulled by
     * clearViewReferences, so toggleTorch, onPause and barcodeResult expect onViewCreated to have
     * run first.
     */
    public DecoratedBarcodeView barcodeView = null;
    public BeepManager feedback = null;
    public EditText barcodeInput = null;

    /**
     * flashOn is tracked apart from the real torch: toggleTorch turns the torch off while it is
     * true and on while it is false, so the initial true leaves the torch off when onViewCreated
     * calls toggleTorch.
     */
    public boolean flashOn = true;
    /**
     * Selects what barcodeResult does with a valid scan: 2000 stores the text as an article and
     * 2001 looks up a product. Any other value, including the default 0, only shows the text
     * before navigating back.
     */
    public int actionType = 0;

    /**
     * Stored by onCreateOptionsMenu so onOptionsItemSelected can change the flash icon; it is null
     * before the menu exists and after clearViewReferences.
     */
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
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        if (arguments != null) {
            // Bundle.getInt returns 0 when the key is missing, and 0 matches neither handled
            // action type.
            actionType = arguments.getInt("scan_action_type");
            prefs.log(LogType.DEBUG, "ScanFragment", "onCreate", "actionType " + actionType);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first removes items left by the previous screen before menu_scan is inflated.
        menu.clear();
        inflater.inflate(R.menu.menu_scan, menu);
        this.menu = menu;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_scan, container, false);
    }

    public final void toggleTorch(){
        if(flashOn){
            barcodeView.setTorchOff();
        }
        else{
            barcodeView.setTorchOn();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_flash: {
                prefs.log(LogType.TRACE, "ScanFragment", "Нажата кнопка Фонарь");
                flashOn = !flashOn;

                // Relies on the flash entry being the first item of menu_scan and on menu having
                // been stored by onCreateOptionsMenu.
                final MenuItem actionFlash = menu.getItem(0);
                final Context context = requireContext();
                // The icon follows the new flashOn value before toggleTorch acts on it; for
                // example, going from true to false shows ic_flash_off, and toggleTorch then calls
                // setTorchOn.
                final int icon = flashOn ? R.drawable.ic_flash_on : R.drawable.ic_flash_off;
                actionFlash.setIcon(ContextCompat.getDrawable(context, icon));
                toggleTorch();
                return true;
            }
        }
        // Returning false leaves any other menu item to the activity or other handlers.
        return false;
    }

    public final void initFeedback(){
        // A new BeepManager is built on every call, so changes to the vibrate and play_sound
        // preferences (both defaulting to true) apply on the next resume.
        feedback = new BeepManager(requireActivity());
        feedback.setVibrateEnabled(Prefs.sharedPreferences.getBoolean("vibrate", true));
        feedback.setBeepEnabled(Prefs.sharedPreferences.getBoolean("play_sound", true));
    }

    public final void navigateBack(){
        Log.d("ScanFragment", "getBack: ");
        navController.popBackStack();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "ScanFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "ScanFragment", "Открыт экран Сканер");

        // Throws if the fragment is not attached to an activity, before any view lookup is done.
        requireActivity();
        barcodeView = view.findViewById(R.id.barcode_view);
        barcodeInput = view.findViewById(R.id.et_barcode);
        // Applies the initial flashOn state to the camera torch.
        toggleTorch();

        View buttonSearch = view.findViewById(R.id.btn_scan_search);
        buttonSearch.setOnClickListener(new ScanSearchClickListener(this));

        initFeedback();

        // Only QR codes and Code 39 barcodes are decoded; other symbologies in view produce no
        // result.
        List<BarcodeFormat> list = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        barcodeView.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(list));
        Intent intent = requireActivity().getIntent();
        // Applies any ZXing scan settings carried by the hosting activity's intent to the scanner
        // view.
        barcodeView.initializeFromIntent(intent);
        // Continuous decoding keeps delivering results to this fragment's barcodeResult and
        // possibleResultPoints after the first hit instead of stopping after a single decode.
        barcodeView.decodeContinuous(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the camera while the fragment is not in the foreground; onResume restarts it.
        barcodeView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        initFeedback();
        barcodeView.resume();
    }

    @Override
    public void barcodeResult(BarcodeResult barcodeResult) {
        // Pausing first stops further results from arriving while this one is handled. Paths that
        // keep scanning resume the camera explicitly.
        barcodeView.pause();
        feedback.playBeepSoundAndVibrate();
        prefs.log(LogType.DEBUG, "ScanFragment", "barcodeResult" + barcodeResult);
        // A null result, empty text or empty format name counts as a failed scan. Scanning
        // resumes, any stored article is removed, an error toast appears, and the method returns
        // without navigating back.
        if (barcodeResult == null || TextUtils.isEmpty(barcodeResult.getText()) || TextUtils.isEmpty(barcodeResult.getBarcodeFormat().name())) {
            barcodeView.resume();
            Prefs.remove("PARAM_PRODUCT_ARTICLE");
            AppHelpers.showToastMessage(requireContext(), getString(R.string.error_occured_while_scanning));
            return;
        }
        // Shows the decoded text on the scanner overlay.
        barcodeView.setStatusText(barcodeResult.getText());
        switch (actionType) {
            case 2000:
                // store the scanned article for the caller
                Prefs.savePreference("PARAM_PRODUCT_ARTICLE", barcodeResult.getText());
                // The stored value is read back only so that it can be logged.
                String article = Prefs.getString("PARAM_PRODUCT_ARTICLE");
                prefs.log(LogType.DEBUG, "ScanFragment", "article " + article);
                break;
            case 2001:
                // look the product up and add it to the sale
                try {
                    Product product = salesViewModel.getProductByArticle(barcodeResult.getText());
                    // A missing product and a thrown lookup exception both end in the same
                    // not-found toast containing the scanned text.
                    if (product == null) {
                        String message = String.format("Товар с Id %s не был найден. ", barcodeResult.getText());
                        AppHelpers.showToastMessage(requireContext(), message);
                    } else {
                        salesViewModel.showAddCountDialog(getContext(), product.id);
                        AppHelpers.hideKeyboard(requireActivity());
                    }
                } catch (Exception ex){
                    ex.printStackTrace();
                    String message = String.format("Товар с Id %s не был найден. ", barcodeResult.getText());
                    AppHelpers.showToastMessage(requireContext(), message);
                } finally {
                    // Pausing and then resuming restarts the camera after the lookup, whatever its
                    // outcome.
                    barcodeView.pause();
                    barcodeView.resume();
                }
                break;
        }
        // Every valid scan leaves the scanner here, whatever the action type.
        navigateBack();
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> list) {
        // Candidate points are only logged; nothing is drawn or kept.
        Log.d("ScanFragment", "possibleResultPoints: " + list);
    }
}

/*
 * Drives the advance screen. onViewCreated returns early with an info dialog when the session
 * reports the cash desk open. Otherwise it posts an initial session state, observes
 * sessionStateData through AdvanceStateObserver, binds the views, wires the amount field and
 * submit button, and builds the intro tip. The view fields are public, and this fragment is handed
 * to the observer and submit listener. clearViewReferences nulls the fields, and bindViews, called
 * again in onResume, looks up only the ones that are null.
 */
package com.mivano.garsatix.views.fragments.main.advance;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LiveData;

import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.states.SessionState;
import app.tasks.AppHelpers;
import app.ui.input.ClearErrorWatcher;
import app.ui.input.CurrencyTextWatcher;
import app.ui.tip.OverlayShape;
import app.screens.ScreenStateRunnable;
import app.ui.advance.AdvanceBaseFragment;
import app.ui.advance.AdvanceStateObserver;
import app.ui.advance.AdvanceSubmitListener;
import app.intro.anim.SimpleIntroView;

public class AdvanceFragment extends AdvanceBaseFragment {

    /**
     * These stay null after clearViewReferences until bindViews runs again.
     */
    public CardView topCard;
    public Button advanceButton;
    public TextInputLayout cashInputLayout;
    public EditText takenAmountField;




    @Override
    public void clearViewReferences() {
        Log.d("AdvanceFragment", "clearViewsReference: ");
        advanceButton = null;
        cashInputLayout = null;
        takenAmountField = null;
        topCard = null;

        final LiveData<SessionState> stateSource = session.sessionStateData;
        // Observers are removed only when the LiveData exists and has some; removal covers those
        // tied to the view lifecycle owner.
        if (stateSource != null && stateSource.hasObservers()) {
            session.sessionStateData.removeObservers(getViewLifecycleOwner());
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu is not called and the show-intro menu item never
        // appears.
        setHasOptionsMenu(true);

    }

    @Override
    public void  onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.head_shift_operation_option_menu, menu);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_advance, container,false);
    }



    /**
     * Only null fields are looked up, so repeat calls keep existing references; it needs getView()
     * to be non-null.
     */
    public final void bindViews() {
        final View view = getView();

        if (advanceButton == null) {
            advanceButton = view.findViewById(R.id.btn_advance_on_advance_fragment);
        }

        if (cashInputLayout == null) {
            cashInputLayout = view.findViewById(R.id.et_cash_on_advance_fragment);
        }

        if (takenAmountField == null) {
            takenAmountField = view.findViewById(R.id.tie_taken_amount_on_advanced_fragment);
        }
        if (topCard == null) {
            topCard = view.findViewById(R.id.cw_top_on_advance_fragment);
        }

    }

    /**
     * With force true, the overlay is shown at once (the menu path); with false, only buildTip is
     * called. Any exception is printed, and the screen carries on.
     */
    public final void showIntro(boolean force) {
        try {
            String intro = getString(R.string.message_intro_on_advance_fragment);

            final SimpleIntroView overlay = new SimpleIntroView(requireActivity(), topCard,
                    intro,
                    "VIEW_ADD_PRODUCT_ID_TAG", OverlayShape.RECTANGLE);
           if(force){
               overlay.show();
           }else{
               overlay.buildTip();
           }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.menu_show_intro) {
            prefs.log(LogType.TRACE, "AdvanceFragment", "Нажата кнопка Показать подсказку");
            showIntro(true);
        }
        // Returns false even for the intro item, so normal menu handling still goes on.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebinds any fields that clearViewReferences nulled while the view stayed alive.
        bindViews();
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        prefs.log(LogType.DEBUG, "AdvanceFragment", "onViewCreated");
        prefs.log(LogType.TRACE, "AdvanceFragment","Открыт экран Предоплаты");
        Log.d("AdvanceFragment", "onViewCreated: ");
        setupNavController();
        try {
            // When the desk is open, the screen closes before any observer or listener is
            // registered; an exception from this check is printed and setup continues.
            boolean isOpenReceipt= session.isCashDeskOpen();
            if(isOpenReceipt){
                AppHelpers.showInfoDialog(requireContext(),getString(R.string.message_close_current_check));
                navController.popBackStack();
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        Log.d("AdvanceFragment", "observeStates: ");

        // The initial state is NONE without a current shift, otherwise OPEN or CLOSE from the
        // SHIFT_IS_OPEN pref; it is posted through session.mainHandler rather than applied inline.
        if(session.getCurrentShift()==null){

            session.mainHandler.post(new ScreenStateRunnable(session, SessionState.NONE));
        }else{

            final boolean isShiftOpen= Prefs.getBoolean("SHIFT_IS_OPEN");
            session.mainHandler.post(new ScreenStateRunnable(session, isShiftOpen? SessionState.OPEN : SessionState.CLOSE));
        }

        // Bound to the view lifecycle, so the observer stops when the view is destroyed.
        session.sessionStateData.observe(getViewLifecycleOwner(),new AdvanceStateObserver((AdvanceFragment) this));

        // Must run before the listener setup below, since the fields may still be null here.
        bindViews();

        // Both watchers are attached before setText("0"), so the initial value passes through
        // them.
        takenAmountField.addTextChangedListener(new CurrencyTextWatcher(takenAmountField));
        takenAmountField.addTextChangedListener(new ClearErrorWatcher(takenAmountField));
        takenAmountField.setText("0");
        advanceButton.setOnClickListener(new AdvanceSubmitListener((AdvanceFragment) this));

        showIntro(false);

    }
}

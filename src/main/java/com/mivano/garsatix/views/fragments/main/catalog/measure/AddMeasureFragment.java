/*
 * Runs the form for adding a measure or editing one, with fields for name, tag, type, and a
 * default switch. onCreate reads the mode and the measure id from the arguments. onViewCreated
 * sets up the toolbar, binds the views, attaches listeners, fills the type dropdown and, in edit
 * mode, fills in the stored measure. The save menu item validates the fields, rejects a name or
 * tag another measure already uses, maps the dropdown text back to a MeasureType, then creates or
 * updates through the repository and pops back. listenersAttached is shared by onViewCreated,
 * onResume and onDestroyView, so the listeners are attached once per view.
 */
package com.mivano.garsatix.views.fragments.main.catalog.measure;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MeasureType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.MeasureViewModel;

import androidx.appcompat.app.AppCompatActivity;

import app.db.entity.Measure;
import app.net.log.ExecutorHolder;
import app.fiscal.init.MeasureRepository;
import app.modules.storage.repository.SetDefaultOnInsertTask;
import app.modules.storage.repository.SetDefaultOnUpdateTask;
import app.tasks.AppHelpers;
import app.ui.input.ClearErrorWatcher;
import app.ui.catalog.CatalogBaseFragment;
import app.ui.measure.handlers.AddMeasureCheckedListener;
import app.ui.measure.handlers.AddMeasureNameWatcher;
import app.ui.measure.handlers.AddMeasureCodeWatcher;

import java.util.ArrayList;
import java.util.List;

public class AddMeasureFragment extends CatalogBaseFragment {

    public TextInputEditText nameInput;
    public TextInputEditText tagInput;
    public AppCompatAutoCompleteTextView typeDropdown;
    public SwitchCompat defaultSwitch;
    public ImageView placeholderImage;

    public TextInputLayout nameLayout;
    public TextInputLayout tagLayout;

    /**
     * These defaults stay in place when the arguments are null, which means add mode with no measure loaded.
     */
    public String actionType = "";
    public int measureId = 0;

    /**
     * Set by setupListeners and cleared in onDestroyView. A new view therefore gets its listeners
     * once, and the later onResume does not add them twice.
     */
    private boolean listenersAttached = false;


    public AddMeasureFragment() {
        // Required empty public constructor
    }


    @Override
    public void clearViewReferences() {

        Log.d("AddMeasureFragmetn", "clearViewsReference: ");

        nameInput = null;
        tagInput = null;
        typeDropdown = null;
        defaultSwitch = null;
        placeholderImage = null;

        nameLayout = null;
        tagLayout = null;
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);

        if (getArguments() != null) {
            actionType = getArguments().getString("action_type");
            // A missing id gives 0, and onViewCreated loads a measure only for a non-zero id in edit mode.
            measureId = getArguments().getInt("PARAM_MEASURE_ID", 0);
            prefs.log(LogType.DEBUG, "AddMeasureFragmetn", "onCreate", "actionType " + actionType, "measureId " + measureId);
        }
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {

        menuInflater.inflate(R.menu.menu_add_measure, menu);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_add_measure, container, false);
    }


    /**
     * Maps ordinal 0 to the weight title and ordinal 1 to the piece title. Any other ordinal gets
     * the "none" title.
     */
    public final String getMeasureTypeTitle(MeasureType meterType) {

        String measureTypeStr;
        int ordinal = meterType.ordinal();

        if (ordinal != 0) {
            if (ordinal != 1) {
                measureTypeStr = requireContext().getString(R.string.title_measure_type_none);
            } else
                measureTypeStr = requireContext().getString(R.string.title_measure_type_piece);
        } else
            measureTypeStr = requireContext().getString(R.string.title_measure_type_weight);
        return measureTypeStr;
    }


    /**
     * Each field is looked up only while it is still null. Repeated calls from onViewCreated and onResume keep
     * existing references, and after clearViewReferences they are looked up again.
     */
    public final void bindViews() {

        View rootView = requireView();

        // связка полей ввода

        if (nameInput == null) nameInput = rootView.findViewById(R.id.et_measure_name_on_add_measure);
        if (tagInput == null) tagInput = rootView.findViewById(R.id.et_measure_tag_on_add_measure);

        if (nameLayout == null) nameLayout = rootView.findViewById(R.id.ll_measure_name_on_add_measure);
        if (tagLayout == null) tagLayout = rootView.findViewById(R.id.ll_measure_tag_on_add_measure);

        if (typeDropdown == null)
            typeDropdown = rootView.findViewById(R.id.actv_measure_type_on_add_measure);

        if (defaultSwitch == null)
            defaultSwitch = rootView.findViewById(R.id.sw_measure_default_on_add_measure);

        if (placeholderImage == null)
            placeholderImage = rootView.findViewById(R.id.iv_placeholder_on_add_measure);
    }


    /**
     * Compares names ignoring case. Each match overwrites the previous one, so the last match in
     * the list decides the result. The name counts as taken unless that match's position equals
     * updateMeasureId. Example: a stored "Kg" with position 3 and the input "kg" gives false when
     * editing id 3, and true when adding with id 0.
     */
    public final boolean isNameTaken(String measureName, int updateMeasureId) {

        List<Measure> measuresOfUser = measureViewModel.getMeasures();

        Measure measureExist = null;
        for (Measure item : measuresOfUser) {
            if (item.title.toLowerCase().equals(measureName.toLowerCase()))
                measureExist = item;
        }

        return measureExist == null ? false : !(measureExist.position == updateMeasureId);
    }


    /**
     * Same rule as isNameTaken, but it compares symbolCode against the tag.
     */
    public final boolean isTagTaken(String measureTag, int updateMeasureId) {

        List<Measure> measuresOfUser = measureViewModel.getMeasures();

        Measure measureExist = null;
        for (Measure item : measuresOfUser) {
            if (item.symbolCode.toLowerCase().equals(measureTag.toLowerCase()))
                measureExist = item;
        }

        return measureExist == null ? false : !(measureExist.position == updateMeasureId);
    }


    // устанавливаем обработчики событий


    public final void setupListeners() {

        // Each edit field gets two watchers: one that clears its error and one specific to the
        // field. The dropdown only gets the error-clearing watcher.
        if (nameInput != null) {
            nameInput.addTextChangedListener(new ClearErrorWatcher(nameInput));
            nameInput.addTextChangedListener(new AddMeasureNameWatcher(this));
        }

        if (tagInput != null) {
            tagInput.addTextChangedListener(new ClearErrorWatcher(tagInput));
            tagInput.addTextChangedListener(new AddMeasureCodeWatcher(this));
        }

        if (typeDropdown != null)
            typeDropdown.addTextChangedListener(new ClearErrorWatcher(typeDropdown));

        defaultSwitch.setOnCheckedChangeListener(new AddMeasureCheckedListener(this));
        listenersAttached = true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {

        int itemId = menuItem.getItemId();
        if (itemId != android.R.id.home) {

            if (itemId != R.id.menu_add_measure) {
                return false;
            } else {
                prefs.log(LogType.TRACE, "AddMeasureFragmetn", "Нажата кнопка Сохранить");
                Log.d("AddMeasureFragmetn", "saveMeasure: ");

                Measure measureForUpdate;
                String newMeasureName;
                String newMsrTag;
                boolean updateEntity;

                updateEntity = true;
                // The save continues past this point only when the required-field check returns
                // true. Otherwise the method just returns true and the screen stays open.
                updateEntity &= AppHelpers.validateRequiredFields(
                        new TextInputEditText[]{nameInput, tagInput},
                        new AppCompatAutoCompleteTextView[]{typeDropdown}
                );

                int newMsrId = measureId;
                // Loaded before validation, and used only by the edit branch below.
                measureForUpdate = measureViewModel.getMeasure(newMsrId);

                if (updateEntity) {

                    newMeasureName = nameInput.getText().toString();
                    newMsrTag = tagInput.getText().toString();

                    boolean isExist;
                    // If either the name or the tag is already used by another measure, nothing is
                    // saved and the screen stays open.
                    isExist = isNameTaken(newMeasureName, measureId)
                            || isTagTaken(newMsrTag, measureId);

                    if (!isExist) {

                        String measureTypeDisplayed;
                        MeasureType measureTypeFinal = null;

                        // Only the exact piece or weight title maps to a type. Any other text,
                        // such as an empty dropdown, throws here, and the method returns true
                        // without saving or navigating.
                        try {
                            measureTypeDisplayed = typeDropdown.getText().toString();
                            if (requireContext().getString(R.string.title_measure_type_piece).equals(measureTypeDisplayed)) {
                                measureTypeFinal = MeasureType.PIECE;
                            } else if (requireContext().getString(R.string.title_measure_type_weight).equals(measureTypeDisplayed)) {
                                measureTypeFinal = MeasureType.WEIGHT;
                            } else {
                                throw new IllegalArgumentException();
                            }
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                            return true;
                        }


                        isExist = isNameTaken(newMeasureName, measureId);
                        if (isExist) {
                            nameInput.setError(getString(R.string.error_is_exist_measure));
                        } else {
                            Log.d("AddMeasureFragmetn", "saveMeasure:isExist " + isExist);

                            // Edit mode writes every form value onto the loaded measure. Any other
                            // mode builds a new Measure from the same values.
                            if (actionType.equals("edit_entity")) {

                                // если все поля заполнены
                                if (updateEntity) {

                                    measureForUpdate.metric = defaultSwitch.isChecked();
                                    measureForUpdate.title = newMeasureName;
                                    measureForUpdate.symbolCode = newMsrTag;
                                    measureForUpdate.measureType = measureTypeFinal;

                                    // When the default switch is on, a SetDefaultOnUpdateTask for
                                    // this measure is submitted to the shared executor, and then
                                    // the update call is made. When the switch is off, only the
                                    // update runs.
                                    if (defaultSwitch.isChecked()) {
                                        MeasureViewModel viewModel = measureViewModel;
                                        viewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "updateMeasure: ", measureForUpdate.title);
                                        MeasureRepository repository = viewModel.measureRepository;
                                        repository.logger.log(LogType.DEBUG, "MeasureRepository", "insertAsDefault: ", measureForUpdate.title);
                                        ExecutorHolder.getInstance().execute(new SetDefaultOnUpdateTask(repository, measureForUpdate));
                                        repository.updateMeasureInDb(measureForUpdate);
                                    } else {
                                        measureViewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "updateMeasure: ", measureForUpdate.title);
                                        measureViewModel.measureRepository.updateMeasureInDb(measureForUpdate);
                                    }

                                    AppHelpers.showToastMessage(requireContext(), requireContext().getString(R.string.message_data_updated_success));
                                }

                            } else {

                                if (updateEntity) {

                                    Measure measure = new Measure(newMeasureName,
                                            newMsrTag, measureTypeFinal, defaultSwitch.isChecked()
                                    );

                                    // Same split as in edit mode: with the switch on, a
                                    // SetDefaultOnInsertTask is submitted to the executor before
                                    // createMeasure. Without it, only createMeasure runs.
                                    if (defaultSwitch.isChecked()) {
                                        MeasureViewModel viewModel = measureViewModel;
                                        viewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "updateMeasure: ", measure.title);
                                        MeasureRepository repository = viewModel.measureRepository;
                                        repository.logger.log(LogType.DEBUG, "MeasureRepository", "insertAsDefault: ", measure.title);
                                        ExecutorHolder.getInstance().execute(new SetDefaultOnInsertTask(repository, measure));
                                        repository.createMeasure(measure);
                                    } else {
                                        measureViewModel.logger.log(LogType.DEBUG, "MeasureViewModel", "createMeasure: ", measure.title);
                                        measureViewModel.measureRepository.createMeasure(measure);
                                    }

                                }
                            }

                            // Reached only after a save attempt in either mode, so the screen
                            // closes only when validation, the duplicate checks and the type
                            // mapping have all passed.
                            navController.popBackStack();
                        }
                    }
                }

                return true;
            }
        } else {
            prefs.log(LogType.TRACE, "AddMeasureFragmetn", "Нажата кнопка Назад");
            // The toolbar's cancel icon acts as home, and it leaves without saving.
            navController.popBackStack();
            return true;
        }
    }


    @Override
    public void onResume() {
        // Rebinds the views and attaches listeners only when none are attached to the current view yet.
        super.onResume();
        bindViews();
        if (!listenersAttached) setupListeners();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resets the flag so the next view gets its own listeners; the old listeners went with the
        // old view.
        listenersAttached = false;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        prefs.log(LogType.DEBUG, "AddMeasureFragmetn", "onViewCreated");
        prefs.log(LogType.TRACE, "AddMeasureFragmetn", "Открыт экран " + (actionType.equals("edit_entity") ? "Редактирования" : "Добавления") + " ед. измерения");

        // set toolbar as action bar
        toolbar = requireActivity().findViewById(R.id.toolbar);
        Context appContext;
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        Drawable closeIcon;
        appContext = requireContext();
        closeIcon = appContext.getDrawable(R.drawable.ic_cancel);
        toolbar.setNavigationIcon(closeIcon);

        bindViews();
        // Sets listenersAttached to true, so the onResume that follows skips setupListeners.
        setupListeners();

        Context measuresTypesCtx;
        measuresTypesCtx = requireContext();

        ArrayList<String> list = new ArrayList<>();
        // Lists the titles for ordinals 0 and 1 only, the same two that the save handler maps back
        // to a type.
        for (int i = 0; i < 2; ++i)
            list.add(getMeasureTypeTitle(MeasureType.values()[i]));

        AppHelpers.setupAutoComplete(measuresTypesCtx, list, "", typeDropdown);
        AppHelpers.setThemedImageResource(placeholderImage, R.drawable.ic_add_measure_garsatix, R.drawable.ic_add_measure);

        // Fills in the fields only in edit mode with a non-zero id and an existing measure.
        // Otherwise the form stays empty.
        if (actionType.equals("edit_entity") && measureId != 0) {
            Measure measure = measureViewModel.getMeasure(measureId);
            if (measure != null) {
                nameInput.setText(measure.title);
                tagInput.setText(String.format("%s", measure.symbolCode));
                typeDropdown.setText(getMeasureTypeTitle(measure.measureType));
                defaultSwitch.setChecked(measure.metric);
            }
        }
    }
}

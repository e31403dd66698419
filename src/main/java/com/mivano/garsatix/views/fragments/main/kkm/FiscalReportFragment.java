/*
 * Shows a form that requests a fiscal report, either for a date range or for a shift range, and
 * lists the result with the report's short or full layout. initViews runs from both onViewCreated
 * and onResume to look up the views. onViewCreated then wires click listeners, text watchers, the
 * type dropdown and the result adapter. A tap on the report button checks settings and the
 * connection, then validates only the fields the chosen type needs. It builds a FiscalReportModel
 * from every field and, when the repository returns a LiveData, attaches three observers tied to
 * the view lifecycle that each receive this fragment.
 */
package com.mivano.garsatix.views.fragments.main.kkm;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.mivano.core.models.enums.FiscalReportType;
import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.view.FiscalReportModel;
import com.mivano.garsatix.R;

import app.tasks.AppHelpers;
import app.ui.input.ClearErrorWatcher;
import app.screens.BaseFragment;
import app.ui.kkm.listeners.FiscalReportDataObserver;
import app.ui.kkm.listeners.FiscalReportResourceObserver;
import app.ui.kkm.listeners.FiscalReportStatusObserver;
import app.ui.kkm.listeners.FiscalReportTypeWatcher;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.ui.viewholders.WorkSessionViewHolder;
import app.prefs.Prefs;

import java.util.Calendar;

public class FiscalReportFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "FiscalReportFragment";

    public TextInputLayout startDateLayout, endDateLayout, startShiftLayout, endShiftLayout;
    public TextInputEditText startDateEdit, endDateEdit;
    public AppCompatAutoCompleteTextView typeField, startShiftField, endShiftField;
    public RecyclerView reportRecycler;
    public TextView getReportButton;
    /**
     * True for any value of the STATE_FISCAL_REPORT preference other than 1. It is read again on
     * each view creation and is used both in the request and by the row binder.
     */
    public boolean isShort;
    /**
     * Holds the request built on the last valid tap. It is dropped together with the view
     * references.
     */
    public FiscalReportModel reportModel;
    public String reportText = "";

    /**
     * Builds a dd.MM.yyyy string from the picker values. The picker's month is zero-based, so 1 is
     * added: day 5 and month 0 give "05.01." followed by the year, which is printed as given
     * without padding.
     */
    public static String formatDate(FiscalReportFragment fiscalReportFragment, int day, int month, int year) {
        return String.format("%s.%s.%s",
                fiscalReportFragment.twoDigits(day),
                fiscalReportFragment.twoDigits(month + 1),
                year);
    }

    /**
     * Pads values up to 9 with a leading zero, so 7 becomes "07" and 12 stays "12".
     */
    public final String twoDigits(int n) {
        return (n <= 9) ? ("0" + n) : (n + "");
    }

    @Override
    public void clearViewReferences() {
        Log.d(TAG, "clearViewsReference: ");
        reportRecycler = null;
        startDateEdit = null;
        endDateEdit = null;
        startDateLayout = null;
        endDateLayout = null;
        startShiftLayout = null;
        endShiftLayout = null;
        getReportButton = null;
        typeField = null;
        startShiftField = null;
        endShiftField = null;
        reportModel = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fiscal_report, container, false);
    }

    /**
     * Looks up only fields that are still null, so calling it from both onResume and onViewCreated keeps
     * existing references; the recycler is fetched again on every call.
     */
    public final void initViews() {
        View view = requireView();
        if (startDateEdit == null) {
            startDateEdit = view.findViewById(R.id.tv_start_on_fiscal_report);
        }
        if (endDateEdit == null) {
            endDateEdit = view.findViewById(R.id.tv_end_on_fiscal_report);
        }
        if (startDateLayout == null) {
            startDateLayout = view.findViewById(R.id.tl_start_on_fiscal_report);
        }
        if (endDateLayout == null) {
            endDateLayout = view.findViewById(R.id.tl_end_on_fiscal_report);
        }
        if (startShiftLayout == null) {
            startShiftLayout = view.findViewById(R.id.tl_start_shif_on_fiscal_report);
        }
        if (endShiftLayout == null) {
            endShiftLayout = view.findViewById(R.id.tl_end_shift_on_fiscal_report);
        }
        if (getReportButton == null) {
            getReportButton = view.findViewById(R.id.btn_get_report_on_fiscal_report);
        }
        getReportButton.requestFocus();
        // The toolbar belongs to the activity's layout, so it is looked up there rather than in
        // this fragment's view.
        Toolbar toolbar = requireActivity().findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_fiscal_report));
        if (typeField == null) {
            typeField = view.findViewById(R.id.actv_type_on_add_fiscal_report);
        }
        if (startShiftField == null) {
            startShiftField = view.findViewById(R.id.actv_start_shift_on_add_fiscal_report);
        }
        if (endShiftField == null) {
            endShiftField = view.findViewById(R.id.actv_end_shift_on_add_fiscal_report);
        }

        reportRecycler = AppHelpers.initRecyclerView(view, R.id.recycler_view_on_fiscal_report);
    }

    @Override
    public void onResume() {
        super.onResume();

        initViews();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        isShort = Prefs.getInt("STATE_FISCAL_REPORT") != 1;
        prefs.log(LogType.DEBUG, TAG, "onViewCreated", "isShort " + isShort);
        prefs.log(LogType.TRACE, TAG, "Открыт экран Фискального отчета");
        // Must run before the setup below, which dereferences every field it fills.
        initViews();
        // Date fields are filled only from the date picker: keep the key listener in the tag and disable typing
        startDateEdit.setTag(startDateEdit.getKeyListener());
        startDateEdit.setKeyListener(null);
        endDateEdit.setTag(endDateEdit.getKeyListener());
        endDateEdit.setKeyListener(null);

        // Both the layout and the edit of each date get this listener, so a tap on either one
        // opens the same picker through the shared case in onClick.
        startDateLayout.setOnClickListener(this);
        endDateLayout.setOnClickListener(this);
        startDateEdit.setOnClickListener(this);
        endDateEdit.setOnClickListener(this);
        getReportButton.setOnClickListener(this);
        // Changes to the report type text are passed to a watcher that holds this fragment.
        typeField.addTextChangedListener(new FiscalReportTypeWatcher(this));
        startDateEdit.addTextChangedListener(new ClearErrorWatcher(startDateEdit));
        endDateEdit.addTextChangedListener(new ClearErrorWatcher(endDateEdit));

        // Runs after the type watcher is attached, so the default type set by setText here already
        // reaches that watcher.
        setupMeasuresAdapter();

        final SimpleRecyclerViewAdapter reportAdapter = new SimpleRecyclerViewAdapter<>();
        // The binder gets the same isShort flag that goes into the request, so the rows match the
        // short or full report.
        reportAdapter.binder = new WorkSessionViewHolder(R.layout.layout_work_session_accumulation_view_item, isShort);
        reportRecycler.setAdapter(reportAdapter);
    }

    private void setupMeasuresAdapter() {
        Log.d(TAG, "setupMeasuresAdapter: ");
        // With a threshold of 10000 characters, typed text practically never starts filtering; the
        // list only appears when the dropdown is opened another way.
        typeField.setThreshold(10000);
        ArrayAdapter<CharSequence> typeAdapter = ArrayAdapter.createFromResource(getContext(),
                R.array.type_fiscal_report, R.layout.custom_dialog_adapter);
        typeAdapter.setDropDownViewResource(android.R.layout.select_dialog_item);
        typeField.setAdapter(typeAdapter);
        // Preselects the first entry of the type array as the default report type.
        typeField.setText(typeAdapter.getItem(0));
    }

    public final void showDatePicker(DatePickerDialog.OnDateSetListener onDateSetListener) {
        // The picker opens on today's date; each Calendar.getInstance call reads the current time
        // separately.
        new DatePickerDialog(requireContext(), onDateSetListener,
                Calendar.getInstance().get(Calendar.YEAR),
                Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                .show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_report_on_fiscal_report:
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Сформировать");
                // Settings are checked before the connection. On either failure the method returns
                // before any field is validated.
                if (!session.isAppSettingsEnabled()) {
                    AppHelpers.showErrorDialog(requireContext(), requireContext().getString(R.string.error_connection_request_fiscal));
                    return;
                }
                if (!AppHelpers.checkInternetConnection(requireActivity())) {
                    AppHelpers.stopProgressDialog();
                    return;
                }
                // Only when the type text equals the DATE description are the two date edits
                // required; any other type requires the two shift fields instead.
                boolean valid = typeField.getText().toString().equals(FiscalReportType.DATE.getDescription())
                        ? AppHelpers.validateRequiredFields(new TextInputEditText[]{startDateEdit, endDateEdit}, null)
                        : AppHelpers.validateRequiredFields(null, new AutoCompleteTextView[]{startShiftField, endShiftField});

                if (valid) {
                    // The button is disabled and the progress dialog shown before the request. The
                    // null path below undoes both.
                    getReportButton.setEnabled(false);
                    AppHelpers.showProgressDialog(requireContext());
                    // All four range fields go into the model whatever the type, so the fields of
                    // the type not in use are sent as they are, possibly empty.
                    reportModel = new FiscalReportModel("",
                            startDateEdit.getText().toString(),
                            endDateEdit.getText().toString(),
                            startShiftField.getText().toString(),
                            endShiftField.getText().toString(),
                            typeField.getText().toString(), isShort);

                    prefs.log(LogType.DEBUG, TAG, "fetchReport");
                    Log.d("CashierViewModel", "fiscalReportByWorkSessionDateRequest: ");
                    // Stays null when the register is not active or when the lookup throws. A
                    // thrown exception is only printed and then handled the same way as no data.
                    LiveData reportData = null;
                    try {
                        // Boolean.TRUE.equals treats a null active flag as inactive.
                        if (Boolean.TRUE.equals(cashierViewModel.getCashRegister().active)) {
                            reportData = cashierViewModel.fiscalizationRepository.getFiscalReport(reportModel);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (reportData == null) {
                        getReportButton.setEnabled(true);
                        AppHelpers.stopProgressDialog();
                        break;
                    }
                    // The observers are bound to the view lifecycle owner, so they stop receiving
                    // updates once this view is destroyed.
                    reportData.observe(getViewLifecycleOwner(), new FiscalReportResourceObserver(this));
                    cashierViewModel.fiscalizationRepository.fiscalReportResult.observe(getViewLifecycleOwner(), new FiscalReportDataObserver(this));
                    cashierViewModel.resetWorkSessionLiveData();
                    cashierViewModel.fiscalizationRepository.statusLiveData.observe(getViewLifecycleOwner(), new FiscalReportStatusObserver(this));
                }
                break;
            case R.id.tv_start_on_fiscal_report:
            case R.id.tl_start_on_fiscal_report:
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Начало");
                showDatePicker(startDateListener);
                break;
            case R.id.tv_end_on_fiscal_report:
            case R.id.tl_end_on_fiscal_report:
                prefs.log(LogType.TRACE, TAG, "Нажата кнопка Конец");
                showDatePicker(endDateListener);
                break;
        }
    }

    /**
     * Typing into the date edits is disabled, so this listener is the way the start field gets a
     * date. It writes the formatted value, which also notifies that edit's ClearErrorWatcher.
     */
    public DatePickerDialog.OnDateSetListener startDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            prefs.log(LogType.DEBUG, TAG, "startListener", "onDateSet",
                    "year " + year,
                    "month " + month,
                    "dayOfMonth " + dayOfMonth);
            startDateEdit.setText(formatDate(FiscalReportFragment.this, dayOfMonth, month, year));
        }
    };
    /**
     * Does the same for the end field, using the same formatDate output.
     */
    public DatePickerDialog.OnDateSetListener endDateListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            prefs.log(LogType.DEBUG, TAG, "endListener", "onDateSet",
                    "year " + year,
                    "month " + month,
                    "dayOfMonth " + dayOfMonth);
            endDateEdit.setText(formatDate(FiscalReportFragment.this, dayOfMonth, month, year));
        }
    };
}

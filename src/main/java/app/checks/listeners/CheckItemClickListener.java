/*
 * Handles a tap on a row of the check list. The tapped item must be a FiscalRecord; it is logged
 * and then either opened as a Z report on the report screen or handed to the fragment to show
 * check details.
 */
package app.checks.listeners;

import android.os.Bundle;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.importreport.ZReport;
import app.tasks.AppHelpers;
import app.ui.model.FiscalRecord;
import app.work.Consumer;

public final class CheckItemClickListener implements Consumer {

    public final CheckListFragment fragment;

    public CheckItemClickListener(CheckListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object objectClick) {
        // The cast throws ClassCastException for anything that is not a FiscalRecord.
        FiscalRecord baseFiscalRecordModel= (FiscalRecord) objectClick;
        this.fragment.prefs.log(LogType.TRACE, "ChecksFragment",  "Нажата кнопка открыть документ:", baseFiscalRecordModel.docNumber);

        Bundle args = new Bundle();
        this.fragment.prefs.log(LogType.DEBUG, "ChecksFragment", "setCheckItemClickListener", baseFiscalRecordModel.getFiscalMark(), "checkId", baseFiscalRecordModel.order);

        // A Z report is recognised by its runtime type. The shift report state is stored before
        // navigating, and the record's recordId travels under SHIFT_Z_REPORT_ID.
        if (baseFiscalRecordModel instanceof ZReport) {
            AppHelpers.setShiftReportState("SHIFT_REPORT_STATE_Z");
            args.putLong("SHIFT_Z_REPORT_ID", baseFiscalRecordModel.recordId);
            fragment.navigateToDestinationWithArgs(R.id.reportFragment, args);
        } else {
            fragment.openCheckDetails(baseFiscalRecordModel);
        }

    }
}

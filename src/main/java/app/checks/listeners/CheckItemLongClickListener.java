/*
 * Handles a long press on a check-list row by showing a popup menu whose layout depends on the
 * record's operation type and its cancelled and printed flags. The menu is shown through a
 * MenuPopupHelper built over the same menu so that icons are forced visible. Item clicks go to
 * CheckListMenuItemListener and dismissal goes to PopupMenuItemClickListener, both bound to the
 * same record.
 */
package app.checks.listeners;

import androidx.appcompat.view.menu.MenuPopupHelper;

import androidx.appcompat.view.menu.MenuBuilder;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;

import app.tasks.AppHelpers;
import app.ui.model.FiscalRecord;
import app.work.ItemClickListener;

import androidx.appcompat.widget.PopupMenu;

public final class CheckItemLongClickListener implements ItemClickListener {

    public final CheckListFragment fragment;

    public CheckItemLongClickListener(CheckListFragment checkListFragment) {
        this.fragment = checkListFragment;
    }

    @Override
    public final void onItemClick(Object objectClick, View view, int type) {
        FiscalRecord baseFiscalRecordModel = (FiscalRecord) objectClick;
        PopupMenu popupMenu = new PopupMenu(this.fragment.requireContext(), view);
        this.fragment.prefs.log(LogType.DEBUG, "ChecksFragment", "showPopupMenu", baseFiscalRecordModel.getFiscalMark(), "checkId", baseFiscalRecordModel.order);

        // Branches are tried in order and the first match picks the menu. Uncancelled, unprinted
        // advances and advance closings get their own menus. A credit gets its menu only while it
        // is not cancelled and its amountDue is below its changeValue.
        if (baseFiscalRecordModel.getFiscalMark().equals(TradeOperationType.ADVANCE.getType()) && !baseFiscalRecordModel.isCancelled && !baseFiscalRecordModel.isPrinted) {
            popupMenu.inflate(R.menu.pop_up_menu_check_advance);
        } else if (baseFiscalRecordModel.getFiscalMark().equals(TradeOperationType.ADVANCE_CLOSING.getType()) && !baseFiscalRecordModel.isCancelled && !baseFiscalRecordModel.isPrinted) {
            popupMenu.inflate(R.menu.pop_up_menu_check_advance_cloasing);
        } else if (baseFiscalRecordModel.getFiscalMark().equals(TradeOperationType.CREDIT.getType()) && baseFiscalRecordModel.amountDue < baseFiscalRecordModel.changeValue && !baseFiscalRecordModel.isCancelled) {
            popupMenu.inflate(R.menu.pop_up_menu_check_credit);
        } else if (baseFiscalRecordModel.getFiscalMark().equals(TradeOperationType.SELL.getType()) && !baseFiscalRecordModel.isCancelled || baseFiscalRecordModel.getFiscalMark().equals(TradeOperationType.BUY.getType()) && !baseFiscalRecordModel.isCancelled) {
            popupMenu.inflate(R.menu.pop_up_menu_check);
        } else {
            popupMenu.inflate(R.menu.pop_up_menu_check_default);
        }

        // Sharing is hidden for operation types AppHelpers does not recognise. This lookup
        // requires the share item to exist in whichever menu was inflated above.
        if (!AppHelpers.isKnownOperationType(baseFiscalRecordModel.getFiscalMark())) {
            popupMenu.getMenu().findItem(R.id.pop_up_menu_item_share).setVisible(false);
        }
        MenuPopupHelper popupHelper = new MenuPopupHelper(this.fragment.requireContext(), (MenuBuilder) popupMenu.getMenu(), view);
        popupHelper.setForceShowIcon(true);
        popupMenu.setOnMenuItemClickListener(new CheckListMenuItemListener(this.fragment, baseFiscalRecordModel));
        popupMenu.setOnDismissListener(new PopupMenuItemClickListener(this.fragment, baseFiscalRecordModel));
        popupHelper.show();
    }
}

/*
 * Recomputes the return total whenever the observed list of check line items changes, and passes
 * it to the fragment to update the return button.
 */
package app.checks.listeners;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.mivano.garsatix.views.fragments.main.checks.ReturnProductFragment;

import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

public final class ReturnProductObserver implements Observer {

    public final ReturnProductFragment fragment;

    public ReturnProductObserver(ReturnProductFragment returnProductFragment) {
        this.fragment = returnProductFragment;
    }

    @Override
    public final void onChanged(Object objCheckLineItems) {
        ReturnProductFragment returnProductFragment = this.fragment;
        List list = (List) objCheckLineItems;
        Objects.requireNonNull(returnProductFragment);
        Log.d("ReturnProductFragment", "onChanged:");
        BigDecimal total = returnProductFragment.calculateTotal(list);
        // The second argument is taken from the fragment's selectedItems rather than the observed
        // list, and is true only when that list is non-empty.
        returnProductFragment.updateReturnButton(total.doubleValue(), returnProductFragment.selectedItems.size() > 0);
    }
}

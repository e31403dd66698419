package app.ui.kkm.listeners;

import app.work.Consumer;
import app.importreport.ReceiptItem;

import com.mivano.garsatix.views.fragments.main.kkm.KkmTotalStatisticsFragment;

public final class KkmTotalStatisticsItemClickListener implements Consumer {
   /**
    * A single shared instance with no state. The cast throws ClassCastException for any value that
    * is not a ReceiptItem.
    */
   public static final KkmTotalStatisticsItemClickListener INSTANCE = new KkmTotalStatisticsItemClickListener();

   @Override
   public final void accept(Object value) {
      // clicks are ignored; the item and the fragment's static value are only read
      ReceiptItem item = (ReceiptItem)value;
      int state = KkmTotalStatisticsFragment.initialState;
   }
}

package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mivano.garsatix.R;

import app.recycler.adapters.ItemBinder;
import app.tasks.AppHelpers;
import app.ui.model.FiscalRecord;
import app.work.Consumer;
import app.work.ItemClickListener;

/**
 * One record row inside a shift card: number, operation, time and total. A tap goes to the bind
 * callback, a long press to clickListener.
 */
public class CheckViewHolder extends ItemBinder {
    public TextView numberView, typeView, timeView, totalView;
    public CardView cardView;

    public ItemClickListener<FiscalRecord> clickListener;

    public CheckViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        FiscalRecord record = (FiscalRecord) object;
        Log.d("CheckViewHolder", "bindItem: ");
        numberView.setText(String.valueOf(record.docNumber));
        typeView.setText(record.getFiscalMark());
        timeView.setText(record.title == null ? "" : AppHelpers.formatIsoDateTime(record.title));
        totalView.setText(AppHelpers.formatAmountDouble(record.total));
        cardView.setOnClickListener(v -> {
            if (consumer != null) {
                consumer.accept(record);
            }
        });
        cardView.setOnLongClickListener(v -> {
            if (clickListener != null) {
                clickListener.onItemClick(record, v, position);
            }
            return true;
        });
    }

    @Override
    public void setupView(View view) {
        numberView = view.findViewById(R.id.tv_number_on_check_action_item);
        typeView = view.findViewById(R.id.tv_type_on_check_action_item);
        timeView = view.findViewById(R.id.tv_time_on_check_action_item);
        totalView = view.findViewById(R.id.tv_total_on_check_action_item);
        cardView = view.findViewById(R.id.card_on_check_action_item);
    }
}

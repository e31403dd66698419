/*
 * Binds a Measure row. setupView finds the name text and the edit button, and bind, which depends
 * on those lookups, shows the measure's title and attaches a MeasureEditClickListener.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivano.garsatix.R;

import app.db.entity.Measure;
import app.recycler.adapters.ItemBinder;
import app.work.Consumer;
import app.work.ItemClickListener;

public class MeasureViewHolder extends ItemBinder {
    public TextView nameView;
    public ImageView editButton;
    /**
     * MeasureEditClickListener reads this on every click, so it may be assigned or swapped after
     * rows are bound; while it is null, edit clicks do nothing.
     */
    public ItemClickListener<Measure> clickListener;


    public MeasureViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        Measure measure = (Measure) object;
        Log.d("MeasureViewHolder", "bind: ");
        nameView.setText(measure.title);
        // The handler captures this bind's position and reports it on every later click.
        editButton.setOnClickListener(new MeasureEditClickListener(this, measure, position));
    }

    @Override
    public void setupView(View view) {
        Log.d("MeasureViewHolder", "initViews: ");
        nameView = view.findViewById(R.id.tv_name_on_measure_list_item);
        editButton = view.findViewById(R.id.btn_edit_on_measure_item);
    }
}

package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.recycler.adapters.ItemBinder;
import app.ui.model.MenuEntry;
import app.work.Consumer;

import com.mivano.garsatix.R;

/**
 * Settings menu row: a MenuEntry's icon, title, subtitle and state text (the hint, hidden when
 * empty); the arrow shows only for a selected entry. A tap passes the entry to the consumer.
 */
public class SettingsItemViewHolder extends ItemBinder {
    public ImageView iconView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView hintView;
    public ImageView arrowView;
    public CardView cardView;

    public SettingsItemViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object model, Consumer callback, int position) {
        MenuEntry item = (MenuEntry) model;
        Log.d("SettingsItemViewHolder", "bind: ");
        iconView.setImageDrawable(item.icon);
        titleView.setText(item.title);
        subtitleView.setText(item.subtitle);
        hintView.setText(item.hint);
        hintView.setVisibility(item.hint == null || item.hint.isEmpty() ? View.GONE : View.VISIBLE);
        arrowView.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        cardView.setOnClickListener(new CatalogItemClickListener(callback, item));
    }

    @Override
    public void setupView(View view) {
        Log.d("SettingsItemViewHolder", "initViews: ");
        iconView = view.findViewById(R.id.iv_icon_on_settings_item);
        titleView = view.findViewById(R.id.tv_title_on_settings_item);
        subtitleView = view.findViewById(R.id.tv_description_on_settings_item);
        hintView = view.findViewById(R.id.tv_state_on_settings_item);
        arrowView = view.findViewById(R.id.iv_arrow_on_settings_item);
        cardView = view.findViewById(R.id.cv_on_settings_item);
    }
}

/*
 * Binds a menu entry into a card row with a title, a subtitle and a click handler, and highlights
 * the entry whose title equals the current search text. setupView must run before bind, because it
 * finds the three views and takes the context from the card. searchText must also be set before
 * bind, since bind calls replace on it.
 */
package app.ui.viewholders;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.recycler.adapters.ItemBinder;
import app.tasks.AppHelpers;
import app.ui.model.MenuEntry;
import app.work.Consumer;

import com.mivano.garsatix.R;

public class CatalogViewHolder extends ItemBinder {
    public Context context;
    public TextView nameView;
    public TextView descriptionView;
    public CardView cardView;
    public String searchText;
    public CatalogViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object model, Consumer callback, int position) {
        MenuEntry item = (MenuEntry) model;
        Log.d("CatalogViewHolder", "bind: ");
        SpannableString spannableString = new SpannableString(
                new StringBuilder("> ").append(item.title).toString());
        // The entry matching the bracket-stripped search text is shown with a coloured "> " prefix
        if (item.title.equals(searchText.replace("[", "").replace("]", ""))){

            // Teal is the default; it switches to a green when the app helper reports the GarsaTix
            // theme.
            int colorResId = Color.rgb(0, 150, 136);
            if(AppHelpers.isGarsaTixTheme(context))
                colorResId = Color.rgb( 54,142, 55);

            // The span covers the two prefix characters plus the title. For the title Tea, the
            // text is "> Tea", so the span runs from 0 to 5.
            spannableString.setSpan(new ForegroundColorSpan(colorResId), 0,
                    item.title.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            nameView.setText(spannableString);
        }else
            nameView.setText(item.title);


        descriptionView.setText(item.subtitle);
        // A new listener on each bind ties the card to this entry, so a recycled card reports the
        // entry it now shows.
        cardView.setOnClickListener(new CatalogClickListener(callback, item));
    }

    @Override
    public void setupView(View view) {
        Log.d("CatalogViewHolder", "initViews: ");
        nameView = (TextView) view.findViewById(R.id.tv_item_name_on_bsh_dialog_item);
        descriptionView = (TextView) view.findViewById(R.id.tv_description_on_bsh_dialog_item);
        cardView = (CardView) view.findViewById(R.id.cv_on_bsh_dialog_item);
        context = cardView.getContext();
    }
}

/*
 * Plain RecyclerView.ViewHolder for the empty favorites cell. It keeps the card view in a public
 * field, looked up once in the constructor, and has no bind step.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.R;

public class EmptyFavoriteViewHolder extends RecyclerView.ViewHolder {
    public CardView cardView;


    public EmptyFavoriteViewHolder(View view) {
        super(view);
        Log.d("EmptyFavoriteViewHolder", "initViews: ");
        ImageView imageView = view.findViewById(R.id.iv_on_catalog_item);
        cardView = view.findViewById(R.id.cardItemEmptyProductFavorites);
    }
}

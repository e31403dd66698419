/*
 * Plain RecyclerView.ViewHolder for a favorite product cell. It resolves its name, image and card
 * views once in the constructor and has no bind method, so its text, image and clicks are set
 * through the public fields.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.R;

public class FavoriteViewHolder extends RecyclerView.ViewHolder {
    public TextView nameView;
    public ImageView imageView;
    public CardView cardView;


    public FavoriteViewHolder(View view) {
        super(view);
        Log.d("FavoriteViewHolder", "initViews: ");
        nameView = view.findViewById(R.id.tv_name_on_sale_fragment);
        imageView = view.findViewById(R.id.iv_add_product_on_sales);
        cardView = view.findViewById(R.id.cardItemProductFavorites);
    }
}

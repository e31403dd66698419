/*
 * Adapter for a set of favorite slots, where each ViewItem's view type picks an empty slot (0) or
 * a filled one (1). A filled slot holds a Profile whose token is read as an image file path. The
 * slot shows that image when the file exists and the profile's display name otherwise. Taps on
 * either kind of slot pass the item to the shared listener.
 */
package app.recycler.adapters;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.R;

import app.db.entity.Profile;
import app.tasks.AppHelpers;
import app.ui.model.ViewItem;
import app.ui.viewholders.EmptyFavoriteViewHolder;
import app.ui.viewholders.FavoriteViewHolder;
import app.ui.viewholders.ItemClickListenerB;
import app.ui.viewholders.ViewItemClickListener;
import app.work.Consumer;

import java.io.File;
import java.util.ArrayList;

import lombok.NonNull;

public class FavoriteRecyclerViewAdapter<T extends ViewItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Captured into each click listener at bind time, so replacing it later affects only rows
     * bound afterwards.
     */
    public Consumer<T> listener;
    public ArrayList<T> items = new ArrayList<>();

    @Override
    public int getItemViewType(int position) {
        // The item's own view type picks the layout, so the methods below handle only 0 and 1.
        return items.get(position).getViewType();
    }

    @NonNull
    //region RecyclerView.Adapter
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 0:
                viewHolder = new EmptyFavoriteViewHolder(inflater.inflate(R.layout.empty_favorite_item_of_sales, parent, false));
                break;
            case 1:
                viewHolder = new FavoriteViewHolder(inflater.inflate(R.layout.favorite_item_sales, parent, false));
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 0:
                // Empty slots still carry their item, so a tap passes that item to the listener
                // through ViewItemClickListener.
                T favorite = items.get(position);
                EmptyFavoriteViewHolder viewHolderFavorite = (EmptyFavoriteViewHolder) holder;
                Log.d("EmptyFavoriteViewHolder", "bind: ");
                viewHolderFavorite.cardView.setOnClickListener(new ViewItemClickListener(listener, favorite));
                break;
            case 1:
                T favoriteF = items.get(position);
                FavoriteViewHolder viewHolderFavoriteF = (FavoriteViewHolder) holder;
                Log.d("FavoriteViewHolder", "bind: ");
                // Not recyclable, so RecyclerView keeps this holder out of the pool instead of
                // reusing it for another position.
                viewHolderFavoriteF.setIsRecyclable(false);
                // The cast assumes every filled slot carries a Profile.
                String imagePath = ((Profile) favoriteF.getValue()).token;
                // show the stored image when its file exists, the name otherwise
                if (imagePath != null && !imagePath.isEmpty() && viewHolderFavoriteF.imageView != null) {
                    viewHolderFavoriteF.imageView.setVisibility(View.VISIBLE);
                    viewHolderFavoriteF.nameView.setVisibility(View.GONE);
                    // The image view was already made visible before this file check, so a missing
                    // file flips the visibility back. For example, a token pointing to a deleted
                    // file shows the display name instead.
                    if (new File(imagePath).exists()) {
                        AppHelpers.loadImage(viewHolderFavoriteF.imageView, new File(imagePath));
                    } else {
                        viewHolderFavoriteF.imageView.setVisibility(View.GONE);
                        viewHolderFavoriteF.nameView.setVisibility(View.VISIBLE);
                        viewHolderFavoriteF.nameView.setText(((Profile) favoriteF.getValue()).displayName);
                    }
                } else {
                    // Reached for a null or empty token: the display name is shown and the image
                    // hidden.
                    viewHolderFavoriteF.nameView.setVisibility(View.VISIBLE);
                    viewHolderFavoriteF.imageView.setVisibility(View.GONE);
                    viewHolderFavoriteF.nameView.setText(((Profile) favoriteF.getValue()).displayName);
                }
                // Filled slots use ItemClickListenerB, while empty slots use ViewItemClickListener.
                viewHolderFavoriteF.cardView.setOnClickListener(new ItemClickListenerB(listener, favoriteF));
                break;
            default:
                // Holders of any type other than 0 or 1 fail here rather than binding silently.
                throw new IllegalStateException("Unexpected value: " + holder.getItemViewType());
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    //endregion

}

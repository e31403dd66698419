/*
 * Binds one ReceiptItem as a swipeable receipt row. bind closes any open swipe, then fills the
 * name, quantity and price lines, total, image, article and unit. A delete goes through
 * CommodityDeleteClickListener to this holder's clickListener, and a card tap hands the item to
 * the consumer through ReturnItemClickListener.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.mivano.garsatix.R;

import java.io.File;
import java.math.BigDecimal;

import app.recycler.adapters.ItemBinder;
import app.receipt.model.ReceiptItem;
import app.tasks.AppHelpers;
import app.work.Consumer;

public class CommodityViewHolder extends ItemBinder {
    public TextView nameView;
    public TextView priceView;
    public TextView countView;
    public TextView sumView;
    public TextView articleView;
    public TextView categoryView;
    public ImageView imageView;

    public View lineView;
    public RelativeLayout cardLayout;


    public SwipeRevealLayout swipeLayout;
    public View deleteLayout;

    /**
     * CommodityDeleteClickListener reads this at click time; when it is null, a delete only closes
     * the swipe.
     */
    public Consumer<ReceiptItem> clickListener;


    public CommodityViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        ReceiptItem item = (ReceiptItem) object;
        Log.d("CommodityViewHolder", "initViews: " + item.name);
        visible = false;
        // barcode must not be null, because replace is called on it in both text lines below.
        String barcode = item.barcode;
        // Position 0 hides the separator line, and every later position shows it.
        lineView.setVisibility(position == 0 ? View.GONE : View.VISIBLE);

        // The swipe is closed before new data is shown, so a recycled row does not appear still
        // swiped open.
        swipeLayout.close(true);

        nameView.setText(item.name);
        // Every '(' is stripped from the barcode, so '(kg)' becomes 'kg)'. %1s only sets a minimum
        // width of one, so it acts as %s for non-empty text.
        priceView.setText(String.format("%1s \u0441\u043e\u043c/%s",
                AppHelpers.formatAmountString(new BigDecimal(item.quantity).toString()),
                barcode.replace("(", "")));

        // %.3f prints price with three decimals in the default locale, so 2.5 becomes 2.500.
        countView.setText(String.format("%.3f %s", item.price, barcode.replace("(", "")));

        sumView.setText(String.format("%1s", AppHelpers.formatAmountString(item.totalPrice().toString())));

        final String note = item.note;
        // The image loads only when note is a non-empty path and the layout has the image view;
        // otherwise a recycled row's image is cleared.
        if (note != null && !note.isEmpty() && imageView != null) {
            AppHelpers.loadImageInto(imageView, new File(note));
        } else if (imageView != null) {
            imageView.setImageDrawable(null);
        }

        // A null or empty comment shows the placeholder string resource instead.
        articleView.setText(item.comment == null || item.comment.isEmpty() ? nameView.getContext()
                .getString(R.string.title_article_is_none) : item.comment);

        categoryView.setText(item.unit);

        // Both handlers are replaced on each bind so they capture this row's item.
        deleteLayout.setOnClickListener(new CommodityDeleteClickListener(this, item));
        cardLayout.setOnClickListener(new ReturnItemClickListener(consumer, item));

    }

    @Override
    public void setupView(View view) {
        Log.d("CommodityViewHolder", "initViews: ");
        nameView = view.findViewById(R.id.tv_item_commodity_name_on_commodity_item);
        priceView = view.findViewById(R.id.tvItemCommodityPrice);
        countView = view.findViewById(R.id.tv_item_commodity_count_on_commodity_item);
        sumView = view.findViewById(R.id.tv_item_commodity_sum_on_commodity_item);
        articleView = view.findViewById(R.id.tv_item_commodity_article_on_commodity_item);
        categoryView = view.findViewById(R.id.tv_item_commodity_category_on_commodity_item);
        imageView = view.findViewById(R.id.iv_image_good_on_commodity_item);

        lineView = view.findViewById(R.id.v_line_on_goods_on_commodity_item);
        cardLayout = view.findViewById(R.id.rl_commodity_card);
        deleteLayout = view.findViewById(R.id.rl_delete_layout_on_on_commodity_item);
        swipeLayout = view.findViewById(R.id.swipe_layout);

    }

}

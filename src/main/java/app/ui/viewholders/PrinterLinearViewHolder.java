/*
 * Binds an OperationViewItem as a printer row. setupView resolves the name, address, menu icon and
 * card views. bind fills the name and address from the operation's text and extra, then sends card
 * clicks to the consumer and icon clicks, with the row position, to the inherited
 * ItemClickListener.
 */
package app.ui.viewholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.mivano.garsatix.R;

import app.ui.model.OperationViewItem;
import app.tasks.AppHelpers;
import app.work.Consumer;

public class PrinterLinearViewHolder extends PrinterBaseViewHolder {
    public TextView nameView;
    public TextView addressView;
    public CardView cardView;


    public PrinterLinearViewHolder(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        OperationViewItem item = (OperationViewItem) object;
        Log.d("PrinterLinearViewHolder", "bind: ");
        AppHelpers.setTextSafely(nameView, item.operation.text);
        AppHelpers.setTextSafely(addressView, item.operation.extra);
        cardView.setOnClickListener(new PrinterLinearClickListener(consumer, item));
        // imageView is the inherited field that setupView points at the menu icon. Its handler
        // looks up clickListener only when clicked.
        imageView.setOnClickListener(new PrinterLinearEditClickListener(this, item, position));

    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void setupView(View view) {
        Log.d("PrinterLinearViewHolder", "initViews: ");
        nameView = view.findViewById(R.id.tv_name_on_printer_list_item);
        addressView = view.findViewById(R.id.tv_address_on_printer_list_item);
        imageView = view.findViewById(R.id.iv_menu_on_printer_list_item);
        cardView = view.findViewById(R.id.card_on_printer_list_item);
    }
}

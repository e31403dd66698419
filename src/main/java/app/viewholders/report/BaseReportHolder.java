/*
 * Base holder for report list rows. Its constructor calls the subclass's initViews, so each
 * subclass binds its views during the base constructor.
 */
package app.viewholders.report;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseReportHolder<T> extends RecyclerView.ViewHolder {

    public TextView titleView;

    public abstract void initViews(View view);

    public BaseReportHolder(View itemView) {
        super(itemView);
        initViews(itemView);
    }
}

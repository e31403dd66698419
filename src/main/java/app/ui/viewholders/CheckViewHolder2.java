/*
 * Binds one ShiftSession card: a session-number title, the shift date with a colored open or
 * closed label, starting cash, cash amount and a nested list of the session's FiscalRecords.
 * setupView must run first, because it stores the context that bind uses for strings, colors and
 * drawables. Each bind builds a new SimpleRecyclerViewAdapter with a CheckViewHolder binder, and
 * expandedStates decides whether that nested list starts collapsed.
 */
package app.ui.viewholders;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.garsatix.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.checks.listeners.CheckListPair;
import app.importreport.ZReport;
import app.recycler.adapters.ItemBinder;
import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.tasks.AppHelpers;
import app.ui.model.FiscalRecord;
import app.ui.model.ShiftSession;
import app.work.Consumer;
import app.work.ItemClickListener;

public class CheckViewHolder2 extends ItemBinder {
    public TextView outTotalView, incomeTotalView, dateView, numberView;
    public CardView cardView;
    public RecyclerView itemsView;
    public Context context;


    public ItemClickListener<FiscalRecord> actionListener;
    public CheckListPair commodityListener;
    public Consumer<FiscalRecord> itemClickListener;


    /**
     * Checked by value, not by key: a session shows collapsed when any entry's value equals its
     * status.
     */
    public Map<String, Integer> expandedStates = new HashMap<>();


    public CheckViewHolder2(int layoutRes) {
        super(layoutRes);
    }

    @Override
    public void bind(Object object, Consumer consumer, int position) {
        ShiftSession shiftSession = (ShiftSession) object;
        Log.d("CheckViewHolder", "bind: ");
        ZReport zReport = new ZReport(shiftSession.sessionId, shiftSession.shiftDate);
        boolean isOpenShift = shiftSession.open;
        List<FiscalRecord> checkItems = shiftSession.getRecords();


        // Session 42, for example, gives the title string, one space, then 42.
        numberView.setText(String.format("%s %s", context.getString(R.string.title_work_session), shiftSession.sessionId));

        SpannableString spanString;
        spanString = new SpannableString(context.getString(isOpenShift
                ? R.string.title_work_session_state_open : R.string.title_work_session_state_close));

        int color;
        // The label color is chosen by the theme check in AppHelpers, with one primary color for
        // each branch.
        if (AppHelpers.isGarsaTixTheme(context)) {
            color = context.getResources().getColor(R.color.colorNeoFiscalPrimary);
        } else {
            color = context.getResources().getColor(R.color.colorGarsaTixPrimary);
        }
        // The span runs from 0 to the label's length, so it colors the whole label.
        spanString.setSpan(new ForegroundColorSpan(color), 0, spanString.toString().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // TextUtils.concat keeps the color span when it joins the formatted date, a space and the
        // label.
        dateView.setText(TextUtils.concat(String.valueOf(AppHelpers.formatIsoDateTime(shiftSession.shiftDate)), " ", spanString));

        outTotalView.setText(String.format("%s", AppHelpers.formatAmountDouble(shiftSession.startingCash)));
        incomeTotalView.setText(String.format("%s", AppHelpers.formatAmountDouble(shiftSession.cashAmount)));

        // Sorting with CheckDateComparator and then reversing reorders checkItems in place, so the
        // comparator's last element comes first.
        Collections.sort(checkItems, new CheckDateComparator(this));
        Collections.reverse(checkItems);

        // a closed shift shows its Z report on top of the checks
        List<?> items = checkItems;
        if (!isOpenShift) {
            List<Object> withReport = new ArrayList<>();
            withReport.add(zReport);
            withReport.addAll(checkItems);
            items = withReport;
        }

        // Because a ZReport is prepended, a closed shift always has at least one item, so only an
        // open shift with no records reaches the else branch.
        if (items.size() > 0) {
            itemsView.setVisibility(View.VISIBLE);

            // A new layout manager and adapter are made on each bind, so the nested list never
            // keeps the adapter of a previously bound session.
            itemsView.setLayoutManager(new LinearLayoutManager(context));
            itemsView.setHasFixedSize(true);

            SimpleRecyclerViewAdapter adapter = new SimpleRecyclerViewAdapter();
            CheckViewHolder checkViewHolder = new CheckViewHolder(R.layout.item_of_check_action_item);
            checkViewHolder.clickListener = new ForwardingViewClickListener(this);
            adapter.binder = checkViewHolder;
            adapter.listener = new CheckActionListener(this);
            itemsView.setAdapter(adapter);
            adapter.setData(items);

            // This overrides the VISIBLE set above. A collapsed session hides the list and shows
            // the close icon; any other session shows the list and the open icon.
            if (expandedStates.containsValue(shiftSession.status)) {
                dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_close_expand), null);
                itemsView.setVisibility(View.GONE);
            } else {
                dateView.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getDrawable(R.drawable.ic_open_expand), null);
                itemsView.setVisibility(View.VISIBLE);
            }

            // Card taps go to CheckItemClickListener with this session and position; a card with
            // no items hands the consumer to NoOpClickListener instead.
            cardView.setOnClickListener(new CheckItemClickListener(this, shiftSession, position));
        } else {
            cardView.setOnClickListener(new NoOpClickListener(consumer));
        }

    }


    @Override
    public void setupView(View view) {
        Log.d("CheckViewHolder", "initViews: ");
        outTotalView = view.findViewById(R.id.tv_work_session_out_total_on_check_item);
        incomeTotalView = view.findViewById(R.id.tv_work_session_income_total_on_check_item);
        dateView = view.findViewById(R.id.tv_work_session_date_on_check_item);
        numberView = view.findViewById(R.id.tv_work_session_number_on_check_item);

        cardView = view.findViewById(R.id.card_on_check_item);
        itemsView = view.findViewById(R.id.recycler_view_check_items_on_check_item);

        // The context taken from the card is what bind reads throughout, which is why setupView
        // has to precede bind.
        context = cardView.getContext();
    }
}

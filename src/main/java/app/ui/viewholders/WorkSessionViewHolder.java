/*
 * Renders one work-session accumulation as a detail card. The card has a heading with the session
 * number and opening time, then sell, buy, advance and credit amounts split into cash and
 * cashless, then the per-operation totals. setupView finds every view and takes the context from
 * the heading view; bind reads that context, so setupView must run first. Each total row can be
 * hidden when its value is zero, as decided by the hideZeroRows flag. Every amount goes through
 * AppHelpers.formatAmountDouble, so all figures share one format.
 */
package app.ui.viewholders;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.recycler.adapters.ItemBinder;
import app.tasks.AppHelpers;
import app.work.Consumer;

import com.mivano.core.models.dtos.xmls.xreport.response.WorkSessionAccumulationView;
import com.mivano.garsatix.R;

public class WorkSessionViewHolder extends ItemBinder {
    /**
     * When true, bind hides the row around each total that equals zero. It starts as false, but
     * the constructor overwrites it.
     */
    public boolean hideZeroRows = false;
    public TextView numberView;
    public TextView sellCashAmountView;
    public TextView sellReturnCashAmountView;
    public TextView sellCashlessAmountView;
    public TextView sellReturnCashlessAmountView;
    public TextView sellAmountView;
    public TextView sellReturnAmountView;
    public TextView buyCashAmountView;
    public TextView buyReturnCashAmountView;
    public TextView buyCashlessAmountView;
    public TextView buyReturnCashlessAmountView;
    public TextView buyAmountView;
    public TextView buyReturnAmountView;
    public TextView advanceCashAmountView;
    public TextView advanceClosingCashAmountView;
    public TextView advanceReturnCashAmountView;
    public TextView advanceCashlessAmountView;
    public TextView advanceClosingCashlessAmountView;
    public TextView advanceReturnCashlessAmountView;
    public TextView advanceAmountView;
    public TextView advanceClosingAmountView;
    public TextView advanceReturnAmountView;
    public TextView creditCashAmountView;
    public TextView creditClosingCashAmountView;
    public TextView creditReturnCashAmountView;
    public TextView creditCashlessAmountView;
    public TextView creditClosingCashlessAmountView;
    public TextView creditReturnCashlessAmountView;
    public TextView creditAmountView;
    public TextView creditClosingAmountView;
    public TextView creditReturnAmountView;
    /**
     * Taken from numberView in setupView; bind needs it to format the heading string resource.
     */
    public Context context;

    /**
     * The layout goes to ItemBinder, and the flag sets hideZeroRows for every later bind unless
     * the public field is changed.
     */
    public WorkSessionViewHolder(int layoutRes, boolean hideZeroRows) {
        super(layoutRes);
        this.hideZeroRows = hideZeroRows;
    }

    @SuppressLint("CheckResult")
    @Override
    public void bind(Object model, Consumer callback, int position) {
        // The model must be a WorkSessionAccumulationView; any other type fails this cast before
        // any view is touched.
        WorkSessionAccumulationView item = (WorkSessionAccumulationView) model;

        // The heading string resource gets two arguments: the session number as a string, and the
        // opening date-time formatted by AppHelpers.formatIsoDateTime.
        numberView.setText(context.getString(R.string.tv_fiscal_date_shift, String.valueOf(item.getWorkSessionNumber()), AppHelpers.formatIsoDateTime(item.getWorkSessionOpeningDateTime())));
        // The cash and cashless breakdown views are always filled and are never hidden one by one,
        // whatever hideZeroRows says; only the totals further down get their own visibility
        // switch.
        sellCashAmountView.setText(AppHelpers.formatAmountDouble(item.getSellCashAmount()));
        sellReturnCashAmountView.setText(AppHelpers.formatAmountDouble(item.getSellReturnCashAmount()));
        sellCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getSellCashlessAmount()));
        sellReturnCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getSellReturnCashlessAmount()));
        buyCashAmountView.setText(AppHelpers.formatAmountDouble(item.getBuyCashAmount()));
        buyReturnCashAmountView.setText(AppHelpers.formatAmountDouble(item.getBuyReturnCashAmount()));
        buyCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getBuyCashlessAmount()));
        buyReturnCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getBuyReturnCashlessAmount()));

        // Advance amounts follow the same plain, closing and return pattern as credit below, each
        // in a cash and a cashless variant.
        advanceCashAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceCashAmount()));
        advanceClosingCashAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceClosingCashAmount()));
        advanceReturnCashAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceReturnCashAmount()));
        advanceCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceCashlessAmount()));
        advanceClosingCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceClosingCashlessAmount()));
        advanceReturnCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceReturnCashlessAmount()));

        // The six credit breakdown views are likewise written on every bind.
        creditCashAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditCashAmount()));
        creditClosingCashAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditClosingCashAmount()));
        creditReturnCashAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditReturnCashAmount()));
        creditCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditCashlessAmount()));
        creditClosingCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditClosingCashlessAmount()));
        creditReturnCashlessAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditReturnCashlessAmount()));

        // Totals that are zero hide their whole row when hideZeroRows is set
        if(item.getSellAmount()==0 && hideZeroRows){
            ( (LinearLayout) sellAmountView.getParent().getParent()).setVisibility(View.GONE);
        } else {
            ( (LinearLayout) sellAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        }
        // Only a total equal to zero hides its row; any other total, however small, keeps the row
        // visible.
        sellAmountView.setText(AppHelpers.formatAmountDouble(item.getSellAmount()));
        // Visibility is set in both branches because holders are recycled: a row hidden for a
        // session with no returns must show again when the holder is rebound to a session that has
        // them. The view two levels above each total must be a LinearLayout, or the cast throws.
        if(item.getSellReturnAmount()==0 && hideZeroRows) {
             ((LinearLayout)sellReturnAmountView.getParent().getParent()).setVisibility(View.GONE);
        } else {
             ((LinearLayout)sellReturnAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        }
        sellReturnAmountView.setText(AppHelpers.formatAmountDouble(item.getSellReturnAmount()));

        // Buy totals use the same rule. The view hidden is the grandparent of the total's text
        // view, so the layout must keep each total nested exactly two levels inside its
        // LinearLayout.
        if(item.getBuyAmount()==0 && hideZeroRows)
            ( (LinearLayout)buyAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)buyAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        buyAmountView.setText(AppHelpers.formatAmountDouble(item.getBuyAmount()));
        // A session with purchases but no buy returns, with the flag set, shows the buy row and
        // hides this one.
        if(item.getBuyReturnAmount()==0 && hideZeroRows)
            ( (LinearLayout)buyReturnAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)buyReturnAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        buyReturnAmountView.setText(AppHelpers.formatAmountDouble(item.getBuyReturnAmount()));


        // Advance totals get three separately hidden rows, plain, closing and return, each judged
        // by its own value. For advance 0, closing 150 and return 0 with the flag set, only the
        // closing row stays.
        if(item.getAdvanceAmount()==0 && hideZeroRows)
            ( (LinearLayout)advanceAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)advanceAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        advanceAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceAmount()));
        if(item.getAdvanceClosingAmount()==0 && hideZeroRows)
            ( (LinearLayout)advanceClosingAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)advanceClosingAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        advanceClosingAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceClosingAmount()));
        if(item.getAdvanceReturnAmount()==0 && hideZeroRows)
            ( (LinearLayout)advanceReturnAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)advanceReturnAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        advanceReturnAmountView.setText(AppHelpers.formatAmountDouble(item.getAdvanceReturnAmount()));


        // Credit totals repeat the advance scheme with their own three getters.
        if(item.getCreditAmount()==0 && hideZeroRows)
            ( (LinearLayout)creditAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)creditAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        // The text is written after the visibility in each pair; a hidden row still gets its text,
        // which simply goes unseen.
        creditAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditAmount()));
        if(item.getCreditClosingAmount()==0 && hideZeroRows)
            ( (LinearLayout)creditClosingAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)creditClosingAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        creditClosingAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditClosingAmount()));
        if(item.getCreditReturnAmount()==0 && hideZeroRows)
            ( (LinearLayout)creditReturnAmountView.getParent().getParent()).setVisibility(View.GONE);
        else
            ( (LinearLayout)creditReturnAmountView.getParent().getParent()).setVisibility(View.VISIBLE);
        creditReturnAmountView.setText(AppHelpers.formatAmountDouble(item.getCreditReturnAmount()));

    }


    @Override
    public void setupView(View view) {
        // Every lookup expects the detail layout's ids. A missing id leaves its field null, and
        // the matching setText in bind throws.
        numberView = (TextView) view.findViewById(R.id.tv_number_on_detail_work_session_item);
        sellCashAmountView = (TextView) view.findViewById(R.id.tv_sellCashAmount_on_detail_work_session_item);
        sellReturnCashAmountView = (TextView) view.findViewById(R.id.tv_sellReturnCashAmount_on_detail_work_session_item);
        sellCashlessAmountView = (TextView) view.findViewById(R.id.tv_sellCashlessAmount_on_detail_work_session_item);
        sellReturnCashlessAmountView = (TextView) view.findViewById(R.id.tv_sellReturnCashlessAmount_on_detail_work_session_item);
        // The total views' grandparents are what bind hides, so these ids must sit two levels
        // inside a LinearLayout.
        sellAmountView = (TextView) view.findViewById(R.id.tv_sellAmount_on_detail_work_session_item);
        sellReturnAmountView = (TextView) view.findViewById(R.id.tv_sellReturnAmount_on_detail_work_session_item);
        buyCashAmountView = (TextView) view.findViewById(R.id.tv_buyCashAmount_on_detail_work_session_item);
        buyReturnCashAmountView = (TextView) view.findViewById(R.id.tv_buyReturnCashAmount_on_detail_work_session_item);
        buyCashlessAmountView = (TextView) view.findViewById(R.id.tv_buyCashlessAmount_on_detail_work_session_item);
        buyReturnCashlessAmountView = (TextView) view.findViewById(R.id.tv_buyReturnCashlessAmount_on_detail_work_session_item);
        buyAmountView = (TextView) view.findViewById(R.id.tv_buyAmount_on_detail_work_session_item);
        buyReturnAmountView = (TextView) view.findViewById(R.id.tv_buyReturnAmount_on_detail_work_session_item);
        advanceCashAmountView = (TextView) view.findViewById(R.id.tv_advanceCashAmount_on_detail_work_session_item);
        advanceClosingCashAmountView = (TextView) view.findViewById(R.id.tv_advanceClosingCashAmount_on_detail_work_session_item);
        advanceReturnCashAmountView = (TextView) view.findViewById(R.id.tv_advanceReturnCashAmount_on_detail_work_session_item);
        advanceCashlessAmountView = (TextView) view.findViewById(R.id.tv_advanceCashlessAmount_on_detail_work_session_item);
        advanceClosingCashlessAmountView = (TextView) view.findViewById(R.id.tv_advanceClosingCashlessAmount_on_detail_work_session_item);
        advanceReturnCashlessAmountView = (TextView) view.findViewById(R.id.tv_advanceReturnCashlessAmount_on_detail_work_session_item);
        advanceAmountView = (TextView) view.findViewById(R.id.tv_advanceAmount_on_detail_work_session_item);
        advanceClosingAmountView = (TextView) view.findViewById(R.id.tv_advanceClosingAmount_on_detail_work_session_item);
        advanceReturnAmountView = (TextView) view.findViewById(R.id.tv_advanceReturnAmount_on_detail_work_session_item);
        creditCashAmountView = (TextView) view.findViewById(R.id.tv_creditCashAmount_on_detail_work_session_item);
        creditClosingCashAmountView = (TextView) view.findViewById(R.id.tv_creditClosingCashAmount_on_detail_work_session_item);
        creditReturnCashAmountView = (TextView) view.findViewById(R.id.tv_creditReturnCashAmount_on_detail_work_session_item);
        creditCashlessAmountView = (TextView) view.findViewById(R.id.tv_creditCashlessAmount_on_detail_work_session_item);
        creditClosingCashlessAmountView = (TextView) view.findViewById(R.id.tv_creditClosingCashlessAmount_on_detail_work_session_item);
        creditReturnCashlessAmountView = (TextView) view.findViewById(R.id.tv_creditReturnCashlessAmount_on_detail_work_session_item);
        creditAmountView = (TextView) view.findViewById(R.id.tv_creditAmount_on_detail_work_session_item);
        creditClosingAmountView = (TextView) view.findViewById(R.id.tv_creditClosingAmount_on_detail_work_session_item);
        creditReturnAmountView = (TextView) view.findViewById(R.id.tv_creditReturnAmount_on_detail_work_session_item);
        // The context comes from numberView, so this line must stay after numberView is looked up;
        // bind uses it for the heading.
        context = numberView.getContext();
    }
}

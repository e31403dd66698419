/*
 * Adapter that renders a report as typed rows: each ViewItem's view type indexes ReportViewType,
 * which picks the layout and holder and the class the value is cast to at bind time. Types 1 and 5
 * share one row layout, and type 5 is made bold and larger when bound. Type 6 draws its data as a
 * QR bitmap. Content is replaced wholesale through setData.
 */
package app.recycler.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.mivano.core.models.enums.ReportViewType;
import com.mivano.garsatix.R;

import app.report.view.BoldItem;
import app.report.view.DividerItem;
import app.report.view.LineItem;
import app.report.view.QrItem;
import app.report.view.RowItem;
import app.report.view.SectionItem;
import app.report.view.TitleItem;
import app.tasks.AppHelpers;
import app.text.TextHelpers;
import app.ui.model.ViewItem;
import app.viewholders.report.ReportAltRowHolder;
import app.viewholders.report.ReportDividerHolder;
import app.viewholders.report.ReportHeadingHolder;
import app.viewholders.report.ReportQrHolder;
import app.viewholders.report.ReportRowHolder;
import app.viewholders.report.ReportSectionHolder;
import app.viewholders.report.ReportSpacerHolder;
import app.viewholders.report.ReportTitleHolder;
import app.work.Consumer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class ReportRecyclerViewAdapter<T extends ViewItem> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Report rows in display order; setData refills this same list.
     */
    public List<T> items = new ArrayList<>();
    public Consumer<T> listener;

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getViewType();
    }

    /**
     * Inflates without attaching, so RecyclerView adds the view to the parent itself.
     */
    public final View inflateView(@NonNull final ViewGroup parent, @LayoutRes int viewId) {
        return LayoutInflater.from(parent.getContext()).inflate(viewId, parent, false);
    }

    // view types are ReportViewType ordinals
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        // A view type outside the enum's range throws ArrayIndexOutOfBoundsException here; the
        // switch then uses the ordinal, which equals viewType again.
        ReportViewType reportViewType = ReportViewType.values()[viewType];
        View view = null;
        // Ordinal 0, and any ordinal without a case, falls to the default heading holder, which
        // reuses the title layout.
        switch (reportViewType.ordinal()) {
            case 1:
                view = inflateView(parent, R.layout.layout_report_row_item);
                viewHolder = new ReportRowHolder(view);
                break;
            case 5:
                // Same layout as type 1; only the holder class differs, and the bold styling is
                // applied in onBindViewHolder.
                view = inflateView(parent, R.layout.layout_report_row_item);
                viewHolder = new ReportAltRowHolder(view);
                break;
            case 3:
                view = inflateView(parent, R.layout.layout_report_title_item);
                viewHolder = new ReportTitleHolder(view);
                break;
            case 2:
                view = inflateView(parent, R.layout.layout_report_section_item);
                viewHolder = new ReportSectionHolder(view);
                break;
            case 4:
                view = inflateView(parent, R.layout.layout_report_divider_item);
                viewHolder = new ReportDividerHolder(view);
                break;
            case 7:
                view = inflateView(parent, R.layout.layout_report_space_item);
                viewHolder = new ReportSpacerHolder(view);
                break;
            case 6:
                view = inflateView(parent, R.layout.layout_report_qr_code_item);
                viewHolder = new ReportQrHolder(view);
                break;
            default:
                view = inflateView(parent, R.layout.layout_report_title_item);
                viewHolder = new ReportHeadingHolder(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        T item = items.get(position);
        ReportViewType reportViewType = ReportViewType.values()[item.getViewType()];
        // Each case casts the value to the class for its type; a value of another class throws
        // ClassCastException.
        switch (reportViewType.ordinal()) {
            case 1:
                ReportRowHolder vhRow = (ReportRowHolder) viewHolder;
                // content fills the value column and text the title, and enabled turns on all-caps
                // for the title only.
                vhRow.valueView.setText(((RowItem) item.getValue()).content);
                vhRow.titleView.setAllCaps(((RowItem) item.getValue()).enabled);
                vhRow.titleView.setText(((RowItem) item.getValue()).text);
                break;
            case 5:
                ReportAltRowHolder vhAltRow = (ReportAltRowHolder) viewHolder;
                // Bold type and a 20sp size are set on every bind, because this holder shares the
                // plain row's layout.
                vhAltRow.valueView.setTypeface(Typeface.DEFAULT_BOLD);
                vhAltRow.titleView.setTypeface(Typeface.DEFAULT_BOLD);
                vhAltRow.valueView.setTextSize(20.0F);
                vhAltRow.titleView.setTextSize(20.0F);
                // label goes in the value column here, where the plain row uses content.
                vhAltRow.valueView.setText(((BoldItem) item.getValue()).label);
                vhAltRow.titleView.setAllCaps(((BoldItem) item.getValue()).enabled);
                vhAltRow.titleView.setText(((BoldItem) item.getValue()).text);
                break;
            case 3:
                ReportTitleHolder vhTitle = (ReportTitleHolder) viewHolder;
                vhTitle.titleView.setText(((LineItem) item.getValue()).text);
                break;
            case 2:
                ReportSectionHolder vhSection = (ReportSectionHolder) viewHolder;
                // A section row fills three views: title, subtitle in the count view, and text in
                // the value view.
                vhSection.titleView.setAllCaps(((SectionItem) item.getValue()).enabled);
                vhSection.titleView.setText(((SectionItem) item.getValue()).title);
                vhSection.countView.setText(((SectionItem) item.getValue()).subtitle);
                vhSection.valueView.setText(((SectionItem) item.getValue()).text);
                break;
            case 4:
                ReportDividerHolder vhAlt = (ReportDividerHolder) viewHolder;
                Context context = vhAlt.dividerView.getContext();
                // height holds the drawable id and must name an existing drawable; an unknown id throws
                // Resources.NotFoundException.
                vhAlt.dividerView.setImageDrawable(context.getDrawable(((DividerItem) item.getValue()).height));
                // padding is used as the rotation angle of the divider image, in degrees.
                vhAlt.dividerView.setRotation(((DividerItem) item.getValue()).padding);
                break;
            case 7:
                // spacer rows have nothing to bind
                ReportSpacerHolder vhSpace = (ReportSpacerHolder) viewHolder;
                break;
            case 6:
                ReportQrHolder vhQr = (ReportQrHolder) viewHolder;
                // The hint asks ZXing to encode the data as UTF-8, so non-ASCII text survives in
                // the code.
                Hashtable hints = new Hashtable<>();
                hints.put(com.google.zxing.EncodeHintType.CHARACTER_SET, "utf-8");
                // A 400 by 400 bitmap is generated on every bind of this row.
                Bitmap bitmap = AppHelpers.encodeAsBitmap(((QrItem) item.getValue()).data, 400, 400, hints);
                vhQr.qrView.setImageBitmap(bitmap);
                break;
            default:
                // Default rows are headings, bound from a TitleItem's text and all-caps flag.
                ReportHeadingHolder vhHeading = (ReportHeadingHolder) viewHolder;
                vhHeading.titleView.setAllCaps(((TitleItem) item.getValue()).enabled);
                vhHeading.titleView.setText(((TitleItem) item.getValue()).text);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Logs the new size, then clears and refills the same list and redraws every row.
     */
    public void setData(List<T> info) {
        TextHelpers.logListSize(info, new StringBuilder("setData: "), "ReportRecyclerViewAdapt");
        items.clear();
        items.addAll(info);
        notifyDataSetChanged();
    }

}

/*
 * Rebuilds the Kkm profile menu each time the observed list changes and hands it to the adapter.
 * The incoming list is cast, but its contents are not used. The four entries are the same every
 * time, built from the view model's strings and icons, except that the last title includes the
 * count of stored reports.
 */
package app.ui.kkm.listeners;

import android.graphics.drawable.Drawable;

import androidx.lifecycle.Observer;

import app.recycler.adapters.SimpleRecyclerViewAdapter;
import app.screens.BaseFragment;
import app.ui.model.MenuEntry;

import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.KkmViewModel;
import com.mivano.garsatix.views.fragments.main.kkm.KkmProfileFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class KkmProfileItemsObserver implements Observer {
   public final KkmProfileFragment fragment;
   public final SimpleRecyclerViewAdapter adapter;

   public KkmProfileItemsObserver(final KkmProfileFragment fragment, final SimpleRecyclerViewAdapter adapter) {
      this.fragment = fragment;
      this.adapter = adapter;
   }

   @Override
   public final void onChanged(Object value) {
      BaseFragment screen = this.fragment;
      SimpleRecyclerViewAdapter target = this.adapter;
      List items = (List)value;
      KkmViewModel viewModel = screen.kkmViewModel;
      // The view model must already be set on the fragment; otherwise requireNonNull throws before
      // any entry is built.
      Objects.requireNonNull(viewModel);
      ArrayList entries = new ArrayList();
      String title = viewModel.getString(R.string.title_kkm_profile_name_kkm_info);
      String description = viewModel.getString(R.string.title_kkm_profile_description_kkm_info);
      Drawable icon = viewModel.getIcon(R.drawable.ic_assignment);
      // The first argument is the iconIndex that KkmProfileItemClickListener switches on, so
      // changing 1, 2 or 4 here changes which screen a tap opens.
      entries.add(new MenuEntry(1, title, description, "", icon, true));
      title = viewModel.getString(R.string.title_kkm_profile_name_fiscal_report);
      description = viewModel.getString(R.string.title_kkm_profile_description_fiscal_report);
      icon = viewModel.getIcon(R.drawable.ic_assignment_turned);
      entries.add(new MenuEntry(2, title, description, "", icon, true));
      title = viewModel.getString(R.string.title_kkm_profile_name_total_statistics);
      description = viewModel.getString(R.string.title_kkm_profile_description_total_statistics);
      icon = viewModel.getIcon(R.drawable.ic_cash);
      entries.add(new MenuEntry(4, title, description, "", icon, true));
      // Counts every row the report repository returns and substitutes that number into the turns
      // title; for example, 3 stored reports gives that title with 3 filled in.
      int turnCount = viewModel.reportRepository.getAll().size();
      title = viewModel.context.getString(R.string.title_kkm_profile_name_turns, new Object[]{turnCount});
      description = viewModel.getString(R.string.title_kkm_profile_description_turns);
      icon = viewModel.getIcon(R.drawable.ic_list_alt);
      entries.add(new MenuEntry(5, title, description, "", icon, false));
      target.setData(entries);
   }
}

/*
 * Toggles one modifier option in the adapter's selection list when its row is clicked. A selected
 * option is removed only if its group allows more than one choice or needs none. An unselected
 * option is added while countSelected is below its max. When max is 1, it replaces the group's
 * current choice instead. Every click ends with notifyDataSetChanged.
 */
package addtocart;

import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

import app.hash.SelectedModifier;

public final class ModifierOptionClickListener implements View.OnClickListener {
    public final ModifierAdapter adapter;
    public final SelectedModifier option;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ModifierAdapter adapter = this.adapter;
        SelectedModifier option = this.option;
        if (adapter.isSelected(option)) {
            // Finds the first selected entry with the same option id. Its own min and max, not
            // those of this option, decide whether it can be deselected.
            Iterator<SelectedModifier> iterator = adapter.getSelectedModifiers().iterator();
            SelectedModifier existing = null;
            while (iterator.hasNext()) {
                SelectedModifier candidate = iterator.next();
                if (candidate.getOptionId() == option.getOptionId()) {
                    existing = candidate;
                    break;
                }
            }
            // Deselect only when the group allows several choices or needs none
            if (existing != null && (existing.getMax() > 1 || existing.getMin() == 0)) {
                if (adapter.isSelected(existing)) {
                    adapter.getSelectedModifiers().remove(existing);
                }
            }
            // Called even when nothing was removed.
            adapter.notifySelectionChanged();
        } else {
            int selectedCount = adapter.countSelected(option);
            int maxSelection = option.getMax();
            // E.g. with max 2 and one option selected, 1 < 2 so the option is added. With two
            // selected and max 2, nothing is added and only the adapter refresh below runs.
            if (selectedCount < maxSelection) {
                adapter.getSelectedModifiers().add(option);
                adapter.notifySelectionChanged();
            } else if (maxSelection == 1) {
                // Single-choice group: the new option replaces the current one
                ArrayList<SelectedModifier> sameGroup = new ArrayList<>();
                // Collects the entries with the same modifier id first and removes them in a
                // second loop, so the list is not changed during the for-each over it.
                for (SelectedModifier selected : adapter.getSelectedModifiers()) {
                    if (selected.getModifierId() == option.getModifierId()) {
                        sameGroup.add(selected);
                    }
                }
                for (SelectedModifier selected : sameGroup) {
                    if (adapter.isSelected(selected)) {
                        adapter.getSelectedModifiers().remove(selected);
                    }
                }
                adapter.getSelectedModifiers().add(option);
                adapter.notifySelectionChanged();
            }
        }
        adapter.notifyDataSetChanged();
    }

    public ModifierOptionClickListener(ModifierAdapter modifierAdapter, SelectedModifier selectedModifier) {
        this.adapter = modifierAdapter;
        this.option = selectedModifier;
    }
}

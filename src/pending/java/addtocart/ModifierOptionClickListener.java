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
        // A selected option is looked up again by id so the stored entry is the one that gets
        // removed.
        if (adapter.isSelected(option)) {
            Iterator<SelectedModifier> iterator = adapter.selectedModifiers.iterator();
            SelectedModifier existing = null;
            while (iterator.hasNext()) {
                SelectedModifier candidate = iterator.next();
                // Matches by id, not by object identity.
                if (candidate.id == option.id) {
                    existing = candidate;
                    break;
                }
            }
            // Deselect only when the group allows several choices or needs none
            if (existing != null && (existing.maxSelection > 1 || existing.minSelection == 0)) {
                if (adapter.isSelected(existing)) {
                    adapter.selectedModifiers.remove(existing);
                }
            }
            // Called even when nothing was removed, for example when a required single-choice
            // option is clicked again.
            adapter.onSelectionChanged();
        } else {
            int selectedCount = adapter.countSelectedInGroup(option);
            int maxSelection = option.maxSelection;
            // While the group has room, the option is added. When the group is full and allows
            // more than one, the click changes nothing.
            if (selectedCount < maxSelection) {
                adapter.selectedModifiers.add(option);
                adapter.onSelectionChanged();
            } else if (maxSelection == 1) {
                // Single-choice group: the new option replaces the current one
                ArrayList<SelectedModifier> sameGroup = new ArrayList<>();
                for (SelectedModifier selected : adapter.selectedModifiers) {
                    if (selected.groupId == option.groupId) {
                        sameGroup.add(selected);
                    }
                }
                for (SelectedModifier selected : sameGroup) {
                    if (adapter.isSelected(selected)) {
                        adapter.selectedModifiers.remove(selected);
                    }
                }
                adapter.selectedModifiers.add(option);
                adapter.onSelectionChanged();
            }
        }
        // The list is redrawn after every click, including ignored ones.
        adapter.notifyDataSetChanged();
    }

    public ModifierOptionClickListener(ModifierAdapter modifierAdapter, SelectedModifier selectedModifier) {
        this.adapter = modifierAdapter;
        this.option = selectedModifier;
    }
}

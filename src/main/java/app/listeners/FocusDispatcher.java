/*
 * Shared focus listener: kind 0 recolors a KahongguhitEditText for its focus state, and any other
 * kind, which the second constructor sets to 2, tells an EditPersonalDetailsActivity's presenter
 * that a field gained focus.
 */
package app.listeners;

import android.view.View;

import net.tornerel.design.widget.kahongguhit.KahongguhitEditText;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;

public final class FocusDispatcher implements View.OnFocusChangeListener {

    public final int kind;
    public final Object target;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (kind) {
            case 0: KahongguhitEditText.updateFocusColors((KahongguhitEditText) target, view, hasFocus); break;
            default: {
                EditPersonalDetailsActivity activity = (EditPersonalDetailsActivity) target;
                // Losing focus is ignored; only gaining it reaches the presenter.
                if (hasFocus) {
                    activity.getPresenter().onFieldFocused();
                }
                break;
            }
        }
    }

    public FocusDispatcher(KahongguhitEditText kahongguhitEditText) { kind = 0; target = kahongguhitEditText; }
    public FocusDispatcher(EditPersonalDetailsActivity editPersonalDetailsActivity) { kind = 2; target = editPersonalDetailsActivity; }
}

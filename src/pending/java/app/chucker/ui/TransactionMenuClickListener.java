/*
 * Handles menu clicks for one of two owners, chosen by the constructor that built the listener.
 * With an activity owner it flips a boolean held in the transaction view model. With a payload
 * fragment owner it calls launch on o with a name stamped with the current time.
 */
package app.chucker.ui;

import android.view.MenuItem;

import kotlin.jvm.internal.Intrinsics;

import com.chuckerteam.chucker.internal.ui.transaction.TransactionActivity;
import com.chuckerteam.chucker.internal.ui.transaction.TransactionPayloadFragment;
import com.chuckerteam.chucker.internal.ui.transaction.TransactionViewModel;

public final class TransactionMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final int kind;
    public final Object owner;

    public TransactionMenuClickListener(TransactionActivity owner) {
        this.kind = 0;
        this.owner = owner;
    }

    public TransactionMenuClickListener(TransactionPayloadFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        // Both branches return true, which tells the menu the click was consumed.
        switch (this.kind) {
            case 0: {
                TransactionActivity transactionActivity = (TransactionActivity) this.owner;
                TransactionViewModel transactionViewModel = transactionActivity.m7();
                // checkNotNull fails if b holds no value yet; otherwise the value of b is negated
                // and written to a.
                Object object = transactionViewModel.b.getValue();
                Intrinsics.checkNotNull(object);
                // Flip the current boolean state
                boolean toggled = !(Boolean) object;
                transactionViewModel.a.setValue(toggled);
                return true;
            }
            default: {
                TransactionPayloadFragment transactionPayloadFragment = (TransactionPayloadFragment) this.owner;
                // The name is the prefix followed by the epoch milliseconds; for example, 1000 ms
                // gives chucker-export-1000.
                transactionPayloadFragment.o.launch(Intrinsics.concatenate("chucker-export-", Long.valueOf(System.currentTimeMillis())));
                return true;
            }
        }
    }
}

package app.chucker;

import android.content.DialogInterface;

import com.alimuzaffar.lib.pin.PinEntryEditText;

import api.HttpLoggerSetting;
import api.OkHttpClientFactory;
import okhttp3.logging.HttpLoggingInterceptor;

import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;

// Shared callback for the HTTP logger, the verification pin entry and the birthday dialog's cancel.
public final class CallbackMultiplexer implements HttpLoggingInterceptor.Logger, PinEntryEditText.OnPinEnteredListener, DialogInterface.OnCancelListener {

    /**
     * Set only by the constructors: 0 the HTTP logger, 1 the pin entry, 2 the birthday dialog.
     */
    public final int kind;
    /**
     * Each callback casts it to the type of the constructor that serves it; the cast fails on an
     * instance built for another caller.
     */
    public final Object target;

    @Override
    public final void log(String message) {
        HttpLoggerSetting setting = ((OkHttpClientFactory) target).getLoggerSetting();
        // A disabled setting keeps the interceptor but logs nothing.
        if (setting.isEnabled()) {
            setting.getLogger().log(setting.getTag(), message);
        }
    }

    @Override
    public final void onPinEntered(CharSequence pin) {
        VerificationBottomSheetDialog dialog = (VerificationBottomSheetDialog) target;
        // The presenter reads the code from the field itself, not from the entered text.
        dialog.getPresenter().onInputPinCompleted(dialog.getBinding().pinEntry);
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        EditPersonalDetailsActivity activity = (EditPersonalDetailsActivity) target;
        activity.getBinding().etBirthday.getEditText().clearFocus();
    }

    public CallbackMultiplexer(OkHttpClientFactory okHttpClientFactory) { kind = 0; target = okHttpClientFactory; }
    public CallbackMultiplexer(VerificationBottomSheetDialog verificationBottomSheetDialog) { kind = 1; target = verificationBottomSheetDialog; }
    public CallbackMultiplexer(EditPersonalDetailsActivity editPersonalDetailsActivity) { kind = 2; target = editPersonalDetailsActivity; }
}

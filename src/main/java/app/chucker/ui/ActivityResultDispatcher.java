/*
 * Routes an activity or permission result to whichever owner object this instance was built
 * around. Each constructor stores the owner together with a kind code. onActivityResult switches
 * on that code, casts both owner and result to the matching types, and then either calls back into
 * the owner or finishes an activity with a result. For launcher owners the pending callback is
 * read, invoked and cleared, so the launcher has to store its callback before the result arrives.
 * The two sign-up owners turn a sign-up result into an activity result carried under the
 * key_result extra.
 */
package app.chucker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.navigation.args.ReservationArguments;
import app.navigation.args.ReservationTargetArguments;
import app.navigation2.AddressPickerLauncher;
import app.navigation2.AuthenticationLauncher;
import app.navigation2.ForgotPasswordLauncher;
import app.navigation2.ReservationCheckoutLauncher;
import app.navigation2.ReservationFormLauncher;
import app.navigation2.SetNewPasswordLauncher;
import app.navigation2.VerifyMobileNumberLauncher;
import app.address.model.AddressActions;

import java.util.Iterator;
import java.util.Map;

import kotlin.NotImplementedError;

import net.tornerel.hungrily.R;
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment;
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand;
import net.tornerel.module.feature.authentication.AuthenticationContract;
import net.tornerel.module.feature.authentication.SignUpFlowContract;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity;
import net.tornerel.module.feature.authentication.signup.SignUpFragment;

/**
 * One result callback shared by many owners. The constructor fixes kind: 1
 * handles permission grants, 2 to 8 forward to launcher callbacks, 9 ends sign-up password
 * setting, and anything else, including 10, handles the sign-up fragment.
 */
public final class ActivityResultDispatcher<O> implements ActivityResultCallback<O> {
    // Selects which owner type this callback was created for
    public final int kind;
    /**
     * Held as Object and cast in onActivityResult to the type that matches kind; each constructor
     * sets the pair together, which is what keeps those casts consistent.
     */
    public final Object owner;

    @Override
    public final void onActivityResult(O result) {
        // The runtime type of result depends on the branch: a Map for kind 1, a Boolean, Integer
        // or result object for the launchers, and a sign-up result for 9 and above; every branch
        // casts it unchecked.
        switch (this.kind) {
            case 1: {
                PinAddressFragment fragment = (PinAddressFragment) this.owner;
                Map map = (Map) result;
                // The map's values are Booleans, one per entry; the loop only ever clears isReady,
                // so a false set earlier is never undone here, and an empty map leaves the flag as
                // it was.
                Iterator iterator = map.entrySet().iterator();
                while (iterator.hasNext()) {
                    if (!(Boolean) ((Map.Entry) iterator.next()).getValue()) {
                        fragment.isReady = false;
                    }
                }
                // Exactly one of onConfirm or onCancel runs, chosen by isReady after the loop; for
                // example, entries {true, false} clear the flag and lead to onCancel.
                if (fragment.isReady) {
                    AddressActions.ActionListener callback = fragment.permissionCallback;
                    if (callback == null) {
                        // The Kotlin helper throws UninitializedPropertyAccessException, so the
                        // throw null after it is never reached, and a result that arrives before
                        // the callback is set fails instead of being ignored.
                        Intrinsics.throwUninitializedPropertyAccessException("onPermissionCallback");
                        throw null;
                    }
                    callback.onConfirm();
                } else {
                    AddressActions.ActionListener callback = fragment.permissionCallback;
                    if (callback == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("onPermissionCallback");
                        throw null;
                    }
                    callback.onCancel();
                }
                return;
            }
            case 2: {
                AddressPickerLauncher launcher = (AddressPickerLauncher) this.owner;
                Boolean isAdded = (Boolean) result;
                Function1 callback = launcher.callback;
                // A missing callback drops the result without notice; if the callback throws, the
                // clearing line below is skipped.
                if (callback != null) {
                    callback.invoke(isAdded);
                }
                // Clearing after the call means each stored callback receives at most one result,
                // so the next launch must store a fresh one.
                launcher.callback = null;
                return;
            }
            case 3: {
                AuthenticationLauncher launcher = (AuthenticationLauncher) this.owner;
                AuthenticateNavCommand.Result authResult = (AuthenticateNavCommand.Result) result;
                Function1 callback = launcher.callback;
                if (callback != null) {
                    callback.invoke(authResult);
                }
                launcher.callback = null;
                return;
            }
            case 4: {
                ReservationCheckoutLauncher launcher = (ReservationCheckoutLauncher) this.owner;
                ReservationArguments.ReservationResult reservationResult = (ReservationArguments.ReservationResult) result;
                // Same invoke-then-clear pattern as the other launchers, but reached through the
                // getter and setter instead of the field.
                Function1 callback = launcher.getOnResult();
                if (callback != null) {
                    callback.invoke(reservationResult);
                }
                launcher.setOnResult(null);
                return;
            }
            case 5: {
                ReservationFormLauncher launcher = (ReservationFormLauncher) this.owner;
                ReservationTargetArguments.ReservationResult reservationResult = (ReservationTargetArguments.ReservationResult) result;
                Function1 callback = launcher.callback;
                if (callback != null) {
                    callback.invoke(reservationResult);
                }
                launcher.callback = null;
                return;
            }
            case 6: {
                SetNewPasswordLauncher launcher = (SetNewPasswordLauncher) this.owner;
                Integer code = (Integer) result;
                Function1 callback = launcher.getOnResult();
                if (callback != null) {
                    callback.invoke(code);
                }
                launcher.setOnResult(null);
                return;
            }
            case 7: {
                VerifyMobileNumberLauncher launcher = (VerifyMobileNumberLauncher) this.owner;
                Boolean verified = (Boolean) result;
                Function1 callback = launcher.callback;
                if (callback != null) {
                    callback.invoke(verified);
                }
                launcher.callback = null;
                return;
            }
            case 8: {
                ForgotPasswordLauncher launcher = (ForgotPasswordLauncher) this.owner;
                Integer code = (Integer) result;
                Function1 callback = launcher.getOnResult();
                if (callback != null) {
                    callback.invoke(code);
                }
                launcher.setOnResult(null);
                return;
            }
            case 9: {
                Activity activity = (SetPasswordForSignUpActivity) this.owner;
                SignUpFlowContract.Result signUpResult = (SignUpFlowContract.Result) result;
                Intent intent = new Intent();
                intent.putExtra("key_result", signUpResult);
                // -1 is Activity.RESULT_OK; the sign-up result is passed back unchanged under
                // key_result, and then the activity closes.
                activity.setResult(-1, intent);
                activity.finish();
                return;
            }
            default: {
                // Kind 10 and any other unmatched value land here.
                Fragment fragment = (SignUpFragment) this.owner;
                SignUpFlowContract.Result signUpResult = (SignUpFlowContract.Result) result;
                Activity activity = fragment.requireActivity();
                int branch;
                // Shifts the enum ordinal to a 1-based branch and turns null into -1. Ordinal 0
                // gives 1 (SUCCESS), 1 gives 2 (CANCELED), 2 gives 3, and 3 gives 4
                // (NEED_VERIFICATION).
                if (signUpResult == null) {
                    branch = -1;
                } else {
                    branch = signUpResult.ordinal() + 1;
                }
                if (branch != 1) {
                    if (branch != 2) {
                        if (branch != 3) {
                            if (branch != 4) {
                                // Reached for null (branch -1) and for any ordinal of 4 or more.
                                throw new NotImplementedError();
                            }
                            Intent intent = new Intent();
                            intent.putExtra("key_result", AuthenticationContract.Result.NEED_VERIFICATION);
                            activity.setResult(-1, intent);
                            activity.finish();
                        } else {
                            // Branch 3 sets RESULT_OK without an intent and, unlike the other
                            // branches, leaves the activity open.
                            activity.setResult(-1);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("key_result", AuthenticationContract.Result.CANCELED);
                        activity.setResult(-1, intent);
                        activity.finish();
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("key_result", AuthenticationContract.Result.SUCCESS);
                    activity.setResult(-1, intent);
                    activity.finish();
                }
                return;
            }
        }
    }

    /**
     * Each constructor fixes kind to the switch case that can cast its owner; the numbers follow
     * the switch, not the order of declaration, so PinAddressFragment further down gets 1.
     */
    public ActivityResultDispatcher(AddressPickerLauncher owner) {
        this.kind = 2;
        this.owner = owner;
    }

    public ActivityResultDispatcher(AuthenticationLauncher owner) {
        this.kind = 3;
        this.owner = owner;
    }

    public ActivityResultDispatcher(ReservationCheckoutLauncher owner) {
        this.kind = 4;
        this.owner = owner;
    }

    public ActivityResultDispatcher(ReservationFormLauncher owner) {
        this.kind = 5;
        this.owner = owner;
    }

    public ActivityResultDispatcher(SetNewPasswordLauncher owner) {
        this.kind = 6;
        this.owner = owner;
    }

    public ActivityResultDispatcher(VerifyMobileNumberLauncher owner) {
        this.kind = 7;
        this.owner = owner;
    }

    public ActivityResultDispatcher(ForgotPasswordLauncher owner) {
        this.kind = 8;
        this.owner = owner;
    }

    public ActivityResultDispatcher(PinAddressFragment owner) {
        this.kind = 1;
        this.owner = owner;
    }

    public ActivityResultDispatcher(SetPasswordForSignUpActivity owner) {
        this.kind = 9;
        this.owner = owner;
    }

    public ActivityResultDispatcher(SignUpFragment owner) {
        // 10 has no case of its own and is handled by the default branch.
        this.kind = 10;
        this.owner = owner;
    }
}

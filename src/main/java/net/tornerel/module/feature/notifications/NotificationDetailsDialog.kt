/*
 * Shows one notification's details in a full-screen dialog, found by the uuid passed in the
 * arguments. When the view is created, it launches a coroutine in the injected scope and marks the
 * notification as shown through the service. It then fills the title, description and image from
 * the returned account. It also sets the call-to-action button's label and click action by account
 * subtype, and those actions go through the optional Listener.
 */
package net.tornerel.module.feature.notifications

import app.account.Account
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import databinding.NotificationDetailsBinding
import app.errors.ScopeHolder
import app.image.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.services.ElribexNotificationService
import app.network.setOnClick
import app.service.NotificationService
import ui.dialog.LoadingHolderActivity
import app.view.ImageLoaderHelper

class NotificationDetailsDialog : LoadingHolderActivity() {

    companion object {
        /**
         * Callers must put the notification uuid string under this key in the arguments.
         */
        const val ARGS_NOTIFICATION_ID = "args-notification.id"
    }

    @Inject
    lateinit var service: NotificationService

    @Inject
    lateinit var scopeProvider: ScopeHolder

    @Inject
    lateinit var imageLoader: ImageLoader

    lateinit var binding: NotificationDetailsBinding

    /**
     * The host sets this; while it is null, button clicks do nothing, because every handler uses a
     * safe call.
     */
    var listener: Listener? = null

    interface Listener {
        fun openProduct(code: String, url: String)

        fun openRestaurant(code: String)

        fun openLink(tag: String)

        fun openPlayStore(note: String)

        fun openOffer(accountName: String, count: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        NotificationDetailsBinding.inflate(inflater).also { this.binding = it }.root

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Stretches the dialog window to match the parent in both directions; onStart runs
            // after the dialog exists, so the window is present.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.window?.attributes?.windowAnimations = R.style.Notification_DialogAnimation_Slide

        scopeProvider.scope.launch {
            val uuid = requireArguments().getString(ARGS_NOTIFICATION_ID)

            // A missing or empty uuid throws inside the launched coroutine, not directly from
            // onViewCreated.
            if (uuid.isNullOrEmpty()) {
                throw IllegalStateException("No Arguments found. " +
                        "Please pass the notification uui as string" +
                        "and use NotificationDetails.ARGS_NOTIFICATION_ID as key")
            }

            // The injected service must be an ElribexNotificationService, or this cast throws. The
            // returned account supplies every field shown below.
            val account = (service as ElribexNotificationService).markAsShown(uuid)
            binding.tvTitle.text = account.title
            binding.tvDescription.text = account.subtitle

            // Hidden only for PlainAccount; any other subtype the when below does not match keeps
            // the button visible with no click handler set here.
            binding.btnCallToAction.isGone = account is Account.PlainAccount

            // Each subtype picks the button label and which Listener method a click calls, passing
            // fields of the account.
            when(account) {
                is Account.NamedAccount -> {
                    binding.btnCallToAction.text = "Go to Product"
                    binding.btnCallToAction.setOnClick {
                        // A click throws if registered is null.
                        listener?.openProduct(account.accountName, account.registered!!)
                    }
                }
                is Account.LabeledAccount -> {
                    binding.btnCallToAction.text = "Go to Restaurant"
                    binding.btnCallToAction.setOnClick {
                        listener?.openRestaurant(account.accountName)
                    }
                }
                is Account.TaggedAccount -> {
                    binding.btnCallToAction.text = "Go to Link"
                    binding.btnCallToAction.setOnClick {
                        // A click throws if tag is null.
                        listener?.openLink(account.tag!!)
                    }
                }
                is Account.NotedAccount -> {
                    binding.btnCallToAction.text = "Go to Play Store"
                    binding.btnCallToAction.setOnClick {
                        // A click throws if note is null.
                        listener?.openPlayStore(account.note!!)
                    }
                }
                is Account.CountedAccount -> {
                    binding.btnCallToAction.text = "Go to Play Store"
                    binding.btnCallToAction.setOnClick {
                        listener?.openOffer(account.accountName, account.size)
                    }
                }
                else -> {}
            }

            // Closes the dialog.
            binding.ibtnClose.setOnClick {
                dismiss()
            }

            // Loads account.detail into the image view, passing the notifications placeholder
            // drawable to the helper.
            ImageLoaderHelper.loadImageWithPlaceholder(
                imageLoader,
                binding.ivImage,
                account.detail,
                R.drawable.notifications_placeholder_icon
            )
        }
    }

    /**
     * Applies the full-screen dialog style to this dialog.
     */
    override fun getTheme(): Int = R.style.Notification_Dialog_Full
}

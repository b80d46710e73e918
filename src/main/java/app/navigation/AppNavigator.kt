/*
 * Turns each ActionsView call into a screen change: it opens an in-app activity, another app, a
 * browser, a mail chooser or a system settings page from whatever activity the ActivityTracker
 * reports as on top at that moment. No state is kept between calls, and every method asks the
 * tracker for the top activity again instead of holding one. Some destinations get extras under
 * fixed string keys, and others get typed argument objects built through the target's createIntent
 * helper; a key changed here no longer reaches a receiver that reads the old one. A few calls end
 * with finishAffinity, so the new screen is left without the old stack beneath it.
 */
package app.navigation

import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity
import net.tornerel.module.feature.searchaccount.SearchAccountActivity
import net.tornerel.module.feature.searchproduct.SearchProductActivity
import net.tornerel.module.feature.checkout2.CheckoutActivity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.common.ActionsView
import app.common.ActivityTracker
import app.ui.text.ToastHelper
import feature.reservationform.ReservationFormArgument
import reservation.home.ReservationHomeArgument
import net.tornerel.module.reservations.home.ReservationHomeActivity
import net.tornerel.module.reservations.list.ReservationListArgs
import app.history.TransactionHistoryDetailsArgument
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity
import feature.welcome.WelcomeArgument
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberActivity
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity
import net.tornerel.module.feature.profile.ProfileActivity
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import net.tornerel.module.feature.addtocart.AddToCartActivity
import net.tornerel.module.feature.cart.CartActivity
import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity
import net.tornerel.module.feature.changepassword.ChangePasswordActivity
import net.tornerel.module.feature.faq.FAQActivity
import net.tornerel.module.feature.help.HelpActivity
import net.tornerel.module.feature.maintenance.MaintenanceActivity
import net.tornerel.module.feature.profile.DeleteMyAccountActivity
import net.tornerel.module.feature.forgotpassword.home.ForgotPasswordActivity
import net.tornerel.module.feature.splash.SplashActivity
import net.tornerel.module.feature.services.home.ServicesHomeActivity
import net.tornerel.module.feature.notifications.NotificationsActivity
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity
import net.tornerel.module.report.ReportProblemActivity
import net.tornerel.module.reservations.form.ReservationFormActivity
import net.tornerel.module.reservations.list.ReservationListActivity
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryActivity

/**
 * One shared instance whose only field is the tracker, so no activity reference is kept here after
 * a call returns.
 */
@Singleton
class AppNavigator @Inject constructor(
        val topActivityProvider: ActivityTracker
      ) :ActionsView {

    /**
     * Opens the profile screen on top of the current one, leaving the back stack as it is.
     */
    override fun reset() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, ProfileActivity::class.java))
    }

    /**
     * Launches the app with this package if the package manager returns a launch intent for it; a
     * null intent means it is not installed, and the user is sent to its store page instead.
     */
    override fun clear() {
        val activity = topActivityProvider.getTopActivity()
        val intent = activity.packageManager.getLaunchIntentForPackage("net.tornerel.communitymart")
        if (intent == null) {
            openPlayStore(activity, "net.tornerel.communitymart")
        } else {
            // The launch intent points at a different app, so it is started in its own task rather
            // than inside this app's task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }

    /**
     * Opens the given address in whatever app handles ACTION_VIEW; any exception raised inside the
     * try ends in an error toast instead of reaching the caller.
     */
    override fun setTitle(url: String?) {
        val activity = topActivityProvider.getTopActivity()
        try {
          activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: Exception){
          val toast = ToastHelper.getInstance(activity)
          toast.iconRes = R.drawable.ic_alert_error_24dp
          toast.showError(activity, "Can't open link. Please install Google Chrome browser.", 1)
        }
    }

    override fun show() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, EditPersonalDetailsActivity::class.java))
    }

    override fun hide() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, ChangePasswordActivity::class.java))
    }

    /**
     * Both dialog flags travel together in one WelcomeArgument under a single key, in the order
     * showLogoutDialog, showBannedDialog.
     */
    override fun setFlags(showLogoutDialog: Boolean, showBannedDialog: Boolean) {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, WelcomeActivity::class.java)
        intent.putExtra("feature-welcome-args.welcome_argument", WelcomeArgument(showLogoutDialog, showBannedDialog))
        activity.startActivity(intent)
        // finishAffinity closes the current activity and those below it with the same affinity, so
        // back cannot return to the screens left behind.
        activity.finishAffinity()
    }

    override fun refresh() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }

    /**
     * The product id goes under a module-prefixed key, while the cart id and image URL use plain
     * keys; each key must match the one the add-to-cart screen reads.
     */
    override fun showSnackbar(productId: Int, imageUrl: String, cartId: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, AddToCartActivity::class.java)
        intent.putExtra("feature-addtocart-args.product_id", productId)
        intent.putExtra("key_product_cart_id", cartId)
        intent.putExtra("key_image_url", imageUrl)
        activity.startActivity(intent)
    }

    override fun dismiss() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, NotificationsActivity::class.java))
    }

    /**
     * Opens the reservation list for VENUE; for example, scrollTo(5, 12) builds
     * ReservationListArgs(targetId = 5, source = 12, type = VENUE).
     */
    override fun scrollTo(startId: Int, branchId: Int) {
      val activity = topActivityProvider.getTopActivity()
      val intent = ReservationListActivity.createIntent(activity, ReservationListArgs(
        targetId = startId,
        source = branchId,
        type = ReservationType.VENUE
      ))
      activity.startActivity(intent)
    }

    override fun retry() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, CheckoutActivity::class.java))
    }

    /**
     * Passes true as the third createIntent argument; setColor and onPageSelected pass the same
     * page with false, so the three differ only in that flag.
     */
    override fun setTab(page: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = FoodDeliveryMenuActivity.createIntent(activity, page, true)
        activity.startActivity(intent)
    }

    /**
     * The three values are packed into one TransactionHistoryDetailsArgument in constructor order;
     * showDialog(42, "food", true) sends orderId 42, type "food" and showButton true.
     */
    override fun showDialog(orderId: Int, transactionType: String, showButton: Boolean) {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, TransactionHistoryDetailsActivity::class.java)
        intent.putExtra(
          "feature-transactionhistory-details-args.details",
          TransactionHistoryDetailsArgument(
            orderId,
            transactionType,
            showButton
          )
        )
        activity.startActivity(intent)
    }

    /**
     * Unlike setTitle, there is no try here, so an exception from startActivity reaches the
     * caller.
     */
    override fun openUrl(url: String?) {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * finish, onDestroy and onDone open the same reservation home screen and differ only in the
     * ReservationType they pass: TABLE here, CATERING and VENUE there.
     */
    override fun finish() {
        val activity = topActivityProvider.getTopActivity()
        val intent = ReservationHomeActivity.createIntent(activity, ReservationHomeArgument(ReservationType.TABLE))
        activity.startActivity(intent)
    }

    /**
     * The extras sit on the SEND intent, while the mailto SENDTO intent set as its selector
     * decides which apps can resolve it, so only apps that handle mailto are offered.
     */
    override fun showAlert(emailAddress: String, subject: String?, body: String?) {
        val activity = topActivityProvider.getTopActivity()
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:")

        val intentSend = Intent(Intent.ACTION_SEND)
        // EXTRA_EMAIL takes an array of addresses, so the single address is wrapped in arrayOf; a
        // null subject or body is stored as a null extra.
        intentSend.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailAddress))
        intentSend.putExtra(Intent.EXTRA_SUBJECT, subject)
        intentSend.putExtra(Intent.EXTRA_TEXT, body)
        intentSend.selector = emailIntent

        // The chooser titled Send Mail lets the user pick the mail app each time.
        activity.startActivity(Intent.createChooser(intentSend, "Send Mail"))
    }

    // Opens the store page in the Play Store app, or in the browser when that app is missing.
    fun openPlayStore(context: Context, packageName: String) {
        val rateIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val pm = context.packageManager
        // Asks the package manager for every activity that can open the market link for this
        // package.
        val resInfoList = pm.queryIntentActivities(rateIntent, 0)
        // Set once the Play Store activity has been started; it decides whether the web fallback
        // below runs.
        var openStoreFinded = false
        for (otherApp in resInfoList) {
            val packageNameOfResolveInfo = otherApp.activityInfo
                    .applicationInfo
                    .packageName
            // Only the Play Store package is accepted, so any other app that handles market links
            // is skipped, and the loop stops at the first match.
            if (packageNameOfResolveInfo == "com.android.vending") {
                val name = ComponentName(
                        otherApp.activityInfo
                                .applicationInfo
                                .packageName,
                        otherApp.activityInfo.name)
                // These flags run the store in its own task, reset that task when needed and clear
                // activities above the target; NEW_TASK also lets a non-activity Context start it.
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                rateIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // Setting the component pins the intent to the Play Store activity, so no app
                // picker appears.
                rateIntent.component = name

                context.startActivity(rateIntent)
                openStoreFinded = true
                break
            }
        }
        // Reached when no resolved activity belongs to the Play Store package; the same page is
        // then opened as an https link.
        if (!openStoreFinded) {
            val link = "https://play.google.com/store/apps/details?id=$packageName"
            // This start adds no NEW_TASK flag, so it relies on the context being an Activity;
            // both callers here pass the top activity.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }

    /**
     * Ignores code and message, opens the maintenance screen and closes the current stack, so back
     * does not lead back into the app.
     */
    override fun onResult(code: String?, message: String?) {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, MaintenanceActivity::class.java))
      activity.finishAffinity()
    }

    override fun onBack() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, net.tornerel.hungrily.feature.address.AddressActivity::class.java))
    }

    override fun setColor(page: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = FoodDeliveryMenuActivity.createIntent(activity, page, false)
        activity.startActivity(intent)
    }

    /**
     * Opens the same cart screen as onBackPressed, but with the food-delivery-menu extra set to
     * true; onBackPressed sends no extra.
     */
    override fun onStart() {
        val activity = topActivityProvider.getTopActivity()
        val cart = Intent(activity, CartActivity::class.java)
        cart.putExtra("feature.cart.args-is_from_food_delivery_menu", true)
        activity.startActivity(cart)
    }

    override fun onStop() {
        // Opens the store page for this app's own package, then closes the current stack with
        // finishAffinity.
        openPlayStore(topActivityProvider.getTopActivity(), "net.tornerel.hungrily")
        topActivityProvider.getTopActivity().finishAffinity()
    }

    override fun onPause() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, SearchAccountActivity::class.java))
    }

    override fun onSelect(noteId: Int) {
      val activity = topActivityProvider.getTopActivity()
      val intent = Intent(activity, ReportProblemActivity::class.java)
      // noteId is sent under the order_id key of the report screen.
      intent.putExtra("feature-report-args.order_id", noteId)
      activity.startActivity(intent)
    }

    /**
     * Both branches open the system notification settings for this app; only the extras that
     * identify it differ.
     */
    override fun onResume() {
      val activity = topActivityProvider.getTopActivity()
      val intent = Intent()
      // From API 26 the package goes under the android.provider.extra.APP_PACKAGE key, while older
      // versions read app_package and app_uid instead.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
      } else {
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra("app_package", activity.packageName)
        intent.putExtra("app_uid", activity.applicationInfo.uid)
      }

      activity.startActivity(intent)
    }


    override fun onCreate() {
      // Goes through setTitle, so a failed launch shows the error toast instead of reaching the
      // caller; onPrevious does the same for its address.
      setTitle("https://shop.example/terms_conditions.html")
    }

    override fun onDestroy() {
        val activity = topActivityProvider.getTopActivity()
        val intent = ReservationHomeActivity.createIntent(activity, ReservationHomeArgument(ReservationType.CATERING))
        activity.startActivity(intent)
    }

    override fun onRangeChanged(startId: Int, branchId: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = ReservationListActivity.createIntent(activity, ReservationListArgs(
          targetId = startId,
          source = branchId,
          type = ReservationType.CATERING
        ))
        activity.startActivity(intent)
    }

    override fun onPageSelected(pos: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = FoodDeliveryMenuActivity.createIntent(activity, pos, false)
        activity.startActivity(intent)
    }

    override fun onItemsChanged(id: Int, accountId: Int, startTime: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = ReservationFormActivity.createIntent(activity, ReservationFormArgument.Booking.Venue(
          targetId = id,
          businessId = accountId,
          startTime = startTime
        ))
        activity.startActivity(intent)
    }

    override fun onRefresh() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, FAQActivity::class.java))
    }

    override fun onBackPressed() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, CartActivity::class.java))
    }

    override fun onLogout() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, TransactionHistoryActivity::class.java))
    }

    /**
     * Restarts from the splash screen and closes the current stack, so the earlier screens cannot
     * be reached with back.
     */
    override fun onSubmit() {
        val activity = topActivityProvider.getTopActivity()
        activity.startActivity(Intent(activity, SplashActivity::class.java))
        activity.finishAffinity()
    }

    override fun onCancel() {
        val activity = topActivityProvider.getTopActivity()
        activity.startActivity(Intent(activity, DeleteMyAccountActivity::class.java))
    }

    override fun onLoad() {
        val activity = topActivityProvider.getTopActivity()
        activity.startActivity(Intent(activity, FoodDeliveryHomeActivity::class.java))
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the existing task before the services home starts,
     * so it becomes the only activity in that task.
     */
    override fun onEmpty() {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, ServicesHomeActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
    }

    /**
     * The id is sent under the account_id key of the business details screen.
     */
    override fun onError(id: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, BusinessDetailsActivity::class.java)
        intent.putExtra("feature-businessdetails-args.account_id", id)
        activity.startActivity(intent)
    }

    override fun onDone() {
      val activity = topActivityProvider.getTopActivity()
      val intent = ReservationHomeActivity.createIntent(activity, ReservationHomeArgument(ReservationType.VENUE))
      activity.startActivity(intent)
    }

    override fun onNext() {
      val activity = topActivityProvider.getTopActivity()
      activity.startActivity(Intent(activity, HelpActivity::class.java))
    }

    override fun onPrevious() {
      setTitle("https://shop.example/privacy_policy.html")
    }

    override fun onSkip() {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, ChangeMobileNumberActivity::class.java)
        // Started for a result, so the top activity gets the outcome in its result callback,
        // matched by this request code.
        activity.startActivityForResult(intent, 10006)
    }

    override fun onRemove(accountId: Int) {
        val activity = topActivityProvider.getTopActivity()
        val intent = Intent(activity, SearchProductActivity::class.java)
        // accountId is passed under key_account_id for the product search screen.
        intent.putExtra("key_account_id", accountId)
        activity.startActivity(intent)
    }

    override fun handleConnectivity(isConnected: Boolean, isSlow: Boolean) {
        val activity = topActivityProvider.getTopActivity()
        // Only a lost or slow connection is told; a good one shows nothing.
        when {
            // !isConnected is tested first, so a lost connection that is also marked slow shows
            // only the no-internet warning.
            !isConnected -> ToastHelper.getInstance(activity).showWarning(activity, "No internet connection", 1)
            isSlow -> ToastHelper.getInstance(activity).showWarning(activity, "Your connection is slow", 1)
        }
    }
}

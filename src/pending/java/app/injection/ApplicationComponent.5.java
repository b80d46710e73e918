/*
 * Holds the application graph's state as plain fields: the module it was built with,
 * Provider<Object> slots for activity injectors, and typed providers for services the screens
 * share, such as the activity tracker, session repository, navigator, image loader, event
 * publisher and registry, recent-search interactors and the favorites, registration and
 * change-password repositories. The provider fields are public and not final, so the code that
 * owns the component fills them in and any code holding the component reads them directly. The
 * class declares no method of its own, so nothing here assigns or calls a provider.
 */
package app.injection;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import account.ChangePasswordPresenter;
import app.common.ActivityTracker;
import injection.AppModule;
import app.di.GoogleMapRequirementFactory;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import app.navigation2.AuthenticationLauncher;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import app.register.RegisterPresenter;
import session2.SaveTokenInteractor;
import app.session2.SessionRepositoryImpl;
import businessdetails.BusinessDetailsPresenter;
import config.ChangePasswordProvider;
import config.RegisterProvider;
import util.MapBuilder;
import net.tornerel.hungrily.engine.core.changepassword.data.ChangePasswordRepository;
import net.tornerel.hungrily.engine.core.changepassword.domain.ChangePasswordUseCase;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.core.registration.domain.RegisterUseCase;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.hungrily.feature.shared.widgets.ChangeMobileNumberDialog;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.authentication.AuthenticationActivity;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpPresenter;
import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity;
import net.tornerel.module.feature.businessdetails.scheduledialog.RenriLiaDialog;
import net.tornerel.module.feature.cart.CartActivity;
import net.tornerel.module.feature.cart.CartPresenter;
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberActivity;
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity;
import net.tornerel.module.feature.changepassword.ChangePasswordActivity;
import net.tornerel.module.feature.checkout2.CheckoutActivity;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;
import net.tornerel.module.feature.faq.FAQActivity;
import net.tornerel.module.feature.forgotpassword.home.ForgotPasswordActivity;
import net.tornerel.module.feature.forgotpassword.setpassword.SetNewPasswordActivity;
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity;
import net.tornerel.module.feature.help.HelpActivity;
import net.tornerel.module.feature.maintenance.MaintenanceActivity;
import net.tornerel.module.feature.notifications.NotificationsActivity;
import net.tornerel.module.feature.profile.DeleteMyAccountActivity;
import net.tornerel.module.feature.profile.ProfileActivity;
import net.tornerel.module.feature.searchaccount.SearchAccountActivity;
import net.tornerel.module.feature.searchproduct.SearchProductActivity;
import net.tornerel.module.feature.services.home.ServicesHomeActivity;
import net.tornerel.module.feature.splash.SplashActivity;
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity;
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryActivity;
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity;
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;
import net.tornerel.module.report.ReportProblemActivity;
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity;
import net.tornerel.module.reservations.form.ReservationFormActivity;
import net.tornerel.module.reservations.home.ReservationHomeActivity;
import net.tornerel.module.reservations.list.ReservationListActivity;

// Dependency graph of the application: holds the activity injector providers and the
// injectors that fill in each activity's and dialog's dependencies.
public final class ApplicationComponent implements AndroidInjector {
	/**
	 * These provider fields are public and not final. buildInjectorMap reads them each time it
	 * runs instead of copying them at construction, so they must be assigned before the first
	 * activity or dialog is injected.
	 */
	public final ApplicationComponent self = this;
	/**
	 * Final, so the module fixed at construction stays the same for the life of the component,
	 * unlike the provider fields below, which any holder of the component may reassign.
	 */
	public final AppModule appModule;
	/**
	 * Typed as Provider<Object>, so get() hands back an untyped value that the caller must cast to
	 * the injector type it expects; a wrong cast shows up only at run time as a
	 * ClassCastException. Until assigned, the field is null, and calling get() on it then throws a
	 * NullPointerException.
	 */
	public Provider<Object> addressActivityInjector;
	public Provider<Object> authenticationActivityInjector;
	public Provider<Object> transactionHistoryActivityInjector;
	public Provider<Object> checkoutActivityInjector;
	public Provider<Object> selectLocationActivityInjector;
	public Provider<Object> searchProductActivityInjector;
	public Provider<Object> reservationHomeActivityInjector;
	public Provider<Object> foodDeliveryHomeActivityInjector;
	public Provider<Object> profileActivityInjector;
	public Provider<Object> cartActivityInjector;
	public Provider<Object> businessDetailsActivityInjector;
	/**
	 * Ends in Provider rather than Injector but has the same Provider<Object> type as its
	 * neighbours, so it is read and cast the same way.
	 */
	public Provider<Object> setPasswordForSignUpActivityProvider;
	public Provider<Object> verificationForSignUpActivityInjector;
	public Provider<Object> changePasswordActivityProvider;
	public Provider<Object> forgotPasswordActivityProvider;
	public Provider<Object> setNewPasswordActivityProvider;
	public Provider<Object> faqActivityProvider;
	public Provider<Object> maintenanceActivityInjector;
	/**
	 * From here on each provider is typed, so get() returns the declared class directly and the
	 * compiler checks the assignment, with no cast where it is used.
	 */
	public Provider<ActivityTracker> activityTrackerProvider;
	public Provider<SessionRepositoryImpl> sessionRepositoryProvider;
	/**
	 * The value supplied is an EventRegistry, so code needing the registry reads it through this
	 * field.
	 */
	public Provider<EventRegistry> accountSearchProvider;
	public Provider<AppNavigator> navigatorProvider;
	public Provider<ImageLoader> imageLoaderProvider;
	public Provider<EventPublisher> eventPublisherProvider;
	/**
	 * Save and remove interactors sit in separate fields, so either can be replaced without
	 * touching the other.
	 */
	public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
	public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
	public Provider<HGRecentSearchService> recentSearchServiceProvider;
	public Provider<FavoritesRepository> favoritesRepositoryProvider;
	public Provider<RegistrationRepository> registrationRepositoryProvider;
	public Provider<ChangePasswordRepository> changePasswordRepositoryProvider;
}

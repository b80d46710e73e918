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
	public final AppModule appModule;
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
	public Provider<Object> setPasswordForSignUpActivityProvider;
	public Provider<Object> verificationForSignUpActivityInjector;
	public Provider<Object> changePasswordActivityProvider;
	public Provider<Object> forgotPasswordActivityProvider;
	public Provider<Object> setNewPasswordActivityProvider;
	public Provider<Object> faqActivityProvider;
	public Provider<Object> maintenanceActivityInjector;
	public Provider<ActivityTracker> activityTrackerProvider;
	public Provider<SessionRepositoryImpl> sessionRepositoryProvider;
	public Provider<EventRegistry> accountSearchProvider;
	public Provider<AppNavigator> navigatorProvider;
	public Provider<ImageLoader> imageLoaderProvider;
	public Provider<EventPublisher> eventPublisherProvider;
	public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
	public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
	public Provider<HGRecentSearchService> recentSearchServiceProvider;
	public Provider<FavoritesRepository> favoritesRepositoryProvider;
	public Provider<RegistrationRepository> registrationRepositoryProvider;
	public Provider<ChangePasswordRepository> changePasswordRepositoryProvider;

	/**
	 * Subcomponent for CartActivity. Its two child providers are created once per subcomponent, so
	 * every injection through it uses the same provider instances.
	 */
	public static final class CartActivitySubcomponent implements AndroidInjector<CartActivity> {
		public final CartActivitySubcomponent self = this;
		public final ApplicationComponent component;
		public Provider<Object> subInjectorProvider;
		public Provider<Object> changeMobileNumberDialogProvider;

		public CartActivitySubcomponent(ApplicationComponent component, CartActivity activity) {
			this.component = component;
			// Both providers receive this subcomponent and are set in the constructor, so they are
			// in place before inject can build the activity's injector.
			subInjectorProvider = new CartSubInjectorProvider(this);
			changeMobileNumberDialogProvider = new CartChangeMobileNumberDialogProvider(this);
		}

		@Override
		public void inject(CartActivity instance) {
			CartActivity injectedInstance = instance;
			// Uses this subcomponent's own injector, not the component-wide one, so the child
			// providers created above can be reached from the activity.
			injectedInstance.androidInjector = createInjector();

			injectedInstance.navigator = component.navigatorProvider.get();

			injectedInstance.imageLoader = component.imageLoaderProvider.get();

			// Argument order must follow the CartPresenter constructor. Most services are built
			// new on each call, while the cart service, event registry and event publisher come
			// from the component.
			injectedInstance.presenter = new CartPresenter(component.createCartService(), ApplicationComponent.newCartItemMapper(component), ApplicationComponent.newHGDeliveryService(component), ApplicationComponent.newHGMerchantService(component), ApplicationComponent.newHGAddressService(component), ApplicationComponent.newServiceAreaService(component), ApplicationComponent.newHGProfileService(component), ApplicationComponent.newInitializeService(component), SubscriptionSettingsFactory.provideSubscriptionSettings(), component.accountSearchProvider.get(), component.eventPublisherProvider.get());

			// A new AuthenticationLauncher is created on each inject call. It does not come from
			// the component.
			injectedInstance.authenticateNavCommand = new AuthenticationLauncher();
		}
	}
}

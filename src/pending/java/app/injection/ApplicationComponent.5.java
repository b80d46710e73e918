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
	 * Injector for VerificationForSignUpActivity that also serves the ChangeMobileNumberDialog
	 * shown on top of it.
	 */
	public static final class VerificationForSignUpInjector implements AndroidInjector<VerificationForSignUpActivity> {
		public final VerificationForSignUpInjector self = this;
		public final ApplicationComponent component;
		public Provider<Object> dialogInjectorProvider;

		public VerificationForSignUpInjector(ApplicationComponent component, VerificationForSignUpActivity activity) {
			this.component = component;
			// Must be assigned in the constructor. buildInjectorMap puts this provider under
			// ChangeMobileNumberDialog, and it can run as soon as inject is called.
			dialogInjectorProvider = new VerificationForSignUpDialogProvider(this);
		}

		@Override
		public void inject(VerificationForSignUpActivity instance) {
			VerificationForSignUpActivity injectedInstance = instance;
			// Gets a new dispatching injector on each call instead of the component-wide one,
			// because this map binds the dialog to this injector.
			injectedInstance.androidInjector = buildInjectorMap();

			injectedInstance.navigator = component.navigatorProvider.get();

			// Each inject call builds a new presenter with new profile and verification services.
			// Only the event publisher comes from a component provider.
			injectedInstance.presenter = new VerificationForSignUpPresenter(ApplicationComponent.newHGProfileService(component), SubscriptionSettingsFactory.provideSubscriptionSettings(), ApplicationComponent.newVerificationService(component), component.eventPublisherProvider.get());
		}

		// Injector factories keyed by the class they inject, plus this activity's own dialog.
		public final DispatchingAndroidInjector<Object> buildInjectorMap() {
			// 37 is the number of puts below: 36 activity entries plus one dialog entry. Update it
			// whenever an entry is added or removed.
			MapBuilder builder = new MapBuilder(37);
			builder.contributions.put(AddressActivity.class, component.addressActivityInjector);
			builder.contributions.put(AuthenticationActivity.class, component.authenticationActivityInjector);
			builder.contributions.put(TransactionHistoryActivity.class, component.transactionHistoryActivityInjector);
			builder.contributions.put(TransactionHistoryDetailsActivity.class, component.transactionHistoryDetailsActivityInjector);
			builder.contributions.put(CheckoutActivity.class, component.checkoutActivityInjector);
			builder.contributions.put(NotificationsActivity.class, component.notificationsActivityProvider);
			builder.contributions.put(SelectLocationActivity.class, component.selectLocationActivityInjector);
			builder.contributions.put(ServicesHomeActivity.class, component.servicesHomeActivityInjector);
			builder.contributions.put(ReservationFormActivity.class, component.reservationFormActivityInjector);
			builder.contributions.put(SearchAccountActivity.class, component.searchAccountActivityInjector);
			builder.contributions.put(SearchProductActivity.class, component.searchProductActivityInjector);
			builder.contributions.put(ReservationHomeActivity.class, component.reservationHomeActivityInjector);
			builder.contributions.put(FoodDeliveryHomeActivity.class, component.foodDeliveryHomeActivityInjector);
			builder.contributions.put(ProfileActivity.class, component.profileActivityInjector);
			builder.contributions.put(DeleteMyAccountActivity.class, component.deleteMyAccountActivityInjector);
			builder.contributions.put(CartActivity.class, component.cartActivityInjector);
			builder.contributions.put(BusinessDetailsActivity.class, component.businessDetailsActivityInjector);
			builder.contributions.put(SetPasswordForSignUpActivity.class, component.setPasswordForSignUpActivityProvider);
			builder.contributions.put(VerificationForSignUpActivity.class, component.verificationForSignUpActivityInjector);
			builder.contributions.put(ChangePasswordActivity.class, component.changePasswordActivityProvider);
			builder.contributions.put(EditPersonalDetailsActivity.class, component.editPersonalDetailsActivityInjector);
			builder.contributions.put(ForgotPasswordActivity.class, component.forgotPasswordActivityProvider);
			builder.contributions.put(SetNewPasswordActivity.class, component.setNewPasswordActivityProvider);
			builder.contributions.put(VerificationForForgotPasswordActivity.class, component.verificationForForgotPasswordActivityInjector);
			builder.contributions.put(HelpActivity.class, component.helpActivityProvider);
			builder.contributions.put(ReportProblemActivity.class, component.reportProblemActivityInjector);
			builder.contributions.put(SplashActivity.class, component.splashActivityProvider);
			builder.contributions.put(ChangeMobileNumberActivity.class, component.changeMobileNumberActivityInjector);
			builder.contributions.put(VerifyNewMobileNumberActivity.class, component.verifyNewMobileNumberActivityInjector);
			builder.contributions.put(WelcomeActivity.class, component.welcomeActivityInjector);
			builder.contributions.put(AddToCartActivity.class, component.addToCartActivityProvider);
			builder.contributions.put(ReservationCheckoutActivity.class, component.reservationCheckoutActivityProvider);
			builder.contributions.put(ReservationListActivity.class, component.reservationListActivityProvider);
			builder.contributions.put(FAQActivity.class, component.faqActivityProvider);
			builder.contributions.put(FoodDeliveryMenuActivity.class, component.foodDeliveryMenuActivityProvider);
			builder.contributions.put(MaintenanceActivity.class, component.maintenanceActivityInjector);
			// Maps the dialog to this injector's own provider, so the dialog is injected with this
			// activity injector as its parent.
			builder.contributions.put(ChangeMobileNumberDialog.class, dialogInjectorProvider);
			Map map = builder.build();
			// The second map holds string-keyed factories and is left empty, so every lookup here
			// goes by class key only. A class with no entry above has no injector factory in this
			// map.
			Map emptyMap = Collections.emptyMap();
			return DispatchingAndroidInjector_Factory.newInstance(map, emptyMap);
		}

		/**
		 * Injects a ChangeMobileNumberDialog that belongs to a VerificationForSignUpActivity.
		 */
		public static final class ChangeMobileNumberDialogInjector implements AndroidInjector<ChangeMobileNumberDialog> {
			public final ApplicationComponent component;
			public final VerificationForSignUpInjector verificationInjector;

			public ChangeMobileNumberDialogInjector(ApplicationComponent component, VerificationForSignUpInjector verificationInjector, ChangeMobileNumberDialog dialog) {
				this.component = component;
				this.verificationInjector = verificationInjector;
			}

			@Override
			public void inject(ChangeMobileNumberDialog instance) {
				ChangeMobileNumberDialog injectedInstance = instance;
				// Builds its map through the parent injector, so the dialog can resolve the same
				// classes as its activity, including another ChangeMobileNumberDialog.
				injectedInstance.androidInjector = verificationInjector.buildInjectorMap();

				injectedInstance.navigator = component.navigatorProvider.get();
			}
		}

		/**
		 * Every injector this factory creates shares the one parent verificationInjector passed in
		 * at construction.
		 */
		public static final class ChangeMobileNumberDialogInjectorFactory implements AndroidInjector.Factory<ChangeMobileNumberDialog> {
			public final ApplicationComponent component;
			public final VerificationForSignUpInjector verificationInjector;

			public ChangeMobileNumberDialogInjectorFactory(ApplicationComponent component, VerificationForSignUpInjector verificationInjector) {
				this.component = component;
				this.verificationInjector = verificationInjector;
			}

			@Override
			public AndroidInjector<ChangeMobileNumberDialog> create(ChangeMobileNumberDialog dialog) {
				// A null dialog throws NullPointerException before an injector is created.
				Objects.requireNonNull(dialog);
				return new ChangeMobileNumberDialogInjector(component, verificationInjector, dialog);
			}
		}
	}

	public static final class VerificationForSignUpInjectorFactory implements AndroidInjector.Factory<VerificationForSignUpActivity> {
		public final ApplicationComponent component;

		public VerificationForSignUpInjectorFactory(ApplicationComponent component) {
			this.component = component;
		}

		@Override
		public AndroidInjector<VerificationForSignUpActivity> create(VerificationForSignUpActivity activity) {
			Objects.requireNonNull(activity);
			return new VerificationForSignUpInjector(component, activity);
		}
	}

	/**
	 * Injector for SetPasswordForSignUpActivity. The sign-up step is driven by a
	 * RegisterPresenter.
	 */
	public static final class SetPasswordForSignUpInjector implements AndroidInjector<SetPasswordForSignUpActivity> {
		public final ApplicationComponent component;

		public SetPasswordForSignUpInjector(ApplicationComponent component, SetPasswordForSignUpActivity activity) {
			this.component = component;
		}

		@Override
		public void inject(SetPasswordForSignUpActivity instance) {
			SetPasswordForSignUpActivity injectedInstance = instance;
			// Uses the component-wide injector, since no dialog is bound for this activity.
			injectedInstance.androidInjector = component.createActivityInjector();

			injectedInstance.navigator = component.navigatorProvider.get();

			// The use case gets a new HTTP handler, token repository and session validator on each
			// inject call. Only the registration repository and the event publisher come from
			// component providers.
			injectedInstance.presenter = new RegisterPresenter(component.eventPublisherProvider.get(), SubscriptionSettingsFactory.provideSubscriptionSettings(), new RegisterProvider(new RegisterUseCase(component.createHttpHandler(), component.registrationRepositoryProvider.get(), component.createTokenRepository(), component.createSessionValidator())));
		}
	}

	public static final class SetPasswordForSignUpInjectorFactory implements AndroidInjector.Factory<SetPasswordForSignUpActivity> {
		public final ApplicationComponent component;

		public SetPasswordForSignUpInjectorFactory(ApplicationComponent component) {
			this.component = component;
		}

		@Override
		public AndroidInjector<SetPasswordForSignUpActivity> create(SetPasswordForSignUpActivity activity) {
			// A null activity throws NullPointerException before an injector is created.
			Objects.requireNonNull(activity);
			return new SetPasswordForSignUpInjector(component, activity);
		}
	}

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

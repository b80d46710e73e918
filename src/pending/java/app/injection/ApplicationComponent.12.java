package app.injection;

import injection.AppModule;
import app.di.SubscriptionSettingsFactory;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.image.ImageLoader;
import app.navigation.AppNavigator;
import app.recentsearch3.RecentSearchRemoveInteractor;
import app.recentsearch3.RecentSearchSaveInteractor;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import javax.inject.Provider;
import app.util.MapBuilder;
import signup.SignUpPresenter;
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository;
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository;
import net.tornerel.hungrily.engine.services.HGRecentSearchService;
import net.tornerel.hungrily.feature.address.AddressActivity;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.authentication.AuthenticationActivity;
import net.tornerel.module.feature.authentication.login.LoginFragment;
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity;
import net.tornerel.module.feature.authentication.signup.SignUpFragment;
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity;
import net.tornerel.module.feature.businessdetails.BusinessDetailsActivity;
import net.tornerel.module.feature.cart.CartActivity;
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
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringFragment;
import net.tornerel.module.feature.transactionhistory.listing.catering.CateringPresenter;
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryFragment;
import net.tornerel.module.feature.transactionhistory.listing.delivery.DeliveryPresenter;
import net.tornerel.module.feature.transactionhistory.listing.table.TableFragment;
import net.tornerel.module.feature.transactionhistory.listing.table.TablePresenter;
import net.tornerel.module.feature.transactionhistory.listing.venue.VenueFragment;
import net.tornerel.module.feature.transactionhistory.listing.venue.VenuePresenter;
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet;
import net.tornerel.module.feature.welcome.hungrily.WelcomeActivity;
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity;
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;
import net.tornerel.module.report.ReportProblemActivity;
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity;
import net.tornerel.module.reservations.form.ReservationFormActivity;
import net.tornerel.module.reservations.home.ReservationHomeActivity;
import net.tornerel.module.reservations.list.ReservationListActivity;

// Dagger component of the app: holds the injector factories of the screens and the
// subcomponents that inject the transaction history and authentication screens.
public final class ApplicationComponent implements AndroidInjector {
    public final ApplicationComponent component = this;
    public final AppModule appModule;
    /**
     * These providers are read when a dispatch map is built, not when a subcomponent is created.
     * Each map holds whatever the fields hold at that moment, so they must be assigned before the
     * first inject call.
     */
    public Provider<Object> addressActivityInjector;
    public Provider<Object> authenticationActivityInjector;
    public Provider<Object> transactionHistoryActivityInjector;
    public Provider<Object> transactionHistoryDetailsActivityInjector;
    public Provider<Object> checkoutActivityInjector;
    public Provider<Object> selectLocationActivityInjector;
    public Provider<Object> servicesHomeActivityInjector;
    public Provider<Object> searchProductActivityInjector;
    public Provider<Object> reservationHomeActivityInjector;
    public Provider<Object> deleteMyAccountActivityInjector;
    public Provider<Object> cartActivityInjector;
    public Provider<Object> businessDetailsActivityInjector;
    public Provider<Object> verificationForSignUpActivityInjector;
    public Provider<Object> maintenanceActivityInjector;
    public Provider<EventRegistry> eventRegistryProvider;
    public Provider<AppNavigator> navigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<RecentSearchSaveInteractor> recentSearchSaveInteractorProvider;
    public Provider<RecentSearchRemoveInteractor> recentSearchRemoveInteractorProvider;
    public Provider<HGRecentSearchService> hgRecentSearchServiceProvider;
    public Provider<FavoritesRepository> favoritesRepositoryProvider;
    public Provider<RegistrationRepository> registrationRepositoryProvider;

    /**
     * Subcomponent for one transaction history screen. Its dispatch map adds the four listing
     * fragments and the track order sheet to the app-wide activity keys.
     */
    public static final class TransactionHistoryActivitySubcomponent implements AndroidInjector {
        public final TransactionHistoryActivitySubcomponent subcomponent = this;
        public final ApplicationComponent applicationComponent;
        public Provider<Object> deliveryFragmentInjector;
        public Provider<Object> tableFragmentInjector;
        public Provider<Object> venueFragmentInjector;
        public Provider<Object> cateringFragmentInjector;
        public Provider<Object> trackOrderBottomSheetInjector;

        public final DispatchingAndroidInjector<Object> buildInjector() {
            // The 41 given to the builder is the number of entries put below: 36 activity keys
            // shared with the other maps plus the 4 listing fragments and the track order sheet of
            // this screen. Keep the number in step when a key is added or removed.
            MapBuilder builderMapBuilder = new MapBuilder(41);
            ((Map) builderMapBuilder.map).put(AddressActivity.class, applicationComponent.addressActivityInjector);
            ((Map) builderMapBuilder.map).put(AuthenticationActivity.class, applicationComponent.authenticationActivityInjector);
            ((Map) builderMapBuilder.map).put(TransactionHistoryActivity.class, applicationComponent.transactionHistoryActivityInjector);
            ((Map) builderMapBuilder.map).put(TransactionHistoryDetailsActivity.class, applicationComponent.transactionHistoryDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(CheckoutActivity.class, applicationComponent.checkoutActivityInjector);
            ((Map) builderMapBuilder.map).put(NotificationsActivity.class, applicationComponent.notificationsActivityInjector);
            ((Map) builderMapBuilder.map).put(SelectLocationActivity.class, applicationComponent.selectLocationActivityInjector);
            ((Map) builderMapBuilder.map).put(ServicesHomeActivity.class, applicationComponent.servicesHomeActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationFormActivity.class, applicationComponent.reservationFormActivityInjector);
            ((Map) builderMapBuilder.map).put(SearchAccountActivity.class, applicationComponent.searchAccountActivityInjector);
            ((Map) builderMapBuilder.map).put(SearchProductActivity.class, applicationComponent.searchProductActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationHomeActivity.class, applicationComponent.reservationHomeActivityInjector);
            ((Map) builderMapBuilder.map).put(FoodDeliveryHomeActivity.class, applicationComponent.foodDeliveryHomeActivityInjector);
            ((Map) builderMapBuilder.map).put(ProfileActivity.class, applicationComponent.profileActivityInjector);
            ((Map) builderMapBuilder.map).put(DeleteMyAccountActivity.class, applicationComponent.deleteMyAccountActivityInjector);
            ((Map) builderMapBuilder.map).put(CartActivity.class, applicationComponent.cartActivityInjector);
            ((Map) builderMapBuilder.map).put(BusinessDetailsActivity.class, applicationComponent.businessDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(SetPasswordForSignUpActivity.class, applicationComponent.setPasswordForSignUpActivityInjector);
            ((Map) builderMapBuilder.map).put(VerificationForSignUpActivity.class, applicationComponent.verificationForSignUpActivityInjector);
            ((Map) builderMapBuilder.map).put(ChangePasswordActivity.class, applicationComponent.changePasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(EditPersonalDetailsActivity.class, applicationComponent.editPersonalDetailsActivityInjector);
            ((Map) builderMapBuilder.map).put(ForgotPasswordActivity.class, applicationComponent.forgotPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(SetNewPasswordActivity.class, applicationComponent.setNewPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(VerificationForForgotPasswordActivity.class, applicationComponent.verificationForForgotPasswordActivityInjector);
            ((Map) builderMapBuilder.map).put(HelpActivity.class, applicationComponent.helpActivityInjector);
            ((Map) builderMapBuilder.map).put(ReportProblemActivity.class, applicationComponent.reportProblemActivityInjector);
            ((Map) builderMapBuilder.map).put(SplashActivity.class, applicationComponent.splashActivityInjector);
            ((Map) builderMapBuilder.map).put(ChangeMobileNumberActivity.class, applicationComponent.changeMobileNumberActivityInjector);
            ((Map) builderMapBuilder.map).put(VerifyNewMobileNumberActivity.class, applicationComponent.verifyNewMobileNumberActivityInjector);
            ((Map) builderMapBuilder.map).put(WelcomeActivity.class, applicationComponent.welcomeActivityInjector);
            ((Map) builderMapBuilder.map).put(AddToCartActivity.class, applicationComponent.addToCartActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationCheckoutActivity.class, applicationComponent.reservationCheckoutActivityInjector);
            ((Map) builderMapBuilder.map).put(ReservationListActivity.class, applicationComponent.reservationListActivityInjector);
            ((Map) builderMapBuilder.map).put(FAQActivity.class, applicationComponent.faqActivityInjector);
            ((Map) builderMapBuilder.map).put(FoodDeliveryMenuActivity.class, applicationComponent.foodDeliveryMenuActivityInjector);
            ((Map) builderMapBuilder.map).put(MaintenanceActivity.class, applicationComponent.maintenanceActivityInjector);
            ((Map) builderMapBuilder.map).put(DeliveryFragment.class, deliveryFragmentInjector);
            ((Map) builderMapBuilder.map).put(TableFragment.class, tableFragmentInjector);
            ((Map) builderMapBuilder.map).put(VenueFragment.class, venueFragmentInjector);
            ((Map) builderMapBuilder.map).put(CateringFragment.class, cateringFragmentInjector);
            ((Map) builderMapBuilder.map).put(TrackOrderBottomSheet.class, trackOrderBottomSheetInjector);
            // A new injector is made on every call, so each injected screen holds its own
            // instance. The second map, keyed by class name, is empty, so only the class keys
            // above can dispatch.
            return new DispatchingAndroidInjector<>(builderMapBuilder.build(), Collections.emptyMap());
        }

        /**
         * Per-instance injector for the track order sheet. It sets only the image loader, so the
         * sheet gets no dispatch map of its own.
         */
        public static final class TrackOrderBottomSheetSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;

            public TrackOrderBottomSheetSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    TrackOrderBottomSheet trackOrderBottomSheet) {
                this.applicationComponent = applicationComponent;
            }

            @Override
            public void inject(Object instance) {
                ((TrackOrderBottomSheet) instance).imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        /**
         * Creates the track order sheet subcomponent and passes the transaction history
         * subcomponent it belongs to.
         */
        public static final class TrackOrderBottomSheetSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public TrackOrderBottomSheetSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    TrackOrderBottomSheetMarker marker) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // The cast runs before the null check. An object of another type throws
                // ClassCastException here. Null passes the cast and is then rejected by
                // requireNonNull with a NullPointerException.
                TrackOrderBottomSheet trackOrderBottomSheet = (TrackOrderBottomSheet) instance;
                Objects.requireNonNull(trackOrderBottomSheet);
                return new TrackOrderBottomSheetSubcomponent(applicationComponent, transactionHistorySubcomponent, trackOrderBottomSheet);
            }
        }

        /**
         * Per-instance injector for the catering listing. It fills the fragment's dispatch map,
         * navigator, presenter and image loader.
         */
        public static final class CateringFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public CateringFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    CateringFragment cateringFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public void inject(Object instance) {
                CateringFragment cateringFragment = (CateringFragment) instance;
                // The fragment gets the transaction history map, which holds the sibling listings
                // and the track order sheet. Screens the fragment hosts resolve through those keys
                // as well as the app-wide activity keys.
                cateringFragment.androidInjector = transactionHistorySubcomponent.buildInjector();
                cateringFragment.navigator = applicationComponent.navigatorProvider.get();
                // A new presenter is constructed on every inject call, so re-injecting the
                // fragment replaces its presenter instead of reusing the old one.
                cateringFragment.presenter = new CateringPresenter(ApplicationComponent.newHGReservationService(applicationComponent), SubscriptionSettingsFactory.newSubscriptionSettings());
                cateringFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        /**
         * Creates a catering subcomponent for one fragment instance, tied to the transaction
         * history subcomponent it belongs to.
         */
        public static final class CateringFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public CateringFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    CateringFragmentMarker marker) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same order as the other factories: a wrong type fails at the cast and null fails
                // at requireNonNull.
                CateringFragment cateringFragment = (CateringFragment) instance;
                Objects.requireNonNull(cateringFragment);
                return new CateringFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, cateringFragment);
            }
        }

        /**
         * Per-instance injector for the venue listing. It sets the same four fields as the
         * catering listing.
         */
        public static final class VenueFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public VenueFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    VenueFragment venueFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public void inject(Object instance) {
                VenueFragment venueFragment = (VenueFragment) instance;
                venueFragment.androidInjector = transactionHistorySubcomponent.buildInjector();
                venueFragment.navigator = applicationComponent.navigatorProvider.get();
                // Same shape as the catering listing: a reservation service and subscription
                // settings. A new presenter is built per inject call.
                venueFragment.presenter = new VenuePresenter(ApplicationComponent.newHGReservationService(applicationComponent), SubscriptionSettingsFactory.newSubscriptionSettings());
                venueFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        /**
         * Creates a venue subcomponent for one fragment instance, tied to the transaction history
         * subcomponent it belongs to.
         */
        public static final class VenueFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public VenueFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    VenueFragmentMarker marker) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same order as the other factories: a wrong type fails at the cast and null fails
                // at requireNonNull.
                VenueFragment venueFragment = (VenueFragment) instance;
                Objects.requireNonNull(venueFragment);
                return new VenueFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, venueFragment);
            }
        }

        /**
         * Per-instance injector for the table listing. It sets the same four fields as the
         * catering listing.
         */
        public static final class TableFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public TableFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    TableFragment tableFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public void inject(Object instance) {
                TableFragment tableFragment = (TableFragment) instance;
                tableFragment.androidInjector = transactionHistorySubcomponent.buildInjector();
                tableFragment.navigator = applicationComponent.navigatorProvider.get();
                // Same shape as the catering and venue listings. A new presenter is built per
                // inject call.
                tableFragment.presenter = new TablePresenter(ApplicationComponent.newHGReservationService(applicationComponent), SubscriptionSettingsFactory.newSubscriptionSettings());
                tableFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        /**
         * Creates a table subcomponent for one fragment instance, tied to the transaction history
         * subcomponent it belongs to.
         */
        public static final class TableFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public TableFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    TableFragmentMarker marker) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same order as the other factories: a wrong type fails at the cast and null fails
                // at requireNonNull.
                TableFragment tableFragment = (TableFragment) instance;
                Objects.requireNonNull(tableFragment);
                return new TableFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, tableFragment);
            }
        }

        /**
         * Per-instance injector for the delivery listing. Its presenter takes the widest set of
         * inputs of the four listings.
         */
        public static final class DeliveryFragmentSubcomponent implements AndroidInjector {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public DeliveryFragmentSubcomponent(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    DeliveryFragment deliveryFragment) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public void inject(Object instance) {
                DeliveryFragment deliveryFragment = (DeliveryFragment) instance;
                deliveryFragment.androidInjector = transactionHistorySubcomponent.buildInjector();
                deliveryFragment.navigator = applicationComponent.navigatorProvider.get();
                // Unlike the other three listings, the delivery presenter needs more inputs: the
                // order, address, cart, merchant and support services, plus the event registry and
                // publisher. The arguments follow the order of its constructor.
                deliveryFragment.presenter = new DeliveryPresenter(ApplicationComponent.newHGOrderService(applicationComponent), ApplicationComponent.newHGAddressService(applicationComponent), applicationComponent.createCartService(), ApplicationComponent.newHGMerchantService(applicationComponent), ApplicationComponent.newSupportService(applicationComponent), SubscriptionSettingsFactory.newSubscriptionSettings(), applicationComponent.eventRegistryProvider.get(), applicationComponent.eventPublisherProvider.get());
                deliveryFragment.imageLoader = applicationComponent.imageLoaderProvider.get();
            }
        }

        /**
         * Creates a delivery subcomponent for one fragment instance, tied to the transaction
         * history subcomponent it belongs to.
         */
        public static final class DeliveryFragmentSubcomponentFactory implements AndroidInjector.Factory {
            public final ApplicationComponent applicationComponent;
            public final TransactionHistoryActivitySubcomponent transactionHistorySubcomponent;

            public DeliveryFragmentSubcomponentFactory(ApplicationComponent applicationComponent,
                    TransactionHistoryActivitySubcomponent transactionHistorySubcomponent,
                    DeliveryFragmentMarker marker) {
                this.applicationComponent = applicationComponent;
                this.transactionHistorySubcomponent = transactionHistorySubcomponent;
            }

            @Override
            public AndroidInjector create(Object instance) {
                // Same order as the other factories: a wrong type fails at the cast and null fails
                // at requireNonNull.
                DeliveryFragment deliveryFragment = (DeliveryFragment) instance;
                Objects.requireNonNull(deliveryFragment);
                return new DeliveryFragmentSubcomponent(applicationComponent, transactionHistorySubcomponent, deliveryFragment);
            }
        }
    }

    /**
     * Builds the transaction history subcomponent for one activity instance. The third constructor
     * argument is passed as null.
     */
    public static final class TransactionHistoryActivitySubcomponentFactory implements AndroidInjector.Factory {
        public final ApplicationComponent applicationComponent;

        public TransactionHistoryActivitySubcomponentFactory(ApplicationComponent applicationComponent,
                TransactionHistoryActivityMarker marker) {
            this.applicationComponent = applicationComponent;
        }

        @Override
        public AndroidInjector create(Object instance) {
            // A wrong type fails at the cast and null fails at requireNonNull, so a bad instance
            // never reaches the subcomponent.
            TransactionHistoryActivity transactionHistoryActivity = (TransactionHistoryActivity) instance;
            Objects.requireNonNull(transactionHistoryActivity);
            return new TransactionHistoryActivitySubcomponent(applicationComponent, transactionHistoryActivity, null);
        }
    }

}

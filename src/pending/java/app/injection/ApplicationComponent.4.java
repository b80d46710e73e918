package app.injection;
import android.content.ContentResolver;
import android.content.Context;
import java.util.Objects;

import app.config.AppConfig;
import app.auth2.AuthPresenter;
import category.CategoryGateway;
import category.CategoryListInteractor;
import category.ClearCategoriesInteractor;
import config.InitializeProvider;
import config.SessionStateChecker;
import content.ContentGateway;
import dagger.android.AndroidInjector;
import dispatchers.DispatcherProvider;
import app.eventbus.EventPublisher;
import app.eventbus.EventRegistry;
import app.feature.faq.FaqPresenter;
import app.image.ImageLoader;
import javax.inject.Provider;
import launchers.SignInLauncher;
import launchers.VerificationLauncher;
import app.navigation2.VerifyMobileNumberLauncher;
import net.tornerel.hungrily.engine.core.location.data.LocationRepository;
import maintenance.MaintenancePresenter;
import app.di.AppBindingsModule;
import injection.AppModule;
import modules.ContentModule;
import app.navigation.AppNavigator;
import net.tornerel.hungrily.engine.core.app.ValidateAppVersionUseCase;
import net.tornerel.hungrily.engine.core.category.data.CategoryRepository;
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesByAccountUseCase;
import net.tornerel.hungrily.engine.core.category.domain.DownloadCategoriesUseCase;
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository;
import net.tornerel.hungrily.engine.core.profile.domain.FetchCustomerProfileUseCase;
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.data.ReportRepository;
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchMinimumAppVersionUseCase;
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportByOrderIdUseCase;
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportsUseCase;
import net.tornerel.hungrily.engine.core.reports.domain.SendReportUseCase;
import net.tornerel.hungrily.engine.services.HGAppVersionService;
import net.tornerel.hungrily.engine.services.HGCartService;
import net.tornerel.hungrily.engine.services.HGCategoryService;
import net.tornerel.hungrily.engine.services.HGFavoriteService;
import net.tornerel.hungrily.engine.services.HGMerchantService;
import net.tornerel.hungrily.engine.services.HGProductService;
import net.tornerel.hungrily.engine.services.HGProfileService;
import net.tornerel.hungrily.engine.services.HGReportService;
import net.tornerel.hungrily.engine.services.HGReservationService;
import net.tornerel.module.feature.addtocart.AddToCartActivity;
import net.tornerel.module.feature.addtocart.AddToCartPresenter;
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberActivity;
import net.tornerel.module.feature.changemobilenumber.ChangeMobileNumberPresenter;
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity;
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberPresenter;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsActivity;
import net.tornerel.module.feature.editpersonaldetails.EditPersonalDetailsPresenter;
import net.tornerel.module.feature.faq.FAQActivity;
import net.tornerel.module.feature.forgotpassword.home.ForgotPasswordActivity;
import net.tornerel.module.feature.forgotpassword.setpassword.SetNewPasswordActivity;
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity;
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordPresenter;
import net.tornerel.module.feature.help.HelpActivity;
import net.tornerel.module.feature.help.HelpPresenter;
import net.tornerel.module.feature.maintenance.MaintenanceActivity;
import net.tornerel.module.feature.splash.SplashActivity;
import net.tornerel.module.feature.splash.SplashPresenter;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuActivity;
import net.tornerel.module.fooddelivery.menu.FoodDeliveryMenuPresenter;
import net.tornerel.module.report.ReportProblemActivity;
import net.tornerel.module.report.ReportProblemPresenter;
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity;
import net.tornerel.module.reservations.checkout.ReservationCheckoutPresenter;
import remoteconfig.RemoteConfigGateway;
import reports.ReportGateway;
import schedulers.SchedulerProvider;
import app.verification2.VerificationPresenter;

/**
 * This component wires each activity listed here. Every activity has a Factory whose create checks
 * the incoming object and builds an Impl, and that Impl's inject assigns the activity's fields
 * directly. Anything made with new inside inject belongs to that one injection. Whether values
 * taken from a Provider field or a component method are shared depends on how those are set up.
 */
public final class ApplicationComponent implements AndroidInjector {
    public final AppModule appModule;
    /**
     * These factory providers are typed as Provider<Object>, so nothing in their declarations ties
     * each field to its activity's factory type.
     */
    public Provider<Object> addToCartActivityInjectorFactoryProvider;
    public Provider<Object> changeMobileNumberActivityInjectorFactoryProvider;
    public Provider<Object> editPersonalDetailsActivityInjectorFactoryProvider;
    public Provider<Object> faqActivityInjectorFactoryProvider;
    public Provider<Object> foodDeliveryMenuActivityInjectorFactoryProvider;
    public Provider<Object> forgotPasswordActivityInjectorFactoryProvider;
    public Provider<Object> helpActivityInjectorFactoryProvider;
    public Provider<Object> maintenanceActivityInjectorFactoryProvider;
    public Provider<Object> reportProblemActivityInjectorFactoryProvider;
    public Provider<Object> reservationCheckoutActivityInjectorFactoryProvider;
    public Provider<Object> reservationListActivityInjectorFactoryProvider;
    public Provider<Object> setNewPasswordActivityInjectorFactoryProvider;
    public Provider<Object> splashActivityInjectorFactoryProvider;
    public Provider<Object> verificationForForgotPasswordActivityInjectorFactoryProvider;
    public Provider<Object> verifyNewMobileNumberActivityInjectorFactoryProvider;
    public Provider<Object> welcomeActivityInjectorFactoryProvider;
    public Provider<Object> homeActivityInjectorFactoryProvider;
    public Provider<Object> cartActivityInjectorFactoryProvider;
    /**
     * These providers are public and not final, and the inject methods here call get() on them
     * with no null check. Each one read below must be assigned before the first injection that
     * uses it, or that injection fails with a NullPointerException.
     */
    public Provider<SessionDao> sessionDaoProvider;
    public Provider<Context> contextProvider;
    public Provider<LocationRepository> locationRepositoryProvider;
    public Provider<EventPublisher> eventPublisherProvider;
    public Provider<AppNavigator> appNavigatorProvider;
    public Provider<ImageLoader> imageLoaderProvider;
    public Provider<EventRegistry> eventRegistryProvider;
    public Provider<ProfileRepository> profileRepositoryProvider;
    public Provider<RemoteConfigRepository> remoteConfigRepositoryProvider;
    public Provider<ReportRepository> reportRepositoryProvider;
    public Provider<CategoryRepository> categoryRepositoryProvider;

    /**
     * A new use case is built on every call, and nothing is cached here. The repository comes from
     * profileRepositoryProvider, so that provider decides whether callers share one repository.
     */
    public final FetchCustomerProfileUseCase fetchCustomerProfileUseCase() {
        return new FetchCustomerProfileUseCase(dispatcherProvider(), profileRepositoryProvider.get(),
                saveCustomerProfileUseCase());
    }

    public static final class ActivitySubcomponentImpl implements AndroidInjector {
        public final ApplicationComponent component;

        public ActivitySubcomponentImpl(ApplicationComponent component) {
            this.component = component;
        }

        @Override
        public void inject(Object instance) {
        }
    }
}

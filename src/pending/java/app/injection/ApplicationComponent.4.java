/*
 * Declares an application-level injector and a nested per-activity injector that both implement
 * the same AndroidInjector contract, so either one can be handed an object to inject. The outer
 * inject accepts any Object and returns without reading or changing it, so passing an activity,
 * another object or null all have the same effect. The nested injector is built from an outer
 * component and keeps that reference as its only state. Its own inject likewise returns without
 * touching its argument. Nothing here needs calls in a set order: a nested injector can be built
 * and used at any point after an outer component is available.
 */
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

    /**
     * Takes Object rather than a concrete activity type, so any instance can be passed in. The
     * body does no work, so calling it repeatedly or with null returns normally and assigns no
     * fields.
     */
    @Override
    public void inject(Object instance) {
    }

    /**
     * Being static, this nested class holds no hidden reference to an enclosing instance. Its link
     * to the outer component is made explicit through the field below and supplied by whoever
     * constructs it.
     */
    public static final class ActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Public and final, so it is set once in the constructor and stays the same object for
         * this instance's lifetime, while still being readable by outside callers.
         */
        public final ApplicationComponent component;

        /**
         * Stores the given component exactly as passed and performs no checks, so a null argument
         * gives an instance whose component field is null. No other setup happens here.
         */
        public ActivitySubcomponentImpl(ApplicationComponent component) {
            this.component = component;
        }

        /**
         * Like the outer inject, this accepts any Object and returns without reading either the
         * argument or the stored component. Its behaviour therefore does not depend on which
         * component was given to the constructor.
         */
        @Override
        public void inject(Object instance) {
        }
    }
}

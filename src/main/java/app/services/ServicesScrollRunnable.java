/*
 * Runs one of two actions against the services home activity's binding. Mode 0 sums the header
 * heights and installs a scroll listener, and any other mode expands the expandable layout.
 * getHeight returns 0 before a layout pass, so mode 0 only yields a useful height when it runs
 * after the views are laid out.
 */
package app.services;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import e1.CallbackAdapter;
import app.ui.layout2.ScrollHeaderViews;

import kotlin.jvm.internal.Intrinsics;

import net.tornerel.module.feature.services.home.ServicesHomeActivity;

public final class ServicesScrollRunnable implements Runnable {
    public final int mode;
    public final ServicesHomeActivity host;

    public ServicesScrollRunnable(ServicesHomeActivity servicesHomeActivity, int i) {
        this.mode = i;
        this.host = servicesHomeActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ServicesHomeActivity this$0 = this.host;
                int defaultIndex = ServicesHomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Combined height of the three header sections above the scrolling content
                int topHeight = this$0.getBinding().headerTop.getHeight();
                // For example, header heights of 120, 80 and 40 pixels give upperHeight 200 and
                // height 240.
                int upperHeight = this$0.getBinding().headerMiddle.getHeight() + topHeight;
                int height = this$0.getBinding().headerBottom.getHeight() + upperHeight;
                NestedScrollView nestedScrollView = this$0.getBinding().nsvServices;
                Intrinsics.checkNotNullExpressionValue(nestedScrollView, "binding.nsvServices");
                AppCompatImageView appCompatImageView = this$0.getBinding().ivHGLogo;
                Intrinsics.checkNotNullExpressionValue(appCompatImageView, "binding.ivHGLogo");
                View view = this$0.getBinding().line;
                Intrinsics.checkNotNullExpressionValue(view, "binding.line");
                // Bundles the summed height with the scroll view, logo and line, so the scroll
                // callback built below receives them together.
                ScrollHeaderViews views = new ScrollHeaderViews(height, nestedScrollView, appCompatImageView, view);

                ServicesHomeRefreshListener homeRefreshListener = new ServicesHomeRefreshListener(this$0);
                // A new scroll-change listener replaces any earlier one on this scroll view, so
                // running mode 0 twice still leaves only one listener.
                views.scrollView.setOnScrollChangeListener(new CallbackAdapter(homeRefreshListener, views));
                break;
            }
            default: {
                ServicesHomeActivity this$0 = this.host;
                int defaultIndex = ServicesHomeActivity.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.getBinding().expandableLayout.setExpanded(true);
                break;
            }
        }
    }
}

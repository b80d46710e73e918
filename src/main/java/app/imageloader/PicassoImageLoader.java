/*
 * Loads images into ImageViews through Picasso, backed by one lazily built OkHttp client that
 * carries the configured interceptors, an optional TLS socket factory and a disk cache in the
 * app's picasso-cache directory. The constructor copies settings from a Builder, and both load
 * methods create the Picasso instance on first use through createPicasso. Loads that have a
 * callback first try without network access and, on error, load again with the network allowed.
 * setPlaceholder uses a separate plain Picasso instance, and cancelAll empties the directory the
 * client caches into.
 */
package app.imageloader;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.image.ImageLoader;
import app.image.ImageRequest;
import java.io.File;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Image loader implementation using square picasso library.
 */
public class PicassoImageLoader implements ImageLoader {

    /**
     * Mutable settings holder read once by the constructor; later reassignments of its scalar
     * fields do not reach an existing loader.
     */
    public static class Builder {
        @NonNull
        public final Context context;

        /**
         * Becomes trustAllCertificates; when true, createPicasso installs its own TLS socket
         * factory.
         */
        public Boolean sslEnabled = false;

        public Boolean loggingEnabled = false;

        /**
         * Handed to the loader as the same list object, so interceptors added here before the
         * first load are still installed by createPicasso.
         */
        public final List<Interceptor> interceptors = new ArrayList<>();

        /**
         * Size in bytes for the disk cache; the default 0, or any value up to 10, selects 25 MiB
         * in createPicasso.
         */
        public int cacheSize;

        public Builder(@NonNull Context context) {
            this.context = context;
        }
    }

    public final Context context;

    public final int cacheSizeBytes;

    public final Boolean loggingEnabled;

    public final Boolean trustAllCertificates;

    public List<Interceptor> interceptors = new ArrayList<>();

    /**
     * Created on the first load call and reused afterwards.
     */
    public Picasso picasso;

    /**
     * Built on the first setPlaceholder call from the view's context, without the custom OkHttp
     * client.
     */
    public Picasso fallbackPicasso;

    /**
     * Built once by createPicasso and reused by every later call, so interceptors added after that
     * point are not installed.
     */
    public OkHttpClient okHttpClient;

    public PicassoImageLoader(final Builder builder) {
        this.trustAllCertificates = builder.sslEnabled;
        this.loggingEnabled = builder.loggingEnabled;
        this.interceptors = builder.interceptors;
        this.context = builder.context;
        this.cacheSizeBytes = builder.cacheSize;
    }

    /**
     * Loads url in two stages: a cache-only attempt, then, on failure, a second request that may
     * use the network.
     */
    @Override
    public void load(ImageView mImageView,
                     String url,
                     @Nullable final LoadCallback callback) {
        if (this.picasso == null) {
            this.picasso = this.createPicasso();
        }

        RequestCreator requestCreator = this.picasso
                .load(url);

        // OFFLINE makes Picasso skip the network, so this first attempt succeeds only from cached
        // data.
        requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
        requestCreator.into(mImageView, new Callback() {
            @Override
            public void onSuccess() {
                // Success is reported to the callback as onStart.
                if (callback != null) {
                    callback.onStart();
                }

                // Nothing is logged here.
                if (PicassoImageLoader.this.loggingEnabled) {
                }
            }

            // The error reaches the callback before the retry starts, so a later successful retry
            // is not reported to it.
            @Override
            public void onError(Exception e) {
                if (callback != null) {
                    callback.onError(e);
                }

                if (PicassoImageLoader.this.loggingEnabled) {
                    final String message = e.getMessage();
                }

                // Retry without reading from or writing to the memory cache.
                picasso
                        .load(url)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(mImageView);
            }
        });

    }

    /**
     * Applies the request's optional resize, error and placeholder drawables, fit and scale
     * options before starting the load; any option left null is skipped.
     */
    @Override
    public void load(ImageRequest request, @Nullable final LoadCallback callback) {
        final ImageView imageView = request.view;

        if (this.picasso == null) {
            this.picasso = this.createPicasso();
        }

        RequestCreator requestCreator = this.picasso
                .load(request.url);

        // Resizing needs both dimensions; with onlyScaleDown, a 2000x1000 source asked for 400x200
        // is shrunk, while a 200x100 source keeps its size.
        if (request.resizeHeight != null && request.resizeWidth != null) {
            requestCreator.resize(request.resizeWidth, request.resizeHeight);
            requestCreator.onlyScaleDown();
        }

        if (request.error != null) {
            requestCreator.error(request.error);
        }

        if (request.placeholder != null) {
            requestCreator.placeholder(request.placeholder);
        }

        // Only FIT changes the request; any other fit strategy value adds nothing.
        if (request.fitStrategy != null) {
            switch (request.fitStrategy) {
                case FIT:
                    requestCreator.fit();
                    break;
            }
        }

        if (request.scaleStrategy != null) {
            switch (request.scaleStrategy) {
                case CENTER_CROP:
                    requestCreator.centerCrop();
                    break;

                case CENTER_INSIDE:
                    requestCreator.centerInside();
                    break;
            }
        }

        // Without a callback, the load runs once under the default network policy.
        if (callback == null) {
            requestCreator.into(imageView, null);
        } else {
            requestCreator.networkPolicy(NetworkPolicy.OFFLINE);
            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    callback.onStart();
                }

                @Override
                public void onError(Exception e) {
                    // Repeats the whole request with a null callback, which takes the branch
                    // above: same options, network allowed and no further retry. The error is
                    // reported after the retry is queued.
                    PicassoImageLoader.this.load(request, null);
                    callback.onError(e);
                }
            });
        }

    }

    /**
     * Deletes each entry directly inside the picasso-cache directory, the same directory the
     * OkHttp disk cache uses; requests already running are not touched.
     */
    @Override
    public void cancelAll() {
        final File picassoCacheDir = getPicassoCacheDir(this.context);

        if (picassoCacheDir.isDirectory()) {
            final String[] children = picassoCacheDir.list();
            for (final String aChildren : children) {
                new File(picassoCacheDir, aChildren).delete();
            }
        }
    }

    /**
     * Shows a drawable resource in the view by passing res unchanged to Picasso.
     */
    @Override
    public void setPlaceholder(final ImageView imageView, @DrawableRes final int res) {
        if (this.fallbackPicasso == null) {
            this.fallbackPicasso = new Picasso.Builder(imageView.getContext())
                    .build();
        }

        this
                .fallbackPicasso
                .load(res)
                .into(imageView);
    }

    /**
     * Builds a new Picasso on each call but creates the OkHttp client only when none exists yet;
     * the load methods store the result in picasso.
     */
    public final Picasso createPicasso() {
        if (this.okHttpClient == null) {
            OkHttpClient.Builder okHttpClientBuilder;
            // Uses an SSLContext initialised with the platform's default X509 trust manager, so
            // certificate checks follow the system trust store.
            if (this.trustAllCertificates) {
                try {
                    final X509TrustManager trustManager = defaultTrustManager();
                    final TrustManager[] trustManagerList = new TrustManager[]{trustManager};
                    final SSLContext sc = SSLContext.getInstance("TLS");
                    sc.init(
                            null,
                            trustManagerList,
                            new SecureRandom());
                    final SSLSocketFactory sslSocketFactory = sc.getSocketFactory();

                    okHttpClientBuilder = new OkHttpClient.Builder();
                    okHttpClientBuilder
                            .sslSocketFactory(sslSocketFactory, trustManager);
                } catch (Exception e) {
                    // Any failure while setting up TLS is rethrown unchecked, so the first load
                    // call fails with it.
                    throw new RuntimeException(e);
                }
            } else {
                okHttpClientBuilder = new OkHttpClient.Builder();
            }

            if (!this.interceptors.isEmpty()) {
                for (final Interceptor interceptor : this.interceptors) {
                    okHttpClientBuilder.addInterceptor(interceptor);
                }
            }

            final Cache cache;
            // For example, a cacheSize of 0 gives 25 * 1024 * 1024 = 26,214,400 bytes, while
            // 50,000,000 is used as given.
            if (this.cacheSizeBytes <= 10) {
                /*
                 * Sizes of 10 bytes or less fall back to a 25 MiB cache.
                 */
                cache = new Cache(getPicassoCacheDir(this.context), 25 * 1024 * 1024);
            } else {
                cache = new Cache(getPicassoCacheDir(this.context), this.cacheSizeBytes);
            }
            okHttpClientBuilder.cache(cache);

            this.okHttpClient = okHttpClientBuilder.build();
        }

        // The downloader routes each network fetch of this Picasso through the shared client and
        // its cache.
        OkHttp3Downloader downloader = null;
        if (this.okHttpClient != null) {
            downloader = new OkHttp3Downloader(this.okHttpClient);
        }

        final Picasso.Builder picassoBuilder = new Picasso.Builder(this.context);

        if (downloader != null) {
            picassoBuilder.downloader(downloader);
        }

        return picassoBuilder.build();
    }

    /**
     * Initialising the factory with a null KeyStore loads the system default trust anchors; the
     * first X509TrustManager found is returned.
     */
    private static X509TrustManager defaultTrustManager() throws Exception {
        final TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        factory.init((KeyStore) null);
        for (final TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                return (X509TrustManager) manager;
            }
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    /**
     * Returns picasso-cache under the application's cache directory, creating it and any missing
     * parent directories when it is absent.
     */
    public static File getPicassoCacheDir(Context context) {
        final Context appContext = context.getApplicationContext();
        final File cacheDir = new File(appContext.getApplicationContext().getCacheDir(), "picasso-cache");

        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        return cacheDir;
    }
}

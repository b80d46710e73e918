/*
 * Pairs a mutable builder with an immutable request. The builder's view and URL are fixed at
 * construction, the other six fields stay null until assigned, and the constructor copies all
 * eight.
 */
package app.image;

import android.widget.ImageView;

import net.tornerel.androidtoolbox.imageloader.FitStrategy;
import net.tornerel.androidtoolbox.imageloader.ScaleStrategy;

/**
 * One image to load: the target view, the URL and how to size and scale the image. A null field
 * leaves that part of the request alone.
 */
public class ImageRequest {
    public final ImageView view;
    public final String url;
    public final Integer resizeWidth;
    public final Integer resizeHeight;
    public final Integer placeholder;
    public final Integer error;
    public final FitStrategy fitStrategy;
    public final ScaleStrategy scaleStrategy;

    /**
     * Reads the builder once, so later changes to the builder never reach this request.
     */
    public ImageRequest(ImageRequestBuilder builder) {
        this.view = builder.view;
        this.url = builder.url;
        this.resizeWidth = builder.width;
        this.resizeHeight = builder.height;
        this.placeholder = builder.placeholderResId;
        this.error = builder.errorResId;
        this.fitStrategy = builder.fitStrategy;
        this.scaleStrategy = builder.scaleStrategy;
    }

    /**
     * The field names differ from the request's: width and height become resizeWidth and
     * resizeHeight, and placeholderResId and errorResId become placeholder and error.
     */
    public static class ImageRequestBuilder {
        public final ImageView view;
        public final String url;
        public Integer width;
        public Integer height;
        public Integer placeholderResId;
        public Integer errorResId;
        public FitStrategy fitStrategy;
        public ScaleStrategy scaleStrategy;

        /**
         * Only view and url are required.
         */
        public ImageRequestBuilder(ImageView view, String url) {
            this.view = view;
            this.url = url;
        }
    }
}

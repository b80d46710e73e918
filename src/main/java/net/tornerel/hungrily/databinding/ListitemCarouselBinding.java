/*
 * Holds typed references to a listitem_carousel item's photo, message text, action text and action
 * container under a FrameLayout root. The constructor is private, so bind is the only way to
 * create one. bind looks up all four children and builds the binding only if none is absent.
 */
package net.tornerel.hungrily.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.tornerel.hungrily.R;

/**
 * Binding for listitem_carousel: one launch poster's photo, message and action.
 */
public final class ListitemCarouselBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView ivPhoto;

    @NonNull
    public final AppCompatTextView tvMessage;

    @NonNull
    public final AppCompatTextView tvAction;

    @NonNull
    public final LinearLayoutCompat llActionContainer;

    private ListitemCarouselBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView ivPhoto,
            @NonNull AppCompatTextView tvMessage, @NonNull AppCompatTextView tvAction,
            @NonNull LinearLayoutCompat llActionContainer) {
        this.rootView = rootView;
        this.ivPhoto = ivPhoto;
        this.tvMessage = tvMessage;
        this.tvAction = tvAction;
        this.llActionContainer = llActionContainer;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ListitemCarouselBinding bind(@NonNull View rootView) {
        AppCompatImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.ivPhoto);
        AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, R.id.tvMessage);
        AppCompatTextView tvAction = ViewBindings.findChildViewById(rootView, R.id.tvAction);
        LinearLayoutCompat llActionContainer = ViewBindings.findChildViewById(rootView, R.id.llActionContainer);
        // The message names the layout, not the view: a layout lacking only tvAction and one
        // lacking all four raise the same text.
        if (ivPhoto == null || tvMessage == null || tvAction == null || llActionContainer == null) {
            throw new NullPointerException("Missing required view in listitem_carousel");
        }
        // The cast requires the item layout's root to be a FrameLayout; another root type throws
        // ClassCastException here, after all four children were found.
        return new ListitemCarouselBinding((FrameLayout) rootView, ivPhoto, tvMessage, tvAction, llActionContainer);
    }
}

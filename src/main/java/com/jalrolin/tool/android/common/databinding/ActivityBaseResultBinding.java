/*
 * Declares the typed holder for the activity_base_result layout: nineteen public final fields,
 * eighteen of them views and titleBar the binding of the included base_bar layout. Callers get an
 * instance from the static factories. Both inflate overloads go through
 * ViewDataBinding.inflateInternal and bind goes through ViewDataBinding.bind, each with
 * DataBindingUtil's default component. ActivityBaseResultBindingImpl fills the fields through the
 * protected constructor with the views it finds in the layout.
 */
package com.jalrolin.tool.android.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.jalrolin.tool.android.common.R;

/** Binding of layout/activity_base_result.xml (what the data-binding compiler would generate). */
public abstract class ActivityBaseResultBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView accIcon;

    @NonNull
    public final android.widget.Button actionButton;

    @NonNull
    public final android.widget.FrameLayout adContainer;

    @NonNull
    public final android.widget.FrameLayout bannerContainer;

    @NonNull
    public final android.widget.TextView exitView;

    @NonNull
    public final android.widget.TextView feedbackView;

    @NonNull
    public final android.widget.LinearLayout footerLayout;

    @NonNull
    public final android.widget.TextView footerText;

    @NonNull
    public final android.widget.TextView guideView;

    @NonNull
    public final android.widget.LinearLayout headerLayout;

    @NonNull
    public final android.widget.TextView headerText;

    @NonNull
    public final android.widget.TextView homeView;

    @NonNull
    public final android.widget.TextView rateView;

    @NonNull
    public final android.widget.ImageView resultIcon;

    @NonNull
    public final android.widget.TextView resultTitle;

    @NonNull
    public final android.widget.TextView shareView;

    @NonNull
    public final android.widget.TextView subtitleText;

    @NonNull
    public final android.widget.TextView tipText;

    /**
     * A child binding rather than a view: the included bar's own views are reached as
     * titleBar.leftIcon and titleBar.title.
     */
    @NonNull
    public final BaseBarBinding titleBar;

    /**
     * Only subclasses call this. _localFieldCount is the number of observable slots the base class
     * reserves; the Impl passes 1. Each view arrives already cast and is stored as given, with no
     * null check.
     */
    protected ActivityBaseResultBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView accIcon, android.widget.Button actionButton, android.widget.FrameLayout adContainer, android.widget.FrameLayout bannerContainer, android.widget.TextView exitView, android.widget.TextView feedbackView, android.widget.LinearLayout footerLayout, android.widget.TextView footerText, android.widget.TextView guideView, android.widget.LinearLayout headerLayout, android.widget.TextView headerText, android.widget.TextView homeView, android.widget.TextView rateView, android.widget.ImageView resultIcon, android.widget.TextView resultTitle, android.widget.TextView shareView, android.widget.TextView subtitleText, android.widget.TextView tipText, BaseBarBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.accIcon = accIcon;
        this.actionButton = actionButton;
        this.adContainer = adContainer;
        this.bannerContainer = bannerContainer;
        this.exitView = exitView;
        this.feedbackView = feedbackView;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.guideView = guideView;
        this.headerLayout = headerLayout;
        this.headerText = headerText;
        this.homeView = homeView;
        this.rateView = rateView;
        this.resultIcon = resultIcon;
        this.resultTitle = resultTitle;
        this.shareView = shareView;
        this.subtitleText = subtitleText;
        this.tipText = tipText;
        this.titleBar = titleBar;
    }

    /**
     * Same as the three-argument form with root null and attachToRoot false, so the caller must
     * add getRoot() to a parent itself.
     */
    @NonNull
    public static ActivityBaseResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToRoot is true the inflated tree is added to root. The app-wide default component
     * is passed along, and it is null until one has been set.
     */
    @NonNull
    public static ActivityBaseResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityBaseResultBinding>inflateInternal(inflater, R.layout.activity_base_result, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Binds a view already inflated from activity_base_result, looked up by this layout id, and
     * casts the result to this type.
     */
    public static ActivityBaseResultBinding bind(@NonNull View view) {
        return (ActivityBaseResultBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_base_result);
    }
}

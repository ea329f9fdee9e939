/*
 * Connects ExitDialog's layout to its fields and tap handlers, and undoes that once through
 * unbind. Every lookup is required and throws if the id is missing. The ad container, support row,
 * custom-ad group and image are only stored in fields. Six clickable views get debouncing
 * listeners: both verse text views call onTvContentClicked, and the exit, cancel, support-reward
 * and read views call their own handlers. unbind clears the dialog's fields and listeners, and a
 * second call throws IllegalStateException.
 */
package com.dranonor.muslim.qibla.main.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.muslim.prayertimes.qibla.app.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExitDialog_ViewBinding implements Unbinder {
    public ExitDialog target;

    /*= 按钮响应统一注册区 =*/
    public View tvContentView;
    public View tvContent2View;
    public View tvExitView;
    public View cancelView;
    public View supportRewardView;
    public View readView;

    @UiThread
    public ExitDialog_ViewBinding(final ExitDialog dialog, View source) {
        this.target = dialog;

        View view;
        /*= find views =*/
        view = Utils.findRequiredView(source, R.id.tv_content, "method 'onTvContentClicked'");
        dialog.tvContent = Utils.castView(view, R.id.tv_content, "field 'tvContent'", TextView.class);
        tvContentView = view;
        tvContentView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onTvContentClicked();
            }
        });

        // The translation line calls the same handler as the Arabic line, so a tap on either opens
        // the same sura.
        view = Utils.findRequiredView(source, R.id.tv_content2, "field 'tvContent2' and method 'onTvContentClicked'");
        dialog.tvContent2 = Utils.castView(view, R.id.tv_content2, "field 'tvContent2'", TextView.class);
        tvContent2View = view;
        tvContent2View.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onTvContentClicked();
            }
        });

        // findRequiredViewAsType does the lookup and type check in one step. No listener is
        // attached, because the ad code fills this container.
        dialog.rlAdver = Utils.findRequiredViewAsType(source, R.id.rl_adver, "field 'rlAdver'", FrameLayout.class);

        view = Utils.findRequiredView(source, R.id.tv_exit, "field 'tvExit' and method 'onTvExitClicked'");
        dialog.tvExit = Utils.castView(view, R.id.tv_exit, "field 'tvExit'", TextView.class);
        tvExitView = view;
        tvExitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onTvExitClicked();
            }
        });

        // The support row, custom-ad group and ad image are used only for visibility, the image
        // and the image's own listener, which ExitDialog sets on show.
        dialog.llSupport = Utils.findRequiredViewAsType(source, R.id.llSupport, "field 'llSupport'", ViewGroup.class);

        dialog.clCustomAd = Utils.findRequiredViewAsType(source, R.id.clCustomAd, "field 'clCustomAd'", ViewGroup.class);

        dialog.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);


        // These three views exist only to be tapped. Unlike the dialog's other clickable views,
        // they are not assigned to any dialog field.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTvCancelClicked'");
        cancelView = view;
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onTvCancelClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.llSupportReward, "method 'onllSupportRewardClicked'");
        supportRewardView = view;
        supportRewardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onllSupportRewardClicked();
            }
        });

        view = Utils.findRequiredView(source, R.id.tvRead, "method 'onTvReadClicked'");
        readView = view;
        readView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                dialog.onTvReadClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local keeps the dialog usable after target is cleared. A null target means unbind
        // already ran.
        ExitDialog dialog = this.target;
        if (null == dialog) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clears all seven view fields the constructor assigned on the dialog.
        dialog.tvContent = null;
        dialog.tvContent2 = null;
        dialog.rlAdver = null;
        dialog.tvExit = null;
        dialog.llSupport = null;
        dialog.clCustomAd = null;
        dialog.ivImage = null;


        // Removes each listener before dropping the reference, because every listener captures the
        // dialog.
        tvContentView.setOnClickListener(null);
        this.tvContentView = null;
        tvContent2View.setOnClickListener(null);
        this.tvContent2View = null;
        tvExitView.setOnClickListener(null);
        this.tvExitView = null;
        cancelView.setOnClickListener(null);
        this.cancelView = null;
        supportRewardView.setOnClickListener(null);
        this.supportRewardView = null;
        readView.setOnClickListener(null);
        this.readView = null;
    }
}

/*
 * Connects the home fragment to its layout. The constructor finds seven views by id and assigns
 * them to the fragment's fields, and makes the login and register entries call the fragment's
 * onClick(View). unbind nulls those fields and detaches the two click listeners, and it can run
 * only once per binding.
 */
package com.cp99.tz01.lottery.ui.fragment.homePage;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cp99.tz01.lottery.R;
import com.cp99.tz01.lottery.widget.DragFloatImage;
import com.cp99.tz01.lottery.widget.HerticalSwipeRefreshLayout;
import com.cp99.tz01.lottery.widget.RecyclerScrollView;

public class HomePageFragment_ViewBinding implements Unbinder {
    /**
     * This is set to null on unbind, which is how a second unbind is detected.
     */
    private HomePageFragment target;

    /**
     * Only the two clickable views are kept, because they are the only ones whose listeners must
     * be removed on unbind.
     */
    private View loginView;
    private View registerView;

    public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws an IllegalStateException quoting this description if the
        // id is missing or the view has another type.
        target.swipeRefreshLayout=Utils.findRequiredViewAsType(source, R.id.srl_homepage_main, "field 'swipeRefreshLayout'", HerticalSwipeRefreshLayout.class);
        target.scrollView=Utils.findRequiredViewAsType(source, R.id.scroller_homepage_main, "field 'scrollView'", RecyclerScrollView.class);
        target.containerLayout=Utils.findRequiredViewAsType(source, R.id.layout_homepage_main, "field 'containerLayout'", LinearLayout.class);
        target.redenvelopeImage=Utils.findRequiredViewAsType(source, R.id.image_homepage_main_redenvelope, "field 'redenvelopeImage'", DragFloatImage.class);
        // The login view serves both as the loginLayout field and as a click source. It is looked
        // up once and then cast.
        View login = Utils.findRequiredView(source, R.id.layout_homepage_login, "field 'loginLayout' and method 'onClick'");
        target.loginLayout=Utils.castView(login, R.id.layout_homepage_login, "field 'loginLayout'", RelativeLayout.class);

        loginView=login;
        // The debounced listener drops a tap that follows another too quickly. Login and register
        // both forward to target.onClick, which tells them apart by view id.
        loginView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View register = Utils.findRequiredView(source, R.id.layout_homepage_register, "field 'registerLayout' and method 'onClick'");
        target.registerLayout=Utils.castView(register, R.id.layout_homepage_register, "field 'registerLayout'", RelativeLayout.class);

        registerView=register;
        registerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.balanceText=Utils.findRequiredViewAsType(source, R.id.text_homepage_balance, "field 'balanceText'", TextView.class);
    }

    @Override
    public void unbind() {
        HomePageFragment target = this.target;
        // Calling unbind twice fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views after its layout is gone.
        target.swipeRefreshLayout = null;
        target.scrollView = null;
        target.containerLayout = null;
        target.redenvelopeImage = null;
        target.loginLayout = null;
        target.registerLayout = null;
        target.balanceText = null;

        // Removing the listeners drops the anonymous classes that still reference the fragment.
        loginView.setOnClickListener(null);
        loginView = null;
        registerView.setOnClickListener(null);
        registerView = null;
    }
}

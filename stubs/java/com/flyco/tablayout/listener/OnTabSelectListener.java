// Library stand-in: own small code in place of FlycoTabLayout (com.flyco.tablayout), which the package registry does not serve.
package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener: told when the user
 * taps a tab, a new one (onTabSelect) or the one already selected (onTabReselect).
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}

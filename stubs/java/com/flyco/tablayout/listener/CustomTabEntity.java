// Library stand-in: own small code in place of FlycoTabLayout (com.flyco.tablayout), which the package registry does not serve.
package com.flyco.tablayout.listener;

/**
 * Stand-in for FlycoTabLayout's CustomTabEntity: one tab of a
 * CommonTabLayout, its title and its icons for the selected and the unselected state.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}

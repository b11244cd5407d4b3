/*
 * Groups the views of the home screen as final fields that the constructor sets once: the root
 * row, banner, floating record widget, menu widget, permission widget, bottom navigation and
 * pager. There is no inflate method, so whoever builds this must already have found every view.
 * getRoot returns the LinearLayoutCompat root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galdavex.videoet.ad.scene.banner.BannerView;
import com.galdavex.videoet.ui.widget.HomeFloatRecordWidget;
import com.galdavex.videoet.ui.widget.HomeMenuWidget;
import com.galdavex.videoet.ui.widget.InterviewPermissionWidget;

public final class HomeBinding implements ViewBinding {

    @NonNull
    public final LinearLayoutCompat root;
    @NonNull
    public final BannerView banner;
    @NonNull
    public final HomeFloatRecordWidget floatRecordWidget;
    @NonNull
    public final HomeMenuWidget menuWidget;
    @NonNull
    public final InterviewPermissionWidget permissionWidget;
    @NonNull
    public final BottomNavigationView bottomNavigation;
    @NonNull
    public final ViewPager2 viewPager;

    public HomeBinding(@NonNull LinearLayoutCompat root, @NonNull BannerView banner, @NonNull HomeFloatRecordWidget floatRecordWidget,
                       @NonNull HomeMenuWidget menuWidget, @NonNull InterviewPermissionWidget permissionWidget, @NonNull BottomNavigationView bottomNavigation, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.banner = banner;
        this.floatRecordWidget = floatRecordWidget;
        this.menuWidget = menuWidget;
        this.permissionWidget = permissionWidget;
        this.bottomNavigation = bottomNavigation;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return root;
    }

}

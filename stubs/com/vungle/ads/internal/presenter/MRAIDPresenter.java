// Stand-in for Vungle SDK internals com.vungle.ads.internal.presenter.MRAIDPresenter (only the internals the code names).
package com.vungle.ads.internal.presenter;

public class MRAIDPresenter {
    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void f(MRAIDPresenter presenter) {
    }

    // SDK internal callback; nothing of the SDK runs behind the stand-in
    public static void h(MRAIDPresenter presenter) {
    }
}

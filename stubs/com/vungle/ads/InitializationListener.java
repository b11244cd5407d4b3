// Stand-in for Vungle SDK com.vungle.ads.InitializationListener (only its name is used).
package com.vungle.ads;

public interface InitializationListener {
}

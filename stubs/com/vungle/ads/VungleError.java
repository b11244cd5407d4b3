// Stand-in for Vungle SDK com.vungle.ads.VungleError (only its name is used).
package com.vungle.ads;

public class VungleError {
}

// Stand-in for Kwai ads SDK internals com.kwai.network.a.ks (only its name is used).
package com.kwai.network.a;

public class ks {
}

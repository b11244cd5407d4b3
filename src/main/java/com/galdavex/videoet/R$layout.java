/*
 * Declares the empty final class R$layout, which has no fields or methods.
 */
package com.galdavex.videoet;

public final class R$layout {
}

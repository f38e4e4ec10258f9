package com.bumptech.glide.request.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.Animation;

/**
 * Wraps the animations built by {@link k} in {@link c} with a fixed duration
 * (300 ms by default), creating each wrapped animation only once.
 */
public class a_2<T extends Drawable> implements f<T> {
  /**
   * These are created lazily in a() and b() and cached. Each is built at most once per instance.
   */
  private c<T> c;
  private c<T> d;
  private final k<T> a;
  private final int b;

  public a_2() {
    // The default duration is 300 ms.
    this(300);
  }

  /**
   * @param duration The duration of the animation in milliseconds.
   */
  public a_2(int duration) {
    this(new k<T>(new b(duration)), duration);
  }

  /**
   * @param defaultAnimationAnimationId The animation resource to use.
   * @param duration The duration of the animation in milliseconds.
   */
  public a_2(Context appContext, int defaultAnimationAnimationId,
      int duration) {
    this(
        new k<T>(appContext, defaultAnimationAnimationId), duration);
  }

  /**
   * @param defaultAnimationAnimation The animation to use.
   * @param duration The duration of the animation in milliseconds.
   */
  public a_2(Animation defaultAnimationAnimation, int duration) {
    this(new k<T>(defaultAnimationAnimation), duration);
  }

  a_2(k<T> factory, int duration) {
    this.a = factory;
    this.b = duration;
  }

  /**
   * Used for the first resource of a request. The factory call passes false and true.
   */
  private d<T> a() {
    if (c == null) {
      d<T> defaultAnimation = a.build(false, true);
      c = new c<T>(defaultAnimation, b);
    }
    return c;
  }

  /**
   * Used for later resources. The factory call passes false and false.
   */
  private d<T> b() {
    if (this.d == null) {
      d<T> defaultAnimation = a.build(false, false);
      this.d = new c<T>(defaultAnimation, b);
    }
    return this.d;
  }

  @Override
  public d<T> build(boolean isFromMemoryCache, boolean isFirstResource) {
    // A memory-cache hit always gets g.get(). Otherwise the first resource and later ones each get
    // their own cached wrapper.
    return isFromMemoryCache
        ? g.<T>get() : isFirstResource
        ? a() : b();
  }
}

package com.bumptech.glide.request.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Wraps the animations built by {@link ViewAnimationFactory} in {@link DrawableCrossFadeViewAnimation} with a fixed duration
 * (300 ms by default), creating each wrapped animation only once.
 */
public class a_2<T extends Drawable> implements GlideAnimationFactory<T> {
  /**
   * These are created lazily in a() and b() and cached. Each is built at most once per instance.
   */
  private DrawableCrossFadeViewAnimation<T> c;
  private DrawableCrossFadeViewAnimation<T> d;
  private final ViewAnimationFactory<T> a;
  private final int b;

  public a_2() {
    // The default duration is 300 ms.
    this(300);
  }

  /**
   * @param duration The duration of the animation in milliseconds.
   */
  public a_2(int duration) {
    this(new ViewAnimationFactory<T>(new b(duration)), duration);
  }

  /**
   * @param defaultAnimationAnimationId The animation resource to use.
   * @param duration The duration of the animation in milliseconds.
   */
  public a_2(Context appContext, int defaultAnimationAnimationId,
      int duration) {
    this(
        new ViewAnimationFactory<T>(appContext, defaultAnimationAnimationId), duration);
  }

  /**
   * @param defaultAnimationAnimation The animation to use.
   * @param duration The duration of the animation in milliseconds.
   */
  public a_2(Animation defaultAnimationAnimation, int duration) {
    this(new ViewAnimationFactory<T>(defaultAnimationAnimation), duration);
  }

  a_2(ViewAnimationFactory<T> factory, int duration) {
    this.a = factory;
    this.b = duration;
  }

  /**
   * Used for the first resource of a request. The factory call passes false and true.
   */
  private GlideAnimation<T> a() {
    if (c == null) {
      GlideAnimation<T> defaultAnimation = a.build(false, true);
      c = new DrawableCrossFadeViewAnimation<T>(defaultAnimation, b);
    }
    return c;
  }

  /**
   * Used for later resources. The factory call passes false and false.
   */
  private GlideAnimation<T> b() {
    if (this.d == null) {
      GlideAnimation<T> defaultAnimation = a.build(false, false);
      this.d = new DrawableCrossFadeViewAnimation<T>(defaultAnimation, b);
    }
    return this.d;
  }

  @Override
  public GlideAnimation<T> build(boolean isFromMemoryCache, boolean isFirstResource) {
    // A memory-cache hit always gets NoAnimation.get(). Otherwise the first resource and later ones each get
    // their own cached wrapper.
    return isFromMemoryCache
        ? NoAnimation.<T>get() : isFirstResource
        ? a() : b();
  }

  /**
   * The default animation: a fade in from transparent to opaque over the given duration.
   */
  private static class b implements ViewAnimation.AnimationFactory {
    private final int duration;

    b(int duration) {
      this.duration = duration;
    }

    @Override
    public Animation build() {
      AlphaAnimation animation = new AlphaAnimation(0f, 1f);
      animation.setDuration(duration);
      return animation;
    }
  }
}

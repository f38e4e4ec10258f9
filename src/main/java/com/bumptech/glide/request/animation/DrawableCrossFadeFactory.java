/*
 * Picks the animation Glide runs when a drawable resource is shown. build() sends memory-cache
 * hits to NoAnimation and all other loads to one of two DrawableCrossFadeViewAnimation wrappers,
 * one for a request's first resource and one for later ones. Each wrapper holds an inner animation
 * from animationFactory plus the shared duration, so one factory instance hands out the same two
 * objects on every call.
 */
package com.bumptech.glide.request.animation;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * Wraps the animations built by {@link ViewAnimationFactory} in {@link DrawableCrossFadeViewAnimation} with a fixed duration
 * (300 ms by default), creating each wrapped animation only once.
 */
public class DrawableCrossFadeFactory<T extends Drawable> implements GlideAnimationFactory<T> {
  /**
   * These are created lazily in getFirstResourceAnimation() and getSecondResourceAnimation() and cached. Each is built at most once per instance.
   */
  private DrawableCrossFadeViewAnimation<T> firstResourceAnimation;
  private DrawableCrossFadeViewAnimation<T> secondResourceAnimation;
  /**
   * Builds the inner animation that each cross-fade wrapper receives; it is called at most twice
   * per instance, once per cached wrapper.
   */
  private final ViewAnimationFactory<T> animationFactory;
  /**
   * Milliseconds given to both cross-fade wrappers; with the no-argument or int constructor the
   * inner fade-in uses the same value.
   */
  private final int duration;

  public DrawableCrossFadeFactory() {
    // The default duration is 300 ms.
    this(300);
  }

  /**
   * @param duration The duration of the animation in milliseconds.
   */
  public DrawableCrossFadeFactory(int duration) {
    // The inner animation here comes from DefaultAnimationFactory, so a factory built with 500
    // fades in over 500 ms inside a 500 ms cross-fade.
    this(new ViewAnimationFactory<T>(new DefaultAnimationFactory(duration)), duration);
  }

  /**
   * @param defaultAnimationAnimationId The animation resource to use.
   * @param duration The duration of the animation in milliseconds.
   */
  public DrawableCrossFadeFactory(Context appContext, int defaultAnimationAnimationId,
      int duration) {
    this(
        new ViewAnimationFactory<T>(appContext, defaultAnimationAnimationId), duration);
  }

  /**
   * @param defaultAnimationAnimation The animation to use.
   * @param duration The duration of the animation in milliseconds.
   */
  public DrawableCrossFadeFactory(Animation defaultAnimationAnimation, int duration) {
    this(new ViewAnimationFactory<T>(defaultAnimationAnimation), duration);
  }

  /**
   * Every public constructor ends here, so both final fields are set once per instance.
   */
  DrawableCrossFadeFactory(ViewAnimationFactory<T> factory, int duration) {
    this.animationFactory = factory;
    this.duration = duration;
  }

  /**
   * Used for the first resource of a request. The factory call passes false and true.
   */
  private GlideAnimation<T> getFirstResourceAnimation() {
    if (firstResourceAnimation == null) {
      GlideAnimation<T> defaultAnimation = animationFactory.build(false, true);
      firstResourceAnimation = new DrawableCrossFadeViewAnimation<T>(defaultAnimation, duration);
    }
    return firstResourceAnimation;
  }

  /**
   * Used for later resources. The factory call passes false and false.
   */
  private GlideAnimation<T> getSecondResourceAnimation() {
    if (this.secondResourceAnimation == null) {
      GlideAnimation<T> defaultAnimation = animationFactory.build(false, false);
      this.secondResourceAnimation = new DrawableCrossFadeViewAnimation<T>(defaultAnimation, duration);
    }
    return this.secondResourceAnimation;
  }

  @Override
  public GlideAnimation<T> build(boolean isFromMemoryCache, boolean isFirstResource) {
    // A memory-cache hit always gets NoAnimation.get(). Otherwise the first resource and later ones each get
    // their own cached wrapper.
    return isFromMemoryCache
        ? NoAnimation.<T>get() : isFirstResource
        ? getFirstResourceAnimation() : getSecondResourceAnimation();
  }

  /**
   * The default animation: a fade in from transparent to opaque over the given duration.
   */
  private static class DefaultAnimationFactory implements ViewAnimation.AnimationFactory {
    private final int duration;

    DefaultAnimationFactory(int duration) {
      this.duration = duration;
    }

    @Override
    public Animation build() {
      AlphaAnimation animation = new AlphaAnimation(0f, 1f);
      // setDuration takes milliseconds, and each build() call returns a new AlphaAnimation rather
      // than sharing one.
      animation.setDuration(duration);
      return animation;
    }
  }
}

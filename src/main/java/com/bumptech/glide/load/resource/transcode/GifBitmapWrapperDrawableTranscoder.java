/*
 * Turns a wrapper that holds either a bitmap resource or a gif resource into a single
 * GlideDrawable resource. If the wrapper's bitmap resource is non-null, it is passed to the
 * injected bitmap transcoder and that result is returned. Otherwise the wrapper's gif resource is
 * returned as is.
 */
package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;

/**
 * A {@link ResourceTranscoder} that converts
 * the {@link GifBitmapWrapper} to a {@link GlideDrawable}
 * resource, using its bitmap resource if present and its gif resource otherwise.
 */
public class GifBitmapWrapperDrawableTranscoder implements
    ResourceTranscoder<GifBitmapWrapper, GlideDrawable> {
  private final ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapDrawableResourceTranscoder;

  public GifBitmapWrapperDrawableTranscoder(
      ResourceTranscoder<Bitmap, GlideBitmapDrawable> bitmapDrawableResourceTranscoder) {
    this.bitmapDrawableResourceTranscoder = bitmapDrawableResourceTranscoder;
  }

  @Override
  public String getId() {
    return "GifBitmapWrapperDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
  }

  @Override
  public Resource<GlideDrawable> transcode(Resource<GifBitmapWrapper> toTranscode) {
    GifBitmapWrapper gifBitmap = toTranscode.get();
    Resource<Bitmap> bitmapResource = gifBitmap.getBitmapResource();

    final Resource<GlideDrawable> result;
    if (bitmapResource != null) {
      // Resource generics are invariant, so the transcoder's result is cast through the raw
      // Resource type; the cast is unchecked at runtime.
      result = (Resource<GlideDrawable>) (Resource) bitmapDrawableResourceTranscoder.transcode(bitmapResource);
    } else {
      // Reached only when no bitmap resource is present; the gif resource is handed back without
      // any conversion, again through an unchecked raw cast.
      result = (Resource<GlideDrawable>) (Resource) gifBitmap.getGifResource();
    }
    return result;
  }
}

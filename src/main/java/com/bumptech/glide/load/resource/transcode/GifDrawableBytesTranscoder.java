package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * A {@link ResourceTranscoder} that converts {@link
 * GifDrawable} resources to bytes by obtaining
 * the data held by the {@link GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<GifDrawable, byte[]> {
  @Override
  public String getId() {
    return "GifDrawableBytesTranscoder.com.bumptech.glide.load.resource.transcode";
  }

  /**
   * The gif's stored bytes are wrapped directly, with no re-encoding.
   */
  @Override
  public Resource<byte[]> transcode(Resource<GifDrawable> toTranscode) {
    GifDrawable gifData = toTranscode.get();
    // The input resource is not recycled, so its owner still controls its lifetime.
    return new BytesResource(gifData.getData());
  }
}

package com.bumptech.glide.load.resource.transcode;

import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceTranscoder} that converts {@link
 * com.bumptech.glide.load.resource.gif.GifDrawable} resources to bytes by obtaining
 * the data held by the {@link com.bumptech.glide.load.resource.gif.GifDrawable}.
 */
public class GifDrawableBytesTranscoder implements ResourceTranscoder<com.bumptech.glide.load.resource.gif.GifDrawable,byte[]> {
  @Override
  public String getId() {
    return "GifDrawableBytesTranscoder.com.bumptech.glide.load.resource.transcode";
  }

  /**
   * The gif's stored bytes are wrapped directly, with no re-encoding.
   */
  @Override
  public Resource<byte[]> transcode(Resource<com.bumptech.glide.load.resource.gif.GifDrawable> toTranscode) {
    com.bumptech.glide.load.resource.gif.GifDrawable gifData = toTranscode.get();
    // The input resource is not recycled, so its owner still controls its lifetime.
    return new com.bumptech.glide.load.resource.bytes.BytesResource(gifData.getData());
  }
}

package com.bumptech.glide.load.resource.transcode;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;

/**
 * A {@link ResourceTranscoder} that uses {@link
 * Bitmap#compress(Bitmap.CompressFormat, int, java.io.OutputStream)} to convert
 * {@link Bitmap Bitmaps} to byte arrays.
 */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  /**
   * Bitmap.compress takes the format and a quality from 0 to 100; PNG ignores the quality value.
   */
  private final Bitmap.CompressFormat compressFormat;
  private final int quality;

  public BitmapBytesTranscoder() {
    // The default is JPEG at quality 100, so it has the least compression but still drops any
    // alpha channel.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  /**
   * @param compressFormat One of {@link android.graphics.Bitmap.CompressFormat#PNG},
   * {@link android.graphics.Bitmap.CompressFormat#JPEG} or
   * {@link android.graphics.Bitmap.CompressFormat#WEBP}.
   * @param quality A number between 0 and 100 where 0 corresponds to maximum compression and 100
   * corresponds to minimal compression.
   */
  public BitmapBytesTranscoder(Bitmap.CompressFormat compressFormat, int quality) {
    this.compressFormat = compressFormat;
    this.quality = quality;
  }

  @Override
  public String getId() {
    // This fixed id does not include format or quality, so instances with different settings
    // report the same id.
    return "BitmapBytesTranscoder.com.bumptech.glide.load.resource.transcode";
  }

  @Override
  public Resource<byte[]> transcode(Resource<Bitmap> toTranscode) {
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Compression must run before recycle, because recycle gives up the bitmap that compress
    // reads.
    toTranscode.get().compress(compressFormat, quality, os);
    // The input bitmap resource is recycled after encoding, so callers must not reuse it.
    toTranscode.recycle();
    return new BytesResource(os.toByteArray());
  }
}

/*
 * Each test builds its own opaque 4 by 3 bitmap so sizes and one colour can be checked after
 * conversion. Direct tests call a transcoder or the factory and compare the output object or its
 * pixels; the last test drives two real Glide loads of a PNG file and polls the main looper until
 * both deliver. SimpleResource lets a plain value be handed to a transcoder as a Resource.
 */
package com.bumptech.glide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawableResource;
import com.bumptech.glide.load.resource.gifbitmap.GifBitmapWrapper;
import com.bumptech.glide.load.resource.transcode.BitmapBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.GifBitmapWrapperDrawableTranscoder;
import com.bumptech.glide.load.resource.transcode.GifDrawableBytesTranscoder;
import com.bumptech.glide.load.resource.transcode.GlideBitmapDrawableTranscoder;
import com.bumptech.glide.request.animation.DrawableCrossFadeViewAnimation;
import com.bumptech.glide.request.animation.NoAnimation;
import com.bumptech.glide.request.animation.DrawableCrossFadeFactory;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.animation.GlideAnimation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** The app's Glide transcoders and cross-fade factory, alone and in Glide's own loads. */
@RunWith(RobolectricTestRunner.class)
public class GlideTest {
	private Bitmap bitmap() {
		// Width and height differ so each assert shows which side it checks.
		Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF336699);
		return bitmap;
	}

	@Test
	public void aBitmapBecomesEncodedBytes() {
		Resource<byte[]> bytes = new BitmapBytesTranscoder(Bitmap.CompressFormat.PNG, 100)
				.transcode(new BitmapResource(bitmap(), new BitmapPoolAdapter()));
		// PNG is lossless, so decoding the bytes returns the same size and exact colour.
		Bitmap decoded = BitmapFactory.decodeByteArray(bytes.get(), 0, bytes.get().length);
		assertEquals(4, decoded.getWidth());
		assertEquals(0xFF336699, decoded.getPixel(1, 1));
	}

	@Test
	public void aGifBecomesItsOwnBytes() {
		byte[] data = { 'G', 'I', 'F', '8', '9', 'a' };
		// Supplies bitmaps for the GifDrawable's decoder by creating them on demand.
		GifDecoder.BitmapProvider provider = new GifDecoder.BitmapProvider() {
			@Override
			public Bitmap obtain(int width, int height, Bitmap.Config config) {
				return Bitmap.createBitmap(width, height, config);
			}

			@Override
			public void release(Bitmap bitmap) {
			}
		};
		GifDrawable gif = new GifDrawable(RuntimeEnvironment.getApplication(), provider,
				new BitmapPoolAdapter(), UnitTransformation.<Bitmap>get(), 4, 3, new GifHeader(),
				data, bitmap());
		assertArrayEquals(data, new GifDrawableBytesTranscoder().transcode(
				new GifDrawableResource(gif)).get());

		GifDrawableResource gifResource = new GifDrawableResource(gif);
		Resource<GlideDrawable> fromGif = new GifBitmapWrapperDrawableTranscoder(
				new GlideBitmapDrawableTranscoder(RuntimeEnvironment.getApplication()))
				.transcode(new SimpleResource<>(new GifBitmapWrapper(null, gifResource)));
		// With a GIF inside the wrapper, the transcoder hands back the GIF resource itself rather
		// than a new one.
		assertSame(gifResource, fromGif);
	}

	@Test
	public void aBitmapWrapperBecomesABitmapDrawable() {
		Resource<GlideDrawable> drawable = new GifBitmapWrapperDrawableTranscoder(
				new GlideBitmapDrawableTranscoder(RuntimeEnvironment.getApplication()))
				.transcode(new SimpleResource<>(new GifBitmapWrapper(new BitmapResource(bitmap(),
						new BitmapPoolAdapter()), null)));
		// A bitmap inside the wrapper comes out as a GlideBitmapDrawable over that bitmap, width
		// 4.
		assertEquals(4, ((GlideBitmapDrawable) drawable.get()).getBitmap().getWidth());
	}

	@Test
	public void theCrossFadeFactoryCachesOneAnimationForFirstAndOneForLaterResources() {
		DrawableCrossFadeFactory<Drawable> factory = new DrawableCrossFadeFactory<>();
		// A memory-cache hit gets the shared NoAnimation even for a first resource.
		assertSame(NoAnimation.get(), factory.build(true, true));
		GlideAnimation<Drawable> first = factory.build(false, true);
		assertTrue(first instanceof DrawableCrossFadeViewAnimation);
		// A second first-resource call returns the same object, so that wrapper is cached.
		assertSame(first, factory.build(false, true));
		// Later resources get a different wrapper, itself cached as the next line checks.
		assertNotSame(first, factory.build(false, false));
		assertSame(factory.build(false, false), factory.build(false, false));
	}

	@Test
	public void glidesOwnLoadsRunThroughTheTranscoders() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		File file = new File(activity.getCacheDir(), "image.png");
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap().compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		ImageView view = new ImageView(activity);
		// Starting from a ColorDrawable keeps the loop's instanceof check false until Glide's
		// result replaces it.
		view.setImageDrawable(new ColorDrawable(0));
		// dontAnimate leaves Glide's drawable in the view instead of a cross-fade wrapper;
		// override pins the size to the file's own 4 by 3.
		Glide.with(activity).load(file).override(4, 3).dontAnimate().into(view);
		final byte[][] bytes = new byte[1][];
		Glide.with(activity).load(file).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
			@Override
			public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> anim) {
				bytes[0] = resource;
			}
		});
		// Polls for at most five seconds: each round runs what Glide has posted to the main
		// looper, then sleeps 10 ms so background decoding can finish.
		long end = System.currentTimeMillis() + 5000;
		while ((bytes[0] == null || !(view.getDrawable() instanceof GlideBitmapDrawable))
				&& System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(view.getDrawable() instanceof GlideBitmapDrawable);
		// Height 3 shows the bytes came from the 4 by 3 source.
		assertEquals(3, BitmapFactory.decodeByteArray(bytes[0], 0, bytes[0].length).getHeight());
	}

	/** A resource that only holds its value. */
	static class SimpleResource<T> implements Resource<T> {
		final T value;

		SimpleResource(T value) {
			this.value = value;
		}

		@Override
		public T get() {
			return value;
		}

		@Override
		public int getSize() {
			// A fixed size of 1 is reported whatever the value holds.
			return 1;
		}

		@Override
		public void recycle() {
		}
	}
}

/*
 * Turns a bitmap resource into a byte array resource by compressing it as JPEG at quality 100.
 */
package transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public final class BitmapBytesTranscoder implements Transcoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat compressFormat;
    public final int quality;

    public BitmapBytesTranscoder() {
        this.compressFormat = Bitmap.CompressFormat.JPEG;
        this.quality = 100;
    }

    @Override // transcode.Transcoder
    public Resource<byte[]> transcode(Resource<Bitmap> resource, Options options) {
        Bitmap bitmap = resource.get();
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Compression writes into an in-memory stream that grows as needed, so the whole encoded
        // image is held in memory.
        bitmap.compress(this.compressFormat, this.quality, byteArrayOutputStream);
        // Recycled only after compressing, since the bytes no longer depend on the bitmap.
        resource.recycle();
        return new BytesResource(byteArrayOutputStream.toByteArray());
    }
}

/*
 * Converts a resource of type Z into one of type R.
 */
package transcode;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.Options;

public interface Transcoder<Z, R> {
    Resource<R> transcode(Resource<Z> resource, Options options);
}

/*
 * Finds how to turn a source class into a requested class by scanning the registered entries in
 * list order; the first match wins. Both lookups are synchronized on the registry, and both treat
 * an already assignable source as needing no conversion.
 */
package transcode;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import java.util.ArrayList;
import java.util.Iterator;

public final class TranscoderRegistry {
    /**
     * Holds TranscoderEntry objects; both lookups cast each element, so anything else here fails
     * with ClassCastException.
     */
    public final ArrayList transcoders = new ArrayList();

    public static final class TranscoderEntry<Z, R> {
        public final Transcoder<Z, R> transcoder;
        public final Class<Z> sourceClass;
        public final Class<R> resourceClass;

        public TranscoderEntry(Class<Z> sourceClass, Class<R> resourceClass, Transcoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }

    public final synchronized ArrayList getTranscodeClasses(Class cls, Class cls2) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        // Returns the requested class once, or once per matching entry, so duplicates are possible
        // and no match gives an empty list.
        if (cls2.isAssignableFrom(cls)) {
            arrayList.add(cls2);
        } else {
            Iterator it = this.transcoders.iterator();
            while (it.hasNext()) {
                TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
                if (transcoderEntry.sourceClass.isAssignableFrom(cls) && cls2.isAssignableFrom(transcoderEntry.resourceClass)) {
                    arrayList.add(cls2);
                }
            }
        }
        return arrayList;
    }

    public final synchronized <Z, R> Transcoder<Z, R> getTranscoder(Class<Z> cls, Class<R> cls2) {
        // No conversion needed when the source already is the requested type
        if (cls2.isAssignableFrom(cls)) {
            ResourceTranscoder identity = UnitTranscoder.get();
            // Adapts UnitTranscoder's transcode by method reference; for example, BitmapDrawable
            // to Drawable ends here because Drawable is assignable from BitmapDrawable.
            return identity::transcode;
        }
        Iterator it = this.transcoders.iterator();
        while (it.hasNext()) {
            TranscoderEntry transcoderEntry = (TranscoderEntry) it.next();
            if (transcoderEntry.sourceClass.isAssignableFrom(cls)) {
                if (cls2.isAssignableFrom(transcoderEntry.resourceClass)) {
                    return transcoderEntry.transcoder;
                }
            }
        }
        // Reached only when no entry both accepts cls as its source and produces a result
        // assignable to cls2.
        throw new IllegalArgumentException("No transcoder registered to transcode from " + cls + " to " + cls2);
    }
}

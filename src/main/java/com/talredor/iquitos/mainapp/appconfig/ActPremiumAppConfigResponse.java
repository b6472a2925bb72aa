/*
 * Holds one boolean read from the app config, should_act_premium, and converts it to and from a
 * serialized form. The Companion hands out the singleton Serializer. The Serializer's descriptor
 * names the single property at index 0. Its c method writes that field, and its d method reads it
 * back while keeping a bit mask of the properties that arrived. d then passes that mask to the
 * checking constructor. Equality, hashing and the text form depend only on the flag.
 */
package com.talredor.iquitos.mainapp.appconfig;

import android.support.v4.media.b_2;

import c3.d_2;

import f7.q;

import sb.f_2;
import sb.i;

import tb.e_2;

import ub.c_2;

import vb.h_2;
import vb.t0_2;
import vb.w_2;

@f_2
public final class ActPremiumAppConfigResponse {
    public static final Companion Companion = new Companion(null);

    /**
     * Decoding only produces an object when the input carried this property, because the checking
     * constructor requires bit 0 of the mask.
     */
    public final boolean shouldActPremium;

    public static final class Companion {
        public Companion() {
        }

        public Companion(q marker) {
        }

        public final sb.b_2<ActPremiumAppConfigResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    // Used by the serializer; each bit of seenFields marks a decoded property.
    public ActPremiumAppConfigResponse(int seenFields, boolean shouldActPremium) {
        // Bit 0 stands for should_act_premium. If it is clear, for example seenFields 0 after
        // input with no properties, d_2.v is called with the mask, the expected mask 1 and the
        // descriptor, and construction does not complete.
        if (1 != (seenFields & 1)) {
            d_2.v(seenFields, 1, Serializer.descriptor);
            throw null;
        }
        this.shouldActPremium = shouldActPremium;
    }

    public ActPremiumAppConfigResponse(boolean shouldActPremium) {
        this.shouldActPremium = shouldActPremium;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActPremiumAppConfigResponse)) {
            return false;
        }
        return this.shouldActPremium == ((ActPremiumAppConfigResponse) obj).shouldActPremium;
    }

    @Override
    public int hashCode() {
        // Gives 1 for true and 0 for false, so objects that are equal by flag hash alike.
        boolean flag = this.shouldActPremium;
        if (flag) {
            return 1;
        }
        return flag ? 1 : 0;
    }

    @Override
    public String toString() {
        StringBuilder builder = b_2.e("ActPremiumAppConfigResponse(shouldActPremium=");
        builder.append(this.shouldActPremium);
        builder.append(')');
        return builder.toString();
    }

    public static final class Serializer implements w_2 {
        public static final Serializer INSTANCE = new Serializer();
        public static final e_2 descriptor;

        static {
            t0_2 generatedDescriptor = new t0_2("com.talredor.iquitos.mainapp.appconfig.ActPremiumAppConfigResponse", INSTANCE, 1);
            generatedDescriptor.j("should_act_premium", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public sb.b_2<?>[] b() {
            return p4.w_2.d;
        }

        @Override
        public void c(ub.d_2 encoder, Object value) {
            ActPremiumAppConfigResponse response = (ActPremiumAppConfigResponse) value;
            e_2 desc = descriptor;
            ub.b_2 output = encoder.a(desc);
            output.g(desc, 0, response.shouldActPremium);
            output.c(desc);
        }

        @Override
        public Object d(c_2 decoder) {
            e_2 desc = descriptor;
            ub.a_2 input = decoder.a(desc);
            // Starts at 1 for the branch where z() is true, which reads index 0 directly without
            // looking up indices. The loop branch resets it to 0 and sets bit 0 only when index 0
            // is actually seen.
            int seenFields = 1;
            boolean shouldActPremium;
            if (input.z()) {
                shouldActPremium = input.G(desc, 0);
            } else {
                shouldActPremium = false;
                seenFields = 0;
                boolean reading = true;
                while (reading) {
                    // The loop runs until l returns -1. Index 0 may come more than once, and the
                    // last value read wins. Any other index throws i carrying that index.
                    int index = input.l(desc);
                    if (index == -1) {
                        reading = false;
                    } else if (index == 0) {
                        shouldActPremium = input.G(desc, 0);
                        seenFields |= 1;
                    } else {
                        throw new i(index);
                    }
                }
            }
            // The structure is ended before construction, so a missing property is reported only
            // after the whole input has been consumed.
            input.c(desc);
            return new ActPremiumAppConfigResponse(seenFields, shouldActPremium);
        }

        @Override
        public sb.b_2<?>[] e() {
            // One child serializer, h_2.b, matching the single boolean that c writes with
            // output.g.
            return new sb.b_2[]{h_2.b};
        }
    }
}

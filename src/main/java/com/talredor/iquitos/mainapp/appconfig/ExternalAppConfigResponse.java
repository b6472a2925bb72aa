/*
 * Carries two show flags and two app id strings from the app config and converts them to and from
 * a serialized form. The singleton Serializer's descriptor lists the four properties in a fixed
 * order, indices 0 to 3. c, d and e all follow that order, with booleans at 0 and 1 and strings at
 * 2 and 3. d gathers the values plus a bit mask of the properties it saw, and the checking
 * constructor refuses any mask that lacks one of the four bits. Equality and hashing cover all
 * four fields.
 */
package com.talredor.iquitos.mainapp.appconfig;

import androidx.fragment.app.z0_2;

import c3.d_2;

import f7.q;

import p4.w_2;

import sb.f_2;
import sb.i;

import tb.e_2;

import ub.c_2;

import vb.e1_2;
import vb.h_2;
import vb.t0_2;

@f_2
public final class ExternalAppConfigResponse {
    public static final Companion Companion = new Companion(null);

    public final String cleanerAppId;
    public final boolean showCleanerApp;
    public final boolean showRecoverMessagesApp;

    public final String recoverMessagesAppId;

    public static final class Companion {
        public Companion() {
        }

        public Companion(q marker) {
        }

        public final sb.b_2<ExternalAppConfigResponse> serializer() {
            return Serializer.INSTANCE;
        }
    }

    // Used by the serializer; all four bits of seenFields must be set.
    public ExternalAppConfigResponse(int seenFields, boolean showCleanerApp, boolean showRecoverMessagesApp, String cleanerAppId, String recoverMessagesAppId) {
        // 15 is bits 0 to 3, one per property in descriptor order. For example, input giving only
        // indices 2 and 0 yields mask 4|1 = 5. Since 5 & 15 is 5, not 15, d_2.v is called and the
        // object is not built.
        if (15 != (seenFields & 15)) {
            d_2.v(seenFields, 15, Serializer.descriptor);
            throw null;
        }
        this.showCleanerApp = showCleanerApp;
        this.showRecoverMessagesApp = showRecoverMessagesApp;
        this.cleanerAppId = cleanerAppId;
        this.recoverMessagesAppId = recoverMessagesAppId;
    }

    public ExternalAppConfigResponse(boolean showCleanerApp, boolean showRecoverMessagesApp, String cleanerAppId, String recoverMessagesAppId) {
        this.showCleanerApp = showCleanerApp;
        this.showRecoverMessagesApp = showRecoverMessagesApp;
        this.cleanerAppId = cleanerAppId;
        this.recoverMessagesAppId = recoverMessagesAppId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExternalAppConfigResponse)) {
            return false;
        }
        ExternalAppConfigResponse externalAppConfigResponse = (ExternalAppConfigResponse) obj;
        return this.showCleanerApp == externalAppConfigResponse.showCleanerApp && this.showRecoverMessagesApp == externalAppConfigResponse.showRecoverMessagesApp && w_2.d(this.cleanerAppId, externalAppConfigResponse.cleanerAppId) && w_2.d(this.recoverMessagesAppId, externalAppConfigResponse.recoverMessagesAppId);
    }

    @Override
    public int hashCode() {
        boolean showCleaner = this.showCleanerApp;
        int recoverHash = 0;
        int cleanerHash = 0;
        if (showCleaner) {
            cleanerHash = 1;
        }
        // The booleans are folded in with a 31 multiplier. With showCleanerApp true and
        // showRecoverMessagesApp false this gives (1*31 + 0) * 31 = 961. That value goes with
        // cleanerAppId into z0_2.d before recoverMessagesAppId.hashCode() is added.
        int result = cleanerHash * 31;
        if (this.showRecoverMessagesApp) {
            recoverHash = 1;
        }
        // recoverMessagesAppId is dereferenced directly, so hashing assumes it is non-null.
        return this.recoverMessagesAppId.hashCode() + z0_2.d(this.cleanerAppId, (result + recoverHash) * 31, 31);
    }

    @Override
    public String toString() {
        return "ExternalAppConfigResponse(showCleanerApp=" + this.showCleanerApp + ", showRecoverMessagesApp=" + this.showRecoverMessagesApp + ", cleanerAppId=" + this.cleanerAppId + ", recoverMessagesAppId=" + this.recoverMessagesAppId + ')';
    }

    public static final class Serializer implements vb.w_2 {
        public static final Serializer INSTANCE = new Serializer();
        public static final e_2 descriptor;

        static {
            t0_2 generatedDescriptor = new t0_2("com.talredor.iquitos.mainapp.appconfig.ExternalAppConfigResponse", INSTANCE, 4);
            generatedDescriptor.j("show_cleaner_app", false);
            generatedDescriptor.j("show_recover_messages_app", false);
            generatedDescriptor.j("cleaner_app_id", false);
            generatedDescriptor.j("recover_messages_app_id", false);
            descriptor = generatedDescriptor;
        }

        @Override
        public e_2 a() {
            return descriptor;
        }

        @Override
        public sb.b_2<?>[] b() {
            return w_2.d;
        }

        @Override
        public void c(ub.d_2 encoder, Object value) {
            ExternalAppConfigResponse response = (ExternalAppConfigResponse) value;
            e_2 desc = descriptor;
            ub.b_2 output = encoder.a(desc);
            output.g(desc, 0, response.showCleanerApp);
            output.g(desc, 1, response.showRecoverMessagesApp);
            // The strings are written with p at indices 2 and 3, after the two booleans written
            // with g. This matches the descriptor order that d and e rely on.
            output.p(desc, 2, response.cleanerAppId);
            output.p(desc, 3, response.recoverMessagesAppId);
            output.c(desc);
        }

        @Override
        public Object d(c_2 decoder) {
            e_2 desc = descriptor;
            ub.a_2 input = decoder.a(desc);
            boolean showCleaner;
            String recoverId;
            String cleanerId;
            boolean showRecover;
            int seenFields;
            // When z() is true, all four values are read straight by index in order and the mask
            // is set to 15 without any per-field tracking.
            if (input.z()) {
                showCleaner = input.G(desc, 0);
                showRecover = input.G(desc, 1);
                cleanerId = input.k(desc, 2);
                recoverId = input.k(desc, 3);
                seenFields = 15;
            } else {
                // The strings start null and stay null if the loop never sees index 2 or 3. In
                // that case the missing bit makes the constructor reject the result.
                recoverId = null;
                cleanerId = null;
                showCleaner = false;
                showRecover = false;
                seenFields = 0;
                boolean reading = true;
                while (reading) {
                    // Each index that l returns sets its own bit, and a repeated index overwrites
                    // the earlier value. -1 ends the loop, and an index outside 0 to 3 throws i.
                    int index = input.l(desc);
                    switch (index) {
                        case -1:
                            reading = false;
                            break;
                        case 0:
                            showCleaner = input.G(desc, 0);
                            seenFields |= 1;
                            break;
                        case 1:
                            showRecover = input.G(desc, 1);
                            seenFields |= 2;
                            break;
                        case 2:
                            cleanerId = input.k(desc, 2);
                            seenFields |= 4;
                            break;
                        case 3:
                            recoverId = input.k(desc, 3);
                            seenFields |= 8;
                            break;
                        default:
                            throw new i(index);
                    }
                }
            }
            input.c(desc);
            return new ExternalAppConfigResponse(seenFields, showCleaner, showRecover, cleanerId, recoverId);
        }

        @Override
        public sb.b_2<?>[] e() {
            sb.b_2[] serializers = new sb.b_2[4];
            // The children follow the property order: h_2.b for the two booleans and e1_2.b for
            // the two strings, matching the g and p writes in c.
            serializers[1] = serializers[0] = h_2.b;
            serializers[3] = serializers[2] = e1_2.b;
            return serializers;
        }
    }
}
